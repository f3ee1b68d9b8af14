/*
 * Models one battle enemy: it reads its stats from a 42-byte record of /monster.bin, adds its
 * experience and money to static reward totals shared by every instance, takes damage, and draws
 * its shadow, skill overlays, effect and damage numbers each frame. load fills the fields and sets
 * courage to 5, and courage then chooses the branch taken in equip, learn and drawWeaponEffect.
 * attack and counterAttack set the target's luckBonus before calling its defend, which picks a
 * damage formula from that value and leaves the amount in turnCount. learn reads turnCount with
 * the missed and dodged flags to pick a number image, and counts frames in battleTime. Every
 * drawing branch shifts the shared Graphics to a spawnTable point chosen by moveType and shifts it
 * back afterwards.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class Monster
extends Actor {
    /**
     * Set by load to the record number it read. equip tests
     * BattleScreen.selectedBlock.monsterIndex, not this field, against its fixed list of values.
     */
    public byte monsterIndex;
    public static short[] tableCache = null;
    /**
     * rewardMoney and rewardExp start at 0 when the class is initialised, and within this class
     * only load adds to them.
     */
    public static short rewardMoney = 0;
    public static short rewardExp = 0;
    /**
     * Row of Actor.spawnTable that gives this monster's anchor point on screen, and the slot of
     * BattleScreen.effects used when that array has more than one entry. load does not set it, so
     * the caller assigns it; left at 0 it picks the first row.
     */
    public byte moveType;
    /**
     * Record byte at offset 26, read right after the first skill id; weakness2 is byte 28, right
     * after the second skill id. The shown code only stores them.
     */
    public byte weakness1;
    public byte weakness2;
    /**
     * Record short at offset 21; load uses it only as the base of the experience gain.
     */
    private short baseExp;
    /**
     * Record short at offset 23, added to rewardMoney by load.
     */
    private short moneyReward;
    /**
     * Offsets 29 to 32 of the record: an item short, then a chance byte and a grade byte. The
     * second drop set takes offsets 33 to 36. The shown code only stores them.
     */
    public short dropItem1;
    public byte dropChance1, dropGrade1;
    public short dropItem2;
    public byte dropChance2, dropGrade2;
    /**
     * Record short at offset 37; magicDefense follows at offset 39, just before the image byte.
     */
    public short grade;
    public short magicDefense;
    /**
     * Record bytes @2 and @41: file names of the battle sprite (/monster/N.sprite) and its image
     * (/monster/N.png), read by LoadingScene.
     */
    public byte spriteName;
    public byte imageName;
    /**
     * Pixel shift of this monster from its spawn point, written by equip as a share of the
     * distance to a path end. Both persist between calls: a branch that does not write them keeps
     * the last values, and only the courage 5 branch sets them back to 0.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Holds the raw 42-byte record only while load runs: the first block fills it, the second
     * parses it, then it is set to null.
     */
    private byte[] statsData = null;

    /**
     * Empty for a Monster, as are setState, applyEffect, useItem, unequip, reset and the tick and
     * on-prefixed hooks; calling them changes nothing.
     */
    public final void setMode(byte b) {
    }

    public final void setState(byte b) {
    }

    public final void applyEffect(short s, byte b) {
    }

    /**
     * Applies incoming damage. The caller chooses the formula by setting this actor's luckBonus
     * first: attack sets 1 for the stat formula, counterAttack sets 2 for the item's damage. Any
     * other luckBonus leaves hp and turnCount unchanged. turnCount keeps the amount so learn can
     * draw it afterwards.
     */
    public final void defend(Actor enemy) {
        switch (luckBonus) {
            case 1: {
                // Stat damage from the attacker's defense and speed against this monster's
                // agility, scaled by a roll near 10 and divided by 10. Example: defense 5, speed
                // 20 and agility 10 give 30; a roll of 9 makes 27 and a roll of 11 makes 33.
                // Multiplying before dividing keeps the fraction from being dropped early.
                this.turnCount = (15 + enemy.defense + enemy.speed - this.agility) * Fonts.randomBetween(9, 11) / 10;
                // Keeps a hit from healing or doing nothing: when agility outweighs the attacker,
                // say 15 + 2 + 3 - 40 = -20, the scaled value is -18 and the damage becomes 1.
                if (this.turnCount <= 0) {
                    this.turnCount = 1;
                }
                // A true tryDodge raises damage by half. Multiplying first matters: 27 gives 81
                // and then 40, while halving first would give 13 times 3, which is 39.
                if (this.tryDodge(enemy)) {
                    this.turnCount *= 3;
                    this.turnCount /= 2;
                }
                // Checked after the clamp and the boost, so a true tryMiss sets damage to 0 even
                // where the clamp had raised it to 1.
                if (this.tryMiss(enemy, this)) {
                    this.turnCount = 0;
                }
                // No lower bound is applied, so damage above the current hp leaves hp below zero.
                this.hp -= this.turnCount;
                break;
            }
            case 2: {
                // Case 1 does not write these flags itself; here both are cleared so learn draws
                // item damage as a plain number, not as stars or with the dodge images.
                this.missed = false;
                this.dodged = false;
                // Damage is the item's damage with no stat or random adjustment. A negative damage
                // raises hp.
                this.turnCount = (int) Actor.defaultItem.damage;
                this.hp -= this.turnCount;
            }
        }
    }

    /**
     * Draws one frame of hit feedback over this monster for courage 4 or 9: the skill overlay,
     * then a damage number or stars, then adds 1 to battleTime. Any other courage draws nothing
     * and leaves battleTime unchanged, so the frame count only moves while one of these two states
     * holds.
     */
    public final void learn(Fonts g) {
        switch (this.courage) {
            case 4: {
                // Moves the origin to this monster's spawn point so the overlay draws relative to
                // it. The clip is a 176 by 220 window centred there, since 88 and 110 are half of
                // those sizes.
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                this.drawWeaponEffect(g);
                // Reverses the translate exactly. The Graphics is shared with the rest of the
                // frame, so any leftover shift would move everything drawn after it.
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                // A miss shows stars 20 px right of the spawn point instead of any number. Courage
                // 9 has no such branch.
                if (this.missed) {
                    Actor.drawStars(Actor.spawnTable[this.moveType][0] + 20, Actor.spawnTable[this.moveType][1], g.battle.iconImage, g.graphics, this.battleTime);
                } else if (this.dodged && this.battleTime >= 8) {
                    // A negative turnCount, which item damage below zero produces in defend, is
                    // drawn as its magnitude with a separate image: -12 shows 12 on overlayImage
                    // here and on gaugeImage in the branch without a dodge.
                    if (this.turnCount < 0) {
                        Actor.drawDamage(- this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.overlayImage, g.graphics, this.battleTime);
                    } else {
                        Actor.drawDamage(this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.barImage, g.graphics, this.battleTime);
                    }
                } else if (this.turnCount < 0) {
                    // No dodge, or a dodge before frame 8: a healing amount uses gaugeImage and
                    // damage uses borderImage.
                    Actor.drawDamage(- this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.gaugeImage, g.graphics, this.battleTime);
                } else {
                    Actor.drawDamage(this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.borderImage, g.graphics, this.battleTime);
                }
                // Counts frames of this feedback; the dodge branch reads it, and drawDamage and
                // drawStars receive it each call.
                ++this.battleTime;
                break;
            }
            case 9: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                this.drawWeaponEffect(g);
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                // Same drawing as courage 4 without the missed check, so under courage 9 a miss
                // still shows turnCount as a number.
                if (this.dodged && this.battleTime >= 8) {
                    if (this.turnCount < 0) {
                        Actor.drawDamage(- this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.overlayImage, g.graphics, this.battleTime);
                    } else {
                        Actor.drawDamage(this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.barImage, g.graphics, this.battleTime);
                    }
                } else if (this.turnCount < 0) {
                    Actor.drawDamage(- this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.gaugeImage, g.graphics, this.battleTime);
                } else {
                    Actor.drawDamage(this.turnCount, Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1], g.battle.borderImage, g.graphics, this.battleTime);
                }
                ++this.battleTime;
            }
        }
    }

    /**
     * Draws one BattleScreen overlay at the current origin and advances it once; learn calls it
     * while translated to the spawn point. The overlay is picked from
     * Actor.defaultItem.skillIndex, and a skill index with no case draws and advances nothing.
     */
    private void drawWeaponEffect(Fonts g) {
        switch (this.courage) {
            case 4: {
                // The skill table is used only when the acting BattleScreen.currentActor has
                // courage 3; for courage 2 a fixed overlay is drawn instead, and any other courage
                // draws nothing.
                if (BattleScreen.currentActor.courage == 3) {
                    // Most groups join an index with that index plus 22 and plus 44, so 0, 22 and
                    // 44 all draw overlay 0 and 7, 29 and 51 draw overlay 7. A few groups join
                    // other indices, such as 2, 10, 12 and 14 on overlay 2. Indices such as 46, 50
                    // and 52 have no case here.
                    switch (Actor.defaultItem.skillIndex) {
                        case 0: 
                        case 22: 
                        case 44: {
                            // Every overlay draw is paired with advance on the same overlay,
                            // stepping it once per call.
                            BattleScreen.overlays[0].draw(g.graphics);
                            BattleScreen.overlays[0].advance();
                            break;
                        }
                        case 1: 
                        case 23: 
                        case 45: {
                            BattleScreen.overlays[1].draw(g.graphics);
                            BattleScreen.overlays[1].advance();
                            break;
                        }
                        case 2: 
                        case 10: 
                        case 12: 
                        case 14: 
                        case 24: 
                        case 32: 
                        case 34: 
                        case 36: {
                            BattleScreen.overlays[2].draw(g.graphics);
                            BattleScreen.overlays[2].advance();
                            break;
                        }
                        case 3: 
                        case 25: 
                        case 47: {
                            BattleScreen.overlays[3].draw(g.graphics);
                            BattleScreen.overlays[3].advance();
                            break;
                        }
                        case 4: 
                        case 26: 
                        case 48: {
                            BattleScreen.overlays[4].draw(g.graphics);
                            BattleScreen.overlays[4].advance();
                            break;
                        }
                        case 5: 
                        case 27: 
                        case 49: {
                            BattleScreen.overlays[5].draw(g.graphics);
                            BattleScreen.overlays[5].advance();
                            break;
                        }
                        case 6: 
                        case 8: 
                        case 28: 
                        case 30: {
                            BattleScreen.overlays[6].draw(g.graphics);
                            BattleScreen.overlays[6].advance();
                            break;
                        }
                        case 7: 
                        case 29: 
                        case 51: {
                            BattleScreen.overlays[7].draw(g.graphics);
                            BattleScreen.overlays[7].advance();
                            break;
                        }
                        case 9: 
                        case 31: 
                        case 53: {
                            BattleScreen.overlays[8].draw(g.graphics);
                            BattleScreen.overlays[8].advance();
                            break;
                        }
                        case 11: 
                        case 33: 
                        case 55: {
                            BattleScreen.overlays[9].draw(g.graphics);
                            BattleScreen.overlays[9].advance();
                            break;
                        }
                        case 13: 
                        case 35: 
                        case 57: {
                            BattleScreen.overlays[10].draw(g.graphics);
                            BattleScreen.overlays[10].advance();
                            break;
                        }
                        case 15: 
                        case 37: 
                        case 59: {
                            BattleScreen.overlays[11].draw(g.graphics);
                            BattleScreen.overlays[11].advance();
                            break;
                        }
                        case 16: 
                        case 20: 
                        case 38: 
                        case 42: 
                        case 60: 
                        case 64: {
                            BattleScreen.overlays[12].draw(g.graphics);
                            BattleScreen.overlays[12].advance();
                            break;
                        }
                        case 17: 
                        case 39: 
                        case 61: {
                            BattleScreen.overlays[13].draw(g.graphics);
                            BattleScreen.overlays[13].advance();
                            break;
                        }
                        case 18: 
                        case 21: 
                        case 40: 
                        case 43: 
                        case 62: 
                        case 65: {
                            BattleScreen.overlays[14].draw(g.graphics);
                            BattleScreen.overlays[14].advance();
                            break;
                        }
                        case 19: 
                        case 41: 
                        case 63: {
                            BattleScreen.overlays[15].draw(g.graphics);
                            BattleScreen.overlays[15].advance();
                        }
                    }
                    // Ends courage 4 after the skill table whether or not an index matched, so the
                    // overlay 18 step below runs only when currentActor's courage is not 3.
                    break;
                }
                if (BattleScreen.currentActor.courage != 2) break;
                // setFrame(0) runs before each draw here, unlike the skill overlays above, which
                // only advance.
                BattleScreen.overlays[18].setFrame(0);
                BattleScreen.overlays[18].draw(g.graphics);
                BattleScreen.overlays[18].advance();
                break;
            }
            case 9: {
                // Courage 9 skips the currentActor check. Indices it shares with courage 4 draw
                // the same overlays; it also maps 50 and 52 to overlay 6, which courage 4 leaves
                // unmapped, and omits most indices below 44.
                switch (Actor.defaultItem.skillIndex) {
                    case 44: {
                        BattleScreen.overlays[0].draw(g.graphics);
                        BattleScreen.overlays[0].advance();
                        break;
                    }
                    case 45: {
                        BattleScreen.overlays[1].draw(g.graphics);
                        BattleScreen.overlays[1].advance();
                        break;
                    }
                    case 8: 
                    case 30: 
                    case 50: 
                    case 52: {
                        BattleScreen.overlays[6].draw(g.graphics);
                        BattleScreen.overlays[6].advance();
                        break;
                    }
                    case 47: {
                        BattleScreen.overlays[3].draw(g.graphics);
                        BattleScreen.overlays[3].advance();
                        break;
                    }
                    case 48: {
                        BattleScreen.overlays[4].draw(g.graphics);
                        BattleScreen.overlays[4].advance();
                        break;
                    }
                    case 49: {
                        BattleScreen.overlays[5].draw(g.graphics);
                        BattleScreen.overlays[5].advance();
                        break;
                    }
                    case 51: {
                        BattleScreen.overlays[7].draw(g.graphics);
                        BattleScreen.overlays[7].advance();
                        break;
                    }
                    case 53: {
                        BattleScreen.overlays[8].draw(g.graphics);
                        BattleScreen.overlays[8].advance();
                        break;
                    }
                    case 55: {
                        BattleScreen.overlays[9].draw(g.graphics);
                        BattleScreen.overlays[9].advance();
                        break;
                    }
                    case 57: {
                        BattleScreen.overlays[10].draw(g.graphics);
                        BattleScreen.overlays[10].advance();
                        break;
                    }
                    case 59: {
                        BattleScreen.overlays[11].draw(g.graphics);
                        BattleScreen.overlays[11].advance();
                        break;
                    }
                    case 60: 
                    case 64: {
                        BattleScreen.overlays[12].draw(g.graphics);
                        BattleScreen.overlays[12].advance();
                        break;
                    }
                    case 61: {
                        BattleScreen.overlays[13].draw(g.graphics);
                        BattleScreen.overlays[13].advance();
                        break;
                    }
                    case 62: 
                    case 65: {
                        BattleScreen.overlays[14].draw(g.graphics);
                        BattleScreen.overlays[14].advance();
                        break;
                    }
                    case 63: {
                        BattleScreen.overlays[15].draw(g.graphics);
                        BattleScreen.overlays[15].advance();
                    }
                }
                break;
            }
        }
    }

    public final void useItem(Fonts g) {
    }

    /**
     * Draws this monster's shadow and effect for one frame. It picks a path end from layoutMode
     * and the active unit's elementType, moves the shadow stepCounter eighths of the way toward
     * it, stores the shadow's y in target, draws BattleScreen.effects at a point chosen by courage
     * and advances that effect once.
     */
    public final void equip(Fonts g) {
        // pathType counts element slots from the far end: in layoutMode 3, elementType 0, 1 and 2
        // give 2, 1 and 0, and in layoutMode 2, elementType 0 and 1 give 1 and 0. Any other layout
        // or element leaves 0. It indexes pathTable[layoutMode - 1], so layoutMode must be at
        // least 1 wherever that row is read.
        int pathType = 0;
        if (GameScreen.layoutMode == 2) {
            switch (GameScreen.units[BattleScreen.activeSlot].elementType) {
                case 0: {
                    pathType = 1;
                    break;
                }
                case 1: {
                    pathType = 0;
                    break;
                }
                default: {
                    break;
                }
            }
        } else if (GameScreen.layoutMode == 3) {
            switch (GameScreen.units[BattleScreen.activeSlot].elementType) {
                case 0: {
                    pathType = 2;
                    break;
                }
                case 1: {
                    pathType = 1;
                    break;
                }
                case 2: {
                    pathType = 0;
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            pathType = 0;
        }
        // Opens the clip to the whole 176 by 220 screen so the shadow is not cut by a clip set in
        // an earlier translated draw, such as learn's spawn-centred window.
        g.graphics.setClip(0, 0, 176, 220);
        switch (this.courage) {
            case 4: {
                // The shadow's corner sits 25 px left of and 8 px above the spawn point; courage 4
                // and 9 shift it a further 5 px left.
                g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 5 - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                break;
            }
            case 2: {
                // Monsters whose selectedBlock monsterIndex is in this list keep their shadow at
                // the spawn point; any other slides toward the path end. The same list appears
                // again for courage 7 and 10, in the target step and in the effect step, so a
                // change must be made in every copy.
                switch (BattleScreen.selectedBlock.monsterIndex) {
                    case 4: 
                    case 11: 
                    case 18: 
                    case 25: 
                    case 30: 
                    case 31: 
                    case 32: 
                    case 33: 
                    case 35: 
                    case 36: 
                    case 37: 
                    case 38: 
                    case 41: 
                    case 42: 
                    case 44: 
                    case 49: 
                    case 50: 
                    case 51: {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    default: {
                        // Moves stepCounter eighths of the way from the spawn point toward x = 128
                        // - pathX and y = pathY. Example: spawn (40, 80), path point (20, 100) and
                        // stepCounter 4 give offsetX (128 - 40 - 20) * 4 / 8 = 34 and offsetY 20 *
                        // 4 / 8 = 10, so the shadow corner lands at (49, 82). Multiplying before
                        // dividing keeps small distances from rounding to 0.
                        this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0]) * BattleScreen.stepCounter / 8;
                        this.offsetY = (Actor.pathTable[GameScreen.layoutMode - 1][pathType][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    }
                }
                break;
            }
            case 7: {
                // With attackMode 1 the path end is always pathTable[2][1], whatever the layout; a
                // delay of 0 keeps the shadow at the spawn point instead.
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 1) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[2][1][0]) * BattleScreen.stepCounter / 8;
                    this.offsetY = (Actor.pathTable[2][1][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                    g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    break;
                }
                // attackMode 2 uses the layout's own path end chosen by pathType, again with a
                // delay of 0 meaning no movement.
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 2) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0]) * BattleScreen.stepCounter / 8;
                    this.offsetY = (Actor.pathTable[GameScreen.layoutMode - 1][pathType][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                    g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    break;
                }
                // With no item or any other attackMode, courage 7 falls back to the monsterIndex
                // list, as courage 2 does.
                switch (BattleScreen.selectedBlock.monsterIndex) {
                    case 4: 
                    case 11: 
                    case 18: 
                    case 25: 
                    case 30: 
                    case 31: 
                    case 32: 
                    case 33: 
                    case 35: 
                    case 36: 
                    case 37: 
                    case 38: 
                    case 41: 
                    case 42: 
                    case 44: 
                    case 49: 
                    case 50: 
                    case 51: {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    default: {
                        this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0]) * BattleScreen.stepCounter / 8;
                        this.offsetY = (Actor.pathTable[GameScreen.layoutMode - 1][pathType][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    }
                }
                break;
            }
            // Courage 3 repeats the two attackMode branches but has no monsterIndex fallback: with
            // a null defaultItem or an attackMode other than 1 or 2 it draws no shadow at all.
            case 3: {
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 1) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[2][1][0]) * BattleScreen.stepCounter / 8;
                    this.offsetY = (Actor.pathTable[2][1][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                    g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    break;
                }
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 2) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0]) * BattleScreen.stepCounter / 8;
                    this.offsetY = (Actor.pathTable[GameScreen.layoutMode - 1][pathType][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                    g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                }
                break;
            }
            case 10: {
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 1) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[2][1][0]) * BattleScreen.stepCounter / 8;
                    this.offsetY = (Actor.pathTable[2][1][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                    g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    break;
                }
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 2) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0]) * BattleScreen.stepCounter / 8;
                    this.offsetY = (Actor.pathTable[GameScreen.layoutMode - 1][pathType][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                    g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    break;
                }
                switch (BattleScreen.selectedBlock.monsterIndex) {
                    case 4: 
                    case 11: 
                    case 18: 
                    case 25: 
                    case 30: 
                    case 31: 
                    case 32: 
                    case 33: 
                    case 35: 
                    case 36: 
                    case 37: 
                    case 38: 
                    case 41: 
                    case 42: 
                    case 44: 
                    case 49: 
                    case 50: 
                    case 51: {
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                        break;
                    }
                    default: {
                        this.offsetX = (128 - Actor.spawnTable[this.moveType][0] - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0]) * BattleScreen.stepCounter / 8;
                        this.offsetY = (Actor.pathTable[GameScreen.layoutMode - 1][pathType][1] - Actor.spawnTable[this.moveType][1]) * BattleScreen.stepCounter / 8;
                        g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] + this.offsetX - 25, Actor.spawnTable[this.moveType][1] + this.offsetY - 8, 0);
                    }
                }
                break;
            }
            case 5: {
                g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                // Courage 5, the value load sets, draws at the spawn point and zeroes both
                // offsets, so the target below is exactly the spawn y.
                this.offsetX = 0;
                this.offsetY = 0;
                break;
            }
            case 9: {
                g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 5 - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
                break;
            }
            // Courage values without a case draw the shadow at the spawn point and leave the
            // offsets as they were.
            default: {
                g.graphics.drawImage(g.battle.shadowImage, Actor.spawnTable[this.moveType][0] - 25, Actor.spawnTable[this.moveType][1] - 8, 0);
            }
        }
        // target becomes the shadow's y, spawn y plus offsetY. In branches that did not write
        // offsetY this uses the value left by an earlier call.
        this.target = (short)(Actor.spawnTable[this.moveType][1] + this.offsetY);
        switch (this.courage) {
            case 2: {
                switch (BattleScreen.selectedBlock.monsterIndex) {
                    case 4: 
                    case 11: 
                    case 18: 
                    case 25: 
                    case 30: 
                    case 31: 
                    case 32: 
                    case 33: 
                    case 35: 
                    case 36: 
                    case 37: 
                    case 38: 
                    case 41: 
                    case 42: 
                    case 44: 
                    case 49: 
                    case 50: 
                    case 51: {
                        break;
                    }
                    default: {
                        // A moving courage 2 monster copies target from the active unit instead of
                        // using its own shadow y.
                        this.target = GameScreen.units[BattleScreen.activeSlot].target;
                    }
                }
                break;
            }
            case 3: {
                // Courage 3 copies the active unit's target only when the item's delay is exactly
                // 1; other delays keep the shadow y.
                if (Actor.defaultItem.delay != 1) break;
                this.target = GameScreen.units[BattleScreen.activeSlot].target;
            }
        }
        switch (this.courage) {
            case 4: {
                // Each effect branch translates the origin to a draw point, clips a 176 by 220
                // window centred on it, draws the effect and translates back by the same amount.
                // Courage 4, 5, 6, 8, 9, 11, 12 and 13 always use the spawn point.
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                // With exactly one effect every monster draws effects[0]; otherwise effects must
                // have an entry at every moveType in use.
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 5: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 11: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 8: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 6: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 9: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 12: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 13: {
                g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                g.graphics.setClip(-88, -110, 176, 220);
                if (BattleScreen.effects.length != 1) {
                    BattleScreen.effects[this.moveType].draw(g.graphics);
                } else {
                    BattleScreen.effects[0].draw(g.graphics);
                }
                g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                break;
            }
            case 3: {
                // Courage 3 draws at the spawn point when the item's delay is 0; otherwise the
                // effect goes straight to a path end rather than following the shadow. No branch
                // draws when neither attackMode applies.
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 1) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    // 176 - pathX - 48 equals 128 - pathX, the same end-point x formula the shadow
                    // uses, so the effect sits where a fully moved shadow would be. With
                    // attackMode 1 the point comes from pathTable[0][0].
                    g.graphics.translate(176 - Actor.pathTable[0][0][0] - 48, Actor.pathTable[0][0][1]);
                    g.graphics.setClip(-88, -110, 176, 220);
                    if (BattleScreen.effects.length != 1) {
                        BattleScreen.effects[this.moveType].draw(g.graphics);
                    } else {
                        BattleScreen.effects[0].draw(g.graphics);
                    }
                    // Adds back exactly what the translate above moved, so the origin returns to
                    // where it was before this branch.
                    g.graphics.translate(-176 + Actor.pathTable[0][0][0] + 48, -Actor.pathTable[0][0][1]);
                    break;
                }
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 2) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    // With attackMode 2 the end point is the layout's own pathTable entry; for
                    // example pathX 20 and pathY 100 put the effect origin at (108, 100).
                    g.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] - 48, Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                    g.graphics.setClip(-88, -110, 176, 220);
                    if (BattleScreen.effects.length != 1) {
                        BattleScreen.effects[this.moveType].draw(g.graphics);
                    } else {
                        BattleScreen.effects[0].draw(g.graphics);
                    }
                    g.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] + 48, -Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                }
                break;
            }
            case 2: {
                // Courage 2 keeps the effect at the spawn point for the listed monsters and places
                // it at the path end for all others.
                switch (BattleScreen.selectedBlock.monsterIndex) {
                    case 4: 
                    case 11: 
                    case 18: 
                    case 25: 
                    case 30: 
                    case 31: 
                    case 32: 
                    case 33: 
                    case 35: 
                    case 36: 
                    case 37: 
                    case 38: 
                    case 41: 
                    case 42: 
                    case 44: 
                    case 49: 
                    case 50: 
                    case 51: {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    default: {
                        g.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] - 48, Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] + 48, -Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                    }
                }
                break;
            }
            case 7: {
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 1) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    // Courage 7 draws at the spawn point plus the offsets just computed, so its
                    // effect moves with the shadow step by step rather than appearing at the end.
                    g.graphics.translate(Actor.spawnTable[this.moveType][0] + this.offsetX, Actor.spawnTable[this.moveType][1] + this.offsetY);
                    g.graphics.setClip(-88, -110, 176, 220);
                    if (BattleScreen.effects.length != 1) {
                        BattleScreen.effects[this.moveType].draw(g.graphics);
                    } else {
                        BattleScreen.effects[0].draw(g.graphics);
                    }
                    g.graphics.translate(-Actor.spawnTable[this.moveType][0] - this.offsetX, -Actor.spawnTable[this.moveType][1] - this.offsetY);
                    break;
                }
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 2) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    g.graphics.translate(Actor.spawnTable[this.moveType][0] + this.offsetX, Actor.spawnTable[this.moveType][1] + this.offsetY);
                    g.graphics.setClip(-88, -110, 176, 220);
                    if (BattleScreen.effects.length != 1) {
                        BattleScreen.effects[this.moveType].draw(g.graphics);
                    } else {
                        BattleScreen.effects[0].draw(g.graphics);
                    }
                    g.graphics.translate(-Actor.spawnTable[this.moveType][0] - this.offsetX, -Actor.spawnTable[this.moveType][1] - this.offsetY);
                    break;
                }
                // Listed monsters draw at the spawn point; others use the offsets that the
                // matching fallback in the shadow step just wrote.
                switch (BattleScreen.selectedBlock.monsterIndex) {
                    case 4: 
                    case 11: 
                    case 18: 
                    case 25: 
                    case 30: 
                    case 31: 
                    case 32: 
                    case 33: 
                    case 35: 
                    case 36: 
                    case 37: 
                    case 38: 
                    case 41: 
                    case 42: 
                    case 44: 
                    case 49: 
                    case 50: 
                    case 51: {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    default: {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0] + this.offsetX, Actor.spawnTable[this.moveType][1] + this.offsetY);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0] - this.offsetX, -Actor.spawnTable[this.moveType][1] - this.offsetY);
                    }
                }
                break;
            }
            case 10: {
                // Courage 10 places its effect as courage 3 does, at a path end, but adds the
                // monsterIndex fallback that courage 3 lacks.
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 1) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    g.graphics.translate(176 - Actor.pathTable[0][0][0] - 48, Actor.pathTable[0][0][1]);
                    g.graphics.setClip(-88, -110, 176, 220);
                    if (BattleScreen.effects.length != 1) {
                        BattleScreen.effects[this.moveType].draw(g.graphics);
                    } else {
                        BattleScreen.effects[0].draw(g.graphics);
                    }
                    g.graphics.translate(-176 + Actor.pathTable[0][0][0] + 48, -Actor.pathTable[0][0][1]);
                    break;
                }
                if (Actor.defaultItem != null && GameScreen.game.battle.attackMode == 2) {
                    if (Actor.defaultItem.delay == 0) {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    g.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] - 48, Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                    g.graphics.setClip(-88, -110, 176, 220);
                    if (BattleScreen.effects.length != 1) {
                        BattleScreen.effects[this.moveType].draw(g.graphics);
                    } else {
                        BattleScreen.effects[0].draw(g.graphics);
                    }
                    g.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] + 48, -Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                    break;
                }
                switch (BattleScreen.selectedBlock.monsterIndex) {
                    case 4: 
                    case 11: 
                    case 18: 
                    case 25: 
                    case 30: 
                    case 31: 
                    case 32: 
                    case 33: 
                    case 35: 
                    case 36: 
                    case 37: 
                    case 38: 
                    case 41: 
                    case 42: 
                    case 44: 
                    case 49: 
                    case 50: 
                    case 51: {
                        g.graphics.translate(Actor.spawnTable[this.moveType][0], Actor.spawnTable[this.moveType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-Actor.spawnTable[this.moveType][0], -Actor.spawnTable[this.moveType][1]);
                        break;
                    }
                    default: {
                        g.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] - 48, Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                        g.graphics.setClip(-88, -110, 176, 220);
                        if (BattleScreen.effects.length != 1) {
                            BattleScreen.effects[this.moveType].draw(g.graphics);
                        } else {
                            BattleScreen.effects[0].draw(g.graphics);
                        }
                        g.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][pathType][0] + 48, -Actor.pathTable[GameScreen.layoutMode - 1][pathType][1]);
                    }
                }
                break;
            }
        }
        // Runs once per call whatever courage is, including branches that drew nothing, so the
        // effect is advanced even when it was not drawn.
        if (BattleScreen.effects.length != 1) {
            BattleScreen.effects[this.moveType].advance();
        } else {
            BattleScreen.effects[0].advance();
        }
    }

    public final void unequip(Fonts fonts) {
    }

    /**
     * Zeroes stance, then sets luckBonus 1 on the target so a Monster target's defend uses the
     * stat formula, in which this monster is the enemy whose defense and speed raise the damage.
     */
    public final void attack(Actor target) {
        this.stance = 0;
        target.luckBonus = 1;
        target.defend(this);
    }

    public final void reset() {
    }

    /**
     * Loads record type from /monster.bin into this monster's fields, then adds its experience and
     * money to the static totals. Errors in the reading block are ignored; errors while parsing
     * are printed, and the remaining fields keep their old values.
     */
    public final void load(byte type) {
        this.rank = 4;
        DataInputStream stream = new DataInputStream(SplashCanvas.openResource(this.getClass(), "/monster.bin"));
        try {
            // Skips the 2-byte header, so record type starts at byte 2 + 42 * type; type 3 reads
            // bytes 128 to 169, and type 0 skips no records.
            stream.readShort();
            // each monster record is 42 bytes
            stream.readFully(new byte[type * 42]);
            // The record is copied into statsData so the file stream can be closed before parsing.
            this.statsData = new byte[42];
            stream.readFully(this.statsData);
            stream.close();
        }
        catch (Exception ignored) {}
        DataInputStream statsStream = new DataInputStream(new ByteArrayInputStream(this.statsData));
        try {
            this.monsterIndex = type;
            // Courage 5 makes equip draw the shadow and effect at the spawn point with no offset.
            this.courage = 5;
            // The reads below use up exactly one 42-byte record: 15 shorts (30 bytes) and 12 single
            // bytes. Reordering, adding or dropping a read shifts every later field. A longer
            // record also needs the record size above changed.
            this.wisdom = statsStream.readShort();
            // Byte 2 names the sprite file; attack and defense follow at bytes 3 and 4, each read
            // as a signed byte, so a stored value above 127 reads as negative.
            this.spriteName = statsStream.readByte();
            this.attack = statsStream.readByte();
            this.defense = statsStream.readByte();
            // Current and maximum are set to the same record value, so every loaded monster starts
            // at full hp and mp.
            this.hp = this.maxHp = statsStream.readShort();
            this.mp = this.maxMp = statsStream.readShort();
            // hp and mp take offsets 5 and 7; the six stat shorts from speed to dexterity take
            // offsets 9 to 20, two bytes each.
            this.speed = statsStream.readShort();
            this.agility = statsStream.readShort();
            this.strength = statsStream.readShort();
            this.intellect = statsStream.readShort();
            this.vitality = statsStream.readShort();
            this.dexterity = statsStream.readShort();
            this.baseExp = statsStream.readShort();
            this.moneyReward = statsStream.readShort();
            // Two skills, built from record bytes 25 and 27; each is followed by its weakness
            // byte.
            this.items = new Skill[2];
            this.items[0] = new Skill(statsStream.readByte());
            this.weakness1 = statsStream.readByte();
            this.items[1] = new Skill(statsStream.readByte());
            this.weakness2 = statsStream.readByte();
            this.dropItem1 = statsStream.readShort();
            // Chance and grade are read as signed bytes, so a stored 200 reads as -56.
            this.dropChance1 = statsStream.readByte();
            this.dropGrade1 = statsStream.readByte();
            this.dropItem2 = statsStream.readShort();
            this.dropChance2 = statsStream.readByte();
            this.dropGrade2 = statsStream.readByte();
            this.grade = statsStream.readShort();
            this.magicDefense = statsStream.readShort();
            this.imageName = statsStream.readByte();
            this.actionPoints = 0;
            // Highest defense among units that are alive and can act, starting from 0: with no
            // such unit it stays 0, so expGain is baseExp plus twice this monster's defense.
            byte maxDefense = 0;
            for (int i = 0; i < GameScreen.unitCount; ++i) {
                // units[0] to units[unitCount - 1] are checked; a dead or unable unit is skipped
                // even if its defense is the highest.
                if (!GameScreen.units[i].alive || !GameScreen.units[i].canAct || maxDefense >= GameScreen.units[i].defense) continue;
                maxDefense = GameScreen.units[i].defense;
            }
            // Example: baseExp 10, defense 5, maxDefense 8 gives 10 + 2 * (5 - 8) = 4. With
            // defense 3 and maxDefense 9 the sum is -2, which the next step raises to 1.
            short expGain = (short)(this.baseExp + 2 * (this.defense - maxDefense));
            // Clamped so every loaded monster adds at least 1 to rewardExp.
            if (expGain <= 0) {
                expGain = 1;
            }
            // rewardExp and rewardMoney are static and grow with every load() call across all
            // Monster instances; nothing in this class resets them. The += on a short narrows the
            // int sum back to short, so a total past 32767 wraps negative. Flag 2 doubles the
            // exp gain: 4 adds 8.
            if (GameCanvas2.unlockedFlags[2]) {
                Monster.rewardExp += expGain << 1;
            } else {
                Monster.rewardExp += expGain;
            }
            // Flag 1 quadruples the money: a moneyReward of 25 adds 100.
            if (GameCanvas2.unlockedFlags[1]) {
                Monster.rewardMoney += this.moneyReward << 2;
            } else {
                Monster.rewardMoney += this.moneyReward;
            }
        }
        catch (Exception ex) {
            // A parse failure is printed and stops the reads there; fields not yet reached keep
            // their previous values and no reward is added.
            ex.printStackTrace();
        }
        // Drops the record buffer so it is not kept between loads; each call allocates a new one.
        this.statsData = null;
    }

    /**
     * Zeroes stance, runs Actor.defaultItem.calcDamage with this monster and the enemy, then sets
     * luckBonus 2 on the enemy and calls its defend. calcDamage must come first, because a
     * Monster's defend reads Actor.defaultItem.damage in its luckBonus 2 case.
     */
    public final void counterAttack(Actor enemy) {
        this.stance = 0;
        Actor.defaultItem.calcDamage(this, enemy);
        enemy.luckBonus = 2;
        enemy.defend(this);
    }

    public final void tick() {
    }

    public final void onEnd() {
    }

    public final void onStart() {
    }

    public final void onHit() {
    }

    public final void onRest() {
    }

    public final void onDeath() {
    }
}
