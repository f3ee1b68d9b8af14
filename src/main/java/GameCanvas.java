/*
 * Runs the game's full-screen canvas and its frame loop. The constructor reads app properties and
 * the equipment table, builds the screen objects and enters the main menu through the loading
 * scene. showNotify then starts a thread whose run loop calls updateFrame about every 40 ms while
 * the canvas is visible, and each frame repaints synchronously. paint hands drawing to the static
 * gameScreen, or shows a resume prompt while paused. Key events are folded by mapKey and forwarded
 * to gameScreen; hiding the canvas pauses play and stops sound, and requestExit ends the loop on
 * the next frame.
 */
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {
    static int screenHeight;
    static int screenWidth;
    /**
     * Together with pausedAt, carries a time offset across stopThread and startThread: stopThread
     * stores now minus pausedAt here, and startThread or showNotify set pausedAt to now minus this
     * value.
     */
    private long elapsedBase;
    private long pausedAt;
    GameCanvas2 world;
    GameScreen stateManager;
    MainScreen menu;
    LoadingScene display;
    GameAppBase app;
    private boolean visible = false;
    final boolean debugBuild;
    final boolean releaseBuild;
    boolean exitRequested;
    /**
     * Images added by loadImage, appended at imageCount; the array has 25 slots and is replaced by
     * clearImages.
     */
    Image[] images;
    short imageCount;
    public int frameCount;
    static final Font smallFont = Font.getFont(0, 0, 8);
    static final Font largeFont = Font.getFont(0, 0, 16);
    static Image[] sharedImages = null;
    static boolean defineEnabled = false;
    static String versionText = "Ver 1.0";
    public static GameScreen2 gameScreen = null;
    public Graphics graphics = null;
    short imageStart = 0;
    Thread thread = null;
    private long lastTime = -1;
    private long frameTime = 0;
    private int counter = 0;
    boolean paused = false;
    int lastKey;
    private static Random random = new Random();

    /**
     * Returns a value in the inclusive range i2..i3 by making a random int non-negative and taking
     * it modulo the range width; for randomInt(3, 5) the width is (5 + 1) - 3 = 3, so the
     * remainder 0..2 plus 3 gives 3, 4 or 5.
     */
    public static int randomInt(int i2, int i3) {
        int iNextInt = random.nextInt();
        if (iNextInt < 0) {
            iNextInt = -iNextInt;
        }
        return (iNextInt % ((i3 + 1) - i2)) + i2;
    }

    protected GameCanvas(GameAppBase gameAppBase) {
        this.frameCount = 0;
        this.debugBuild = false;
        this.releaseBuild = true;
        this.exitRequested = false;
        this.images = null;
        this.imageCount = (short) 0;
        this.visible = false;
        // Order matters here: the equipment table is loaded before the screens are built, and the
        // loading scene receives this canvas through setScreen before it is asked to enter the
        // initialised menu.
        setFullScreenMode(true);
        this.app = gameAppBase;
        try {
            // Any exception, such as the one from equals on a missing property, leaves the flag
            // off.
            if (this.app.getAppProperty("DigitalRed-Define-1").equals("1")) {
                defineEnabled = true;
            }
        } catch (Exception e2) {
            defineEnabled = false;
        }
        try {
            String appProperty = this.app.getAppProperty("MIDlet-Version");
            if (appProperty != null) {
                // Keeps the first three characters of the version, so "1.2.5" becomes "Ver 1.2"; a
                // shorter value throws and falls back to "Ver 1.0".
                versionText = new StringBuffer().append("Ver ").append(appProperty.substring(0, 3)).toString();
            }
        } catch (Exception e3) {
            versionText = "Ver 1.0";
        }
        screenWidth = getWidth();
        screenHeight = getHeight();
        this.images = new Image[25];
        loadEquipment();
        this.world = new GameCanvas2();
        this.menu = new MainScreen();
        this.stateManager = new GameScreen();
        this.display = new LoadingScene();
        this.display.setScreen(this);
        this.menu.init();
        this.display.enter(null, this.menu);
    }

    public void loadEquipment() {
        // Reads a short record count, then one 28-byte record per unit into SplashCanvas.units;
        // level is set from the record's index, not read from the file. A read failure is printed
        // and leaves the slots not yet filled as null.
        DataInputStream dataInputStream = new DataInputStream(SplashCanvas.openResource(getClass(), "/equipment.bin"));
        try {
            short s = dataInputStream.readShort();
            SplashCanvas.units = new Actor2[s];
            for (int i2 = 0; i2 < s; i2++) {
                SplashCanvas.units[i2] = new Actor2();
                SplashCanvas.units[i2].element = dataInputStream.readByte();
                SplashCanvas.units[i2].level = (short) i2;
                SplashCanvas.units[i2].attack = dataInputStream.readShort();
                SplashCanvas.units[i2].defense = dataInputStream.readByte();
                SplashCanvas.units[i2].speed = dataInputStream.readByte();
                SplashCanvas.units[i2].rank = dataInputStream.readByte();
                SplashCanvas.units[i2].maxHp = dataInputStream.readShort();
                SplashCanvas.units[i2].maxMp = dataInputStream.readShort();
                SplashCanvas.units[i2].strength = dataInputStream.readShort();
                SplashCanvas.units[i2].agility = dataInputStream.readShort();
                SplashCanvas.units[i2].intellect = dataInputStream.readShort();
                SplashCanvas.units[i2].vitality = dataInputStream.readShort();
                SplashCanvas.units[i2].luck = dataInputStream.readShort();
                SplashCanvas.units[i2].hpCurrent = dataInputStream.readShort();
                SplashCanvas.units[i2].mpCurrent = dataInputStream.readShort();
                SplashCanvas.units[i2].experience = dataInputStream.readShort();
            }
            dataInputStream.close();
            System.gc();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    protected void clearImages() {
        for (int length = this.images.length - 1; length >= 0; length--) {
            if (this.images[length] != null) {
                this.images[length] = null;
            }
        }
        // Dropping the references and allocating a fresh array lets the old images be collected;
        // both counters return to zero, so the next loadImage writes slot 0.
        this.images = new Image[25];
        this.imageCount = (short) 0;
        this.imageStart = (short) 0;
    }

    protected Image loadImage(String str) {
        this.images[this.imageCount] = this.display.loadImage(str);
        this.imageCount = (short) (this.imageCount + 1);
        return this.images[this.imageCount - 1];
    }

    protected void showNotify() {
        this.visible = true;
        this.pausedAt = SplashCanvas.getTime() - this.elapsedBase;
        // The loop thread is created only when none is stored, so repeated show events do not
        // start a second loop.
        if (this.thread == null) {
            startThread();
        }
        // Sound is resumed only when it is enabled and currentSound lies within 0..9.
        if (GameScreen2.soundEnabled && GameScreen2.currentSound >= 0 && GameScreen2.currentSound < 10) {
            gameScreen.playSound(GameScreen2.currentSound, -1);
        }
    }

    protected void hideNotify() {
        this.visible = false;
        // Setting paused makes the canvas show the resume prompt and swallow keys until the OK
        // code arrives.
        this.paused = true;
        gameScreen.stopAllSounds();
    }

    public void startThread() {
        this.pausedAt = SplashCanvas.getTime() - this.elapsedBase;
        this.thread = new Thread(this);
        this.thread.start();
    }

    public void stopThread() {
        this.elapsedBase = SplashCanvas.getTime() - this.pausedAt;
        // Clearing the field ends run, whose loop continues only while the running thread is still
        // the one stored here.
        this.thread = null;
    }

    public void requestExit() {
        this.exitRequested = true;
    }

    public void updateFrame() {
        if (gameScreen == null) {
            return;
        }
        repaint();
        // serviceRepaints blocks until paint has run, so the frame is drawn before the exit check
        // and the counter update.
        serviceRepaints();
        if (this.exitRequested) {
            stopThread();
            this.app.notifyDestroyed();
        }
        this.frameCount++;
        // frameCount wraps back to 0 once it passes 10000.
        if (this.frameCount > 10000) {
            this.frameCount = 0;
        }
    }

    protected void keyPressed(int i2) {
        // While paused every key is swallowed; only a key that maps to -6 clears the pause, and
        // that key is not forwarded either.
        if (this.paused) {
            if (mapKey(i2) == -6) {
                this.paused = false;
                return;
            }
            return;
        }
        // lastKey keeps the raw code, while gameScreen receives the mapped one.
        this.lastKey = i2;
        gameScreen.onKeyPressed(mapKey(i2));
    }

    protected void keyReleased(int i2) {
        gameScreen.onKeyReleased(mapKey(i2));
    }

    // Maps keypad digits and extra keys onto the soft key and direction codes.
    private int mapKey(int i2) {
        // Uses the MIDP keypad codes: 2, 4, 6 and 8 join -1, -3, -4 and -2; 5 and * join -6; #
        // joins -7; every other code passes through unchanged.
        switch (i2) {
            case -7:
            case 35:
                return -7;
            case -6:
            case -5:
            case 42:
            case 53:
                return -6;
            case -4:
            case 54:
                return -4;
            case -3:
            case 52:
                return -3;
            case -2:
            case 56:
                return -2;
            case -1:
            case 50:
                return -1;
            default:
                return i2;
        }
    }

    protected void paint(Graphics graphics) {
        // The Graphics is published to this object and to GameScreen2 only for the length of this
        // call and cleared afterwards, so all drawing must happen inside paint.
        this.graphics = graphics;
        GameScreen2.graphics = graphics;
        if (this.paused) {
            // The pause prompt uses fixed coordinates: a black band 240 pixels wide from y 145 to
            // 180, with white text centred on x 120 (anchor 17 is HCENTER plus TOP) and its top at
            // (320 - charWidth) / 2.
            this.graphics.setColor(0);
            this.graphics.fillRect(0, 145, 240, 35);
            this.graphics.setColor(16777215);
            this.graphics.setFont(SplashCanvas.font);
            this.graphics.drawString("确定键继续游戏", 120, (320 - SplashCanvas.charWidth) / 2, 17);
        } else {
            gameScreen.paint();
        }
        this.graphics = null;
        GameScreen2.graphics = null;
    }

    public void run() {
        // When SplashCanvas reports a suspended state, the loop is never entered.
        if (SplashCanvas.isSuspended()) {
            return;
        }
        Thread threadCurrentThread = Thread.currentThread();
        try {
            while (threadCurrentThread == this.thread) {
                // While hidden, the loop neither updates nor sleeps; it just checks again.
                if (this.visible) {
                    GameScreen2.frameTicks++;
                    long time = SplashCanvas.getTime();
                    updateFrame();
                    long time2 = SplashCanvas.getTime() - time;
                    // Below 10240 free bytes, the loop requests garbage collection and pauses for
                    // 10 ms.
                    if (Runtime.getRuntime().freeMemory() < 10240) {
                        try {
                            System.gc();
                            Thread.sleep(10L);
                        } catch (Exception e2) {
                        }
                    }
                    // Keep each frame at about 40 ms.
                    if (time2 < 40) {
                        // A frame that took 15 ms sleeps 25 ms more; one that took 40 ms or longer
                        // still sleeps 10 ms.
                        Thread.sleep(40 - time2);
                    } else {
                        Thread.sleep(10L);
                    }
                }
            }
        } catch (InterruptedException e3) {
        }
    }
}
