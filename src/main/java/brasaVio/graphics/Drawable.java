/*
 * Implemented by game objects that a camera paints each frame, using shared textures.
 */
package brasaVio.graphics;

public interface Drawable {

	public void draw(GameGraphics g, TextureStore textures);
	
}
