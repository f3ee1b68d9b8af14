/*
 * Loads a map's event script and dialog text from bundled binary resources, runs the script one
 * event at a time against shared game state, and draws and walks map entities on a 24-pixel tile
 * grid. loadScripts picks a dialog file and an event file by renderMode, cuts out the entry
 * selected by objectId, and parses it into the static dialogs and events arrays, which all
 * instances share. Each processEvents call skips events whose start..end range excludes
 * Actor.levelCap and acts on at most one in-range event at eventIndex. Walk events start an entity
 * through onDeath; onHit then moves it a cell at a time and decrements the current event's count,
 * which processEvents checks on a later call to stop the walk and mark the event done. equip draws
 * an entity in one of three styles chosen by renderMode.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * A map object placed by tile index; besides its own position, facing and walking state, the class
 * keeps the script, dialog and visibility tables as static fields used by every instance.
 */
public final class MapEntity extends Actor {
  /**
   * Indexed by objectId; events 2 and 3 set and clear entries here for group 1 targets and for
   * entities whose renderMode is 1. Sized 63, so objectIds 60 to 62 used by the spawn events still
   * fit.
   */
  public static boolean[] group1Flags;
  /**
   * Same role as group1Flags, for group 2 targets and for entities whose renderMode is not 1.
   */
  public static boolean[] group2Flags;
  /**
   * Value stored by event 2 for group 1 targets; a finished walk event 12 also stores the entity's
   * final tileIndex here.
   */
  public static short[] group1Values;
  public static short[] group2Values;
  /**
   * Selects the entity's entry in the dialog and event files, and is matched against event
   * targets.
   */
  public short objectId;
  /**
   * Index into images for renderMode 2, or into Actor.sceneSlots for renderMode 1.
   */
  public byte imageIndex;
  public static Image[] images;
  /**
   * Row-major cell index: the column is tileIndex % columns and the row is tileIndex / columns.
   */
  public short tileIndex;
  /**
   * Map pixel coordinate of the cell's top-left corner, set to column * 24 (row * 24 for pixelY)
   * by updatePosition and the event handlers.
   */
  public short pixelX;
  public short pixelY;
  /**
   * Picks which dialog and event file set loadScripts reads (0, 1, anything else) and how equip
   * draws the entity.
   */
  public byte renderMode;
  /**
   * When it is false, onHit ends the walk as soon as the current cell step completes.
   */
  public boolean running;
  /**
   * In onHit, 0 moves up a row, 1 down a row, 2 one cell left and 3 one cell right.
   */
  public byte direction;
  /**
   * A nonzero entry stops walking: index 0 blocks up, 2 down, 3 left and 1 right.
   */
  private byte[] blockedFlags;
  private byte stepCounter;
  /**
   * Sub-cell progress from 0 to 5; equip shifts the sprite by moveCounter * 4 pixels, and reaching
   * 6 moves the entity one cell and resets it.
   */
  private byte moveCounter;
  /**
   * Raw event entry, held only between reading and parsing in loadScripts.
   */
  private byte[] eventBytes;
  /**
   * The loaded script; replaced as a whole by loadScripts.
   */
  public static EventScript[] events;
  /**
   * Current script position; processEvents advances it, and loadScripts does not reset it.
   */
  static byte eventIndex;

  /**
   * Set by processEvents once it has skipped past the last event.
   */
  static boolean eventsDone;
  /**
   * Dialog groups; processEvents looks one up by matching Text.type against an event's dialogId.
   */
  static Text[] dialogs;
  private byte[] dialogBytes;
  /**
   * Idle animation frame for certain objectIds in equip, wrapped by the slot's duration.
   */
  private int animFrame;

  static {
    group1Flags = new boolean[63];
    group2Flags = new boolean[76];
    group1Values = new short[63];
    group2Values = new short[76];
    images = new Image[43];
    events = null;
    eventIndex = 0;
  }

  public MapEntity() {
    // One blocking byte per direction, all zero at creation.
    this.blockedFlags = new byte[4];
    this.eventBytes = null;
    this.dialogBytes = null;
  }

