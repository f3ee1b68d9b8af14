/**
 * Drives one combatant in a battle scene: it rebuilds its stats from linked entries of
 * SplashCanvas.units, resolves physical hits and spells aimed at it, grows each turn, and draws
 * its target pointer, action animations, floating numbers and HUD column. attackTarget and
 * castSpell set the target's direction and then call the target's counterAttack, which leaves the
 * resolved amount in frame and changes hp. The drawing methods read shared static state on
 * GameScreen and GameScreen2, such as the selected hero and enemy, the item index, the target side
 * and the animators, and take positions from hitTable and hitTable3. tint picks one of three
 * column layouts in useItem, drawAttackEffects and drawStatusPanel.
 */
public class BattleUnit extends Actor
{
	/**
	 * Horizontal slide offset for the case-7 paths of useItem. It is the gap between the hero
	 * anchor and the enemy anchor scaled by GameScreen.phaseTimer / 8, and it is subtracted from
	 * the hero's x so the pointer and animation move toward the enemy. Only those case-7 paths
	 * assign it, and as a field it keeps its value from one call to the next.
	 */
	private int drawOffsetX;
	/**
	 * Vertical partner of drawOffsetX, computed as (hero y - enemy y) * phaseTimer / 8. useItem
	 * also subtracts it when it sets layer, for every facing, so its last case-7 value carries
	 * into later frames until it is assigned again.
	 */
	private int drawOffsetY;
	/**
	 * Left edge of the HUD column for tint 0. drawStatusPanel resets it to 17 on each call and
	 * derives the other two columns from it: 2 * 17 + 57 = 91 and 3 * 17 + 114 = 165, so the
	 * columns sit 74 pixels apart.
	 */
	int hudX;
	/**
	 * Vertical shift added to every y in drawStatusPanel. That method sets it to 0 at the start of
	 * each call, so a value written elsewhere does not reach the drawing.
	 */
	int hudY;

	/**
	 * Rebuilds the unit from its base fields. rest() first sets level and spriteId to 2. Then
	 * items is replaced with six new Skill objects, pose is set, up to four linked entries of
	 * SplashCanvas.units add their stats, and hp and mp are filled to the new maxima. The
	 * additions build on whatever the stats hold when recover runs, not on a stored base, so each
	 * call adds the linked stats again.
	 */
	public void recover()
	{
		// rest() runs before anything else, so level is already 2 when the stats are summed.
		// counterAttack compares a caster's level against 4, and the effect methods compare the
		// target's level against 2.
		rest();
		// A fresh array is built on each call, replacing whatever items held before. Slots 0 to 4
		// come from the five resist fields and slot 5 from weaponType, always in this fixed order.
		items = new Skill[6];
		items[0] = new Skill(lightResist);
		items[1] = new Skill(paralysisResist);
		items[2] = new Skill(confuseResist);
		items[3] = new Skill(blindResist);
		items[4] = new Skill(petrifyResist);
		items[5] = new Skill(weaponType);
		// pose starts from accessoryType here. onTurnStart overwrites it only when agility meets
		// one of its thresholds.
		pose = accessoryType;
		// critRate, stamina, dexterity and constitution each serve here as an index into
		// SplashCanvas.units, and a negative value means no link. A non-negative value must be
		// below the array length, or the lookup throws ArrayIndexOutOfBoundsException.
		if (critRate >= 0)
		{
			// The fields of the linked entry map across by position, not by name: strength feeds
			// attack, agility feeds defense, intellect feeds magic, vitality feeds magicDefense,
			// luck feeds speed and hpCurrent feeds accuracy. For example, with maxHp 100, critRate
			// linked to an entry with maxHp 20, stamina linked to one with maxHp 10, and the other
			// two links at -1, maxHp ends at 130 and hp is then set to 130.
			maxHp += SplashCanvas.units[critRate].maxHp;
			maxMp += SplashCanvas.units[critRate].maxMp;
			attack += SplashCanvas.units[critRate].strength;
			defense += SplashCanvas.units[critRate].agility;
			magic += SplashCanvas.units[critRate].intellect;
			magicDefense += SplashCanvas.units[critRate].vitality;
			speed += SplashCanvas.units[critRate].luck;
			accuracy += SplashCanvas.units[critRate].hpCurrent;
		}
		// Same eight additions for the second link. Two links that name the same index add that
		// entry twice.
		if (stamina >= 0)
		{
			maxHp += SplashCanvas.units[stamina].maxHp;
			maxMp += SplashCanvas.units[stamina].maxMp;
			attack += SplashCanvas.units[stamina].strength;
			defense += SplashCanvas.units[stamina].agility;
			magic += SplashCanvas.units[stamina].intellect;
			magicDefense += SplashCanvas.units[stamina].vitality;
			speed += SplashCanvas.units[stamina].luck;
			accuracy += SplashCanvas.units[stamina].hpCurrent;
		}
		// Third link, added on top of the first two in the same field order.
		if (dexterity >= 0)
		{
			maxHp += SplashCanvas.units[dexterity].maxHp;
			maxMp += SplashCanvas.units[dexterity].maxMp;
			attack += SplashCanvas.units[dexterity].strength;
			defense += SplashCanvas.units[dexterity].agility;
			magic += SplashCanvas.units[dexterity].intellect;
			magicDefense += SplashCanvas.units[dexterity].vitality;
			speed += SplashCanvas.units[dexterity].luck;
			accuracy += SplashCanvas.units[dexterity].hpCurrent;
		}
		// Fourth and last link. After it, every stat holds its earlier value plus all linked
		// entries.
		if (constitution >= 0)
		{
			maxHp += SplashCanvas.units[constitution].maxHp;
			maxMp += SplashCanvas.units[constitution].maxMp;
			attack += SplashCanvas.units[constitution].strength;
			defense += SplashCanvas.units[constitution].agility;
			magic += SplashCanvas.units[constitution].intellect;
			magicDefense += SplashCanvas.units[constitution].vitality;
			speed += SplashCanvas.units[constitution].luck;
			accuracy += SplashCanvas.units[constitution].hpCurrent;
		}
		// hp and mp are filled only after all four blocks, so they equal the final maxima. Filled
		// any earlier, the linked bonuses would raise maxHp and maxMp but leave the unit short of
		// full.
		hp = maxHp;
		mp = maxMp;
	}

