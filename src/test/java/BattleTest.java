import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * The battle: started from the world, commands, monster turns, damage rules, win and loss. The
 * new game's party is the leader alone (Player2, units[0]); map 4's NPC 7 starts a battle with two
 * of monster 0 (hp 30, element 1, level 1, intellect 3, agility 5; skill 0 at 20 %, skill 1 at
 * +10 %). The leader's skills: 0 single enemy, 1 all enemies, 2 heal one, 24 heal all.
 */
public class BattleTest {
    private static final int DOWN = -2, LEFT = -3, RIGHT = -4, OK = -6, BACK = -7;

    /** A fresh random and no battle left behind for the tests that follow. */
    @After
    public void leaveNoBattle() throws Exception {
        randomField().set(null, new Random());
        endedBattle();
    }

    /** The world's event 4 (NPC 7's script) starts the battle; LoadingScene loads it. */
    @Test
    public void battleStartsFromTheWorldsEvent() throws Exception {
        GameHarness h = newGame();
        GameCanvas2 w = talkToNpc7(h);
        // The world's frame runs the event step, then its walk step checks the program.
        GameHarness.assertStopsAtCheck(h::frame);
        assertEquals(6, w.state);
        assertEquals(2, BattleScreen.enemies.length);
        assertEquals(0, BattleScreen.enemies[1].monsterIndex);
        assertEquals(30, BattleScreen.enemies[1].hp);
        assertFalse(BattleScreen.canRetreat);

        BattleScreen b = h.fonts.battle;
        h.frameUntil(b, 60);
        assertNotNull(b.backdropImage);
        assertNotNull(b.titleImage);
        assertNotNull(BattleScreen.unitSprites[0]);
        assertEquals(2, BattleScreen.effects.length);
        assertNotNull(BattleScreen.effects[1]);
        // Effects of the leader's four usable skills (slots 0, 1, 2) and the fixed 16..18.
        assertNotNull(BattleScreen.overlays[0]);
        assertNotNull(BattleScreen.overlays[2]);
        assertNotNull(BattleScreen.overlays[18]);
        assertNull(BattleScreen.overlays[3]);
        // Turn order: the leader (agility 12) before the monsters (5).
        assertSame(GameScreen.units[0], actors().elementAt(0));
        assertEquals(3, actors().size());
        h.frames(6);
        assertEquals(2, b.state);
        assertSame(GameScreen.units[0], BattleScreen.currentActor);
    }

    /** Command 0 with nothing to repeat shows message 34; after a skill it repeats it, picker skipped. */
    @Test
    public void repeatLastAction() throws Exception {
        GameHarness h = newGame();
        BattleScreen b = enterBattle(h);
        rolls(1);
        h.key(OK);
        assertEquals(34, b.state);
        h.key(OK);
        assertEquals(2, b.state);
        skillOnPicker(h, 0);
        press(h, OK);
        assertEquals(14, b.state);
        untilCommandBar(h, b);
        assertEquals(1, GameScreen.units[0].lastAction);
        h.key(OK);
        assertEquals(14, b.state);
        assertEquals(0, Actor.defaultItem.skillIndex);
    }

    /** Attack: enemy picker, then the leader's hit; its hit roll (Actor.tryDodge) checks the program. */
    @Test
    public void attackStopsAtTheHitRoll() throws Exception {
        final GameHarness h = newGame();
        BattleScreen b = enterBattle(h);
        rolls(1);
        h.key(RIGHT);
        GameHarness.assertStopsAtCheck(() -> h.key(OK));
        assertEquals(6, b.state);
        press(h, OK);
        assertEquals(14, b.state);
        GameHarness.assertStopsAtCheck(() -> h.frames(8));
        // Monster.defend's damage, reached before the roll: (15 + level 1 + speed 10 - agility 5) * 10 / 10.
        Monster enemy = BattleScreen.enemies[0];
        assertEquals(21, enemy.turnCount);
        assertEquals(30, enemy.hp);
    }

