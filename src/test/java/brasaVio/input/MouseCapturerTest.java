/*
 * Opens a window with the blue test camera, starts capturing the mouse on it and moves the pointer
 * with Robot. It checks that each run adds the pointer's offset from the camera's centre to the
 * deltas and puts the pointer back at the centre, and that nothing more is added once capture has
 * stopped.
 */
package brasaVio.input;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.AWTException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;

import org.junit.jupiter.api.Test;

import brasaVio.graphics.Camera;
import brasaVio.graphics.CameraTest;

class MouseCapturerTest {

	@Test
	void capturedMovesAddUpUntilStopped() throws AWTException {
		Camera camera = CameraTest.blueCamera();
		Window window = new brasaVio.graphics.Window(camera);
		MouseCapturer capturer = new MouseCapturer();
		Robot robot = new Robot();
		capturer.startCapture(camera);
		Point centre = camera.getLocationOnScreen();
		// The camera's top-left plus (50, 50) is the middle of the 100 by 100 camera.
		centre.translate(50, 50);

		robot.mouseMove(centre.x + 7, centre.y - 4);
		robot.waitForIdle();
		capturer.run(null);
		robot.waitForIdle();
		assertEquals(centre, MouseInfo.getPointerInfo().getLocation());
		robot.mouseMove(centre.x + 3, centre.y + 3);
		robot.waitForIdle();
		capturer.run(null);
		// The offsets add up across runs: x gives 7 + 3 = 10 and y gives -4 + 3 = -1, each
		// measured from the centre.
		assertEquals(10, capturer.getDeltaX());
		assertEquals(-1, capturer.getDeltaY());

		capturer.stopCapture();
		robot.mouseMove(centre.x + 20, centre.y);
		robot.waitForIdle();
		capturer.run(null);
		// The 20 pixel move after stopCapture leaves deltaX at 10.
		assertEquals(10, capturer.getDeltaX());
		window.dispose();
	}
}
