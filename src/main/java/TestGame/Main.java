/*
 * Sets up and starts an 800 by 600 Pong match: an engine over that map, a camera that clears the
 * view to black, a window showing it, keyboard input, two paddles, a ball and a collision pass,
 * then the engine thread.
 */
package TestGame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import brasaVio.collison.CollisionTask;
import brasaVio.core.Engine;
import brasaVio.core.GameState;
import brasaVio.core.Map;
import brasaVio.graphics.Camera;
import brasaVio.graphics.GameGraphics;
import brasaVio.graphics.TextureStore;
import brasaVio.graphics.Window;
import brasaVio.input.KeyboardListener;

public class Main {

	/**
	 * Starts a game of Pong: the left player moves with W and S, the right one with the arrow keys.
	 */
	public static void main(String[] args) {
		Dimension size=new Dimension(800, 600);
		Engine engine=new Engine(new Map(size));
		Camera camera=new Camera(size, new TextureStore()) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void draw(GameGraphics g, GameState state) {
				g.setColor(Color.BLACK);
				g.fill(new Rectangle(size));
			}
		};
		new Window(camera);
		camera.addKeyListener(new KeyboardListener());
		// Paddles 80 high at y 260 sit centred on the 600-high map, and the 20 by 20 ball at
		// 390,290 is centred the same way.
		engine.add(new UPlayer(KeyEvent.VK_W,KeyEvent.VK_S,20,260,10,80,Color.BLUE));
		engine.add(new UPlayer(KeyEvent.VK_UP,KeyEvent.VK_DOWN,770,260,10,80,Color.RED));
		engine.add(new Ball(engine,390,290,20,20));
		engine.add(new CollisionTask());
		engine.add(camera);
		engine.startGame();
	}

}
