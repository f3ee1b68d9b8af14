/**
 * Drives one player actor in two settings: walking a row-major grid of 24-pixel tiles on the map,
 * and fighting, drawing and growing stats in battle. On the map, the static pixelX/pixelY and
 * viewX/viewY hold the player and the 176x220 view in map pixels; applyEffect places both, onHit
 * moves at most one sub-step per call while courage is 1, onEnd snaps the pixels back to the tile
 * held in partySize, and equip with drawScene draws the walking sprite. setMode, onStart, onDeath
 * and reset set the direction locks and the debugMode flag that onHit reads. In battle, attack and
 * counterAttack hand the work to the target's defend, which leaves the number to show in turnCount
 * for learn to draw; useItem draws the shadow and body, unequip the HUD, and tick raises the
 * stats.
 */
public final class Player2 extends Actor
{

	/**
	 * Rebuilds derived state: six skills from the actor's own fields, formation from spirit, and
	 * stat bonuses from up to four item slots, then fills hp and mp. The bonuses are added onto
	 * the current stat values, so the result depends on what the stats held before the call.
	 */
	public final void onRest ()
	{
		Object item = null;
		
		// A true result skips the whole rebuild, leaving skills, stats, hp and mp as they were.
		if (SplashCanvas.verifyString4 ())
			return;
	
		rank = 0;
		actionPoints = 4;
		
		// The slot order here decides which field each items index refers to.
		items = new Skill [6];
		items [0] = new Skill (resistDark);
		items [1] = new Skill (resistEarth);
		items [2] = new Skill (statusLevel);
		items [3] = new Skill (debuffLevel);
		items [4] = new Skill (morale);
		items [5] = new Skill (stamina);
		
		formation = spirit;
		// hitRate, dodgeRate, critRate and magicRate are each used as an index into
		// SplashCanvas.items, and a negative value means that slot adds nothing. For example
		// hitRate 3 adds the eight bonuses of items[3], while hitRate -1 skips this block. The
		// four blocks differ only in that index.
		if (hitRate >= 0)
		{
			maxHp += SplashCanvas.items [hitRate].hpBonus;
			maxMp += SplashCanvas.items [hitRate].mpBonus;
			speed += SplashCanvas.items [hitRate].speedBonus;
			agility += SplashCanvas.items [hitRate].agilityBonus;
			strength += SplashCanvas.items [hitRate].strengthBonus;
			intellect += SplashCanvas.items [hitRate].intellectBonus;
			vitality += SplashCanvas.items [hitRate].vitalityBonus;
			dexterity += SplashCanvas.items [hitRate].dexterityBonus;
		}
	
		if (dodgeRate >= 0)
		{
			maxHp += SplashCanvas.items [dodgeRate].hpBonus;
			maxMp += SplashCanvas.items [dodgeRate].mpBonus;
			speed += SplashCanvas.items [dodgeRate].speedBonus;
			agility += SplashCanvas.items [dodgeRate].agilityBonus;
			strength += SplashCanvas.items [dodgeRate].strengthBonus;
			intellect += SplashCanvas.items [dodgeRate].intellectBonus;
			vitality += SplashCanvas.items [dodgeRate].vitalityBonus;
			dexterity += SplashCanvas.items [dodgeRate].dexterityBonus;
		}
		
		if (critRate >= 0)
		{
			maxHp += SplashCanvas.items [critRate].hpBonus;
			maxMp += SplashCanvas.items [critRate].mpBonus;
			speed += SplashCanvas.items [critRate].speedBonus;
			agility += SplashCanvas.items [critRate].agilityBonus;
			strength += SplashCanvas.items [critRate].strengthBonus;
			intellect += SplashCanvas.items [critRate].intellectBonus;
			vitality += SplashCanvas.items [critRate].vitalityBonus;
			dexterity += SplashCanvas.items [critRate].dexterityBonus;
		}
		
		if (magicRate >= 0)
		{
			maxHp += SplashCanvas.items [magicRate].hpBonus;
			maxMp += SplashCanvas.items [magicRate].mpBonus;
			speed += SplashCanvas.items [magicRate].speedBonus;
			agility += SplashCanvas.items [magicRate].agilityBonus;
			strength += SplashCanvas.items [magicRate].strengthBonus;
			intellect += SplashCanvas.items [magicRate].intellectBonus;
			vitality += SplashCanvas.items [magicRate].vitalityBonus;
			dexterity += SplashCanvas.items [magicRate].dexterityBonus;
		}
		
		// Refilled only after all four blocks, so hp and mp start at the new, bonus-inclusive
		// maxima.
		hp = maxHp;
		mp = maxMp;
	}
	
