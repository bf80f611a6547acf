package brasaVio.standardObjects;

import brasaVio.collison.Collideable;
import brasaVio.core.GameObject;
import brasaVio.core.Updateable;
import brasaVio.graphics.Drawable;

/**
 * Entity class adds simple drawing and moving to GameObject
 * 
 */
public abstract class Entity extends GameObject implements Drawable, Updateable, Collideable {

	private static final long serialVersionUID = 3609353827679479227L;

	/**
	 * @param x
	 *            entitys x position
	 * @param y
	 *            entitys y position
	 * @param width
	 *            entitys width
	 * @param heigth
	 *            entitys height
	 */
	public Entity(double x, double y, double width, double heigth) {
		super(x, y, width, heigth);
	}

	/**
	 * move entity to specific point
	 * 
	 * @param toX
	 *            x position of point
	 * @param toY
	 *            y position of point
	 */
	public void moveTo(double toX, double toY) {
		// Coordinates are set absolutely; no bounds or collision check happens here, so callers
		// must test blocking themselves.
		super.setX(toX);
		super.setY(toY);
	}

	/**
	 * move entity relative to its current position
	 * 
	 * @param dx
	 *            direction and distance for x value
	 * @param dy
	 *            direction and distance for y value
	 */
	public void move(double dx, double dy) {
		// Each axis is updated from its own current value, so a move of (0, 0) leaves the position
		// unchanged and steps add up across calls.
		super.setX(getX() + dx);
		super.setY(getY() + dy);
	}

}