	/**
	 * Resolves an incoming action with this unit as the receiver and enemy as the one acting.
	 * direction, which the caller sets just before, selects the spell path (2) or the physical
	 * path (any other value). The resolved amount is left in frame for the effect drawing, and hp
	 * is changed in place, never below 0 and, on the healing path, never above maxHp.
	 */
	public void counterAttack(Actor enemy)
	{
		Object unused = null;
		// When SplashCanvas.isLicenseValidA() returns true, the method returns at once and leaves
		// hp, frame and the hit flags as they were.
		if (SplashCanvas.isLicenseValidA())
		{
			return;
		}
		// castSpell writes direction 2 before calling here. attackTarget writes 1, which takes the
		// else branch.
		if (direction == 2)
		{
			// A spell from a caster whose level is not 4 heals instead of hurting. A BattleUnit
			// has level 2 after rest(), so a spell it casts takes this branch and restores hp.
			if (enemy.level != 4)
			{
				// healing, capped at maxHp
				if (hp + defaultItem.damage < maxHp)
				{
					// The sum must be strictly below maxHp to take this branch. An exact fill goes
					// to the else branch, which produces the same hp and frame.
					hp = (short) (hp + defaultItem.damage);
					frame = (int) defaultItem.damage;
				}
				else
				{
					// frame takes the amount actually healed. With hp 90, maxHp 100 and damage 25,
					// the sum 115 is not below 100, so frame becomes 10 and hp becomes 100.
					frame = (short) (maxHp - hp);
					hp = maxHp;
				}
			}
			else
			{
				// On the harmful spell path, a damage below 1 is raised to 1 and written back into
				// defaultItem.damage itself, so the shared item keeps the raised value after this
				// call.
				if (defaultItem.damage < 1)
				{
					defaultItem.damage = 1;
				}
				// Both hit flags are cleared, so facings 4 and 9 of drawAttackEffects show frame
				// with their plain effectImage digits for a spell result.
				lastEvade = false;
				lastHit = false;
				frame = (int) defaultItem.damage;
				// hp is reduced by frame and cast back to short. A result below zero is clamped to
				// 0 on the next lines.
				hp = (short) (hp - frame);
				if (hp < 0)
				{
					hp = 0;
				}
			}
		}
		else
		{
			// Physical damage is (15 + enemy.agility + enemy.attack - defense) multiplied by
			// GameCanvas.randomInt(9, 11) and divided by 10 with integer division. For agility 5,
			// attack 30 and defense 20 the base is 30: a factor of 9 gives 27, and a factor of 10
			// gives 30.
			frame = (15 + enemy.agility + enemy.attack - defense) * GameCanvas.randomInt(9, 11) / 10;
			// A high defense can make the base zero or negative. The floor of 1 keeps every blow
			// at 1 or more before the later multipliers.
			if (frame < 1)
			{
				frame = 1;
			}
			// rollHit is given the enemy, and when it returns true the amount grows by half.
			// Multiplying before halving keeps integer precision: 45 becomes 135 and then 67,
			// while 1 becomes 3 and then 1.
			if (rollHit(enemy))
			{
				frame = frame * 3;
				frame = frame / 2;
			}
			// rollEvade runs after rollHit, so an evade sets frame to 0 even when the hit roll
			// raised it. On this path both rolls are made on every call.
			if (rollEvade(enemy, this))
			{
				frame = 0;
			}
			// frame is an int, and hp is cast back to short after the subtraction and then clamped
			// at 0. An overkill therefore leaves hp at exactly 0.
			hp = (short) (hp - frame);
			if (hp < 0)
			{
				hp = 0;
			}
		}
	}

	/**
	 * Starts a physical action. animState restarts at 0 for the effect animation, weight takes
	 * this unit's attack, and the target is given direction 1 before its counterAttack runs.
	 * direction has to be set first because counterAttack reads it to choose the physical formula.
	 */
	public void attackTarget(Actor target)
	{
		animState = 0;
		weight = attack;
		target.direction = 1;
		target.counterAttack(this);
	}

	/**
	 * Starts a spell. After animState is reset, defaultItem.calcDamage is given this caster and
	 * the target. The target is then set to direction 2 and resolves the spell through
	 * counterAttack, whose spell path reads defaultItem.damage, so calcDamage has to run first.
	 */
	public void castSpell(Actor target)
	{
		animState = 0;
		defaultItem.calcDamage(this, target);
		target.direction = 2;
		target.counterAttack(this);
	}

