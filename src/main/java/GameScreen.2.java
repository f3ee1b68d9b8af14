import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// -----------------------------------------------------------------------------
// GameScreen
//
// Abstract base class for the game's screens. Holds the shared drawing state
// and the common menu, dialog and panel drawing routines.
// -----------------------------------------------------------------------------
abstract class GameScreen {

    // -------------------------------------------------------------------------
    // Static rendering context shared by every GameScreen subclass.
    // -------------------------------------------------------------------------

    /** Reference to the root game canvas. */
    static Fonts game;

    /** Graphics context used for drawing. */
    static Graphics graphics;

    // -------------------------------------------------------------------------
    // Per-screen state fields
    // -------------------------------------------------------------------------

    /** Screen state, set when the menu bar animation finishes. */
    byte stopAllSounds;

    /** Frame counter of the menu bar slide animation. */
    int animFrame;

    /** Index of the cursor image in cursorImages. */
    public static byte cursorFrame = 5;

    /** Menu bar and cursor images. */
    static Image[] cursorImages = null;

    /** Interface images. */
    static Image[] images = null;

    /** Caption text taken from the quest text table. */
    public String caption;

    /** Index of the highlighted entry. */
    public short selectedIndex;

    /** Party member shown on the equipment screen. */
    public static Actor currentHero;

    /** Party members. */
    public static Actor[] units = new Actor[4];

    /** Entries counted per slot on the unit details screen. */
    public static Vector items2 = new Vector<>();

    private static Enumeration enumeration;

    /**
     * Sets the caption from the quest text table; a negative index clears it.
     */
    public final void setLabel(int n) {
        if (n < 0) { this.caption = null; return; }
        this.caption = SplashCanvas.questTexts[n];
    }

    /**
     * Draws the five-entry menu with the selected row highlighted and
     * unlocked entries marked.
     */
    public final void drawItemList() {
        drawBackground();
        // Title strip
        graphics.setClip(18, 20, 49, 13);
        graphics.drawImage(images[52], 18, 20, 0);
        for (int i = 0; i < 5; i++) {
            graphics.setClip(0, 0, 176, 220);
            if (i == selectedIndex) {
                graphics.setColor(86, 128, 144);
                graphics.fillRoundRect(20, 43 + i * 15, 136, 15, 8, 8);
			    // cursorTick / 3 % 2 groups ticks in threes and alternates between 0 and 1, so the
			    // arrow bobs between x 3 (ticks 0 to 2) and x 2 (ticks 3 to 5).
			    graphics.drawImage(images[33], 3 - game.cursorTick / 3 % 2, 45 + i * 15, 0);
            }
            // entry label
            graphics.setClip(63, 44 + i * 15, 49, 13);

            // images[52] is made of 13px rows, with row 0 as the title. Shifting the image up by
            // (i + 1) × 13 shows row i + 1; for example, entry 2 is drawn at y 44 + 30 - 39 = 35,
            // so image rows 39 to 51 fall inside the clip.
            graphics.drawImage(images[52], 63, 44 + i * 15 - (i+1) * 13, 0);
            // Entry 0 never shows the marker, even when its flag is set.
            if (i > 0 && GameScreen2.flagsUnlocked[i]) {
                // unlocked marker
                graphics.setClip(128, 44 + i * 15, 13, 13);
                graphics.drawImage(images[53], 128, 44 + i * 15, 0);
            }
        }
    }

