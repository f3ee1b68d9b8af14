import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void startReachesTitleMenuThroughLoading() throws Exception {
        GameHarness h = GameHarness.start();
        assertNotNull(h.fonts);
        assertSame(h.fonts.loadingScene, Fonts.currentScene);
        h.frameUntil(h.fonts.menu, 200);
    }
}