    /** Skills on enemies: MP check (message 19), one enemy (picker 6), all enemies (29), elements applied. */
    @Test
    public void skillsOnEnemies() throws Exception {
        final GameHarness h = newGame();
        BattleScreen b = enterBattle(h);
        rolls(1);
        Actor leader = GameScreen.units[0];
        leader.mp = 1;
        h.key(RIGHT);
        h.key(RIGHT);
        h.key(OK);
        h.key(OK);
        assertEquals(19, b.state);
        h.key(OK);
        assertEquals(11, b.state);
        h.key(BACK);
        leader.mp = 40;
        h.key(LEFT);
        h.key(LEFT);
        // Skill 0 (element 1) on enemy 0 (element 1): base 20, element factor 10/10.
        skillOnPicker(h, 0);
        assertEquals(6, b.state);
        press(h, OK);
        untilCommandBar(h, b);
        assertEquals(10, BattleScreen.enemies[0].hp);
        assertEquals(30, BattleScreen.enemies[1].hp);
        assertEquals(38, leader.mp);
        // Skill 1 (element 2) on both: factor 5/10; enemy 0 falls and leaves the turn order.
        skillOnPicker(h, 1);
        assertEquals(29, b.state);
        press(h, OK);
        untilCommandBar(h, b);
        assertFalse(BattleScreen.enemies[0].alive);
        assertEquals(20, BattleScreen.enemies[1].hp);
        assertEquals(36, leader.mp);
        assertEquals(2, actors().size());
    }

    /** Heal skills: one ally (picker 7; refused at full HP, message 20) and all allies (30). */
    @Test
    public void healSkills() throws Exception {
        final GameHarness h = newGame();
        BattleScreen b = enterBattle(h);
        rolls(1);
        Actor leader = GameScreen.units[0];
        skillOnPicker(h, 2);
        assertEquals(7, b.state);
        press(h, OK);
        assertEquals(20, b.state);
        h.key(OK);
        assertEquals(11, b.state);
        leader.hp = 50;
        // Skill 2: power 10 * 9 / 8 + 2 * strength 12 = 35, applied on confirm.
        GameHarness.assertStopsAtCheck(() -> h.key(OK));
        press(h, OK);
        assertEquals(85, leader.hp);
        assertEquals(38, leader.mp);
        assertEquals(8, b.state);
        // The monsters' turns (skill 0 each: 11) come before the leader's next one.
        untilCommandBar(h, b);
        assertEquals(63, leader.hp);
        skillOnPicker(h, 3);
        assertEquals(30, b.state);
        press(h, OK);
        assertEquals(98, leader.hp);
        assertEquals(36, leader.mp);
        untilCommandBar(h, b);
    }

    /** Item: consumables grid 12, ally picker 16; a refused item (message 22), then a potion used. */
    @Test
    public void itemUse() throws Exception {
        final GameHarness h = newGame();
        BattleScreen b = enterBattle(h);
        rolls(1);
        Actor leader = GameScreen.units[0];
        leader.hp = 50;
        h.key(LEFT);
        h.key(LEFT);
        h.key(OK);
        assertEquals(12, b.state);
        assertEquals(2, GameScreen.items2.size());
        // Item 108 restores MP only, and MP is full.
        h.key(RIGHT);
        GameHarness.assertStopsAtCheck(() -> h.key(OK));
        assertEquals(16, b.state);
        press(h, OK);
        assertEquals(22, b.state);
        h.key(OK);
        assertEquals(12, b.state);
        h.key(LEFT);
        GameHarness.assertStopsAtCheck(() -> h.key(OK));
        press(h, OK);
        assertEquals(100, leader.hp);
        assertEquals(2, ((ListEntry) GameScreen.itemList.elementAt(0)).count);
        assertEquals(8, b.state);
        untilCommandBar(h, b);
        // Command 0 repeats the item on the same ally (hp 100 - 2 * 11 + 50, capped at 120).
        h.key(OK);
        assertEquals(8, b.state);
        assertEquals(120, leader.hp);
        assertEquals(1, ((ListEntry) GameScreen.itemList.elementAt(0)).count);
    }