    /**
     * Draws a full-screen text page for the given entry, or text page 10 if that
     * entry is already unlocked, with the soft-key labels "确定" and "返回".
     */
    public static void drawMessage(byte stringIndex) {
        graphics.setClip(0, 0, 176, 220); 
        graphics.setColor(0); graphics.fillRect(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        // An unlocked entry shows page 10 with only the back label; the confirm label is drawn
        // only for an entry that is still locked.
        if (GameScreen2.flagsUnlocked[stringIndex]) {
            // Lines are charSize + 1 apart and the block is centred vertically; for example, four
            // lines with charSize 12 start at (220 - 52) / 2 = 84. Anchor 17 is TOP | HCENTER
            // around x 88.
            for (int l = 0; l < SplashCanvas.smsMessages[10].length; l++)
                graphics.drawString(SplashCanvas.smsMessages[10][l], 88, (220 - SplashCanvas.smsMessages[10].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
        } else {
            for (int l = 0; l < SplashCanvas.smsMessages[stringIndex].length; l++)
                graphics.drawString(SplashCanvas.smsMessages[stringIndex][l], 88, (220 - SplashCanvas.smsMessages[stringIndex].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
            graphics.drawString("\u786e\u5b9a", SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
        }
        // The back label starts 3 × charSize from the right edge, which leaves a margin of one
        // charSize after its two characters when each glyph is charSize wide.
        graphics.drawString("\u8fd4\u56de", 176 - 3 * SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
    }

    /**
     * Draws full-screen text page 7.
     */
    public static void drawTitle() {
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0, 0, 176, 220);
        graphics.setColor(0xFFFFFF);
        graphics.setFont(Fonts.font);
        for (int l = 0; l < SplashCanvas.smsMessages[7].length; l++)
            graphics.drawString(SplashCanvas.smsMessages[7][l], 88, (220 - SplashCanvas.smsMessages[7].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
    }

    /**
     * Draws text page 8 with a "返回" label once sending has succeeded; otherwise
     * text page 9, with lines 1 and 2 showing the counters for the selected entry,
     * and the "确定" / "返回" labels.
     */
    public final void drawOptions() {
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        if (GameScreen2.sendSucceeded) {
            for (int l = 0; l < SplashCanvas.smsMessages[8].length; l++)
                graphics.drawString(SplashCanvas.smsMessages[8][l], 88, (220 - SplashCanvas.smsMessages[8].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
            // On success the back label takes the left position, which otherwise holds the confirm
            // label.
            graphics.drawString("\u8fd4\u56de", SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
        } else {
            for (int l = 0; l < SplashCanvas.smsMessages[9].length; l++)
                if (l == 1) {
                    // The parentheses make the attempt count and the entry's counter add as
                    // numbers before they are joined to the text; without them the two values
                    // would be concatenated digit by digit. The second and third text lines of
                    // page 9 must each hold at least six characters: characters 3 to 5 follow the
                    // number, and anything after the sixth character is dropped.
                    graphics.drawString(SplashCanvas.smsMessages[9][l].substring(0, 3) + (GameScreen2.attemptCount + GameScreen2.unlockCounters[selectedIndex]) + SplashCanvas.smsMessages[9][l].substring(3, 6), 88, (220 - SplashCanvas.smsMessages[9].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
                } else if (l == 2) {
                    graphics.drawString(SplashCanvas.smsMessages[9][l].substring(0, 3) + GameScreen2.unlockCounters[selectedIndex] + SplashCanvas.smsMessages[9][l].substring(3, 6), 88, (220 - SplashCanvas.smsMessages[9].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
                } else {
                    graphics.drawString(SplashCanvas.smsMessages[9][l], 88, (220 - SplashCanvas.smsMessages[9].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
                }
            graphics.drawString("\u786e\u5b9a", SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
            graphics.drawString("\u8fd4\u56de", 176 - 3 * SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
        }
    }

    /**
     * Displays a centred status message in a box in the middle of the screen.
     * Message 1 is shifted left to leave room for an icon.
     */
    public static void drawStatus(byte stringIndex) {
        graphics.setClip(0, 0, 176, 220);
        // Anchor 3 is HCENTER | VCENTER, so the box is centred on the screen centre at 88, 110.
        graphics.drawImage(images[13], 88, 110, 3);
        graphics.setColor(0xFFFFFF);
        graphics.setFont(Fonts.font);
        if (stringIndex == 1) {
            // The text is shifted left by 2 × charSize to make room for the icon and value that
            // drawSkillIcon draws at x 132 to 144.
            graphics.drawString(SplashCanvas.upgradeMessages[stringIndex], 88 - (SplashCanvas.charSize << 1), (220 - SplashCanvas.charSize) / 2 - 2, 17);
        } else {
            graphics.drawString(SplashCanvas.upgradeMessages[stringIndex], 88, (220 - SplashCanvas.charSize) / 2 - 2, 17);
        }
    }

    /**
     * Displays a centred text message in a popup box.
     */
    public static void drawCenterText(String text) {
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawImage(images[13], 88, 89, 17);
        // With charSize 12 the text top is 104 - 6 - 2 = 96, inside the box whose top is anchored
        // at 89.
        graphics.drawString(text, 88, 104 - SplashCanvas.charSize / 2 - 2, 17);
    }

    /**
     * Draws status message 1 followed by the kind icon and value of the
     * selected item.
     */
    public final void drawSkillIcon() {
        drawStatus((byte) 1);
        graphics.setClip(132, 104, 13, 13);
        // Kinds outside 1 to 5 draw nothing after the status message.
        switch (units[GameScreen2.partyIndex].items[selectedIndex].kind) {
            case 1:
                // images[35] is a strip of 13px icons. 132 - 21 × 13 = -141 shows cell 21, and
                // each later kind moves one cell along, so kind k shows cell 20 + k.
                graphics.drawImage(images[35], -141, 104, 0);
                drawNumber(units[GameScreen2.partyIndex].items[selectedIndex].value, 144, 110, 0, images[32], graphics);
                return;
            case 2:
                graphics.drawImage(images[35], -154, 104, 0);
                drawNumber(units[GameScreen2.partyIndex].items[selectedIndex].value, 144, 110, 0, images[32], graphics);
                return;
            case 3:
                graphics.drawImage(images[35], -167, 104, 0);
                drawNumber(units[GameScreen2.partyIndex].items[selectedIndex].value, 144, 110, 0, images[32], graphics);
    			return;
            case 4:
                graphics.drawImage(images[35], -180, 104, 0);
                drawNumber(units[GameScreen2.partyIndex].items[selectedIndex].value, 144, 110, 0, images[32], graphics);
                return;
            case 5:
                graphics.drawImage(images[35], -193, 104, 0);
                drawNumber(units[GameScreen2.partyIndex].items[selectedIndex].value, 144, 110, 0, images[32], graphics);
                return;
        }
    }

    /**
     * Renders the top strip for the selected enemy: icon, name, HP bar and
     * defense value.
     */
    public final void drawHeader() {
        // The enemy icon is cell attack of a strip of 14px icons.
        game.canvasGraphics.setClip(17, 8, 14, 14); game.canvasGraphics.drawImage(images[34], 17 - BattleScreen.enemies[BattleScreen.selectedIndex2].attack * 14, 8, 0);
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[BattleScreen.enemies[BattleScreen.selectedIndex2].wisdom], 34, 8, 0);
        // HP: empty bar, then the filled part clipped to the current ratio
        game.canvasGraphics.setClip(98, 17, 57, 5); game.canvasGraphics.drawImage(images[30], 98, 17, 0);
        // The width is 57 × hp / maxHp, multiplied first; for example, hp 30 of 100 fills 17px. A
        // maxHp of 0 throws ArithmeticException, and hp above maxHp widens the clip past the bar.
        // Drawing the image 5px higher shows its second 5px row, the filled bar, through the clip.
        game.canvasGraphics.setClip(98, 17, 57 * BattleScreen.enemies[BattleScreen.selectedIndex2].hp / BattleScreen.enemies[BattleScreen.selectedIndex2].maxHp, 5); game.canvasGraphics.drawImage(images[30], 98, 12, 0);
        // defense icon and value
        game.canvasGraphics.setClip(98, 9, 10, 6); game.canvasGraphics.drawImage(images[7], 98, 9, 0);
        drawCenteredNumber(BattleScreen.enemies[BattleScreen.selectedIndex2].defense, 108, 8, 0, images[32], game.canvasGraphics);
    }

    public static void drawUnitName(Actor enemy) {
    	graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[enemy.wisdom], 43, 8, 0);
    }


    /**
     * Renders the two corner buttons at the bottom of the screen.
     */
    public static void drawFooterButtons() {
        graphics.setClip(7, 203, 25, 13);
        graphics.drawImage(images[54], 7, 203, 0);
        graphics.setClip(151, 191, 25, 26);
        // Clip x 151 minus image x -24 is 175 = 7 × 25, so this shows the eighth 25px cell of the
        // bar strip.
        graphics.drawImage(cursorImages[0], -24, 191, 0);
    }

    /**
     * Renders the 8-slot menu bar at the bottom of the screen. The selected
     * slot is drawn raised and the cursor is drawn beside it.
     */
    public static void drawCursorRow() {
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[13], 88, 205, 3);
        for (int i = 0; i < 8; i++) {
            if (i == GameScreen2.menuIndex) {
                graphics.setClip(-3 + i * 22, 184, 25, 26);
    		    // Slot i is clipped at -3 + 22i and the image is drawn at -3 - 3i, a gap of 25i,
    		    // so slot i shows 25px cell i of cursorImages[0]. Neighbouring slots overlap by
    		    // 3px, and the selected slot sits 7px higher (184 instead of 191).
    		    graphics.drawImage(cursorImages[0], -3 + i * -3, 184, 0);
            } else {
                graphics.setClip(-3 + i * 22, 191, 25, 26);
    		    graphics.drawImage(cursorImages[0], -3 + i * -3, 191, 0);
            }
        }
 		graphics.setClip(-16 + GameScreen2.menuIndex * 22, 189, 16, 12);
	    graphics.drawImage(cursorImages[cursorFrame], -16 + GameScreen2.menuIndex * 22, 189, 0);
    }

    /**
     * Draws one frame of the menu bar sliding in. After the last frame the bar
     * is drawn in place, the counter is reset and the state becomes 2.
     */
    public final void updateCursorAnimation(Fonts canvas) {
        // Frames 1 to 4 divide by 4, 3, 2 and 1, so the box lands at y 217, 215, 213 and 205. The
        // last frame matches the resting positions used by drawCursorRow: 220 - 15 = 205 for the
        // box, 220 - 36 = 184 for the selected slot, 220 - 29 = 191 for the other slots and 220 -
        // 31 = 189 for the cursor. animFrame must be 0 on entry for all four frames to play; a
        // value of 4 or more jumps straight to the resting bar.
        if (++animFrame < 5) {
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[13], 88, 220 - 15 / (5 - animFrame), 3);
            for (int i = 0; i < 8; i++) {
                if (i == GameScreen2.menuIndex) {
                    graphics.setClip(-3 + i * 22, 220 - 36 / (5 - animFrame), 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 36 / (5 - animFrame), 0);
                } else {
                    graphics.setClip(-3 + i * 22, 220 - 29 / (5 - animFrame), 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 29 / (5 - animFrame), 0);
                }
            }
            graphics.setClip(-16 + GameScreen2.menuIndex * 22, 220 - 31 / (5 - animFrame), 16, 12);
            graphics.drawImage(cursorImages[cursorFrame], -16 + GameScreen2.menuIndex * 22, 220 - 31 / (5 - animFrame), 0);
        } else {
			drawCursorRow();
            animFrame = 0;
            stopAllSounds = 2;
        }
    }

    /**
     * Draws one frame of the menu bar sliding out. After the last frame the
     * counter is reset and the state becomes 0.
     */
    public final void tickAnimation() {
        // While verifyString4 returns true, nothing is drawn and animFrame does not advance, so
        // the slide-out does not progress.
        if (SplashCanvas.verifyString4())
            return;
        // Dividing by animFrame plays the slide-in in reverse, with the box at 205, 213, 215 and
        // 217 for frames 1 to 4. animFrame must not be -1 on entry, or the first frame divides by
        // zero. On the fifth call nothing is drawn and only the state is reset.
        if (++animFrame < 5) {
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[13], 88, 220 - 15 / animFrame, 3);
            for (int i = 0; i < 8; i++) {
                if (i == GameScreen2.menuIndex) {
                    graphics.setClip(-3 + i * 22, 220 - 36 / animFrame, 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 36 / animFrame, 0);
                } else {
                    graphics.setClip(-3 + i * 22, 220 - 29 / animFrame, 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 29 / animFrame, 0);
                }
            }
            graphics.setClip(-16 + GameScreen2.menuIndex * 22, 220 - 31 / animFrame, 16, 12);
            graphics.drawImage(cursorImages[cursorFrame], -16 + GameScreen2.menuIndex * 22, 220 - 31 / animFrame, 0);
        } else {
            animFrame = 0;
            stopAllSounds = 0;
        }
    }

    /**
     * Draws the background image above the bottom bar.
     */
    public static void drawBackground() {
        // A clip height of 208 keeps the background off the bottom 12px, which the footer uses.
        graphics.setClip(0, 0, 176, 208); graphics.drawImage(images[19], 0, 0, 0);
    }

    /**
     * Renders the item list of the current party member. The highlighted entry
     * also shows its type and description at the bottom.
     */
    public final void drawSkillList() {
        drawBackground();
        // The image is drawn 14px above the clip, so the second 14px row of images[26] is shown.
        graphics.setClip(21, 19, 49, 14); graphics.drawImage(images[26], 21, 5, 0);

        // items must hold at least formation entries. Rows are 17px apart, starting at y 46.
        for (int i = 0; i < units[GameScreen2.partyIndex].formation; i++) {
            graphics.setClip(0, 0, 176, 220);
            if (i == selectedIndex) {
                graphics.setColor(86, 128, 144);
                graphics.fillRoundRect(20, 46 + i * 17, 136, 16, 8, 8);
                graphics.drawImage(images[33], 3 - game.cursorTick / 3 % 2, 48 + i * 17, 0);
                graphics.setClip(28, 161, 121, 13);
                // The first matching flag wins: attack, then passive, then support, and otherwise
                // type 0. In that order battleTypes is indexed 1, 3, 2 and 0.
                if (units[GameScreen2.partyIndex].items[i].isAttack) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[1], 12, 161, 0);
                } else if (units[GameScreen2.partyIndex].items[i].isPassive) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[3], 12, 161, 0);
                } else if (units[GameScreen2.partyIndex].items[i].isSupport) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[2], 12, 161, 0);
                } else {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[0], 12, 161, 0);
                }
                graphics.setClip(0, 0, 176, 220);
                graphics.setColor(0xFFFFFF);
                graphics.setFont(Fonts.font);
                graphics.drawString(SplashCanvas.skillDescriptions[units[GameScreen2.partyIndex].items[i].descIndex], 12, 178, 0);
            }

            // The item icon is cell kind of a strip of 14px icons.
            graphics.setClip(21, 47 + i * 17, 14, 14); graphics.drawImage(images[34], 21 - units[GameScreen2.partyIndex].items[i].kind * 14, 47 + i * 17, 0);
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
            graphics.drawString(SplashCanvas.skillNames[units[GameScreen2.partyIndex].items[i].nameIndex], 39, 47 + i * 17, 0);

            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[7], 101, 52 + i * 17, 0);
            drawCenteredNumber(units[GameScreen2.partyIndex].items[i].count, 112, 51 + i * 17, 0, images[32], graphics);
            // The slot number uses the images[18] digit set rather than images[32].
            drawNumber(units[GameScreen2.partyIndex].items[i].slot, 152, 50 + i * 17, 0, images[18], graphics);
        }
    }

    /**
     * Renders the item list of the current party member together with the five
     * slot counters at the top and each item's slot icon and value.
     */
    public final void drawUnitDetails() {
        drawBackground();
        // Header
        graphics.setClip(21, 19, 49, 14); graphics.drawImage(images[26], 21, 5, 0);

        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[42], 102, 7, 0);
        drawCenteredNumber(Actor.frameCount, 113, 8, 0, images[32], graphics);

        for (int i = 0; i < 5; i++) {
            graphics.setClip(55 + i * 22, 16, 19, 19);
            graphics.drawImage(images[17], 55 + i * 22, 16, 0);
            graphics.setClip(55 + i * 22 + 3, 19, 13, 13);
            // Column i shows icon cell 21 + i, the cell an item of kind i + 1 uses, and starts
            // with a value of 0.
            graphics.drawImage(images[35], 55 + i * 22 + 3 - (21+i) * 13, 19, 0);
            drawNumber(0, 55 + i * 22 + 16, 26, 0, images[32], graphics);
        }
        // An entry whose item slot is 1 to 5 redraws that column's icon and value over the 0;
        // other slots draw nothing, and several entries for one slot are drawn one after another.
        // Elements must be ListEntry, and index must be valid in SplashCanvas.items.
        for (int i = 0; i < items2.size(); i++) {
            ListEntry ls = (ListEntry) items2.elementAt(i);
            
        	Item item;
        	switch ((item = SplashCanvas.items[ls.index]).slot) {
        	case 1:
        		graphics.setClip(55 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 3 - 21 * 13, 19, 0);
                drawNumber(ls.value, 55 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 2:
                graphics.setClip(55 + 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 22 + 3 - 22 * 13, 19, 0);
                drawNumber(ls.value, 55 + 22 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 3:
                graphics.setClip(55 + 2 * 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 2 * 22 + 3 - 23 * 13, 19, 0);
                drawNumber(ls.value, 55 + 2 * 22 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 4:
                graphics.setClip(55 + 3 * 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 3 * 22 + 3 - 24 * 13, 19, 0);
                drawNumber(ls.value, 55 + 3 * 22 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 5:
            	graphics.setClip(55 + 4 * 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 4 * 22 + 3 - 25 * 13, 19, 0);
                drawNumber(ls.value, 55 + 4 * 22 + 3 + 13, 26, 0, images[32], graphics);
            	break;
        	}
            
        }
        for (int i = 0; i < units[GameScreen2.partyIndex].formation; i++) {
            // highlighted entry with its type and description
            graphics.setClip(0, 0, 176, 220);
			if (i == selectedIndex) {
            graphics.setColor(86, 128, 144);
            graphics.fillRoundRect(20, 46 + i * 17, 136, 16, 8, 8);
			  graphics.drawImage(images[33], 3 - game.cursorTick / 3 % 2, 48 + i * 17, 0);
              graphics.setClip(28, 161, 121, 13);
              if (units[GameScreen2.partyIndex].items[i].isAttack) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[1], 12, 161, 0);
              } else if (units[GameScreen2.partyIndex].items[i].isPassive) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[3], 12, 161, 0);
              } else if (units[GameScreen2.partyIndex].items[i].isSupport) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[2], 12, 161, 0);
              } else {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[0], 12, 161, 0);
              }
              graphics.setClip(0, 0, 176, 220);
              graphics.setColor(0xFFFFFF);
              graphics.setFont(Fonts.font);
              graphics.drawString(SplashCanvas.skillDescriptions[units[GameScreen2.partyIndex].items[i].descIndex], 12, 178, 0);
           }

           graphics.setClip(21, 47 + i * 17, 14, 14); graphics.drawImage(images[34], 21 - units[GameScreen2.partyIndex].items[i].kind * 14, 47 + i * 17, 0); 
           graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
           graphics.drawString(SplashCanvas.skillNames[units[GameScreen2.partyIndex].items[i].nameIndex], 39, 47 + i * 17, 0);
             
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[7], 101, 52 + i * 17, 0);
            drawCenteredNumber(units[GameScreen2.partyIndex].items[i].count, 112,    51 + i * 17, 0, images[32], graphics);

            // The clip at x 140 with an offset of (20 + kind) × 13 shows the same icon cell as the
            // top columns; kinds outside 1 to 5 leave this cell empty.
            graphics.setClip(152 - 12, 47 + i * 17,    13, 13);
            switch (units[GameScreen2.partyIndex].items[i].kind) {
                case 1: graphics.drawImage(images[35], 140 - 21 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameScreen2.partyIndex].items[i].value, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
                case 2: graphics.drawImage(images[35], 140 - 22 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameScreen2.partyIndex].items[i].value, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                    break;
                case 3: graphics.drawImage(images[35], 140 - 23 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameScreen2.partyIndex].items[i].value, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
                case 4: graphics.drawImage(images[35], 140 - 24 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameScreen2.partyIndex].items[i].value, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
                case 5: graphics.drawImage(images[35], 140 - 25 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameScreen2.partyIndex].items[i].value, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
        	}
      		    
        }
    }
     
    /**
     * Renders the equipment screen of the current party member: name, defense,
     * portrait, the four equipment slots (122 marks an empty slot) and the name
     * and description of the equipment in the selected slot.
     */
    public final void drawEquipment() {
    	if (SplashCanvas.verifyString4())
            return;
        graphics.setClip(0, 0, 176, 0xb0); drawBackground();
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.partyIndex].wisdom], 20, 19, 0);  graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[GameScreen2.partyIndex].defense, 87, 24,
        		0, images[32], graphics);
        // Portraits come from strips indexed by partyIndex, with 46px cells in images[6] and 58px
        // cells in images[2].
        graphics.setClip(0x11, 44, 46, 103); graphics.drawImage(images[6], 0x11 - GameScreen2.partyIndex * 46, 44, 0);
        graphics.setClip(0x56, 67, 58, 62); graphics.drawImage(images[2], 0x56 - GameScreen2.partyIndex * 58, 67, 0);
        graphics.setClip(81, 66, 19, 19); graphics.drawImage(images[17], 81, 66, 0);
        graphics.setClip(84, 69, 13, 13);

        // 122 marks an empty slot. 84 + 254 = 338 = 26 × 13, so an empty slot shows icon cell 26;
        // the other sentinels give the same cell (131 + 207 and 106 + 232). A filled slot shows
        // cell kind here, not cell 20 + kind as in the item lists.
        if (currentHero.hitRate == 122) {
            graphics.drawImage(images[35], -254, 69, 0);
        } else {
            graphics.drawImage(images[35], 84 - SplashCanvas.items[currentHero.hitRate].kind * 13, 69, 0);
        }
        graphics.setClip(0x80, 66, 19, 19); graphics.drawImage(images[17], 0x80, 66, 0);
        graphics.setClip(131, 69, 13, 13);
        if (currentHero.magicRate == 122) {
            graphics.drawImage(images[35], -207, 69, 0);

        } else {
            graphics.drawImage(images[35], 131 - SplashCanvas.items[currentHero.magicRate].kind * 13, 69, 0);

        }
        graphics.setClip(0x67, 87, 19, 19); graphics.drawImage(images[17], 103, 87, 0);
        graphics.setClip(106, 90, 13, 13);
        if (currentHero.dodgeRate == 122) {
            graphics.drawImage(images[35], -232, 90, 0);
        } else {
            graphics.drawImage(images[35], 106 - SplashCanvas.items[currentHero.dodgeRate].kind * 13, 90, 0);

        }
        graphics.setClip(0x67, 122, 19, 19); graphics.drawImage(images[17], 103, 122, 0);

        graphics.setClip(106, 125, 13, 13);
        if (currentHero.critRate == 122) {
            graphics.drawImage(images[35], -232, 125, 0);
        } else {
            graphics.drawImage(images[35], 106 - SplashCanvas.items[currentHero.critRate].kind * 13, 125, 0);
        }

        // slotMode 0 to 3 selects hitRate, magicRate, dodgeRate and critRate. The selected slot's
        // item is read without the 122 check, so each mode needs a filled slot.
        switch (GameScreen2.slotMode) {
        case 0:
    		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   graphics.drawString(SplashCanvas.weaponNames[SplashCanvas.items[currentHero.hitRate].typeIndex], 104 + 2, 20, 0);
      		   // The frame is drawn 19px left of its clip, so the second 19px cell of images[17]
      		   // is shown over the plain frame drawn earlier, marking the selected slot.
      		   graphics.setClip(0x51, 66, 19, 19); graphics.drawImage(images[17], 62, 66, 0);
      		   graphics.setClip(0x54, 69, 13, 13);  graphics.drawImage(images[35], 0x54 - SplashCanvas.items[currentHero.hitRate].kind * 13, 69, 0);
      		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
      		   graphics.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].dataIndex][0], 88, 161, 17);
      		   graphics.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].dataIndex][1], 88, 178, 17);
   			break;
        case 1:
    		   graphics.setClip(0, 0, 176, 220);
    		   graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   // Accessory name and data tables start at typeIndex 93, so typeIndex 95 reads entry
  			   // 2. Armor and boots use offsets of 51 and 72 in the same way, and weapons use no
  			   // offset.
  			   graphics.drawString(SplashCanvas.accessoryNames[SplashCanvas.items[currentHero.magicRate].typeIndex-93], 106, 20, 0);
      		   graphics.setClip(0x80, 66, 19, 19); graphics.drawImage(images[17], 0x6d, 66, 0);  graphics.setClip(0x83,
      				   69, 13, 13); graphics.drawImage(images[35], 0x83 - SplashCanvas.items[currentHero.magicRate].kind * 13, 69, 0);
      		  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
      		  graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].dataIndex-93][0], 88, 161, 17);
      		  graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].dataIndex-93][1], 88, 178, 17);
    		break;
        case 2:
     		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   graphics.drawString(SplashCanvas.armorNames[SplashCanvas.items[currentHero.dodgeRate].typeIndex-51], 106, 20, 0);
      		   graphics.setClip(0x67, 87, 19, 19); graphics.drawImage(images[17], 0x54, 87, 0);
      		   graphics.setClip(0x6a, 90, 13, 13); graphics.drawImage(images[35], 0x6a - SplashCanvas.items[currentHero.dodgeRate].kind * 13, 90, 0);
      		  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
      		  graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].dataIndex-51][0], 88, 161, 17);
      		  graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].dataIndex-51][1], 88, 178, 17);
    		break;
        case 3:
     		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   graphics.drawString(SplashCanvas.bootsNames[SplashCanvas.items[currentHero.critRate]
  			                                              .typeIndex-72], 106, 20, 0);
      		   graphics.setClip(0x67, 122, 19, 19); graphics.drawImage(images[17], 0x54, 122, 0);
      		   graphics.setClip(0x6a, 125, 13, 13); graphics.drawImage(images[35], 0x6a - SplashCanvas.items[currentHero.critRate].kind * 13, 125, 0);  graphics.setClip(0,
     				   0, 176, 220);
      		  graphics.setColor(0xFFFFFF);  graphics.setFont(Fonts.font);
      		  graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].dataIndex-72][0], 88, 161, 17);
      		  graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].dataIndex-72][1], 88, 178, 17);
    		break;
        }
    }

}
