package brasaVio.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * The graphics that {@link Camera}s and {@link Drawable}s draw with; every call is handed on to
 * the wrapped Graphics2D.
 */
public class GameGraphics {

	private Graphics2D g;

	public GameGraphics(Graphics2D g) {
		this.g = g;
	}

	public void setColor(Color c) {
		g.setColor(c);
	}

	public void fill(Shape s) {
		g.fill(s);
	}

	public void draw(Shape s) {
		g.draw(s);
	}

	/**
	 * Disposes the wrapped Graphics2D, after which no draw call may follow.
	 */
	public void dispose() {
		g.dispose();
	}
}
