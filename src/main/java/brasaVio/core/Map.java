package brasaVio.core;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * The world on which the {@link GameObject}s are.
 */
public class Map implements Serializable{

	/**
	 * Fixed, so serialized maps stay readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = 6412397258863117401L;

	private Dimension size;

	/**
	 * @param size The size of the map in pixels.
	 */
	public Map(Dimension size){
		this.size=size;
	}

	/**
	 * @return The size of the map in pixels.
	 */
	public Dimension getSize() {
		return size;
	}
}
