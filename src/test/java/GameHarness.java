import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the program's real classes in MicroEmulator (no window, RecordStore in memory) behind the
 * protection check, as a good splash leaves it: SplashCanvas's own run() activates it, and then,
 * in memory and in this test code alone, the three checks the program calls are made to agree with
 * one placeholder text. The game is then created and shown as SplashCanvas.updateGame does
 * (GameAppBase.initApp, showScreen), and this harness feeds Fonts the frames its game thread would
 * and the keys the emulator would.
 */
final class GameHarness {
    private static final String PLACEHOLDER = "placeholder";
    private static Common emulator;
    static final int CONFIRM = 53, BACK = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    /** The left soft key, which the SMS pages take as their confirm. */
    static final int SOFT_LEFT = -6;
    /** Battle states that show a message or result and wait for a key. */
    static final Set<Integer> MESSAGES = new HashSet<>(Arrays.asList(5, 17, 18, 19, 20, 22, 23, 24, 25, 26, 28, 33, 34,
            35, 36, 38, 39, 41, 42, 43, 44, 45));
    /** The addresses the program asked the platform to open. */
    static final List<String> platformRequests = new ArrayList<>();

    final GameAppBase app;
    final Fonts fonts;
    final Image screen = Image.createImage(176, 220);
    /** The frame's painter: draws into screen and keeps the texts drawn in the last frame. */
    final Screen g = new Screen(screen.getGraphics());

    private GameHarness(GameAppBase app, Fonts fonts) {
        this.app = app;
        this.fonts = fonts;
    }

    /** A new game session: the MIDlet, the splash's timer run, then initApp and showScreen. */
    static synchronized GameHarness start() throws Exception {
        emulator();
        GameAppBase app = newMIDlet();
        // The splash's own loop: its timer runs out, it activates and hands over to the game,
        // which it finds no MIDlet of its own for.
        new SplashCanvas().run();
        agreeChecks();
        app.initApp();
        GameHarness h = new GameHarness(app, (Fonts) get(app, "gameScreen"));
        app.showScreen();
        h.stopGameThread();
        return h;
    }

    /** The emulator, once per loading of this class: no window, its record store in memory. */
    static synchronized void emulator() {
        if (emulator != null) {
            return;
        }
        emulator = new Common(new EmulatorContext() {
            private final DisplayComponent displayComponent = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return displayComponent; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            public InputStream getResourceAsStream(String name) { return GameHarness.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) {
                platformRequests.add(url);
                return false;
            }
        });
        ArrayList<String> params = new ArrayList<>();
        params.add("--rms");
        params.add("memory");
        emulator.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
    }

    /** A MIDlet made as the emulator makes one, with the store its context opens. */
    static GameAppBase newMIDlet() {
        MIDletContext context = new MIDletContext();
        MIDletBridge.setThreadMIDletContext(context);
        MIDletBridge.getRecordStoreManager().init(MIDletBridge.getMicroEmulator());
        try {
            GameAppBase app = new GameAppBase();
            MIDletBridge.setCurrentMIDlet(app);
            return app;
        } finally {
            MIDletBridge.setThreadMIDletContext(null);
        }
    }

    /**
     * Where a good splash leaves the check: the three checks the program calls get one placeholder
     * text, and each expected hash is that text's hash less the splash's elapsed time.
     */
    private static void agreeChecks() throws Exception {
        String[] texts = (String[]) get(SplashCanvas.class, "checkStrings");
        Method hash = SplashCanvas.class.getDeclaredMethod("hashString", String.class);
        hash.setAccessible(true);
        long elapsed = (Long) get(SplashCanvas.class, "elapsed");
        for (int n : new int[] {4, 16, 17}) {
            texts[n] = PLACEHOLDER;
            long expected = (Integer) hash.invoke(null, PLACEHOLDER) - elapsed;
            Field field = SplashCanvas.class.getDeclaredField("expectedHash" + n);
            field.setAccessible(true);
            if (field.getType() == int.class) {
                field.setInt(null, (int) expected);
            } else {
                field.setLong(null, expected);
            }
        }
    }

