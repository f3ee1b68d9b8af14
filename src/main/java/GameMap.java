/*
 * Holds the current map and its prerendered image. load records the map ID, creates a MapLoader on
 * first use and sets fixed view and scroll values; loadMapImage then builds one full-size Image,
 * either from a single background picture or by blitting 24x24 tiles. draw copies a 240x320 window
 * of that image at the camera offset.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMap
{
    public short mapId;

    public MapLoader tileMap;
    public Image mapImage;

    public short[] tileFlags;
    public byte visibleCols;
    public byte visibleRows;
    public byte scrollLimitX;
    public byte scrollLimitY;
    public byte scrollLimitZ;

    public byte edgeMargin;
    int scrollX;
    int scrollY;

    private final GameCanvas2 game;

	public GameMap(GameCanvas2 canvas)
	{
		game = canvas;

		tileMap	= null;
		mapImage	= null;

		tileFlags = new short[180];
		scrollX = 0;
		scrollY = 0;
	}

	/**
	 * Must run before loadMapImage, which reads mapId and tileMap; tileMap is created only while
	 * null, so later calls change mapId but keep the first loader.
	 */
	public void load(short mapId)
	{
		GameCanvas2.firstScroll = true;
		this.mapId = mapId;

		if (tileMap == null)
		{
			tileMap = new MapLoader("/map/" + mapId + ".tmx.ff", this.mapId);
		}

		visibleCols	= 15;
		visibleRows	= 30;

		scrollLimitX	= 33;
		scrollLimitY	= 33;
		scrollLimitZ	= 33;
	}

	//地图3和0使用整张背景图, 其余地图由图块拼出
	public void loadMapImage()
	{
		if(mapId == 3) {
			mapImage = game.loadImage("/mapImg/2.png");
		} else if(mapId == 0){
			mapImage = game.loadImage("/mapImg/19.png");
		} else{
			mapImage = null;
			// The whole map is rendered once into an offscreen image of the loader's pixel size,
			// so draw only copies from it.
			mapImage = Image.createImage(tileMap.pixelWidth, tileMap.pixelHeight);

			if (DecorBlock.images[MapLoader.focusIndex] == null)
			{
				DecorBlock.images[MapLoader.focusIndex] = game.loadImage("/mapImg/" + MapLoader.focusImageId + ".png");
			}

			drawTiles(DecorBlock.images[MapLoader.focusIndex]);
			// Clearing the slot drops the tileset reference before the System.gc call below.
			DecorBlock.images[MapLoader.focusIndex] = null;

		}

		if(Actor.bgmId == 0)
		{
			((GridPlayer) GameScreen2.units[0]).takeDamage((short)76, (byte)1);
		}
		System.gc();
	}

	public void draw()
	{
		GameScreen2.graphics.setClip(0, 0, 240, 320);

		GameScreen2.graphics.drawRegion(mapImage, GridPlayer.cameraX, GridPlayer.cameraY,
		240, 320, 0, 0, 0, 0);
	}

	//按图块ID把24x24的图块画到地图图片上
	public void drawTiles(Image src)
	{
		Graphics g = mapImage.getGraphics();

		int srcW = 24;
		int srcH = 24;

		int hsp = src.getWidth() / srcW;	//图块图片每行的图块数

		for (int row = 0; row < tileMap.tileRows; ++row)
		{
			for (int col = 0; col < tileMap.tileCols; ++col)
			{
				// Tile IDs run row-major through the tileset: with a 96-pixel-wide tileset hsp is
				// 4, so ID 6 gives sx 48, sy 24.
				int sx = tileMap.tileIds[row][col] % hsp * srcW;
				int sy = tileMap.tileIds[row][col] / hsp * srcH;

				g.setClip(col * srcW, row * srcH, srcW, srcH);

				// The clip limits painting to the target cell, so drawing the whole tileset
				// shifted by sx, sy paints just the chosen tile.
				g.drawImage(src, col * srcW - sx, row * srcH - sy, 0);
			}
		}
	}
}
