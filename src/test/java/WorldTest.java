import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/**
 * The world screen (GameCanvas2): entering it from the title's new game, its menu bar and panels,
 * saving and loading, the shop and the SMS unlock pages. Every world frame crosses the check
 * (drawSortedEntities), so past the first frame of a job the world's own key handlers, painters
 * and methods are driven behind it.
 */
public class WorldTest {
    private GameHarness h;
    private GameCanvas2 w;

    @After
    public void billingUnpaid() {
        OperatorBilling.paid = false;
        java.util.Arrays.fill(GameCanvas2.unlockedFlags, false);
    }

    @Test
    public void newGameLoadsTheFirstMapsPicturesAndSpritesUpToTheWorldsCheck() throws Exception {
        h = newGame();
        assertEquals(66, h.fonts.world.state);             // the new game's fade, taken before the check
        MapData map = GameCanvas2.world.map;
        assertNotNull(DecorBlock.images[1]);               // the decor part's picture
        assertNull(DecorBlock.images[MapData.imageIndex]); // the tileset, let go once drawn into the canvas
        for (int i = 0; i < map.npcs.length - 3; i++) {
            assertNotNull(Actor.sceneSlots[map.npcs[i].imageIndex]);
        }
        assertNotNull(Actor.sceneSlots[1]);
        assertNotNull(MapEntity.images[map.items[0].imageIndex]);
        assertNotNull(h.fonts.images[4]);                   // the world's own list, /0.png../4.png
    }

    @Test
    public void menuBarSlidesInFromTheMapAndOpensItsPanels() throws Exception {
        inWorld();
        h.fonts.keyPressed(-7);
        assertEquals(53, w.state);
        GameHarness.assertStopsAtCheck(h::frame);
        paintUntilStateChanges(() -> w.updateCursorAnimation(h.fonts));
        assertEquals(2, w.state);
        h.fonts.keyPressed(-3);
        assertEquals(7, GameCanvas2.cursor); // wraps to the last entry
        h.fonts.keyPressed(-4);
        assertEquals(0, GameCanvas2.cursor);

        int[][] panels = {{0, 11}, {2, 14}, {5, 44}};
        for (int[] p : panels) {
            w.setState((byte) 2);
            GameCanvas2.cursor = (byte) p[0];
            h.fonts.keyPressed(-6);
            assertEquals(55, w.state);
            paintUntilStateChanges(() -> w.drawSlide(GameCanvas2.cursor));
            assertEquals(p[1], w.state);
        }
        // Status: the member's page slides in, and its stats page crosses the check.
        w.setState((byte) 11);
        GameCanvas2.cursor = 0;
        h.fonts.keyPressed(-6);
        paintUntilStateChanges(() -> w.drawSwitchAnimation());
        assertEquals(45, w.state);
        GameHarness.assertStopsAtCheck(() -> paint(() -> w.drawUnitStats()));
        // Quest log: the stage's text.
        Actor.levelCap = 2;
        w.setState((byte) 2);
        GameCanvas2.cursor = 6;
        h.fonts.keyPressed(-6);
        assertEquals(30, w.state);
        assertEquals(SplashCanvas.questTexts[2], w.caption);
        h.fonts.keyPressed(-6);
        assertEquals(2, w.state);
        // Back: the bar slides out, and that painter crosses the check.
        h.fonts.keyPressed(-7);
        assertEquals(54, w.state);
        GameHarness.assertStopsAtCheck(() -> paint(() -> w.tickAnimation()));
    }

    @Test
    public void itemUseRestoresTheMemberAndIsRefusedWhenFull() throws Exception {
        inWorld();
        Actor leader = GameScreen.units[0];
        leader.hp = 10;
        GameScreen.fillConsumablesList();
        w.selectedIndex = 0;
        GameScreen.currentEntry = SplashCanvas.items[105]; // +50 HP, three in the bag
        GameCanvas2.partyIndex = 0;
        w.setState((byte) 32);
        h.fonts.keyPressed(-6);
        assertEquals(60, leader.hp);
        assertEquals(2, count(105));
        h.fonts.keyPressed(-6);
        h.fonts.keyPressed(-6);
        assertEquals(120, leader.hp);            // capped at maxHp
        assertFalse(GameScreen.hasItem((short) 105));
        assertNull(GameScreen.currentEntry);     // the last one is used up
        h.fonts.keyPressed(-6);
        assertEquals(59, w.state);               // nothing left to use
        GameScreen.currentEntry = SplashCanvas.items[108]; // MP potion on a full member
        leader.mp = leader.maxMp;
        w.setState((byte) 32);
        h.fonts.keyPressed(-6);
        assertEquals(35, w.state);               // refused: life and mana full
        assertEquals(3, count(108));
    }

