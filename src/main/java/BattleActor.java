/**
 * Represents one battle participant as an Actor subclass: it builds its stats, settles hits and
 * heals, and draws its action animations, floating numbers and status panel each frame.
 * attackTarget and castSpell set the target's direction and then call the target's counterAttack.
 * counterAttack changes hp and leaves the amount in frame, and dropItem later draws that amount as
 * scrolling digits, advancing turnCount. The tint field picks one of two hero slots and HUD
 * columns, and facing picks how useItem, dropItem and drawAttackEffects render the current phase.
 * Selection and animator state is shared through static GameScreen, GameScreen2 and
 * Actor.defaultItem fields, which must be set before these methods run.
 */
public class BattleActor extends Actor {

    /**
     * Horizontal offset of the travelling marker in useItem's facing 7 case, as a share of the gap
     * between the hero anchor and the enemy anchor. It is a field, not a local, so it keeps its
     * last value between frames and between facings.
     */
    private int shakeX;
    /**
     * Vertical partner of shakeX, worked out in the same facing 7 branches. After every switch in
     * useItem it is also subtracted into layer, so facings that never set it reuse whatever value
     * the last facing 7 frame left.
     */
    private int shakeY;
    /**
     * Left edge of the tint 0 HUD column; the tint 1 column starts at panelX * 2 + 57. drawHud
     * sets it to 17 on every call, so changes made elsewhere do not survive into the next panel
     * draw.
     */
    int panelX;
    /**
     * Vertical shift added to every y coordinate in drawHud; drawHud sets it to 0 on each call, so
     * the panels always sit at their base rows.
     */
    int panelOffsetY;

    /**
     * Rebuilds the actor's battle loadout and totals: it calls rest(), makes a new six-entry skill
     * list, sets pose from accessoryType, and then adds stat bonuses from up to four
     * SplashCanvas.units entries before refilling hp and mp. The bonuses are added to whatever the
     * stat fields already hold and nothing zeroes them first, so every call stacks one more copy
     * of each bonus.
     */
    public void recover() {
        // rest() comes before the items and stats are built, so any level or spriteId it sets is
        // already in place when recover finishes.
        rest();
        // A fresh array replaces the old one, so any Skill objects held in the previous items
        // array are no longer reachable through this actor.
        items = new Skill[6];
        items[0] = new Skill(lightResist);
        items[1] = new Skill(paralysisResist);
        items[2] = new Skill(confuseResist);
        items[3] = new Skill(blindResist);
        items[4] = new Skill(petrifyResist);
        // The last slot is built from weaponType rather than a resist value. Slots 0 to 4 follow
        // the resist fields in the order light, paralysis, confuse, blind, petrify.
        items[5] = new Skill(weaponType);
        // pose is reset here from accessoryType; onTurnStart later moves it to 2 to 6 as the
        // agility counter meets its thresholds.
        pose = accessoryType;
        // critRate is used as an index into SplashCanvas.units, and a negative value skips the
        // bonus. The fields map across as maxHp to maxHp, maxMp to maxMp, strength to attack,
        // agility to defense, intellect to magic, vitality to magicDefense, luck to speed and
        // hpCurrent to accuracy. Any non-negative index must be inside the units array, or the
        // lookup throws.
        if (critRate >= 0) {
            maxHp += SplashCanvas.units[critRate].maxHp;
            maxMp += SplashCanvas.units[critRate].maxMp;
            attack += SplashCanvas.units[critRate].strength;
            defense += SplashCanvas.units[critRate].agility;
            magic += SplashCanvas.units[critRate].intellect;
            magicDefense += SplashCanvas.units[critRate].vitality;
            speed += SplashCanvas.units[critRate].luck;
            accuracy += SplashCanvas.units[critRate].hpCurrent;
        }
        // stamina is a second index into SplashCanvas.units, with the same field mapping and the
        // same rule that a negative value skips it. If units[critRate].maxHp is 20 and
        // units[stamina].maxHp is 15, and the other two indexes are negative, maxHp rises by 35.
        if (stamina >= 0) {
            maxHp += SplashCanvas.units[stamina].maxHp;
            maxMp += SplashCanvas.units[stamina].maxMp;
            attack += SplashCanvas.units[stamina].strength;
            defense += SplashCanvas.units[stamina].agility;
            magic += SplashCanvas.units[stamina].intellect;
            magicDefense += SplashCanvas.units[stamina].vitality;
            speed += SplashCanvas.units[stamina].luck;
            accuracy += SplashCanvas.units[stamina].hpCurrent;
        }
        // dexterity is the third optional index into SplashCanvas.units. The four blocks are
        // independent, so two indexes holding the same value add that entry's bonus twice.
        if (dexterity >= 0) {
            maxHp += SplashCanvas.units[dexterity].maxHp;
            maxMp += SplashCanvas.units[dexterity].maxMp;
            attack += SplashCanvas.units[dexterity].strength;
            defense += SplashCanvas.units[dexterity].agility;
            magic += SplashCanvas.units[dexterity].intellect;
            magicDefense += SplashCanvas.units[dexterity].vitality;
            speed += SplashCanvas.units[dexterity].luck;
            accuracy += SplashCanvas.units[dexterity].hpCurrent;
        }
        // constitution is the fourth and last optional index; after this block every bonus has
        // been applied to the max values.
        if (constitution >= 0) {
            maxHp += SplashCanvas.units[constitution].maxHp;
            maxMp += SplashCanvas.units[constitution].maxMp;
            attack += SplashCanvas.units[constitution].strength;
            defense += SplashCanvas.units[constitution].agility;
            magic += SplashCanvas.units[constitution].intellect;
            magicDefense += SplashCanvas.units[constitution].vitality;
            speed += SplashCanvas.units[constitution].luck;
            accuracy += SplashCanvas.units[constitution].hpCurrent;
        }
        // hp and mp are filled only after all four bonus blocks, so they match the final maxima
        // and not the values from before the bonuses.
        hp = maxHp;
        mp = maxMp;
    }

