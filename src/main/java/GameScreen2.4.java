/*
 * Renders menu and result panels on a 240x320 screen by cutting single cells out of shared sprite
 * strips. Each draw first sets a clip rectangle the size of one cell, then draws the whole strip
 * shifted back by the cell index times the cell size, so only that cell shows. The static Graphics
 * g, game, images2 sheets, units, partySize and selectedHero are shared by every subclass and must
 * be set before any draw method runs. drawHud lays out portraits, a two-column grid of dropped
 * items and two totals; drawFighterStats shows one fighter's old and new values; drawSelection
 * shows a party picker with HP and MP bars.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

abstract class GameScreen2 {
    static Game game;
    static Graphics g;
    byte screenId;
    byte state = 0;
    public static byte displayMode = 1;
    static Image[] images2 = null;
    public static boolean dirty;
    // horizontal offsets cycled by the frame counter to make markers wobble
    public byte[] wobbleOffsets = {-1, 0, 1, 0};
    /**
     * Holds up to four fighters; the loops read only the first partySize entries, while
     * drawSelection with more than three members indexes all four modulo 4.
     */
    public static Fighter[] units = new Fighter[4];
    public static byte partySize = 1;
    /**
     * Chooses the drawHud portrait layout: 1 draws only the first active unit at x 49, and 2 and 3
     * place active units by their slot at x 49, 97 and 145; any other value draws no portraits.
     */
    public static byte selectedHero;

    public void drawHud(byte state) {
        drawFrame();
        if (selectedHero == 1) {
            for (int i = 0; i < partySize; ++i) {
                if (units[i].active) {
                    // Portrait cells in cursorImage are 18 px tall, so portrait 2 shifts the strip
                    // up 36 px into the 46x18 clip.
                    g.setClip(49, 53, 46, 18); 
                    g.drawImage(game.mapTiles.cursorImage, 49, 53 - ((Fighter)StatusScreen.units[i]).portrait * 18, 0x0);
                    // Stopping at the first active unit means this layout draws at most one
                    // portrait.
                    break;
                }
            }
        } else if (selectedHero == 2) {
            for (int i = 0; i < partySize; ++i) {
                if (units[i].active) {
                    // The slot, not the loop index, decides the column; slots outside 0 and 1 draw
                    // nothing in this layout.
                    switch (units[i].slot) {
                        case 0: {
                            g.setClip(49, 53, 46, 18);
                            g.drawImage(game.mapTiles.cursorImage, 49, 53 - ((Fighter)StatusScreen.units[i]).portrait * 18, 0x0);
                            break;
                        }
                        case 1: {
                            g.setClip(97, 53, 46, 18);
                            g.drawImage(game.mapTiles.cursorImage, 97, 53 - ((Fighter)StatusScreen.units[i]).portrait * 18, 0x0);
                            break;
                        }
                    }
                }
            }
        } else if (selectedHero == 3) {
            for (int i = 0; i < partySize; ++i) {
                if (units[i].active) {
                    switch (units[i].slot) {
                        case 0: {
                            g.setClip(49, 53, 46, 18);
                            g.drawImage(game.mapTiles.cursorImage, 49, 53 - ((Fighter)StatusScreen.units[i]).portrait * 18, 0x0);
                            break;
                        }
                        case 1: {
                            g.setClip(97, 53, 46, 18);
                            g.drawImage(game.mapTiles.cursorImage, 97, 53 - ((Fighter)StatusScreen.units[i]).portrait * 18, 0x0);
                            break;
                        }
                        case 2: {
                            g.setClip(145, 53, 46, 18);
                            g.drawImage(game.mapTiles.cursorImage, 145, 53 - ((Fighter)units[i]).portrait * 18, 0x0);
                            break;
                        }
                    }
                }
            }
        }
        // images2[26] holds 14 px label rows; drawing it at y 56 under a clip starting at 84
        // exposes the row 28 px down, row 2 counting from 0.
        g.setClip(48, 84, 49, 14);
        g.drawImage(this.images2[26], 48, 56, 0x0);
        if (BattleResult.droppedItems != null) {
            // Items fill a two-column grid: column i % 2 steps 73 px right and row i / 2 steps 24
            // px down, so item 3 lands at 121,133.
            for (int i = 0; i < BattleResult.droppedItems.length; ++i) {
                Item unit = ItemTable.all[BattleResult.droppedItems[i]];
                // A 19x19 frame from images2[17] sits 3 px up and left of the 13x13 icon cell it
                // surrounds.
                g.setClip(48 + i % 2 * 73 - 3, 109 + i / 2 * 24 - 3, 19, 19);
                g.drawImage(this.images2[17], 48 + i % 2 * 73 - 3, 109 + i / 2 * 24 - 3, 0x0);
                g.setClip(48 + i % 2 * 73, 109 + i / 2 * 24, 13, 13);
                // Icons are 13 px wide cells in one horizontal strip, selected by iconIndex.
                g.drawImage(this.images2[35], 48 + i % 2 * 73 - unit.iconIndex * 13, 109 + i / 2 * 24, 0x0);
                g.setClip(48 + i % 2 * 73 + 5 + 13, 106 + i / 2 * 24 + 3, 49, 13);
                // Names are split across five strips by kind, and each branch subtracts the first
                // nameIndex held in that strip; for example, kind 5 with nameIndex 53 uses
                // images2[22] row 2, drawn 26 px up.
                if (unit.kind < 4) {
                    g.drawImage(this.images2[21], 48 + i % 2 * 73 + 5 + 13, 106 + i / 2 * 24 + 3 - 13 * (unit.nameIndex - 0), 0x0);
                } else if (unit.kind < 6) {
                    g.drawImage(this.images2[22], 48 + i % 2 * 73 + 5 + 13, 106 + i / 2 * 24 + 3 - 13 * (unit.nameIndex - 51), 0x0);
                } else if (unit.kind < 8) {
                    g.drawImage(this.images2[23], 48 + i % 2 * 73 + 5 + 13, 106 + i / 2 * 24 + 3 - 13 * (unit.nameIndex - 72), 0x0);
                } else if (unit.kind < 9) {
                    g.drawImage(this.images2[24], 48 + i % 2 * 73 + 5 + 13, 106 + i / 2 * 24 + 3 - 13 * (unit.nameIndex - 93), 0x0);
                } else {
                    g.drawImage(this.images2[25], 48 + i % 2 * 73 + 5 + 13, 106 + i / 2 * 24 + 3 - 13 * (unit.nameIndex - 108), 0x0);
                }
            }
        }
        // Same label strip again, at offsets 70 and 42 px (rows 5 and 3), as captions for the two
        // totals.
        g.setClip(48, 197, 49, 14);
        g.drawImage(this.images2[26], 48, 127, 0x0);
        g.setClip(48, 211, 49, 14);
        g.drawImage(this.images2[26], 48, 169, 0x0);
        this.drawNumberSmall(BattleResult.totalDefense, 172, 201, 1, this.images2[18], g);
        this.drawNumberSmall(BattleResult.totalExp, 172, 215, 1, this.images2[18], g);
        // Offset 56 px exposes label row 4, placed beside the experience total.
        g.setClip(177, 211, 49, 14);
        g.drawImage(this.images2[26], 177, 155, 0x0);
    }
    /**
     * Every stat is shown twice: the earlier value at x 129 and the current one at x 177. The
     * earlier value is derived by subtracting a fixed gain from the current stat.
     */
    public void drawFighterStats(int fighter) {
        drawFrame();
        g.setClip(54, 53, 46, 18); 
        g.drawImage(game.mapTiles.cursorImage, 54, 53 - ((Fighter)StatusScreen.units[fighter]).portrait * 18, 0x0);
        g.setClip(104, 55, 49, 14); 
        // Name rows are 14 px tall and are picked directly by fighter index.
        g.drawImage(this.images2[15], 104, 55 - fighter * 14, 0x0);
        g.setClip(143, 61, 10, 6); 
        g.drawImage(this.images2[7], 143, 61, 0x0);
        // agility - 1 and agility appear as the previous and current values, with a wobbling arrow
        // drawn between them.
        drawNumberAligned(units[fighter].agility - 1, 150, 60, 1, this.images2[32], g);
        drawNumberAligned(units[fighter].agility, 176, 60, 1, this.images2[32], g);
        // frameCounter / 4 % 4 advances the offset every 4 frames, so one wobble cycle lasts 16
        // frames.
        g.setClip(173 + wobbleOffsets[game.frameCounter / 4 % 4], 60, 5, 7); 
        g.drawImage(this.images2[12], 173 + wobbleOffsets[game.frameCounter / 4 % 4], 60, 0x0);
        g.setClip(67, 80, 25, 104);
        g.drawImage(this.images2[4], 67, 80, 0x0);
        // Draws one wobbling marker per stat row; the 13 px step matches the eight rows from y 84
        // to 175.
        for (int i = 0; i < 8; ++i) {
            g.setClip(139, 84 + i * 13, 5, 8);
            g.drawImage(game.mapTiles.statusImage, 139 + wobbleOffsets[game.frameCounter / 4 % 4], 84 + i * 13, 0x0);
        }
        // The HP gain is 14 for fighter 0 and 9 otherwise, so fighter 0 with hp 120 shows 106 then
        // 120; the MP gain below is 5 for fighter 0 and 8 otherwise.
        drawNumberSmall(units[fighter].hp - ((fighter == 0)?14:(fighter == 1)?9:9), 129, 84, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].hp, 177, 84, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].mp - ((fighter == 0)?5:(fighter == 1)?8:8), 129, 97, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].mp, 177, 97, 1, this.images2[18], g);
        // Each of the remaining six stats shows a gain of exactly 1.
        drawNumberSmall(units[fighter].attack - 1, 129, 110, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].attack, 177, 110, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].defense - 1, 129, 123, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].defense, 177, 123, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].magic - 1, 129, 136, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].magic, 177, 136, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].magicDefense - 1, 129, 149, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].magicDefense, 177, 149, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].speed - 1, 129, 162, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].speed, 177, 162, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].accuracy - 1, 129, 175, 1, this.images2[18], g);
        drawNumberSmall(units[fighter].accuracy, 177, 175, 1, this.images2[18], g);
        // Fighters 0 and 1 get an item line when agility is 6, 12, 18 or 24, and fighters 2 and 3
        // when it is 5, 10, 15, 20 or 25; any other index or value draws none.
        switch (fighter) {
            case 0: {
                switch (units[fighter].agility) {
                    case 6:
                    case 12:
                    case 18:
                    case 24: {
                        drawItemIcon(fighter);
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (units[fighter].agility) {
                    case 6:
                    case 12:
                    case 18:
                    case 24: {
                        drawItemIcon(fighter);
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (units[fighter].agility) {
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25: {
                        drawItemIcon(fighter);
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (units[fighter].agility) {
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25: {
                        drawItemIcon(fighter);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Draws a caption plus the icon and name of the fighter's item at items[pose - 1]. A pose of 0
     * gives index -1 and throws ArrayIndexOutOfBoundsException.
     */
    public void drawItemIcon(int fighter) {
        // The caption is at offset 84 px, row 6 of the 14 px label strip.
        g.setClip(58, 203, 49, 14);
        g.drawImage(this.images2[26], 58, 119, 0x0);
        g.setClip(116, 203, 14, 14);
        // Icons sit in 14 px columns of images2[34] chosen by iconCol, and names in 13 px rows of
        // images2[27] chosen by iconRow.
        g.drawImage(this.images2[34], 116 - units[fighter].items[units[fighter].pose - 1].iconCol * 14, 203, 0x0);
        g.setClip(133, 204, 49, 13);
        g.drawImage(this.images2[27], 133, 203 - units[fighter].items[units[fighter].pose - 1].iconRow * 13, 0x0);
    }
    
    /**
     * Draws the party picker for the member at PartyMenu.partyIndexA: name, agility value,
     * portraits and HP/MP bars.
     */
    public void drawSelection() {
        // Restores the full-screen clip first so drawFrame is not cut by a clip left from an
        // earlier draw.
        g.setClip(0, 0, 240, 320); 
        drawFrame();
        g.setClip(52, 55, 49, 14); 
        // The name row is chosen by the selected unit's unlockedCount, not by its index.
        g.drawImage(this.images2[15], 52, 55 - 14 * units[PartyMenu.partyIndexA].unlockedCount, 0x0);
        g.setClip(93, 61, 10, 6); 
        g.drawImage(this.images2[7], 93, 61, 0x0);
        drawNumberAligned(units[PartyMenu.partyIndexA].agility, 109, 60, 0, this.images2[32], g);
        // Up to three members fit as fixed columns 49 px apart. A green 50x107 box, 2 px larger on
        // each side than the portrait clip, marks the selected one.
        if (partySize <= 3) {
            for (int i = 0; i < partySize; ++i) {
                if (i == PartyMenu.partyIndexA) {
                    g.setClip(0, 0, 240, 320); 
                    g.setColor(175, 230, 24);
                    g.fillRect(47 + i * 49, 78, 50, 107);
                }
                g.setClip(49 + i * 49, 80, 46, 103);
                // Portraits are 46 px wide cells of images2[6], picked by portrait.
                g.drawImage(this.images2[6], 49 + i * 49 - 46 * ((Fighter)units[i]).portrait, 80, 0x0);
            }
        } else {
            // With four members, three columns form a carousel. pageIndexB is the highlighted
            // column, and the units are rotated modulo 4 so the selected unit lands in it; for
            // example, pageIndexB 1 with partyIndexA 2 shows units 1, 2, 3.
            g.setClip(0, 0, 240, 320);
            g.setColor(175, 230, 24);
            g.fillRect(47 + PartyMenu.pageIndexB * 49, 78, 50, 107);
            if (PartyMenu.pageIndexB == 0) {
                // images2[8] holds two 4 px arrows side by side. The left one, seen through a clip
                // at 42, wobbles only on page 0 and steps every 3 frames.
                g.setClip(42 + wobbleOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                g.drawImage(this.images2[8], 42 + wobbleOffsets[game.frameCounter / 3 % 4], 124, 0x0);
                // A clip at 196 with the strip drawn at 192 exposes the strip's right half, the
                // second arrow.
                g.setClip(196, 124, 4, 8);
                g.drawImage(this.images2[8], 192, 124, 0x0);
                g.setClip(49, 80, 46, 103);
                g.drawImage(this.images2[6], 49 - 46 * ((Fighter)units[PartyMenu.partyIndexA % 4]).portrait, 80, 0x0);
                g.setClip(98, 80, 46, 103);
                g.drawImage(this.images2[6], 98 - 46 * ((Fighter)units[(PartyMenu.partyIndexA + 1) % 4]).portrait, 80, 0x0);
                g.setClip(147, 80, 46, 103);
                g.drawImage(this.images2[6], 147 - 46 * ((Fighter)units[(PartyMenu.partyIndexA + 2) % 4]).portrait, 80, 0x0);
            } else if (PartyMenu.pageIndexB == 1) {
                g.setClip(42, 124, 4, 8);
                g.drawImage(this.images2[8], 42, 124, 0x0);
                g.setClip(196, 124, 4, 8);
                g.drawImage(this.images2[8], 192, 124, 0x0);
                g.setClip(49, 80, 46, 103);
                g.drawImage(this.images2[6], 49 - 46 * ((Fighter)units[(PartyMenu.partyIndexA + 3) % 4]).portrait, 80, 0x0);
                g.setClip(98, 80, 46, 103);
                g.drawImage(this.images2[6], 98 - 46 * ((Fighter)units[PartyMenu.partyIndexA % 4]).portrait, 80, 0x0);
                g.setClip(147, 80, 46, 103);
                g.drawImage(this.images2[6], 147 - 46 * ((Fighter)units[(PartyMenu.partyIndexA + 1) % 4]).portrait, 80, 0x0);
            } else {
                g.setClip(42, 124, 4, 8);
                g.drawImage(this.images2[8], 42, 124, 0x0);
                // On the last page the right arrow wobbles; the clip and the strip shift together
                // so the same cell stays in view.
                g.setClip(196 + wobbleOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
                g.drawImage(this.images2[8], 192 + wobbleOffsets[game.frameCounter / 3 % 4], 124, 0x0);
                g.setClip(49, 80, 46, 103);
                g.drawImage(this.images2[6], 49 - 46 * ((Fighter)units[(PartyMenu.partyIndexA + 2) % 4]).portrait, 80, 0x0);
                g.setClip(98, 80, 46, 103);
                g.drawImage(this.images2[6], 98 - 46 * ((Fighter)units[(PartyMenu.partyIndexA + 3) % 4]).portrait, 80, 0x0);
                g.setClip(147, 80, 46, 103);
                g.drawImage(this.images2[6], 147 - 46 * ((Fighter)units[PartyMenu.partyIndexA % 4]).portrait, 80, 0x0);
            }
        }
        g.setClip(52, 197, 25, 26); 
        g.drawImage(this.images2[4], 52, 197, 0x0);
        // Each bar is 57 px wide. The empty track is the strip's top 5 px. The fill comes from
        // rows 5 to 9 (strip drawn 5 px higher) under a clip narrowed to 57 * hp / maxHp. For
        // example, hp 30 of 60 gives 28 px. Multiplying before dividing keeps small values from
        // truncating to 0, and maxHp 0 throws ArithmeticException.
        g.setClip(81, 204, 57, 5); 
        g.drawImage(this.images2[30], 81, 204, 0x0);
        g.setClip(81, 204, 57 * units[PartyMenu.partyIndexA].hp / units[PartyMenu.partyIndexA].maxHp, 5); 
        g.drawImage(this.images2[30], 81, 199, 0x0);
        g.setClip(81, 217, 57, 5); 
        g.drawImage(this.images2[30], 81, 217, 0x0);
        // The MP fill uses rows 10 to 14 of the same strip, drawn 10 px higher.
        g.setClip(81, 217, 57 * units[PartyMenu.partyIndexA].mp / units[PartyMenu.partyIndexA].maxMp, 5); 
        g.drawImage(this.images2[30], 81, 207, 0x0);
        drawNumberSmall(units[PartyMenu.partyIndexA].hp, 102, 197, 0, this.images2[32], g);
        drawNumberAligned(units[PartyMenu.partyIndexA].maxHp, 113, 197, 0, this.images2[32], g);
        // Resets the clip to the whole screen so the separator from images2[5] is not cut by
        // whatever clip is in effect after the numbers are drawn.
        g.setClip(0, 0, 240, 320); 
        g.drawImage(this.images2[5], 105, 197, 0x0);
        drawNumberSmall(units[PartyMenu.partyIndexA].mp, 102, 210, 0, this.images2[32], g);
        drawNumberAligned(units[PartyMenu.partyIndexA].maxMp, 113, 210, 0, this.images2[32], g);
        g.setClip(0, 0, 240, 320); 
        g.drawImage(this.images2[5], 105, 210, 0x0);
    }
}