    @Test
    public void equippingSwapsWithTheBagAndTheEmptyEntryUnequips() throws Exception {
        inWorld();
        Actor leader = GameScreen.units[0];
        GameScreen.addItem((short) 1);           // a second sword in the bag
        int strength = leader.strength;
        GameCanvas2.partyIndex = 0;
        GameCanvas2.actionIndex = 0;             // the weapon slot
        w.setState((byte) 12);
        GameHarness.assertStopsAtCheck(() -> paint(() -> w.drawEquipment())); // the panel's painter
        h.fonts.keyPressed(-6);                  // the slot's list: the empty entry, then the swords
        assertEquals(56, w.state);
        assertEquals(122, ((ListEntry) GameScreen.items2.elementAt(0)).itemNum);
        assertEquals(0, ((ListEntry) GameScreen.items2.elementAt(1)).itemNum); // the one he holds
        assertEquals(1, ((ListEntry) GameScreen.items2.elementAt(2)).itemNum);
        w.setState((byte) 13);
        w.selectedIndex = 2;
        h.fonts.keyPressed(-6);
        assertEquals(1, leader.hitRate);
        assertEquals(strength, leader.strength); // +2 off, +2 on
        assertTrue(GameScreen.hasItem((short) 0));
        assertFalse(GameScreen.hasItem((short) 1));
        assertEquals(58, w.state);

        GameScreen.fillWeaponList((byte) 0);
        w.selectedIndex = 0;                     // the empty entry
        w.setState((byte) 13);
        h.fonts.keyPressed(-6);
        assertEquals(122, leader.hitRate);
        assertEquals(strength - 2, leader.strength);
        assertTrue(GameScreen.hasItem((short) 1));
        assertFalse(GameScreen.hasItem((short) 122));
    }

    @Test
    public void healingSkillFromTheMenuSpendsManaOnAWoundedMember() throws Exception {
        inWorld();
        Actor leader = GameScreen.units[0];
        leader.hp = 50;
        GameCanvas2.partyIndex = 0;
        GameCanvas2.cursor = 3;                  // the skills entry
        w.setState((byte) 16);
        w.selectedIndex = 0;
        h.fonts.keyPressed(-6);
        assertEquals(16, w.state);               // skill 0 is not for the menu
        h.fonts.keyPressed(-2);
        h.fonts.keyPressed(-2);                  // skill 2, a heal
        h.fonts.keyPressed(-6);
        assertEquals(56, w.state);
        paintUntilStateChanges(() -> w.paintScreen(GameCanvas2.cursor));
        assertEquals(55, w.state);
        // The slide's last frame puts up the member picker, whose painter crosses the check.
        GameHarness.assertStopsAtCheck(() -> paintUntilStateChanges(() -> w.drawSlide(GameCanvas2.cursor)));
        assertEquals(37, w.state);
        h.fonts.keyPressed(-6);
        assertTrue(leader.hp > 50 && leader.hp <= leader.maxHp);
        assertEquals(leader.maxMp - leader.items[2].minLevel, leader.mp);
        leader.hp = leader.maxHp;
        h.fonts.keyPressed(-6);
        assertEquals(36, w.state);               // nothing to heal
        leader.hp = 50;
        leader.mp = 1;
        w.setState((byte) 37);
        h.fonts.keyPressed(-6);
        assertEquals(39, w.state);               // too little mana
        assertEquals(50, leader.hp);
    }

