/*
 * Abstract paddle base that draws itself as a filled rectangle in its colour and ignores
 * collisions, leaving per-loop movement to subclasses.
 */
package TestGame;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import brasaVio.collison.Collideable;
import brasaVio.graphics.GameGraphics;
import brasaVio.graphics.TextureStore;
import brasaVio.standardObjects.Entity;

public abstract class Player extends Entity{
	
	private Color color;
	
	public Player() {
		this(0,0,50,50,Color.WHITE);
	}

	public Player(int x, int y, int width, int heigth,Color color) {
		super(x, y, width, heigth);
		this.color=color;
	}

	@Override
	public void draw(GameGraphics graphics, TextureStore store) {
		graphics.setColor(color);
		graphics.fill(new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight()));
	}

	/**
	 * A hit does nothing to the paddle; only the other object, such as the ball, reacts.
	 */
	@Override
	public void collidedWith(Collideable otherObj) {
		
	}

}