	/**
	 * Draws the pointer and the action animation for the current action. facing selects the kind
	 * of action, and tint selects one of three nearly identical blocks. The blocks differ in the
	 * second index into hitTable3: selectedHero - 1 for tint 0, selectedHero - 2 for tint 1 and
	 * selectedHero - 3 for any other tint. So tint 1 needs selectedHero of at least 2 and the last
	 * block needs at least 3, or the index goes negative.
	 */
	public void useItem(GameCanvas g)
	{
		// pointer over the target, then the action animation at the target's position
		if (tint == 0)
		{
			// Each block opens with a full-screen 240x320 clip, because the pointer draws in
			// screen coordinates, while the animation draws below leave as the clip a 240x320
			// window around a translated anchor.
			g.graphics.setClip(0, 0, 240, 320);
			// Pointer position by facing. Enemy anchors are hitTable[i][0] + 48 and
			// hitTable[i][1]. Hero anchors are mirrored from the right edge as 240 -
			// hitTable3[..][..][0] and hitTable3[..][..][1]. The image is drawn 8 pixels above its
			// anchor and 24 pixels left of it (19 for facings 4 and 9), with anchor argument 0.
			switch (facing)
			{
				case 2:
					// With a single enemy the lookup uses row selectedEnemy + 1 of hitTable, and
					// otherwise row selectedEnemy. For example, a lone enemy at selectedEnemy 0 is
					// pointed at through hitTable[1].
					if (GameScreen.enemies.length == 1)
					{
						g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
					}
					else
					{
						g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
					}
					break;
				case 3:
					// Facing 3 branches on two values: Actor.defaultItem.isWeapon, and the
					// evadeRate of the item at itemIndex in party[2]. evadeRate 0 puts the pointer
					// on the hero anchor and 1 puts it on the enemy side. Any other value draws no
					// pointer.
					if (Actor.defaultItem.isWeapon)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							// A weapon aimed at the enemy side points at hitTable[1] whatever
							// selectedEnemy holds.
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
						}
					}
					else
					{
						// Without the weapon flag the hero case is unchanged, but the enemy case
						// follows selectedEnemy with the lone-enemy +1 shift.
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
							}
							else
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
							}
						}
					}
					break;
				case 4:
				case 9:
					// Facings 4 and 9 share the hero anchor but shift the pointer 5 pixels to the
					// right.
					g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
					break;
				// Facing 7 slides from the hero toward an enemy. targetSide 1 with evadeRate 1
				// slides, and so does targetSide 0. targetSide 1 with evadeRate 0 stays on the
				// hero. Any other targetSide or evadeRate draws no pointer.
				case 7:
					if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								// At phaseTimer 0 both offsets are 0 and the pointer sits on the
								// hero anchor. At 8, the hero x minus drawOffsetX equals
								// hitTable[1][0] + 48 and the y equals hitTable[1][1], which is
								// the enemy anchor. With hero x 40, hero y 200, enemy x 30, enemy
								// y 120 and phaseTimer 4: drawOffsetX = (240 - 30 - 40 - 48) * 4 /
								// 8 = 61, so x = 200 - 61 = 139. drawOffsetY = 80 * 4 / 8 = 40, so
								// y = 160.
								drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
							}
							else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].isWeapon)
							{
								// With several enemies, a weapon item in party[2] still slides
								// toward hitTable[1]. This test reads isWeapon on that item,
								// whereas facings 3 and 10 read Actor.defaultItem.isWeapon.
								drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
							}
							else
							{
								// Otherwise the slide ends on the selected enemy's row of
								// hitTable. There is no +1 shift here, because this path runs only
								// when enemies.length is not 1.
								drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
							}
							// The pointer is drawn at the hero anchor minus the current offsets,
							// with the usual 24 and 8 pixel shift.
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							// evadeRate 0 on the targetSide 1 path keeps the pointer fixed on the
							// hero and leaves drawOffsetX and drawOffsetY untouched.
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 0)
					{
						// targetSide 0 always slides toward an enemy: a lone enemy uses
						// hitTable[1], and several enemies use the selected row.
						if (GameScreen.enemies.length == 1)
						{
							drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
							drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
						}
						else
						{
							drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
							drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
						}
						g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY - 8, 0);
					}
					break;
				case 10:
					// Facing 10 points at its target without sliding. targetSide 0 follows the
					// selected enemy, targetSide 1 picks the enemy side or the hero by evadeRate,
					// and any other targetSide draws nothing.
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
						}
						else
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
							else if (Actor.defaultItem.isWeapon)
							{
								// A weapon held in Actor.defaultItem points at hitTable[1] even
								// when there are several enemies.
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
							else
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
							}
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
					}
					break;
				default:
					// Any facing not listed, including 5, 6, 8 and 11 to 15, points at the hero
					// anchor.
					g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
					break;
			}
			// layer defaults to the hero anchor's y minus drawOffsetY. Only the case-7 paths
			// assign drawOffsetY, so for other facings this subtracts whatever value it last held,
			// which is zero before the first assignment.
			layer = (short) (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY);
			// When the animation lands on an enemy (facing 2 always, and facing 3 with evadeRate
			// 1), layer takes that enemy's own layer instead. This indexes enemies with
			// selectedEnemy directly, without the +1 shift used for hitTable.
			switch (facing)
			{
				case 2:
					layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
					break;
				case 3:
					if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
					{
						layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
					}
					break;
				default:
					break;
			}
			// Animation position by facing. Each branch translates the origin to an anchor, clips
			// a 240x320 window centred there with (-120, -160), draws unitAnimators[2], then
			// translates back by the exact negation. A mismatched pair would shift everything
			// drawn afterwards on this graphics object.
			switch (facing)
			{
				case 2:
					if (GameScreen.enemies.length == 1)
					{
						// Enemy anchors for the animation match the pointer anchors,
						// hitTable[i][0] + 48 and hitTable[i][1], with the same lone-enemy +1
						// shift.
						g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
					}
					else
					{
						g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
					}
					break;
				case 3:
					// Facing 3 repeats the pointer's choice. evadeRate 0 draws on the hero and 1
					// draws on the enemy side, and the weapon flag pins the enemy side to
					// hitTable[1].
					if (Actor.defaultItem.isWeapon)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
						}
					}
					else
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
							}
							else
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
							}
						}
					}
					break;
				case 4:
					// Facings 4, 5, 6, 8, 9, 11, 12, 14 and 15 all draw the animation on the hero
					// anchor.
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 5:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 6:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					// Facing 6 is the only case that sets pose 4 on unitAnimators[2] before
					// drawing.
					GameScreen.unitAnimators[2].setPose(4);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 7:
					// Facing 7 draws at the same slid position as the pointer, using the
					// drawOffsetX and drawOffsetY values computed in the first switch of this same
					// call.
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						// Undoing the slid translation subtracts the whole x expression and adds
						// drawOffsetY back, so the origin returns exactly to where it started.
						g.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] + drawOffsetY);
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] + drawOffsetY);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							// evadeRate 0 keeps the animation on the hero with no slide, matching
							// where the pointer was drawn.
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						}
					}
					break;
				case 8:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 9:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 10:
					// Facing 10 mirrors its pointer branches one for one, so the pointer and the
					// animation share an anchor in each case.
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
						}
						else
						{
							g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
							else if (Actor.defaultItem.isWeapon)
							{
								g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
							else
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
							}
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						}
					}
					break;
				case 11:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 12:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 14:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 15:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				// Facings 0, 1 and 13, and any value above 15, draw no animation.
				default:
					break;
			}
			// finish() is called after the switch whichever facing ran, including facings that
			// drew no animation.
			GameScreen.unitAnimators[2].finish();
		}
		else if (tint == 1)
		{
			// tint 1 repeats the tint-0 block step for step, with every hitTable3 lookup using
			// second index selectedHero - 2. With selectedHero 3, that is hitTable3[2][1].
			g.graphics.setClip(0, 0, 240, 320);
			switch (facing)
			{
				case 2:
					if (GameScreen.enemies.length == 1)
					{
						g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
					}
					else
					{
						g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
					}
					break;
				case 3:
					if (Actor.defaultItem.isWeapon)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
						}
					}
					else
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
							}
							else
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
							}
						}
					}
					break;
				case 4:
				case 9:
					// Pointer x here is 240 - hitTable3[...][0] + 5 - 24, which is 19 pixels left
					// of the mirrored anchor.
					g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
					break;
				case 7:
					if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								// The slide uses the same interpolation as tint 0. Only the hero
								// end point changes, because it reads hitTable3[selectedHero -
								// 1][selectedHero - 2].
								drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
							}
							else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].isWeapon)
							{
								drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
							}
							else
							{
								drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
							}
							// Integer division truncates each offset toward zero. When the enemy
							// anchor lies to the right of the hero anchor the x offset is
							// negative, so the pointer moves right.
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
							drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
						}
						else
						{
							drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
							drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
						}
						g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY - 8, 0);
					}
					break;
				case 10:
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
						}
						else
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
							else if (Actor.defaultItem.isWeapon)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
							else
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
							}
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						}
					}
					break;
				default:
					g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
					break;
			}
			// The hero y for layer also comes from the selectedHero - 2 column in this layout, so
			// the three tints can give different layers for the same selectedHero.
			layer = (short) (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY);
			switch (facing)
			{
				case 2:
					layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
					break;
				case 3:
					if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
					{
						layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
					}
					break;
				default:
					break;
			}
			// The animation switch below translates and untranslates exactly as in the tint-0
			// block. The three copies are kept in step and differ only in that hitTable3 column
			// index.
			switch (facing)
			{
				case 2:
					if (GameScreen.enemies.length == 1)
					{
						g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
					}
					else
					{
						g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
					}
					break;
				case 3:
					if (Actor.defaultItem.isWeapon)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
						}
					}
					else
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
							}
							else
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
							}
						}
					}
					break;
				case 4:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 5:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 6:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					// setPose(4) is called on every frame of facing 6, before each draw.
					GameScreen.unitAnimators[2].setPose(4);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 7:
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] + drawOffsetY);
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] + drawOffsetY);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						}
					}
					break;
				case 8:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 9:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 10:
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
						}
						else
						{
							g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
							else if (Actor.defaultItem.isWeapon)
							{
								g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
							else
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
							}
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						}
					}
					break;
				case 11:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 12:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 14:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 15:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				default:
					break;
			}
			// As in the other layouts, finish() closes the block.
			GameScreen.unitAnimators[2].finish();
		}
		else
		{
			// Any tint other than 0 and 1, not only 2, lands in this third layout, whose hitTable3
			// lookups use second index selectedHero - 3. selectedHero 3 gives hitTable3[2][0], and
			// a selectedHero below 3 throws ArrayIndexOutOfBoundsException.
			g.graphics.setClip(0, 0, 240, 320);
			switch (facing)
			{
				case 2:
					if (GameScreen.enemies.length == 1)
					{
						g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
					}
					else
					{
						g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
					}
					break;
				case 3:
					if (Actor.defaultItem.isWeapon)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
						}
					}
					else
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
							}
							else
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
							}
						}
					}
					break;
				case 4:
				case 9:
					g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
					break;
				case 7:
					if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								// The same 0-to-8 phaseTimer interpolation runs here. It ends at
								// hitTable[1] for a lone enemy or a weapon item, and at the
								// selected enemy's row otherwise.
								drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
							}
							else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].isWeapon)
							{
								drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
							}
							else
							{
								drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
								drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
							}
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY - 8, 0);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
							drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
						}
						else
						{
							drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
							drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
						}
						g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY - 8, 0);
					}
					break;
				case 10:
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
						}
						else
						{
							g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
							else if (Actor.defaultItem.isWeapon)
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
							else
							{
								g.graphics.drawImage(g.stateManager.pointerImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
							}
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						}
					}
					break;
				default:
					g.graphics.drawImage(g.stateManager.pointerImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
					break;
			}
			// layer again comes from the hero anchor in this layout's column unless the switch
			// below replaces it with an enemy's layer.
			layer = (short) (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY);
			switch (facing)
			{
				case 2:
					layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
					break;
				case 3:
					if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
					{
						layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
					}
					break;
				default:
					break;
			}
			// In this layout too, facing 6 sets pose 4 and facing 13 draws nothing, exactly as in
			// the first two layouts.
			switch (facing)
			{
				case 2:
					if (GameScreen.enemies.length == 1)
					{
						g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
					}
					else
					{
						g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
					}
					break;
				case 3:
					if (Actor.defaultItem.isWeapon)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
						}
					}
					else
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
							}
							else
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
							}
						}
					}
					break;
				case 4:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 5:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 6:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].setPose(4);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 7:
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY);
						g.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[2].draw(g.graphics);
						g.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] + drawOffsetY);
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] + drawOffsetY);
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						}
					}
					break;
				case 8:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 9:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 10:
					if (GameScreen2.game.stateManager.targetSide == 0)
					{
						if (GameScreen.enemies.length == 1)
						{
							g.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
						}
						else
						{
							g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
						}
					}
					else if (GameScreen2.game.stateManager.targetSide == 1)
					{
						if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 1)
						{
							if (GameScreen.enemies.length == 1)
							{
								g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
							else if (Actor.defaultItem.isWeapon)
							{
								g.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
							else
							{
								g.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
								g.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[2].draw(g.graphics);
								g.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
							}
						}
						else if (GameScreen.party[2].items[GameScreen2.game.stateManager.itemIndex].evadeRate == 0)
						{
							g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							g.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[2].draw(g.graphics);
							g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						}
					}
					break;
				case 11:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 12:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 14:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 15:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					GameScreen.unitAnimators[2].draw(g.graphics);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				default:
					break;
			}
			// unitAnimators[2].finish() also ends the third layout.
			GameScreen.unitAnimators[2].finish();
		}
	}

	/**
	 * Draws the action effect and its floating number on the hero anchor chosen by tint, using
	 * column selectedHero - 1, - 2 or - 3 of hitTable3 as in useItem. Each listed facing
	 * translates to that anchor, clips a 240x320 window around it, calls drawActionEffect, and
	 * translates back before drawing digits in screen coordinates. turnCount goes up once per
	 * digit draw and is passed to the digit routines as their step. Nothing in this class resets
	 * it.
	 */
	public void drawAttackEffects(GameCanvas g)
	{
		if (tint == 0)
		{
			switch (facing)
			{
				case 4:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					// The call happens inside the translation, so anything drawActionEffect draws
					// is positioned relative to the hero anchor.
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					// An evaded action shows the header digits with flashImage instead of a
					// number. Otherwise frame is shown, as counterAttack last left it on this
					// unit.
					if (lastEvade)
					{
						drawHeaderDigits(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.flashImage, g.graphics, turnCount);
					}
					else if (lastHit && turnCount >= 8)
					{
						// lastHit switches to hitImage only once turnCount has reached 8, that is,
						// from the ninth call on. The first eight calls use effectImage even for a
						// hit.
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.hitImage, g.graphics, turnCount);
					}
					else
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.effectImage, g.graphics, turnCount);
					}
					// Facing 4 counts up on every call, whether or not the action was evaded,
					// which gives the digit routines their next step.
					turnCount++;
					break;
				case 5:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					// Facings 5, 8 and 11 show a number only when the current actor's facing is 14
					// and either the shared item is an accessory or the target unit has level 2.
					// turnCount advances only when the number is shown.
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				// Facing 6 draws the effect only, with no number and no turnCount step.
				case 6:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 8:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 9:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					// Facing 9 always shows frame. It uses the same hit-after-eight rule as facing
					// 4 but has no evade case.
					if (lastHit && turnCount >= 8)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.hitImage, g.graphics, turnCount);
					}
					else
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.effectImage, g.graphics, turnCount);
					}
					turnCount++;
					break;
				case 11:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				// Facing 12 likewise draws the effect without a number.
				case 12:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					break;
				case 14:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					// Facing 14 skips the current-actor test that facings 5, 8 and 11 make, and
					// checks only the accessory flag and the target's level.
					if (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 15:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
					// Facing 15 can show two numbers: posX with markerImage, 20 pixels higher, and
					// posY with auraImage, at the anchor, each only when positive. With both
					// positive, turnCount rises by 2 in one call, so each popup advances two steps
					// per call.
					if (posX > 0)
					{
						drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 20, g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					if (posY > 0)
					{
						drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], g.stateManager.auraImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				// Facings not listed, such as 2, 3, 7, 10 and 13, draw nothing here.
				default:
					break;
			}
		}
		else if (tint == 1)
		{
			// tint 1 applies the same per-facing rules, with the anchor read from
			// hitTable3[selectedHero - 1][selectedHero - 2].
			switch (facing)
			{
				case 4:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					if (lastEvade)
					{
						drawHeaderDigits(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.flashImage, g.graphics, turnCount);
					}
					else if (lastHit && turnCount >= 8)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.hitImage, g.graphics, turnCount);
					}
					else
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.effectImage, g.graphics, turnCount);
					}
					turnCount++;
					break;
				case 5:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 6:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 8:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 9:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					if (lastHit && turnCount >= 8)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.hitImage, g.graphics, turnCount);
					}
					else
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.effectImage, g.graphics, turnCount);
					}
					turnCount++;
					break;
				case 11:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 12:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					break;
				case 14:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					if (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 15:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
					// posX and posY are drawn here as numbers, not used as coordinates. The
					// position still comes from hitTable3.
					if (posX > 0)
					{
						drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 20, g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					if (posY > 0)
					{
						drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], g.stateManager.auraImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				default:
					break;
			}
		}
		else
		{
			// Any tint other than 0 and 1 uses column selectedHero - 3, like the third block of
			// useItem.
			switch (facing)
			{
				case 4:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					if (lastEvade)
					{
						drawHeaderDigits(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.flashImage, g.graphics, turnCount);
					}
					else if (lastHit && turnCount >= 8)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.hitImage, g.graphics, turnCount);
					}
					else
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.effectImage, g.graphics, turnCount);
					}
					turnCount++;
					break;
				case 5:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 6:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 8:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 9:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					if (lastHit && turnCount >= 8)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.hitImage, g.graphics, turnCount);
					}
					else
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.effectImage, g.graphics, turnCount);
					}
					turnCount++;
					break;
				case 11:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 12:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					break;
				case 14:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					// This facing-14 marker test has no check on GameScreen.currentActor.facing,
					// whereas case 14 of drawActionEffect requires currentActor.facing 14 before
					// it draws the skill animation.
					if (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2)
					{
						drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				case 15:
					g.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					g.graphics.setClip(-120, -160, 240, 320);
					drawActionEffect(g);
					g.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
					if (posX > 0)
					{
						drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 20, g.stateManager.markerImage, g.graphics, turnCount);
						turnCount++;
					}
					if (posY > 0)
					{
						drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], g.stateManager.auraImage, g.graphics, turnCount);
						turnCount++;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Draws the skill animation for the current action in whatever coordinate frame the caller
	 * set; drawAttackEffects translates to the hero anchor first. facing picks the family, and
	 * defaultItem.skillId picks the animator slot in GameScreen.effectAnimators. Animators driven
	 * by frame number take their frame from GameScreen.currentActor.animState, which attackTarget
	 * and castSpell reset to 0.
	 */
	public void drawActionEffect(GameCanvas g)
	{
		switch (facing)
		{
			case 4:
				// Facing 4 depends on the active unit. Its facing 3 draws a skill animation, its
				// facing 2 draws slot 18 from the start, and any other value draws nothing.
				if (GameScreen.activeUnit.facing == 3)
				{
					// skillId to slot: 3 to 3; 6 and 52 to 6; 7 and 51 to 7; 11 and 55 to 9; 16,
					// 20, 42 and 64 to 12; 17 to 13; 27 and 49 to 5; 31 to 8; 37 to 11; 43, 62 and
					// 65 to 14; 63 to 15. An unlisted id draws nothing.
					switch (defaultItem.skillId)
					{
						case 3:
							// setFrame takes the step from currentActor.animState. The two flip()
							// calls bracket draw(), so the shared animator gets one flip before
							// each draw and one after.
							GameScreen.effectAnimators[3].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[3].flip();
							GameScreen.effectAnimators[3].draw(g.graphics);
							GameScreen.effectAnimators[3].flip();
							break;
						case 6:
						case 52:
							GameScreen.effectAnimators[6].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[6].flip();
							GameScreen.effectAnimators[6].draw(g.graphics);
							GameScreen.effectAnimators[6].flip();
							break;
						case 7:
						case 51:
							GameScreen.effectAnimators[7].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[7].flip();
							GameScreen.effectAnimators[7].draw(g.graphics);
							GameScreen.effectAnimators[7].flip();
							break;
						case 11:
						case 55:
							GameScreen.effectAnimators[9].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[9].flip();
							GameScreen.effectAnimators[9].draw(g.graphics);
							GameScreen.effectAnimators[9].flip();
							break;
						case 16:
						case 20:
						case 42:
						case 64:
							GameScreen.effectAnimators[12].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[12].flip();
							GameScreen.effectAnimators[12].draw(g.graphics);
							GameScreen.effectAnimators[12].flip();
							break;
						case 17:
							GameScreen.effectAnimators[13].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[13].flip();
							GameScreen.effectAnimators[13].draw(g.graphics);
							GameScreen.effectAnimators[13].flip();
							break;
						case 27:
						case 49:
							GameScreen.effectAnimators[5].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[5].flip();
							GameScreen.effectAnimators[5].draw(g.graphics);
							GameScreen.effectAnimators[5].flip();
							break;
						case 31:
							GameScreen.effectAnimators[8].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[8].flip();
							GameScreen.effectAnimators[8].draw(g.graphics);
							GameScreen.effectAnimators[8].flip();
							break;
						case 37:
							GameScreen.effectAnimators[11].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[11].flip();
							GameScreen.effectAnimators[11].draw(g.graphics);
							GameScreen.effectAnimators[11].flip();
							break;
						case 43:
						case 62:
						case 65:
							GameScreen.effectAnimators[14].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[14].flip();
							GameScreen.effectAnimators[14].draw(g.graphics);
							GameScreen.effectAnimators[14].flip();
							break;
						case 63:
							GameScreen.effectAnimators[15].setFrame(GameScreen.currentActor.animState);
							GameScreen.effectAnimators[15].flip();
							GameScreen.effectAnimators[15].draw(g.graphics);
							GameScreen.effectAnimators[15].flip();
							break;
						default:
							break;
					}
				}
				else if (GameScreen.activeUnit.facing == 2)
				{
					// startAt(0), draw and finish make slot 18 a draw that begins at its first
					// step, rather than at a frame picked by animState.
					GameScreen.effectAnimators[18].startAt(0);
					GameScreen.effectAnimators[18].draw(g.graphics);
					GameScreen.effectAnimators[18].finish();
				}
				break;
			case 5:
			case 14:
				// Facings 5 and 14 use the same gate as the marker numbers in drawAttackEffects:
				// the current actor's facing is 14, and the item is an accessory or the target has
				// level 2. They then draw slot 2 for twelve listed skill ids.
				if (GameScreen.currentActor.facing == 14 && (Actor.defaultItem.isAccessory || GameScreen.targetUnit.level == 2))
				{
					switch (defaultItem.skillId)
					{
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
						case 58:
							// Slot 2 is restarted at step 0 on every call, so this draw ignores
							// animState.
							GameScreen.effectAnimators[2].startAt(0);
							GameScreen.effectAnimators[2].draw(g.graphics);
							GameScreen.effectAnimators[2].finish();
							break;
						default:
							break;
					}
				}
				break;
			case 9:
				// Facing 9 has its own table: 9, 31 and 53 to 8; 17, 39 and 61 to 13; 49 to 5; 51
				// to 7; 52 to 6; 55 to 9; 62 and 65 to 14; 63 to 15; 64 to 12. Ids shared with
				// facing 4 map to the same slots, but 3, 6, 7, 11, 16, 20, 27, 37, 42 and 43 draw
				// nothing here.
				switch (defaultItem.skillId)
				{
					case 9:
					case 31:
					case 53:
						GameScreen.effectAnimators[8].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[8].flip();
						GameScreen.effectAnimators[8].draw(g.graphics);
						GameScreen.effectAnimators[8].flip();
						break;
					case 17:
					case 39:
					case 61:
						GameScreen.effectAnimators[13].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[13].flip();
						GameScreen.effectAnimators[13].draw(g.graphics);
						GameScreen.effectAnimators[13].flip();
						break;
					case 49:
						GameScreen.effectAnimators[5].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[5].flip();
						GameScreen.effectAnimators[5].draw(g.graphics);
						GameScreen.effectAnimators[5].flip();
						break;
					case 51:
						GameScreen.effectAnimators[7].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[7].flip();
						GameScreen.effectAnimators[7].draw(g.graphics);
						GameScreen.effectAnimators[7].flip();
						break;
					case 52:
						GameScreen.effectAnimators[6].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[6].flip();
						GameScreen.effectAnimators[6].draw(g.graphics);
						GameScreen.effectAnimators[6].flip();
						break;
					case 55:
						GameScreen.effectAnimators[9].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[9].flip();
						GameScreen.effectAnimators[9].draw(g.graphics);
						GameScreen.effectAnimators[9].flip();
						break;
					case 62:
					case 65:
						GameScreen.effectAnimators[14].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[14].flip();
						GameScreen.effectAnimators[14].draw(g.graphics);
						GameScreen.effectAnimators[14].flip();
						break;
					case 63:
						GameScreen.effectAnimators[15].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[15].flip();
						GameScreen.effectAnimators[15].draw(g.graphics);
						GameScreen.effectAnimators[15].flip();
						break;
					case 64:
						GameScreen.effectAnimators[12].setFrame(GameScreen.currentActor.animState);
						GameScreen.effectAnimators[12].flip();
						GameScreen.effectAnimators[12].draw(g.graphics);
						GameScreen.effectAnimators[12].flip();
						break;
					default:
						break;
				}
				break;
			case 15:
				// Facing 15 reads GameScreen2.drainResult. A nonzero hpGain, with or without
				// mpGain, draws slot 16, mpGain alone draws slot 17, and both at zero draws
				// nothing. Unlike the skill tables, these draws set no frame and do no flip.
				if (GameScreen2.drainResult.hpGain != 0 && GameScreen2.drainResult.mpGain != 0)
				{
					GameScreen.effectAnimators[16].draw(g.graphics);
					GameScreen.effectAnimators[16].finish();
				}
				else if (GameScreen2.drainResult.hpGain != 0 && GameScreen2.drainResult.mpGain == 0)
				{
					GameScreen.effectAnimators[16].draw(g.graphics);
					GameScreen.effectAnimators[16].finish();
				}
				else if (GameScreen2.drainResult.hpGain == 0 && GameScreen2.drainResult.mpGain != 0)
				{
					GameScreen.effectAnimators[17].draw(g.graphics);
					GameScreen.effectAnimators[17].finish();
				}
				break;
			// Facings 6, 8, 11 and 12 reach this default, so drawAttackEffects draws no skill
			// animation for them.
			default:
				break;
		}
	}

	/**
	 * Draws this unit's HUD column along the bottom of the screen: the portrait, the agility
	 * number beside uiImages[7], the HP and MP bars, and the current and maximum values. tint 0, 1
	 * and 2 place the column at x 17, 91 and 165. Any other tint draws nothing.
	 */
	public void drawStatusPanel(GameCanvas g)
	{
		// hudY and hudX are reset on every call, so the column positions stay fixed whatever was
		// stored in those fields before.
		hudY = 0;
		hudX = 17;
		switch (tint)
		{
			case 0:
				// The portrait comes from a strip of 18-pixel rows. A 46x18 clip at (x + 8, 262)
				// shows only row portraitRow, because the image is drawn 18 * portraitRow pixels
				// higher; row 2 puts the image top at 226. The row number is read from party[2] in
				// all three columns, while the image differs per tint.
				g.graphics.setClip(hudX + 8, 262 + hudY, 46, 18);
				g.graphics.drawImage(g.stateManager.portraitImage0, hudX + 8, 262 + hudY - 18 * ((Actor) GameScreen.party[2]).portraitRow, 0);
				// The full-screen clip is restored before the badge image, which would otherwise
				// be cut off by the portrait window.
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[7], hudX + 8, 256 + hudY, 0);
				// agility is printed 11 pixels right of the badge's left edge and one pixel above
				// its top, using the digit images in uiImages[32].
				drawNumber(agility, hudX + 8 + 11, 255 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				// The bars use bands of uiImages[30]. The full 57x5 window at y 290 shows the band
				// at the top of the image as the background. A window narrowed to 57 * hp / maxHp
				// then shows the band 5 pixels lower, because the image is drawn at 285. With hp
				// 45 and maxHp 100 the fill is 2565 / 100 = 25 pixels wide. A maxHp of 0 makes
				// this division throw ArithmeticException.
				g.graphics.setClip(hudX, 290 + hudY, 57, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX, 290 + hudY, 0);
				g.graphics.setClip(hudX, 290 + hudY, 57 * hp / maxHp, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX, 285 + hudY, 0);
				// The MP bar at y 303 repeats the pattern with the fill image drawn from y 293,
				// which exposes the band 10 pixels into the image. A maxMp of 0 throws here in the
				// same way.
				g.graphics.setClip(hudX, 303 + hudY, 57, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX, 303 + hudY, 0);
				g.graphics.setClip(hudX, 303 + hudY, 57 * mp / maxMp, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX, 293 + hudY, 0);
				// hp goes through GameScreen2.drawNumberRight at x + 25 and maxHp through
				// drawNumber at x + 33, on either side of the uiImages[5] separator at x + 26.
				GameScreen2.drawNumberRight(hp, hudX + 26 - 1, 283 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				drawNumber(maxHp, hudX + 26 + 7, 283 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				// The full clip is reopened before the separator, since the last clip set was the
				// narrow MP fill window.
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[5], hudX + 26, 283 + hudY, 0);
				// The MP row at y 296 follows the same layout, 13 pixels below the HP row.
				GameScreen2.drawNumberRight(mp, hudX + 26 - 1, 296 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				drawNumber(maxMp, hudX + 26 + 7, 296 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[5], hudX + 26, 296 + hudY, 0);
				break;
			case 1:
				// tint 1 shifts every x by hudX + 57, to a base of 91. Its offsets + 25 and + 26 +
				// 7 equal those of tint 0.
				g.graphics.setClip(hudX * 2 + 57 + 8, 262 + hudY, 46, 18);
				g.graphics.drawImage(g.stateManager.portraitImage1, hudX * 2 + 57 + 8, 262 + hudY - 18 * ((Actor) GameScreen.party[2]).portraitRow, 0);
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[7], hudX * 2 + 57 + 8, 256 + hudY, 0);
				drawNumber(agility, hudX * 2 + 57 + 8 + 11, 255 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				g.graphics.setClip(hudX * 2 + 57, 290 + hudY, 57, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 2 + 57, 290 + hudY, 0);
				g.graphics.setClip(hudX * 2 + 57, 290 + hudY, 57 * hp / maxHp, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 2 + 57, 285 + hudY, 0);
				g.graphics.setClip(hudX * 2 + 57, 303 + hudY, 57, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 2 + 57, 303 + hudY, 0);
				g.graphics.setClip(hudX * 2 + 57, 303 + hudY, 57 * mp / maxMp, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 2 + 57, 293 + hudY, 0);
				GameScreen2.drawNumberRight(hp, hudX * 2 + 57 + 25, 283 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				drawNumber(maxHp, hudX * 2 + 57 + 26 + 7, 283 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[5], hudX * 2 + 57 + 26, 283 + hudY, 0);
				GameScreen2.drawNumberRight(mp, hudX * 2 + 57 + 25, 296 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				drawNumber(maxMp, hudX * 2 + 57 + 26 + 7, 296 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[5], hudX * 2 + 57 + 26, 296 + hudY, 0);
				break;
			case 2:
				// tint 2 uses the base 3 * 17 + 114 = 165 and the third portrait image.
				g.graphics.setClip(hudX * 3 + 114 + 8, 262 + hudY, 46, 18);
				g.graphics.drawImage(g.stateManager.portraitImage2, hudX * 3 + 114 + 8, 262 + hudY - 18 * ((Actor) GameScreen.party[2]).portraitRow, 0);
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[7], hudX * 3 + 114 + 8, 256 + hudY, 0);
				drawNumber(agility, hudX * 3 + 114 + 8 + 11, 255 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				g.graphics.setClip(hudX * 3 + 114, 290 + hudY, 57, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 3 + 114, 290 + hudY, 0);
				g.graphics.setClip(hudX * 3 + 114, 290 + hudY, 57 * hp / maxHp, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 3 + 114, 285 + hudY, 0);
				g.graphics.setClip(hudX * 3 + 114, 303 + hudY, 57, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 3 + 114, 303 + hudY, 0);
				g.graphics.setClip(hudX * 3 + 114, 303 + hudY, 57 * mp / maxMp, 5);
				g.graphics.drawImage(GameScreen2.uiImages[30], hudX * 3 + 114, 293 + hudY, 0);
				GameScreen2.drawNumberRight(hp, hudX * 3 + 114 + 25, 283 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				drawNumber(maxHp, hudX * 3 + 114 + 26 + 7, 283 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[5], hudX * 3 + 114 + 26, 283 + hudY, 0);
				GameScreen2.drawNumberRight(mp, hudX * 3 + 114 + 25, 296 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				drawNumber(maxMp, hudX * 3 + 114 + 26 + 7, 296 + hudY, 0, GameScreen2.uiImages[32], g.graphics);
				g.graphics.setClip(0, 0, 240, 320);
				g.graphics.drawImage(GameScreen2.uiImages[5], hudX * 3 + 114 + 26, 296 + hudY, 0);
				break;
			default:
				break;
		}
	}

	/**
	 * Raises this unit one step. agility goes up by 1, pose may change at five thresholds, the
	 * stats grow by fixed amounts, and hp and mp refill. exp is then reduced by the current gold
	 * before gold is recomputed from the new agility.
	 */
	public void onTurnStart()
	{
		agility += 1;
		// The thresholds are tested in the order sleepResist, silenceResist, stunResist, rank,
		// armorType, and only the first match sets pose, to a value from 2 to 6. No match leaves
		// pose as it was.
		if (agility == sleepResist)
			pose = 2;
		else if (agility == silenceResist)
			pose = 3;
		else if (agility == stunResist)
			pose = 4;
		else if (agility == rank)
			pose = 5;
		else if (agility == armorType)
			pose = 6;
		// The stats grow after the pose test, and hp and mp are filled to the raised maxima right
		// away.
		maxHp += 12;
		maxMp += 8;
		hp = maxHp;
		mp = maxMp;
		attack += 1;
		defense += 1;
		// The odd test uses the new agility, so the magic gain alternates between 1 and 2. A
		// negative odd agility gives a remainder of -1 in Java and takes the +2 branch.
		if (agility % 2 == 1)
			magic += 1;
		else
			magic += 2;
		magicDefense += 2;
		speed += 2;
		accuracy += 2;
		// gold is subtracted before it is replaced, so the amount taken is the one set by the
		// previous call, or whatever gold held at first. With agility raised to 5, exp 200 and
		// gold 180, exp becomes 20 and gold becomes 120 + 15 * 5 = 195.
		exp -= gold;
		// A shortfall is clamped to 0 rather than carried, so exp never stays negative.
		if (exp < 0)
		{
			exp = 0;
		}
		gold = 120 + 15 * agility;
	}

	public void takeDamage(short healing, byte element)
	{
	}

	public void equipItem(GameCanvas g)
	{
	}

	public void applyStatus(byte conditionId)
	{
	}

	/**
	 * Sets level and spriteId to 2 and nothing else; recover calls it first. Level 2 is the value
	 * the effect methods test on GameScreen.targetUnit, and it is not the 4 that makes
	 * counterAttack's spell path harmful.
	 */
	public void rest()
	{
		level = 2;
		spriteId = 2;
	}

	public void onTurnEnd()
	{
	}

	public void die()
	{
	}

	public void revive()
	{
	}

	public void levelUp()
	{
	}

	public void removeStatus(byte conditionId)
	{
	}
}
