/**
 * Draws one battle unit (status panel, cursor shadow, sprite, effect overlay and floating number)
 * and works out the damage, healing and stat growth applied to it. The drawing methods branch on
 * the inherited courage value and on elementType. elementType 0 takes its own spot, called home
 * below, from pathTable[layoutMode-1][layoutMode-1]. elementType 1 takes it from
 * pathTable[layoutMode-1][layoutMode-2], and its panel sits 58 px further right. attack and
 * counterAttack set the receiver's luckBonus and then call its defend. defend writes hp and
 * turnCount, and learn later draws turnCount, stepping battleTime. onRest and tick rebuild or grow
 * the stats.
 */
public final class Soldier extends Actor {

 /**
  * Horizontal distance already covered toward the enemy spot during the courage 7 move. equip
  * writes it and subtracts it from the home x when drawing. It is a field, so branches that do not
  * recompute it keep the value from the last frame that did.
  */
 private int shiftX;
 /**
  * Vertical part of the same move. equip subtracts it from the home y both when drawing and when
  * storing target, so it also affects target outside courage 7.
  */
 private int shiftY;
 /**
  * Left edge of the status panel. unequip sets it to 1 on every call before drawing, so a value
  * stored elsewhere never reaches the drawing.
  */
 private int baseX;
 /**
  * Vertical offset added to every panel y. unequip resets it to 10 on each call, so for example
  * the strip at 0xa2 lands at y 172.
  */
 private int baseY;

