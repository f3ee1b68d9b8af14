/**
 * Keeps one battle participant's stats and draws it on every frame. onRest and tick change the
 * stat fields: onRest rebuilds the six skills and adds the bonuses of up to four
 * SplashCanvas.items entries, and tick applies one round of stat gains. attack and counterAttack
 * set the target's luckBonus to 1 or 2 and then call its defend, which stores the amount in
 * turnCount and moves hp. equip, learn and unequip draw the body and shadow, the skill overlays
 * with floating numbers, and the status panel; elementType picks the pathTable column or panel
 * slot, and courage picks the pose. learn shows the turnCount that defend left behind and advances
 * battleTime as it draws.
 */
public final class Hero extends Actor {

	/**
	 * Pixel offset of body and shadow from the pathTable point while courage is 7. Only the pose-7
	 * shadow code in equip writes these, and they keep their last values between frames and
	 * between poses. The target y that equip computes subtracts whatever shiftY last held, in
	 * every pose.
	 */
	private int shiftX, shiftY = 0;
	/**
	 * Panel origin for unequip. unequip sets these to 1 and 10 at the start of every call, so any
	 * value stored elsewhere is overwritten before it is read.
	 */
	private int baseX, baseY;

	/**
	 * Prepares the hero for a fresh start. onEnd sets rank and actionPoints to 2, the six Skill
	 * slots are rebuilt from six stored fields, and formation is copied from spirit. hp and mp are
	 * refilled at the very end so they match the maximums after the item bonuses are added.
	 */
	public final void onRest() {
		onEnd();
		// A new array is built on each call and replaces any Skill objects from before, so state
		// held inside the old Skill objects does not carry over.
		items = new Skill[6];
		items[0] = new Skill(resistDark);
		items[1] = new Skill(resistEarth);
		items[2] = new Skill(statusLevel);
		items[3] = new Skill(debuffLevel);
		items[4] = new Skill(morale);
		items[5] = new Skill(stamina);
		formation = spirit;
		// hitRate, dodgeRate, critRate and magicRate each hold an index into SplashCanvas.items,
		// and a negative value skips that slot. Index 0 is valid and is applied. The bonuses are
		// added onto the stats as they stand when onRest runs. Example: maxHp 100 with entries at
		// hitRate and critRate giving hpBonus 20 and 15 ends at 135.
		if (hitRate >= 0) {
			maxHp += SplashCanvas.items[hitRate].hpBonus;
			maxMp += SplashCanvas.items[hitRate].mpBonus;
			speed += SplashCanvas.items[hitRate].speedBonus;
			agility += SplashCanvas.items[hitRate].agilityBonus;
			strength += SplashCanvas.items[hitRate].strengthBonus;
			intellect += SplashCanvas.items[hitRate].intellectBonus;
			vitality += SplashCanvas.items[hitRate].vitalityBonus;
			dexterity += SplashCanvas.items[hitRate].dexterityBonus;
		}
		// Same eight additions for the second index. An index past the end of SplashCanvas.items
		// throws ArrayIndexOutOfBoundsException before any later slot is applied.
		if (dodgeRate >= 0) {
			maxHp += SplashCanvas.items[dodgeRate].hpBonus;
			maxMp += SplashCanvas.items[dodgeRate].mpBonus;
			speed += SplashCanvas.items[dodgeRate].speedBonus;
			agility += SplashCanvas.items[dodgeRate].agilityBonus;
			strength += SplashCanvas.items[dodgeRate].strengthBonus;
			intellect += SplashCanvas.items[dodgeRate].intellectBonus;
			vitality += SplashCanvas.items[dodgeRate].vitalityBonus;
			dexterity += SplashCanvas.items[dodgeRate].dexterityBonus;
		}
		// Third slot. The four blocks run in a fixed order, but they only add, so the final totals
		// do not depend on that order.
		if (critRate >= 0) {
			maxHp += SplashCanvas.items[critRate].hpBonus;
			maxMp += SplashCanvas.items[critRate].mpBonus;
			speed += SplashCanvas.items[critRate].speedBonus;
			agility += SplashCanvas.items[critRate].agilityBonus;
			strength += SplashCanvas.items[critRate].strengthBonus;
			intellect += SplashCanvas.items[critRate].intellectBonus;
			vitality += SplashCanvas.items[critRate].vitalityBonus;
			dexterity += SplashCanvas.items[critRate].dexterityBonus;
		}
		// Fourth and last slot. After it, every stat holds its base value plus the bonuses of all
		// non-negative slots.
		if (magicRate >= 0) {
			maxHp += SplashCanvas.items[magicRate].hpBonus;
			maxMp += SplashCanvas.items[magicRate].mpBonus;
			speed += SplashCanvas.items[magicRate].speedBonus;
			agility += SplashCanvas.items[magicRate].agilityBonus;
			strength += SplashCanvas.items[magicRate].strengthBonus;
			intellect += SplashCanvas.items[magicRate].intellectBonus;
			vitality += SplashCanvas.items[magicRate].vitalityBonus;
			dexterity += SplashCanvas.items[magicRate].dexterityBonus;
		}
		// Refilling after the bonuses means hp and mp start at the raised maximums. Example: maxHp
		// 135 from the case above gives hp 135.
		hp = maxHp;
		mp = maxMp;
	}
	
	/**
	 * Empty in Hero. Both amount and mode are ignored, so a call here changes nothing on this
	 * object.
	 */
	public final void applyEffect(short amount, byte mode) {
	}

	/**
	 * Resolves one incoming action from other against this hero. luckBonus picks the branch:
	 * attack sets it to 1 and counterAttack sets it to 2 just before calling this. Either way the
	 * amount ends in turnCount, which learn later draws as the floating number, and hp never stays
	 * below 0.
	 */
	public final void defend(Actor other) {
		// Mode 2 takes its amount from defaultItem.damage. Whether that amount harms or heals
		// depends only on the rank of the acting actor.
		if (luckBonus == 2) {
			// Only an acting actor of rank 4 deals damage on this branch. onEnd gives a Hero rank
			// 2, so a Hero that reaches this branch as the actor takes the healing path.
			if (other.rank == 4) {
				// damage is a long. Any value below 1, including 0 or a negative number, is raised
				// to 1, so a rank-4 hit always costs at least one hp.
				if (defaultItem.damage < 1L) {
					defaultItem.damage = 1L;
				}
				// Clearing both flags makes learn's pose-4 drawing show the plain number image,
				// rather than stars or the later-stage image left from an earlier result.
				missed = false;
				dodged = false;
				// One expression stores the amount in turnCount and subtracts it from hp. The
				// (int) cast keeps only the low 32 bits of the long damage value.
				hp -= (turnCount = (int) defaultItem.damage);
				// Clamp so that an overkill leaves 0. Example: 40 damage against 25 hp leaves hp 0
				// rather than -15, while turnCount still shows 40.
				if (hp < 0) {
					hp = 0;
				}
			} else {
				// other ranks are healed up to the maximum
				if (hp + defaultItem.damage < maxHp) {
					// Example: hp 50, damage 30 and maxHp 100 give hp 80 and turnCount 30.
					hp = (short) (int) (hp + defaultItem.damage);
					turnCount = (int) defaultItem.damage;
				} else {
					// turnCount becomes only the part actually restored. Example: hp 90, damage 30
					// and maxHp 100 give turnCount 10 and hp 100, so the number learn shows never
					// exceeds the gap to full.
					turnCount = (short) (maxHp - hp);
					hp = maxHp;
				}
			}
		} else {
			// Formula branch for any luckBonus other than 2. The base is 15 plus the actor's
			// defense and speed minus this hero's agility, scaled by a random 9 to 11 tenths with
			// integer division. Example: defense 5, speed 10 and agility 8 give 22; a roll of 9
			// gives 198 / 10 = 19, and a roll of 10 gives 22.
			turnCount = (15 + other.defense + other.speed - agility)
					* Fonts.randomBetween(9, 11) / 10;
			// The floor of 1 is applied before the dodge and hit checks, so even a weak attacker
			// deals at least 1 unless tryMiss zeroes it.
			if (turnCount <= 0) {
				turnCount = 1;
			}
			// A true tryDodge raises the amount by half with truncation, so 19 becomes 28. It runs
			// before tryMiss, so a miss still wipes out a raised amount.
			if (tryDodge(other)) {
				turnCount = turnCount * 3 / 2;
			}
			// tryMiss receives the actor first and this hero second. A true result zeroes the
			// amount, so hp is unchanged and learn draws 0, or stars when missed is set.
			if (tryMiss(other, this)) {
				turnCount = 0;
			}
			// Unlike mode 2, turnCount here keeps the full amount even when it is more than the hp
			// that was left.
			hp -= turnCount;
			if (hp < 0) {
				hp = 0;
			}
		}
	}