    /**
     * Escape only where canRetreat: refused in the scripted battle (message 26, turn lost); a
     * random encounter (the world's walk frame checks the program; behind it maybeStartEncounter)
     * escapes back to the world with 24, whose onStart checks the program.
     */
    @Test
    public void escapeOnlyFromEncounters() throws Exception {
        GameHarness scripted = newGame();
        BattleScreen b = enterBattle(scripted);
        rolls(1);
        scripted.key(LEFT);
        scripted.key(OK);
        assertEquals(26, b.state);
        scripted.key(OK);
        assertTrue(GameScreen.units[0].flagged);
        assertSame(BattleScreen.enemies[0], BattleScreen.currentActor);

        final GameHarness h = newGame();
        GameCanvas2 w = h.fonts.world;
        w.loadLevel((short) 4);
        Fonts.currentScene = w;
        w.setState((byte) 0);
        GameHarness.assertStopsAtCheck(h::frame);
        GameCanvas2.tickInterval = 3;
        GameCanvas2.tickCounter = 3;
        Method encounter = GameCanvas2.class.getDeclaredMethod("maybeStartEncounter");
        encounter.setAccessible(true);
        encounter.invoke(w);
        assertEquals(6, w.state);
        assertTrue(BattleScreen.canRetreat);
        assertEquals(1, BattleScreen.enemies.length);
        b = h.fonts.battle;
        h.frameUntil(b, 60);
        h.frames(6);
        assertEquals(2, b.state);
        // Escape chance 3 * level 1 + 100 * dexterity 10 / 210 = 7 against the roll 1.
        h.key(LEFT);
        h.key(OK);
        assertNull(BattleScreen.enemies);
        GameHarness.assertStopsAtCheck(() -> h.frames(30));
        assertEquals(24, w.state);
    }

    /** A monster's turn: one roll against weakness1/weakness2 picks skill 0, skill 1 or a plain attack. */
    @Test
    public void monstersActByTheirRoll() throws Exception {
        final GameHarness h = newGame();
        BattleScreen b = enterBattle(h);
        Actor leader = GameScreen.units[0];
        // Roll 1 (< 20): skill 0, single target; party damage base 11 * 10 / 10 with no element.
        rolls(1);
        loseTurn(h);
        assertEquals(2, b.attackMode);
        assertSame(BattleScreen.enemies[0].items[0], Actor.defaultItem);
        untilCommandBar(h, b);
        assertEquals(98, leader.hp);
        // Roll 22 (< 20 + 10): skill 1 on the whole party.
        rolls(22);
        loseTurn(h);
        assertEquals(1, b.attackMode);
        assertSame(BattleScreen.enemies[0].items[1], Actor.defaultItem);
        untilCommandBar(h, b);
        assertEquals(76, leader.hp);
        // Roll 31: plain attack; Player2.defend's damage (15 + 1 + 5 - agility 12), then its hit roll.
        rolls(31);
        loseTurn(h);
        assertEquals(0, b.attackMode);
        GameHarness.assertStopsAtCheck(() -> h.frames(60));
        assertEquals(9, leader.turnCount);
        assertEquals(76, leader.hp);
    }

    /**
     * Damage rules behind the hit roll: Skill.calcDamage against a monster scales by the
     * five-element table (row: the monster's element, column: the skill's), a base of 0 or less
     * deals 1; Actor.tryHit is the miss roll. Actor.tryDodge (the critical roll) checks the program.
     */
    @Test
    public void damageRules() throws Exception {
        newGame();
        rolls(1);
        final Actor leader = GameScreen.units[0];
        final Monster m = new Monster();
        m.load((byte) 0);
        Skill skill = leader.items[0];
        Actor.defaultItem = skill;
        // base = power 10 * 9 / 8 + level 1 + speed 10 / 2 + strength 12 / 2 - intellect 3 = 20
        int[] byElement = { 20, 30, -10, 10, 20 };
        for (byte element = 1; element <= 5; element++) {
            m.attack = element;
            skill.calcDamage(leader, m);
            assertEquals(byElement[element - 1], skill.damage);
        }
        m.intellect = 50;
        skill.calcDamage(leader, m);
        assertEquals(1, skill.damage);
        // Miss threshold: vitality 5 * 70 / (5 + 12) + 60 = 80; a roll (1 + 80) above it misses.
        rolls(80);
        assertTrue(leader.tryHit(m, leader));
        rolls(79);
        assertFalse(leader.tryHit(m, leader));
        GameHarness.assertStopsAtCheck(() -> leader.tryDodge(m));
    }

