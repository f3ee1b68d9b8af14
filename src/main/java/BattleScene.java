/**
 * Runs one battle participant. onRest builds its skills and adds equipment bonuses to its stats.
 * attack and counterAttack have a defender's defend turn an action into an hp change, recorded in
 * turnCount, missed and dodged, and the draw methods show the result each frame: equip paints the
 * shadowImage marker and the sprite BattleScreen.unitSprites[3], learn paints drawAttackEffect
 * overlays and numbers, and unequip paints the hp and mp panel. All three place things by courage
 * and elementType and read static state in BattleScreen, GameScreen and Actor. tick raises the
 * stats and refills hp and mp.
 */
public final class BattleScene extends Actor
{
	/**
	 * Horizontal offset for the courage 7 movement. equip's marker pass computes it as the full x
	 * distance to a spawnTable slot times BattleScreen.stepCounter / 8, and the sprite pass
	 * subtracts it in the same call, so both move together. It keeps its last value on every frame
	 * where courage 7 with actionType 1 and delay 1 isn't taken.
	 */
	private int shiftX;
	/**
	 * Vertical counterpart of shiftX, computed the same way from pathTable and spawnTable y
	 * values. Besides the courage 7 drawing, equip subtracts it from target in every case, so a
	 * value left from an earlier courage 7 frame still lowers target until that branch recomputes
	 * it.
	 */
	private int shiftY;
	/**
	 * Left edge used by unequip for its three panel slots. unequip sets it to 1 on every call
	 * before reading it, which puts the slots at x 1, 59 and 117.
	 */
	private int baseX;
    /**
     * Vertical offset added to every y coordinate in unequip. It is set to 10 at the start of each
     * call, which puts the strip window at y 172, the hp bar at y 200 and the mp bar at y 213.
     */
    private int baseY;

    /**
     * Prepares this actor for a fight. onEnd runs first, then the skill list and formation are
     * replaced, and the bonuses of up to four equipment slots are added on top of the current
     * stats. The additions use += on whatever the stats hold, so two calls without restoring the
     * base values in between add each bonus twice. hp and mp are refilled last.
     */
    public final void onRest()
	{
		// onEnd sets rank to 3, and defend tests rank: with rank 3 instead of 4, a luckBonus 2
		// action heals this actor rather than hurting it.
		this.onEnd();
		// The array is replaced rather than refilled, so Skill objects from an earlier call are no
		// longer referenced from items once this line runs. Index i matches the i-th of the six
		// fields passed below.
		this.items = new Skill[6];
		this.items[0] = new Skill(resistDark);
		this.items[1] = new Skill(resistEarth);
		this.items[2] = new Skill(statusLevel);
		this.items[3] = new Skill(debuffLevel);
        this.items[4] = new Skill(morale);
        this.items[5] = new Skill(stamina);
		// formation starts from spirit here. tick later overwrites it with a value from 2 to 6
		// when defense lands on one of its thresholds.
		this.formation = spirit;

		// add the stat bonuses of each equipped item
		if (this.hitRate >= 0)
		{
			// hitRate serves as an index into SplashCanvas.items, and the guard above treats any
			// negative value as an empty slot. Each of the eight bonuses is added once, so an item
			// with hpBonus 15 turns maxHp 100 into 115.
			this.maxHp += SplashCanvas.items[this.hitRate].hpBonus;
			this.maxMp += SplashCanvas.items[this.hitRate].mpBonus;
			this.speed += SplashCanvas.items[this.hitRate].speedBonus;
			this.agility += SplashCanvas.items[this.hitRate].agilityBonus;
			this.strength += SplashCanvas.items[this.hitRate].strengthBonus;
			this.intellect += SplashCanvas.items[this.hitRate].intellectBonus;
			this.vitality += SplashCanvas.items[this.hitRate].vitalityBonus;
			this.dexterity += SplashCanvas.items[this.hitRate].dexterityBonus;
		}

		// Second slot, same rule: a dodgeRate below 0 skips it. If two slots hold the same index,
		// that item's bonuses are added once per slot, twice in all.
		if (this.dodgeRate >= 0)
		{
			this.maxHp += SplashCanvas.items[this.dodgeRate].hpBonus;
			this.maxMp += SplashCanvas.items[this.dodgeRate].mpBonus;
			this.speed += SplashCanvas.items[this.dodgeRate].speedBonus;
			this.agility += SplashCanvas.items[this.dodgeRate].agilityBonus;
			this.strength += SplashCanvas.items[this.dodgeRate].strengthBonus;
			this.intellect += SplashCanvas.items[this.dodgeRate].intellectBonus;
			this.vitality += SplashCanvas.items[this.dodgeRate].vitalityBonus;
			this.dexterity += SplashCanvas.items[this.dodgeRate].dexterityBonus;
		}

		// Third slot, indexed by critRate. A negative value leaves the stats as the first two
		// slots made them.
		if (this.critRate >= 0)
		{
			this.maxHp += SplashCanvas.items[this.critRate].hpBonus;
			this.maxMp += SplashCanvas.items[this.critRate].mpBonus;
			this.speed += SplashCanvas.items[this.critRate].speedBonus;
			this.agility += SplashCanvas.items[this.critRate].agilityBonus;
			this.strength += SplashCanvas.items[this.critRate].strengthBonus;
			this.intellect += SplashCanvas.items[this.critRate].intellectBonus;
			this.vitality += SplashCanvas.items[this.critRate].vitalityBonus;
			this.dexterity += SplashCanvas.items[this.critRate].dexterityBonus;
		}

		// Fourth and last slot, indexed by magicRate. After it, maxHp is its earlier value plus
		// the hpBonus of every slot with a non-negative index, e.g. 100 + 15 + 0 + 5 + 10 = 130
		// when three slots hold items.
		if (this.magicRate >= 0)
		{
			this.maxHp += SplashCanvas.items[this.magicRate].hpBonus;
			this.maxMp += SplashCanvas.items[this.magicRate].mpBonus;
			this.speed += SplashCanvas.items[this.magicRate].speedBonus;
			this.agility += SplashCanvas.items[this.magicRate].agilityBonus;
			this.strength += SplashCanvas.items[this.magicRate].strengthBonus;
			this.intellect += SplashCanvas.items[this.magicRate].intellectBonus;
			this.vitality += SplashCanvas.items[this.magicRate].vitalityBonus;
			this.dexterity += SplashCanvas.items[this.magicRate].dexterityBonus;
		}

		// hp and mp are filled only after all four slots are added. Filling them first would leave
		// hp short of the new maxHp by the total hpBonus, 30 in the example above.
		this.hp = this.maxHp;
		this.mp = this.maxMp;
    }

