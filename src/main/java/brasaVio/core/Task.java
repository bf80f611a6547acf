package brasaVio.core;

/**
 * Work that the {@link Engine} runs once in every loop, after the objects are updated.
 */
public interface Task {
	/**
	 * @param state The state of the world in this loop.
	 */
	public void run(GameState state);
}
