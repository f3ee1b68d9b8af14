import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Battles from the title by keys: random encounters on map 2, the command bar's entries, the
 * monsters' turns, winning and falling. Random rolls are never assumed: the tests play until the
 * outcome comes, or assert what holds for every roll.
 */
@RunWith(FreshStart.class)
public class BattleTest {
    private static final int CONFIRM = GameHarness.CONFIRM, BACK = GameHarness.BACK, DOWN = GameHarness.DOWN,
            LEFT = GameHarness.LEFT, RIGHT = GameHarness.RIGHT;
    /** The command bar's entries. */
    private static final int REPEAT = 0, ATTACK = 1, SKILLS = 2, ITEMS = 3, ESCAPE = 4;
    /** The leader's skills by place in his list: one enemy (id 0), heal one ally (ids 2 and 24). */
    private static final int ON_ONE = 0, HEAL = 2, BANDAGE = 3;
    private static final short HERB = 105, MP_ITEM = 108;

    private GameHarness h;
    private BattleScreen b;
    private int heading = RIGHT;
    /** The monsters that acted while awaitTurn waited; the member a monster's move strikes, and his HP before it. */
    private final Set<Monster> acted = new HashSet<>();
    private Actor struck;
    private int hpBeforeHit = -1;

    private void newGame() throws Exception {
        h = GameHarness.start().newGame();
        b = h.fonts.battle;
    }

    private static Actor leader() {
        return GameScreen.units[0];
    }

    /** Walks along row 6 of map 2, back and forth, until a random encounter; then the party's turn. */
    private void encounter() {
        h.until("a random encounter", 20000, () -> {
            if (Fonts.currentScene != b && h.idle()) {
                int x = Actor.partySize % GameCanvas2.world.map.columns;
                heading = x >= 8 ? LEFT : x <= 3 ? RIGHT : heading;
                h.key(heading);
            }
            return Fonts.currentScene == b;
        });
        assertEquals(2, awaitTurn());
    }

    /**
     * Frames until the party's command bar (2), the victory (5) or the fall (13); -1 once the battle
     * is left. On the way it notes the monsters that act, and checks each plain hit against the
     * rule: a miss does nothing, a hit does what plainHits allows, and HP stops at 0.
     */
    private int awaitTurn() {
        acted.clear();
        h.until("the party's turn", 5000, () -> {
            boolean monster = Fonts.currentScene == b && BattleScreen.currentActor instanceof Monster;
            if (monster && b.state == 14) {
                struck = GameScreen.units[BattleScreen.activeSlot];
                hpBeforeHit = struck.hp;
            } else if (monster && b.state == 15 && hpBeforeHit >= 0) {
                Monster foe = (Monster) BattleScreen.currentActor;
                acted.add(foe);
                int d = struck.turnCount;
                if (b.attackMode == 0) {
                    assertTrue(d + " by the rule " + plainHits(foe, struck), struck.missed ? d == 0 : plainHits(foe, struck).contains(d));
                    assertEquals(Math.max(0, hpBeforeHit - d), struck.hp);
                }
                hpBeforeHit = -1;
            }
            return Fonts.currentScene != b || b.state == 2 || b.state == 5 || b.state == 13;
        });
        return Fonts.currentScene == b ? b.state : -1;
    }

    private static Set<Monster> living() {
        Set<Monster> living = new HashSet<>();
        for (Monster foe : BattleScreen.enemies) {
            if (foe.alive) {
                living.add(foe);
            }
        }
        return living;
    }

    /** Chooses a command bar entry; the bar's cursor stands on entry 0 at each new turn. */
    private void command(int entry) {
        for (int i = 0; i < entry; i++) {
            h.key(RIGHT);
        }
        h.key(CONFIRM);
    }

    private void attack(int enemy) {
        command(ATTACK);
        assertEquals(6, b.state);
        for (int i = 0; BattleScreen.selectedIndex2 != enemy; i++) {
            assertTrue("enemy " + enemy + " in the picker", i < BattleScreen.enemies.length);
            h.key(DOWN);
        }
        h.key(CONFIRM);
    }

    /** A skill of the leader's list on what the skill aims at by default (the first living enemy, himself). */
    private void skill(int place) {
        command(SKILLS);
        for (int i = 0; i < place; i++) {
            h.key(DOWN);
        }
        h.key(CONFIRM);
        if (b.state == 6 || b.state == 7 || b.state == 29) {
            h.key(CONFIRM);
        }
    }

