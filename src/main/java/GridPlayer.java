/**
 * Drives the player character in two settings that share its stat fields. On the tile map the
 * position is a row-major tile index kept in bgmId, and the static pixelX/pixelY and
 * cameraX/cameraY are derived from it. takeDamage places the player and centres the view, die may
 * start a walk, revive advances the walk one tick at a time while checking blocking objects and
 * direction locks, and useItem draws the sprite. In battle, attackTarget and castSpell hand the
 * action to the target's counterAttack, which stores the amount in frame; equipItem, dropItem and
 * drawAttachments then draw the sprite, effects and numbers chosen by the facing state, and
 * discardItem draws the HUD. recover builds the stats and onTurnStart grows them.
 */
public class GridPlayer extends Actor {
  /**
   * Player's pixel position on the map. It is static, so every reader sees one shared position.
   * rest and takeDamage derive it from the tile index as column times 24 and row times 24, and
   * revive moves it during a walk.
   */
  public static short pixelX;
  public static short pixelY;
  /**
   * Top-left corner of the 240 by 320 view in map pixels. revive scrolls it as the player passes
   * the view's centre, and takeDamage centres it on the player and clamps it to the map.
   */
  public static short cameraX;
  public static short cameraY;
  /**
   * Set to the walk direction (0 to 3) each time revive scrolls the camera by a step. A clamp to a
   * map edge leaves it unchanged.
   */
  public static byte lastDirection;
  /**
   * Origin of a region set by takeDamage to 96 pixels above and left of the player, clamped so
   * that a viewWidth by viewHeight box stays inside the map.
   */
  public static short spriteX;
  public static short spriteY;
  public static short bgOffsetX;
  public static short hudOffsetX;
  /**
   * Size of that region: 288 by 360, which is 48 pixels wider and 40 taller than the 240 by 320
   * view. Set in the constructor.
   */
  public static short viewWidth;
  public static short viewHeight;
  public static int moveCount;
  /**
   * When false, useItem skips drawing the walking sprite. The constructor sets it to true.
   */
  public static boolean active;
  /**
   * One entry per direction, indexed like subPhase: 0 up, 1 right, 2 down, 3 left, as the tile
   * arithmetic in revive shows. A non-zero entry stops revive from moving that way. removeStatus
   * sets an entry and levelUp clears all four.
   */
  public byte[] directionLocks;
  /**
   * Counts movement ticks within the current cell. On the sixth tick revive resets it to zero and
   * commits the new tile index.
   */
  public byte stepsInCell;
  /**
   * Offsets of the battle sprite from the hero's spot, computed in case 7 of equipItem. Because
   * they are fields, they keep their last values between calls and are read again when layer is
   * set.
   */
  private int drawOffsetX;
  private int drawOffsetY;
  /**
   * HUD anchor for discardItem, which resets it to (17, 0) on each call.
   */
  int hudX;
  int hudY;

  /**
   * Starts the player facing down (subPhase 2) and idle (facing 0), with walk frame 3, no
   * direction locks and the camera at the map origin. The static fields are assigned here too, so
   * constructing another player resets the shared camera and active flag.
   */
  public GridPlayer() {
    this.directionLocks = new byte[4];
    this.stepsInCell = 0;
    active = true;
    cameraX = 0;
    cameraY = 0;
    this.subPhase = 2;
    this.facing = 0;
    this.phase = 3;
    this.stageIndex = 0;
    viewWidth = 240 + 48;
    viewHeight = 320 + 40;
  }

  /**
   * Rebuilds the character. It sets level 0 and sprite 4, creates six skills from Actor's static
   * settings, takes the pose from Actor.accessoryType, adds the stat block of each of up to four
   * units, then fills hp and mp. The stat fields are not reset first, so every bonus adds onto
   * whatever values they already hold.
   */
  public void recover() {
    this.level = 0;
    this.spriteId = 4;
    (this.items = new Skill[6])[0] = new Skill(Actor.lightResist);
    this.items[1] = new Skill(Actor.paralysisResist);
    this.items[2] = new Skill(Actor.confuseResist);
    this.items[3] = new Skill(Actor.blindResist);
    this.items[4] = new Skill(Actor.petrifyResist);
    this.items[5] = new Skill(Actor.weaponType);
    this.pose = Actor.accessoryType;
    // A negative index means no unit in this slot. Otherwise the unit's eight values are added
    // field by field in a fixed pairing: agility goes to defense, luck to speed and hpCurrent to
    // accuracy. The four blocks must keep the same pairing.
    if (Actor.critRate >= 0) {
      this.maxHp += SplashCanvas.units[Actor.critRate].maxHp;
      this.maxMp += SplashCanvas.units[Actor.critRate].maxMp;
      this.attack += SplashCanvas.units[Actor.critRate].strength;
      this.defense += SplashCanvas.units[Actor.critRate].agility;
      this.magic += SplashCanvas.units[Actor.critRate].intellect;
      this.magicDefense += SplashCanvas.units[Actor.critRate].vitality;
      this.speed += SplashCanvas.units[Actor.critRate].luck;
      this.accuracy += SplashCanvas.units[Actor.critRate].hpCurrent;
    }
    // Second slot, chosen by Actor.stamina, with the same pairing as above.
    if (Actor.stamina >= 0) {
      this.maxHp += SplashCanvas.units[Actor.stamina].maxHp;
      this.maxMp += SplashCanvas.units[Actor.stamina].maxMp;
      this.attack += SplashCanvas.units[Actor.stamina].strength;
      this.defense += SplashCanvas.units[Actor.stamina].agility;
      this.magic += SplashCanvas.units[Actor.stamina].intellect;
      this.magicDefense += SplashCanvas.units[Actor.stamina].vitality;
      this.speed += SplashCanvas.units[Actor.stamina].luck;
      this.accuracy += SplashCanvas.units[Actor.stamina].hpCurrent;
    }
    // Third slot, chosen by Actor.dexterity.
    if (Actor.dexterity >= 0) {
      this.maxHp += SplashCanvas.units[Actor.dexterity].maxHp;
      this.maxMp += SplashCanvas.units[Actor.dexterity].maxMp;
      this.attack += SplashCanvas.units[Actor.dexterity].strength;
      this.defense += SplashCanvas.units[Actor.dexterity].agility;
      this.magic += SplashCanvas.units[Actor.dexterity].intellect;
      this.magicDefense += SplashCanvas.units[Actor.dexterity].vitality;
      this.speed += SplashCanvas.units[Actor.dexterity].luck;
      this.accuracy += SplashCanvas.units[Actor.dexterity].hpCurrent;
    }
    // Fourth slot, chosen by Actor.constitution.
    if (Actor.constitution >= 0) {
      this.maxHp += SplashCanvas.units[Actor.constitution].maxHp;
      this.maxMp += SplashCanvas.units[Actor.constitution].maxMp;
      this.attack += SplashCanvas.units[Actor.constitution].strength;
      this.defense += SplashCanvas.units[Actor.constitution].agility;
      this.magic += SplashCanvas.units[Actor.constitution].intellect;
      this.magicDefense += SplashCanvas.units[Actor.constitution].vitality;
      this.speed += SplashCanvas.units[Actor.constitution].luck;
      this.accuracy += SplashCanvas.units[Actor.constitution].hpCurrent;
    }
    // hp and mp are filled only after all four bonuses are in, so they match the final maxima.
    this.hp = this.maxHp;
    this.mp = this.maxMp;
  }

