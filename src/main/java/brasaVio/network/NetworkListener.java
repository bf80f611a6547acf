/*
 * Callback for each object received, tagged with the client id of its connection.
 */
package brasaVio.network;

public interface NetworkListener {
	public void received(long id, Object obj);
}