    /** Tries to escape; a failed try shows its message, and confirming it hands the turn on. */
    private boolean escape() {
        command(ESCAPE);
        if (Fonts.currentScene != b) {
            return true;
        }
        assertEquals(26, b.state);
        assertTrue(h.showing(SplashCanvas.upgradeMessages[13]));
        h.key(CONFIRM);
        return false;
    }

    /** Heals the leader with his skill when he is low; whether that took the turn. */
    private boolean keepAlive() {
        if (leader().hp >= 50 || leader().mp < leader().items[HEAL].minLevel) {
            return false;
        }
        skill(HEAL);
        return true;
    }

    private static int firstLiving() {
        int i = 0;
        while (!BattleScreen.enemies[i].alive) {
            i++;
        }
        return i;
    }

    /** Fights on (attack the first living enemy, heal when low) until the battle ends; its last state. */
    private int fight() {
        int state;
        while ((state = awaitTurn()) == 2) {
            if (!keepAlive()) {
                attack(firstLiving());
            }
        }
        return state;
    }

    private void leaveBattle() {
        h.until("back in the world", 3000, () -> {
            if (Fonts.currentScene == b && b.state != 1) {
                h.key(CONFIRM);
            }
            return h.idle();
        });
    }

    /** The bag: the count of each item id. */
    private static int[] bag() {
        int[] bag = new int[130];
        for (Object entry : GameScreen.itemList) {
            bag[((ListEntry) entry).itemNum] += ((ListEntry) entry).count;
        }
        return bag;
    }

    private static short[] hps(Monster[] foes) {
        short[] hp = new short[foes.length];
        for (int i = 0; i < foes.length; i++) {
            hp[i] = foes[i].hp;
        }
        return hp;
    }

    /** A short of a record in a data file: a leading short, then records of size bytes. */
    private static int field(String file, int size, int record, int offset) throws IOException {
        try (DataInputStream in = new DataInputStream(BattleTest.class.getResourceAsStream(file))) {
            in.skipBytes(2 + record * size + offset);
            return in.readShort();
        }
    }

    /** Every damage a plain hit can do: (15 + level + speed - agility) * r / 10, r 9..11, at least 1; half again when dodged. */
    private static Set<Integer> plainHits(Actor attacker, Actor target) {
        Set<Integer> hits = new HashSet<>();
        for (int r = 9; r <= 11; r++) {
            int d = Math.max(1, (15 + attacker.defense + attacker.speed - target.agility) * r / 10);
            hits.add(d);
            hits.add(d * 3 / 2);
        }
        return hits;
    }

    /** Every damage of a skill of ids 0, 1, 4.. on a monster: 1 if its base is nothing or less, else base * element table * r / 100, r 9..11. */
    private static Set<Integer> skillHits(Skill skill, Actor caster, Monster target) throws IOException {
        int power = field("/skill.bin", 14, skill.skillIndex, 5);
        int base = power * (8 + skill.level) / 8 + caster.defense + caster.speed / 2 + caster.strength / 2 - target.intellect;
        Set<Integer> hits = new HashSet<>();
        for (int r = 9; r <= 11; r++) {
            hits.add(base <= 0 ? 1 : base * SplashCanvas.fiveElementTable[target.attack - 1][skill.element - 1] * r / 100);
        }
        return hits;
    }

    /** The image cell of the animator's current frame, read through its public draw. */
    private static int cell(Animator animator) {
        int[] x = {-1};
        animator.draw(new Graphics() {
            public void setClip(int cx, int cy, int cw, int ch) { }
            public void drawRegion(Image image, int sx, int sy, int w, int ht, int t, int dx, int dy, int anchor) { x[0] = sx; }
        });
        return x[0];
    }

    @Test
    public void attackHitsTheChosenEnemyThenTheEnemiesActAndTheBarReturns() throws Exception {
        newGame();
        encounter();
        Monster[] foes = BattleScreen.enemies;
        short[] before = hps(foes);
        int chosen = foes.length - 1;
        attack(chosen);
        assertEquals(2, awaitTurn());
        Monster hit = foes[chosen];
        // The dodge rule: a miss needs a roll (1..100) above the hit rate, and does nothing.
        int hitRate = leader().vitality * 70 / (leader().vitality + hit.vitality) + 60;
        assertFalse("a miss against hit rate " + hitRate, hit.missed && hitRate >= 100);
        assertTrue(hit.turnCount + " by the rule " + plainHits(leader(), hit), hit.missed ? hit.turnCount == 0 : plainHits(leader(), hit).contains(hit.turnCount));
        assertEquals(before[chosen] - hit.turnCount, hit.hp);
        for (int i = 0; i < chosen; i++) {
            assertEquals("only the chosen enemy is hit", before[i], foes[i].hp);
        }
        assertEquals("every enemy took its turn", living(), acted);
        assertSame(leader(), BattleScreen.currentActor);
    }

