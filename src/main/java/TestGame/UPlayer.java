package TestGame;

import java.awt.Color;
import java.awt.event.KeyEvent;

import brasaVio.graphics.GameGraphics;
import brasaVio.graphics.TextureStore;

/**
 * A player steered with two configurable keys.
 */
public class UPlayer extends Player {

	private int upKey,downKey;
	
	public UPlayer() {
		// Defaults to the arrow keys and a white 50 by 50 player at the origin.
		this(KeyEvent.VK_UP,KeyEvent.VK_DOWN,0,0,50,50,Color.WHITE);
	}

	public UPlayer(int upKey,int downKey,int x, int y, int width, int heigth,Color color) {
		super(x, y, width, heigth,color);
		this.upKey=upKey;
		this.downKey=downKey;
	}

	@Override
	public void update(long deltaT) {
		// Always throws, so an added UPlayer stops the engine loop at its first update.
		throw new Error("Unresolved compilation problems: \n\tCannot make a static reference to the non-static method isKeyPressed(int) from the type KeyboardListener\n\tCannot make a static reference to the non-static method isKeyPressed(int) from the type KeyboardListener\n");
	}

	@Override
	public void draw(GameGraphics graphics, TextureStore store) {
		throw new Error("Unresolved compilation problem: \n\tThe type UPlayer must implement the inherited abstract method Drawable.draw(GameGraphics, TextureStore)\n");
	}

}
