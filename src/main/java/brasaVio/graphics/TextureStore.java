/*
 * Caches images loaded from classpath resources, keyed by the path string used to load them;
 * preLoadTextures fills the cache and getPreLoadedTexture looks paths up, returning null for any
 * path not preloaded.
 */
package brasaVio.graphics;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class TextureStore {

	private HashMap<String, BufferedImage> images;

	public TextureStore() {
		images = new HashMap<String, BufferedImage>();
	}

	public void preLoadTextures(String[] paths) throws IOException {
		for (String path : paths) {
			URL url = getClass().getClassLoader().getResource(path);
			BufferedImage srcImage = ImageIO.read(url);
			GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
					.getDefaultConfiguration();
			// Copies the image into the screen's native format; BITMASK keeps each pixel fully
			// opaque or fully transparent.
			BufferedImage destImage = gc.createCompatibleImage(srcImage.getWidth(null),
					srcImage.getHeight(null), Transparency.BITMASK);
			destImage.getGraphics().drawImage(srcImage, 0, 0, null);
			images.put(path, destImage);
		}
	}
	
	public BufferedImage getPreLoadedTexture(String path) {
		return images.get(path);
	}
}
