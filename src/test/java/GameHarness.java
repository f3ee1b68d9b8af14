import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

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
        // The splash's own loop: its timer runs out and it opens the resources; its hand-over to
        // the game finds no MIDlet of its own and stops there.
        new SplashCanvas().run();
        app.initApp();
        try {
            app.showScreen();
        } catch (RuntimeException checkStopsTheGameThread) {
            // The protection check in Fonts.startThread throws without /_bb: no game thread.
        }
        Field field = GameAppBase.class.getDeclaredField("gameScreen");
        field.setAccessible(true);
        return new GameHarness(app, (Fonts) field.get(app));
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

    /**
     * Asserts that the action stops at the protection check: without /_bb every
     * SplashCanvas.verifyStringN throws, so a job whose path crosses one ends there.
     */
    static void assertStopsAtCheck(Runnable action) {
        try {
            action.run();
        } catch (NullPointerException stopped) {
            StackTraceElement[] trace = stopped.getStackTrace();
            for (int i = 0; i < trace.length && i < 3; i++) {
                if (trace[i].getClassName().equals("SplashCanvas") && trace[i + 1].getMethodName().startsWith("verifyString")) {
                    return;
                }
            }
            throw stopped;
        }
        throw new AssertionError("the path did not reach the protection check");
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
