/*
 * Each test starts the game through GameHarness, picks a title entry with choose, then presses
 * keys and waits with untilState until a scene reaches a given state number. It checks the results
 * in static fields of the game's classes. The states used here are 3 for the title selector, 5 for
 * the slot list, 7 for the settings page or the world's save page, and 0 for the world's walking
 * state. All tests run under the FreshStart runner.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The title menu's entries, each chosen by keys from the title. */
@RunWith(FreshStart.class)
public class TitleMenuTest {
    /**
     * Shorter aliases for the harness key codes, used throughout the tests.
     */
    private static final int CONFIRM = GameHarness.CONFIRM, BACK = GameHarness.BACK, RIGHT = GameHarness.RIGHT, DOWN = GameHarness.DOWN;

    @Test
    public void newGameStartsTheLeaderAloneOnTheFirstMap() throws Exception {
        GameHarness h = GameHarness.start().mainSelector();
        h.choose(0);
        h.untilState(h.fonts.world, 0);
        assertEquals(2, GameCanvas2.world.tileIndex);
        // Actor.partySize holds the position as row * 12 + column, so 6 * 12 + 4 = 76.
        assertEquals(76, Actor.partySize); // tile (4, 6) of the 12x12 map
        assertEquals(1, GameScreen.unitCount);
        Actor leader = GameScreen.units[0];
        assertTrue(leader instanceof Player2);
        assertTrue(leader.canAct);
        assertEquals("\u98de\u9b42", SplashCanvas.enemyNames[leader.wisdom]);
        assertEquals(1, leader.defense); // his level
        assertEquals(leader.maxHp, leader.hp);
        assertEquals(0, leader.hitRate); // the short sword in hand
        assertTrue(GameScreen.hasItem((short) 105));
    }

    @Test
    public void continueRefusesAnEmptySlotAndLoadsASavedOne() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        h.walk(RIGHT, 2);
        // Actor.frameCount is recorded before saving, so the check after loading shows that the
        // save kept it.
        int money = Actor.frameCount;
        // The world's menu bar, its system entry, save into slot 2, then back to the title.
        h.key(BACK);
        h.untilState(h.fonts.world, 2);
        h.key(GameHarness.LEFT);
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 31);
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 7);
        h.key(DOWN);
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 7);
        assertTrue(h.showing(SplashCanvas.upgradeMessages[10])); // saved
        h.key(BACK);
        h.untilState(h.fonts.world, 31);
        // Three steps down from the menu bar's save entry reach the return to the title, which the
        // selector shows as menu state 3.
        h.keys(DOWN, DOWN, DOWN, CONFIRM);
        h.untilState(h.fonts.menu, 3);

        h.choose(1);
        h.untilState(h.fonts.menu, 5);
        h.key(CONFIRM); // slot 1 is empty
        // Ten frames pass and the state is still 5, so confirming the empty slot 1 loaded nothing.
        h.frames(10);
        assertEquals(5, h.fonts.menu.state);
        h.key(RIGHT);
        h.untilState(h.fonts.menu, 5);
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 0);
        assertEquals(2, GameCanvas2.world.tileIndex);
        // Two steps right from 76 give 76 + 2 = 78, so the position saved in slot 2 came back.
        assertEquals(78, Actor.partySize);
        assertEquals(money, Actor.frameCount);
        // levelCap still 1 shows that loading did not move the story on.
        assertEquals(1, Actor.levelCap);
    }

    @Test
    public void settingsSwitchTheSoundOn() throws Exception {
        GameHarness h = GameHarness.start().mainSelector();
        assertFalse(GameScreen.soundEnabled);
        h.choose(2);
        h.untilState(h.fonts.menu, 7);
        h.key(CONFIRM); // "on", the first choice
        h.untilState(h.fonts.menu, 3);
        assertTrue(GameScreen.soundEnabled);
        h.choose(0); // the selector came back on the settings entry
        h.untilState(h.fonts.menu, 7);
        h.key(RIGHT);
        h.untilState(h.fonts.menu, 7);
        h.key(CONFIRM);
        h.untilState(h.fonts.menu, 3);
        assertFalse(GameScreen.soundEnabled);
    }

    @Test
    public void helpShowsTheKeysOnTheScreenAndReturns() throws Exception {
        GameHarness h = GameHarness.start().mainSelector();
        h.choose(3);
        h.untilState(h.fonts.menu, 4);
        h.frame();
        h.assertShown(SplashCanvas.helpLines);
        h.key(CONFIRM);
        h.untilState(h.fonts.menu, 3);
    }

    @Test
    public void aboutShowsTheVersionAndServiceLinesAndReturns() throws Exception {
        GameHarness h = GameHarness.start().mainSelector();
        h.choose(4);
        h.untilState(h.fonts.menu, 6);
        h.frame();
        h.assertShown(SplashCanvas.aboutLines);
        h.key(BACK);
        h.untilState(h.fonts.menu, 3);
    }

    @Test
    public void linkOpensTheSiteThroughThePlatform() throws Exception {
        GameHarness h = GameHarness.start().mainSelector();
        h.choose(6);
        h.untilState(h.fonts.menu, 26);
        h.frame();
        h.assertShown(SplashCanvas.contactLines);
        h.key(CONFIRM);
        // GameHarness.platformRequests records each URL the game passes to the platform, so one
        // confirm makes exactly one request.
        assertEquals(1, GameHarness.platformRequests.size());
        assertEquals("http://game.example", GameHarness.platformRequests.get(0));
        h.key(BACK);
        h.untilState(h.fonts.menu, 3);
    }

    @Test
    public void exitEndsTheGame() throws Exception {
        GameHarness h = GameHarness.start().mainSelector();
        h.choose(5);
        // Choosing exit only sets exitRequested, which the test reads without running a frame.
        assertTrue(h.fonts.exitRequested);
    }
}
