package brasaVio.network;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

/**
 * Accepts connections on its own thread and gives them ids 0, 1, 2 and so on. It forwards
 * everything any handler receives to its own listeners.
 */
public class Server extends Thread implements NetworkListener {

	private ServerSocket socket;
	private HashMap<Long, ClientHandler> clients;
	private long nextClientID;

	private ArrayList<NetworkListener> listeners = new ArrayList<>();

	public Server(int port) throws IOException {
		setName("Server");

		// initialize some data structures
		clients = new HashMap<Long, ClientHandler>();
		nextClientID = 0;

		// Create the socket; if binding fails the error is logged and the
		// server thread is not started
		try {
			socket = new ServerSocket(port);
			Logger.logToStaticLogger(LogPriority.NORMAL, "Bound server to port " + port);
		} catch (IOException e) {
			Logger.logToStaticLogger("Socket could not bind", e);
			return;
		}
		try {
			// The one-second timeout lets the loop check interrupted() at least once a second. If
			// the timeout cannot be set, accept may block until a client arrives.
			socket.setSoTimeout(1000);
		} catch (SocketException e) {
		}
		start();
	}

	@Override
	public void run() {
		// Wait for new clients, then spawn a new thread and let it receive
		// incoming commands
		while (!interrupted()) {
			// try to connect to a client
			Socket clientSocket;
			try {
				clientSocket = socket.accept();
				Logger.logToStaticLogger(LogPriority.NORMAL, "Connected to client at "
						+ clientSocket.getInetAddress().toString());
			} catch (SocketTimeoutException e) {
				continue;
			} catch (IOException e) {
				Logger.logToStaticLogger("Error while waiting for client to connect", e);
				break;
			}

			// we have a client conn
			try {
				// get a new clientID
				long clientID = nextClientID++;
				Logger.logToStaticLogger(LogPriority.DEBUG, "Gave client ID " + clientID);

				// create client handler
				new ClientHandler(clientSocket, clientID, this);
			} catch (IOException e) {
				Logger.logToStaticLogger("Unable to connect to client at "
						+ clientSocket.getInetAddress(), e);
				try {
					clientSocket.close();
				} catch (IOException e1) {
				}
			}

		}
		try {
			socket.close();
		} catch (IOException e) {
			Logger.logToStaticLogger("Error when closing the server socket", e);
		}
	}

	public void sendToAll(Serializable object) throws IOException {
		// for all clients
		Collection<ClientHandler> clients = this.clients.values();
		Iterator<ClientHandler> i = clients.iterator();
		// A client whose write fails does not keep the others from the update; its error is
		// thrown at the end
		IOException error = null;
		while (i.hasNext()) {
			try {
				i.next().writeObject(object);
			} catch (IOException e) {
				// Only the last failure is thrown.
				error = e;
			}
		}
		if (error != null) {
			throw error;
		}

	}

	public void sentTo(long clientID, Serializable object) throws IOException {
		// An unknown or disconnected id makes get return null and throws NullPointerException.
		clients.get(clientID).writeObject(object);
	}

	public void addNetworkListener(NetworkListener listener) {
		listeners.add(listener);
	}

	public void addNetworkListener(long clientID, NetworkListener listener) {
		// An unknown or disconnected id throws NullPointerException.
		clients.get(clientID).add(listener);
	}

	public void disconnect() {
		// Stops accepting within the one-second timeout. Each handler shuts down its input and
		// then removes itself.
		interrupt();
		// A copy, as each handler removes itself from the map once its connection is closed
		Collection<ClientHandler> clients = new ArrayList<>(this.clients.values());
		Iterator<ClientHandler> i = clients.iterator();
		while (i.hasNext()) {
			i.next().disconnect();
		}
	}

	@Override
	public void received(long id, Object obj) {
		// Runs on the reading thread of the handler that received obj.
		for (NetworkListener listener : listeners)
			listener.received(id, obj);
	}

	protected void clientConnected(long clientID, ClientHandler client) {
		clients.put(clientID, client);
		client.add(this);
	}

	protected void clientDisconnected(long clientID) {
		clients.remove(clientID);
	}

	public Collection<ClientHandler> getClientHandlers() {
		// Live view of the map: it changes as clients connect and disconnect.
		return clients.values();
	}
}
