import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 游戏屏幕抽象类
abstract class GameScreen {

    /**
     * Base for screens. All drawing state is static and shared, so g and images must be set before
     * paintScreen runs. units has four fixed places, of which the first unitCount are drawn in
     * loops.
     */
    static Game game;
    static Graphics g;
    byte state;
    int animFrame; // 动画帧数
    static Image[] images = null;
    public byte[] offsets;
    public byte tabIndex;
    public short selectedIndex;
    int scrollOffset;
    public static Actor currentHero;
    public static Actor[] units = new Actor[4];
    public static byte unitCount = 1; // 英雄数组中人数
    public static Item currentEntry;
    public static Vector items2 = new Vector();

    // Panels slide in from the left over ten frames, then the state switches to 55
    public final void paintScreen(byte which) {
        // which 0 draws nothing. 1 draws the equipment panel and 2 the item grid. 3 and 4 both
        // dispatch on state: 11 shows the member panel with bars and 16 the skill list. Any other
        // state returns without touching animFrame, so no switch to 55 happens from here.
        switch (which) {
            case 0:
                return;
            case 1:
                if (++animFrame < 11) {
                    // The slide offset is -176 + 176*(10-animFrame)/10 in integer arithmetic.
                    // animFrame is 1 to 10 while drawing, giving -18 on the first frame (176*9/10
                    // is 158) and 0 on the tenth, so the panel never starts fully off screen. The
                    // background is clipped to 208 px high, so the bottom 12 px of the 220 px
                    // screen are left untouched.
                    g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                    g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                    // Text is drawn after restoring the full 176x220 clip, because the sprite draw
                    // before it leaves a narrow clip that would cut the string off.
                    g.setClip(0, 0, 176, 220);
                    g.setColor(16777215);
                    g.setFont(Game.font);
                    // In this panel the header name, the defense value and the portraits come from
                    // units[GameScreen2.partyIndex], while the four slot icons and names come from
                    // currentHero.
                    g.drawString(SplashCanvas.enemyNames[units[GameScreen2.partyIndex].wisdom], -176 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                    g.drawImage(images[7], -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                    drawCenteredNumber(units[GameScreen2.partyIndex].defense, -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], g);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - GameScreen2.partyIndex * 46, 44, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 86, 67, 58, 62);
                    g.drawImage(images[2], -176 + 176 * (10 - animFrame) / 10 + 86 - GameScreen2.partyIndex * 58, 67, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81, 66, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81, 66, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 3, 69, 13, 13);
                    // images[35] is a strip of 13 px icon cells. Shifting it left by iconIndex*13
                    // under a 13 px clip shows one cell; iconIndex 4, for example, draws at x-52.
                    // The 19 px slot frame images[17] works the same way: drawn at x it shows its
                    // first frame, drawn at x-19 its second, which is used for the selected cell.
                    // The 3 px inset centres the 13 px icon in the 19 px frame.
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 3 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47, 66, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81 + 47, 66, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3, 69, 13, 13);
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 87, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103, 87, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 90, 13, 13);
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 122, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103, 122, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 125, 13, 13);
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);
                    // slotMode picks the selected slot: 0 is hitRate, 1 magicRate, 2 dodgeRate and
                    // 3 critRate. That slot's frame is redrawn in its second cell and its icon is
                    // drawn again on top, because the new frame covers the icon drawn above. That
                    // item's name and two description lines follow.
                    switch (GameScreen2.slotMode) {
                        case 0:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.weaponNames[SplashCanvas.items[currentHero.hitRate].nameIndex], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81, 66, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81 - 19, 66, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 3, 69, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 3 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                            return;
                        case 1:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            // Name and description tables are indexed by the item's global index
                            // minus the first index of the table. Accessories start at 93, armor
                            // at 51, boots at 72 and herbs at 108, while weapons start at 0. An
                            // item from a different range would read outside the table or show
                            // another table's text.
                            g.drawString(SplashCanvas.accessoryNames[SplashCanvas.items[currentHero.magicRate].nameIndex - 93], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47, 66, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81 + 47 - 19, 66, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3, 69, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex - 93][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex - 93][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                            return;
                        case 2:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.armorNames[SplashCanvas.items[currentHero.dodgeRate].nameIndex - 51], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 87, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103 - 19, 87, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 90, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex - 51][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex - 51][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                            return;
                        case 3:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.bootsNames[SplashCanvas.items[currentHero.critRate].nameIndex - 72], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 122, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103 - 19, 122, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 125, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex - 72][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex - 72][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        default:
                            return;
                    }
                }
                // The counter is cleared before handing over to state 55 so the next slide starts
                // again from frame 1. The call that reaches this point draws nothing.
                animFrame = 0;
                setState((byte) 55);
                return;
            case 2:
                if (++animFrame < 11) {
                    g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                    g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20, 19, 24, 14);
                    // The tab header is one 14 px row of images[20], chosen as row tabIndex+5;
                    // tabIndex 2, for example, shifts the image up 98 px to show row 7.
                    g.drawImage(images[20], -176 + 176 * (10 - animFrame) / 10 + 20, 19 - (tabIndex + 5) * 14, 0);
                    if (items2.size() > 0) {
                        // Categories select the tables: below 4 is weapon, 4 and 5 are armor, 6
                        // and 7 are boots, 8 is accessory, and anything higher reads herbNames and
                        // medicineData. currentEntry must be set whenever items2 is not empty.
                        if (currentEntry.category < 4) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            // Anchor 24 is TOP|RIGHT, so names end 18 px before the panel's right
                            // edge. Anchor 17 is TOP|HCENTER, which centres the two description
                            // lines on x 88, the middle of the 176 px screen.
                            g.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else if (currentEntry.category < 6) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.armorNames[currentEntry.nameIndex - 51], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else if (currentEntry.category < 8) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex - 72], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else if (currentEntry.category < 9) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex - 93], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.herbNames[currentEntry.nameIndex - 108], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        }
                    }
                    // The grid is 6 columns by 4 rows. Cells are 22 px apart horizontally, and the
                    // rows sit at y 51, 75, 99 and 123 with icons 3 px inside and counts drawn 16
                    // px right of the cell. While selectedIndex is below 24, entries 0 to 23 are
                    // shown unscrolled.
                    for (int i = 0; i < 6; ++i) {
                        if (selectedIndex < 24) {
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                            if (i != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                            } else if (items2.size() == 0) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                            }
                            if (i < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i);
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                switch (tabIndex) {
                                    case 0: {
                                        // In the equipment tabs, the first equippedCount cells of
                                        // the top row show the mark images[31] instead of a count,
                                        // so the matching entries must sit at the front of items2.
                                        // A member counts when its position is below unitCount and
                                        // its slot holds an id other than the one listed for that
                                        // position. All four units must be non-null, because each
                                        // slot is compared before unitCount is tested.
                                        // equippedCount is at most 4, so the marks always fit in
                                        // the six-cell top row.
                                        int equippedCount = 0;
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
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
                                    case 1: {
                                        // The listed ids differ per tab and per member position.
                                        // hitRate uses 122 to 125, one per member. dodgeRate uses
                                        // 126, 126, 127, 127. critRate uses 128, 128, 129, 129,
                                        // and magicRate uses 130 for every member.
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
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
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
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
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
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
                                    // The last tab never shows the equipped mark; every cell gets
                                    // its count.
                                    case 4:
                                        drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                    default:
                                        break;
                                }
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                            if (i + 6 != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                            }
                            if (i + 6 < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                            if (i + 12 != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                            }
                            if (i + 12 < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                            if (i + 18 != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                            }
                            if (i + 18 < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], g);
                            }
                        } else {
                            // From selectedIndex 24 on, the grid scrolls so the selected row is
                            // always the bottom one. The four rows shown start at row
                            // selectedIndex/6 - 3. Example: selectedIndex 31 is in row 5, so rows
                            // 2 to 5 (entries 12 to 35) are drawn and the highlight falls on the
                            // bottom row, second column. This branch draws counts only, never the
                            // equipped mark.
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                            if (i + 6 * (selectedIndex / 6 - 3) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                            }
                            if (i + 6 * (selectedIndex / 6 - 3) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                            if (i + 6 * (selectedIndex / 6 - 2) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                            }
                            if (i + 6 * (selectedIndex / 6 - 2) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                            if (i + 6 * (selectedIndex / 6 - 1) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                            }
                            if (i + 6 * (selectedIndex / 6 - 1) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                            if (i + 6 * (selectedIndex / 6) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                            }
                            if (i + 6 * (selectedIndex / 6) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6));
                                Item item = SplashCanvas.items[entry.itemId];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], g);
                            }
                        }
                    }
                    g.setClip(0, 0, 176, 220);
                    g.setColor(0);
                    // The track is a black 4x102 strip at the panel's right edge, and the thumb is
                    // 2 px wide inside it. With 24 entries or fewer the thumb fills the whole 98
                    // px.
                    g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 176 - 21, 45, 4, 102);
                    g.setColor(86, 128, 141);
                    if (24 < items2.size()) {
                        // With more than 24 entries the thumb stands for the four visible rows out
                        // of all rows. Total rows is the ceiling of size/6. The thumb height is
                        // 392/rows, which is four rows' share of the 98 px track. hiddenRows is
                        // the ceiling of (size-24)/6, and scrollOffset from 0 to hiddenRows moves
                        // the thumb across the free space. Example: 40 entries give 7 rows, a 56
                        // px thumb, 3 hidden rows and 42 px free, so scrollOffset 3 puts the thumb
                        // top at 89 and its bottom at 145, the end of the track. hiddenRows is at
                        // least 1 here, so the division is safe.
                        int hiddenRows = (items2.size() - 24 + 5) / 6;
                        int freeSpace = 98 - 392 / ((items2.size() + 5) / 6);
                        g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 176 - 20, 47 + scrollOffset * freeSpace / hiddenRows, 2, 392 / ((items2.size() + 5) / 6));
                    } else {
                        g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 176 - 20, 47, 2, 98);
                    }
                    return;
                }
                animFrame = 0;
                setState((byte) 55);
                return;
            case 3:
            case 4:
                switch (state) {
                    case 11:
                        if (++animFrame < 11) {
                            g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                            g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Game.font);
                            g.drawString(SplashCanvas.enemyNames[units[GameScreen2.partyIndex].wisdom], -176 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                            g.drawImage(images[7], -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                            drawCenteredNumber(units[GameScreen2.partyIndex].defense, -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], g);
                            // Up to three members are drawn side by side, 49 px apart. The
                            // highlight is filled before the portrait so the 46x103 portrait sits
                            // inside the 50x107 box with a 2 px border.
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameScreen2.partyIndex) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(175, 230, 24);
                                        g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    // images[6] cells are 46 px wide. Here they are chosen by
                                    // weaponLevel, while the equipment panel chooses them by
                                    // partyIndex.
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                // With four members only three columns fit. slotPage (0 to 2) is
                                // the highlighted column, and the portraits are rotated mod 4 so
                                // that this column always shows partyIndex. Example: partyIndex 2
                                // on page 1 shows members 1, 2 and 3.
                                g.setClip(0, 0, 176, 220);
                                g.setColor(175, 230, 24);
                                g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 15 + GameScreen2.slotPage * 49, 42, 50, 107);
                                if (GameScreen2.slotPage == 0) {
                                    // The arrows are 4x8 cells of images[8]. The left arrow uses
                                    // the first cell, and the right arrow is drawn 4 px further
                                    // left to show the second. offsets[game.frameCount / 3 % 4]
                                    // moves an arrow by a step that changes every 3 frames over a
                                    // 12-frame cycle, so offsets needs at least 4 entries. Only
                                    // the left arrow moves on page 0, and only the right one on
                                    // page 2.
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCount / 3 % 4], 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCount / 3 % 4], 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameScreen2.slotPage == 1) {
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * units[(GameScreen2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameCount / 3 % 4], 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameCount / 3 % 4], 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - 46 * units[(GameScreen2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * units[(GameScreen2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * units[GameScreen2.partyIndex % 4].weaponLevel, 44, 0);
                                }
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26);
                            g.drawImage(images[4], -176 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            // Each bar comes from images[30], a strip of 5 px rows. The
                            // whole-width bar uses the top row. The fill is clipped to 57*hp/maxHp
                            // and shows a lower row: the image is drawn 5 px above the clip for HP
                            // (163 for 168) and 10 px above for MP (171 for 181). Example: hp 30
                            // of 120 fills 14 px, and the bar reaches its full 57 px only at hp
                            // equal to maxHp. maxHp and maxMp must not be zero.
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, (57 * units[GameScreen2.partyIndex].hp) / units[GameScreen2.partyIndex].maxHp, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, (57 * units[GameScreen2.partyIndex].mp) / units[GameScreen2.partyIndex].maxMp, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            drawNumber(units[GameScreen2.partyIndex].hp, -176 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], g);
                            drawCenteredNumber(units[GameScreen2.partyIndex].maxHp, -176 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], g);
                            g.setClip(0, 0, 176, 220);
                            // The full clip is restored before drawing the separator images[5],
                            // because the last clip set in this method is the MP bar clip at y
                            // 181, which would hide anything drawn at y 161.
                            g.drawImage(images[5], -176 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
                            drawNumber(units[GameScreen2.partyIndex].mp, -176 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], g);
                            drawCenteredNumber(units[GameScreen2.partyIndex].maxMp, -176 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], g);
                            g.setClip(0, 0, 176, 220);
                            g.drawImage(images[5], -176 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
                            return;
                        }
                        animFrame = 0;
                        setState((byte) 55);
                        return;
                    case 16:
                        if (++animFrame < 11) {
                            g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                            g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 21, 19, 49, 14);
                            // The header clip is 49x14 at y 19 while the image is drawn at y 5, so
                            // its second 14 px row is shown.
                            g.drawImage(images[26], -176 + 176 * (10 - animFrame) / 10 + 21, 5, 0);
                            // formation bounds the loop: it is the number of entries of
                            // units[partyIndex].items listed, one row every 17 px from y 46. items
                            // must hold at least that many entries.
                            for (int i = 0; i < units[GameScreen2.partyIndex].formation; ++i) {
                                g.setClip(0, 0, 176, 220);
                                if (i == selectedIndex) {
                                    g.setColor(86, 128, 144);
                                    g.fillRoundRect(-176 + 176 * (10 - animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                                    // The cursor images[33] moves 1 px left on every other 3-frame
                                    // step.
                                    g.drawImage(images[33], -176 + 176 * (10 - animFrame) / 10 + 3 - game.frameCount / 3 % 2, 48 + i * 17, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 28, 161, 121, 13);
                                    // The type label tests isAttack, then isPassive, then
                                    // isSupport, so an entry with several flags shows the first
                                    // match; battleTypes[0] is used when none is set. Type and
                                    // description are drawn only for the row equal to
                                    // selectedIndex, so that area stays blank when selectedIndex
                                    // is at or beyond formation.
                                    if (units[GameScreen2.partyIndex].items[i].isAttack) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Game.font);
                                        g.drawString(SplashCanvas.battleTypes[1], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameScreen2.partyIndex].items[i].isPassive) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Game.font);
                                        g.drawString(SplashCanvas.battleTypes[3], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameScreen2.partyIndex].items[i].isSupport) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Game.font);
                                        g.drawString(SplashCanvas.battleTypes[2], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    } else {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Game.font);
                                        g.drawString(SplashCanvas.battleTypes[0], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    }
                                    g.setClip(0, 0, 176, 220);
                                    g.setColor(16777215);
                                    g.setFont(Game.font);
                                    g.drawString(SplashCanvas.skillDescriptions[units[GameScreen2.partyIndex].items[i].maxLevel], -176 + 176 * (10 - animFrame) / 10 + 12, 178, 0);
                                }
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 21, 47 + i * 17, 14, 14);
                                // The element icon is a 14 px cell of images[34] picked by
                                // element; the name comes from skillNames indexed by range.
                                g.drawImage(images[34], -176 + 176 * (10 - animFrame) / 10 + 21 - 14 * units[GameScreen2.partyIndex].items[i].element, 47 + i * 17, 0);
                                g.setClip(0, 0, 176, 220);
                                g.setColor(16777215);
                                g.setFont(Game.font);
                                g.drawString(SplashCanvas.skillNames[units[GameScreen2.partyIndex].items[i].range], -176 + 176 * (10 - animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                                g.setClip(0, 0, 176, 220);
                                g.drawImage(images[7], -176 + 176 * (10 - animFrame) / 10 + 88 + 13, 52 + i * 17, 0);
                                drawCenteredNumber(units[GameScreen2.partyIndex].items[i].level, -176 + 176 * (10 - animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], g);
                                // minLevel is drawn with the digit strip images[18], unlike the
                                // other numbers, which use images[32].
                                drawNumber(units[GameScreen2.partyIndex].items[i].minLevel, -176 + 176 * (10 - animFrame) / 10 + 176 - 24, 50 + i * 17, 0, images[18], g);
                            }
                            return;
                        }
                        animFrame = 0;
                        setState((byte) 55);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
