/*
 * Actor is the abstract base for battle participants. It holds per-instance combat statistics
 * (life and magic, attributes, resistances, equipment levels, targeting and action bookkeeping)
 * next to static state shared by every actor: the current scene, scene slots, party and difficulty
 * settings, and fixed coordinate tables. Its concrete helpers roll random dodge and miss checks
 * from dexterity and vitality, restore a tenth of life and magic, and draw digit or star strips by
 * clipping the screen to one cell at a time and shifting the whole image under it. drawDamage and
 * drawStars advance one animation phase every two frames and draw only for frame values 0 to 15.
 * Subclasses supply every combat, lifecycle and equipment hook through the abstract methods at the
 * end.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Actor {
    /**
     * Static, so a single scene reference is shared by every actor and any subclass instance.
     */
    public static Animator currentScene;

    /**
     * Static array of 53 slots shared by all actors; every slot starts as null until other code
     * fills it.
     */
    public static Animator[] sceneSlots = new Animator[53];

    public int battleTime;
    public byte rank;
    public short hp,                   // 当前生命值
            mp,                   // 当前魔法值
            maxHp,                // 最大生命值
            maxMp;               // 最大魔法值
    /**
     * attack and defense are bytes and hold only -128 to 127, while hp and mp above are shorts.
     */
    public byte attack,
            defense;
    public int exp,
            gold;

    /**
     * vitality is read by tryMiss for both sides and dexterity by tryDodge for the opposing actor;
     * the rest are plain stored values here.
     */
    public short speed,
            agility,
            strength,
            intellect,
            vitality,
            dexterity,
            wisdom;

    public byte weaponLevel,
            armorLevel,
            shieldLevel;

    public short hitRate,
            dodgeRate,
            critRate,
            magicRate;

    public byte resistFire,
            resistIce,
            resistPoison,
            resistLight,
            resistDark,
            resistWind,
            resistEarth,
            resistWater;

    public byte statusLevel,
            buffLevel,
            debuffLevel;

    /**
     * Starts true; regenerate sets it back to true whatever its earlier value was.
     */
    public boolean alive = true;
    public boolean flagged;

    public byte fatigue,
            morale,
            focus,
            stamina,
            charm;
    public byte spirit, courage, luckBonus;
    public short actionPoints;
    public byte stance = 0;
    public byte formation;
    public short target;
    /**
     * Starts false, so an actor cannot act until other code sets the flag.
     */
    public boolean canAct = false;

    /**
     * Both stay null until assigned; nothing in this class creates them.
     */
    public Item menu = null;
    public Skill[] items = null;

    public byte elementType;

    public static Skill defaultItem;

    /**
     * The statics from here on belong to the class, so every actor reads and writes one shared
     * copy.
     */
    public static short partySize;
    public static byte levelCap;
    public static boolean paused;
    public static int frameCount;

    public static byte difficulty;
    public static byte soundMode;

    /**
     * Three (x, y) points in one column at x 20, 26 apart vertically; the same three points as the
     * last row of pathTable.
     */
    public static short[][] spawnTable = { { 20, 90 }, { 20, 116 }, { 20, 142 } };
    /**
     * Row k holds k + 1 points, all at x 20 and centred on y 116 with 26 between neighbours: one
     * point at 116, two at 103 and 129, three at 90, 116 and 142.
     */
    public static short[][][] pathTable = { { { 20, 116 } }, { { 20, 103 }, { 20, 129 } },
            { { 20, 90 }, { 20, 116 }, { 20, 142 } } };

    public int turnCount;
    /**
     * Starts at -1 rather than 0, as do lastSkill and lastAction below.
     */
    public int lastTarget = -1;
    public Actor owner = null;

    public short tileX, tileY;
    /**
     * Package-private result of the latest tryDodge call, written in no other method here.
     */
    boolean dodged = false;
    /**
     * Result of the latest tryMiss call, which clears it before each roll.
     */
    public boolean missed;
    public short lastSkill = -1;
    public byte lastAction = -1;

    // 闪避判定：阈值随对方 dexterity 提高；规则禁止闪避时直接返回 false
    public final boolean tryDodge(Actor other) {
        // When SplashCanvas.verifyString16() returns true the method returns false before reaching
        // the reset below, so dodged keeps whatever it held before.
        if (SplashCanvas.verifyString16()) {
            return false;
        }
        // Cleared before the roll so a failed dodge never reports an earlier success.
        dodged = false;
        // Integer division truncates toward zero: dexterity 22 gives 5 + 12 / 3 = 9, dexterity 10
        // gives 5, dexterity 8 gives 5 + (-2 / 3) = 5, and dexterity 4 gives 5 - 2 = 3.
        int base = 5 + (other.dexterity - 10) / 3;
        int roll = Fonts.randomBetween(1, 100);
        // The compare is inclusive, so with a threshold of 9 a roll of exactly 9 still dodges.
        if (roll <= base) dodged = true;
        return dodged;
    }

    // 掷骰超过按双方 vitality 比例算出的阈值时 missed 为 true
    public final boolean tryMiss(Actor attacker, Actor defender) {
        // missed is cleared first so a hit never leaves an earlier true behind.
        missed = false;

        // Equal vitalities of 10 give 700 / 20 + 60 = 95, so only a roll above 95 sets missed. With
        // non-negative stats the threshold runs from 60 to 130, and a larger attacker vitality
        // raises it. If both vitalities are 0 the division throws ArithmeticException.
        int hitBase = attacker.vitality * 70 / (attacker.vitality + defender.vitality) + 60;
        int roll = Fonts.randomBetween(1, 100);
        if (roll > hitBase) missed = true;
        return missed;
    }

    /**
     * Revives the actor and restores a tenth of maxHp and maxMp, capped at the maxima; it relies
     * on no other method and on no call order.
     */
    public final void regenerate(){
        alive=true;
        // Negative life is raised to 0 first so the heal is counted from zero: hp -5 with maxHp
        // 250 ends at 25, not 20.
        if(hp<0)
            hp=0;
        // maxHp / 10 is integer division, so maxHp 95 restores 9 and maxHp below 10 restores
        // nothing; the compound assignment narrows the int sum back to short.
        hp+=maxHp/10;
        mp+=maxMp/10;
        // Both clamps run after the addition, so a nearly full actor ends exactly at its maximum;
        // mp below zero is not raised to 0 before its addition.
        if(hp>maxHp)
            hp=maxHp;
        if(mp>maxMp)
            mp=maxMp;
    }

    // 数字图片横向分为 10 格，从个位开始向左逐位绘制
    final void drawNumber(int value, int drawX, int drawY, int anchor, Image numbersImg, Graphics g) {
        // The strip holds ten equal cells: digits 1 to 9 sit in cells 0 to 8 and 0 sits in the
        // last cell, cell 9.
        int cellW = numbersImg.getWidth() / 10;
        int cellH = numbersImg.getHeight();
        // Width in cells of the whole number, used to find where its rightmost digit ends.
        int digitCount = countDigits(value);
        // Zero has no digits for the loop below, so cell 9 is shown on its own by moving the image
        // nine cells left under a one-cell clip.
        if (value == 0) {
            g.setClip(drawX, drawY, cellW, cellH);
            g.drawImage(numbersImg, drawX - 9 * cellW, drawY, 0);
            return;
        }

        // Starts one cell past the last digit and steps left before each draw, so the units digit
        // lands in the rightmost cell and the leading digit ends at drawX.
        int rightEdge = drawX + digitCount * cellW;
        // A negative value skips both the zero branch and this loop, so nothing is drawn; the clip
        // is left on the last cell drawn for the caller to reset.
        while (value > 0) {
            int digit = value % 10;
            value /= 10;
            rightEdge -= cellW;
            g.setClip(rightEdge, drawY, cellW, cellH);
            // Example with cellW 8, drawX 100 and value 305: 5 is drawn with clip 116..124 and
            // image at 84 showing cell 4, 0 with clip 108..116 and image at 36 showing cell 9, 3
            // with clip 100..108 and image at 84 showing cell 2; 0x14 is Graphics.TOP |
            // Graphics.LEFT.
            if (digit != 0)
                g.drawImage(numbersImg, rightEdge - (digit - 1) * cellW, drawY, 0x14);
            else
                g.drawImage(numbersImg, rightEdge - 9 * cellW, drawY, 0x14);
        }
    }

    /**
     * Counts decimal digits of a positive number by repeated division (4051 gives 4); zero and
     * negative numbers give 1 through the final check.
     */
    private static int countDigits(int n) {
        int count = 0;
        while (n > 0) {
            n /= 10;
            count++;
        }
        // Makes zero count as one digit so callers always reserve at least one cell.
        if (count == 0) count++;
        return count;
    }

    // 伤害数字随 frame 逐位出现并上下跳动，offset 使多位数字整体居中
    public static void drawDamage(int value, int targetX, int targetY,
                                 Image damageImg, Graphics g, int frame) {
        // Each phase lasts two frames; only phases 0 to 7 are handled, so frame 16 or more, or a
        // negative frame, draws nothing.
        int phase = frame / 2;
        int width = damageImg.getWidth();
        int cellW = width / 10;
        int cellH = damageImg.getHeight();
        // Only one to four digits are handled; a value of five or more digits draws nothing, and
        // zero is drawn as one digit.
        int digits = countDigits(value);
        // In this strip digit d sits in cell d, so 0 is cell 0, unlike the strip drawNumber uses.
        if (digits == 1) {
            if (phase == 0) {
                g.setClip(targetX - cellW, targetY - 56, cellW, cellH);
                // The image is placed (d + 1) tenths of its width left of targetX, which puts cell
                // d exactly under the clip targetX - cellW .. targetX when the width divides by
                // ten.
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 56, 0);
            } else if (phase == 1) {
                // The units digit follows the same heights in every branch: 56, 62, 68, 56 and 52
                // above targetY for phases 0 to 4, then 56 for phases 5 to 7.
                g.setClip(targetX - cellW, targetY - 62, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 62, 0);
            } else if (phase == 2) {
                g.setClip(targetX - cellW, targetY - 68, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 68, 0);
            } else if (phase == 3) {
                g.setClip(targetX - cellW, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 56, 0);
            } else if (phase == 4) {
                g.setClip(targetX - cellW, targetY - 52, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 52, 0);
            } else if (phase == 5) {
                g.setClip(targetX - cellW, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 56, 0);
            } else if (phase == 6) {
                g.setClip(targetX - cellW, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 56, 0);
            } else if (phase == 7) {
                g.setClip(targetX - cellW, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10, targetY - 56, 0);
            }
        } else if (digits == 2) {
            // One half cell per extra digit keeps the block centred on targetX - cellW / 2: width
            // 100 gives cellW 10 and offset 5, so two digits span targetX - 15 .. targetX + 5.
            int offset = width / 20;
            if (phase == 0) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
            } else if (phase == 1) {
                g.setClip(targetX - cellW + offset, targetY - 62, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 62, 0);
                // The tens digit first appears in phase 1, so digits appear right to left one
                // phase apart; with width 100 and value 47 the 4 shows through clip targetX - 15
                // .. targetX - 5 from image origin targetX - 55.
                g.setClip(targetX - (cellW << 1) + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 50, 0);
            } else if (phase == 2) {
                g.setClip(targetX - cellW + offset, targetY - 68, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 68, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 60, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 60, 0);
            } else if (phase == 3) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 66, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 66, 0);
            } else if (phase == 4) {
                g.setClip(targetX - cellW + offset, targetY - 52, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 52, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 60, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 60, 0);
            } else if (phase == 5) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 50, 0);
            } else if (phase == 6) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 62, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 62, 0);
            } else if (phase == 7) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 56, 0);
            }
        } else if (digits == 3) {
            // One full cell of shift for three digits, so the block spans targetX - 2 * cellW ..
            // targetX + cellW.
            int offset = width / 10;
            if (phase == 0) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
            } else if (phase == 1) {
                g.setClip(targetX - cellW + offset, targetY - 62, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 62, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 50, 0);
            } else if (phase == 2) {
                g.setClip(targetX - cellW + offset, targetY - 68, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 68, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 60, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 60, 0);
                // value / 100 needs no % 10 here because this branch only handles values below
                // 1000; the hundreds digit first appears in phase 2.
                g.setClip(targetX - cellW * 3 + offset, targetY - 52, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 + 3) * width / 10 + offset, targetY - 52, 0);
            } else if (phase == 3) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 66, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 66, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 + 3) * width / 10 + offset, targetY - 56, 0);
            } else if (phase == 4) {
                g.setClip(targetX - cellW + offset, targetY - 52, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 52, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 60, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 60, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 66, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 + 3) * width / 10 + offset, targetY - 66, 0);
            } else if (phase == 5) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 50, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 + 3) * width / 10 + offset, targetY - 56, 0);
            } else if (phase == 6) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 62, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 62, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 + 3) * width / 10 + offset, targetY - 50, 0);
            } else if (phase == 7) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 + 3) * width / 10 + offset, targetY - 56, 0);
            }
        } else if (digits == 4) {
            // One and a half cells of shift for four digits, again keeping the block centred.
            int offset = width * 3 / 20;
            if (phase == 0) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
            } else if (phase == 1) {
                g.setClip(targetX - cellW + offset, targetY - 62, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 62, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 50, 0);
            } else if (phase == 2) {
                g.setClip(targetX - cellW + offset, targetY - 68, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 68, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 60, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 60, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 52, cellW, cellH);
                // Here the hundreds digit needs % 10 because value / 100 can reach 99 for
                // four-digit values.
                g.drawImage(damageImg, targetX - (value / 100 % 10 + 3) * width / 10 + offset, targetY - 52, 0);
            } else if (phase == 3) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 66, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 66, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 % 10 + 3) * width / 10 + offset, targetY - 56, 0);
                // The thousands digit first appears in phase 3 and is value / 1000 without % 10,
                // since this branch holds values below 10000.
                g.setClip(targetX - (cellW << 2) + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 1000 + 4) * width / 10 + offset, targetY - 56, 0);
            } else if (phase == 4) {
                g.setClip(targetX - cellW + offset, targetY - 52, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 52, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 60, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 60, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 66, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 % 10 + 3) * width / 10 + offset, targetY - 66, 0);
                g.setClip(targetX - (cellW << 2) + offset, targetY - 66, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 1000 + 4) * width / 10 + offset, targetY - 66, 0);
            } else if (phase == 5) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 50, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 % 10 + 3) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 2) + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 1000 + 4) * width / 10 + offset, targetY - 56, 0);
            } else if (phase == 6) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 62, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 62, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 % 10 + 3) * width / 10 + offset, targetY - 50, 0);
                g.setClip(targetX - (cellW << 2) + offset, targetY - 50, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 1000 + 4) * width / 10 + offset, targetY - 50, 0);
            } else if (phase == 7) {
                g.setClip(targetX - cellW + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value % 10 + 1) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 1) + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 10 % 10 + 2) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - cellW * 3 + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 100 % 10 + 3) * width / 10 + offset, targetY - 56, 0);
                g.setClip(targetX - (cellW << 2) + offset, targetY - 56, cellW, cellH);
                g.drawImage(damageImg, targetX - (value / 1000 + 4) * width / 10 + offset, targetY - 56, 0);
            }
        }
    }

    // 星形图片横向分为 3 格，随 frame 逐个出现并上下跳动
    public static void drawStars(int posX, int posY, Image image, Graphics g, int frame){
        // Same two-frame phases as drawDamage, with the same eight steps and the same heights
        // above posY.
        int i = frame / 2;
        // Shifts every slot right by half the image width; the rightmost slot ends at posX + half.
        int half = image.getWidth() / 2;
        if(i== 0){
            // With width 60, posX 100: the clip is 110..130 and the image starts at 70, so the
            // third cell (image x 40..60) shows.
            g.setClip(posX - image.getWidth()/3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 56, 0);
        }else if(i==1){
            g.setClip(posX - image.getWidth()/3 + half, posY - 62, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 62, 0);
            // The second slot, 90..110 with the image at 50, shows the third cell again.
            g.setClip(posX - (image.getWidth()/3 << 1) + half, posY - 50, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 50, 0);
        }else if(i==2){
            g.setClip(posX - image.getWidth()/3 + half, posY - 68, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 68, 0);
            g.setClip(posX - (image.getWidth()/3 << 1) + half, posY - 60, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 60, 0);
            // The third slot, 70..90 with the image still at 50, shows the second cell; it first
            // appears in phase 2.
            g.setClip(posX - image.getWidth()/3*3 + half, posY - 52, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 52, 0);
        }else if(i==3){
            g.setClip(posX - image.getWidth()/3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 56, 0);
            g.setClip(posX - (image.getWidth()/3 << 1) + half, posY - 66, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 66, 0);
            g.setClip(posX - image.getWidth()/3*3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 56, 0);
            // From phase 3 on a fourth slot, 50..70 with the image at 50, shows the first cell, so
            // four slots are filled right to left with cells three, three, two, one.
            g.setClip(posX - (image.getWidth()/3 << 2) + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 56, 0);
        }else if(i==4){
            g.setClip(posX - image.getWidth()/3 + half, posY - 52, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 52, 0);
            g.setClip(posX - (image.getWidth()/3 << 1) + half, posY - 60, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 60, 0);
            g.setClip(posX - image.getWidth()/3*3 + half, posY - 66, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 66, 0);
            g.setClip(posX - (image.getWidth()/3 << 2) + half, posY - 66, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 66, 0);
        }else if(i==5){
            g.setClip(posX - image.getWidth()/3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 56, 0);
            g.setClip(posX - (image.getWidth()/3 << 1) + half, posY - 50, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 50, 0);
            g.setClip(posX - image.getWidth()/3*3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 56, 0);
            g.setClip(posX - (image.getWidth()/3 << 2) + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 56, 0);
        }else if(i==6){
            g.setClip(posX - image.getWidth()/3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 56, 0);
            g.setClip(posX - (image.getWidth()/3 << 1) + half, posY - 62, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 62, 0);
            g.setClip(posX - image.getWidth()/3*3 + half, posY - 50, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 50, 0);
            g.setClip(posX - (image.getWidth()/3 << 2) + half, posY - 50, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 50, 0);
        }else if(i==7){
            g.setClip(posX - image.getWidth()/3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 3*image.getWidth()/3 + half, posY - 56, 0);
            g.setClip(posX - (image.getWidth()/3 << 1) + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 56, 0);
            g.setClip(posX - image.getWidth()/3*3 + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 56, 0);
            g.setClip(posX - (image.getWidth()/3 << 2) + half, posY - 56, image.getWidth()/3, image.getHeight());
            g.drawImage(image, posX - 4*image.getWidth()/3 + half, posY - 56, 0);
        }
    }

    /**
     * Nothing in this class calls the abstract hooks below; each subclass decides what attacking,
     * defending, countering and effect application do.
     */
    public abstract void attack(Actor target);

    public abstract void defend(Actor attacker);

    public abstract void counterAttack(Actor attacker);

    public abstract void applyEffect(short effectId, byte duration);

    public abstract void tick();

    public abstract void reset();

    public abstract void setState(byte state);

    public abstract void onDeath();

    public abstract void onHit();

    public abstract void onStart();

    public abstract void setMode(byte mode);

    public abstract void onEnd();

    public abstract void onRest();

    /**
     * The four item hooks take a Fonts argument; their behaviour is left entirely to subclasses.
     */
    public abstract void useItem(Fonts item);

    public abstract void equip(Fonts item);

    public abstract void learn(Fonts item);

    public abstract void unequip(Fonts item);
}
