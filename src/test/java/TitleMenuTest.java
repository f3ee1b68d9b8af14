import static org.junit.Assert.*;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/**
 * The title menu (MainScreen). Its frames and its main selector's keys cross the protection check,
 * so past that each entry is driven behind it: the menu's own states, key handlers and loaders.
 */
public class TitleMenuTest {
    private GameHarness h;
    private MainScreen menu;

    private void startAtMenu() throws Exception {
        h = GameHarness.start();
        menu = h.fonts.menu;
        h.frameUntil(menu, 200);
    }

    @After
    public void leaveNoSoundNorSave() {
        GameScreen.soundEnabled = false;
        GameCanvas2.levelStars[7] = 0;
        try {
            RecordStore.deleteRecordStore("RMS"); // the next start makes a new, empty store
        } catch (Exception none) {
        }
    }

    @Test
    public void mainSelectorKeysStopAtCheck() throws Exception {
        startAtMenu();
        menu.state = 3;
        setEntry(5); // exit
        GameHarness.assertStopsAtCheck(() -> h.fonts.keyPressed(-6));
        assertFalse(h.fonts.exitRequested);
    }

    @Test
    public void anyKeyOpensTheSoundPromptThenTheMainSelector() throws Exception {
        startAtMenu();
        assertEquals(20, menu.state); // logo first
        assertNotNull(field(menu, "logoImage"));
        menu.setMode((byte) 0);       // what mode 22 ends with: "press any key"
        assertEquals(16, menu.state);
        h.fonts.keyPressed(53);
        assertEquals(19, menu.state);
        paint("drawStateAnimation", 11);
        assertEquals(9, menu.state);  // sound on?
        assertEquals(0, entry());
        h.fonts.keyPressed(-6);
        assertTrue(GameScreen.soundEnabled);
        paint("drawStateAnimation", 10);
        // The slide's last frame puts up the main selector, whose drawing crosses the check.
        GameHarness.assertStopsAtCheck(() -> paint("drawStateAnimation", 1));
        assertEquals(3, menu.state);  // main selector on its first entry
        assertEquals(0, entry());
    }

    @Test
    public void settingsEntrySwitchesSoundOffAndReturnsToItsEntry() throws Exception {
        startAtMenu();
        GameScreen.soundEnabled = true;
        // Main selector entry 2, as its key handler leaves it.
        ((GameScreen) menu).subState = 3;
        menu.animFrame = 0;
        setEntry(0);
        menu.state = 19;
        paint("drawStateAnimation", 11);
        assertEquals(7, menu.state);
        h.fonts.keyPressed(-4);
        assertEquals(14, menu.state);
        paint("animateReelC", 6);
        assertEquals(7, menu.state);
        assertEquals(1, entry());     // "off"
        h.fonts.keyPressed(-6);
        assertFalse(GameScreen.soundEnabled);
        paint("drawStateAnimation", 10);
        GameHarness.assertStopsAtCheck(() -> paint("drawStateAnimation", 1));
        assertEquals(3, menu.state);
        assertEquals(2, entry());
    }

    @Test
    public void newGameBuildsThePartyFromGeneralDataThenLoadsTheFirstMap() throws Exception {
        startAtMenu();
        Actor.partySize = 0; // a fresh run: no saved position yet
        // loadGeneralData reads the four units, then their onRest: Player2's crosses the check.
        GameHarness.assertStopsAtCheck(() -> call(menu, "loadGeneralData"));
        Class[] classes = {Player2.class, Soldier.class, Hero.class, BattleScene.class};
        short[][] equipped = {{0, 50, 70, 130}, {13, 51, 71, 130}, {26, 60, 80, 130}, {38, 61, 81, 130}};
        for (int i = 0; i < 4; i++) {
            Actor unit = GameScreen.units[i];
            assertSame(classes[i], unit.getClass());
            assertEquals(i, unit.wisdom);
            assertEquals(i, unit.weaponLevel);
            assertEquals(1, unit.defense);
            assertEquals(120, unit.hp);
            assertEquals(120, unit.maxHp);
            assertEquals(40, unit.mp);
            assertEquals(10, unit.dexterity);
            assertEquals(5, unit.intellect);
            assertArrayEquals(equipped[i], new short[] {unit.hitRate, unit.dodgeRate, unit.critRate, unit.magicRate});
            assertEquals(i == 0 ? 4 : 3, unit.spirit);
        }
        Actor leader = GameScreen.units[0];
        assertArrayEquals(new byte[] {0, 1, 2, 24, 3, 4},
            new byte[] {leader.resistDark, leader.resistEarth, leader.statusLevel, leader.debuffLevel, leader.morale, leader.stamina});

        // Behind the check, mode 23 goes on: the world's first map, through the loading scene.
        h.fonts.world.loadLevel((short) 2);
        h.fonts.loadingScene.startTransitionTyped(menu, h.fonts.world, (byte) 66);
        assertNull(menu.backgroundImage); // the menu let its images go
        // The world's own start crosses the check once loading is done.
        GameHarness.assertStopsAtCheck(() -> h.frames(40));
        assertEquals(66, h.fonts.world.state);
        MapRenderer world = GameCanvas2.world;
        assertEquals(2, world.tileIndex);
        assertEquals(12, world.map.columns);
        assertEquals(12 * 24, world.canvas.getWidth());
        assertNotNull(Actor.currentScene);
        Player2 walker = (Player2) leader;
        assertEquals(76, Actor.partySize);   // the start tile (4, 6)
        assertEquals(4 * 24, walker.pixelX);
        assertEquals(6 * 24, walker.pixelY);
    }

