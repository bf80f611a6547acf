/*
 * Preloads texture.png into a TextureStore and checks that the image returned for the same path is
 * 2 by 3 pixels, with red at its top-left pixel and green at pixel (1, 2), its bottom-right.
 */
package brasaVio.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class TextureStoreTest {

	@Test
	void preLoadedTexturesComeBackByPath() throws IOException {
		TextureStore store = new TextureStore();
		store.preLoadTextures(new String[] { "texture.png" });
		BufferedImage texture = store.getPreLoadedTexture("texture.png");
		assertEquals(2, texture.getWidth());
		assertEquals(3, texture.getHeight());
		assertEquals(Color.RED.getRGB(), texture.getRGB(0, 0));
		assertEquals(Color.GREEN.getRGB(), texture.getRGB(1, 2));
	}
}