  @Override
  public void revive() {
    if (this.facing == 1) {
      switch (this.subPhase) {
        case 0: {
          // an object on the target tile stops the step
          for (int i = 0; i < GameCanvas2.world.tileMap.fixedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.fixedObjects[i] != null
                && GameCanvas2.world.tileMap.fixedObjects[i].tileIndex == this.bgmId
                    - GameCanvas2.world.tileMap.tileCols) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.fixedObjects[i];
              return;
            }
          }
          // Animated objects block only while Sprite.activeFlags is set for their event index.
          for (int i = 0; i < GameCanvas2.world.tileMap.animatedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.animatedObjects[i] != null
                && GameCanvas2.world.tileMap.animatedObjects[i].tileIndex == this.bgmId
                    - GameCanvas2.world.tileMap.tileCols
                && Sprite.activeFlags[GameCanvas2.world.tileMap.animatedObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.animatedObjects[i];
              return;
            }
          }
          // Item objects block only while Sprite.doneFlags is set for their event index.
          for (int i = 0; i < GameCanvas2.world.tileMap.itemObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.itemObjects[i] != null
                && GameCanvas2.world.tileMap.itemObjects[i].tileIndex == this.bgmId
                    - GameCanvas2.world.tileMap.tileCols
                && Sprite.doneFlags[GameCanvas2.world.tileMap.itemObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.itemObjects[i];
              return;
            }
          }
          // A lock on this direction skips movement and the frame update. The player stays put
          // while facing stays 1, so the next tick tries again.
          if (this.directionLocks[0] != 0) {
            break;
          }
          // dirY for up feeds the same formula as the camera step below, so the player and the
          // camera move by equal amounts.
          GridPlayer.pixelY += (short) (8 * SplashCanvas.dirY[this.subPhase] / 2);
          // scroll the camera once the player passes the screen centre
          if (GridPlayer.pixelY - GridPlayer.cameraY <= 160
              && GridPlayer.cameraY > 0) {
            // 8 / 2 is the integer 4, so the camera scrolls only if a 4-pixel step keeps it at or
            // above zero. Otherwise it snaps to the top edge.
            if (GridPlayer.cameraY - 8 / 2 >= 0) {
              GridPlayer.lastDirection = 0;
              GridPlayer.cameraY += (short) (8 * SplashCanvas.dirY[this.subPhase] / 2);
            } else {
              GridPlayer.cameraY = 0;
            }
          }
          // phase cycles through 0 to 5 as the walk animation frame.
          if (++this.phase > 5) {
            this.phase = 0;
          }
          // The sixth tick completes the cell. In world mode 1 it also decrements the phase of the
          // current event sprite, Sprite.events[Sprite.eventCursor], once per completed cell.
          if (++this.stepsInCell > 5) {
            if (GameCanvas2.game.world.mode == 1) {
              final Sprite sprite = Sprite.events[Sprite.eventCursor];
              --sprite.phase;
            }
            // Commits the move one row up in the row-major tile index.
            this.bgmId = (short) (this.bgmId - GameCanvas2.world.tileMap.tileCols);
            // tickCounter counts completed cells, but only on animated maps.
            if (GameCanvas2.world.tileMap.animated) {
              GameCanvas2.tickCounter++;
            }
            this.stepsInCell = 0;
            // When the pixel position lands on a 24-pixel boundary the walk ends and facing
            // returns to 0. While GameCanvas2.debugMode is set, as die sets it, the walk carries
            // on into the next cell.
            if (!GameCanvas2.debugMode && GridPlayer.pixelY % 24 == 0) {
              this.facing = 0;
              return;
            }
            // Leaving facing at 1 means the next call continues the walk.
            break;
          }
          break;
        }
        case 1: {
          // Moving right, the neighbour is bgmId + 1. The column test skips the object checks in
          // the last column, where bgmId + 1 would be the first tile of the next row: with
          // tileCols 20, bgmId 39 is column 19 and is not checked.
          for (int i = 0; i < GameCanvas2.world.tileMap.fixedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.fixedObjects[i] != null
                && GameCanvas2.world.tileMap.fixedObjects[i].tileIndex == this.bgmId + 1
                && this.bgmId % GameCanvas2.world.tileMap.tileCols != GameCanvas2.world.tileMap.tileCols - 1) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.fixedObjects[i];
              return;
            }
          }
          for (int i = 0; i < GameCanvas2.world.tileMap.animatedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.animatedObjects[i] != null
                && GameCanvas2.world.tileMap.animatedObjects[i].tileIndex == this.bgmId + 1
                && this.bgmId % GameCanvas2.world.tileMap.tileCols != GameCanvas2.world.tileMap.tileCols - 1
                && Sprite.activeFlags[GameCanvas2.world.tileMap.animatedObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.animatedObjects[i];
              return;
            }
          }
          for (int i = 0; i < GameCanvas2.world.tileMap.itemObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.itemObjects[i] != null
                && GameCanvas2.world.tileMap.itemObjects[i].tileIndex == this.bgmId + 1
                && this.bgmId % GameCanvas2.world.tileMap.tileCols != GameCanvas2.world.tileMap.tileCols - 1
                && Sprite.doneFlags[GameCanvas2.world.tileMap.itemObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.itemObjects[i];
              return;
            }
          }
          // A lock on the right direction skips the step.
          if (this.directionLocks[1] != 0) {
            break;
          }
          // Horizontal steps use SplashCanvas.dirX with the same halving as the vertical ones.
          GridPlayer.pixelX += (short) (8 * SplashCanvas.dirX[this.subPhase] / 2);
          // Scroll once the player is at least 120 pixels (half the 240-pixel view) right of the
          // camera and the view's right edge is still inside the map.
          if (GridPlayer.pixelX - GridPlayer.cameraX >= 120
              && GridPlayer.cameraX + 240 < GameCanvas2.world.tileMap.pixelWidth) {
            // Take a 4-pixel step if it still fits. Otherwise clamp to pixelWidth minus 240: a
            // 600-pixel map gives a camera limit of 360.
            if (GridPlayer.cameraX + 8 / 2 <= GameCanvas2.world.tileMap.pixelWidth - 240) {
              GridPlayer.lastDirection = 1;
              GridPlayer.cameraX += (short) (8 * SplashCanvas.dirX[this.subPhase] / 2);
            } else {
              GridPlayer.cameraX = (short) (GameCanvas2.world.tileMap.pixelWidth - 240);
            }
          }
          if (++this.phase > 5) {
            this.phase = 0;
          }
          // Same cell completion as moving up, with the tile index advanced by one column.
          if (++this.stepsInCell > 5) {
            if (GameCanvas2.game.world.mode == 1) {
              final Sprite sprite2 = Sprite.events[Sprite.eventCursor];
              --sprite2.phase;
            }
            // One column right.
            ++this.bgmId;
            if (GameCanvas2.world.tileMap.animated) {
              GameCanvas2.tickCounter++;
            }
            this.stepsInCell = 0;
            // The boundary test uses pixelX here because the move is horizontal.
            if (!GameCanvas2.debugMode && GridPlayer.pixelX % 24 == 0) {
              this.facing = 0;
              return;
            }
            break;
          }
          break;
        }
        case 2: {
          // Moving down, the neighbour is bgmId + tileCols. A vertical move cannot wrap between
          // rows, so no column test is needed.
          for (int i = 0; i < GameCanvas2.world.tileMap.fixedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.fixedObjects[i] != null
                && GameCanvas2.world.tileMap.fixedObjects[i].tileIndex == this.bgmId
                    + GameCanvas2.world.tileMap.tileCols) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.fixedObjects[i];
              return;
            }
          }
          for (int i = 0; i < GameCanvas2.world.tileMap.animatedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.animatedObjects[i] != null
                && GameCanvas2.world.tileMap.animatedObjects[i].tileIndex == this.bgmId
                    + GameCanvas2.world.tileMap.tileCols
                && Sprite.activeFlags[GameCanvas2.world.tileMap.animatedObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.animatedObjects[i];
              return;
            }
          }
          for (int i = 0; i < GameCanvas2.world.tileMap.itemObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.itemObjects[i] != null
                && GameCanvas2.world.tileMap.itemObjects[i].tileIndex == this.bgmId
                    + GameCanvas2.world.tileMap.tileCols
                && Sprite.doneFlags[GameCanvas2.world.tileMap.itemObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.itemObjects[i];
              return;
            }
          }
          // A lock on the down direction skips the step.
          if (this.directionLocks[2] != 0) {
            break;
          }
          GridPlayer.pixelY += (short) (8 * SplashCanvas.dirY[this.subPhase] / 2);
          // Scroll once the player is at least 160 pixels (half the 320-pixel view) below the
          // camera top and the view's bottom is still above the map's bottom.
          if (GridPlayer.pixelY - GridPlayer.cameraY >= 160
              && GridPlayer.cameraY + 320 < GameCanvas2.world.tileMap.pixelHeight) {
            // Take a 4-pixel step if it fits; otherwise clamp to pixelHeight minus 320.
            if (GridPlayer.cameraY + 8 / 2 <= GameCanvas2.world.tileMap.pixelHeight - 320) {
              GridPlayer.lastDirection = 2;
              GridPlayer.cameraY += (short) (8 * SplashCanvas.dirY[this.subPhase] / 2);
            } else {
              GridPlayer.cameraY = (short) (GameCanvas2.world.tileMap.pixelHeight - 320);
            }
          }
          if (++this.phase > 5) {
            this.phase = 0;
          }
          if (++this.stepsInCell > 5) {
            if (GameCanvas2.game.world.mode == 1) {
              final Sprite sprite3 = Sprite.events[Sprite.eventCursor];
              --sprite3.phase;
            }
            // One row down in the tile index.
            this.bgmId = (short) (this.bgmId + GameCanvas2.world.tileMap.tileCols);
            if (GameCanvas2.world.tileMap.animated) {
              GameCanvas2.tickCounter++;
            }
            this.stepsInCell = 0;
            if (!GameCanvas2.debugMode && GridPlayer.pixelY % 24 == 0) {
              this.facing = 0;
              return;
            }
            break;
          }
          break;
        }
        case 3: {
          // Moving left, the neighbour is bgmId - 1. The column test skips the checks in column 0,
          // where bgmId - 1 would be the last tile of the previous row.
          for (int i = 0; i < GameCanvas2.world.tileMap.fixedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.fixedObjects[i] != null
                && GameCanvas2.world.tileMap.fixedObjects[i].tileIndex == this.bgmId - 1
                && this.bgmId % GameCanvas2.world.tileMap.tileCols != 0) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.fixedObjects[i];
              return;
            }
          }
          for (int i = 0; i < GameCanvas2.world.tileMap.animatedObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.animatedObjects[i] != null
                && GameCanvas2.world.tileMap.animatedObjects[i].tileIndex == this.bgmId - 1
                && this.bgmId % GameCanvas2.world.tileMap.tileCols != 0
                && Sprite.activeFlags[GameCanvas2.world.tileMap.animatedObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.animatedObjects[i];
              return;
            }
          }
          for (int i = 0; i < GameCanvas2.world.tileMap.itemObjects.length; ++i) {
            if (GameCanvas2.world.tileMap.itemObjects[i] != null
                && GameCanvas2.world.tileMap.itemObjects[i].tileIndex == this.bgmId - 1
                && this.bgmId % GameCanvas2.world.tileMap.tileCols != 0
                && Sprite.doneFlags[GameCanvas2.world.tileMap.itemObjects[i].eventIndex]) {
              this.paused = true;
              GameCanvas2.saveSlot = GameCanvas2.world.tileMap.itemObjects[i];
              return;
            }
          }
          // A lock on the left direction skips the step.
          if (this.directionLocks[3] != 0) {
            break;
          }
          GridPlayer.pixelX += (short) (8 * SplashCanvas.dirX[this.subPhase] / 2);
          // Scroll while the player is within 120 pixels of the camera's left edge and the camera
          // is not already at zero.
          if (GridPlayer.pixelX - GridPlayer.cameraX <= 120
              && GridPlayer.cameraX > 0) {
            // The step is tested by adding it to the camera. If the result is not strictly
            // positive the camera snaps to 0, so it never goes below the left edge.
            if (GridPlayer.cameraX + 8 * SplashCanvas.dirX[this.subPhase]
                / 2 > 0) {
              GridPlayer.lastDirection = 3;
              GridPlayer.cameraX += (short) (8 * SplashCanvas.dirX[this.subPhase] / 2);
            } else {
              GridPlayer.cameraX = 0;
            }
          }
          if (++this.phase > 5) {
            this.phase = 0;
          }
          if (++this.stepsInCell > 5) {
            if (GameCanvas2.game.world.mode == 1) {
              final Sprite sprite4 = Sprite.events[Sprite.eventCursor];
              --sprite4.phase;
            }
            // One column left.
            --this.bgmId;
            if (GameCanvas2.world.tileMap.animated) {
              GameCanvas2.tickCounter++;
            }
            this.stepsInCell = 0;
            // Facing is set to 0 here without a return, but the break also ends the method, so the
            // outcome matches the other three directions.
            if (!GameCanvas2.debugMode && GridPlayer.pixelX % 24 == 0) {
              this.facing = 0;
            }
            break;
          }
          break;
        }
      }
    }
  }

  @Override
  public void die() {
    GameCanvas2.debugMode = true;
    // The walk starts (facing 1) when GameCanvas2.tryMove returns false; otherwise the player
    // stays idle.
    if (!GameCanvas2.tryMove()) {
      this.facing = 1;
    } else {
      this.facing = 0;
    }
  }

  @Override
  public void onTurnEnd() {
    // Clearing the flag makes the current walk stop at the next 24-pixel boundary.
    GameCanvas2.debugMode = false;
  }

  @Override
  public void applyStatus(byte direction) {
    Object obj = null;
    if (SplashCanvas.isLicenseValidB()) {
      return;
    }
    this.subPhase = direction;
  }

  @Override
  public void attackTarget(final Actor actor) {
    this.animState = 0;
    this.weight = this.attack;
    actor.direction = 1;
    actor.counterAttack(this);
  }

  @Override
  public void castSpell(final Actor actor) {
    this.animState = 0;
    Actor.defaultItem.calcDamage(this, actor);
    actor.direction = 2;
    actor.counterAttack(this);
  }

  @Override
  public void counterAttack(final Actor actor) {
    if (this.direction == 2) {
      if (actor.level != 4) {
        // Healing is capped at maxHp, and frame holds the amount actually restored. With hp 80 and
        // maxHp 100, damage 30 gives frame 20 and hp 100, while damage 10 gives hp 90 and frame
        // 10.
        if (this.hp + Actor.defaultItem.damage < this.maxHp) {
          this.hp = (short) (int) (this.hp + Actor.defaultItem.damage);
          this.frame = (int) Actor.defaultItem.damage;
        } else {
          this.frame = this.maxHp - this.hp;
          this.hp = this.maxHp;
        }
      } else {
        // Harmful skills deal at least 1. Both outcome flags are cleared, so dropItem uses the
        // plain digit image.
        if (Actor.defaultItem.damage < 1L) {
          Actor.defaultItem.damage = 1L;
        }
        this.lastEvade = false;
        this.lastHit = false;
        this.frame = (int) Actor.defaultItem.damage;
        // frame, an int, is subtracted from the short hp. A negative result is floored to 0 just
        // below.
        this.hp -= this.frame;
        if (this.hp < 0) {
          this.hp = 0;
        }
      }
    } else {
      // Base damage is 15 plus the attacker's agility and attack minus this defense, scaled by
      // GameCanvas.randomInt(9, 11) / 10. Agility 5, attack 20 and defense 10 give 30, which
      // becomes 27, 30 or 33 for factors 9, 10 and 11. Multiplying before dividing keeps the tenth
      // from being lost to integer division.
      this.frame = (15 + actor.agility + actor.attack - this.defense)
          * GameCanvas.randomInt(9, 11) / 10;
      // The minimum of 1 applies before the hit and evade rolls, so an evade can still bring the
      // amount to 0.
      if (this.frame < 1) {
        this.frame = 1;
      }
      // A hit multiplies by 3 and then halves with integer truncation: 31 becomes 46.
      if (this.rollHit(actor)) {
        this.frame *= 3;
        this.frame /= 2;
      }
      // The evade roll runs after the hit roll, so an evade overrides a hit.
      if (this.rollEvade(actor, this)) {
        this.frame = 0;
      }
      this.hp -= this.frame;
      if (this.hp < 0) {
        this.hp = 0;
      }
    }
  }

  @Override
  public void useItem(final GameCanvas gameCanvas) {
    if (this.facing == 1) {
      Actor.activeScene.reset();
    } else {
      Actor.activeScene.setMode(0);
    }
    // The scene's direction follows subPhase. Nothing is drawn while active is false.
    if (GridPlayer.active) {
      switch (this.subPhase) {
        case 0: {
          Actor.activeScene.setDirection(0);
          this.renderWithClip(gameCanvas);
          break;
        }
        case 1: {
          Actor.activeScene.setDirection(1);
          this.renderWithClip(gameCanvas);
          break;
        }
        case 2: {
          Actor.activeScene.setDirection(2);
          this.renderWithClip(gameCanvas);
          break;
        }
        // Left reuses the right-facing direction 1, because renderWithClip draws subPhase 3
        // mirrored.
        case 3: {
          Actor.activeScene.setDirection(1);
          this.renderWithClip(gameCanvas);
          break;
        }
      }
    }
  }

  @Override
  public void rest() {
    // Recomputes the pixel position from the tile index without moving the camera. tileCols 20 and
    // bgmId 45 give column 5 and row 2, so the position is (120, 48).
    GridPlayer.pixelX = (short) (this.bgmId % GameCanvas2.world.tileMap.tileCols * 24);
    GridPlayer.pixelY = (short) (this.bgmId / GameCanvas2.world.tileMap.tileCols * 24);
  }

  /**
   * Draws the scene at the player's screen position, which is the pixel position minus the camera.
   * Translating, drawing, then translating back by the exact negative keeps the Graphics origin
   * unchanged for later drawing. The clip is a 240 by 320 box centred on the translated origin.
   */
  private void renderWithClip(final GameCanvas gameCanvas) {
    if (this.subPhase != 3) {
      gameCanvas.graphics
          .translate(GridPlayer.pixelX - GridPlayer.cameraX, GridPlayer.pixelY - GridPlayer.cameraY);
      gameCanvas.graphics.setClip(-120, -160, 240, 320);
      Actor.activeScene.draw(gameCanvas.graphics);
      gameCanvas.graphics.translate(-GridPlayer.pixelX + GridPlayer.cameraX,
          -GridPlayer.pixelY + GridPlayer.cameraY);
    } else {
      // facing left: the sprite is drawn mirrored, shifted by one tile
      gameCanvas.graphics.translate(GridPlayer.pixelX - GridPlayer.cameraX + 24,
          GridPlayer.pixelY - GridPlayer.cameraY);
      // The two toggle calls wrap the draw, so the scene's toggle state after this method matches
      // the state before it.
      Actor.activeScene.toggle();
      gameCanvas.graphics.setClip(-120, -160, 240, 320);
      Actor.activeScene.draw(gameCanvas.graphics);
      Actor.activeScene.toggle();
      // The undo must include the same 24-pixel shift, or every later draw would be offset by one
      // tile.
      gameCanvas.graphics.translate(-GridPlayer.pixelX + GridPlayer.cameraX - 24,
          -GridPlayer.pixelY + GridPlayer.cameraY);
    }
  }

  @Override
  public void equipItem(final GameCanvas gameCanvas) {
    // Drawing starts from a full-screen clip, because earlier draws may have left a narrower one.
    gameCanvas.graphics.setClip(0, 0, 240, 320);
    switch (this.facing) {
      case 2: {
        // With a single enemy the entry after selectedEnemy is used, so hitTable needs at least
        // selectedEnemy + 2 rows.
        if (GameScreen.enemies.length == 1) {
          gameCanvas.graphics.drawImage(
              gameCanvas.stateManager.portraitImage,
              hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24,
              hitTable[GameScreen.selectedEnemy + 1][1] - 8,
              0);
          break;
        }
        gameCanvas.graphics.drawImage(
            gameCanvas.stateManager.portraitImage,
            hitTable[GameScreen.selectedEnemy][0] + 48 - 24,
            hitTable[GameScreen.selectedEnemy][1] - 8,
            0);
        break;
      }
      // The outcome depends on the weapon flag and on the evadeRate of the party's selected item.
      // evadeRate 0 draws at the hero. evadeRate 1 draws at hitTable[1] for a weapon, or at the
      // selected enemy otherwise. Any other value draws nothing.
      case 3: {
        if (Actor.defaultItem.isWeapon) {
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 0) {
            gameCanvas.graphics.drawImage(
                gameCanvas.stateManager.portraitImage,
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24,
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8,
                0);
            break;
          }
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            gameCanvas.graphics.drawImage(gameCanvas.stateManager.portraitImage,
                hitTable[1][0] + 48 - 24,
                hitTable[1][1] - 8, 0);
            break;
          }
          break;
        } else {
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 0) {
            gameCanvas.graphics.drawImage(
                gameCanvas.stateManager.portraitImage,
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24,
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8,
                0);
            break;
          }
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            if (GameScreen.enemies.length == 1) {
              gameCanvas.graphics.drawImage(
                  gameCanvas.stateManager.portraitImage,
                  hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24,
                  hitTable[GameScreen.selectedEnemy + 1][1] - 8,
                  0);
              break;
            }
            gameCanvas.graphics.drawImage(
                gameCanvas.stateManager.portraitImage,
                hitTable[GameScreen.selectedEnemy][0] + 48 - 24,
                hitTable[GameScreen.selectedEnemy][1] - 8,
                0);
            break;
          } else {
            break;
          }
        }
      }
      // These two facings draw the hero marker 5 pixels further right than the default.
      case 4:
      case 9: {
        gameCanvas.graphics.drawImage(
            gameCanvas.stateManager.portraitImage,
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] + 5 - 24,
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8,
            0);
        break;
      }
      // Case 7 moves the marker from the hero's spot to the target as GameScreen.phaseTimer runs
      // from 0 to 8. Each offset is the full hero-to-target distance times phaseTimer / 8. Hero y
      // 150 and target y 100 give a distance of 50, so at phaseTimer 4 drawOffsetY is 25 and the
      // marker is drawn from y 125 - 8.
      case 7: {
        if (GameScreen2.game.stateManager.stage == 1) {
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            if (GameScreen.enemies.length == 1) {
              this.drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                  - hitTable[1][1])
                  * GameScreen.phaseTimer
                  / 8;
              // The x distance is (240 - hero x) minus (target x + 48). At phaseTimer 8 the drawn
              // x therefore equals the enemy anchor, target x + 48, exactly.
              this.drawOffsetX = (240
                  - hitTable[1][0]
                  - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48)
                  * GameScreen.phaseTimer
                  / 8;
            } else if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].isWeapon) {
              this.drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                  - hitTable[1][1])
                  * GameScreen.phaseTimer
                  / 8;
              this.drawOffsetX = (240
                  - hitTable[1][0]
                  - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48)
                  * GameScreen.phaseTimer
                  / 8;
            } else {
              this.drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                  - hitTable[GameScreen.selectedEnemy][1])
                  * GameScreen.phaseTimer
                  / 8;
              this.drawOffsetX = (240
                  - hitTable[GameScreen.selectedEnemy][0]
                  - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48)
                  * GameScreen.phaseTimer
                  / 8;
            }
            gameCanvas.graphics.drawImage(
                gameCanvas.stateManager.portraitImage,
                240
                    - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]
                    - this.drawOffsetX - 24,
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                    - this.drawOffsetY - 8,
                0);
            break;
          }
          // In stage 1, evadeRate 0 draws the marker at the hero without moving it; other values
          // draw nothing.
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 0) {
            gameCanvas.graphics.drawImage(
                gameCanvas.stateManager.portraitImage,
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24,
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8,
                0);
          }
          break;
        } else {
          // Only stages 0 and 1 draw in this case. Stage 0 always interpolates, with no evadeRate
          // test.
          if (GameScreen2.game.stateManager.stage != 0) {
            break;
          }
          if (GameScreen.enemies.length == 1) {
            this.drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                - hitTable[1][1])
                * GameScreen.phaseTimer
                / 8;
            this.drawOffsetX = (240
                - hitTable[1][0]
                - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48)
                * GameScreen.phaseTimer
                / 8;
          } else {
            this.drawOffsetY = (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                - hitTable[GameScreen.selectedEnemy][1])
                * GameScreen.phaseTimer
                / 8;
            this.drawOffsetX = (240
                - hitTable[GameScreen.selectedEnemy][0]
                - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 48)
                * GameScreen.phaseTimer
                / 8;
          }
          gameCanvas.graphics.drawImage(
              gameCanvas.stateManager.portraitImage,
              240
                  - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]
                  - this.drawOffsetX - 24,
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                  - this.drawOffsetY - 8,
              0);
          break;
        }
      }
      // Case 10 draws at the target in stage 0. In stage 1, evadeRate 1 targets hitTable[1] when
      // there is one enemy or Actor.defaultItem is a weapon, and the selected enemy otherwise.
      // evadeRate 0 targets the hero.
      case 10: {
        if (GameScreen2.game.stateManager.stage == 0) {
          if (GameScreen.enemies.length == 1) {
            gameCanvas.graphics.drawImage(
                gameCanvas.stateManager.portraitImage,
                hitTable[GameScreen.selectedEnemy + 1][0] + 48 - 24,
                hitTable[GameScreen.selectedEnemy + 1][1] - 8,
                0);
            break;
          }
          gameCanvas.graphics.drawImage(
              gameCanvas.stateManager.portraitImage,
              hitTable[GameScreen.selectedEnemy][0] + 48 - 24,
              hitTable[GameScreen.selectedEnemy][1] - 8,
              0);
          break;
        } else {
          if (GameScreen2.game.stateManager.stage != 1) {
            break;
          }
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            if (GameScreen.enemies.length == 1) {
              gameCanvas.graphics.drawImage(gameCanvas.stateManager.portraitImage,
                  hitTable[1][0] + 48 - 24,
                  hitTable[1][1] - 8, 0);
              break;
            }
            if (Actor.defaultItem.isWeapon) {
              gameCanvas.graphics.drawImage(gameCanvas.stateManager.portraitImage,
                  hitTable[1][0] + 48 - 24,
                  hitTable[1][1] - 8, 0);
              break;
            } else {
              gameCanvas.graphics.drawImage(
                  gameCanvas.stateManager.portraitImage,
                  hitTable[GameScreen.selectedEnemy][0] + 48 - 24,
                  hitTable[GameScreen.selectedEnemy][1] - 8,
                  0);
              break;
            }
          } else {
            if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate != 0) {
              break;
            }
            gameCanvas.graphics.drawImage(
                gameCanvas.stateManager.portraitImage,
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24,
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8,
                0);
            break;
          }
        }
      }
      // Every other facing, including 5, 6, 8, 11, 12, 14 and 15, draws the marker at the hero.
      default: {
        gameCanvas.graphics.drawImage(
            gameCanvas.stateManager.portraitImage,
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - 24,
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - 8,
            0);
        break;
      }
    }
    // layer is the hero's y minus drawOffsetY, whatever value case 7 last stored. Cases 2 and 3
    // (the latter only for evadeRate 1) copy the selected enemy's layer instead.
    this.layer = (short) (hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1] - this.drawOffsetY);
    switch (this.facing) {
      case 2: {
        this.layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
        break;
      }
      case 3: {
        if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
          this.layer = GameScreen.enemies[GameScreen.selectedEnemy].layer;
          break;
        }
        break;
      }
    }
    // The sprite follows the same targets as the marker above. Facing values with no case here
    // draw no sprite.
    switch (this.facing) {
      case 2: {
        if (GameScreen.enemies.length == 1) {
          gameCanvas.graphics.translate(
              hitTable[GameScreen.selectedEnemy + 1][0] + 48,
              hitTable[GameScreen.selectedEnemy + 1][1]);
          gameCanvas.graphics.setClip(-120, -160, 240, 320);
          GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
          gameCanvas.graphics.translate(
              -hitTable[GameScreen.selectedEnemy + 1][0] - 48,
              -hitTable[GameScreen.selectedEnemy + 1][1]);
          break;
        }
        gameCanvas.graphics.translate(
            hitTable[GameScreen.selectedEnemy][0] + 48,
            hitTable[GameScreen.selectedEnemy][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -hitTable[GameScreen.selectedEnemy][0] - 48,
            -hitTable[GameScreen.selectedEnemy][1]);
        break;
      }
      case 3: {
        if (Actor.defaultItem.isWeapon) {
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 0) {
            gameCanvas.graphics.translate(
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
                -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            break;
          }
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            gameCanvas.graphics.translate(
                hitTable[1][0] + 48,
                hitTable[1][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -hitTable[1][0] - 48,
                -hitTable[1][1]);
            break;
          }
          break;
        } else {
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 0) {
            gameCanvas.graphics.translate(
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
                -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            break;
          }
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            if (GameScreen.enemies.length == 1) {
              gameCanvas.graphics.translate(
                  hitTable[GameScreen.selectedEnemy + 1][0] + 48,
                  hitTable[GameScreen.selectedEnemy + 1][1]);
              gameCanvas.graphics.setClip(-120, -160, 240, 320);
              GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
              gameCanvas.graphics.translate(
                  -hitTable[GameScreen.selectedEnemy + 1][0] - 48,
                  -hitTable[GameScreen.selectedEnemy + 1][1]);
              break;
            }
            gameCanvas.graphics.translate(
                hitTable[GameScreen.selectedEnemy][0] + 48,
                hitTable[GameScreen.selectedEnemy][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -hitTable[GameScreen.selectedEnemy][0] - 48,
                -hitTable[GameScreen.selectedEnemy][1]);
            break;
          } else {
            break;
          }
        }
      }
      case 4: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 5: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 6: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        // Case 6 forces pose 4 on the animator before drawing.
        GameScreen.unitAnimators[0].setPose(4);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      // Stage 0, and stage 1 with evadeRate 1, draw at the interpolated position, using the
      // drawOffsetX and drawOffsetY set by the first switch in this same call.
      case 7: {
        if (GameScreen2.game.stateManager.stage == 0) {
          gameCanvas.graphics.translate(
              240
                  - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]
                  - this.drawOffsetX,
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                  - this.drawOffsetY);
          gameCanvas.graphics.setClip(-120, -160, 240, 320);
          GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
          gameCanvas.graphics.translate(
              -(240
                  - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - this.drawOffsetX),
              -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                  + this.drawOffsetY);
          break;
        }
        if (GameScreen2.game.stateManager.stage == 1) {
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            gameCanvas.graphics.translate(
                240
                    - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]
                    - this.drawOffsetX,
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                    - this.drawOffsetY);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -(240
                    - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0] - this.drawOffsetX),
                -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                    + this.drawOffsetY);
            break;
          }
          // evadeRate 0 stays at the hero; other values and other stages draw nothing.
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 0) {
            gameCanvas.graphics.translate(
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
                -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            break;
          }
          break;
        } else {
          break;
        }
      }
      case 8: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 9: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 10: {
        if (GameScreen2.game.stateManager.stage == 0) {
          if (GameScreen.enemies.length == 1) {
            gameCanvas.graphics.translate(
                hitTable[GameScreen.selectedEnemy + 1][0] + 48,
                hitTable[GameScreen.selectedEnemy + 1][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -hitTable[GameScreen.selectedEnemy + 1][0] - 48,
                -hitTable[GameScreen.selectedEnemy + 1][1]);
            break;
          }
          gameCanvas.graphics.translate(
              hitTable[GameScreen.selectedEnemy][0] + 48,
              hitTable[GameScreen.selectedEnemy][1]);
          gameCanvas.graphics.setClip(-120, -160, 240, 320);
          GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
          gameCanvas.graphics.translate(
              -hitTable[GameScreen.selectedEnemy][0] - 48,
              -hitTable[GameScreen.selectedEnemy][1]);
          break;
        } else {
          if (GameScreen2.game.stateManager.stage != 1) {
            break;
          }
          if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate == 1) {
            if (GameScreen.enemies.length == 1) {
              gameCanvas.graphics.translate(
                  hitTable[1][0] + 48,
                  hitTable[1][1]);
              gameCanvas.graphics.setClip(-120, -160, 240, 320);
              GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
              gameCanvas.graphics.translate(
                  -hitTable[1][0] - 48,
                  -hitTable[1][1]);
              break;
            }
            if (Actor.defaultItem.isWeapon) {
              gameCanvas.graphics.translate(
                  hitTable[1][0] + 48,
                  hitTable[1][1]);
              gameCanvas.graphics.setClip(-120, -160, 240, 320);
              GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
              gameCanvas.graphics.translate(
                  -hitTable[1][0] - 48,
                  -hitTable[1][1]);
              break;
            }
            gameCanvas.graphics.translate(
                hitTable[GameScreen.selectedEnemy][0] + 48,
                hitTable[GameScreen.selectedEnemy][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -hitTable[GameScreen.selectedEnemy][0] - 48,
                -hitTable[GameScreen.selectedEnemy][1]);
            break;
          } else {
            if (GameScreen.party[0].items[GameScreen2.game.stateManager.selectedUnit].evadeRate != 0) {
              break;
            }
            gameCanvas.graphics.translate(
                240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
                hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            gameCanvas.graphics.setClip(-120, -160, 240, 320);
            GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
            gameCanvas.graphics.translate(
                -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
                -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
            break;
          }
        }
      }
      case 11: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 12: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 14: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 15: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        GameScreen.unitAnimators[0].draw(gameCanvas.graphics);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
    }
    // The animator is reset after every call, whether or not anything was drawn.
    GameScreen.unitAnimators[0].reset();
  }

  @Override
  public void dropItem(final GameCanvas gameCanvas) {
    switch (this.facing) {
      case 4: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        // drawAttachments expects Graphics already translated to the hero's spot, which is why it
        // is called between the two translate calls.
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        // An evade shows a banner drawn with bannerImage. A hit switches to helpImage from
        // turnCount 8 onward; before that it uses keyImage, the same image as an ordinary result.
        if (this.lastEvade) {
          Actor.drawHeaderDigits(
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.bannerImage, gameCanvas.graphics, Actor.turnCount);
        } else if (this.lastHit && Actor.turnCount >= 8) {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.helpImage, gameCanvas.graphics,
              Actor.turnCount);
        } else {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.keyImage, gameCanvas.graphics,
              Actor.turnCount);
        }
        Actor.turnCount++;
        break;
      }
      case 5: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        // Healing digits appear only when the current actor's facing is 14 and the item can act or
        // the target's level is 0. The same guard gates the effect in drawAttachments. Only then
        // does turnCount advance.
        if (GameScreen.currentActor.facing == 14
            && (Actor.defaultItem.canAct || GameScreen.targetUnit.level == 0)) {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.panelImage, gameCanvas.graphics,
              Actor.turnCount);
          Actor.turnCount++;
          break;
        }
        break;
      }
      case 6: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        // Facings 6 and 12 draw overlays only, with no digits and no turnCount change.
        break;
      }
      case 8: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        if (GameScreen.currentActor.facing == 14
            && (Actor.defaultItem.canAct || GameScreen.targetUnit.level == 0)) {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.panelImage, gameCanvas.graphics,
              Actor.turnCount);
          Actor.turnCount++;
          break;
        }
        break;
      }
      case 9: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        // Same image choice as case 4, minus the evade banner.
        if (this.lastHit && Actor.turnCount >= 8) {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.helpImage, gameCanvas.graphics,
              Actor.turnCount);
        } else {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.keyImage, gameCanvas.graphics,
              Actor.turnCount);
        }
        Actor.turnCount++;
        break;
      }
      case 11: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        if (GameScreen.currentActor.facing == 14
            && (Actor.defaultItem.canAct || GameScreen.targetUnit.level == 0)) {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.panelImage, gameCanvas.graphics,
              Actor.turnCount);
          Actor.turnCount++;
          break;
        }
        break;
      }
      case 12: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        break;
      }
      case 14: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        if (Actor.defaultItem.canAct || GameScreen.targetUnit.level == 0) {
          Actor.drawScrollingDigits(
              this.frame,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.panelImage, gameCanvas.graphics,
              Actor.turnCount);
          Actor.turnCount++;
          break;
        }
        break;
      }
      case 15: {
        gameCanvas.graphics.translate(
            240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
            hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        gameCanvas.graphics.setClip(-120, -160, 240, 320);
        this.drawAttachments(gameCanvas);
        gameCanvas.graphics.translate(
            -(240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0]),
            -hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]);
        // Two numbers: posX is drawn 20 pixels higher with panelImage, and posY at the anchor with
        // tileImage. Each positive one advances turnCount, so both together add 2 per call.
        if (this.posX > 0) {
          Actor.drawScrollingDigits(
              this.posX,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1]
                  - 20, gameCanvas.stateManager.panelImage,
              gameCanvas.graphics, Actor.turnCount);
          Actor.turnCount++;
        }
        if (this.posY > 0) {
          Actor.drawScrollingDigits(
              this.posY,
              240 - hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][0],
              hitTable3[GameScreen2.selectedHero - 1][GameScreen2.selectedHero - 1][1],
              gameCanvas.stateManager.tileImage, gameCanvas.graphics,
              Actor.turnCount);
          Actor.turnCount++;
          break;
        }
        break;
      }
    }
  }

  /**
   * Picks the effect animation for the current facing and skill. Effects drawn with
   * setMode(animState) are wrapped in a pair of toggle calls, as renderWithClip does for its
   * mirrored sprite, so the animator ends in its prior toggle state. Effects drawn with
   * setDirection(0) are reset afterwards. The caller has already translated Graphics to the hero's
   * spot.
   */
  public void drawAttachments(final GameCanvas gameCanvas) {
    switch (this.facing) {
      case 4: {
        // When the enemy group's facing is 3, the skill id picks the animator, and several ids
        // share one: 16, 20, 42 and 64 all use animator 12. Ids not listed draw nothing.
        if (GameScreen.currentEnemyGroup.facing == 3) {
          // effect animation chosen by the skill in use
          switch (Actor.defaultItem.skillId) {
            case 3: {
              GameScreen.effectAnimators[3].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[3].toggle();
              GameScreen.effectAnimators[3].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[3].toggle();
              break;
            }
            case 6:
            case 52: {
              GameScreen.effectAnimators[6].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[6].toggle();
              GameScreen.effectAnimators[6].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[6].toggle();
              break;
            }
            case 7:
            case 51: {
              GameScreen.effectAnimators[7].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[7].toggle();
              GameScreen.effectAnimators[7].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[7].toggle();
              break;
            }
            case 11:
            case 55: {
              GameScreen.effectAnimators[9].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[9].toggle();
              GameScreen.effectAnimators[9].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[9].toggle();
              break;
            }
            case 16:
            case 20:
            case 42:
            case 64: {
              GameScreen.effectAnimators[12].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[12].toggle();
              GameScreen.effectAnimators[12].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[12].toggle();
              break;
            }
            case 17: {
              GameScreen.effectAnimators[13].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[13].toggle();
              GameScreen.effectAnimators[13].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[13].toggle();
              break;
            }
            case 27:
            case 49: {
              GameScreen.effectAnimators[5].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[5].toggle();
              GameScreen.effectAnimators[5].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[5].toggle();
              break;
            }
            case 31: {
              GameScreen.effectAnimators[8].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[8].toggle();
              GameScreen.effectAnimators[8].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[8].toggle();
              break;
            }
            case 37: {
              GameScreen.effectAnimators[11].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[11].toggle();
              GameScreen.effectAnimators[11].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[11].toggle();
              break;
            }
            case 43:
            case 62:
            case 65: {
              GameScreen.effectAnimators[14].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[14].toggle();
              GameScreen.effectAnimators[14].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[14].toggle();
              break;
            }
            case 63: {
              GameScreen.effectAnimators[15].setMode(GameScreen.currentActor.animState);
              GameScreen.effectAnimators[15].toggle();
              GameScreen.effectAnimators[15].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[15].toggle();
              break;
            }
            default:
              break;
          }
          break;
        }
        // When the enemy group's facing is 2, animator 18 is drawn instead, whatever the skill.
        if (GameScreen.currentEnemyGroup.facing == 2) {
          GameScreen.effectAnimators[18].setDirection(0);
          GameScreen.effectAnimators[18].draw(gameCanvas.graphics);
          GameScreen.effectAnimators[18].reset();
        }
        break;
      }
      case 5:
      case 14: {
        // Same guard as the healing digits in dropItem, so effect and number appear together. Only
        // the listed skill ids use animator 2.
        if (GameScreen.currentActor.facing == 14
            && (Actor.defaultItem.canAct || GameScreen.targetUnit.level == 0)) {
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
              GameScreen.effectAnimators[2].setDirection(0);
              GameScreen.effectAnimators[2].draw(gameCanvas.graphics);
              GameScreen.effectAnimators[2].reset();
              break;
            }
            default:
              break;
          }
        }
        break;
      }
      case 9: {
        // Facing 9 maps a different set of ids: 31 shares animator 8 with 9 and 53, and 17 shares
        // animator 13 with 39 and 61.
        switch (Actor.defaultItem.skillId) {
          case 9:
          case 31:
          case 53: {
            GameScreen.effectAnimators[8].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[8].toggle();
            GameScreen.effectAnimators[8].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[8].toggle();
            break;
          }
          case 17:
          case 39:
          case 61: {
            GameScreen.effectAnimators[13].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[13].toggle();
            GameScreen.effectAnimators[13].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[13].toggle();
            break;
          }
          case 49: {
            GameScreen.effectAnimators[5].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[5].toggle();
            GameScreen.effectAnimators[5].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[5].toggle();
            break;
          }
          case 51: {
            GameScreen.effectAnimators[7].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[7].toggle();
            GameScreen.effectAnimators[7].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[7].toggle();
            break;
          }
          case 52: {
            GameScreen.effectAnimators[6].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[6].toggle();
            GameScreen.effectAnimators[6].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[6].toggle();
            break;
          }
          case 55: {
            GameScreen.effectAnimators[9].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[9].toggle();
            GameScreen.effectAnimators[9].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[9].toggle();
            break;
          }
          case 62:
          case 65: {
            GameScreen.effectAnimators[14].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[14].toggle();
            GameScreen.effectAnimators[14].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[14].toggle();
            break;
          }
          case 63: {
            GameScreen.effectAnimators[15].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[15].toggle();
            GameScreen.effectAnimators[15].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[15].toggle();
            break;
          }
          case 64: {
            GameScreen.effectAnimators[12].setMode(GameScreen.currentActor.animState);
            GameScreen.effectAnimators[12].toggle();
            GameScreen.effectAnimators[12].draw(gameCanvas.graphics);
            GameScreen.effectAnimators[12].toggle();
            break;
          }
          default:
            break;
        }
        break;
      }
      case 15: {
        // When canAct is non-zero, animator 16 is drawn whatever visible is. When canAct is zero
        // and visible is non-zero, animator 17 is drawn. When both are zero nothing is drawn.
        if (GameScreen2.current.canAct != 0 && GameScreen2.current.visible != 0) {
          GameScreen.effectAnimators[16].draw(gameCanvas.graphics);
          GameScreen.effectAnimators[16].reset();
          break;
        }
        if (GameScreen2.current.canAct != 0 && GameScreen2.current.visible == 0) {
          GameScreen.effectAnimators[16].draw(gameCanvas.graphics);
          GameScreen.effectAnimators[16].reset();
          break;
        }
        if (GameScreen2.current.canAct == 0 && GameScreen2.current.visible != 0) {
          GameScreen.effectAnimators[17].draw(gameCanvas.graphics);
          GameScreen.effectAnimators[17].reset();
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void discardItem(final GameCanvas gameCanvas) {
    this.hudY = 0;
    this.hudX = 17;
    // The clip shows one 46 by 18 frame at (25, 262). The image is shifted up 18 pixels per step
    // of party[0].vitality, so vitality 2 draws it from y 226 and the third row shows.
    gameCanvas.graphics.setClip(this.hudX + 8, 262 + this.hudY, 46, 18);
    gameCanvas.graphics.drawImage(gameCanvas.stateManager.cursorImage, this.hudX + 8,
        262 + this.hudY - 18 * ((Actor) GameScreen.party[0]).vitality, 0);
    gameCanvas.graphics.setClip(0, 0, 240, 320);
    gameCanvas.graphics.drawImage(GameScreen2.images2[7], this.hudX + 8, 256 + this.hudY, 0);
    drawNumberSmall(this.agility, this.hudX + 8 + 11, 255 + this.hudY, 0,
        GameScreen2.images2[32], gameCanvas.graphics);
    // HP and MP bars, filled in proportion to the current values
    gameCanvas.graphics.setClip(this.hudX, 290 + this.hudY, 57, 5);
    // Each bar first draws images2[30] under a full 57-pixel clip as the background. It then
    // narrows the clip to 57 * hp / maxHp and draws the strip shifted up 5 pixels (10 for MP), so
    // a different 5-pixel row shows as the fill. hp 50 of 100 gives 28 pixels. maxHp and maxMp
    // must be non-zero here.
    gameCanvas.graphics.drawImage(GameScreen2.images2[30], this.hudX, 290 + this.hudY, 0);
    gameCanvas.graphics.setClip(this.hudX, 290 + this.hudY, 57 * this.hp / this.maxHp, 5);
    gameCanvas.graphics.drawImage(GameScreen2.images2[30], this.hudX, 285 + this.hudY, 0);
    // The MP bar follows the same pattern one row band lower, with mp and maxMp.
    gameCanvas.graphics.setClip(this.hudX, 303 + this.hudY, 57, 5);
    gameCanvas.graphics.drawImage(GameScreen2.images2[30], this.hudX, 303 + this.hudY, 0);
    gameCanvas.graphics.setClip(this.hudX, 303 + this.hudY, 57 * this.mp / this.maxMp, 5);
    gameCanvas.graphics.drawImage(GameScreen2.images2[30], this.hudX, 293 + this.hudY, 0);
    GameScreen2.drawNumber(this.hp, this.hudX + 26 - 1, 283 + this.hudY, 0, GameScreen2.images2[32],
        gameCanvas.graphics);
    drawNumberSmall(this.maxHp, this.hudX + 26 + 7, 283 + this.hudY,
        0, GameScreen2.images2[32], gameCanvas.graphics);
    // Restores the full-screen clip so the separator image images2[5] is not cut by the bar's
    // clip.
    gameCanvas.graphics.setClip(0, 0, 240, 320);
    gameCanvas.graphics.drawImage(GameScreen2.images2[5], this.hudX + 26, 283 + this.hudY, 0);
    GameScreen2.drawNumber(this.mp, this.hudX + 25, 296 + this.hudY, 0, GameScreen2.images2[32],
        gameCanvas.graphics);
    drawNumberSmall(this.maxMp, this.hudX + 26 + 7, 296 + this.hudY,
        0, GameScreen2.images2[32], gameCanvas.graphics);
    gameCanvas.graphics.setClip(0, 0, 240, 320);
    gameCanvas.graphics.drawImage(GameScreen2.images2[5], this.hudX + 26, 296 + this.hudY, 0);
  }

  @Override
  public void takeDamage(final short bgmId, final byte direction) {
    this.applyStatus(direction);
    this.bgmId = bgmId;
    GridPlayer.pixelX = (short) (this.bgmId % GameCanvas2.world.tileMap.tileCols * 24);
    GridPlayer.pixelY = (short) (this.bgmId / GameCanvas2.world.tileMap.tileCols * 24);
    // centre the camera on the player, clamped to the map edges
    GridPlayer.cameraX = (short) (GridPlayer.pixelX - 120 + 12);
    if (GridPlayer.cameraX < 0) {
      GridPlayer.cameraX = 0;
    } else if (GridPlayer.cameraX + 240 > GameCanvas2.world.tileMap.pixelWidth) {
      GridPlayer.cameraX = (short) (GameCanvas2.world.tileMap.pixelWidth - 240);
    }
    // The same centring applies vertically against the 320-pixel view height.
    GridPlayer.cameraY = (short) (GridPlayer.pixelY - 160 + 12);
    if (GridPlayer.cameraY < 0) {
      GridPlayer.cameraY = 0;
    } else if (GridPlayer.cameraY + 320 > GameCanvas2.world.tileMap.pixelHeight) {
      GridPlayer.cameraY = (short) (GameCanvas2.world.tileMap.pixelHeight - 320);
    }
    // The region starts 96 pixels (four tiles) before the player and is clamped like the camera,
    // but against viewWidth 288 and viewHeight 360.
    GridPlayer.spriteX = (short) (GridPlayer.pixelX - 96);
    if (GridPlayer.spriteX < 0) {
      GridPlayer.spriteX = 0;
    } else if (GridPlayer.spriteX + GridPlayer.viewWidth > GameCanvas2.world.tileMap.pixelWidth) {
      GridPlayer.spriteX = (short) (GameCanvas2.world.tileMap.pixelWidth - GridPlayer.viewWidth);
    }
    GridPlayer.spriteY = (short) (GridPlayer.pixelY - 96);
    if (GridPlayer.spriteY < 0) {
      GridPlayer.spriteY = 0;
    } else if (GridPlayer.spriteY + GridPlayer.viewHeight > GameCanvas2.world.tileMap.pixelHeight) {
      GridPlayer.spriteY = (short) (GameCanvas2.world.tileMap.pixelHeight - GridPlayer.viewHeight);
    }
    GameCanvas2.firstScroll = true;
    GameCanvas2.scrollMap();
  }

  @Override
  public void levelUp() {
    for (int i = 0; i < this.directionLocks.length; ++i) {
      this.directionLocks[i] = 0;
    }
  }

  @Override
  public void removeStatus(final byte b) {
    this.directionLocks[b] = 1;
  }

  @Override
  public void onTurnStart() {
    ++this.agility;
    // The pose changes when agility reaches one of five thresholds held in Actor's static fields.
    // The first match wins, and no match keeps the current pose.
    if (this.agility == Actor.sleepResist) {
      this.pose = 2;
    } else if (this.agility == Actor.silenceResist) {
      this.pose = 3;
    } else if (this.agility == Actor.stunResist) {
      this.pose = 4;
    } else if (this.agility == Actor.rank) {
      this.pose = 5;
    } else if (this.agility == Actor.armorType) {
      this.pose = 6;
    }
    // Each call adds 15 to maxHp and 7 to maxMp, then refills both.
    this.maxHp += 15;
    this.maxMp += 7;
    this.hp = this.maxHp;
    this.mp = this.maxMp;
    // Odd agility adds 1 to five stats and even agility adds 2, so two calls add 3 in total.
    // accuracy gains 2 on every call.
    if (this.agility % 2 == 1) {
      ++this.attack;
      ++this.defense;
      ++this.magic;
      ++this.magicDefense;
      ++this.speed;
    } else {
      this.attack += 2;
      this.defense += 2;
      this.magic += 2;
      this.magicDefense += 2;
      this.speed += 2;
    }
    this.accuracy += 2;
    // Order matters: exp is reduced by the previous gold before gold is recomputed for the new
    // agility. With exp 200 and gold 145 (agility 3), exp becomes 55, then agility 4 sets gold to
    // 160.
    this.exp -= this.gold;
    // exp never goes below 0, so any shortfall is dropped rather than carried over.
    if (this.exp < 0) {
      this.exp = 0;
    }
    this.gold = 100 + 15 * this.agility;
  }
}