  /**
   * Does nothing while events is null. Out-of-range events are skipped by advancing eventIndex;
   * the first in-range event is run and the method returns, so at most one event acts per call.
   * Most types end by setting the event's done flag while eventIndex stays on it; types 1, 5 and
   * 12 and unknown types can return without setting done, so the same event runs again next call.
   */
  public static void processEvents() {
    if (MapEntity.events != null) {
      while (MapEntity.eventIndex < MapEntity.events.length) {
        // Example: with levelCap 2, an event with start 3 and end 5 is skipped, while one with
        // start 0 and end 2 runs.
        if (Actor.levelCap < MapEntity.events[MapEntity.eventIndex].start || Actor.levelCap > MapEntity.events[MapEntity.eventIndex].end) {
          // Reaching the end this way is the only place eventsDone is set; the loop condition then
          // ends the method.
          if (++MapEntity.eventIndex == MapEntity.events.length) {
            MapEntity.eventsDone = true;
          }
        } else {
          final EventScript eventScript;
          // Types 16, 0 and 10 show dialog: the first Text whose type equals dialogId supplies
          // GameCanvas2.dialogLines, which stays null when none matches.
          switch ((eventScript = MapEntity.events[MapEntity.eventIndex]).type) {
            case 16:
            case 0:
              GameCanvas2.dialogLines = null;
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              for (int i = 0; i < MapEntity.dialogs.length; ++i) {
                if (eventScript.dialogId == MapEntity.dialogs[i].type) {
                  GameCanvas2.dialogLines = MapEntity.dialogs[i].labels;
                  break;
                }
              }
              break;
            case 1:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Type 1 turns units[0] to arg; with count 0 it calls reset and zeroes courage,
              // otherwise it calls onDeath and returns before done is set, so the event runs again
              // on the next call.
              GameScreen.units[0].setState(eventScript.arg);
              if (MapEntity.events[MapEntity.eventIndex].count == 0) {
                GameScreen.units[0].reset();
                GameScreen.units[0].courage = 0;
                break;
              }
              GameScreen.units[0].onDeath();
              return;
            case 2:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Type 2 records value for the target in the chosen group's tables, then moves the
              // first NPC with that objectId to cell value and marks it visible in the table its
              // renderMode selects.
              if (eventScript.group == 1) {
                MapEntity.group1Flags[eventScript.target] = true;
                MapEntity.group1Values[eventScript.target] = eventScript.value;
              }
              else {
                MapEntity.group2Flags[eventScript.target] = true;
                MapEntity.group2Values[eventScript.target] = eventScript.value;
              }
              for (int i = 0; i < GameCanvas2.world.map.npcs.length; ++i) {
                final MapEntity mapEntity;
                if (GameCanvas2.world.map.npcs[i] == null || GameCanvas2.world.map.npcs[i].objectId != eventScript.target) {
                  continue;
                }
                (mapEntity = GameCanvas2.world.map.npcs[i]).tileIndex = eventScript.value;
                if (mapEntity.renderMode == 1) {
                  MapEntity.group1Flags[mapEntity.objectId] = true;
                }
                else {
                  MapEntity.group2Flags[mapEntity.objectId] = true;
                }
                // Example: with 20 columns, tile 45 lies in column 5, row 2, giving pixelX 120 and
                // pixelY 48.
                mapEntity.pixelX = (short)(mapEntity.tileIndex % GameCanvas2.world.map.columns * 24);
                mapEntity.pixelY = (short)(mapEntity.tileIndex / GameCanvas2.world.map.columns * 24);
                break;
              }
              break;
            case 3:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Type 3 clears the target's flag, then clears the flag of the first matching NPC in
              // the table its renderMode selects; stored values are left unchanged.
              if (eventScript.group == 1) {
                MapEntity.group1Flags[eventScript.target] = false;
              }
              else {
                MapEntity.group2Flags[eventScript.target] = false;
              }
              for (int i = 0; i < GameCanvas2.world.map.npcs.length; ++i) {
                final MapEntity mapEntity;
                if (GameCanvas2.world.map.npcs[i] == null || GameCanvas2.world.map.npcs[i].objectId != eventScript.target) {
                  continue;
                }
                if ((mapEntity = GameCanvas2.world.map.npcs[i]).renderMode == 1) {
                  MapEntity.group1Flags[mapEntity.objectId] = false;
                }
                else {
                  MapEntity.group2Flags[mapEntity.objectId] = false;
                }
                break;
              }
              break;
            case 4:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Type 4 builds the enemy list: enemyCount Monsters each loaded with loadArg and
              // given moveType equal to its index, except that a single enemy gets moveType 1.
              // phase is set to the enemy count, units[0].courage to 5 and retreat is disabled.
              BattleScreen.enemies = new Monster[eventScript.enemyCount];
              GameCanvas2.world.phase = eventScript.enemyCount;
              for (int i = 0; i < BattleScreen.enemies.length; ++i) {
                (BattleScreen.enemies[i] = new Monster()).load(eventScript.loadArg);
                BattleScreen.enemies[i].moveType = (byte)i;
                if (eventScript.enemyCount == 1) {
                  BattleScreen.enemies[i].moveType = 1;
                }
              }
              GameScreen.units[0].courage = 5;
              BattleScreen.canRetreat = false;
              break;
            case 5:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Zero in both hint coordinates means no scroll is in progress, so the scroll starts
              // from the current view.
              if (Player2.hintX == 0 && Player2.hintY == 0) {
                Player2.hintX = Player2.viewX;
                Player2.hintY = Player2.viewY;
              }
              Player2.scrollDir = eventScript.axis;
              // scrolls one step per call; the event stays pending until the last step
              switch (eventScript.axis) {
                // Example with steps 3: the first two calls move the hint by step and count steps
                // down to 1, returning without done; the third call makes the last move, clears
                // the hints, zeroes steps and lets done be set.
                case 0:
                case 2:
                  if (eventScript.steps - 1 > 0) {
                    Player2.hintY += eventScript.step * SplashCanvas.dirY[eventScript.axis];
                    // The view follows the hint only while it stays within 0 to pixelHeight - 220
                    // (pixelWidth - 176 horizontally); outside that range the hint still moves but
                    // the view stays put.
                    if (Player2.hintY >= 0 && Player2.hintY <= GameCanvas2.world.map.pixelHeight - 220) {
                      Player2.viewY = Player2.hintY;
                    }
                    final EventScript eventScript2 = eventScript;
                    --eventScript2.steps;
                    return;
                  }
                  Player2.hintY += eventScript.step * SplashCanvas.dirY[eventScript.axis];
                  if (Player2.hintY >= 0 && Player2.hintY <= GameCanvas2.world.map.pixelHeight - 220) {
                    Player2.viewY = Player2.hintY;
                  }
                  // Zeroing both hints marks the scroll finished, so the next type 5 event starts
                  // again from the current view.
                  Player2.hintX = 0;
                  Player2.hintY = 0;
                  eventScript.steps = 0;
                  break;
                case 1:
                case 3:
                  if (eventScript.steps - 1 > 0) {
                    Player2.hintX += eventScript.step * SplashCanvas.dirX[eventScript.axis];
                    if (Player2.hintX >= 0 && Player2.hintX <= GameCanvas2.world.map.pixelWidth - 176) {
                      Player2.viewX = Player2.hintX;
                    }
                    final EventScript eventScript3 = eventScript;
                    --eventScript3.steps;
                    return;
                  }
                  Player2.hintX += eventScript.step * SplashCanvas.dirX[eventScript.axis];
                  if (Player2.hintX >= 0 && Player2.hintX <= GameCanvas2.world.map.pixelWidth - 176) {
                    Player2.viewX = Player2.hintX;
                  }
                  Player2.hintX = 0;
                  Player2.hintY = 0;
                  eventScript.steps = 0;
                  break;
                // An axis outside 0 to 3 returns without changing anything, so the event stays
                // pending.
                default:
                  return;
              }
              break;
            case 6:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Type 6 only raises levelCap, never lowers it; the cast to byte keeps the low 8
              // bits of jumpTo.
              if (Actor.levelCap < eventScript.jumpTo) {
                Actor.levelCap = (byte)eventScript.jumpTo;
                // levelCap becoming 3 while unlockedFlags[0] is false switches the world to state
                // 77 with selection 0.
                if (Actor.levelCap == 3 && !GameCanvas2.unlockedFlags[0]) {
                  GameScreen.game.world.selectedIndex = 0;
                  GameScreen.game.world.setState((byte)77);
                }
                break;
              }
              break;
            case 7:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Type 7 restores units[0] hp and mp to their maxima.
              GameScreen.units[0].hp = GameScreen.units[0].maxHp;
              GameScreen.units[0].mp = GameScreen.units[0].maxMp;
              break;
            // Types 8, 9 and 11 do nothing here beyond being marked done.
            case 8:
              break;
            case 9:
              break;
            case 10:
              GameCanvas2.dialogLines = null;
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              for (int i = 0; i < MapEntity.dialogs.length; ++i) {
                if (eventScript.dialogId == MapEntity.dialogs[i].type) {
                  GameCanvas2.dialogLines = MapEntity.dialogs[i].labels;
                  break;
                }
              }
              break;
            case 11: {
              break;
            }
            case 12:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Type 12 applies to every NPC with the target objectId, not just the first. With
              // count 0 it stops the NPC, saves its cell in group1Values[target] and marks the
              // event done; otherwise onDeath starts it walking. onHit decrements count once per
              // cell, so count 2 moves the NPC two cells before a later call sees 0. The method
              // always returns here, so only the count-0 branch sets done.
              for (int i = 0; i < GameCanvas2.world.map.npcs.length; ++i) {
                if (GameCanvas2.world.map.npcs[i] != null) {
                  if (GameCanvas2.world.map.npcs[i].objectId == eventScript.target) {
                    final MapEntity mapEntity = GameCanvas2.world.map.npcs[i];
                    mapEntity.direction = eventScript.arg;
                    if (MapEntity.events[MapEntity.eventIndex].count == 0) {
                      GameCanvas2.world.map.npcs[i].running = false;
                      GameCanvas2.world.map.npcs[i].courage = 0;
                      MapEntity.group1Values[eventScript.target] = GameCanvas2.world.map.npcs[i].tileIndex;
                      eventScript.done = true;
                    }
                    else {
                      GameCanvas2.world.map.npcs[i].onDeath();
                    }
                  }
                }
              }
              return;
            case 13:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Types 13 and 14 set and clear Player2.active.
              Player2.active = true;
              break;
            case 14:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              Player2.active = false;
              break;
            case 15:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              // Types 15, 22 and 23 each spawn a fixed entity (objectId 60, 61, 62) at cell
              // Actor.partySize, drawn with renderMode 1 from scene slot 1, 2 or 3, into the
              // third-last, second-last and last npcs slot, and mark it visible in group1Flags.
              // Each replaces whatever was in its slot.
              final MapEntity mapEntity3 = new MapEntity();
              mapEntity3.objectId = 60;
              mapEntity3.tileIndex = Actor.partySize;
              mapEntity3.pixelX = (short)(mapEntity3.tileIndex % GameCanvas2.world.map.columns * 24);
              mapEntity3.pixelY = (short)(mapEntity3.tileIndex / GameCanvas2.world.map.columns * 24);
              mapEntity3.renderMode = 1;
              mapEntity3.imageIndex = 1;
              GameCanvas2.world.map.npcs[GameCanvas2.world.map.npcs.length - 3] = mapEntity3;
              MapEntity.group1Flags[60] = true;
              break;
            case 17:
              // Type 17 adds the item repeat times; the (byte) cast keeps only the low 8 bits of
              // code, so code 300 adds item 44, and repeat 0 or less adds nothing.
              for (int i = 0; i < eventScript.repeat; ++i) {
                GameScreen.addItem((short)(byte)eventScript.code);
              }
              break;
            case 18:
              // Type 18 sets the chapter index from tier, truncated to a byte.
              GameCanvas2.chapterIndex = (byte)eventScript.tier;
              break;
            case 19:
              // Type 19 increments GameScreen.unitCount, capped at 4; reaching 2 or 3 enables
              // units[1] or units[2] and increments layoutMode, while reaching or staying at 4
              // changes nothing else.
              if (++GameScreen.unitCount > 4) {
                GameScreen.unitCount = 4;
              }
              switch (GameScreen.unitCount) {
                case 2:
                  GameScreen.units[1].canAct = true;
                  GameScreen.layoutMode++;
                  break;
                case 3:
                  GameScreen.units[2].canAct = true;
                  GameScreen.layoutMode++;
                  break;
              }
              break;
            case 22:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              final MapEntity mapEntity4 = new MapEntity();
              mapEntity4.objectId = 61;
              mapEntity4.tileIndex = Actor.partySize;
              mapEntity4.pixelX = (short)(mapEntity4.tileIndex % GameCanvas2.world.map.columns * 24);
              mapEntity4.pixelY = (short)(mapEntity4.tileIndex / GameCanvas2.world.map.columns * 24);
              mapEntity4.renderMode = 1;
              mapEntity4.imageIndex = 2;
              GameCanvas2.world.map.npcs[GameCanvas2.world.map.npcs.length - 2] = mapEntity4;
              MapEntity.group1Flags[61] = true;
              break;
            case 23:
              if (Actor.levelCap < eventScript.start || Actor.levelCap > eventScript.end) {
                break;
              }
              final MapEntity mapEntity5 = new MapEntity();
              mapEntity5.objectId = 62;
              mapEntity5.tileIndex = Actor.partySize;
              mapEntity5.pixelX = (short)(mapEntity5.tileIndex % GameCanvas2.world.map.columns * 24);
              mapEntity5.pixelY = (short)(mapEntity5.tileIndex / GameCanvas2.world.map.columns * 24);
              mapEntity5.renderMode = 1;
              mapEntity5.imageIndex = 3;
              GameCanvas2.world.map.npcs[GameCanvas2.world.map.npcs.length - 1] = mapEntity5;
              MapEntity.group1Flags[62] = true;
              break;
            // Any other type returns without setting done or advancing eventIndex, so the same
            // event is met again on every call.
            default:
              return;
          }
          // Reached by every case that breaks; the flag is set but eventIndex is not moved here.
          MapEntity.events[MapEntity.eventIndex].done = true;
          return;
        }
      }
    }
  }

