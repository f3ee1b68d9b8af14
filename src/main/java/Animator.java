import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Plays the actions (frame sequences) of one .sprite file with frames cut from one image. The file
 * is big-endian: an unsigned byte action count, then for each action an unsigned byte frame count
 * (at least 1) and for each frame six shorts: x, y, width and height of the cell in the image, and
 * offsetX, offsetY where the cell's top-left corner is drawn relative to the Graphics origin.
 * Mirrored, the cell is flipped about origin x, so it lands at -offsetX - width. Actions and frames
 * out of range are clamped to the last one. A missing or short file leaves one action with one
 * frame covering the whole image at 0, 0.
 */
public final class Animator
{
    private Image image;
    // [action][frame] = { x, y, width, height, offsetX, offsetY }
    private short[][][] frames;
    private int action = 0;
    private int frame = 0;
    private boolean mirrored = false;

    public Animator(String spritePath, Image image)
    {
        this.image = image;
        frames = new short[][][] { { { 0, 0, (short)(image == null ? 0 : image.getWidth()), (short)(image == null ? 0 : image.getHeight()), 0, 0 } } };
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(SplashCanvas.openResource(getClass(), spritePath));
            short[][][] read = new short[dis.readUnsignedByte()][][];
            for(int a = 0; a < read.length; a++) {
                read[a] = new short[dis.readUnsignedByte()][6];
                if(read[a].length == 0) {
                    throw new IOException();
                }
                for(int f = 0; f < read[a].length; f++) {
                    for(int k = 0; k < 6; k++) {
                        read[a][f][k] = dis.readShort();
                    }
                }
            }
            dis.close();
            if(read.length > 0) {
                frames = read;
            }
        }
        catch(Exception exception) {
            if(dis != null) {
                try {
                    dis.close();
                }
                catch(Exception ignored) {
                }
            }
        }
    }

    /** Selects an action and restarts it at frame 0. */
    public final void setState(int action)
    {
        setPose(action);
        frame = 0;
    }

    /** Selects an action and keeps the frame index. */
    public final void setPose(int action)
    {
        this.action = Math.max(0, Math.min(action, frames.length - 1));
    }

    /** Sets the frame index within the current action. */
    public final void setDirection(int frame)
    {
        this.frame = frame;
    }

    /** Sets the frame index, as setDirection does; the effect overlays pass 0 to rewind. */
    public final void setFrame(int frame)
    {
        setDirection(frame);
    }

    /** Toggles the horizontal mirror; callers call it before and after drawing. */
    public final void flip()
    {
        mirrored = !mirrored;
    }

    /** Draws the current frame, clipped to its own cell whatever clip the caller left. */
    public final void draw(Graphics g)
    {
        short[] f = frames[action][clampedFrame()];
        int x = mirrored ? -f[4] - f[2] : f[4];
        g.setClip(x, f[5], f[2], f[3]);
        g.drawRegion(image, f[0], f[1], f[2], f[3], mirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, f[5], Graphics.TOP | Graphics.LEFT);
    }

    /** Steps one frame, wrapping to frame 0 after the last. */
    public final void advance()
    {
        frame = (clampedFrame() + 1) % frames[action].length;
    }

    private int clampedFrame()
    {
        return Math.max(0, Math.min(frame, frames[action].length - 1));
    }

    /** Frames in the current action, at least 1. */
    public final int getDuration()
    {
        return frames[action].length;
    }

    public final void restart()
    {
        frame = 0;
    }
}
