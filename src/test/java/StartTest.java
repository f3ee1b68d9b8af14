import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.microemu.MIDletBridge;

/** The real start: without /_bb the protection check stops the program at the splash. */
@RunWith(FreshStart.class)
public class StartTest {
    @Test
    public void realStartStopsAtTheSplash() throws Exception {
        GameHarness.emulator();
        GameAppBase app = GameHarness.newMIDlet();
        try {
            app.startApp();
            fail("the splash started without /_bb");
        } catch (NullPointerException stopped) {
            // The splash could not open /_bb, asked to be destroyed, and then found no display of
            // its MIDlet to show itself on: the emulator reports that the MIDlet did not start.
        }
        assertNull("the MIDlet was destroyed", MIDletBridge.getMIDletContext(app));
        assertNull("resources stay closed", SplashCanvas.openResource(null, "/equipment.bin"));
        try {
            SplashCanvas.verifyString4();
            fail("the check passed without /_bb");
        } catch (NullPointerException checked) {
            // the hash of a text the splash never read
        }
    }

    @Test
    public void behindTheCheckTheStartLoadsAndShowsTheTitle() throws Exception {
        GameHarness h = GameHarness.start();
        assertSame(h.fonts.loadingScene, Fonts.currentScene);
        h.title();
        assertSame(h.fonts.menu, Fonts.currentScene);
        assertEquals(131, SplashCanvas.items.length);
    }
}
