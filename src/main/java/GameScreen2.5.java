/*
 * Draws the sliding menu panels of a 240x320 screen: a status panel with unit portraits and HP and
 * MP bars, two skill lists, a gem-slot header and a scrolling six-column item grid. paintFrame
 * picks a panel from its menuType argument and the screenId field, then redraws the whole panel on
 * each call at a left edge that moves as the frame field counts up. On the call after the tenth it
 * resets frame and hands control to setState plus one follow-up method. All panels read shared
 * static state: units, partySize, items2, current, the images2 sprite table and cursor indices
 * kept in MenuState. Many sprites are drawn through a small clip window with the image shifted by
 * index times cell size, so only one cell of a strip image shows.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Abstract base whose static fields are shared by every instance, so a change to units, partySize,
 * items2 or current shows in whichever screen paints next. The instance fields hold one screen's
 * panel choice, slide counter and cursor positions.
 */
abstract class GameScreen2
{
    /**
     * Supplies frameCounter, which drives the arrow bob and the cursor wobble. It is static, so
     * one canvas serves every screen.
     */
    static GameCanvas game;
    /**
     * Target of every draw call in paintFrame. paintFrame changes its clip many times and does not
     * save or restore the caller's clip, so code that draws after it should set its own clip
     * first.
     */
    static Graphics graphics;
    /**
     * screenId chooses the panel inside paintFrame together with the menuType argument. For
     * menuType 5 it is not read at all.
     */
    byte mode, screenId;
    /**
     * Slide step counter. paintFrame pre-increments it, draws while it is below 11, then sets it
     * back to 0. It must be 0 when a panel starts, or the slide begins part way: a frame left at 5
     * makes the next call draw at 32 + 208*4/10 = 115 instead of 219.
     */
    int frame;
    byte state = 0;
    public static byte CODE_7 = 0;
    public static byte CODE_8 = 1;
    /**
     * Sprite table addressed by fixed slot numbers (1, 4–8, 15, 17–28, 30–42 and 46 in this
     * method). It starts null, so it must be filled before paintFrame draws any slide frame, or
     * the first images2[...] access throws NullPointerException.
     */
    static Image[] images2 = null;
    /**
     * Per-pixel sway for the page arrows, indexed by frameCounter / 3 % 4. frameCounter 0–2 gives
     * -1, 3–5 gives 0, 6–8 gives 1 and 9–11 gives 0 again, so the arrow moves one pixel either way
     * and holds each step for three frames.
     */
    public byte[] bobOffsets = {-1, 0, 1, 0};
    /**
     * Tab index. In menuType 2 it decides which of the five tabs shows its selected cell and which
     * first-row rule applies, with values 0–4. The item grid of menuType 0, 1, 3 and 4 reuses it
     * to pick title cell selectedIndex2 + 5.
     */
    public byte selectedIndex2;
    /**
     * Cursor position: a skill row in the two skill lists, or an index into items2 in the item
     * grids, counted row by row with six cells per row. A value of 24 or more switches the grid to
     * its scrolled view.
     */
    public short selectedIndex = 0;
    /**
     * Used only for the scrollbar thumb position; the grid contents are placed from selectedIndex
     * instead. A value equal to the number of rows beyond the first four puts the thumb at the
     * bottom of its track.
     */
    int scrollOffset;
    /**
     * Four slots read through MenuState.partyIndex, MenuState.partyIndexA and (index + k) % 4 in
     * the paged portrait view. Each slot that is read must be non-null, and maxHp and maxMp must
     * be non-zero because the bar widths divide by them.
     */
    public static Actor[] units = new Actor[4];
    /**
     * Number of unit slots in use. A value up to 3 shows all portraits in one row; a larger value
     * switches to the paged three-column view with arrows, and the modulo-4 rotation there assumes
     * all four slots are filled.
     */
    public static byte partySize = 1;
    /**
     * Entry whose element, attack and experience choose the name and description cells in the item
     * grid of screenId 12. That code reads it only while items2 is not empty.
     */
    public static Actor2 current;
    /**
     * Holds Bounds entries: each entry's width indexes ActorTable.units and its flags is the count
     * drawn in the cell. Its size decides how many grid cells are filled and how long the
     * scrollbar thumb is. Every element must be a Bounds, or the casts in paintFrame throw
     * ClassCastException.
     */
    public static Vector items2 = new Vector();

