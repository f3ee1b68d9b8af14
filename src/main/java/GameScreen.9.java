import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base for screens that draw with the shared static Graphics and images. slideIn, slideOut and
 * drawItemGrid each draw one frame per call and use animFrame as the step counter, so animFrame
 * must be 0 when a transition starts.
 */
abstract class GameScreen {
    static Game game;
    static Graphics graphics;
    byte stopAllSounds;
    int animFrame;
    static Image[] images = null;
    public String caption;
    public byte tabIndex;
    public short selectedIndex;
    int scrollOffset;

    /**
     * Slides the save-slot panel in from the right over ten calls; the eleventh call resets
     * animFrame and calls finishTransition. Only i of 0 or 1 does anything; any other value draws
     * nothing and leaves animFrame unchanged.
     */
    public final void slideIn(final byte i) {
        switch (i) {
            case 0:
            case 1: {
                this.animFrame++;
                if (this.animFrame < 11) {
                    // The x offset 176 * (10 - animFrame) / 10 runs 158, 140, ... 0 for frames 1
                    // to 10; frame 3 gives 176 * 7 / 10 = 123 after truncation.
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10), 0, 176, 208);
                    this.graphics.drawImage(GameScreen.images[19], 0 + (176 * (10 - this.animFrame) / 10), 0, 0);
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 21, 19, 36, 14);
                    // The label strip has one 14-pixel row per slot; shifting it up by 14 *
                    // selected inside the 14-pixel clip shows only the row for the selected slot.
                    this.graphics.drawImage(GameScreen.images[29], 0 + (176 * (10 - this.animFrame) / 10) + 21, 19 - (14 * this.game.screen.selected), 0);
                    for (int j = 0; j < 3; ++j) {
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.setColor(86, 128, 141);
                        // Each slot box is a 142x30 border fill with a 140x28 inner fill one pixel
                        // in; slots are 35 pixels apart starting at y 46.
                        this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 18, 46 + j * 35, 142, 30);
                        this.graphics.setColor(11, 19, 23);
                        this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 19, 47 + j * 35, 140, 28);
                        // The selected slot repaints the same two rectangles in highlight colours
                        // over the normal ones.
                        if (j == this.game.screen.selected) {
                            this.graphics.setColor(10, 187, 255);
                            this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 18, 46 + j * 35, 142, 30);
                            this.graphics.setColor(0, 39, 56);
                            this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 19, 47 + j * 35, 140, 28);
                        }
                        this.graphics.drawImage(GameScreen.images[43], 0 + (176 * (10 - this.animFrame) / 10) + 22, 50 + j * 35, 0);
                        drawIconNumber(this.graphics, MainScene.slotStates[j], 0 + (176 * (10 - this.animFrame) / 10) + 73, 53 + j * 35);
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.drawImage(GameScreen.images[45], 0 + (176 * (10 - this.animFrame) / 10) + 73, 61 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 0 + (176 * (10 - this.animFrame) / 10) + 101, 65 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 0 + (176 * (10 - this.animFrame) / 10) + 121, 65 + j * 35, 0);
                        // slot times count frames at 25 per second: seconds, minutes, hours
                        GameScreen.drawTimeDigits((int) (MainScene.slotTimes[j] / 25L % 60L), 0 + (176 * (10 - this.animFrame) / 10) + 140, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        // 1500 frames per minute and 90000 per hour; hours are not wrapped. For
                        // 100000 frames this draws 1 hour, 6 minutes, 40 seconds.
                        GameScreen.drawTimeDigits((int) (MainScene.slotTimes[j] / 1500L % 60L), 0 + (176 * (10 - this.animFrame) / 10) + 120, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        GameScreen.drawTimeDigits((int) (MainScene.slotTimes[j] / 90000L), 0 + (176 * (10 - this.animFrame) / 10) + 100, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                    }
                    this.graphics.setClip(0, 0, 176, 220);
                    // The cursor x moves back by 1 pixel on alternate spans of three swayTimer
                    // ticks, and its y of 57 + 35 * selected keeps it on the row of the selected
                    // slot.
                    this.graphics.drawImage(GameScreen.images[33], 0 + (176 * (10 - this.animFrame) / 10) + 9 - this.game.swayTimer / 3 % 2, 57 + 35 * this.game.screen.selected, 0);
                    if (this.caption != null) {
                        this.graphics.setColor(16777215);
                        this.graphics.setFont(Game.small);
                        this.graphics.drawString(this.caption, 0 + (176 * (10 - this.animFrame) / 10) + 20, 166, 0);
                        break;
                    }
                    break;
                } else {
                    // Reset before finishing so the next transition starts from frame 0. Only
                    // menuIndex 0 or 1 changes stopAllSounds; other values keep its previous
                    // value.
                    this.animFrame = 0;
                    switch (MainMenu.menuIndex) {
                        case 0: {
                            this.stopAllSounds = 7;
                            break;
                        }
                        case 1: {
                            this.stopAllSounds = 8;
                            break;
                        }
                    }
                    this.finishTransition();
                    break;
                }
            }
        }
    }

    /**
     * Mirror of slideIn: the panel moves out to the right, its offset 176 - 176 * (10 - animFrame)
     * / 10 going 18, 36, ... 176 for frames 1 to 10. On the eleventh call the selection goes back
     * to slot 0 and stopAllSounds becomes 31.
     */
    public final void slideOut(final byte i) {
        switch (i) {
            case 0:
            case 1: {
                this.animFrame++;
                if (this.animFrame < 11) {
                    this.graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                    this.graphics.drawImage(GameScreen.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                    this.graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 19, 36, 14);
                    this.graphics.drawImage(GameScreen.images[29], 176 - 176 * (10 - this.animFrame) / 10 + 21, 19 - (14 * this.game.screen.selected), 0);
                    for (int j = 0; j < 3; ++j) {
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.setColor(86, 128, 141);
                        this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 18, 46 + j * 35, 142, 30);
                        this.graphics.setColor(11, 19, 23);
                        this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 19, 47 + j * 35, 140, 28);
                        if (j == this.game.screen.selected) {
                            this.graphics.setColor(10, 187, 255);
                            this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 18, 46 + j * 35, 142, 30);
                            this.graphics.setColor(0, 39, 56);
                            this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 19, 47 + j * 35, 140, 28);
                        }
                        this.graphics.drawImage(GameScreen.images[43], 176 - 176 * (10 - this.animFrame) / 10 + 22, 50 + j * 35, 0);
                        drawIconNumber(this.graphics, MainScene.slotStates[j], 176 - 176 * (10 - this.animFrame) / 10 + 73, 53 + j * 35);
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.drawImage(GameScreen.images[45], 176 - 176 * (10 - this.animFrame) / 10 + 73, 61 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 176 - 176 * (10 - this.animFrame) / 10 + 101, 65 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 176 - 176 * (10 - this.animFrame) / 10 + 121, 65 + j * 35, 0);
                        GameScreen.drawTimeDigits((int) (MainScene.slotTimes[j] / 25L % 60L), 176 - 176 * (10 - this.animFrame) / 10 + 140, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        GameScreen.drawTimeDigits((int) (MainScene.slotTimes[j] / 1500L % 60L), 176 - 176 * (10 - this.animFrame) / 10 + 120, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        GameScreen.drawTimeDigits((int) (MainScene.slotTimes[j] / 90000L), 176 - 176 * (10 - this.animFrame) / 10 + 100, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                    }
                    this.graphics.setClip(0, 0, 176, 220);
                    this.graphics.drawImage(GameScreen.images[33], 176 - 176 * (10 - this.animFrame) / 10 + 9 - this.game.swayTimer / 3 % 2, 57 + 35 * this.game.screen.selected, 0);
                    if (this.caption != null) {
                        this.graphics.setColor(16777215);
                        this.graphics.setFont(Game.small);
                        this.graphics.drawString(this.caption, 176 - 176 * (10 - this.animFrame) / 10 + 20, 166, 0);
                        break;
                    }
                    break;
                } else {
                    this.animFrame = 0;
                    switch (MainMenu.menuIndex) {
                        case 0: {
                            MainMenu.menuIndex = 0;
                            break;
                        }
                        case 1: {
                            MainMenu.menuIndex = 1;
                            break;
                        }
                    }
                    this.game.screen.selected = 0;
                    this.stopAllSounds = 31;
                    break;
                }
            }
        }
    }

    /**
     * Slides the item grid in from the right with the same ten-frame offset as slideIn, then
     * resets animFrame and calls drawInventory. The grid shows 4 rows of 6 cells from items2,
     * whose elements must be ListEntry.
     */
    public final void drawItemGrid() {
        ++this.animFrame;
        if (this.animFrame < 11) {
            this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10), 0, 176, 208);
            this.graphics.drawImage(GameScreen.images[19], 0 + (176 * (10 - this.animFrame) / 10), 0, 0);
            this.graphics.setClip(0, 0, 176, 220);
            this.graphics.drawImage(GameScreen.images[42], 0 + (176 * (10 - this.animFrame) / 10) + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, 0 + (176 * (10 - this.animFrame) / 10) + 102 + 11, 8, 0, GameScreen.images[32], this.graphics);
            // Five tabs 27 pixels apart. The tab strip has 14-pixel rows, rows 0 to 4 for the
            // active tab and rows 5 to 9 for inactive ones, so tab i shows row i or row i + 5.
            for (int i = 0; i < 5; ++i) {
                this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 27, 19, 24, 14);
                if (i == this.tabIndex) {
                    this.graphics.drawImage(GameScreen.images[20], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 27, 19 - i * 14, 0);
                } else {
                    this.graphics.drawImage(GameScreen.images[20], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 27, 19 - (i + 5) * 14, 0);
                }
            }
            for (int i = 0; i < 6; ++i) {
                // While selectedIndex is under 24, the first four rows (items 0 to 23) are shown
                // without scrolling.
                if (this.selectedIndex < 24) {
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 19, 19);
                    if (i != 0) {
                        // Cell backgrounds come from a 19-pixel-wide strip. Drawing it 19 pixels
                        // further left inside the cell clip shows the second frame, which is used
                        // for the highlighted cell.
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 0);
                    } else if (GameScreen.items2.size() == 0) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 51, 0);
                    }
                    if (i < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i);
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 54, 13, 13);
                        // The icon strip has 13-pixel columns; iconColumn selects which column
                        // appears through the 13x13 clip.
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 54, 0);
                        // Counts are drawn only when selectedIndex is non-zero.
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 61, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 19, 19);
                    if (i + 6 != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 75, 0);
                    }
                    if (i + 6 < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6);
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 78, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 78, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 85, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 19, 19);
                    if (i + 12 != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 99, 0);
                    }
                    if (i + 12 < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 12);
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 102, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 102, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 109, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 19, 19);
                    if (i + 18 != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 123, 0);
                    }
                    if (i + 18 < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 18);
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 126, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 126, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 133, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                } else {
                    // Past the first four rows the view scrolls so the selected row is the bottom
                    // one, and the top row starts at item 6 * (selectedIndex / 6 - 3). For
                    // selectedIndex 27 the rows hold items 6 to 29, and 27 sits in the last row.
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6 - 3) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 51, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6 - 3) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 3));
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 54, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 54, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 61, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6 - 2) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 75, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6 - 2) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 2));
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 78, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 78, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 85, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6 - 1) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 99, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6 - 1) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 1));
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 102, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 102, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 109, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 123, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6));
                        final Item item = SplashCanvas.items[entry.itemIndex];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 126, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconColumn * 13, 126, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 133, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                }
            }
            // Scrollbar: a black 4x102 track at y 45 with a 2-pixel-wide thumb moving within a
            // 98-pixel run that starts at y 47.
            this.graphics.setClip(0, 0, 176, 220);
            this.graphics.setColor(0);
            this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 176 - 21, 45, 4, 102);
            this.graphics.setColor(86, 128, 141);
            if (24 < GameScreen.items2.size()) {
                // i counts rows beyond the visible four, rounded up. The thumb height is 392 /
                // rows (98 * 4 / rows), and j is the travel left for it. With 30 items there are 5
                // rows, a thumb of 78, j of 20 and i of 1, so scrollOffset 1 puts the thumb at y
                // 67. scrollOffset must stay in 0..i to keep the thumb inside the track.
                final int i = (GameScreen.items2.size() - 24 + 5) / 6;
                final int j = 98 - 392 / ((GameScreen.items2.size() + 5) / 6);
                this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 176 - 20, 47 + this.scrollOffset * j / i, 2, 392 / ((GameScreen.items2.size() + 5) / 6));
            } else {
                // Up to 24 items everything fits, so the thumb fills the whole track.
                this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 176 - 20, 47, 2, 98);
            }
        } else {
            this.animFrame = 0;
            // stopAllSounds depends on selectedIndex, so it has to be set before selectedIndex is
            // cleared below.
            if (this.selectedIndex == 0) {
                this.stopAllSounds = 64;
            } else {
                this.stopAllSounds = 28;
            }
            this.selectedIndex = 0;
            this.drawInventory();
        }
    }

    /**
     * Shared by all screens. drawItemGrid casts every element to ListEntry and uses its itemIndex
     * to index SplashCanvas.items.
     */
    public static Vector items2 = new Vector();
    private static Enumeration enumerator;
    private static ListEntry focusedItem;
    private short[][] drops;
}
