import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screens draw through the shared static graphics and images, so graphics must be set before any
 * paint method runs.
 */
abstract class GameScreen {
    public static Actor[] units = new Actor[4];
    /**
     * Counts the entries of units in use; must stay within 1..4, the array length.
     */
    public static byte unitCount = 1;
    public static byte layoutMode;
    static Fonts game;

    // Horizontal wobble offsets for animated markers, indexed by frame
    public byte[] offsets;
    static Graphics graphics;

    static Image[] images = null;

    private static Enumeration enumeration;

    // ---- Party slots menu ----

    public final void paintSlots() {
        drawBackground();
        int i;
        // Mode 1 draws only the first unit that can act. Modes 2 and 3 place each unit by
        // elementType in columns 48 px apart; other elementType values are not drawn.
        if (layoutMode == 1) {
            for (i = 0; i < unitCount; i++) {
                if (units[i].canAct) {
                    graphics.setClip(17, 17, 46, 18);
                    // portraitStrip stacks 18-px frames; shifting up by weaponLevel * 18 shows
                    // frame weaponLevel through the 46x18 clip. For example level 2 draws at y =
                    // -19.
                    graphics.drawImage(game.sprites.portraitStrip, 17, 17 - units[i].weaponLevel * 18, 0);
                    break;
                }
            }
        } else if (layoutMode == 2) {
            for (i = 0; i < unitCount; i++) {
                if (units[i].canAct) {
                    switch (units[i].elementType) {
                        case 0:
                            graphics.setClip(17, 17, 46, 18);
                            graphics.drawImage(game.sprites.portraitStrip, 17, 17 - units[i].weaponLevel * 18, 0);
                            break;
                        case 1:
                            graphics.setClip(65, 17, 46, 18);
                            graphics.drawImage(game.sprites.portraitStrip, 65, 17 - units[i].weaponLevel * 18, 0);
                            break;
                    }
                }
            }
        } else if (layoutMode == 3) {
            for (i = 0; i < unitCount; i++) {
                if (units[i].canAct) {
                    switch (units[i].elementType) {
                        case 0:
                            graphics.setClip(17, 17, 46, 18);
                            graphics.drawImage(game.sprites.portraitStrip, 17, 17 - units[i].weaponLevel * 18, 0);
                            break;
                        case 1:
                            graphics.setClip(65, 17, 46, 18);
                            graphics.drawImage(game.sprites.portraitStrip, 65, 17 - units[i].weaponLevel * 18, 0);
                            break;
                        case 2:
                            graphics.setClip(113, 17, 46, 18);
                            graphics.drawImage(game.sprites.portraitStrip, 113, 17 - units[i].weaponLevel * 18, 0);
                            break;
                    }
                }
            }
        }

        graphics.setClip(16, 48, 49, 14);
        // images[26] stacks 14-px labels; clip y minus draw y picks the row, here 48 - 20 = 28.
        graphics.drawImage(images[26], 16, 20, 0);
        if (Monster.tableCache != null) {
            for (i = 0; i < Monster.tableCache.length; i++) {
                Item m = SplashCanvas.items[Monster.tableCache[i]];
                // item frame
                graphics.setClip(16 + i % 2 * 73 - 3, 73 + i / 2 * 24 - 3, 19, 19);
                graphics.drawImage(images[17], 16 + i % 2 * 73 - 3, 73 + i / 2 * 24 - 3, 0);
                // item icon
                graphics.setClip(16 + i % 2 * 73, 73 + i / 2 * 24, 13, 13);
                // images[35] is a row of 13-px icons, shifted left by iconIndex to show one
                // through the clip.
                graphics.drawImage(images[35], 16 + i % 2 * 73 - m.iconIndex * 13, 73 + i / 2 * 24, 0);
                // item name text, looked up by kind
                graphics.setClip(16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 49, 13);
                // kind ranges pick the name table, and nameIndex is global, so each table
                // subtracts its base (51, 72, 93, 108). A nameIndex below the base for its kind
                // throws ArrayIndexOutOfBoundsException.
                if (m.kind < 4) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.textFont);
                    graphics.drawString(SplashCanvas.weaponNames[m.nameIndex], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else if (m.kind < 6) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.textFont);
                    graphics.drawString(SplashCanvas.armorNames[m.nameIndex - 51], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else if (m.kind < 8) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.textFont);
                    graphics.drawString(SplashCanvas.bootsNames[m.nameIndex - 72], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else if (m.kind < 9) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.textFont);
                    graphics.drawString(SplashCanvas.accessoryNames[m.nameIndex - 93], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.textFont);
                    graphics.drawString(SplashCanvas.herbNames[m.nameIndex - 108], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                }
            }
        }
        graphics.setClip(16, 161, 49, 14);
        graphics.drawImage(images[26], 16, 91, 0);
        graphics.setClip(16, 175, 49, 14);
        graphics.drawImage(images[26], 16, 133, 0);
        drawNumber(Monster.totalExp, 140, 165, 1, images[18], graphics);
        drawNumber(Monster.totalAttack, 140, 179, 1, images[18], graphics);
        graphics.setClip(145, 175, 49, 14);
        graphics.drawImage(images[26], 145, 119, 0);
    }

    // ---- Unit detail ----

    public final void paintUnitDetails(int i) {
        drawBackground();
        graphics.setClip(22, 17, 46, 18);
        graphics.drawImage(game.sprites.portraitStrip, 22, 17 - units[i].weaponLevel * 18, 0);
        graphics.setClip(16, 17, 46, 18);
        graphics.drawImage(game.sprites.portraitStrip, 16, 17 - units[i].weaponLevel * 18, 0);
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.textFont);
        // Centres text in a 12-px line; for example charSize 8 gives y = 19.
        graphics.drawString(SplashCanvas.enemyNames[i], 58, 17 + (12 - SplashCanvas.charSize) / 2, 0);
        graphics.setClip(111, 25, 10, 6);
        graphics.drawImage(images[7], 111, 25, 0);
        // The level is shown as before and after, the previous value one lower.
        drawCenteredNumber(units[i].defense - 1, 118, 24, 1, images[32], graphics);
        drawCenteredNumber(units[i].defense, 144, 24, 1, images[32], graphics);
        // animated marker next to the new value
        graphics.setClip(141 + offsets[game.frameCounter / 4 % 4], 24, 5, 7);
        graphics.drawImage(images[12], 141 + offsets[game.frameCounter / 4 % 4], 24, 0);
        graphics.setClip(35, 44, 25, 104);
        graphics.drawImage(images[4], 35, 44, 0);
        for (int i2 = 0; i2 < 8; i2++) {
            graphics.setClip(107, 48 + i2 * 13, 5, 8);
            graphics.drawImage(game.sprites.cursorArrow, 107 + offsets[game.frameCounter / 4 % 4], 48 + i2 * 13, 0);
        }
        // stats: previous value on the left, current value on the right
        drawNumber(units[i].hp - (i == 0 ? 14 : 9), 97, 48, 1, images[18], graphics);
        drawNumber(units[i].hp, 145, 48, 1, images[18], graphics);
        drawNumber(units[i].mp - (i == 0 ? 5 : 8), 97, 61, 1, images[18], graphics);
        drawNumber(units[i].mp, 145, 61, 1, images[18], graphics);
        drawNumber(units[i].speed - 1, 97, 74, 1, images[18], graphics);
        drawNumber(units[i].speed, 145, 74, 1, images[18], graphics);
        drawNumber(units[i].agility - 1, 97, 87, 1, images[18], graphics);
        drawNumber(units[i].agility, 145, 87, 1, images[18], graphics);
        drawNumber(units[i].strength - 1, 97, 100, 1, images[18], graphics);
        drawNumber(units[i].strength, 145, 100, 1, images[18], graphics);
        drawNumber(units[i].intellect - 1, 97, 113, 1, images[18], graphics);
        drawNumber(units[i].intellect, 145, 113, 1, images[18], graphics);
        drawNumber(units[i].vitality - 1, 97, 126, 1, images[18], graphics);
        drawNumber(units[i].vitality, 145, 126, 1, images[18], graphics);
        drawNumber(units[i].dexterity - 1, 97, 139, 1, images[18], graphics);
        drawNumber(units[i].dexterity, 145, 139, 1, images[18], graphics);
        // new ability shown at certain levels, depending on the unit
        switch (i) {
            case 0:
                switch (units[i].defense) {
                    case 6:
                    case 12:
                    case 18:
                    case 24:
                        paintAbility(i);
                        break;
                }
                break;
            case 1:
                switch (units[i].defense) {
                    case 6:
                    case 12:
                    case 18:
                    case 24:
                        paintAbility(i);
                        break;
                }
                break;
            case 2:
                switch (units[i].defense) {
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                        paintAbility(i);
                        break;
                }
                break;
            case 3:
                switch (units[i].defense) {
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                        paintAbility(i);
                        break;
                }
                break;
        }
    }

    /** Latest ability icon and name of the given unit. */
    private static void paintAbility(int i) {
        graphics.setClip(26, 167, 49, 14);
        graphics.drawImage(images[26], 26, 83, 0);
        graphics.setClip(84, 167, 14, 14);
        // The ability is items[formation - 1], so formation must be at least 1; icons sit 14 px
        // apart in images[34].
        graphics.drawImage(images[34], 84 - units[i].items[units[i].formation - 1].iconIndex * 14, 167, 0);
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.textFont);
        graphics.drawString(SplashCanvas.skillNames[units[i].items[units[i].formation - 1].kind], 101, 167, 0);
    }

    // ---- Selected unit screen ----

    public final void paintSelectedUnit() {
        Object object = null;
        // Nothing at all is drawn when this check returns true.
        if (SplashCanvas.verifyString17()) {
            return;
        }
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.textFont);
        graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.battleTarget].wisdom], 20, 19, 0);
        graphics.setClip(61, 25, 10, 6);
        graphics.drawImage(images[7], 61, 25, 0);
        drawCenteredNumber(units[GameScreen2.battleTarget].defense, 77, 24, 0, images[32], graphics);
        // Up to three units fit side by side 49 px apart; the highlight is 2 px larger than the
        // 46x103 thumbnail on each side.
        if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
                if (i == GameScreen2.battleTarget) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(175, 230, 24);
                    graphics.fillRect(15 + i * 49, 42, 50, 107);
                }
                graphics.setClip(17 + i * 49, 44, 46, 103);
                // images[6] is a row of 46-px thumbnails selected by weaponLevel.
                graphics.drawImage(images[6], 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
            }
        } else {
            // scrolling unit thumbnails
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + GameScreen2.targetPage * 49, 42, 50, 107);
            if (GameScreen2.targetPage == 0) {
                // The left arrow wobbles only on the first page and the right one only on the
                // last, changing offset every 3 frames.
                graphics.setClip(10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(164, 88, 4, 8);
                // images[8] holds two 4-px arrows side by side; drawing at 160 under a clip at 164
                // shows the right-pointing one.
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[GameScreen2.battleTarget % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameScreen2.battleTarget + 1) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameScreen2.battleTarget + 2) % 4].weaponLevel, 44, 0);
            } else if (GameScreen2.targetPage == 1) {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameScreen2.battleTarget + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[GameScreen2.battleTarget % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameScreen2.battleTarget + 1) % 4].weaponLevel, 44, 0);
            } else {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                // Clip and image move by the same offset, so the same arrow frame stays visible
                // while it wobbles.
                graphics.setClip(164 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 160 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameScreen2.battleTarget + 2) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameScreen2.battleTarget + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[GameScreen2.battleTarget % 4].weaponLevel, 44, 0);
            }
        }
        // HP bar
        graphics.setClip(20, 161, 25, 26);
        graphics.drawImage(images[4], 20, 161, 0);
        graphics.setClip(49, 168, 57, 5);
        graphics.drawImage(images[30], 49, 168, 0);
        graphics.setClip(49, 168,
                57 * units[GameScreen2.battleTarget].hp / units[GameScreen2.battleTarget].maxHp, 5);
        // images[30] stacks 5-px bars: drawn at 163 under a clip at 168, rows 5..9 (the filled
        // bar) cover the empty bar drawn just above.
        graphics.drawImage(images[30], 49, 163, 0);
        // MP bar
        graphics.setClip(49, 181, 57, 5);
        graphics.drawImage(images[30], 49, 181, 0);
        graphics.setClip(49, 181,
                57 * units[GameScreen2.battleTarget].mp / units[GameScreen2.battleTarget].maxMp, 5);
        // Offset 181 - 171 = 10 picks rows 10..14, the filled MP bar, under the same proportional
        // clip.
        graphics.drawImage(images[30], 49, 171, 0);
        // HP/MP numbers
        drawNumber(units[GameScreen2.battleTarget].hp, 70, 161, 0, images[32], graphics);
        drawCenteredNumber(units[GameScreen2.battleTarget].maxHp, 81, 161, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 161, 0);
        drawNumber(units[GameScreen2.battleTarget].mp, 70, 174, 0, images[32], graphics);
        drawCenteredNumber(units[GameScreen2.battleTarget].maxMp, 81, 174, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 174, 0);
    }
}