    @Test
    public void skillSpendsItsCostAndDamagesByTheElementsAndTooLittleMpIsRefused() throws Exception {
        newGame();
        encounter();
        Skill skill = leader().items[ON_ONE];
        Monster foe = BattleScreen.enemies[firstLiving()];
        Set<Integer> hits = skillHits(skill, leader(), foe);
        short hp = foe.hp;
        int mp = leader().mp;
        skill(ON_ONE);
        h.until("the skill's hit", 400, () -> foe.hp != hp);
        assertEquals(mp - skill.minLevel, leader().mp);
        assertTrue(hp - foe.hp + " by the element table " + hits, hits.contains(hp - foe.hp));

        // Rule: every cast costs its MP; once too little is left, the skill is refused.
        Skill heal = leader().items[HEAL];
        while (leader().mp >= heal.minLevel) {
            if (awaitTurn() != 2) {
                assertEquals(-1, awaitTurn());
                encounter();
            } else if (leader().hp < leader().maxHp) {
                mp = leader().mp;
                skill(HEAL);
                assertEquals(mp - heal.minLevel, leader().mp);
            } else {
                escape();
            }
        }
        if (awaitTurn() != 2) {
            encounter();
        }
        mp = leader().mp;
        command(SKILLS);
        h.key(CONFIRM);
        assertEquals(19, b.state);
        assertTrue(h.showing(SplashCanvas.upgradeMessages[7]));
        h.keys(CONFIRM, BACK);
        assertEquals(2, b.state);
        assertEquals(mp, leader().mp);
    }

    @Test
    public void itemRestoresTheMemberAndIsRefusedOnAFullOne() throws Exception {
        newGame();
        encounter();
        // At full HP and MP both items are refused, each with its message, and none is used.
        command(ITEMS);
        assertEquals(12, b.state);
        h.keys(CONFIRM, CONFIRM);
        assertEquals(21, b.state);
        assertTrue(h.showing(SplashCanvas.upgradeMessages[8]));
        h.keys(CONFIRM, RIGHT, CONFIRM, CONFIRM);
        assertEquals(22, b.state);
        assertTrue(h.showing(SplashCanvas.upgradeMessages[9]));
        h.keys(CONFIRM, BACK);
        assertEquals(3, bag()[HERB]);
        assertEquals(3, bag()[MP_ITEM]);
        for (int i = 0; i < ITEMS; i++) {
            h.key(LEFT); // the bar's cursor back from the items to entry 0
        }
        while (leader().hp == leader().maxHp) {
            if (escape() || awaitTurn() != 2) {
                encounter();
            }
        }
        int hp = leader().hp;
        command(ITEMS);
        h.keys(CONFIRM, CONFIRM);
        assertEquals(Math.min(leader().maxHp, hp + SplashCanvas.items[HERB].hpBonus), leader().hp);
        assertEquals(2, bag()[HERB]);
        assertEquals(8, b.state);
        assertEquals(2, awaitTurn());
    }

    @Test
    public void escapeFromARandomEncounterReturnsToTheWorldWithNothingPaid() throws Exception {
        newGame();
        encounter();
        int tile = Actor.partySize, exp = leader().exp, money = Actor.frameCount, herbs = bag()[HERB];
        // All enemies but one are felled first (their rewards would be due), so that the leader
        // outlasts the tries; a failed try spends the turn: every enemy acts before the bar is back.
        while (true) {
            Set<Monster> living = living();
            if (!keepAlive()) {
                if (living.size() > 1) {
                    attack(firstLiving());
                } else if (escape()) {
                    break;
                } else {
                    assertEquals(2, awaitTurn());
                    assertEquals(living, acted);
                    continue;
                }
            }
            assertEquals(2, awaitTurn());
        }
        h.until("the world", 400, h::idle);
        assertEquals(tile, Actor.partySize);
        assertEquals(exp, leader().exp);
        assertEquals(money, Actor.frameCount);
        assertEquals(herbs, bag()[HERB]);
        assertNull(BattleScreen.enemies);
        h.step(heading == RIGHT ? LEFT : RIGHT);
        assertNotEquals(tile, Actor.partySize);
    }

