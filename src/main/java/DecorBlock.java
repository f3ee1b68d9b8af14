/*
 * Draws one decoration block built from several image parts, using the static tables that
 * MapLoader fills from a map file. draw walks the block's row in partIndices, which holds (partId,
 * offsetX, offsetY) triples. For each part it looks up the image, anchor and size in partInfo,
 * then paints the part if it is visible from Player2's view origin.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class DecorBlock {
    public static Image[] images;
    public static short[][] partInfo;
    public static short[][] partIndices;
    int blockIndex;
    int tileX;
    int tileY;
    /**
     * These fields are overwritten for each part during draw.
     */
    int partId;
    int partOffsetX;
    int partOffsetY;
    int imageIndex;
    int anchorX;
    int anchorY;
    int partWidth;
    int partHeight;
    int screenX;
    int screenY;

    DecorBlock(short blockIndex, int tileX, int tileY) {
        this.tileX = tileX;
        this.tileY = tileY;
        this.blockIndex = blockIndex;
    }

    public void draw(Graphics graphics) {
        for(int i = 0; i < partIndices[this.blockIndex].length / 3; ++i) {
            this.partId = partIndices[this.blockIndex][i * 3];
            this.partOffsetX = partIndices[this.blockIndex][i * 3 + 1];
            this.partOffsetY = partIndices[this.blockIndex][i * 3 + 2];
            this.imageIndex = partInfo[this.partId][0];
            this.anchorX = partInfo[this.partId][1];
            this.anchorY = partInfo[this.partId][2];
            this.partWidth = partInfo[this.partId][3];
            this.partHeight = partInfo[this.partId][4];
            // The part is centred on its 24-pixel tile (+12 is half a tile), then shifted by its
            // offset; for example, tileX 3, width 40 and offset 0 give 72 - 20 + 0 + 12 = 64.
            this.screenX = this.tileX * 24 - this.partWidth / 2 + this.partOffsetX + 12;
            this.screenY = this.tileY * 24 - this.partHeight / 2 + this.partOffsetY + 12;
            // only draw parts that overlap the 176x220 view
            if (this.screenX > Player2.viewX - this.partWidth && this.screenX < Player2.viewX + 176 && this.screenY > Player2.viewY - this.partHeight && this.screenY < Player2.viewY + 220) {
                // Clipping to the part's rectangle and shifting the image by the anchor shows only
                // the width-by-height area at (anchorX, anchorY) of a larger image.
                graphics.setClip(this.screenX - Player2.viewX, this.screenY - Player2.viewY, this.partWidth, this.partHeight);
                graphics.drawImage(images[this.imageIndex], this.screenX - this.anchorX - Player2.viewX, this.screenY - this.anchorY - Player2.viewY, 0);
            }
        }

    }
}
