/*
 * Keyboard-driven paddle that moves straight up or down while its two configured keys are held,
 * scaled by elapsed time.
 */
package TestGame;

import java.awt.Color;
import java.awt.event.KeyEvent;

import brasaVio.input.KeyboardListener;

public class UPlayer extends Player {

	private int upKey,downKey;
	
	// Pixels per millisecond, as the ball's speed.
	private double speed=.3;
	
	public UPlayer() {
		this(KeyEvent.VK_UP,KeyEvent.VK_DOWN,0,0,50,50,Color.WHITE);
	}

	public UPlayer(int upKey,int downKey,int x, int y, int width, int heigth,Color color) {
		super(x, y, width, heigth,color);
		this.upKey=upKey;
		this.downKey=downKey;
	}

	@Override
	public void update(long deltaT) {
		// Both checks run, so holding both keys moves up then down equally and leaves it still; at
		// 16 ms each step is 4.8 units.
		if(KeyboardListener.isKeyPressed(upKey)){
			move(0, -speed*deltaT);
		}
		if(KeyboardListener.isKeyPressed(downKey)){
			move(0, speed*deltaT);
		}
	}

}
