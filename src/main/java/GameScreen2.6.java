/*
 * Draws the sliding menu panels onto the shared static Graphics, one call per tick. paintFrame2
 * picks a layout from its argument: 1, 2, or 3 and 4, which are split again by screenId 11 or 16.
 * It redraws the whole panel at the current slide position on each call. Every layout reads shared
 * static state: the party in units, hero, current, the Bounds tokens in items2, and indices kept
 * on GameCanvas2 and SplashCanvas. Each sprite comes from an image strip in images2, shown by
 * clipping to one cell and shifting the strip. After ten drawn ticks the next call resets frame to
 * 0 and calls setState with 55, so graphics and images2 must be set before the first call.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keeps per-menu values (screenId, frame, cursor, category) in instance fields and the party, item
 * list and drawing context in static fields, so every instance paints from the same shared party
 * data.
 */
abstract class GameScreen2 {
    /**
     * Owning canvas; paintFrame2 reads its frameCounter to time the arrow animations, and in
     * layout 2 the description strips are drawn through its graphics field.
     */
    static GameCanvas game;
    /**
     * Target of almost every draw here; each step sets its own clip first, so the clip the caller
     * left behind never survives a call.
     */
    static Graphics graphics;
    /**
     * paintFrame2 reads it only for layouts 3 and 4, where 11 and 16 are the only values that draw
     * anything.
     */
    byte screenId;                      // current menu / state being displayed
    /**
     * Incremented before drawing, so the first drawn tick uses 1. Across ticks 1 to 10 the panel's
     * left edge goes 11, -10, ... -176. The call that makes it 11 draws nothing and ends the
     * slide.
     */
    int frame;                          // animation frame counter for paint routines
    byte state = 0;
    public static byte CODE_0 = 0;
    public static byte CODE_8 = 1;

    /**
     * Strip images indexed from 2 up to 46 by paintFrame2. It is null when the class loads, so
     * painting before it is filled throws NullPointerException at the first index.
     */
    static Image[] images2 = null;

    /**
     * Read as bobOffsets[game.frameCounter / 3 % 4], so each offset lasts three ticks and the -1,
     * 0, 1, 0 cycle repeats every twelve ticks.
     */
    public byte[] bobOffsets = { -1, 0, 1, 0 };  // offsets that make the arrows bob

    /**
     * Layout 2 draws header row selectedCategory + 5 of images2[20]. It also uses values 0 to 4 to
     * decide what the top grid row shows beside each icon. Any other value shows no number or mark
     * there.
     */
    public byte selectedCategory;
    /**
     * Cursor position: a grid cell index (row * 6 + column) in layout 2, and a list row in screen
     * 16. In layout 2, values of 24 or more scroll the grid so the cursor's row becomes the bottom
     * visible row.
     */
    public short selectedIndex = 0;
    /**
     * Only read to place the scroll-bar thumb: top = 83 + scrollOffset * travel / paneCount, so it
     * is expected to run from 0 to paneCount.
     */
    int scrollOffset;
    /**
     * Layout 1 uses its critRate, constitution, stamina and dexterity values as indices into
     * SplashCanvas.units, one index per equipment slot.
     */
    public static Actor hero;
    /**
     * Four party slots. The three-or-fewer portrait view reads only the first partySize of them,
     * while the paged four-member view reaches all four modulo 4.
     */
    public static Actor units[] = new Actor[4];
    /**
     * Starts at 1. Values above 3 switch screen 11 to the paged three-column view, and the
     * layout-2 mark counts compare each slot number against it.
     */
    public static byte partySize = 1;
    /**
     * Read by layout 2 only when items2 is non-empty; its element value chooses the name and
     * description strips, and its attack and experience choose the rows.
     */
    public static Actor2 current;
    /**
     * Every element is cast to Bounds. Its width indexes SplashCanvas.units to find the icon, and
     * its flags is the number drawn beside it. The vector's size decides which grid cells are
     * filled and how the scroll thumb is sized.
     */
    public static Vector items2 = new Vector();

