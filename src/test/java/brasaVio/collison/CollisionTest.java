/*
 * Tests collision from the bottom up. It covers CollisionTask telling Collideable objects of
 * overlaps, point containment and local coordinates in Hitbox, and overlap of plain, rotated and
 * pixel-perfect hitboxes. It also covers Line, whose segments cross only between their ends while
 * unbounded lines cross anywhere.
 */
package brasaVio.collison;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import brasaVio.core.GameObject;
import brasaVio.core.GameState;
import brasaVio.core.Hitbox;
import brasaVio.core.Line;
import brasaVio.core.PixelPerfectHitbox;
import brasaVio.core.Point;

class CollisionTest {

	/**
	 * Records every object it collides with.
	 */
	static class Box extends GameObject implements Collideable {
		private static final long serialVersionUID = 1L;
		/**
		 * Keeps every reported object in order, duplicates included, so that a pair reported twice
		 * would show up.
		 */
		final List<Collideable> hits = new ArrayList<>();

		Box(double x, double y, double width, double height) {
			super(x, y, width, height);
		}

		@Override
		public void collidedWith(Collideable otherObj) {
			hits.add(otherObj);
		}
	}

	@Test
	void taskTellsBothObjectsOfAnOverlapOnce() {
		Box paddle = new Box(0, 0, 10, 80);
		// The ball starts 5 to the left of the paddle and 60 down, within the paddle's 80 height,
		// so the two overlap; apart lies 90 beyond both of them.
		Box ball = new Box(-5, 60, 10, 10);
		Box apart = new Box(100, 100, 10, 10);
		new CollisionTask().run(new GameState(new ArrayList<>(List.of(paddle, ball, apart)), null, new HashMap<>()));
		// Each object of the overlapping pair is told once; reporting the pair in both orders
		// would give [ball, ball].
		assertEquals(List.of(ball), paddle.hits);
		assertEquals(List.of(paddle), ball.hits);
		assertTrue(apart.hits.isEmpty());
	}

	@Test
	void pointsInEveryQuarterOfABox() {
		// The centre is (5, 40), so x 3 and 8 with y 20 and 60 cover all four quarters, and x 12
		// lies past the right edge at 10.
		Hitbox box = new Hitbox(0, 0, 10, 80, 0);
		assertTrue(box.isPointInsideBounds(new Point(3, 60)));
		assertTrue(box.isPointInsideBounds(new Point(3, 20)));
		assertTrue(box.isPointInsideBounds(new Point(8, 60)));
		assertTrue(box.isPointInsideBounds(new Point(8, 20)));
		assertFalse(box.isPointInsideBounds(new Point(12, 60)));
		// Local coordinates keep the side of the centre (5, 40) that a point lies on.
		var local = new Hitbox(0, 0, 10, 80, 0) {
			Point of(Point p) {
				return worldPointToLocalPoint(p);
			}
		};
		// With no rotation, local coordinates are offsets from the centre: (8, 20) minus (5, 40)
		// gives (3, -20), and (5, 60) gives a y of 20.
		assertEquals(3, local.of(new Point(8, 20)).getX());
		assertEquals(-20, local.of(new Point(8, 20)).getY());
		assertEquals(20, local.of(new Point(5, 60)).getY());
	}

	@Test
	void hitboxesOverlapWhereTheyDoOnThePlane() {
		assertTrue(Hitbox.intersects(new Hitbox(0, 0, 10, 80, 0), new Hitbox(-5, 60, 10, 10, 0)));
		// These are the same shapes shifted 3000 along x, so the overlap must not depend on being
		// near the origin.
		assertTrue(Hitbox.intersects(new Hitbox(3000, 0, 10, 80, 0), new Hitbox(2995, 60, 10, 10, 0)));
		// Turned by 45 degrees, the corners of a 20 by 20 box reach 14.1 from its centre (10, 10).
		Hitbox above = new Hitbox(5, -10, 10, 7, 0);
		// The box above spans y from -10 to -3 at x 5 to 15. Unturned, the 20 by 20 box's top edge
		// is at y 0, so they miss. Turned by 45 degrees, its top corner sits at (10, 10 - 14.1) =
		// (10, -4.1), which lies inside the box above.
		assertTrue(Hitbox.intersects(new Hitbox(0, 0, 20, 20, Math.PI / 4), above));
		assertFalse(Hitbox.intersects(new Hitbox(0, 0, 20, 20, 0), above));
	}

	@Test
	void pixelPerfectHitboxesOverlapWhereTheyDoOnThePlane() {
		PixelPerfectHitbox box = new PixelPerfectHitbox(0, 0, 10, 80, 0);
		assertTrue(PixelPerfectHitbox.intersects(box, new PixelPerfectHitbox(-5, 60, 10, 10, 0)));
		// A box at (20, 20) lies wholly to the right of the paddle's edge at x 10.
		assertFalse(PixelPerfectHitbox.intersects(box, new PixelPerfectHitbox(20, 20, 10, 10, 0)));
	}

	@Test
	void edgesCrossOnlyWithinTheirEnds() {
		Line diagonal = new Line(new Point(0, 10), new Point(10, 0), true);
		// With l1 from (0,0) to (10,10) and l2 the diagonal, the denominator is 10*(-10) - 10*10 =
		// -200. That gives t1 = -100 / -200 = 0.5, so the lines cross at (0 + 0.5*10, 0 + 0.5*10)
		// = (5, 5).
		Point crossing = Line.intersects(new Line(new Point(0, 0), new Point(10, 10), true), diagonal);
		assertEquals(5, crossing.getX(), 1e-9);
		assertEquals(5, crossing.getY(), 1e-9);
		Line shortEdge = new Line(new Point(0, 0), new Point(2, 2), true);
		// For the short edge the denominator is -40 and t1 = -100 / -40 = 2.5, past its end at 1,
		// so there is no crossing. As an unbounded line, the same t1 still reaches (5, 5).
		assertNull(Line.intersects(shortEdge, diagonal));
		assertEquals(5, Line.intersects(new Line(new Point(0, 0), new Point(2, 2), false), diagonal).getX(), 1e-9);
		// Both edges have a direction of (2, 2), so the denominator is 2*2 - 2*2 = 0 and the
		// parallel edges never cross.
		assertNull(Line.intersects(shortEdge, new Line(new Point(0, 1), new Point(2, 3), true)));
	}
}
