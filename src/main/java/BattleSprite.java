/**
 * Keeps one battle unit's stats and draws that unit's share of the battle screen, on top of the
 * fields it inherits from Actor. recover and onTurnStart rebuild or grow the stats. attackTarget
 * and castSpell write a direction code on the target and then run the target's counterAttack,
 * which reads that code to choose between a physical hit and a spell that heals or harms. useItem,
 * discardItem and discardItem2 are drawing passes: the figure, then the skill effect and popup
 * numbers, then the status panel; all three take their positions from tint, facing, the hitTable
 * and hitTable3 tables and the static selection state in GameScreen and GameScreen2, which must be
 * set before they run.
 */
public class BattleSprite extends Actor {
    /**
     * Horizontal part of the slide offset that useItem computes for facing 7 in subMode 1 with an
     * evadeRate-1 item. It is written only there, and because it is a field, the last computed
     * value stays in place for later calls and for other facings.
     */
    private int drawOffsetX;
    /**
     * Vertical part of the same slide offset. Besides moving the figure, useItem subtracts it from
     * the anchor's y when it sets layer, so the layer follows the figure while it slides. Until
     * the first slide it holds the default value of zero.
     */
    private int drawOffsetY;
    /**
     * Left edge of the status panel's first column. discardItem2 writes 17 into it on every call
     * before drawing, so a value stored here by any other code does not survive a panel draw.
     */
    int hudX;
    /**
     * Vertical shift added to every y coordinate of the panel in discardItem2. That method resets
     * it to 0 on each call, so the panel always covers screen rows 255 to 308.
     */
    int hudY;

    /**
     * Returns the sprite to a full, freshly equipped state. rest() runs first, the six skill slots
     * are rebuilt from the sprite's own fields, pose is reset from accessoryType, up to four
     * entries from SplashCanvas.units are added onto the stats, and hp and mp are refilled last.
     * No stat is reset to a base value first, so the bonuses land on whatever the fields hold when
     * recover runs.
     */
    public void recover()
    {
        // rest() sets level to 3. This matters later: counterAttack lets any caster whose level is
        // not 4 heal with its spell, so a sprite that has passed through here heals when it casts.
        rest();
        // A new six-slot array replaces the old one, so earlier Skill objects can no longer be
        // reached through items. Each slot is built from one field in the fixed order below, and
        // slot 5 always comes from weaponType.
        items = new Skill[6];
        items[0] = new Skill(lightResist);
        items[1] = new Skill(paralysisResist);
        items[2] = new Skill(confuseResist);
        items[3] = new Skill(blindResist);
        items[4] = new Skill(petrifyResist);
        items[5] = new Skill(weaponType);
        // pose goes back to the value in accessoryType; onTurnStart may replace it later when
        // agility reaches one of its thresholds.
        pose = accessoryType;
        // critRate, stamina, dexterity and constitution each serve here as an index into
        // SplashCanvas.units, and a negative value skips that slot. A non-negative index must be
        // below the length of units, or the lookup throws. Example: maxHp 100, critRate pointing
        // at an entry with hpBonus 20 and the other three negative gives maxHp 120, and hp becomes
        // 120 below.
        if (critRate >= 0)
        {
            maxHp += SplashCanvas.units[critRate].hpBonus;
            maxMp += SplashCanvas.units[critRate].mpBonus;
            attack += SplashCanvas.units[critRate].attackBonus;
            defense += SplashCanvas.units[critRate].defenseBonus;
            magic += SplashCanvas.units[critRate].magicBonus;
            magicDefense += SplashCanvas.units[critRate].magicDefenseBonus;
            speed += SplashCanvas.units[critRate].speedBonus;
            accuracy += SplashCanvas.units[critRate].accuracyBonus;
        }
        // Second slot, same rule: a negative stamina leaves the stats alone; otherwise all eight
        // bonus fields of that entry are added, negative bonuses included.
        if (stamina >= 0)
        {
            maxHp += SplashCanvas.units[stamina].hpBonus;
            maxMp += SplashCanvas.units[stamina].mpBonus;
            attack += SplashCanvas.units[stamina].attackBonus;
            defense += SplashCanvas.units[stamina].defenseBonus;
            magic += SplashCanvas.units[stamina].magicBonus;
            magicDefense += SplashCanvas.units[stamina].magicDefenseBonus;
            speed += SplashCanvas.units[stamina].speedBonus;
            accuracy += SplashCanvas.units[stamina].accuracyBonus;
        }
        // Third slot. If two slots hold the same index, that entry's bonuses are added twice,
        // because the slots are not compared with each other.
        if (dexterity >= 0)
        {
            maxHp += SplashCanvas.units[dexterity].hpBonus;
            maxMp += SplashCanvas.units[dexterity].mpBonus;
            attack += SplashCanvas.units[dexterity].attackBonus;
            defense += SplashCanvas.units[dexterity].defenseBonus;
            magic += SplashCanvas.units[dexterity].magicBonus;
            magicDefense += SplashCanvas.units[dexterity].magicDefenseBonus;
            speed += SplashCanvas.units[dexterity].speedBonus;
            accuracy += SplashCanvas.units[dexterity].accuracyBonus;
        }
        // Fourth and last slot. After it, maxHp and maxMp are final for this call.
        if (constitution >= 0)
        {
            maxHp += SplashCanvas.units[constitution].hpBonus;
            maxMp += SplashCanvas.units[constitution].mpBonus;
            attack += SplashCanvas.units[constitution].attackBonus;
            defense += SplashCanvas.units[constitution].defenseBonus;
            magic += SplashCanvas.units[constitution].magicBonus;
            magicDefense += SplashCanvas.units[constitution].magicDefenseBonus;
            speed += SplashCanvas.units[constitution].speedBonus;
            accuracy += SplashCanvas.units[constitution].accuracyBonus;
        }
        // hp and mp are refilled only after all four slots, so the sprite starts at the boosted
        // maximum. With these two lines above the slots, hp and mp would stay at the old maxima
        // while the caps rose.
        hp = maxHp;
        mp = maxMp;
    }

