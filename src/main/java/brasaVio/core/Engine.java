package brasaVio.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Runs the game loop on its own thread; objects added or removed take effect only at the start of
 * the next loop.
 */
public class Engine implements Runnable{
	
	private static Engine lastEngine;

	/**
	 * @return The {@link Engine} that was created last.
	 */
	public static Engine getLastCreatedEngine() {
		return lastEngine;
	}

	private int targetUPS=60;

	private ArrayList<Updateable> objsToUpdate=new ArrayList<>();
	private ArrayList<GameObject> objs=new ArrayList<>();
	private ArrayList<GameObject> objsToAdd=new ArrayList<>();
	private ArrayList<GameObject> objsToRemove=new ArrayList<>();
	
	private HashMap<String, GameObject> indexedObjects=new HashMap<>();
	
	private ArrayList<Task> tasks=new ArrayList<>();
	
	private GameState latestGameState;
	
	private Thread t;
	
	private Map map;
	
	/**
	 * Creates a new {@link Engine}.
	 * @param map The map on which the {@link GameObject}s should be.
	 */
	public Engine(Map map){
		this.map=map;
		// The newest Engine replaces any earlier one as the last created engine.
		lastEngine=this;
	}
	
	/**
	 * @return The map on which the {@link GameObject}s are.
	 */
	public Map getMap() {
		return map;
	}

	/**
	 * Sets the map on which the {@link GameObject}s are.
	 * @param map the Map on which the {@link GameObject}s are.
	 */
	public void setMap(Map map) {
		this.map = map;
	}

	/**
	 * Add a {@link Task} to the engine.
	 * @param e the Task to add.
	 */
	public synchronized void add(Task e){
		tasks.add(e);
	}
	
	
	/**
	 * Adds an Object to the World.
	 * @param newObj the Object to add.
	 */
	public void add(GameObject newObj){
		// Queued rather than added directly so the object lists do not change during an update or
		// a task run.
		objsToAdd.add(newObj);
	}
	
	/**
	 * Add an Object to the World.
	 * @param index the Index to use for the object.
	 * @param newObj the Object to add.
	 */
	public void add(String index,GameObject newObj){
		// An existing object under the same index is replaced in the index, but stays in the
		// world.
		indexedObjects.put(index, newObj);
		add(newObj);
	}
	
	/**
	 * Removes an Object from the World.
	 * @param obj the Object to remove.
	 */
	public void remove(GameObject obj){
		// Every index that points to this object is dropped, since one object can be stored under
		// several keys.
		if(indexedObjects.containsValue(obj)){
			Set<Entry<String,GameObject>> entries=indexedObjects.entrySet();
			ArrayList<Entry<String, GameObject>> entriesToRemove=new ArrayList<>();
			Iterator<Entry<String,GameObject>> i=entries.iterator();
			while(i.hasNext()){
				Entry<String, GameObject> entry=i.next();
				if(entry.getValue()==obj){
					// Keys are collected first because removing from the map while iterating its
					// entry set would break the iterator.
					entriesToRemove.add(entry);
				}
			}
			for(Entry<String, GameObject> entry:entriesToRemove){
				indexedObjects.remove(entry.getKey());
			}
		}
		objsToRemove.add(obj);
	}
	
	/**
	 * Starts the engines thread, that means the world will be updated and the tasks run.
	 */
	public void startGame(){
		t=new Thread(this);
		t.setName("Engine");
		t.start();
	}

	/**
	 * Runs the game loop at the targeted updates per second until the thread is interrupted.
	 */
	@Override
	public void run() {
		long lastUpdateEnd=System.currentTimeMillis();
		while (!Thread.interrupted()){
			long startTime=System.currentTimeMillis();
			changeGameObjects();
			long timeSinceLastLoop=startTime-lastUpdateEnd;
			// The first update gets about 0 ms; later ones get the time from the end of the
			// previous update to the start of this one.
			update(timeSinceLastLoop);
			lastUpdateEnd=System.currentTimeMillis();
			// The state holds the engine's live lists and map, not copies, so later loops change
			// what tasks see through it.
			latestGameState=new GameState(objs, map, indexedObjects);
			doTasks();
			
			long loopDuration=System.currentTimeMillis()-startTime;
			// At 60 updates per second a loop may take about 16 ms; a 5 ms loop then sleeps 11 ms.
			long sleepTime=(long) (1000/(double)targetUPS-loopDuration);
			// A loop longer than the target runs the next one without sleeping.
			sleepTime=sleepTime<0 ? 0 : sleepTime;
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e1) {
				// Interrupting the sleep also ends the loop, so stopping works whether the thread
				// is sleeping or busy.
				break;
			}
		}
	}
	
	/**
	 * Updates the objects of the {@link Engine}.
	 * Called once in every loop.
	 * @param timeSinceUpdate the time since the last update in milliseconds.
	 */
	public void update(long timeSinceUpdate) {
		for(Updateable u:objsToUpdate){
			u.update(timeSinceUpdate);
		}
	}

	/**
	 * Removes all objects marked with {@link #remove(GameObject)} and adds all the objects marked with {@link #add(GameObject)}.
	 * Called once in every loop so the Objects don't change 
	 * their position in {@link #objs} in the middle of a loop.
	 */
	private void changeGameObjects(){
		// Additions are applied before removals, so an object added and removed in the same loop
		// ends up removed.
		if(objsToAdd.size()>0){
			objs.addAll(objsToAdd);
			for(GameObject obj:objsToAdd){
				if(obj instanceof Updateable){
					objsToUpdate.add((Updateable)obj);
				}
			}
		}
		objsToAdd.clear();
		
		if(objsToRemove.size()>0){
			objs.removeAll(objsToRemove);
			// An object added under several indexes stands in the lists once for each of them.
			objsToUpdate.removeAll(objsToRemove);
		}
		objsToRemove.clear();	
	}
	
	/**
	 * Runs all the Tasks
	 */
	private synchronized void doTasks() {
		for(Task task:tasks){
			task.run(latestGameState);
		}
		
	}
}