    // Each panel slides in from the right over ten frames; after that the screen moves on to its next state.
    public void paintFrame(byte menuType)
    {
        // menuType chooses the group of panels. Values 0, 1, 3 and 4 share one screenId switch, 2
        // has its own, 5 draws the status panel with no screenId check, and any other value draws
        // nothing and leaves frame unchanged.
        switch (menuType)
        {
            case 0:
            case 1:
            case 3:
            case 4:
            {
                // Within menu types 0, 1, 3 and 4, screenId 2, 12 and 16 draw the same panel
                // whatever the menuType, while screenId 11 draws only for menuType 3 or 4. Any
                // other screenId draws nothing and leaves frame as it is.
                switch (screenId)
                {
                    case 2:
                    {
                        // Inside this branch frame runs from 1 to 10. The expression 32 + (208 *
                        // (10 - frame)) / 10, repeated on every drawn x below, is the panel's left
                        // edge: frame 1 gives 32 + 1872/10 = 219, frame 5 gives 136 and frame 10
                        // gives 32, the resting place. Each element adds its own offset to that
                        // edge, so the panel moves as one piece.
                        if (++frame < 11)
                        {
                            // The clip is the 176x208 panel rectangle at the moving edge, so the
                            // background images2[19] cannot paint past the panel's right or bottom
                            // side while it moves.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                            graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 55, 49, 14);
                            // images2[15] is a strip of 14-pixel-high title cells; the clip shows
                            // exactly one, chosen by the selected unit's evasion. With evasion 2
                            // the image is drawn at y 55 - 28 = 27, so rows 28 to 41 of the strip
                            // fall inside the clip at y 55 to 68.
                            graphics.drawImage(images2[15], 32 + (208 * (10 - frame)) / 10 + 20, 55 - 14 * units[MenuState.partyIndex].evasion, 0);
                            // A 10x6 label from images2[7] sits 71 pixels into the panel, and the
                            // agility value is drawn 16 pixels to its right with the digit strip
                            // images2[32].
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
                            graphics.drawImage(images2[7], 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10, 61, 0);
                            drawNumberAligned(units[MenuState.partyIndex].agility, 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0, images2[32], graphics);
                            // Up to three units fit in one row of 49-pixel columns, so they are
                            // all shown at once; a larger partySize switches to the paged view in
                            // the else branch.
                            if (partySize <= 3)
                            {
                                // Only slots below partySize are read here, so with partySize 2
                                // neither units[2] nor units[3] is touched in this view.
                                for (int i = 0; i < partySize; i++)
                                {
                                    // The highlight is drawn before the portrait so that it shows
                                    // as a 2-pixel border: a 50x107 rectangle at column offset 15
                                    // and y 78 against a 46x103 portrait at offset 17 and y 80.
                                    if (i == MenuState.partyIndex)
                                    {
                                        // Back to the full 240x320 clip, because the clip left by
                                        // the previous column's portrait would otherwise cut the
                                        // highlight rectangle.
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.setColor(175, 230, 24);        //     0xAFE618
                                        graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + i * 49, 78, 50, 107);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + i * 49, 80, 46, 103);
                                    // images2[6] holds 46-pixel-wide portrait cells side by side;
                                    // shifting left by 46 * vitality picks one. Column i sits at
                                    // 17 + i*49, so column 2 starts 115 pixels into the panel.
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);
                                }
                            }
                            else
                            {
                                // With more than three units, the highlight column follows
                                // pageIndex rather than partyIndex, because each page rotates the
                                // units so that the selected one lands in column pageIndex.
                                graphics.setClip(0, 0, 240, 320);
                                graphics.setColor(175, 230, 24);        //     0xAFE618
                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + MenuState.pageIndex * 49, 78, 50, 107);
                                // Page 0 shows partyIndex, partyIndex + 1 and partyIndex + 2, each
                                // taken modulo 4, in columns 0 to 2. With partyIndex 3 that is
                                // units 3, 0 and 1, and the selected unit sits in column 0 under
                                // the highlight.
                                if (MenuState.pageIndex == 0)
                                {
                                    // On this page the left arrow sways by bobOffsets while the
                                    // right arrow stays still. The clip moves with the image, so
                                    // the same first 4x8 cell of images2[8] stays in view as it
                                    // sways.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                                    // The right arrow is drawn 4 pixels left of its clip, so the
                                    // second 4-pixel cell of images2[8] shows instead of the
                                    // first.
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
                                }
                                else if (MenuState.pageIndex == 1)
                                {
                                    // Page 1 moves the window back by one: the columns show
                                    // partyIndex + 3, partyIndex and partyIndex + 1, so the
                                    // selected unit sits in column 1 under the highlight. Neither
                                    // arrow sways on this page.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
                                }
                                else
                                {
                                    // Any other pageIndex is drawn as page 2: the columns hold
                                    // partyIndex + 2, partyIndex + 3 and partyIndex, the selected
                                    // unit is in column 2, and the right arrow sways instead of
                                    // the left.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                                }
                            }
                            // Bottom strip: a 25x26 icon from images2[4], then the HP and MP bars
                            // and numbers for the unit at partyIndex, whichever page the portraits
                            // above are on.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 197, 25, 26);
                            graphics.drawImage(images2[4], 32 + (208 * (10 - frame)) / 10 + 20, 197, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57, 5);	//	체력 프레임
                            // The bar frame and its fill come from the same image, images2[30];
                            // drawn at y 204, the 5-pixel clip shows rows 0 to 4.
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 0);
                            // The fill clip's width grows with hp: hp 30 of maxHp 120 gives
                            // 57*30/120 = 14 pixels after truncation. Drawing the image 5 pixels
                            // higher shows rows 5 to 9 of images2[30] through that clip, over the
                            // frame drawn just before.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57 * units[MenuState.partyIndex].hp / units[MenuState.partyIndex].maxHp, 5);
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 199, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57, 5);	//	마나 프레임
                            // The MP bar reuses images2[30]: its frame rows 0 to 4 at y 217, as
                            // for HP.
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 0);
                            // Fill width is 57 * mp / maxMp, and drawing at y 207 puts rows 10 to
                            // 14 of the image inside the clip at y 217. For example mp 0 gives a
                            // zero-width clip, so no fill shows.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57 * units[MenuState.partyIndex].mp / units[MenuState.partyIndex].maxMp, 5);
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 207, 0);
                            // The current value is drawn at x + 70 by drawNumberSmall and the
                            // maximum at x + 81 by drawNumberAligned, both with the digit strip
                            // images2[32]; the separator images2[5] goes between them at x + 73.
                            drawNumberSmall(units[MenuState.partyIndex].hp, 32 + (208 * (10 - frame)) / 10 + 70, 197, 0, images2[32], graphics);
                            drawNumberAligned(units[MenuState.partyIndex].maxHp, 32 + (208 * (10 - frame)) / 10 + 81, 197, 0, images2[32], graphics);
                            // The clip is set to the full screen before the separator, so no clip
                            // left by the number draws can cut it.
                            graphics.setClip(0, 0, 240, 320);
                            graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 197, 0);
                            drawNumberSmall(units[MenuState.partyIndex].mp, 32 + (208 * (10 - frame)) / 10 + 70, 210, 0, images2[32], graphics);
                            drawNumberAligned(units[MenuState.partyIndex].maxMp, 32 + (208 * (10 - frame)) / 10 + 81, 210, 0, images2[32], graphics);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 210, 0);
                            break;
                        }
                        // Eleventh call: no panel is slid in. frame is cleared for the next panel,
                        // state code 11 goes to setState, and drawStatus runs in this same call.
                        frame = 0;
                        setState((byte)11);
                        drawStatus();
                        break;
                    }
                    case 11:
                    {
                        // Only menuType 3 and 4 draw here; for menuType 0 or 1 the inner default
                        // does nothing and frame is not advanced.
                        switch (menuType)
                        {
                            case 3:
                            {
                                // Skill list, showing manaCost per row: same slide as the other
                                // panels, with one 17-pixel row for each skill.
                                if (++frame < 11)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                                    graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                                    // The header clip is 14 pixels high at y 55 but the image is
                                    // drawn at y 41, so rows 14 to 27 of images2[26] show, which
                                    // is its second cell.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 21, 55, 49, 14);
                                    graphics.drawImage(images2[26], 32 + (208 * (10 - frame)) / 10 + 21, 41, 0);
                                    // Rows start at y 82 and step 17 pixels, so row 3 is at y 133.
                                    // skills must hold at least skillCount entries, since each row
                                    // index is read from that array.
                                    for (int i = 0; i < units[MenuState.partyIndex].skillCount; i++)
                                    {
                                        graphics.setClip(0, 0, 240, 320);
                                        // Only the row equal to selectedIndex gets a rounded
                                        // highlight bar, a cursor from images2[33] and the
                                        // category and description cells in the lower box. The
                                        // cursor's x is x + 3 minus frameCounter / 3 % 2, so it
                                        // steps between x + 3 and x + 2 every three frames.
                                        if (i == selectedIndex)
                                        {
                                            graphics.setColor(86, 128, 144);
                                            graphics.fillRoundRect(32 + (208 * (10 - frame)) / 10 + 20, 82 + i * 17, 136, 16, 8, 8);
                                            graphics.drawImage(images2[33], 32 + (208 * (10 - frame)) / 10 + 3 - game.frameCounter / 3 % 2, 84 + i * 17, 0);
                                            // images2[46] is stacked in 13-pixel cells seen
                                            // through a clip at y 197: drawing at y 184 shows cell
                                            // 1, 171 cell 2, 158 cell 3 and 197 cell 0. isAttack
                                            // is checked before isHeal and isHeal before
                                            // isSupport, so the first flag set wins, and none set
                                            // gives cell 0.
                                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 28, 197, 121, 13);
                                            if (units[MenuState.partyIndex].skills[i].isAttack) {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 184, 0);
                                            } else if (units[MenuState.partyIndex].skills[i].isHeal) {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 158, 0);
                                            } else if (units[MenuState.partyIndex].skills[i].isSupport) {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 171, 0);
                                            } else {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 197, 0);
                                            }
                                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 28, 210, 121, 13);
                                            // Description cell descIndex of images2[28], 121x13.
                                            // For example descIndex 4 is drawn at y 210 - 52 =
                                            // 158, so rows 52 to 64 fall inside the clip.
                                            graphics.drawImage(images2[28], 32 + (208 * (10 - frame)) / 10 + 28, 210 - 13 * units[MenuState.partyIndex].skills[i].descIndex, 0);
                                        }
                                        // Element icon from 14-pixel cells of images2[34], chosen
                                        // by the skill's element; the name cell nameIndex of
                                        // images2[27] follows 18 pixels further right.
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 21, 83 + i * 17, 14, 14);
                                        graphics.drawImage(images2[34], 32 + (208 * (10 - frame)) / 10 + 21 - 14 * units[MenuState.partyIndex].skills[i].element, 83 + i * 17, 0);
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 21 + 18, 83 + i * 17, 49, 13);
                                        graphics.drawImage(images2[27], 32 + (208 * (10 - frame)) / 10 + 21 + 18, 83 + i * 17 - 13 * units[MenuState.partyIndex].skills[i].nameIndex, 0);
                                        graphics.setClip(0, 0, 240, 320);
                                        // The images2[7] label at x + 101 and the skill level 11
                                        // pixels to its right, a few pixels below the row top so
                                        // they sit level with the name.
                                        graphics.drawImage(images2[7], 32 + (208 * (10 - frame)) / 10 + 88 + 13, 88 + i * 17, 0);
                                        drawNumberAligned(units[MenuState.partyIndex].skills[i].level, 32 + (208 * (10 - frame)) / 10 + 88 + 13 + 11, 87 + i * 17, 0, images2[32], graphics);
                                        // The mana cost is drawn near the right side at x + 152
                                        // with images2[18], a digit strip different from the
                                        // images2[32] used elsewhere.
                                        drawNumberSmall(units[MenuState.partyIndex].skills[i].manaCost, 32 + (208 * (10 - frame)) / 10 + 176 - 24, 86 + i * 17, 0, images2[18], graphics);
                                    }
                                    break;
                                }
                                // Slide finished: state code 16 goes to setState and
                                // enterListScreen runs in the same call.
                                frame = 0;
                                setState((byte)16);
                                enterListScreen();
                                break;
                            }
                            case 4:
                            {
                                // Skill list with gem costs, topped by a turn counter and a row of
                                // five gem slots.
                                if (++frame < 11)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                                    graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                                    graphics.setClip(0, 0, 240, 320);
                                    // Turn counter: images2[42] at x + 102, y 43, with
                                    // Actor.turnCount drawn 11 pixels to its right.
                                    graphics.drawImage(images2[42], 32 + (208 * (10 - frame)) / 10 + 102, 43, 0);
                                    drawNumberAligned(Actor.turnCount, 32 + (208 * (10 - frame)) / 10 + 102 + 11, 44, 0, images2[32], graphics);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 21, 55, 49, 14);
                                    graphics.drawImage(images2[26], 32 + (208 * (10 - frame)) / 10 + 21, 41, 0);
                                    // Five gem slots 22 pixels apart from x + 55. Slot i shows
                                    // frame images2[17] and icon cell 21 + i of the 13-pixel strip
                                    // images2[35], so slot 0 is shifted left 273 pixels and slot 4
                                    // shifted 325. Each slot first gets the count 0.
                                    for (int i = 0; i < 5; i++)
                                    {
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 55 + 22 * i, 52, 19, 19);
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 55 + 22 * i, 52, 0);
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 55 + 3 + 22 * i, 55, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 55 + 3 + 22 * i - (21 + i) * 13, 55, 0);
                                        drawNumberSmall(0, 32 + (208 * (10 - frame)) / 10 + 55 + 22 * i + 16, 62, 0, images2[32], graphics);
                                    }
                                    // items2 entries then redraw the icon and count of the slot
                                    // matching the element of ActorTable.units[stats.width].
                                    // Element 1 to 5 maps to slot 0 to 4 with the same icon
                                    // offsets as above; element 3, for example, uses slot x + 99
                                    // and offset 299. Other elements are skipped.
                                    for (int i = 0; i < items2.size(); i++)
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i);
                                        switch (ActorTable.units[stats.width].element)
                                        {
                                            case 1:
                                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 55 + 3 + 0, 55, 13, 13);
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 55 + 3 + 0 - 273, 55, 0);
                                                drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 55 + 0 + 16, 62, 0, images2[32], graphics);
                                                break;
                                            case 2:
                                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 55 + 3 + 22, 55, 13, 13);
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 55 + 3 + 22 - 286, 55, 0);
                                                drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 55 + 22 + 16, 62, 0, images2[32], graphics);
                                                break;
                                            case 3:
                                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 55 + 3 + 44, 55, 13, 13);
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 55 + 3 + 44 - 299, 55, 0);
                                                drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 55 + 44 + 16, 62, 0, images2[32], graphics);
                                                break;
                                            case 4:
                                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 55 + 3 + 66, 55, 13, 13);
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 55 + 3 + 66 - 312, 55, 0);
                                                drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 55 + 66 + 16, 62, 0, images2[32], graphics);
                                                break;
                                            case 5:
                                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 55 + 3 + 88, 55, 13, 13);
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 55 + 3 + 88 - 325, 55, 0);
                                                drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 55 + 88 + 16, 62, 0, images2[32], graphics);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // The same skill rows as the menuType 3 list, except that the
                                    // right-hand side shows a gem icon and gemCost in place of
                                    // manaCost.
                                    for (int i = 0; i < units[MenuState.partyIndex].skillCount; i++)
                                    {
                                        graphics.setClip(0, 0, 240, 320);
                                        if (i == selectedIndex)
                                        {
                                            graphics.setColor(86, 128, 144);
                                            graphics.fillRoundRect(32 + (208 * (10 - frame)) / 10 + 20, 82 + i * 17, 136, 16, 8, 8);
                                            graphics.drawImage(images2[33], 32 + (208 * (10 - frame)) / 10 + 3 - game.frameCounter / 3 % 2, 84 + i * 17, 0);
                                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 28, 197, 121, 13);
                                            // Category cell in the lower box, chosen with the same
                                            // flag order and offsets as in the menuType 3 list.
                                            if (units[MenuState.partyIndex].skills[i].isAttack) {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 184, 0);
                                            } else if (units[MenuState.partyIndex].skills[i].isHeal) {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 158, 0);
                                            } else if (units[MenuState.partyIndex].skills[i].isSupport) {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 171, 0);
                                            } else {
                                                graphics.drawImage(images2[46], 32 + (208 * (10 - frame)) / 10 + 28, 197, 0);
                                            }
                                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 28, 210, 121, 13);
                                            graphics.drawImage(images2[28], 32 + (208 * (10 - frame)) / 10 + 28, 210 - 13 * units[MenuState.partyIndex].skills[i].descIndex, 0);
                                        }
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 21, 83 + i * 17, 14, 14);
                                        graphics.drawImage(images2[34], 32 + (208 * (10 - frame)) / 10 + 21 - 14 * units[MenuState.partyIndex].skills[i].element, 83 + i * 17, 0);
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 21 + 18, 83 + i * 17, 49, 13);
                                        graphics.drawImage(images2[27], 32 + (208 * (10 - frame)) / 10 + 21 + 18, 83 + i * 17 - 13 * units[MenuState.partyIndex].skills[i].nameIndex, 0);
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.drawImage(images2[7], 32 + (208 * (10 - frame)) / 10 + 88 + 13, 88 + i * 17, 0);
                                        drawNumberAligned(units[MenuState.partyIndex].skills[i].level, 32 + (208 * (10 - frame)) / 10 + 88 + 13 + 11, 87 + i * 17, 0, images2[32], graphics);
                                        // The 13x13 clip at x + 140 shows the icon for the skill's
                                        // element with the same 273 to 325 offsets as the slots
                                        // above, e.g. element 1 drawn at x + 140 - 273. The cost
                                        // is drawn 12 pixels right and 6 lower. Elements outside 1
                                        // to 5 leave this spot empty.
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 36, 83 + i * 17, 13, 13);
                                        switch (units[MenuState.partyIndex].skills[i].element)
                                        {
                                            case 1:
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 176 - 36 - 273, 83 + i * 17, 0);
                                                drawNumberSmall(units[MenuState.partyIndex].skills[i].gemCost, 32 + (208 * (10 - frame)) / 10 + 176 - 36 + 12, 83 + i * 17 + 6, 0, images2[32], graphics);
                                                break;
                                            case 2:
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 176 - 36 - 286, 83 + i * 17, 0);
                                                drawNumberSmall(units[MenuState.partyIndex].skills[i].gemCost, 32 + (208 * (10 - frame)) / 10 + 176 - 36 + 12, 83 + i * 17 + 6, 0, images2[32], graphics);
                                                break;
                                            case 3:
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 176 - 36 - 299, 83 + i * 17, 0);
                                                drawNumberSmall(units[MenuState.partyIndex].skills[i].gemCost, 32 + (208 * (10 - frame)) / 10 + 176 - 36 + 12, 83 + i * 17 + 6, 0, images2[32], graphics);
                                                break;
                                            case 4:
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 176 - 36 - 312, 83 + i * 17, 0);
                                                drawNumberSmall(units[MenuState.partyIndex].skills[i].gemCost, 32 + (208 * (10 - frame)) / 10 + 176 - 36 + 12, 83 + i * 17 + 6, 0, images2[32], graphics);
                                                break;
                                            case 5:
                                                graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 176 - 36 - 325, 83 + i * 17, 0);
                                                drawNumberSmall(units[MenuState.partyIndex].skills[i].gemCost, 32 + (208 * (10 - frame)) / 10 + 176 - 36 + 12, 83 + i * 17 + 6, 0, images2[32], graphics);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    break;
                                }
                                // After the slide, state code 40 goes to setState, then
                                // enterCostScreen runs and setCursor(0) is called, in that order.
                                frame = 0;
                                setState((byte)40);
                                enterCostScreen();
                                setCursor((byte)0);
                                break;
                            }
                            default:
                            {
                                break;
                            }
                        }
                        break;
                    }
                    case 12:
                    {
                        // Item grid with a title, the turn counter, details of current, four
                        // visible rows of six cells and a scrollbar.
                        if (++frame < 11)
                        {
                            graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                            graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                            // Title: 24x14 cell selectedIndex2 + 5 of images2[20], the strip whose
                            // cells 0 to 4 and 5 to 9 menuType 2 uses for its selected and
                            // unselected tabs.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 55, 24, 14);
                            graphics.drawImage(images2[20], 32 + (208 * (10 - frame)) / 10 + 20, 55 - (selectedIndex2 + 5) * 14, 0);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.drawImage(images2[42], 32 + (208 * (10 - frame)) / 10 + 102, 43, 0);
                            drawNumberAligned(Actor.turnCount, 32 + (208 * (10 - frame)) / 10 + 102 + 11, 44, 0, images2[32], graphics);
                            // current is read only when items2 has entries, so an empty list draws
                            // no name or description.
                            if (items2.size() > 0)
                            {
                                // The element range picks a name strip, a description strip and a
                                // base subtracted from attack and experience: below 4 images2[21]
                                // with base 0, 4 to 5 images2[22] base 51, 6 to 7 images2[23] base
                                // 72, 8 images2[24] base 93, 9 and above images2[25] base 108.
                                // Element 5 with attack 53 draws images2[22] at y 55 - 13*2 = 29.
                                if (current.element < 4)
                                {
                                    // Anchor 24 is Graphics.TOP | Graphics.RIGHT, so the image's
                                    // right edge is at x + 158, which is also where the 49-pixel
                                    // clip starting at x + 109 ends.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 49 - 18, 55, 49, 13);
                                    graphics.drawImage(images2[21], 32 + (208 * (10 - frame)) / 10 + 176 - 18, 55 - 13 * (current.attack - 0), 24);
                                    // Description area of 121x26 from x + 28. Anchor 17 is TOP |
                                    // HCENTER, so the image is centred on x + 88, the middle of
                                    // that clip.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 88 - 60, 197, 121, 26);
                                    // For elements below 4 the descriptions are split across two
                                    // strips at 25: experience 30 uses images2[37] cell 5, drawn
                                    // at y 197 - 130 = 67.
                                    if (current.experience < 25)
                                    {
                                        graphics.drawImage(images2[36], 32 + (208 * (10 - frame)) / 10 + 88, 197 - 26 * (current.experience - 0), 17);
                                    }
                                    else
                                    {
                                        graphics.drawImage(images2[37], 32 + (208 * (10 - frame)) / 10 + 88, 197 - 26 * (current.experience - 25), 17);
                                    }
                                }
                                else if (current.element < 6)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 49 - 18, 55, 49, 13);
                                    // Name and description for elements 4 to 5, both with base 51:
                                    // attack 51 and experience 51 select cell 0 of their strips.
                                    graphics.drawImage(images2[22], 32 + (208 * (10 - frame)) / 10 + 176 - 18, 55 - 13 * (current.attack - 51), 24);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 88 - 60, 197, 121, 26);
                                    graphics.drawImage(images2[38], 32 + (208 * (10 - frame)) / 10 + 88, 197 - 26 * (current.experience - 51), 17);
                                }
                                else if (current.element < 8)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 49 - 18, 55, 49, 13);
                                    graphics.drawImage(images2[23], 32 + (208 * (10 - frame)) / 10 + 176 - 18, 55 - 13 * (current.attack - 72), 24);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 88 - 60, 197, 121, 26);
                                    graphics.drawImage(images2[39], 32 + (208 * (10 - frame)) / 10 + 88, 197 - 26 * (current.experience - 72), 17);
                                }
                                else if (current.element < 9)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 49 - 18, 55, 49, 13);
                                    // Element 8 only, with base 93 for both strips.
                                    graphics.drawImage(images2[24], 32 + (208 * (10 - frame)) / 10 + 176 - 18, 55 - 13 * (current.attack - 93), 24);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 88 - 60, 197, 121, 26);
                                    graphics.drawImage(images2[40], 32 + (208 * (10 - frame)) / 10 + 88, 197 - 26 * (current.experience - 93), 17);
                                }
                                else
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 49 - 18, 55, 49, 13);
                                    // Elements of 9 and above share one strip pair with base 108.
                                    graphics.drawImage(images2[25], 32 + (208 * (10 - frame)) / 10 + 176 - 18, 55 - 13 * (current.attack - 108), 24);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 88 - 60, 197, 121, 26);
                                    graphics.drawImage(images2[41], 32 + (208 * (10 - frame)) / 10 + 88, 197 - 26 * (current.experience - 108), 17);
                                }
                            }
                            // Six columns, 22 pixels apart from x + 20, on visible rows at y 87,
                            // 111, 135 and 159. A cell's index is row * 6 + column.
                            for (int i = 0; i < 6; i++)
                            {
                                // Below 24 the window shows items 0 to 23 in fixed places; from 24
                                // on it scrolls so that the selected row is the bottom one.
                                if (selectedIndex < 24)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 19, 19);
                                    // The selected cell shows the second 19-pixel cell of
                                    // images2[17]. In this first row an empty items2 keeps even
                                    // the cursor cell in its plain frame.
                                    if (i != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 0);
                                    } else if (items2.size() == 0) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 87, 0);
                                    }
                                    // A filled cell gets icon cell defense of images2[35] for
                                    // ActorTable.units[stats.width], e.g. defense 3 shifts the
                                    // strip 39 pixels left, followed by a count.
                                    if (i < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 90, 0);
                                        // The first row's counts depend on MenuState.actionIndex
                                        // and a stat of the unit at partyIndex. If the check
                                        // passes, cell 0 gets the marker images2[31] and cells 1
                                        // to 5 their counts; otherwise cell 1 gets the marker,
                                        // cells 2 to 5 counts and cell 0 no count. actionIndex
                                        // outside 0 to 3 leaves the first row without counts.
                                        switch (MenuState.actionIndex)
                                        {
                                            case 0: {
                                                // Check for actionIndex 0: critRate from 122 to 125,
                                                // both ends included, e.g. critRate 124 puts the
                                                // marker in cell 0.
                                                if (units[MenuState.partyIndex].critRate >= 122 && units[MenuState.partyIndex].critRate <= 125) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 240, 320);
                                                        // Marker at x + 32, four pixels left of where cell
                                                        // 0's count would go.
                                                        graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 4, 97, 0);
                                                    } else {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                else {
                                                    if (i == 1) {
                                                        graphics.setClip(0, 0, 240, 320);
                                                        // Marker in cell 1 at x + 54, again four pixels left
                                                        // of that cell's count position.
                                                        graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 22 + 16 - 4, 97, 0);
                                                    } else if (i > 1) {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                break;
                                            }
                                            case 1: {
                                                // Check for actionIndex 1: constitution exactly 130.
                                                if (units[MenuState.partyIndex].constitution == 130) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 240, 320);
                                                        graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 4, 97, 0);
                                                    } else {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                else {
                                                    if (i == 1) {
                                                        graphics.setClip(0, 0, 240, 320);
                                                        graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 22 + 16 - 4, 97, 0);
                                                    } else if (i > 1) {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                break;
                                            }
                                            case 2: {
                                                // Check for actionIndex 2: stamina equal to 126 or
                                                // 127.
                                                if (units[MenuState.partyIndex].stamina == 126 || units[MenuState.partyIndex].stamina == 127) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 240, 320);
                                                        graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 4, 97, 0);
                                                    } else {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                else {
                                                    if (i == 1) {
                                                        graphics.setClip(0, 0, 240, 320);
                                                        graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 22 + 16 - 4, 97, 0);
                                                    } else if (i > 1) {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                break;
                                            }
                                            case 3: {
                                                // Check for actionIndex 3: dexterity equal to 128 or
                                                // 129.
                                                if (units[MenuState.partyIndex].dexterity == 128 || units[MenuState.partyIndex].dexterity == 129) {
                                                    if (i == 0) {
                                                        if (units[MenuState.partyIndex].dexterity != -1) {
                                                            graphics.setClip(0, 0, 240, 320);
                                                            graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 4, 97, 0);
                                                        }
                                                    } else {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                else {
                                                    if (i == 1) {
                                                        // Outside that pair, a dexterity of -1 keeps the
                                                        // marker out of cell 1, leaving that cell with
                                                        // neither marker nor count.
                                                        if (units[MenuState.partyIndex].dexterity != -1) {
                                                            graphics.setClip(0, 0, 240, 320);
                                                            graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 22 + 16 - 4, 97, 0);
                                                        }
                                                    } else if (i > 1) {
                                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // Second row, items 6 to 11. From this row down, every filled
                                    // cell gets its plain count with no marker rule.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 19, 19);
                                    if (i + 6 != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 111, 0);
                                    }
                                    if (i + 6 < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 114, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 121, 0, images2[32], graphics);
                                    }
                                    // Third row, items 12 to 17; column 3 holds item 15 at y 135.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 19, 19);
                                    if (i + 12 != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 135, 0);
                                    }
                                    if (i + 12 < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 12);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 138, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 145, 0, images2[32], graphics);
                                    }
                                    // Fourth row, items 18 to 23, the last row shown before
                                    // scrolling starts.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 19, 19);
                                    if (i + 18 != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 159, 0);
                                    }
                                    if (i + 18 < items2.size()) {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 18);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 162, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 169, 0, images2[32], graphics);
                                    }
                                }
                                else
                                {
                                    // Scrolled view: the top row starts at item 6 * (selectedIndex
                                    // / 6 - 3). With selectedIndex 31, 31 / 6 = 5, so the rows
                                    // show items 12 to 17, 18 to 23, 24 to 29 and 30 to 35, and
                                    // cell 1 of the bottom row is highlighted.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 19, 19);
                                    // Only the bottom row can equal selectedIndex here: the
                                    // highest index in the row above is 6 * (selectedIndex / 6) -
                                    // 1, which is below selectedIndex.
                                    if (i + 6 * (selectedIndex / 6 - 3) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 87, 0);
                                    }
                                    // No marker rule in this view; the first visible row is no
                                    // longer items 0 to 5, and every filled cell gets its count.
                                    if (i + 6 * (selectedIndex / 6 - 3) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 90, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 19, 19);
                                    // Second visible row, starting at 6 * (selectedIndex / 6 - 2).
                                    if (i + 6 * (selectedIndex / 6 - 2) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 111, 0);
                                    }
                                    if (i + 6 * (selectedIndex / 6 - 2) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 114, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 121, 0, images2[32], graphics);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 19, 19);
                                    // Third visible row, the one just above the selected row.
                                    if (i + 6 * (selectedIndex / 6 - 1) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 135, 0);
                                    }
                                    if (i + 6 * (selectedIndex / 6 - 1) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 138, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 145, 0, images2[32], graphics);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 19, 19);
                                    // Bottom visible row, the one holding selectedIndex.
                                    if (i + 6 * (selectedIndex / 6) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 159, 0);
                                    }
                                    // The bottom row may be only partly filled; a cell whose index
                                    // is at or past items2.size() keeps just its frame.
                                    if (i + 6 * (selectedIndex / 6) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 162, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 169, 0, images2[32], graphics);
                                    }
                                }
                            }
                            // Scrollbar: a black 4x102 track at x + 155, y 81, then the thumb in
                            // the lighter colour, 2 pixels wide at x + 156.
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(0);
                            graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 176 - 21, 81, 4, 102);
                            graphics.setColor(86, 128, 141);    //0x56808D;
                            // More than 24 items means more than four rows, so the thumb shrinks
                            // and moves; 24 or fewer keep it full length.
                            if (24 < items2.size())
                            {
                                // i3 is the number of rows beyond the four shown, i4 the thumb
                                // height, i5 the travel left for it, i6 its offset. With 40 items:
                                // i3 = 21/6 = 3, rows = 45/6 = 7, i4 = 392/7 = 56, i5 = 42, and
                                // scrollOffset 3 gives i6 = 42, so the thumb spans y 125 to 181.
                                // With exactly four rows the height would be 98, the whole travel.
                                int i3 = ((items2.size() - 24 + 5) / 6);
                                int i4 = 392 / ((items2.size() + 5) / 6);
                                int i5 = 98 - i4;
                                int i6 = scrollOffset * i5 / i3;

                                // The height here is computed again with the same formula as i4.
                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 176 - 20, 83 + i6, 2, 392 / ((items2.size() + 5) / 6));
                            }
                            else
                            {
                                // 24 items or fewer: the thumb fills the whole 98-pixel area from
                                // y 83.
                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 176 - 20, 83, 2, 98);
                            }
                            break;
                        }
                        // Slide finished: state code 13 goes to setState and paint2 runs in the
                        // same call.
                        frame = 0;
                        setState((byte)13);
                        paint2();
                        break;
                    }
                    case 16:
                    {
                        // Same status panel as screenId 2, but for the unit at
                        // MenuState.partyIndexA, with paging driven by MenuState.pageIndexB.
                        if (++frame < 11)
                        {
                            graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                            graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 55, 49, 14);
                            // Title cell chosen by the evasion of the unit at partyIndexA.
                            graphics.drawImage(images2[15], 32 + (208 * (10 - frame)) / 10 + 20, 55 - 14 * units[MenuState.partyIndexA].evasion, 0);
                            // The label and agility value sit 10 pixels further left than in the
                            // screenId 2 panel: x + 61 and x + 77 instead of x + 71 and x + 87.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4, 61, 10, 6);
                            graphics.drawImage(images2[7], 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4, 61, 0);
                            drawNumberAligned(units[MenuState.partyIndexA].agility, 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10 + 6, 60, 0, images2[32], graphics);
                            if (partySize <= 3)
                            {
                                for (int i = 0; i < partySize; i++)
                                {
                                    // In the one-row view the highlight follows partyIndexA.
                                    if (i == MenuState.partyIndexA)
                                    {
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.setColor(175, 230, 24);        //     0xAFE618
                                        graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + i * 49, 78, 50, 107);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + i * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);
                                }
                            }
                            else
                            {
                                graphics.setClip(0, 0, 240, 320);
                                graphics.setColor(175, 230, 24);        //     0xAFE618
                                // Paged view driven by pageIndexB, rotating partyIndexA the same
                                // way pageIndex rotates partyIndex. pageIndexB 1 with partyIndexA
                                // 0 shows units 3, 0 and 1, with unit 0 under the highlight in
                                // column 1.
                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + MenuState.pageIndexB * 49, 78, 50, 107);
                                if (MenuState.pageIndexB == 0)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[MenuState.partyIndexA % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndexA + 1) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndexA + 2) % 4].vitality, 80, 0);
                                }
                                else if (MenuState.pageIndexB == 1)
                                {
                                    // Page 1 for this panel: both arrows still, columns
                                    // partyIndexA + 3, partyIndexA and partyIndexA + 1.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndexA + 3) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[MenuState.partyIndexA % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndexA + 1) % 4].vitality, 80, 0);
                                }
                                else
                                {
                                    // Any other pageIndexB is drawn as page 2, with the right
                                    // arrow swaying and the selected unit in column 2.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndexA + 2) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndexA + 3) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[MenuState.partyIndexA % 4].vitality, 80, 0);
                                }
                            }
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 197, 25, 26);
                            graphics.drawImage(images2[4], 32 + (208 * (10 - frame)) / 10 + 20, 197, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57, 5);	//	체력 프레임
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 0);
                            // HP fill for the unit at partyIndexA, e.g. hp 45 of maxHp 90 gives
                            // 57*45/90 = 28 pixels.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57 * units[MenuState.partyIndexA].hp / units[MenuState.partyIndexA].maxHp, 5);
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 199, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57, 5);	//	마나 프레임
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57 * units[MenuState.partyIndexA].mp / units[MenuState.partyIndexA].maxMp, 5);
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 207, 0);
                            // HP and MP numbers at the same places as in the screenId 2 panel,
                            // read from the unit at partyIndexA.
                            drawNumberSmall(units[MenuState.partyIndexA].hp, 32 + (208 * (10 - frame)) / 10 + 70, 197, 0, images2[32], graphics);
                            drawNumberAligned(units[MenuState.partyIndexA].maxHp, 32 + (208 * (10 - frame)) / 10 + 81, 197, 0, images2[32], graphics);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 197, 0);
                            drawNumberSmall(units[MenuState.partyIndexA].mp, 32 + (208 * (10 - frame)) / 10 + 70, 210, 0, images2[32], graphics);
                            drawNumberAligned(units[MenuState.partyIndexA].maxMp, 32 + (208 * (10 - frame)) / 10 + 81, 210, 0, images2[32], graphics);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 210, 0);
                            break;
                        }
                        // Slide finished: state code 37 goes to setState and drawSelection runs in
                        // the same call.
                        frame = 0;
                        setState((byte)37);
                        drawSelection();
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
                break;
            }
            case 2:
            {
                // menuType 2 has two panels: the tabbed item grid for screenId 2 and the status
                // panel for screenId 15; any other screenId draws nothing.
                switch (screenId)
                {
                    case 2:
                    {
                        if (++frame < 11)
                        {
                            graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                            graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                            graphics.setClip(0, 0, 240, 320);
                            // Turn counter at the top right, as in the gem-cost list.
                            graphics.drawImage(images2[42], 32 + (208 * (10 - frame)) / 10 + 102, 43, 0);
                            drawNumberAligned(Actor.turnCount, 32 + (208 * (10 - frame)) / 10 + 102 + 11, 44, 0, images2[32], graphics);
                            // Five tabs, 27 pixels apart. The tab equal to selectedIndex2 shows
                            // cell i of images2[20] and the others cell i + 5; an unselected tab
                            // 2, for example, is drawn at y 55 - 98 = -43.
                            for (int i = 0; i < 5; i++) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 27 * i, 55, 24, 14);
                                if (i == selectedIndex2) {
                                    graphics.drawImage(images2[20], 32 + (208 * (10 - frame)) / 10 + 20 + 27 * i, 55 - i * 14, 0);
                                } else {
                                    graphics.drawImage(images2[20], 32 + (208 * (10 - frame)) / 10 + 20 + 27 * i, 55 - (i + 5) * 14, 0);
                                }
                            }
                            // Same 6x4 grid and scrolled view as the item grid of screenId 12,
                            // with a different rule for the first row.
                            for (int i = 0; i < 6; i++)
                            {
                                if (selectedIndex < 24)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 19, 19);
                                    if (i != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 0);
                                    } else if (items2.size() == 0) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 87, 0);
                                    }
                                    if (i < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 90, 0);
                                        // First-row rule by tab: lockedCount counts how many of
                                        // the first partySize units fail the tab's stat check, and
                                        // that many leading cells show the marker images2[31] in
                                        // place of a count. selectedIndex2 outside 0 to 4 leaves
                                        // the first row without counts.
                                        switch (selectedIndex2)
                                        {
                                            case 0:
                                            {
                                                int lockedCount = 0;
                                                // Tab 0 expects critRate 122, 123, 124 and 125 for
                                                // units 0 to 3. With partySize 3 and critRate values
                                                // 122, 100 and 124, only unit 1 fails, so
                                                // lockedCount is 1 and only cell 0 gets the marker.
                                                if (units[0].critRate != 122 && partySize > 0) {
                                                    lockedCount++;
                                                }
                                                if (units[1].critRate != 123 && partySize > 1) {
                                                    lockedCount++;
                                                }
                                                if (units[2].critRate != 124 && partySize > 2) {
                                                    lockedCount++;
                                                }
                                                if (units[3].critRate != 125 && partySize > 3) {
                                                    lockedCount++;
                                                }
                                                // The marker goes to x + 31 + 22*i, one pixel
                                                // further left than the marker in the screenId 12
                                                // grid.
                                                if (i < lockedCount) {
                                                    graphics.setClip(0, 0, 240, 320);
                                                    graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
                                                } else {
                                                    drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                }
                                                break;
                                            }
                                            case 1:
                                            {
                                                int lockedCount = 0;
                                                // Tab 1 expects stamina 126 for units 0 and 1 and
                                                // 127 for units 2 and 3.
                                                if (units[0].stamina != 126 && partySize > 0) {
                                                    lockedCount++;
                                                }
                                                if (units[1].stamina != 126 && partySize > 1) {
                                                    lockedCount++;
                                                }
                                                if (units[2].stamina != 127 && partySize > 2) {
                                                    lockedCount++;
                                                }
                                                if (units[3].stamina != 127 && partySize > 3) {
                                                    lockedCount++;
                                                }
                                                if (i < lockedCount) {
                                                    graphics.setClip(0, 0, 240, 320);
                                                    graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
                                                } else {
                                                    drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                }
                                                break;
                                            }
                                            case 2:
                                            {
                                                int lockedCount = 0;
                                                // Tab 2 expects dexterity 128 for units 0 and 1 and
                                                // 129 for units 2 and 3.
                                                if (units[0].dexterity != 128 && partySize > 0) {
                                                    lockedCount++;
                                                }
                                                if (units[1].dexterity != 128 && partySize > 1) {
                                                    lockedCount++;
                                                }
                                                if (units[2].dexterity != 129 && partySize > 2) {
                                                    lockedCount++;
                                                }
                                                if (units[3].dexterity != 129 && partySize > 3) {
                                                    lockedCount++;
                                                }
                                                if (i < lockedCount) {
                                                    graphics.setClip(0, 0, 240, 320);
                                                    graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
                                                } else {
                                                    drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                }
                                                break;
                                            }
                                            case 3:
                                            {
                                                int lockedCount = 0;
                                                // Tab 3 expects constitution 130 for every unit, so
                                                // with partySize 4 and all four at 130 no marker is
                                                // drawn.
                                                if (units[0].constitution != 130 && partySize > 0) {
                                                    lockedCount++;
                                                }
                                                if (units[1].constitution != 130 && partySize > 1) {
                                                    lockedCount++;
                                                }
                                                if (units[2].constitution != 130 && partySize > 2) {
                                                    lockedCount++;
                                                }
                                                if (units[3].constitution != 130 && partySize > 3) {
                                                    lockedCount++;
                                                }
                                                if (i < lockedCount) {
                                                    graphics.setClip(0, 0, 240, 320);
                                                    graphics.drawImage(images2[31], 32 + (208 * (10 - frame)) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
                                                } else {
                                                    drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                }
                                                break;
                                            }
                                            case 4:
                                            {
                                                // Tab 4 has no check: each filled first-row cell
                                                // shows its count.
                                                drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                                break;
                                            }
                                        }
                                    }
                                    // Second row, items 6 to 11, always drawn with plain counts.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 19, 19);
                                    if (i + 6 != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 111, 0);
                                    }
                                    if (i + 6 < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 114, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 121, 0, images2[32], graphics);
                                    }
                                    // Third row, items 12 to 17.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 19, 19);
                                    if (i + 12 != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 135, 0);
                                    }
                                    if (i + 12 < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 12);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 138, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 145, 0, images2[32], graphics);
                                    }
                                    // Fourth row, items 18 to 23.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 19, 19);
                                    if (i + 18 != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 159, 0);
                                    }
                                    if (i + 18 < items2.size()) {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 18);
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 162, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 169, 0, images2[32], graphics);
                                    }
                                }
                                else
                                {
                                    // Scrolled view, placed from selectedIndex exactly as in the
                                    // screenId 12 grid: selectedIndex 25 gives 25 / 6 = 4, so rows
                                    // show items 6 to 29 and cell 1 of the bottom row is
                                    // highlighted.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 19, 19);
                                    if (i + 6 * (selectedIndex / 6 - 3) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 87, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 87, 0);
                                    }
                                    if (i + 6 * (selectedIndex / 6 - 3) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 90, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 19, 19);
                                    if (i + 6 * (selectedIndex / 6 - 2) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 111, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 111, 0);
                                    }
                                    if (i + 6 * (selectedIndex / 6 - 2) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 114, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 121, 0, images2[32], graphics);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 19, 19);
                                    if (i + 6 * (selectedIndex / 6 - 1) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 135, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 135, 0);
                                    }
                                    if (i + 6 * (selectedIndex / 6 - 1) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 138, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 145, 0, images2[32], graphics);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 19, 19);
                                    if (i + 6 * (selectedIndex / 6) != selectedIndex) {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i, 159, 0);
                                    } else {
                                        graphics.drawImage(images2[17], 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i - 19, 159, 0);
                                    }
                                    // The bottom visible row may be partly filled; cells past the
                                    // end of items2 keep only their frame.
                                    if (i + 6 * (selectedIndex / 6) < items2.size())
                                    {
                                        final Bounds stats = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6));
                                        final Actor2 otherPlayer = ActorTable.units[stats.width];
                                        graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
                                        graphics.drawImage(images2[35], 32 + (208 * (10 - frame)) / 10 + 20 + 3 + 22 * i - otherPlayer.defense * 13, 162, 0);
                                        drawNumberSmall(stats.flags, 32 + (208 * (10 - frame)) / 10 + 20 + 22 * i + 16, 169, 0, images2[32], graphics);
                                    }
                                }
                            }
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(0);
                            graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 176 - 21, 81, 4, 102);
                            graphics.setColor(86, 128, 141);    //0x56808D;
                            // Same scrollbar sizing as in the screenId 12 grid: 30 items give 5
                            // rows, a thumb of 392/5 = 78 pixels and one extra row, so
                            // scrollOffset 1 moves it down 20 pixels.
                            if (24 < items2.size())
                            {
                                int i3 = ((items2.size() - 24 + 5) / 6);
                                int i4 = 392 / ((items2.size() + 5) / 6);
                                int i5 = 98 - i4;
                                int i6 = scrollOffset * i5 / i3;

                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 176 - 20, 83 + i6, 2, 392 / ((items2.size() + 5) / 6));
                            }
                            else
                            {
                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 176 - 20, 83, 2, 98);
                            }
                            break;
                        }
                        // Slide finished: state code 14 goes to setState and paint2 runs in the
                        // same call.
                        frame = 0;
                        setState((byte)14);
                        paint2();
                        break;
                    }
                    case 15:
                    {
                        // Status panel identical to screenId 2 of the other menu types, reading
                        // partyIndex and pageIndex.
                        if (++frame < 11)
                        {
                            graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                            graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 55, 49, 14);
                            graphics.drawImage(images2[15], 32 + (208 * (10 - frame)) / 10 + 20, 55 - 14 * units[MenuState.partyIndex].evasion, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
                            graphics.drawImage(images2[7], 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10, 61, 0);
                            drawNumberAligned(units[MenuState.partyIndex].agility, 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0, images2[32], graphics);
                            if (partySize <= 3)
                            {
                                for (int i = 0; i < partySize; i++)
                                {
                                    if (i == MenuState.partyIndex)
                                    {
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.setColor(175, 230, 24);        //     0xAFE618
                                        graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + i * 49, 78, 50, 107);
                                    }
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + i * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);
                                }
                            }
                            else
                            {
                                graphics.setClip(0, 0, 240, 320);
                                graphics.setColor(175, 230, 24);        //     0xAFE618
                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + MenuState.pageIndex * 49, 78, 50, 107);
                                // Page 0 rotation: partyIndex, partyIndex + 1 and partyIndex + 2
                                // modulo 4, with the left arrow swaying.
                                if (MenuState.pageIndex == 0)
                                {
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
                                }
                                else if (MenuState.pageIndex == 1)
                                {
                                    // Page 1 rotation: partyIndex + 3, partyIndex and partyIndex +
                                    // 1, with both arrows still.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
                                }
                                else
                                {
                                    // Page 2 rotation: partyIndex + 2, partyIndex + 3 and
                                    // partyIndex, with the right arrow swaying.
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                    graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
                                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                                    graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                                }
                            }
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 197, 25, 26);
                            graphics.drawImage(images2[4], 32 + (208 * (10 - frame)) / 10 + 20, 197, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57, 5);	//	체력 프레임
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 0);
                            // HP fill clip, 57 * hp / maxHp pixels wide, over the frame drawn just
                            // before.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57 * units[MenuState.partyIndex].hp / units[MenuState.partyIndex].maxHp, 5);
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 199, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57, 5);	//	마나 프레임
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57 * units[MenuState.partyIndex].mp / units[MenuState.partyIndex].maxMp, 5);
                            graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 207, 0);
                            drawNumberSmall(units[MenuState.partyIndex].hp, 32 + (208 * (10 - frame)) / 10 + 70, 197, 0, images2[32], graphics);
                            drawNumberAligned(units[MenuState.partyIndex].maxHp, 32 + (208 * (10 - frame)) / 10 + 81, 197, 0, images2[32], graphics);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 197, 0);
                            drawNumberSmall(units[MenuState.partyIndex].mp, 32 + (208 * (10 - frame)) / 10 + 70, 210, 0, images2[32], graphics);
                            drawNumberAligned(units[MenuState.partyIndex].maxMp, 32 + (208 * (10 - frame)) / 10 + 81, 210, 0, images2[32], graphics);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 210, 0);
                            break;
                        }
                        // Slide finished: state code 32 goes to setState and drawStatus runs in
                        // the same call.
                        frame = 0;
                        setState((byte)32);
                        drawStatus();
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
                break;
            }

            case 5:
            {
                // menuType 5 draws the status panel whatever screenId is, plus an overlay on each
                // portrait whose unit has flipped set.
                if (++frame < 11)
                {
                    graphics.setClip(32 + (208 * (10 - frame)) / 10, 36, 176, 208);
                    graphics.drawImage(images2[19], 32 + (208 * (10 - frame)) / 10, 36, 0);
                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 55, 49, 14);
                    graphics.drawImage(images2[15], 32 + (208 * (10 - frame)) / 10 + 20, 55 - 14 * units[MenuState.partyIndex].evasion, 0);
                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
                    graphics.drawImage(images2[7], 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10, 61, 0);
                    drawNumberAligned(units[MenuState.partyIndex].agility, 32 + (208 * (10 - frame)) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0, images2[32], graphics);
                    if (partySize <= 3)
                    {
                        for (int i = 0; i < partySize; i++)
                        {
                            if (i == MenuState.partyIndex)
                            {
                                graphics.setClip(0, 0, 240, 320);
                                graphics.setColor(175, 230, 24);        //     0xAFE618
                                graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + i * 49, 78, 50, 107);
                            }
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + i * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);
                            // A unit with flipped set gets a 33x32 overlay from images2[1] at y
                            // 148, 10 pixels in from its portrait's left edge, covering the lower
                            // part of the 103-pixel portrait. It is drawn after the portrait so it
                            // lies on top.
                            if (units[i].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + i * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + i * 49, 148, 0);
                            }
                        }
                    }
                    else
                    {
                        graphics.setClip(0, 0, 240, 320);
                        graphics.setColor(175, 230, 24);        //     0xAFE618
                        graphics.fillRect(32 + (208 * (10 - frame)) / 10 + 15 + MenuState.pageIndex * 49, 78, 50, 107);
                        // Page 0: portraits and overlays both follow the rotation partyIndex,
                        // partyIndex + 1, partyIndex + 2.
                        if (MenuState.pageIndex == 0)
                        {
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                            graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                            graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
                            // Each overlay checks the same unit as the portrait in its column, so
                            // column 0 reads units[partyIndex % 4].flipped.
                            if (units[MenuState.partyIndex % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 0 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 0 * 49, 148, 0);
                            }
                            if (units[(MenuState.partyIndex + 1) % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 1 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 1 * 49, 148, 0);
                            }
                            if (units[(MenuState.partyIndex + 2) % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 2 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 2 * 49, 148, 0);
                            }
                        }
                        else if (MenuState.pageIndex == 1)
                        {
                            // Page 1: columns and overlays hold partyIndex + 3, partyIndex and
                            // partyIndex + 1.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                            graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12, 124, 4, 8);
                            graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4, 124, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
                            // With partyIndex 0 this overlay checks units[3], the unit shown in
                            // column 0 on this page.
                            if (units[(MenuState.partyIndex + 3) % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 0 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 0 * 49, 148, 0);
                            }
                            if (units[MenuState.partyIndex % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 1 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 1 * 49, 148, 0);
                            }
                            if (units[(MenuState.partyIndex + 1) % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 2 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 2 * 49, 148, 0);
                            }
                        }
                        else
                        {
                            // Page 2: columns and overlays hold partyIndex + 2, partyIndex + 3 and
                            // partyIndex, with the right arrow swaying.
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 10, 124, 4, 8);
                            graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 10, 124, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 176 - 12 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                            graphics.drawImage(images2[8], 32 + (208 * (10 - frame)) / 10 + 176 - 12 - 4 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 0 * 49 - 46 * units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 1 * 49 - 46 * units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
                            graphics.setClip(32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49, 80, 46, 103);
                            graphics.drawImage(images2[6], 32 + (208 * (10 - frame)) / 10 + 17 + 2 * 49 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
                            // With partyIndex 1 this overlay checks units[3], shown in column 0.
                            if (units[(MenuState.partyIndex + 2) % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 0 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 0 * 49, 148, 0);
                            }
                            if (units[(MenuState.partyIndex + 3) % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 1 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 1 * 49, 148, 0);
                            }
                            if (units[MenuState.partyIndex % 4].flipped) {
                                graphics.setClip(32 + (208 * (10 - frame)) / 10 + 27 + 2 * 49, 148, 33, 32);
                                graphics.drawImage(images2[1], 32 + (208 * (10 - frame)) / 10 + 27 + 2 * 49, 148, 0);
                            }
                        }
                    }
                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20, 197, 25, 26);
                    graphics.drawImage(images2[4], 32 + (208 * (10 - frame)) / 10 + 20, 197, 0);
                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57, 5);	//	체력 프레임
                    graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 0);
                    // HP fill for the unit at partyIndex, e.g. hp 1 of maxHp 100 gives 57/100 = 0
                    // pixels, so a nearly empty bar shows no fill.
                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 204, 57 * units[MenuState.partyIndex].hp / units[MenuState.partyIndex].maxHp, 5);
                    graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 199, 0);
                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57, 5);	//	마나 프레임
                    graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 0);
                    graphics.setClip(32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 217, 57 * units[MenuState.partyIndex].mp / units[MenuState.partyIndex].maxMp, 5);
                    graphics.drawImage(images2[30], 32 + (208 * (10 - frame)) / 10 + 20 + 25 + 4, 207, 0);
                    // Numbers and separators as in the other status panels, all for the unit at
                    // partyIndex.
                    drawNumberSmall(units[MenuState.partyIndex].hp, 32 + (208 * (10 - frame)) / 10 + 70, 197, 0, images2[32], graphics);
                    drawNumberAligned(units[MenuState.partyIndex].maxHp, 32 + (208 * (10 - frame)) / 10 + 81, 197, 0, images2[32], graphics);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 197, 0);
                    drawNumberSmall(units[MenuState.partyIndex].mp, 32 + (208 * (10 - frame)) / 10 + 70, 210, 0, images2[32], graphics);
                    drawNumberAligned(units[MenuState.partyIndex].maxMp, 32 + (208 * (10 - frame)) / 10 + 81, 210, 0, images2[32], graphics);
                    graphics.setClip(0, 0, 240, 320);
                    graphics.drawImage(images2[5], 32 + (208 * (10 - frame)) / 10 + 70 + 3, 210, 0);
                    break;
                }
                // Slide finished: state code 44 goes to setState and paintSelector runs in the
                // same call.
                frame = 0;
                setState((byte)44);
                paintSelector();
                break;
            }
            // Any other menuType draws nothing and leaves frame untouched.
            default:
            {
                break;
            }
        }
    }

}