    @Test
    public void repeatRepeatsTheLastAttackAndSaysWhenThereIsNothingToRepeat() throws Exception {
        newGame();
        encounter();
        command(REPEAT);
        assertEquals(34, b.state);
        assertTrue(h.showing(SplashCanvas.upgradeMessages[18]));
        h.key(CONFIRM);
        assertEquals(2, b.state);
        Monster[] foes = BattleScreen.enemies;
        int last = foes.length - 1;
        attack(last);
        assertEquals(2, awaitTurn());
        short[] before = hps(foes);
        command(REPEAT); // no picker: straight to the attack on the same enemy
        assertEquals(14, b.state);
        h.until("the repeated hit", 400, () -> foes[last].hp != before[last]);
        assertEquals(before[last] - foes[last].turnCount, foes[last].hp);
        for (int i = 0; i < last; i++) {
            assertEquals("only the same enemy is hit again", before[i], foes[i].hp);
        }
    }

    @Test
    public void winningPaysExpMoneyAndDropsAndLevelsUpAtTheThreshold() throws Exception {
        newGame();
        for (int level = leader().defense; leader().defense == level; ) {
            encounter();
            Monster[] foes = BattleScreen.enemies;
            int exp = leader().exp, money = Actor.frameCount, threshold = leader().gold, maxHp = leader().maxHp;
            int expGain = 0, moneyGain = 0;
            Set<Short> droppable = new HashSet<>();
            for (Monster foe : foes) {
                expGain += Math.max(1, field("/monster.bin", 42, foe.monsterIndex, 21) + 2 * (foe.defense - level));
                moneyGain += field("/monster.bin", 42, foe.monsterIndex, 23);
                droppable.add(foe.dropItem1);
                droppable.add(foe.dropItem2);
            }
            int[] bag = bag();
            assertEquals("the battle won", 5, fight());
            // The victory panel lists the drops; they are in the bag already.
            short[] drops = Monster.tableCache == null ? new short[0] : Monster.tableCache;
            assertTrue(drops.length <= 2 * foes.length);
            for (short drop : drops) {
                assertTrue(drop + " drops from none of the enemies", droppable.contains(drop));
                bag[drop]++;
            }
            assertArrayEquals("the bag", bag, bag());
            h.key(CONFIRM);
            assertEquals(money + moneyGain, Actor.frameCount);
            if (exp + expGain < threshold) {
                assertEquals(exp + expGain, leader().exp);
                assertEquals(1, b.state);
            } else {
                assertEquals(42, b.state);
                assertTrue(h.showing(SplashCanvas.upgradeMessages[22]));
                assertEquals(level + 1, leader().defense);
                assertTrue(leader().maxHp > maxHp);
                assertEquals(leader().maxHp, leader().hp);
                assertEquals(leader().maxMp, leader().mp);
                assertEquals(exp + expGain - threshold, leader().exp);
            }
            leaveBattle();
        }
    }

    @Test
    public void defeatRefusesTheUnpaidReviveAndGoesBackToTheTitle() throws Exception {
        newGame();
        encounter();
        int state;
        // The leader never fights back; awaitTurn checks every plain hit on him against the rule.
        while ((state = awaitTurn()) != 13) {
            if (state == -1) {
                encounter();
            } else {
                escape();
            }
        }
        h.frame();
        assertTrue(h.showing(SplashCanvas.upgradeMessages[6]));
        assertEquals(0, leader().hp);
        assertFalse(leader().alive);
        h.key(CONFIRM);
        assertEquals(47, b.state);
        assertTrue(h.showing(SplashCanvas.smsMessages[6][0]));
        h.key(-6); // the offer's left soft key, under its confirm label
        h.until("the operator's answer", 400, () -> b.state == 49);
        h.frame();
        assertTrue(h.showing(SplashCanvas.smsMessages[9][0]));
        assertEquals(0, leader().hp);
        h.key(BACK);
        assertEquals(46, b.state);
        h.untilState(h.fonts.menu, 3); // the title's main selector
    }

