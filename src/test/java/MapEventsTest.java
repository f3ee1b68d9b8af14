import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The map side: walking (blocked tiles, camera, MapRenderer), the events of the map's objects,
 * NPCs and items (MapEntity.loadScripts/processEvents on the real data and the world's script
 * state), map changes, and battles (scripted and random) handed to BattleScreen and back.
 */
public class MapEventsTest {
    private GameHarness h;
    private GameCanvas2 w;

    @Test
    public void walkingStopsAtTheLeadersStepCheckBehindWhichWallsAndTheCameraHold() throws Exception {
        start(1);
        GameScreen.units[0].applyEffect((short) 76, (byte) 1);
        h.fonts.keyPressed(-2);                   // down: an open floor tile
        assertEquals(2, Actor.soundMode);
        assertEquals(1, GameScreen.units[0].courage);
        h.fonts.keyReleased(-2);
        GameHarness.assertStopsAtCheck(h::frame); // the step itself (Player2.onHit) is the check

        // Behind it: a key toward a wall, the map's edge or the decor's tile does not start a step.
        int[][] blocked = {{13, -1}, {13, -3}, {14, -2}, {12, -3}, {130, -2}};
        for (int[] b : blocked) {
            GameScreen.units[0].applyEffect((short) b[0], (byte) 0);
            h.fonts.keyPressed(b[1]);
            assertEquals("tile " + b[0] + " key " + b[1], 0, GameScreen.units[0].courage);
            h.fonts.keyReleased(b[1]);
        }
        GameScreen.units[0].applyEffect((short) 13, (byte) 0);
        h.fonts.keyPressed(-4);
        assertEquals(1, GameScreen.units[0].courage);
        h.fonts.keyReleased(-4);

        // The camera centres on the leader and stays on the 288x288 map; the renderer copies that window.
        int[][] views = {{76, 20, 46}, {13, 0, 0}, {130, 112, 68}};
        for (int[] v : views) {
            GameScreen.units[0].applyEffect((short) v[0], (byte) 1);
            assertEquals(v[1], Player2.viewX);
            assertEquals(v[2], Player2.viewY);
            // the visible-tile box (scrollMap's) holds the view
            assertTrue(Player2.mapX <= Player2.viewX && Player2.viewX + 176 <= Player2.mapX + Player2.mapBoxWidth);
            assertTrue(Player2.mapY <= Player2.viewY && Player2.viewY + 220 <= Player2.mapY + Player2.mapBoxHeight);
            GameScreen.graphics = h.g;
            GameCanvas2.world.draw();
            for (int y = 0; y < 220; y += 23) {
                for (int x = 0; x < 176; x += 23) {
                    assertEquals(pixel(GameCanvas2.world.canvas, v[1] + x, v[2] + y), pixel(h.screen, x, y));
                }
            }
        }
        // The decor block stands on its tile (2, 2): its 24x48 part covers map pixels 48..71 x 24..71.
        GameScreen.units[0].applyEffect((short) 13, (byte) 1);
        GameCanvas2.world.map.exits[0].draw(h.g);
        assertEquals(pixel(DecorBlock.images[1], 5, 30), pixel(h.screen, 53, 54));
        GameScreen.graphics = null;
    }

    @Test
    public void theMapsEntitiesAndTheLeaderAreDrawnOnTheirTiles() throws Exception {
        start(1);
        GameScreen.units[0].applyEffect((short) 76, (byte) 1); // view (20, 46)
        GameScreen.graphics = h.g;
        h.fonts.graphics = h.g;
        GameCanvas2.world.draw();
        MapData map = GameCanvas2.world.map;
        // drawSortedEntities (behind its check) draws them one after another, each leaving its clip.
        map.objects[1].equip(h.fonts);            // the exit, off the view: its clip is off the view too
        map.npcs[0].equip(h.fonts);               // hero 1 at (6, 4)
        map.items[0].equip(h.fonts);              // the herbs at (3, 9)
        GameScreen.units[0].equip(h.fonts);       // the leader at (4, 6)
        int[][] spots = {{6 * 24 + 12, 4 * 24 + 8}, {3 * 24 + 12, 9 * 24 + 14}, {4 * 24 + 12, 6 * 24 + 8}};
        for (int[] p : spots) {
            int x = p[0] - Player2.viewX;
            int y = p[1] - Player2.viewY;
            assertNotEquals("at " + p[0] + "," + p[1], pixel(GameCanvas2.world.canvas, p[0], p[1]), pixel(h.screen, x, y));
        }
        GameScreen.graphics = null;
        h.fonts.graphics = null;
    }