    /**
     * Applies an incoming action to this actor and leaves the amount in turnCount for learn to
     * draw. luckBonus 2, set by counterAttack, uses Actor.defaultItem.damage; any other value
     * uses the formula built from the attacker's stats.
     */
    public final void defend(final Actor attacker)
    {
        if(this.luckBonus == 2)
        {
            // With luckBonus 2, rank decides the direction. Any rank other than 4 turns
            // defaultItem.damage into healing, and rank 4 takes it as damage. onEnd sets rank 3,
            // so an actor prepared by onRest is healed on this path.
            if(attacker.rank != 4)
            {
                // This is a strict less-than. When hp plus damage equals maxHp exactly, the capped
                // branch below runs and gives the same hp and turnCount. hp 50, maxHp 100 and
                // damage 30 stay in this branch and give hp 80 and turnCount 30.
                if(this.hp + Actor.defaultItem.damage < this.maxHp)
                {
                    // damage is a long. The sum is narrowed through int to short before it is
                    // stored, and the check above keeps it below maxHp.
                    this.hp = (short)(int)(this.hp + Actor.defaultItem.damage);
                    this.turnCount = (int)Actor.defaultItem.damage;
                    return;
                }

                // The heal is capped at maxHp, and turnCount holds the amount actually restored:
                // hp 80, maxHp 100 and damage 30 give turnCount 20 and hp 100.
                this.turnCount = (short)(this.maxHp - this.hp);
                this.hp = this.maxHp;
				return;
            }
            
            // Damage on this path has a floor of 1. The raised value is written back into the
            // shared Actor.defaultItem, so any later reader of its damage sees 1 rather than 0 or
            // a negative amount.
            if(Actor.defaultItem.damage < 1L)
            {
				Actor.defaultItem.damage = 1L;
            }

            // Both flags are cleared so that learn's courage 4 and 9 cases draw the number with
            // borderImage. A set missed would show stars instead, and a set dodged would switch to
            // barImage once battleTime reaches 8.
            this.missed = false;
            this.dodged = false;
            // The long damage is narrowed to int. turnCount then holds the full amount even when
            // hp ends clamped at 0: hp 5 and damage 12 leave hp 0 and turnCount 12.
            this.turnCount = (int)Actor.defaultItem.damage;
            this.hp -= this.turnCount;
            if(this.hp < 0)
            {
                this.hp = 0;
            }
            return;
        }

        // The base is 15 plus the attacker's defense and speed, minus this actor's agility, scaled
        // by a random factor in tenths. Multiplying before dividing keeps the factor: attacker
        // defense 10 and speed 8 against agility 6 give 27, then 27 * 9 / 10 = 24 or 27 * 10 / 10
        // = 27 by integer division.
        this.turnCount = (15 + attacker.defense + attacker.speed - this.agility) * Fonts.randomBetween(9, 11) / 10;
        // Results of zero or less, including any negative base, become 1, so this path always
        // deals at least 1 before the tryMiss check.
        if(this.turnCount <= 0)
        {
            this.turnCount = 1;
        }

		// tryDodge gets the attacker. When it returns true, the amount grows by half, multiplied
		// before dividing so the rounding happens once: 24 becomes 72 and then 36, and the floor
		// value 1 becomes 3 and then 1.
		if(this.tryDodge(attacker))
		{
			this.turnCount *= 3;
			this.turnCount /= 2;
		}

        // Checked after the dodge scaling, so a true tryMiss cancels even the raised amount, and
        // learn then draws turnCount 0.
        if(this.tryMiss(attacker, this))
        {
            this.turnCount = 0;
        }

        // Unlike the luckBonus 2 path, this path has no statement that clears missed or dodged, so
        // learn reads whatever values they hold after the calls above.
        this.hp -= this.turnCount;
        if(this.hp < 0)
        {
            // hp never goes below 0, but turnCount keeps the unclamped amount, and that is what
            // learn displays.
            this.hp = 0;
        }
    }

    /**
     * Sends the defender down the stat-formula path of defend. luckBonus must be set before
     * defend runs, because defend branches on it.
     */
    public final void attack(final Actor defender)
    {
        // stance belongs to this attacker. drawAttackEffect passes
        // BattleScreen.currentActor.stance to setDirection, so resetting it here fixes the overlay
        // direction whenever this actor is the current one.
        this.stance = 0;
        // Any value other than 2 selects the stat formula. Writing 1 means a 2 left on the same
        // defender by an earlier counterAttack can't send this hit down the item path.
        defender.luckBonus = 1;

        // defend receives this actor as attacker, so this actor's defense and speed raise the
        // amount and the defender's agility lowers it.
        defender.defend(this);
    }

    /**
     * Uses Actor.defaultItem's damage. calcDamage must run before defend, which reads that damage,
     * and luckBonus 2 selects that path. Nothing happens when SplashCanvas.verifyString17()
     * returns true.
     */
    public final void counterAttack(final Actor defender)
    {
        final Object item = null;
		// The check comes before any state change. When it returns true, stance, defaultItem's
		// damage and the defender are all left untouched.
		if(SplashCanvas.verifyString17())
        {
			return;
        }

        this.stance = 0;
        // calcDamage runs on the shared Actor.defaultItem with both actors. defend's luckBonus 2
        // path then reads the same object's damage, floors it at 1 for rank 4 and heals with it
        // otherwise.
        Actor.defaultItem.calcDamage(this, defender);
        // This is set after calcDamage and before defend. defend branches on it as its first step,
        // and it stays 2 on the defender until attack writes 1.
        defender.luckBonus = 2;
        defender.defend(this);
    }

