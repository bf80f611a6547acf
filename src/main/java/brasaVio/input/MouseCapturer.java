/*
 * Captures relative mouse movement over a camera: while capturing, each run measures how far the
 * pointer moved from the camera's screen center, adds that to running totals and warps the pointer
 * back to the center. run does nothing until startCapture is given a camera, and the blank cursor
 * hides the warping.
 */
package brasaVio.input;

import java.awt.AWTException;
import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import brasaVio.core.GameState;
import brasaVio.core.Task;
import brasaVio.graphics.Camera;
import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

public class MouseCapturer implements Task {

	private Cursor blankCursor;
	
	private boolean capture;
	
	private Camera camera;

	// camera center
	private int xTrap;
	private int yTrap;

	private Robot robot;

	private double deltaX = 0;
	private double deltaY = 0;

	public MouseCapturer() throws AWTException {
		// A new ARGB image has every pixel transparent, so the cursor made from it is invisible.
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(img, new Point(0, 0),
				"blank cursor");
		capture = false;
		robot = new Robot();
	}

	public void startCapture(Camera camera) {
		if (camera != null) {
			stopCapture();
			this.camera = camera;
			this.camera.setCursor(blankCursor);
			capture = true;
			// Example: a camera at screen x 100 and 800 wide gives xTrap 500; the camera must be
			// showing on screen to have a location.
			xTrap = this.camera.getLocationOnScreen().x + (this.camera.getWidth() / 2);
			yTrap = this.camera.getLocationOnScreen().y + (this.camera.getHeight() / 2);
		}
	}

	public void stopCapture() {
		if (camera != null) {
			camera.setCursor(Cursor.getDefaultCursor());
			capture = false;
			camera = null;
		}
	}

	public double getDeltaX() {
		return deltaX;
	}

	public double getDeltaY() {
		return deltaY;
	}

	public void run(GameState state) {
		if (capture) {
			Point p = MouseInfo.getPointerInfo().getLocation();
			double deltaX = p.getX() - xTrap;
			double deltaY = p.getY() - yTrap;
			// The fields are running sums, while the locals shadow them and hold only this frame's
			// offset.
			this.deltaX += deltaX;
			this.deltaY += deltaY;
			robot.mouseMove(xTrap, yTrap);
			Logger.logToStaticLogger(LogPriority.DEBUG, "Mouse deltaX: " + deltaX + ", deltaY: " + deltaY);
		}
	}

}
