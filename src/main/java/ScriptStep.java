/**
 * Holds one scripted event step and carries it out through execute, which dispatches on opcode.
 * Most opcodes act only while Actor.stageIndex lies inside minTrigger..maxTrigger, inclusive, and
 * otherwise finish without effect. Steps read and write shared static state: the stage and camera
 * values, Sprite event flags and dialogs, the hero units, the enemy list and the map's animated
 * objects. A caller repeats execute until completed becomes true; opcodes 1, 5 and 12 can leave it
 * false so that they act again on the next call.
 */
public class ScriptStep {
    public byte direction;
    public short extraData;
    public byte group;
    public byte level;
    public boolean skipNext;
    public byte size;
    public byte speed;
    /**
     * targetIndex indexes the Sprite flag and count arrays and is matched against an animated
     * object's eventIndex, while targetId selects a dialog by its id.
     */
    public short targetIndex;
    public byte tag;
    public short valueData;
    public byte value;
    public byte phase;
    public byte opcode;

    /**
     * Set by execute once the step is finished; execute never sets it back to false.
     */
    public boolean completed = false;
    /**
     * With maxTrigger, forms the inclusive window of Actor.stageIndex values in which most opcodes
     * act; a stage outside it completes the step without effect.
     */
    public short minTrigger;
    public short maxTrigger;
    public short targetId;
    public short maxValue;
    /**
     * Opcode 17 adds item repeatArg to the inventory repeatCount times.
     */
    public short repeatArg;
    public short repeatCount;
    public short newSubState;
    public short newValue;
    /**
     * Camera moves left for opcode 5; it is decremented once per call and set to 0 when the scroll
     * ends.
     */
    public short stepsLeft;

    public ScriptStep() {
        this.skipNext = false;
    }

