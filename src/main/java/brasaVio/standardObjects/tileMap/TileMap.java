package brasaVio.standardObjects.tileMap;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

import brasaVio.core.Map;
import brasaVio.graphics.Drawable;
import brasaVio.graphics.GameGraphics;
import brasaVio.graphics.TextureStore;
import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

/**
 * Implementaton of map with tiles.
 */
public class TileMap extends Map implements Drawable {

	private static final long serialVersionUID = -51999684535675067L;
	private TileType[][]      tiles;
	private Dimension         tileSize;

	/**
	 * Creates a tilemap from saved map. If loading failes loads default Map.
	 * @param mapSize complete size of map in pixells
	 * @param tileSize size for a single tile
	 * @param saveFile file to load the mapTiles from.
	 */
	public TileMap(Dimension mapSize, Dimension tileSize, File saveFile) {
		super(mapSize);
		this.tileSize = tileSize;
		try {
			loadTiles(saveFile);
		} catch (IOException | ClassNotFoundException | NullPointerException | ClassCastException e) {
			Logger.logToStaticLogger("Error when loading map from save file.", e);
			Logger.logToStaticLogger(LogPriority.SOLVED_ERROR, "Solved by loading default map.");
			defaultMap();
		}
	}

	private void loadTiles(File file) throws FileNotFoundException, IOException, ClassNotFoundException,
			NullPointerException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			in.setObjectInputFilter(TileMap::checkTileClass);
			tiles = (TileType[][]) in.readObject();
		}
	}

	/**
	 * Only primitive arrays, arrays of TileType and TileType subclasses pass; anything else in the
	 * stream stops the read with an exception, which the constructor turns into the default map.
	 */
	private static ObjectInputFilter.Status checkTileClass(ObjectInputFilter.FilterInfo info) {
		Class<?> type = info.serialClass();
		// No class is involved for checks such as depth or reference counts, so the decision is
		// left to other filters.
		if (type == null) {
			return ObjectInputFilter.Status.UNDECIDED;
		}
		// Array classes are unwrapped to their element type so TileType[][] and TileType[] are
		// judged by TileType itself.
		while (type.isArray()) {
			type = type.getComponentType();
		}
		if (type.isPrimitive() || TileType.class.isAssignableFrom(type)) {
			return ObjectInputFilter.Status.ALLOWED;
		}
		return ObjectInputFilter.Status.REJECTED;
	}

	private void defaultMap() {
		// Tiles are indexed [x][y]: 75 columns of 25 rows, laid out on the screen by tileSize, not
		// by mapSize.
		tiles = new TileType[75][25];
		for (int x = 0; x < tiles.length; x++) {
			for (int y = 0; y < tiles[x].length; y++) {
				tiles[x][y] = new TileType.DefaultTile();
			}
		}
		// Solid rows run from column 4 to 69, one at row 12 (25 / 2) and one at row 3, joined by a
		// wall in column 4 for rows 3 to 11.
		for (int x = 4; x < tiles.length - 5; x++) {
			tiles[x][tiles[x].length / 2] = new TileType.DefaultSolidTile();
		}
		for (int x = 4; x < tiles.length - 5; x++) {
			tiles[x][3] = new TileType.DefaultSolidTile();
		}
		for (int y = 3; y < tiles[4].length / 2; y++) {
			tiles[4][y] = new TileType.DefaultSolidTile();
		}
	}

	@Override
	public void draw(GameGraphics g, TextureStore textures) {
		for (int x = 0; x < tiles.length; x++) {
			for (int y = 0; y < tiles[x].length; y++) {
				Rectangle area = new Rectangle(tileSize.width * x, tileSize.height * y, tileSize.width, tileSize.height);
				tiles[x][y].draw(g, area);
			}
		}
	}

	/**
	 * Checks if specific position is blocked.
	 * 
	 * @param x
	 *            x coordinate to check
	 * @param y
	 *            y coordinate to check
	 * @return if position is along wit a width of one and a heigth of one
	 *         colliding with a solid tile
	 */
	public boolean isPosBlocked(int x, int y) {
		// Integer division maps pixels to tiles; with 32 px tiles, x = 70 gives column 2. Negative
		// x between -31 and -1 also gives column 0.
		int xTile = x / tileSize.width;
		int yTile = y / tileSize.height;
		try {
			if (tiles[xTile][yTile] == null) {
				return false;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
		return tiles[xTile][yTile].isSolid();
	}
}
