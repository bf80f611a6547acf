package brasaVio.standardObjects.tileMap;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.Serializable;

import brasaVio.graphics.GameGraphics;

/**
 * Calss to define different types of tiles on a tilemap.
 * Defines if tile is passable and how it should be drawn.
 */
public abstract class TileType implements Serializable{

	/**
	 * Saved maps store subclasses of this type, so changing these IDs makes existing save files
	 * fail and load the default map.
	 */
	private static final long serialVersionUID = -166368220417041649L;

	/**
	 * @return if this tile blocks movement
	 */
	public abstract boolean isSolid();
	
	/**
	 * @param g gameGraphics
	 * @param size area in which to draw tile.
	 */
	public abstract void draw(GameGraphics g,Rectangle size);
	
	
	/**
	 * Simple default tile, make of a rectangle of color gray
	 */
	public static class DefaultTile extends TileType{
		
		private static final long serialVersionUID = -7475823437348468168L;

		/**
		 * The outline is drawn after the fill so it stays visible on top.
		 */
		@Override
		public void draw(GameGraphics g, Rectangle size) {
			g.setColor(Color.GRAY);
			g.fill(size);
			
			g.setColor(Color.BLACK);
			g.draw(size);
		}
		
		@Override
		public boolean isSolid() {
			return false;
		}
	}
	
	/**
	 * Simple solid default tile, made of a rectangle of color red. 
	 */
	public static class DefaultSolidTile extends TileType{
		
		private static final long serialVersionUID = -260702641020758597L;

		@Override
		public void draw(GameGraphics g, Rectangle size) {
			g.setColor(Color.RED);
			g.fill(size);
			
			g.setColor(Color.BLACK);
			g.draw(size);
		}
		
		@Override
		public boolean isSolid() {
			return true;
		}
	}
	
	
	
}