    @Test
    public void soulsOfTheSkillsElementRaiseItsLevel() throws Exception {
        inWorld();
        Actor leader = GameScreen.units[0];
        Skill skill = leader.items[0];           // element 1, level 1, needs 3 souls of slot 1
        assertEquals(1, skill.element);
        assertEquals(3, skill.endLevel);
        GameScreen.fillQuestList();              // the souls: one 117 (slot 1), one 121
        GameCanvas2.partyIndex = 0;
        w.setState((byte) 17);
        w.selectedIndex = 0;
        h.fonts.keyPressed(-6);
        assertEquals(18, w.state);               // the upgrade runs behind the frame's check
        call(w, "upgradeSkill", skill);
        assertEquals(41, w.state);               // too few souls
        assertEquals(1, skill.level);
        GameScreen.addItem((short) 117);
        GameScreen.addItem((short) 117);
        call(w, "upgradeSkill", skill);
        assertEquals(43, w.state);
        assertEquals(2, skill.level);
        assertEquals(4, skill.endLevel);
        assertFalse(((ListEntry) GameScreen.items2.elementAt(0)).count > 0);
    }

    @Test
    public void lineupTakesUpToThreeAndKeepsOne() throws Exception {
        inWorld();
        GameScreen.unitCount = 2;                // hero 1 has joined, not in the lineup
        GameScreen.units[1].canAct = false;
        GameScreen.layoutMode = 1;
        w.setState((byte) 44);
        GameCanvas2.partyIndex = 0;
        GameCanvas2.pageIndex = 0;
        h.fonts.keyPressed(-6);
        assertEquals(51, w.state);               // the last one cannot leave
        assertTrue(GameScreen.units[0].canAct);
        w.setState((byte) 44);
        h.fonts.keyPressed(-4);
        assertEquals(1, GameCanvas2.partyIndex);
        h.fonts.keyPressed(-6);
        assertTrue(GameScreen.units[1].canAct);
        assertEquals(2, GameScreen.layoutMode);
        h.fonts.keyPressed(-6);
        assertFalse(GameScreen.units[1].canAct);
        assertEquals(1, GameScreen.layoutMode);
    }

