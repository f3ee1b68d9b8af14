import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void startReachesTitleMenuThroughLoading() throws Exception {
        GameHarness h = GameHarness.start();
        assertNotNull(h.fonts);
        assertSame(h.fonts.loadingScene, Fonts.currentScene);
        h.frameUntil(h.fonts.menu, 200);
        // The title menu's first frame checks the program again: behind it the job stops there.
        GameHarness.assertStopsAtCheck(h::frame);
    }
}