    /** Win: drops into the inventory, exp and gold paid, the leader's level-up screens, back to the world. */
    @Test
    public void winPaysRewardsAndLevelsUp() throws Exception {
        final GameHarness h = newGame();
        BattleScreen b = enterBattle(h);
        rolls(1);
        Actor leader = GameScreen.units[0];
        leader.exp = 20;
        int money = Actor.frameCount;
        BattleScreen.enemies[0].hp = 5;
        BattleScreen.enemies[1].hp = 5;
        skillOnPicker(h, 1);
        press(h, OK);
        for (int i = 0; i < 200 && b.state != 5; i++) {
            h.frame();
        }
        assertEquals(5, b.state);
        // Each monster dropped item 105 (chance 30 + dexterity 10 / 3 against the roll 1).
        assertEquals(5, ((ListEntry) GameScreen.itemList.elementAt(0)).count);
        h.key(OK);
        // exp 20 + 5 + 5 reaches 22: Player2.tick raises the level and sets the next threshold.
        assertEquals(42, b.state);
        assertEquals(money + 10, Actor.frameCount);
        assertEquals(2, leader.defense);
        assertEquals(8, leader.exp);
        assertEquals(130, leader.gold);
        assertEquals(leader.maxHp, leader.hp);
        h.key(OK);
        assertEquals(17, b.state);
        h.key(OK);
        assertEquals(1, b.state);
        GameHarness.assertStopsAtCheck(() -> h.frames(40));
        assertEquals(24, h.fonts.world.state);
        assertNull(BattleScreen.enemies);
    }

    /**
     * Lose: the SMS revive offer (the world's loadThread asks the billing stand-in, which answers
     * unpaid: page 49; its keys check the program), behind it back to the title (resetState checks).
     */
    @Test
    public void defeatOffersReviveThenTitle() throws Exception {
        final GameHarness h = newGame();
        final BattleScreen b = enterBattle(h);
        rolls(1);
        Actor leader = GameScreen.units[0];
        leader.hp = 5;
        loseTurn(h);
        for (int i = 0; i < 200 && b.state != 13; i++) {
            h.frame();
        }
        assertEquals(13, b.state);
        assertFalse(leader.alive);
        h.key(OK);
        assertEquals(47, b.state);
        press(h, OK);
        assertEquals(48, b.state);
        h.fonts.world.loadThread.join();
        h.frame();
        assertEquals(49, b.state);
        assertFalse(GameCanvas2.loadReady);
        h.frame();
        GameHarness.assertStopsAtCheck(() -> h.key(BACK));
        // Behind the check an unpaid answer falls back to the game-over choice: back to the title.
        Method choice = BattleScreen.class.getDeclaredMethod("handleConfirm", int.class);
        choice.setAccessible(true);
        choice.invoke(b, BACK);
        assertEquals(46, b.state);
        GameHarness.assertStopsAtCheck(() -> h.frames(10));
        assertNull(MapEntity.events);
    }