    @Test
    public void entryScriptShowsItsPagesMarksTheNpcAndRaisesTheStage() throws Exception {
        start(0);
        GameHarness.assertStopsAtCheck(h::frame); // the first walking frame, before it runs the entry
        w.startBattle(GameCanvas2.world.map.objects[0]);
        w.pendingEntry = false;
        frame();
        assertEquals(4, w.state);
        assertEquals(2, GameCanvas2.dialogLines.length);
        assertEquals("\u98de\u9b42", GameCanvas2.dialogLines[0][0]);
        assertNotNull(Fonts.menuImages[1]);       // the speaker's portrait
        java.util.List shown = revealPage(h);
        assertTrue(shown.contains(GameCanvas2.dialogLines[0][0]));
        String text = GameCanvas2.dialogLines[0][1];
        assertTrue(shown.contains(text.substring(0, Math.min(text.length(), GameCanvas2.tileSize))));
        h.fonts.keyPressed(-6);
        assertEquals(4, w.state);                 // the second page
        assertEquals(1, GameCanvas2.menuIndex);
        revealPage(h);
        h.fonts.keyPressed(-6);
        assertEquals(1, w.state);                 // back to the script
        frame();
        assertEquals(54, MapEntity.group1Values[4]);
        assertTrue(MapEntity.group1Flags[4]);
        frame();
        assertEquals(1, Actor.levelCap);
        assertTrue(MapEntity.eventsDone);
        frame();
        assertEquals(0, w.state);
        assertNull(MapEntity.events);
    }

    @Test
    public void talkingToHeroOneMakesHimJoin() throws Exception {
        start(1);
        talk(h, GameCanvas2.world.map.npcs[0]);
        assertEquals(0, w.state);
        assertEquals(2, GameScreen.unitCount);
        assertTrue(GameScreen.units[1].canAct);
        assertEquals(2, GameScreen.layoutMode);
        assertEquals(2, Actor.levelCap);
        assertNotNull(Fonts.menuImages[2]);       // his portrait
        // Talking again: only his later line is in the stage's range; he does not join twice.
        talk(h, GameCanvas2.world.map.npcs[0]);
        assertEquals(0, w.state);
        assertEquals(2, GameScreen.unitCount);
        assertEquals(2, GameScreen.layoutMode);
    }

    @Test
    public void pickingUpAnItemGivesItAndHidesIt() throws Exception {
        start(1);
        int herbs = WorldTest.count(105);
        MapEntity herb = GameCanvas2.world.map.items[0];
        assertTrue(MapEntity.group2Flags[herb.objectId]);
        talk(h, herb);
        assertEquals(herbs + 2, WorldTest.count(105));
        assertFalse(MapEntity.group2Flags[herb.objectId]);
    }

    @Test
    public void exitLoadsMapFourAndTheWorldResumesAfterLoading() throws Exception {
        start(1);
        w.startBattle(GameCanvas2.world.map.objects[1]);
        frame();
        assertEquals(67, w.state);                // the fade; its frames cross the check
        GameHarness.assertStopsAtCheck(h::frame);
        // Behind it, the fade's end: the event's map, tile and facing, then the loading scene.
        EventScript change = MapEntity.events[MapEntity.eventIndex];
        assertEquals(8, change.type);
        w.loadLevel(change.valueA);
        GameScreen.units[0].applyEffect(change.valueB, change.arg);
        Actor.paused = false;
        MapEntity.eventIndex++;
        h.fonts.loadingScene.startTransitionTyped(w, w, (byte) 24);
        GameHarness.assertStopsAtCheck(() -> h.frameUntil(w, 50));
        assertEquals(24, w.state);
        assertEquals(4, GameCanvas2.world.tileIndex);
        assertEquals(10, GameCanvas2.world.map.columns);
        assertEquals(240, GameCanvas2.world.canvas.getWidth());
        assertEquals(51, Actor.partySize);
        assertEquals(1, Actor.soundMode);
        MapEntity fighter = GameCanvas2.world.map.npcs[0];
        assertEquals(7, fighter.objectId);
        assertNotNull(Actor.sceneSlots[fighter.imageIndex]);
        resume();
        assertEquals(0, w.state);                 // the script is over: free walking
        assertNull(MapEntity.events);
    }

