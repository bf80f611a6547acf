/*
 * Drives UPlayer and Ball without a window. One test feeds key events straight into a
 * KeyboardListener and checks the paddle's y after each update. The other runs a real Engine with
 * two paddles, a ball and CollisionTask, and records the ball's position on every loop.
 */
package TestGame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import brasaVio.collison.CollisionTask;
import brasaVio.core.Engine;
import brasaVio.core.Map;
import brasaVio.input.KeyboardListener;

class PongTest {

	/**
	 * Builds a key event on a throwaway Canvas; KeyboardListener reads only the key code from it.
	 */
	private static KeyEvent key(int id, int keyCode) {
		return new KeyEvent(new Canvas(), id, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
	}

	@Test
	void heldKeysMoveThePlayer() {
		UPlayer player = new UPlayer(KeyEvent.VK_W, KeyEvent.VK_S, 0, 100, 10, 80, Color.BLUE);
		// The listener's set of held keys is static, so events given to this fresh instance are
		// seen by every caller of KeyboardListener.isKeyPressed.
		KeyboardListener keys = new KeyboardListener();
		keys.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_W));
		player.update(10);
		assertTrue(player.getY() < 100);
		keys.keyReleased(key(KeyEvent.KEY_RELEASED, KeyEvent.VK_W));
		double y = player.getY();
		player.update(10);
		assertEquals(y, player.getY());
		keys.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_S));
		player.update(10);
		// S is released before the check, so no key stays held in the static set for later tests.
		keys.keyReleased(key(KeyEvent.KEY_RELEASED, KeyEvent.VK_S));
		assertTrue(player.getY() > y);
	}

	@Test
	void ballBouncesOffPaddlesAndTheTopAndBottom() throws InterruptedException {
		// The map is 200 by 100, and each paddle is 10 wide and the full 100 high at x 0 and x
		// 190, so the ball can only leave sideways by passing a paddle.
		Engine engine = new Engine(new Map(new Dimension(200, 100)));
		engine.add(new UPlayer(KeyEvent.VK_W, KeyEvent.VK_S, 0, 0, 10, 100, Color.BLUE));
		engine.add(new UPlayer(KeyEvent.VK_UP, KeyEvent.VK_DOWN, 190, 0, 10, 100, Color.RED));
		Ball ball = new Ball(engine, 95, 45, 10, 10);
		engine.add(ball);
		engine.add(new CollisionTask());
		List<double[]> positions = new ArrayList<>();
		// After 120 loops the last task interrupts the thread that runs the tasks.
		CountDownLatch loops = new CountDownLatch(120);
		engine.add(state -> {
			positions.add(new double[] { ball.getX(), ball.getY() });
			loops.countDown();
			if (loops.getCount() == 0) {
				Thread.currentThread().interrupt();
			}
		});
		engine.startGame();
		assertTrue(loops.await(10, TimeUnit.SECONDS));
		// A turn is a sign change between two successive steps on one axis: steps of +3 then -3
		// give a product of -9, which is below 0, while a zero step never counts.
		for (int axis = 0; axis < 2; axis++) {
			int turns = 0;
			for (int i = 2; i < positions.size(); i++) {
				double before = positions.get(i - 1)[axis] - positions.get(i - 2)[axis];
				double after = positions.get(i)[axis] - positions.get(i - 1)[axis];
				turns += before * after < 0 ? 1 : 0;
			}
			assertTrue(turns > 0, "no turn on axis " + axis);
		}
		for (double[] position : positions) {
			// Every recorded x must lie strictly between 0 and 190, the x values at which the two
			// paddles are placed.
			assertTrue(0 < position[0] && position[0] < 190, "passed a paddle at " + position[0]);
		}
	}
}
