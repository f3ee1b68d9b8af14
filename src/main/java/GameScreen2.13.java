/*
 * Renders a party member's status panel and a three-slot menu with play times, drawing integer
 * values as glyphs clipped out of a digit strip image. It also animates snow and rain particles in
 * map coordinates, offset by GridPlayer's camera. All drawing goes through the shared static
 * graphics and the images2 table, and every full reset uses a 240 by 320 clip. Sound keeps a fixed
 * array of MIDI players indexed by sound number, each loaded on first use. currentSound remembers
 * the player last prepared, so the next playSound call can close it first.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Draws the unit status and slot menu screens, renders numbers from digit strips,
// plays and stops MIDI sounds and animates the weather particles.
abstract class GameScreen2 {
    static GameCanvas game;
    static Graphics graphics;
    byte mode;
    byte state = 0;
    public static byte CODE_17 = 10;
    public static byte CODE_18 = 11;
    public static byte CODE_19 = 12;
    public static byte CODE_20 = 13;
    public static byte CODE_21 = 14;
    public static byte CODE_22 = 15;
    public static byte CODE_23 = 16;
    /**
     * Shared image table read by fixed slot numbers; 32 and 18 are used as digit strips, and the
     * other slots hold panels, bars and particle frames.
     */
    static Image[] images2 = null;
    static long timer;
    /**
     * playSound does nothing at all unless this is true.
     */
    public static boolean dirty;
    static byte category;
    /**
     * Four-step offset cycle that sums to zero, so anything stepped through it ends each cycle
     * where it started.
     */
    public byte[] bobOffsets = {
        (byte)-1, 0, 1, 0};
    /**
     * When non-null, drawMenu prints it in white small font below the three slots.
     */
    public String message = null;
    public static int MAX_SOUNDS = 12;
    public static Player[] players;
    /**
     * Index of the player last prepared by playSound, or -1 when there is none.
     */
    public static int currentSound;
    public static Actor[] units;
    public static byte partySize;
    /**
     * Used by updateSnow as ten [x, y] flake positions in map pixels, created on its first call.
     */
    short[][] mapTiles;
    /**
     * Used by updateRain as twenty [x, y] drop positions in map pixels, created on its first call.
     */
    short[][] mapFlags;

    public void drawUnitStatus() {
        graphics.setClip(0, 0, 240, 320);
        drawFrame();
        graphics.setClip(52, 55, 49, 14);
        // images2[15] stacks 14-pixel rows, and raising it by 14 times evasion brings that row
        // into the clip; for example, evasion 2 draws at y 27, so image rows 28 to 41 show.
        graphics.drawImage(images2[15], 52, 55 - 14 * units[GameCanvas2.partyIndex].evasion, 0);
        graphics.setClip(103, 61, 10, 6);
        graphics.drawImage(images2[7], 103, 61, 0);
        drawNumberAligned(units[GameCanvas2.partyIndex].agility, 119, 60, 0, images2[32], graphics);
        graphics.setClip(49, 80, 46, 103);
        // Same technique sideways: images2[6] holds 46-pixel columns, and vitality picks the
        // column shown.
        graphics.drawImage(images2[6], 49 - 46 * ((Actor)units[GameCanvas2.partyIndex]).vitality, 80, 0);
        graphics.setClip(100, 80, 25, 104);
        graphics.drawImage(images2[4], 100, 80, 0);
        graphics.setClip(125, 87, 57, 5);
        graphics.drawImage(images2[30], 125, 87, 0);
        // The first draw puts the top 5-pixel band of images2[30] across the full 57 pixels. This
        // clip then narrows to the hp share, and drawing 5 pixels higher shows the image's second
        // band as the fill. For example, hp 30 of maxHp 60 gives width 28, and integer division
        // makes any hp below maxHp/57 show no fill.
        graphics.setClip(125, 87, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
        graphics.drawImage(images2[30], 125, 82, 0);
        graphics.setClip(125, 101, 57, 5);
        graphics.drawImage(images2[30], 125, 101, 0);
        // MP repeats the HP bar, but draws 10 pixels higher to show the strip's third band.
        graphics.setClip(125, 101, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
        graphics.drawImage(images2[30], 125, 91, 0);
        // The current value ends at x 147 and the maximum starts at 158, with images2[5] drawn at
        // 150 between them as a separator.
        drawNumberSmall(units[GameCanvas2.partyIndex].hp, 147, 80, 0, images2[32], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].maxHp, 158, 80, 0, images2[32], graphics);
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(images2[5], 150, 80, 0);
        drawNumberSmall(units[GameCanvas2.partyIndex].mp, 147, 94, 0, images2[32], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].maxMp, 158, 94, 0, images2[32], graphics);
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(images2[5], 150, 94, 0);
        // The six combat stats use strip images2[18], stacked 13 pixels apart.
        drawNumberAligned(units[GameCanvas2.partyIndex].attack, 144, 109, 0, images2[18], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].defense, 144, 122, 0, images2[18], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].magic, 144, 135, 0, images2[18], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].magicDefense, 144, 148, 0, images2[18], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].speed, 144, 161, 0, images2[18], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].accuracy, 144, 174, 0, images2[18], graphics);
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(images2[10], 56, 204, 0);
        graphics.setClip(111, 212, 74, 5);
        graphics.drawImage(images2[3], 111, 212, 0);
        // The experience bar is scaled by exp against gold, using the same two-band trick as the
        // HP bar.
        graphics.setClip(111, 212, 74 * ((Actor)units[GameCanvas2.partyIndex]).exp / units[GameCanvas2.partyIndex].gold, 5);
        graphics.drawImage(images2[3], 111, 207, 0);
        drawNumberSmall(((Actor)units[GameCanvas2.partyIndex]).exp, 143, 205, 0, images2[32], graphics);
        drawNumberAligned(units[GameCanvas2.partyIndex].gold, 154, 205, 0, images2[32], graphics);
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(images2[5], 146, 205, 0);
    }

    public void drawMenu() {
        drawFrame();
        graphics.setClip(53, 55, 36, 14);
        graphics.drawImage(images2[29], 53, 55 - 14 * game.world.selectedIndex4, 0);
        int slot = 0;

        while(true) {
            if (slot < 3) {
                graphics.setClip(0, 0, 240, 320);
                graphics.setColor(86, 128, 141);
                graphics.fillRect(50, 82 + 35 * slot, 142, 30);
                graphics.setColor(11, 19, 23);
                graphics.fillRect(51, 83 + 35 * slot, 140, 28);
                // The selected slot's box is painted again in brighter border and fill colours
                // over the default box.
                if (slot == game.world.selectedIndex4) {
                    graphics.setColor(10, 187, 255);
                    graphics.fillRect(50, 82 + 35 * slot, 142, 30);
                    graphics.setColor(0, 39, 56);
                    graphics.fillRect(51, 83 + 35 * slot, 140, 28);
                }

                graphics.drawImage(images2[43], 54, 86 + 35 * slot, 0);
                drawIconValue(graphics, MainScreen.slotStatus[slot], 105, 89 + 35 * slot);
                graphics.setClip(0, 0, 240, 320);
                graphics.drawImage(images2[45], 105, 97 + 35 * slot, 0);
                graphics.drawImage(images2[44], 133, 101 + 35 * slot, 0);
                graphics.drawImage(images2[44], 153, 101 + 35 * slot, 0);
                // slotTimes counts ticks, and the divisors 25, 1500 (60 times 25) and 90000 (60
                // times 1500) split it into seconds, minutes and hours. For example, 93775 ticks
                // gives 1 hour, 62 % 60 = 2 minutes and 3751 % 60 = 31 seconds.
                drawNumber((int)(MainScreen.slotTimes[slot] / 25L % 60L), 172, 100 + 35 * slot, 1, images2[32], graphics);
                drawNumber((int)(MainScreen.slotTimes[slot] / 1500L % 60L), 152, 100 + 35 * slot, 1, images2[32], graphics);
                drawNumber((int)(MainScreen.slotTimes[slot] / 90000L), 132, 100 + 35 * slot, 1, images2[32], graphics);
                ++slot;
                continue;
            }

            graphics.setClip(0, 0, 240, 320);
            // The cursor sits beside the selected slot, and its x alternates between 41 and 40
            // every three frames of game.frameCounter.
            graphics.drawImage(images2[33], 41 - game.frameCounter / 3 % 2, 93 + 35 * game.world.selectedIndex4, 0);
            if (message != null) {
                graphics.setColor(16777215);
                graphics.setFont(GameCanvas.smallFont);
                graphics.drawString(message, 52, 202, 0);
            }
            break;
        }

    }

    // The digit strip holds the glyphs 1 to 9 followed by 0; digits are drawn right to left.
    public void drawNumber(int value, int x, int y, int spacing, Image digitsImage, Graphics gfx) {
        // A glyph is a tenth of the strip's width. The strip is shifted left so the wanted glyph
        // falls inside a one-glyph clip: digit d sits at (d - 1) times the width, and zero at 9
        // times.
        int digitWidth = digitsImage.getWidth() / 10;
        int height = digitsImage.getHeight();
        int digitX;
        if (value / 10 == 0) {
            gfx.setClip(x - 7 - digitWidth, y, digitWidth, height);
            gfx.drawImage(digitsImage, x - 7 - 10 * digitWidth, y, 20);
        }

        // Zero is drawn on its own 7 pixels left of x, because the loop below stops as soon as
        // value is not positive.
        if (value == 0) {
            gfx.setClip(x - 7, y, digitWidth, height);
            gfx.drawImage(digitsImage, x - 7 - 9 * digitWidth, y, 20);
        } else {
            int count = 0;

            // The loop peels off the lowest digit each pass and steps left by a glyph width plus
            // spacing. For example, 305 with width 6, spacing 1 and x 100 draws 5 at 93, 0 at 86
            // and 3 at 79. Negative values draw nothing here.
            for(digitX = x; value > 0; ++count) {
                int digit = value % 10;
                value /= 10;
                digitX -= digitWidth + spacing;
                gfx.setClip(digitX, y, digitWidth, height);
                if (digit != 0) {
                    gfx.drawImage(digitsImage, digitX - (digit - 1) * digitWidth, y, 20);
                } else {
                    gfx.drawImage(digitsImage, digitX - 9 * digitWidth, y, 20);
                }
            }
        }

    }

    /**
     * Same right-to-left layout ending at x, but with no extra handling for single digits, and
     * zero is drawn 6 pixels left of x; being static, it needs no instance.
     */
    public static void drawNumberSmall(int value, int x, int y, int spacing, Image digitsImage, Graphics gfx) {
        int digitWidth = digitsImage.getWidth() / 10;
        int height = digitsImage.getHeight();
        int digitX;
        if (value == 0) {
            gfx.setClip(x - 6, y, digitWidth, height);
            gfx.drawImage(digitsImage, x - 6 - 9 * digitWidth, y, 20);
        } else {
            int count = 0;

            for(digitX = x; value > 0; ++count) {
                int digit = value % 10;
                value /= 10;
                digitX -= digitWidth + spacing;
                gfx.setClip(digitX, y, digitWidth, height);
                if (digit != 0) {
                    gfx.drawImage(digitsImage, digitX - (digit - 1) * digitWidth, y, 20);
                } else {
                    gfx.drawImage(digitsImage, digitX - 9 * digitWidth, y, 20);
                }
            }
        }

    }

    void drawNumberAligned(int value, int x, int y, int spacing, Image digitsImage, Graphics gfx) {
        int digitWidth = digitsImage.getWidth() / 10;
        int height = digitsImage.getHeight();
        // The digit count fixes where the rightmost glyph starts, so the number grows to the right
        // of x.
        int digits = this.countDigits(value);
        if (value == 0) {
            gfx.setClip(x, y, digitWidth, height);
            gfx.drawImage(digitsImage, x - 9 * digitWidth, y, 0);
        } else {
            // With spacing 0, the number occupies x to x + digits × width. For example, 245 with
            // width 6 starts at x + 18 and draws 5 at x + 12, 4 at x + 6 and 2 at x. With spacing
            // s, the leftmost glyph lands at x + s × width − digits × s.
            int digitX = x + (digits + spacing) * digitWidth;

            while (value > 0) {
                int digit = value % 10;
                value /= 10;
                digitX -= digitWidth + spacing;
                gfx.setClip(digitX, y, digitWidth, height);
                if (digit != 0) {
                    gfx.drawImage(digitsImage, digitX - (digit - 1) * digitWidth, y, 20);
                } else {
                    gfx.drawImage(digitsImage, digitX - 9 * digitWidth, y, 20);
                }
            }
        }

    }

    /**
     * Counts decimal digits, returning 1 for zero and for any negative value, since the loop never
     * runs for those.
     */
    private int countDigits(int value) {
        int count;
        for(count = 0; value > 0; ++count) {
            value /= 10;
        }

        if (count == 0) {
            ++count;
        }

        return count;
    }

    /**
     * Draws the 10 by 6 icon images2[7] at x, y, then the value from 13 pixels to the right and
     * one pixel higher, using strip images2[32].
     */
    public void drawIconValue(Graphics gfx, int value, int x, int y) {
        gfx.setClip(x, y, 10, 6);
        gfx.drawImage(images2[7], x, y, 0);
        this.drawNumberRight(value, x + 13, y - 1, 0, images2[32], gfx);
    }

    void drawNumberRight(int value, int x, int y, int spacing, Image digitsImage, Graphics gfx) {
        int digitWidth = digitsImage.getWidth() / 10;
        int height = digitsImage.getHeight();
        int digits = this.countDigits(value);
        if (value == 0) {
            gfx.setClip(x, y, digitWidth, height);
            gfx.drawImage(digitsImage, x - 9 * digitWidth, y, 0);
        } else {
            // Spacing is not added to the start, so with spacing s the leftmost glyph lands at x −
            // digits × s; with spacing 0 the layout matches drawNumberAligned.
            int digitX = x + digits * digitWidth;

            while (value > 0) {
                int digit = value % 10;
                value /= 10;
                digitX -= digitWidth + spacing;
                gfx.setClip(digitX, y, digitWidth, height);
                if (digit != 0) {
                    gfx.drawImage(digitsImage, digitX - (digit - 1) * digitWidth, y, 20);
                } else {
                    gfx.drawImage(digitsImage, digitX - 9 * digitWidth, y, 20);
                }
            }
        }

    }

    /**
     * Stops only players that are playing, leaving them loaded. Any exception ends the loop
     * silently, so later players are left as they are.
     */
    public void stopAllSounds() {
        try {
            for(int index = 0; index < MAX_SOUNDS; ++index) {
                // 400 is Player.STARTED
                if (players[index] != null && players[index].getState() == 400) {
                    players[index].stop();
                }
            }
        } catch (Exception e) {
        }

    }

    public void playSound(int index, int loopCount) {
        if (dirty) {
            this.stopAllSounds();
            // Only the previous current player is closed and cleared. Other loaded entries stay
            // cached, and replaying the same index closes it and loads it afresh.
            if (currentSound >= 0) {
                if (players[currentSound] != null) {
                    players[currentSound].close();
                }

                players[currentSound] = null;
                currentSound = -1;
            }

            try {
                // Players are created only when first needed.
                if (players[index] == null) {
                    this.loadSound(index);
                }

                // realize and prefetch bring the player to its prefetched state before start. If
                // loading returned null, the call throws, the catch swallows it, and currentSound
                // stays -1.
                players[index].realize();
                players[index].prefetch();
                currentSound = index;
                if (players[index] != null) {
                    // setLoopCount follows the Mobile Media API, where -1 repeats indefinitely and
                    // a positive count sets the number of plays.
                    players[index].setLoopCount(loopCount);
                    players[index].start();
                }
            } catch (Exception e) {
            }

        }
    }

    private void loadSound(int index) {
        StringBuffer buffer = new StringBuffer();
        // For example, index 3 gives the resource path "/sound/3.mid".
        buffer.append("/sound/").append(index);
        buffer.append(".mid");
        String path = buffer.toString();
        players[index] = this.createPlayer(path, "audio/midi");
    }

    private Player createPlayer(String path, String contentType) {
        // When SplashCanvas.isLicenseValidB() returns true, no stream is opened and null is
        // returned.
        if (SplashCanvas.isLicenseValidB()) {
            return null;
        } else {
            Class owner = this.getClass();
            InputStream stream = SplashCanvas.openResource(owner, path);

            try {
                // On success the stream is handed to the Player and not closed here. Either
                // exception falls through to close it and return null.
                return Manager.createPlayer(stream, contentType);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (MediaException e) {
                e.printStackTrace();
            }

            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }

            return null;
        }
    }

    /**
     * Returns null when the resource cannot be read, so callers must check the result.
     */
    public Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Maps an event code to a category from 1 to 5. 0 gives 1; 1, 2 and 25 to 30 give 5; 3 to 12
     * and 31 to 38 give 2; 13 to 18 give 3; 19 to 24 give 4. Case 0 falls through into default's
     * break, and any other code leaves category unchanged.
     */
    public void setCategory(int code) {
        switch(code) {
        case 0:
            category = 1;
        default:
            break;
        case 1:
        case 2:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
            category = 5;
            break;
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
            category = 2;
            break;
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
            category = 3;
            break;
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
            category = 4;
        }

    }

    /**
     * Resets the clip to the whole 240 by 320 screen before filling it with black, so an earlier
     * narrow clip cannot limit the fill.
     */
    public void clearScreen() {
        game.graphics.setColor(0);
        game.graphics.setClip(0, 0, 240, 320);
        game.graphics.fillRect(0, 0, 240, 320);
    }

    /**
     * Does exactly the same black fill as clearScreen.
     */
    public void clearBackground() {
        game.graphics.setColor(0);
        game.graphics.setClip(0, 0, 240, 320);
        game.graphics.fillRect(0, 0, 240, 320);
    }

    public void updateSnow() {
        int index;
        // Flakes start at a random x across the 240-pixel width and a random y within the map's
        // pixel height.
        if (this.mapTiles == null) {
            this.mapTiles = new short[10][2];

            for(index = 0; index < 10; ++index) {
                this.mapTiles[index][1] = (short)GameCanvas.randomInt(0, GameCanvas2.world.map.pixelHeight);
                this.mapTiles[index][0] = (short)GameCanvas.randomInt(0, 240);
            }
        }

        for(index = 0; index < this.mapTiles.length; ++index) {
            // A flake is drawn only when it is not entirely off the left or top edge of the map;
            // its 13 by 13 clip is placed in screen space by subtracting the camera.
            if (this.mapTiles[index][0] + 12 > 0 && this.mapTiles[index][1] + 11 > 0) {
                graphics.setClip(this.mapTiles[index][0] - GridPlayer.cameraX, this.mapTiles[index][1] - GridPlayer.cameraY, 13, 13);
                // images2[16] holds four 13-pixel frames: even flakes alternate frames 0 and 1,
                // and odd flakes frames 2 and 3. Each switches every 4 frames, offset by index so
                // neighbours are out of step.
                if (index % 2 == 0) {
                    graphics.drawImage(images2[16], this.mapTiles[index][0] - (game.frameCounter / 4 + index) % 2 * 13 - GridPlayer.cameraX, this.mapTiles[index][1] - GridPlayer.cameraY, 0);
                } else {
                    graphics.drawImage(images2[16], this.mapTiles[index][0] - ((game.frameCounter / 4 + index) % 2 + 2) * 13 - GridPlayer.cameraX, this.mapTiles[index][1] - GridPlayer.cameraY, 0);
                }
            }

            // Flakes move up by 1, 3 or 5 pixels per call according to index % 3, giving three
            // speeds.
            if (index % 3 == 0) {
                --this.mapTiles[index][1];
            } else if (index % 3 == 1) {
                this.mapTiles[index][1] -= 3;
            } else {
                this.mapTiles[index][1] -= 5;
            }

            if (this.mapTiles[index][1] < 0) {
                // Flakes that pass the top reappear just below the bottom of the map, in the left
                // or right half depending on frame parity.
                if (game.frameCounter % 2 == 0) {
                    this.mapTiles[index][0] = (short)GameCanvas.randomInt(0, 120);
                    this.mapTiles[index][1] = (short)GameCanvas.randomInt(GameCanvas2.world.map.pixelHeight, GameCanvas2.world.map.pixelHeight + 10);
                } else {
                    this.mapTiles[index][0] = (short)GameCanvas.randomInt(120, 240);
                    this.mapTiles[index][1] = (short)GameCanvas.randomInt(GameCanvas2.world.map.pixelHeight, GameCanvas2.world.map.pixelHeight + 30);
                }
            }
        }

    }

    public void updateRain() {
        int index;
        // Each drop starts above the map at y between -11 and -11 minus three quarters of the
        // height. Its x is shifted by y/2, so drops that start higher also start further left,
        // within the right half of the map width.
        if (this.mapFlags == null) {
            this.mapFlags = new short[20][2];

            for(index = 0; index < 20; ++index) {
                this.mapFlags[index][1] = (short)(-11 - GameCanvas.randomInt(0, GameCanvas2.world.map.pixelHeight * 3 / 4));
                this.mapFlags[index][0] = (short)(this.mapFlags[index][1] / 2 + GameCanvas.randomInt(GameCanvas2.world.map.pixelWidth / 2, GameCanvas2.world.map.pixelWidth));
            }
        }

        for(index = 0; index < this.mapFlags.length; ++index) {
            if (this.mapFlags[index][0] + 14 > 0 && this.mapFlags[index][1] + 11 > 0) {
                graphics.setClip(this.mapFlags[index][0] - GridPlayer.cameraX, this.mapFlags[index][1] - GridPlayer.cameraY, 12, 11);
                // images2[0] holds four 12-pixel frames, cycled every 4 frames and offset by
                // index.
                graphics.drawImage(images2[0], this.mapFlags[index][0] - (game.frameCounter / 4 + index) % 4 * 12 - GridPlayer.cameraX, this.mapFlags[index][1] - GridPlayer.cameraY, 0);
            }

            // y grows by 2 each call and x drops by 2 only on even frames, giving a slant of one
            // pixel left per two down.
            if (game.frameCounter % 2 == 0) {
                this.mapFlags[index][0] -= 2;
            }

            this.mapFlags[index][1] += 2;
            // A drop that reaches the left edge or passes the bottom restarts, on even frames just
            // above the top at a random x from a quarter to twice the map width. On odd frames it
            // restarts 50 pixels past the right edge at a random height in the top three quarters.
            if (this.mapFlags[index][0] <= 0 || this.mapFlags[index][1] > GameCanvas2.world.map.pixelHeight) {
                if (game.frameCounter % 2 == 0) {
                    this.mapFlags[index][0] = (short)GameCanvas.randomInt(GameCanvas2.world.map.pixelWidth / 4, GameCanvas2.world.map.pixelWidth * 2);
                    this.mapFlags[index][1] = -11;
                } else {
                    this.mapFlags[index][0] = (short)(GameCanvas2.world.map.pixelWidth + 50);
                    this.mapFlags[index][1] = (short)GameCanvas.randomInt(0, GameCanvas2.world.map.pixelHeight * 3 / 4);
                }
            }
        }

    }

    /**
     * Returns true only when every party member up to partySize has agility of at least 99, and
     * returns true when partySize is 0.
     */
    public boolean allUnitsFull() {
        boolean full = true;

        for(int index = 0; index < partySize; ++index) {
            if (units[index].agility < 99) {
                full &= false;
            }
        }

        return full;
    }

    static {
        // There are twelve sound slots with none current, and four party slots with a starting
        // party size of 1.
        players = new Player[MAX_SOUNDS];
        currentSound = -1;
        units = new Actor[4];
        partySize = 1;
    }
}