    /**
     * Applies an incoming action to this sprite; other is the actor that acted. The direction code
     * written by the caller picks the path: 2 means a spell, and any other value a physical
     * attack. Either way the amount ends up in frame, which discardItem shows as the popup number,
     * and hp is clamped so that it never drops below 0 and healing never lifts it past maxHp.
     */
    public void counterAttack(Actor other)
    {
        // Spell path. The amount is read from defaultItem.damage on this sprite, not on other, and
        // other.level decides whether it heals or harms.
        if (direction == 2)
        {
            // other.level is the caster's level: any value except 4 heals, and 4 harms. A caster
            // that has been through rest() has level 3, so its spells heal.
            if (other.level != 4)
            {
                // Heal that stays under the cap: hp rises by the full amount, and frame shows that
                // amount. Example: hp 40, maxHp 100 and damage 25 give hp 65 and frame 25.
                if ((hp + defaultItem.damage) < maxHp)
                {
                    hp += defaultItem.damage;
                    frame = (int)defaultItem.damage;
                }
                else
                {
                    // Heal that would reach or pass the cap: frame records only what was actually
                    // restored, and it is computed before hp is overwritten. Example: hp 90, maxHp
                    // 100 and damage 25 give frame 10 and hp 100. With the two lines swapped,
                    // frame would come out as 0.
                    frame = (short)(maxHp - hp);
                    hp = maxHp;
                }
            }
            else
            {
                // Harmful spell. The stored damage is raised to at least 1 on the item itself, so
                // the item keeps the raised value after this call, and a zero or negative result
                // still costs one hp.
                if (defaultItem.damage < 1)
                {
                    defaultItem.damage = 1;
                }
                // Both flags are cleared, so for facings 4 and 9 discardItem shows this amount
                // with keyImage rather than the evade banner or helpImage.
                lastEvade = false;
                lastHit = false;
                frame = (int)defaultItem.damage;
                // hp may go below zero for a moment and is clamped just after. A sprite at 10 hp
                // hit for 25 ends at 0, while frame still shows 25.
                hp -= frame;
                if (hp < 0)
                {
                    hp = 0;
                }
            }
        }
        else
        {
            // Physical path. The base is 15 plus the attacker's agility and attack, minus this
            // sprite's defense; it is multiplied by GameCanvas.randomInt(9, 11) and then divided
            // by 10 in integer arithmetic. Example: agility 5, attack 20 and defense 10 give 30, a
            // roll of 9 makes it 27, and a roll of 10 keeps it at 30. Multiplying before dividing
            // keeps the roll from being lost to truncation. Because onTurnStart raises agility,
            // each such step adds one to the base.
            frame = (15 + other.agility + other.attack - defense) * GameCanvas.randomInt(9, 11) / 10;
            // A defense above the rest of the formula can push the result to zero or below. The
            // floor of 1 keeps every hit that is not evaded at 1 or more.
            if (frame < 1)
            {
                frame = 1;
            }
            // When rollHit(other) is true, the damage grows by half, rounded down: 27 becomes 81
            // and then 40. Dividing first would turn 27 into 13 and then 39.
            if (rollHit(other))
            {
                frame *= 3;
                frame /= 2;
            }
            // The evade check runs last, so a successful evade cancels even a boosted hit and
            // overrides the floor of 1. frame becomes 0 and hp is unchanged.
            if (rollEvade(other, this))
            {
                frame = 0;
            }
            // Damage greater than the remaining hp is clamped to 0, so hp never stays negative.
            hp -= frame;
            if (hp < 0)
            {
                hp = 0;
            }
        }
    }

    /**
     * Starts a physical attack. animState is reset, weight takes this sprite's attack, and the
     * target's counterAttack then runs with this sprite as other. The order matters: counterAttack
     * reads direction at once, and a target still holding 2 from an earlier spell would take the
     * spell path.
     */
    public void attackTarget(Actor other)
    {
        animState = 0;
        weight = attack;
        // direction is written on the target, not on this sprite. 1 works because counterAttack
        // tests only for 2.
        other.direction = 1;
        other.counterAttack(this);
    }

    /**
     * Starts a spell. calcDamage on this sprite's defaultItem runs with caster and target, then
     * the target is given direction 2 and applies the result in its counterAttack. Whether the
     * spell heals or harms is decided there from this sprite's level, so the caster's level must
     * be set before casting.
     */
    public void castSpell(Actor other)
    {
        animState = 0;
        defaultItem.calcDamage(this, other);
        // 2 is the one direction value that counterAttack treats as a spell, and calcDamage has
        // already run on the caster's item by the time it is written.
        other.direction = 2;
        other.counterAttack(this);
    }