    /**
     * showScreen started the game thread (and the show event may start one more); the thread is
     * let go as an exit does, and this harness runs the frames instead. The paints that the show
     * and the thread queued run on the event thread before this returns.
     */
    void stopGameThread() throws Exception {
        settle();
        Field field = Fonts.class.getDeclaredField("gameThread");
        field.setAccessible(true);
        field.set(fonts, null);
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement call : thread.getValue()) {
                if (call.getClassName().equals("Fonts") && call.getMethodName().equals("run")) {
                    thread.getKey().join(2000);
                }
            }
        }
        settle();
    }

    /** Waits until the emulator's event thread has run every event queued so far. */
    void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(app).callSerially(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    static Object get(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException notHere) {
                type = type.getSuperclass();
                if (type == null) {
                    throw notHere;
                }
            }
        }
    }

    /** One frame of the game thread's loop. */
    void frame() {
        GameScreen.timestamp++;
        g.texts.clear();
        g.places.clear();
        fonts.paint(g);
        fonts.frameCounter++;
        if (fonts.frameCounter > 10000) {
            fonts.frameCounter = 0;
        }
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
    }

    /** Press and release, then one frame. */
    void key(int keyCode) {
        fonts.keyPressed(keyCode);
        fonts.keyReleased(keyCode);
        frame();
    }

    void keys(int... keyCodes) {
        for (int keyCode : keyCodes) {
            key(keyCode);
        }
    }

    /** Holds a key down for n frames, then lets it go and runs one frame. */
    void hold(int keyCode, int n) {
        fonts.keyPressed(keyCode);
        frames(n);
        fonts.keyReleased(keyCode);
        frame();
    }

    /** Runs frames until the condition holds; fails after max frames. */
    void until(String what, int max, BooleanSupplier condition) {
        for (int i = 0; i < max; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            frame();
        }
        if (!condition.getAsBoolean()) {
            fail(what + " not reached; scene " + Fonts.currentScene + " in state " + Fonts.currentScene.state);
        }
    }

    /** Runs frames until the scene is current and in the state. */
    void untilState(GameScreen scene, int state) {
        until(scene.getClass().getName() + " state " + state, 400, () -> Fonts.currentScene == scene && scene.state == state);
    }

    /** The title's "press any key" screen. */
    GameHarness title() {
        untilState(fonts.menu, 16);
        return this;
    }

    /** From the title: any key, sound off, and the main selector on its first entry (new game). */
    GameHarness mainSelector() {
        title();
        key(CONFIRM);
        untilState(fonts.menu, 9);
        key(RIGHT);
        untilState(fonts.menu, 9);
        key(CONFIRM);
        untilState(fonts.menu, 3);
        return this;
    }

    /** Moves the main selector right by entries and confirms. */
    void choose(int entries) {
        for (int i = 0; i < entries; i++) {
            key(RIGHT);
            untilState(fonts.menu, 3);
        }
        key(CONFIRM);
    }

    /** From the title, a new game, through its entry script, until the leader may walk. */
    GameHarness newGame() {
        mainSelector();
        choose(0);
        untilState(fonts.world, 4);
        until("the entry script's end", 400, () -> {
            if (fonts.world.state == 4) {
                key(CONFIRM);
            }
            return idle();
        });
        return this;
    }

    /** The world is walking and the leader stands on a tile, ready for a direction key. */
    boolean idle() {
        return Fonts.currentScene == fonts.world && fonts.world.state == 0 && MapEntity.events == null
                && GameScreen.units[0].courage == 0 && Actor.difficulty == 3;
    }

    /** One press of a direction key in the world: the leader takes a step, or meets what is there. */
    void step(int direction) {
        until("the leader at rest", 400, this::idle);
        key(direction);
        until("the step's end", 40, () -> Fonts.currentScene != fonts.world || fonts.world.state != 0 || idle());
    }

    void walk(int direction, int steps) {
        for (int i = 0; i < steps; i++) {
            step(direction);
        }
    }

    /** Presses confirm, a frame apart, until the condition holds. */
    void confirmUntil(String what, BooleanSupplier condition) {
        until(what, 400, () -> {
            if (!condition.getAsBoolean()) {
                key(CONFIRM);
            }
            return condition.getAsBoolean();
        });
    }

    // ---- paths through the small world, shared by the tests ----

    /** From the start: up to (4, 4), right, then into the Soldier at (6, 4); returns his dialog. */
    String joinSoldier() {
        go(UP, UP, RIGHT);
        step(RIGHT);
        return talk();
    }

    /** East along row 6 to the exit at (11, 6), which leads to map 4, tile 51. */
    void toMap4() {
        while (Actor.partySize / 12 > 6) {
            go(UP);
        }
        while (Actor.partySize / 12 < 6) {
            go(DOWN);
        }
        while (Actor.partySize < 82) {
            go(RIGHT);
        }
        step(RIGHT);
        until("map 4", 400, () -> idle() && GameCanvas2.world.tileIndex == 4);
    }

    /** From map 4's tile 51: one step, then into the pair at (3, 5); returns their dialog. */
    String joinPair() {
        go(RIGHT);
        step(RIGHT);
        return talk();
    }

    /** The menu bar's lineup: the Soldier out, the fourth member in, back to walking. */
    void lineup() {
        key(BACK);
        untilState(fonts.world, 2);
        for (int i = 0; i < 5; i++) {
            key(RIGHT);
        }
        key(CONFIRM);
        untilState(fonts.world, 44);
        key(RIGHT);
        key(CONFIRM); // the Soldier out
        for (int i = 0; i < 2; i++) {
            key(RIGHT);
            untilState(fonts.world, 44);
        }
        key(CONFIRM); // the fourth in
        key(BACK);
        untilState(fonts.world, 2);
        key(BACK);
        until("walking", 400, this::idle);
    }

    /** Steps, each one tile; a random battle met on the way is won and the walk goes on. */
    void go(int... directions) {
        for (int direction : directions) {
            step(direction);
            if (Fonts.currentScene == fonts.world && fonts.world.state == 6) {
                battle(actor -> attack());
                until("the world", 400, this::idle);
            }
        }
    }

    /**
     * Confirms each page until the script ends and the leader may walk; returns the texts drawn
     * meanwhile, one line per frame, so a dialog line reads whole however the font breaks it.
     */
    String talk() {
        return talkUntil(this::idle);
    }

    String talkUntil(BooleanSupplier end) {
        StringBuilder seen = new StringBuilder();
        until("the script's end", 400, () -> {
            if (!end.getAsBoolean()) {
                if (Fonts.currentScene == fonts.world && fonts.world.state == 4) {
                    key(CONFIRM);
                } else {
                    frame();
                }
                seen.append(String.join("", g.texts)).append('\n'); // a page's lines joined, wherever they break
            }
            return end.getAsBoolean();
        });
        return seen.toString();
    }

    /**
     * Plays a battle to its end: each party turn (the command bar, state 2) goes to `turn` with
     * the member whose turn it is, messages are confirmed, and a defeat fails the test.
     */
    void battle(Consumer<Actor> turn) {
        until("the battle", 400, () -> Fonts.currentScene == fonts.battle);
        BattleScreen b = fonts.battle;
        until("the battle's end", 20000, () -> {
            if (Fonts.currentScene == b) {
                assertFalse("the party fell", b.state == 13 || b.state == 47);
                if (b.state == 2) {
                    turn.accept(BattleScreen.currentActor);
                } else if (MESSAGES.contains((int) b.state)) {
                    key(CONFIRM);
                }
            }
            return Fonts.currentScene == fonts.world;
        });
    }

    /** The command bar's attack, on the first living enemy. */
    void attack() {
        key(RIGHT);
        key(CONFIRM);
        untilState(fonts.battle, 6);
        key(CONFIRM);
    }

    /** How many of the item the bag holds. */
    static int count(int id) {
        int n = 0;
        for (Object entry : GameScreen.itemList) {
            if (((ListEntry) entry).itemNum == id) {
                n += ((ListEntry) entry).count;
            }
        }
        return n;
    }

    /** Whether the last frame drew a text containing part. */
    boolean showing(String part) {
        for (String text : g.texts) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Asserts that the last frame drew these texts, in this order, each inside the screen. */
    void assertShown(String... lines) {
        int at = -1;
        for (String line : lines) {
            int next = g.texts.subList(at + 1, g.texts.size()).indexOf(line) + at + 1;
            assertTrue(line + " not shown in " + g.texts, next > at);
            int[] place = g.places.get(next);
            assertTrue(line + " drawn off the screen at " + place[0] + "," + place[1],
                    place[0] >= 0 && place[0] < 176 && place[1] >= 0 && place[1] < 220);
            at = next;
        }
    }

    /** Draws into the harness's screen and records the texts drawn. */
    static final class Screen extends Graphics {
        final Graphics to;
        final List<String> texts = new ArrayList<>();
        /** Where each text was drawn on the screen (x, y after the translation). */
        final List<int[]> places = new ArrayList<>();

        Screen(Graphics to) {
            this.to = to;
        }

        public void drawString(String s, int x, int y, int anchor) {
            texts.add(s);
            places.add(new int[] {x + to.getTranslateX(), y + to.getTranslateY()});
            to.drawString(s, x, y, anchor);
        }
        public void drawSubstring(String s, int offset, int len, int x, int y, int anchor) {
            texts.add(s.substring(offset, offset + len));
            places.add(new int[] {x + to.getTranslateX(), y + to.getTranslateY()});
            to.drawSubstring(s, offset, len, x, y, anchor);
        }
        public void clipRect(int x, int y, int w, int h) { to.clipRect(x, y, w, h); }
        public void drawArc(int x, int y, int w, int h, int s, int a) { to.drawArc(x, y, w, h, s, a); }
        public void drawImage(Image i, int x, int y, int anchor) { to.drawImage(i, x, y, anchor); }
        public void drawLine(int x1, int y1, int x2, int y2) { to.drawLine(x1, y1, x2, y2); }
        public void drawRect(int x, int y, int w, int h) { to.drawRect(x, y, w, h); }
        public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { to.drawRoundRect(x, y, w, h, aw, ah); }
        public void fillArc(int x, int y, int w, int h, int s, int a) { to.fillArc(x, y, w, h, s, a); }
        public void fillRect(int x, int y, int w, int h) { to.fillRect(x, y, w, h); }
        public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { to.fillRoundRect(x, y, w, h, aw, ah); }
        public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) { to.fillTriangle(x1, y1, x2, y2, x3, y3); }
        public void drawRegion(Image i, int sx, int sy, int w, int h, int t, int x, int y, int anchor) { to.drawRegion(i, sx, sy, w, h, t, x, y, anchor); }
        public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) { to.drawRGB(rgb, offset, scan, x, y, w, h, alpha); }
        public void copyArea(int sx, int sy, int w, int h, int x, int y, int anchor) { to.copyArea(sx, sy, w, h, x, y, anchor); }
        public int getClipHeight() { return to.getClipHeight(); }
        public int getClipWidth() { return to.getClipWidth(); }
        public int getClipX() { return to.getClipX(); }
        public int getClipY() { return to.getClipY(); }
        public int getColor() { return to.getColor(); }
        public Font getFont() { return to.getFont(); }
        public int getBlueComponent() { return to.getBlueComponent(); }
        public int getGreenComponent() { return to.getGreenComponent(); }
        public int getRedComponent() { return to.getRedComponent(); }
        public int getGrayScale() { return to.getGrayScale(); }
        public int getStrokeStyle() { return to.getStrokeStyle(); }
        public int getTranslateX() { return to.getTranslateX(); }
        public int getTranslateY() { return to.getTranslateY(); }
        public int getDisplayColor(int color) { return to.getDisplayColor(color); }
        public void setClip(int x, int y, int w, int h) { to.setClip(x, y, w, h); }
        public void setColor(int color) { to.setColor(color); }
        public void setColor(int r, int gr, int b) { to.setColor(r, gr, b); }
        public void setFont(Font font) { to.setFont(font); }
        public void setGrayScale(int value) { to.setGrayScale(value); }
        public void setStrokeStyle(int style) { to.setStrokeStyle(style); }
        public void translate(int x, int y) { to.translate(x, y); }
    }
}