    @Test
    public void saveSlotKeysStopAtTheCheckAndTheWorldReadsItsOwnRecordBack() throws Exception {
        inWorld();
        MainScreen.initRecordStore();
        Actor.levelCap = 2;
        Actor.frameCount = 345;
        GameScreen.timestamp = 999;
        GameCanvas2.levelStars[3] = 1;
        w.loadLevel((short) 4);
        GameScreen.units[0].applyEffect((short) 51, (byte) 1);
        GameScreen.units[0].wisdom = 5;
        // The system entry's save: the slot list slides in, and its keys cross the check.
        w.setState((byte) 31);
        GameCanvas2.cursor = 0;
        h.fonts.keyPressed(-6);
        paintUntilStateChanges(() -> w.slideIn(GameCanvas2.cursor));
        assertEquals(7, w.state);
        GameHarness.assertStopsAtCheck(() -> h.fonts.keyPressed(-6));
        // Behind it, state 9 writes the slot.
        w.loadSound(0);
        assertEquals(GameScreen.units[0].defense, MainScreen.slotStatus[0]);

        Actor.levelCap = 0;
        Actor.frameCount = 0;
        GameScreen.timestamp = 0;
        GameCanvas2.levelStars[3] = 0;
        w.loadLevel((short) 2);
        GameScreen.units[0].applyEffect((short) 76, (byte) 2);
        // The system entry's load: a used slot fades out (the fade's frame crosses the check).
        w.setState((byte) 8);
        h.fonts.keyPressed(-6);
        assertEquals(69, w.state);
        GameHarness.assertStopsAtCheck(h::frame);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            assertTrue(w.countDigits(0));
        } finally {
            System.setErr(err);
        }
        assertEquals(999, GameScreen.timestamp);
        assertEquals(1, GameCanvas2.levelStars[3]);
        assertEquals(2, Actor.levelCap);
        assertEquals(345, Actor.frameCount);
        assertEquals(4, GameCanvas2.world.tileIndex);
        assertEquals(10, GameCanvas2.world.map.columns);
        assertEquals(51, Actor.partySize);
        assertEquals(1, Actor.soundMode);
        assertEquals(5, GameScreen.units[0].wisdom);
        // The leader's rest, read next, crosses the check; the reader prints it and goes on.
        assertTrue(printed.toString(), printed.toString().contains("at SplashCanvas.verifyString"));
    }

    @Test
    public void shopOffersBuyAndSellAndTradesForGold() throws Exception {
        inWorld();
        Actor.levelCap = 1;
        MapEventsTest.talk(h, GameCanvas2.world.map.npcs[1]); // the keeper: his words, a refill, the shop
        assertEquals(25, w.state);
        assertEquals(0, GameCanvas2.chapterIndex);
        Recorder shown = new Recorder();
        GameScreen.graphics = shown;
        for (int i = 0; i < 3; i++) {
            call(w, "drawPanel");
        }
        GameScreen.graphics = null;
        assertTrue(shown.strings.contains(SplashCanvas.tradeLabels[0]));
        assertTrue(shown.strings.contains(SplashCanvas.tradeLabels[1]));

        Actor.frameCount = 50;
        w.selectedIndex = 0;                     // buy
        h.fonts.keyPressed(-6);
        assertEquals(62, w.state);
        paintUntilStateChanges(() -> w.drawItemGrid());
        assertEquals(64, w.state);
        h.fonts.keyPressed(-6);
        assertEquals(26, w.state);
        Item offered = GameScreen.currentEntry;
        assertEquals(SplashCanvas.positionTable[0][0], offered.index);
        h.fonts.keyPressed(-6);
        assertEquals(50 - offered.value, Actor.frameCount);
        assertTrue(GameScreen.hasItem(offered.index));
        h.fonts.keyPressed(-6);
        assertEquals(65, w.state);               // not enough gold
        assertEquals(50 - offered.value, Actor.frameCount);
        w.setState((byte) 64);
        h.fonts.keyPressed(-7);                  // leaving the list slides back; that painter crosses the check
        assertEquals(63, w.state);
        GameHarness.assertStopsAtCheck(() -> paint(() -> w.slideInTransition()));

        w.setState((byte) 25);
        w.selectedIndex = 1;                     // sell
        h.fonts.keyPressed(-6);
        paintUntilStateChanges(() -> w.drawItemGrid());
        assertEquals(28, w.state);
        GameHarness.assertStopsAtCheck(() -> h.fonts.keyPressed(-6));
        // Behind it: the bag's weapons, the first one picked, sold for a quarter.
        int gold = Actor.frameCount;
        GameScreen.fillWeaponList((byte) 5);
        GameScreen.currentEntry = SplashCanvas.items[((ListEntry) GameScreen.items2.elementAt(0)).itemNum];
        w.selectedIndex = 0;
        w.setState((byte) 27);
        int before = count(GameScreen.currentEntry.index);
        short sold = GameScreen.currentEntry.index;
        h.fonts.keyPressed(-6);
        assertEquals(gold + SplashCanvas.items[sold].value / 4, Actor.frameCount);
        assertEquals(before - 1, count(sold));
    }

    @Test
    public void smsUnlockAsksTheBillingStandInAndIsRefusedWhileUnpaid() throws Exception {
        inWorld();
        h.fonts.keyPressed(-6);                  // the unlock pages from the map
        assertEquals(71, w.state);
        GameHarness.assertStopsAtCheck(h::frame);
        h.fonts.keyPressed(-2);
        h.fonts.keyPressed(-6);
        assertEquals(78, w.state);               // entry 1's page
        h.frame();
        int souls = count(117);
        assertFalse(unlock());
        assertFalse(GameCanvas2.unlockedFlags[1]);
        assertEquals(souls, count(117));
        assertEquals(73, w.state);               // the refusal page
        h.frame();

        h.fonts.keyPressed(-7);                  // back to the list, then the page again, paid
        assertEquals(71, w.state);
        h.fonts.keyPressed(-6);
        OperatorBilling.paid = true;
        assertTrue(unlock());
        assertTrue(GameCanvas2.unlockedFlags[1]);
        assertEquals(souls + 10, count(117));
    }

    /** Confirms the current unlock page: the purchase thread asks the billing; the wait page shows its answer. */
    private boolean unlock() throws Exception {
        GameCanvas2.loadDone = true;             // an earlier answer must not count for this one
        h.fonts.keyPressed(-6);
        assertEquals(72, w.state);
        h.frame();
        w.loadThread.join();
        while (w.state == 72) {
            h.frame();
        }
        return GameCanvas2.loadReady;
    }

    // ---------------------------------------------------------------- helpers (also used by MapEventsTest)

    /**
     * The title's new game (its mode 23, behind the title's own check): the party data stops at
     * the leader's check; behind it the world loads map 2 through LoadingScene's world stages,
     * and the world's own start stops at its check.
     */
    static GameHarness newGame() throws Exception {
        GameHarness h = GameHarness.start();
        h.frameUntil(h.fonts.menu, 200);
        GameCanvas2.resetWorld();
        Actor.partySize = 0; // a fresh run: no position yet, no map sprites cached
        Actor.currentScene = null;
        java.util.Arrays.fill(Actor.sceneSlots, null);
        java.util.Arrays.fill(MapEntity.images, null);
        GameHarness.assertStopsAtCheck(() -> call(h.fonts.menu, "loadGeneralData"));
        GameScreen.timestamp = 0L;
        h.fonts.world.loadLevel((short) 2);
        h.fonts.loadingScene.startTransitionTyped(h.fonts.menu, h.fonts.world, (byte) 66);
        h.fonts.world.pendingEntry = true;
        GameHarness.assertStopsAtCheck(() -> h.frameUntil(h.fonts.world, 50));
        return h;
    }

    /**
     * A new game as it stands behind its checks: the rest of the title's party setup (the
     * leader's six skills and their count as his rest makes them, the others' own rest, the
     * starting bag, every map flag set), the world current with its encounter countdown, its
     * fade over and the leader walking.
     */
    static GameHarness enterWorld() throws Exception {
        GameHarness h = newGame();
        Actor leader = GameScreen.units[0];
        leader.items = new Skill[] {new Skill(leader.resistDark), new Skill(leader.resistEarth), new Skill(leader.statusLevel),
            new Skill(leader.debuffLevel), new Skill(leader.morale), new Skill(leader.stamina)};
        leader.formation = leader.spirit;
        for (int i = 1; i < 4; i++) {
            GameScreen.units[i].onRest();
        }
        GameScreen.itemList = new Vector();
        for (int item = 122; item <= 129; item++) {
            GameScreen.addItem((short) item);
        }
        for (int item = 126; item <= 129; item++) {
            GameScreen.addItem((short) item);
        }
        for (int i = 0; i < 3; i++) {
            GameScreen.addItem((short) 105);
            GameScreen.addItem((short) 108);
        }
        GameScreen.addItem((short) 117);
        GameScreen.addItem((short) 121);
        leader.canAct = true;
        GameScreen.unitCount = 1;
        GameScreen.layoutMode = 1;
        call(h.fonts.menu, "resetAllSlots");
        GameCanvas2.tickCounter = 0;
        GameCanvas2.tickInterval = (byte) Fonts.randomBetween(GameCanvas2.world.originX, GameCanvas2.world.originY);
        Fonts.currentScene = h.fonts.world;
        h.fonts.world.setState((byte) 0);
        return h;
    }

    /** The world walking freely on map 2 after its entry script (stage 1). */
    private void inWorld() throws Exception {
        h = enterWorld();
        w = h.fonts.world;
        w.pendingEntry = false;
        Actor.levelCap = 1;
        GameCanvas2.cursor = 0;
    }

    /** Runs one of the world's painters as its frame does after the check, with the frame's Graphics. */
    void paint(Runnable painter) {
        GameScreen.graphics = h.g;
        h.fonts.graphics = h.g;
        try {
            painter.run();
            h.fonts.frameCounter++;
        } finally {
            GameScreen.graphics = null;
            h.fonts.graphics = null;
        }
    }

    private void paintUntilStateChanges(Runnable painter) {
        int state = w.state;
        for (int i = 0; i < 30 && w.state == state; i++) {
            paint(painter);
        }
    }

    static int count(int itemId) {
        for (int i = 0; i < GameScreen.itemList.size(); i++) {
            ListEntry entry = (ListEntry) GameScreen.itemList.elementAt(i);
            if (entry.itemNum == itemId) {
                return entry.count;
            }
        }
        return 0;
    }

    /** Calls a private method of the program (the only way in behind a check); unwraps its throw. */
    static Object call(Object target, String name, Object... args) {
        Class c = target instanceof Class ? (Class) target : target.getClass();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(target instanceof Class ? null : target, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new AssertionError(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    /** Records the strings drawn; draws nothing. */
    static final class Recorder extends Graphics {
        final List strings = new ArrayList();

        public void drawString(String s, int x, int y, int anchor) { strings.add(s); }
        public void setClip(int x, int y, int cw, int ch) { }
        public void setColor(int c) { }
        public void setFont(Font f) { }
        public void drawImage(Image i, int x, int y, int a) { }
        public void fillRect(int a, int b, int c, int d) { }
        public void drawRect(int a, int b, int c, int d) { }
        public void translate(int x, int y) { }
    }
}
