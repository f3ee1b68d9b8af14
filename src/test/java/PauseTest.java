import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Another screen over the game (a call) pauses it; shown again, it waits for the confirm key. */
@RunWith(FreshStart.class)
public class PauseTest {
    private static final String PAUSED = "\u786e\u5b9a\u952e\u7ee7\u7eed\u6e38\u620f";

    @Test
    public void theGameGoesOnAfterAnotherScreenOnceConfirmed() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        Display display = Display.getDisplay(h.app);
        Form call = new Form("call");
        display.setCurrent(call);
        h.settle();
        h.frame();
        assertTrue(h.showing(PAUSED));

        // Shown again, the game's own thread runs its frames; hidden once more, it idles, and it
        // must take up its frames when the game is shown the next time.
        display.setCurrent(h.fonts);
        h.settle();
        display.setCurrent(call);
        h.settle();
        Thread.sleep(300);
        display.setCurrent(h.fonts);
        h.settle();
        long shown = GameScreen.timestamp;
        Thread.sleep(500);
        assertTrue("the game thread runs frames once shown", GameScreen.timestamp > shown);
        h.stopGameThread();

        h.key(GameHarness.RIGHT); // only the confirm key ends the pause
        assertTrue(h.showing(PAUSED));
        h.key(GameHarness.CONFIRM);
        assertFalse(h.showing(PAUSED));
        h.step(GameHarness.RIGHT);
        assertEquals(77, Actor.partySize);
    }
}
