/*
 * Reads one binary map resource into a tile grid, a walkability mask, exit and decoration tables
 * and three lists of placed entities, and fills static image and animation tables on DecorBlock.
 * Construction with a path runs loadMap, which consumes the stream strictly in file order, so each
 * read relies on every earlier one having taken its exact byte count. The static imageIndex and
 * defaultImage are shared by all instances and overwritten by each load. After parsing, the map id
 * alone picks the tileTypes set and the loaded flag.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class MapData
{
	/**
	 * Set by loadMap to columns * 24 and rows * 24, so 20 columns give 480.
	 */
	public short pixelWidth;
	public short pixelHeight;

	public byte columns;
	public byte rows;

	/**
	 * Filled from a fixed per-id table at the end of loadMap; ids without an entry leave it as it
	 * was, which is null on a new instance.
	 */
	public byte[] tileTypes;

	/**
	 * Becomes true only for map ids with a tileTypes entry; it does not report whether the stream
	 * was read successfully.
	 */
	public boolean loaded = false;

	/**
	 * Indexed [row][column]; the file supplies the tile numbers row by row.
	 */
	public short[][] tiles;
	public boolean[] blocked;

	/**
	 * Objects, NPCs and items share MapEntity and are told apart by renderMode 0, 1 and 2;
	 * positions are in pixels, tileIndex in cells.
	 */
	public MapEntity[] objects;
	public MapEntity[] npcs;
	public MapEntity[] items;

	public DecorBlock[] exits;

	/**
	 * Static, so it holds the value from the most recent load for every instance; the id read at
	 * this slot is copied into defaultImage.
	 */
	public static byte imageIndex;

	public static byte defaultImage;

	/**
	 * Leaves every array null and loaded false; only the path constructor reads a map.
	 */
	public MapData()
	{

	}

	public MapData(String path, short id)
	{
		loadMap(path, id);
	}

	private void loadMap(String fileName, short id)
	{
		// Values are read through DataInputStream, so each short is two big-endian bytes.
		DataInputStream file = new DataInputStream(SplashCanvas.openResource(this.getClass(), fileName));

		try
		{
			byte imageCount = file.readByte();
			imageIndex = file.readByte();

			// The image list holds imageCount - 1 entries, so a count of 5 reads four ids into
			// slots 0 to 3.
			DecorBlock.images = new Image[imageCount - 1];

			for (int i = 0; i < DecorBlock.images.length; i++)
			{
				byte id2 = file.readByte();
				if (i == imageIndex)
					defaultImage = id2;

				// Ids of 90 or more load no image and leave that slot null, though such an id can
				// still become defaultImage.
				if (id2 < 90)
					DecorBlock.images[i] = loadImage("/mapImg/" + id2 + ".png");
			}

			// This byte is not used here but must be consumed to keep the grid size aligned.
			file.readByte();

			this.columns = file.readByte();
			this.rows = file.readByte();

			this.pixelWidth = (short) (this.columns * 24);
			this.pixelHeight = (short) (this.rows * 24);

			this.tiles = new short[this.rows][this.columns];
			for (int i = 0; i < this.tiles.length; i++)
				for (int j = 0; j < this.tiles[i].length; j++)
				{
					short value = file.readShort();
					this.tiles[i][j] = value;
				}

			// Every cell starts true (open), and only the listed coordinates (walls) become false. The
			// index is row-major, so x 3, y 2 with 20 columns gives 43.
			this.blocked = new boolean[this.rows * this.columns];

			for (int i = 0; i < this.blocked.length; i++)
				this.blocked[i] = true;

			// A short count of x, y byte pairs follows, and each pair opens one cell.
			short flags = file.readShort();
			for (int i = 0; i < flags; i++)
			{
				byte x = file.readByte();
				byte y = file.readByte();

				this.blocked[y * this.columns + x] = false;
			}

			exits = null;
			// Dropping the old exits array before requesting a collection lets it be reclaimed
			// before the new tables are allocated.
			System.gc();

			byte exitCount = file.readByte();
			exits = new DecorBlock[exitCount];
			for (int i = 0; i < exits.length; i++)
			{
				// Java evaluates arguments left to right, so the three bytes reach the constructor
				// in file order.
				exits[i] = new DecorBlock(file.readByte(), file.readByte(), file.readByte());
			}

			byte aniCount = file.readByte();
			// Each animation entry is five shorts, read row by row.
			DecorBlock.partInfo = new short[aniCount][5];

			for (int i = 0; i < DecorBlock.partInfo.length; i++)
				for (int j = 0; j < DecorBlock.partInfo[i].length; j++)
					DecorBlock.partInfo[i][j] = file.readShort();

			byte fraCount = file.readByte();
			DecorBlock.partIndices = new short[fraCount][];

			for (int i = 0; i < DecorBlock.partIndices.length; i++)
			{
				byte fraCount2 = file.readByte();

				// Each entry is a byte count of triples followed by that many three-short groups,
				// stored flat: a count of 2 gives six shorts, with triple j at j * 3 to j * 3 + 2.
				DecorBlock.partIndices[i] = new short[fraCount2 * 3];
				for (int j = 0; j < fraCount2; j++)
				{
					DecorBlock.partIndices[i][j * 3 + 0] = file.readShort();
					DecorBlock.partIndices[i][j * 3 + 1] = file.readShort();
					DecorBlock.partIndices[i][j * 3 + 2] = file.readShort();
				}
			}

			byte objectCount = file.readByte();
			this.objects = new MapEntity[objectCount];
			for (int i = 0; i < this.objects.length; i++)
			{
				this.objects[i] = new MapEntity();

				this.objects[i].objectId = file.readByte();
				this.objects[i].pixelX = file.readByte();
				this.objects[i].pixelY = file.readByte();
				// tileIndex is taken from the cell coordinates before they are scaled to pixels; x
				// 3, y 2 on 20 columns gives 43, and then pixels 72 and 48.
				this.objects[i].tileIndex = (short) (this.objects[i].pixelX + this.objects[i].pixelY * this.columns);
				this.objects[i].pixelX *= 24;
				this.objects[i].pixelY *= 24;
				this.objects[i].renderMode = 0;

				// The object id alone picks the direction value; ids not listed, such as 1, get 3.
				switch (this.objects[i].objectId)
				{
				case 0:
				case 8:
				case 9:
				case 13:
				case 14:
				case 19:
				case 22:
				case 24:
				case 28:
				case 31:
				case 38:
				case 45:
				case 47:
				case 48:
				case 54:
				case 56:
				case 59:
				case 62:
				case 69:
				case 72:
				case 73:
					this.objects[i].direction = 1;
					break;

				case 10:
				case 17:
				case 21:
				case 25:
				case 27:
				case 33:
				case 36:
				case 39:
				case 43:
				case 50:
				case 52:
				case 60:
				case 65:
				case 68:
				case 71:
				case 75:
					this.objects[i].direction = 2;
					break;

				case 12:
				case 15:
				case 18:
				case 23:
				case 30:
				case 32:
				case 40:
				case 41:
				case 46:
				case 49:
				case 53:
				case 55:
				case 58:
				case 61:
				case 64:
				case 67:
					this.objects[i].direction = 0;
					break;

				default:
					this.objects[i].direction = 3;
					break;
				}
			}

			byte npcCount = file.readByte();
			// Three slots past the file's NPCs stay null, because the loop fills only the first
			// npcCount.
			this.npcs = new MapEntity[npcCount + 3];
			for (int i = 0; i < this.npcs.length - 3; i++)
			{
				this.npcs[i] = new MapEntity();

				this.npcs[i].objectId = file.readByte();
				this.npcs[i].pixelX = file.readByte();
				this.npcs[i].pixelY = file.readByte();
				this.npcs[i].tileIndex = (short) (this.npcs[i].pixelX + this.npcs[i].pixelY * this.columns);
				this.npcs[i].pixelX *= 24;
				this.npcs[i].pixelY *= 24;
				this.npcs[i].renderMode = 1;
				// The NPC id indexes SplashCanvas.actionTableA directly, so it must fall within
				// that table.
				this.npcs[i].imageIndex = SplashCanvas.actionTableA[this.npcs[i].objectId];

				switch (this.npcs[i].objectId)
				{
				case 0:
				case 1:
				case 2:
				case 3:
				case 6:
				case 9:
				case 14:
				case 37:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 50:
				case 54:
				case 55:
					this.npcs[i].direction = 0;
					break;

				case 4:
				case 5:
				case 11:
				case 12:
				case 15:
				case 27:
				case 28:
				case 31:
				case 49:
					this.npcs[i].direction = 1;
					break;

				case 7:
				case 10:
				case 16:
				case 30:
				case 53:
					this.npcs[i].direction = 2;
					break;

				default:
					this.npcs[i].direction = 3;
					break;
				}
			}

			byte itemCount = file.readByte();
			this.items = new MapEntity[itemCount];
			for (int i = 0; i < this.items.length; i++)
			{
				this.items[i] = new MapEntity();

				this.items[i].objectId = file.readByte();
				this.items[i].pixelX = file.readByte();
				this.items[i].pixelY = file.readByte();
				this.items[i].tileIndex = (short) (this.items[i].pixelX + this.items[i].pixelY * this.columns);
				this.items[i].pixelX *= 24;
				this.items[i].pixelY *= 24;
				this.items[i].renderMode = 2;
				// Items take their image index from SplashCanvas.expTable, indexed by id.
				this.items[i].imageIndex = SplashCanvas.expTable[this.items[i].objectId];

				// Only the listed item ids get 2; every other id gets 3.
				switch (this.items[i].objectId)
				{
				case 0:
				case 2:
				case 6:
				case 8:
				case 11:
				case 13:
				case 14:
				case 17:
				case 18:
				case 24:
				case 28:
				case 33:
				case 35:
				case 36:
				case 37:
				case 41:
					this.items[i].direction = 2;
					break;

				default:
					this.items[i].direction = 3;
					break;
				}
			}

			// sortedKeys gets one slot per object, item, NPC and exit plus four, so 3 + 2 + 5 + 1
			// entities give 15.
			GameCanvas2.sortedKeys = new int[objectCount + itemCount + npcCount + exitCount + 4];

			file.close();
		}
		catch (Exception e)
		{
			// A read failure is only logged: fields not yet reached keep their previous values,
			// and the tileTypes switch below still runs.
			e.printStackTrace();
		}

		// The id passed in, not the file content, picks the tileTypes set; for example, id 6 or 7
		// gives 0, 1, 2, 3.
		switch (id)
		{
		case 2:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 29;
			this.tileTypes[1] = 31;
			this.tileTypes[2] = 33;
			loaded = true;
			break;

		case 4:
			this.tileTypes = new byte[2];
			this.tileTypes[0] = 0;
			this.tileTypes[1] = 1;
			loaded = true;
			break;

		case 5:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 0;
			this.tileTypes[1] = 1;
			this.tileTypes[2] = 2;
			loaded = true;
			break;

		case 6:
		case 7:
			this.tileTypes = new byte[4];
			this.tileTypes[0] = 0;
			this.tileTypes[1] = 1;
			this.tileTypes[2] = 2;
			this.tileTypes[3] = 3;
			loaded = true;
			break;

		case 8:
			this.tileTypes = new byte[2];
			this.tileTypes[0] = 5;
			this.tileTypes[1] = 7;
			loaded = true;
			break;

		case 9:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 5;
			this.tileTypes[1] = 6;
			this.tileTypes[2] = 7;
			loaded = true;
			break;

		case 10:
			this.tileTypes = new byte[4];
			this.tileTypes[0] = 6;
			this.tileTypes[1] = 7;
			this.tileTypes[2] = 8;
			this.tileTypes[3] = 9;
			loaded = true;
			break;

		case 11:
			this.tileTypes = new byte[4];
			this.tileTypes[0] = 6;
			this.tileTypes[1] = 8;
			this.tileTypes[2] = 9;
			this.tileTypes[3] = 10;
			loaded = true;
			break;

		case 13:
		case 14:
			this.tileTypes = new byte[2];
			this.tileTypes[0] = 12;
			this.tileTypes[1] = 14;
			loaded = true;
			break;

		case 15:
		case 16:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 13;
			this.tileTypes[1] = 14;
			this.tileTypes[2] = 16;
			loaded = true;
			break;

		case 17:
		case 18:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 13;
			this.tileTypes[1] = 15;
			this.tileTypes[2] = 17;
			loaded = true;
			break;

		case 19:
			this.tileTypes = new byte[2];
			this.tileTypes[0] = 19;
			this.tileTypes[1] = 21;
			loaded = true;
			break;

		case 20:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 19;
			this.tileTypes[1] = 20;
			this.tileTypes[2] = 21;
			loaded = true;
			break;

		case 21:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 20;
			this.tileTypes[1] = 21;
			this.tileTypes[2] = 22;
			loaded = true;
			break;

		case 22:
		case 23:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 21;
			this.tileTypes[1] = 22;
			this.tileTypes[2] = 23;
			loaded = true;
			break;

		case 25:
		case 28:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 26;
			this.tileTypes[1] = 27;
			this.tileTypes[2] = 28;
			loaded = true;
			break;

		case 26:
		case 27:
		case 29:
			this.tileTypes = new byte[4];
			this.tileTypes[0] = 27;
			this.tileTypes[1] = 28;
			this.tileTypes[2] = 29;
			this.tileTypes[3] = 30;
			loaded = true;
			break;

		case 30:
			this.tileTypes = new byte[4];
			this.tileTypes[0] = 29;
			this.tileTypes[1] = 30;
			this.tileTypes[2] = 31;
			this.tileTypes[3] = 32;
			loaded = true;
			break;

		case 31:
			this.tileTypes = new byte[2];
			this.tileTypes[0] = 35;
			this.tileTypes[1] = 36;
			loaded = true;
			break;

		case 32:
		case 33:
			this.tileTypes = new byte[3];
			this.tileTypes[0] = 35;
			this.tileTypes[1] = 36;
			this.tileTypes[2] = 37;
			loaded = true;
			break;

		case 34:
		case 35:
			this.tileTypes = new byte[4];
			this.tileTypes[0] = 39;
			this.tileTypes[1] = 40;
			this.tileTypes[2] = 41;
			this.tileTypes[3] = 42;
			loaded = true;
			break;

		case 37:
			this.tileTypes = new byte[2];
			this.tileTypes[0] = 37;
			this.tileTypes[1] = 38;
			loaded = true;
			break;

		// Ids such as 1, 3, 12, 24 or 36 land here and leave tileTypes untouched.
		default:
			loaded = false;
			break;
		}
	}

	/**
	 * Returns null when the resource cannot be read, after printing the stack trace, so the caller
	 * stores an empty image slot instead of receiving an exception.
	 */
	private static Image loadImage(String fileName)
	{
		try
		{
			return Image.createImage(fileName);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