	/**
	 * Plain attack. After the SplashCanvas.verifyString4 check, it resets stance to 0 and sends
	 * the target down the formula branch of defend. The result comes from the target's own defend,
	 * since other may be any Actor subclass.
	 */
	public final void attack(Actor other) {
		Object guard = null;
		// When verifyString4 returns true, the method returns before touching stance or the
		// target, so no amount is applied.
		if (SplashCanvas.verifyString4()) {
			return;
		}
		stance = 0;
		// luckBonus has to be set before defend runs, because defend reads it to choose its
		// branch. If a 2 from an earlier counterAttack were left in place, the defaultItem branch
		// would run instead of the formula.
		other.luckBonus = 1;
		other.defend(this);
	}

	/**
	 * Item-driven action. calcDamage runs on this hero's defaultItem with this hero as source and
	 * other as target. Then luckBonus 2 routes the target's defend to its defaultItem branch.
	 * Unlike attack, there is no verifyString4 check here.
	 */
	public final void counterAttack(Actor other) {
		stance = 0;
		defaultItem.calcDamage(this, other);
		other.luckBonus = 2;
		other.defend(this);
	}

	/**
	 * Draws this hero for one battle frame: the shadow first, then the body sprite
	 * BattleScreen.unitSprites[2], then the sprite's animation is advanced. elementType picks the
	 * pathTable column: layoutMode - 1 for 0, layoutMode - 2 for 1, and layoutMode - 3 for
	 * anything else. A column below 0 throws. courage picks where the hero stands: at its
	 * pathTable point, moving toward an enemy, or next to an enemy's spawnTable point. The method
	 * also sets target.
	 */
	public final void equip(Fonts fonts) {
		Object guard = null;
		// A true verifyString4 skips the whole frame, including the advance call, so the animation
		// does not move on that frame.
		if (SplashCanvas.verifyString4()) {
			return;
		}
		// For this branch the anchor x is 176 minus the pathTable x, so pathTable x values count
		// in from the right edge of the 176-pixel-wide area, and y is used as stored. Example: an
		// entry of (40, 120) puts the anchor at (136, 120).
		if (elementType == 0) {
			// The full-area clip comes first, because the body drawing further down leaves a clip
			// window around the hero from the previous call.
			fonts.graphics.setClip(0, 0, 176, 220);
			switch (courage) {
			// Pose 7 slides the hero from its pathTable point toward an enemy. Each frame the
			// shift is the full distance times BattleScreen.stepCounter / 8. At stepCounter 8 the
			// anchor x, 176 - pathX - shiftX, equals spawnX + 48 and y equals spawnY, the spot
			// where poses 2, 3 and 10 stand. Example: pathTable (40, 120) and spawn (30, 100) give
			// a full shiftX of 58, so stepCounter 3 gives 58 * 3 / 8 = 21 and an anchor x of 115.
			case 7:
				// With actionType 1, a selected item of delay 1 moves the hero and delay 0 keeps
				// it at its pathTable point. Any other delay, or an actionType other than 0 or 1,
				// draws no shadow in this pose.
				if (GameScreen.game.battle.actionType == 1) {
					// The selected item is GameScreen.units[2].items at
					// GameScreen.game.battle.selectedIndex. Every branch below reads it again with
					// the same expression.
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						// With a single enemy the walk always ends at spawnTable row 1, whatever
						// selectedIndex2 holds.
						if (BattleScreen.enemies.length == 1) {
							shiftX = (176 - spawnTable[1][0]
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48)
									* BattleScreen.stepCounter / 8;
							shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable[1][1])
									* BattleScreen.stepCounter / 8;
						} else {
							// With several enemies, an item flagged isAttack still heads for row
							// 1, and any other item heads for the row at selectedIndex2.
							if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].isAttack) {
								shiftX = (176 - spawnTable[1][0]
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48)
										* BattleScreen.stepCounter / 8;
								shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable[1][1])
										* BattleScreen.stepCounter / 8;
							} else {
								shiftX = (176 - spawnTable[BattleScreen.selectedIndex2][0]
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48)
										* BattleScreen.stepCounter / 8;
								shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable[BattleScreen.selectedIndex2][1])
										* BattleScreen.stepCounter / 8;
							}
						}
						// The shadow sits 24 pixels left of and 8 pixels above the moving anchor.
						// Subtracting shiftX and shiftY keeps it under the body that the second
						// switch draws with the same shift.
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
												- shiftX - 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]
												- shiftY - 8, 0);
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						// Delay 0 leaves the shadow at the pathTable point and does not update
						// shiftX or shiftY, so they keep their previous values.
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8,
										0);
					}
				} else if (GameScreen.game.battle.actionType == 0) {
					// actionType 0 moves the same way but has no delay or isAttack check: one
					// enemy means row 1, several mean row selectedIndex2.
					if (BattleScreen.enemies.length == 1) {
						shiftX = (176 - spawnTable[1][0]
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48)
								* BattleScreen.stepCounter / 8;
						shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable[1][1])
								* BattleScreen.stepCounter / 8;
					} else {
						shiftX = (176 - spawnTable[BattleScreen.selectedIndex2][0]
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48)
								* BattleScreen.stepCounter / 8;
						shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable[BattleScreen.selectedIndex2][1])
								* BattleScreen.stepCounter / 8;
					}
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
											- shiftX - 24,
									pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - shiftY
											- 8, 0);
				}
				break;
			// Pose 3 places the hero at an enemy without any sliding. When defaultItem.isAttack is
			// set, delay 1 puts the shadow under spawnTable row 1 plus 48 on x, delay 0 puts it at
			// the pathTable point, and any other delay draws none.
			case 3:
				if (defaultItem.isAttack) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							fonts.graphics
									.drawImage(
											fonts.battle.shadowImage,
											spawnTable[1][0] + 48 - 24,
											spawnTable[1][1] - 8, 0);
						}
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
					}
				} else {
					// For other items, delay 1 picks row selectedIndex2 + 1 when there is one
					// enemy and row selectedIndex2 otherwise, the same rule that poses 2 and 10
					// use.
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							if (BattleScreen.enemies.length == 1) {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2 + 1][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
												0);
							} else {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
							}
						}
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
					}
				}
				break;
			// Pose 2 always stands at the chosen enemy. With one enemy and selectedIndex2 at 0
			// this is row 1, the same row pose 7 walks to.
			case 2:
				if (BattleScreen.enemies.length == 1) {
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									spawnTable[BattleScreen.selectedIndex2 + 1][0]
											+ 48 - 24,
									spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
									0);
				} else {
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									spawnTable[BattleScreen.selectedIndex2][0]
											+ 48 - 24,
									spawnTable[BattleScreen.selectedIndex2][1] - 8,
									0);
				}
				break;
			// Poses 9 and 4 share a shadow 5 pixels right of the usual one: + 5 - 24 leaves it 19
			// pixels left of the anchor. The body drawn later is not moved by those 5 pixels.
			case 9:
			case 4:
				fonts.graphics
						.drawImage(
								fonts.battle.shadowImage,
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
										+ 5 - 24,
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
				break;
			// Pose 10 is keyed on actionType. With 0 it stands at the chosen enemy; with 1 it
			// follows the delay rules, using row 1 for one enemy or an isAttack item and row
			// selectedIndex2 otherwise; with any other actionType it draws no shadow.
			case 10:
				if (GameScreen.game.battle.actionType == 0) {
					if (BattleScreen.enemies.length == 1) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										spawnTable[BattleScreen.selectedIndex2 + 1][0]
												+ 48 - 24,
										spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
										0);
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										spawnTable[BattleScreen.selectedIndex2][0]
												+ 48 - 24,
										spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
					}
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						if (BattleScreen.enemies.length == 1) {
							fonts.graphics
									.drawImage(
											fonts.battle.shadowImage,
											spawnTable[1][0] + 48 - 24,
											spawnTable[1][1] - 8, 0);
						} else {
							// This test reads defaultItem.isAttack, while pose 7 reads isAttack
							// from the selected item in GameScreen.units[2].items.
							if (defaultItem.isAttack) {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[1][0] + 48 - 24,
												spawnTable[1][1] - 8, 0);
							} else {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2][1] - 8,
												0);
							}
						}
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8,
										0);
					}
				}
				break;
			// Any pose without its own case, including those the body switch below does not draw,
			// still gets a shadow at the pathTable point.
			default:
				fonts.graphics
						.drawImage(
								fonts.battle.shadowImage,
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
										- 24,
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
				break;
			}
			// target takes the anchor y, the pathTable y minus shiftY, cast to short. Example:
			// pathTable y 120 and spawn y 100 give shiftY 20 at stepCounter 8, so target becomes
			// 100, the spawn y.
			target = (short) (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - shiftY);
			// Pose 2, and pose 3 with delay 1, stand at an enemy, so they copy that enemy's target
			// from BattleScreen.enemies at selectedIndex2 instead.
			switch (courage) {
			case 2:
				target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				break;
			case 3:
				if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
					target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				}
				break;
			}
			// Body drawing. Each case moves the origin to the anchor, sets a clip centred on it,
			// draws unitSprites[2] at the new origin and translates back by exactly the negated
			// amounts. If the undo did not match, every later draw in the frame would be shifted.
			// Poses without a case, such as 0, 1 and 13, draw no body.
			switch (courage) {
			case 5:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// The clip is given in translated coordinates, so (-88, -110, 176, 220) reaches 88
				// pixels either side of the anchor and 110 above and below it.
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			// Pose 10 places the body by the same rules as its shadow, with the origin at spawnX +
			// 48 and spawnY of the chosen row, so body and shadow stay 24 and 8 pixels apart.
			case 10:
				if (GameScreen.game.battle.actionType == 0) {
					if (BattleScreen.enemies.length == 1) {
						fonts.graphics
								.translate(
										spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
										spawnTable[BattleScreen.selectedIndex2 + 1][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
										-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
					} else {
						fonts.graphics
								.translate(
										spawnTable[BattleScreen.selectedIndex2][0] + 48,
										spawnTable[BattleScreen.selectedIndex2][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-spawnTable[BattleScreen.selectedIndex2][0] - 48,
										-spawnTable[BattleScreen.selectedIndex2][1]);
					}
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						if (BattleScreen.enemies.length == 1) {
							fonts.graphics
									.translate(spawnTable[1][0] + 48,
											spawnTable[1][1]);
							fonts.graphics.setClip(-88, -110, 176, 220);
							BattleScreen.unitSprites[2].draw(fonts.graphics);
							fonts.graphics.translate(-spawnTable[1][0]
									- 48, -spawnTable[1][1]);
						} else {
							if (defaultItem.isAttack) {
								fonts.graphics.translate(spawnTable[1][0]
										+ 48, spawnTable[1][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics.translate(-spawnTable[1][0]
										- 48, -spawnTable[1][1]);
							} else {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2][0] + 48,
												spawnTable[BattleScreen.selectedIndex2][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2][1]);
							}
						}
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
					}
				}
				break;
			// Poses 11, 12, 14, 15 and 8 draw the body at the pathTable point with no offset. They
			// differ only in what learn draws over them.
			case 11:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			// In pose 3, delay values other than 0 and 1 draw neither body nor shadow, because
			// both switches test the same conditions.
			case 3:
				if (defaultItem.isAttack) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							fonts.graphics.translate(spawnTable[1][0] + 48,
									spawnTable[1][1]);
							fonts.graphics.setClip(-88, -110, 176, 220);
							BattleScreen.unitSprites[2]
									.draw(fonts.graphics);
							fonts.graphics.translate(-spawnTable[1][0] - 48,
									-spawnTable[1][1]);
						}
					} else {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
					}
				} else {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							if (BattleScreen.enemies.length == 1) {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
												spawnTable[BattleScreen.selectedIndex2 + 1][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
							} else {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2][0] + 48,
												spawnTable[BattleScreen.selectedIndex2][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2][1]);
							}
						}
					} else {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
					}
				}
				break;
			case 2:
				if (BattleScreen.enemies.length == 1) {
					fonts.graphics
							.translate(
									spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
									spawnTable[BattleScreen.selectedIndex2 + 1][1]);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics
							.translate(
									-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
									-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
				} else {
					fonts.graphics
							.translate(
									spawnTable[BattleScreen.selectedIndex2][0] + 48,
									spawnTable[BattleScreen.selectedIndex2][1]);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics
							.translate(
									-spawnTable[BattleScreen.selectedIndex2][0] - 48,
									-spawnTable[BattleScreen.selectedIndex2][1]);
				}
				break;
			case 9:
			case 4:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			case 6:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				// Pose 6 forces the sprite into state 4 on every frame it is drawn. Nothing here
				// restores the state, so it stays 4 after the pose changes until other code sets
				// it.
				BattleScreen.unitSprites[2].setState(4);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			case 12:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			case 14:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			case 15:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			case 8:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			// actionType 0, and actionType 1 with delay 1, draw at the pathTable point minus the
			// shift computed in the first switch, so body and shadow move together. Delay 0 draws
			// at the pathTable point.
			case 7:
				if (GameScreen.game.battle.actionType == 0) {
					fonts.graphics
							.translate(
									176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
											- shiftX,
									pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]
											- shiftY);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					// The undo negates the whole x sum and adds shiftY back, which exactly cancels
					// the translate above.
					fonts.graphics
							.translate(
									-(176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - shiftX),
									-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]
											+ shiftY);
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0]
												- shiftX,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]
												- shiftY);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-(176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - shiftX),
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]
												+ shiftY);
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
					}
				}
				break;
			}
			// The animation advances once per call, after drawing, so its speed follows how often
			// equip runs. Each elementType branch ends the same way.
			BattleScreen.unitSprites[2].advance();
		} else if (elementType == 1) {
			fonts.graphics.setClip(0, 0, 176, 220);
			switch (courage) {
			case 7:
				if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						// The walk destination is spawnTable row 1 plus 48 whatever the column, so
						// every elementType ends at the same spot and only the start differs.
						// Example: a pathTable point of (60, 110) with spawn (30, 100) gives a
						// full shiftX of 176 - 30 - 60 - 48 = 38 and a full shiftY of 10.
						if (BattleScreen.enemies.length == 1) {
							shiftX = (176 - spawnTable[1][0]
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48)
									* BattleScreen.stepCounter / 8;
							shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - spawnTable[1][1])
									* BattleScreen.stepCounter / 8;
						} else {
							// As in the first branch, this reads isAttack from the selected item,
							// not from defaultItem as poses 3 and 10 do.
							if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].isAttack) {
								shiftX = (176 - spawnTable[1][0]
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48)
										* BattleScreen.stepCounter / 8;
								shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - spawnTable[1][1])
										* BattleScreen.stepCounter / 8;
							} else {
								shiftX = (176 - spawnTable[BattleScreen.selectedIndex2][0]
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48)
										* BattleScreen.stepCounter / 8;
								shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - spawnTable[BattleScreen.selectedIndex2][1])
										* BattleScreen.stepCounter / 8;
							}
						}
						// At stepCounter 0 both shifts are 0 and the shadow is at its usual spot.
						// At 8 it has reached the enemy's spot.
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
												- shiftX - 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]
												- shiftY - 8, 0);
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8,
										0);
					}
				} else if (GameScreen.game.battle.actionType == 0) {
					if (BattleScreen.enemies.length == 1) {
						shiftX = (176 - spawnTable[1][0]
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48)
								* BattleScreen.stepCounter / 8;
						shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - spawnTable[1][1])
								* BattleScreen.stepCounter / 8;
					} else {
						shiftX = (176 - spawnTable[BattleScreen.selectedIndex2][0]
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48)
								* BattleScreen.stepCounter / 8;
						shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - spawnTable[BattleScreen.selectedIndex2][1])
								* BattleScreen.stepCounter / 8;
					}
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
											- shiftX - 24,
									pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - shiftY
											- 8, 0);
				}
				break;
			case 3:
				// Pose 3 in this column: isAttack with delay 1 draws at spawnTable row 1, and
				// delay 0 draws at the pathTable point of column layoutMode - 2.
				if (defaultItem.isAttack) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							fonts.graphics
									.drawImage(
											fonts.battle.shadowImage,
											spawnTable[1][0] + 48 - 24,
											spawnTable[1][1] - 8, 0);
						}
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8, 0);
					}
				} else {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							if (BattleScreen.enemies.length == 1) {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2 + 1][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
												0);
							} else {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
							}
						}
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8, 0);
					}
				}
				break;
			case 2:
				if (BattleScreen.enemies.length == 1) {
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									spawnTable[BattleScreen.selectedIndex2 + 1][0]
											+ 48 - 24,
									spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
									0);
				} else {
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									spawnTable[BattleScreen.selectedIndex2][0]
											+ 48 - 24,
									spawnTable[BattleScreen.selectedIndex2][1] - 8,
									0);
				}
				break;
			case 9:
			case 4:
				// The same 5-pixel shadow nudge for poses 9 and 4 as in the first branch, measured
				// from this column's point.
				fonts.graphics
						.drawImage(
								fonts.battle.shadowImage,
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
										+ 5 - 24,
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8, 0);
				break;
			case 10:
				if (GameScreen.game.battle.actionType == 0) {
					if (BattleScreen.enemies.length == 1) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										spawnTable[BattleScreen.selectedIndex2 + 1][0]
												+ 48 - 24,
										spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
										0);
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										spawnTable[BattleScreen.selectedIndex2][0]
												+ 48 - 24,
										spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
					}
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						if (BattleScreen.enemies.length == 1) {
							fonts.graphics
									.drawImage(
											fonts.battle.shadowImage,
											spawnTable[1][0] + 48 - 24,
											spawnTable[1][1] - 8, 0);
						} else {
							if (defaultItem.isAttack) {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[1][0] + 48 - 24,
												spawnTable[1][1] - 8, 0);
							} else {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2][1] - 8,
												0);
							}
						}
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8,
										0);
					}
				}
				break;
			default:
				fonts.graphics
						.drawImage(
								fonts.battle.shadowImage,
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
										- 24,
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8, 0);
				break;
			}
			// shiftY is an instance field, so each hero subtracts its own last shift here, not one
			// shared by other heroes.
			target = (short) (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - shiftY);
			switch (courage) {
			case 2:
				target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				break;
			case 3:
				if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
					target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				}
				break;
			}
			switch (courage) {
			case 5:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 10:
				if (GameScreen.game.battle.actionType == 0) {
					if (BattleScreen.enemies.length == 1) {
						fonts.graphics
								.translate(
										spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
										spawnTable[BattleScreen.selectedIndex2 + 1][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
										-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
					} else {
						fonts.graphics
								.translate(
										spawnTable[BattleScreen.selectedIndex2][0] + 48,
										spawnTable[BattleScreen.selectedIndex2][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-spawnTable[BattleScreen.selectedIndex2][0] - 48,
										-spawnTable[BattleScreen.selectedIndex2][1]);
					}
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						if (BattleScreen.enemies.length == 1) {
							fonts.graphics
									.translate(spawnTable[1][0] + 48,
											spawnTable[1][1]);
							fonts.graphics.setClip(-88, -110, 176, 220);
							BattleScreen.unitSprites[2].draw(fonts.graphics);
							fonts.graphics.translate(-spawnTable[1][0]
									- 48, -spawnTable[1][1]);
						} else {
							if (defaultItem.isAttack) {
								fonts.graphics.translate(spawnTable[1][0]
										+ 48, spawnTable[1][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics.translate(-spawnTable[1][0]
										- 48, -spawnTable[1][1]);
							} else {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2][0] + 48,
												spawnTable[BattleScreen.selectedIndex2][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2][1]);
							}
						}
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
					}
				}
				break;
			case 11:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 3:
				if (defaultItem.isAttack) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							fonts.graphics.translate(spawnTable[1][0] + 48,
									spawnTable[1][1]);
							fonts.graphics.setClip(-88, -110, 176, 220);
							BattleScreen.unitSprites[2]
									.draw(fonts.graphics);
							fonts.graphics.translate(-spawnTable[1][0] - 48,
									-spawnTable[1][1]);
						}
					} else {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
					}
				} else {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							if (BattleScreen.enemies.length == 1) {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
												spawnTable[BattleScreen.selectedIndex2 + 1][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
							} else {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2][0] + 48,
												spawnTable[BattleScreen.selectedIndex2][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2][1]);
							}
						}
					} else {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
					}
				}
				break;
			case 2:
				if (BattleScreen.enemies.length == 1) {
					fonts.graphics
							.translate(
									spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
									spawnTable[BattleScreen.selectedIndex2 + 1][1]);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics
							.translate(
									-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
									-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
				} else {
					fonts.graphics
							.translate(
									spawnTable[BattleScreen.selectedIndex2][0] + 48,
									spawnTable[BattleScreen.selectedIndex2][1]);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics
							.translate(
									-spawnTable[BattleScreen.selectedIndex2][0] - 48,
									-spawnTable[BattleScreen.selectedIndex2][1]);
				}
				break;
			case 9:
			case 4:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 6:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				// The forced state 4 for pose 6 applies to the single shared sprite
				// unitSprites[2], whichever elementType is being drawn.
				BattleScreen.unitSprites[2].setState(4);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 12:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 14:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 15:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 8:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 7:
				if (GameScreen.game.battle.actionType == 0) {
					// actionType 0 has no delay check, so in pose 7 the body follows the shift on
					// every frame.
					fonts.graphics
							.translate(
									176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
											- shiftX,
									pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]
											- shiftY);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics
							.translate(
									-(176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - shiftX),
									-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]
											+ shiftY);
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0]
												- shiftX,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]
												- shiftY);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-(176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - shiftX),
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]
												+ shiftY);
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
					}
				}
				break;
			}
			// Advance after the body, as in the other two branches.
			BattleScreen.unitSprites[2].advance();
		} else {
			fonts.graphics.setClip(0, 0, 176, 220);
			switch (courage) {
			case 7:
				if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						if (BattleScreen.enemies.length == 1) {
							shiftX = (176 - spawnTable[1][0]
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48)
									* BattleScreen.stepCounter / 8;
							shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - spawnTable[1][1])
									* BattleScreen.stepCounter / 8;
						} else {
							if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].isAttack) {
								shiftX = (176 - spawnTable[1][0]
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48)
										* BattleScreen.stepCounter / 8;
								shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - spawnTable[1][1])
										* BattleScreen.stepCounter / 8;
							} else {
								shiftX = (176 - spawnTable[BattleScreen.selectedIndex2][0]
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48)
										* BattleScreen.stepCounter / 8;
								shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - spawnTable[BattleScreen.selectedIndex2][1])
										* BattleScreen.stepCounter / 8;
							}
						}
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
												- shiftX - 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]
												- shiftY - 8, 0);
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8,
										0);
					}
				} else if (GameScreen.game.battle.actionType == 0) {
					// The factor stepCounter / 8 is not capped here, so a stepCounter above 8
					// would carry the anchor past spawnX + 48.
					if (BattleScreen.enemies.length == 1) {
						shiftX = (176 - spawnTable[1][0]
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48)
								* BattleScreen.stepCounter / 8;
						shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - spawnTable[1][1])
								* BattleScreen.stepCounter / 8;
					} else {
						shiftX = (176 - spawnTable[BattleScreen.selectedIndex2][0]
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48)
								* BattleScreen.stepCounter / 8;
						shiftY = (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - spawnTable[BattleScreen.selectedIndex2][1])
								* BattleScreen.stepCounter / 8;
					}
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
											- shiftX - 24,
									pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - shiftY
											- 8, 0);
				}
				break;
			case 3:
				if (defaultItem.isAttack) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							fonts.graphics
									.drawImage(
											fonts.battle.shadowImage,
											spawnTable[1][0] + 48 - 24,
											spawnTable[1][1] - 8, 0);
						}
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8, 0);
					}
				} else {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							if (BattleScreen.enemies.length == 1) {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2 + 1][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
												0);
							} else {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
							}
						}
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8, 0);
					}
				}
				break;
			case 2:
				if (BattleScreen.enemies.length == 1) {
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									spawnTable[BattleScreen.selectedIndex2 + 1][0]
											+ 48 - 24,
									spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
									0);
				} else {
					fonts.graphics
							.drawImage(
									fonts.battle.shadowImage,
									spawnTable[BattleScreen.selectedIndex2][0]
											+ 48 - 24,
									spawnTable[BattleScreen.selectedIndex2][1] - 8,
									0);
				}
				break;
			case 9:
			case 4:
				// Shadow for poses 9 and 4 in this column, 19 pixels left of the anchor like the
				// other branches.
				fonts.graphics
						.drawImage(
								fonts.battle.shadowImage,
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
										+ 5 - 24,
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8, 0);
				break;
			case 10:
				if (GameScreen.game.battle.actionType == 0) {
					if (BattleScreen.enemies.length == 1) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										spawnTable[BattleScreen.selectedIndex2 + 1][0]
												+ 48 - 24,
										spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8,
										0);
					} else {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										spawnTable[BattleScreen.selectedIndex2][0]
												+ 48 - 24,
										spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
					}
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						if (BattleScreen.enemies.length == 1) {
							fonts.graphics
									.drawImage(
											fonts.battle.shadowImage,
											spawnTable[1][0] + 48 - 24,
											spawnTable[1][1] - 8, 0);
						} else {
							if (defaultItem.isAttack) {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[1][0] + 48 - 24,
												spawnTable[1][1] - 8, 0);
							} else {
								fonts.graphics
										.drawImage(
												fonts.battle.shadowImage,
												spawnTable[BattleScreen.selectedIndex2][0]
														+ 48 - 24,
												spawnTable[BattleScreen.selectedIndex2][1] - 8,
												0);
							}
						}
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.drawImage(
										fonts.battle.shadowImage,
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
												- 24,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8,
										0);
					}
				}
				break;
			default:
				fonts.graphics
						.drawImage(
								fonts.battle.shadowImage,
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
										- 24,
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8, 0);
				break;
			}
			// Same target rule, with this column's y. The short cast keeps the low 16 bits.
			target = (short) (pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - shiftY);
			switch (courage) {
			case 2:
				target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				break;
			case 3:
				if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
					target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				}
				break;
			}
			// Body drawing for this column. It uses the same pose set and the same translate,
			// clip, draw and undo order.
			switch (courage) {
			case 5:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 10:
				if (GameScreen.game.battle.actionType == 0) {
					if (BattleScreen.enemies.length == 1) {
						fonts.graphics.translate(
								spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
								spawnTable[BattleScreen.selectedIndex2 + 1][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
								-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
					} else {
						fonts.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0] + 48,
								spawnTable[BattleScreen.selectedIndex2][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0] - 48,
								-spawnTable[BattleScreen.selectedIndex2][1]);
					}
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						if (BattleScreen.enemies.length == 1) {
							fonts.graphics.translate(spawnTable[1][0] + 48,
									spawnTable[1][1]);
							fonts.graphics.setClip(-88, -110, 176, 220);
							BattleScreen.unitSprites[2].draw(fonts.graphics);
							fonts.graphics.translate(-spawnTable[1][0]
									- 48, -spawnTable[1][1]);
						} else {
							if (defaultItem.isAttack) {
								fonts.graphics.translate(spawnTable[1][0] + 48, spawnTable[1][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2].draw(fonts.graphics);
								fonts.graphics.translate(-spawnTable[1][0]
										- 48, -spawnTable[1][1]);
							} else {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2][0] + 48,
												spawnTable[BattleScreen.selectedIndex2][1]);
								fonts.graphics.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2][1]);
							}
						}
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
					}
				}
				break;
			case 11:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics
						.translate(
								-176
										+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 3:
				if (defaultItem.isAttack) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							fonts.graphics.translate(spawnTable[1][0] + 48,
									spawnTable[1][1]);
							fonts.graphics.setClip(-88, -110, 176, 220);
							BattleScreen.unitSprites[2].draw(fonts.graphics);
							fonts.graphics.translate(-spawnTable[1][0] - 48,
									-spawnTable[1][1]);
						}
					} else {
						fonts.graphics.translate(
								176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics.translate(
								-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
					}
				} else {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay != 0) {
						if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
							if (BattleScreen.enemies.length == 1) {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
												spawnTable[BattleScreen.selectedIndex2 + 1][1]);
								fonts.graphics
										.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
							} else {
								fonts.graphics
										.translate(
												spawnTable[BattleScreen.selectedIndex2][0] + 48,
												spawnTable[BattleScreen.selectedIndex2][1]);
								fonts.graphics.setClip(-88, -110, 176, 220);
								BattleScreen.unitSprites[2]
										.draw(fonts.graphics);
								fonts.graphics
										.translate(
												-spawnTable[BattleScreen.selectedIndex2][0] - 48,
												-spawnTable[BattleScreen.selectedIndex2][1]);
							}
						}
					} else {
						fonts.graphics.translate(
								176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics.translate(
								-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
					}
				}
				break;
			case 2:
				if (BattleScreen.enemies.length == 1) {
					fonts.graphics.translate(spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48,
							spawnTable[BattleScreen.selectedIndex2 + 1][1]);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48, 
							-spawnTable[BattleScreen.selectedIndex2 + 1][1]);
				} else {
					fonts.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0] + 48,
							spawnTable[BattleScreen.selectedIndex2][1]);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0] - 48,
							-spawnTable[BattleScreen.selectedIndex2][1]);
				}
				break;
			case 9:
			case 4:
				fonts.graphics.translate(
						176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics.translate(
						-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 6:
				fonts.graphics.translate(
						176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				// Pose 6 sets state 4 here too, before the draw.
				BattleScreen.unitSprites[2].setState(4);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics.translate(
						-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 12:
				fonts.graphics.translate(
						176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics.translate(
						-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 14:
				fonts.graphics.translate(
						176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics.translate(
						-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 15:
				fonts.graphics.translate(
						176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics.translate(
						-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 8:
				fonts.graphics.translate(
						176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				BattleScreen.unitSprites[2].draw(fonts.graphics);
				fonts.graphics.translate(
						-176 + pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 7:
				if (GameScreen.game.battle.actionType == 0) {
					fonts.graphics.translate(
							176 - pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
									- shiftX,
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]
									- shiftY);
					fonts.graphics.setClip(-88, -110, 176, 220);
					BattleScreen.unitSprites[2].draw(fonts.graphics);
					fonts.graphics
							.translate(
									-(176
											- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - shiftX),
									-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]
											+ shiftY);
				} else if (GameScreen.game.battle.actionType == 1) {
					if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 1) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0]
												- shiftX,
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]
												- shiftY);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-(176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - shiftX),
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]
												+ shiftY);
					} else if (GameScreen.units[2].items[GameScreen.game.battle.selectedIndex].delay == 0) {
						fonts.graphics
								.translate(
										176
												- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
										pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
						fonts.graphics.setClip(-88, -110, 176, 220);
						BattleScreen.unitSprites[2].draw(fonts.graphics);
						fonts.graphics
								.translate(
										-176
												+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
										-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
					}
				}
				break;
			}
			// Advance after the body for this column as well.
			BattleScreen.unitSprites[2].advance();
		}
	}

	/**
	 * Draws the overlay that belongs to this hero's pose and the current skill at the current
	 * origin. learn translates to the hero's anchor and sets the clip before each call, so
	 * overlays appear on the hero. Overlays come from the shared BattleScreen.overlays array by
	 * fixed index, and skillIndex values not listed draw nothing.
	 */
	private void drawSkillEffect(Fonts fonts) {
		switch (courage) {
		case 5:
		case 14:
			// Drawn only when BattleScreen.currentActor is in pose 14 and the item is passive or
			// the target has rank 2. learn applies the same test before drawing a gauge number in
			// poses 5, 8 and 11, so for pose 5 the overlay and the number appear together.
			if (BattleScreen.currentActor.courage == 14 && 
					(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
				switch (defaultItem.skillIndex) {
				case 10:
				case 12:
				case 32:
				case 34:
				case 2:
				case 14:
				case 54:
				case 58:
				case 24:
				case 56:
				case 36:
				case 46:
					// setFrame(0) runs before every draw, so each call shows overlay 2 at frame 0;
					// the advance that follows is undone by the next call's setFrame.
					BattleScreen.overlays[2].setFrame(0);
					BattleScreen.overlays[2].draw(fonts.graphics);
					BattleScreen.overlays[2].advance();
					break;
				}
			}
			break;
		// Pose 9 picks one directional overlay per skillIndex, pointed with the acting actor's
		// stance. For example, skillIndex 9, 31 and 53 all use overlay 8. These overlays are not
		// advanced here.
		case 9:
			switch (defaultItem.skillIndex) {
			case 9:
			case 31:
			case 53:
				BattleScreen.overlays[8].setDirection(BattleScreen.currentActor.stance);
				// flip is called on both sides of draw, so each call flips the shared overlay an
				// even number of times.
				BattleScreen.overlays[8].flip();
				BattleScreen.overlays[8].draw(fonts.graphics);
				BattleScreen.overlays[8].flip();
				break;
			case 49:
				BattleScreen.overlays[5].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[5].flip();
				BattleScreen.overlays[5].draw(fonts.graphics);
				BattleScreen.overlays[5].flip();
				break;
			case 64:
				BattleScreen.overlays[12].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[12].flip();
				BattleScreen.overlays[12].draw(fonts.graphics);
				BattleScreen.overlays[12].flip();
				break;
			case 62:
			case 65:
				BattleScreen.overlays[14].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[14].flip();
				BattleScreen.overlays[14].draw(fonts.graphics);
				BattleScreen.overlays[14].flip();
				break;
			case 17:
			case 39:
			case 61:
				BattleScreen.overlays[13].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[13].flip();
				BattleScreen.overlays[13].draw(fonts.graphics);
				BattleScreen.overlays[13].flip();
				break;
			case 51:
				BattleScreen.overlays[7].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[7].flip();
				BattleScreen.overlays[7].draw(fonts.graphics);
				BattleScreen.overlays[7].flip();
				break;
			case 52:
				BattleScreen.overlays[6].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[6].flip();
				BattleScreen.overlays[6].draw(fonts.graphics);
				BattleScreen.overlays[6].flip();
				break;
			case 63:
				BattleScreen.overlays[15].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[15].flip();
				BattleScreen.overlays[15].draw(fonts.graphics);
				BattleScreen.overlays[15].flip();
				break;
			case 55:
				BattleScreen.overlays[9].setDirection(BattleScreen.currentActor.stance);
				BattleScreen.overlays[9].flip();
				BattleScreen.overlays[9].draw(fonts.graphics);
				BattleScreen.overlays[9].flip();
				break;
			}
			break;
		// Pose 15 reads the bonuses of GameScreen.currentEntry. Any nonzero hpBonus shows overlay
		// 16 whatever mpBonus is, an mpBonus alone shows overlay 17, and both zero shows nothing.
		// The first two branches are identical, so together they test hpBonus alone.
		case 15:
			if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus != 0) {
				BattleScreen.overlays[16].draw(fonts.graphics);
				BattleScreen.overlays[16].advance();
			} else if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus == 0) {
				BattleScreen.overlays[16].draw(fonts.graphics);
				BattleScreen.overlays[16].advance();
			} else if (GameScreen.currentEntry.hpBonus == 0 && GameScreen.currentEntry.mpBonus != 0) {
				BattleScreen.overlays[17].draw(fonts.graphics);
				BattleScreen.overlays[17].advance();
			}
			break;
		// Pose 4 depends on the pose of BattleScreen.selectedBlock: 3 picks a directional overlay
		// by skillIndex, 2 shows overlay 18 restarted at frame 0, and any other value shows
		// nothing.
		case 4:
			if (BattleScreen.selectedBlock.courage == 3) {
				// This table overlaps pose 9's but differs from it. skillIndex 31 maps to overlay
				// 8 in both; 9, 39, 53 and 61 appear only in pose 9, and 3, 27 and 37 only here.
				switch (defaultItem.skillIndex) {
				case 3:
					BattleScreen.overlays[3].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[3].flip();
					BattleScreen.overlays[3].draw(fonts.graphics);
					BattleScreen.overlays[3].flip();
					break;
				case 16:
				case 20:
				case 42:
				case 64:
					BattleScreen.overlays[12].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[12].flip();
					BattleScreen.overlays[12].draw(fonts.graphics);
					BattleScreen.overlays[12].flip();
					break;
				case 52:
				case 6:
					BattleScreen.overlays[6].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[6].flip();
					BattleScreen.overlays[6].draw(fonts.graphics);
					BattleScreen.overlays[6].flip();
					break;
				case 55:
				case 11:
					BattleScreen.overlays[9].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[9].flip();
					BattleScreen.overlays[9].draw(fonts.graphics);
					BattleScreen.overlays[9].flip();
					break;
				case 43:
				case 65:
				case 62:
					BattleScreen.overlays[14].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[14].flip();
					BattleScreen.overlays[14].draw(fonts.graphics);
					BattleScreen.overlays[14].flip();
					break;
				case 17:
					BattleScreen.overlays[13].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[13].flip();
					BattleScreen.overlays[13].draw(fonts.graphics);
					BattleScreen.overlays[13].flip();
					break;
				case 31:
					BattleScreen.overlays[8].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[8].flip();
					BattleScreen.overlays[8].draw(fonts.graphics);
					BattleScreen.overlays[8].flip();
					break;
				case 51:
				case 7:
					BattleScreen.overlays[7].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[7].flip();
					BattleScreen.overlays[7].draw(fonts.graphics);
					BattleScreen.overlays[7].flip();
					break;
				case 37:
					BattleScreen.overlays[11].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[11].flip();
					BattleScreen.overlays[11].draw(fonts.graphics);
					BattleScreen.overlays[11].flip();
					break;
				case 27:
				case 49:
					BattleScreen.overlays[5].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[5].flip();
					BattleScreen.overlays[5].draw(fonts.graphics);
					BattleScreen.overlays[5].flip();
					break;
				case 63:
					BattleScreen.overlays[15].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[15].flip();
					BattleScreen.overlays[15].draw(fonts.graphics);
					BattleScreen.overlays[15].flip();
					break;
				}
			} else if (BattleScreen.selectedBlock.courage == 2) {
				// Like overlay 2 above, overlay 18 is reset to frame 0 before each draw.
				BattleScreen.overlays[18].setFrame(0);
				BattleScreen.overlays[18].draw(fonts.graphics);
				BattleScreen.overlays[18].advance();
			}
			break;
		}
	}

	/**
	 * Draws what appears over this hero during an action: the skill overlay through
	 * drawSkillEffect and, for some poses, a floating number. The anchor is the same pathTable
	 * point equip uses, picked by elementType. battleTime counts the frames of the number
	 * animation and goes up once per number drawn; it is passed to drawDamage and drawStars and
	 * compared with 8 to switch images. Poses 2 and 3, and any pose not listed, draw nothing.
	 */
	public final void learn(Fonts fonts) {
		switch (elementType) {
		case 0:
			switch (courage) {
			case 2:
				break;
			case 3:
				break;
			case 4:
				// The overlay is drawn relative to the anchor. Translating back before drawDamage
				// means the number positions below are passed as absolute screen coordinates.
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], 
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// missed shows stars instead of a number. A dodged result shows the plain damage
				// image while battleTime is below 8, and criticalImage from then on.
				if (missed) {
					// drawStars gets the anchor and battleTime. battleTime still goes up after it,
					// so the stars animate on the same count as a number would.
					drawStars(176
							- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.iconImage, fonts.graphics, battleTime);
				} else if (dodged && battleTime >= 8) {
					// With dodged set, frames before battleTime 8 use borderImage and frames from
					// 8 on use barImage.
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.barImage, fonts.graphics, battleTime);
				} else {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.borderImage, fonts.graphics, battleTime);
				}
				// battleTime goes up after drawing, so the first frame uses the value it had on
				// entry. Nothing in this class sets it back.
				battleTime++;
				break;
			case 5:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], 
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// Poses 5, 8 and 11 show a gaugeImage number only when currentActor is in pose 14
				// and the item is passive or the target has rank 2. Otherwise battleTime is left
				// unchanged.
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 6:
				// drawSkillEffect has cases only for poses 4, 5, 9, 14 and 15, so for poses 6, 8,
				// 11 and 12 the translate and clip run but no overlay is drawn.
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			case 8:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 9:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				
				// There is no missed check here: action 9 always draws a number. It uses
				// criticalImage once dodged is set and battleTime has reached 8.
				if (dodged && battleTime >= 8) {
					drawDamage(turnCount,
						176
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
						fonts.battle.barImage, fonts.graphics, battleTime);
				} else {
					drawDamage(turnCount,
						176
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
						fonts.battle.borderImage, fonts.graphics, battleTime);
					}
				battleTime++;
				break;
			case 11:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 12:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break;
			case 14:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// Pose 14 has no currentActor check and needs only a passive item or a rank-2
				// target.
				if (defaultItem.isPassive || BattleScreen.target.rank == 2) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 15:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176 + 
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// Pose 15 can show two numbers: tileX 20 pixels above the anchor with gaugeImage,
				// and tileY at the anchor with arrowImage. Each positive value adds one to
				// battleTime, so with both shown the count rises by 2 per frame. Zero or negative
				// values are skipped.
				if (tileX > 0) {
					drawDamage(tileX,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 20,
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				if (tileY > 0) {
					drawDamage(tileY,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1],
							fonts.battle.arrowImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			}
			break;
		// Same pose table, anchored at column layoutMode - 2.
		case 1:
			switch (courage) {
			case 2:
				break;
			case 3:
				break;
			case 4:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				// missed wins over dodged. Both are fields on this hero, and the rank-4 branch of
				// defend clears them.
				if (missed) {
					drawStars(176
							- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.iconImage, fonts.graphics, battleTime);
				} else if (dodged && battleTime >= 8) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.barImage, fonts.graphics, battleTime);
				} else {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.borderImage, fonts.graphics, battleTime);
				}
				battleTime++;
				break;
			case 5:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 6:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 8:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 9:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				
				if (dodged && battleTime >= 8) {
					drawDamage(turnCount,
						176
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
						fonts.battle.barImage, fonts.graphics, battleTime);
				} else {
					drawDamage(turnCount,
						176
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
						fonts.battle.borderImage, fonts.graphics, battleTime);
					}
				battleTime++;
				break;
			case 11:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 12:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				break;
			case 14:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				if (defaultItem.isPassive || BattleScreen.target.rank == 2) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 15:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176 + 
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				// tileX and tileY are read as they stand, and this method never clears them, so
				// they are shown again on every frame while the pose stays 15.
				if (tileX > 0) {
					drawDamage(tileX,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 20,
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				if (tileY > 0) {
					drawDamage(tileY,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1],
							fonts.battle.arrowImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			}
			break;
		// Any other elementType uses column layoutMode - 3, matching equip's last branch, so the
		// overlay and number sit on the body equip drew.
		default:
			switch (courage) {
			case 2:
				break;
			case 3:
				break;
			case 4:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176 
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], 
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				// Example: a dodged result entering with battleTime 6 draws borderImage for
				// battleTime 6 and 7, and barImage from the third frame on, at battleTime 8.
				if (missed) {
					drawStars(176
							- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.iconImage, fonts.graphics, battleTime);
				} else if (dodged && battleTime >= 8) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.barImage, fonts.graphics, battleTime);
				} else {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.borderImage, fonts.graphics, battleTime);
				}
				battleTime++;
				break;
			case 5:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 6:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176 
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 8:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176 
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 9:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				
				// turnCount is the value this hero's last defend stored, shown even when it is 0.
				if (dodged && battleTime >= 8) {
					drawDamage(turnCount,
						176
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
						fonts.battle.barImage, fonts.graphics, battleTime);
				} else {
					drawDamage(turnCount,
						176
								- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
						fonts.battle.borderImage, fonts.graphics, battleTime);
					}
				battleTime++;
				break;
			case 11:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				if (BattleScreen.currentActor.courage == 14 && 
						(defaultItem.isPassive || BattleScreen.target.rank == 2)) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 12:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				break;
			case 14:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176
						+ pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				if (defaultItem.isPassive || BattleScreen.target.rank == 2) {
					drawDamage(turnCount,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			case 15:
				fonts.graphics
						.translate(
								176
										- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
								pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				drawSkillEffect(fonts);
				fonts.graphics.translate(-176 + 
						pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
						-pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				if (tileX > 0) {
					drawDamage(tileX,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 20,
							fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime++;
				}
				if (tileY > 0) {
					drawDamage(tileY,
							176
									- pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0],
							pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1],
							fonts.battle.arrowImage, fonts.graphics, battleTime);
					battleTime++;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Draws this hero's status panel along the bottom of the 176 by 220 area: a badge that depends
	 * on weaponLevel, the defense number, hp and mp bars, and current/maximum figures. elementType
	 * 0, 1 and 2 pick one of three 57-pixel columns, and any other value draws nothing. Several
	 * steps draw part of a strip image through a narrow clip, so each setClip must stay paired
	 * with the draw after it.
	 */
	public final void unequip(Fonts fonts) {
		// These values give left edges 1, 59 and 117 for slots 0, 1 and 2 (baseX, 2 * baseX + 57
		// and 3 * baseX + 114), so each 57-pixel column is one pixel from the next. They also push
		// every row down 10, so the badge row sits at y 172.
		baseX = 1;
		baseY = 10;
		switch (elementType) {
		case 0:
			// The badge image is a vertical strip of 18-pixel rows. Drawing it 18 * weaponLevel
			// pixels higher through a 46 by 18 clip shows only the row for that level. Example:
			// weaponLevel 2 draws the image at y 136 and shows its rows 36 to 53. All three slots
			// read GameScreen.units[2].weaponLevel.
			fonts.graphics.setClip(baseX + 8, 162 + baseY, 46, 18);
			fonts.graphics
					.drawImage(
							fonts.battle.panelImage,
							baseX + 8,
							162 + baseY
									- 18
									* GameScreen.units[2].weaponLevel, 0);
			fonts.graphics.setClip(0, 0, 176, 220);
			// The clip is reset so the icon and the defense figure are not cut by the badge's
			// narrow window.
			fonts.graphics.drawImage(GameScreen.images[7], baseX + 8,
					173 + baseY, 0);
			drawNumber(defense, baseX + 8 + 11, 172 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			// images[30] holds three 5-pixel rows. Drawn at the bar's own y, it shows row 0 as the
			// empty bar. The hp fill draws it 5 pixels higher to show row 5, and the mp fill draws
			// it 10 pixels higher to show row 10.
			fonts.graphics.setClip(baseX, 190 + baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX,
					190 + baseY, 0);
			// The fill width is 57 * hp / maxHp with integer division, so maxHp must not be 0.
			// Example: hp 30 of 120 gives 14 pixels, and hp 2 of 120 gives 114 / 120 = 0, an empty
			// bar.
			fonts.graphics.setClip(baseX, 190 + baseY, 57 * hp / maxHp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX,
					185 + baseY, 0);
			fonts.graphics.setClip(baseX, 203 + baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX,
					203 + baseY, 0);
			// The mp fill follows the same rule with maxMp. Its row sits 13 pixels below the hp
			// bar, at 203 against 190 before baseY.
			fonts.graphics.setClip(baseX, 203 + baseY, 57 * mp / maxMp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX,
					193 + baseY, 0);
			// The current value goes through GameScreen.drawNumber and the maximum through the
			// unqualified drawNumber. images[5] is drawn at x + 26, between the two figures.
			GameScreen.drawNumber(hp, baseX + 26 - 1, 183 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			drawNumber(maxHp, baseX + 26 + 7, 183 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			// The clip goes back to the full area before the separator image, after both figures
			// are drawn.
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], baseX + 26,
					183 + baseY, 0);
			GameScreen.drawNumber(mp, baseX + 26 - 1, 196 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			drawNumber(maxMp, baseX + 26 + 7, 196 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], baseX + 26,
					196 + baseY, 0);
			break;
		case 1:
			// Slot 1 starts at 2 * baseX + 57 = 59 and uses frameImage for the badge. The figures
			// sit at the same offsets within the column as in slot 0.
			fonts.graphics.setClip((baseX << 1) + 57 + 8, 162 + baseY, 46, 18);
			fonts.graphics
					.drawImage(
							fonts.battle.frameImage,
							(baseX << 1) + 57 + 8,
							162 + baseY
									- 18
									* GameScreen.units[2].weaponLevel, 0);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[7], (baseX << 1) + 57
					+ 8, 173 + baseY, 0);
			drawNumber(defense, (baseX << 1) + 57 + 8 + 11, 172 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip((baseX << 1) + 57, 190 + baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 57,
					190 + baseY, 0);
			fonts.graphics
					.setClip((baseX << 1) + 57, 190 + baseY, 57 * hp / maxHp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 57,
					185 + baseY, 0);
			fonts.graphics.setClip((baseX << 1) + 57, 203 + baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 57,
					203 + baseY, 0);
			fonts.graphics
					.setClip((baseX << 1) + 57, 203 + baseY, 57 * mp / maxMp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 57,
					193 + baseY, 0);
			GameScreen.drawNumber(hp, (baseX << 1) + 57 + 25, 183 + baseY,
					0, GameScreen.images[32], fonts.graphics);
			drawNumber(maxHp, (baseX << 1) + 57 + 26 + 7, 183 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5],
					(baseX << 1) + 57 + 26, 183 + baseY, 0);
			GameScreen.drawNumber(mp, (baseX << 1) + 57 + 25, 196 + baseY,
					0, GameScreen.images[32], fonts.graphics);
			drawNumber(maxMp, (baseX << 1) + 57 + 26 + 7, 196 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5],
					(baseX << 1) + 57 + 26, 196 + baseY, 0);
			break;
		case 2:
			// Slot 2 starts at 3 * baseX + 114 = 117 and uses highlightImage. Its bars end at x
			// 173, inside the 176-pixel width.
			fonts.graphics
					.setClip(baseX * 3 + 114 + 8, 162 + baseY, 46, 18);
			fonts.graphics
					.drawImage(
							fonts.battle.highlightImage,
							baseX * 3 + 114 + 8,
							162 + baseY
									- 18
									* GameScreen.units[2].weaponLevel, 0);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[7], baseX * 3 + 114
					+ 8, 173 + baseY, 0);
			drawNumber(defense, baseX * 3 + 114 + 8 + 11, 172 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(baseX * 3 + 114, 190 + baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX * 3 + 114,
					190 + baseY, 0);
			fonts.graphics.setClip(baseX * 3 + 114, 190 + baseY, 57 * hp / maxHp,
					5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX * 3 + 114,
					185 + baseY, 0);
			fonts.graphics.setClip(baseX * 3 + 114, 203 + baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX * 3 + 114,
					203 + baseY, 0);
			fonts.graphics.setClip(baseX * 3 + 114, 203 + baseY, 57 * mp / maxMp,
					5);
			fonts.graphics.drawImage(GameScreen.images[30], baseX * 3 + 114,
					193 + baseY, 0);
			GameScreen.drawNumber(hp, baseX * 3 + 114 + 25, 183 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			drawNumber(maxHp, baseX * 3 + 114 + 26 + 7, 183 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], baseX * 3 + 114
					+ 26, 183 + baseY, 0);
			GameScreen.drawNumber(mp, baseX * 3 + 114 + 25, 196 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			drawNumber(maxMp, baseX * 3 + 114 + 26 + 7, 196 + baseY, 0,
					GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], baseX * 3 + 114
					+ 26, 196 + baseY, 0);
			break;
		}
	}

	/**
	 * Empty in Hero; calls do nothing.
	 */
	public final void useItem(Fonts fonts) {
	}

	/**
	 * Sets rank and actionPoints to 2. onRest calls this first. With rank 2, a Hero that is the
	 * actor in defend's mode 2 takes the healing path, since only rank 4 deals damage there.
	 */
	public final void onEnd() {
		rank = 2;
		actionPoints = 2;
	}

	// Level up: raise the stats and the next threshold
	public final void tick() {
		// defense goes up by one per call. The formation thresholds, the strength step and the
		// next gold requirement are all computed from the new value.
		defense++;
		// formation changes only when defense lands exactly on resistWater, buffLevel, fatigue,
		// focus or charm, checked in that order. If two thresholds are equal, the earlier one
		// wins.
		if (defense == resistWater) {
			formation = 2;
		} else if (defense == buffLevel) {
			formation = 3;
		} else if (defense == fatigue) {
			formation = 4;
		} else if (defense == focus) {
			formation = 5;
		} else if (defense == charm) {
			formation = 6;
		}
		// Each call adds 12 to maxHp and 8 to maxMp, then refills both.
		maxHp += 12;
		maxMp += 8;
		hp = maxHp;
		mp = maxMp;
		speed++;
		agility++;
		// The new defense decides the strength gain: odd adds 1 and even adds 2, so two calls add
		// 3. Example: going from 4 to 5 adds 1, and from 5 to 6 adds 2.
		if (defense % 2 == 1) {
			strength++;
		} else {
			strength += 2;
		}
		intellect += 2;
		vitality += 2;
		dexterity += 2;
		// gold is the requirement just met. It is taken from exp with a floor of 0, so any surplus
		// carries over. Example: exp 250 with gold 180 leaves 70.
		exp -= gold;
		if (exp < 0) {
			exp = 0;
		}
		// The next requirement grows by 15 per defense. Example: defense 5 gives 120 + 75 = 195.
		gold = 120 + 15 * defense;
	}
	
	/**
	 * Ignores its argument. Sprite state in this class is changed through
	 * BattleScreen.unitSprites[2].setState in equip, not here.
	 */
	public final void setState(byte state) {
	}

	/**
	 * Empty in Hero; the mode byte is ignored.
	 */
	public final void setMode(byte mode) {
	}

	/**
	 * Empty in Hero. hp reaching 0 in defend does not call this.
	 */
	public final void onDeath() {
	}

	/**
	 * Empty in Hero. defend changes hp directly without calling this.
	 */
	public final void onHit() {
	}

	/**
	 * Empty in Hero; calls do nothing.
	 */
	public final void onStart() {
	}

	/**
	 * Empty in Hero. It does not reset battleTime, shiftX, shiftY or any stat.
	 */
	public final void reset() {
	}
}