    /**
     * Paints one frame of this actor: first the shadowImage marker, then the sprite
     * BattleScreen.unitSprites[3], each placed by courage. The home anchor is row layoutMode - 1
     * of Actor.pathTable, column layoutMode - 1, - 2 or - 3 for elementType 0, 1 or any other
     * value, with x mirrored as 176 - x. So layoutMode must be at least 2 for elementType 1 and at
     * least 3 for other types, or the column index is negative. The marker pass must come first,
     * because it computes shiftX and shiftY for courage 7.
     */
    public final void equip(final Fonts fonts)
    {
        // elementType 0 reads column layoutMode - 1. With layoutMode 3 that is column 2, while
        // elementType 1 would read column 1 and the other types column 0 of the same row.
        if(this.elementType == 0)
        {
            // The clip is widened to the whole 176 by 220 rectangle before the marker, so a
            // narrower clip left by earlier drawing can't cut it off.
            fonts.graphics.setClip(0, 0, 176, 220);
            // the marker is drawn at the default position unless a case placed it already
            drawn:
            {
                switch(this.courage)
                {
                case 2:
                    // Home marker, 24 pixels left of the mirrored anchor and 8 above it. pathTable
                    // x 40 and y 100 put it at (112, 92), the same spot as the fallback after the
                    // switch.
                    fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
                    break drawn;
                // Case 3 depends on the delay of the selected item of GameScreen.units[3]. Delay 0
                // breaks to the home marker, delay 1 draws at a spawnTable slot, and any other
                // delay draws no marker at all this frame.
                case 3:
                    if(!Actor.defaultItem.isAttack)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                // With a single enemy the slot is one row further on, so
                                // selectedIndex2 0 reads spawnTable row 1. With more enemies,
                                // selectedIndex2 is the row itself.
                                if(BattleScreen.enemies.length == 1)
                                {
                                    // Slot markers sit at spawnTable x + 48 - 24. So x 20 and y 60
                                    // give (44, 52), and the sprite pass later anchors at x + 48
                                    // on the same row.
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8, 0);
                                }
                                else
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
                                }
                            }
                            // Leaving the labelled block skips the home fallback. For a delay
                            // other than 0 or 1, nothing has been drawn at all.
                            break drawn;
                        }
                    }
                    else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                    {
                        // When Actor.defaultItem.isAttack is true, the slot is fixed at spawnTable
                        // row 1, whatever selectedIndex2 and the enemy count are.
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                        }
                        break drawn;
                    }
                    // A plain break ends only the switch, so delay 0 reaches the home marker after
                    // it.
                    break;
                case 4:
                case 9:
                    // Cases 4 and 9 draw the home marker 5 pixels further right: pathTable x 40
                    // gives x 117 instead of 112.
                    fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] + 5 - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
                    break drawn;
                // Case 7 moves the marker from home toward a spawnTable slot in eighths of the
                // distance, driven by BattleScreen.stepCounter. actionType 1 with delay 1 draws
                // the moving marker. actionType 1 with delay 0, and actionType 0, fall back to
                // home. Any other combination draws nothing.
                case 7:
                    if(GameScreen.game.battle.actionType == 1)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            if(BattleScreen.enemies.length == 1)
                            {
                                // shiftX is the x gap between home and the slot anchor, times
                                // stepCounter / 8. With spawnTable x 20 and pathTable x 40 the gap
                                // is 176 - 20 - 40 - 48 = 68. At step 4 shiftX is 272 / 8 = 34,
                                // and at step 8 it is 68, which puts x at 176 - 40 - 68 = 68,
                                // exactly on the slot anchor 20 + 48.
                                this.shiftX = (176 - Actor.spawnTable[1][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
                                // The y gap is home y minus slot y. At stepCounter 8 the anchor y,
                                // pathTable y minus shiftY, equals the slot's y, and at step 0
                                // both shifts are 0 and the marker sits at home.
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - Actor.spawnTable[1][1]) * BattleScreen.stepCounter / 8;
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].isAttack)
                            {
                                // With several enemies, this branch tests isAttack on the selected
                                // item of GameScreen.units[3]. True moves toward spawnTable row 1,
                                // the same target as the single-enemy case.
                                this.shiftX = (176 - Actor.spawnTable[1][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - Actor.spawnTable[1][1]) * BattleScreen.stepCounter / 8;
                            }
                            else
                            {
                                // Otherwise the move heads for row selectedIndex2, the enemy
                                // selected on BattleScreen.
                                this.shiftX = (176 - Actor.spawnTable[BattleScreen.selectedIndex2][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - Actor.spawnTable[BattleScreen.selectedIndex2][1]) * BattleScreen.stepCounter / 8;
                            }

                            // The marker follows the shifted anchor. At step 4 in the example
                            // above, its x is 176 - 40 - 34 - 24 = 78.
                            fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - this.shiftX - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - this.shiftY - 8, 0);
                            break drawn;
                        }

                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                        {
                            // Under actionType 1, delay 0 falls through to the home marker and
                            // leaves shiftX and shiftY at their last values.
                            break;
                        }
                    }
                    else
                    {
                        if(GameScreen.game.battle.actionType == 0)
                        {
                            // actionType 0 also uses the home marker.
                            break;
                        }
                    }
                    // Reached for actionType 1 with a delay other than 0 or 1, and for any
                    // actionType other than 0 and 1. Both end with no marker.
                    break drawn;
                case 10:
                    // Case 10 puts the marker straight onto a slot, with no step movement.
                    // actionType 0 draws at home, actionType 1 with delay 1 draws on a slot, delay
                    // 0 draws at home, and other values draw nothing.
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                                }
                                else if(Actor.defaultItem.isAttack)
                                {
                                    // With several enemies, Actor.defaultItem.isAttack picks slot
                                    // row 1, and false picks row selectedIndex2.
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                                }
                                else
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
                                }
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        break drawn;
                    }
                    break;
                }

                // Fallback marker for any courage without a case, such as 5, 6, 8, 11 or 12, and
                // for the cases that broke out of the switch.
                fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
            }

            // target is home y minus shiftY, narrowed to short. With pathTable y 100 and a shiftY
            // of 20 left from the last courage 7 frame it is 80, even once courage is no longer 7.
            this.target = (short)(Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - this.shiftY);
            switch(this.courage)
            {
            case 3:
                // For case 3 with delay 1, target is copied from the selected enemy instead. This
                // indexes enemies with selectedIndex2 itself, while the single-enemy marker above
                // used spawnTable row selectedIndex2 + 1.
                if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                {
					this.target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				}
                break;
            }

            // the sprite is painted at the default position unless a case painted it already
            painted:
            {
                switch(this.courage)
                {
                case 2:
                    // Each paint translates to the anchor, clips to a 176 by 220 window centred on
                    // it, draws, and translates back by the exact negatives. With anchor (136,
                    // 100), the window covers x 48 to 224 and y -10 to 210 in screen terms.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    // The clip is set after the translate, so its -88, -110 origin is relative to
                    // the anchor. Setting it before the translate would place the window relative
                    // to the screen origin instead.
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    // The reverse translate has to cancel the first one exactly. Any difference
                    // would shift every later drawing on this graphics object, including the
                    // advance step and whatever the caller draws next.
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 3:
                    // Case 3 mirrors the marker pass. The same isAttack, delay and enemy-count
                    // tests choose between a spawnTable slot, nothing, and the home fallback, with
                    // the sprite anchored at slot x + 48 where the marker used x + 24.
                    if(!Actor.defaultItem.isAttack)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    // Single enemy: row selectedIndex2 + 1, the same row the
                                    // marker used, so sprite and marker stay together.
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1]);
                                }
                                else
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                }
                            }
                            // Skips the home fallback. For a delay other than 0 or 1 the sprite
                            // isn't painted this frame, though advance below still runs.
                            break painted;
                        }
                    }
                    else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                            fonts.graphics.setClip(-88, -110, 176, 220);
                            BattleScreen.unitSprites[3].draw(fonts.graphics);
                            fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                        }
                        break painted;
                    }
                    break;
                case 4:
                    // Case 4 paints at home without the 5-pixel shift the marker pass gave it, so
                    // its marker sits 5 pixels right of where the other home cases put it relative
                    // to the sprite.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 5:
                    // Case 5 paints at home. It had no marker case, so it got the home fallback
                    // marker.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 6:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    // Case 6 sets the sprite's state to 4 before drawing. This happens on every
                    // frame that courage is 6, and nothing in this method sets it back.
                    BattleScreen.unitSprites[3].setState(4);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 7:
                    if(GameScreen.game.battle.actionType == 1)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            // Uses the shiftX and shiftY computed in the marker pass of this call,
                            // so sprite and marker move by the same amount each step.
                            fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - this.shiftX, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - this.shiftY);
                            fonts.graphics.setClip(-88, -110, 176, 220);
                            BattleScreen.unitSprites[3].draw(fonts.graphics);
                            // Undoes the shifted translate by negating both parts. The x is
                            // written as the negated whole sum, so shiftX is removed along with
                            // the anchor.
                            fonts.graphics.translate(-(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - this.shiftX), -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] + this.shiftY);
                            break painted;
                        }

                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                        {
                            // delay 0 paints at home, matching the marker pass.
                            break;
                        }
                    }
                    else if(GameScreen.game.battle.actionType == 0)
                    {
                        // actionType 0 paints at home as well.
                        break;
                    }
                    // Other actionType values, and actionType 1 with a delay other than 0 or 1,
                    // paint nothing.
                    break painted;
                case 8:
                case 11:
                    // Cases 8 and 11 share one home paint.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 9:
                    // Case 9 paints at home with no 5-pixel shift, while its marker was shifted
                    // like case 4's.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 10:
                    // Case 10 follows its marker logic. Slot anchors are at spawnTable x + 48,
                    // home is used for actionType 0 or delay 0, and other combinations paint
                    // nothing.
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                                }
                                else if(Actor.defaultItem.isAttack)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                                }
                                else
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                }
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        break painted;
                    }
                    break;
                default:
                    // The place of the default label among the cases doesn't change matching. It
                    // covers values with no label, such as 0, 1 and 13, which paint no sprite even
                    // though the marker pass drew a home marker for them.
                    break painted;
                case 12:
                    // Cases 12, 14 and 15 each paint at home, the same as the fallback.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 14:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                case 15:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                    break painted;
                }

                // Fallback paint, reached from the plain breaks: case 3 with delay 0, and cases 7
                // and 10 with actionType 0 or delay 0.
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                BattleScreen.unitSprites[3].draw(fonts.graphics);
                fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
            }

			// Advances the sprite once per call on every path of this branch, including the paths
			// that painted nothing.
			BattleScreen.unitSprites[3].advance();
        }
        else if(this.elementType == 1)
        {
            // Same layout as the elementType 0 branch, with column layoutMode - 2 as home. The
            // clip is widened first for the same reason.
            fonts.graphics.setClip(0, 0, 176, 220);
            drawn:
            {
                switch(this.courage)
                {
                case 2:
                    // Home marker at column layoutMode - 2. With layoutMode 2 this is column 0, so
                    // this branch needs a layoutMode of at least 2.
                    fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8, 0);
                    break drawn;
                case 3:
                    if(!Actor.defaultItem.isAttack)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8, 0);
                                }
                                else
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
                                }
                            }
                            break drawn;
                        }
                    }
                    else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                        }
                        break drawn;
                    }
                    break;
                case 4:
                case 9:
                    // Cases 4 and 9 again add 5 to the marker x, e.g. pathTable x 30 gives 176 -
                    // 30 + 5 - 24 = 127.
                    fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] + 5 - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8, 0);
                    break drawn;
                case 7:
                    if(GameScreen.game.battle.actionType == 1)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            if(BattleScreen.enemies.length == 1)
                            {
                                // Same eighth-step movement toward spawnTable row 1, measured from
                                // this branch's home column. With home x 30 and slot x 20 the gap
                                // is 176 - 20 - 30 - 48 = 78, so step 2 gives shiftX 156 / 8 = 19.
                                this.shiftX = (176 - Actor.spawnTable[1][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - Actor.spawnTable[1][1]) * BattleScreen.stepCounter / 8;
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].isAttack)
                            {
                                // This branch also reads isAttack from the selected item of
                                // GameScreen.units[3], as the first branch does.
                                this.shiftX = (176 - Actor.spawnTable[1][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - Actor.spawnTable[1][1]) * BattleScreen.stepCounter / 8;
                            }
                            else
                            {
                                this.shiftX = (176 - Actor.spawnTable[BattleScreen.selectedIndex2][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - Actor.spawnTable[BattleScreen.selectedIndex2][1]) * BattleScreen.stepCounter / 8;
                            }

                            // Marker at the shifted anchor: at home for stepCounter 0, on the slot
                            // at 8.
                            fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - this.shiftX - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - this.shiftY - 8, 0);
                            break drawn;
                        }

                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                        {
                            break;
                        }
                    }
                    else if(GameScreen.game.battle.actionType == 0)
                    {
                        break;
                    }
                    break drawn;
                case 10:
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                                }
                                else if(Actor.defaultItem.isAttack)
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                                }
                                else
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
                                }
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        break drawn;
                    }
                    break;
                }

                // Fallback home marker for this branch, reached by the same courage values as in
                // the first branch.
                fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 8, 0);
            }

            // target comes from this branch's home y, again minus the stored shiftY.
            this.target = (short)(Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - this.shiftY);
            switch(this.courage)
            {
            case 3:
                if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                {
					// Case 3 with delay 1 copies the selected enemy's target, as in the first
					// branch.
					this.target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				}
                break;
            }

            painted:
            {
                switch(this.courage)
                {
                case 2:
                    // Home paint at column layoutMode - 2, with the same translate, clip and
                    // reverse translate as the first branch.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 3:
                    if(!Actor.defaultItem.isAttack)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1]);
                                }
                                else
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                }
                            }
                            break painted;
                        }
                    }
                    else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                            fonts.graphics.setClip(-88, -110, 176, 220);
                            BattleScreen.unitSprites[3].draw(fonts.graphics);
                            fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                        }
                        break painted;
                    }
                    break;
                case 4:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 5:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 6:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    // Case 6 sets state 4 before each draw here too.
                    BattleScreen.unitSprites[3].setState(4);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 7:
                    // Here case 7 tests actionType != 0 first, but the outcomes match the first
                    // branch. actionType 0 and delay 0 paint at home, and other combinations
                    // without delay 1 paint nothing.
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                // Paints at the anchor shifted by this call's shiftX and shiftY.
                                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - this.shiftX, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - this.shiftY);
                                fonts.graphics.setClip(-88, -110, 176, 220);
                                BattleScreen.unitSprites[3].draw(fonts.graphics);
                                fonts.graphics.translate(-(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - this.shiftX), -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] + this.shiftY);
                                break painted;
                            }

                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        // An actionType other than 1 ends here with no sprite, as does actionType
                        // 1 with a delay other than 0 or 1.
                        break painted;
                    }
                    break;
                case 8:
                case 11:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 9:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 10:
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                                }
                                else if(Actor.defaultItem.isAttack)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                                }
                                else
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                }
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        break painted;
                    }
                    break;
                default:
                    // Values without a case paint nothing, as in the first branch.
                    break painted;
                case 12:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 14:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                case 15:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                    break painted;
                }

                // Fallback paint at this branch's home anchor.
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                BattleScreen.unitSprites[3].draw(fonts.graphics);
                fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
            }
			// Advanced once per call in this branch as well, whether or not a sprite was painted.
			BattleScreen.unitSprites[3].advance();
        }
        else
        {
            // Branch for every elementType other than 0 and 1, including negative and larger
            // values. Home is column layoutMode - 3, so layoutMode must be at least 3.
            fonts.graphics.setClip(0, 0, 176, 220);
            drawn:
            {
                switch(this.courage)
                {
                case 2:
                    // Home marker at column layoutMode - 3, with the same -24 and -8 offsets.
                    fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8, 0);
                    break drawn;
                case 3:
                    if(!Actor.defaultItem.isAttack)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1] - 8, 0);
                                }
                                else
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
                                }
                            }
                            break drawn;
                        }
                    }
                    else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                        }
                        break drawn;
                    }
                    break;
                case 4:
                case 9:
                    // Cases 4 and 9 shift the marker 5 pixels right in this branch too.
                    fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] + 5 - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8, 0);
                    break drawn;
                case 7:
                    if(GameScreen.game.battle.actionType == 1)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            if(BattleScreen.enemies.length == 1)
                            {
                                // Same eighth-step movement from this branch's home toward
                                // spawnTable row 1.
                                this.shiftX = (176 - Actor.spawnTable[1][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - Actor.spawnTable[1][1]) * BattleScreen.stepCounter / 8;
                            }
                            else if(Actor.defaultItem.isAttack)
                            {
                                // This branch tests Actor.defaultItem.isAttack, where the first
                                // two branches tested isAttack on the selected item of
                                // GameScreen.units[3]. When the two values differ, the move here
                                // heads for another slot than it would for elementType 0 or 1.
                                this.shiftX = (176 - Actor.spawnTable[1][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - Actor.spawnTable[1][1]) * BattleScreen.stepCounter / 8;
                            }
                            else
                            {
                                this.shiftX = (176 - Actor.spawnTable[BattleScreen.selectedIndex2][0] - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 48) * BattleScreen.stepCounter / 8;
                                this.shiftY = (Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - Actor.spawnTable[BattleScreen.selectedIndex2][1]) * BattleScreen.stepCounter / 8;
                            }

                            // Marker at the anchor shifted by the values just computed.
                            fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - this.shiftX - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - this.shiftY - 8, 0);
                            break drawn;
                        }

                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                        {
                            break;
                        }
                    }
                    else if(GameScreen.game.battle.actionType == 0)
                    {
                        break;
                    }
                    break drawn;
                case 10:
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                                }
                                else if(Actor.defaultItem.isAttack)
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[1][0] + 48 - 24, Actor.spawnTable[1][1] - 8, 0);
                                }
                                else
                                {
                                    fonts.graphics.drawImage(fonts.battle.shadowImage, Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48 - 24, Actor.spawnTable[BattleScreen.selectedIndex2][1] - 8, 0);
                                }
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        break drawn;
                    }
                    break;
                }
                // Fallback home marker for this branch.
                fonts.graphics.drawImage(fonts.battle.shadowImage, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 24, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 8, 0);
            }
            // target from column layoutMode - 3's y minus the stored shiftY.
            this.target = (short)(Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - this.shiftY);
            switch(this.courage)
            {
            case 3:
                if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                {
					// Case 3 with delay 1 takes the selected enemy's target, as in the other
					// branches.
					this.target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
				}
                break;
            }

            painted:
            {
                switch(this.courage)
                {
                case 2:
                    // Home paint at column layoutMode - 3.
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 3:
                    if(!Actor.defaultItem.isAttack)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2 + 1][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2 + 1][1]);
                                }
                                else
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                }
                            }
                            break painted;
                        }
                    }
                    else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay != 0)
                    {
                        if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                        {
                            fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                            fonts.graphics.setClip(-88, -110, 176, 220);
                            BattleScreen.unitSprites[3].draw(fonts.graphics);
                            fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                        }
                        break painted;
                    }
                    break;
                case 4:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 5:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 6:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    // Case 6 sets state 4 before each draw in this branch too.
                    BattleScreen.unitSprites[3].setState(4);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 7:
                    // Same case 7 structure as the second branch: a move with delay 1, home for
                    // actionType 0 or delay 0, nothing otherwise.
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                // Shifted paint using this call's shiftX and shiftY.
                                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - this.shiftX, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - this.shiftY);
                                fonts.graphics.setClip(-88, -110, 176, 220);
                                BattleScreen.unitSprites[3].draw(fonts.graphics);
                                fonts.graphics.translate(-(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - this.shiftX), -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] + this.shiftY);
                                break painted;
                            }

                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        break painted;
                    }
                    break;
                case 8:
                case 11:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 9:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 10:
                    if(GameScreen.game.battle.actionType != 0)
                    {
                        if(GameScreen.game.battle.actionType == 1)
                        {
                            if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 1)
                            {
                                if(BattleScreen.enemies.length == 1)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                                }
                                else if(Actor.defaultItem.isAttack)
                                {
                                    fonts.graphics.translate(Actor.spawnTable[1][0] + 48, Actor.spawnTable[1][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[1][0] - 48, -Actor.spawnTable[1][1]);
                                }
                                else
                                {
                                    fonts.graphics.translate(Actor.spawnTable[BattleScreen.selectedIndex2][0] + 48, Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                    fonts.graphics.setClip(-88, -110, 176, 220);
                                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                                    fonts.graphics.translate(-Actor.spawnTable[BattleScreen.selectedIndex2][0] - 48, -Actor.spawnTable[BattleScreen.selectedIndex2][1]);
                                }
                            }
                            else if(GameScreen.units[3].items[GameScreen.game.battle.selectedIndex].delay == 0)
                            {
                                break;
                            }
                        }
                        break painted;
                    }
                    break;
                default:
                    // Values without a case paint nothing here either.
                    break painted;
                case 12:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 14:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                case 15:
                    fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    fonts.graphics.setClip(-88, -110, 176, 220);
                    BattleScreen.unitSprites[3].draw(fonts.graphics);
                    fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                    break painted;
                }

                // Fallback paint at this branch's home anchor.
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                BattleScreen.unitSprites[3].draw(fonts.graphics);
                fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
            }

            // One advance per call, as in the other two branches.
            BattleScreen.unitSprites[3].advance();
        }
    }

    /**
     * Paints this actor's hit result for one frame by courage and elementType. drawAttackEffect
     * runs inside a translation to the home anchor, and then a number is drawn at that anchor with
     * an image chosen by the case. The numbers come from turnCount, set by defend, or from tileX
     * and tileY. battleTime rises with each drawn number, and cases 4 and 9 compare it with 8 to
     * switch a dodged hit to barImage. Courage 2, 3, 7, 10 and values without a case draw nothing.
     */
    public final void learn(final Fonts fonts)
    {
        final Object item = null;
		// Returns before any drawing or any change to battleTime when
		// SplashCanvas.verifyString17() is true.
		if(SplashCanvas.verifyString17())
        {
			return;
        }

        if(this.elementType == 0)
        {
            // Cases 2, 3, 7 and 10 are listed with empty bodies and behave like values with no
            // case: nothing is drawn.
            switch(this.courage)
            {
            case 2:
				break;
			case 3:
				break;
			case 4:
                // Translate and clip as in equip, so drawAttackEffect draws relative to the home
                // anchor.
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                // For courage 4, drawAttackEffect draws an overlay chosen by
                // Actor.defaultItem.skillIndex when BattleScreen.selectedBlock has courage 3, or
                // overlays[18] when it has courage 2.
                this.drawAttackEffect(fonts);
				// The translation is undone before the number, because drawDamage and drawStars
				// take the anchor as explicit screen coordinates.
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                // When missed is set, stars replace the damage number.
                if(this.missed)
                {
					Actor.drawStars(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.iconImage, fonts.graphics, battleTime);
                } 
				else
				{
					// A dodged hit uses borderImage until battleTime reaches 8 and barImage from
					// then on. With dodged false, borderImage is used throughout.
					if(this.dodged && battleTime >= 8)
                    {
						// turnCount is the amount defend last subtracted or healed.
						drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.barImage, fonts.graphics, battleTime);
                    }
                    else
					{
						drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.borderImage, fonts.graphics, battleTime);
                    }
                }

                // battleTime rises once per frame in this case, whether stars or a number were
                // drawn, and the switch at 8 above depends on it.
                ++battleTime;
                break;
            case 5:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// Case 5 draws a gauge number only when BattleScreen.currentActor has courage 14
				// and either defaultItem is passive or BattleScreen.target has rank 3. battleTime
				// advances only when the number is drawn.
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            case 6:
                // drawAttackEffect has no case 6, so the translate and clip here are applied and
                // undone with nothing drawn in between, and no number follows.
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                break;
            case 7:
				break;
			case 8:
				// Case 8 draws the same gauge number under the same test as case 5.
				// drawAttackEffect has no case 8, so the number is the only thing that can appear.
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            case 9:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                // Case 9 has no missed check. It always draws turnCount, switching from
                // borderImage to barImage at battleTime 8 when dodged is set.
                if(this.dodged && battleTime >= 8)
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.barImage, fonts.graphics, battleTime);
                } 
				else
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.borderImage, fonts.graphics, battleTime);
                }
                ++battleTime;
                break;
			case 10:
				break;
			case 12:
				// drawAttackEffect has no case 12, so this case draws nothing and leaves
				// battleTime alone.
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                break;
            case 11:
				// drawAttackEffect has no case 11, so only the gauge number can appear, under the
				// same test as case 5.
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
			case 14:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                // Case 14 uses case 5's test written the other way round, without the
                // currentActor.courage check. A non-passive item against a target whose rank isn't
                // 3 draws no number.
                if(!Actor.defaultItem.isPassive && BattleScreen.target.rank != 3)
                {
                    break;
                }

				drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                ++battleTime;
                break;
            case 15:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
                fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
                // Case 15 can draw two numbers in one frame: tileX with gaugeImage 20 pixels above
                // the anchor, and tileY with arrowImage at it. Each drawn number adds 1, so
                // battleTime can rise by 2 in a frame, and values of 0 or less are skipped.
                if(this.tileX > 0)
                {
					drawDamage(this.tileX, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 20, fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }

                if(this.tileY > 0)
                {
					drawDamage(this.tileY, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.arrowImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            }

        }
		else if(this.elementType == 1)
        {
            // Same cases as the elementType 0 branch, with home at column layoutMode - 2.
            switch(this.courage)
            {
            case 2:
				break;
			case 3:
				break;
			case 4:
                // Effect drawn inside the translation to this branch's anchor, which is undone
                // before the stars or number.
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                if(this.missed)
                {
					Actor.drawStars(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.iconImage, fonts.graphics, battleTime);
                } 
				else
				{
					// The same dodged and battleTime 8 switch between barImage and borderImage as
					// the first branch.
					if(this.dodged && battleTime >= 8)
                    {
						drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.barImage, fonts.graphics, battleTime);
                    }
                    else
					{
						drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.borderImage, fonts.graphics, battleTime);
                    }
                }

                ++battleTime;
                break;
            case 5:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				// Gauge number under the same currentActor, isPassive and rank 3 test as in the
				// first branch.
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            case 6:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                break;
            case 7:
				break;
			case 8:
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            case 9:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                // Case 9 draws turnCount here with no missed check.
                if(this.dodged && battleTime >= 8)
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.barImage, fonts.graphics, battleTime);
                } 
				else
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.borderImage, fonts.graphics, battleTime);
                }
                ++battleTime;
                break;
			case 10:
				break;
			case 12:
				// Case 12 draws nothing in this branch either.
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                break;
            case 11:
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
			case 14:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                // Case 14's test, without the currentActor check.
                if(!Actor.defaultItem.isPassive && BattleScreen.target.rank != 3)
                {
                    break;
                }

				drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                ++battleTime;
                break;
            case 15:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
                fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1]);
                // tileX is drawn 20 pixels higher than tileY, and each adds 1 to battleTime.
                if(this.tileX > 0)
                {
					drawDamage(this.tileX, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 20, fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }

                if(this.tileY > 0)
                {
					drawDamage(this.tileY, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1], fonts.battle.arrowImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            }
        }
		else
        {
            // Branch for every other elementType, with home at column layoutMode - 3. The cases
            // match the two branches above.
            switch(this.courage)
            {
			case 2:
				break;
			case 3:
				break;
			case 4:
                // Translation to column layoutMode - 3's anchor for the effect.
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                if(this.missed)
                {
					Actor.drawStars(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.iconImage, fonts.graphics, battleTime);
                } 
				else
				{
					// Dodged hits switch to barImage once battleTime reaches 8.
					if(this.dodged && battleTime >= 8)
                    {
						drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.barImage, fonts.graphics, battleTime);
                    }
                    else
					{
						drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.borderImage, fonts.graphics, battleTime);
                    }
                }

                ++battleTime;
                break;
            case 5:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				// Gauge number only under the currentActor courage 14 test.
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            case 6:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                break;
            case 7:
				break;
			case 8:
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            case 9:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                // Case 9 draws turnCount with the same image switch, again without a missed check.
                if(this.dodged && battleTime >= 8)
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.barImage, fonts.graphics, battleTime);
                } 
				else
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.borderImage, fonts.graphics, battleTime);
                }
                ++battleTime;
                break;
			case 10:
				break;
			case 12:
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                break;
            case 11:
				fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				fonts.graphics.setClip(-88, -110, 176, 220);
				this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
				if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
                {
					drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
			case 14:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
				fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                // No number unless the item is passive or BattleScreen.target has rank 3.
                if(!Actor.defaultItem.isPassive && BattleScreen.target.rank != 3)
                {
                    break;
                }

				drawDamage(this.turnCount, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
                ++battleTime;
                break;
            case 15:
                fonts.graphics.translate(176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                fonts.graphics.setClip(-88, -110, 176, 220);
                this.drawAttackEffect(fonts);
                fonts.graphics.translate(-176 + Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], -Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1]);
                // Two possible numbers per frame in this branch as well, each adding 1 to
                // battleTime.
                if(this.tileX > 0)
                {
					drawDamage(this.tileX, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 20, fonts.battle.gaugeImage, fonts.graphics, battleTime);
                    ++battleTime;
                }

                if(this.tileY > 0)
                {
					drawDamage(this.tileY, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0], Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1], fonts.battle.arrowImage, fonts.graphics, battleTime);
                    ++battleTime;
                }
                break;
            }
        }
    }

    /**
     * Draws the effect overlay for this actor's courage from BattleScreen.overlays, in coordinates
     * the caller has already translated to the anchor. Only courage 4, 5, 9, 14 and 15 can draw
     * anything, and every other value returns at once. The overlay is chosen by
     * Actor.defaultItem.skillIndex or by the bonuses of GameScreen.currentEntry.
     */
    private void drawAttackEffect(final Fonts fonts)
    {
        switch(this.courage)
        {
        case 4:
            // Courage 4 draws a skill overlay only when BattleScreen.selectedBlock has courage 3,
            // and overlays[18] when it has courage 2. Other values draw nothing.
            if(BattleScreen.selectedBlock.courage == 3)
            {
                switch(Actor.defaultItem.skillIndex)
                {
                case 3:
                    // The direction comes from BattleScreen.currentActor.stance, which attack and
                    // counterAttack reset to 0. flip is called once before and once after draw, so
                    // each frame makes an even number of flip calls on the overlay.
                    BattleScreen.overlays[3].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[3].flip();
                    BattleScreen.overlays[3].draw(fonts.graphics);
                    BattleScreen.overlays[3].flip();
                    return;
                case 6:
                // Several skill indexes share one overlay: 6 and 52 both draw overlays[6].
                case 52:
                    BattleScreen.overlays[6].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[6].flip();
                    BattleScreen.overlays[6].draw(fonts.graphics);
                    BattleScreen.overlays[6].flip();
                    return;
                case 7:
                case 51:
                    BattleScreen.overlays[7].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[7].flip();
                    BattleScreen.overlays[7].draw(fonts.graphics);
                    BattleScreen.overlays[7].flip();
                    return;
                case 11:
                case 55:
                    BattleScreen.overlays[9].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[9].flip();
                    BattleScreen.overlays[9].draw(fonts.graphics);
                    BattleScreen.overlays[9].flip();
                    return;
                case 64:
                // 64, 42, 20 and 16 all draw overlays[12].
                case 42:
                case 20:
                case 16:
                    BattleScreen.overlays[12].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[12].flip();
                    BattleScreen.overlays[12].draw(fonts.graphics);
                    BattleScreen.overlays[12].flip();
                    return;
                case 17:
                    BattleScreen.overlays[13].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[13].flip();
                    BattleScreen.overlays[13].draw(fonts.graphics);
                    BattleScreen.overlays[13].flip();
                    return;
                case 49:
                case 27:
                    BattleScreen.overlays[5].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[5].flip();
                    BattleScreen.overlays[5].draw(fonts.graphics);
                    BattleScreen.overlays[5].flip();
                    return;
                case 31:
                    BattleScreen.overlays[8].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[8].flip();
                    BattleScreen.overlays[8].draw(fonts.graphics);
                    BattleScreen.overlays[8].flip();
                    return;
                case 37:
                    BattleScreen.overlays[11].setDirection(BattleScreen.currentActor.stance);
                    BattleScreen.overlays[11].flip();
                    BattleScreen.overlays[11].draw(fonts.graphics);
                    BattleScreen.overlays[11].flip();
                    return;
                case 62:
				case 65:
				case 43:
					BattleScreen.overlays[14].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[14].flip();
					BattleScreen.overlays[14].draw(fonts.graphics);
					BattleScreen.overlays[14].flip();
					return;
				case 63:
					BattleScreen.overlays[15].setDirection(BattleScreen.currentActor.stance);
					BattleScreen.overlays[15].flip();
					BattleScreen.overlays[15].draw(fonts.graphics);
					BattleScreen.overlays[15].flip();
					return;
				// Any other skillIndex draws nothing and returns.
				default:
					return;
				}
            }
			else if(BattleScreen.selectedBlock.courage == 2)
            {
				// On every call in this state, the frame is set to 0 before the draw and advance
				// is called after it, in that order.
				BattleScreen.overlays[18].setFrame(0);
				BattleScreen.overlays[18].draw(fonts.graphics);
				BattleScreen.overlays[18].advance();
            }

            break;
		case 5:
		case 14:
            // Same test as learn's gauge numbers, so the overlay and the number appear on the same
            // frames.
            if(BattleScreen.currentActor.courage == 14 && (Actor.defaultItem.isPassive || BattleScreen.target.rank == 3))
            {
                switch(Actor.defaultItem.skillIndex)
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
					// Twelve skill indexes share overlays[2]. Any other index returns without
					// drawing.
					BattleScreen.overlays[2].setFrame(0);
					BattleScreen.overlays[2].draw(fonts.graphics);
					BattleScreen.overlays[2].advance();
                    return;
                default:
                    return;
                }
            }

            break;
        case 9:
            // Courage 9 picks overlays by skillIndex without the selectedBlock check, and its
            // table differs from courage 4's. 9 and 53 also map to overlays[8], and 39 and 61 to
            // overlays[13], while 3, 6, 7, 11, 16, 20, 27, 37, 42 and 43 draw nothing here.
            switch(Actor.defaultItem.skillIndex)
            {
            case 9:
            case 31:
            case 53:
                BattleScreen.overlays[8].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[8].flip();
                BattleScreen.overlays[8].draw(fonts.graphics);
                BattleScreen.overlays[8].flip();
                return;
            case 17:
            case 39:
            case 61:
                BattleScreen.overlays[13].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[13].flip();
                BattleScreen.overlays[13].draw(fonts.graphics);
                BattleScreen.overlays[13].flip();
                return;
            case 49:
                BattleScreen.overlays[5].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[5].flip();
                BattleScreen.overlays[5].draw(fonts.graphics);
                BattleScreen.overlays[5].flip();
                return;
            case 51:
                BattleScreen.overlays[7].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[7].flip();
                BattleScreen.overlays[7].draw(fonts.graphics);
                BattleScreen.overlays[7].flip();
                return;
            case 52:
                BattleScreen.overlays[6].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[6].flip();
                BattleScreen.overlays[6].draw(fonts.graphics);
                BattleScreen.overlays[6].flip();
                return;
            case 55:
                BattleScreen.overlays[9].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[9].flip();
                BattleScreen.overlays[9].draw(fonts.graphics);
                BattleScreen.overlays[9].flip();
                return;
            case 62:
            case 65:
                BattleScreen.overlays[14].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[14].flip();
                BattleScreen.overlays[14].draw(fonts.graphics);
                BattleScreen.overlays[14].flip();
                return;
            case 63:
                BattleScreen.overlays[15].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[15].flip();
                BattleScreen.overlays[15].draw(fonts.graphics);
                BattleScreen.overlays[15].flip();
                return;
            case 64:
                BattleScreen.overlays[12].setDirection(BattleScreen.currentActor.stance);
                BattleScreen.overlays[12].flip();
                BattleScreen.overlays[12].draw(fonts.graphics);
                BattleScreen.overlays[12].flip();
                return;
            default:
                return;
            }
		// Every path of the switch above returns, its default included, so control never falls
		// from case 9 into this case.
		case 15:
			// Any nonzero hpBonus draws overlays[16], whatever mpBonus is. Only an entry with
			// hpBonus 0 and a nonzero mpBonus draws overlays[17], and an entry with both at 0
			// draws nothing.
			if(GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus != 0)
            {
				BattleScreen.overlays[16].draw(fonts.graphics);
				BattleScreen.overlays[16].advance();
                return;
            }

            if(GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus == 0)
            {
				BattleScreen.overlays[16].draw(fonts.graphics);
				BattleScreen.overlays[16].advance();
                return;
            }

            if(GameScreen.currentEntry.hpBonus == 0 && GameScreen.currentEntry.mpBonus != 0)
            {
				BattleScreen.overlays[17].draw(fonts.graphics);
				BattleScreen.overlays[17].advance();
            }

            break;
        default:
            return;
        }
    }

    /**
     * Draws this actor's status panel: a strip from a level image, the defense icon and number,
     * and two bars with hp and mp shown as current over maximum. elementType 0, 1 and 2 place it
     * at x 1, 59 and 117. Any other value draws nothing, since the switch has no default.
     */
    public final void unequip(final Fonts fonts)
    {
        this.baseY = 10;
        this.baseX = 1;
        switch(this.elementType)
        {
        case 0:
            // The 46 by 18 clip shows one 18-pixel row of the strip image, and moving the image up
            // by 18 * weaponLevel picks the row. weaponLevel 2 draws it at y 136, so its rows 36
            // to 53 fill the window at y 172.
            fonts.graphics.setClip(this.baseX + 8, 162 + this.baseY, 46, 18);
            fonts.graphics.drawImage(fonts.battle.panelImage, this.baseX + 8, 162 + this.baseY - 18 * GameScreen.units[3].weaponLevel, 0);
            fonts.graphics.setClip(0, 0, 176, 220);
			// This slot puts the defense icon at y 166 and its number at 165, 17 pixels higher
			// than slots 1 and 2, which use 183 and 182.
			fonts.graphics.drawImage(GameScreen.images[7], this.baseX + 8, 156 + this.baseY, 0);
			drawNumber(this.defense, this.baseX + 8 + 11, 155 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			// Empty bar: images[30] clipped to 57 by 5 at y 200, so only its top 5 rows show.
			fonts.graphics.setClip(this.baseX, 190 + this.baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX, 190 + this.baseY, 0);
            // The filled part draws the same image 5 pixels higher under a narrower clip, showing
            // its rows 5 to 9 across 57 * hp / maxHp pixels. hp 30 and maxHp 120 give 14 pixels.
            // maxHp must not be 0, and an hp above maxHp would widen the clip past 57.
            fonts.graphics.setClip(this.baseX, 190 + this.baseY, 57 * this.hp / this.maxHp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX, 185 + this.baseY, 0);
            // The mp bar sits at y 213. For the fill, the image is drawn 10 pixels higher, showing
            // its rows 10 to 14 over 57 * mp / maxMp pixels, so maxMp must not be 0 either.
            fonts.graphics.setClip(this.baseX, 203 + this.baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX, 203 + this.baseY, 0);
            fonts.graphics.setClip(this.baseX, 203 + this.baseY, 57 * this.mp / this.maxMp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX, 193 + this.baseY, 0);
			// Current hp goes through GameScreen.drawNumber at x + 25, and the maximum through the
			// unqualified drawNumber at x + 33. images[5] is drawn at x + 26 between them once the
			// clip is widened.
			GameScreen.drawNumber(this.hp, this.baseX + 26 - 1, 183 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			drawNumber(this.maxHp, this.baseX + 26 + 7, 183 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			// Before this line the clip was still the mp fill window, and it is reset to the full
			// rectangle before images[5].
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], this.baseX + 26, 183 + this.baseY, 0);
			GameScreen.drawNumber(this.mp, this.baseX + 26 - 1, 196 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			drawNumber(this.maxMp, this.baseX + 26 + 7, 196 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], this.baseX + 26, 196 + this.baseY, 0);
            break;
        case 1:
            // Slot 1 starts at baseX * 2 + 57 = 59 and takes its strip from frameImage instead of
            // panelImage.
            fonts.graphics.setClip((this.baseX << 1) + 57 + 8, 162 + this.baseY, 46, 18);
			fonts.graphics.drawImage(fonts.battle.frameImage, (this.baseX << 1) + 57 + 8, 162 + this.baseY - 18 * GameScreen.units[3].weaponLevel, 0);
			fonts.graphics.setClip(0, 0, 176, 220);
			// In this slot and in slot 2, the defense icon and number sit at y 183 and 182.
			fonts.graphics.drawImage(GameScreen.images[7], (this.baseX << 1) + 57 + 8, 173 + this.baseY, 0);
			drawNumber(this.defense, (this.baseX << 1) + 57 + 8 + 11, 172 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip((this.baseX << 1) + 57, 190 + this.baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (this.baseX << 1) + 57, 190 + this.baseY, 0);
            fonts.graphics.setClip((this.baseX << 1) + 57, 190 + this.baseY, 57 * this.hp / this.maxHp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (this.baseX << 1) + 57, 185 + this.baseY, 0);
            fonts.graphics.setClip((this.baseX << 1) + 57, 203 + this.baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (this.baseX << 1) + 57, 203 + this.baseY, 0);
            fonts.graphics.setClip((this.baseX << 1) + 57, 203 + this.baseY, 57 * this.mp / this.maxMp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], (this.baseX << 1) + 57, 193 + this.baseY, 0);
			GameScreen.drawNumber(this.hp, (this.baseX << 1) + 57 + 25, 183 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			drawNumber(this.maxHp, (this.baseX << 1) + 57 + 26 + 7, 183 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], (this.baseX << 1) + 57 + 26, 183 + this.baseY, 0);
			GameScreen.drawNumber(this.mp, (this.baseX << 1) + 57 + 25, 196 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			drawNumber(this.maxMp, (this.baseX << 1) + 57 + 26 + 7, 196 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], (this.baseX << 1) + 57 + 26, 196 + this.baseY, 0);
            break;
		case 2:
			// Slot 2 starts at baseX * 3 + 114 = 117 and takes its strip from highlightImage.
			fonts.graphics.setClip(this.baseX * 3 + 114 + 8, 162 + this.baseY, 46, 18);
			fonts.graphics.drawImage(fonts.battle.highlightImage, this.baseX * 3 + 114 + 8, 162 + this.baseY - 18 * GameScreen.units[3].weaponLevel, 0);
			fonts.graphics.setClip(0, 0, 176, 220);
			// The bars that follow use the same offsets as the other slots, 57 pixels wide, with
			// the fill width scaled by hp over maxHp and mp over maxMp.
			fonts.graphics.drawImage(GameScreen.images[7], this.baseX * 3 + 114 + 8, 173 + this.baseY, 0);
			drawNumber(this.defense, this.baseX * 3 + 114 + 8 + 11, 172 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(this.baseX * 3 + 114, 190 + this.baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX * 3 + 114, 190 + this.baseY, 0);
            fonts.graphics.setClip(this.baseX * 3 + 114, 190 + this.baseY, 57 * this.hp / this.maxHp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX * 3 + 114, 185 + this.baseY, 0);
            fonts.graphics.setClip(this.baseX * 3 + 114, 203 + this.baseY, 57, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX * 3 + 114, 203 + this.baseY, 0);
            fonts.graphics.setClip(this.baseX * 3 + 114, 203 + this.baseY, 57 * this.mp / this.maxMp, 5);
			fonts.graphics.drawImage(GameScreen.images[30], this.baseX * 3 + 114, 193 + this.baseY, 0);
			GameScreen.drawNumber(this.hp, this.baseX * 3 + 114 + 25, 183 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			drawNumber(this.maxHp, this.baseX * 3 + 114 + 26 + 7, 183 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], this.baseX * 3 + 114 + 26, 183 + this.baseY, 0);
			GameScreen.drawNumber(this.mp, this.baseX * 3 + 114 + 25, 196 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			drawNumber(this.maxMp, this.baseX * 3 + 114 + 26 + 7, 196 + this.baseY, 0, GameScreen.images[32], fonts.graphics);
			fonts.graphics.setClip(0, 0, 176, 220);
			fonts.graphics.drawImage(GameScreen.images[5], this.baseX * 3 + 114 + 26, 196 + this.baseY, 0);
            break;
        }
    }
	/**
	 * Sets rank 3 and actionPoints 1. defend reads rank, so after this a luckBonus 2 action heals,
	 * while learn and drawAttackEffect test rank 3 only on BattleScreen.target.
	 */
	public final void onEnd()
	{
		this.rank = 3;
		this.actionPoints = 1;
	}

    /**
     * Empty body: calling it leaves this actor unchanged.
     */
    public final void reset()
    {}

    /**
     * Empty body, like reset.
     */
    public final void onStart()
    {}

    /**
     * Raises this actor by one step. defense goes up by 1 and can pick a new formation at five
     * thresholds, maxHp and maxMp grow and are refilled, the other stats grow by amounts that
     * alternate with the parity of defense, and gold is charged against exp before gold is
     * recomputed. Since defend's formula adds the attacker's defense, each call also adds 1 to the
     * base of hits this actor deals.
     */
    public final void tick()
    {
		++this.defense;
        // The thresholds are tested in order, and only the first equal one applies. If defense
        // matches none of them, formation keeps its value, so it changes only on steps where
        // defense lands exactly on resistWater, buffLevel, fatigue, focus or charm.
        if(this.defense == this.resistWater)
        {
            this.formation = 2;
        }
		else if(this.defense == this.buffLevel)
		{
			this.formation = 3;
		}
		else if(this.defense == this.fatigue)
		{
            this.formation = 4;
        }
		else if(this.defense == this.focus)
		{
			this.formation = 5;
        }
		else if(this.defense == this.charm)
		{
            this.formation = 6;
        }

		// The limits rise by fixed amounts, 10 for maxHp and 12 for maxMp, so three steps add 30
		// and 36.
		this.maxHp += 10;
        this.maxMp += 12;
        // hp and mp are refilled after the increase, so each step leaves the actor at full.
        this.hp = this.maxHp;
        this.mp = this.maxMp;
        ++this.speed;
		++this.agility;
		this.strength += 2;
		// An odd new defense adds 1, 2 and 1 to intellect, vitality and dexterity, and an even one
		// adds 2, 3 and 2, so any two steps in a row add 3, 5 and 3.
		if(this.defense % 2 == 1)
		{
            ++this.intellect;
            this.vitality += 2;
			++this.dexterity;
        }
        else
        {
			this.intellect += 2;
			this.vitality += 3;
			this.dexterity += 2;
        }

        // gold still holds the value from the previous call, so exp pays this step's cost before
        // the next cost is set. exp 250 and gold 180 leave exp 70, and an exp below the cost is
        // clamped to 0.
        this.exp -= this.gold;
        if(this.exp < 0)
        {
			this.exp = 0;
        }

        // The next cost grows by 15 per step: defense 5 gives 120 + 75 = 195.
        this.gold = 120 + 15 * this.defense;
    }

    /**
     * Empty body: it changes nothing.
     */
    public final void onDeath()
    {}

    /**
     * Empty body, like onDeath.
     */
    public final void onHit()
    {}

    /**
     * Empty body, and the fonts argument is not used.
     */
    public final void useItem(Fonts fonts)
    {}

	/**
	 * Empty body: the value passed in is ignored.
	 */
	public final void setState(byte value)
	{
	}

	/**
	 * Empty body: the mode passed in is ignored.
	 */
	public final void setMode(byte mode)
	{
	}

	/**
	 * Empty body: neither amount nor kind is read.
	 */
	public final void applyEffect(short amount, byte kind)
	{
	}
}
