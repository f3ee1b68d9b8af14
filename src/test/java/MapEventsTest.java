import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The world by keys from the title: walking, the events the leader meets on maps 2 and 4 (dialogs,
 * an item, members joining, the shop, the exits, random and scripted battles) and the story up to
 * the SMS unlock page. Random numbers decide encounters, hits and damage, so the tests wait for
 * states and never for particular outcomes.
 */
@RunWith(FreshStart.class)
public class MapEventsTest {
    private static final int CONFIRM = GameHarness.CONFIRM, BACK = GameHarness.BACK, UP = GameHarness.UP,
            DOWN = GameHarness.DOWN, LEFT = GameHarness.LEFT, RIGHT = GameHarness.RIGHT;
    private static final int SOFT_LEFT = GameHarness.SOFT_LEFT;
    private static final short HERB = 105;

    @Test
    public void theLeaderStepsOneTilePerKeyWallsStopHimAndTheViewFollows() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        assertEquals(76, Actor.partySize); // (4, 6) of the 12x12 map: 288x288 pixels, larger than the screen
        int viewX = Player2.viewX, viewY = Player2.viewY;
        assertTrue(viewX > 0 && viewY > 0);
        for (int tile : new int[] {75, 74, 73, 73}) { // the west wall stops the fourth step
            step(h, LEFT, tile);
            assertTrue(Player2.viewX <= viewX);
            viewX = Player2.viewX;
        }
        assertEquals(0, Player2.viewX); // the view stops at the map's west edge
        for (int tile : new int[] {61, 49, 37, 25, 13, 13}) { // then the north wall
            step(h, UP, tile);
            assertTrue(Player2.viewY <= viewY);
            viewY = Player2.viewY;
        }
        assertEquals(0, Player2.viewY);
        step(h, RIGHT, 14);
        step(h, RIGHT, 15);
        step(h, DOWN, 27);
        step(h, LEFT, 27); // the decor block at (2, 2)
        for (int tile : new int[] {28, 29, 30}) { // 14 steps in all: too few for a random battle
            step(h, RIGHT, tile);
        }
        assertTrue("the view follows east", Player2.viewX > 0);
    }

    @Test
    public void theLeaderLeftOfAPersonInHisRowIsDrawnOverHim() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        step(h, UP, 64);
        step(h, UP, 52);
        step(h, RIGHT, 53); // (5, 4), left of the Soldier at (6, 4)
        h.frame();
        int leader = -1, soldier = -1;
        for (int i = 0; i < GameCanvas2.sortedKeys.length; i++) { // the order the frame drew them in
            int key = GameCanvas2.sortedKeys[i];
            if (key / 100 % 10 == 4) {
                leader = i;
            } else if (key / 100 % 10 == 1 && GameCanvas2.world.map.npcs[key % 100].tileIndex == 54) {
                soldier = i;
            }
        }
        assertTrue("the Soldier drawn at " + soldier + ", the leader at " + leader, soldier >= 0 && leader > soldier);
    }

    @Test
    public void theEntryScriptShowsItsDialogAndRaisesTheStory() throws Exception {
        GameHarness h = GameHarness.start().mainSelector();
        h.choose(0);
        h.untilState(h.fonts.world, 4);
        assertEquals(0, Actor.levelCap);
        String seen = h.talk();
        assertTrue(seen, seen.contains("\u98de\u9b42")); // the leader speaks
        assertTrue(seen, seen.contains("A quiet morning"));
        assertTrue(seen, seen.contains("Walk into people"));
        assertEquals(1, Actor.levelCap);
        assertEquals(76, Actor.partySize);
    }

    @Test
    public void walkingIntoTheItemGivesTwoHerbsOnce() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        int herbs = GameHarness.count(HERB);
        h.go(LEFT, DOWN, DOWN); // to (3, 8), above the item at (3, 9)
        h.step(DOWN);
        assertEquals(99, Actor.partySize);
        assertTrue(h.talk().contains("Found 2 herbs."));
        assertEquals(herbs + 2, GameHarness.count(HERB));
        step(h, UP, 87);
        step(h, DOWN, 99);
        step(h, DOWN, 111); // the item is gone: the leader walks onto its tile
        assertEquals(herbs + 2, GameHarness.count(HERB));
    }

    @Test
    public void theSoldierTalksAndJoins() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        assertEquals(1, GameScreen.unitCount);
        assertFalse(GameScreen.units[1].canAct);
        String seen = h.joinSoldier();
        assertTrue(seen, seen.contains("\u7eb3\u5170\u714c")); // the Soldier's name
        assertTrue(seen, seen.contains("I will travel"));
        assertEquals(2, GameScreen.unitCount);
        assertTrue(GameScreen.units[1].canAct);
        assertEquals(2, Actor.levelCap);
    }

    @Test
    public void theShopkeeperRefillsAndBuyingTakesThePriceUntilTheMoneyRunsShort() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        h.joinSoldier();
        h.go(DOWN, DOWN);
        Actor leader = GameScreen.units[0];
        for (int i = 0; i < 5 && leader.hp == leader.maxHp; i++) { // hurt in a random battle first
            walkUntilBattle(h);
            h.battle(actor -> h.attack());
            h.until("the world", 400, h::idle);
        }
        assertTrue(leader.hp < leader.maxHp);
        while (Actor.partySize != 80) {
            h.go(Actor.partySize < 80 ? RIGHT : LEFT);
        }
        h.go(DOWN);
        h.step(DOWN); // into the shopkeeper at (8, 8)
        String seen = h.talkUntil(() -> h.fonts.world.state == 25);
        assertTrue(seen, seen.contains("Rest a while"));
        assertEquals(leader.maxHp, leader.hp);
        assertEquals(leader.maxMp, leader.mp);

        // Sell herbs (a quarter of their price each) until the first ware is affordable.
        h.key(DOWN);
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 28);
        h.key(LEFT); // the consumables tab
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 27);
        int price = SplashCanvas.items[SplashCanvas.positionTable[GameCanvas2.chapterIndex][0]].value;
        while (Actor.frameCount < price) {
            int money = Actor.frameCount, sold = GameScreen.currentEntry.value / 4;
            h.key(CONFIRM);
            assertEquals(money + sold, Actor.frameCount);
        }
        h.key(BACK);
        h.key(BACK);
        h.untilState(h.fonts.world, 25);
        h.key(UP); // back to "buy"
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 64);
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 26);
        short ware = GameScreen.currentEntry.index;
        assertEquals(price, GameScreen.currentEntry.value);
        int owned = GameHarness.count(ware);
        while (Actor.frameCount >= price) {
            int money = Actor.frameCount;
            h.key(CONFIRM);
            assertEquals(money - price, Actor.frameCount);
            assertEquals(++owned, GameHarness.count(ware));
        }
        int money = Actor.frameCount;
        h.key(CONFIRM);
        assertEquals(65, h.fonts.world.state); // "not enough money"
        h.frame();
        assertTrue(h.showing("\u91d1\u94b1\u4e0d\u8db3"));
        assertEquals(money, Actor.frameCount);
        assertEquals(owned, GameHarness.count(ware));
        h.untilState(h.fonts.world, 26);
    }

    @Test
    public void theExitsLeadToMapFourAndBack() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        h.toMap4();
        assertEquals(4, GameCanvas2.world.tileIndex);
        assertEquals(51, Actor.partySize);
        h.step(LEFT); // the way back in map 4's west wall
        h.until("map 2", 400, () -> h.idle() && GameCanvas2.world.tileIndex == 2);
        assertEquals(82, Actor.partySize);
        step(h, LEFT, 81);
    }

    @Test
    public void walkingLongEnoughMeetsTheMapsMonstersAndTheWinLeavesTheLeaderWhereHeWas() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        h.joinSoldier(); // alone, the leader seldom outlasts three of them
        h.go(DOWN, DOWN);
        walkUntilBattle(h);
        int tile = Actor.partySize;
        h.until("the battle", 400, () -> Fonts.currentScene == h.fonts.battle);
        assertTrue(BattleScreen.enemies.length >= 1 && BattleScreen.enemies.length <= 3);
        for (Monster monster : BattleScreen.enemies) {
            assertTrue("monster " + monster.monsterIndex, monster.monsterIndex == 29 || monster.monsterIndex == 31 || monster.monsterIndex == 33);
        }
        h.battle(actor -> h.attack());
        h.until("the world", 400, h::idle);
        assertEquals(2, GameCanvas2.world.tileIndex);
        assertEquals(tile, Actor.partySize);
        step(h, UP, tile - 12);
    }

    @Test
    public void theThirdAndFourthJoinAndTheLineupPicksThree() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        h.joinSoldier();
        h.toMap4();
        assertFalse(MapEntity.group1Flags[7]); // map 4's fighter is not there yet
        String seen = h.joinPair();
        assertTrue(seen, seen.contains("\u767d\u8d62") && seen.contains("\u8c22\u601d\u601d"));
        assertTrue(seen, seen.contains("So will I."));
        assertEquals(4, GameScreen.unitCount);
        assertCanAct(true, true, true, false); // the fourth waits out of the lineup
        assertEquals(3, GameScreen.layoutMode);
        assertTrue(MapEntity.group1Flags[7]);
        h.lineup();
        assertCanAct(true, false, true, true);
        assertEquals(3, GameScreen.layoutMode);
    }

    @Test
    public void mapFoursBattleWonByMembersThreeAndFourAsksForTheUnlockRefusedThenTheTitle() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        h.joinSoldier();
        h.toMap4();
        h.joinPair();
        h.lineup();
        h.go(RIGHT, RIGHT, RIGHT, UP);
        h.step(UP); // into the fighter at (5, 3)
        assertTrue(h.talkUntil(() -> Fonts.currentScene == h.fonts.battle).contains("Nobody passes here!"));
        h.untilState(h.fonts.battle, 2);
        Actor hero = GameScreen.units[2], scene = GameScreen.units[3];
        int heroMp = hero.mp, sceneMp = scene.mp;
        Set<Integer> fought = new HashSet<>();
        int[] turns = new int[4];
        h.battle(actor -> {
            fought.add((int) actor.rank);
            int turn = turns[actor.rank]++;
            if (actor.rank == 0) {
                h.key(LEFT); // escape: refused in a scripted battle, the leader passes
                h.key(CONFIRM);
                assertEquals(26, h.fonts.battle.state);
            } else if (turn == (actor.rank == 2 ? 1 : 0)) {
                skill(h, actor.rank == 2 ? 1 : 0, actor.rank == 2 ? 11 : 16);
            } else {
                h.attack();
            }
        });
        assertEquals(new HashSet<>(Arrays.asList(0, 2, 3)), fought); // three fight, the Soldier waits
        assertTrue(turns[2] >= 2 && turns[3] >= 2); // each used his attack and his skill
        assertTrue(hero.mp < heroMp && scene.mp < sceneMp);

        h.untilState(h.fonts.world, 77);
        assertEquals(3, Actor.levelCap);
        h.frame();
        h.assertShown(SplashCanvas.smsMessages[0]);
        h.key(SOFT_LEFT); // the world's purchase thread asks billing, and state 72 waits for its answer
        h.until("the answer", 400, () -> {
            sleep(5);
            return h.fonts.world.state == 73;
        });
        h.frame();
        assertTrue(h.showing(SplashCanvas.smsMessages[9][0])); // not sent
        assertFalse(GameCanvas2.unlockedFlags[0]);
        h.key(BACK);
        h.untilState(h.fonts.menu, 3);
    }

    // ---- walking and fighting ----

    /** One step that must end on the tile (or stay there when blocked), the leader still on the screen. */
    private static void step(GameHarness h, int direction, int tile) {
        h.step(direction);
        assertTrue("no battle on this walk", h.idle());
        assertEquals(tile, Actor.partySize);
        assertTrue(Player2.pixelX - Player2.viewX >= 0 && Player2.pixelX - Player2.viewX + 24 <= 176);
        assertTrue(Player2.pixelY - Player2.viewY >= 0 && Player2.pixelY - Player2.viewY + 24 <= 220);
    }

    /** Back and forth between (5, 6) and (9, 6) of map 2 until a random battle starts. */
    private static void walkUntilBattle(GameHarness h) {
        int direction = RIGHT;
        for (int i = 0; i < 40 && h.fonts.world.state != 6; i++) {
            direction = Actor.partySize >= 81 ? LEFT : Actor.partySize <= 77 ? RIGHT : direction;
            h.step(direction);
        }
        assertEquals("a random battle", 6, h.fonts.world.state);
    }

    /** The command bar's skill list, the skill in the slot, on the first living enemy. */
    private static void skill(GameHarness h, int slot, int id) {
        h.key(RIGHT);
        h.key(RIGHT);
        h.key(CONFIRM);
        h.untilState(h.fonts.battle, 11);
        for (int i = 0; i < slot; i++) {
            h.key(DOWN);
        }
        h.key(CONFIRM);
        h.untilState(h.fonts.battle, 6);
        assertEquals(id, Actor.defaultItem.skillIndex);
        h.key(CONFIRM);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertCanAct(boolean... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals("member " + (i + 1), expected[i], GameScreen.units[i].canAct);
        }
    }

}