    @Test
    public void continueReadsSlotsFromTheStoreAndLoadsTheChosenOne() throws Exception {
        startAtMenu();
        RecordStore.deleteRecordStore("RMS");
        MainScreen.initRecordStore(); // a new store: three empty slots and the settings record
        assertArrayEquals(new byte[] {-1, -1, -1}, MainScreen.slotStatus);

        // A game saved into slot 1 by the world's writer.
        GameScreen.units[0] = new Player2();
        GameScreen.units[1] = new Soldier();
        GameScreen.units[2] = new Hero();
        GameScreen.units[3] = new BattleScene();
        for (int i = 0; i < 4; i++) {
            GameScreen.units[i].items = new Skill[6];
            for (int k = 0; k < 6; k++) {
                GameScreen.units[i].items[k] = new Skill((byte) k);
            }
            GameScreen.units[i].defense = 3;
        }
        GameScreen.units[0].wisdom = 7;
        GameScreen.timestamp = 1234;
        GameCanvas2.levelStars[7] = 2;
        Actor.levelCap = 1;
        Actor.partySize = 51; // tile (1, 5) of map 4
        Actor.soundMode = 1;
        h.fonts.world.loadLevel((short) 4);
        h.fonts.world.loadSound(1);
        GameCanvas2.levelStars[7] = 0;

        MainScreen.initRecordStore();
        assertArrayEquals(new byte[] {-1, 3, -1}, MainScreen.slotStatus);
        assertEquals(1234, MainScreen.slotTimes[1]);
        assertEquals(2, GameCanvas2.levelStars[7]);

        // The load selector: an empty slot does not load; the reel moves to slot 1, which does.
        menu.state = 5;
        h.fonts.world.selectedIndex4 = 0;
        h.fonts.keyPressed(-6);
        assertEquals(5, menu.state);
        h.fonts.keyPressed(-4);
        paint("animateReelA", 6);
        assertEquals(5, menu.state);
        assertEquals(1, h.fonts.world.selectedIndex4);
        h.fonts.keyPressed(-6);
        assertEquals(24, menu.state);

        // Mode 24 loads that slot (behind the frame's check).
        GameScreen.timestamp = 0;
        Actor.levelCap = 0;
        Actor.partySize = 0;
        h.fonts.world.loadLevel((short) 2);
        assertTrue(menu.countDigits(h.fonts.world.selectedIndex4));
        assertEquals(1234, GameScreen.timestamp);
        assertEquals(1, Actor.levelCap);
        assertEquals(4, GameCanvas2.world.tileIndex);
        assertEquals(10, GameCanvas2.world.map.columns);
        assertEquals(51, Actor.partySize);
        assertEquals(1 * 24, ((Player2) GameScreen.units[0]).pixelX);
        assertEquals(7, GameScreen.units[0].wisdom);
        assertEquals(3, GameScreen.units[0].defense);
        // The unit blocks go on through each unit's onRest: Player2's crosses the check there.
    }

    @Test
    public void helpAndAboutShowTheirLinesOnTheScreenAndReturn() throws Exception {
        startAtMenu();
        menu.state = 4; // help, as mode 17 leaves it for entry 3
        assertLinesShown(SplashCanvas.helpLines, "drawMenuScreen");
        h.fonts.keyPressed(-7);
        assertEquals(18, menu.state);

        menu.state = 6; // about, entry 4
        assertLinesShown(SplashCanvas.aboutLines, "drawLinkScreen");
        h.fonts.keyPressed(-6);
        assertEquals(18, menu.state);
    }

