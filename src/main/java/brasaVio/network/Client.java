/*
 * Connects to a server, reads the client id it sends first, then reads serialized objects on its
 * own thread and hands each one, tagged with that id, to every added listener. The thread starts
 * at the end of the constructor, so objects that arrive before a listener is added never reach it.
 */
package brasaVio.network;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;

import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

public class Client extends Thread {

	private Socket socket;
	private ObjectOutputStream objOut;
	private ObjectInputStream objIn;
	private long clientID;

	private ArrayList<NetworkListener> listeners;

	public Client(InetAddress address, int port) throws IOException {
		socket = new Socket(address, port);
		listeners = new ArrayList<>();
		// The output stream is made first: each ObjectInputStream constructor waits for the header
		// written by the other side's ObjectOutputStream constructor.
		objOut = new ObjectOutputStream(socket.getOutputStream());
		objIn = new ObjectInputStream(socket.getInputStream());
		// The id is read before the reader thread starts, as the server sends it ahead of any
		// object.
		clientID = objIn.readLong();
		Logger.logToStaticLogger(LogPriority.NORMAL, "Received clientID " + clientID);
		setName("Client");
		start();
	}

	@Override
	public void run() {
		while (!interrupted()) {
			try {
				Object obj = objIn.readObject();
				for (NetworkListener listener : listeners)
					listener.received(clientID, obj);
			} catch (EOFException e) {
				break;
			} catch (ClassNotFoundException | IOException e) {
				// A class that cannot be resolved skips only that object; any other I/O failure
				// ends the loop.
				Logger.logToStaticLogger("Error while reading object from input stream in client with id "
						+ clientID, e);
				// A reset or broken connection fails every later read too
				if (e instanceof IOException) {
					break;
				}
			}
		}
		Logger.logToStaticLogger(LogPriority.NORMAL, "Closing client with id " + clientID);
		try {
			socket.close();
		} catch (IOException e) {
			Logger.logToStaticLogger("Error when closing connection to client with id "
					+ clientID, e);
		}
	}

	public long getClientID() {
		return clientID;
	}

	public final void writeObject(Object obj) throws IOException {
		objOut.writeObject(obj);
		objOut.flush();
	}

	public void disconnect() {
		try {
			Logger.logToStaticLogger(LogPriority.NORMAL,
					"Closing connection to client with id " + clientID);
			// The interrupt flag is only checked between reads, so it ends the loop once the
			// current read returns.
			interrupt();
			// run() still reads what the server sent before it closes the socket
			socket.shutdownOutput();
		} catch (IOException e) {
			Logger.logToStaticLogger("Error when closing connection to client with id "
					+ clientID, e);
		}
	}

	public boolean add(NetworkListener e) {
		return listeners.add(e);
	}
}
