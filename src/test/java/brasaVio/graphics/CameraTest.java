/*
 * Shows a real Window holding a camera that fills itself blue, runs the camera as a task over a
 * state with one red Drawable box, and reads screen pixels with Robot. A blue pixel outside the
 * box and a red pixel inside it show that the camera's own drawing comes first and the drawable is
 * painted over it.
 */
package brasaVio.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import brasaVio.core.GameObject;
import brasaVio.core.GameState;

public class CameraTest {

	/**
	 * @return A 100 by 100 camera that paints itself blue.
	 */
	public static Camera blueCamera() {
		// This is public and static so that MouseCapturerTest can use the same camera.
		return new Camera(new Dimension(100, 100), new TextureStore()) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void draw(GameGraphics g, GameState state) {
				g.setColor(Color.BLUE);
				g.fill(new Rectangle(0, 0, 100, 100));
			}
		};
	}

	static class RedBox extends GameObject implements Drawable {
		private static final long serialVersionUID = 1L;

		RedBox() {
			super(20, 20, 30, 30);
		}

		@Override
		public void draw(GameGraphics g, TextureStore textures) {
			g.setColor(Color.RED);
			// The box covers pixels 20 to 50 on both axes of the camera.
			g.fill(new Rectangle((int) getX(), (int) getY(), (int) getWidth(), (int) getHeight()));
		}
	}

	@Test
	void runPaintsTheCameraThenEachDrawable() throws AWTException {
		Camera camera = blueCamera();
		Window window = new Window(camera);
		ArrayList<GameObject> objects = new ArrayList<>();
		objects.add(new RedBox());
		GameState state = new GameState(objects, null, new HashMap<>());
		Robot robot = new Robot();
		// Runs and paints ten times, waiting after each, so that the pixels are read after the
		// window is showing.
		for (int i = 0; i < 10; i++) {
			camera.run(state);
			robot.waitForIdle();
			robot.delay(20);
		}
		Point origin = camera.getLocationOnScreen();
		// (5, 5) lies outside the box and (30, 30) lies inside it.
		assertEquals(Color.BLUE, robot.getPixelColor(origin.x + 5, origin.y + 5));
		assertEquals(Color.RED, robot.getPixelColor(origin.x + 30, origin.y + 30));
		window.dispose();
	}
}
