package brasaVio.network;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;

import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

/**
 * Server side of one connection. It reads on its own thread and reports connect and disconnect to
 * the server.
 */
public class ClientHandler extends Thread {

	private Socket socket;
	private ObjectOutputStream objOut;
	private ObjectInputStream objIn;
	private long clientID;

	private ArrayList<NetworkListener> listeners;
	private Server server;

	public ClientHandler(Socket socket, long clientID, Server server) throws IOException {
		this.socket = socket;
		this.clientID = clientID;
		listeners = new ArrayList<>();
		this.server = server;

		// The output stream is created before the input stream for the same header reason as in
		// Client.
		objOut = new ObjectOutputStream(socket.getOutputStream());
		objIn = new ObjectInputStream(socket.getInputStream());
		// Only the classes of the engine, the games and the java.lang, java.util and java.awt
		// values they hold are read from a client
		objIn.setObjectInputFilter(ObjectInputFilter.Config
				.createFilter("java.lang.*;java.util.*;java.awt.*;brasaVio.**;TestGame.**;!*"));

		// The client is known to the server before it has its id
		server.clientConnected(clientID, this);

		// Send id to client; a write from another thread waits until it is sent
		synchronized (this) {
			// writeObject locks this same object, so nothing can be written ahead of the id.
			objOut.writeLong(clientID);
			objOut.flush();
		}
		setName("ClientHandler" + clientID);
		// Starts reading only once the server is registered as a listener, so no object is missed.
		start();
	}

	@Override
	public void run() {
		while (!interrupted()) {
			try {
				// A class rejected by the filter raises InvalidClassException, an IOException,
				// which ends the connection.
				Object obj = objIn.readObject();
				for (NetworkListener listener : listeners) {
					listener.received(clientID, obj);
				}
			} catch (EOFException e) {
				break;
			} catch (ClassNotFoundException | IOException e) {
				Logger.logToStaticLogger("Error while reading object from input stream in client with id "
						+ clientID, e);
				// A reset or broken connection fails every later read too
				if (e instanceof IOException) {
					break;
				}
			}
		}
		Logger.logToStaticLogger(LogPriority.NORMAL, "Closing client handler for client with id "
				+ clientID);
		try {
			// The handler removes itself from the server map before closing the socket.
			server.clientDisconnected(clientID);
			listeners.clear();
			socket.close();
		} catch (IOException e) {
			Logger.logToStaticLogger("Error when closing connection to client with id "
					+ clientID, e);
		}
	}

	public long getClientID() {
		return clientID;
	}

	/**
	 * Synchronized so the game loop's writes and the id write never interleave on the stream.
	 */
	public final synchronized void writeObject(Object obj) throws IOException {
		objOut.writeObject(obj);
		// Forgets what was sent, so a later write of the same object sends it as it is then.
		objOut.reset();
		objOut.flush();
	}

	public void disconnect() {
		Logger.logToStaticLogger(LogPriority.NORMAL, "Closing connection to client with id "
				+ clientID);
		interrupt();
		try {
			// Ends a read that is waiting for the client, so run() closes the connection
			socket.shutdownInput();
		} catch (IOException e) {
			Logger.logToStaticLogger("Error when closing connection to client with id "
					+ clientID, e);
		}
	}

	public boolean add(NetworkListener e) {
		return listeners.add(e);
	}

	@Override
	public String toString() {
		// getLocalPort is the server's port, not the client's.
		return "Client with id " + clientID + " connected from " + socket.getInetAddress()
				+ " " + socket.getLocalPort();
	}
}