 /**
  * Draws the effect overlay at the origin the caller has already translated to; learn moves that
  * origin to the home spot first. The overlay comes from this actor's courage and, in most cases,
  * from defaultItem.skillIndex. A skill index absent from a branch draws nothing. Courage values
  * with no case here, such as 6, 8, 11 and 12, draw nothing at all.
  */
 private void drawEffect(Fonts gfx) {
  switch (courage) {
   // Case 4 depends on BattleScreen.selectedBlock.courage. A value of 3 picks a directional
   // overlay per skill, 2 plays overlay 18 from its first frame, and any other value draws
   // nothing.
   case 4:
    if (BattleScreen.selectedBlock.courage == 3) {
     // Each group of skill indexes maps to one overlay slot: 16, 20, 42 or 64 go to slot 12, 6 or
     // 52 to slot 6, and 27 or 49 to slot 5. The first matching branch wins, and an index listed
     // nowhere leaves the screen untouched.
     if (defaultItem.skillIndex == 16 || defaultItem.skillIndex == 20 || defaultItem.skillIndex == 42 || defaultItem.skillIndex == 64) {
      // The overlay takes the current actor's stance as its direction. Every slot below repeats
      // the same four steps (direction, flip, draw, flip), so a change to that sequence has to be
      // made in each branch of both case 4 and case 9.
      BattleScreen.overlays[12].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[12].flip();
      BattleScreen.overlays[12].draw(gfx.graphics);
      BattleScreen.overlays[12].flip();
     }
     else if (defaultItem.skillIndex == 17) {
      BattleScreen.overlays[13].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[13].flip();
      BattleScreen.overlays[13].draw(gfx.graphics);
      BattleScreen.overlays[13].flip();
     }
     else if (defaultItem.skillIndex == 6 || defaultItem.skillIndex == 52) {
      BattleScreen.overlays[6].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[6].flip();
      BattleScreen.overlays[6].draw(gfx.graphics);
      BattleScreen.overlays[6].flip();
     }
     else if (defaultItem.skillIndex == 7 || defaultItem.skillIndex == 51) {
      BattleScreen.overlays[7].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[7].flip();
      BattleScreen.overlays[7].draw(gfx.graphics);
      BattleScreen.overlays[7].flip();
     }
     else if (defaultItem.skillIndex == 27 || defaultItem.skillIndex == 49) {
      BattleScreen.overlays[5].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[5].flip();
      BattleScreen.overlays[5].draw(gfx.graphics);
      BattleScreen.overlays[5].flip();
     }
     else if (defaultItem.skillIndex == 43 || defaultItem.skillIndex == 62 || defaultItem.skillIndex == 65) {
      BattleScreen.overlays[14].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[14].flip();
      BattleScreen.overlays[14].draw(gfx.graphics);
      BattleScreen.overlays[14].flip();
     }
     else if (defaultItem.skillIndex == 63) {
      BattleScreen.overlays[15].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[15].flip();
      BattleScreen.overlays[15].draw(gfx.graphics);
      BattleScreen.overlays[15].flip();
     }
     else if (defaultItem.skillIndex == 31) {
      BattleScreen.overlays[8].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[8].flip();
      BattleScreen.overlays[8].draw(gfx.graphics);
      BattleScreen.overlays[8].flip();
     }
     else if (defaultItem.skillIndex == 11 || defaultItem.skillIndex == 55) {
      BattleScreen.overlays[9].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[9].flip();
      BattleScreen.overlays[9].draw(gfx.graphics);
      BattleScreen.overlays[9].flip();
     }
     else if (defaultItem.skillIndex == 37) {
      BattleScreen.overlays[11].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[11].flip();
      BattleScreen.overlays[11].draw(gfx.graphics);
      BattleScreen.overlays[11].flip();
     }
     else if (defaultItem.skillIndex == 3) {
      BattleScreen.overlays[3].setDirection(BattleScreen.currentActor.stance);
      BattleScreen.overlays[3].flip();
      BattleScreen.overlays[3].draw(gfx.graphics);
      BattleScreen.overlays[3].flip();
     }
    }
    else if (BattleScreen.selectedBlock.courage == 2) {
     // setFrame(0) comes right before draw, so this path shows frame 0 on every call. advance()
     // then moves the overlay one frame on after it has been drawn.
     BattleScreen.overlays[18].setFrame(0);
     BattleScreen.overlays[18].draw(gfx.graphics);
     BattleScreen.overlays[18].advance();
    }
    break;
   // Case 9 uses the skill index alone, with no selectedBlock test. It lists more indexes per slot
   // than case 4 (9, 31 and 53 all go to slot 8), while skills 3 and 37, which case 4 draws, draw
   // nothing here.
   case 9:
    if (defaultItem.skillIndex == 9 || defaultItem.skillIndex == 31 || defaultItem.skillIndex == 53) {
     BattleScreen.overlays[8].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[8].flip();
     BattleScreen.overlays[8].draw(gfx.graphics);
     BattleScreen.overlays[8].flip();
    }
    else if (defaultItem.skillIndex == 17 || defaultItem.skillIndex == 39 || defaultItem.skillIndex == 61) {
     BattleScreen.overlays[13].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[13].flip();
     BattleScreen.overlays[13].draw(gfx.graphics);
     BattleScreen.overlays[13].flip();
    }
    else if (defaultItem.skillIndex == 49) {
     BattleScreen.overlays[5].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[5].flip();
     BattleScreen.overlays[5].draw(gfx.graphics);
     BattleScreen.overlays[5].flip();
    }
    else if (defaultItem.skillIndex == 51) {
     BattleScreen.overlays[7].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[7].flip();
     BattleScreen.overlays[7].draw(gfx.graphics);
     BattleScreen.overlays[7].flip();
    }
    else if (defaultItem.skillIndex == 52) {
     BattleScreen.overlays[6].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[6].flip();
     BattleScreen.overlays[6].draw(gfx.graphics);
     BattleScreen.overlays[6].flip();
    }
    else if (defaultItem.skillIndex == 55) {
     BattleScreen.overlays[9].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[9].flip();
     BattleScreen.overlays[9].draw(gfx.graphics);
     BattleScreen.overlays[9].flip();
    }
    else if (defaultItem.skillIndex == 62 || defaultItem.skillIndex == 65) {
     BattleScreen.overlays[14].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[14].flip();
     BattleScreen.overlays[14].draw(gfx.graphics);
     BattleScreen.overlays[14].flip();
    }
    else if (defaultItem.skillIndex == 63) {
     BattleScreen.overlays[15].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[15].flip();
     BattleScreen.overlays[15].draw(gfx.graphics);
     BattleScreen.overlays[15].flip();
    }
    else if (defaultItem.skillIndex == 64) {
     BattleScreen.overlays[12].setDirection(BattleScreen.currentActor.stance);
     BattleScreen.overlays[12].flip();
     BattleScreen.overlays[12].draw(gfx.graphics);
     BattleScreen.overlays[12].flip();
    }
    break;
   // Reads GameScreen.currentEntry, not this unit. A nonzero hpBonus plays overlay 16 whether or
   // not mpBonus is set, mpBonus alone plays overlay 17, and both zero draw nothing. There is no
   // setFrame here, so the animation continues from the frame the previous call left.
   case 15:
    if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus != 0) {
     BattleScreen.overlays[16].draw(gfx.graphics);
     BattleScreen.overlays[16].advance();
    }
    else if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus == 0) {
     BattleScreen.overlays[16].draw(gfx.graphics);
     BattleScreen.overlays[16].advance();
    }
    else if (GameScreen.currentEntry.hpBonus == 0 && GameScreen.currentEntry.mpBonus != 0) {
     BattleScreen.overlays[17].draw(gfx.graphics);
     BattleScreen.overlays[17].advance();
    }
    break;
   // Drawn only when the current actor's courage is 14 and the item is passive or the target's
   // rank is 1. learn's courage 5, 8 and 11 branches use this same test before drawing their
   // number.
   case 14:
    if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1))) {
     // Every group below draws overlay 2 from frame 0, so the chain only decides whether anything
     // appears. Indexes 2, 10, 12, 14, 24, 32, 34, 36, 46, 54, 56 and 58 draw it; any other index
     // does not.
     if (defaultItem.skillIndex == 2 || defaultItem.skillIndex == 32 || defaultItem.skillIndex == 56) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 46) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 10 || defaultItem.skillIndex == 34) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 12 || defaultItem.skillIndex == 36 || defaultItem.skillIndex == 58) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 24 || defaultItem.skillIndex == 54) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 14) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
    }
    break;
   case 5:
    // Same condition and skill list as case 14. A change to either list must be repeated in the
    // other to keep courage 5 and 14 in step.
    if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1))) {
     if (defaultItem.skillIndex == 2 || defaultItem.skillIndex == 32 || defaultItem.skillIndex == 56) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 46) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 10 || defaultItem.skillIndex == 34) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 12 || defaultItem.skillIndex == 36 || defaultItem.skillIndex == 58) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 24 || defaultItem.skillIndex == 54) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
     else if (defaultItem.skillIndex == 14) {
      BattleScreen.overlays[2].setFrame(0);
      BattleScreen.overlays[2].draw(gfx.graphics);
      BattleScreen.overlays[2].advance();
     }
    }
    break;
  }
 }

 /**
  * Draws the unit's status panel near the bottom of the 176 x 220 screen: a strip from a sheet,
  * the defense figure, HP and MP bars, and current/maximum numbers. elementType chooses the
  * column. Type 0 starts at x = baseX = 1, and type 1 at (baseX << 1) + 0x39 = 59. Any other
  * elementType sets baseX and baseY but draws nothing.
  */
 public final void unequip(Fonts gfx) {
  // Every panel coordinate below adds baseX or baseY, so changing these two values moves the whole
  // panel. In column 1 the x change counts twice, because that column uses baseX << 1.
  baseX = 0x1;
  baseY = 0xa;
  switch (elementType) {
   case 0:
    // Clips to a 46 x 18 window and shifts the sheet up by 18 px per weaponLevel of
    // GameScreen.units[1], so one 18 px row shows. For example, weaponLevel 2 draws the image at y
    // 172 - 36 = 136, and the window at 172 shows its third row.
    gfx.graphics.setClip(baseX + 0x8, 0xa2 + baseY, 0x2e, 0x12);
    gfx.graphics.drawImage(gfx.battle.panelImage, baseX + 0x8, 0xa2 + baseY - 0x12*GameScreen.units[1].weaponLevel, 0);
    // Restores the full 176 x 220 clip, so the icon and defense number are not cut by the strip
    // window.
    gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
    // The icon sits at y 183, and the defense figure starts 11 px right of it at y 182.
    gfx.graphics.drawImage(GameScreen.images[7], baseX + 0x8, 0xad + baseY, 0);
    drawNumber(defense, baseX + 0x8 + 0xb, 0xac + baseY, 0, GameScreen.images[32], gfx.graphics);
    // HP bar. The first clip/draw pair lays a 57 x 5 background showing rows 0 to 4 of images[30].
    // The second narrows the clip to 57*hp/maxHp px and draws the image 5 px higher, so rows 5 to
    // 9 fill the bar. Example: hp 30 and maxHp 60 give 57*30/60 = 28 px. Multiplying first keeps
    // 30/60 from truncating to 0. maxHp must be nonzero here.
    gfx.graphics.setClip(baseX, 0xbe + baseY, 0x39, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], baseX, 0xbe + baseY, 0);
    gfx.graphics.setClip(baseX, 0xbe + baseY, 0x39*hp/maxHp, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], baseX, 0xb9 + baseY, 0);
    // MP bar, built the same way: rows 0 to 4 form the background and, through the 10 px gap
    // between 0xcb and 0xc1, rows 10 to 14 form the fill. The width is 57*mp/maxMp, so maxMp must
    // be nonzero.
    gfx.graphics.setClip(baseX, 0xcb + baseY, 0x39, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], baseX, 0xcb + baseY, 0);
    gfx.graphics.setClip(baseX, 0xcb + baseY, 0x39*mp/maxMp, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], baseX, 0xc1 + baseY, 0);
    // Current HP is drawn with GameScreen.drawNumber at baseX + 25 and the maximum with the
    // inherited drawNumber at baseX + 33. After the clip is restored, images[5] is drawn between
    // them at baseX + 26. All three sit at y 193.
    GameScreen.drawNumber(hp, baseX + 0x1a - 0x1, 0xb7 + baseY, 0, GameScreen.images[32], gfx.graphics);
    drawNumber(maxHp, baseX + 0x1a + 0x7, 0xb7 + baseY, 0, GameScreen.images[32], gfx.graphics);
    gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
    gfx.graphics.drawImage(GameScreen.images[5], baseX + 0x1a, 0xb7 + baseY, 0);
    // The MP numbers use the same horizontal layout one row lower, at y 0xc4 + baseY = 206.
    GameScreen.drawNumber(mp, baseX + 0x19, 0xc4 + baseY, 0, GameScreen.images[32], gfx.graphics);
    drawNumber(maxMp, baseX + 0x1a + 0x7, 0xc4 + baseY, 0, GameScreen.images[32], gfx.graphics);
    gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
    gfx.graphics.drawImage(GameScreen.images[5], baseX + 0x1a, 0xc4 + baseY, 0);
    break;
   // Column 1 repeats column 0 with every x starting at (baseX << 1) + 0x39 = 59, which is 58 px
   // right of column 0. It draws frameImage where column 0 draws panelImage.
   case 1:
    gfx.graphics.setClip((baseX << 1) + 0x39 + 0x8, 0xa2 + baseY, 0x2e, 0x12);
    gfx.graphics.drawImage(gfx.battle.frameImage, (baseX << 1) + 0x39 + 0x8, 0xa2 + baseY - 0x12*GameScreen.units[1].weaponLevel, 0);
    gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
    gfx.graphics.drawImage(GameScreen.images[7], (baseX << 1) + 0x39 + 0x8, 0xad + baseY, 0);
    drawNumber(defense, (baseX << 1) + 0x39 + 0x8 + 0xb, 0xac + baseY, 0, GameScreen.images[32], gfx.graphics);
    gfx.graphics.setClip((baseX << 1) + 0x39, 0xbe + baseY, 0x39, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 0x39, 0xbe + baseY, 0);
    // Same fill rule as column 0: 57*hp/maxHp px wide, with maxHp nonzero.
    gfx.graphics.setClip((baseX << 1) + 0x39, 0xbe + baseY, 0x39*hp/maxHp, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 0x39, 0xb9 + baseY, 0);
    gfx.graphics.setClip((baseX << 1) + 0x39, 0xcb + baseY, 0x39, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 0x39, 0xcb + baseY, 0);
    gfx.graphics.setClip((baseX << 1) + 0x39, 0xcb + baseY, 0x39*mp/maxMp, 0x5);
    gfx.graphics.drawImage(GameScreen.images[30], (baseX << 1) + 0x39, 0xc1 + baseY, 0);
    GameScreen.drawNumber(hp, (baseX << 1) + 0x39 + 0x19, 0xb7 + baseY, 0, GameScreen.images[32], gfx.graphics);
    drawNumber(maxHp, (baseX << 1) + 0x39 + 0x1a + 0x7, 0xb7 + baseY, 0, GameScreen.images[32], gfx.graphics);
    gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
    gfx.graphics.drawImage(GameScreen.images[5], (baseX << 1) + 0x39 + 0x1a, 0xb7 + baseY, 0);
    GameScreen.drawNumber(mp, (baseX << 1) + 0x39 + 0x19, 0xc4 + baseY, 0, GameScreen.images[32], gfx.graphics);
    drawNumber(maxMp, (baseX << 1) + 0x39 + 0x1a + 0x7, 0xc4 + baseY, 0, GameScreen.images[32], gfx.graphics);
    gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
    gfx.graphics.drawImage(GameScreen.images[5], (baseX << 1) + 0x39 + 0x1a, 0xc4 + baseY, 0);
    break;
  }
 }

 /**
  * Draws the cursor shadow, stores target, then draws the unit sprite, in that order. The home x
  * is mirrored from the right edge as 176 - pathTable[...][0]. An enemy spot is spawnTable[row][0]
  * + 48 across and spawnTable[row][1] down. elementType 0 needs layoutMode of at least 1 and type
  * 1 at least 2, since they index pathTable with layoutMode-1 and layoutMode-2. Other elementType
  * values draw and advance nothing.
  */
 public final void equip(Fonts gfx) {
  if (elementType == 0) {
   // Resets to the full 176 x 220 clip so the cursor is not cut by a narrower clip set earlier.
   gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
   // Selection cursor
   switch (courage) {
    // For courage 3, the selected item's delay picks the spot: 0 keeps the cursor at home, 1 puts
    // it on the enemy side, and any other delay draws no cursor. Every shadow is drawn 24 px left
    // of and 8 px above its spot.
    case 3:
     if (!(GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0)) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
       if (defaultItem.isAttack) {
        // An attack item with delay 1 always uses spawnTable row 1, whichever enemy is selected.
        gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[0x1][0x0] + 0x30 - 0x18, spawnTable[0x1][0x1] - 0x8, 0);
       }
       else {
        // With a single enemy the spawnTable row is selectedIndex2 + 1, so selectedIndex2 0 gives
        // row 1. With several enemies the row is selectedIndex2 itself. The same rule recurs in
        // the enemy-side branches below.
        if (BattleScreen.enemies.length == 0x1) {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2 + 1][0x1] - 0x8, 0);
        }
        else {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
        }
       }
      }
     }
     else {
      gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - 0x8, 0);
     }
     break;
    // For courage 2 the cursor is always on the selected enemy's spot, using the row rule above.
    case 2:
     if (BattleScreen.enemies.length == 0x1) {
      gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2 + 1][0x1] - 0x8, 0);
     }
     else {
      gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
     }
     break;
    // For courage 4 and 9 the cursor sits at the home spot, nudged 5 px right.
    case 4:
    case 9:
     gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] + 0x5 - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - 0x8, 0);
     break;
    // Courage 7 moves from home toward the enemy spot as stepCounter grows. shiftX = (home x -
    // enemy x)*stepCounter/8. Example: pathX 40 and spawnX 20 give home x 136 and enemy x 68, and
    // stepCounter 4 gives shiftX 34, so the spot is at x 102 and the shadow at 78. At stepCounter
    // 8 the spot reaches the enemy spot.
    case 7:
     if (GameScreen.game.battle.actionType == 0x1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0x1) {
       if (BattleScreen.enemies.length == 0x1) {
        // Multiplying before dividing by 8 keeps early steps nonzero: a 68 px distance at step 1
        // gives 8, not 0.
        shiftX = (0xb0 - spawnTable[0x1][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
        // The vertical part of the same line: pathY - shiftY equals spawnY once stepCounter is 8.
        shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - spawnTable[0x1][0x1])*(BattleScreen.stepCounter)/0x8;
       }
       else {
        // Among several enemies, attack items head for row 1 and other items for the selected row.
        if (GameScreen.units[0x1].items[GameScreen.game.battle.selectedIndex].isAttack) {
         shiftX = (0xb0 - spawnTable[0x1][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
         shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - spawnTable[0x1][0x1])*(BattleScreen.stepCounter)/0x8;
        }
        else {
         shiftX = (0xb0 - spawnTable[BattleScreen.selectedIndex2][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
         shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - spawnTable[BattleScreen.selectedIndex2][0x1])*(BattleScreen.stepCounter)/0x8;
        }
       }
       // The shadow is drawn at the moving spot (home minus shift), with the usual 24/8 px cursor
       // offset.
       gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - shiftX - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - shiftY - 0x8, 0);
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - 0x8, 0);
      }
     }
     else if (GameScreen.game.battle.actionType == 0) {
      if (BattleScreen.enemies.length == 0x1) {
       shiftX = (0xb0 - spawnTable[0x1][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
       shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - spawnTable[0x1][0x1])*(BattleScreen.stepCounter)/0x8;
      }
      else {
       shiftX = (0xb0 - spawnTable[BattleScreen.selectedIndex2][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
       shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - spawnTable[BattleScreen.selectedIndex2][0x1])*(BattleScreen.stepCounter)/0x8;
      }
      gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - shiftX - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - shiftY - 0x8, 0);
     }
     break;
    // Courage 10 places the cursor directly at the end spot with no animation. actionType 0 uses
    // the selected enemy, actionType 1 decides by delay, and any other actionType draws no cursor.
    case 10:
     if (GameScreen.game.battle.actionType == 0) {
      if (BattleScreen.enemies.length == 0x1) {
       gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2 + 1][0x1] - 0x8, 0);
      }
      else {
       gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
      }
     }
     else if (GameScreen.game.battle.actionType == 1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
       if (BattleScreen.enemies.length == 0x1) {
        gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[0x1][0x0] + 0x30 - 0x18, spawnTable[0x1][0x1] - 0x8, 0);
       }
       else {
        // Reached only with several enemies: attack items take row 1, other items the selected
        // row.
        if (defaultItem.isAttack) {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[0x1][0x0] + 0x30 - 0x18, spawnTable[0x1][0x1] - 0x8, 0);
        }
        else {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
        }
       }
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - 0x8, 0);
      }
     }
     break;
    // Courage values without a case above, such as 0, 5, 6, 8 and 14, put the cursor at the home
    // spot without the 5 px nudge.
    default:
     gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - 0x8, 0);
     break;
   }
   // target starts as the drawn home y minus shiftY. Because shiftY is a field, courage values
   // other than 7 subtract whatever value was last computed. The switch below replaces it with the
   // selected enemy's own target for courage 2, and for courage 3 when delay is 1. That lookup
   // indexes enemies with selectedIndex2 directly.
   target = (short)(pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - shiftY);
   switch (courage) {
    case 2:
     target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
     break;
    case 3:
     if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
      target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
     }
     break;
   }
   // Unit sprite
   switch (courage) {
    // The sprite goes to the same spot as the cursor: translate there, clip, draw, then translate
    // back by the exact negation. If the two translate calls do not cancel, everything drawn
    // afterwards is shifted.
    case 0x7:
     if (GameScreen.game.battle.actionType == 0) {
      gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - shiftX, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - shiftY);
      // In the translated coordinates the clip (-88, -110, 176, 220) is a screen-sized window
      // centred on the spot. The sprite can therefore reach 88 px to each side and 110 px up or
      // down from it.
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      // This translate cancels the forward one, including shiftX and shiftY, so later drawing
      // starts from the original origin.
      gfx.graphics.translate(-(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - shiftX), -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] + shiftY);
     }
     else if (GameScreen.game.battle.actionType == 0x1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0x1) {
       gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - shiftX, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - shiftY);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0] - shiftX), -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] + shiftY);
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       // Delay 0 draws the sprite at home without applying shiftX or shiftY.
       gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
      }
     }
     break;
    case 0x2:
     if (BattleScreen.enemies.length == 0x1) {
      // The sprite's origin is 48 px right of the row's spawnTable x, matching the cursor spot for
      // the same row.
      gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
     }
     else {
      gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
     }
     break;
    // Follows the cursor logic for courage 3: delay 0 at home, delay 1 at an enemy spot, and any
    // other delay draws no sprite.
    case 0x3:
     if (!(GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0)) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
       if (defaultItem.isAttack) {
        gfx.graphics.translate(spawnTable[0x1][0x0] + 0x30, spawnTable[0x1][0x1]);
        gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
        BattleScreen.unitSprites[0x1].draw(gfx.graphics);
        gfx.graphics.translate(-spawnTable[0x1][0x0] - 0x30, -spawnTable[0x1][0x1]);
       }
       else {
        if (BattleScreen.enemies.length == 0x1) {
         gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
         gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
         BattleScreen.unitSprites[0x1].draw(gfx.graphics);
         gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
        }
        else {
         gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
         gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
         BattleScreen.unitSprites[0x1].draw(gfx.graphics);
         gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
        }
       }
      }
     }
     else {
      gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     }
     break;
    // Courage 4, 5, 8, 9, 11, 12, 14 and 15 all draw the sprite at home in the same way. Courage 6
    // does too, after setState(4).
    case 0x4:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0x5:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0x6:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     // setState(4) runs before every courage 6 draw, so the sprite is put back into that state on
     // each frame.
     BattleScreen.unitSprites[0x1].setState(0x4);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0x8:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0x9:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0xb:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0xc:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0xf:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    case 0xe:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    // Courage 10 matches the cursor placement: the enemy spot for actionType 0, the delay-based
    // choice for actionType 1, and no sprite for any other actionType.
    case 0xa:
     if (GameScreen.game.battle.actionType == 0) {
      if (BattleScreen.enemies.length == 0x1) {
       gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
      }
      else {
       gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
      }
     }
     else if (GameScreen.game.battle.actionType == 0x1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0x1) {
       // With one enemy or an attack item the sprite goes to spawnTable row 1; otherwise it goes
       // to the selected row.
       if (BattleScreen.enemies.length == 0x1 || defaultItem.isAttack) {
        gfx.graphics.translate(spawnTable[0x1][0x0] + 0x30, spawnTable[0x1][0x1]);
        gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
        BattleScreen.unitSprites[0x1].draw(gfx.graphics);
        gfx.graphics.translate(-spawnTable[0x1][0x0] - 0x30, -spawnTable[0x1][0x1]);
       }
       else {
        gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
        gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
        BattleScreen.unitSprites[0x1].draw(gfx.graphics);
        gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
       }
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
      }
     }
     break;
    // Courage values without a case, such as 0, 1 and 13, draw no sprite.
    default:
     break;
   }
   // advance() runs even when no sprite was drawn this call, so the animation keeps stepping while
   // the unit is hidden.
   BattleScreen.unitSprites[0x1].advance();
  }
  else if (elementType == 1) {
   // elementType 1 repeats the whole elementType 0 branch, but its home spot comes from
   // pathTable[layoutMode-1][layoutMode-2]. Enemy-side spots from spawnTable are identical, so an
   // edit to one branch needs the same edit in the other.
   gfx.graphics.setClip(0x0, 0x0, 0xb0, 0xdc);
   // Selection cursor
   switch (courage) {
    case 3:
     if (!(GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0)) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
       if (defaultItem.isAttack) {
        gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[0x1][0x0] + 0x30 - 0x18, spawnTable[0x1][0x1] - 0x8, 0);
       }
       else {
        if (BattleScreen.enemies.length == 0x1) {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2 + 1][0x1] - 0x8, 0);
        }
        else {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
        }
       }
      }
     }
     else {
      gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - 0x8, 0);
     }
     break;
    case 2:
     if (BattleScreen.enemies.length == 0x1) {
      gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2 + 1][0x1] - 0x8, 0);
     }
     else {
      gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
     }
     break;
    case 4:
    case 9:
     gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] + 0x5 - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - 0x8, 0);
     break;
    case 0x7:
     if (GameScreen.game.battle.actionType == 0x1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0x1) {
       if (BattleScreen.enemies.length == 0x1) {
        // Same interpolation as column 0, measured from this column's home spot.
        shiftX = (0xb0 - spawnTable[0x1][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
        shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - spawnTable[0x1][0x1])*(BattleScreen.stepCounter)/0x8;
       }
       else {
        if (GameScreen.units[0x1].items[GameScreen.game.battle.selectedIndex].isAttack) {
         shiftX = (0xb0 - spawnTable[0x1][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
         shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - spawnTable[0x1][0x1])*(BattleScreen.stepCounter)/0x8;
        }
        else {
         shiftX = (0xb0 - spawnTable[BattleScreen.selectedIndex2][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
         shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - spawnTable[BattleScreen.selectedIndex2][0x1])*(BattleScreen.stepCounter)/0x8;
        }
       }
       gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - shiftX - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - shiftY - 0x8, 0);
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - 0x8, 0);
      }
     }
     else if (GameScreen.game.battle.actionType == 0) {
      if (BattleScreen.enemies.length == 0x1) {
       shiftX = (0xb0 - spawnTable[0x1][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
       shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - spawnTable[0x1][0x1])*(BattleScreen.stepCounter)/0x8;
      }
      else {
       shiftX = (0xb0 - spawnTable[BattleScreen.selectedIndex2][0x0] - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x30)*(BattleScreen.stepCounter)/0x8;
       shiftY = (pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - spawnTable[BattleScreen.selectedIndex2][0x1])*(BattleScreen.stepCounter)/0x8;
      }
      gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - shiftX - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - shiftY - 0x8, 0);
     }
     break;
    case 10:
     if (GameScreen.game.battle.actionType == 0) {
      if (BattleScreen.enemies.length == 0x1) {
       gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2 + 1][0x1] - 0x8, 0);
      }
      else {
       gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
      }
     }
     else if (GameScreen.game.battle.actionType == 1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
       if (BattleScreen.enemies.length == 0x1) {
        gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[0x1][0x0] + 0x30 - 0x18, spawnTable[0x1][0x1] - 0x8, 0);
       }
       else {
        if (defaultItem.isAttack) {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[0x1][0x0] + 0x30 - 0x18, spawnTable[0x1][0x1] - 0x8, 0);
        }
        else {
         gfx.graphics.drawImage(gfx.battle.shadowImage, spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30 - 0x18, spawnTable[BattleScreen.selectedIndex2][0x1] - 0x8, 0);
        }
       }
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - 0x8, 0);
      }
     }
     break;
    default:
     gfx.graphics.drawImage(gfx.battle.shadowImage, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - 0x18, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - 0x8, 0);
     break;
   }
   // Same target rule as column 0, using this column's home y minus shiftY.
   target = (short)(pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - shiftY);
   switch (courage) {
    case 2:
     target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
     break;
    case 3:
     if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
      target = BattleScreen.enemies[BattleScreen.selectedIndex2].target;
     }
     break;
   }
   // Unit sprite
   switch (courage) {
    case 0x7:
     if (GameScreen.game.battle.actionType == 0) {
      gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - shiftX, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - shiftY);
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      gfx.graphics.translate(-(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - shiftX), -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] + shiftY);
     }
     else if (GameScreen.game.battle.actionType == 0x1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0x1) {
       gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - shiftX, pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - shiftY);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0] - shiftX), -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] + shiftY);
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
      }
     }
     break;
    case 0x2:
     if (BattleScreen.enemies.length == 0x1) {
      gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
     }
     else {
      gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
     }
     break;
    case 0x3:
     if (!(GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0)) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 1) {
       if (defaultItem.isAttack) {
        gfx.graphics.translate(spawnTable[0x1][0x0] + 0x30, spawnTable[0x1][0x1]);
        gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
        BattleScreen.unitSprites[0x1].draw(gfx.graphics);
        gfx.graphics.translate(-spawnTable[0x1][0x0] - 0x30, -spawnTable[0x1][0x1]);
       }
       else {
        if (BattleScreen.enemies.length == 0x1) {
         gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
         gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
         BattleScreen.unitSprites[0x1].draw(gfx.graphics);
         gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
        }
        else {
         gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
         gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
         BattleScreen.unitSprites[0x1].draw(gfx.graphics);
         gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
        }
       }
      }
     }
     else {
      gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
      gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
      BattleScreen.unitSprites[0x1].draw(gfx.graphics);
      gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     }
     break;
    case 0x4:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0x5:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0x6:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].setState(0x4);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0x8:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0x9:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0xb:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0xc:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0xf:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0xe:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     BattleScreen.unitSprites[0x1].draw(gfx.graphics);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0xa:
     if (GameScreen.game.battle.actionType == 0) {
      if (BattleScreen.enemies.length == 0x1) {
       gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2 + 1][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2 + 1][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2 + 1][0x1]);
      }
      else {
       gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
      }
     }
     else if (GameScreen.game.battle.actionType == 0x1) {
      if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0x1) {
       if (BattleScreen.enemies.length == 0x1 || defaultItem.isAttack) {
        gfx.graphics.translate(spawnTable[0x1][0x0] + 0x30, spawnTable[0x1][0x1]);
        gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
        BattleScreen.unitSprites[0x1].draw(gfx.graphics);
        gfx.graphics.translate(-spawnTable[0x1][0x0] - 0x30, -spawnTable[0x1][0x1]);
       }
       else {
        gfx.graphics.translate(spawnTable[BattleScreen.selectedIndex2][0x0] + 0x30, spawnTable[BattleScreen.selectedIndex2][0x1]);
        gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
        BattleScreen.unitSprites[0x1].draw(gfx.graphics);
        gfx.graphics.translate(-spawnTable[BattleScreen.selectedIndex2][0x0] - 0x30, -spawnTable[BattleScreen.selectedIndex2][0x1]);
       }
      }
      else if (GameScreen.units[1].items[GameScreen.game.battle.selectedIndex].delay == 0) {
       gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
       gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
       BattleScreen.unitSprites[0x1].draw(gfx.graphics);
       gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
      }
     }
     break;
    default:
     break;
   }
   // Advanced once per call in this column too, whether or not a sprite was drawn.
   BattleScreen.unitSprites[0x1].advance();
  }
 }

 /**
  * Draws the effect overlay and floating number for the current courage at the home spot, stepping
  * battleTime once per number drawn. drawEffect runs inside a translation to the home spot that is
  * undone right after. drawDamage and drawStars therefore receive absolute coordinates. The number
  * is turnCount as set by defend, or tileX/tileY for courage 15. Returns at once when
  * SplashCanvas.verifyString17() is true.
  */
 public final void learn(Fonts gfx) {
  if (SplashCanvas.verifyString17()) {
   return;
  }
  // Column 0, using home pathTable[layoutMode-1][layoutMode-1]. Courage 2 and 3 draw nothing here,
  // and values without a case draw nothing either.
  if (elementType == 0) {
   switch (courage) {
    case 3:
     break;
    case 2:
     break;
    // Courage 4 draws something on every call and raises battleTime by one each time. battleTime
    // is passed to the draw calls and compared with 8 below.
    case 4:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     // drawEffect draws relative to the translated origin, which here is the home spot.
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     // missed shows stars instead of a number. Otherwise the dodge digits replace the damage digits
     // only from battleTime 8 onward, so a dodged result first shows as ordinary damage digits.
     if (missed) {
      drawStars(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.iconImage, gfx.graphics, battleTime);
     }
     else {
      if (dodged && battleTime >= 0x8) {
       drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.barImage, gfx.graphics, battleTime);
      }
      else {
       drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.borderImage, gfx.graphics, battleTime);
      }
     }
     // Incremented whether stars or digits were drawn, so the 8-call threshold counts every
     // courage 4 frame.
     battleTime++;
     break;
    // Courage 5 draws its number with gaugeImage only under the same test drawEffect uses for
    // overlay 2: the current actor's courage is 14, and the item is passive or the target's rank
    // is 1. While the test fails, battleTime does not change.
    case 5:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1)) ) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    // drawEffect has no case for courage 6, so only the translate pair runs and nothing appears.
    case 6:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    // drawEffect draws nothing for courage 8. The number follows the same condition as courage 5.
    case 8:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1)) ) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    // Courage 9 is courage 4 without the missed test: a missed result still shows digits, chosen
    // by the dodged and battleTime rule.
    case 9:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     if (dodged && battleTime >= 0x8) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.barImage, gfx.graphics, battleTime);
     }
     else {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.borderImage, gfx.graphics, battleTime);
     }
     battleTime++;
     break;
    // Courage 11 behaves like courage 8: no overlay, and a gaugeImage number under the
    // current-actor test.
    case 0xb:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1)) ) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    // Courage 12 shows nothing, since drawEffect has no case for it and no number is drawn.
    case 0xc:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     break;
    // Courage 14 drops the current-actor test that courage 5, 8 and 11 apply. drawEffect's case 14
    // still requires it, so the number can appear without the overlay.
    case 0xe:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     if (defaultItem.isPassive || (BattleScreen.target.rank == 1)) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    // Courage 15 shows up to two numbers: tileX with gaugeImage 20 px above the home spot, and
    // tileY with arrowImage at it. Values of zero or less are skipped. battleTime rises once per
    // number drawn, so with both positive it goes from 6 to 8 in one call.
    case 0xf:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1]);
     if (tileX > 0) {
      drawDamage(tileX, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1] - 0x14, gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     if (tileY > 0) {
      drawDamage(tileY, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x1][0x1], gfx.battle.arrowImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
   }
  }
  else if (elementType == 1) {
   switch (courage) {
    case 3:
     break;
    case 2:
     break;
    case 4:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     // Same stars-or-digits choice as the column 0 courage 4 branch.
     if (missed) {
      drawStars(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.iconImage, gfx.graphics, battleTime);
     }
     else {
      if (dodged && battleTime >= 0x8) {
       drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.barImage, gfx.graphics, battleTime);
      }
      else {
       drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.borderImage, gfx.graphics, battleTime);
      }
     }
     battleTime++;
     break;
    case 5:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1)) ) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    case 6:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 8:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1)) ) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    case 9:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     if (dodged && battleTime >= 0x8) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.barImage, gfx.graphics, battleTime);
     }
     else {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.borderImage, gfx.graphics, battleTime);
     }
     battleTime++;
     break;
    case 0xb:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     if (BattleScreen.currentActor.courage == 14 && (defaultItem.isPassive || (BattleScreen.target.rank == 1)) ) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    case 0xc:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     break;
    case 0xe:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     if (defaultItem.isPassive || (BattleScreen.target.rank == 1)) {
      drawDamage(turnCount, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
    case 0xf:
     gfx.graphics.translate(0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     gfx.graphics.setClip(-0x58, -0x6e, 0xb0, 0xdc);
     drawEffect(gfx);
     gfx.graphics.translate(-0xb0 + pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], -pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1]);
     // Same two-number rule as column 0, each number stepping battleTime separately.
     if (tileX > 0) {
      drawDamage(tileX, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1] - 0x14, gfx.battle.gaugeImage, gfx.graphics, battleTime);
      battleTime++;
     }
     if (tileY > 0) {
      drawDamage(tileY, 0xb0 - pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x0], pathTable[GameScreen.layoutMode - 0x1][GameScreen.layoutMode - 0x2][0x1], gfx.battle.arrowImage, gfx.graphics, battleTime);
      battleTime++;
     }
     break;
   }
  }
 }

 /**
  * Empty body: calling setMode on a Soldier has no effect.
  */
 public final void setMode(byte mode) {
 }

 /**
  * Empty body: power and kind are ignored.
  */
 public final void applyEffect(short power, byte kind) {
 }

 /**
  * Empty body: calling onHit on a Soldier does nothing.
  */
 public final void onHit() {
 }

 /**
  * Empty body: nothing is drawn or used.
  */
 public final void useItem(Fonts gfx) {
 }

 /**
  * Empty body: calling onStart on a Soldier does nothing.
  */
 public final void onStart() {
 }

 /**
  * Rebuilds the unit in a fixed order. onEnd resets rank and actionPoints, then a fresh six-entry
  * skill array is built and formation is set. Next the bonuses of up to four equipped items are
  * added, and last hp and mp are refilled to the new maxima. The bonuses are added onto the
  * current stat values, not onto a separate base, so each call adds them again.
  */
 public final void onRest() {
  onEnd();
  // A new array on every call, so Skill objects from the previous array are no longer in this
  // unit's list.
  items = new Skill[6];
  items[0] = new Skill(resistDark);
  items[1] = new Skill(resistEarth);
  items[2] = new Skill(statusLevel);
  items[3] = new Skill(debuffLevel);
  items[4] = new Skill(morale);
  items[5] = new Skill(stamina);
  // formation is taken from spirit here; tick later changes it only when defense hits one of its
  // thresholds.
  formation = spirit;
  // Add the stat bonuses of the equipped items
  if (hitRate >= 0) {
   // A negative index means the slot holds no item and is skipped. A non-negative one must be a
   // valid SplashCanvas.items index. Each of the eight bonuses is added as it stands, so a
   // negative bonus lowers the stat.
   maxHp += SplashCanvas.items[hitRate].hpBonus;
   maxMp += SplashCanvas.items[hitRate].mpBonus;
   speed += SplashCanvas.items[hitRate].speedBonus;
   agility += SplashCanvas.items[hitRate].agilityBonus;
   strength += SplashCanvas.items[hitRate].strengthBonus;
   intellect += SplashCanvas.items[hitRate].intellectBonus;
   vitality += SplashCanvas.items[hitRate].vitalityBonus;
   dexterity += SplashCanvas.items[hitRate].dexterityBonus;
  }
  // Second item slot, same rule: skipped when negative, otherwise its eight bonuses are added.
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
  // Third item slot, same rule.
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
  // Fourth item slot, same rule.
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
  // The refill comes after every bonus, so hp and mp start at the raised maxima. For example,
  // maxHp 100 plus an item with hpBonus 20 gives hp 120.
  hp = maxHp;
  mp = maxMp;
 }

 public final void reset() {
 }

 /**
  * Sets rank to 1 and actionPoints to 3. onRest calls it first. Note that defend reads the
  * sender's rank to choose between healing and damage.
  */
 public final void onEnd() {
  rank = 1;
  actionPoints = 3;
 }

 public final void setState(byte state) {
 }

 public final void onDeath() {
 }

 /**
  * Applies an incoming action and records the amount in turnCount, which learn draws later.
  * luckBonus is set by the caller beforehand (1 by attack, 2 by counterAttack). A value of 2 uses
  * this unit's own defaultItem.damage as healing or as damage depending on the sender's rank; any
  * other value uses the stat formula. Returns unchanged when SplashCanvas.verifyString4() is true.
  */
 public final void defend(Actor sender) {
  if (SplashCanvas.verifyString4()) {
   return;
  }
  // luckBonus is read but never reset here, so the flag from the last attack or counterAttack
  // stays on this unit until a caller sets it again.
  if (luckBonus == 0x2) {
   // Any sender rank other than 4 heals. If hp + damage stays below maxHp the full amount is
   // added; otherwise hp becomes maxHp and turnCount records only the part restored. Example: hp
   // 50, maxHp 60 and damage 20 give turnCount 10 and hp 60.
   if (sender.rank != 0x4) {
    if (hp + defaultItem.damage < maxHp) {
     hp += defaultItem.damage;
     turnCount = (int)defaultItem.damage;
    } else {
     turnCount = (short)(maxHp - hp);
     hp = maxHp;
    }
   } else {
    // A rank 4 sender turns the item amount into damage of at least 1. The floor is written back
    // into defaultItem.damage, so the item keeps the raised value after this call.
    if (defaultItem.damage < 0x1) {
     defaultItem.damage = 0x1;
    }
    // Clearing both flags makes learn's courage 4 and 9 branches show this amount with borderImage
    // digits, not stars or barImage.
    missed = false;
    dodged = false;
    turnCount = (int)defaultItem.damage;
    // hp is floored at 0, but turnCount keeps the full amount, so the number shown can exceed the
    // hp actually lost.
    hp -= turnCount;
    if (hp < 0) {
     hp = 0;
    }
   }
  } else {
   // Base damage is 15 + sender.defense + sender.speed - agility, multiplied by randomBetween(9,
   // 11) and then divided by 10. Example: sender.defense 5, sender.speed 20 and agility 12 give
   // 28. A factor of 9 gives 252/10 = 25, and 11 gives 308/10 = 30.
   turnCount = (0xf + sender.defense + sender.speed - agility)*(Fonts.randomBetween(0x9, 0xb))/0xa;
   // The result is raised to at least 1 before the dodge and miss checks, even when agility
   // outweighs the sender's stats.
   if (turnCount <= 0) {
    turnCount = 0x1;
   }
   // A true tryDodge raises the amount by half with integer division, so 25 becomes 37.
   if (tryDodge(sender)) {
    turnCount = turnCount*(0x3)/2;
   }
   // tryMiss is checked after tryDodge and sets the damage to 0, so it wins over the 3/2 scaling
   // whenever both are true.
   if (tryMiss(sender, this)) {
    turnCount = 0x0;
   }
   // hp is floored at 0, while turnCount keeps the unclamped amount that learn will display.
   hp -= turnCount;
   if (hp < 0) {
    hp = 0;
   }
  }
 }

 /**
  * Makes this unit act on target, after the verifyString17 guard. luckBonus 1 is set before
  * target.defend(this) is called, which sends a Soldier target into the stat-formula branch.
  * Calling defend first would leave the previous flag in effect.
  */
 public final void attack(Actor target) {
  if (SplashCanvas.verifyString17()) {
   return;
  }
  // stance is what drawEffect uses as the overlay direction when this unit is
  // BattleScreen.currentActor.
  stance = 0x0;
  target.luckBonus = 0x1;
  target.defend(this);
 }

 /**
  * Uses this unit's defaultItem on sender. calcDamage(this, sender) runs first. Then sender is
  * marked with luckBonus 2 and its defend is called. For a Soldier sender that takes the item
  * branch, healing unless this unit's rank is 4, in which case it damages.
  */
 public final void counterAttack(Actor sender) {
  stance = 0x0;
  defaultItem.calcDamage(this, sender);
  // Must be set before sender.defend, because defend chooses its branch from this flag alone.
  sender.luckBonus = 0x2;
  sender.defend(this);
 }

 /**
  * Adds one to defense and applies the fixed growth that goes with it: higher maxima with full hp
  * and mp, plus set increases to six other stats. Then the current gold value is taken from exp,
  * and gold is recomputed for the new defense value.
  */
 public final void tick() {
  defense++;
  // Thresholds are tested by equality, in order: resistWater, buffLevel, fatigue, focus, then
  // charm, giving formations 2 to 6. If two thresholds are equal the first wins, and a threshold
  // below the current defense never fires again.
  if (defense == resistWater) {
   formation = 0x2;
  }
  else if (defense == buffLevel) {
   formation = 0x3;
  }
  else if (defense == fatigue) {
   formation = 0x4;
  }
  else if (defense == focus) {
   formation = 0x5;
  }
  else if (defense == charm) {
   formation = 0x6;
  }
  // Each call adds 18 to maxHp and 5 to maxMp and refills both. For example, maxHp 100 becomes 118
  // with hp 118.
  maxHp += 0x12;
  maxMp += 0x5;
  hp = maxHp;
  mp = maxMp;
  speed += 0x2;
  agility += 0x2;
  strength += 0x1;
  intellect += 0x1;
  // vitality grows by 1 when the new defense is odd and by 2 when it is even, so two consecutive
  // calls add 3.
  if (defense%0x2 == 0x1) vitality += 0x1;
  else vitality += 0x2;
  dexterity += 0x2;
  // exp loses the gold value set by the previous call before gold is recomputed. Any surplus
  // carries over and a shortfall is floored at 0. Example: gold 165 and exp 200 leave exp 35.
  exp -= gold;
  if (exp < 0) {
   exp = 0;
  }
  // Recomputed from the new defense as 120 + 15*defense, for example 180 at defense 4 and 270 at
  // defense 10.
  gold = 120 + 15*defense;
 }
}