    /**
     * Applies an incoming action to this actor and records the amount in frame, which dropItem
     * draws later. direction picks the path: 2, set by castSpell, uses the precomputed
     * Actor.defaultItem.damage, and any other value, such as the 1 set by attackTarget, runs the
     * physical formula from the attacker's stats. hp never goes below 0 and the heal path never
     * raises it above maxHp.
     */
    public void counterAttack(Actor attacker) {
        // direction must be written by the caller before this runs; attackTarget and castSpell
        // both do so just before calling.
        if (direction == 2) {
            // Any attacker level other than 4 treats defaultItem.damage as a heal. Level 4 treats
            // it as harm.
            if (attacker.level != 4) {
                // The heal is capped at maxHp. With hp 50, maxHp 100 and damage 30, the sum 80 is
                // below 100, so hp becomes 80 and frame 30. With damage 70 the sum 120 is not
                // below 100, so the else branch runs instead.
                if (hp + defaultItem.damage < maxHp) {
                    hp = (short) (int) (hp + defaultItem.damage);
                    frame = (int) defaultItem.damage;
                } else {
                    // In the capped case frame holds the hp actually restored, not the item's full
                    // amount. With hp 50 and maxHp 100, frame becomes 50 and hp becomes 100.
                    frame = (short) (maxHp - hp);
                    hp = maxHp;
                }
            }
            else {
                // The floor of 1 is written back into the shared static defaultItem, so any later
                // reader of damage in this action also sees at least 1.
                if (defaultItem.damage < 1L) {
                    defaultItem.damage = 1L;
                }
                // Clearing both flags makes dropItem's facing 4 and 9 branches show this amount
                // with keyImage and not with the evade image or tileImage.
                lastEvade = false;
                lastHit = false;
                frame = (int) defaultItem.damage;
                // frame is subtracted as an int and the result is then clamped, so the displayed
                // frame can be larger than the hp that was actually left.
                hp -= frame;
                if (hp < 0) {
                    hp = 0;
                }
            }
        }
        else {
            // The base is 15 plus the attacker's agility and attack, minus this actor's defense,
            // then multiplied by GameCanvas.randomInt(9, 11) and divided by 10 in integer math.
            // With agility 5, attack 20 and defense 10 the base is 30: a roll of 10 gives 30, and
            // a roll of 9 gives 27.
            frame = (15 + attacker.agility + attacker.attack - defense) * GameCanvas.randomInt(9, 11) / 10;
            // A strong defense can push the base to zero or below, so the floor keeps every landed
            // physical hit at 1 or more before the multiplier and the evade check.
            if (frame < 1) {
                frame = 1;
            }
            // When rollHit succeeds the amount is scaled by 3/2 in two integer steps, multiply
            // first and then divide. A frame of 31 becomes 93 and then 46, rounded down.
            if (rollHit(attacker)) {
                frame *= 3;
                frame /= 2;
            }
            // The evade check runs after the multiplier and sets frame to 0, so an evade cancels
            // even a boosted hit.
            if (rollEvade(attacker, this)) {
                frame = 0;
            }
            // hp is clamped at 0 because frame can be larger than the remaining hp; nothing here
            // reacts when hp reaches 0.
            hp -= frame;
            if (hp < 0) {
                hp = 0;
            }
        }
    }

    /**
     * Starts a physical action. It resets animState, copies attack into weight, marks the target
     * with direction 1 and lets the target settle the hit, so the result lands in the target's hp
     * and frame and not in this actor's.
     */
    public void attackTarget(Actor target) {
        animState = 0;
        weight = attack;
        // direction must be set before the call below, because counterAttack chooses its formula
        // from it at entry.
        target.direction = 1;
        target.counterAttack(this);
    }

    /**
     * Starts a damage-item or spell action. The shared defaultItem works out its amount from both
     * actors, and the target then applies it through the direction 2 path of counterAttack.
     */
    public void castSpell(Actor target) {
        animState = 0;
        // calcDamage must run first: counterAttack reads defaultItem.damage directly, and without
        // this call it would use whatever amount the previous action left in the static item.
        defaultItem.calcDamage(this, target);
        // direction 2 sends counterAttack down the item path, where the attacker's level decides
        // heal or harm.
        target.direction = 2;
        target.counterAttack(this);
    }