    /**
     * Draws the acting figure, held in GameScreen.unitAnimators[3], for one frame, together with
     * the image in stateManager.portraitImage. tint chooses the column of hitTable3 row
     * selectedHero - 1 that gives the home point: column selectedHero - 1, - 2 or - 3.
     * selectedHero must therefore be at least tint + 1, or at least 3 for any tint other than 0 or
     * 1, or the index goes negative. The home point is measured from the right edge: x = 240 -
     * table x.
     */
    public void useItem(GameCanvas canvas)
    {
		// tint 0: the home point is hitTable3[selectedHero - 1][selectedHero - 1]. The three tint
		// branches repeat the same steps with a different column, so a change to one branch has to
		// be copied to the other two.
		if (tint == 0)
		{
			// The clip is widened to the whole 240 by 320 screen before the image is drawn,
			// because earlier drawing, including the second switch of a previous call, may have
			// left a narrower clip in place.
			canvas.graphics.setClip(0, 0, 240, 320);
			// First switch: places the image. It is drawn at the chosen point moved 24 pixels left
			// and 8 up. Example: a table entry of (40, 100) puts the image at (176, 92).
			switch (facing)
			{
				// facing 2 always uses the home point.
				case 2:
					canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
					break;
				// facing 3 looks at the item of GameScreen.units[3] selected by
				// stateManager.selectedIndex. evadeRate 0 keeps the home point, evadeRate 1 moves
				// to a target point, and any other value draws nothing in this case.
				case 3:
					// With defaultItem.isWeapon set, the target is always hitTable[1]; without it,
					// the target follows GameScreen.selectedEnemy.
					if (defaultItem.isWeapon)
					{
						if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0)
						{
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
						else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
						{
							// Target point: hitTable[1] plus 48 in x, then the same shift of 24
							// left and 8 up, so the net x shift from the table entry is 24 to the
							// right.
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
						}
					}
					else
					{
						if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0)
						{
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
						else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
						{
							// With a single enemy, the row is selectedEnemy + 1; with several, it
							// is selectedEnemy itself. For selectedEnemy 0 that means row 1 in the
							// first case and row 0 in the second.
							if (GameScreen.enemies.length == 1)
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
							else
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
						}
					}
					break;
					// facings 4 and 9 share one draw: the home point moved 5 pixels further right.
					case 4:
					case 9:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						break;
					// facing 7: in subMode 1 with an evadeRate-1 item, the image slides from the
					// home point toward the target as GameScreen.phaseTimer grows. In subMode 0,
					// or with evadeRate 0, it stays at home. Any other subMode value draws nothing
					// here.
					case 7:
						if (GameScreen2.game.stateManager.subMode == 1)
						{
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
							{
								if (GameScreen.enemies.length == 1)
								{
									// Offset = (home x - target x) * phaseTimer / 8, where home x
									// is 240 - table x and target x is hitTable x + 48. Example:
									// table x 40 gives home 200, and hitTable x 30 gives target
									// 78, a gap of 122. phaseTimer 4 gives an offset of 61, so the
									// figure sits at 139; at phaseTimer 8 it reaches 78.
									drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
									// The same rule for y: offset = (home y - target y) *
									// phaseTimer / 8, subtracted from home y further down. At
									// phaseTimer 0 the figure is at home, and at 8 its y matches
									// the target row. The product is formed before dividing, so
									// small timer values still move it.
									drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
								}
								else
								{
									// In this branch the weapon test reads the selected item's
									// isWeapon, while the facing-3 case above reads
									// defaultItem.isWeapon.
									if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].isWeapon)
									{
										drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
										drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
									}
									else
									{
										// Several enemies and no weapon: the slide heads for row
										// selectedEnemy of hitTable, without the + 1 that facing 3
										// uses for a single enemy.
										drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48) * GameScreen.phaseTimer / 8;
										drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
									}
								}
								// The image goes at the home point minus the offset, then moves
								// the usual 24 left and 8 up.
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY - 8, 0);
							}
							else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0)
							{
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
							}
						}
						else if (GameScreen2.game.stateManager.subMode == 0)
						{
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
						break;
					// facing 10 places the image without a slide: at home in subMode 0 or with
					// evadeRate 0, at the target with evadeRate 1. A single enemy or a weapon item
					// both select hitTable[1]; otherwise the row is selectedEnemy.
					case 10:
						if (GameScreen2.game.stateManager.subMode == 0)
						{
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						}
						else if (GameScreen2.game.stateManager.subMode == 1)
						{
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
							{
								if (GameScreen.enemies.length == 1)
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
								else if (defaultItem.isWeapon)
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
								else
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
							}
							else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0)
							{
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
							}
						}
						break;
					// Any other facing, such as 0, 1, 5, 6, 8 or 11 and above, draws the image at
					// the home point.
					default:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8, 0);
						break;
				}
				// layer is the home y minus drawOffsetY, cast to short. drawOffsetY changes only
				// in the facing-7 slide, so for other facings this subtracts whatever the last
				// slide left behind.
				layer = (short)(hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY);
				// For facing 3 with an evadeRate-1 item, layer is copied from the targeted enemy,
				// GameScreen.enemies[selectedEnemy]. That index must be valid even when the
				// single-enemy drawing uses row selectedEnemy + 1 of hitTable.
				switch (facing)
				{
					case 3:
						if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
							layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
						break;
				}
				// Second switch: paints the figure. Each case moves the origin to the point the
				// image was placed from, without the 24 and 8 shift, clips, paints
				// unitAnimators[3], and translates back by exactly the opposite amounts. A
				// mismatch in any pair would shift everything drawn later in the frame.
				switch (facing)
				{
					case 2:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						// In translated coordinates, (-120, -160, 240, 320) is a screen-sized box
						// centred on the anchor. With the anchor at (200, 100) it spans x 80 to
						// 320 and y -60 to 260 on screen.
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					// facing 3 follows the image's placement above, so figure and image stay
					// together: home for evadeRate 0, hitTable[1] + 48 for a weapon, and the
					// selectedEnemy row otherwise.
					case 3:
						if (defaultItem.isWeapon)
						{
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0)
							{
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							}
							else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
							{
								canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
						}
						else
						{
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0)
							{
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							}
							else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
							{
								if (GameScreen.enemies.length == 1) {
									// Single enemy without a weapon: row selectedEnemy + 1,
									// matching where the first switch put the image.
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
								} else {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
								}
							}
						}
						break;
					// facings 4, 5, 8, 9, 11, 12, 14 and 15 all paint at the home point. For 4 and
					// 9 the image was moved 5 pixels right in the first switch, but the figure is
					// not.
					case 4:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					case 5:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					// facing 6 switches the animator to action 4 before painting, and does so
					// again on every frame in which this case runs.
					case 6:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].setAction(4);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					// facing 7 repeats the slide with the drawOffsetX and drawOffsetY computed in
					// the first switch of this same call, so those fields must not change between
					// the two switches.
					case 7:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							canvas.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[3].paint(canvas.graphics);
							canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - drawOffsetY);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								// The reverse translation is the negative of (240 - x -
								// drawOffsetX) and of (y - drawOffsetY), written out in full so
								// the origin returns exactly to where it started.
								canvas.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] + drawOffsetY);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							}
						}
						break;
					case 8:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					case 9:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					// facing 10 makes the same three-way choice the image draw made, so figure and
					// image land on the same point.
					case 10:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							canvas.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[3].paint(canvas.graphics);
							canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
								} else if (defaultItem.isWeapon) {
									canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
								} else {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
								}
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
							}
						}
						break;
					case 11:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					case 12:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					case 14:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
					case 15:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
						break;
				}
				// advance runs once per call for every facing, including 0, 1, 13 and others that
				// matched no case and painted nothing, so the animator moves on even when it was
				// not painted.
				GameScreen.unitAnimators[3].advance();
			} else if (tint == 1) {
				canvas.graphics.setClip(0, 0, 240, 320);
				switch (facing) {
					case 2:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						break;
					// As with tint 0, facing 3 depends on defaultItem.isWeapon and the selected
					// item's evadeRate. Only the home point's column differs; the target points
					// from hitTable are the same for every tint.
					case 3:
						if (defaultItem.isWeapon) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
						} else {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
								} else {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
								}
							}
						}
						break;
					case 4:
					case 9:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						break;
					// The slide gap for tint 1 is measured from this tint's home point, so one
					// phaseTimer value moves each column's figure by a different number of pixels
					// toward the same target.
					case 7:
						if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
									drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
								} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].isWeapon) {
									drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
									drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
								} else {
									drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 48) * GameScreen.phaseTimer / 8;
									drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
								}
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY - 8, 0);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
							}
						} else if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						}
						break;
					case 10:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
								} else if (defaultItem.isWeapon) {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
								} else {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
								}
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
							}
						}
						break;
					default:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 8, 0);
						break;
				}
				// layer for tint 1 uses this column's y. The drawOffsetY subtracted is this
				// sprite's single field, shared with the other tint branches.
				layer = (short)(hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY);
				switch (facing) {
					case 3:
						if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
							layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
						break;
				}
				// Figure pass for tint 1. Each translate is paired with an equal and opposite
				// translate before its break.
				switch (facing) {
					case 2:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 3:
						if (defaultItem.isWeapon) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
						} else {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
								} else {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
								}
							}
						}
						break;
					case 4:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 5:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					// facing 6 again forces action 4 before painting.
					case 6:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].setAction(4);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 7:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							canvas.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[3].paint(canvas.graphics);
							canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - drawOffsetY);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] + drawOffsetY);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							}
						}
						break;
					case 8:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 9:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 10:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							canvas.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[3].paint(canvas.graphics);
							canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
								} else if (defaultItem.isWeapon) {
									canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
								} else {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
								}
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
							}
						}
						break;
					case 11:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 12:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 14:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
					case 15:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
						break;
				}
				// unitAnimators[3] is one static animator that every BattleSprite uses here, so if
				// several sprites run useItem in one frame, the same animator advances once for
				// each of them.
				GameScreen.unitAnimators[3].advance();
			} else {
				canvas.graphics.setClip(0, 0, 240, 320);
				switch (facing) {
					case 2:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						break;
					case 3:
						if (defaultItem.isWeapon) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
							}
						} else {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24, hitTable[GameScreen.selectedEnemy + 1][1] - 8, 0);
								} else {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
								}
							}
						}
						break;
					case 4:
					case 9:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] + 5 - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						break;
					case 7:
						if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
									drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
								} else if (defaultItem.isWeapon) {
									drawOffsetX = (240 - hitTable[1][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
									drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[1][1]) * GameScreen.phaseTimer / 8;
								} else {
									drawOffsetX = (240 - hitTable[GameScreen.selectedEnemy][0] - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 48) * GameScreen.phaseTimer / 8;
									drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - hitTable[GameScreen.selectedEnemy][1]) * GameScreen.phaseTimer / 8;
								}
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY - 8, 0);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
							}
						} else if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						}
						break;
					case 10:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
								} else if (defaultItem.isWeapon) {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[1][0] + 48 - 24, hitTable[1][1] - 8, 0);
								} else {
									canvas.graphics.drawImage(canvas.stateManager.portraitImage, hitTable[GameScreen.selectedEnemy][0] + 48 - 24, hitTable[GameScreen.selectedEnemy][1] - 8, 0);
								}
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
							}
						}
						break;
					default:
						canvas.graphics.drawImage(canvas.stateManager.portraitImage, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - 24, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 8, 0);
						break;
				}
				// layer for this branch comes from column selectedHero - 3, less the shared
				// drawOffsetY.
				layer = (short)(hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY);
				switch (facing) {
					case 3:
						if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1)
							layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
						break;
				}
				// Figure pass for this branch. The case list matches the other branches: facing 13
				// and values outside 2 to 15 paint nothing.
				switch (facing) {
					case 2:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 3:
						if (defaultItem.isWeapon) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
							}
						} else {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy + 1][0] + 48, hitTable[GameScreen.selectedEnemy + 1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy + 1][0] - 48, -hitTable[GameScreen.selectedEnemy + 1][1]);
								} else {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
								}
							}
						}
						break;
					case 4:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 5:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 6:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].setAction(4);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 7:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							canvas.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[3].paint(canvas.graphics);
							canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX, hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - drawOffsetY);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0] - drawOffsetX), -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] + drawOffsetY);
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							}
						}
						break;
					case 8:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 9:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 10:
						if (GameScreen2.game.stateManager.subMode == 0) {
							canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							canvas.graphics.setClip(-120, -160, 240, 320);
							GameScreen.unitAnimators[3].paint(canvas.graphics);
							canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						} else if (GameScreen2.game.stateManager.subMode == 1) {
							if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 1) {
								if (GameScreen.enemies.length == 1) {
									canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
								} else if (defaultItem.isWeapon) {
									canvas.graphics.translate(hitTable[1][0] + 48, hitTable[1][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[1][0] - 48, -hitTable[1][1]);
								} else {
									canvas.graphics.translate(hitTable[GameScreen.selectedEnemy][0] + 48, hitTable[GameScreen.selectedEnemy][1]);
									canvas.graphics.setClip(-120, -160, 240, 320);
									GameScreen.unitAnimators[3].paint(canvas.graphics);
									canvas.graphics.translate(-hitTable[GameScreen.selectedEnemy][0] - 48, -hitTable[GameScreen.selectedEnemy][1]);
								}
							} else if (GameScreen.units[3].items[GameScreen2.game.stateManager.selectedIndex].evadeRate == 0) {
								canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
								canvas.graphics.setClip(-120, -160, 240, 320);
								GameScreen.unitAnimators[3].paint(canvas.graphics);
								canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
							}
						}
						break;
					case 11:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 12:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 14:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
					case 15:
						canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						canvas.graphics.setClip(-120, -160, 240, 320);
						GameScreen.unitAnimators[3].paint(canvas.graphics);
						canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
						break;
				}
				GameScreen.unitAnimators[3].advance();
			}
    }

    public void equipItem(GameCanvas canvas)
    {
    }

    /**
     * Second drawing pass for this sprite, at the same home point useItem chooses through tint and
     * selectedHero. It draws the skill effect from drawEffects in translated coordinates and then,
     * for some facings, a popup number at the untranslated home point. turnCount counts the frames
     * a popup has been shown: it rises only when a popup is drawn, and the facing-4 and facing-9
     * popups change image once it reaches 8.
     */
    public void discardItem(GameCanvas canvas) {
        // tint 0: the home point is column selectedHero - 1, as in useItem.
        if (tint == 0) {
            switch (facing) {
                // facing 4 shows one popup after the effect. It is the banner image with no number
                // when lastEvade is set; otherwise it is frame's value, with helpImage instead of
                // keyImage once lastHit is set and turnCount has reached 8. Example: with lastHit
                // true, turnCount 7 uses keyImage, and the next call, at 8, uses helpImage.
                case 4:
                    // drawEffects runs while the origin sits on the home point, so the effect
                    // animators paint relative to the sprite. The translate back has to come
                    // before the popup, because the popup's coordinates are absolute.
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (lastEvade) {
                        drawHeaderDigits(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.bannerImage, canvas.graphics, turnCount);
                    } else if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.helpImage, canvas.graphics, turnCount);
                    } else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    turnCount++;
                    break;
                // facing 5 shows a popup only when the current actor's facing is 14 and either
                // defaultItem.isAccessory is set or the target unit's state is 3. drawEffects
                // gates its facing-5 effect on the same test, but also requires a skill id from
                // its list.
                case 5:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                // drawEffects has no case for facing 6 and no popup follows, so nothing visible is
                // drawn and turnCount stays where it is.
                case 6:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                // facing 8 uses the same popup test as facing 5. drawEffects has no case for 8, so
                // only the number can appear.
                case 8:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                // facing 9 always shows a popup of frame, with no evade banner; the switch to
                // helpImage after 8 frames works as in facing 4.
                case 9:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.helpImage, canvas.graphics, turnCount);
                    } else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    turnCount++;
                    break;
                // facing 11 behaves like facing 8: no effect is drawn, and the number appears only
                // under the facing-14 condition.
                case 11:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                // facing 12 draws nothing: drawEffects has no case for it, and no popup follows.
                case 12:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    break;
                // facing 14 drops the check on the current actor's facing that 5, 8 and 11 make,
                // so isAccessory or a target state of 3 is enough for the number. drawEffects
                // still requires the current actor's facing to be 14 before it shows the effect.
                case 14:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (defaultItem.isAccessory || GameScreen.targetUnit.state == 3) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                // facing 15 can show two numbers: posX with panelImage, 20 pixels above the home
                // point, and posY with tileImage at the home point. Each positive value adds one
                // to turnCount, so when both are shown the counter climbs by 2 per call; zero or
                // negative values are skipped.
                case 15:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
                    if (posX > 0) {
                        drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 20, canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    if (posY > 0) {
                        drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1], canvas.stateManager.tileImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
            }
        } else if (tint == 1) {
            switch (facing) {
                // lastEvade and lastHit belong to this sprite. counterAttack clears both on a
                // harmful spell, so after that path this case shows keyImage until something sets
                // either flag again.
                case 4:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (lastEvade) {
                        drawHeaderDigits(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.bannerImage, canvas.graphics, turnCount);
                    } else if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.helpImage, canvas.graphics, turnCount);
                    } else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    turnCount++;
                    break;
                case 5:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    // GameScreen.currentActor and GameScreen.targetUnit are static, so this test
                    // gives the same answer for every sprite drawn in one frame; only
                    // defaultItem.isAccessory differs from sprite to sprite.
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 6:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                case 8:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 9:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.helpImage, canvas.graphics, turnCount);
                    } else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    turnCount++;
                    break;
                case 11:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 12:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    break;
                case 14:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    if (defaultItem.isAccessory || GameScreen.targetUnit.state == 3) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 15:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1]);
                    // posX and posY supply the values shown here; the screen position still comes
                    // from hitTable3.
                    if (posX > 0) {
                        drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1] - 20, canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    if (posY > 0) {
                        drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 2][1], canvas.stateManager.tileImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
            }
        } else {
            switch (facing) {
                case 4:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    if (lastEvade) {
                        drawHeaderDigits(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.bannerImage, canvas.graphics, turnCount);
                    } else if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.helpImage, canvas.graphics, turnCount);
                    } else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    turnCount++;
                    break;
                case 5:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 6:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    break;
                case 8:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 9:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    // This method only ever raises turnCount, so once it reaches 8, every later
                    // call with lastHit set shows helpImage.
                    if (lastHit && turnCount >= 8) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.helpImage, canvas.graphics, turnCount);
                    } else {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.keyImage, canvas.graphics, turnCount);
                    }
                    turnCount++;
                    break;
                case 11:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 12:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    break;
                case 14:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    if (defaultItem.isAccessory || GameScreen.targetUnit.state == 3) {
                        drawScrollingDigits(frame, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
                case 15:
                    canvas.graphics.translate(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    canvas.graphics.setClip(-120, -160, 240, 320);
                    drawEffects(canvas);
                    canvas.graphics.translate(-240 + hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1]);
                    // posY is drawn after posX, so when both are positive, the posY popup receives
                    // a turnCount one higher than the posX popup in the same call.
                    if (posX > 0) {
                        drawScrollingDigits(posX, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1] - 20, canvas.stateManager.panelImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    if (posY > 0) {
                        drawScrollingDigits(posY, 240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][0], hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 3][1], canvas.stateManager.tileImage, canvas.graphics, turnCount);
                        turnCount++;
                    }
                    break;
            }
        }
    }

    /**
     * Paints the skill effect for this sprite's facing with one of the shared
     * GameScreen.effectAnimators, relative to the current origin, which discardItem has already
     * moved to the home point. The skillId of defaultItem selects the animator through fixed case
     * lists, and an unlisted id draws nothing. Facings 6, 8, 11 and 12 reach here from discardItem
     * but match no case, so they get no effect.
     */
    public void drawEffects(GameCanvas canvas) {
        switch (facing) {
            // facing 4 depends on the acting unit's facing: 3 selects an animator by skill id, 2
            // uses animator 18, and any other value draws nothing.
            case 4:
                if (GameScreen.actingUnit.facing == 3) {
                    // Each listed id maps to one animator, and several ids can share one; for
                    // example 16, 20, 42 and 64 all use animator 12. Every entry takes four steps:
                    // copy the current actor's animState, toggle, paint, toggle again, so toggle
                    // runs twice around each paint.
                    switch (defaultItem.skillId) {
                        case 3:
                            // animState is the field that attackTarget and castSpell reset to 0 on
                            // the sprite that acts, so the effect starts from the state that reset
                            // left.
                            GameScreen.effectAnimators[3].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[3].toggle();
                            GameScreen.effectAnimators[3].paint(canvas.graphics);
                            GameScreen.effectAnimators[3].toggle();
                            break;
                        case 6:
                        case 52:
                            GameScreen.effectAnimators[6].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[6].toggle();
                            GameScreen.effectAnimators[6].paint(canvas.graphics);
                            GameScreen.effectAnimators[6].toggle();
                            break;
                        case 7:
                        case 51:
                            GameScreen.effectAnimators[7].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[7].toggle();
                            GameScreen.effectAnimators[7].paint(canvas.graphics);
                            GameScreen.effectAnimators[7].toggle();
                            break;
                        case 11:
                        case 55:
                            GameScreen.effectAnimators[9].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[9].toggle();
                            GameScreen.effectAnimators[9].paint(canvas.graphics);
                            GameScreen.effectAnimators[9].toggle();
                            break;
                        case 16:
                        case 20:
                        case 42:
                        case 64:
                            GameScreen.effectAnimators[12].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[12].toggle();
                            GameScreen.effectAnimators[12].paint(canvas.graphics);
                            GameScreen.effectAnimators[12].toggle();
                            break;
                        case 17:
                            GameScreen.effectAnimators[13].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[13].toggle();
                            GameScreen.effectAnimators[13].paint(canvas.graphics);
                            GameScreen.effectAnimators[13].toggle();
                            break;
                        case 27:
                        case 49:
                            GameScreen.effectAnimators[5].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[5].toggle();
                            GameScreen.effectAnimators[5].paint(canvas.graphics);
                            GameScreen.effectAnimators[5].toggle();
                            break;
                        case 31:
                            GameScreen.effectAnimators[8].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[8].toggle();
                            GameScreen.effectAnimators[8].paint(canvas.graphics);
                            GameScreen.effectAnimators[8].toggle();
                            break;
                        case 37:
                            GameScreen.effectAnimators[11].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[11].toggle();
                            GameScreen.effectAnimators[11].paint(canvas.graphics);
                            GameScreen.effectAnimators[11].toggle();
                            break;
                        case 43:
                        case 62:
                        case 65:
                            GameScreen.effectAnimators[14].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[14].toggle();
                            GameScreen.effectAnimators[14].paint(canvas.graphics);
                            GameScreen.effectAnimators[14].toggle();
                            break;
                        case 63:
                            GameScreen.effectAnimators[15].setAnimState(GameScreen.currentActor.animState);
                            GameScreen.effectAnimators[15].toggle();
                            GameScreen.effectAnimators[15].paint(canvas.graphics);
                            GameScreen.effectAnimators[15].toggle();
                            break;
                    }
                } else if (GameScreen.actingUnit.facing == 2) {
                    // setFrame(0) comes before every paint, and advance comes after it.
                    GameScreen.effectAnimators[18].setFrame(0);
                    GameScreen.effectAnimators[18].paint(canvas.graphics);
                    GameScreen.effectAnimators[18].advance();
                }
                break;
            // Facings 5 and 14 share one test: the current actor's facing must be 14, and either
            // defaultItem.isAccessory must be set or the target's state must be 3. Only the twelve
            // ids listed then use animator 2, drawn like animator 18 with setFrame(0), paint and
            // advance.
            case 5:
            case 14:
                if (GameScreen.currentActor.facing == 14 && (defaultItem.isAccessory || GameScreen.targetUnit.state == 3)) {
                    switch (defaultItem.skillId) {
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
                            GameScreen.effectAnimators[2].setFrame(0);
                            GameScreen.effectAnimators[2].paint(canvas.graphics);
                            GameScreen.effectAnimators[2].advance();
                            break;
                    }
                }
                break;
            // facing 9 needs no check on the acting unit. An id that also appears under facing 4
            // maps to the same animator there, for example 31 to 8, 49 to 5 and 64 to 12; ids 9,
            // 39, 53 and 61 appear only here.
            case 9:
                switch (defaultItem.skillId) {
                    case 9:
                    case 31:
                    case 53:
                        GameScreen.effectAnimators[8].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[8].toggle();
                        GameScreen.effectAnimators[8].paint(canvas.graphics);
                        GameScreen.effectAnimators[8].toggle();
                        break;
                    case 17:
                    case 39:
                    case 61:
                        GameScreen.effectAnimators[13].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[13].toggle();
                        GameScreen.effectAnimators[13].paint(canvas.graphics);
                        GameScreen.effectAnimators[13].toggle();
                        break;
                    case 49:
                        GameScreen.effectAnimators[5].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[5].toggle();
                        GameScreen.effectAnimators[5].paint(canvas.graphics);
                        GameScreen.effectAnimators[5].toggle();
                        break;
                    case 51:
                        GameScreen.effectAnimators[7].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[7].toggle();
                        GameScreen.effectAnimators[7].paint(canvas.graphics);
                        GameScreen.effectAnimators[7].toggle();
                        break;
                    case 52:
                        GameScreen.effectAnimators[6].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[6].toggle();
                        GameScreen.effectAnimators[6].paint(canvas.graphics);
                        GameScreen.effectAnimators[6].toggle();
                        break;
                    case 55:
                        GameScreen.effectAnimators[9].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[9].toggle();
                        GameScreen.effectAnimators[9].paint(canvas.graphics);
                        GameScreen.effectAnimators[9].toggle();
                        break;
                    case 62:
                    case 65:
                        GameScreen.effectAnimators[14].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[14].toggle();
                        GameScreen.effectAnimators[14].paint(canvas.graphics);
                        GameScreen.effectAnimators[14].toggle();
                        break;
                    case 63:
                        GameScreen.effectAnimators[15].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[15].toggle();
                        GameScreen.effectAnimators[15].paint(canvas.graphics);
                        GameScreen.effectAnimators[15].toggle();
                        break;
                    case 64:
                        GameScreen.effectAnimators[12].setAnimState(GameScreen.currentActor.animState);
                        GameScreen.effectAnimators[12].toggle();
                        GameScreen.effectAnimators[12].paint(canvas.graphics);
                        GameScreen.effectAnimators[12].toggle();
                        break;
                }
                break;
            // facing 15 reads canAct and visible on GameScreen2.current. Any non-zero canAct shows
            // animator 16 whatever visible holds, canAct 0 with visible non-zero shows animator
            // 17, and both zero show nothing. No setFrame call comes before paint here.
            case 15:
                if (GameScreen2.current.canAct != 0 && GameScreen2.current.visible != 0) {
                    GameScreen.effectAnimators[16].paint(canvas.graphics);
                    GameScreen.effectAnimators[16].advance();
                } else if (GameScreen2.current.canAct != 0 && GameScreen2.current.visible == 0) {
                    GameScreen.effectAnimators[16].paint(canvas.graphics);
                    GameScreen.effectAnimators[16].advance();
                } else if (GameScreen2.current.canAct == 0 && GameScreen2.current.visible != 0) {
                    GameScreen.effectAnimators[17].paint(canvas.graphics);
                    GameScreen.effectAnimators[17].advance();
                }
                break;
        }
    }

    /**
     * Draws this sprite's status panel in one of three screen columns chosen by tint 0, 1 or 2;
     * any other tint draws nothing. Each column has a picture cut from a strip, the agility number
     * beside an icon, and HP and MP bars with current and maximum values. With hudX at 17 the
     * columns start at x 17, 91 (17 * 2 + 57) and 165 (17 * 3 + 114), 74 pixels apart. maxHp and
     * maxMp must be non-zero, since both divide bar widths.
     */
    public void discardItem2(GameCanvas canvas) {
        // Both panel fields are reset on every call, so the column positions below are fixed in
        // practice.
        hudY = 0;
        hudX = 17;
        switch (tint) {
			case 0:
				// The picture window is 46 by 18 at the column's x + 8. The image is drawn 18 *
				// vitality pixels higher, so the window shows the 18-pixel row numbered vitality.
				// Example: vitality 2 places the image at y 226, so rows 36 to 53 fill the window.
				// vitality is read from GameScreen.units[3], not from this sprite.
				canvas.graphics.setClip(hudX + 8, 262 + hudY, 46, 18);
				canvas.graphics.drawImage(canvas.stateManager.cursorImage, hudX + 8, 262 + hudY - 18 * ((Actor) GameScreen.units[3]).vitality, 0);
				// The clip goes back to the full screen before the icon and number, so the 46 by
				// 18 window does not cut them.
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[7], hudX + 8, 256 + hudY, 0);
				// The number is agility, which onTurnStart raises by one per call, drawn with
				// images2[32] 11 pixels right of the icon's x.
				drawNumber(agility, hudX + 8 + 11, 255 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				// HP bar: drawing images2[30] at y 290 inside a clip that starts at 290 shows its
				// 5-pixel rows 0 to 4 across the full 57 pixels.
				canvas.graphics.setClip(hudX, 290 + hudY, 57, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX, 290 + hudY, 0);
				// The fill clip is 57 * hp / maxHp wide, and the image is drawn 5 higher, so its
				// rows 5 to 9 show over that width. Multiplying first keeps the fraction: hp 30 of
				// 120 gives 1710 / 120 = 14 pixels, whereas 30 / 120 first would give 0.
				canvas.graphics.setClip(hudX, 290 + hudY, 57 * hp / maxHp, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX, 285 + hudY, 0);
				// MP bar, built the same way at y 303.
				canvas.graphics.setClip(hudX, 303 + hudY, 57, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX, 303 + hudY, 0);
				// Here the image is drawn 10 higher, so its rows 10 to 14 form the MP fill. mp 0
				// gives a zero-width clip and no fill.
				canvas.graphics.setClip(hudX, 303 + hudY, 57 * mp / maxMp, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX, 293 + hudY, 0);
				// Current hp goes at x + 25 with drawNumberSmall and maximum hp at x + 33 with
				// drawNumber; images2[5] goes between them at x + 26 once the clip is reset.
				GameScreen2.drawNumberSmall(hp, hudX + 26 - 1, 283 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				drawNumber(maxHp, hudX + 26 + 7, 283 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[5], hudX + 26, 283 + hudY, 0);
				// The same layout for mp, one row lower at y 296.
				GameScreen2.drawNumberSmall(mp, hudX + 26 - 1, 296 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				drawNumber(maxMp, hudX + 26 + 7, 296 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[5], hudX + 26, 296 + hudY, 0);
				break;
			// Column 1 repeats column 0 at x 91 and uses stateManager.barImage for the picture,
			// where column 0 uses cursorImage.
			case 1:
				canvas.graphics.setClip(hudX * 2 + 57 + 8, 262 + hudY, 46, 18);
				canvas.graphics.drawImage(canvas.stateManager.barImage, hudX * 2 + 57 + 8, 262 + hudY - 18 * ((Actor) GameScreen.units[3]).vitality, 0);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[7], hudX * 2 + 57 + 8, 256 + hudY, 0);
				drawNumber(agility, hudX * 2 + 57 + 8 + 11, 255 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(hudX * 2 + 57, 290 + hudY, 57, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 2 + 57, 290 + hudY, 0);
				canvas.graphics.setClip(hudX * 2 + 57, 290 + hudY, 57 * hp / maxHp, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 2 + 57, 285 + hudY, 0);
				canvas.graphics.setClip(hudX * 2 + 57, 303 + hudY, 57, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 2 + 57, 303 + hudY, 0);
				canvas.graphics.setClip(hudX * 2 + 57, 303 + hudY, 57 * mp / maxMp, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 2 + 57, 293 + hudY, 0);
				// hudX * 2 + 57 + 25 is the column-0 offset hudX + 26 - 1 moved over by one column
				// of 74 pixels.
				GameScreen2.drawNumberSmall(hp, hudX * 2 + 57 + 25, 283 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				drawNumber(maxHp, hudX * 2 + 57 + 26 + 7, 283 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[5], hudX * 2 + 57 + 26, 283 + hudY, 0);
				GameScreen2.drawNumberSmall(mp, hudX * 2 + 57 + 25, 296 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				drawNumber(maxMp, hudX * 2 + 57 + 26 + 7, 296 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[5], hudX * 2 + 57 + 26, 296 + hudY, 0);
				break;
			// Column 2 sits at x 165 and uses stateManager.frameImage for the picture.
			case 2:
				canvas.graphics.setClip(hudX * 3 + 114 + 8, 262 + hudY, 46, 18);
				canvas.graphics.drawImage(canvas.stateManager.frameImage, hudX * 3 + 114 + 8, 262 + hudY - 18 * ((Actor) GameScreen.units[3]).vitality, 0);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[7], hudX * 3 + 114 + 8, 256 + hudY, 0);
				drawNumber(agility, hudX * 3 + 114 + 8 + 11, 255 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(hudX * 3 + 114, 290 + hudY, 57, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 3 + 114, 290 + hudY, 0);
				canvas.graphics.setClip(hudX * 3 + 114, 290 + hudY, 57 * hp / maxHp, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 3 + 114, 285 + hudY, 0);
				canvas.graphics.setClip(hudX * 3 + 114, 303 + hudY, 57, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 3 + 114, 303 + hudY, 0);
				canvas.graphics.setClip(hudX * 3 + 114, 303 + hudY, 57 * mp / maxMp, 5);
				canvas.graphics.drawImage(GameScreen2.images2[30], hudX * 3 + 114, 293 + hudY, 0);
				GameScreen2.drawNumberSmall(hp, hudX * 3 + 114 + 25, 283 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				drawNumber(maxHp, hudX * 3 + 114 + 26 + 7, 283 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[5], hudX * 3 + 114 + 26, 283 + hudY, 0);
				GameScreen2.drawNumberSmall(mp, hudX * 3 + 114 + 25, 296 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				drawNumber(maxMp, hudX * 3 + 114 + 26 + 7, 296 + hudY, 0, GameScreen2.images2[32], canvas.graphics);
				canvas.graphics.setClip(0, 0, 240, 320);
				canvas.graphics.drawImage(GameScreen2.images2[5], hudX * 3 + 114 + 26, 296 + hudY, 0);
				break;
        }
    }

    /**
     * Sets level to 3 and restFlag to 1. recover calls this first, and since 3 is not 4,
     * counterAttack's heal branch applies to spells this sprite casts afterwards.
     */
    public void rest() {
        level = 3;
        restFlag = 1;
    }

    public void applyStatus(byte status) {
    }

    public void removeStatus(byte status) {
    }

    public void die() {
    }

    public void revive() {
    }

    public void takeDamage(short damage, byte type) {
    }

    /**
     * Grows the sprite by one step, unless SplashCanvas.isLicenseValidB() returns true, in which
     * case nothing changes. agility is the step counter: it rises by one, may change pose and
     * raises the stats; then hp and mp are refilled, the current gold threshold is subtracted from
     * exp, and a new threshold is set.
     */
    public void onTurnStart() {
        Object armor = null;
        if (SplashCanvas.isLicenseValidB()) {
            return;
        }
        // agility is raised before the checks and formulas below, so all of them see the new
        // value.
        agility++;
        // The first threshold equal to the new agility sets pose, checked in the order
        // sleepResist, silenceResist, stunResist, rank, armorType. If two share a value, the
        // earlier one wins; if none matches, pose keeps its value.
        if (agility == sleepResist) {
            pose = 2;
        } else if (agility == silenceResist) {
            pose = 3;
        } else if (agility == stunResist) {
            pose = 4;
        } else if (agility == rank) {
            pose = 5;
        } else if (agility == armorType) {
            pose = 6;
        }
        // Fixed gains on every step: maxHp +10 and maxMp +12, with hp and mp refilled to the new
        // maxima, then attack +1, defense +1 and magic +2.
        maxHp += 10;
        maxMp += 12;
        hp = maxHp;
        mp = maxMp;
        attack += 1;
        defense += 1;
        magic += 2;
        // Odd and even steps alternate. Reaching an odd agility gives magicDefense +1, speed +2
        // and accuracy +1; an even one gives +2, +3 and +2. Example: going from 4 to 5 adds 2
        // speed, and from 5 to 6 adds 3. A negative agility leaves a remainder of -1 and takes the
        // even branch.
        if (agility % 2 == 1) {
            magicDefense += 1;
            speed += 2;
            accuracy += 1;
        } else {
            magicDefense += 2;
            speed += 3;
            accuracy += 2;
        }
        // exp is reduced by the old gold before gold is recomputed; in the reverse order the new,
        // larger threshold would be subtracted. Any shortfall is clamped to 0, not kept as a
        // negative. Example: exp 200 with gold 180 leaves exp 20.
        exp -= gold;
        if (exp < 0) {
            exp = 0;
        }
        // The new threshold comes from the new agility, 15 more per step: agility 5 gives 120 + 75
        // = 195.
        gold = 120 + 15 * agility;
    }

    public void onTurnEnd() {
    }

    public void levelUp() {
    }
}
