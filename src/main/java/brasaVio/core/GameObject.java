package brasaVio.core;

import java.io.Serializable;

/**
 * Base type for everything in the world; position, size and rotation are all stored in its hitbox.
 */
public abstract class GameObject implements Serializable{
	
	private static final long serialVersionUID = 4893476306632970496L;
	
	/**
	 * @return The hitbox of this {@link GameObject}.
	 */
	public Hitbox getHitbox() {
		return hitbox;
	}

	private Hitbox hitbox;
	
	public GameObject(double x, double y, double width, double height) {
		// Every game object starts unrotated.
		hitbox=new Hitbox(x, y, width, height, 0);
	}

	/**
	 * 
	 * @return The x-position of this object.
	 */
	public double getX() {
		// The position is the top-left corner of the unrotated box, not its centre.
		return hitbox.getX();
	}

	/**
	 * Sets the x-position of this object.
	 * @param x the new x-position
	 */
	public void setX(double x) {
		hitbox.setX(x);
	}

	/**
	 * 
	 * @return The y-position of this object.
	 */
	public double getY() {
		return hitbox.getY();
	}
	
	/**
	 * Sets the y-position of this Object.
	 * @param y the new y-position.
	 */
	public void setY(double y) {
		hitbox.setY(y);
	}

	/**
	 * 
	 * @return The width of this object.
	 */
	public double getWidth() {
		return hitbox.getWidth();
	}

	/**
	 * Sets the width of this Object.
	 * @param width the new width.
	 */
	public void setWidth(double width) {
		hitbox.setWidth(width);
	}

	/**
	 * 
	 * @return the height of this object.
	 */
	public double getHeight() {
		return hitbox.getHeight();
	}

	/**
	 * Sets the height of this object
	 * @param height the new height.
	 */
	public void setHeight(double height) {
		hitbox.setHeight(height);
	}
	
	/**
	 * 
	 * @return the rotation of this Object in radians.
	 */
	public double getRotation(){
		return hitbox.getRotation();
	}

	/**
	 * Sets the rotation of this Object
	 * @param rotation the new rotation in radians.
	 */
	public void setRotation(double rotation) {
		// Rotation turns the hitbox around its centre.
		hitbox.setRotation(rotation);
	}
}
