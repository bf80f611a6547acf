/*
 * Implemented by objects the Engine calls each loop, passing milliseconds since the previous loop.
 */
package brasaVio.core;

import java.io.Serializable;

public interface Updateable extends Serializable{
	public void update(long timeSinceLastLoop);
}
