import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

abstract class GameScreen {
    static Fonts game;
    static Graphics graphics;
    byte mode;
    byte kind;
    int animFrame;
    Vector items;
    public static byte STATE_IDLE = 0;
    public static byte STATE_ACTIVE = 1;
    static Image[] images;
    public static boolean soundEnabled;
    static byte tier;
    public String caption;
    /**
     * This must equal players.length, since stopAllSounds loops this many times.
     */
    private static int playerCount = 12;
    private static Player[] players = new Player[12];
    /**
     * -1 means no sound is current.
     */
    public static int currentSound = -1;
    public static Actor[] units = new Actor[4];
    public static byte unitCount = 1;
    private static ListEntry enumerator;
    private short[][] sparks;
    private short[][] drops;

    public final void drawUnitStats() {
        if(SplashCanvas.verifyString17()) {
            ;
        } else {
            // The clip is reset to the full 176x220 screen, since sprite draws below narrow it to
            // one frame.
            graphics.setClip(0, 0, 176, 220);
            drawBackground();
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(16777215);
            graphics.setFont(Fonts.textFont);
            graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.partyIndex].wisdom], 20, 19, 0);
            graphics.setClip(71, 25, 10, 6);
            graphics.drawImage(images[7], 71, 25, 0);
            drawCenteredNumber(units[GameScreen2.partyIndex].defense, 87, 24, 0, images[32], graphics);
            graphics.setClip(17, 44, 46, 103);
            // The strip holds 46 px wide frames, and weaponLevel picks the frame shown through the
            // clip.
            graphics.drawImage(images[6], 17 - 46 * units[GameScreen2.partyIndex].weaponLevel, 44, 0);
            graphics.setClip(68, 44, 25, 104);
            graphics.drawImage(images[4], 68, 44, 0);
            graphics.setClip(93, 51, 57, 5);
            graphics.drawImage(images[30], 93, 51, 0);
            // Multiplying before dividing keeps the fraction from truncating to 0. For example, hp
            // 30 of maxHp 60 gives a clip 28 px wide. maxHp must be nonzero. The image is drawn 5
            // px higher so the filled row of the strip shows through the clip.
            graphics.setClip(93, 51, 57 * units[GameScreen2.partyIndex].hp / units[GameScreen2.partyIndex].maxHp, 5);
            graphics.drawImage(images[30], 93, 46, 0);
            graphics.setClip(93, 65, 57, 5);
            graphics.drawImage(images[30], 93, 65, 0);
            // Same bar as above, scaled by mp over maxMp; maxMp must be nonzero.
            graphics.setClip(93, 65, 57 * units[GameScreen2.partyIndex].mp / units[GameScreen2.partyIndex].maxMp, 5);
            graphics.drawImage(images[30], 93, 55, 0);
            drawNumber(units[GameScreen2.partyIndex].hp, 115, 44, 0, images[32], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].maxHp, 126, 44, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[5], 118, 44, 0);
            drawNumber(units[GameScreen2.partyIndex].mp, 115, 58, 0, images[32], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].maxMp, 126, 58, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[5], 118, 58, 0);
            drawCenteredNumber(units[GameScreen2.partyIndex].speed, 112, 73, 0, images[18], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].agility, 112, 86, 0, images[18], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].strength, 112, 99, 0, images[18], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].intellect, 112, 112, 0, images[18], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].vitality, 112, 125, 0, images[18], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].dexterity, 112, 138, 0, images[18], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[10], 24, 168, 0);
            graphics.setClip(79, 176, 74, 5);
            graphics.drawImage(images[3], 79, 176, 0);
            // The width scales by exp over gold, so gold must be nonzero.
            graphics.setClip(79, 176, 74 * units[GameScreen2.partyIndex].exp / units[GameScreen2.partyIndex].gold, 5);
            graphics.drawImage(images[3], 79, 171, 0);
            drawNumber(units[GameScreen2.partyIndex].exp, 111, 169, 0, images[32], graphics);
            drawCenteredNumber(units[GameScreen2.partyIndex].gold, 122, 169, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[5], 114, 169, 0);
        }
    }

    public final void drawSlotRows() {
        drawBackground();
        graphics.setClip(21, 19, 36, 14);
        // The tab strip holds 14 px tall frames selected by the cursor index.
        graphics.drawImage(images[29], 21, 19 - 14 * game.menu.selectedIndex, 0);

        for(int row = 0; row < 3; ++row) {
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(86, 128, 141);
            graphics.fillRect(18, 46 + row * 35, 142, 30);
            graphics.setColor(11, 19, 23);
            graphics.fillRect(19, 47 + row * 35, 140, 28);
            // The selected row is refilled in highlight colours over the same two rectangles.
            if(row == game.menu.selectedIndex) {
                graphics.setColor(10, 187, 255);
                graphics.fillRect(18, 46 + row * 35, 142, 30);
                graphics.setColor(0, 39, 56);
                graphics.fillRect(19, 47 + row * 35, 140, 28);
            }

            graphics.drawImage(images[43], 22, 50 + row * 35, 0);
            drawIconNumber(graphics, MainScene.slotStates[row], 73, 53 + row * 35);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[45], 73, 61 + row * 35, 0);
            graphics.drawImage(images[44], 101, 65 + row * 35, 0);
            graphics.drawImage(images[44], 121, 65 + row * 35, 0);
            // slot time is counted in ticks, 25 per second
            drawTimeDigits((int)(MainScene.slotTimes[row] / 25L % 60L), 140, 64 + row * 35, 1, images[32], graphics);
            // 1500 ticks is 25*60, one minute. For example, 4000 ticks gives 4000/1500 = 2
            // minutes, and the seconds field shows 160 % 60 = 40.
            drawTimeDigits((int)(MainScene.slotTimes[row] / 1500L % 60L), 120, 64 + row * 35, 1, images[32], graphics);
            // 90000 ticks is 60 minutes. Hours are not wrapped, so 100 hours or more gives three
            // digits.
            drawTimeDigits((int)(MainScene.slotTimes[row] / 90000L), 100, 64 + row * 35, 1, images[32], graphics);
        }

        graphics.setClip(0, 0, 176, 220);
        // The arrow bobs 1 px, alternating x between 9 and 8 every 3 frames.
        graphics.drawImage(images[33], 9 - game.frameCount / 3 % 2, 57 + 35 * game.menu.selectedIndex, 0);
        if(caption != null) {
            graphics.setColor(16777215);
            graphics.setFont(Fonts.textFont);
            graphics.drawString(caption, 20, 166, 0);
        }

    }

    // Draws a two-digit time field right-aligned at x, padding single digits with a leading zero.
    private static void drawTimeDigits(int value, int x, int y, int spacing, Image digits, Graphics g) {
        int digitWidth = digits.getWidth() / 10;
        int digitHeight = digits.getHeight();
        // Zero is frame 9 of the strip. Drawing the strip at x-7-10w puts that frame at x-7-w,
        // just left of the units digit. A value of 0 gets this zero plus the one below, showing
        // "00".
        if(value / 10 == 0) {
            g.setClip(x - 7 - digitWidth, y, digitWidth, digitHeight);
            g.drawImage(digits, x - 7 - digitWidth * 10, y, 20);
        }

        if(value == 0) {
            g.setClip(x - 7, y, digitWidth, digitHeight);
            g.drawImage(digits, x - 7 - digitWidth * 9, y, 20);
        } else {
            while(value > 0) {
                int digit = value % 10;
                value /= 10;
                x -= digitWidth + 1;
                g.setClip(x, y, digitWidth, digitHeight);
                if(digit != 0) {
                    g.drawImage(digits, x - (digit - 1) * digitWidth, y, 20);
                } else {
                    g.drawImage(digits, x - digitWidth * 9, y, 20);
                }
            }
        }
    }

    // Draws a number right-aligned at x; the digit strip holds 1..9 followed by 0.
    public static void drawNumber(int value, int x, int y, int spacing, Image digits, Graphics g) {
        int digitWidth = digits.getWidth() / 10;
        int digitHeight = digits.getHeight();
        if(value == 0) {
            g.setClip(x - 6, y, digitWidth, digitHeight);
            g.drawImage(digits, x - 6 - digitWidth * 9, y, 20);
        } else {
            // Negative values skip this loop and draw nothing.
            while(value > 0) {
                int digit = value % 10;
                value /= 10;
                // Digits are drawn lowest first, each stepping left by its width plus spacing.
                x -= digitWidth + spacing;
                g.setClip(x, y, digitWidth, digitHeight);
                if(digit != 0) {
                    g.drawImage(digits, x - (digit - 1) * digitWidth, y, 20);
                } else {
                    g.drawImage(digits, x - digitWidth * 9, y, 20);
                }
            }
        }
    }

    // Draws a number left-aligned at x.
    final void drawCenteredNumber(int value, int x, int y, int spacing, Image digits, Graphics g) {
        int digitWidth = digits.getWidth() / 10;
        int digitHeight = digits.getHeight();
        int digitCount = countDigits(value);
        if(value == 0) {
            g.setClip(x, y, digitWidth, digitHeight);
            g.drawImage(digits, x - digitWidth * 9, y, 0);
        } else {
            // With spacing 0 the first (lowest) digit starts at x + (n-1)*w, so an n-digit number
            // spans x to x+n*w. For example, 345 with w=5 puts the 5 at x+10, the 4 at x+5 and the
            // 3 at x.
            int drawX = x + (digitCount + spacing) * digitWidth;

            while(value > 0) {
                int digit = value % 10;
                value /= 10;
                drawX -= digitWidth + spacing;
                g.setClip(drawX, y, digitWidth, digitHeight);
                if(digit != 0) {
                    g.drawImage(digits, drawX - (digit - 1) * digitWidth, y, 20);
                } else {
                    g.drawImage(digits, drawX - digitWidth * 9, y, 20);
                }
            }

        }
    }

    private static int countDigits(int value) {
        int count;
        // Zero and negative values skip the loop and count as one digit.
        for(count = 0; value > 0; ++count) {
            value /= 10;
        }

        if(count == 0) {
            ++count;
        }

        return count;
    }

    private void drawIconNumber(Graphics g, int value, int x, int y) {
        g.setClip(x, y, 10, 6);
        g.drawImage(images[7], x, y, 0);
        drawCenteredNumber(value, x + 13, y - 1, 0, images[32], g);
    }

    public static void stopAllSounds() {
        try {
            for(int index = 0; index < playerCount; ++index) {
                // 400 is Player.STARTED. Any exception ends the loop, so later players keep
                // playing.
                if(players[index] != null && players[index].getState() == 400) {
                    players[index].stop();
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void playSound(int soundIndex, int loopCount) {
        if(soundEnabled) {
            stopAllSounds();
            // Closing and nulling the current player means replaying the same index builds a fresh
            // player.
            if(currentSound >= 0) {
                if(players[currentSound] != null) {
                    players[currentSound].close();
                }

                players[currentSound] = null;
                currentSound = -1;
            }

            try {
                // The player for this index is created on first use from "/sound/<index>.mid". An
                // index outside 0..11 throws inside the try and nothing plays.
                if(players[soundIndex] == null) {
                    players[soundIndex] = this.createPlayer(new StringBuffer("/sound/").append(soundIndex).append(".mid").toString(), "audio/midi");
                }

                // A null from createPlayer throws here and is swallowed, so currentSound stays -1
                // and nothing plays.
                players[soundIndex].realize();
                players[soundIndex].prefetch();
                currentSound = soundIndex;
                if(players[soundIndex] != null) {
                    players[soundIndex].setLoopCount(loopCount);
                    players[soundIndex].start();
                }
            } catch (Exception e) {
                ;
            }

        }
    }

    /**
     * Returns null if the stream cannot be turned into a player.
     */
    private Player createPlayer(String path, String contentType) {
        Class ownerClass = this.getClass();
        String resourcePath = path;
        Class resourceClass = ownerClass;
        InputStream stream = SplashCanvas.openResource(resourceClass, resourcePath);

        try {
            return Manager.createPlayer(stream, contentType);
        } catch (MediaException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the image cannot be read.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Levels not listed, such as negatives or those above 38, leave tier unchanged.
     */
    public static void setTier(int level) {
        switch(level) {
            case 0:
                tier = 1;
                break;
            case 1:
            case 2:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                tier = 5;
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
                tier = 2;
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                tier = 3;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                tier = 4;
        }

    }

    public static void clearScreen() {
        game.screenGraphics.setColor(0);
        // The clip is reset first so an earlier narrow clip cannot limit the black fill.
        game.screenGraphics.setClip(0, 0, 176, 220);
        game.screenGraphics.fillRect(0, 0, 176, 220);
    }

    public static void clearBackdrop() {
        game.screenGraphics.setColor(0);
        game.screenGraphics.setClip(0, 0, 176, 220);
        game.screenGraphics.fillRect(0, 0, 176, 220);
    }

    public final void drawSparkles() {
        int index;
        // Ten sparks are seeded once in map coordinates and drawn offset by the view.
        if(this.sparks == null) {
            this.sparks = new short[10][2];

            for(index = 0; index < 10; ++index) {
                this.sparks[index][1] = (short)Fonts.randomBetween(0, GameScreen2.mapView.bounds.height);
                this.sparks[index][0] = (short)Fonts.randomBetween(0, 176);
            }
        }

        for(index = 0; index < this.sparks.length; ++index) {
            // Only sparks past the left and top edges are skipped. Coordinates are shorts.
            if(this.sparks[index][0] + 12 > 0 && this.sparks[index][1] + 11 > 0) {
                graphics.setClip(this.sparks[index][0] - Player2.viewX, this.sparks[index][1] - Player2.viewY, 13, 13);
                // Frames are 13 px wide. Even sparks use frames 0-1 and odd ones frames 2-3,
                // toggling every 4 frames with a phase set by index.
                if(index % 2 == 0) {
                    graphics.drawImage(images[16], this.sparks[index][0] - (game.frameCount / 4 + index) % 2 * 13 - Player2.viewX, this.sparks[index][1] - Player2.viewY, 0);
                } else {
                    graphics.drawImage(images[16], this.sparks[index][0] - ((game.frameCount / 4 + index) % 2 + 2) * 13 - Player2.viewX, this.sparks[index][1] - Player2.viewY, 0);
                }
            }

            // index % 3 gives three rise speeds of 1, 3 and 5 px per frame.
            if(index % 3 == 0) {
                --this.sparks[index][1];
            } else if(index % 3 == 1) {
                this.sparks[index][1] -= 3;
            } else {
                this.sparks[index][1] -= 5;
            }

            // On even frames a spark respawns below the screen in the left half, and on odd frames
            // in the right half.
            if(this.sparks[index][1] < 0) {
                if(game.frameCount % 2 == 0) {
                    this.sparks[index][0] = (short)Fonts.randomBetween(0, 88);
                    this.sparks[index][1] = (short)Fonts.randomBetween(220, 230);
                } else {
                    this.sparks[index][0] = (short)Fonts.randomBetween(88, 176);
                    this.sparks[index][1] = (short)Fonts.randomBetween(220, 250);
                }
            }
        }

    }

    public final void drawDrops() {
        int index;
        if(this.drops == null) {
            this.drops = new short[20][2];

            for(index = 0; index < 20; ++index) {
                // Starting y is negative, so drops begin above the map. Adding y/2 to x shifts
                // each start back along the fall diagonal.
                this.drops[index][1] = (short)(-11 - Fonts.randomBetween(0, GameScreen2.mapView.bounds.height * 3 / 4));
                this.drops[index][0] = (short)(this.drops[index][1] / 2 + Fonts.randomBetween(GameScreen2.mapView.bounds.width / 2, GameScreen2.mapView.bounds.width));
            }
        }

        for(index = 0; index < this.drops.length; ++index) {
            if(this.drops[index][0] + 14 > 0 && this.drops[index][1] + 11 > 0) {
                graphics.setClip(this.drops[index][0] - Player2.viewX, this.drops[index][1] - Player2.viewY, 12, 11);
                // Four frames, each 12 px wide, with the phase offset by index so drops don't
                // animate in step.
                graphics.drawImage(images[0], this.drops[index][0] - (game.frameCount / 4 + index) % 4 * 12 - Player2.viewX, this.drops[index][1] - Player2.viewY, 0);
            }

            // Drops move 2 px down every frame and 2 px left every other frame, so on average 1 px
            // left per 2 px down.
            if(game.frameCount % 2 == 0) {
                this.drops[index][0] -= 2;
            }

            this.drops[index][1] += 2;
            if(this.drops[index][0] <= 0 || this.drops[index][1] > GameScreen2.mapView.bounds.height) {
                // On even frames a drop respawns along the top edge from width/4 to twice the
                // width. On odd frames it respawns 50 px past the right edge at a random height.
                if(game.frameCount % 2 == 0) {
                    this.drops[index][0] = (short)Fonts.randomBetween(GameScreen2.mapView.bounds.width / 4, GameScreen2.mapView.bounds.width << 1);
                    this.drops[index][1] = -11;
                } else {
                    this.drops[index][0] = (short)(GameScreen2.mapView.bounds.width + 50);
                    this.drops[index][1] = (short)Fonts.randomBetween(0, GameScreen2.mapView.bounds.height * 3 / 4);
                }
            }
        }

    }

    public static boolean allUnitsReady() {
        boolean ready = true;

        // Every one of the first unitCount units must have defense of 99 or more. With unitCount 0
        // the result is true.
        for(int index = 0; index < unitCount; ++index) {
            if(units[index].defense < 99) {
                ready = false;
            }
        }

        return ready;
    }
}
