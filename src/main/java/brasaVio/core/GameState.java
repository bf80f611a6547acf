package brasaVio.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A snapshot handed to each task once per loop.
 */
public class GameState implements Serializable{

	private static final long serialVersionUID = 1502050711708766199L;
	public static final byte SERIAL_ID=1;
	
	/**
	 * The objects at the current State.
	 */
	public final ArrayList<GameObject> objects;
	
	/**
	 * The map at this GameState.
	 */
	public final Map map;
	
	/**
	 * Indexed objects at the current state.
	 */
	public final HashMap<String,GameObject> indexedObjects;
	
	/**
	 * Creates a new {@link GameState}
	 * @param objects The objects at this state.
	 * @param map The map at this state.
	 * @param indexedObjects The indexed objects at this state.
	 */
	public GameState(ArrayList<GameObject> objects, Map map,HashMap<String, GameObject> indexedObjects){
		// Lists are stored as given, so changes to them are visible through this state.
		this.objects=objects;
		this.map=map;
		this.indexedObjects=indexedObjects;
	}
}