	/**
	 * Moves the player one sub-step toward the neighbouring tile in direction soundMode (0 to 3)
	 * while courage is 1. It first looks for a blocking entity on that tile; if one is found it
	 * sets paused, stores the entity in GameCanvas2.saveSlot and does not move. Otherwise, unless
	 * that direction is locked, it shifts pixelX or pixelY, scrolls the view, and on every sixth
	 * moving call changes the tile index partySize by one tile.
	 */
	public final void onHit ()
	{
		Object item = null;
		
		// A true result makes the whole call a no-op.
		if (SplashCanvas.verifyString17 ())
			return;
		
		// courage 1 is the walking state set by onDeath; any other value leaves the player still.
		if (courage == 1)
		{
			switch (soundMode)
			{
				case 0 :

					// Case 0 targets the tile one row up, partySize - columns. Objects block on
					// any match, while npcs and items block only when their group flag for
					// objectId is set. The first match ends the call, so later arrays are not
					// scanned.
					for (int k = 0; k < GameCanvas2.world.map.objects.length; k ++)
					{
						if (GameCanvas2.world.map.objects [k] == null)
							continue;
						if (GameCanvas2.world.map.objects [k].tileIndex == partySize - GameCanvas2.world.map.columns)
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.objects [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.npcs.length; k ++)
					{
						if (GameCanvas2.world.map.npcs [k] == null)
							continue;
						// An npc on the target tile whose group1Flags entry is false does not
						// block, and the scan goes on to items.
						if (GameCanvas2.world.map.npcs [k].tileIndex == partySize - GameCanvas2.world.map.columns && MapEntity.group1Flags [GameCanvas2.world.map.npcs [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.npcs [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.items.length; k ++)
					{
						if (GameCanvas2.world.map.items [k] == null)
							continue;
						if (GameCanvas2.world.map.items [k].tileIndex == partySize - GameCanvas2.world.map.columns && MapEntity.group2Flags [GameCanvas2.world.map.items [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.items [k];
							return;
						}
					}

					// The step happens inside the condition below, so pixelY moves even when the
					// view does not scroll. The view follows only while the player's screen offset
					// pixelY - viewY is at most 110, half the 220 view height, and the view is not
					// already at the top.
					if (moveLocks [0] == 0)
					{
						if ((pixelY += SplashCanvas.dirY [soundMode] * 4) - viewY <= 110 && viewY > 0)
						{
							// When viewY is under 4 the view snaps to 0 instead of stepping, so it
							// never goes negative.
							if (viewY - 4 >= 0)
							{
								scrollDir = 0;
								viewY += SplashCanvas.dirY [soundMode] * 4;
							}
							else
								viewY = 0;
						}
						
						// difficulty cycles 0, 1, 2, 3, 4, 5, 0 with one increment per moving
						// call.
						if (++ difficulty > 5)
							difficulty = 0;

						// stepCount counts sub-steps within a tile: it reaches 6 on the sixth
						// moving call, which commits the tile change and resets it to 0. Six steps
						// of dir * 4 pixels make 24 pixels, the tile size onEnd uses, when the
						// direction entry is 1 in size.
						stepCount ++;
						if (stepCount > 5)
						{
							// While world state is 1, each completed tile lowers the current
							// event's count by one.
							if (GameScreen.game.world.state == 1)
								MapEntity.events [MapEntity.eventIndex].count --;
						
							// partySize is a row-major tile index, so one row up subtracts
							// columns; with columns 20, tile 45 becomes 25.
							partySize -= GameCanvas2.world.map.columns;
							if (GameCanvas2.world.map.loaded)
								GameCanvas2.tickCounter ++;
							
							stepCount = 0;
							// Walking stops only when not in debugMode and the pixel coordinate is
							// back on a 24-pixel boundary; in debugMode, set by onDeath, courage
							// stays 1 and the next call keeps going.
							if (!GameCanvas2.debugMode && pixelY % 24 == 0)
							{
								courage = 0;
								return;
							}
						}
					}
				// This return also ends the call when moveLocks[0] is set, so a locked direction
				// still runs the blocking scan but never moves.
				return;
				case 1 :

					for (int k = 0; k < GameCanvas2.world.map.objects.length; k ++)
					{
						if (GameCanvas2.world.map.objects [k] == null)
							continue;
						// Case 1 targets partySize + 1; the column test rejects a match when the
						// player is in the last column, because index + 1 there is the first tile
						// of the next row. Example with columns 20: at tile 39, 39 % 20 = 19, so
						// an entity at 40 does not block.
						if (GameCanvas2.world.map.objects [k].tileIndex == partySize + 1 && partySize % GameCanvas2.world.map.columns != GameCanvas2.world.map.columns - 1)
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.objects [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.npcs.length; k ++)
					{
						if (GameCanvas2.world.map.npcs [k] == null)
							continue;
						if (GameCanvas2.world.map.npcs [k].tileIndex == partySize + 1 && partySize % GameCanvas2.world.map.columns != GameCanvas2.world.map.columns - 1 && MapEntity.group1Flags [GameCanvas2.world.map.npcs [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.npcs [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.items.length; k ++)
					{
						if (GameCanvas2.world.map.items [k] == null)
							continue;
						if (GameCanvas2.world.map.items [k].tileIndex == partySize + 1 && partySize % GameCanvas2.world.map.columns != GameCanvas2.world.map.columns - 1 && MapEntity.group2Flags [GameCanvas2.world.map.items [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.items [k];
							return;
						}
					}
	
					if (moveLocks [1] == 0)
					{
						// Same pattern as case 0 along x: the view scrolls right while the player
						// is at least 88 pixels, half the 176 view width, from its left edge and
						// the view's right edge is still inside the map.
						if ((pixelX += SplashCanvas.dirX [soundMode] * 4) - viewX >= 88 && viewX + 176 < GameCanvas2.world.map.pixelWidth)
						{
							// If a full step would pass the map's right edge, viewX clamps to
							// pixelWidth - 176 so the view ends exactly at the map edge.
							if (viewX + 4 <= GameCanvas2.world.map.pixelWidth - 176)
							{
								scrollDir = 1;
								viewX += SplashCanvas.dirX [soundMode] * 4;
							}
							else
								viewX = (short)(GameCanvas2.world.map.pixelWidth - 176);
						}

						if (++ difficulty > 5)
							difficulty = 0;

						stepCount ++;
						if (stepCount > 5)
						{
							if (GameScreen.game.world.state == 1)
								MapEntity.events [MapEntity.eventIndex].count --;
							
							// One column right is one index up in the row-major grid.
							partySize ++;
							if (GameCanvas2.world.map.loaded)
								GameCanvas2.tickCounter ++;
							
							stepCount = 0;
							if (!GameCanvas2.debugMode && pixelX % 24 == 0)
							{
								courage = 0;
								return;
							}
						}
					}
				return;
				case 2 :

					for (int k = 0; k < GameCanvas2.world.map.objects.length; k ++)
					{
						if (GameCanvas2.world.map.objects [k] == null)
							continue;
						// Case 2 targets the tile one row down, partySize + columns.
						if (GameCanvas2.world.map.objects [k].tileIndex == partySize + GameCanvas2.world.map.columns)
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.objects [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.npcs.length; k ++)
					{
						if (GameCanvas2.world.map.npcs [k] == null)
							continue;
						if (GameCanvas2.world.map.npcs [k].tileIndex == partySize + GameCanvas2.world.map.columns && MapEntity.group1Flags [GameCanvas2.world.map.npcs [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.npcs [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.items.length; k ++)
					{
						if (GameCanvas2.world.map.items [k] == null)
							continue;
						if (GameCanvas2.world.map.items [k].tileIndex == partySize + GameCanvas2.world.map.columns && MapEntity.group2Flags [GameCanvas2.world.map.items [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.items [k];
							return;
						}
					}

					if (moveLocks [2] == 0)
					{
						// Scrolls down while the screen offset is at least 110 and the view's
						// bottom, viewY + 220, is still above the map's pixelHeight.
						if ((pixelY += SplashCanvas.dirY [soundMode] * 4) - viewY >= 110 && viewY + 220 < GameCanvas2.world.map.pixelHeight)
						{
							if (viewY + 4 <= GameCanvas2.world.map.pixelHeight - 220)
							{
								scrollDir = 2;
								viewY += SplashCanvas.dirY [soundMode] * 4;
							}
							else
								viewY = (short)(GameCanvas2.world.map.pixelHeight - 220);
						}
						
						if (++ difficulty > 5)
							difficulty = 0;

						stepCount ++;
						if (stepCount > 5)
						{
							if (GameScreen.game.world.state == 1)
								MapEntity.events [MapEntity.eventIndex].count --;
							
							partySize += GameCanvas2.world.map.columns;
							if (GameCanvas2.world.map.loaded)
								GameCanvas2.tickCounter ++;
							
							stepCount = 0;
							// This case reaches the return below after clearing courage, with the
							// same effect as the early return in the other cases.
							if (!GameCanvas2.debugMode && pixelY % 24 == 0)
								courage = 0;
						}
					}
				return;
				case 3 :

					for (int k = 0; k < GameCanvas2.world.map.objects.length; k ++)
					{
						if (GameCanvas2.world.map.objects [k] == null)
							continue;
						// Case 3 targets partySize - 1; a player in column 0 is not blocked by the
						// tile at the end of the previous row, since that index is not a left
						// neighbour.
						if (GameCanvas2.world.map.objects [k].tileIndex == partySize - 1 && partySize % GameCanvas2.world.map.columns != 0)
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.objects [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.npcs.length; k ++)
					{
						if (GameCanvas2.world.map.npcs [k] == null)
							continue;
						if (GameCanvas2.world.map.npcs [k].tileIndex == partySize - 1 && partySize % GameCanvas2.world.map.columns != 0 && MapEntity.group1Flags [GameCanvas2.world.map.npcs [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.npcs [k];
							return;
						}
					}
					for (int k = 0; k < GameCanvas2.world.map.items.length; k ++)
					{
						if (GameCanvas2.world.map.items [k] == null)
							continue;
						if (GameCanvas2.world.map.items [k].tileIndex == partySize - 1 && partySize % GameCanvas2.world.map.columns != 0 && MapEntity.group2Flags [GameCanvas2.world.map.items [k].objectId])
						{
							paused = true;
							GameCanvas2.saveSlot = GameCanvas2.world.map.items [k];
							return;
						}
					}
	
					if (moveLocks [3] == 0)
					{
						if ((pixelX += SplashCanvas.dirX [soundMode] * 4) - viewX <= 88 && viewX > 0)
						{
							// Here the test adds the actual step before comparing, so the view
							// moves only if it stays above 0; otherwise it snaps to 0.
							if (viewX + SplashCanvas.dirX [soundMode] * 4 > 0)
							{
								scrollDir = 3;
								viewX += SplashCanvas.dirX [soundMode] * 4;
							}
							else
								viewX = 0;
						}
					
						if (++ difficulty > 5)
							difficulty = 0;

						stepCount ++;
						if (stepCount > 5)
						{
							if (GameScreen.game.world.state == 1)
								MapEntity.events [MapEntity.eventIndex].count --;
							
							// One column left is one index down.
							partySize --;
							if (GameCanvas2.world.map.loaded)
								GameCanvas2.tickCounter ++;
							
							stepCount = 0;
							if (!GameCanvas2.debugMode && pixelX % 24 == 0)
							{
								courage = 0;
								return;
							}
						}
					}
				return;
			}
		}
	}
	
	/**
	 * Player's top-left in map pixels; onEnd and applyEffect set them to tile * 24 and onHit steps
	 * them. Being static, they are shared by every Player2.
	 */
	public static short pixelX;
	public static short pixelY;
	/**
	 * Top-left of the 176x220 visible window in map pixels, kept inside the map by applyEffect and
	 * onHit; drawScene subtracts it to place the sprite on screen.
	 */
	public static short viewX;
	public static short viewY;

	/**
	 * Last direction, 0 to 3, in which onHit scrolled the view; nothing in this class clears it
	 * when scrolling stops.
	 */
	public static byte scrollDir;
	
	/**
	 * Top-left of a mapBoxWidth by mapBoxHeight box around the player, placed 96 pixels up and
	 * left of pixelX/pixelY and clamped to the map by applyEffect.
	 */
	public static short mapX;
	public static short mapY;
	public static short hintX;
	public static short hintY;
	
	public static short mapBoxWidth;
	public static short mapBoxHeight;
	
	/**
	 * equip draws the walking sprite only while this is true; the constructor sets it.
	 */
	public static boolean active;
	
	/**
	 * One lock per direction 0 to 3; onHit moves in a direction only while its entry is 0. setMode
	 * sets an entry to 1 and onStart clears all four.
	 */
	private byte moveLocks [] = new byte [4];
	
	/**
	 * Sets debugMode, which keeps onHit from stopping at tile boundaries, then starts walking
	 * (courage 1) only when GameCanvas2.tryMove returns false.
	 */
	public final void onDeath ()
	{
		GameCanvas2.debugMode = true;
		if (!GameCanvas2.tryMove ())
			courage = 1;
		else
			courage = 0;
	}
	
	/**
	 * Clears debugMode so the next walk that reaches a 24-pixel boundary sets courage to 0 and
	 * stops.
	 */
	public final void reset ()
	{
		GameCanvas2.debugMode = false;
	}
	
	/**
	 * Sets the direction that onHit, equip and drawScene read.
	 */
	public final void setState (byte mode)
	{
		soundMode = mode;
	}
	
	/**
	 * damage is calculated before the target is marked. luckBonus 2 is what selects the first
	 * branch of Player2.defend, and attack sets 1 to take the normal branch.
	 */
	public final void counterAttack (Actor actor)
	{
		stance = 0;
		defaultItem.calcDamage (this, actor);
		actor.luckBonus = 2;
		actor.defend (this);
	}
	
	public final void attack (Actor actor)
	{
		stance = 0;
		actor.luckBonus = 1;
		actor.defend (this);
	}
	
	/**
	 * Applies an incoming action to this actor and leaves the amount to show in turnCount.
	 * luckBonus 2 uses defaultItem.damage: as a heal capped at maxHp when the acting actor's rank
	 * is not 4, and as damage of at least 1 when it is 4. Any other luckBonus uses the stat
	 * formula in the else branch.
	 */
	public final void defend (Actor actor)
	{
		if (luckBonus == 2)
		{
			if (actor.rank != 4)
			{
				// Healing past maxHp is cut off and turnCount records only what was gained.
				// Example: hp 90, maxHp 100, damage 25: 115 is not below 100, so turnCount = 10
				// and hp = 100.
				if (hp + defaultItem.damage < maxHp)
				{
					hp += defaultItem.damage;
					turnCount = (int) defaultItem.damage;
				}
				else
				{
					turnCount = maxHp - hp;
					hp = maxHp;
				}
			}
			else
			{
				// A damage value below 1 is raised to 1, so this branch removes at least one hp
				// before the clamp at 0.
				if (defaultItem.damage < 1)
					defaultItem.damage = 1;
				
				// Clears the flags learn reads, so the number is drawn with the normal image
				// rather than the miss or dodge one.
				missed = false;
				dodged = false;
				turnCount = (int) defaultItem.damage;
				hp -= turnCount;
			
				if (hp < 0)
					hp = 0;
			}
		}
		else
		{
			// Base damage is 15 plus the attacker's defense and speed minus this actor's agility,
			// scaled by Fonts.randomBetween(9, 11) over 10. Example: defense 3, speed 10, agility
			// 8 gives 20, which becomes 18 with factor 9 and 22 with 11. A result of 0 or less is
			// raised to 1.
			turnCount = (15 + actor.defense + actor.speed - agility) * Fonts.randomBetween (9, 11) / 10;
			if (turnCount <= 0)
				turnCount = 1;
		
			// A true tryDodge raises the damage by half; multiplying before dividing keeps
			// precision, so 5 becomes 15 / 2 = 7, not 5 / 2 * 3 = 6.
			if (tryDodge (actor))
			{
				turnCount *= 3;
				turnCount /= 2;
			}
		
			// A true tryMiss zeroes the damage even after the dodge increase above.
			if (tryMiss (actor, this))
				turnCount = 0;
			
			// hp is clamped so it never goes below 0.
			hp -= turnCount;
			if (hp < 0)
				hp = 0;
		}
	}
	
	/**
	 * Picks the walking animation for the current direction and draws it: while courage is 1 the
	 * animation advances one frame per call, otherwise setDirection(0) is applied. Direction 3
	 * uses pose 1, the same as direction 1, because drawScene mirrors it.
	 */
	public final void equip (Fonts fonts)
	{
		if (courage == 1)
			currentScene.advance ();
		else
			currentScene.setDirection (0);
		
		if (active)
		{
			switch (soundMode)
			{
				case 0 :
					
					currentScene.setPose (0);
					Player2.drawScene (fonts);
				return;
				case 1 :
					
					currentScene.setPose (1);
					Player2.drawScene (fonts);
				return;
				case 2 :
					
					currentScene.setPose (2);
					Player2.drawScene (fonts);
				break;
				case 3 :
					
					currentScene.setPose (1);
					Player2.drawScene (fonts);
				break;
			}
		}
	}

	/**
	 * Converts the player's map position to screen space by translating by pixel minus view, draws
	 * currentScene inside a 176x220 clip centred on that origin, and translates back.
	 */
	private static void drawScene (Fonts fonts)
	{
		if (soundMode != 3)
		{
			// The translate is undone after drawing so later drawing on the same graphics is not
			// shifted. Animator.draw sets the clip to the frame's own cell.
			fonts.graphics.translate (pixelX - viewX, pixelY - viewY);
			fonts.graphics.setClip (-88, -110, 176, 220);
			currentScene.draw (fonts.graphics);
			fonts.graphics.translate (-pixelX + viewX, -pixelY + viewY);
		}
		else
		{
			// Facing left reuses the right-facing frames mirrored
			fonts.graphics.translate (pixelX - viewX + 24, pixelY - viewY);
			currentScene.flip ();
			fonts.graphics.setClip (-88, -110, 176, 220);
			currentScene.draw (fonts.graphics);
			// The second flip undoes the first, so the shared animation is left unmirrored for the
			// next call.
			currentScene.flip ();
			fonts.graphics.translate (-pixelX + viewX - 24, -pixelY + viewY);
		}
	}

	/**
	 * Snaps pixelX/pixelY to the top-left of tile partySize, dropping any sub-step offset.
	 * Example: columns 20 and partySize 45 give column 5 and row 2, so pixelX 120 and pixelY 48.
	 */
	public final void onEnd ()
	{
		pixelX = (short)(partySize % GameCanvas2.world.map.columns * 24);
		pixelY = (short)(partySize / GameCanvas2.world.map.columns * 24);
	}
	
	/**
	 * Draws the player's battle effects for battle state courage: states 2, 3, 7 and 10 draw
	 * nothing; the others translate to the player's battle spot, draw overlays through
	 * drawActorSprites, undo the translate, and some then draw a number. The spot is (176 -
	 * pathTable[l][l][0], pathTable[l][l][1]) with l = GameScreen.layoutMode - 1, so layoutMode
	 * must be at least 1. battleTime rises by one for each number drawn and is passed to the draw
	 * call.
	 */
	public final void learn (Fonts fonts)
	{
		switch (courage)
		{
			case 2 :

			break;
			case 3 :
				
			break;
			case 4 :
				
				// x is measured in from the 176-pixel screen's right edge; the opposite translate
				// after drawing restores the origin for the number calls, which take absolute
				// coordinates.
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// Priority: a miss draws stars; otherwise a dodge draws the number with barImage
				// only from battleTime 8 on, and before that the borderImage version is used.
				if (missed)
					drawStars (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.iconImage, fonts.graphics, battleTime);
				else if (dodged && battleTime >= 8)
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.barImage, fonts.graphics, battleTime);
				else
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.borderImage, fonts.graphics, battleTime);
				battleTime ++;
			break;
			case 5 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// The number is drawn only when the current actor is in state 14 and the item is
				// passive or the target's rank is 0; otherwise only the overlays appear and
				// battleTime does not advance.
				if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || BattleScreen.target.rank == 0))
				{
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime ++;
				}
			break;
			case 6 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
			break;
			case 7 :

			break;
			case 8 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || BattleScreen.target.rank == 0))
				{
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime ++;
				}
			break;
			case 9 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// Like state 4 without the miss check: a dodge switches to barImage from
				// battleTime 8 on.
				if (dodged && battleTime >= 8)
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.barImage, fonts.graphics, battleTime);
				else
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.borderImage, fonts.graphics, battleTime);
				battleTime ++;
			break;
			case 10 :

			break;
			case 11 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || BattleScreen.target.rank == 0))
				{
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime ++;
				}
			break;
			case 12 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
			break;
			case 14 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// Same test as states 5, 8 and 11 without the current-actor check.
				if (defaultItem.isPassive || BattleScreen.target.rank == 0)
				{
					drawDamage (turnCount, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime ++;
				}
			break;
			case 15 :
				
				fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				fonts.graphics.setClip (-88, -110, 176, 220);
				drawActorSprites (fonts);
				fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				// tileX and tileY are drawn as two separate numbers, tileX 20 pixels higher; when
				// both are positive battleTime gains 2 in one call, and when neither is positive
				// nothing is drawn.
				if (tileX > 0)
				{
					drawDamage (tileX, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 20, fonts.battle.gaugeImage, fonts.graphics, battleTime);
					battleTime ++;
				}
				if (tileY > 0)
				{
					drawDamage (tileY, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1], fonts.battle.arrowImage, fonts.graphics, battleTime);
					battleTime ++;
				}
			break;
		}
	}
	
	/**
	 * Draws the effect overlay for the current battle state at the origin learn has translated to.
	 * Which BattleScreen.overlays entry is used depends on the state and on
	 * defaultItem.skillIndex; a skillIndex with no case draws nothing.
	 */
	private void drawActorSprites (Fonts fonts)
	{
		switch (courage)
		{
			case 4 :
				
				// In state 4, a selected block in state 3 chooses the overlay by skill; each is
				// turned to the current actor's stance and mirrored only for the draw, the second
				// flip undoing the first so the shared overlay is left as found. A selected block
				// in state 2 draws overlay 18 instead, and any other value draws nothing.
				if (BattleScreen.selectedBlock.courage == 3)
				{
					switch (defaultItem.skillIndex)
					{
						case 3 :
							
							BattleScreen.overlays [3].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [3].flip ();
							BattleScreen.overlays [3].draw (fonts.graphics);
							BattleScreen.overlays [3].flip ();
						break;
						case 6 :
						case 52 :
							
							BattleScreen.overlays [6].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [6].flip ();
							BattleScreen.overlays [6].draw (fonts.graphics);
							BattleScreen.overlays [6].flip ();
						break;
						case 7 :
						case 51 :
							
							BattleScreen.overlays [7].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [7].flip ();
							BattleScreen.overlays [7].draw (fonts.graphics);
							BattleScreen.overlays [7].flip ();
						break;
						case 11 :
						case 55 :
							
							BattleScreen.overlays [9].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [9].flip ();
							BattleScreen.overlays [9].draw (fonts.graphics);
							BattleScreen.overlays [9].flip ();
						break;
						case 16 :
						case 20 :
						case 42 :
						case 64 :
							
							BattleScreen.overlays [12].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [12].flip ();
							BattleScreen.overlays [12].draw (fonts.graphics);
							BattleScreen.overlays [12].flip ();
						break;
						case 17 :
							
							BattleScreen.overlays [13].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [13].flip ();
							BattleScreen.overlays [13].draw (fonts.graphics);
							BattleScreen.overlays [13].flip ();
						break;
						case 27 :
						case 49 :
							
							BattleScreen.overlays [5].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [5].flip ();
							BattleScreen.overlays [5].draw (fonts.graphics);
							BattleScreen.overlays [5].flip ();
						break;
						case 31 :
							
							BattleScreen.overlays [8].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [8].flip ();
							BattleScreen.overlays [8].draw (fonts.graphics);
							BattleScreen.overlays [8].flip ();
						break;
						case 37 :
							
							BattleScreen.overlays [11].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [11].flip ();
							BattleScreen.overlays [11].draw (fonts.graphics);
							BattleScreen.overlays [11].flip ();
						break;
						case 43 :
						case 62 :
						case 65 :
							
							BattleScreen.overlays [14].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [14].flip ();
							BattleScreen.overlays [14].draw (fonts.graphics);
							BattleScreen.overlays [14].flip ();
						break;
						case 63 :
							
							BattleScreen.overlays [15].setDirection (BattleScreen.currentActor.stance);
							BattleScreen.overlays [15].flip ();
							BattleScreen.overlays [15].draw (fonts.graphics);
							BattleScreen.overlays [15].flip ();
						break;
					}
				}
				else if (BattleScreen.selectedBlock.courage == 2)
				{
					// Overlay 18 is set to frame 0 before each draw and advanced after it.
					BattleScreen.overlays [18].setFrame (0);
					BattleScreen.overlays [18].draw (fonts.graphics);
					BattleScreen.overlays [18].advance ();
				}
			return;
			case 14 :
			case 5 :
				
				// Same gate learn uses for the number, so this overlay and the number appear
				// together.
				if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || BattleScreen.target.rank == 0))
				{
					switch (defaultItem.skillIndex)
					{
						case 2 :
						case 10 :
						case 12 :
						case 14 :
						case 24 :
						case 32 :
						case 34 :
						case 36 :
						case 46 :
						case 54 :
						case 56 :
						case 58 :
							
							BattleScreen.overlays [2].setFrame (0);
							BattleScreen.overlays [2].draw (fonts.graphics);
							BattleScreen.overlays [2].advance ();
						break;
					}
				}
			break;
			case 9 :
				
				// State 9 uses its own skill-to-overlay table; it shares pairs with state 4, such
				// as 31 to overlay 8 and 17 to overlay 13, adds skills such as 9, 39, 53 and 61,
				// and has no case for 3, 6, 7, 11, 16, 20, 27, 37, 42 or 43.
				switch (defaultItem.skillIndex)
				{
					case 9 :
					case 31 :
					case 53 :
						
						BattleScreen.overlays [8].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [8].flip ();
						BattleScreen.overlays [8].draw (fonts.graphics);
						BattleScreen.overlays [8].flip ();
					break;
					case 17 :
					case 39 :
					case 61 :
						
						BattleScreen.overlays [13].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [13].flip ();
						BattleScreen.overlays [13].draw (fonts.graphics);
						BattleScreen.overlays [13].flip ();
					break;
					case 49 :
						
						BattleScreen.overlays [5].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [5].flip ();
						BattleScreen.overlays [5].draw (fonts.graphics);
						BattleScreen.overlays [5].flip ();
					break;
					case 51 :
						
						BattleScreen.overlays [7].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [7].flip ();
						BattleScreen.overlays [7].draw (fonts.graphics);
						BattleScreen.overlays [7].flip ();
					break;
					case 52 :
						
						BattleScreen.overlays [6].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [6].flip ();
						BattleScreen.overlays [6].draw (fonts.graphics);
						BattleScreen.overlays [6].flip ();
					break;
					case 55 :
						
						BattleScreen.overlays [9].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [9].flip ();
						BattleScreen.overlays [9].draw (fonts.graphics);
						BattleScreen.overlays [9].flip ();
					break;
					case 62 :
					case 65 :
						
						BattleScreen.overlays [14].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [14].flip ();
						BattleScreen.overlays [14].draw (fonts.graphics);
						BattleScreen.overlays [14].flip ();
					break;
					case 63 :
						
						BattleScreen.overlays [15].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [15].flip ();
						BattleScreen.overlays [15].draw (fonts.graphics);
						BattleScreen.overlays [15].flip ();
					break;
					case 64 :
						
						BattleScreen.overlays [12].setDirection (BattleScreen.currentActor.stance);
						BattleScreen.overlays [12].flip ();
						BattleScreen.overlays [12].draw (fonts.graphics);
						BattleScreen.overlays [12].flip ();
					break;
				}
			return;
			case 15 :
				
				// Overlay 16 is used whenever hpBonus is non-zero, whatever mpBonus holds; overlay
				// 17 only when mpBonus alone is non-zero; both zero draws nothing.
				if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus != 0)
				{
					BattleScreen.overlays [16].draw (fonts.graphics);
					BattleScreen.overlays [16].advance ();
				}
				else if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus == 0)
				{
					BattleScreen.overlays [16].draw (fonts.graphics);
					BattleScreen.overlays [16].advance ();
				}
				else if (GameScreen.currentEntry.hpBonus == 0 && GameScreen.currentEntry.mpBonus != 0)
				{
					BattleScreen.overlays [17].draw (fonts.graphics);
					BattleScreen.overlays [17].advance ();
				}
			break;
		}
	}
	
	/**
	 * Draws the player's battle shadow, then the unit sprite, for battle state courage, then
	 * advances the sprite animation. Two labelled blocks pick placements: breaking out of the
	 * label means the case drew what it needed or chose to draw nothing, while a plain break
	 * leaves the switch and reaches the default draw at the player's home spot just after it.
	 */
	public final void useItem (Fonts fonts)
	{
		// Resets the clip to the whole 176x220 screen before drawing in absolute coordinates.
		fonts.graphics.setClip (0, 0, 176, 220);

		shadow :
		{
			// States with no case here, such as 5, 6, 8, 11, 12, 14 and 15, fall out of the switch
			// and get the default shadow at home.
			switch (courage)
			{
				case 2 :
					
					// Shadows sit 24 pixels left and 8 up from the sprite origin used below, spawn
					// x + 48. With a single enemy the table entry one past selectedIndex2 is used.
					if (BattleScreen.enemies.length == 1)
						fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [BattleScreen.selectedIndex2 + 1][0] + 48 - 24, spawnTable [BattleScreen.selectedIndex2 + 1][1] - 8, 0);
					else
						fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [BattleScreen.selectedIndex2][0] + 48 - 24, spawnTable [BattleScreen.selectedIndex2][1] - 8, 0);
				break shadow;
				case 3 :
					
					// For an attack item, delay 1 puts the shadow at spawnTable[1], another
					// non-zero delay draws none, and delay 0 uses home. For other items, delay 1
					// puts it at the selected enemy's spot, another non-zero delay draws none, and
					// delay 0 uses home.
					if (defaultItem.isAttack)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay != 0)
						{
							if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
								fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [1][0] + 48 - 24, spawnTable [1][1] - 8, 0);
							break shadow;
						}
						break;
					}
					if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay != 0)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
						{
							if (BattleScreen.enemies.length == 1)
								fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [BattleScreen.selectedIndex2 + 1][0] + 48 - 24, spawnTable [BattleScreen.selectedIndex2 + 1][1] - 8, 0);
							else
								fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [BattleScreen.selectedIndex2][0] + 48 - 24, spawnTable [BattleScreen.selectedIndex2][1] - 8, 0);
						}
						break shadow;
					}
				break;
				case 4 :
				case 9 :
					
					fonts.graphics.drawImage (fonts.battle.shadowImage, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] + 5 - 24, pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
				break shadow;
				case 7 :
					
					// Moving toward the target: drawOffset is (home - target) * stepCounter / 8,
					// so it covers the whole gap when stepCounter reaches 8. Example on y: home
					// 100, target 60 and stepCounter 4 give 40 * 4 / 8 = 20, so the shadow y is
					// 100 - 20 - 8 = 72. The offsets are kept in fields so the unit block below
					// draws the sprite at the same spot.
					if (GameScreen.game.battle.actionType == 1)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
						{
							if (BattleScreen.enemies.length == 1)
							{
								drawOffsetY = (pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable [1][1]) * BattleScreen.stepCounter / 8;
								drawOffsetX = (176 - spawnTable [1][0] - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
							}
							else if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].isAttack)
							{
								drawOffsetY = (pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable [1][1]) * BattleScreen.stepCounter / 8;
								drawOffsetX = (176 - spawnTable [1][0] - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
							}
							else
							{
								drawOffsetY = (pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable [BattleScreen.selectedIndex2][1]) * BattleScreen.stepCounter / 8;
								drawOffsetX = (176 - spawnTable [BattleScreen.selectedIndex2][0] - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
							}
							fonts.graphics.drawImage (fonts.battle.shadowImage, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - drawOffsetX - 24, pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - drawOffsetY - 8, 0);
							break shadow;
						}
						// Delay 0 draws at home; any other delay draws no shadow.
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 0)
							break;
						break shadow;
					}
					// actionType 0 moves the same way without checking delay; an actionType other
					// than 0 or 1 draws no shadow.
					if (GameScreen.game.battle.actionType == 0)
					{
						if (BattleScreen.enemies.length == 1)
						{
							drawOffsetY = (pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable [1][1]) * BattleScreen.stepCounter / 8;
							drawOffsetX = (176 - spawnTable [1][0] - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
						}
						else
						{
							drawOffsetY = (pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - spawnTable [BattleScreen.selectedIndex2][1]) * BattleScreen.stepCounter / 8;
							drawOffsetX = (176 - spawnTable [BattleScreen.selectedIndex2][0] - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 48) * BattleScreen.stepCounter / 8;
						}
						fonts.graphics.drawImage (fonts.battle.shadowImage, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - drawOffsetX - 24, pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - drawOffsetY - 8, 0);
					}
				break shadow;
				case 10 :
					
					// State 10 places the shadow at the target without moving: always for
					// actionType 0, and for actionType 1 only with delay 1, where a single enemy
					// or an attack item means spawnTable[1]. Delay 0 falls back to home.
					if (GameScreen.game.battle.actionType == 0)
					{
						if (BattleScreen.enemies.length == 1)
							fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [BattleScreen.selectedIndex2 + 1][0] + 48 - 24, spawnTable [BattleScreen.selectedIndex2 + 1][1] - 8, 0);
						else
							fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [BattleScreen.selectedIndex2][0] + 48 - 24, spawnTable [BattleScreen.selectedIndex2][1] - 8, 0);
						break shadow;
					}
					if (GameScreen.game.battle.actionType == 1)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
						{
							if (BattleScreen.enemies.length == 1)
								fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [1][0] + 48 - 24, spawnTable [1][1] - 8, 0);
							else if (defaultItem.isAttack)
								fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [1][0] + 48 - 24, spawnTable [1][1] - 8, 0);
							else
								fonts.graphics.drawImage (fonts.battle.shadowImage, spawnTable [BattleScreen.selectedIndex2][0] + 48 - 24, spawnTable [BattleScreen.selectedIndex2][1] - 8, 0);
						}
						else if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 0)
							break;
					}
				break shadow;
			}
			
			fonts.graphics.drawImage (fonts.battle.shadowImage, 176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 24, pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 8, 0);
		}
		
		// target is the player's home y minus the current drawOffsetY, except that state 2 always,
		// and state 3 with delay 1, copy the selected enemy's target.
		target = (short)(pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - drawOffsetY);
		switch (courage)
		{
			case 2 :
				
				target = BattleScreen.enemies [BattleScreen.selectedIndex2].target;
			break;
			case 3 :
				
				if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
					target = BattleScreen.enemies [BattleScreen.selectedIndex2].target;
			break;
		}
		
		unit :
		{
			// Mirrors the shadow switch, but here a state with no case hits default and draws no
			// sprite, while 4, 5, 8, 9, 11, 12, 14 and 15 break to the home-spot draw. Each draw
			// translates to the spot, clips 176x220 around it, draws, and translates back.
			switch (courage)
			{
				case 2 :
					
					if (BattleScreen.enemies.length == 1)
					{
						fonts.graphics.translate (spawnTable [BattleScreen.selectedIndex2 + 1][0] + 48, spawnTable [BattleScreen.selectedIndex2 + 1][1]);
						fonts.graphics.setClip (-88, -110, 176, 220);
						BattleScreen.unitSprites [0].draw (fonts.graphics);
						fonts.graphics.translate (-spawnTable [BattleScreen.selectedIndex2 + 1][0] - 48, -spawnTable [BattleScreen.selectedIndex2 + 1][1]);
					}
					else
					{
						fonts.graphics.translate (spawnTable [BattleScreen.selectedIndex2][0] + 48, spawnTable [BattleScreen.selectedIndex2][1]);
						fonts.graphics.setClip (-88, -110, 176, 220);
						BattleScreen.unitSprites [0].draw (fonts.graphics);
						fonts.graphics.translate (-spawnTable [BattleScreen.selectedIndex2][0] - 48, -spawnTable [BattleScreen.selectedIndex2][1]);
					}
				break unit;
				case 3 :
					
					if (defaultItem.isAttack)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay != 0)
						{
							if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
							{
								fonts.graphics.translate (spawnTable [1][0] + 48, spawnTable [1][1]);
								fonts.graphics.setClip (-88, -110, 176, 220);
								BattleScreen.unitSprites [0].draw (fonts.graphics);
								fonts.graphics.translate (-spawnTable [1][0] - 48, -spawnTable [1][1]);
							}
							break unit;
						}
						break;
					}
					if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay != 0)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
						{
							if (BattleScreen.enemies.length == 1)
							{
								fonts.graphics.translate (spawnTable [BattleScreen.selectedIndex2 + 1][0] + 48, spawnTable [BattleScreen.selectedIndex2 + 1][1]);
								fonts.graphics.setClip (-88, -110, 176, 220);
								BattleScreen.unitSprites [0].draw (fonts.graphics);
								fonts.graphics.translate (-spawnTable [BattleScreen.selectedIndex2 + 1][0] - 48, -spawnTable [BattleScreen.selectedIndex2 + 1][1]);
							}
							else
							{
								fonts.graphics.translate (spawnTable [BattleScreen.selectedIndex2][0] + 48, spawnTable [BattleScreen.selectedIndex2][1]);
								fonts.graphics.setClip (-88, -110, 176, 220);
								BattleScreen.unitSprites [0].draw (fonts.graphics);
								fonts.graphics.translate (-spawnTable [BattleScreen.selectedIndex2][0] - 48, -spawnTable [BattleScreen.selectedIndex2][1]);
							}
						}
						break unit;
					}
				break;
				case 6 :
					
					fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
					fonts.graphics.setClip (-88, -110, 176, 220);
					// Sets the unit sprite to state 4 before drawing it at home.
					BattleScreen.unitSprites [0].setState (4);
					BattleScreen.unitSprites [0].draw (fonts.graphics);
					fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
				break unit;
				case 7 :
					
					if (GameScreen.game.battle.actionType == 0)
					{
						// Uses the drawOffsetX/Y computed by the shadow switch earlier in this
						// same call.
						fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - drawOffsetX, pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - drawOffsetY);
						fonts.graphics.setClip (-88, -110, 176, 220);
						BattleScreen.unitSprites [0].draw (fonts.graphics);
						fonts.graphics.translate (-(176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - drawOffsetX), -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] + drawOffsetY);
						break unit;
					}
					if (GameScreen.game.battle.actionType == 1)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
						{
							fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - drawOffsetX, pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - drawOffsetY);
							fonts.graphics.setClip (-88, -110, 176, 220);
							BattleScreen.unitSprites [0].draw (fonts.graphics);
							fonts.graphics.translate (-(176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - drawOffsetX), -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] + drawOffsetY);
						}
						else if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 0)
							break;
					}
				break unit;
				case 10 :
					
					if (GameScreen.game.battle.actionType == 0)
					{
						if (BattleScreen.enemies.length == 1)
						{
							fonts.graphics.translate (spawnTable [BattleScreen.selectedIndex2 + 1][0] + 48, spawnTable [BattleScreen.selectedIndex2 + 1][1]);
							fonts.graphics.setClip (-88, -110, 176, 220);
							BattleScreen.unitSprites [0].draw (fonts.graphics);
							fonts.graphics.translate (-spawnTable [BattleScreen.selectedIndex2 + 1][0] - 48, -spawnTable [BattleScreen.selectedIndex2 + 1][1]);
						}
						else
						{
							fonts.graphics.translate (spawnTable [BattleScreen.selectedIndex2][0] + 48, spawnTable [BattleScreen.selectedIndex2][1]);
							fonts.graphics.setClip (-88, -110, 176, 220);
							BattleScreen.unitSprites [0].draw (fonts.graphics);
							fonts.graphics.translate (-spawnTable [BattleScreen.selectedIndex2][0] - 48, -spawnTable [BattleScreen.selectedIndex2][1]);
						}
						break unit;
					}
					if (GameScreen.game.battle.actionType == 1)
					{
						if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 1)
						{
							if (BattleScreen.enemies.length == 1)
							{
								fonts.graphics.translate (spawnTable [1][0] + 48, spawnTable [1][1]);
								fonts.graphics.setClip (-88, -110, 176, 220);
								BattleScreen.unitSprites [0].draw (fonts.graphics);
								fonts.graphics.translate (-spawnTable [1][0] - 48, -spawnTable [1][1]);
							}
							else if (defaultItem.isAttack)
							{
								fonts.graphics.translate (spawnTable [1][0] + 48, spawnTable [1][1]);
								fonts.graphics.setClip (-88, -110, 176, 220);
								BattleScreen.unitSprites [0].draw (fonts.graphics);
								fonts.graphics.translate (-spawnTable [1][0] - 48, -spawnTable [1][1]);
							}
							else
							{
								fonts.graphics.translate (spawnTable [BattleScreen.selectedIndex2][0] + 48, spawnTable [BattleScreen.selectedIndex2][1]);
								fonts.graphics.setClip (-88, -110, 176, 220);
								BattleScreen.unitSprites [0].draw (fonts.graphics);
								fonts.graphics.translate (-spawnTable [BattleScreen.selectedIndex2][0] - 48, -spawnTable [BattleScreen.selectedIndex2][1]);
							}
						}
						else if (GameScreen.units [0].items [GameScreen.game.battle.selectedIndex].delay == 0)
							break;
					}
				break unit;
				case 4 :
				case 5 :
				case 8 :
				case 9 :
				case 11 :
				case 12 :
				case 14 :
				case 15 :
					
				break;
				default :
					
				break unit;
			}
			
			fonts.graphics.translate (176 - pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
			fonts.graphics.setClip (-88, -110, 176, 220);
			BattleScreen.unitSprites [0].draw (fonts.graphics);
			fonts.graphics.translate (-176 + pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0], -pathTable [GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1]);
		}
		
		// Advances the unit sprite once per call, even when no branch drew it.
		BattleScreen.unitSprites [0].advance ();
	}
	
	/**
	 * Places the player on tile effectLevel facing direction amplify, then centres the view and
	 * the map box on it and asks GameCanvas2 to scroll. On each axis the view is clamped to the
	 * map: pixelX - 88 + 12 puts the tile's centre, 12 pixels in, at the middle of the 176-wide
	 * view. Example: tile column 2 gives pixelX 48, and 48 - 76 = -28, so viewX becomes 0.
	 */
	public final void applyEffect (short effectLevel, byte amplify)
	{
		soundMode = amplify;
		partySize = effectLevel;
		
		pixelX = (short)(effectLevel % GameCanvas2.world.map.columns * 24);
		pixelY = (short)(partySize / GameCanvas2.world.map.columns * 24);
		
		if ((viewX = (short) (pixelX - 88 + 12)) < 0)
			viewX = 0;
		else if (viewX + 176 > GameCanvas2.world.map.pixelWidth)
			viewX = (short) (GameCanvas2.world.map.pixelWidth - 176);
	
		if ((viewY = (short) (pixelY - 110 + 12)) < 0)
			viewY = 0;
		else if (viewY + 220 > GameCanvas2.world.map.pixelHeight)
			viewY = (short) (GameCanvas2.world.map.pixelHeight - 220);
		
		// The map box is offset 96 up and left and clamped the same way against mapBoxWidth and
		// mapBoxHeight, 216x264 from the constructor.
		if ((mapX = (short)(pixelX - 96)) < 0)
			mapX = 0;
		else if (mapX + mapBoxWidth > GameCanvas2.world.map.pixelWidth)
			mapX = (short)(GameCanvas2.world.map.pixelWidth - mapBoxWidth);
			
		if ((mapY = (short)(pixelY - 96)) < 0)
			mapY = 0;
		else if (mapY + mapBoxHeight > GameCanvas2.world.map.pixelHeight)
			mapY = (short)(GameCanvas2.world.map.pixelHeight - mapBoxHeight);
		
		GameCanvas2.firstScroll = true;
		GameCanvas2.scrollMap ();
	}
	
	/**
	 * Offsets of the moving sprite from home, written by the state-7 shadow code and read by the
	 * unit draw and the target line in useItem; they keep their last values between calls.
	 */
	private int drawOffsetX;
	private int drawOffsetY;
	
	/**
	 * Sub-step counter within the current tile, 0 to 5 between calls to onHit.
	 */
	private byte stepCount = 0;
	
	/**
	 * Sets shared static state as well as this actor's fields, so creating a Player2 resets the
	 * view origin to 0,0, marks the sprite active and sets the 216x264 map box. The actor starts
	 * facing direction 2 and standing still with courage 0.
	 */
	public Player2 ()
	{
		active = true;
		viewX = 0;
		viewY = 0;
		
		soundMode = 2;
		courage = 0;
		difficulty = 3;
		
		levelCap = 0;
		
		mapBoxWidth = 216;
		mapBoxHeight = 264;
	}
	
	/**
	 * Set at the start of each unequip call; the HUD is laid out relative to them.
	 */
	private int hudBaseX;
	private int hudOffsetY;

	/**
	 * Draws the HUD in the screen's lower-left: a title strip, the defense value, hp and mp bars,
	 * and current and maximum numbers.
	 */
	public final void unequip (Fonts fonts)
	{
		hudOffsetY = 10;
		
		hudBaseX = 1;
		
		fonts.graphics.setClip (hudBaseX + 8, 162 + hudOffsetY, 46, 18);
		// The 46x18 clip shows one 18-pixel row of titleImage; drawing it 18 * weaponLevel higher
		// picks the row, so weaponLevel 2 shifts it up 36 to show the third row.
		fonts.graphics.drawImage (fonts.battle.titleImage, hudBaseX + 8, 162 + hudOffsetY - 18 * GameScreen.units [0].weaponLevel, 0);
	
		fonts.graphics.setClip (0, 0, 176, 220);
		fonts.graphics.drawImage (GameScreen.images [7], hudBaseX + 8, 173 + hudOffsetY, 0);
		drawNumber (defense, hudBaseX + 8 + 11, 172 + hudOffsetY, 0, GameScreen.images [32], fonts.graphics);
	
		// Each bar draws images[30] twice: once clipped to the full 57-pixel track, then clipped
		// to the filled width 57 * hp / maxHp and drawn 5 pixels higher so another band of the
		// image shows. Example: hp 30 and maxHp 120 fill 14 pixels. maxHp must be non-zero.
		fonts.graphics.setClip (hudBaseX, 190 + hudOffsetY, 57, 5);
		fonts.graphics.drawImage (GameScreen.images [30], hudBaseX, 190 + hudOffsetY, 0);
		fonts.graphics.setClip (hudBaseX, 190 + hudOffsetY, 57 * hp / maxHp, 5);
		fonts.graphics.drawImage (GameScreen.images [30], hudBaseX, 185 + hudOffsetY, 0);
		
		fonts.graphics.setClip (hudBaseX, 203 + hudOffsetY, 57, 5);
		fonts.graphics.drawImage (GameScreen.images [30], hudBaseX, 203 + hudOffsetY, 0);
		// The mp fill draws the image 10 pixels higher than its track, a different band from the
		// hp fill.
		fonts.graphics.setClip (hudBaseX, 203 + hudOffsetY, 57 * mp / maxMp, 5);
		fonts.graphics.drawImage (GameScreen.images [30], hudBaseX, 193 + hudOffsetY, 0);
	
		// Current value through GameScreen.drawNumber, maximum through the unqualified drawNumber,
		// with images[5] drawn between them at x + 26 once the clip is back to full screen.
		GameScreen.drawNumber (hp, hudBaseX + 26 - 1, 183 + hudOffsetY, 0, GameScreen.images [32], fonts.graphics);
		drawNumber (maxHp, hudBaseX + 26 + 7, 183 + hudOffsetY, 0, GameScreen.images [32], fonts.graphics);
		fonts.graphics.setClip (0, 0, 176, 220);
		fonts.graphics.drawImage (GameScreen.images [5], hudBaseX + 26, 183 + hudOffsetY, 0);
	
		GameScreen.drawNumber (mp, hudBaseX + 25, 196 + hudOffsetY, 0, GameScreen.images [32], fonts.graphics);
		drawNumber (maxMp, hudBaseX + 26 + 7, 196 + hudOffsetY, 0, GameScreen.images [32], fonts.graphics);
		fonts.graphics.setClip (0, 0, 176, 220);
		fonts.graphics.drawImage (GameScreen.images [5], hudBaseX + 26, 196 + hudOffsetY, 0);
	}
	
	/**
	 * Unlocks all four directions.
	 */
	public final void onStart ()
	{
		for (int k = 0; k < moveLocks.length; k ++)
			moveLocks [k] = 0;
	}
	
	/**
	 * Locks direction mode for onHit; mode must be 0 to 3, the size of moveLocks.
	 */
	public final void setMode (byte mode)
	{
		moveLocks [mode] = 1;
	}
	
	/**
	 * Raises defense by one and grows stats from it: maxHp +15, maxMp +7, hp and mp refilled, five
	 * stats +1 on odd defense and +2 on even, dexterity +2. It then subtracts gold from exp,
	 * floored at 0, and sets gold for the next call.
	 */
	public final void tick ()
	{
		defense ++;
		
		// When the new defense equals one of five thresholds, formation becomes 2 to 6; the first
		// equal field in this order wins, and any other value leaves formation unchanged.
		if (defense == resistWater)
			formation = 2;
		else if (defense == buffLevel)
			formation = 3;
		else if (defense == fatigue)
			formation = 4;
		else if (defense == focus)
			formation = 5;
		else if (defense == charm)
			formation = 6;
	
		maxHp += 15;
		maxMp += 7;
		
		hp = maxHp;
		mp = maxMp;
		
		if (defense % 2 == 1)
		{
			speed ++;
			agility ++;
			strength ++;
			intellect ++;
			vitality ++;
		}
		else
		{
			speed += 2;
			agility += 2;
			strength += 2;
			intellect += 2;
			vitality += 2;
		}
		dexterity += 2;
		
		// gold is taken from exp before it is recomputed, so the amount removed is the one set by
		// the previous call. Example: exp 250 and gold 130 give exp 120, and with defense now 3
		// gold becomes 145.
		exp -= gold;
		if (exp < 0)
			exp = 0;
		
		gold = 100 + 15 * defense;
	}
}
