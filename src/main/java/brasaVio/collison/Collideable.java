package brasaVio.collison;

import brasaVio.core.Hitbox;

/**
 * An interface that makes it possible for an object to collide with other obejcts.
 */
public interface Collideable{
	/**
	 * Called if this object collided with an elemt of the {@link CollisionTask}
	 * @param otherObj the object this object collided with.
	 */
	public void collidedWith(Collideable otherObj);
	
	/**
	 * 
	 * @return the hitbox of this object that is used to check if two {@link Collideable}s collide.
	 */
	public Hitbox getHitbox();
}
