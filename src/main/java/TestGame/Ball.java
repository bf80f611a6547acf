/*
 * Moves a square ball across the engine's map by its speed times elapsed time. It flips its
 * vertical direction at the top and bottom edges, beeps when it passes a side edge, and reverses
 * and speeds up horizontally whenever the collision pass reports a hit.
 */
package TestGame;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;

import brasaVio.collison.Collideable;
import brasaVio.core.Engine;
import brasaVio.graphics.GameGraphics;
import brasaVio.graphics.TextureStore;
import brasaVio.standardObjects.Entity;

public class Ball extends Entity{
	
	private double speedX,speedY;
	
	private Engine engine;
	
	public Ball(Engine engine) {
		this(engine,0,0,20,20);
	}

	public Ball(Engine engine,int x, int y, int width, int heigth) {
		super(x, y, width, heigth);
		// Speeds are map units per millisecond, so a 16 ms loop moves 1.92 units per axis; the
		// random sign sends the first serve either way.
		speedX=.12;
		speedY=.12;
		this.engine=engine;
		if(Math.random()>.5){
			speedX*=-1;
		}
	}

	@Override
	public void update(long deltaT) {
		double y=getY();
		if(y<0 || engine.getMap().getSize().height<y+getHeight()){
			speedY*=-1;
		}
		double x=getX();
		if(x<0 || engine.getMap().getSize().width<x+getWidth()){
			Toolkit.getDefaultToolkit().beep();
		}
		move(speedX*deltaT, speedY*deltaT);
	}

	@Override
	public void collidedWith(Collideable otherObj) {
		double midY=getY()+getHeight()/2;
		midY-=otherObj.getHitbox().getY();
		double range=otherObj.getHitbox().getHeight();
		double crazyFactor=midY/range;
		double speedFactor=3*crazyFactor-1.5;
		
		// Multiplying by -1.1 reverses and speeds up the ball on each hit, e.g. 0.12 becomes
		// -0.132.
		speedX*=-1.1;
	}

	@Override
	public void draw(GameGraphics graphics, TextureStore store) {
		graphics.setColor(Color.WHITE);
		graphics.fill(new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight()));
	}

}
