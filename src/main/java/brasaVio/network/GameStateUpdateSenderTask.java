/*
 * Task that broadcasts the whole game state to every connected client on each run.
 */
package brasaVio.network;

import java.io.IOException;

import brasaVio.core.GameState;
import brasaVio.core.Task;
import brasaVio.log.Logger;

public class GameStateUpdateSenderTask implements Task {

	private Server server;
	
	public GameStateUpdateSenderTask(Server server) {
		this.server = server;
	}
	
	@Override
	public void run(GameState state) {
		try {
			server.sendToAll(state);
		} catch (IOException e) {
			// A failed send is only logged, so the caller of the task keeps running.
			Logger.logToStaticLogger("Couldn't send game state due to an IOException", e);
		}
	}

}