    @Test
    public void bandageHealsTheChosenAllyAloneUsedAndRepeatedWhileTheFourthWaits() throws Exception {
        newGame();
        h.joinSoldier();
        h.toMap4();
        h.joinPair();
        h.lineup(); // the leader, the third and the fourth fight; the Soldier waits without a sprite
        Actor leader = leader();
        Skill bandage = leader.items[BANDAGE];
        assertEquals(24, bandage.skillIndex);
        while (true) {
            encounter();
            Actor healed = null;
            for (int state = 2; state == 2; state = awaitTurn()) {
                Actor hurt = null;
                for (Actor member : GameScreen.units) {
                    if (member.canAct && member.alive && member.hp < member.maxHp && (healed == null || member == healed)) {
                        hurt = member;
                    }
                }
                if (BattleScreen.currentActor != leader || hurt == null || leader.mp < bandage.minLevel) {
                    escape(); // the others pass
                    continue;
                }
                int[] hp = {GameScreen.units[0].hp, GameScreen.units[1].hp, GameScreen.units[2].hp, GameScreen.units[3].hp};
                short[] foes = hps(BattleScreen.enemies);
                int mp = leader.mp;
                if (healed == null) {
                    command(SKILLS);
                    for (int i = 0; i < BANDAGE; i++) {
                        h.key(DOWN);
                    }
                    h.key(CONFIRM);
                    assertEquals("the ally picker", 7, b.state);
                    while (BattleScreen.target != hurt) {
                        h.key(GameHarness.UP);
                    }
                    h.key(CONFIRM);
                } else {
                    command(REPEAT);
                }
                assertEquals(8, b.state);
                assertEquals(mp - bandage.minLevel, leader.mp);
                assertArrayEquals("no enemy is hit", foes, hps(BattleScreen.enemies));
                for (int i = 0; i < 4; i++) {
                    Actor member = GameScreen.units[i];
                    if (member == hurt) {
                        assertTrue(member.hp > hp[i] && member.hp <= member.maxHp);
                    } else {
                        assertEquals("only the chosen ally is healed", hp[i], member.hp);
                    }
                }
                if (healed != null) {
                    return;
                }
                healed = hurt;
            }
            leaveBattle();
        }
    }

    @Test
    public void damageNeverFallsBelowItsFloor() throws Exception {
        newGame();
        // A plain hit on a target far too tough for the leader still does 1 (half again is 1 too; none when missed).
        Monster tough = new Monster();
        tough.agility = 500;
        tough.vitality = 1;
        tough.luckBonus = 1;
        tough.defend(leader());
        assertEquals(tough.missed ? 0 : 1, tough.turnCount);
        assertEquals(-tough.turnCount, tough.hp);
        // A skill whose base comes to nothing or less does 1, whatever the element.
        tough.rank = 4;
        tough.intellect = 500;
        for (Skill own : leader().items) {
            Skill skill = new Skill(own.skillIndex);
            if (!skill.isSupport && !skill.isPassive) {
                skill.calcDamage(leader(), tough);
                assertEquals("skill " + skill.skillIndex, 1, skill.damage);
            }
        }
    }

    @Test
    public void allEnemySkillLeavesAnEnemyAlreadyDownAlone() throws Exception {
        newGame();
        encounter();
        while (BattleScreen.enemies.length < 2) {
            assertEquals("the battle won", 5, fight());
            leaveBattle();
            encounter();
        }
        Monster[] foes = BattleScreen.enemies;
        Monster fallen = foes[0];
        while (awaitTurn() == 2 && fallen.alive) {
            if (!keepAlive()) {
                attack(0);
            }
        }
        int onAll = 0;
        while (!leader().items[onAll].isAttack) {
            onAll++;
        }
        Skill skill = leader().items[onAll];
        for (int cast = 0; cast < 2; cast++) {
            while (keepAlive()) {
                assertEquals(2, awaitTurn());
            }
            for (Monster foe : living()) {
                if (foe.hp <= Collections.max(skillHits(skill, leader(), foe))) {
                    assertTrue("the first cast cannot fell anyone", cast > 0);
                    return; // a second cast might fell one
                }
            }
            short[] drops = Monster.tableCache == null ? null : Monster.tableCache.clone();
            skill(onAll);
            assertEquals(2, awaitTurn());
            for (int i = 1; i < foes.length; i++) {
                assertTrue("the skill felled nobody", foes[i].alive);
            }
            assertArrayEquals("no drop is rolled for the enemy already down", drops, Monster.tableCache);
            assertNotEquals("the enemy already down is felled again", 13, fallen.courage);
        }
    }

    @Test
    public void skillEffectOverlayStartsAgainFromItsFirstFrame() throws Exception {
        newGame();
        List<Integer> first = null;
        while (true) {
            if (awaitTurn() != 2) {
                encounter();
                first = null; // a new battle loads new overlays
            }
            if (leader().hp == leader().maxHp) {
                escape();
                continue;
            }
            Animator overlay = BattleScreen.overlays[leader().items[HEAL].cooldown];
            List<Integer> play = new ArrayList<>();
            command(SKILLS);
            h.keys(DOWN, DOWN, CONFIRM);
            play.add(cell(overlay));
            h.key(CONFIRM);
            while (b.state == 8) {
                play.add(cell(overlay));
                h.frame();
            }
            if (first != null) {
                assertEquals("the second play of the heal's overlay runs as the first did", first, play);
                return;
            }
            first = play;
        }
    }
}