    // Each panel slides in from the left over 10 frames, then the state moves on to 55.
    public void paintFrame2(byte stateToPaint) {
        // Layout 1 shows the selected party member's header and portrait and four equipment slots.
        // Each slot's icon comes from SplashCanvas.units at an index stored on hero, and
        // actionIndex chooses which slot is marked.
        if(stateToPaint == 1) {
            if(++frame < 11) {
                // x0 = -176 + 208 * (10 - frame) / 10 is the panel's left edge, recomputed for
                // every element. With integer division it is 11 at frame 1, -72 at frame 5 and
                // -176 at frame 10, so the 176-px panel ends wholly left of the screen.
                graphics.setClip(-176 + 208 * (10 - frame) / 10, 36, 176, 208);
                // MIDP treats anchor 0 as TOP | LEFT, so this background draw is placed like the
                // other draws.
                graphics.drawImage(images2[19], -176 + 208 * (10 - frame) / 10, 36, 0);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20, 55, 49, 14);
                // Clips to one 49x14 cell and shifts the strip up 14 px per step, so row evasion
                // of images2[15] shows. For example, evasion 2 draws the strip at y 27, which puts
                // row 2 at y 55 to 69, inside the clip.
                graphics.drawImage(images2[15], -176 + 208 * (10 - frame) / 10 + 20, 55 - 14 * units[GameCanvas2.partyIndex].evasion, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
                graphics.drawImage(images2[7], -176 + 208 * (10 - frame) / 10 + 20 + 37 + 4 + 10, 61, Graphics.TOP | Graphics.LEFT);
                // The member's agility goes to drawNumberAligned with the digit strip images2[32],
                // at an x just right of the small images2[7] cell drawn above.
                drawNumberAligned(units[GameCanvas2.partyIndex].agility, -176 + 208 * (10 - frame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0, images2[32], graphics);
                // actor portrait frame:
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17, 80, 46, 103);
                // Portrait cells are 46 px wide, and here partyIndex selects the cell. Member 2,
                // for instance, shifts the strip 92 px left.
                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 - GameCanvas2.partyIndex * 46, 80, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 86, 103, 58, 62);
                // The 58x62 picture from images2[2] is also chosen by partyIndex, with 58 px per
                // cell.
                graphics.drawImage(images2[2], -176 + 208 * (10 - frame) / 10 + 86 - GameCanvas2.partyIndex * 58, 103, Graphics.TOP | Graphics.LEFT);
                // equipment slots:
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81, 102, 19, 19);
                // Each slot is a 19x19 frame from the first cell of images2[17], with a 13x13 icon
                // 3 px inside it.
                graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 81, 102, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81 + 3, 105, 13, 13);
                // The icon clip shows column defense of images2[35] for the unit at
                // SplashCanvas.units[hero.critRate]. For example, defense 4 shifts the strip 52 px
                // left.
                graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 81 + 3 - SplashCanvas.units[hero.critRate].defense * 13, 105, Graphics.TOP | Graphics.LEFT);

                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81 + 47, 102, 19, 19);
                graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 81 + 47, 102, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81 + 47 + 3, 105, 13, 13);
                // Second slot: 47 px to the right of the first, with its icon from the unit at
                // hero.constitution.
                graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 81 + 47 + 3 - SplashCanvas.units[hero.constitution].defense * 13, 105, Graphics.TOP | Graphics.LEFT);

                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103, 123, 19, 19);
                graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 103, 123, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103 + 3, 126, 13, 13);
                // Third slot: at x0 + 103, y 123, with its icon from the unit at hero.stamina.
                graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 103 + 3 - SplashCanvas.units[hero.stamina].defense * 13, 126, Graphics.TOP | Graphics.LEFT);

                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103, 158, 19, 19);
                graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 103, 158, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103 + 3, 161, 13, 13);
                // Fourth slot: below the third at y 158, with its icon from the unit at
                // hero.dexterity.
                graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 103 + 3 - SplashCanvas.units[hero.dexterity].defense * 13, 161, Graphics.TOP | Graphics.LEFT);

                // actionIndex 0 to 3 selects one of the four slots in the order drawn above. For
                // that slot it draws the name and description rows and redraws its frame from the
                // second cell. Any other value adds nothing to the panel.
                switch(GameCanvas2.actionIndex) {
                    case 0:
                        // name:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 70, 56, 49, 13);
                        // Name row = attack minus the first row held by the strip. images2[21]
                        // starts at 0, while cases 1, 2 and 3 subtract 93, 51 and 72 for
                        // images2[24], [22] and [23].
                        graphics.drawImage(images2[21], -176 + 208 * (10 - frame) / 10 + 176 - 70, 56 - 13 * (SplashCanvas.units[hero.critRate].attack - 0), Graphics.TOP | Graphics.LEFT);

                        // highlighted slot:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81, 102, 19, 19);
                        // Drawing the strip 19 px further left puts the second 19-px cell of
                        // images2[17] into the same clip, which gives the marked frame.
                        graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 81 - 19, 102, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81 + 3, 105, 13, 13);
                        // The icon is drawn again because the new frame covers the one drawn
                        // earlier for this slot.
                        graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 81 + 3 - SplashCanvas.units[hero.critRate].defense * 13, 105, Graphics.TOP | Graphics.LEFT);

                        // description:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
                        // Description rows are split over two strips: values below 25 come from
                        // images2[36] starting at row 0, and the rest from images2[37] starting at
                        // row 25. Experience 27, for instance, shows row 2 of images2[37] by
                        // drawing it 52 px higher.
                        if(SplashCanvas.units[hero.critRate].experience < 25) {
                            graphics.drawImage(images2[36], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (SplashCanvas.units[hero.critRate].experience - 0), Graphics.TOP | Graphics.HCENTER);
                        } else {
                            graphics.drawImage(images2[37], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (SplashCanvas.units[hero.critRate].experience - 25), Graphics.TOP | Graphics.HCENTER);
                        }
                        break;
                    case 1:
                        // name:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 70, 56, 49, 13);
                        // Case 1 is the second slot (hero.constitution). It uses base 93, the same
                        // base layout 2 uses with images2[24] and [40].
                        graphics.drawImage(images2[24], -176 + 208 * (10 - frame) / 10 + 176 - 70, 56 - 13 * (SplashCanvas.units[hero.constitution].attack - 93), Graphics.TOP | Graphics.LEFT);

                        // highlighted slot:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81 + 47, 102, 19, 19);
                        graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 81 + 47 - 19, 102, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 81 + 47 + 3, 105, 13, 13);
                        graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 81 + 47 + 3 - SplashCanvas.units[hero.constitution].defense * 13, 105, Graphics.TOP | Graphics.LEFT);

                        // description:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
                        // Unlike case 0 there is no split here: one strip, row experience - 93, 26
                        // px per row.
                        graphics.drawImage(images2[40], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (SplashCanvas.units[hero.constitution].experience - 93), Graphics.TOP | Graphics.HCENTER);
                        break;
                    case 2:
                        // name:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 70, 56, 49, 13);
                        // Case 2 is the third slot (hero.stamina), using base 51 for name strip
                        // images2[22].
                        graphics.drawImage(images2[22], -176 + 208 * (10 - frame) / 10 + 176 - 70, 56 - 13 * (SplashCanvas.units[hero.stamina].attack - 51), Graphics.TOP | Graphics.LEFT);

                        // highlighted slot:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103, 123, 19, 19);
                        graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 103 - 19, 123, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103 + 3, 126, 13, 13);
                        graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 103 + 3 - SplashCanvas.units[hero.stamina].defense * 13, 126, Graphics.TOP | Graphics.LEFT);

                        // description:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
                        // Description row experience - 51 from images2[38].
                        graphics.drawImage(images2[38], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (SplashCanvas.units[hero.stamina].experience - 51), Graphics.TOP | Graphics.HCENTER);
                        break;
                    case 3:
                        // name:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 70, 56, 49, 13);
                        // Case 3 is the fourth slot (hero.dexterity), using base 72 for name strip
                        // images2[23].
                        graphics.drawImage(images2[23], -176 + 208 * (10 - frame) / 10 + 176 - 70, 56 - 13 * (SplashCanvas.units[hero.dexterity].attack - 72), Graphics.TOP | Graphics.LEFT);

                        // highlighted slot:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103, 158, 19, 19);
                        graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 103 - 19, 158, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 103 + 3, 161, 13, 13);
                        graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 103 + 3 - SplashCanvas.units[hero.dexterity].defense * 13, 161, Graphics.TOP | Graphics.LEFT);

                        // description:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
                        // Description row experience - 72 from images2[39].
                        graphics.drawImage(images2[39], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (SplashCanvas.units[hero.dexterity].experience - 72), Graphics.TOP | Graphics.HCENTER);
                        break;
                }
            } else {
                // Tick 11 ends the slide and draws nothing. frame goes back to 0 before setState,
                // so the next slide starts from the first position.
                frame = 0;
                setState((byte) 55);
            }
        } else if(stateToPaint == 2) {
            // Layout 2 draws a header, the details of current when the list is non-empty, a 6x4
            // grid of item tokens and a scroll bar. All of them are offset by the same sliding x0.
            if(++frame < 11) {
                graphics.setClip(-176 + 208 * (10 - frame) / 10, 36, 176, 208);
                graphics.drawImage(images2[19], -176 + 208 * (10 - frame) / 10, 36, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20, 55, 24, 14);
                // Header row selectedCategory + 5 of images2[20], 14 px per row in a 24-px-wide
                // clip; category 0 shows row 5.
                graphics.drawImage(images2[20], -176 + 208 * (10 - frame) / 10 + 20, 55 - (selectedCategory + 5) * 14, Graphics.TOP | Graphics.LEFT);
            	// The name and description appear only when items2 holds at least one token;
            	// otherwise current is never read.
            	if(items2.size() > 0){
	                // current.element chooses the strip pair by range. Below 4 uses images2[21]
	                // with [36] or [37]; 4 to 5 uses [22] and [38]; 6 to 7 uses [23] and [39]; 8
	                // uses [24] and [40]; anything else uses [25] and [41]. Each pair subtracts
	                // its own base from attack and experience.
	                if(current.element < 4) {
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 49 - 18, 55, 49, 13);
	                    // The RIGHT anchor places the name's right edge at x0 + 158, which is also
	                    // the right edge of the 49-px clip starting at x0 + 109.
	                    graphics.drawImage(images2[21], -176 + 208 * (10 - frame) / 10 + 176 - 18, 55 - 13 * (current.attack - 0), Graphics.TOP | Graphics.RIGHT);
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
	                    // Same split as layout 1: below 25 from images2[36], otherwise images2[37]
	                    // starting at row 25.
	                    if(current.experience < 25) {
	                        game.graphics.drawImage(images2[36], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (current.experience - 0), Graphics.TOP | Graphics.HCENTER);
	                    } else {
	                        game.graphics.drawImage(images2[37], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (current.experience - 25), Graphics.TOP | Graphics.HCENTER);
	                    }
	                } else if(current.element < 6) {
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 49 - 18, 55, 49, 13);
	                    graphics.drawImage(images2[22], -176 + 208 * (10 - frame) / 10 + 176 - 18, 55 - 13 * (current.attack - 51), Graphics.TOP | Graphics.RIGHT);
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
	                    game.graphics.drawImage(images2[38], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (current.experience - 51), Graphics.TOP | Graphics.HCENTER);
	                } else if(current.element < 8) {
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 49 - 18, 55, 49, 13);
	                    graphics.drawImage(images2[23], -176 + 208 * (10 - frame) / 10 + 176 - 18, 55 - 13 * (current.attack - 72), Graphics.TOP | Graphics.RIGHT);
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
	                    game.graphics.drawImage(images2[39], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (current.experience - 72), Graphics.TOP | Graphics.HCENTER);
	                } else if(current.element < 9) {
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 49 - 18, 55, 49, 13);
	                    graphics.drawImage(images2[24], -176 + 208 * (10 - frame) / 10 + 176 - 18, 55 - 13 * (current.attack - 93), Graphics.TOP | Graphics.RIGHT);
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
	                    game.graphics.drawImage(images2[40], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (current.experience - 93), Graphics.TOP | Graphics.HCENTER);
	                } else {
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 49 - 18, 55, 49, 13);
	                    // Fallback strip pair with base 108, reached by every element of 9 or
	                    // more.
	                    graphics.drawImage(images2[25], -176 + 208 * (10 - frame) / 10 + 176 - 18, 55 - 13 * (current.attack - 108), Graphics.TOP | Graphics.RIGHT);
	                    graphics.setClip(-176 + 208 * (10 - frame) / 10 + 88 - 60, 197, 121, 26);
	                    game.graphics.drawImage(images2[41], -176 + 208 * (10 - frame) / 10 + 88, 197 - 26 * (current.experience - 108), Graphics.TOP | Graphics.HCENTER);
	                }
            	}
                // draw item boxes:
                for(int i = 0; i < 6; i++) {
                    // With the cursor in the first four rows, the grid shows tokens 0 to 23 in
                    // fixed places. Row r uses token r * 6 + i and y 87 + 24 * r, and column i
                    // sits at x0 + 20 + 22 * i.
                    if(selectedIndex < 24) {
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 87, 19, 19);
                        // The cursor's cell uses the second cell of images2[17], except when the
                        // list is empty, where it keeps the plain cell.
                        if(i != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 87, Graphics.TOP | Graphics.LEFT);
                        } else {
                            if(items2.size() == 0) {
                                graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 87, Graphics.TOP | Graphics.LEFT);
                            } else {
                                graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 87, Graphics.TOP | Graphics.LEFT);
                            }
                        }
                        // Only cells that have a token get an icon; cells past the end of items2
                        // show just the frame.
                        if(i < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i);
                            // token.width indexes SplashCanvas.units, and that unit's defense
                            // selects the icon column of images2[35].
                            Actor2 item = SplashCanvas.units[token.width];

                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 90, Graphics.TOP | Graphics.LEFT);

                            // In the top row only, categories 0 to 3 count how many of the first
                            // partySize slots hold a field value different from the listed
                            // numbers. The first unitCount cells get the images2[31] mark instead
                            // of the token's number. Category 4 always shows the number.
                            switch(selectedCategory) {
                                case 0:
                                    // Example: partySize 2 with units[0].critRate 10 and
                                    // units[1].critRate 123 gives unitCount 1, so only cell 0 gets
                                    // the mark.
                                    int unitCount = 0;
                                    if(units[0].critRate != 122 && partySize > 0) unitCount++;
                                    if(units[1].critRate != 123 && partySize > 1) unitCount++;
                                    if(units[2].critRate != 124 && partySize > 2) unitCount++;
                                    if(units[3].critRate != 125 && partySize > 3) unitCount++;
                                    if(i < unitCount) {
                                        // Full-screen clip so the mark, which reaches past the
                                        // cell's 19x19 clip, is not cut off.
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.drawImage(images2[31], -176 + 208 * (10 - frame) / 10 + 20 + 16 - 5 + 22 * i, 97, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        // token.flags goes to drawNumberSmall with the digit strip
                                        // images2[32], at the cell's lower right (x + 16, y 97).
                                        drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                    }
                                    break;
                                case 1:
                                    unitCount = 0;
                                    if(units[0].stamina != 126 && partySize > 0) unitCount++;
                                    if(units[1].stamina != 126 && partySize > 1) unitCount++;
                                    if(units[2].stamina != 127 && partySize > 2) unitCount++;
                                    if(units[3].stamina != 127 && partySize > 3) unitCount++;
                                    if(i < unitCount) {
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.drawImage(images2[31], -176 + 208 * (10 - frame) / 10 + 20 + 16 - 5 + 22 * i, 97, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                    }
                                    break;
                                case 2:
                                    unitCount = 0;
                                    if(units[0].dexterity != 128 && partySize > 0) unitCount++;
                                    if(units[1].dexterity != 128 && partySize > 1) unitCount++;
                                    if(units[2].dexterity != 129 && partySize > 2) unitCount++;
                                    if(units[3].dexterity != 129 && partySize > 3) unitCount++;
                                    if(i < unitCount) {
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.drawImage(images2[31], -176 + 208 * (10 - frame) / 10 + 20 + 16 - 5 + 22 * i, 97, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                    }
                                    break;
                                case 3:
                                    unitCount = 0;
                                    if(units[0].constitution != 130 && partySize > 0) unitCount++;
                                    if(units[1].constitution != 130 && partySize > 1) unitCount++;
                                    if(units[2].constitution != 130 && partySize > 2) unitCount++;
                                    if(units[3].constitution != 130 && partySize > 3) unitCount++;
                                    if(i < unitCount) {
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.drawImage(images2[31], -176 + 208 * (10 - frame) / 10 + 20 + 16 - 5 + 22 * i, 97, Graphics.TOP | Graphics.LEFT);
                                    } else {
                                        drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                    }
                                    break;
                                case 4:
                                    drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                                    break;
                            }

                        }
                        // Rows 2 to 4 repeat the frame and icon logic with token offsets 6, 12 and
                        // 18. They always draw the number and never the images2[31] mark.
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 111, 19, 19);
                        if(i + 6 != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 111, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 111, Graphics.TOP | Graphics.LEFT);
                        }
                        if(i + 6 < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i + 6);
                            Actor2 item = SplashCanvas.units[token.width];
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 114, Graphics.TOP | Graphics.LEFT);
                            drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 121, 0, images2[32], graphics);
                        }

                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 135, 19, 19);
                        if(i + 12 != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 135, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 135, Graphics.TOP | Graphics.LEFT);
                        }
                        if(i + 12 < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i + 12);
                            Actor2 item = SplashCanvas.units[token.width];
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 138, Graphics.TOP | Graphics.LEFT);
                            drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 145, 0, images2[32], graphics);
                        }

                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 159, 19, 19);
                        if(i + 18 != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 159, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 159, Graphics.TOP | Graphics.LEFT);
                        }
                        if(i + 18 < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i + 18);
                            Actor2 item = SplashCanvas.units[token.width];
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 162, Graphics.TOP | Graphics.LEFT);
                            drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 169, 0, images2[32], graphics);
                        }
                    } else {
                        // With the cursor at 24 or more the window scrolls: rows start at token 6
                        // * (selectedIndex / 6 - 3), so the cursor's row is the bottom one. For
                        // example, selectedIndex 31 gives row starts 12, 18, 24 and 30, and the
                        // marked cell is column 1 of the last row.
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 87, 19, 19);
                        // This test can match only in the bottom row. The upper rows start 18, 12
                        // or 6 tokens before the cursor's row, and i stays below 6.
                        if(i + 6 * (selectedIndex / 6 - 3) != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 87, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 87, Graphics.TOP | Graphics.LEFT);
                        }
                        if(i + 6 * (selectedIndex / 6 - 3) < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
                            Actor2 item = SplashCanvas.units[token.width];
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 90, Graphics.TOP | Graphics.LEFT);
                            drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32], graphics);
                        }
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 111, 19, 19);
                        if(i + 6 * (selectedIndex / 6 - 2) != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 111, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 111, Graphics.TOP | Graphics.LEFT);
                        }
                        if(i + 6 * (selectedIndex / 6 - 2) < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
                            Actor2 item = SplashCanvas.units[token.width];
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 114, Graphics.TOP | Graphics.LEFT);
                            drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 121, 0, images2[32], graphics);
                        }
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 135, 19, 19);
                        if(i + 6 * (selectedIndex / 6 - 1) != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 135, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 135, Graphics.TOP | Graphics.LEFT);
                        }
                        if(i + 6 * (selectedIndex / 6 - 1) < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
                            Actor2 item = SplashCanvas.units[token.width];
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 138, Graphics.TOP | Graphics.LEFT);
                            drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 145, 0, images2[32], graphics);
                        }
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 159, 19, 19);
                        if(i + 6 * (selectedIndex / 6) != selectedIndex) {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i, 159, Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(images2[17], -176 + 208 * (10 - frame) / 10 + 20 + 22 * i - 19, 159, Graphics.TOP | Graphics.LEFT);
                        }
                        if(i + 6 * (selectedIndex / 6) < items2.size()) {
                            Bounds token = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6));
                            Actor2 item = SplashCanvas.units[token.width];
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
                            graphics.drawImage(images2[35], -176 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * i - item.defense * 13, 162, Graphics.TOP | Graphics.LEFT);
                            drawNumberSmall(token.flags, -176 + 208 * (10 - frame) / 10 + 20 + 22 * i + 16, 169, 0, images2[32], graphics);
                        }
                    }
                }
                // Full-screen clip so the scroll bar is not cut by the last cell clip.
                graphics.setClip(0, 0, 240, 320);

                // draw scroll bar:
                graphics.setColor(0);
                // Black 4x102 track at x0 + 155, y 81. The thumb sits 1 px inside it, 2 px wide
                // and at most 98 px tall.
                graphics.fillRect(-176 + 208 * (10 - frame) / 10 + 176 - 21, 81, 4, 102);
                graphics.setColor(86, 128, 141);
                // Only more than 24 tokens, that is more than four rows, need a sized thumb.
                if(24 < items2.size()) {
                    // paneCount counts the rows beyond the first four, rounded up: 30 tokens give
                    // (6 + 5) / 6 = 1 and 31 tokens give 2.
                    int paneCount = (items2.size() - 24 + 5) / 6;
                    // Thumb height is 392 / total rows, which is 98 scaled by four visible rows
                    // over the total rows; the rest of the 98 px is the thumb's travel. With 30
                    // tokens: 5 rows, thumb 78, travel 20.
                    int avalibleHeight = 98 - (392 / ((items2.size() + 5) / 6));
                    // The thumb's top moves through the travel as scrollOffset goes from 0 to
                    // paneCount. With 30 tokens and scrollOffset 1 it sits at 103 and ends at 181,
                    // which is 83 + 98.
                    graphics.fillRect(-176 + 208 * (10 - frame) / 10 + 176 - 20, 83 + scrollOffset * avalibleHeight / paneCount, 2, 392 / ((items2.size() + 5) / 6));
                } else {
                    // Four rows or fewer: one thumb fills the whole 98-px track.
                    graphics.fillRect(-176 + 208 * (10 - frame) / 10 + 176 - 20, 83, 2, 98);
                }
            } else {
                // Tick 11 ends the slide just as in layout 1: frame goes to 0, then setState(55)
                // is called.
                frame = 0;
                setState((byte) 55);
            }
        } else if(stateToPaint == 3 || stateToPaint == 4) {
            // Layouts 3 and 4 draw the same thing, and screenId picks it. Only 11 and 16 have
            // code, so any other screenId draws nothing and leaves frame unchanged.
            switch(screenId) {
                case 11:
                    if(++frame < 11) {
                        graphics.setClip(-176 + 208 * (10 - frame) / 10, 36, 176, 208);
                        graphics.drawImage(images2[19], -176 + 208 * (10 - frame) / 10, 36, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20, 55, 49, 14);
                        // The header repeats layout 1: row evasion of images2[15], then agility
                        // beside images2[7].
                        graphics.drawImage(images2[15], -176 + 208 * (10 - frame) / 10 + 20, 55 - 14 * units[GameCanvas2.partyIndex].evasion, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
                        graphics.drawImage(images2[7], -176 + 208 * (10 - frame) / 10 + 20 + 37 + 4 + 10, 61, Graphics.TOP | Graphics.LEFT);
                        drawNumberAligned(units[GameCanvas2.partyIndex].agility, -176 + 208 * (10 - frame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0, images2[32], graphics);
                        // actor portraits:
                        if(partySize <= 3) {
                            for(int i = 0; i < partySize; i++) {
                                if(i == GameCanvas2.partyIndex) {
                                    // highlight the selected actor:
                                    graphics.setClip(0, 0, 240, 320);
                                    // A 50x107 filled rectangle, drawn before the portrait, shows
                                    // 2 px around the selected member's 46x103 clip.
                                    graphics.setColor(175, 230, 24);
                                    graphics.fillRect(-176 + 208 * (10 - frame) / 10 + 15 + i * 49, 78, 50, 107);
                                }
                                // actor portrait frame:
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + i * 49, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + i * 49 - 46 * ((Actor) units[i]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                            }
                        } else {
                            // Four members: only three columns are visible. pageIndex is the
                            // column that holds the selected member and gets the rectangle, and
                            // the three shown units are rotated around partyIndex modulo 4.
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(175, 230, 24);
                            graphics.fillRect(-176 + 208 * (10 - frame) / 10 + 15 + GameCanvas2.pageIndex * 49, 78, 50, 107);
                            // Page 0: the selected member is in column 0, followed by the next two
                            // slots; partyIndex 3, for example, shows units 3, 0 and 1.
                            if(GameCanvas2.pageIndex == 0) {
                                // arrow (left):
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                graphics.drawImage(images2[8], -176 + 208 * (10 - frame) / 10 + 10 + bobOffsets[game.frameCounter / 3 % 4], 124, Graphics.TOP | Graphics.LEFT);
                                // arrow (right):
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 12, 124, 4, 8);
                                graphics.drawImage(images2[8], -176 + 208 * (10 - frame) / 10 + 176 - 12 - 4, 124, Graphics.TOP | Graphics.LEFT);
                                // actor portrait frames:
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 0, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 0 - 46 * ((Actor) units[GameCanvas2.partyIndex % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 49, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 49 - 46 * ((Actor) units[(GameCanvas2.partyIndex + 1) % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 98, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 98 - 46 * ((Actor) units[(GameCanvas2.partyIndex + 2) % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                            } else if(GameCanvas2.pageIndex == 1) {
                                // arrow (left):
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 10, 124, 4, 8);
                                // Page 1: the selected member is in the middle with the previous
                                // slot on its left, so partyIndex 0 shows units 3, 0 and 1.
                                // Neither arrow bobs.
                                graphics.drawImage(images2[8], -176 + 208 * (10 - frame) / 10 + 10, 124, Graphics.TOP | Graphics.LEFT);
                                // arrow (right):
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 12, 124, 4, 8);
                                graphics.drawImage(images2[8], -176 + 208 * (10 - frame) / 10 + 176 - 12 - 4, 124, Graphics.TOP | Graphics.LEFT);
                                // actor portrait frames:
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 0, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 0 - 46 * ((Actor) units[(GameCanvas2.partyIndex + 3) % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 49, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 49 - 46 * ((Actor) units[GameCanvas2.partyIndex % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 98, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 98 - 46 * ((Actor) units[(GameCanvas2.partyIndex + 1) % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                            } else {
                                // arrow (left):
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 10, 124, 4, 8);
                                // Any pageIndex other than 0 or 1 is drawn as the last page: the
                                // selected member is on the right and the right arrow bobs.
                                graphics.drawImage(images2[8], -176 + 208 * (10 - frame) / 10 + 10, 124, Graphics.TOP | Graphics.LEFT);
                                // arrow (right):
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 176 - 12 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                                graphics.drawImage(images2[8], -176 + 208 * (10 - frame) / 10 + 176 - 12 - 4 + bobOffsets[game.frameCounter / 3 % 4], 124, Graphics.TOP | Graphics.LEFT);
                                // actor portrait frames:
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 0, 80, 46, 103);
                                // Example: partyIndex 1 shows units 3, 0 and 1 from left to right.
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 0 - 46 * ((Actor) units[(GameCanvas2.partyIndex + 2) % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 49, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 49 - 46 * ((Actor) units[(GameCanvas2.partyIndex + 3) % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 17 + 98, 80, 46, 103);
                                graphics.drawImage(images2[6], -176 + 208 * (10 - frame) / 10 + 17 + 98 - 46 * ((Actor) units[GameCanvas2.partyIndex % 4]).vitality, 80, Graphics.TOP | Graphics.LEFT);
                            }
                        }
                        // actor hp bar:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20, 197, 25, 26);
                        graphics.drawImage(images2[4], -176 + 208 * (10 - frame) / 10 + 20, 197, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 204, 57, 5);
                        // Bar background: the top 5-px row of images2[30] across the full 57 px.
                        graphics.drawImage(images2[30], -176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 204, Graphics.TOP | Graphics.LEFT);
                        // Fill width = 57 * hp / maxHp with integer division; 30 of 60 gives 28
                        // px. The strip is drawn 5 px higher, so its second row shows in that
                        // narrower clip.
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 204, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
                        graphics.drawImage(images2[30], -176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 199, Graphics.TOP | Graphics.LEFT);

                        // actor mp bar:
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 217, 57, 5);
                        graphics.drawImage(images2[30], -176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 217, Graphics.TOP | Graphics.LEFT);
                        // MP uses the same width rule, with the strip drawn 10 px higher so its
                        // third row shows.
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 217, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
                        graphics.drawImage(images2[30], -176 + 208 * (10 - frame) / 10 + 20 + 25 + 4, 207, Graphics.TOP | Graphics.LEFT);
                        // actor hp and mp values:
                        drawNumberSmall(units[GameCanvas2.partyIndex].hp, -176 + 208 * (10 - frame) / 10 + 70, 197, 0, images2[32], graphics);
                        drawNumberAligned(units[GameCanvas2.partyIndex].maxHp, -176 + 208 * (10 - frame) / 10 + 81, 197, 0, images2[32], graphics);
                        // Reset so the images2[5] mark is drawn without the clip left by the
                        // number routines or the bar.
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(images2[5], -176 + 208 * (10 - frame) / 10 + 73, 197, Graphics.TOP | Graphics.LEFT);
                        drawNumberSmall(units[GameCanvas2.partyIndex].mp, -176 + 208 * (10 - frame) / 10 + 70, 197 + 13, 0, images2[32], graphics);
                        drawNumberAligned(units[GameCanvas2.partyIndex].maxMp, -176 + 208 * (10 - frame) / 10 + 81, 197 + 13, 0, images2[32], graphics);
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(images2[5], -176 + 208 * (10 - frame) / 10 + 73, 197 + 13, Graphics.TOP | Graphics.LEFT);

                    } else {
                        frame = 0;
                        setState((byte) 55);
                    }

                    break;
                case 16:
                    if(++frame < 11) {
                        graphics.setClip(-176 + 208 * (10 - frame) / 10, 36, 176, 208);
                        graphics.drawImage(images2[19], -176 + 208 * (10 - frame) / 10, 36, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(-176 + 208 * (10 - frame) / 10 + 21, 55, 49, 14);
                        graphics.drawImage(images2[26], -176 + 208 * (10 - frame) / 10 + 21, 41, Graphics.TOP | Graphics.LEFT);
                        // pose is used as the row count read from units[partyIndex].items, with
                        // each row 17 px tall starting at y 82.
                        for(int i = 0; i < units[GameCanvas2.partyIndex].pose; i++) {
                            graphics.setClip(0, 0, 240, 320);
                            // highlight the chosen item:
                            if(i == selectedIndex) {
                                graphics.setColor(86, 128, 144);
                                graphics.fillRoundRect(-176 + 208 * (10 - frame) / 10 + 20, 82 + i * 17, 136, 16, 8, 8);
                                // arrow:
                                graphics.drawImage(images2[33], -176 + 208 * (10 - frame) / 10 + 3 - game.frameCounter / 3 % 2, 84 + i * 17, Graphics.TOP | Graphics.LEFT);

                                // One 13-px row of images2[46] shows, chosen by the first true
                                // flag: a weapon shows row 1 (197 - 184), armor row 2, an
                                // accessory row 3, and none of them row 0. isWeapon is tested
                                // first, so it wins over the other flags.
                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 28, 197, 121, 13);
                                // give type of item:
                                if(units[GameCanvas2.partyIndex].items[i].isWeapon) {
                                    graphics.drawImage(images2[46], -176 + 208 * (10 - frame) / 10 + 28, 184, Graphics.TOP | Graphics.LEFT);
                                } else if(units[GameCanvas2.partyIndex].items[i].isAccessory) {
                                    graphics.drawImage(images2[46], -176 + 208 * (10 - frame) / 10 + 28, 158, Graphics.TOP | Graphics.LEFT);
                                } else if(units[GameCanvas2.partyIndex].items[i].isArmor) {
                                    graphics.drawImage(images2[46], -176 + 208 * (10 - frame) / 10 + 28, 171, Graphics.TOP | Graphics.LEFT);
                                } else {
                                    graphics.drawImage(images2[46], -176 + 208 * (10 - frame) / 10 + 28, 197, Graphics.TOP | Graphics.LEFT);
                                }

                                graphics.setClip(-176 + 208 * (10 - frame) / 10 + 28, 210, 121, 13);
                                // Second description row: row defenseBonus of images2[28], 13 px
                                // per row.
                                graphics.drawImage(images2[28], -176 + 208 * (10 - frame) / 10 + 28, 210 - 13 * units[GameCanvas2.partyIndex].items[i].defenseBonus, Graphics.TOP | Graphics.LEFT);

                            }
                            // item icon and name:
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 21, 83 + i * 17, 14, 14);
                            // Every row shows its icon as column range of the 14-px cells of
                            // images2[34] and its name as row level of images2[27].
                            graphics.drawImage(images2[34], -176 + 208 * (10 - frame) / 10 + 21 - 14 * units[GameCanvas2.partyIndex].items[i].range, 83 + i * 17, Graphics.TOP | Graphics.LEFT);
                            graphics.setClip(-176 + 208 * (10 - frame) / 10 + 21 + 18, 83 + i * 17, 49, 13);
                            graphics.drawImage(images2[27], -176 + 208 * (10 - frame) / 10 + 21 + 18, 83 + i * 17 - 13 * units[GameCanvas2.partyIndex].items[i].level, Graphics.TOP | Graphics.LEFT);
                            graphics.setClip(0, 0, 240, 320);
                            // Full-screen clip so the images2[7] mark and the numbers after it are
                            // not cut by the name clip.
                            graphics.drawImage(images2[7], -176 + 208 * (10 - frame) / 10 + 88 + 13, 88 + i * 17, Graphics.TOP | Graphics.LEFT);
                            drawNumberAligned(units[GameCanvas2.partyIndex].items[i].growth, -176 + 208 * (10 - frame) / 10 + 88 + 13 + 11, 87 + i * 17, 0, images2[32], graphics);
                            // attackBonus is drawn with the images2[18] digit strip rather than
                            // images2[32], right-hand side of the row.
                            drawNumberSmall(units[GameCanvas2.partyIndex].items[i].attackBonus, -176 + 208 * (10 - frame) / 10 + 176 - 24, 86 + i * 17, 0, images2[18], graphics);
                        }
                    } else {
                        frame = 0;
                        // Tick 11 ends this slide too: frame goes back to 0 before setState(55).
                        setState((byte) 55);
                    }
                    break;
            }
        }
    }



}
