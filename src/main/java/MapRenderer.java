import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapRenderer
{
	public MapData map;

	public Image canvas;

	public short tileIndex;

	public short[] slots;

	public byte originX;
	public byte originY;
	public byte spanX;
	public byte spanY;

	public byte frame;
	public byte phase;

	private GameCanvas2 owner;

	public MapRenderer(GameCanvas2 owner)
	{
		this.owner = owner;
		this.map = null;
		this.canvas = null;
		this.slots = new short[99];
	}

	/**
	 * Starts map id: the MapData is read only when none is held (the world drops the old one first),
	 * and the encounter step range and enemy-count thresholds are set. LoadingScene then draws the
	 * canvas.
	 */
	public final void load(short id)
	{
		GameCanvas2.firstScroll = true;
		this.tileIndex = id;

		if (this.map == null)
		{
			this.map = new MapData("/map/" + id + ".tmx.ff", this.tileIndex);
		}

		this.originX = 15;
		this.originY = 30;

		this.spanX = 33;
		this.spanY = 33;
		this.frame = 33;
	}

	/**
	 * Copies the 176x220 window of the map canvas at the view offset. The view must stay inside the
	 * canvas, or drawRegion throws IllegalArgumentException.
	 */
	public final void draw()
	{
		GameScreen.graphics.setClip(0, 0, 176, 220);
		GameScreen.graphics.drawRegion(this.canvas, Player2.viewX, Player2.viewY, 176, 220, 0, 0, 0, 0);
	}

	/**
	 * Copies each map tile from a tileset laid out as a grid of 24-pixel cells onto the canvas,
	 * one cell per map position.
	 */
	public final void drawTiles(Image source)
	{
		Graphics g = this.canvas.getGraphics();

		int columnsPerRow = source.getWidth() / 24;

		for (int y = 0; y < this.map.rows; y++)
		{
			for (int x = 0; x < this.map.columns; x++)
			{
				// For example, tile 13 in a 5-column tileset gives srcX = 3 * 24 = 72 and srcY = 2
				// * 24 = 48.
				int srcX = (this.map.tiles[y][x] % columnsPerRow) * 24;
				int srcY = (this.map.tiles[y][x] / columnsPerRow) * 24;

				// The clip limits drawing to this one cell, so only the chosen tile of the whole
				// shifted source shows.
				g.setClip(x * 24, y * 24, 24, 24);
				g.drawImage(source, x * 24 - srcX, y * 24 - srcY, 0);
			}
		}
	}
}
