/*
 * Entry point that shows a splash canvas on its first start and, on later starts, puts the Fonts
 * canvas on the display and starts its thread. A static counter chooses between these paths, and
 * initApp must run before showScreen because showScreen uses the canvas it creates.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameAppBase extends MIDlet {

    private Fonts gameScreen;
    public static GameAppBase instance;   
    public static int startCount = 0;    
    protected void destroyApp(boolean arg0) {   
        gameScreen = null;                     // clean up

    }



    protected void pauseApp() {

    }

    // The first start shows the splash screen; later starts show the game screen again.
    protected void startApp() {
        if (startCount == 0) {
            (new SplashCanvas(this)).start2();
            // Only incremented here, so every later startApp skips the splash.
            startCount++;
        } else {
            showScreen();
        }
    }

    /**
     * Initialize the application.
     */
    public void initApp() {
        instance = this;
        gameScreen = new Fonts(this);
    }

    public void showScreen() {
        Display.getDisplay(this).setCurrent(gameScreen);
        gameScreen.startThread();
    }

    /**
     * Builds a new Fonts canvas and drops the previous one.
     */
    public void reinitialize() {
        initApp();
    }

    public void resume() {
        showScreen();
    }
}
