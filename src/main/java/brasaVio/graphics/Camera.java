package brasaVio.graphics;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;

import brasaVio.core.GameObject;
import brasaVio.core.GameState;
import brasaVio.core.Task;

/**
 * This class represents a camera through which one views the world. One can
 * have multiple cameras and switch or display several simultaneously
 * 
 */
public abstract class Camera extends Canvas implements Task {

	private static final long serialVersionUID = 1861068080617706104L;

	protected TextureStore textures;
	
	public Camera(Dimension d, TextureStore textures) {
		setBounds(0, 0, d.width, d.height);
		setIgnoreRepaint(true);
		this.textures = textures;
	}

	protected abstract void draw(GameGraphics g, GameState state);

	/**
	 * Draws the camera's own content first and then every Drawable in state.objects, so objects
	 * paint over it. The canvas needs a buffer strategy before this runs; Window.setCurrentCamera
	 * creates it.
	 */
	public void run(GameState state) {
		BufferStrategy strategy = getBufferStrategy();
		GameGraphics g = new GameGraphics((Graphics2D) strategy.getDrawGraphics());

		// let this class draw
		draw(g, state);

		// let the gameObjects draw
		for (GameObject object : state.objects) {
			if (object instanceof Drawable)
				((Drawable) object).draw(g, textures);
		}
		
		g.dispose();
		strategy.show();
	}
}
