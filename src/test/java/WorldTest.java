import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The world's menu bar, its panels and the SMS purchases, each reached by keys from the title. */
@RunWith(FreshStart.class)
public class WorldTest {
    private static final int CONFIRM = GameHarness.CONFIRM, BACK = GameHarness.BACK, UP = GameHarness.UP,
            DOWN = GameHarness.DOWN, LEFT = GameHarness.LEFT, RIGHT = GameHarness.RIGHT;
    /** The phone's left soft key; the SMS pages take their confirm from this key alone. */
    private static final int SOFT_LEFT = GameHarness.SOFT_LEFT;
    /** The menu bar's entries (GameCanvas2.cursor). */
    private static final int STATUS = 0, EQUIPMENT = 1, ITEMS = 2, LINEUP = 5, QUEST_LOG = 6;
    private static final short HERB = 105, MANA_POTION = 108;

    @Test
    public void statusShowsTheChosenMembersPage() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        GameCanvas2 w = h.fonts.world;
        h.key(BACK);
        h.untilState(w, 2);
        h.key(LEFT);
        assertEquals(7, GameCanvas2.cursor); // wraps to the last entry, the system
        h.key(RIGHT);
        assertEquals(STATUS, GameCanvas2.cursor);
        h.key(CONFIRM);
        h.untilState(w, 11);                 // whose page
        h.key(CONFIRM);
        h.untilState(w, 45);
        h.frame();
        Actor leader = GameScreen.units[0];
        h.assertShown(SplashCanvas.enemyNames[leader.wisdom]);
        // level, life, mana, the six stats, experience and the next level's mark
        assertEquals(Arrays.asList((int) leader.defense, (int) leader.hp, (int) leader.maxHp, (int) leader.mp, (int) leader.maxMp,
                (int) leader.speed, (int) leader.agility, (int) leader.strength, (int) leader.intellect, (int) leader.vitality,
                (int) leader.dexterity, (int) leader.exp, (int) leader.gold), numbersShown(h));
        h.key(BACK);
        h.untilState(w, 11);
        h.key(BACK);
        h.untilState(w, 2);
        h.key(BACK);
        h.until("the leader walking again", 40, h::idle);
    }

    @Test
    public void equipmentSwapsTheLeadersWeaponWithTheBag() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        GameCanvas2 w = h.fonts.world;
        Actor leader = GameScreen.units[0];
        short sword = leader.hitRate, none = 122; // the short sword; the weapon slot's "unequip" entry
        int strength = leader.strength, bonus = SplashCanvas.items[sword].strengthBonus;
        open(h, EQUIPMENT);
        h.untilState(w, 11);
        h.key(CONFIRM);
        h.untilState(w, 12);                 // the weapon slot
        h.frame();
        assertTrue(h.showing(weaponName(sword)));

        h.key(CONFIRM);
        h.untilState(w, 13);                 // the list: "unequip" first, then the sword in hand
        h.key(CONFIRM);
        h.untilState(w, 12);
        assertEquals(none, leader.hitRate);
        assertEquals(strength - bonus, leader.strength);
        assertEquals(1, GameHarness.count(sword));
        assertEquals(0, GameHarness.count(none));
        h.frame();
        assertTrue(h.showing(weaponName(none)));

        h.key(CONFIRM);
        h.untilState(w, 13);                 // "unequip", then the sword now in the bag
        h.key(RIGHT);
        h.key(CONFIRM);
        h.untilState(w, 12);
        assertEquals(sword, leader.hitRate);
        assertEquals(strength, leader.strength);
        assertEquals(0, GameHarness.count(sword));
        assertEquals(1, GameHarness.count(none));
        h.frame();
        assertTrue(h.showing(weaponName(sword)));
    }

    @Test
    public void manaPotionRestoresTheManaASkillSpentInBattle() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        GameCanvas2 w = h.fonts.world;
        h.joinSoldier();                     // two fighters win the field's battles
        h.walk(DOWN, 2);
        fightNextEncounter(h);
        Actor leader = GameScreen.units[0];
        assertTrue(leader.mp < leader.maxMp);
        int potions = GameHarness.count(MANA_POTION);
        chooseConsumable(h, 1);              // the herbs, then the mana potions
        assertTrue(h.showing(SplashCanvas.herbNames[3]));
        h.key(CONFIRM);
        h.untilState(w, 32);                 // for whom: the leader first
        h.key(CONFIRM);
        assertEquals(leader.maxMp, leader.mp);
        assertEquals(potions - 1, GameHarness.count(MANA_POTION));
    }

    @Test
    public void itemUseIsRefusedWhileLifeOrManaIsFull() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        GameCanvas2 w = h.fonts.world;
        Actor leader = GameScreen.units[0];
        int herbs = GameHarness.count(HERB), potions = GameHarness.count(MANA_POTION);
        chooseConsumable(h, 0);
        h.key(CONFIRM);
        h.untilState(w, 32);
        h.key(CONFIRM);
        assertEquals(34, w.state);
        h.frame();
        assertTrue(h.showing(SplashCanvas.upgradeMessages[8])); // life is full
        assertEquals(herbs, GameHarness.count(HERB));
        h.key(CONFIRM);
        h.untilState(w, 32);

        h.key(BACK);
        h.untilState(w, 15);
        h.key(RIGHT);                        // the mana potion
        h.key(CONFIRM);
        h.untilState(w, 32);
        h.key(CONFIRM);
        assertEquals(35, w.state);
        h.frame();
        assertTrue(h.showing(SplashCanvas.upgradeMessages[9])); // mana is full
        assertEquals(potions, GameHarness.count(MANA_POTION));
        assertEquals(leader.maxHp, leader.hp);
    }

    @Test
    public void lineupTakesAMemberOutAndInButKeepsTheLastFighter() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        GameCanvas2 w = h.fonts.world;
        h.joinSoldier();
        Actor leader = GameScreen.units[0], second = GameScreen.units[1];
        assertEquals(2, GameScreen.layoutMode);
        open(h, LINEUP);
        h.untilState(w, 44);
        h.key(RIGHT);
        assertTrue(h.showing(SplashCanvas.enemyNames[second.wisdom]));
        h.key(CONFIRM);                      // out
        assertFalse(second.canAct);
        assertEquals(1, GameScreen.layoutMode);

        h.key(LEFT);
        h.key(CONFIRM);                      // the leader is the last one in
        assertEquals(51, w.state);
        assertTrue(h.showing(SplashCanvas.upgradeMessages[20]));
        assertTrue(leader.canAct);
        assertEquals(1, GameScreen.layoutMode);
        h.key(CONFIRM);
        h.untilState(w, 44);

        h.key(RIGHT);
        h.key(CONFIRM);                      // in again
        assertTrue(second.canAct);
        assertEquals(2, GameScreen.layoutMode);
    }

    @Test
    public void questLogShowsTheStoryStagesTask() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        GameCanvas2 w = h.fonts.world;
        h.joinSoldier();                     // his words move the story on
        assertEquals(2, Actor.levelCap);
        open(h, QUEST_LOG);
        h.untilState(w, 30);
        h.frame();
        assertTrue(h.showing(SplashCanvas.questTexts[Actor.levelCap]));
        h.key(CONFIRM);
        h.untilState(w, 2);
    }

    @Test
    public void smsPurchaseIsRefusedWhileUnpaidAndGrantedWhenResentPaid() throws Exception {
        GameHarness h = GameHarness.start().newGame();
        GameCanvas2 w = h.fonts.world;
        h.key(CONFIRM);
        h.untilState(w, 71);                 // the purchase list
        h.key(DOWN);                         // entry 1
        h.key(CONFIRM);
        h.untilState(w, 78);
        h.assertShown(SplashCanvas.smsMessages[1]);
        int[] souls = new int[5];
        for (int i = 0; i < 5; i++) {
            souls[i] = GameHarness.count(117 + i);
        }

        send(h);
        assertFalse(GameCanvas2.unlockedFlags[1]);
        assertTrue(h.showing(SplashCanvas.smsMessages[9][0])); // sending failed
        assertTrue(h.showing(SplashCanvas.smsMessages[9][3])); // send again?
        for (int i = 0; i < 5; i++) {
            assertEquals(souls[i], GameHarness.count(117 + i));
        }

        OperatorBilling.paid = true;
        send(h);
        assertTrue(GameCanvas2.unlockedFlags[1]);
        h.assertShown(SplashCanvas.smsMessages[8]);
        for (int i = 0; i < 5; i++) {
            assertEquals(souls[i] + 10, GameHarness.count(117 + i));
        }
        h.key(SOFT_LEFT);
        h.untilState(w, 71);
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the world's menu bar and confirms its entry. */
    private static void open(GameHarness h, int entry) {
        h.until("the leader at rest", 400, h::idle);
        h.key(BACK);
        h.untilState(h.fonts.world, 2);
        for (int i = 0; i < entry; i++) {
            h.key(RIGHT);
        }
        assertEquals(entry, GameCanvas2.cursor);
        h.key(CONFIRM);
    }

    /** The items panel's consumables tab, its bag on the given entry. */
    private static void chooseConsumable(GameHarness h, int entry) {
        open(h, ITEMS);
        h.untilState(h.fonts.world, 14);
        h.key(LEFT);                         // from the weapons tab back to the last one, the consumables
        h.key(CONFIRM);
        h.untilState(h.fonts.world, 15);
        for (int i = 0; i < entry; i++) {
            h.key(RIGHT);
        }
    }

    /**
     * Walks to and fro on the row until a random battle starts, then fights it: the leader's first
     * turn uses his first skill, every other turn attacks the first enemy standing.
     */
    private static void fightNextEncounter(GameHarness h) {
        int direction = RIGHT;
        while (h.idle()) {
            int column = Actor.partySize % GameCanvas2.world.map.columns;
            direction = column >= 7 ? LEFT : column <= 2 ? RIGHT : direction;
            h.step(direction);
        }
        BattleScreen battle = h.fonts.battle;
        Actor leader = GameScreen.units[0];
        h.until("the battle's end", 20000, () -> {
            if (Fonts.currentScene == battle && battle.state == 2) {
                boolean skill = BattleScreen.currentActor == leader && leader.mp == leader.maxMp;
                h.keys(skill ? new int[] {RIGHT, RIGHT, CONFIRM, CONFIRM, CONFIRM} : new int[] {RIGHT, CONFIRM, CONFIRM});
            } else if (Fonts.currentScene == battle && h.fonts.frameCounter % 10 == 0) {
                h.key(CONFIRM);              // the spoils and any other message
            }
            return h.idle();
        });
    }

    /** Confirms the purchase page by its soft key, waits on the sending page for the billing's answer. */
    private static void send(GameHarness h) throws InterruptedException {
        GameCanvas2 w = h.fonts.world;
        h.fonts.keyPressed(SOFT_LEFT);
        h.fonts.keyReleased(SOFT_LEFT);
        assertEquals(72, w.state);
        h.frame();
        assertTrue(h.showing(SplashCanvas.smsMessages[7][0])); // sending
        for (int i = 0; i < 500 && w.state == 72; i++) {
            Thread.sleep(2);                 // the purchase thread answers on its own
            h.frame();
        }
        assertEquals(73, w.state);
        h.frame();
    }

    /** Paints the frame again, reading the numbers drawn with the digit strips, in drawing order. */
    private static List<Integer> numbersShown(GameHarness h) {
        Digits digits = new Digits();
        h.fonts.paint(digits);
        digits.end();
        return digits.numbers;
    }

    /**
     * Draws nothing. A digit is a cell of a digit strip (GameScreen.images[32] or [18]: 1..9, then
     * 0) shown through a clip; the digits of a number come lowest first, each one cell to the left.
     */
    private static final class Digits extends Graphics {
        final List<Integer> numbers = new ArrayList<>();
        private int clipX, lastX, lastY, value, scale;

        void end() {
            if (scale > 0) {
                numbers.add(value);
            }
            value = 0;
            scale = 0;
        }

        public void setClip(int x, int y, int w, int h) { clipX = x; }
        public void drawImage(Image image, int x, int y, int anchor) {
            if (image == GameScreen.images[32] || image == GameScreen.images[18]) {
                int width = image.getWidth() / 10;
                if (scale == 0 || y != lastY || clipX != lastX - width) {
                    end();
                    scale = 1;
                }
                value += ((clipX - x) / width + 1) % 10 * scale;
                scale *= 10;
                lastX = clipX;
                lastY = y;
            }
        }
        public void clipRect(int x, int y, int w, int h) { }
        public void drawArc(int x, int y, int w, int h, int s, int a) { }
        public void drawChar(char c, int x, int y, int a) { }
        public void drawChars(char[] c, int o, int l, int x, int y, int a) { }
        public void drawLine(int x1, int y1, int x2, int y2) { }
        public void drawRect(int x, int y, int w, int h) { }
        public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { }
        public void drawString(String s, int x, int y, int a) { }
        public void drawSubstring(String s, int o, int l, int x, int y, int a) { }
        public void fillArc(int x, int y, int w, int h, int s, int a) { }
        public void fillRect(int x, int y, int w, int h) { }
        public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { }
        public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) { }
        public void drawRegion(Image i, int sx, int sy, int w, int h, int t, int x, int y, int a) { }
        public void drawRGB(int[] rgb, int o, int scan, int x, int y, int w, int h, boolean alpha) { }
        public void copyArea(int sx, int sy, int w, int h, int x, int y, int a) { }
        public int getClipX() { return 0; }
        public int getClipY() { return 0; }
        public int getClipWidth() { return 176; }
        public int getClipHeight() { return 220; }
        public int getTranslateX() { return 0; }
        public int getTranslateY() { return 0; }
        public void translate(int x, int y) { }
        public int getColor() { return 0; }
        public void setColor(int color) { }
        public void setColor(int r, int g, int b) { }
        public Font getFont() { return Fonts.font; }
        public void setFont(Font font) { }
        public void setStrokeStyle(int style) { }
        public int getStrokeStyle() { return SOLID; }
    }

    private static String weaponName(short item) {
        return SplashCanvas.weaponNames[SplashCanvas.items[item].nameIndex];
    }
}