    @Test
    public void npcBattleBuildsItsEnemiesAndTheScriptGoesOnAfterTheBattle() throws Exception {
        start(1);
        w.loadLevel((short) 4);
        MapEntity fighter = GameCanvas2.world.map.npcs[0];
        talk(h, fighter);
        assertEquals(6, w.state);                 // the fade to the battle
        assertEquals(2, BattleScreen.enemies.length);
        assertEquals(2, GameCanvas2.world.phase);
        for (int i = 0; i < 2; i++) {
            assertEquals(i, BattleScreen.enemies[i].moveType);
            assertEquals(0, BattleScreen.enemies[i].wisdom); // monster record 0
        }
        assertFalse(BattleScreen.canRetreat);
        assertEquals(5, GameScreen.units[0].courage);
        // Back from the battle (24) the script goes on: the fighter leaves.
        Fonts.currentScene = w;
        w.setState((byte) 24);
        resume();
        assertEquals(1, w.state);
        frame();
        assertFalse(MapEntity.group1Flags[fighter.objectId]);
        frame();
        frame();
        assertEquals(0, w.state);
    }

    @Test
    public void randomEncounterRollsEnemiesFromTheMapsTypesAndTheBattleHandsBack() throws Exception {
        start(1);
        GameCanvas2.tickCounter = GameCanvas2.tickInterval; // the last step of the countdown
        WorldTest.call(w, "maybeStartEncounter");
        assertEquals(6, w.state);
        assertEquals(0, GameCanvas2.tickCounter);
        int n = BattleScreen.enemies.length;
        assertTrue(n >= 1 && n <= 3);
        assertEquals(n, GameCanvas2.world.phase);
        for (int i = 0; i < n; i++) {
            // map 2's types are monsters 29, 31 and 33, named 0, 2 and 4
            int name = BattleScreen.enemies[i].wisdom;
            assertTrue("name " + name, name == 0 || name == 2 || name == 4);
            assertEquals(n == 1 ? 1 : i, BattleScreen.enemies[i].moveType);
        }
        assertTrue(BattleScreen.canRetreat);
        h.frameUntil(h.fonts.loadingScene, 10);   // the fade's frames hand over to the battle
        h.frameUntil(h.fonts.battle, 60);
        assertEquals(n, BattleScreen.effects.length);
        // The battle's end hands back to the world (24), whose start crosses the check.
        WorldTest.call(h.fonts.battle, "resetBattle");
        GameHarness.assertStopsAtCheck(() -> h.frameUntil(w, 50));
        assertEquals(24, w.state);
        assertNull(BattleScreen.enemies);
        resume();
        assertEquals(0, w.state);
    }

    // ---------------------------------------------------------------- helpers

    private void start(int stage) throws Exception {
        h = WorldTest.enterWorld();
        w = h.fonts.world;
        Actor.levelCap = (byte) stage;
        if (stage > 0) {
            w.pendingEntry = false;
        }
    }

    /** One world frame: it runs up to the check where its path crosses one (never past it). */
    static void frame(GameHarness h) {
        try {
            h.frame();
        } catch (NullPointerException stopped) {
            GameHarness.assertStopsAtCheck(() -> { throw stopped; });
        }
    }

    private void frame() {
        frame(h);
    }

    /**
     * The dialog frames (behind their check) open the box and reveal the page a character a frame;
     * returns what they drew.
     */
    static java.util.List revealPage(GameHarness h) {
        WorldTest.Recorder shown = new WorldTest.Recorder();
        GameScreen.graphics = shown;
        try {
            for (int i = 0; i < 200 && GameCanvas2.textOffset < GameCanvas2.dialogLines[GameCanvas2.menuIndex][1].length(); i++) {
                WorldTest.call(h.fonts.world, "drawTextBox");
            }
        } finally {
            GameScreen.graphics = null;
        }
        return shown.strings;
    }

    /**
     * The leader touches the entity (his step, behind its check, leaves it in saveSlot) and the
     * walking frame starts its script (behind that frame's check); then the script's frames run,
     * every dialog page read, until it stops in another state.
     */
    static void talk(GameHarness h, MapEntity who) {
        GameCanvas2 w = h.fonts.world;
        GameCanvas2.saveSlot = who;
        Actor.paused = true;
        w.startBattle(GameCanvas2.saveSlot);
        for (int i = 0; i < 20 && (w.state == 1 || w.state == 4); i++) {
            if (w.state == 4) {
                revealPage(h);
                h.fonts.keyPressed(-6);
            } else {
                frame(h);
            }
        }
    }

    /** The world's fade after a hand-over (state 24, behind its frame's check). */
    private void resume() {
        for (int i = 0; i < 5; i++) {
            WorldTest.call(w, "enterState24");
        }
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