    // Runs this step once; completed is set when the step has nothing more to do.
    public void execute() {
        switch (this.opcode) {
            case 0:
            case 16:
                // The dialog is cleared before the stage check, so outside the window, or with no
                // matching id, dialogLines stays null; the first dialog with a matching id wins.
                GameCanvas2.dialogLines = (String[][]) null;
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    for (int i4 = 0; i4 < Sprite.dialogs.length; i4++) {
                        if (this.targetId == Sprite.dialogs[i4].id) {
                            GameCanvas2.dialogLines = Sprite.dialogs[i4].lines;
                            break;
                        }
                    }
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 1:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Applies status value to the lead unit. If the current event's phase is 0,
                    // the unit ends its turn, gets facing 0 and the step completes; otherwise die
                    // is called and the step stays unfinished, so it runs again on the next call.
                    GameScreen2.units[0].applyStatus(this.value);
                    if (Sprite.events[Sprite.eventCursor].phase == 0) {
                        GameScreen2.units[0].onTurnEnd();
                        GameScreen2.units[0].facing = (byte) 0;
                        this.completed = true;
                        return;
                    }
                    GameScreen2.units[0].die();
                    return;
                }
                this.completed = true;
                return;
            case 2:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Group 1 writes the active flag and count arrays, and any other group writes
                    // the done arrays, both at targetIndex; then only the first animated object
                    // whose eventIndex matches receives valueData.
                    if (this.group == 1) {
                        Sprite.activeFlags[this.targetIndex] = true;
                        Sprite.activeCounts[this.targetIndex] = this.valueData;
                    } else {
                        Sprite.doneFlags[this.targetIndex] = true;
                        Sprite.doneCounts[this.targetIndex] = this.valueData;
                    }
                    for (int i5 = 0; i5 < GameCanvas2.world.tileMap.animatedObjects.length; i5++) {
                        if (GameCanvas2.world.tileMap.animatedObjects[i5] != null && GameCanvas2.world.tileMap.animatedObjects[i5].eventIndex == this.targetIndex) {
                            GameCanvas2.world.tileMap.animatedObjects[i5].applyStatus(this.valueData);
                            break;
                        }
                    }
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 3:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    if (this.group == 1) {
                        // Mirrors opcode 2: clears the flag chosen by group and calls clearFlag on
                        // the first matching animated object, leaving the count arrays unchanged.
                        Sprite.activeFlags[this.targetIndex] = false;
                    } else {
                        Sprite.doneFlags[this.targetIndex] = false;
                    }
                    for (int i6 = 0; i6 < GameCanvas2.world.tileMap.animatedObjects.length; i6++) {
                        if (GameCanvas2.world.tileMap.animatedObjects[i6] != null && GameCanvas2.world.tileMap.animatedObjects[i6].eventIndex == this.targetIndex) {
                            GameCanvas2.world.tileMap.animatedObjects[i6].clearFlag();
                            break;
                        }
                    }
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 4:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Builds size enemies of type level, each with its array index as slot; a lone
                    // enemy gets slot 1 instead of 0. edgeMargin takes the enemy count, and
                    // canFlee is switched off.
                    GameScreen.enemies = new Monster[this.size];
                    GameCanvas2.world.edgeMargin = this.size;
                    for (int i7 = 0; i7 < GameScreen.enemies.length; i7++) {
                        GameScreen.enemies[i7] = new Monster();
                        GameScreen.enemies[i7].initFromId(this.level);
                        GameScreen.enemies[i7].slot = (byte) i7;
                        if (this.size == 1) {
                            GameScreen.enemies[i7].slot = (byte) 1;
                        }
                    }
                    GameScreen2.units[0].facing = (byte) 5;
                    GameScreen.canFlee = false;
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 5:
                // Scrolls the camera by speed pixels per call until stepsLeft runs out.
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Both offsets at zero mark a fresh scroll, so they are seeded from the
                    // camera; the final move resets them to zero so that the next scroll seeds
                    // again.
                    if (GridPlayer.bgOffsetX == 0 && GridPlayer.hudOffsetX == 0) {
                        GridPlayer.bgOffsetX = GridPlayer.cameraX;
                        GridPlayer.hudOffsetX = GridPlayer.cameraY;
                    }
                    GridPlayer.lastDirection = this.direction;
                    switch (this.direction) {
                        case 0:
                        case 2:
                            // Each call moves the offset by speed times the direction's dirY entry
                            // (dirX for 1 and 3), and the camera follows only while the offset
                            // stays within 0 to pixelHeight - 320 vertically or 0 to pixelWidth -
                            // 240 horizontally. With stepsLeft 3, calls one and two move and count
                            // down to 1, and call three makes the last move and completes, for
                            // three moves in all; stepsLeft 0 or 1 gives a single move.
                            if (this.stepsLeft - 1 > 0) {
                                GridPlayer.hudOffsetX += this.speed * SplashCanvas.dirY[this.direction];
                                if (GridPlayer.hudOffsetX >= 0 && GridPlayer.hudOffsetX <= GameCanvas2.world.tileMap.pixelHeight - 320) {
                                    GridPlayer.cameraY = GridPlayer.hudOffsetX;
                                }
                                this.stepsLeft--;
                                return;
                            }
                            GridPlayer.hudOffsetX += this.speed * SplashCanvas.dirY[this.direction];
                            if (GridPlayer.hudOffsetX >= 0 && GridPlayer.hudOffsetX <= GameCanvas2.world.tileMap.pixelHeight - 320) {
                                GridPlayer.cameraY = GridPlayer.hudOffsetX;
                            }
                            GridPlayer.bgOffsetX = 0;
                            GridPlayer.hudOffsetX = 0;
                            this.stepsLeft = (short) 0;
                            this.completed = true;
                            return;
                        case 1:
                        case 3:
                            if (this.stepsLeft - 1 > 0) {
                                GridPlayer.bgOffsetX += this.speed * SplashCanvas.dirX[this.direction];
                                if (GridPlayer.bgOffsetX >= 0 && GridPlayer.bgOffsetX <= GameCanvas2.world.tileMap.pixelWidth - 240) {
                                    GridPlayer.cameraX = GridPlayer.bgOffsetX;
                                }
                                this.stepsLeft--;
                                return;
                            }
                            GridPlayer.bgOffsetX += this.speed * SplashCanvas.dirX[this.direction];
                            if (GridPlayer.bgOffsetX >= 0 && GridPlayer.bgOffsetX <= GameCanvas2.world.tileMap.pixelWidth - 240) {
                                GridPlayer.cameraX = GridPlayer.bgOffsetX;
                            }
                            GridPlayer.bgOffsetX = 0;
                            GridPlayer.hudOffsetX = 0;
                            this.stepsLeft = (short) 0;
                            this.completed = true;
                            return;
                        // A direction outside 0..3 returns without moving or completing.
                        default:
                            return;
                    }
                }
                this.completed = true;
                return;
            case 6:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // This only ever raises stageIndex, never lowers it; reaching stage 3 while
                    // unlockedFlags[0] is false also feeds code 77 to the world's key handler
                    // after resetting its keyCursor to 0.
                    if (Actor.stageIndex < this.maxValue) {
                        Actor.stageIndex = (byte) this.maxValue;
                        if (Actor.stageIndex == 3 && !GameCanvas2.unlockedFlags[0]) {
                            GameScreen2.game.world.keyCursor = 0;
                            GameScreen2.game.world.onKeyPressed((byte) 77);
                        }
                        this.completed = true;
                        return;
                    }
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 7:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Refills the lead unit's hp and mp to their maximums.
                    GameScreen2.units[0].hp = GameScreen2.units[0].maxHp;
                    GameScreen2.units[0].mp = GameScreen2.units[0].maxMp;
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 8:
                // Opcodes 8, 9 and 11 finish at once with no effect.
                this.completed = true;
                return;
            case 9:
                this.completed = true;
                return;
            case 10:
                GameCanvas2.dialogLines = (String[][]) null;
                // Same dialog lookup as opcodes 0 and 16, including clearing dialogLines first.
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    for (int i8 = 0; i8 < Sprite.dialogs.length; i8++) {
                        if (this.targetId == Sprite.dialogs[i8].id) {
                            GameCanvas2.dialogLines = Sprite.dialogs[i8].lines;
                            break;
                        }
                    }
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 11:
                this.completed = true;
                return;
            case 12:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Unlike opcodes 2 and 3, every matching animated object is updated, not just
                    // the first. With phase 0, each one ends its turn, gets facing 0 and has its
                    // tileIndex stored in activeCounts, and the step completes. Otherwise each one
                    // is killed and the step stays unfinished, as it also does when no object
                    // matches.
                    for (int i9 = 0; i9 < GameCanvas2.world.tileMap.animatedObjects.length; i9++) {
                        if (GameCanvas2.world.tileMap.animatedObjects[i9] != null && GameCanvas2.world.tileMap.animatedObjects[i9].eventIndex == this.targetIndex) {
                            GameCanvas2.world.tileMap.animatedObjects[i9].applyStatus(this.value);
                            if (Sprite.events[Sprite.eventCursor].phase == 0) {
                                GameCanvas2.world.tileMap.animatedObjects[i9].onTurnEnd();
                                GameCanvas2.world.tileMap.animatedObjects[i9].facing = (byte) 0;
                                Sprite.activeCounts[this.targetIndex] = GameCanvas2.world.tileMap.animatedObjects[i9].tileIndex;
                                this.completed = true;
                            } else {
                                GameCanvas2.world.tileMap.animatedObjects[i9].die();
                            }
                        }
                    }
                    return;
                }
                this.completed = true;
                return;
            case 13:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Opcodes 13 and 14 switch GridPlayer.active on and off.
                    GridPlayer.active = true;
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 14:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    GridPlayer.active = false;
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 15:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    // Opcodes 15, 22 and 23 place a new sprite on tile Actor.bgmId in the last
                    // three animated-object slots (length - 3, - 2 and - 1), with eventIndex 60,
                    // 61 or 62 and imageIndex 1, 2 or 3, and set the matching active flag.
                    Sprite sprite = new Sprite();
                    sprite.eventIndex = (byte) 60;
                    sprite.tileIndex = Actor.bgmId;
                    // Tiles are 24 pixels: with tileCols 20, tile 45 sits in column 45 % 20 = 5
                    // and row 45 / 20 = 2, giving pixelX 120 and pixelY 48.
                    sprite.pixelX = (short) ((sprite.tileIndex % GameCanvas2.world.tileMap.tileCols) * 24);
                    sprite.pixelY = (short) ((sprite.tileIndex / GameCanvas2.world.tileMap.tileCols) * 24);
                    sprite.kind = (byte) 1;
                    sprite.imageIndex = (byte) 1;
                    GameCanvas2.world.tileMap.animatedObjects[GameCanvas2.world.tileMap.animatedObjects.length - 3] = sprite;
                    Sprite.activeFlags[60] = true;
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 17:
                // Opcodes 17, 18 and 19 skip the stage check. The byte cast keeps only the low 8
                // bits of repeatArg, so 300 becomes 44; a repeatCount of 0 or less adds nothing.
                for (int i10 = 0; i10 < this.repeatCount; i10++) {
                    GameScreen2.addItem((short) ((byte) this.repeatArg));
                }
                this.completed = true;
                return;
            case 18:
                // newValue is narrowed to a byte before it is stored.
                GameCanvas2.chapterIndex = (byte) this.newValue;
                this.completed = true;
                return;
            case 19:
                // The party grows by one up to a cap of 4. Reaching 2 or 3 flips unit 1 or 2 and
                // advances selectedHero, while reaching or staying at 4 changes nothing else.
                GameScreen2.partySize++;
                if (GameScreen2.partySize > 4) {
                    GameScreen2.partySize = 4;
                }
                switch (GameScreen2.partySize) {
                    case 2:
                        GameScreen2.units[1].flipped = true;
                        GameScreen2.selectedHero++;
                        break;
                    case 3:
                        GameScreen2.units[2].flipped = true;
                        GameScreen2.selectedHero++;
                        break;
                }
                this.completed = true;
                return;
            case 22:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    Sprite sprite2 = new Sprite();
                    sprite2.eventIndex = (byte) 61;
                    sprite2.tileIndex = Actor.bgmId;
                    sprite2.pixelX = (short) ((sprite2.tileIndex % GameCanvas2.world.tileMap.tileCols) * 24);
                    sprite2.pixelY = (short) ((sprite2.tileIndex / GameCanvas2.world.tileMap.tileCols) * 24);
                    sprite2.kind = (byte) 1;
                    sprite2.imageIndex = (byte) 2;
                    GameCanvas2.world.tileMap.animatedObjects[GameCanvas2.world.tileMap.animatedObjects.length - 2] = sprite2;
                    Sprite.activeFlags[61] = true;
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            case 23:
                if (Actor.stageIndex >= this.minTrigger && Actor.stageIndex <= this.maxTrigger) {
                    Sprite sprite3 = new Sprite();
                    sprite3.eventIndex = (byte) 62;
                    sprite3.tileIndex = Actor.bgmId;
                    sprite3.pixelX = (short) ((sprite3.tileIndex % GameCanvas2.world.tileMap.tileCols) * 24);
                    sprite3.pixelY = (short) ((sprite3.tileIndex / GameCanvas2.world.tileMap.tileCols) * 24);
                    sprite3.kind = (byte) 1;
                    sprite3.imageIndex = (byte) 3;
                    GameCanvas2.world.tileMap.animatedObjects[GameCanvas2.world.tileMap.animatedObjects.length - 1] = sprite3;
                    Sprite.activeFlags[62] = true;
                    this.completed = true;
                    return;
                }
                this.completed = true;
                return;
            default:
                // Opcodes not listed here, such as 20 and 21, return without setting completed.
                return;
        }
    }
}