    /**
     * Level-ups of a lineup of three (leader, Soldier, BattleScene; the world's lineup allows any
     * three): each member whose exp reaches its threshold levels up and gets its screen in turn.
     */
    @Test
    public void lineupLevelsUpInTurn() throws Exception {
        final GameHarness h = newGame();
        GameScreen.unitCount = 4;
        GameScreen.units[1].canAct = true;
        GameScreen.units[3].canAct = true;
        GameScreen.layoutMode = 3;
        BattleScreen b = enterBattle(h);
        assertSame(GameScreen.units[0], BattleScreen.currentActor);
        assertEquals(5, actors().size());
        rolls(1);
        GameScreen.units[0].exp = 12;
        GameScreen.units[1].exp = 15;
        GameScreen.units[3].exp = 35;
        BattleScreen.enemies[0].hp = 5;
        BattleScreen.enemies[1].hp = 5;
        skillOnPicker(h, 1);
        press(h, OK);
        for (int i = 0; i < 200 && b.state != 5; i++) {
            h.frame();
        }
        int[] screens = { 42, 17, 43, 18, 45, 33, 1 };
        for (int i = 0; i < screens.length; i++) {
            h.key(OK);
            assertEquals(screens[i], b.state);
        }
        assertEquals(2, GameScreen.units[1].defense);
        assertEquals(150, GameScreen.units[1].gold);
        assertEquals(2, GameScreen.units[3].defense);
        assertEquals(150, GameScreen.units[3].gold);
        assertEquals(1, GameScreen.units[2].defense);
    }

    /** With Hero (units[2]) in the lineup every battle frame draws him, which checks the program. */
    @Test
    public void heroInTheLineupStopsTheBattleFrame() throws Exception {
        final GameHarness h = newGame();
        GameScreen.unitCount = 3;
        GameScreen.units[1].canAct = true;
        GameScreen.units[2].canAct = true;
        GameScreen.layoutMode = 3;
        talkToNpc7(h);
        GameHarness.assertStopsAtCheck(h::frame);
        BattleScreen b = h.fonts.battle;
        h.frameUntil(b, 60);
        GameHarness.assertStopsAtCheck(h::frame);
        // Behind it, a won battle's reward keys: Hero's level-up (Hero.tick) and its screen.
        GameScreen.units[2].exp = 35;
        b.setState((byte) 5);
        press(h, OK);
        assertEquals(44, b.state);
        assertEquals(2, GameScreen.units[2].defense);
        press(h, OK);
        assertEquals(28, b.state);
        press(h, OK);
        assertEquals(1, b.state);
    }

    // ---------------------------------------------------------------- helpers

    private static Field randomField() throws Exception {
        Field f = Fonts.class.getDeclaredField("random");
        f.setAccessible(true);
        return f;
    }

