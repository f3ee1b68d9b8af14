/*
 * The game's full-screen canvas. The constructor reads /equipment.bin into SplashCanvas.items and
 * builds the world, menu, battle and loading scenes, then hands the menu to the loading scene as
 * its first target. A thread started from showNotify or startThread runs run(): while the canvas
 * is visible it repaints and waits for each frame, aiming at 40 ms per frame. paint lends its
 * Graphics to the static GameScreen.graphics only while it runs, and either calls
 * Fonts.currentScene.update or draws the pause banner. Keys go through mapKeyCode before reaching
 * the current scene.
 */
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class Fonts extends Canvas implements Runnable
{
    /**
     * In MIDP constants, 0, 0, 8 is the system face, plain style, small size.
     */
    static final Font font = Font.getFont(0, 0, 8);

    static
    {
        Font.getFont(0, 0, 16);
    }

    public static GameScreen currentScene = null;
    Image images[];
    GameCanvas2 world;
    BattleScreen battle;
    MainScreen menu;
    LoadingScene loadingScene;
    public Graphics graphics;
    private  short imageCount = 0;

    /**
     * One generator shared by every randomBetween call.
     */
    private static Random random = new Random();
    private GameAppBase app;
    /**
     * Checked by run after each repaint; once true, the game thread ends and the MIDlet is
     * destroyed.
     */
    boolean exitRequested;
    /**
     * Set by hideNotify and cleared only in keyPressed, by a key that maps to -6.
     */
    private boolean paused;
    /**
     * Volatile because the UI callbacks write it and the game thread reads it.
     */
    private volatile boolean visible;
    /**
     * run loops only while this still refers to the running thread, so setting it to null ends the
     * loop at the next check.
     */
    private volatile Thread gameThread;
    /**
     * timeBase and timeOffset form a pair: starting the thread or showing the canvas sets timeBase
     * = now - timeOffset, and exiting stores timeOffset = now - timeBase.
     */
    private long timeBase;
    private long timeOffset;
    /**
     * Counts frames that had a current scene, and wraps to 0 once it passes 10000.
     */
    public int frameCounter;
    
    static Image[] menuImages = null;
    /**
     * Raw key code of the last press, kept before mapping, so it can differ from what the scene
     * received.
     */
    int lastKey;

    /**
     * Order matters here: the loading scene's onStart stores this canvas in GameScreen.game before
     * startTransition makes the loading scene current. startTransition gets a null previous scene,
     * so no onEnd runs.
     */
    protected Fonts(GameAppBase app)
    {
        graphics = null;
        exitRequested = false;
        gameThread = null;
        frameCounter = 0;
        world = null;
        battle = null;
        menu = null;
        loadingScene = null;
        setFullScreenMode(true);
        this.app = app;

        String appProperty = null;

		try {
			if(null == (appProperty = ((MIDlet) this.app).getAppProperty("DigitalRed-Define-1"))) {
		    }
		    else {
		        boolean flag = appProperty.equals("1");
		    }
		}
		catch(Exception exception) {
		}
		
		try {
		    if(null != (appProperty = ((MIDlet) this.app).getAppProperty("MIDlet-Version"))) {
		        // Keeps the first three characters, so "1.2.5" gives "Ver 1.2"; a shorter value
		        // throws, and the catch drops it.
		        appProperty = "Ver " + appProperty.substring(0, 3);
		    }
		}
		catch(Exception exception) {
		}
		
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        // loadImage fills these 25 slots in order. Without a clearImages call in between, a 26th
        // load throws ArrayIndexOutOfBoundsException.
        images = new Image[25];
        loadEquipment();
        world = new GameCanvas2();
        menu = new MainScreen();
        battle = new BattleScreen();
        loadingScene = new LoadingScene();
        loadingScene.onStart(this);
        menu.init();
        loadingScene.startTransition(null, menu);
    }

    /**
     * Both ends are included: randomBetween(1, 6) gives 1 to 6. max must be at least min, and max
     * equal to min - 1 divides by zero.
     */
    public static int randomBetween(int min, int max)
    {
        int val = random.nextInt();
        if(val < 0) {
            val = -val;
        }
        int range = max + 1 - min;
        // Example: with val 17, min 1 and max 6, range is 6, 17 % 6 is 5, and the result is 6.
        val = (val % range) + min;
        return val;
    }

    /**
     * The file holds a short count, then one 26-byte record per item: category byte, nameIndex
     * short, iconIndex byte, slot byte, one skipped byte, and ten shorts in the order of the
     * assignments below.
     */
    private void loadEquipment()
    {
        String s;
        Object o = null;
        s = "/equipment.bin";
        DataInputStream dis;
		dis = new DataInputStream(SplashCanvas.openResource(getClass(), s));
        try {
            int eqCount = dis.readShort();
            SplashCanvas.items = new Item[eqCount];
            for(int i = 0; i < eqCount; i++) {
                SplashCanvas.items[i] = new Item();
                SplashCanvas.items[i].category = (byte)dis.readByte();
                // index is not read from the file; it is the record's position, starting at 0.
                SplashCanvas.items[i].index = (short)i;
                SplashCanvas.items[i].nameIndex = (short)dis.readShort();
                SplashCanvas.items[i].iconIndex = (byte)dis.readByte();
                SplashCanvas.items[i].slot = (byte)dis.readByte();
                dis.readByte();
                SplashCanvas.items[i].hpBonus = (short)dis.readShort();
                SplashCanvas.items[i].mpBonus = (short)dis.readShort();
                SplashCanvas.items[i].speedBonus = (short)dis.readShort();
                SplashCanvas.items[i].agilityBonus = (short)dis.readShort();
                SplashCanvas.items[i].strengthBonus = (short)dis.readShort();
                SplashCanvas.items[i].intellectBonus = (short)dis.readShort();
                SplashCanvas.items[i].vitalityBonus = (short)dis.readShort();
                SplashCanvas.items[i].dexterityBonus = (short)dis.readShort();
                SplashCanvas.items[i].value = (short)dis.readShort();
                SplashCanvas.items[i].descriptionIndex = (short)dis.readShort();
            }

            dis.close();
            System.gc();
        }
        catch(Exception exception) {
            // On a read error the stack trace is printed, and items after the failing record stay
            // null in the already-sized array.
            exception.printStackTrace();
        }
    }
   
    /**
     * Drops every reference and starts a fresh 25-slot array, so the next loadImage writes slot 0
     * again.
     */
    protected final void clearImages()
    {
        for(int i = images.length - 1; i >= 0; i--) {
            if(images[i] != null)
	    {
                images[i] = null;
            }
        }

        images = new Image[25];
        imageCount = 0;
    }

    protected final Image loadImage(String path)
    {
        // Appends to the next free slot and returns the same image, so the caller and the images
        // array share it.
        images[imageCount] = GameScreen.loadImage(path);
        imageCount++;

        return images[imageCount - 1];
    }

    protected final void showNotify()
    {
        visible = true;
        Object o = null;
        long l = 0L;
        Object obj = null;
        // Keeps the timeOffset taken at exit, so time measured from timeBase carries on across the
        // hidden period.
        timeBase = SplashCanvas.currentTime() - timeOffset;
        if(gameThread == null) {
            startThread();
        }
        // Restarts the remembered track, but only for indices 0 to 9; -1 means none is playing.
        if(GameScreen.soundEnabled && GameScreen.currentSound >= 0 && GameScreen.currentSound < 10) {
            currentScene.playSound(GameScreen.currentSound, -1);
        }
    }

    protected final void hideNotify()
    {
        visible = false;
        // Pausing here makes the next paint show the banner and keeps key presses from the scene
        // until the player resumes.
        paused = true;
        GameScreen.stopAllSounds();
    }

    public final void startThread()
    {
        Object o = null;
	// When SplashCanvas.verifyString4() is true, no thread is created and the game loop never
	// runs.
	if(SplashCanvas.verifyString4())
	{
            return;
        }
        Object obj = null;
        long l = 0L;
        Object obj1 = null;
        timeBase = SplashCanvas.currentTime() - timeOffset;
        gameThread = new Thread(this);
        gameThread.start();
    }

    public final void requestExit()
    {
        exitRequested = true;
    }

    protected final void keyPressed(int keyCode)
    {
        // While paused, only a key that maps to -6 resumes. That key is consumed and does not
        // reach the scene.
        if(paused) {
            int key = mapKeyCode(keyCode);
            if(key == -6) {
                paused = false;
            }
            return;
        }
        else {
            lastKey = keyCode;
	    
            currentScene.onKeyPressed(mapKeyCode(keyCode));
            return;
        }
    }

    /**
     * Unlike keyPressed, releases reach the scene even while paused.
     */
    protected final void keyReleased(int keyCode)
    {
        keyCode = mapKeyCode(keyCode);
        currentScene.onKeyReleased(keyCode);
    }

    /**
     * Keypad 2, 8, 4 and 6 map to -1, -2, -3 and -4, the same codes those keys use directly. -5,
     * -6, * and 5 all become -6, and -7 and # become -7. Any other code passes through unchanged.
     */
    private static int mapKeyCode(int keyCode)
    {
        switch(keyCode) {
        default:
            return keyCode;

	case 50: // '2'
            return -1;

        case -1: 
            return -1;

        case -2: 
        case 56: // '8'
            return -2;

        case -3: 
        case 52: // '4'
            return -3;

        case -4: 
        case 54: // '6'
            return -4;

        case -5: 
        case -6: 
        case 42: // '*'
        case 53: // '5'
            return -6;

	case -7:
        case 35: // '#'
            return -7;
        }
    }

    protected final void paint(Graphics g)
    {
        // The Graphics is valid only inside paint, so both references are cleared at the end.
        // Scenes must draw only during update.
        this.graphics = g;
	GameScreen.graphics = g;
        if(paused) {
            this.graphics.setColor(0);
            // A black band 35 pixels high across the 176-pixel width, with the message centred at
            // x 88.
            this.graphics.fillRect(0, 95, 176, 35);
            this.graphics.setColor(0xffffff);
            this.graphics.setFont(SplashCanvas.font);
            this.graphics.drawString("\u786e\u5b9a\u952e\u7ee7\u7eed\u6e38\u620f", 88, (220 - SplashCanvas.charSize) / 2, Graphics.TOP|Graphics.HCENTER);
        } else {
            currentScene.update();
        }
        this.graphics = null;
	GameScreen.graphics = null;
    }

    public final void run() {
        Thread thread = Thread.currentThread();
        try {
            // Also ends when exit sets gameThread to null. While the canvas is hidden, the loop
            // skips drawing and sleeping.
            while(thread == gameThread) {
                if(visible) {
                    // Advances on every visible iteration, even before any scene is current.
                    GameScreen.timestamp++;
                    Object o7 = null;
                    long l = 0L;
                    Object obj1 = null;

                    long l1 = SplashCanvas.currentTime();
                    Fonts canvas = this;
                    if(currentScene != null) {
                        canvas.repaint();
                        canvas.serviceRepaints();
                        if(canvas.exitRequested) {
                            Fonts owner = canvas;
                            Object obj2 = null;
                            long l2 = 0L;
                            Object obj3 = null;
                            // Stores the elapsed time before the thread reference is dropped, so
                            // the run loop stops after this pass.
                            canvas.timeOffset = SplashCanvas.currentTime() - owner.timeBase;
                            owner.gameThread = null;
                            ((MIDlet) canvas.app).notifyDestroyed();
                            
                        }
                        canvas.frameCounter++;
                        if(canvas.frameCounter > 10000) {
                            canvas.frameCounter = 0;
                        }
                    }
                    Object obj4 = null;
                    long l3 = 0L;
                    Object obj5 = null;
                    long l4 = SplashCanvas.currentTime() - l1;
                    // When free heap falls below 10240 bytes, the loop forces a collection and a
                    // 10 ms pause before pacing.
                    if(Runtime.getRuntime().freeMemory() < 10240L) {
                        try {
                            System.gc();
                            Thread.sleep(10L);
                        }
                        catch(Exception exception) {
                        }
                    }
                    // Frame pacing: a frame that took 15 ms sleeps 25 ms more, and one that took
                    // 50 ms sleeps only 10 ms.
                    if(l4 < 40L) {
                        Thread.sleep(40L - l4);
                        continue;
                    }
                    Thread.sleep(10L);
                }
            }

            return;
        }
        catch(InterruptedException interruptedexception) {
            return;
        }
    }
}
