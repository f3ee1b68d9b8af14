import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base for the menu screens. The drawing context, the images and the party data are static and
 * shared by every instance; the cursor and slide fields below belong to each instance.
 */
abstract class GameScreen {
    static Fonts game;
    static Graphics graphics;
    byte state;
    /**
     * 0 between slides and 1 to 10 while a panel is being drawn. The exit branch of each panel
     * sets it back to 0.
     */
    int animFrame;
    static Image[] images = null;
    /**
     * Indexed with game.frame / 3 % 4, so it must hold at least four entries.
     */
    public byte[] offsets;
    public byte tabIndex;
    /**
     * A grid cell numbered row * 6 + column in states 13 and 14, and a row number in states 16 and
     * 17.
     */
    public short selectedIndex;
    int scrollOffset;
    /**
     * Four slots. Paged layouts index them modulo 4, so slot indices stay within 0 to 3.
     */
    public static Actor[] units = new Actor[4];
    /**
     * At most 3 gives the single-row layout and 4 gives the paged one; the item tabs also count
     * only units below this value.
     */
    public static byte unitCount = 1;
    public static Item currentEntry;
    /**
     * Holds ListEntry objects; the casts in paintState fail on anything else.
     */
    public static Vector items2 = new Vector();

    // Each panel slides in from the right edge over ten frames, then the state moves on.
    public final void paintState(byte mode) {
        // Modes 0, 1, 3 and 4 share one set of panels, and mode 2 has another. Mode 5 draws the
        // party panel whatever the state is. Any other mode, or a state not listed under its mode,
        // draws nothing and leaves animFrame untouched, so no slide advances until the state
        // changes.
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 4:
                // All states here advance the one shared animFrame, so it must be 0 when a state
                // is entered. A state entered with a leftover value starts its slide part-way
                // through, and one entered at 10 or above skips straight to its exit branch.
                switch (this.state) {
                    case 11:
                        // animFrame is bumped before the test, so panels draw with values 1
                        // through 10 and the eleventh call takes the else branch. The shared x
                        // origin 176 - 176 * (10 - animFrame) / 10 is 18 at frame 1 (176 * 9 / 10
                        // = 158), 88 at frame 5 and 176 at frame 10. The panel therefore moves
                        // rightward, and on its last drawn frame it sits just past the
                        // 176-pixel-wide screen clip. Every element below adds its own offset to
                        // this origin, so the whole panel moves as one block.
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(16777215);
                            graphics.setFont(Fonts.font);
                            // The name comes from enemyNames, indexed by the unit's wisdom field.
                            // partyIndex must be 0 to 3 and point at a non-null unit.
                            graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.partyIndex].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                            // images[7] is clipped to a 10x6 window at origin+71, and the defense
                            // value is drawn centred at origin+87.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                            graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                            this.drawCenteredNumber(units[GameScreen2.partyIndex].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, this.images[32], graphics);
                            // Up to three units fit in a row of 49-pixel columns, at offsets 17,
                            // 66 and 115. A fourth unit switches to the paged layout below, which
                            // shows three of the four at a time.
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameScreen2.partyIndex) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(175, 230, 24);
                                        // The 50x107 highlight starts 2 pixels left of and above
                                        // the 46x103 portrait window, leaving a 2-pixel border
                                        // round the selected column.
                                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }

                                    // images[6] is a strip of 46-pixel frames. Shifting it left by
                                    // 46 * weaponLevel inside the 46-wide clip shows one frame;
                                    // weaponLevel 2 shifts it 92 pixels and shows columns 92 to
                                    // 137 of the strip.
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                // With four units, the highlight sits in column slotPage, which
                                // must be 0, 1 or 2. Any other value moves the highlight off the
                                // three columns while the portraits follow the page-2 order.
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameScreen2.slotPage * 49, 42, 50, 107);
                                // Page 0 shows units partyIndex, +1 and +2. Page 1 shows +3,
                                // partyIndex and +1. Page 2 shows +2, +3 and partyIndex. In every
                                // case the selected unit lands in column slotPage, which is the
                                // highlighted column. The % 4 wraps around the four slots of
                                // units, so partyIndex 3 on page 0 shows units 3, 0 and 1.
                                if (GameScreen2.slotPage == 0) {
                                    // The two 4x8 arrow windows sit at origin+10 and origin+164.
                                    // The right arrow's image is drawn 4 pixels left of its clip,
                                    // so the second 4-pixel frame of images[8] shows. On page 0
                                    // the left window and image move by offsets[game.frame / 3 %
                                    // 4]. That index changes every 3 frames and cycles through
                                    // entries 0 to 3, so offsets needs at least four entries.
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameScreen2.slotPage == 1) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    // On the last page the right arrow moves instead; page 1 draws
                                    // both arrows still.
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frame / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                }
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                            graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                            // HP bar, step 1: the 57x5 window at y 168 shows rows 0 to 4 of
                            // images[30] as the empty track. Step 2: the window is narrowed to 57
                            // * hp / maxHp and the image is drawn 5 pixels higher, so rows 5 to 9
                            // fill the left part. With hp 30 and maxHp 80 the fill is 1710 / 80 =
                            // 21 pixels. Integer division rounds down, so for hp up to maxHp the
                            // bar is full only when hp equals maxHp. maxHp must be nonzero, or the
                            // division throws ArithmeticException.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameScreen2.partyIndex].hp / units[GameScreen2.partyIndex].maxHp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            // MP bar, same two steps: the track shows rows 0 to 4. The fill is
                            // drawn 10 pixels higher, at y 171, so rows 10 to 14 show through a
                            // window 57 * mp / maxMp wide. maxMp must be nonzero.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameScreen2.partyIndex].mp / units[GameScreen2.partyIndex].maxMp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            // Current hp is drawn at origin+70 and the maximum at origin+81, with
                            // images[5] at origin+73 between them. The clip is widened to the
                            // whole screen first, because images[5] has no window of its own.
                            this.drawNumber(units[GameScreen2.partyIndex].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameScreen2.partyIndex].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                            this.drawNumber(units[GameScreen2.partyIndex].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameScreen2.partyIndex].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                        } else {
                            // Leaving state 11 clears partyIndex and slotPage before setState, so
                            // the next visit starts at the first unit on page 0. animFrame returns
                            // to 0 so the next panel's slide starts from frame 1.
                            GameScreen2.partyIndex = 0;
                            GameScreen2.slotPage = 0;
                            this.animFrame = 0;
                            this.setState((byte) 2);
                        }
                        break;
                    case 13:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            // Only the active tab is drawn, taken from row tabIndex + 5 of the
                            // 14-pixel-high images[20] strip; state 14 takes its unselected tabs
                            // from those same rows. For example, tabIndex 2 draws the image at y
                            // 19 - 98 = -79.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 24, 14);
                            graphics.drawImage(this.images[20], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19 - (this.tabIndex + 5) * 14, 0);
                            graphics.setClip(0, 0, 176, 220);
                            // This header, images[42] with Actor.frameCount centred 11 pixels to
                            // its right, is shared with states 14 and 17.
                            graphics.drawImage(this.images[42], 176 - 176 * (10 - this.animFrame) / 10 + 102, 7, 0);
                            this.drawCenteredNumber(Actor.frameCount, 176 - 176 * (10 - this.animFrame) / 10 + 102 + 11, 8, 0, this.images[32], graphics);
                            if (items2.size() > 0) {
                                // category picks the table: below 4 weapons, 4 and 5 armor, 6 and
                                // 7 boots, 8 accessories, and anything higher the herb and
                                // medicine tables. currentEntry is read only when items2 has
                                // entries, so it must be set whenever the list is non-empty.
                                if (currentEntry.category < 4) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    // Anchor 24 is TOP | RIGHT, so the name's right edge is at
                                    // origin+158. Anchor 17, used below, is TOP | HCENTER, which
                                    // centres the two description lines on origin+88.
                                    graphics.drawString(SplashCanvas.weaponNames[currentEntry.nameId], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.weaponData[currentEntry.descId][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.weaponData[currentEntry.descId][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else if (currentEntry.category < 6) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    // nameId and descId are numbered across all categories. Each
                                    // table is indexed from its group's first id, so armor
                                    // subtracts 51, boots 72, accessories 93 and herbs 108. For
                                    // example, nameId 75 in the boots range reads bootsNames[3].
                                    graphics.drawString(SplashCanvas.armorNames[currentEntry.nameId - 51], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.armorData[currentEntry.descId - 51][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.armorData[currentEntry.descId - 51][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else if (currentEntry.category < 8) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.bootsNames[currentEntry.nameId - 72], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.bootsData[currentEntry.descId - 72][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.bootsData[currentEntry.descId - 72][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else if (currentEntry.category < 9) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.accessoryNames[currentEntry.nameId - 93], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.accessoryData[currentEntry.descId - 93][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.accessoryData[currentEntry.descId - 93][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.herbNames[currentEntry.nameId - 108], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.medicineData[currentEntry.descId - 108][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.medicineData[currentEntry.descId - 108][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                }
                            }

                            // The grid has 6 columns and 4 visible rows. Cells are 19x19 on a
                            // 22-pixel column pitch, at y 51, 75, 99 and 123. Each pass of this
                            // loop draws one column, covering all four rows.
                            for (int i = 0; i < 6; ++i) {
                                // While selectedIndex is below 24, the window shows items 0 to 23.
                                // From 24 on, it shows the four rows ending at the selected row,
                                // so the selection always sits on the bottom row.
                                if (this.selectedIndex < 24) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    // images[17] holds two 19-pixel cell frames; shifting the
                                    // image by 19 shows the second frame for the selected cell. On
                                    // this first row the selected cell keeps the plain frame when
                                    // items2 is empty, so index 0 over an empty list shows no
                                    // selection.
                                    if (i != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else if (items2.size() == 0) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    // Icons are 13x13 frames of images[35] chosen by iconIndex,
                                    // inset 3 pixels inside the 19-pixel cell. entry.itemId must
                                    // be a valid index into SplashCanvas.items.
                                    if (i < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        // Only the first row of the unscrolled window marks worn
                                        // items. Cells 2 to 5 always get a count. Cells 0 and 1
                                        // get the mark, a count or nothing, depending on slotMode
                                        // and the current unit's field. The fields tested are
                                        // hitRate against 122 to 125, magicRate against 130,
                                        // dodgeRate against 126 and 127, and critRate against 128
                                        // and 129. Any other slotMode leaves this row with icons
                                        // and no counts.
                                        switch (GameScreen2.slotMode) {
                                            case 0:
                                                if (units[GameScreen2.partyIndex].hitRate >= 122 && units[GameScreen2.partyIndex].hitRate <= 125) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                    } else {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 1) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                                                } else if (i > 1) {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            case 1:
                                                if (units[GameScreen2.partyIndex].magicRate == 130) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                    } else {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 1) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 + 22 - 4, 61, 0);
                                                } else if (i > 1) {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            case 2:
                                                if (units[GameScreen2.partyIndex].dodgeRate != 126 && units[GameScreen2.partyIndex].dodgeRate != 127) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                                                    } else if (i > 1) {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 0) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            case 3:
                                                if (units[GameScreen2.partyIndex].critRate != 128 && units[GameScreen2.partyIndex].critRate != 129) {
                                                    if (i == 1) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                                                    } else if (i > 1) {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 0) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    // Rows 1 to 3 of the unscrolled window always show counts,
                                    // with no worn-item marks.
                                    if (i + 6 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 12 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 12 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 18 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 18 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    // Scrolled window: row r of the four starts at index 6 *
                                    // (selectedIndex / 6 - 3 + r). selectedIndex 31 lies in list
                                    // row 5, so rows 2 to 5 are shown (items 12 to 35), and the
                                    // highlight falls on column 1 of the bottom row.
                                    if (i + 6 * (this.selectedIndex / 6 - 3) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    // Every row of the scrolled window shows a plain count;
                                    // worn-item marks appear only in the unscrolled window.
                                    if (i + 6 * (this.selectedIndex / 6 - 3) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 3));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 2) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 2) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 2));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 1) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 1) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 1));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                }
                            }

                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(0);
                            // Scrollbar: a black 4x102 track at origin+155, y 45, holds a
                            // 2-pixel-wide thumb with a 98-pixel run from y 47. With more than 24
                            // entries the list has (size + 5) / 6 rows. The thumb is 392 / rows
                            // tall, which is 98 scaled by four visible rows over the total. The
                            // thumb travels the remaining trackLength across scrollRows, the
                            // number of rows beyond the first four. Example: 40 entries give 7
                            // rows, a 56-pixel thumb, 42 pixels of travel and 3 scroll rows.
                            // scrollOffset 3 then puts the thumb at 89 to 145, flush with the
                            // track end.
                            graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 21, 45, 4, 102);
                            graphics.setColor(86, 128, 141);
                            if (24 < items2.size()) {
                                // size is above 24 here, so scrollRows is at least (1 + 5) / 6 = 1
                                // and the division below never divides by zero.
                                int scrollRows = (items2.size() - 24 + 5) / 6;
                                int trackLength = 98 - 392 / ((items2.size() + 5) / 6);
                                // scrollOffset is expected to stay in 0..scrollRows. The grid
                                // picks its rows from selectedIndex, not from scrollOffset, so the
                                // caller must keep the two in step or the thumb will not match the
                                // rows shown.
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47 + this.scrollOffset * trackLength / scrollRows, 2, 392 / ((items2.size() + 5) / 6));
                            } else {
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47, 2, 98);
                            }
                        } else {
                            // Leaving state 13 resets selectedIndex, tabIndex and scrollOffset
                            // together with animFrame.
                            this.animFrame = 0;
                            this.setState((byte) 57);
                            this.selectedIndex = 0;
                            this.tabIndex = 0;
                            this.scrollOffset = 0;
                        }
                        break;
                    case 16:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            // The title is the 49x14 window at origin+21, y 19. The image is drawn
                            // from y 5, so rows 14 to 27 of images[26] show through it.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 19, 49, 14);
                            graphics.drawImage(this.images[26], 176 - 176 * (10 - this.animFrame) / 10 + 21, 5, 0);

                            // There is one 17-pixel row per skill, for indices below the unit's
                            // formation value, so items must hold at least that many entries. In
                            // this state selectedIndex is a row number, not a grid cell.
                            for (int i = 0; i < units[GameScreen2.partyIndex].formation; ++i) {
                                graphics.setClip(0, 0, 176, 220);
                                if (i == this.selectedIndex) {
                                    graphics.setColor(86, 128, 144);
                                    // The selected row gets a 136x16 rounded bar and the
                                    // images[33] cursor at origin+3. The cursor is shifted left by
                                    // game.frame / 3 % 2, so it moves one pixel back and forth
                                    // every 3 frames.
                                    graphics.fillRoundRect(176 - 176 * (10 - this.animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                                    graphics.drawImage(this.images[33], 176 - 176 * (10 - this.animFrame) / 10 + 3 - game.frame / 3 % 2, 48 + i * 17, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 28, 161, 121, 13);
                                    // The type label checks the flags in a fixed order: isAttack
                                    // picks battleTypes[1], then isPassive [3], then isSupport
                                    // [2], and otherwise [0]. The first flag that is set wins when
                                    // several are set.
                                    if (units[GameScreen2.partyIndex].items[i].isAttack) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[1], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameScreen2.partyIndex].items[i].isPassive) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[3], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameScreen2.partyIndex].items[i].isSupport) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[2], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[0], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    }

                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    // The description line is taken from skillDescriptions,
                                    // indexed by the skill's maxLevel.
                                    graphics.drawString(SplashCanvas.skillDescriptions[units[GameScreen2.partyIndex].items[i].maxLevel], 176 - 176 * (10 - this.animFrame) / 10 + 12, 178, 0);
                                }

                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 47 + i * 17, 14, 14);
                                // images[34] holds 14-pixel icons selected by element. The name
                                // beside it comes from skillNames, indexed by range.
                                graphics.drawImage(this.images[34], 176 - 176 * (10 - this.animFrame) / 10 + 21 - 14 * units[GameScreen2.partyIndex].items[i].element, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(16777215);
                                graphics.setFont(Fonts.font);
                                graphics.drawString(SplashCanvas.skillNames[units[GameScreen2.partyIndex].items[i].range], 176 - 176 * (10 - this.animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13, 52 + i * 17, 0);
                                this.drawCenteredNumber(units[GameScreen2.partyIndex].items[i].level, 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, this.images[32], graphics);
                                // minLevel is right-hand column data, drawn at origin+152 with the
                                // images[18] digits instead of images[32].
                                this.drawNumber(units[GameScreen2.partyIndex].items[i].minLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 24, 50 + i * 17, 0, this.images[18], graphics);
                            }
                        } else {
                            // Leaving state 16 resets only the row cursor and the slide counter.
                            this.animFrame = 0;
                            this.setState((byte) 57);
                            this.selectedIndex = 0;
                        }
                        break;
                    case 17:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 19, 49, 14);
                            graphics.drawImage(this.images[26], 176 - 176 * (10 - this.animFrame) / 10 + 21, 5, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[42], 176 - 176 * (10 - this.animFrame) / 10 + 102, 7, 0);
                            this.drawCenteredNumber(Actor.frameCount, 176 - 176 * (10 - this.animFrame) / 10 + 102 + 11, 8, 0, this.images[32], graphics);

                            // Five counter cells run across the top from origin+55 on a 22-pixel
                            // pitch. Cell i shows icon i + 21 of images[35], so the offsets run
                            // from 273 = 21 * 13 to 325 = 25 * 13. Every cell is first drawn with
                            // count 0, so a kind with no entry still shows a zero.
                            for (int i = 0; i < 5; ++i) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + i * 22, 16, 19, 19);
                                graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 55 + i * 22, 16, 0);
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + i * 22, 19, 13, 13);
                                graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + i * 22 - (i + 21) * 13, 19, 0);
                                this.drawNumber(0, 176 - 176 * (10 - this.animFrame) / 10 + 55 + i * 22 + 16, 26, 0, this.images[32], graphics);
                            }

                            // Each entry whose item kind is 1 to 5 redraws cell kind - 1 with its
                            // own icon and count; other kinds are skipped. If two entries share a
                            // kind, both counts are drawn into the same cell, and the later one is
                            // drawn last.
                            for (int i = 0; i < items2.size(); ++i) {
                                ListEntry entry = (ListEntry) items2.elementAt(i);
                                Item item = SplashCanvas.items[entry.itemId];
                                switch (item.kind) {
                                    case 1:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 - 273, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 2:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 22, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 22 - 286, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 22 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 3:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 44, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 44 - 299, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 44 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 4:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 66, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 66 - 312, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 66 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 5:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 88, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 88 - 325, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 88 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // The skill rows repeat state 16, except that the right-hand column
                            // shows the element icon and endLevel instead of minLevel.
                            for (int i = 0; i < units[GameScreen2.partyIndex].formation; ++i) {
                                graphics.setClip(0, 0, 176, 220);
                                if (i == this.selectedIndex) {
                                    graphics.setColor(86, 128, 144);
                                    graphics.fillRoundRect(176 - 176 * (10 - this.animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                                    graphics.drawImage(this.images[33], 176 - 176 * (10 - this.animFrame) / 10 + 3 - game.frame / 3 % 2, 48 + i * 17, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 28, 161, 121, 13);
                                    if (units[GameScreen2.partyIndex].items[i].isAttack) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[1], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameScreen2.partyIndex].items[i].isPassive) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[3], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameScreen2.partyIndex].items[i].isSupport) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[2], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[0], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    }

                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.skillDescriptions[units[GameScreen2.partyIndex].items[i].maxLevel], 176 - 176 * (10 - this.animFrame) / 10 + 12, 178, 0);
                                }

                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 47 + i * 17, 14, 14);
                                graphics.drawImage(this.images[34], 176 - 176 * (10 - this.animFrame) / 10 + 21 - 14 * units[GameScreen2.partyIndex].items[i].element, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(16777215);
                                graphics.setFont(Fonts.font);
                                graphics.drawString(SplashCanvas.skillNames[units[GameScreen2.partyIndex].items[i].range], 176 - 176 * (10 - this.animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13, 52 + i * 17, 0);
                                this.drawCenteredNumber(units[GameScreen2.partyIndex].items[i].level, 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, this.images[32], graphics);
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 36, 47 + i * 17, 13, 13);
                                // The right-hand icon follows the skill's element. Elements 1 to 5
                                // use icons 21 to 25, the same icons as the top counters for kinds
                                // 1 to 5, with endLevel drawn beside them. Any other element
                                // leaves this 13x13 cell blank.
                                switch (units[GameScreen2.partyIndex].items[i].element) {
                                    case 1:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 273, 47 + i * 17, 0);
                                        this.drawNumber(units[GameScreen2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 2:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 286, 47 + i * 17, 0);
                                        this.drawNumber(units[GameScreen2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 3:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 299, 47 + i * 17, 0);
                                        this.drawNumber(units[GameScreen2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 4:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 312, 47 + i * 17, 0);
                                        this.drawNumber(units[GameScreen2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 5:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 325, 47 + i * 17, 0);
                                        this.drawNumber(units[GameScreen2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // Leaving state 17 resets the row cursor and the slide counter before
                            // moving to state 57.
                            this.animFrame = 0;
                            this.selectedIndex = 0;
                            this.setState((byte) 57);
                        }
                        break;
                    case 37:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(16777215);
                            graphics.setFont(Fonts.font);
                            // State 37 uses the same layout as state 11, but it is driven by
                            // battleTarget and targetPage instead of partyIndex and slotPage. The
                            // badge and its value sit at origin+61 and origin+77.
                            graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.battleTarget].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4, 25, 10, 6);
                            graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4, 25, 0);
                            this.drawCenteredNumber(units[GameScreen2.battleTarget].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6, 24, 0, this.images[32], graphics);
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameScreen2.battleTarget) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(175, 230, 24);
                                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                // targetPage plays the role of slotPage: the unit at battleTarget
                                // always lands in column targetPage.
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameScreen2.targetPage * 49, 42, 50, 107);
                                if (GameScreen2.targetPage == 0) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameScreen2.battleTarget % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.battleTarget + 1) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.battleTarget + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameScreen2.targetPage == 1) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.battleTarget + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameScreen2.battleTarget % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.battleTarget + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frame / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.battleTarget + 2) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.battleTarget + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameScreen2.battleTarget % 4].weaponLevel, 44, 0);
                                }
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                            graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameScreen2.battleTarget].hp / units[GameScreen2.battleTarget].maxHp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameScreen2.battleTarget].mp / units[GameScreen2.battleTarget].maxMp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            this.drawNumber(units[GameScreen2.battleTarget].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameScreen2.battleTarget].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                            this.drawNumber(units[GameScreen2.battleTarget].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameScreen2.battleTarget].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                        } else {
                            // Leaving state 37 clears battleTarget and targetPage so the next
                            // visit starts on the first unit and page.
                            GameScreen2.battleTarget = 0;
                            GameScreen2.targetPage = 0;
                            this.animFrame = 0;
                            this.setState((byte) 57);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (this.state) {
                    case 14:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[42], 176 - 176 * (10 - this.animFrame) / 10 + 102, 7, 0);
                            this.drawCenteredNumber(Actor.frameCount, 176 - 176 * (10 - this.animFrame) / 10 + 102 + 11, 8, 0, this.images[32], graphics);

                            // Five tabs sit 27 pixels apart. The active tab uses row i of
                            // images[20] and the others use row i + 5. For example, tabIndex 3
                            // sits at origin+101 with its image drawn at y 19 - 42 = -23.
                            for (int i = 0; i < 5; ++i) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 27, 19, 24, 14);
                                if (i == this.tabIndex) {
                                    graphics.drawImage(this.images[20], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 27, 19 - i * 14, 0);
                                } else {
                                    graphics.drawImage(this.images[20], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 27, 19 - (i + 5) * 14, 0);
                                }
                            }

                            for (int i = 0; i < 6; ++i) {
                                if (this.selectedIndex < 24) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    if (i != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else if (items2.size() == 0) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    if (i < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        // The first slots of each tab hold the items worn by the party and get a mark instead of a count.
                                        switch (this.tabIndex) {
                                            case 0: {
                                                // equippedCount counts party units whose field
                                                // differs from that unit's own reference value; for
                                                // this tab, unit k's hitRate is compared with 122 +
                                                // k. Positions at or beyond unitCount are skipped.
                                                // The first equippedCount cells get the mark and the
                                                // rest get their count. Example: with three units,
                                                // where unit 1 has hitRate 123 and units 0 and 2
                                                // have other values, equippedCount is 2, so cells 0
                                                // and 1 are marked.
                                                int equippedCount = 0;
                                                // The field is read before the unitCount test, so
                                                // all four entries of units must be non-null even
                                                // when the party is smaller.
                                                if (units[0].hitRate != 122 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].hitRate != 123 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].hitRate != 124 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].hitRate != 125 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            // Reference values for this tab are 126, 126, 127 and
                                            // 127 for units 0 to 3. Tab 2 uses 128, 128, 129 and
                                            // 129. Tab 3 uses 130 for all units. Tab 4 never
                                            // marks.
                                            case 1: {
                                                int equippedCount = 0;
                                                if (units[0].dodgeRate != 126 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].dodgeRate != 126 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].dodgeRate != 127 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].dodgeRate != 127 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            case 2: {
                                                int equippedCount = 0;
                                                if (units[0].critRate != 128 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].critRate != 128 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].critRate != 129 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].critRate != 129 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            case 3: {
                                                int equippedCount = 0;
                                                if (units[0].magicRate != 130 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].magicRate != 130 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].magicRate != 130 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].magicRate != 130 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            case 4:
                                                this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    if (i + 6 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 12 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 12 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 18 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 18 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 3) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 3) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 3));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 2) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 2) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 2));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 1) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 1) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 1));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6));
                                        Item item = SplashCanvas.items[entry.itemId];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                }
                            }

                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(0);
                            graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 21, 45, 4, 102);
                            graphics.setColor(86, 128, 141);
                            if (24 < items2.size()) {
                                int scrollRows = (items2.size() - 24 + 5) / 6;
                                int trackLength = 98 - 392 / ((items2.size() + 5) / 6);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47 + this.scrollOffset * trackLength / scrollRows, 2, 392 / ((items2.size() + 5) / 6));
                            } else {
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47, 2, 98);
                            }
                        } else {
                            // Leaving state 14 resets tabIndex only; selectedIndex and
                            // scrollOffset carry over to the next visit.
                            this.animFrame = 0;
                            this.tabIndex = 0;
                            this.setState((byte) 2);
                        }
                        break;
                    case 32:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(16777215);
                            graphics.setFont(Fonts.font);
                            // State 32 repeats the party panel of state 11 in mode 2, but it
                            // leaves for state 57 instead of state 2.
                            graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.partyIndex].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                            graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                            this.drawCenteredNumber(units[GameScreen2.partyIndex].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, this.images[32], graphics);
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameScreen2.partyIndex) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(175, 230, 24);
                                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameScreen2.slotPage * 49, 42, 50, 107);
                                if (GameScreen2.slotPage == 0) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameScreen2.slotPage == 1) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frame / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                }
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                            graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameScreen2.partyIndex].hp / units[GameScreen2.partyIndex].maxHp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameScreen2.partyIndex].mp / units[GameScreen2.partyIndex].maxMp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            this.drawNumber(units[GameScreen2.partyIndex].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameScreen2.partyIndex].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                            this.drawNumber(units[GameScreen2.partyIndex].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameScreen2.partyIndex].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                        } else {
                            GameScreen2.partyIndex = 0;
                            GameScreen2.slotPage = 0;
                            this.animFrame = 0;
                            this.setState((byte) 57);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                // In mode 5 this panel is drawn whatever the state is, so any state left set in
                // this mode plays the slide and then switches to state 2.
                if (++this.animFrame < 11) {
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                    graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(16777215);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.partyIndex].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                    graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                    this.drawCenteredNumber(units[GameScreen2.partyIndex].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, this.images[32], graphics);
                    if (unitCount <= 3) {
                        for (int i = 0; i < unitCount; ++i) {
                            if (i == GameScreen2.partyIndex) {
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                            // Units with canAct get the 33x32 images[1] overlay at column offset
                            // +27, y 112. The paged layout below applies the same unit rotation to
                            // these overlays.
                            if (units[i].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + i * 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + i * 49, 112, 0);
                            }
                        }
                    } else {
                        graphics.setClip(0, 0, 176, 220);
                        graphics.setColor(175, 230, 24);
                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameScreen2.slotPage * 49, 42, 50, 107);
                        if (GameScreen2.slotPage == 0) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frame / 3 % 4], 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                            if (units[GameScreen2.partyIndex % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 0);
                            }

                            if (units[(GameScreen2.partyIndex + 1) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 0);
                            }

                            if (units[(GameScreen2.partyIndex + 2) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 0);
                            }
                        } else if (GameScreen2.slotPage == 1) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                            if (units[(GameScreen2.partyIndex + 3) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 0);
                            }

                            if (units[GameScreen2.partyIndex % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 0);
                            }

                            if (units[(GameScreen2.partyIndex + 1) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 0);
                            }
                        } else {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frame / 3 % 4], 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frame / 3 % 4], 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                            if (units[(GameScreen2.partyIndex + 2) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 0);
                            }

                            if (units[(GameScreen2.partyIndex + 3) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 0);
                            }

                            if (units[GameScreen2.partyIndex % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 0);
                            }
                        }
                    }

                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                    graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameScreen2.partyIndex].hp / units[GameScreen2.partyIndex].maxHp, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameScreen2.partyIndex].mp / units[GameScreen2.partyIndex].maxMp, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                    this.drawNumber(units[GameScreen2.partyIndex].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                    this.drawCenteredNumber(units[GameScreen2.partyIndex].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                    graphics.setClip(0, 0, 176, 220);
                    graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                    this.drawNumber(units[GameScreen2.partyIndex].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                    this.drawCenteredNumber(units[GameScreen2.partyIndex].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                    graphics.setClip(0, 0, 176, 220);
                    graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                } else {
                    // Here setState(2) runs before partyIndex and slotPage are cleared, which is
                    // the reverse of the order used in state 11.
                    this.animFrame = 0;
                    this.setState((byte) 2);
                    GameScreen2.partyIndex = 0;
                    GameScreen2.slotPage = 0;
                }
                break;
            default:
                break;
        }
    }
}