    /**
     * Draws one frame of the selected action for the hero slot chosen by tint: 0 uses column
     * selectedHero - 1 of hitTable3 and 1 uses column selectedHero - 2. It draws a portraitImage
     * marker, sets layer, draws unitAnimators[1] at an anchor, and finishes the animator. The hero
     * anchor is (240 - hitTable3[row][col][0], hitTable3[row][col][1]) and the enemy anchor is
     * (hitTable[i][0] + 48, hitTable[i][1]). A tint of any other value draws nothing.
     */
    public void useItem(final GameCanvas canvas) {
        // The tint 0 block and the tint 1 block differ only in the hitTable3 column they read. Any
        // change to one has to be repeated in the other to keep the two hero slots consistent.
        if (tint == 0) {
            // The clip is reset to the whole 240 by 320 screen first, because the animator passes
            // below leave a translated 240 by 320 clip behind them and the marker draws need
            // screen coordinates.
            canvas.graphics.setClip(0, 0, 240, 320);
            // The first pass draws portraitImage 24 pixels left of and 8 pixels above the chosen
            // anchor. facing decides whether that anchor is an enemy slot or this hero's slot.
            switch (facing) {
                case 2: {
                    // With a single enemy, row selectedEnemy + 1 of hitTable is used; with more,
                    // row selectedEnemy. With selectedEnemy 0 and one enemy, hitTable[1] is read.
                    if (GameScreen.enemies.length == 1) {
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
                        break;
                    }
                    canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                    break;
                }
                case 3: {
                    // In facing 3 the evadeRate of party[1]'s selected item picks the side: 0
                    // marks the hero anchor, 1 marks an enemy anchor, and any other value draws no
                    // marker. A weapon-flagged defaultItem always uses hitTable[1] for the enemy
                    // side, while a non-weapon item follows the selected enemy.
                    if (Actor.defaultItem.isWeapon) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
                        break;
                    }
                    else {
                        // This is the same evadeRate split for a defaultItem without the weapon
                        // flag; here the evadeRate 1 case goes on to choose the enemy row from the
                        // enemy count.
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
                            break;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                        break;
                    }
                }
                case 4:
                case 9: {
                    // Facings 4 and 9 share the hero anchor shifted 5 pixels right, so the marker
                    // sits slightly inward from the default hero position.
                    canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
                    break;
                }
                // Facing 7 moves the marker from the hero anchor toward an enemy anchor in eighths
                // of phaseTimer, storing the offsets in shakeX and shakeY. At phaseTimer 0 it sits
                // on the hero anchor, and at 8 the offsets cancel and it lands exactly on the
                // enemy anchor. subMode 1 also reads evadeRate, and subMode 0 always travels.
                case 7: {
                    if (GameScreen2.game.stateManager.subMode == 1) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            if (GameScreen.enemies.length == 1) {
                                // This is a worked case with hitTable3 entry (40, 200) and
                                // hitTable[1] (20, 100). The hero anchor is (200, 200) and the
                                // enemy anchor is (68, 100). The full shakeX is 240 - 20 - 40 - 48
                                // = 132 and the full shakeY is 100. At phaseTimer 4 they are 66
                                // and 50, so the anchor is (134, 150), halfway along.
                                shakeX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
                                shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
                            }
                            else if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].isWeapon) {
                                shakeX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
                                shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
                            }
                            else {
                                shakeX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
                                shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
                            }
                            // The marker uses the hero anchor minus the offsets just computed.
                            // Subtracting brings it toward the enemy side, because the enemy side
                            // lies at smaller x on this mirrored layout.
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - shakeX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - shakeY - 8, 0);
                            break;
                        }
                        else {
                            // With subMode 1 and evadeRate 0, the marker stays on the hero anchor
                            // with no travel, and shakeX and shakeY keep their earlier values.
                            if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                                break;
                            }
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
                            break;
                        }
                    }
                    else {
                        // A subMode other than 0 or 1 draws no marker in facing 7 and leaves the
                        // offsets untouched.
                        if (GameScreen2.game.stateManager.subMode != 0) {
                            break;
                        }
                        // subMode 0 always travels toward an enemy without reading evadeRate: a
                        // single enemy uses hitTable[1], and several use the selected enemy's row.
                        if (GameScreen.enemies.length == 1) {
                            shakeX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
                            shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
                        }
                        else {
                            shakeX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
                            shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - shakeX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - shakeY - 8, 0);
                        break;
                    }
                }
                // In facing 10, subMode 0 marks the selected enemy with the same one-enemy row
                // shift as facing 2. subMode 1 splits on evadeRate, and other subModes draw
                // nothing.
                case 10: {
                    if (GameScreen2.game.stateManager.subMode == 0) {
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
                            break;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                        break;
                    }
                    else {
                        if (GameScreen2.game.stateManager.subMode != 1) {
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            if (GameScreen.enemies.length == 1) {
                                canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
                                break;
                            }
                            // In subMode 1 with evadeRate 1 and several enemies, a weapon-flagged
                            // defaultItem always marks hitTable[1] and not the selected enemy.
                            if (Actor.defaultItem.isWeapon) {
                                canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
                                break;
                            }
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                            break;
                        }
                        else {
                            // evadeRate 0 marks the hero anchor; any value other than 0 or 1 draws
                            // no marker.
                            if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                                break;
                            }
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
                            break;
                        }
                    }
                }
                // Every facing without its own case, for example 5, 6, 8, 11, 12, 14 and 15, puts
                // the marker on the hero anchor.
                default: {
                    canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
                    break;
                }
            }
            // layer starts at the hero anchor's y minus shakeY. Because shakeY is a field, facings
            // that never compute it still subtract the value the last facing 7 frame stored.
            this.layer = (short) (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - shakeY);
            // When the action points at an enemy, layer is overwritten with that enemy's layer, so
            // this actor takes the enemy's value and not its own anchor row. Facing 2 always does
            // this, and facing 3 only when evadeRate is 1.
            switch (facing) {
                case 2: {
                    // The enemies array is indexed by selectedEnemy directly with no one-enemy
                    // shift, unlike the hitTable lookups above, so selectedEnemy must be a valid
                    // index into enemies.
                    this.layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
                    break;
                }
                case 3: {
                    if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                        this.layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
                    }
                    break;
                }
            }
            // The last pass draws unitAnimators[1] at the same anchor choices as the marker pass.
            // Each case translates the origin to the anchor, clips, draws and translates back by
            // the exact opposite amount. If one undo were left out, every later draw in the frame
            // would be shifted.
            switch (facing) {
                case 2: {
                    if (GameScreen.enemies.length == 1) {
                        canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
                        // After the translate, a clip of (-120, -160, 240, 320) is a 240 by 320
                        // window centred on the anchor. The animator can then draw around its
                        // origin in all directions without the earlier screen-sized clip cutting
                        // it short.
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        // The reverse translate repeats the same row choice as the forward one, so
                        // the row chosen for a single enemy must match in both lines.
                        canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
                        break;
                    }
                    canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                    break;
                }
                case 3: {
                    // The weapon flag only changes the enemy row used when evadeRate is 1:
                    // weapon-flagged items always use hitTable[1], while others use the selected
                    // enemy with the one-enemy shift.
                    if (Actor.defaultItem.isWeapon) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
                        break;
                    }
                    else {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
                            break;
                        }
                        canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                        break;
                    }
                }
                // Facings 4, 5, 8, 9, 11, 12, 14 and 15 all draw the animator at the plain hero
                // anchor. Unlike the marker pass, facings 4 and 9 get no 5 pixel shift here.
                case 4: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                case 5: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                case 6: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    // Facing 6 calls play(4) on the animator before drawing, on every frame the
                    // case runs; no other case here starts a sequence before drawing.
                    GameScreen.unitAnimators[1].play(4);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                case 7: {
                    if (GameScreen2.game.stateManager.subMode == 0) {
                        // The animator is offset by the same shakeX and shakeY the marker pass set
                        // in this frame, so the animation travels with the marker. The undo adds
                        // the offsets back so the origin returns to where it was.
                        canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - shakeX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - shakeY);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - shakeX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] + shakeY);
                        break;
                    }
                    // In subMode 1 only evadeRate 1 travels; evadeRate 0 draws at the plain hero
                    // anchor and other values draw nothing.
                    if (GameScreen2.game.stateManager.subMode == 1) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - shakeX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - shakeY);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - shakeX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] + shakeY);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                            break;
                        }
                        canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                        break;
                    }
                    // A facing 7 frame with a subMode other than 0 or 1 draws no animator, and
                    // finish() still runs below.
                    break;
                }
                case 8: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                case 9: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                // Facing 10 repeats the marker pass's target choice, so the animator and the
                // marker always end up on the same anchor.
                case 10: {
                    if (GameScreen2.game.stateManager.subMode == 0) {
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
                            break;
                        }
                        canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                        break;
                    }
                    else {
                        if (GameScreen2.game.stateManager.subMode != 1) {
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            if (GameScreen.enemies.length == 1) {
                                canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
                                canvas.graphics.setClip(-120, -160, 240, 320);
                                GameScreen.unitAnimators[1].draw(canvas.graphics);
                                canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
                                break;
                            }
                            if (Actor.defaultItem.isWeapon) {
                                canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
                                canvas.graphics.setClip(-120, -160, 240, 320);
                                GameScreen.unitAnimators[1].draw(canvas.graphics);
                                canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
                                break;
                            }
                            canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                            break;
                        }
                        else {
                            if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                                break;
                            }
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                            break;
                        }
                    }
                }
                case 11: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                case 12: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                // There is no case for facing 13, or for facings below 2, so those frames draw no
                // animator but still reach finish() below.
                case 14: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                case 15: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
            }
            // finish() runs once per tint 0 frame, after whichever case ran, including frames
            // where nothing was drawn.
            GameScreen.unitAnimators[1].finish();
        }
        else if (tint == 1) {
            canvas.graphics.setClip(0, 0, 240, 320);
            switch (facing) {
                case 2: {
                    if (GameScreen.enemies.length == 1) {
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
                        break;
                    }
                    canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                    break;
                }
                case 3: {
                    if (Actor.defaultItem.isWeapon) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
                        break;
                    }
                    else {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
                            break;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                        break;
                    }
                }
                case 4:
                case 9: {
                    // This is the same 5 pixel inward marker shift as tint 0, measured from this
                    // slot's column.
                    canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
                    break;
                }
                case 7: {
                    if (GameScreen2.game.stateManager.subMode == 1) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            if (GameScreen.enemies.length == 1) {
                                // The travel maths matches tint 0. Only the start point changes to
                                // column selectedHero - 2, and the end point is still the enemy
                                // anchor when phaseTimer reaches 8.
                                shakeX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
                                shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
                            }
                            else if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].isWeapon) {
                                shakeX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
                                shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
                            }
                            else {
                                shakeX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
                                shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
                            }
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - shakeX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - shakeY - 8, 0);
                            break;
                        }
                        else {
                            if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                                break;
                            }
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
                            break;
                        }
                    }
                    else {
                        if (GameScreen2.game.stateManager.subMode != 0) {
                            break;
                        }
                        if (GameScreen.enemies.length == 1) {
                            shakeX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
                            shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
                        }
                        else {
                            shakeX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
                            shakeY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - shakeX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - shakeY - 8, 0);
                        break;
                    }
                }
                case 10: {
                    if (GameScreen2.game.stateManager.subMode == 0) {
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
                            break;
                        }
                        canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                        break;
                    }
                    else {
                        if (GameScreen2.game.stateManager.subMode != 1) {
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            if (GameScreen.enemies.length == 1) {
                                canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
                                break;
                            }
                            if (Actor.defaultItem.isWeapon) {
                                canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
                                break;
                            }
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
                            break;
                        }
                        else {
                            if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                                break;
                            }
                            canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
                            break;
                        }
                    }
                }
                default: {
                    canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
                    break;
                }
            }
            // layer starts from this slot's anchor row minus the shared shakeY, then gets the
            // enemy override below, the same as in tint 0.
            this.layer = (short) (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - shakeY);
            switch (facing) {
                case 2: {
                    this.layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
                    break;
                }
                case 3: {
                    if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                        this.layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
                    }
                    break;
                }
            }
            switch (facing) {
                case 2: {
                    if (GameScreen.enemies.length == 1) {
                        canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
                        break;
                    }
                    canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                    break;
                }
                case 3: {
                    if (Actor.defaultItem.isWeapon) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
                        break;
                    }
                    else {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 1) {
                            break;
                        }
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
                            break;
                        }
                        canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                        break;
                    }
                }
                case 4: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 5: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 6: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    // As in tint 0, facing 6 starts sequence 4 on the animator before each draw.
                    GameScreen.unitAnimators[1].play(4);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 7: {
                    if (GameScreen2.game.stateManager.subMode == 0) {
                        // The animator offset uses the shakeX and shakeY computed in this tint's
                        // marker pass, so it follows the tint 1 marker.
                        canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - shakeX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - shakeY);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - shakeX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] + shakeY);
                        break;
                    }
                    if (GameScreen2.game.stateManager.subMode == 1) {
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - shakeX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - shakeY);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - shakeX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] + shakeY);
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                            break;
                        }
                        canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                        break;
                    }
                    break;
                }
                case 8: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 9: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 10: {
                    if (GameScreen2.game.stateManager.subMode == 0) {
                        if (GameScreen.enemies.length == 1) {
                            canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
                            break;
                        }
                        canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                        canvas.graphics.setClip(-120, -160, 240, 320);
                        GameScreen.unitAnimators[1].draw(canvas.graphics);
                        canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                        break;
                    }
                    else {
                        if (GameScreen2.game.stateManager.subMode != 1) {
                            break;
                        }
                        if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
                            if (GameScreen.enemies.length == 1) {
                                canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
                                canvas.graphics.setClip(-120, -160, 240, 320);
                                GameScreen.unitAnimators[1].draw(canvas.graphics);
                                canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
                                break;
                            }
                            if (Actor.defaultItem.isWeapon) {
                                canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
                                canvas.graphics.setClip(-120, -160, 240, 320);
                                GameScreen.unitAnimators[1].draw(canvas.graphics);
                                canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
                                break;
                            }
                            canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
                            break;
                        }
                        else {
                            if (GameScreen.party[1].items[GameScreen2.game.stateManager.selectedIndex].evadeRate != 0) {
                                break;
                            }
                            canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                            canvas.graphics.setClip(-120, -160, 240, 320);
                            GameScreen.unitAnimators[1].draw(canvas.graphics);
                            canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                            break;
                        }
                    }
                }
                case 11: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 12: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 14: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 15: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    GameScreen.unitAnimators[1].draw(canvas.graphics);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
            }
            // As in tint 0, the animator is finished once after the switch, whichever facing ran.
            GameScreen.unitAnimators[1].finish();
        }
    }

    /**
     * Draws the result overlay for this hero slot. The slot is picked by tint and follows
     * useItem's column rule of selectedHero - 1 or selectedHero - 2. Each facing draws
     * drawAttackEffects at the hero anchor and, where its conditions hold, scrolls the amount
     * stored in frame, or posX and posY for facing 15, while advancing turnCount. turnCount only
     * increases on frames where a number or image is drawn.
     */
    public void dropItem(final GameCanvas canvas) {
        if (tint == 0) {
            switch (facing) {
                case 4: {
                    // drawAttackEffects draws around the origin, so the origin is moved to the
                    // hero anchor and a 240 by 320 clip is centred there first. It is translated
                    // straight back so the scrolling numbers can use screen coordinates.
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    // An evaded action draws the image held in hudX in place of digits, so frame
                    // is not shown in that case.
                    if (lastEvade) {
                        drawScrollingImage(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.hudX, canvas.graphics, turnCount);
                    }
                    else if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.tileImage, canvas.graphics, turnCount);
                    }
                    else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    // Facing 4 advances turnCount on every frame, whichever of the three draws
                    // ran.
                    ++turnCount;
                    break;
                }
                case 5: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    // Digits appear only when the current actor's facing is 14 and either the
                    // shared defaultItem is an accessory or the target's level is 1. These are the
                    // same conditions under which drawAttackEffects draws its frame-0 effect, and
                    // turnCount advances only in that case.
                    if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                // Facing 6 only calls drawAttackEffects, which has no case for facing 6, so
                // nothing is drawn and turnCount is left alone.
                case 6: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                // drawAttackEffects has no case for facing 8, so only the conditional panelImage
                // digits can appear here.
                case 8: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                // Facing 9 follows facing 4 without the evade image: lastHit with turnCount of 8
                // or more uses tileImage, and other frames use keyImage. turnCount advances on
                // every frame.
                case 9: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.tileImage, canvas.graphics, turnCount);
                    }
                    else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    ++turnCount;
                    break;
                }
                // Facing 11 behaves like facing 8: the effect call draws nothing, and digits
                // appear only under the facing 14 and accessory or level-1 test.
                case 11: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                // drawAttackEffects has no case for facing 12, so this branch leaves the screen
                // and turnCount unchanged.
                case 12: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                }
                // Facing 14 drops the currentActor check that facings 5, 8 and 11 make.
                // drawAttackEffects still makes that check for its own frame-0 effect, so the
                // digits can show without the effect.
                case 14: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                // Facing 15 shows up to two numbers: posX in panelImage 20 pixels above the anchor
                // and posY in lowerDigitsImage at the anchor. Each positive value advances
                // turnCount once, so a frame with both raises turnCount by 2, and zero or negative
                // values draw nothing.
                case 15: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (posX > 0) {
                        drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 20, canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                    }
                    if (posY > 0) {
                        drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.lowerDigitsImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
            }
        }
        else if (tint == 1) {
            switch (facing) {
                case 4: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    // The evade image and the switch from keyImage to tileImage at turnCount 8
                    // follow the same rules as tint 0.
                    if (lastEvade) {
                        drawScrollingImage(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.hudX, canvas.graphics, turnCount);
                    }
                    else if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.tileImage, canvas.graphics, turnCount);
                    }
                    else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    ++turnCount;
                    break;
                }
                case 5: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    // The digits here depend on the same current-actor, accessory and target-level
                    // test as in tint 0.
                    if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                case 6: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 8: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                case 9: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.tileImage, canvas.graphics, turnCount);
                    }
                    else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    ++turnCount;
                    break;
                }
                case 11: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                case 12: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                }
                case 14: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    // As in tint 0, facing 14 tests only the accessory flag or the target's level
                    // and skips the current-actor facing check.
                    if (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
                case 15: {
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawAttackEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    // posX sits 20 pixels above posY's row, so the two values stay apart when both
                    // are positive.
                    if (posX > 0) {
                        drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 20, canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        ++turnCount;
                    }
                    if (posY > 0) {
                        drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.lowerDigitsImage, canvas.graphics, turnCount);
                        ++turnCount;
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Draws the effect sprite for the current action around an origin the caller has already
     * translated. The choice comes from this actor's facing, the enemy group's facing, the shared
     * defaultItem's skillId and the current actor's state. Facings other than 4, 5, 9, 14 and 15
     * draw nothing.
     */
    public void drawAttackEffects(final GameCanvas canvas) {
        switch (facing) {
            case 4: {
                // Only an enemy group facing 3 uses the skill table below, and a group facing 2
                // draws the fixed animator 18. Any other group facing draws nothing.
                if (GameScreen.currentEnemyGroup.facing == 3) {
                    // Each listed skillId picks one effectAnimators slot: 3 to 3, 6 and 52 to 6, 7
                    // and 51 to 7, 11 and 55 to 9, 16, 20, 42 and 64 to 12, 17 to 13, 27 and 49 to
                    // 5, 31 to 8, 37 to 11, 43, 62 and 65 to 14, 63 to 15. Ids not listed draw no
                    // effect.
                    switch (Actor.defaultItem.skillId) {
                        case 3: {
                            // Each animated effect sets its pose from the current actor's
                            // animState, then calls update before the draw and again after it, so
                            // the animator moves on twice per drawn frame.
                            GameScreen.effectAnimators[3].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[3].update();
                            GameScreen.effectAnimators[3].draw(canvas.graphics);
                            GameScreen.effectAnimators[3].update();
                            break;
                        }
                        case 6:
                        case 52: {
                            GameScreen.effectAnimators[6].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[6].update();
                            GameScreen.effectAnimators[6].draw(canvas.graphics);
                            GameScreen.effectAnimators[6].update();
                            break;
                        }
                        case 7:
                        case 51: {
                            GameScreen.effectAnimators[7].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[7].update();
                            GameScreen.effectAnimators[7].draw(canvas.graphics);
                            GameScreen.effectAnimators[7].update();
                            break;
                        }
                        case 11:
                        case 55: {
                            GameScreen.effectAnimators[9].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[9].update();
                            GameScreen.effectAnimators[9].draw(canvas.graphics);
                            GameScreen.effectAnimators[9].update();
                            break;
                        }
                        case 16:
                        case 20:
                        case 42:
                        case 64: {
                            GameScreen.effectAnimators[12].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[12].update();
                            GameScreen.effectAnimators[12].draw(canvas.graphics);
                            GameScreen.effectAnimators[12].update();
                            break;
                        }
                        case 17: {
                            GameScreen.effectAnimators[13].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[13].update();
                            GameScreen.effectAnimators[13].draw(canvas.graphics);
                            GameScreen.effectAnimators[13].update();
                            break;
                        }
                        case 27:
                        case 49: {
                            GameScreen.effectAnimators[5].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[5].update();
                            GameScreen.effectAnimators[5].draw(canvas.graphics);
                            GameScreen.effectAnimators[5].update();
                            break;
                        }
                        case 31: {
                            GameScreen.effectAnimators[8].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[8].update();
                            GameScreen.effectAnimators[8].draw(canvas.graphics);
                            GameScreen.effectAnimators[8].update();
                            break;
                        }
                        case 37: {
                            GameScreen.effectAnimators[11].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[11].update();
                            GameScreen.effectAnimators[11].draw(canvas.graphics);
                            GameScreen.effectAnimators[11].update();
                            break;
                        }
                        case 43:
                        case 62:
                        case 65: {
                            GameScreen.effectAnimators[14].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[14].update();
                            GameScreen.effectAnimators[14].draw(canvas.graphics);
                            GameScreen.effectAnimators[14].update();
                            break;
                        }
                        case 63: {
                            GameScreen.effectAnimators[15].setPose(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[15].update();
                            GameScreen.effectAnimators[15].draw(canvas.graphics);
                            GameScreen.effectAnimators[15].update();
                            break;
                        }
                    }
                }
                else if (GameScreen.currentEnemyGroup.facing == 2) {
                    // The facing 2 group effect always shows frame 0 of animator 18 and finishes
                    // at once, so it stays still and does not advance.
                    GameScreen.effectAnimators[18].setFrame(0);
                    GameScreen.effectAnimators[18].draw(canvas.graphics);
                    GameScreen.effectAnimators[18].finish();
                }
                break;
            }
            // Facings 5 and 14 share this test with the digit check in dropItem, so the frame-0
            // effect of animator 2 and its panelImage number show together.
            case 5:
            case 14: {
                if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 1)) {
                    // These twelve skill ids all share animator 2, drawn as a still frame 0; any
                    // other skillId draws no effect even when the test above passes.
                    switch (Actor.defaultItem.skillId) {
                        case 2:
                        case 10:
                        case 12:
                        case 14:
                        case 24:
                        case 32:
                        case 34:
                        case 36:
                        case 46:
                        case 54:
                        case 56:
                        case 58: {
                            GameScreen.effectAnimators[2].setFrame(0);
                            GameScreen.effectAnimators[2].draw(canvas.graphics);
                            GameScreen.effectAnimators[2].finish();
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            // Facing 9 uses its own skill table: 9, 31 and 53 to 8, 17, 39 and 61 to 13, 49 to 5,
            // 51 to 7, 52 to 6, 55 to 9, 62 and 65 to 14, 63 to 15, 64 to 12. Every skillId that
            // also appears under facing 4 maps to the same animator in both tables.
            case 9: {
                switch (Actor.defaultItem.skillId) {
                    case 9:
                    case 31:
                    case 53: {
                        GameScreen.effectAnimators[8].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[8].update();
                        GameScreen.effectAnimators[8].draw(canvas.graphics);
                        GameScreen.effectAnimators[8].update();
                        break;
                    }
                    case 17:
                    case 39:
                    case 61: {
                        GameScreen.effectAnimators[13].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[13].update();
                        GameScreen.effectAnimators[13].draw(canvas.graphics);
                        GameScreen.effectAnimators[13].update();
                        break;
                    }
                    case 49: {
                        GameScreen.effectAnimators[5].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[5].update();
                        GameScreen.effectAnimators[5].draw(canvas.graphics);
                        GameScreen.effectAnimators[5].update();
                        break;
                    }
                    case 51: {
                        GameScreen.effectAnimators[7].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[7].update();
                        GameScreen.effectAnimators[7].draw(canvas.graphics);
                        GameScreen.effectAnimators[7].update();
                        break;
                    }
                    case 52: {
                        GameScreen.effectAnimators[6].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[6].update();
                        GameScreen.effectAnimators[6].draw(canvas.graphics);
                        GameScreen.effectAnimators[6].update();
                        break;
                    }
                    case 55: {
                        GameScreen.effectAnimators[9].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[9].update();
                        GameScreen.effectAnimators[9].draw(canvas.graphics);
                        GameScreen.effectAnimators[9].update();
                        break;
                    }
                    case 62:
                    case 65: {
                        GameScreen.effectAnimators[14].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[14].update();
                        GameScreen.effectAnimators[14].draw(canvas.graphics);
                        GameScreen.effectAnimators[14].update();
                        break;
                    }
                    case 63: {
                        GameScreen.effectAnimators[15].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[15].update();
                        GameScreen.effectAnimators[15].draw(canvas.graphics);
                        GameScreen.effectAnimators[15].update();
                        break;
                    }
                    case 64: {
                        GameScreen.effectAnimators[12].setPose(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[12].update();
                        GameScreen.effectAnimators[12].draw(canvas.graphics);
                        GameScreen.effectAnimators[12].update();
                        break;
                    }
                }
                break;
            }
            // Facing 15 reads GameScreen2.current's canAct and visible. Any non-zero canAct draws
            // animator 16, canAct 0 with visible non-zero draws 17, and both zero draw nothing.
            case 15: {
                if (GameScreen2.current.canAct != 0 && GameScreen2.current.visible != 0) {
                    GameScreen.effectAnimators[16].draw(canvas.graphics);
                    GameScreen.effectAnimators[16].finish();
                    break;
                }
                // This branch draws the same animator 16 as the one above, so when canAct is
                // non-zero the visible value does not change the result.
                if (GameScreen2.current.canAct != 0 && GameScreen2.current.visible == 0) {
                    GameScreen.effectAnimators[16].draw(canvas.graphics);
                    GameScreen.effectAnimators[16].finish();
                    break;
                }
                if (GameScreen2.current.canAct == 0 && GameScreen2.current.visible != 0) {
                    GameScreen.effectAnimators[17].draw(canvas.graphics);
                    GameScreen.effectAnimators[17].finish();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Draws this actor's status panel, a state icon, the agility counter and HP and MP bars with
     * numbers, in the column set by tint. Tint 0 starts at x 17, tint 1 at 17 * 2 + 57 = 91, and
     * other tints draw nothing. The bar widths divide by maxHp and maxMp, so both must be non-zero
     * or the integer division throws.
     */
    public void drawHud(final GameCanvas canvas) {
        // Resetting the position fields at the start of every call makes the panel position
        // independent of anything written to them elsewhere.
        this.panelOffsetY = 0;
        this.panelX = 17;
        // Each tint value draws its own status panel column
        switch (tint) {
            case 0: {
                // A 46 by 18 clip shows one row of the cursorImage strip. The strip is moved up 18
                // pixels per step of party[1]'s vitality, so vitality 2 draws it 36 pixels higher
                // and the third row shows. It reads party[1], not this actor, for both tints.
                canvas.graphics.setClip(this.panelX + 8, 262 + this.panelOffsetY, 46, 18);
                canvas.graphics.drawImage(canvas.stateManager.cursorImage, this.panelX + 8, 262 + this.panelOffsetY - 18 * ((Actor) GameScreen.party[1]).vitality, 0);
                canvas.graphics.setClip(0, 0, 240, 320);
                // The icon from images2[7] is drawn with the full-screen clip back in place, and
                // the agility counter that onTurnStart raises is printed 11 pixels to its right.
                canvas.graphics.drawImage(GameScreen2.images2[7], this.panelX + 8, 256 + this.panelOffsetY, 0);
                drawNumber(this.agility, this.panelX + 8 + 11, 255 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                // The HP bar is two draws of images2[30] in a 57 by 5 window: first the band at
                // the window's own row as the empty track, then the band 5 pixels higher as the
                // fill.
                canvas.graphics.setClip(this.panelX, 290 + this.panelOffsetY, 57, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX, 290 + this.panelOffsetY, 0);
                // The fill window is 57 * hp / maxHp pixels wide in integer maths. With hp 30 and
                // maxHp 60 it is 28 pixels, because 28.5 rounds down; hp 0 gives an empty bar.
                canvas.graphics.setClip(this.panelX, 290 + this.panelOffsetY, 57 * this.hp / this.maxHp, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX, 285 + this.panelOffsetY, 0);
                // The MP bar repeats the HP pattern 13 pixels lower. Its fill draw shifts
                // images2[30] up by 10 pixels, so it shows a different band of the same strip from
                // the HP fill.
                canvas.graphics.setClip(this.panelX, 303 + this.panelOffsetY, 57, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX, 303 + this.panelOffsetY, 0);
                canvas.graphics.setClip(this.panelX, 303 + this.panelOffsetY, 57 * this.mp / this.maxMp, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX, 293 + this.panelOffsetY, 0);
                // Current HP is drawn in the small digit routine just left of the separator at x +
                // 26, and the maximum 7 pixels to its right. The clip is then set back to the full
                // screen before the separator image is drawn.
                GameScreen2.drawNumberSmall(this.hp, this.panelX + 26 - 1, 283 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                drawNumber(this.maxHp, this.panelX + 26 + 7, 283 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                canvas.graphics.setClip(0, 0, 240, 320);
                canvas.graphics.drawImage(GameScreen2.images2[5], this.panelX + 26, 283 + this.panelOffsetY, 0);
                // MP uses the same layout as HP, 13 pixels lower.
                GameScreen2.drawNumberSmall(this.mp, this.panelX + 25, 296 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                drawNumber(this.maxMp, this.panelX + 26 + 7, 296 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                canvas.graphics.setClip(0, 0, 240, 320);
                canvas.graphics.drawImage(GameScreen2.images2[5], this.panelX + 26, 296 + this.panelOffsetY, 0);
                break;
            }
            case 1: {
                // The tint 1 column starts at panelX * 2 + 57, which is 91, and draws from
                // barImage where tint 0 uses cursorImage. It still indexes the row by party[1]'s
                // vitality.
                canvas.graphics.setClip(this.panelX * 2 + 57 + 8, 262 + this.panelOffsetY, 46, 18);
                canvas.graphics.drawImage(canvas.stateManager.barImage, this.panelX * 2 + 57 + 8, 262 + this.panelOffsetY - 18 * ((Actor) GameScreen.party[1]).vitality, 0);
                canvas.graphics.setClip(0, 0, 240, 320);
                canvas.graphics.drawImage(GameScreen2.images2[7], this.panelX * 2 + 57 + 8, 256 + this.panelOffsetY, 0);
                drawNumber(this.agility, this.panelX * 2 + 57 + 8 + 11, 255 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                canvas.graphics.setClip(this.panelX * 2 + 57, 290 + this.panelOffsetY, 57, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX * 2 + 57, 290 + this.panelOffsetY, 0);
                // This is the same integer-width HP fill as tint 0, measured from the tint 1
                // column's left edge.
                canvas.graphics.setClip(this.panelX * 2 + 57, 290 + this.panelOffsetY, 57 * this.hp / this.maxHp, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX * 2 + 57, 285 + this.panelOffsetY, 0);
                canvas.graphics.setClip(this.panelX * 2 + 57, 303 + this.panelOffsetY, 57, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX * 2 + 57, 303 + this.panelOffsetY, 0);
                canvas.graphics.setClip(this.panelX * 2 + 57, 303 + this.panelOffsetY, 57 * this.mp / this.maxMp, 5);
                canvas.graphics.drawImage(GameScreen2.images2[30], this.panelX * 2 + 57, 293 + this.panelOffsetY, 0);
                GameScreen2.drawNumberSmall(this.hp, this.panelX * 2 + 57 + 25, 283 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                drawNumber(this.maxHp, this.panelX * 2 + 57 + 26 + 7, 283 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                canvas.graphics.setClip(0, 0, 240, 320);
                canvas.graphics.drawImage(GameScreen2.images2[5], this.panelX * 2 + 57 + 26, 283 + this.panelOffsetY, 0);
                GameScreen2.drawNumberSmall(this.mp, this.panelX * 2 + 57 + 25, 296 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                drawNumber(this.maxMp, this.panelX * 2 + 57 + 26 + 7, 296 + this.panelOffsetY, 0, GameScreen2.images2[32], canvas.graphics);
                canvas.graphics.setClip(0, 0, 240, 320);
                canvas.graphics.drawImage(GameScreen2.images2[5], this.panelX * 2 + 57 + 26, 296 + this.panelOffsetY, 0);
                break;
            }
        }
    }

    /**
     * Applies a fallback setup depending on SplashCanvas.isLicenseValidB(): when the check is true
     * nothing changes, and otherwise level becomes 1 and spriteId becomes 3. recover() calls this
     * first, so the result is in place before stats are rebuilt.
     */
    public void rest() {
        Object litePartyMember = null;
        // A true result leaves level and spriteId exactly as they were before the call.
        if (SplashCanvas.isLicenseValidB()) {
            return;
        }
        // With level set to 1, the actor meets the targetUnit.level == 1 test that dropItem and
        // drawAttackEffects use when it is the target.
        level = 1;
        spriteId = 3;
    }

    /**
     * Runs one growth step: it raises the agility counter, moves pose when the counter hits a
     * threshold, adds fixed stat gains, refills hp and mp, takes the previous gold cost out of
     * exp, and sets a new gold value from the new counter. The order matters: exp is charged with
     * the old gold before gold is recomputed.
     */
    @Override
    public void onTurnStart() {
        // The counter goes up before the comparisons, so a poseLevel value is matched on the call
        // that brings agility up to it.
        ++agility;
        // The pose advances when the counter reaches each configured threshold
        if (agility == poseLevel2) {
            // The tests use equality and are checked in order, so pose changes only on the exact
            // call that reaches a threshold and keeps its value in between. If two thresholds were
            // equal, only the first would apply.
            pose = 2;
        }
        else if (agility == poseLevel3) {
            pose = 3;
        }
        else if (agility == poseLevel4) {
            pose = 4;
        }
        else if (agility == poseLevel5) {
            pose = 5;
        }
        else if (agility == poseLevel6) {
            pose = 6;
        }
        // Every step adds the same amounts: 18 maxHp, 5 maxMp, 2 attack, 2 defense, 1 magic, 1
        // magicDefense and 2 accuracy. Only speed depends on the counter.
        maxHp += 18;
        maxMp += 5;
        // hp and mp are filled after the maxima rise, so the actor starts the next phase at the
        // new full values.
        hp = maxHp;
        mp = maxMp;
        attack += 2;
        defense += 2;
        magic += 1;
        magicDefense += 1;
        // speed gains 1 when the new counter is odd and 2 when it is even. A step from 4 to 5 adds
        // 1, and a step from 5 to 6 adds 2, so two steps add 3 in total.
        if (agility % 2 == 1) {
            speed += 1;
        }
        else {
            speed += 2;
        }
        accuracy += 2;
        // exp pays the gold value set by the previous step and is floored at 0, so a shortfall is
        // not carried as a negative balance. With exp 300 and gold 195, exp becomes 105.
        exp -= gold;
        if (exp < 0) {
            exp = 0;
        }
        // gold grows by 15 per counter step from a base of 120. At agility 5 it is 195, and at 6
        // it is 210, which the next call takes from exp.
        gold = 120 + 15 * agility;
    }

    /**
     * The status and life-cycle hooks from here down have empty bodies. hp for this class only
     * changes in counterAttack, recover and onTurnStart, and calls to these hooks leave the actor
     * unchanged.
     */
    @Override
    public void takeDamage(final short amount, final byte flag) {
    }

    @Override
    public void applyStatus(final byte status) {
    }

    @Override
    public void onTurnEnd() {
    }

    @Override
    public void die() {
    }

    @Override
    public void revive() {
    }

    @Override
    public void levelUp() {
    }

    @Override
    public void removeStatus(final byte status) {
    }

    /**
     * The equip hook draws nothing and changes no state; recover is where this class rebuilds its
     * items array.
     */
    @Override
    public void equipItem(final GameCanvas canvas) {
    }
}