  /**
   * The methods from here through onRest have empty bodies, so calling them on a MapEntity has no
   * effect.
   */
  public final void defend(final Actor actor) {
  }

  public final void counterAttack(final Actor actor) {
  }

  public final void attack(final Actor actor) {
  }

  public final void applyEffect(final short n, final byte b) {
  }

  public final void tick() {
  }

  public final void onStart() {
  }

  public final void setMode(final byte b) {
  }

  public final void onEnd() {
  }

  public final void useItem(final Fonts fonts) {
  }

  public final void onRest() {
  }

  /**
   * Must run with objectId and renderMode already set, since they choose the files and the entry.
   * Dialogs are read and parsed by loadDialogs first, then the event entry is read and parsed into
   * events; both results are static, so they replace the script for every instance. Exceptions
   * while reading are caught and ignored, keeping whatever was assigned before the failure.
   */
  public final void loadScripts() {
    // renderMode 0 and 1 read dialog0 and dialog1; any other value reads dialog2.
    final DataInputStream dataInputStream = (this.renderMode == 0) ? new DataInputStream(SplashCanvas.openResource(this.getClass(), "/dialog0.bin")) : ((this.renderMode == 1) ? new DataInputStream(SplashCanvas.openResource(this.getClass(), "/dialog1.bin")) : new DataInputStream(SplashCanvas.openResource(this.getClass(), "/dialog2.bin")));
    try {
      // header: table size, then one int offset per entry
      final short short1 = dataInputStream.readShort();
      int n;
      int n2;
      // The table holds end offsets: entry k ends at the k-th int and starts at the previous one,
      // with entry 0 starting at 0. Example: objectId 3 skips (3 - 1) * 4 = 8 bytes, since minus
      // binds tighter than the shift, and reads the ints at positions 2 and 3 as start and end.
      if (this.objectId > 0) {
        dataInputStream.skipBytes(this.objectId - 1 << 2);
        n = dataInputStream.readInt();
        n2 = dataInputStream.readInt() - n;
      }
      else {
        n = 0;
        n2 = dataInputStream.readInt();
      }
      this.dialogBytes = new byte[n2];
      // After the reads the stream is (objectId + 1) * 4 bytes into the table, so this skip lands
      // just past a table that is short1 bytes long; the next skip moves to the entry's start.
      dataInputStream.skipBytes(short1 - (this.objectId + 1 << 2));
      dataInputStream.skipBytes(n);
      dataInputStream.readFully(this.dialogBytes);
      dataInputStream.close();
    }
    catch (Exception ex7) {}
    this.loadDialogs();
    final DataInputStream dataInputStream2 = (this.renderMode == 0) ? new DataInputStream(SplashCanvas.openResource(this.getClass(), "/event0.bin")) : ((this.renderMode == 1) ? new DataInputStream(SplashCanvas.openResource(this.getClass(), "/event1.bin")) : new DataInputStream(SplashCanvas.openResource(this.getClass(), "/event2.bin")));
    try {
      // header: table size, then one short record index per entry; records are 11 bytes
      final short short2 = dataInputStream2.readShort();
      short n3;
      short n4;
      // Here the table holds end positions counted in records, one short per entry, and an entry
      // starts where the previous one ends.
      if (this.objectId > 0) {
        dataInputStream2.skipBytes(this.objectId - 1 << 1);
        n3 = dataInputStream2.readShort();
        n4 = dataInputStream2.readShort();
      }
      else {
        n3 = 0;
        n4 = dataInputStream2.readShort();
      }
      // This skip reaches the end of a table of short2 entries; here short2 counts entries, not
      // bytes, so the shift applies to the whole difference.
      dataInputStream2.skipBytes(short2 - this.objectId - 1 << 1);
      // Each entry's data is a one-byte event count followed by its 11-byte records, so skipping
      // n3 records plus one count byte per earlier entry reaches this entry. Example: objectId 2
      // with ends 5 and 9 skips 5 * 11 + 2 = 57 bytes and reads 4 * 11 + 1 = 45.
      dataInputStream2.skipBytes(n3 * 11 + this.objectId);
      this.eventBytes = new byte[(n4 - n3) * 11 + 1];
      dataInputStream2.readFully(this.eventBytes);
      dataInputStream2.close();
    }
    catch (Exception ex18) {}
    // Each record is a type byte, start and end shorts, and three shorts whose meaning depends on
    // type; each listed type reads all three, discarding those it does not use, so the next record
    // starts at the right byte.
    final DataInputStream dataInputStream3 = new DataInputStream(new ByteArrayInputStream(this.eventBytes));
    try {
      // The leading count is a signed byte, so an entry holds at most 127 events.
      MapEntity.events = new EventScript[dataInputStream3.readByte()];
      for (int n5 = 0; n5 < MapEntity.events.length; ++n5) {
        MapEntity.events[n5] = new EventScript();
        MapEntity.events[n5].type = dataInputStream3.readByte();
        MapEntity.events[n5].start = dataInputStream3.readShort();
        MapEntity.events[n5].end = dataInputStream3.readShort();
        switch (MapEntity.events[n5].type) {
          case 5: {
            // Axis, step and steps drive the scroll in processEvents type 5; axis indexes
            // SplashCanvas.dirX and dirY.
            MapEntity.events[n5].axis = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].step = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].steps = dataInputStream3.readShort();
            break;
          }
          case 2: {
            MapEntity.events[n5].group = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].target = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].value = dataInputStream3.readShort();
            break;
          }
          case 13:
          case 14:
          case 15:
          case 19:
          case 22:
          case 23: {
            dataInputStream3.readShort();
            dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 0:
          case 10:
          case 16: {
            MapEntity.events[n5].dialogId = dataInputStream3.readShort();
            dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 1: {
            MapEntity.events[n5].arg = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].count = (byte)dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 6: {
            MapEntity.events[n5].jumpTo = dataInputStream3.readShort();
            dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 12: {
            // After remapping, arg follows the runtime codes used by onHit: 0 up, 1 down, 2 left,
            // 3 right.
            MapEntity.events[n5].arg = (byte)dataInputStream3.readShort();
            // direction codes in the file differ from the ones used at runtime
            if (MapEntity.events[n5].arg == 1) {
              MapEntity.events[n5].arg = 3;
            }
            else if (MapEntity.events[n5].arg == 2) {
              MapEntity.events[n5].arg = 1;
            }
            else if (MapEntity.events[n5].arg == 3) {
              MapEntity.events[n5].arg = 2;
            }
            // The count comes before the target in the record but is stored after it; it is the
            // number of cells the walk covers.
            final byte b3 = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].target = dataInputStream3.readShort();
            MapEntity.events[n5].count = b3;
            break;
          }
          case 17: {
            MapEntity.events[n5].code = dataInputStream3.readShort();
            MapEntity.events[n5].repeat = dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 7:
          case 9:
          case 11: {
            dataInputStream3.readShort();
            dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 8: {
            MapEntity.events[n5].valueA = dataInputStream3.readShort();
            MapEntity.events[n5].arg = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].valueB = dataInputStream3.readShort();
            break;
          }
          case 3: {
            MapEntity.events[n5].group = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].target = dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 18: {
            MapEntity.events[n5].tier = dataInputStream3.readShort();
            dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
          case 4: {
            MapEntity.events[n5].loadArg = (byte)dataInputStream3.readShort();
            MapEntity.events[n5].enemyCount = (byte)dataInputStream3.readShort();
            dataInputStream3.readShort();
            break;
          }
        }
      }
      dataInputStream3.close();
    }
    catch (Exception ex19) {}
    // Drops the raw buffer once parsed; the parsed events stay in the static array.
    this.eventBytes = null;
  }

