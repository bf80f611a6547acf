package brasaVio.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which keys are held down on the components it is added to.
 */
public class KeyboardListener implements KeyListener {

	/**
	 * Static, so every listener and caller share one set; a concurrent set, since key events and
	 * readers may run on different threads.
	 */
	private static Set<Integer> pressedKeys = ConcurrentHashMap.newKeySet();

	/**
	 * @param keyCode the key code of a {@link KeyEvent}, such as {@link KeyEvent#VK_UP}.
	 * @return if the key is held down.
	 */
	public static boolean isKeyPressed(int keyCode) {
		return pressedKeys.contains(keyCode);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		pressedKeys.add(e.getKeyCode());
	}

	@Override
	public void keyReleased(KeyEvent e) {
		pressedKeys.remove(e.getKeyCode());
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