    @Test
    public void moreGamesOpensTheSiteThroughThePlatform() throws Exception {
        startAtMenu();
        menu.state = 26; // entry 6, as mode 17 leaves it
        List shown = assertLinesShown(SplashCanvas.contactLines, "drawFooterScreen");
        assertTrue(shown.contains("\u94fe\u63a5"));
        assertTrue(shown.contains("\u8fd4\u56de"));

        final List requested = new ArrayList();
        final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator(new MicroEmulator() {
            public RecordStoreManager getRecordStoreManager() { return emulator.getRecordStoreManager(); }
            public Launcher getLauncher() { return emulator.getLauncher(); }
            public String getAppProperty(String key) { return emulator.getAppProperty(key); }
            public InputStream getResourceAsStream(String name) { return emulator.getResourceAsStream(name); }
            public void notifyDestroyed(MIDletContext context) { emulator.notifyDestroyed(context); }
            public void destroyMIDletContext(MIDletContext context) { emulator.destroyMIDletContext(context); }
            public int checkPermission(String permission) { return emulator.checkPermission(permission); }
            public boolean platformRequest(String url) { requested.add(url); return false; }
        });
        try {
            h.fonts.keyPressed(-6);
        } finally {
            MIDletBridge.setMicroEmulator(emulator);
        }
        assertEquals(1, requested.size());
        assertTrue(((String) requested.get(0)).startsWith("http://"));
        assertEquals(26, menu.state);
        h.fonts.keyPressed(-7);
        assertEquals(18, menu.state);
    }

    /** Paints one of the menu's screens and asserts that every line is drawn inside the 176x220 screen, in order. */
    private List assertLinesShown(String[] lines, String painter) throws Exception {
        Recorder recorder = new Recorder();
        GameScreen.graphics = recorder;
        recorder.translate(-32, -50); // as MainScreen.update places its 240x320 layout
        try {
            call(menu, painter);
        } finally {
            GameScreen.graphics = null;
        }
        int at = -1;
        for (int i = 0; i < lines.length; i++) {
            int next = recorder.strings.subList(at + 1, recorder.strings.size()).indexOf(lines[i]) + at + 1;
            assertTrue(lines[i], next > at);
            int[] p = (int[]) recorder.points.get(next);
            assertTrue(lines[i] + " x " + p[0], p[0] >= 0 && p[0] < 176);
            assertTrue(lines[i] + " y " + p[1], p[1] >= 0 && p[1] < 220);
            at = next;
        }
        return recorder.strings;
    }

    /** Records the strings drawn and where they land on the screen; draws nothing. */
    static final class Recorder extends Graphics {
        final List strings = new ArrayList();
        final List points = new ArrayList();

        public void drawString(String s, int x, int y, int anchor) {
            strings.add(s);
            points.add(new int[] {x + getTranslateX(), y + getTranslateY()});
        }
        public void setClip(int x, int y, int w, int hh) { }
        public void clipRect(int x, int y, int w, int hh) { }
        public void setColor(int c) { }
        public void setColor(int r, int g, int b) { }
        public void setFont(Font f) { }
        public void drawImage(Image i, int x, int y, int a) { }
        public void drawRegion(Image i, int a, int b, int c, int d, int e, int f, int g, int k) { }
        public void drawLine(int a, int b, int c, int d) { }
        public void fillRect(int a, int b, int c, int d) { }
        public void drawRect(int a, int b, int c, int d) { }
    }

    /** Runs one of the menu's painters as MainScreen.update does for the current mode. */
    private void paint(String painter, int frames) {
        GameScreen.graphics = h.g;
        try {
            for (int i = 0; i < frames; i++) {
                h.g.translate(-32 - h.g.getTranslateX(), -50 - h.g.getTranslateY());
                call(menu, painter);
                h.fonts.frameCounter++;
            }
        } finally {
            h.g.translate(-h.g.getTranslateX(), -h.g.getTranslateY());
            GameScreen.graphics = null;
        }
    }

    private static Object call(Object target, String name) {
        try {
            Method method = target.getClass().getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new AssertionError(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = MainScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** MainScreen's own subState: the entry the current selector stands on. */
    private int entry() throws Exception {
        return ((Byte) field(menu, "subState")).intValue();
    }

    private void setEntry(int entry) throws Exception {
        Field field = MainScreen.class.getDeclaredField("subState");
        field.setAccessible(true);
        field.setByte(menu, (byte) entry);
    }
}
