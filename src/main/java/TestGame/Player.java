package TestGame;

import java.awt.Color;
import java.awt.Graphics2D;

import brasaVio.collison.Collideable;
import brasaVio.standardObjects.Entity;

/**
 * A paddle with a colour; collisions are ignored and subclasses supply the movement.
 */
public abstract class Player extends Entity{
	
	private Color color;
	
	public Player() {
		super(0, 0, 0, 0);
		// Constructing a Player this way always throws.
		throw new Error("Unresolved compilation problems: \n\tThe constructor Entity() is undefined\n\tThe method draw(Graphics2D) of type Player must override or implement a supertype method\n");
	}

	public Player(int x, int y, int width, int heigth,Color color) {
		super(x, y, width, heigth);
		this.color=color;
	}

	public void draw(Graphics2D d) {
		throw new Error("Unresolved compilation problem: \n\tThe method draw(Graphics2D) of type Player must override or implement a supertype method\n");
	}

	/**
	 * Collisions leave the player unchanged.
	 */
	@Override
	public void collidedWith(Collideable otherObj) {
		
	}

}
