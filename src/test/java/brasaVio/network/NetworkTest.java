/*
 * Exercises Server, Client and ClientHandler over loopback sockets. It covers routing messages by
 * client id, and closing connections that are reset or that send a class the server does not read.
 * It also covers a broadcast that goes on past a client that fails, closing clients when the
 * server disconnects, and clients receiving engine states through GameStateUpdateSenderTask.
 */
package brasaVio.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import brasaVio.collison.Collideable;
import brasaVio.core.Engine;
import brasaVio.core.GameState;
import brasaVio.core.Map;
import brasaVio.graphics.GameGraphics;
import brasaVio.graphics.TextureStore;
import brasaVio.standardObjects.Entity;

class NetworkTest {

	/**
	 * Binds port 0 to be given a free port, closes the socket and returns the number so that the
	 * Server can bind it.
	 */
	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static Client connect(int port, BlockingQueue<Object> received) throws IOException {
		Client client = new Client(InetAddress.getLoopbackAddress(), port);
		// Every received object goes into the queue, and the sender id is ignored.
		client.add((id, obj) -> received.add(obj));
		return client;
	}

	@Test
	void clientsAndServerReachEachOther() throws Exception {
		int port = freePort();
		Server server = new Server(port);
		BlockingQueue<Object> atServer = new LinkedBlockingQueue<>();
		server.addNetworkListener((id, obj) -> atServer.add(id + ":" + obj));
		BlockingQueue<Object> at0 = new LinkedBlockingQueue<>();
		BlockingQueue<Object> at1 = new LinkedBlockingQueue<>();
		Client c0 = connect(port, at0);
		Client c1 = connect(port, at1);
		// Ids are given out in the order the clients connect, starting at 0.
		assertEquals(0, c0.getClientID());
		assertEquals(1, c1.getClientID());

		server.sendToAll("all");
		assertEquals("all", at0.poll(5, TimeUnit.SECONDS));
		assertEquals("all", at1.poll(5, TimeUnit.SECONDS));
		server.sentTo(1, "one");
		assertEquals("one", at1.poll(5, TimeUnit.SECONDS));
		c1.writeObject("up");
		// The server's listener gets the sender's id along with the object, giving "1:up".
		assertEquals("1:up", atServer.poll(5, TimeUnit.SECONDS));

		c0.disconnect();
		// Waits up to 5 seconds, 100 rounds of 50 ms, for the server to drop c0's handler.
		for (int i = 0; i < 100 && server.getClientHandlers().size() > 1; i++) {
			Thread.sleep(50);
		}
		server.sendToAll("rest");
		assertEquals("rest", at1.poll(5, TimeUnit.SECONDS));
		// c0 got neither "one", which went only to id 1, nor "rest", which was sent after it
		// disconnected.
		assertTrue(at0.isEmpty());
		c1.disconnect();
		server.disconnect();
	}

	/**
	 * Moves 1 pixel to the right on every update.
	 */
	static class Mover extends Entity {
		private static final long serialVersionUID = 1L;

		Mover() {
			super(0, 0, 1, 1);
		}

		@Override
		public void update(long timeSinceLastLoop) {
			// Moving 1 pixel on every update makes the x rise in successive states.
			move(1, 0);
		}

		@Override
		public void draw(GameGraphics g, TextureStore textures) {
		}

		@Override
		public void collidedWith(Collideable otherObj) {
		}
	}

	private static void awaitClients(Server server, int count) throws InterruptedException {
		// Polls up to 5 seconds, then asserts, so the test fails with the count actually reached.
		for (int i = 0; i < 100 && server.getClientHandlers().size() != count; i++) {
			Thread.sleep(50);
		}
		assertEquals(count, server.getClientHandlers().size());
	}

	/**
	 * Opens a connection to the port and sends the stream header, as a client does.
	 */
	private static Socket rawClient(int port) throws IOException {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
		// Creating an ObjectOutputStream writes the stream header and the flush sends it; an
		// ObjectInputStream on the other end waits for this header when it is constructed.
		new ObjectOutputStream(socket.getOutputStream()).flush();
		return socket;
	}

