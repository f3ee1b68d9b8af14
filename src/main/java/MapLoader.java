/*
 * Reads a binary map resource through a DataInputStream and builds the runtime map: decoration
 * images, a tile grid, a blocked-cell grid, decoration blocks with the static part tables
 * DecorBlock draws from, and three lists of Sprite objects. The stream is read strictly in order:
 * image ids, one skipped byte, the size in tiles, tile ids, blocked cells, blocks, part info, part
 * triples, then fixed, animated and item objects. Any exception during reading is printed and
 * swallowed, so fields filled before the failure stay set and the mapId switch still runs. Static
 * results are shared by all instances and replaced by each load.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class MapLoader {
    public short mapWidth;
    public short mapHeight;
    public byte tilesX;
    public byte tilesY;
    /**
     * Filled by the mapId switch at the end of load, not from the file.
     */
    public byte[] decorImageIds;
    public boolean isAnimatedMap = false;
    /**
     * Indexed [row][column]; each entry is a 16-bit tile id read from the file.
     */
    public short[][] mapLayout;
    /**
     * Row-major, indexed y * tilesX + x; a cell is true unless the file lists it.
     */
    public boolean[] walkable;
    public Sprite[] fixedObjects;
    /**
     * Holds the file's animated objects followed by three null slots.
     */
    public Sprite[] animatedObjects;
    public Sprite[] itemObjects;
    public DecorBlock[] decorBlocks;
    /**
     * Position in the image-id list whose id is copied to specialDecorImageId. Because these are
     * static, a value from an earlier load stays when the index does not fall inside the list.
     */
    public static byte specialDecorIndex;
    public static byte specialDecorImageId;

    public MapLoader() {
    }

    /**
     * Reads the map immediately; the no-argument constructor leaves every field unset until load
     * is called.
     */
    public MapLoader(String mapFile, short mapId) {
        this.load(mapFile, mapId);
    }

    public void load(String mapFile, short mapId) {
        // DataInputStream reads shorts big-endian and bytes as signed values, so every count here
        // is at most 127.
        InputStream mapData = SplashCanvas.openResource(this.getClass(), mapFile);
        DataInputStream dis = new DataInputStream(mapData);

        try {
            // The count byte is one more than the number of image ids that follow.
            byte decorImageCount = dis.readByte();
            specialDecorIndex = dis.readByte();
            DecorBlock.images = new Image[decorImageCount - 1];

            for(int i = 0; i < decorImageCount - 1; ++i) {
                byte imageId = dis.readByte();
                // The check compares the loop position, not the id, so a specialDecorIndex of 2
                // records the third id read.
                if (i == specialDecorIndex) {
                    specialDecorImageId = imageId;
                }

                // Ids of 90 or more are still consumed from the stream but leave their slot null.
                if (imageId < 90) {
                    DecorBlock.images[i] = this.loadImage("/mapImg/" + imageId + ".png");
                }
            }

            // unused byte in the map format
            dis.readByte();
            this.tilesX = dis.readByte();
            this.tilesY = dis.readByte();
            // Pixel size is the tile count times 24; with signed bytes a side is at most 127
            // tiles, or 3048 pixels, which fits a short.
            this.mapWidth = (short)(this.tilesX * 24);
            this.mapHeight = (short)(this.tilesY * 24);
            this.mapLayout = new short[this.tilesY][this.tilesX];

            // Tile ids are stored row by row: tilesY rows of tilesX shorts each.
            for(int i = 0; i < this.mapLayout.length; ++i) {
                for(int col = 0; col < this.mapLayout[i].length; ++col) {
                    short tileId = dis.readShort();
                    this.mapLayout[i][col] = tileId;
                }
            }

            this.walkable = new boolean[this.tilesY * this.tilesX];

            // Every cell starts true; only the cells listed next are cleared.
            for(int i = 0; i < this.walkable.length; ++i) {
                this.walkable[i] = true;
            }

            short walkableCount = dis.readShort();

            // Each entry is an (x, y) byte pair; x 2 and y 1 with tilesX 10 clear index 12.
            for(int i = 0; i < walkableCount; ++i) {
                byte x = dis.readByte();
                byte y = dis.readByte();
                this.walkable[y * this.tilesX + x] = false;
            }

            // Dropping the previous block array before the gc request lets its memory be reclaimed
            // before the new array is allocated.
            this.decorBlocks = null;
            System.gc();
            byte decorBlockCount = dis.readByte();
            this.decorBlocks = new DecorBlock[decorBlockCount];

            for(int i = 0; i < decorBlockCount; ++i) {
                // Arguments are evaluated left to right, so the three bytes are taken as block
                // index, then tile x, then tile y.
                this.decorBlocks[i] = new DecorBlock((short)dis.readByte(), dis.readByte(), dis.readByte());
            }

            byte partInfoCount = dis.readByte();
            // Each part has five shorts in the order DecorBlock.draw reads them: image slot,
            // anchor x, anchor y, width, height. A partId in the triples below selects a row here.
            DecorBlock.partInfo = new short[partInfoCount][5];

            for(int i = 0; i < partInfoCount; ++i) {
                for(int field = 0; field < 5; ++field) {
                    DecorBlock.partInfo[i][field] = dis.readShort();
                }
            }

            byte partIndicesCount = dis.readByte();
            // One row per block index; each DecorBlock's blockIndex selects a row here, so the
            // block indices read above must stay below this count.
            DecorBlock.partIndices = new short[partIndicesCount][];

            for(int i = 0; i < partIndicesCount; ++i) {
                // A row holds three shorts per part, so a part count of 4 gives a 12-entry row.
                short partCountForBlock = (short)dis.readByte();
                DecorBlock.partIndices[i] = new short[partCountForBlock * 3];

                for(int part = 0; part < partCountForBlock; ++part) {
                    DecorBlock.partIndices[i][part * 3] = dis.readShort();
                    DecorBlock.partIndices[i][part * 3 + 1] = dis.readShort();
                    DecorBlock.partIndices[i][part * 3 + 2] = dis.readShort();
                }
            }

            byte fixedObjectCount = dis.readByte();
            this.fixedObjects = new Sprite[fixedObjectCount];

            // Each object record is three bytes: event index, tile column, tile row.
            for(int i = 0; i < this.fixedObjects.length; ++i) {
                this.fixedObjects[i] = new Sprite();
                this.fixedObjects[i].eventIndex = (short)dis.readByte();
                this.fixedObjects[i].pixelX = (short)dis.readByte();
                this.fixedObjects[i].pixelY = (short)dis.readByte();
                // tileIndex has to be taken before the coordinates are scaled to pixels; column 3,
                // row 2 with tilesX 10 give 23, then the pixel position (72, 48).
                this.fixedObjects[i].tileIndex = (short)(this.fixedObjects[i].pixelX + this.fixedObjects[i].pixelY * this.tilesX);
                this.fixedObjects[i].pixelX *= 24;
                this.fixedObjects[i].pixelY *= 24;
                // kind is 0 here, 1 for animated objects and 2 for items, matching the three
                // arrays.
                this.fixedObjects[i].kind = 0;
                this.setFixedLayer(this.fixedObjects[i]);
            }

            byte animatedObjectCount = dis.readByte();
            // three extra slots are left empty
            this.animatedObjects = new Sprite[animatedObjectCount + 3];

            // This bound fills only the file's objects and stops before the trailing null slots.
            for(int i = 0; i < this.animatedObjects.length - 3; ++i) {
                this.animatedObjects[i] = new Sprite();
                this.animatedObjects[i].eventIndex = (short)dis.readByte();
                this.animatedObjects[i].pixelX = (short)dis.readByte();
                this.animatedObjects[i].pixelY = (short)dis.readByte();
                this.animatedObjects[i].tileIndex = (short)(this.animatedObjects[i].pixelX + this.animatedObjects[i].pixelY * this.tilesX);
                this.animatedObjects[i].pixelX *= 24;
                this.animatedObjects[i].pixelY *= 24;
                this.animatedObjects[i].kind = 1;
                // Animated objects take their image index from SplashCanvas.mapDataB by event
                // index; items use mapDataA the same way.
                this.animatedObjects[i].imageIndex = SplashCanvas.mapDataB[this.animatedObjects[i].eventIndex];
                this.setAnimatedLayer(this.animatedObjects[i]);
            }

            byte itemObjectCount = dis.readByte();
            this.itemObjects = new Sprite[itemObjectCount];

            for(int i = 0; i < this.itemObjects.length; ++i) {
                this.itemObjects[i] = new Sprite();
                this.itemObjects[i].eventIndex = (short)dis.readByte();
                this.itemObjects[i].pixelX = (short)dis.readByte();
                this.itemObjects[i].pixelY = (short)dis.readByte();
                this.itemObjects[i].tileIndex = (short)(this.itemObjects[i].pixelX + this.itemObjects[i].pixelY * this.tilesX);
                this.itemObjects[i].pixelX *= 24;
                this.itemObjects[i].pixelY *= 24;
                this.itemObjects[i].kind = 2;
                this.itemObjects[i].imageIndex = SplashCanvas.mapDataA[this.itemObjects[i].eventIndex];
                this.setItemLayer(this.itemObjects[i]);
            }

            // Sized for one entry per fixed, item and animated object and per decoration block,
            // plus four more.
            GameCanvas2.sortedKeys = new int[fixedObjectCount + itemObjectCount + animatedObjectCount + decorBlockCount + 4];
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Map ids that are not listed only clear isAnimatedMap. decorImageIds keeps its old
        // contents: null on a new loader, or the previous map's ids when load is called again.
        switch(mapId) {
            case 2:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 29;
                this.decorImageIds[1] = 31;
                this.decorImageIds[2] = 33;
                this.isAnimatedMap = true;
                break;
            case 4:
                this.decorImageIds = new byte[2];
                this.decorImageIds[0] = 0;
                this.decorImageIds[1] = 1;
                this.isAnimatedMap = true;
                break;
            case 5:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 0;
                this.decorImageIds[1] = 1;
                this.decorImageIds[2] = 2;
                this.isAnimatedMap = true;
                break;
            // Several map ids share one list by falling through; for example, 6 and 7 both get 0,
            // 1, 2, 3.
            case 6:
            case 7:
                this.decorImageIds = new byte[4];
                this.decorImageIds[0] = 0;
                this.decorImageIds[1] = 1;
                this.decorImageIds[2] = 2;
                this.decorImageIds[3] = 3;
                this.isAnimatedMap = true;
                break;
            case 8:
                this.decorImageIds = new byte[2];
                this.decorImageIds[0] = 5;
                this.decorImageIds[1] = 7;
                this.isAnimatedMap = true;
                break;
            case 9:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 5;
                this.decorImageIds[1] = 6;
                this.decorImageIds[2] = 7;
                this.isAnimatedMap = true;
                break;
            case 10:
                this.decorImageIds = new byte[4];
                this.decorImageIds[0] = 6;
                this.decorImageIds[1] = 7;
                this.decorImageIds[2] = 8;
                this.decorImageIds[3] = 9;
                this.isAnimatedMap = true;
                break;
            case 11:
                this.decorImageIds = new byte[4];
                this.decorImageIds[0] = 6;
                this.decorImageIds[1] = 8;
                this.decorImageIds[2] = 9;
                this.decorImageIds[3] = 10;
                this.isAnimatedMap = true;
                break;
            case 13:
            case 14:
                this.decorImageIds = new byte[2];
                this.decorImageIds[0] = 12;
                this.decorImageIds[1] = 14;
                this.isAnimatedMap = true;
                break;
            case 15:
            case 16:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 13;
                this.decorImageIds[1] = 14;
                this.decorImageIds[2] = 16;
                this.isAnimatedMap = true;
                break;
            case 17:
            case 18:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 13;
                this.decorImageIds[1] = 15;
                this.decorImageIds[2] = 17;
                this.isAnimatedMap = true;
                break;
            case 19:
                this.decorImageIds = new byte[2];
                this.decorImageIds[0] = 19;
                this.decorImageIds[1] = 21;
                this.isAnimatedMap = true;
                break;
            case 20:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 19;
                this.decorImageIds[1] = 20;
                this.decorImageIds[2] = 21;
                this.isAnimatedMap = true;
                break;
            case 21:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 20;
                this.decorImageIds[1] = 21;
                this.decorImageIds[2] = 22;
                this.isAnimatedMap = true;
                break;
            case 22:
            case 23:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 21;
                this.decorImageIds[1] = 22;
                this.decorImageIds[2] = 23;
                this.isAnimatedMap = true;
                break;
            case 25:
            case 28:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 26;
                this.decorImageIds[1] = 27;
                this.decorImageIds[2] = 28;
                this.isAnimatedMap = true;
                break;
            case 26:
            case 27:
            case 29:
                this.decorImageIds = new byte[4];
                this.decorImageIds[0] = 27;
                this.decorImageIds[1] = 28;
                this.decorImageIds[2] = 29;
                this.decorImageIds[3] = 30;
                this.isAnimatedMap = true;
                break;
            case 30:
                this.decorImageIds = new byte[4];
                this.decorImageIds[0] = 29;
                this.decorImageIds[1] = 30;
                this.decorImageIds[2] = 31;
                this.decorImageIds[3] = 32;
                this.isAnimatedMap = true;
                break;
            case 31:
                this.decorImageIds = new byte[2];
                this.decorImageIds[0] = 35;
                this.decorImageIds[1] = 36;
                this.isAnimatedMap = true;
                break;
            case 32:
            case 33:
                this.decorImageIds = new byte[3];
                this.decorImageIds[0] = 35;
                this.decorImageIds[1] = 36;
                this.decorImageIds[2] = 37;
                this.isAnimatedMap = true;
                break;
            case 34:
            case 35:
                this.decorImageIds = new byte[4];
                this.decorImageIds[0] = 39;
                this.decorImageIds[1] = 40;
                this.decorImageIds[2] = 41;
                this.decorImageIds[3] = 42;
                this.isAnimatedMap = true;
                break;
            case 37:
                this.decorImageIds = new byte[2];
                this.decorImageIds[0] = 37;
                this.decorImageIds[1] = 38;
                this.isAnimatedMap = true;
                break;
            default:
                this.isAnimatedMap = false;
        }
    }

    /**
     * Prints the stack trace and returns null instead of throwing when the resource cannot be
     * read.
     */
    private Image loadImage(String s) {
        try {
            return Image.createImage(s);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets mode 0, 1 or 2 from the fixed object's event index; any index not listed gets 3.
     */
    private void setFixedLayer(Sprite obj) {
        switch (obj.eventIndex) {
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
                obj.mode = 1;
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
                obj.mode = 2;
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
                obj.mode = 0;
                break;
            default:
                obj.mode = 3;
        }

    }

    /**
     * Uses the same four modes for animated objects, with its own event-index groups; unlisted
     * indexes get 3.
     */
    private void setAnimatedLayer(Sprite obj) {
        switch (obj.eventIndex) {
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
                obj.mode = 0;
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
                obj.mode = 1;
                break;
            case 7:
            case 10:
            case 16:
            case 30:
            case 53:
                obj.mode = 2;
                break;
            default:
                obj.mode = 3;
        }

    }

    /**
     * Items get mode 2 for the listed event indexes and 3 otherwise, never 0 or 1.
     */
    private void setItemLayer(Sprite obj) {
        switch (obj.eventIndex) {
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
                obj.mode = 2;
                break;
            default:
                obj.mode = 3;
        }

    }
}