    /** Every Fonts.randomBetween draws k: (9, 11) gives 9 + k % 3, (0, 99) gives k % 100. */
    private static void rolls(final int k) throws Exception {
        randomField().set(null, new Random() {
            public int nextInt() {
                return k;
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private static Vector actors() throws Exception {
        Field f = BattleScreen.class.getDeclaredField("actors");
        f.setAccessible(true);
        return (Vector) f.get(null);
    }

    /** What a finished battle leaves behind (tests share the program's statics in one JVM). */
    private static void endedBattle() throws Exception {
        actors().removeAllElements();
        BattleScreen.enemies = null;
        BattleScreen.effects = null;
        BattleScreen.overlays = null;
        Actor.defaultItem = null;
        Monster.tableCache = null;
        Monster.totalAttack = 0;
        Monster.totalExp = 0;
        GameScreen.fadeStep = 0;
    }

    /** The title menu of a new session with the new game's party (MainScreen.loadGeneralData). */
    private static GameHarness newGame() throws Exception {
        GameHarness h = GameHarness.start();
        h.frameUntil(h.fonts.menu, 200);
        endedBattle();
        Arrays.fill(GameCanvas2.unlockedFlags, false);
        GameScreen.itemList.removeAllElements();
        GameScreen.layoutMode = 0;
        GameScreen.unitCount = 1;
        final Method load = MainScreen.class.getDeclaredMethod("loadGeneralData");
        load.setAccessible(true);
        final MainScreen menu = h.fonts.menu;
        // The leader's onRest, the first call after the read, checks the program: the load stops.
        GameHarness.assertStopsAtCheck(() -> {
            try {
                load.invoke(menu);
            } catch (InvocationTargetException e) {
                throw (RuntimeException) e.getCause();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Behind it: what Player2.onRest does after its check, then the rest of loadGeneralData.
        Actor leader = GameScreen.units[0];
        leader.rank = 0;
        leader.actionPoints = 4;
        leader.items = new Skill[] { new Skill(leader.resistDark), new Skill(leader.resistEarth), new Skill(leader.statusLevel),
                new Skill(leader.debuffLevel), new Skill(leader.morale), new Skill(leader.stamina) };
        leader.formation = leader.spirit;
        short[] worn = { leader.hitRate, leader.dodgeRate, leader.critRate, leader.magicRate };
        for (int i = 0; i < worn.length; i++) {
            Item it = SplashCanvas.items[worn[i]];
            leader.maxHp += it.hpBonus;
            leader.maxMp += it.mpBonus;
            leader.speed += it.speedBonus;
            leader.agility += it.agilityBonus;
            leader.strength += it.strengthBonus;
            leader.intellect += it.intellectBonus;
            leader.vitality += it.vitalityBonus;
            leader.dexterity += it.dexterityBonus;
        }
        leader.hp = leader.maxHp;
        leader.mp = leader.maxMp;
        int[] gold = { 22, 25, 45, 45 };
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                GameScreen.units[i].onRest();
            }
            GameScreen.units[i].exp = 0;
            GameScreen.units[i].gold = gold[i];
        }
        for (int i = 0; i < 3; i++) {
            GameScreen.addItem((short) 105);
            GameScreen.addItem((short) 108);
        }
        leader.canAct = true;
        GameScreen.layoutMode++;
        return h;
    }

    /**
     * The world on map 4 at stage 1 after talking to NPC 7 (GameCanvas2.startBattle loads its
     * script: dialog, battle, hide) with the dialog read: the next world frame runs the battle step.
     * The world is current as after its onStart (which checks the program).
     */
    private static GameCanvas2 talkToNpc7(GameHarness h) {
        GameCanvas2 w = h.fonts.world;
        w.loadLevel((short) 4);
        Actor.levelCap = 1;
        MapEntity npc = null;
        for (int i = 0; i < GameCanvas2.world.map.npcs.length; i++) {
            if (GameCanvas2.world.map.npcs[i] != null && GameCanvas2.world.map.npcs[i].objectId == 7) {
                npc = GameCanvas2.world.map.npcs[i];
            }
        }
        GameCanvas2.resetWorld();
        w.startBattle(npc);
        MapEntity.eventIndex = 1;
        Fonts.currentScene = w;
        return w;
    }

    /** NPC 7's battle, loaded and faded in, at the leader's command bar. */
    private static BattleScreen enterBattle(GameHarness h) throws Exception {
        talkToNpc7(h);
        GameHarness.assertStopsAtCheck(h::frame);
        BattleScreen b = h.fonts.battle;
        h.frameUntil(b, 60);
        for (int i = 0; i < 10 && b.state != 2; i++) {
            h.frame();
        }
        assertEquals(2, b.state);
        return b;
    }

    /** Key press and release without a frame: the key handler after a picker frame's check. */
    private static void press(GameHarness h, int code) {
        h.fonts.keyPressed(code);
        h.fonts.keyReleased(code);
    }

    /**
     * From the command bar: skill button, the skill at list row n, confirm; its target picker's
     * frame draws the cursor, which checks the program.
     */
    private static void skillOnPicker(final GameHarness h, int n) {
        h.key(RIGHT);
        h.key(RIGHT);
        h.key(OK);
        for (int i = 0; i < n; i++) {
            h.key(DOWN);
        }
        GameHarness.assertStopsAtCheck(() -> h.key(OK));
    }

    /** Frames until the command bar is up again. */
    private static void untilCommandBar(GameHarness h, BattleScreen b) {
        for (int i = 0; i < 400 && b.state != 2; i++) {
            h.frame();
        }
        assertEquals(2, b.state);
    }

    /** A failed escape (the scripted battle has no retreat): the leader's turn ends, a monster's begins. */
    private static void loseTurn(GameHarness h) {
        h.key(LEFT);
        h.key(OK);
        h.key(OK);
    }
}