	@Test
	void brokenConnectionsAreClosed() throws Exception {
		int port = freePort();
		Server server = new Server(port);
		BlockingQueue<Object> atServer = new LinkedBlockingQueue<>();
		server.addNetworkListener((id, obj) -> atServer.add(obj));
		// A client process that dies resets its connection
		Socket dying = rawClient(port);
		awaitClients(server, 1);
		// A linger time of 0 makes close send a reset instead of an orderly close.
		dying.setSoLinger(true, 0);
		dying.close();
		awaitClients(server, 0);
		// A class that the engine does not send is not read
		Client client = connect(port, new LinkedBlockingQueue<>());
		try {
			client.writeObject(new File("f"));
		} catch (IOException e) {
			// The server may close the connection before the whole object is written
		}
		awaitClients(server, 0);
		// The connection was dropped without any object reaching the listener.
		assertTrue(atServer.isEmpty());
		server.disconnect();

		// A server that goes away resets the client's connection
		try (ServerSocket fake = new ServerSocket(0)) {
			CompletableFuture<Socket> accepted = CompletableFuture.supplyAsync(() -> {
				try {
					Socket socket = fake.accept();
					ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
					// Sends the stream header and one long, then resets, so the client is left
					// with a connection that breaks under it.
					out.writeLong(7);
					out.flush();
					return socket;
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			});
			client = new Client(InetAddress.getLoopbackAddress(), fake.getLocalPort());
			Socket socket = accepted.get(5, TimeUnit.SECONDS);
			socket.setSoLinger(true, 0);
			socket.close();
			// Client is a thread, which must end within 5 seconds of the reset.
			client.join(5000);
			assertFalse(client.isAlive());
		}
	}

	@Test
	void serverReachesTheOthersPastAFailedClientAndClosesIdleOnes() throws Exception {
		int port = freePort();
		Server server = new Server(port);
		try (ServerSocket pair = new ServerSocket(0)) {
			Socket idle = rawClient(pair.getLocalPort());
			// The accepted socket is the server end of a real connection to idle, and it is handed
			// to a ClientHandler made by hand.
			Socket failed = pair.accept();
			// Id -1 shares the map's first bucket with id 0 and comes before it
			new ClientHandler(failed, -1, server);
			// Shutting down the output makes every write to this handler's socket throw, so
			// sendToAll throws, yet c0 still receives "all".
			failed.shutdownOutput();
			BlockingQueue<Object> at0 = new LinkedBlockingQueue<>();
			Client c0 = connect(port, at0);
			assertThrows(IOException.class, () -> server.sendToAll("all"));
			assertEquals("all", at0.poll(5, TimeUnit.SECONDS));

			server.disconnect();
			c0.join(5000);
			assertFalse(c0.isAlive());
			// Disconnecting the server ends c0's thread and must leave no handlers, the hand-made
			// one included; idle is closed only by the test.
			awaitClients(server, 0);
			idle.close();
		}
	}

	@Test
	void clientsSeeTheCurrentGameState() throws Exception {
		int port = freePort();
		Server server = new Server(port);
		BlockingQueue<Object> states = new LinkedBlockingQueue<>();
		Client client = connect(port, states);
		Engine engine = new Engine(new Map(new Dimension(10, 10)));
		engine.add(new Mover());
		engine.add(new GameStateUpdateSenderTask(server));
		AtomicBoolean done = new AtomicBoolean();
		// This task stops the engine from inside its own loop once three states have arrived.
		engine.add(state -> {
			if (done.get()) {
				Thread.currentThread().interrupt();
			}
		});
		engine.startGame();
		List<Double> xs = new ArrayList<>();
		while (xs.size() < 3) {
			// A poll that times out returns null, so a state missing for 5 seconds fails the test.
			GameState state = (GameState) states.poll(5, TimeUnit.SECONDS);
			xs.add(state.objects.get(0).getX());
		}
		done.set(true);
		// Strictly rising x values show that each state sent reflects the Mover's position at that
		// loop.
		assertTrue(xs.get(0) < xs.get(1) && xs.get(1) < xs.get(2), xs.toString());
		client.disconnect();
		server.disconnect();
	}
}
