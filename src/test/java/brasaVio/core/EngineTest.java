/*
 * Runs a real Engine for three loops with a Task that copies the object list and the name index on
 * each loop. It checks that an object added under two names appears under both, and that removing
 * it clears it from the list and the index from the next loop on. It also checks that it then gets
 * no more updates, and that updates are passed the elapsed time.
 */
package brasaVio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class EngineTest {

	/**
	 * Records the time of each update.
	 */
	static class Recorder extends GameObject implements Updateable {
		private static final long serialVersionUID = 1L;
		/**
		 * Stores each timeSinceLastLoop, so its size is the number of updates so far.
		 */
		final List<Long> times = new ArrayList<>();

		Recorder() {
			super(0, 0, 1, 1);
		}

		@Override
		public void update(long timeSinceLastLoop) {
			times.add(timeSinceLastLoop);
		}
	}

	@Test
	void addedAndRemovedObjectsTakeEffectAtTheNextLoop() throws InterruptedException {
		Map map = new Map(new Dimension(100, 100));
		Engine engine = new Engine(map);
		Recorder plain = new Recorder();
		Recorder indexed = new Recorder();
		engine.add(plain);
		engine.add("a", indexed);
		// The same object is added under a second name; the first loop's index must map both "a"
		// and "b" to it.
		engine.add("b", indexed);
		List<List<GameObject>> objects = new ArrayList<>();
		List<HashMap<String, GameObject>> indexes = new ArrayList<>();
		List<Integer> updatesBeforeRemoval = new ArrayList<>();
		CountDownLatch loops = new CountDownLatch(3);
		engine.add(state -> {
			assertSame(map, state.map);
			objects.add(new ArrayList<>(state.objects));
			indexes.add(new HashMap<>(state.indexedObjects));
			// The removal happens inside the first loop's task, after that loop's updates, so the
			// update count recorded here must still be the final one at the end of the test.
			if (objects.size() == 1) {
				updatesBeforeRemoval.add(indexed.times.size());
				engine.remove(indexed);
			}
			loops.countDown();
			// After the third loop the task interrupts the thread that runs the tasks; the test
			// waits up to 5 seconds for all three loops.
			if (loops.getCount() == 0) {
				Thread.currentThread().interrupt();
			}
		});
		engine.startGame();
		assertTrue(loops.await(5, TimeUnit.SECONDS));

		assertTrue(objects.get(0).containsAll(List.of(plain, indexed)));
		assertEquals(java.util.Map.of("a", indexed, "b", indexed), indexes.get(0));
		assertEquals(List.of(plain), objects.get(1));
		// One remove drops the object from the list and also drops both of its names from the
		// index.
		assertTrue(indexes.get(1).isEmpty());
		// Plain is updated once in each of the three loops.
		assertEquals(3, plain.times.size());
		assertEquals(updatesBeforeRemoval, List.of(indexed.times.size()));
		// Between two loops the engine sleeps about 16 ms.
		assertTrue(plain.times.get(1) >= 10, "elapsed " + plain.times.get(1));
	}
}