  /**
   * Parses dialogBytes into dialogs: a count byte, then per Text a type byte and a group count
   * byte, then per group a line count byte followed by that many UTF strings. All counts are
   * signed bytes, so 127 is the largest usable count.
   */
  private void loadDialogs() {
    final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(this.dialogBytes));
    try {
      MapEntity.dialogs = new Text[dataInputStream.readByte()];
      for (int i = 0; i < MapEntity.dialogs.length; ++i) {
        MapEntity.dialogs[i] = new Text();
        MapEntity.dialogs[i].type = dataInputStream.readByte();
        MapEntity.dialogs[i].labels = new String[dataInputStream.readByte()][];
        for (int j = 0; j < MapEntity.dialogs[i].labels.length; ++j) {
          MapEntity.dialogs[i].labels[j] = new String[dataInputStream.readByte()];
          for (int k = 0; k < MapEntity.dialogs[i].labels[j].length; ++k) {
            MapEntity.dialogs[i].labels[j][k] = dataInputStream.readUTF();
          }
        }
      }
      dataInputStream.close();
    }
    catch (Exception ex) {}
    // The raw buffer is released after parsing, whether or not parsing succeeded.
    this.dialogBytes = null;
  }

  /**
   * Draws the entity relative to the camera at Player2.viewX and viewY. renderMode 0 uses one of
   * four fonts images per direction inside a clipped 24 by 24 cell; 2 draws a static image; 1
   * draws an animated scene slot; other values draw nothing.
   */
  public final void equip(final Fonts fonts) {
    if (this.renderMode == 0) {
      switch (this.direction) {
        case 0: {
          fonts.graphics.setClip(this.pixelX - Player2.viewX, this.pixelY - Player2.viewY, 24, 24);
          // frameCounter / 2 % 2 gives 0, 0, 1, 1 for counters 0 to 3, so the image bobs by one
          // pixel every two frames, vertically for directions 0 and 1 and horizontally for 2 and
          // 3.
          fonts.graphics.drawImage(fonts.images[0], this.pixelX - Player2.viewX + 5, this.pixelY - Player2.viewY + 5 + fonts.frameCounter / 2 % 2, 0);
          break;
        }
        case 1: {
          fonts.graphics.setClip(this.pixelX - Player2.viewX, this.pixelY - Player2.viewY, 24, 24);
          fonts.graphics.drawImage(fonts.images[1], this.pixelX - Player2.viewX + 5, this.pixelY - Player2.viewY + 5 + fonts.frameCounter / 2 % 2, 0);
          break;
        }
        case 2: {
          fonts.graphics.setClip(this.pixelX - Player2.viewX, this.pixelY - Player2.viewY, 24, 24);
          fonts.graphics.drawImage(fonts.images[2], this.pixelX - Player2.viewX + 5 + fonts.frameCounter / 2 % 2, this.pixelY - Player2.viewY + 5, 0);
          break;
        }
        case 3: {
          fonts.graphics.setClip(this.pixelX - Player2.viewX, this.pixelY - Player2.viewY, 24, 24);
          fonts.graphics.drawImage(fonts.images[3], this.pixelX - Player2.viewX + 5 + fonts.frameCounter / 2 % 2, this.pixelY - Player2.viewY + 5, 0);
          break;
        }
      }
    }
    else if (this.renderMode == 2) {
      // The image is centred horizontally on the 24-pixel cell and its bottom rests on the cell's
      // bottom edge. Example: a 32 by 40 image is drawn 4 pixels left of and 16 pixels above the
      // cell corner.
      fonts.graphics.setClip(this.pixelX - Player2.viewX + 12 - MapEntity.images[this.imageIndex].getWidth() / 2, this.pixelY - Player2.viewY + 24 - MapEntity.images[this.imageIndex].getHeight(), MapEntity.images[this.imageIndex].getWidth(), MapEntity.images[this.imageIndex].getHeight());
      // Transform 2 is the MIDP Sprite mirror transform, so every facing except 3 draws the image
      // flipped horizontally.
      if (this.direction != 3) {
        fonts.graphics.drawRegion(MapEntity.images[this.imageIndex], 0, 0, MapEntity.images[this.imageIndex].getWidth(), MapEntity.images[this.imageIndex].getHeight(), 2, this.pixelX - Player2.viewX + 12 - MapEntity.images[this.imageIndex].getWidth() / 2, this.pixelY - Player2.viewY + 24 - MapEntity.images[this.imageIndex].getHeight(), 0);
      }
      else {
        fonts.graphics.drawImage(MapEntity.images[this.imageIndex], this.pixelX - Player2.viewX + 12 - MapEntity.images[this.imageIndex].getWidth() / 2, this.pixelY - Player2.viewY + 24 - MapEntity.images[this.imageIndex].getHeight(), 0);
      }
    }
    else if (this.renderMode == 1) {
      // Each branch sets the pose, translates the origin to the cell plus a walk offset of
      // moveCounter * 4 pixels toward the facing, draws, then translates back by exactly the
      // opposite amount so later drawing uses the old origin.
      switch (this.direction) {
        case 0: {
          Actor.sceneSlots[this.imageIndex].setPose(0);
          fonts.graphics.translate(this.pixelX - Player2.viewX, this.pixelY - Player2.viewY - (this.moveCounter << 2));
          Actor.sceneSlots[this.imageIndex].draw(fonts.graphics);
          fonts.graphics.translate(-this.pixelX + Player2.viewX, -this.pixelY + Player2.viewY + (this.moveCounter << 2));
          break;
        }
        case 1: {
          Actor.sceneSlots[this.imageIndex].setPose(2);
          fonts.graphics.translate(this.pixelX - Player2.viewX, this.pixelY - Player2.viewY + (this.moveCounter << 2));
          Actor.sceneSlots[this.imageIndex].draw(fonts.graphics);
          fonts.graphics.translate(-this.pixelX + Player2.viewX, -this.pixelY + Player2.viewY - (this.moveCounter << 2));
          break;
        }
        // Facing 2 reuses pose 1 with flip() called before and after drawing, and shifts the
        // origin 24 pixels right alongside the flip.
        case 2: {
          Actor.sceneSlots[this.imageIndex].setPose(1);
          Actor.sceneSlots[this.imageIndex].flip();
          fonts.graphics.translate(this.pixelX - Player2.viewX - (this.moveCounter << 2) + 24, this.pixelY - Player2.viewY);
          Actor.sceneSlots[this.imageIndex].draw(fonts.graphics);
          fonts.graphics.translate(-this.pixelX + Player2.viewX + (this.moveCounter << 2) - 24, -this.pixelY + Player2.viewY);
          Actor.sceneSlots[this.imageIndex].flip();
          break;
        }
        case 3: {
          Actor.sceneSlots[this.imageIndex].setPose(1);
          fonts.graphics.translate(this.pixelX - Player2.viewX + (this.moveCounter << 2), this.pixelY - Player2.viewY);
          Actor.sceneSlots[this.imageIndex].draw(fonts.graphics);
          fonts.graphics.translate(-this.pixelX + Player2.viewX - (this.moveCounter << 2), -this.pixelY + Player2.viewY);
          break;
        }
      }
      // While walking (courage 1) the slot advances its own animation; otherwise the listed
      // objectIds cycle animFrame through the slot's duration and all others hold frame 0.
      if (this.courage == 1) {
        Actor.sceneSlots[this.imageIndex].advance();
      }
      else {
        switch (this.objectId) {
          default: {
            Actor.sceneSlots[this.imageIndex].setDirection(0);
            break;
          }
          case 0:
          case 1:
          case 2:
          case 3:
          case 14:
          case 37:
          case 38:
          case 39:
          case 40:
          case 41:
          case 42:
          case 43:
          case 44:
          case 45:
          case 46:
          case 54:
          case 55: {
            Actor.sceneSlots[this.imageIndex].setDirection(this.animFrame);
            // Example: with duration 4, animFrame runs 0, 1, 2, 3, 0.
            this.animFrame = (this.animFrame + 1) % Actor.sceneSlots[this.imageIndex].getDuration();
            break;
          }
        }
      }
    }
  }

  /**
   * Starts a walk: onHit moves the entity only while courage is 1, and running keeps it going from
   * cell to cell.
   */
  public final void onDeath() {
    this.running = true;
    this.courage = 1;
  }

  /**
   * Only clears running, so the entity completes the cell it is crossing and onHit then sets
   * courage to 0.
   */
  public final void reset() {
    this.running = false;
  }

  public final void setState(final byte direction) {
    this.direction = direction;
  }

  /**
   * Advances a walk by one frame; returns at once when SplashCanvas.verifyString17() is true. Each
   * unblocked frame raises moveCounter, and on the sixth the entity moves one cell, the current
   * event's count drops by one and moveCounter restarts at 0. A nonzero blockedFlags entry for the
   * facing freezes the walk without changing counters. Requires events to hold the walk event at
   * eventIndex.
   */
  public final void onHit() {
    if (SplashCanvas.verifyString17()) {
      return;
    }
    if (this.courage == 1) {
      switch (this.direction) {
        case 0: {
          if (this.blockedFlags[0] == 0) {
            // stepCounter wraps from 5 back to 0.
            ++this.stepCounter;
            if (this.stepCounter > 5) {
              this.stepCounter = 0;
            }
            ++this.moveCounter;
            if (this.moveCounter > 5) {
              final EventScript eventScript = MapEntity.events[MapEntity.eventIndex];
              --eventScript.count;
              this.tileIndex -= GameCanvas2.world.map.columns;
              this.updatePosition();
              this.moveCounter = 0;
              // With running already false, the walk ends on this cell by clearing courage.
              if (!this.running) {
                this.courage = 0;
                break;
              }
            }
          }
          break;
        }
        case 1: {
          if (this.blockedFlags[2] == 0) {
            ++this.stepCounter;
            if (this.stepCounter > 5) {
              this.stepCounter = 0;
            }
            ++this.moveCounter;
            if (this.moveCounter > 5) {
              final EventScript eventScript2 = MapEntity.events[MapEntity.eventIndex];
              --eventScript2.count;
              this.tileIndex += GameCanvas2.world.map.columns;
              this.updatePosition();
              this.moveCounter = 0;
              if (!this.running) {
                this.courage = 0;
                break;
              }
            }
          }
          break;
        }
        case 2: {
          if (this.blockedFlags[3] == 0) {
            ++this.stepCounter;
            if (this.stepCounter > 5) {
              this.stepCounter = 0;
            }
            ++this.moveCounter;
            if (this.moveCounter > 5) {
              final EventScript eventScript3 = MapEntity.events[MapEntity.eventIndex];
              --eventScript3.count;
              --this.tileIndex;
              this.updatePosition();
              this.moveCounter = 0;
              if (!this.running) {
                this.courage = 0;
                break;
              }
            }
          }
          break;
        }
        case 3: {
          if (this.blockedFlags[1] == 0) {
            ++this.stepCounter;
            if (this.stepCounter > 5) {
              this.stepCounter = 0;
            }
            ++this.moveCounter;
            if (this.moveCounter > 5) {
              final EventScript eventScript4 = MapEntity.events[MapEntity.eventIndex];
              --eventScript4.count;
              ++this.tileIndex;
              this.updatePosition();
              this.moveCounter = 0;
              if (!this.running) {
                this.courage = 0;
                break;
              }
            }
          }
          break;
        }
      }
    }
  }

  /**
   * Converts tileIndex to the cell's top-left pixel, 24 pixels per cell, using the current map's
   * column count.
   */
  private void updatePosition() {
    this.pixelX = (short)(this.tileIndex % GameCanvas2.world.map.columns * 24);
    this.pixelY = (short)(this.tileIndex / GameCanvas2.world.map.columns * 24);
  }

  /**
   * Empty body, like learn below; calling either has no effect.
   */
  public final void unequip(final Fonts fonts) {
  }

  public final void learn(final Fonts fonts) {
  }
}
