import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The draw methods write straight to the shared static graphics and change its clip as they go.
 * Each one resets a full-screen clip before its text and fills, so callers must not rely on the
 * clip surviving a call.
 */
abstract class GameScreen {

    static Image[] images = null;

    static Fonts game;
    static Graphics graphics;

    byte stopAllSounds;
    byte state;
    int animFrame;
    public byte[] offsets;
    public byte tabIndex;
    public short selectedIndex;
    int scrollOffset;
    int animFrames;

    /**
     * units has fixed room for 4 and unitCount starts at 1. The views above read units only below
     * unitCount or, in the four-unit view, modulo 4.
     */
    public static Actor[] units = new Actor[4];

    public static byte unitCount = 1;
    public static Vector items2 = new Vector();
    private static Enumeration enumerator;
    private static ListEntry focusedItem;

    /**
     * Draws one frame of the item panel moving over ten calls, then clears items2 and resets the
     * tab and selection.
     */
    public final void slideInTransition() {
        // When this returns true nothing is drawn and animFrame does not advance, so the slide
        // pauses rather than skipping frames.
        if (SplashCanvas.verifyString17())
            return;
        // animFrame is advanced before the test. Frames 1 to 10 draw, and the eleventh call falls
        // through to the reset below.
        animFrame++;
        // the panel slides in from the right over ten frames, then the list is reset
        if (animFrame < 11) {
            // The panel x is -176*(10-animFrame)/10 + 176 with Java's truncating division. Frame 1
            // gives -158+176 = 18, frame 5 gives 88, and frame 10 gives 176. Every element below
            // adds its own layout offset to this same x, so changing the curve means changing it
            // in every call.
            graphics.setClip(-176 * (10 - animFrame) / 10 + 176, 0, 176, 208);
            graphics.drawImage(images[19], -176 * (10 - animFrame) / 10 + 176, 0, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[42], -176 * (10 - animFrame) / 10 + 176 + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, -176 * (10 - animFrame) / 10 + 176 + 113, 8, 0, images[32], graphics);
            for (int i = 0; i < 5; i++) {
                graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 27, 19, 24, 14);
                // images[20] holds 14 px rows. Rows 0 to 4 are drawn for the tab at tabIndex and
                // rows 5 to 9 for the others, one row per tab position.
                if (i == tabIndex)
                    graphics.drawImage(images[20], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 27, 19 - i * 14, 0);
                else
                    graphics.drawImage(images[20], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 27, 19 - (i + 5) * 14, 0);
            }
            for (int i = 0; i < 6; i++) {
                // The grid is 6 columns by 4 visible rows, 24 cells. Below index 24 the window
                // stays at rows 0 to 3.
                if (selectedIndex < 24) {
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 19, 19);
                    if (i == 0 && items2.size() != 0)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 51, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 0);
                    if (i < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i);
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 54, 13, 13);
                        // images[35] is a strip of 13 px icons indexed by iconIndex. The clip is
                        // inset 3 px inside the 19 px cell.
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                54, 0);
                        // In state 64 the stack counts are hidden. The reset below also starts the
                        // selection at 0 instead of 1 in that state.
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 61, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 19, 19);
                    // Shifting images[17] 19 px left shows its second frame, marking the cell at
                    // selectedIndex.
                    if (i + 6 == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 75, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 0);
                    if (i + 6 < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 78, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                78, 0);
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 85, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 19, 19);
                    if (i + 12 == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 99, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 0);
                    if (i + 12 < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 102, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 102, 0);
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 109, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 19, 19);
                    if (i + 18 == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 123, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 0);
                    if (i + 18 < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 126, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 126, 0);
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 133, 0, images[32],
                                    graphics);
                    }
                } else {
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 19, 19);
                    // Past the first 24 entries, the four visible rows end at the selected row,
                    // and the top row is selectedIndex/6 - 3. For selectedIndex 30 (row 5), rows 2
                    // to 5 show, which are entries 12 to 35.
                    if (i + 6 * (selectedIndex / 6 - 3) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 51, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 0);
                    if (i + 6 * (selectedIndex / 6 - 3) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 54, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                54, 0);
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 61, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 19, 19);
                    if (i + 6 * (selectedIndex / 6 - 2) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 75, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 0);
                    if (i + 6 * (selectedIndex / 6 - 2) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 78, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                78, 0);
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 85, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 19, 19);
                    if (i + 6 * (selectedIndex / 6 - 1) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 99, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 0);
                    if (i + 6 * (selectedIndex / 6 - 1) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 102, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 102, 0);
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 109, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 19, 19);
                    if (i + 6 * (selectedIndex / 6) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 123, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 0);
                    if (i + 6 * (selectedIndex / 6) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6));
                        Item item = SplashCanvas.items[entry.itemId];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 126, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 126, 0);
                        if (state != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 133, 0, images[32],
                                    graphics);
                    }
                }
            }
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(0);
            // This is the scrollbar track, a 4 px black strip at the panel x + 155. The 2 px thumb
            // sits 1 px inside it, with 98 px of height from y 47.
            graphics.fillRect(-176 * (10 - animFrame) / 10 + 176 + 176 - 21, 45, 4, 102);
            graphics.setColor(86, 128, 141);
            if (24 < items2.size()) {
                // More than 24 entries means more than four rows. i is the hidden row count,
                // (size-24+5)/6, which is at least 1 here, so the division below is defined. The
                // thumb height 392/rows is 98*4/rows, the visible share of the 98 px track, and i1
                // is the travel left over. With 40 entries there are 7 rows, the thumb is 56, the
                // travel is 42 and i is 3. A scrollOffset of 3 puts the thumb at 89, so its bottom
                // lands at 145, the end of the track.
                int i = (items2.size() - 24 + 5) / 6;
                int i1 = 98 - 392 / ((items2.size() + 5) / 6);
                graphics.fillRect(-176 * (10 - animFrame) / 10 + 176 + 176 - 20, 47 + scrollOffset * i1 / i, 2, 392
                        / ((items2.size() + 5) / 6));
            } else
                graphics.fillRect(-176 * (10 - animFrame) / 10 + 176 + 176 - 20, 47, 2, 98);
            return;
        }
        animFrame = 0;
        tabIndex = 0;
        // Replacing the Vector empties the list for this screen. Code still holding the old Vector
        // keeps its entries.
        items2 = null;
        items2 = new Vector();
        if (state == 64)
            selectedIndex = 0;
        else
            selectedIndex = 1;
        // stopAllSounds is set only on the reset call, after all ten frames have drawn.
        stopAllSounds = 25;
    }

    /**
     * Draws the selected unit's name, defense, portrait columns and HP/MP bars. partyIndex must
     * name a filled slot of units, and maxHp and maxMp must be non-zero.
     */
    public final void drawPartyStatus() {
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.defaultFont);
        graphics.drawString(SplashCanvas.enemyNames[units[PartyMenu.partyIndex].nameIndex], 20, 19, 0);
        graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[PartyMenu.partyIndex].defense, 87, 24, 0, images[32], graphics);
        // Up to three units fit one per 49 px column. Only slots below unitCount are read here.
        if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
                if (i == PartyMenu.partyIndex) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(175, 230, 24);
                    graphics.fillRect(15 + i * 49, 42, 50, 107);
                }
                graphics.setClip(17 + i * 49, 44, 46, 103);
                // images[6] is a strip of 46 px portrait frames selected by weaponLevel.
                graphics.drawImage(images[6], 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
            }
        } else {
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + PartyMenu.slotPage * 49, 42, 50, 107);
            // With four units only three columns fit. slotPage is the column holding the selected
            // unit, and the other columns wrap modulo 4. Page 0 shows partyIndex, +1, +2; page 1
            // shows +3, partyIndex, +1; page 2 shows +2, +3, partyIndex.
            if (PartyMenu.slotPage == 0) {
                // On page 0 the left arrow jitters by offsets[frameCounter/3 % 4], and on page 2
                // the right one does. A new entry is taken every 3 frames, so offsets needs at
                // least 4 entries.
                graphics.setClip(10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(164, 88, 4, 8);
                // The clip at 164 with the image at 160 shows the second 4 px frame of images[8].
                // The left arrow, clipped at its own x, shows the first.
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[PartyMenu.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(PartyMenu.partyIndex + 1) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(PartyMenu.partyIndex + 2) % 4].weaponLevel, 44, 0);
            } else if (PartyMenu.slotPage == 1) {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(PartyMenu.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[PartyMenu.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(PartyMenu.partyIndex + 1) % 4].weaponLevel, 44, 0);
            } else {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 160 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(PartyMenu.partyIndex + 2) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(PartyMenu.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[PartyMenu.partyIndex % 4].weaponLevel, 44, 0);
            }
        }
        graphics.setClip(20, 161, 25, 26);
        graphics.drawImage(images[4], 20, 161, 0);

        graphics.setClip(49, 168, 57, 5);
        graphics.drawImage(images[30], 49, 168, 0);
        // The fill width is 57*hp/maxHp, truncated. hp 30 of maxHp 120 gives 14 px. A maxHp of 0
        // throws ArithmeticException.
        graphics.setClip(49, 168, 57 * units[PartyMenu.partyIndex].hp / units[PartyMenu.partyIndex].maxHp, 5);
        // images[30] stacks 5 px strips. The empty bar is at offset 0, and drawing 5 px higher
        // shows the HP fill, 10 px higher the MP fill, each cut to width by the clip.
        graphics.drawImage(images[30], 49, 168 - 5, 0);

        graphics.setClip(49, 181, 57, 5);
        graphics.drawImage(images[30], 49, 181, 0);
        // The same truncating proportion applies to MP, and a maxMp of 0 throws.
        graphics.setClip(49, 181, 57 * units[PartyMenu.partyIndex].mp / units[PartyMenu.partyIndex].maxMp, 5);
        graphics.drawImage(images[30], 49, 181 - 10, 0);

        drawNumber(units[PartyMenu.partyIndex].hp, 70, 161, 0, images[32], graphics);
        drawCenteredNumber(units[PartyMenu.partyIndex].maxHp, 81, 161, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 161, 0);
        drawNumber(units[PartyMenu.partyIndex].mp, 70, 174, 0, images[32], graphics);
        drawCenteredNumber(units[PartyMenu.partyIndex].maxMp, 81, 174, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 174, 0);
    }

    /**
     * Same layout as drawPartyStatus, plus images[1] drawn over the lower part of each column
     * whose unit has canAct set.
     */
    public final void drawPartyWithBadges() {
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.defaultFont);
        graphics.drawString(SplashCanvas.enemyNames[units[PartyMenu.partyIndex].nameIndex], 20, 19, 0);
        graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[PartyMenu.partyIndex].defense, 87, 24, 0, images[32], graphics);
        if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
                if (i == PartyMenu.partyIndex) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(175, 230, 24);
                    graphics.fillRect(15 + i * 49, 42, 50, 107);
                }
                graphics.setClip(17 + i * 49, 44, 46, 103);
                graphics.drawImage(images[6], 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                if (units[i].canAct) {
                    graphics.setClip(27 + i * 49, 112, 33, 32);
                    graphics.drawImage(images[1], 27 + i * 49, 112, 0);
                }
            }
        } else {
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + PartyMenu.slotPage * 49, 42, 50, 107);
            if (PartyMenu.slotPage == 0) {
                graphics.setClip(10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[PartyMenu.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(PartyMenu.partyIndex + 1) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(PartyMenu.partyIndex + 2) % 4].weaponLevel, 44, 0);
                // In the four-unit view the badge follows the same wrap as the portraits, so each
                // check must use the same index as the portrait in its column.
                if (units[PartyMenu.partyIndex % 4].canAct) {
                    graphics.setClip(27, 112, 33, 32);
                    graphics.drawImage(images[1], 27, 112, 0);
                }
                if (units[(PartyMenu.partyIndex + 1) % 4].canAct) {
                    graphics.setClip(76, 112, 33, 32);
                    graphics.drawImage(images[1], 76, 112, 0);
                }
                if (units[(PartyMenu.partyIndex + 2) % 4].canAct) {
                    graphics.setClip(125, 112, 33, 32);
                    graphics.drawImage(images[1], 125, 112, 0);
                }
            } else if (PartyMenu.slotPage == 1) {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(PartyMenu.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[PartyMenu.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(PartyMenu.partyIndex + 1) % 4].weaponLevel, 44, 0);
                if (units[(PartyMenu.partyIndex + 3) % 4].canAct) {
                    graphics.setClip(27, 112, 33, 32);
                    graphics.drawImage(images[1], 27, 112, 0);
                }
                if (units[PartyMenu.partyIndex % 4].canAct) {
                    graphics.setClip(76, 112, 33, 32);
                    graphics.drawImage(images[1], 76, 112, 0);
                }
                if (units[(PartyMenu.partyIndex + 1) % 4].canAct) {
                    graphics.setClip(125, 112, 33, 32);
                    graphics.drawImage(images[1], 125, 112, 0);
                }
            } else {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 160 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(PartyMenu.partyIndex + 2) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(PartyMenu.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[PartyMenu.partyIndex % 4].weaponLevel, 44, 0);
                if (units[(PartyMenu.partyIndex + 2) % 4].canAct) {
                    graphics.setClip(27, 112, 33, 32);
                    graphics.drawImage(images[1], 27, 112, 0);
                }
                if (units[(PartyMenu.partyIndex + 3) % 4].canAct) {
                    graphics.setClip(76, 112, 33, 32);
                    graphics.drawImage(images[1], 76, 112, 0);
                }
                if (units[PartyMenu.partyIndex % 4].canAct) {
                    graphics.setClip(125, 112, 33, 32);
                    graphics.drawImage(images[1], 125, 112, 0);
                }
            }
        }
        graphics.setClip(20, 161, 25, 26);
        graphics.drawImage(images[4], 20, 161, 0);

        graphics.setClip(49, 168, 57, 5);
        graphics.drawImage(images[30], 49, 168, 0);
        graphics.setClip(49, 168, 57 * units[PartyMenu.partyIndex].hp / units[PartyMenu.partyIndex].maxHp, 5);
        graphics.drawImage(images[30], 49, 168 - 5, 0);

        graphics.setClip(49, 181, 57, 5);
        graphics.drawImage(images[30], 49, 181, 0);
        graphics.setClip(49, 181, 57 * units[PartyMenu.partyIndex].mp / units[PartyMenu.partyIndex].maxMp, 5);
        graphics.drawImage(images[30], 49, 181 - 10, 0);

        drawNumber(units[PartyMenu.partyIndex].hp, 70, 161, 0, images[32], graphics);
        drawCenteredNumber(units[PartyMenu.partyIndex].maxHp, 81, 161, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 161, 0);
        drawNumber(units[PartyMenu.partyIndex].mp, 70, 174, 0, images[32], graphics);
        drawCenteredNumber(units[PartyMenu.partyIndex].maxMp, 81, 174, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 174, 0);
    }

    /**
     * Moves the selected unit's portrait toward the left column, one step per call.
     */
    public final void drawSwitchAnimation() {
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.defaultFont);
        graphics.drawString(SplashCanvas.enemyNames[units[PartyMenu.partyIndex].nameIndex], 20, 19, 0);
        graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[PartyMenu.partyIndex].defense, 87, 24, 0, images[32], graphics);

        if (animFrames > 0) {
            // While animFrames counts down, the portrait is offset by slotPage*49/5*animFrames.
            // The division truncates before the multiply, so page 2 with animFrames 5 gives 19*5 =
            // 95 px rather than 98. The offset reaches 0, the left column at 17, once animFrames
            // hits 0.
            graphics.setClip(17 + PartyMenu.slotPage * 49 / 5 * animFrames, 44, 46, 103);
            graphics.drawImage(images[6], 17 - 46 * units[PartyMenu.partyIndex].weaponLevel + PartyMenu.slotPage * 49 / 5 * animFrames, 44, 0);
            animFrames--;
            // Returning early skips the menuIndex step, so stopAllSounds changes only once the
            // animation is done. After that it is set on every call, and a menuIndex other than 0
            // or 1 leaves it as it was.
            return;
        }
        graphics.setClip(17, 44, 46, 103);
        graphics.drawImage(images[6], 17 - 46 * units[PartyMenu.partyIndex].weaponLevel, 44, 0);

        switch (PartyMenu.menuIndex) {
            case 0: {
                stopAllSounds = 45;
                break;
            }
            case 1: {
                stopAllSounds = 12;
                break;
            }
        }
    }
}
