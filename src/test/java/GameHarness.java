import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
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
 * Starts the program's real classes in MicroEmulator (no window, RecordStore in memory) and drives
 * them behind the protection check: SplashCanvas's own run() opens the resources when its timer
 * ends, GameAppBase.initApp/showScreen create and show the game as the splash would, and frames
 * and keys are fed to Fonts as its game thread would. Nothing here touches the check's state.
 */
final class GameHarness {
    private static final String PLACEHOLDER = "placeholder";
    private static Common emulator;

    final GameAppBase app;
    final Fonts fonts;
    final Image screen = Image.createImage(176, 220);
    final Graphics g = screen.getGraphics();

    private GameHarness(GameAppBase app, Fonts fonts) {
        this.app = app;
        this.fonts = fonts;
    }

    /** A new game session: the MIDlet, the splash's timer run, then initApp and showScreen. */
    static synchronized GameHarness start() throws Exception {
        if (emulator == null) {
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
                public boolean platformRequest(String url) { return false; }
            });
            ArrayList params = new ArrayList();
            params.add("--rms");
            params.add("memory");
            emulator.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        }
        MIDletContext context = new MIDletContext();
        MIDletBridge.setThreadMIDletContext(context);
        MIDletBridge.getRecordStoreManager().init(MIDletBridge.getMicroEmulator());
        GameAppBase app;
        try {
            app = new GameAppBase();
            MIDletBridge.setCurrentMIDlet(app);
        } finally {
            MIDletBridge.setThreadMIDletContext(null);
        }
        // The splash's own loop: its timer runs out, it opens the resources and hands over to the
        // game, which it finds no MIDlet of its own for.
        new SplashCanvas().run();
        agreeChecks();
        app.initApp();
        Field field = GameAppBase.class.getDeclaredField("gameScreen");
        field.setAccessible(true);
        GameHarness h = new GameHarness(app, (Fonts) field.get(app));
        app.showScreen();
        h.stopGameThread();
        return h;
    }

    /**
     * Where a good splash leaves the check: the three checks the program calls get one placeholder
     * text, and each expected hash is that text's hash less the splash's elapsed time.
     */
    private static void agreeChecks() throws Exception {
        Class<SplashCanvas> splash = SplashCanvas.class;
        String[] texts = (String[]) get(splash, "checkStrings");
        Method hash = splash.getDeclaredMethod("hashString", String.class);
        hash.setAccessible(true);
        long elapsed = (Long) get(splash, "elapsed");
        for (int n : new int[] {4, 16, 17}) {
            texts[n] = PLACEHOLDER;
            long expected = (Integer) hash.invoke(null, PLACEHOLDER) - elapsed;
            Field field = splash.getDeclaredField("expectedHash" + n);
            field.setAccessible(true);
            if (field.getType() == int.class) {
                field.setInt(null, (int) expected);
            } else {
                field.setLong(null, expected);
            }
        }
    }

    /**
     * showScreen started the game thread (and the show event may start one more); once the event
     * has run, the thread is let go as an exit does, and this harness runs the frames instead.
     */
    void stopGameThread() throws Exception {
        final CountDownLatch shown = new CountDownLatch(1);
        Display.getDisplay(app).callSerially(shown::countDown);
        shown.await(5, TimeUnit.SECONDS);
        Field field = Fonts.class.getDeclaredField("gameThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(fonts);
        field.set(fonts, null);
        if (thread != null) {
            thread.join(2000);
        }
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

    /** Runs frames until the current scene is the given one; fails after max frames. */
    void frameUntil(GameScreen scene, int max) {
        for (int i = 0; i < max && Fonts.currentScene != scene; i++) {
            frame();
        }
        if (Fonts.currentScene != scene) {
            throw new AssertionError("scene not reached: " + Fonts.currentScene);
        }
    }
}
