import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** What the start path rests on: the item table, the sprite player and the title menu's images. */
public class StartPathTest {
    /** The name table an item's category picks and the base its global nameIndex is rebased by (GameScreen's lists). */
    private static String itemName(Item item) {
        if (item.category < 4) return SplashCanvas.weaponNames[item.nameIndex];
        if (item.category < 6) return SplashCanvas.armorNames[item.nameIndex - 51];
        if (item.category < 8) return SplashCanvas.bootsNames[item.nameIndex - 72];
        if (item.category < 9) return SplashCanvas.accessoryNames[item.nameIndex - 93];
        return SplashCanvas.herbNames[item.nameIndex - 108];
    }

    private static String[] itemData(Item item) {
        if (item.category < 4) return SplashCanvas.weaponData[item.descriptionIndex];
        if (item.category < 6) return SplashCanvas.armorData[item.descriptionIndex - 51];
        if (item.category < 8) return SplashCanvas.bootsData[item.descriptionIndex - 72];
        if (item.category < 9) return SplashCanvas.accessoryData[item.descriptionIndex - 93];
        return SplashCanvas.medicineData[item.descriptionIndex - 108];
    }

    @Test
    public void equipmentRecordsLandInItemFieldsAndIndexTheNameTables() throws Exception {
        GameHarness.start();
        Item[] items = SplashCanvas.items;
        assertEquals(131, items.length);
        for (int i = 0; i < items.length; i++) {
            assertEquals(i, items[i].index);
            assertNotNull("item " + i, itemName(items[i]));
            assertNotNull("item " + i, itemData(items[i]));
        }
        // Consumables: the restore amounts their description states are in hpBonus / mpBonus.
        for (int i = 105; i <= 116; i++) {
            Item item = items[i];
            assertEquals(9, item.category);
            String stated = (item.hpBonus > 0 ? "\u547d" + item.hpBonus : "")
                    + (item.hpBonus > 0 && item.mpBonus > 0 ? " " : "")
                    + (item.mpBonus > 0 ? "\u7075" + item.mpBonus : "");
            assertEquals("item " + i, itemData(item)[0], stated);
        }
        assertEquals("\u8349\u836f", itemName(items[105]));
        // Souls: element slot 1..5 and the soul names.
        for (int i = 117; i <= 121; i++) {
            assertEquals(i - 116, items[i].slot);
            assertTrue(itemName(items[i]).endsWith("\u4e4b\u9b42"));
        }
        // Equipment bonuses sit in their own shorts: weapon strength, armor vitality, boots agility, accessory maxHp.
        assertEquals(2, items[0].strengthBonus);
        assertEquals(0, items[0].vitalityBonus);
        assertEquals(2, items[50].vitalityBonus);
        assertEquals(2, items[70].agilityBonus);
        assertEquals(10, items[90].hpBonus);
        assertEquals(40, items[90].value);
        assertEquals(0, items[122].value);
        assertEquals("\u5378\u4e0b", itemName(items[130]));
    }

    @Test
    public void animatorPlaysSpriteFileClampsAndFallsBackToTheWholeImage() throws Exception {
        GameHarness.start();
        Image sheet = GameScreen.loadImage("/npcSpx/feiHun.png"); // 40x96: 2 x 3 cells of 20x32
        int light = pixel(sheet, 0, 0), dark = pixel(sheet, 20, 0);
        assertNotEquals(light, dark);

        Animator walker = new Animator("/npcSpx/feiHun.sprite", sheet); // 3 actions of 4 frames, offset (2, -8)
        assertEquals(4, walker.getDuration());
        walker.setState(99);      // clamped to the last action (row 64)
        walker.setDirection(99);  // clamped to the last frame (column 20)
        Image out = drawn(walker);
        assertEquals(dark, pixel(out, 50 + 2, 50 - 8));
        assertEquals(dark, pixel(out, 50 + 21, 50 + 23));
        assertEquals(0, pixel(out, 50 + 22, 50 - 8) & 0xffffff);
        assertEquals(0, pixel(out, 50 + 2, 50 + 24) & 0xffffff);
        walker.advance();         // wraps to frame 0 (column 0)
        assertEquals(light, pixel(drawn(walker), 52, 42));
        walker.flip();            // mirrored about the origin: x from -2 - 20 to -2
        out = drawn(walker);
        assertEquals(light, pixel(out, 50 - 22, 42));
        assertEquals(light, pixel(out, 50 - 3, 42));
        assertEquals(0, pixel(out, 52, 42) & 0xffffff);

        Animator missing = new Animator("/npcSpx/none.sprite", sheet);
        assertEquals(1, missing.getDuration());
        missing.setState(5);
        missing.setDirection(3);
        out = drawn(missing);
        assertEquals(light, pixel(out, 50, 50));
        assertEquals(dark, pixel(out, 50 + 39, 50 + 95));
        assertEquals(0, pixel(out, 50 + 40, 50) & 0xffffff);
    }

    private static Image drawn(Animator animator) {
        Image out = Image.createImage(150, 150);
        Graphics g = out.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 150, 150);
        g.translate(50, 50);
        animator.draw(g);
        return out;
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    @Test
    public void titleStagesLoadEveryStartMenuImageIntoTheMenu() throws Exception {
        GameHarness h = GameHarness.start();
        MainScreen menu = h.fonts.menu;
        assertNull(menu.backgroundImage);
        h.frameUntil(menu, 200);
        Image[] loaded = {menu.backgroundImage, menu.reelImageA, menu.spinImage, menu.reelImageB, menu.reelImageC,
            menu.reelImageD, menu.reelImageE, menu.pressedButtonImage, menu.dropImage, menu.extraImage, menu.arrowImage};
        String[] files = {"cover", "menuStr", "menuStrInMoving", "recordStr", "recordStrInMoving", "settingStr",
            "settingStrInMoving", "anyKeyStr", "flower", "bird", "arrow"};
        for (int i = 0; i < files.length; i++) {
            Image file = Image.createImage("/startMenu/" + files[i] + ".png");
            assertNotNull(files[i], loaded[i]);
            assertEquals(files[i], file.getWidth(), loaded[i].getWidth());
            assertEquals(files[i], file.getHeight(), loaded[i].getHeight());
        }
        assertEquals(55, GameScreen.images.length);
        assertNotNull(GameScreen.images[54]);
        assertNotNull(GameScreen.cursorImages[5]);
        assertEquals(9, Fonts.menuImages.length);
        // The menu was started with the start-up logo mode set by init().
        assertEquals(20, menu.state);
    }
}
