/*
 * Draws a party selection screen into the shared static Graphics using sprite sheets from images2,
 * where a small clip window plus a shifted draw position picks one frame out of a strip.
 * paintSelector is the resting view: stat icons for the unit at PartyMenu.partyIndex, up to three
 * unit panels in slots 49 px apart, and HP/MP bars with numbers. paintSliding and paintSlideOut
 * are per-frame animation steps that count this.frameCounter down by one per call, move the
 * selected panel between its slot and the first slot, and call setState once the count reaches
 * zero. All three read shared static state (units, partySize, PartyMenu indices) and dereference
 * graphics and images2, so both must be set before the first call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Party selector screen: paintSelector draws the unit panels with their stats, paintSliding and
// paintSlideOut animate the selected panel sliding in and out.
abstract class GameScreen2 {
    static GameCanvas game;
    static Graphics graphics;
    byte state = 0;
    public static byte ALERT_STOCK = 6, ALERT_SLIDE = 7;
    static Image[] images2 = null;
    /**
     * Pixel offsets for the bobbing page arrow, indexed by (game.frameCounter / 3) % 4, so the
     * arrow steps -1, 0, +1, 0 and holds each step for 3 game frames.
     */
    public byte[] bobOffsets = {-1, 0, 1, 0};
    /**
     * Countdown for the slide animations, decremented once per paintSliding or paintSlideOut call;
     * separate from game.frameCounter, which here only drives the arrow bob.
     */
    int frameCounter;
    /**
     * Up to four units; when partySize is above 3 the selector shows three at a time and wraps
     * through all four modulo 4.
     */
    public static Actor[] units = new Actor[4];
    /**
     * Values 1 to 3 give one fixed panel per unit; anything larger switches to the paged, wrapping
     * layout.
     */
    public static byte partySize = 1;

    public void paintSelector() {
        Object obj = null;
        if (LicenseCheck.isLicenseValidA()) {
            return;
        }
        // Full-screen clip first so drawFrame is not cut by a clip left over from the previous
        // frame.
        graphics.setClip(0, 0, 240, 320);
        drawFrame();
        graphics.setClip(52, 55, 49, 14);
        // Vertical strip of 14-px rows: the window is one row high and shifting the image up by 14
        // * evasion exposes row number evasion; e.g. evasion 2 draws at y 27, so image rows 28 to
        // 41 fill the window.
        graphics.drawImage(images2[15], 52, 55 - (14 * units[PartyMenu.partyIndex].evasion), 0);
        graphics.setClip(103, 61, 10, 6);
        graphics.drawImage(images2[7], 103, 61, 0);
        drawNumberAligned(units[PartyMenu.partyIndex].agility, 119, 60, 0, images2[32], graphics);
        if (partySize <= 3) {
            for (int i = 0; i < partySize; i++) {
                if (i == PartyMenu.partyIndex) {
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(175, 230, 24);
                    // Filled under a full-screen clip 2 px larger on every side than the 46x103
                    // panel, so once the panel covers its middle only a 2-px frame stays visible.
                    graphics.fillRect(47 + (i * 49), 78, 50, 107);
                }
                graphics.setClip(49 + (i * 49), 80, 46, 103);
                // Horizontal strip of 46-px frames: subtracting 46 * vitality pulls frame number
                // vitality into the slot window; e.g. slot 1 with vitality 2 draws at x 6,
                // exposing image columns 92 to 137.
                graphics.drawImage(images2[6], (49 + (i * 49)) - (46 * units[i].vitality), 80, 0);
                // The images2[1] overlay covers the lower part of a panel and is drawn only for
                // units whose flipped flag is set.
                if (units[i].flipped) {
                    graphics.setClip(59 + (i * 49), 148, 33, 32);
                    graphics.drawImage(images2[1], 59 + (i * 49), 148, 0);
                }
            }
        } else {
            // Four-unit layout: pageIndex is the slot holding the selected unit and the other two
            // slots show its neighbours modulo 4; any pageIndex other than 0 or 1 falls to the
            // last branch.
            graphics.setClip(0, 0, 240, 320);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(47 + (PartyMenu.pageIndex * 49), 78, 50, 107);
            // Page 0 shows partyIndex, +1 and +2, e.g. partyIndex 3 shows units 3, 0, 1; only the
            // left arrow bobs.
            if (PartyMenu.pageIndex == 0) {
                graphics.setClip(42 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 4, 8);
                graphics.drawImage(images2[8], 42 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 0);
                // Both arrows come from images2[8]: the left window at x 42 shows image columns 0
                // to 3, while drawing at 192 under a window at 196 shows columns 4 to 7.
                graphics.setClip(196, 124, 4, 8);
                graphics.drawImage(images2[8], 192, 124, 0);
                graphics.setClip(49, 80, 46, 103);
                graphics.drawImage(images2[6], 49 - (46 * units[PartyMenu.partyIndex % 4].vitality), 80, 0);
                graphics.setClip(98, 80, 46, 103);
                graphics.drawImage(images2[6], 98 - (46 * units[(PartyMenu.partyIndex + 1) % 4].vitality), 80, 0);
                graphics.setClip(147, 80, 46, 103);
                graphics.drawImage(images2[6], 147 - (46 * units[(PartyMenu.partyIndex + 2) % 4].vitality), 80, 0);
                if (units[PartyMenu.partyIndex % 4].flipped) {
                    graphics.setClip(59, 148, 33, 32);
                    graphics.drawImage(images2[1], 59, 148, 0);
                }
                if (units[(PartyMenu.partyIndex + 1) % 4].flipped) {
                    graphics.setClip(108, 148, 33, 32);
                    graphics.drawImage(images2[1], 108, 148, 0);
                }
                if (units[(PartyMenu.partyIndex + 2) % 4].flipped) {
                    graphics.setClip(157, 148, 33, 32);
                    graphics.drawImage(images2[1], 157, 148, 0);
                }
            } else if (PartyMenu.pageIndex == 1) {
                graphics.setClip(42, 124, 4, 8);
                graphics.drawImage(images2[8], 42, 124, 0);
                graphics.setClip(196, 124, 4, 8);
                graphics.drawImage(images2[8], 192, 124, 0);
                graphics.setClip(49, 80, 46, 103);
                graphics.drawImage(images2[6], 49 - (46 * units[(PartyMenu.partyIndex + 3) % 4].vitality), 80, 0);
                graphics.setClip(98, 80, 46, 103);
                graphics.drawImage(images2[6], 98 - (46 * units[PartyMenu.partyIndex % 4].vitality), 80, 0);
                graphics.setClip(147, 80, 46, 103);
                graphics.drawImage(images2[6], 147 - (46 * units[(PartyMenu.partyIndex + 1) % 4].vitality), 80, 0);
                if (units[(PartyMenu.partyIndex + 3) % 4].flipped) {
                    graphics.setClip(59, 148, 33, 32);
                    graphics.drawImage(images2[1], 59, 148, 0);
                }
                if (units[PartyMenu.partyIndex % 4].flipped) {
                    graphics.setClip(108, 148, 33, 32);
                    graphics.drawImage(images2[1], 108, 148, 0);
                }
                if (units[(PartyMenu.partyIndex + 1) % 4].flipped) {
                    graphics.setClip(157, 148, 33, 32);
                    graphics.drawImage(images2[1], 157, 148, 0);
                }
            } else {
                graphics.setClip(42, 124, 4, 8);
                graphics.drawImage(images2[8], 42, 124, 0);
                graphics.setClip(196 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 4, 8);
                graphics.drawImage(images2[8], 192 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 0);
                graphics.setClip(49, 80, 46, 103);
                graphics.drawImage(images2[6], 49 - (46 * units[(PartyMenu.partyIndex + 2) % 4].vitality), 80, 0);
                graphics.setClip(98, 80, 46, 103);
                graphics.drawImage(images2[6], 98 - (46 * units[(PartyMenu.partyIndex + 3) % 4].vitality), 80, 0);
                graphics.setClip(147, 80, 46, 103);
                graphics.drawImage(images2[6], 147 - (46 * units[PartyMenu.partyIndex % 4].vitality), 80, 0);
                if (units[(PartyMenu.partyIndex + 2) % 4].flipped) {
                    graphics.setClip(59, 148, 33, 32);
                    graphics.drawImage(images2[1], 59, 148, 0);
                }
                if (units[(PartyMenu.partyIndex + 3) % 4].flipped) {
                    graphics.setClip(108, 148, 33, 32);
                    graphics.drawImage(images2[1], 108, 148, 0);
                }
                if (units[PartyMenu.partyIndex % 4].flipped) {
                    graphics.setClip(157, 148, 33, 32);
                    graphics.drawImage(images2[1], 157, 148, 0);
                }
            }
        }
        graphics.setClip(52, 197, 25, 26);
        graphics.drawImage(images2[4], 52, 197, 0);
        // Each bar is drawn twice from the images2[30] sheet: first the full 57-px width showing
        // rows 0 to 4 as background, then drawn 5 px higher (rows 5 to 9) with the clip cut to 57
        // * hp / maxHp; e.g. hp 30 of 45 gives width 38. maxHp must be nonzero or the division
        // throws.
        graphics.setClip(81, 204, 57, 5);
        graphics.drawImage(images2[30], 81, 204, 0);
        graphics.setClip(81, 204, (57 * units[PartyMenu.partyIndex].hp) / units[PartyMenu.partyIndex].maxHp, 5);
        graphics.drawImage(images2[30], 81, 199, 0);
        graphics.setClip(81, 217, 57, 5);
        graphics.drawImage(images2[30], 81, 217, 0);
        // MP uses the same sheet drawn 10 px higher, exposing rows 10 to 14 for the fill; maxMp
        // must likewise be nonzero.
        graphics.setClip(81, 217, (57 * units[PartyMenu.partyIndex].mp) / units[PartyMenu.partyIndex].maxMp, 5);
        graphics.drawImage(images2[30], 81, 207, 0);
        // The current value at x 102 and the maximum at x 113 flank the images2[5] separator at x
        // 105; widening the clip before each separator keeps an earlier narrow clip from hiding
        // it.
        drawNumberSmall(units[PartyMenu.partyIndex].hp, 102, 197, 0, images2[32], graphics);
        drawNumberAligned(units[PartyMenu.partyIndex].maxHp, 113, 197, 0, images2[32], graphics);
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(images2[5], 105, 197, 0);
        drawNumberSmall(units[PartyMenu.partyIndex].mp, 102, 210, 0, images2[32], graphics);
        drawNumberAligned(units[PartyMenu.partyIndex].maxMp, 113, 210, 0, images2[32], graphics);
        graphics.setClip(0, 0, 240, 320);
        graphics.drawImage(images2[5], 105, 210, 0);
    }

    public void paintSliding() {
        graphics.setClip(0, 0, 240, 320);
        drawFrame();
        graphics.setClip(52, 55, 49, 14);
        graphics.drawImage(images2[15], 52, 55 - (14 * units[PartyMenu.partyIndex].evasion), 0);
        graphics.setClip(103, 61, 10, 6);
        graphics.drawImage(images2[7], 103, 61, 0);
        drawNumberAligned(units[PartyMenu.partyIndex].agility, 119, 60, 0, images2[32], graphics);
        // While the counter is positive the selected panel is drawn at slot 0 plus (pageIndex *
        // 49) / 5 per remaining step and the method returns; with pageIndex 2 the step is 19, so
        // counts 5, 4, 3, 2, 1 place it at x 144, 125, 106, 87, 68, starting 3 px short of slot 2
        // at 147 because of integer division.
        if (this.frameCounter > 0) {
            graphics.setClip(49 + ((PartyMenu.pageIndex * 49) / 5 * this.frameCounter), 80, 46, 103);
            graphics.drawImage(images2[6], (49 - (46 * units[PartyMenu.partyIndex].vitality)) + ((PartyMenu.pageIndex * 49) / 5 * this.frameCounter), 80, 0);
            this.frameCounter--;
            return;
        }
        // Once the count is zero the panel rests in slot 0 and the next state depends on
        // PartyMenu.cursor; a cursor other than 0 or 1 leaves the state unchanged, so this final
        // frame repeats on each later call.
        graphics.setClip(49, 80, 46, 103);
        graphics.drawImage(images2[6], 49 - (46 * units[PartyMenu.partyIndex].vitality), 80, 0);
        switch (PartyMenu.cursor) {
            case 0:
                setState((byte) 45);
                return;
            case 1:
                setState((byte) 12);
                return;
            default:
                return;
        }
    }

    public void paintSlideOut() {
        graphics.setClip(0, 0, 240, 320);
        drawFrame();
        graphics.setClip(52, 55, 49, 14);
        graphics.drawImage(images2[15], 52, 55 - (14 * units[PartyMenu.partyIndex].evasion), 0);
        graphics.setClip(103, 61, 10, 6);
        graphics.drawImage(images2[7], 103, 61, 0);
        drawNumberAligned(units[PartyMenu.partyIndex].agility, 119, 60, 0, images2[32], graphics);
        // The factor 6 - frameCounter grows as the counter falls, so the panel moves from slot 0
        // out toward slot pageIndex; for pageIndex 1 the step is 9 and counts 5 to 1 place it at x
        // 58, 67, 76, 85, 94.
        if (this.frameCounter > 0) {
            graphics.setClip(49 + ((PartyMenu.pageIndex * 49) / 5 * (6 - this.frameCounter)), 80, 46, 103);
            graphics.drawImage(images2[6], (49 - (46 * units[PartyMenu.partyIndex].vitality)) + ((PartyMenu.pageIndex * 49) / 5 * (6 - this.frameCounter)), 80, 0);
            this.frameCounter--;
            return;
        }
        // With the count exhausted the panel row is redrawn in the same layouts as paintSelector,
        // but without the flipped overlays and the HP/MP section.
        if (partySize <= 3) {
            for (int i = 0; i < partySize; i++) {
                if (i == PartyMenu.partyIndex) {
                    graphics.setClip(0, 0, 240, 320);
                    graphics.setColor(175, 230, 24);
                    graphics.fillRect(47 + (i * 49), 78, 50, 107);
                }
                graphics.setClip(49 + (i * 49), 80, 46, 103);
                graphics.drawImage(images2[6], (49 + (i * 49)) - (46 * units[i].vitality), 80, 0);
            }
        } else {
            graphics.setClip(0, 0, 240, 320);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(47 + (PartyMenu.pageIndex * 49), 78, 50, 107);
            if (PartyMenu.pageIndex == 0) {
                graphics.setClip(42 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 4, 8);
                graphics.drawImage(images2[8], 42 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 0);
                graphics.setClip(196, 124, 4, 8);
                graphics.drawImage(images2[8], 192, 124, 0);
                graphics.setClip(49, 80, 46, 103);
                graphics.drawImage(images2[6], 49 - (46 * units[PartyMenu.partyIndex % 4].vitality), 80, 0);
                graphics.setClip(98, 80, 46, 103);
                graphics.drawImage(images2[6], 98 - (46 * units[(PartyMenu.partyIndex + 1) % 4].vitality), 80, 0);
                graphics.setClip(147, 80, 46, 103);
                graphics.drawImage(images2[6], 147 - (46 * units[(PartyMenu.partyIndex + 2) % 4].vitality), 80, 0);
            } else if (PartyMenu.pageIndex == 1) {
                graphics.setClip(42, 124, 4, 8);
                graphics.drawImage(images2[8], 42, 124, 0);
                graphics.setClip(196, 124, 4, 8);
                graphics.drawImage(images2[8], 192, 124, 0);
                graphics.setClip(49, 80, 46, 103);
                graphics.drawImage(images2[6], 49 - (46 * units[(PartyMenu.partyIndex + 3) % 4].vitality), 80, 0);
                graphics.setClip(98, 80, 46, 103);
                graphics.drawImage(images2[6], 98 - (46 * units[PartyMenu.partyIndex % 4].vitality), 80, 0);
                graphics.setClip(147, 80, 46, 103);
                graphics.drawImage(images2[6], 147 - (46 * units[(PartyMenu.partyIndex + 1) % 4].vitality), 80, 0);
            } else {
                graphics.setClip(42, 124, 4, 8);
                graphics.drawImage(images2[8], 42, 124, 0);
                graphics.setClip(196 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 4, 8);
                graphics.drawImage(images2[8], 192 + this.bobOffsets[(game.frameCounter / 3) % 4], 124, 0);
                graphics.setClip(49, 80, 46, 103);
                graphics.drawImage(images2[6], 49 - (46 * units[(PartyMenu.partyIndex + 2) % 4].vitality), 80, 0);
                graphics.setClip(98, 80, 46, 103);
                graphics.drawImage(images2[6], 98 - (46 * units[(PartyMenu.partyIndex + 3) % 4].vitality), 80, 0);
                graphics.setClip(147, 80, 46, 103);
                graphics.drawImage(images2[6], 147 - (46 * units[PartyMenu.partyIndex % 4].vitality), 80, 0);
            }
        }
        // Reached only on a call where the counter was already zero, so state 11 follows one full
        // redraw of the panel row.
        setState((byte) 11);
    }
}
