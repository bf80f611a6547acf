/*
 * Writes tile arrays and other objects to temporary files with Java serialization and loads each
 * one as a 64 by 64 TileMap of 32 by 32 tiles. For a valid file it checks which positions are
 * blocked and what colours are drawn. For a missing file or one holding another class it checks
 * that the default map is used and that an ERROR and then a SOLVED_ERROR are logged.
 */
package brasaVio.standardObjects.tileMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import brasaVio.graphics.GameGraphics;
import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

class TileMapTest {

	/**
	 * JUnit gives each test a fresh directory and removes it afterwards.
	 */
	@TempDir
	Path dir;

	private File save(String name, Object content) throws IOException {
		File file = dir.resolve(name).toFile();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(content);
		}
		return file;
	}

	private TileMap load(File file) {
		return new TileMap(new Dimension(64, 64), new Dimension(32, 32), file);
	}

	@Test
	void savedTilesLoadAndDraw() throws IOException {
		// The outer index steps along x and the inner one along y: (10, 40) falls in tile [0][1],
		// the solid one, and (10, 10) in [0][0].
		TileType[][] tiles = { { new TileType.DefaultTile(), new TileType.DefaultSolidTile() } };
		TileMap map = load(save("map.sav", tiles));
		assertFalse(map.isPosBlocked(10, 10));
		assertTrue(map.isPosBlocked(10, 40));
		assertFalse(map.isPosBlocked(40, 10));

		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		// No TextureStore is passed, and these two tiles draw with plain colours.
		map.draw(new GameGraphics(image.createGraphics()), null);
		// (16, 16) is the middle of the plain tile and (16, 48) the middle of the solid one, while
		// pixel column 0 stays black, so the fill does not reach the tile's edge.
		assertEquals(Color.GRAY.getRGB(), image.getRGB(16, 16));
		assertEquals(Color.RED.getRGB(), image.getRGB(16, 48));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 16));
	}

	@Test
	void missingFileOrOtherClassGivesTheDefaultMap() throws IOException {
		Logger log = new Logger();
		List<LogPriority> logged = new ArrayList<>();
		log.addNewLogEntryListener(event -> logged.add(event.getEntry().PRIORITY));
		// The static logger is set so that entries TileMap logs through it reach the listener.
		Logger.setStaticLogger(log);
		// Four failing inputs: no file, an Integer, a String, and a list of tiles instead of an
		// array.
		File[] files = { dir.resolve("missing.sav").toFile(), save("number.sav", 7), save("text.sav", "tiles"),
				save("list.sav", new ArrayList<>(List.of(new TileType.DefaultTile()))) };
		for (File file : files) {
			logged.clear();
			TileMap map = load(file);
			// The default map has a solid tile in column 4 of row 12 and none in column 0.
			assertTrue(map.isPosBlocked(4 * 32, 12 * 32), file.getName());
			assertFalse(map.isPosBlocked(0, 12 * 32), file.getName());
			// Each failure must log exactly an ERROR followed by a SOLVED_ERROR.
			assertEquals(List.of(LogPriority.ERROR, LogPriority.SOLVED_ERROR), logged, file.getName());
		}
		Logger.setStaticLogger(null);
	}
}
