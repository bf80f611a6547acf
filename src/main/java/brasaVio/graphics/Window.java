package brasaVio.graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Window extends JFrame {

	private static final long serialVersionUID = 2603356084698607284L;

	private Camera currentCamera;

	private JPanel panel;

	public Window(Camera scene) {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setUndecorated(true);
		setResizable(false);
		panel = (JPanel)getContentPane();
		panel.setLayout(null);
		// The frame is shown before the camera is added, because createBufferStrategy in
		// setCurrentCamera needs a displayable canvas.
		setVisible(true);
		setCurrentCamera(scene);
		scene.requestFocus();
	}

	public void setCurrentCamera(Camera scene) {
		currentCamera = scene;

		// With a null layout, pack sizes the frame from this preferred size, which is the camera's
		// bounds.
		panel.setPreferredSize(currentCamera.getBounds().getSize());
		panel.removeAll();
		panel.add(currentCamera);
		pack();

		// The buffer strategy is created on the canvas, not the window
		currentCamera.createBufferStrategy(2);
		// We should request focus again, so the new canvas get's the input
		// events
		scene.requestFocus();
	}

	public Camera getCurrentCamera() {
		return currentCamera;
	}

}
