/*
 * Runs the map screen of the game. Each frame, update dispatches on the inherited state number to
 * draw the tile map, the depth-sorted entities and whichever overlay is active: a dialog box, a
 * fading caption, credits, a menu or a shop list. onKeyPressed sends keys to one handler per
 * state, and most handlers only change the state, cursors and list selections. State 0 is free
 * movement, and state 1 steps through the MapEntity event script, branching into dialog (4, 20),
 * captions (21), credits (19), map changes (67) and the hand-over to super.game.battle (6). Static
 * fields carry data between frames and handlers: textOffset for text reveal, cursor, partyIndex
 * and pageIndex for menus, and fadeTicks for every five-frame fade. loadSound writes the whole
 * game into an RMS record and countDigits reads it back field for field, while run answers a
 * title-menu request on loadThread that state 72 polls.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Implements Runnable so that handleTitleKey can start loadThread on this very object. run is the
 * only work done on that thread, and its answer comes back through the static loadReady and
 * loadDone fields, which state 72 of update reads once per frame.
 */
public class GameCanvas2 extends GameScreen implements Runnable {
   /**
    * The number of characters that fit on one text line, 156 px divided by the glyph width. For
    * example, charWidth 12 gives 13.
    */
   static final int lineChars = 156 / SplashCanvas.charSize;
   /**
    * Centres a full text line on the 176 px screen. With charWidth 12 this is (176 - 156) / 2 =
    * 10.
    */
   static final int textLeft = (176 - GameCanvas2.lineChars * SplashCanvas.charSize) / 2;
   /**
    * Puts the two text lines inside the bottom box. With charWidth 12 the first line is at 207 -
    * 24 = 183.
    */
   static final int textTop = 207 - SplashCanvas.charSize * 2;
   /**
    * Compared with tickInterval by maybeStartEncounter on every state-0 frame and set back to 0
    * when an encounter starts.
    */
   public static byte tickCounter = 0;
   /**
    * Stays -1 until onStart draws a value between world.originX and world.originY.
    * maybeStartEncounter divides by tickInterval + 1, so state 0 must not run before onStart has
    * replaced the -1, which would make that divisor zero.
    */
   public static byte tickInterval = -1;
   /**
    * Frame count for the two 21-frame status displays of the save sequence in states 9 and 10. It
    * is set back to 0 at each switch, so the second display counts from zero again.
    */
   public byte frameCounter3;
   /**
    * Index of the current row of dialogLines in the text box (state 4) and the speaker box (state
    * 20). handleDialogKey advances it and sets it back to 0 after the last row, and handleChoice
    * resets it as well.
    */
   static byte menuIndex = 0;
   /**
    * Shared counter. In drawTextBox and drawPanel, -2 and -1 are the two opening frames of the
    * box, and positive values in drawTextBox count revealed characters. drawFadeLines uses it as
    * the fade level between 0 and 14. Every way into a text or caption state first sets it to -2.
    */
   static short textOffset = -2;
   /**
    * Set by drawTextBox each frame, true while the reveal is held on a page boundary or has
    * reached the end of the row.
    */
   static boolean textDone;
   /**
    * Rows of the current script text. States 4 and 20 read each row as {speaker, text}, while
    * drawFadeLines treats a row as a group of lines that are drawn and faded together. resetWorld
    * sets it back to null, and the event types that need it check for null first.
    */
   static String[][] dialogLines = null;
   /**
    * Entity handed to startBattle on every state-0 frame in which Actor.paused is set.
    */
   static MapEntity saveSlot;
   /**
    * Row of SplashCanvas.positionTable whose item ids fill the buy lists in handleSaveKey and
    * handleSortKey. handleTitleMenuKey sets it to 3 before opening the title shop.
    */
   static byte chapterIndex;
   /**
    * True until the first scrollMap call has collected the visible tiles. After that, scrollMap
    * only shifts the collected indices.
    */
   public static boolean firstScroll = true;
   private String[] creditLines;
   /**
    * Set by drawCredits once the last credit line has scrolled far enough up. handleCreditsDoneKey
    * ignores keys until it is true.
    */
   private boolean creditsDone = false;
   /**
    * When set, the next state-0 frame runs startBattle on world.map.objects[0] and clears the
    * flag. handleMenuKey ignores every key while it is set.
    */
   public boolean pendingEntry;
   public Image cachedImage = null;
   /**
    * flagFirst, flagSecond and flagReset drive the effects on tile index 0. loadLevel(0) raises
    * flagReset, and the next drawSortedEntities consumes it through checkTileFlags, which may set
    * flagFirst (drops drawn) or flagSecond.
    */
   static boolean flagFirst = false;
   static boolean flagSecond = false;
   static boolean flagReset = false;
   /**
    * Passed to OperatorBilling.send by run. handleTitleKey copies nameBuffer into it just before
    * starting loadThread.
    */
   public static String currentName;
   public static String nameBuffer;
   public static String pendingName;
   /**
    * Worker thread for run. A new Thread is created for every request, because a finished Thread
    * cannot be started again.
    */
   public Thread loadThread;
   /**
    * Second argument of OperatorBilling.send. handleTitleKey sets it to 1, or to 2 - levelStars[0]
    * for title entry 0.
    */
   public static byte loadStep;
   /**
    * Boolean answer of the last OperatorBilling.send. State 72 grants rewards only when it is
    * true, and handleLoadKey uses it to choose between going on and retrying.
    */
   public static boolean loadReady;
   public static boolean loadDone;
   /**
    * Seven flags and eight bytes that loadSound saves and countDigits restores in this order.
    * Title entries 0 to 2 set the flag with the same index, and resetState clears both arrays.
    */
   public static boolean[] unlockedFlags = new boolean[7];
   public static byte[] levelStars = new byte[8];
   /**
    * Entity whose scripts startBattle loaded. resetWorld clears it together with the events.
    */
   public static MapEntity pendingBattle = null;
   /**
    * Map renderer shared by all static helpers here. It is built once in the constructor and is
    * bound to this screen.
    */
   public static MapRenderer world;
   public static boolean debugMode = false;
   /**
    * Row index shared by the field menu (0 to 7), the system menu (0 to 3) and the sound submenu
    * (0 to 1). Handlers that switch between these menus set it to the row to show first.
    */
   public static byte cursor = 0;
   public byte selectedIndex4 = 0;
   /**
    * One draw key per object, NPC, item, exit and the player. drawSortedEntities indexes it up to
    * objects + npcs + items + exits, so it must have at least that many slots plus one for the
    * player when it runs.
    */
   static int[] sortedKeys = null;
   /**
    * Caption colour in drawFadeLines. It starts at 0 when event type 16 fires and changes by
    * 986895 per fade step.
    */
   int fadeColor;
   /**
    * Set by handleScrollKey and cleared by drawFadeLines once the fade-out has reached 0.
    */
   boolean fadingOut;
   /**
    * Index of the caption group in dialogLines that drawFadeLines is showing.
    */
   int lineIndex;
   /**
    * Portrait number 1 to 8 chosen by setPortrait, or -1 for none. It is also the index of the
    * only portrait image kept in Fonts.menuImages.
    */
   byte portraitId;
   /**
    * partyIndex is the acting unit in the party menus and partyIndexA the target of a support
    * skill. pageIndex and pageIndexB are their positions within the three visible cards, and
    * actionIndex is the equipment type from 0 to 3.
    */
   static byte partyIndexA = 0;
   public static byte partyIndex = 0;
   public static byte actionIndex = 0;
   public static byte pageIndex = 0;
   public static byte pageIndexB = 0;
   /**
    * Size of items2 before an item is used or sold. The handlers compare its row count with the
    * new one to correct scrollOffset.
    */
   int prevCount;
   /**
    * Shared by every five-frame fade (states 6, 24, 66 to 70). Each test ++fadeTicks > 4 passes on
    * the fifth frame and sets it back to 0, so the next fade starts from zero.
    */
   static byte fadeTicks;

   /**
    * Starts in state 0 with the five image paths that resetDialogs also rebuilds on every
    * loadLevel. The MapRenderer gets this screen, so world can reach back into it.
    */
   public GameCanvas2() {
      super();
      super.items = new Vector<>();
      super.items.addElement("/0.png");
      super.items.addElement("/1.png");
      super.items.addElement("/2.png");
      super.items.addElement("/3.png");
      super.items.addElement("/4.png");
      world = new MapRenderer(this);
      super.state = 0;
      super.sceneType = 0;
   }

   /**
    * Sends a key press to the handler of the current state. States without an entry, such as 1, 5,
    * 6, 9, 10, 22 to 24, 46 to 49, 53 to 58, 60 to 63 and 66 to 70, ignore keys, and their timers
    * in update decide when they end.
    */
   public void onKeyPressed(int key) {
      switch(super.state) {
         case 0:
            this.handleMenuKey(key);
            break;
         case 2:
            this.handleItemKey(key);
            break;
         case 3:
            this.handleExitKey(key);
            break;
         case 4:
            this.handleDialogKey(key);
            break;
         case 7:
            this.handleListKey(key);
            break;
         case 8:
            this.handleInfoKey(key);
            break;
         case 11:
            this.handleEquipSlotKey(key);
            break;
         case 12:
            this.handleTypeKey(key);
            break;
         case 13:
            this.handleAssignKey(key);
            break;
         case 14:
            this.handleStatusKey(key);
            break;
         case 15:
            this.handleBagKey(key);
            break;
         case 16:
            this.handleSkillSelectKey(key);
            break;
         case 17:
            this.handleRelicKey(key);
            break;
         case 18:
            this.handleWaitKey(key);
            break;
         case 19:
            this.handleCreditsDoneKey(key);
            break;
         case 20:
            this.handleChoice(key);
            break;
         case 21:
            this.handleScrollKey(key);
            break;
         case 25:
            this.handleSaveKey(key);
            break;
         case 26:
            this.handleDetailKey(key);
            break;
         case 27:
            this.handleDetailKey2(key);
            break;
         case 28:
            this.handleInfoPageKey(key);
            break;
         case 29:
            this.handleSelectKey(key);
            break;
         case 30:
            this.handleSaveSlotKey(key);
            break;
         case 31:
            this.handleAdjustKey(key);
            break;
         case 32:
            this.handleUnitPickKey(key);
            break;
         case 33:
            this.handleSkillPickKey(key);
            break;
         case 34:
            this.handleSpellPickKey(key);
            break;
         case 35:
            this.handleEquipKey(key);
            break;
         case 36:
            this.handleConfirmKey2(key);
            break;
         case 37:
            this.handleSkillUseKey(key);
            break;
         case 38:
            this.handleNameKey(key);
            break;
         case 39:
            this.handleConfirmKey(key);
            break;
         case 40:
            this.handleDetail3Key(key);
            break;
         case 41:
            this.handleSelectKey2(key);
            break;
         case 42:
            this.handleDetailKey3(key);
            break;
         case 43:
            this.handleReturnKey(key);
            break;
         case 44:
            this.handleUnequipKey(key);
            break;
         case 45:
            this.handleCountKey(key);
            break;
         case 50:
            this.handleWaitTimeKey(key);
            break;
         case 51:
            this.handleBuyKey(key);
            break;
         case 52:
            this.handleBackKey(key);
            break;
         case 59:
            this.handleSellKey(key);
            break;
         case 64:
            this.handleSortKey(key);
            break;
         case 65:
            this.handleBackKey2(key);
            break;
         case 71:
            this.handleTitleMenuKey(key);
            break;
         case 73:
            this.handleLoadKey(key);
            break;
         case 74:
            this.handleOptionKey(key);
            break;
         case 75:
            this.handleShopKey(key);
            break;
         case 76:
            this.handleEndingKey(key);
            break;
         case 77:
         case 78:
         case 79:
         case 80:
         case 81:
         case 83:
            this.handleTitleKey(key);
            break;
         case 82:
            this.handleClosingKey(key);
            break;
         default:
            break;
      }
   }

   /**
    * Called once per frame. Each state draws its layers from the bottom up, usually the NPC
    * updates, then the sorted map entities, then the overlay, and timed states also count frames
    * here and switch state themselves. The counters animFrame, frameCounter3 and fadeTicks are set
    * back to 0 when their count completes, so the next timed state starts from zero.
    */
   public void update() {
      switch(super.state) {
         case 0:
            // Free roaming. drawSprites calls onHit on every running NPC, then the player's
            // onStart, tryMove and onHit run in that order, so the entity layer always reflects
            // this frame's updates.
            this.drawSprites();
            units[0].onStart();
            tryMove();
            units[0].onHit();
            this.drawSortedEntities();
            this.drawFooterButtons();
            // Both scripted starts go through startBattle, which switches to state 1, so the event
            // script begins on the next frame.
            if (this.pendingEntry) {
               this.startBattle(world.map.objects[0]);
               this.pendingEntry = false;
            }

            if (Actor.paused) {
               this.startBattle(saveSlot);
            }

            // Runs after the scripted starts, so when the encounter counter is due on the same
            // frame, its state 6 replaces their state 1.
            this.maybeStartEncounter();
            break;
         case 1:
            // Script runner. animFrame is zeroed on every frame of state 1, so any state entered
            // from the script starts its own frame count at 0.
            animFrame = 0;
            // A finished script returns to free roaming. resetWorld drops the events, dialogs and
            // pendingBattle so that the next trigger loads its script afresh.
            if (MapEntity.eventsDone) {
               this.setState((byte)0);
               this.resetWorld();
               return;
            }

            try {
               // processEvents may finish the script itself. In that case only the player and the
               // map are updated this frame and the type dispatch below is skipped.
               MapEntity.processEvents();
               if (MapEntity.eventsDone) {
                  units[0].onStart();
                  tryMove();
                  this.drawSprites();
                  units[0].onHit();
                  this.drawSortedEntities();
                  return;
               }

               // Only the current event is examined. Types not listed here do nothing in this
               // switch and rely on their done flag, checked after it, to move the index on.
               switch(MapEntity.events[MapEntity.eventIndex].type) {
                  case 0:
                     // Type 0 opens the dialog box. The portrait is chosen from the speaker of the
                     // current row before state 4 draws for the first time.
                     if (dialogLines != null) {
                        this.setPortrait(dialogLines[menuIndex][0]);
                     }

                     this.setState((byte)4);
                     break;
                  case 4:
                     // Types 4, 8 and 16 fire only when Actor.levelCap lies between the event's
                     // start and end, both inclusive. For example, start 3 and end 5 fire for
                     // levelCap 3, 4 or 5. Outside that range they wait until their done flag
                     // moves the index on.
                     if (Actor.levelCap >= MapEntity.events[MapEntity.eventIndex].start && Actor.levelCap <= MapEntity.events[MapEntity.eventIndex].end) {
                        // Type 4 sets courage 5 on all four unit slots and enters state 6.
                        // tickWait then hands over to super.game.battle after five frames.
                        units[0].courage = 5;
                        units[1].courage = 5;
                        units[2].courage = 5;
                        units[3].courage = 5;
                        this.setState((byte)6);
                     }
                     break;
                  case 8:
                     if (Actor.levelCap >= MapEntity.events[MapEntity.eventIndex].start && Actor.levelCap <= MapEntity.events[MapEntity.eventIndex].end) {
                        // Type 8 changes map. Directly after a type-16 caption the new level loads
                        // at once. In every other case, including index 0 where no previous event
                        // exists, state 67 clears the backdrop for five frames and then performs
                        // the same load.
                        if (MapEntity.eventIndex >= 1) {
                           if (MapEntity.events[MapEntity.eventIndex - 1].type == 16) {
                              // valueA is the level id and valueB the first argument of
                              // units[0].applyEffect. A negative arg is replaced by 0 as the
                              // second argument, and countDigits passes Actor.partySize and
                              // Actor.soundMode in the same two places.
                              short entryPoint = MapEntity.events[MapEntity.eventIndex].valueB;
                              this.loadLevel(MapEntity.events[MapEntity.eventIndex].valueA);
                              if (MapEntity.events[MapEntity.eventIndex].arg < 0) {
                                 units[0].applyEffect(entryPoint, (byte)0);
                              } else {
                                 units[0].applyEffect(entryPoint, MapEntity.events[MapEntity.eventIndex].arg);
                              }

                              // The index moves past this event here, and the return skips the
                              // done check below, so the event is not counted twice.
                              Actor.paused = false;
                              MapEntity.eventIndex++;
                              // Type 24 matches the state that enterState24 handles. After five
                              // frames that state continues the script, or ends it when no events
                              // remain.
                              super.game.loadingScene.startTransitionTyped(this, super.game.world, (byte)24);
                              return;
                           }

                           this.setState((byte)67);
                           return;
                        }

                        this.setState((byte)67);
                        return;
                     }
                     break;
                  case 10:
                     // Type 10 shows the speaker box of state 20 only when dialog rows are loaded.
                     // Any key then brings handleChoice back to state 1.
                     if (dialogLines != null) {
                        this.setState((byte)20);
                     }
                     break;
                  case 11:
                     // Type 11 rolls the credits. It returns before the done check, so the event
                     // index stays where it is.
                     this.loadCredits();
                     animFrame = 0;
                     this.setState((byte)19);
                     return;
                  case 16:
                     // Type 16 needs dialog rows as well as the level range. fadeColor starts from
                     // 0, and the index is advanced here, so the caption of state 21 runs with
                     // this event already consumed.
                     if (Actor.levelCap >= MapEntity.events[MapEntity.eventIndex].start && Actor.levelCap <= MapEntity.events[MapEntity.eventIndex].end && dialogLines != null) {
                        this.setState((byte)22);
                        this.fadeColor = 0;
                        MapEntity.eventIndex++;
                     }
                     break;
                  case 18:
                     // Type 18 opens the two-option panel of state 25, which drawPanel draws and
                     // handleSaveKey answers.
                     this.setState((byte)25);
                     break;
                  default:
                     break;
               }

               // done is read from whichever event is current now, which after type 16 is the
               // event that follows the caption.
               if (MapEntity.events[MapEntity.eventIndex].done) {
                  MapEntity.eventIndex++;
               }

               // Past the last event the script is marked finished, and the check at the top of
               // this case returns to state 0 on the next frame.
               if (MapEntity.eventIndex >= MapEntity.events.length) {
                  MapEntity.eventsDone = true;
               }
            } catch (Exception ex) {
               // Any exception in the event step is printed, and the frame still updates and draws
               // the player below, so the screen keeps running.
               ex.printStackTrace();
            }

            // Unlike state 0, this order runs onStart and tryMove before drawSprites.
            units[0].onStart();
            tryMove();
            this.drawSprites();
            units[0].onHit();
            this.drawSortedEntities();
            break;
         case 2:
            this.drawSprites();
            this.drawSortedEntities();
            // State 2 is the eight-entry field menu driven by handleItemKey. State 3 draws only
            // the map while handleExitKey waits for -6.
            this.drawCursorRow();
            break;
         case 3:
            this.drawSprites();
            this.drawSortedEntities();
            break;
         case 4:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawTextBox();
            break;
         case 5:
            // State 5 only forwards to state 6 with animFrame reset.
            this.setState((byte)6);
            animFrame = 0;
            break;
         case 6:
            // State 6 draws none of the map. tickWait clears the backdrop and starts the
            // transition to super.game.battle after five frames.
            this.tickWait();
            break;
         case 7:
         case 8:
            this.drawSprites();
            this.drawSortedEntities();
            // States 7 and 8 list the three save slots. handleListKey (save) and handleInfoKey
            // (load) move game.menu.selectedIndex among them.
            this.drawSlotRows();
            break;
         case 9:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawSlotRows();
            this.drawStatus((byte)11);
            // Save sequence. Status 11 shows while frameCounter3 counts from 1 to 21 and passes >
            // 20 on the 21st frame. loadSound then writes the slot, and status 10 shows for
            // another 21 frames before the slot list returns in state 7.
            if (++this.frameCounter3 > 20) {
               this.frameCounter3 = 0;
               this.loadSound((int)game.menu.selectedIndex);
               this.setState((byte)10);
            }
            break;
         case 10:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawSlotRows();
            this.drawStatus((byte)10);
            if (++this.frameCounter3 > 20) {
               this.frameCounter3 = 0;
               // The slot label is refreshed from menuState, which loadSound has just set to the
               // saved levelCap.
               this.setLabel((int)menuState[game.menu.selectedIndex]);
               this.setState((byte)7);
            }
            break;
         case 11:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawPartyStatus();
            break;
         case 12:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawEquipment();
            break;
         case 13:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawInventory();
            break;
         case 14:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawInventory();
            break;
         case 15:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawInventory();
            break;
         case 16:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawSkillList();
            break;
         case 17:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitDetails();
            break;
         case 18:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitDetails();
            // Skill upgrade. The icon is drawn while animFrame is 1 to 29, frames 30 to 39 show
            // only the details, and at 40 upgradeSkill runs once and switches to a result state.
            // handleWaitKey can move animFrame to 30 to skip the icon.
            ++animFrame;
            if (animFrame < 30) {
               this.drawSkillIcon();
            }

            if (animFrame == 40) {
               animFrame = 0;
               // upgradeSkill may return a new Skill object, so its result is stored back into the
               // unit's item slot instead of being discarded.
               units[partyIndex].items[super.selectedIndex] = this.upgradeSkill(units[partyIndex].items[super.selectedIndex]);
            }
            break;
         case 19:
            // drawCredits clears and scrolls until it sets creditsDone. After that nothing is
            // cleared here, and the return prompt changes between two colours on even and odd
            // frames.
            if (!this.creditsDone) {
               this.drawCredits();
            } else {
               if (animFrame % 2 == 0) {
                  super.game.graphics.setColor(16777215);
               } else {
                  super.game.graphics.setColor(0);
               }

               super.game.graphics.setFont(Font.getFont(0, 0, 8));
               super.game.graphics.drawString("按任意鍵返回...", 88, 140, 17);
            }

            ++animFrame;
            break;
         case 20:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawDialog();
            break;
         case 21:
            // Caption states: 22 resets textOffset and enters 21, 21 fades the caption groups in
            // and out, and 23 hands back to the script in state 1.
            this.drawFadeLines();
            break;
         case 22:
            this.drawSprites();
            this.drawSortedEntities();
            this.enterState21();
            break;
         case 23:
            this.drawSprites();
            // Under a type-8 event, state 23 draws no entity layer.
            if (MapEntity.events[MapEntity.eventIndex].type != 8) {
               this.drawSortedEntities();
            }

            this.enterState1();
            break;
         case 24:
            this.drawSprites();
            this.drawSortedEntities();
            // State 24 clears the screen for five frames through enterState24, then chooses state
            // 1 or 0.
            this.enterState24();
            break;
         case 25:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawPanel();
            break;
         case 26:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawInventory();
            break;
         case 27:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawInventory();
            break;
         case 28:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawInventory();
            break;
         case 30:
            this.drawSprites();
            this.drawSortedEntities();
            // State 30 is reached from field menu entry 6 after setLabel(Actor.levelCap).
            // handleSaveSlotKey returns to state 2 on -5, -6 or -7.
            this.drawCenterText(caption);
            break;
         case 31:
            this.drawSprites();
            this.drawSortedEntities();
            // State 31 is the four-entry system menu, and state 38 below is its two-entry sound
            // submenu. Both use the shared cursor.
            this.drawSelectMenu();
            break;
         case 32:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawPartyStatus();
            break;
         case 33:
            // States 33 to 36, 39, 40 to 42 and 59 draw no NPC update. They draw a status code
            // over the party or skill list until their handler goes back.
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawSkillList();
            this.drawStatus((byte)7);
            break;
         case 34:
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawPartyStatus();
            this.drawStatus((byte)8);
            break;
         case 35:
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawPartyStatus();
            this.drawStatus((byte)9);
            break;
         case 36:
            this.drawSortedEntities();
            this.drawCursorRow();
            this.paintSelectedUnit();
            this.drawStatus((byte)8);
            break;
         case 37:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.paintSelectedUnit();
            break;
         case 38:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawSelectMenu2();
            break;
         case 39:
            this.drawSortedEntities();
            this.drawCursorRow();
            this.paintSelectedUnit();
            this.drawStatus((byte)7);
            break;
         case 40:
            // States 40, 41, 42, 43 and 52 show a status code for 40 frames and then return to the
            // skill list in state 17. upgradeSkill picks 41, 42, 43 or 52 as its result, and each
            // matching key handler can return earlier.
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitDetails();
            this.drawStatus((byte)0);
            if (++animFrame == 40) {
               this.setState((byte)17);
               animFrame = 0;
            }
            break;
         case 41:
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitDetails();
            this.drawStatus((byte)3);
            if (++animFrame == 40) {
               this.setState((byte)17);
               animFrame = 0;
            }
            break;
         case 42:
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitDetails();
            this.drawStatus((byte)4);
            if (++animFrame == 40) {
               this.setState((byte)17);
               animFrame = 0;
            }
            break;
         case 43:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitDetails();
            this.drawStatus((byte)17);
            if (++animFrame == 40) {
               this.setState((byte)17);
               animFrame = 0;
            }
            break;
         case 44:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            // States 44 to 51 belong to the party lineup. The handlers start 48 and 49, the slide
            // animations, with animFrames 5 when pageIndex leaves 0 to 2 while more than three
            // units are in the party.
            this.drawPartyWithBadges();
            break;
         case 45:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitStats();
            break;
         case 46:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawSwitchAnimation();
            break;
         case 47:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawLineup();
            break;
         case 48:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawSlideLeft();
            break;
         case 49:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawSlideRight();
            break;
         case 50:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawPartyWithBadges();
            this.drawStatus((byte)19);
            break;
         case 51:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawPartyWithBadges();
            this.drawStatus((byte)20);
            break;
         case 52:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawUnitDetails();
            this.drawStatus((byte)5);
            if (++animFrame == 40) {
               this.setState((byte)17);
               animFrame = 0;
            }
            break;
         case 53:
            this.drawSprites();
            this.drawSortedEntities();
            // States 53 to 63 are animations. 53 follows -7 in state 0, 54 follows -7 in the field
            // menu, and 55 to 61 pass cursor, the chosen menu row, to their painters.
            this.updateCursorAnimation(super.game);
            break;
         case 54:
            this.drawSprites();
            this.drawSortedEntities();
            this.tickAnimation();
            break;
         case 55:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawSlide(cursor);
            break;
         case 56:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.paintScreen(cursor);
            break;
         case 57:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawFrame(cursor);
            break;
         case 58:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawCursorRow();
            this.paintState(cursor);
            break;
         case 59:
            this.drawSortedEntities();
            this.drawCursorRow();
            this.drawPartyStatus();
            this.drawStatus((byte)23);
            break;
         case 60:
            this.drawSprites();
            this.drawSortedEntities();
            this.slideIn(cursor);
            break;
         case 61:
            this.drawSprites();
            this.drawSortedEntities();
            this.slideOut(cursor);
            break;
         case 62:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawItemGrid();
            break;
         case 63:
            this.drawSprites();
            this.drawSortedEntities();
            this.slideInTransition();
            break;
         case 64:
            this.drawSprites();
            this.drawSortedEntities();
            // States 64, 26, 27 and 28 are the buy and sell lists. State 65 is the 40-frame notice
            // shown when a purchase fails the Actor.frameCount check, after which the buy list in
            // state 26 returns.
            this.drawInventory();
            break;
         case 65:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawInventory();
            ++animFrame;
            if (animFrame < 40) {
               this.drawStatus((byte)21);
               break;
            }

            // handleBackKey2 sets animFrame to 40, so the notice ends on the next frame through
            // this test.
            if (animFrame >= 40) {
               animFrame = 0;
               this.setState((byte)26);
            }
            break;
         case 66:
            this.drawSprites();
            this.drawSortedEntities();
            this.clearScreen();
            // States 66 and 68 clear the screen for five frames (fadeTicks 1 to 5, passing > 4 on
            // the fifth) and then give control back to state 0.
            if (++fadeTicks > 4) {
               fadeTicks = 0;
               this.setState((byte)0);
            }
            break;
         case 67:
            this.drawSprites();
            this.drawSortedEntities();
            this.clearBackdrop();
            // State 67 performs the delayed type-8 map change with the same steps as the immediate
            // branch in state 1, using the event that is still current.
            if (++fadeTicks > 4) {
               fadeTicks = 0;
               short entryPoint = MapEntity.events[MapEntity.eventIndex].valueB;
               this.loadLevel(MapEntity.events[MapEntity.eventIndex].valueA);
               if (MapEntity.events[MapEntity.eventIndex].arg < 0) {
                  units[0].applyEffect(entryPoint, (byte)0);
               } else {
                  units[0].applyEffect(entryPoint, MapEntity.events[MapEntity.eventIndex].arg);
               }

               Actor.paused = false;
               MapEntity.eventIndex++;
               super.game.loadingScene.startTransitionTyped(this, super.game.world, (byte)24);
            }
            break;
         case 68:
            this.drawSprites();
            this.drawSortedEntities();
            this.clearScreen();
            if (++fadeTicks > 4) {
               fadeTicks = 0;
               this.setState((byte)0);
            }
            break;
         case 69:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawSlotRows();
            this.clearBackdrop();
            // State 69 is the load path. After five frames countDigits reads the slot chosen in
            // state 8, and the transition typed 68 then clears the screen for five frames before
            // roaming.
            if (++fadeTicks > 4) {
               fadeTicks = 0;
               this.countDigits(game.menu.selectedIndex);
               super.game.loadingScene.startTransitionTyped(this, super.game.world, (byte)68);
            }
            break;
         case 70:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawSelectMenu();
            this.clearBackdrop();
            if (++fadeTicks > 4) {
               fadeTicks = 0;
               // State 70 quits to the title. The world script and all game state are reset
               // through super.game.world before switching to super.game.menu.
               super.game.world.resetWorld();
               super.game.world.resetState();
               super.game.loadingScene.startTransitionTyped(this, super.game.menu, (byte)25);
            }
            break;
         case 71:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawItemList();
            break;
         case 72:
            this.drawTitle();
            // State 72 waits for loadThread. Nothing changes until run sets loadDone, and then
            // loadReady, the boolean from OperatorBilling.send, decides whether the rewards below
            // are granted.
            if (loadDone) {
               if (loadReady) {
                  // Title entries 0 to 2 set the unlock flag with the same index, and entries 3
                  // and 4 apply the effects in the switch below instead.
                  if (super.selectedIndex >= 0 && super.selectedIndex <= 2) {
                     unlockedFlags[super.selectedIndex] = true;
                  }

                  switch(super.selectedIndex) {
                     case 3:
                        // Three rounds, each calling tick on every unit whose defense is
                        // below 99.
                        for(int round = 0; round < 3; ++round) {
                           for(int u = 0; u < units.length; ++u) {
                              if (units[u].defense < 99) {
                                 units[u].tick();
                              }
                           }
                        }
                        break;
                     case 4:
                        // Actor.frameCount is the balance that the buy and sell handlers spend and
                        // refund, so entry 4 adds 10000 to it.
                        Actor.frameCount += 10000;
                        break;
                     default:
                        break;
                  }

                  // Every successful request, whichever entry, also adds ten copies of each item
                  // id from 117 to 121, which is fifty addItem calls in all.
                  for(int itemId = 117; itemId <= 121; ++itemId) {
                     for(int copy = 1; copy <= 10; ++copy) {
                        this.addItem((short)itemId);
                     }
                  }
               }

               // The game is written to save slot 0 right away, even when the request failed,
               // before the screen moves to state 73.
               this.loadSound(0);
               this.setState((byte)73);
            }
            break;
         case 73:
            // State 73 draws the options while handleLoadKey decides between going on and
            // retrying.
            this.drawOptions();
            break;
         case 74:
         case 75:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawInventory();
            break;
         case 76:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawInventory();
            this.drawStatus((byte)21);
            // The same 40-frame notice as state 65, ending in the title shop list of state 75.
            if (++animFrame >= 40) {
               animFrame = 0;
               this.setState((byte)75);
            }
            break;
         case 77:
            // States 77 to 81 draw messages 0 to 4 and state 83 draws message 5. All six send
            // their keys to handleTitleKey.
            this.drawMessage((byte)0);
            break;
         case 78:
            this.drawMessage((byte)1);
            break;
         case 79:
            this.drawMessage((byte)2);
            break;
         case 80:
            this.drawMessage((byte)3);
            break;
         case 81:
            this.drawMessage((byte)4);
            break;
         case 82:
            this.drawSprites();
            this.drawSortedEntities();
            this.drawItemList();
            // State 82 is reached from title entry 3 when allUnitsReady is true. handleClosingKey
            // leaves it for the title menu.
            this.drawCenterText("等级已达上限");
            break;
         case 83:
            this.drawMessage((byte)5);
            break;
         default:
            break;
      }
   }

   /**
    * Only state 0 reacts to key releases. A released direction reaches units[0].reset through
    * handleMenuPress.
    */
   public void onKeyReleased(int key) {
      if (super.state == 0) {
         this.handleMenuPress(key);
      }
   }

   /**
    * Runs when this screen becomes active. The state is copied from transitionType, so whoever
    * starts a typed transition chooses the state to resume in.
    */
   public void onStart(Fonts canvas) {
      super.state = super.transitionType;
      Object unused = null;
      // When SplashCanvas.verifyString16() returns true the method stops here, and game and
      // graphics keep whatever values they held before.
      if (SplashCanvas.verifyString16()) {
         return;
      }

      super.game = canvas;
      graphics = super.game.graphics;
      // A new encounter interval is drawn on every activation, so the number of roaming frames
      // between fights changes from visit to visit.
      tickInterval = (byte)Fonts.randomBetween(world.originX, world.originY);
   }

   /**
    * Drops the references to every image set this screen uses and to the renderer's canvas, then
    * asks for a collection.
    */
   public void onEnd() {
      super.game.clearImages();
      Actor.currentScene = null;

      for(int i = 0; i < Actor.sceneSlots.length; ++i) {
         Actor.sceneSlots[i] = null;
      }

      for(int i = 0; i < MapEntity.images.length; ++i) {
         MapEntity.images[i] = null;
      }

      for(int i = 0; i < Fonts.menuImages.length; ++i) {
         Fonts.menuImages[i] = null;
      }

      for(int i = 0; i < cursorImages.length; ++i) {
         cursorImages[i] = null;
      }

      // These are 1-based image numbers, so entry n clears images[n - 1]. For example, 48 clears
      // images[47], the box texture of drawPanel and drawTextBox, while 49 is not listed and
      // images[48], the corner piece, is kept.
      int[] released = new int[]{1, 2, 3, 7, 30, 44, 48, 53};

      for(int i = 0; i < released.length; ++i) {
         images[released[i] - 1] = null;
      }

      // world itself stays allocated but no longer holds this screen as its canvas.
      world.canvas = null;
      System.gc();
   }

   /**
    * Replaces the current map with level id. world.map is set to null before world.load, so the
    * old map is no longer referenced while the new one loads.
    */
   public void loadLevel(short id) {
      world.map = null;
      world.load(id);
      units[0].courage = 0;
      // Map 0 re-arms checkTileFlags. The flags are cleared and flagReset makes the next
      // drawSortedEntities on tile index 0 choose them afresh.
      if (id == 0) {
         flagReset = true;
         flagFirst = false;
         flagSecond = false;
      }

      this.resetDialogs(id);
   }

   /**
    * Rebuilds the same five image paths that the constructor adds, whatever id is passed.
    */
   public void resetDialogs(short id) {
      super.items.removeAllElements();
      super.items.addElement("/0.png");
      super.items.addElement("/1.png");
      super.items.addElement("/2.png");
      super.items.addElement("/3.png");
      super.items.addElement("/4.png");
   }

   /**
    * State-0 keys, all ignored while pendingEntry is set. -7 stops the sounds and starts the
    * state-53 animation with cursor 0, and -6 opens the title menu. The four direction keys work
    * only when Actor.difficulty is 3: -1 sets units[0] state 0, -4 state 1, -2 state 2 and -3
    * state 3, the same numbering tryMove uses for one row up, next column, one row down and
    * previous column.
    */
   private void handleMenuKey(int key) {
      if (!this.pendingEntry) {
         switch(key) {
            case -7:
               this.stopAllSounds();
               cursor = 0;
               this.setState((byte)53);
               animFrame = 0;
               break;
            case -6:
               super.selectedIndex = 0;
               this.setState((byte)71);
               break;
            case -4:
               if (Actor.difficulty == 3) {
                  units[0].setState((byte)1);
                  units[0].onDeath();
               }
               break;
            case -3:
               if (Actor.difficulty == 3) {
                  units[0].setState((byte)3);
                  units[0].onDeath();
               }
               break;
            case -2:
               if (Actor.difficulty == 3) {
                  units[0].setState((byte)2);
                  units[0].onDeath();
               }
               break;
            case -1:
               if (Actor.difficulty == 3) {
                  units[0].setState((byte)0);
                  units[0].onDeath();
               }
               break;
            default:
               break;
         }
      }
   }

   /**
    * Releasing any of the four direction keys in state 0 calls units[0].reset. Other keys and
    * other states do nothing.
    */
   private void handleMenuPress(int key) {
      switch(super.state) {
         case 0:
            switch(key) {
               case -4:
               case -3:
               case -2:
               case -1:
                  units[0].reset();
                  return;
               default:
                  return;
            }
         default:
            break;
      }
   }

   /**
    * Decides whether units[0] may step in direction Actor.soundMode and, if so, sets that mode.
    * Actor.partySize is used as a row-major index into world.map.blocked. A step over the map edge
    * is not tested and is allowed. For example, with 10 columns, tile 25 facing 0 checks
    * blocked[15], while tile 5 is on the top row and returns true without a test. Values outside 0
    * to 3 return false.
    */
   public static boolean tryMove() {
      switch(Actor.soundMode) {
         case 0:
            if (Actor.partySize >= world.map.columns && world.map.blocked[Actor.partySize - world.map.columns]) {
               break;
            }

            units[0].setMode((byte)0);
            return true;
         case 1:
            // The right edge is the last column: with 10 columns tile 29 gives 29 % 10 = 9 =
            // columns - 1, so the test is skipped.
            if (Actor.partySize % world.map.columns != world.map.columns - 1 && world.map.blocked[Actor.partySize + 1]) {
               break;
            }

            units[0].setMode((byte)1);
            return true;
         case 2:
            // (rows - 1) * columns is the first tile of the bottom row. With 8 rows of 10 that is
            // 70, so tile 74 skips the test.
            if (Actor.partySize < (world.map.rows - 1) * world.map.columns && world.map.blocked[Actor.partySize + world.map.columns]) {
               break;
            }

            units[0].setMode((byte)2);
            return true;
         case 3:
            if (Actor.partySize % world.map.columns != 0 && world.map.blocked[Actor.partySize - 1]) {
               break;
            }

            units[0].setMode((byte)3);
            return true;
         default:
            break;
      }

      return false;
   }

   /**
    * Keeps world.tileFlags, the tile indices intersecting the view rectangle (GridPlayer.spriteX/Y
    * with viewWidth x viewHeight, 24 px tiles), in step with the camera. The first call collects
    * these tiles. It and every later call then shift the view by one tile whenever the 176x220
    * camera leaves it, adding or subtracting tileCols for a row or 1 for a column, and clamp the
    * view to the map. After the first call only GridPlayer.lastDirection is checked, so each call
    * moves at most one tile.
    */
   public static void scrollMap() {
      if (firstScroll) {
         short count = 0;

         // A tile is collected when its 24 px square overlaps the box of size mapBoxWidth by
         // mapBoxHeight at mapX, mapY, where tiles[i][1] and tiles[i][2] are its x and y. For
         // example, mapX 48 excludes a tile at x 24, because 24 + 24 = 48 is not greater than 48.
         // count has no upper bound, so world.slots must have room for every overlapping tile.
         for(int i = 0; i < world.map.tiles.length; ++i) {
            if (world.map.tiles[i][1] + 24 > Player2.mapX && world.map.tiles[i][1] < Player2.mapX + Player2.mapBoxWidth
                  && world.map.tiles[i][2] + 24 > Player2.mapY && world.map.tiles[i][2] < Player2.mapY + Player2.mapBoxHeight) {
               world.slots[count] = (short)i;
               ++count;
            }
         }

         // The camera top viewY lies above the box, so every collected index moves one row up
         // (minus columns) and the box moves 24 px up, clamped at 0.
         if (Player2.viewY < Player2.mapY) {
            for(int i = 0; i < world.slots.length; ++i) {
               world.slots[i] -= world.map.columns;
            }

            Player2.mapY -= 24;
            if (Player2.mapY < 0) {
               Player2.mapY = 0;
            }
         }

         // The camera bottom viewY + 220 lies below the box, so the indices move one row down and
         // the box is clamped so that it ends at pixelHeight.
         if (Player2.viewY + 220 > Player2.mapY + Player2.mapBoxHeight) {
            for(int i = 0; i < world.slots.length; ++i) {
               world.slots[i] += world.map.columns;
            }

            Player2.mapY += 24;
            if (Player2.mapY + Player2.mapBoxHeight > world.map.pixelHeight) {
               Player2.mapY = (short)(world.map.pixelHeight - Player2.mapBoxHeight);
            }
         }

         // Same step for the left edge: every index moves back by one column and mapX is clamped
         // at 0.
         if (Player2.viewX < Player2.mapX) {
            for(int i = 0; i < world.slots.length; ++i) {
               --world.slots[i];
            }

            Player2.mapX -= 24;
            if (Player2.mapX < 0) {
               Player2.mapX = 0;
            }
         }

         // The camera's right edge viewX + 176 lies past the box, so every index moves one column
         // right and mapX is clamped so that the box ends at pixelWidth.
         if (Player2.viewX + 176 > Player2.mapX + Player2.mapBoxWidth) {
            for(int i = 0; i < world.slots.length; ++i) {
               ++world.slots[i];
            }

            Player2.mapX += 24;
            if (Player2.mapX + Player2.mapBoxWidth > world.map.pixelWidth) {
               Player2.mapX = (short)(world.map.pixelWidth - Player2.mapBoxWidth);
            }
         }

         // Cleared only after all four edge tests, so the first call may shift the box on both
         // axes at once.
         firstScroll = false;
      } else {
         // Later calls test only the edge that matches Player2.scrollDir, using the same
         // arithmetic: 0 moves up a row, 1 right a column, 2 down a row and 3 left a column.
         switch(Player2.scrollDir) {
            case 0:
               if (Player2.viewY < Player2.mapY) {
                  for(int i = 0; i < world.slots.length; ++i) {
                     world.slots[i] -= world.map.columns;
                  }

                  Player2.mapY -= 24;
                  if (Player2.mapY < 0) {
                     Player2.mapY = 0;
                  }
               }
               break;
            case 1:
               if (Player2.viewX + 176 > Player2.mapX + Player2.mapBoxWidth) {
                  for(int i = 0; i < world.slots.length; ++i) {
                     ++world.slots[i];
                  }

                  Player2.mapX += 24;
                  if (Player2.mapX + Player2.mapBoxWidth > world.map.pixelWidth) {
                     Player2.mapX = (short)(world.map.pixelWidth - Player2.mapBoxWidth);
                  }
               }
               break;
            case 2:
               if (Player2.viewY + 220 > Player2.mapY + Player2.mapBoxHeight) {
                  for(int i = 0; i < world.slots.length; ++i) {
                     world.slots[i] += world.map.columns;
                  }

                  Player2.mapY += 24;
                  if (Player2.mapY + Player2.mapBoxHeight > world.map.pixelHeight) {
                     Player2.mapY = (short)(world.map.pixelHeight - Player2.mapBoxHeight);
                  }
               }
               break;
            case 3:
               if (Player2.viewX < Player2.mapX) {
                  for(int i = 0; i < world.slots.length; ++i) {
                     --world.slots[i];
                  }

                  Player2.mapX -= 24;
                  if (Player2.mapX < 0) {
                     Player2.mapX = 0;
                  }
               }
               break;
            default:
               break;
         }
      }
   }

   private void drawSprites() {
      // Calls onHit on every non-null NPC whose running flag is set. Stopped NPCs are still drawn
      // by drawSortedEntities but get no onHit.
      for(int i = 0; i < world.map.npcs.length; ++i) {
         if (world.map.npcs[i] != null && world.map.npcs[i].running) {
            world.map.npcs[i].onHit();
         }
      }
   }

   private void drawSortedEntities() {
      Object unused = null;
      if (SplashCanvas.verifyString16()) {
         return;
      }

      // world.draw paints the tile layer first, so every entity below lands on top of it.
      world.draw();

      // Each key encodes draw order (row, reversed column) above the hundreds digit, the entity kind in the hundreds digit and its index below.
      for(int i = 0; i < world.map.objects.length; ++i) {
         if (world.map.objects[i] != null) {
            // Worked key: object 3 at pixel (48, 72) on a 10-column map gives 3 + (10 - 2) * 1000
            // + 3 * 100000 = 308003, whose hundreds digit 0 marks an object. An empty slot gets 0
            // and is skipped when drawing.
            sortedKeys[i] = i + (world.map.columns - world.map.objects[i].pixelX / 24) * 1000 + world.map.objects[i].pixelY / 24 * 100000;
         } else {
            sortedKeys[i] = 0;
         }
      }

      for(int i = 0; i < world.map.npcs.length; ++i) {
         if (world.map.npcs[i] != null) {
            // NPC keys add 100, so the same position gives 308105 for NPC 5.
            sortedKeys[i + world.map.objects.length] = i + 100 + (world.map.columns - world.map.npcs[i].pixelX / 24) * 1000
                  + world.map.npcs[i].pixelY / 24 * 100000;
         } else {
            sortedKeys[i + world.map.objects.length] = 0;
         }
      }

      for(int i = 0; i < world.map.items.length; ++i) {
         if (world.map.items[i] != null) {
            sortedKeys[i + world.map.objects.length + world.map.npcs.length] = i + 200
                  + (world.map.columns - world.map.items[i].pixelX / 24) * 1000 + world.map.items[i].pixelY / 24 * 100000;
         } else {
            sortedKeys[i + world.map.objects.length + world.map.npcs.length] = 0;
         }
      }

      for(int i = 0; i < world.map.exits.length; ++i) {
         // Exits already store tile coordinates, so tileX and tileY are used without dividing by
         // 24, and no exit is tested for null.
         sortedKeys[i + world.map.objects.length + world.map.npcs.length + world.map.items.length] = i + 300
               + (world.map.columns - world.map.exits[i].tileX) * 1000 + world.map.exits[i].tileY * 100000;
      }

      // The player takes the last slot with hundreds digit 4, computed from Player2.pixelX and
      // pixelY.
      sortedKeys[world.map.objects.length + world.map.npcs.length + world.map.items.length + world.map.exits.length] = 400
            + (world.map.columns - Player2.pixelX / 24) * 1000 + Player2.pixelY / 24 * 100000;

      // Exchange sort into ascending order. Since pixelY / 24 weighs 100000, rows further down
      // draw later and on top. Within a row a larger x gives a smaller key, so entities further
      // left draw later. The zero keys of empty slots sort to the front.
      for(int i = 0; i < sortedKeys.length; ++i) {
         for(int k = i + 1; k < sortedKeys.length; ++k) {
            if (sortedKeys[i] > sortedKeys[k]) {
               int swap = sortedKeys[i];
               sortedKeys[i] = sortedKeys[k];
               sortedKeys[k] = swap;
            }
         }
      }

      for(int i = 0; i < sortedKeys.length; ++i) {
         if (sortedKeys[i] != 0) {
            // The hundreds digit picks the group and the last two digits the index, so each group
            // must stay below 100 entries for its indices to come back intact.
            if (sortedKeys[i] / 100 % 10 == 4) {
               // The player is drawn in every case except tile index 2 while Actor.levelCap is 0.
               if (world.tileIndex != 2 || Actor.levelCap != 0) {
                  units[0].equip(super.game);
               }
            } else if (sortedKeys[i] / 100 % 10 == 3) {
               world.map.exits[sortedKeys[i] % 100].draw(graphics);
            } else if (sortedKeys[i] / 100 % 10 == 2) {
               // Objects are drawn only if they lie within one tile left of or above the 176x220
               // camera and two tiles right of or below it.
               if (world.map.items[sortedKeys[i] % 100].pixelX >= Player2.viewX - 24
                     && world.map.items[sortedKeys[i] % 100].pixelX < Player2.viewX + 176 + 48
                     && world.map.items[sortedKeys[i] % 100].pixelY >= Player2.viewY - 24
                     && world.map.items[sortedKeys[i] % 100].pixelY < Player2.viewY + 220 + 48 && MapEntity.group2Flags[world.map.items[sortedKeys[i] % 100].objectId]) {
                  world.map.items[sortedKeys[i] % 100].equip(super.game);
               }
            } else if (sortedKeys[i] / 100 % 10 == 1) {
               if (world.map.npcs[sortedKeys[i] % 100] != null && world.map.npcs[sortedKeys[i] % 100].pixelX >= Player2.viewX - 24
                     && world.map.npcs[sortedKeys[i] % 100].pixelX < Player2.viewX + 176 + 48
                     && world.map.npcs[sortedKeys[i] % 100].pixelY >= Player2.viewY - 24
                     && world.map.npcs[sortedKeys[i] % 100].pixelY < Player2.viewY + 220 + 48
                     && MapEntity.group1Flags[world.map.npcs[sortedKeys[i] % 100].objectId]) {
                  // Ids 37 to 44 share one visibility rule: for each levelCap only one of them is
                  // drawn, 40 for 0 to 2, 39 for 3, 13 and 16, 41 for 4, 5 and 15, 43 for 6 to 9,
                  // 44 for 10 to 12, 14 and 19, 37 for 17 and 18, and 38 for 20 and 21. Other ids
                  // are always drawn, but a levelCap outside these values leaves the switch
                  // without drawing the NPC.
                  switch(Actor.levelCap) {
                     case 0:
                     case 1:
                     case 2:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 37:
                           case 38:
                           case 39:
                           case 41:
                           case 42:
                           case 43:
                           case 44:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     case 3:
                     case 13:
                     case 16:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 37:
                           case 38:
                           case 40:
                           case 41:
                           case 42:
                           case 43:
                           case 44:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     case 4:
                     case 5:
                     case 15:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 37:
                           case 38:
                           case 39:
                           case 40:
                           case 42:
                           case 43:
                           case 44:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     case 6:
                     case 7:
                     case 8:
                     case 9:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 37:
                           case 38:
                           case 39:
                           case 40:
                           case 41:
                           case 42:
                           case 44:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     case 10:
                     case 11:
                     case 12:
                     case 14:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 37:
                           case 38:
                           case 39:
                           case 40:
                           case 41:
                           case 42:
                           case 43:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     case 17:
                     case 18:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 38:
                           case 39:
                           case 40:
                           case 41:
                           case 42:
                           case 43:
                           case 44:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     case 19:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 37:
                           case 38:
                           case 39:
                           case 40:
                           case 41:
                           case 42:
                           case 43:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     case 20:
                     case 21:
                        switch(world.map.npcs[sortedKeys[i] % 100].objectId) {
                           case 37:
                           case 39:
                           case 40:
                           case 41:
                           case 42:
                           case 43:
                           case 44:
                              continue;
                           default:
                              world.map.npcs[sortedKeys[i] % 100].equip(super.game);
                              continue;
                        }
                     default:
                        break;
                  }
               }
            } else if (sortedKeys[i] / 100 % 10 == 0 && world.map.objects[sortedKeys[i] % 100].pixelX >= Player2.viewX - 24
                  && world.map.objects[sortedKeys[i] % 100].pixelX < Player2.viewX + 176 + 48
                  && world.map.objects[sortedKeys[i] % 100].pixelY >= Player2.viewY - 24
                  && world.map.objects[sortedKeys[i] % 100].pixelY < Player2.viewY + 220 + 48 && world.map.objects[sortedKeys[i] % 100].objectId != 0) {
               // Objects need no visibility flag, but objectId 0 is never drawn. Null objects
               // never reach this point, since they got key 0 above and zero keys are skipped.
               world.map.objects[sortedKeys[i] % 100].equip(super.game);
            }
         }
      }

      // After the entities, tile indices 0, 12 and 38 may draw drops and 19 to 24 sparkles, on top
      // of everything else.
      switch(world.tileIndex) {
         case 0:
            // checkTileFlags runs once per loadLevel(0), because flagReset is consumed here.
            if (flagReset) {
               this.checkTileFlags();
               flagReset = false;
            }

            if (flagFirst) {
               this.drawDrops();
               break;
            }

            if (flagSecond) {
            }
            break;
         case 12:
         case 38:
            this.drawDrops();
            break;
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
            this.drawSparkles();
            break;
         default:
            break;
      }
   }

   private void checkTileFlags() {
      // The frame counter at that single call decides: remainder 2 turns drops on, remainder 3
      // sets flagSecond, and 0 or 1 leave both off until map 0 is loaded again.
      switch(super.game.frameCounter % 4) {
         case 2:
            flagFirst = true;
            break;
         case 3:
            flagSecond = true;
            break;
         default:
            break;
      }
   }

   private void tickWait() {
      // State 6 clears the backdrop for five frames (fadeTicks passes > 4 on the fifth) before the
      // transition to super.game.battle starts.
      this.clearBackdrop();
      if (++fadeTicks > 4) {
         fadeTicks = 0;
         super.game.loadingScene.startTransition(this, super.game.battle);
      }
   }

   public void startBattle(MapEntity battle) {
      // Starts the script of the given entity and moves to state 1. Scripts are loaded only while
      // no event list exists, so a trigger during an active script just returns to state 1 with
      // the script already running.
      units[0].courage = 0;
      if (MapEntity.events == null) {
         battle.loadScripts();
         GameCanvas2.pendingBattle = battle;
      }

      this.setState((byte)1);
   }

   private void drawDialog() {
      // Speaker box of state 20. The clip is reset to the whole 240x320 area first, since earlier
      // layers may leave a smaller clip.
      graphics.setClip(0, 0, 240, 320);
      graphics.setFont(Fonts.font);
      graphics.setColor(16777215);
      graphics.drawImage(images[13], 88, 110, 3);
      // Anchor 17 is HCENTER | TOP and anchor 3 above is HCENTER | VCENTER, from the Graphics
      // constants. With charSize 12 the name's top is at (220 - 12) / 2 - 2 = 102, inside
      // images[13] centred at (88, 110).
      graphics.drawString(dialogLines[menuIndex][0], 88, (220 - SplashCanvas.charSize) / 2 - 2, 17);
   }

   private void drawSelectMenu() {
      // The 240x320 layout, anchored to the bottom right of the 176x220 screen.
      graphics.translate(-64, -100);
      // Four rows 15 px apart from y 245. The selected row widens leftward from x 169 to x 150 and
      // gets cursorImages[cursorFrame] at x 138, while its label image is clipped to a 24 x 11
      // window in every row.
      for(int i = 0; i < 4; ++i) {
         graphics.setClip(0, 0, 240, 320);
         if (cursor == i) {
            graphics.setColor(4537637);
            graphics.fillRect(150, 245 + i * 15, 90, 15);
            graphics.setColor(6904654);
            graphics.fillRect(151, 246 + i * 15, 88, 13);
            graphics.setColor(4537637);
            graphics.fillRect(152, 247 + i * 15, 86, 11);
            graphics.setClip(183, 247 + i * 15, 24, 11);
            graphics.drawImage(cursorImages[modeTwo], 183, 247 + i * 4, 0);
            graphics.setClip(138, 247 + i * 15, 16, 12);
            graphics.drawImage(cursorImages[cursorFrame], 138, 247 + i * 15, 0);
         } else {
            graphics.setColor(4537637);
            graphics.fillRect(169, 245 + i * 15, 71, 15);
            graphics.setColor(6904654);
            graphics.fillRect(170, 246 + i * 15, 70, 13);
            graphics.setColor(4537637);
            graphics.fillRect(171, 247 + i * 15, 69, 11);
            graphics.setClip(193, 247 + i * 15, 24, 11);
            graphics.drawImage(cursorImages[modeTwo], 193, 247 + i * 4, 0);
         }
      }

      // A fifth box at y 305 is always drawn below the rows, with two fixed images.
      graphics.setClip(0, 0, 240, 320);
      graphics.setColor(4537637);
      graphics.fillRect(169, 305, 71, 15);
      graphics.setColor(6904654);
      graphics.fillRect(170, 306, 70, 13);
      graphics.setColor(4537637);
      graphics.fillRect(171, 307, 69, 11);
      graphics.drawImage(cursorImages[modeFour], 192, 306, 0);
      graphics.drawImage(cursorImages[STATE_ACTIVE], 154, 302, 0);
      graphics.translate(64, 100);
   }

   private void drawSelectMenu2() {
      // The 240x320 layout, anchored to the bottom right of the 176x220 screen.
      graphics.translate(-64, -100);
      // Same layout as drawSelectMenu with two rows from y 275 and 35 px wide label clips, so both
      // rows sit just above the fixed bottom box at y 305.
      for(int i = 0; i < 2; ++i) {
         graphics.setClip(0, 0, 240, 320);
         if (cursor == i) {
            graphics.setColor(4537637);
            graphics.fillRect(150, 275 + i * 15, 90, 15);
            graphics.setColor(6904654);
            graphics.fillRect(151, 276 + i * 15, 88, 13);
            graphics.setColor(4537637);
            graphics.fillRect(152, 277 + i * 15, 86, 11);
            graphics.setClip(177, 277 + i * 15, 35, 11);
            graphics.drawImage(cursorImages[modeThree], 177, 277 + i * 4, 0);
            graphics.setClip(138, 277 + i * 15, 16, 12);
            graphics.drawImage(cursorImages[cursorFrame], 138, 277 + i * 15, 0);
         } else {
            graphics.setColor(4537637);
            graphics.fillRect(169, 275 + i * 15, 71, 15);
            graphics.setColor(6904654);
            graphics.fillRect(170, 276 + i * 15, 70, 13);
            graphics.setColor(4537637);
            graphics.fillRect(171, 277 + i * 15, 69, 11);
            graphics.setClip(187, 277 + i * 15, 35, 11);
            graphics.drawImage(cursorImages[modeThree], 187, 277 + i * 4, 0);
         }
      }

      graphics.setClip(0, 0, 240, 320);
      graphics.setColor(4537637);
      graphics.fillRect(169, 305, 71, 15);
      graphics.setColor(6904654);
      graphics.fillRect(170, 306, 70, 13);
      graphics.setColor(4537637);
      graphics.fillRect(171, 307, 69, 11);
      graphics.drawImage(cursorImages[modeFour], 192, 306, 0);
      graphics.drawImage(cursorImages[STATE_ACTIVE], 154, 302, 0);
      graphics.translate(64, 100);
   }

   private void handleChoice(int key) {
      // Any non-zero key closes the speaker box and resumes the script. textOffset and menuIndex
      // are reset first, so the next dialog starts from its opening frames and its first row.
      if (key != 0) {
         textOffset = -2;
         menuIndex = 0;
         this.setState((byte)1);
      }
   }

   private void drawPanel() {
      // The two opening boxes keep their 240x320 layout, moved to the bottom of the 176x220 screen.
      if (textOffset < -1) {
         ++textOffset;
         graphics.translate(-32, -100);
         graphics.setColor(4537637);
         graphics.setClip(80, 290, 80, 30);
         graphics.fillRect(80, 290, 80, 30);
         graphics.setColor(6904654);
         graphics.fillRect(81, 291, 78, 28);
         graphics.setColor(10259582);
         graphics.fillRect(82, 292, 76, 26);
         graphics.setClip(83, 293, 74, 24);
         graphics.drawImage(images[47], 32, 250, 0);
         graphics.setClip(80, 290, 22, 15);
         graphics.drawImage(images[48], 80, 290, 0);
         graphics.setClip(138, 290, 22, 15);
         graphics.drawImage(images[48], 116, 290, 0);
         graphics.setClip(80, 305, 22, 15);
         graphics.drawImage(images[48], 80, 290, 0);
         graphics.setClip(138, 305, 22, 15);
         graphics.drawImage(images[48], 116, 290, 0);
         graphics.translate(32, 100);
         return;
      }

      if (textOffset < 0) {
         ++textOffset;
         graphics.translate(-32, -100);
         graphics.setColor(4537637);
         graphics.setClip(40, 290, 160, 30);
         graphics.fillRect(40, 290, 160, 30);
         graphics.setColor(6904654);
         graphics.fillRect(41, 291, 158, 28);
         graphics.setColor(10259582);
         graphics.fillRect(42, 292, 156, 26);
         graphics.setClip(43, 293, 154, 24);
         graphics.drawImage(images[47], 32, 250, 0);
         graphics.setClip(40, 290, 22, 15);
         graphics.drawImage(images[48], 40, 290, 0);
         graphics.setClip(178, 290, 22, 15);
         graphics.drawImage(images[48], 156, 290, 0);
         graphics.setClip(40, 305, 22, 15);
         graphics.drawImage(images[48], 40, 290, 0);
         graphics.setClip(178, 305, 22, 15);
         graphics.drawImage(images[48], 156, 290, 0);
         graphics.translate(32, 100);
         return;
      }

      // Full-width box of height charSize * 2 + 22, for example 46 px from y 174 to 220 with
      // charSize 12, built from three nested fills, the texture images[47] and four corner clips
      // of images[48].
      graphics.setColor(4537637);
      graphics.setClip(0, 220 - (SplashCanvas.charSize * 2 + 22), 176, SplashCanvas.charSize * 2 + 22);
      graphics.fillRect(0, 220 - (SplashCanvas.charSize * 2 + 22), 176, SplashCanvas.charSize * 2 + 22);
      graphics.setColor(6904654);
      graphics.fillRect(1, 220 - (SplashCanvas.charSize * 2 + 22) + 1, 174, SplashCanvas.charSize * 2 + 22 - 2);
      graphics.setColor(10259582);
      graphics.fillRect(2, 220 - (SplashCanvas.charSize * 2 + 22) + 2, 172, SplashCanvas.charSize * 2 + 22 - 4);
      graphics.setClip(3, 220 - (SplashCanvas.charSize * 2 + 22) + 3, 170, SplashCanvas.charSize * 2 + 22 - 6);
      graphics.drawImage(images[47], 0, 220 - (SplashCanvas.charSize * 2 + 22), 0);
      graphics.setClip(0, 220 - (SplashCanvas.charSize * 2 + 22), 22, 15);
      graphics.drawImage(images[48], 0, 220 - (SplashCanvas.charSize * 2 + 22), 0);
      graphics.setClip(154, 220 - (SplashCanvas.charSize * 2 + 22), 22, 15);
      graphics.drawImage(images[48], 132, 220 - (SplashCanvas.charSize * 2 + 22), 0);
      graphics.setClip(0, 205, 22, 15);
      graphics.drawImage(images[48], 0, 190, 0);
      graphics.setClip(154, 205, 22, 15);
      graphics.drawImage(images[48], 132, 190, 0);
      graphics.setClip(0, 0, 240, 320);
      graphics.setColor(16777215);
      graphics.setFont(Fonts.font);
      // The two option labels sit on the text rows of drawTextBox, the second one charSize + 3
      // below the first.
      graphics.drawString(SplashCanvas.tradeLabels[0], textLeft, textTop, 0);
      graphics.drawString(SplashCanvas.tradeLabels[1], textLeft, textTop + SplashCanvas.charSize + 3, 0);
      // The frame marks option selectedIndex, 0 or 1. Its width 180 - 2 * textLeft is 160 with
      // textLeft 10, and it starts 3 px left of the text.
      if (super.selectedIndex == 0) {
         graphics.drawRect(textLeft - 3, textTop, 180 - 2 * textLeft, SplashCanvas.charSize + 2);
      } else {
         graphics.drawRect(textLeft - 3, textTop + SplashCanvas.charSize + 3, 180 - 2 * textLeft, SplashCanvas.charSize + 2);
      }
   }

   private void drawTextBox() {
      // The two opening boxes keep their 240x320 layout, moved to the bottom of the 176x220 screen.
      // Opening animation: -2 draws an 80 px box and -1 a 160 px box, before the full-width box
      // appears at 0.
      if (textOffset < -1) {
         ++textOffset;
         graphics.translate(-32, -100);
         graphics.setColor(4537637);
         graphics.setClip(80, 290, 80, 30);
         graphics.fillRect(80, 290, 80, 30);
         graphics.setColor(6904654);
         graphics.fillRect(81, 291, 78, 28);
         graphics.setColor(10259582);
         graphics.fillRect(82, 292, 76, 26);
         graphics.setClip(83, 293, 74, 24);
         graphics.drawImage(images[47], 32, 250, 0);
         graphics.setClip(80, 290, 22, 15);
         graphics.drawImage(images[48], 80, 290, 0);
         graphics.setClip(138, 290, 22, 15);
         graphics.drawImage(images[48], 116, 290, 0);
         graphics.setClip(80, 305, 22, 15);
         graphics.drawImage(images[48], 80, 290, 0);
         graphics.setClip(138, 305, 22, 15);
         graphics.drawImage(images[48], 116, 290, 0);
         graphics.translate(32, 100);
         return;
      }

      if (textOffset < 0) {
         ++textOffset;
         graphics.translate(-32, -100);
         graphics.setColor(4537637);
         graphics.setClip(40, 290, 160, 30);
         graphics.fillRect(40, 290, 160, 30);
         graphics.setColor(6904654);
         graphics.fillRect(41, 291, 158, 28);
         graphics.setColor(10259582);
         graphics.fillRect(42, 292, 156, 26);
         graphics.setClip(43, 293, 154, 24);
         graphics.drawImage(images[47], 32, 250, 0);
         graphics.setClip(40, 290, 22, 15);
         graphics.drawImage(images[48], 40, 290, 0);
         graphics.setClip(178, 290, 22, 15);
         graphics.drawImage(images[48], 156, 290, 0);
         graphics.setClip(40, 305, 22, 15);
         graphics.drawImage(images[48], 40, 290, 0);
         graphics.setClip(178, 305, 22, 15);
         graphics.drawImage(images[48], 156, 290, 0);
         graphics.translate(32, 100);
         return;
      }

      // Reveals one character per frame, stopping at each page boundary (a multiple of 2 *
      // lineChars) and at the end of the text until a key is pressed. At 0 it always advances, so
      // the first character appears.
      if (textOffset == 0 || textOffset % (2 * lineChars) != 0 && textOffset < dialogLines[menuIndex][1].length()) {
         ++textOffset;
      }

      if (menuIndex == -1) {
         menuIndex = 0;
      }

      graphics.setFont(Fonts.font);
      graphics.setClip(0, 0, 240, 320);
      // Portraits 1 to 4 are drawn at x 0 with the name tag against the left edge, and 5 to 8 at x
      // 80 with the tag against the right edge. Any other id, such as -1 from setPortrait, shows
      // only the right-hand tag. With charSize 12 the tag is 56 px wide, its clip top is at y 155
      // and the portrait top at 68 - 24 = 44.
      if (this.portraitId == 1) {
         graphics.drawImage(Fonts.menuImages[1], 0, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(0, 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(0, 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(1, 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(3, 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         // The name is centred in the left tag at x (charSize * 3 + 21) / 2, which is 28 with
         // charSize 12.
         graphics.drawString(dialogLines[menuIndex][0], (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else if (this.portraitId == 2) {
         graphics.drawImage(Fonts.menuImages[2], 0, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(0, 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(0, 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(1, 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(3, 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else if (this.portraitId == 3) {
         graphics.drawImage(Fonts.menuImages[3], 0, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(0, 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(0, 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(1, 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(3, 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else if (this.portraitId == 4) {
         graphics.drawImage(Fonts.menuImages[4], 0, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(0, 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(0, 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(1, 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(3, 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else if (this.portraitId == 5) {
         // Right-side portraits mirror the tag: its left edge is 176 - (charSize * 3 + 21), 119
         // with charSize 12, and the name is centred at 176 - 28 = 148.
         graphics.drawImage(Fonts.menuImages[5], 80, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 20), 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 18), 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], 176 - (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else if (this.portraitId == 6) {
         graphics.drawImage(Fonts.menuImages[6], 80, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 20), 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 18), 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], 176 - (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else if (this.portraitId == 7) {
         graphics.drawImage(Fonts.menuImages[7], 80, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 20), 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 18), 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], 176 - (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else if (this.portraitId == 8) {
         graphics.drawImage(Fonts.menuImages[8], 80, 68 - 2 * SplashCanvas.charSize, 0);
         graphics.setClip(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 20), 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 18), 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], 176 - (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      } else {
         // Without a portrait the right-hand tag still shows the speaker's name.
         graphics.setClip(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 29), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 21), 220 - (SplashCanvas.charSize * 3 + 28), SplashCanvas.charSize * 3 + 20, SplashCanvas.charSize + 7);
         graphics.setColor(6904654);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 20), 220 - (SplashCanvas.charSize * 3 + 27), SplashCanvas.charSize * 3 + 18, SplashCanvas.charSize + 5);
         graphics.setColor(4537637);
         graphics.fillRect(176 - (SplashCanvas.charSize * 3 + 18), 220 - (SplashCanvas.charSize * 3 + 25), SplashCanvas.charSize * 3 + 14, SplashCanvas.charSize + 2);
         graphics.setColor(16777215);
         graphics.drawString(dialogLines[menuIndex][0], 176 - (SplashCanvas.charSize * 3 + 21) / 2, 220 - (SplashCanvas.charSize * 3 + 26), 17);
      }

      // Same full-width box as drawPanel, drawn after the name tag. With charSize 12 the tag ends
      // at y 174, where the box begins, so the two touch without overlapping.
      graphics.setColor(4537637);
      graphics.setClip(0, 220 - (SplashCanvas.charSize * 2 + 22), 176, SplashCanvas.charSize * 2 + 22);
      graphics.fillRect(0, 220 - (SplashCanvas.charSize * 2 + 22), 176, SplashCanvas.charSize * 2 + 22);
      graphics.setColor(6904654);
      graphics.fillRect(1, 220 - (SplashCanvas.charSize * 2 + 22) + 1, 174, SplashCanvas.charSize * 2 + 22 - 2);
      graphics.setColor(10259582);
      graphics.fillRect(2, 220 - (SplashCanvas.charSize * 2 + 22) + 2, 172, SplashCanvas.charSize * 2 + 22 - 4);
      graphics.setClip(3, 220 - (SplashCanvas.charSize * 2 + 22) + 3, 170, SplashCanvas.charSize * 2 + 22 - 6);
      graphics.drawImage(images[47], 0, 220 - (SplashCanvas.charSize * 2 + 22), 0);
      graphics.setClip(0, 220 - (SplashCanvas.charSize * 2 + 22), 22, 15);
      graphics.drawImage(images[48], 0, 220 - (SplashCanvas.charSize * 2 + 22), 0);
      graphics.setClip(154, 220 - (SplashCanvas.charSize * 2 + 22), 22, 15);
      graphics.drawImage(images[48], 132, 220 - (SplashCanvas.charSize * 2 + 22), 0);
      graphics.setClip(0, 205, 22, 15);
      graphics.drawImage(images[48], 0, 190, 0);
      graphics.setClip(154, 205, 22, 15);
      graphics.drawImage(images[48], 132, 190, 0);
      graphics.setClip(0, 0, 240, 320);
      graphics.setColor(16777215);
      // The text is revealed character by character, two lines of lineChars characters per page.
      if ((textOffset - 1) % (2 * lineChars) < lineChars) {
         // Example with lineChars 18: textOffset 20 shows characters 0-17 on the first line and
         // 18-19 on the second. textOffset 37 starts the next page at character 36 with one
         // character shown.
         graphics.drawSubstring(dialogLines[menuIndex][1], (textOffset - 1) / (2 * lineChars) * (2 * lineChars), (textOffset - 1) % (2 * lineChars) + 1, textLeft, textTop, 0);
      } else {
         graphics.drawSubstring(dialogLines[menuIndex][1], (textOffset - 1) / (2 * lineChars) * (2 * lineChars), lineChars, textLeft, textTop, 0);
      }

      if ((textOffset - 1) % (2 * lineChars) >= lineChars) {
         graphics.drawSubstring(dialogLines[menuIndex][1], (textOffset - 1) / (2 * lineChars) * (2 * lineChars) + lineChars,
               (textOffset - 1) % (2 * lineChars) + 1 - lineChars, textLeft, textTop + SplashCanvas.charSize + 3, 0);
      }

      graphics.setClip(0, 0, 240, 320);
      // textDone example with lineChars 13 and a 30-character row: the reveal holds at 26, a key
      // moves it to 27, and it holds again at 30. Both holds set textDone to true.
      if (textOffset % (2 * lineChars) != 0 && textOffset != dialogLines[menuIndex][1].length()) {
         textDone = false;
      } else {
         textDone = true;
      }
   }

   private void drawFadeLines() {
      // The whole 240x320 area is filled black every frame, so only the current group of caption
      // lines is visible.
      graphics.setColor(0);
      graphics.setClip(0, 0, 240, 320);
      graphics.fillRect(0, 0, 240, 320);
      graphics.setColor(0);
      if (!this.fadingOut) {
         // Fade-in raises fadeColor one step per frame until textOffset reaches 14. Coming from
         // the -2 set by enterState21, that is 16 steps for the first group.
         if (textOffset < 14) {
            ++textOffset;
            this.fadeColor += 986895;
         }

         graphics.setColor(this.fadeColor);
         graphics.setFont(Fonts.font);

         // The group is centred vertically around y 110. With charSize 12 and three lines the
         // first top is 110 - 6 - 7 * 2 = 90, and the lines follow at 104 and 118.
         for(int i = 0; i < dialogLines[this.lineIndex].length; ++i) {
            graphics.drawString(dialogLines[this.lineIndex][i], 88,
                  110 - SplashCanvas.charSize / 2 - (SplashCanvas.charSize + 2) / 2 * (dialogLines[this.lineIndex].length - 1) + i * (SplashCanvas.charSize + 2), 17);
         }
      } else if (textOffset > 0) {
         // Fade-out, started by handleScrollKey, lowers the colour one step per frame until
         // textOffset is 0. A key pressed during fade-in starts it from the level already reached.
         --textOffset;
         this.fadeColor -= 986895;
         graphics.setColor(this.fadeColor);
         graphics.setFont(Fonts.font);

         for(int i = 0; i < dialogLines[this.lineIndex].length; ++i) {
            graphics.drawString(dialogLines[this.lineIndex][i], 88,
                  110 - SplashCanvas.charSize / 2 - (SplashCanvas.charSize + 2) / 2 * (dialogLines[this.lineIndex].length - 1) + i * (SplashCanvas.charSize + 2), 17);
         }
      } else {
         // At 0 the next group fades in. After the last group the colour, the group index and
         // textOffset are reset and state 23 hands back to the script.
         this.fadingOut = false;
         ++this.lineIndex;
         if (this.lineIndex >= dialogLines.length) {
            this.fadeColor = -16777216;
            this.lineIndex = 0;
            textOffset = -2;
            this.setState((byte)23);
         }
      }
   }

   private void enterState21() {
      // Resetting textOffset to -2 here gives drawFadeLines, and later drawTextBox, their starting
      // value.
      textOffset = -2;
      this.setState((byte)21);
   }

   private void enterState1() {
      // The script resumes with textOffset at -2, so a dialog opened by the next event starts with
      // its opening frames.
      textOffset = -2;
      this.setState((byte)1);
   }

   private void enterState24() {
      // textOffset is reset on every frame of state 24, so whichever text state follows starts
      // from -2.
      textOffset = -2;
      this.clearScreen();
      if (++fadeTicks > 4) {
         fadeTicks = 0;
         // After five frames a remaining script continues in state 1. A finished or absent script
         // returns to roaming, and a finished one is also cleared by resetWorld.
         if (MapEntity.events != null) {
            if (MapEntity.eventIndex >= MapEntity.events.length) {
               MapEntity.eventsDone = true;
               this.resetWorld();
               this.setState((byte)0);
            } else {
               this.setState((byte)1);
            }
         } else {
            this.setState((byte)0);
         }
      }
   }

   /**
    * A key pressed mid-page jumps to one before the page end (20 becomes 35 with lineChars 18), and
    * the next frame's increment lands on the boundary. At a boundary the key steps one character
    * into the next page. The jump is clamped to length - 1, so the increment stops exactly at the
    * text length. Once the line is complete, the next line and its portrait load, and after the
    * last line the script resumes in state 1.
    */
   private void handleDialogKey(int key) {
      if (key != 0) {
         if (textOffset < dialogLines[menuIndex][1].length()) {
            if (textOffset % (2 * lineChars) == 0) {
               ++textOffset;
            } else {
               textOffset += 2 * lineChars - textOffset % (2 * lineChars) - 1;
               if (textOffset >= dialogLines[menuIndex][1].length()) {
                  textOffset = (short)(dialogLines[menuIndex][1].length() - 1);
               }
            }
         } else {
            ++menuIndex;
            if (menuIndex >= dialogLines.length) {
               textOffset = -2;
               menuIndex = 0;
               this.portraitId = -1;
               this.setState((byte)1);
            } else {
               this.setPortrait(dialogLines[menuIndex][0]);
               textOffset = -2;
            }

            textDone = false;
         }
      }
   }

   private void setPortrait(String name) {
      // Speaker names in portrait order. Index 0 is never compared, because the search starts at
      // 1, and a match at index id loads /head/<id>.png.
      String[] names = new String[]{"", "\u98de\u9b42", "\u7eb3\u5170\u714c", "\u767d\u8d62", "\u8c22\u601d\u601d", "\u5bc5",
            "\u5bfb\u6d6a", "\u8f69\u4e18\u771f", "\u8f69\u4e18\u5b64\u6d69"};

      for(byte id = 1; id < 9; ++id) {
         if (name.equals(names[id])) {
            // The same speaker with the image still loaded keeps it, so consecutive rows of one
            // speaker load nothing.
            if (this.portraitId == id && Fonts.menuImages[this.portraitId] != null) {
               return;
            }

            // Only one portrait is kept: the previous image is released before the new one is
            // loaded into its own index.
            if (this.portraitId >= 0) {
               Fonts.menuImages[this.portraitId] = null;
            }

            this.portraitId = id;
            Fonts.menuImages[this.portraitId] = loadImage("/head/" + id + ".png");
            return;
         }
      }

      // An unmatched name leaves Fonts.menuImages as it is and sets portraitId to -1, so
      // drawTextBox shows only the right-hand name tag.
      this.portraitId = -1;
   }

   private void handleSaveKey(int key) {
      // Keys of the two-option panel in state 25. -7 closes it to state 0, and -5 or -6 act on the
      // highlighted option and open the list in state 62 with tab 0 and animFrame 0.
      switch(key) {
         case -7:
            textOffset = -2;
            super.selectedIndex = 0;
            this.setState((byte)0);
            break;
         case -6:
         case -5:
            // Option 0 builds a fresh items2 from positionTable[chapterIndex] through
            // addGeneralItem, and option 1 fills it with fillWeaponList(5).
            if (super.selectedIndex == 0) {
               items2 = null;
               items2 = new Vector<>();

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addGeneralItem(SplashCanvas.positionTable[chapterIndex][i]);
               }

               currentEntry = null;
               super.tabIndex = 0;
               this.setState((byte)62);
               animFrame = 0;
            } else {
               fillWeaponList((byte)5);
               currentEntry = null;
               super.tabIndex = 0;
               this.setState((byte)62);
               animFrame = 0;
            }

            textOffset = -2;
            break;
         case -2:
         case -1:
            // Both -1 and -2 toggle between the two options: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
            ++super.selectedIndex;
            super.selectedIndex %= 2;
            break;
         default:
            break;
      }
   }

   private void handleScrollKey(int key) {
      if (key != 0) {
         // Any key starts the fade-out of the current caption group. drawFadeLines clears the flag
         // when the fade-out has finished.
         this.fadingOut = true;
      }
   }

   private void maybeStartEncounter() {
      // Fires when tickCounter % (tickInterval + 1) equals tickInterval and the map reports
      // loaded. For example, tickInterval 9 fires when tickCounter reaches 9, and the reset to 0
      // means it never needs to reach 19.
      if (world.map.loaded && tickCounter % (tickInterval + 1) == tickInterval) {
         this.startEncounter();
         this.setState((byte)6);
         tickCounter = 0;
      }
   }

   private void startEncounter() {
      animFrame = 0;
      int roll = Fonts.randomBetween(0, 99);
      // The roll picks the enemy count held in world.phase. For example, with spanX 50 and spanY
      // 30, roll 42 gives 1 and roll 65 gives 2, while roll 90 gives 3 only when world.frame is
      // not -1. Otherwise phase keeps its previous value.
      if (roll < world.spanX) {
         world.phase = 1;
      } else if (roll >= world.spanX && roll < world.spanX + world.spanY) {
         world.phase = 2;
      } else if (world.frame != -1 && roll >= world.spanX + world.spanY) {
         world.phase = 3;
      }

      // One Monster per counted enemy, stored where BattleScreen reads its enemies.
      BattleScreen.enemies = new Monster[world.phase];

      for(int i = 0; i < BattleScreen.enemies.length; ++i) {
         BattleScreen.enemies[i] = new Monster();
         // Each enemy draws its type independently from world.map.tileTypes, so the same type can
         // appear more than once.
         int pick = Fonts.randomBetween(0, world.map.tileTypes.length - 1);
         BattleScreen.enemies[i].load(world.map.tileTypes[pick]);
         BattleScreen.enemies[i].moveType = (byte)i;
         // moveType is the enemy's position index, except that a lone enemy always uses 1.
         if (world.phase == 1) {
            BattleScreen.enemies[i].moveType = 1;
         }
      }

      // Only the first unitCount units get courage 5 here, while script fights in state 1 set it
      // on all four slots.
      for(int i = 0; i < unitCount; ++i) {
         units[i].courage = 5;
      }

      BattleScreen.canRetreat = true;
   }

   private void handleItemKey(int key) {
      // Keys of the field menu. -7 restarts the music for the current tile index and plays the
      // closing animation of state 54.
      switch(key) {
         case -7:
            setTier((int)world.tileIndex);
            this.playSound(tier, -1);
            animFrame = 0;
            this.setState((byte)54);
            break;
         case -6:
         case -5:
            this.handleMenuAction();
            break;
         case -4:
            // Left and right wrap over eight entries. Going left from 0 gives (0 + 7) % 8 = 7.
            ++cursor;
            cursor %= 8;
            break;
         case -3:
            cursor += 7;
            cursor %= 8;
            break;
         default:
            break;
      }
   }

   private void handleMenuAction() {
      // subState 2 is set before any branch, so every entry of the field menu can find its way
      // back to state 2.
      subState = 2;
      switch(cursor) {
         case 0:
            this.setState((byte)55);
            animFrame = 0;
            break;
         case 1:
            this.setState((byte)55);
            animFrame = 0;
            break;
         case 2:
            super.tabIndex = 0;
            super.selectedIndex = 0;
            fillWeaponList((byte)4);
            currentEntry = null;
            this.setState((byte)55);
            animFrame = 0;
            break;
         case 3:
            super.selectedIndex = 0;
            this.setState((byte)55);
            animFrame = 0;
            break;
         case 4:
            super.selectedIndex = 0;
            this.setState((byte)55);
            animFrame = 0;
            break;
         case 5:
            this.setState((byte)55);
            animFrame = 0;
            break;
         case 6:
            // Entry 6 shows the label for Actor.levelCap in state 30, and entry 7 opens the system
            // menu on its first row. Every other entry, with its list prepared where needed, goes
            // through the slide of state 55.
            this.setLabel((int)Actor.levelCap);
            this.setState((byte)30);
            break;
         case 7:
            cursor = 0;
            this.setState((byte)31);
            break;
         default:
            break;
      }
   }

   private void handleListKey(int key) {
      Object unused = null;
      // When SplashCanvas.verifyString16() returns true the key is dropped unhandled.
      if (SplashCanvas.verifyString16()) {
         return;
      }

      // Keys of the save slot list. -7 slides out through state 61, and -5 or -6 start the save
      // sequence in state 9 for game.menu.selectedIndex.
      switch(key) {
         case -7:
            this.setState((byte)61);
            animFrame = 0;
            break;
         case -6:
         case -5:
            this.setState((byte)9);
            break;
         case -2:
            // Down and up wrap over slots 0 to 2, and the label of the newly highlighted slot is
            // set again from menuState.
            ++game.menu.selectedIndex;
            if (game.menu.selectedIndex > 2) {
               game.menu.selectedIndex = 0;
            }

            this.setLabel((int)menuState[game.menu.selectedIndex]);
            break;
         case -1:
            --game.menu.selectedIndex;
            if (game.menu.selectedIndex < 0) {
               game.menu.selectedIndex = 2;
            }

            this.setLabel((int)menuState[game.menu.selectedIndex]);
            break;
         default:
            break;
      }
   }

   private void handleInfoKey(int key) {
      switch(key) {
         case -7:
            this.setState((byte)61);
            animFrame = 0;
            break;
         case -6:
         case -5:
            // Only slots whose status is not -1 can be loaded. loadSound sets the status to
            // units[0].defense when it saves.
            if (MainScreen.slotStatus[game.menu.selectedIndex] > -1) {
               this.setState((byte)69);
            }
            break;
         case -2:
            ++game.menu.selectedIndex;
            if (game.menu.selectedIndex > 2) {
               game.menu.selectedIndex = 0;
            }

            this.setLabel((int)menuState[game.menu.selectedIndex]);
            break;
         case -1:
            --game.menu.selectedIndex;
            if (game.menu.selectedIndex < 0) {
               game.menu.selectedIndex = 2;
            }

            this.setLabel((int)menuState[game.menu.selectedIndex]);
            break;
         default:
            break;
      }
   }

   private void handleStatusKey(int key) {
      // Keys of the inventory tabs. -7 closes through state 58 with subState 14, and -5 or -6 open
      // the item grid of state 15 on the first item. Nothing opens when the tab is empty.
      switch(key) {
         case -7:
            subState = 14;
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
         case -5:
            if (!items2.isEmpty()) {
               ListEntry entry = (ListEntry)items2.elementAt(0);
               currentEntry = SplashCanvas.items[entry.itemNum];
               this.setState((byte)15);
            }
            break;
         case -4:
            // Right and left cycle five tabs and refill items2 for each with argument 4, tab 4
            // being fillConsumablesList. Going left from tab 0 gives (0 + 4) % 5 = 4.
            ++super.tabIndex;
            super.tabIndex %= 5;
            if (super.tabIndex == 0) {
               fillWeaponList((byte)4);
               break;
            }

            if (super.tabIndex == 1) {
               fillGeneralList((byte)4);
               break;
            }

            if (super.tabIndex == 2) {
               fillShieldList((byte)4);
               break;
            }

            if (super.tabIndex == 3) {
               fillAccessoryList((byte)4);
               break;
            }

            this.fillConsumablesList();
            break;
         case -3:
            super.tabIndex += 4;
            super.tabIndex %= 5;
            if (super.tabIndex == 0) {
               fillWeaponList((byte)4);
               break;
            }

            if (super.tabIndex == 1) {
               fillGeneralList((byte)4);
               break;
            }

            if (super.tabIndex == 2) {
               fillShieldList((byte)4);
               break;
            }

            if (super.tabIndex == 3) {
               fillAccessoryList((byte)4);
               break;
            }

            this.fillConsumablesList();
            break;
         default:
            break;
      }
   }

   private void handleBagKey(int key) {
      // Item grid with six columns and four visible rows, selectedIndex 0 to 23 on the first
      // screen. -7 returns to the tabs with the selection and scroll reset. Moves need a current
      // item, so an empty grid ignores them.
      switch(key) {
         case -7:
            scrollOffset = 0;
            currentEntry = null;
            super.selectedIndex = 0;
            this.setState((byte)14);
            break;
         case -6:
         case -5:
            // Only an item whose category equals Item.kindCount can be chosen. It opens the party
            // pick through state 56 with subState 15.
            if (currentEntry != null && currentEntry.category == Item.kindCount) {
               subState = 15;
               this.setState((byte)56);
               animFrame = 0;
            }
            break;
         case -4:
            if (currentEntry != null) {
               ++super.selectedIndex;
               // Stepping right onto the first cell of a row beyond the fourth scrolls down one
               // row. For example, 23 to 24 passes both tests, since 24 % 6 == 0.
               if (super.selectedIndex > 23 && super.selectedIndex % 6 == 0) {
                  ++scrollOffset;
               }

               // Past the last item the selection wraps to the first one and the scroll goes back
               // to the top.
               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -3:
            if (currentEntry != null) {
               --super.selectedIndex;
               // Stepping left from the first cell of a row, landing on a column-5 index above 17,
               // scrolls up. For example, 24 to 23 passes, because 23 % 6 == 5.
               if (super.selectedIndex > 17 && super.selectedIndex % 6 == 5) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  // Wrapping to the last item scrolls to the last four rows. With 40 items, (40 +
                  // 5) / 6 = 7 rows gives scrollOffset 3, which shows rows 3 to 6.
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -2:
            if (currentEntry != null) {
               super.selectedIndex += 6;
               // Moving down six cells scrolls whenever the new index is beyond 23. Moving past
               // the end wraps to the first item, not to the same column.
               if (super.selectedIndex > 23) {
                  ++scrollOffset;
               }

               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -1:
            if (currentEntry != null) {
               super.selectedIndex -= 6;
               // Moving up scrolls whenever the new index is above 17. For example, 25 to 19
               // decrements scrollOffset.
               if (super.selectedIndex > 17) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         default:
            break;
      }
   }

   private void handleUnitPickKey(int key) {
      // The list size is recorded before any use so that the scroll can be corrected if a row
      // disappears or appears.
      prevCount = items2.size();
      switch(key) {
         case -7:
            super.selectedIndex = 0;
            if (!items2.isEmpty()) {
               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }

            subState = 32;
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
         case -5:
            if (currentEntry != null) {
               // Use rules. With full hp and mp the item is refused (34 if it restores hp, else
               // 35). With full hp, an hp-only item is refused with 34, and with full mp an
               // mp-only item is refused with 35. Every other case uses the item on
               // units[partyIndex].
               if (units[partyIndex].hp == units[partyIndex].maxHp && units[partyIndex].mp == units[partyIndex].maxMp) {
                  if (currentEntry.hpBonus != 0) {
                     this.setState((byte)34);
                  } else {
                     this.setState((byte)35);
                  }

                  return;
               }

               if (units[partyIndex].hp == units[partyIndex].maxHp) {
                  if (currentEntry.hpBonus != 0 && currentEntry.mpBonus == 0) {
                     this.setState((byte)34);
                     return;
                  }
               } else if (units[partyIndex].mp == units[partyIndex].maxMp && currentEntry.mpBonus != 0 && currentEntry.hpBonus == 0) {
                  this.setState((byte)35);
                  return;
               }

               this.playSound(11, 1);
               applyItemEffect(units[partyIndex], currentEntry.index);
               this.fillConsumablesList();
               // Row counts round up by six. For example, 13 items (3 rows) becoming 12 (2 rows)
               // moves scrollOffset up by one.
               if ((prevCount + 5) / 6 > (items2.size() + 5) / 6) {
                  --scrollOffset;
               } else if ((prevCount + 5) / 6 < (items2.size() + 5) / 6) {
                  ++scrollOffset;
               }

               // currentEntry is cleared when the last copy has been used, and a key with no
               // current item leads to state 59.
               if (!this.hasItem(currentEntry.index)) {
                  currentEntry = null;
               }
               break;
            }

            // Reached when currentEntry is null.
            this.setState((byte)59);
            break;
         case -4:
            // Party paging. With more than three units pageIndex is the card position 0 to 2, and
            // moving past either end keeps it there and starts the slide of state 48 or 49 with
            // animFrames 5. For example, with four units, partyIndex 2 on card 2 moving right
            // becomes partyIndex 3 with pageIndex clamped to 2. With three or fewer units,
            // pageIndex simply wraps like partyIndex.
            ++partyIndex;
            partyIndex %= unitCount;
            ++pageIndex;
            if (unitCount > 3) {
               if (pageIndex > 2) {
                  pageIndex = 2;
                  this.setState((byte)48);
                  animFrames = 5;
               }
               break;
            }

            pageIndex %= unitCount;
            break;
         case -3:
            partyIndex += unitCount - 1;
            partyIndex %= unitCount;
            if (unitCount > 3) {
               --pageIndex;
               if (pageIndex < 0) {
                  pageIndex = 0;
                  this.setState((byte)49);
                  animFrames = 5;
               }
               break;
            }

            pageIndex += unitCount - 1;
            pageIndex %= unitCount;
            break;
         default:
            break;
      }
   }

   private void handleSkillPickKey(int key) {
      // Skill pick notice. Any soft or select key returns to the skill list in state 16.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)16);
            break;
         default:
            break;
      }
   }

   private void handleConfirmKey(int key) {
      // Closes the not-enough-mp notice of state 39 back to the target choice in state 37.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)37);
            break;
         default:
            break;
      }
   }

   private void handleConfirmKey2(int key) {
      // Closes the notice of state 36, shown for a target with full hp, back to state 37.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)37);
            break;
         default:
            break;
      }
   }

   private void handleSpellPickKey(int key) {
      // Notices 34, 35 and 59 of the item use screen all return to the party pick in state 32 on
      // -5, -6 or -7.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)32);
            break;
         default:
            break;
      }
   }

   private void handleEquipKey(int key) {
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)32);
            break;
         default:
            break;
      }
   }

   private void handleSellKey(int key) {
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)32);
            break;
         default:
            break;
      }
   }

   private void handleDetailKey3(int key) {
      // Result notices of the skill upgrade (states 40, 41, 42) return to the skill list in state
      // 17 and restart its frame count.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)17);
            animFrame = 0;
            break;
         default:
            break;
      }
   }

   private void handleDetail3Key(int key) {
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)17);
            animFrame = 0;
            break;
         default:
            break;
      }
   }

   private void handleSelectKey2(int key) {
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)17);
            animFrame = 0;
            break;
         default:
            break;
      }
   }

   private void handleWaitKey(int key) {
      // During the upgrade animation any of these keys jumps to frame 30, which skips the
      // remaining icon frames but keeps the upgrade at frame 40.
      switch(key) {
         case -7:
         case -6:
         case -5:
            if (animFrame < 30) {
               animFrame = 30;
            }
            break;
         default:
            break;
      }
   }

   private void handleWaitTimeKey(int key) {
      // The lineup refusals of states 50 and 51 return to the lineup toggle in state 44.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)44);
            break;
         default:
            break;
      }
   }

   private void handleBuyKey(int key) {
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)44);
            break;
         default:
            break;
      }
   }

   private void handleSkillUseKey(int key) {
      // Target choice for a support skill. units[partyIndex] casts and units[partyIndexA]
      // receives, and -7 returns through state 58 with subState 37.
      switch(key) {
         case -7:
            subState = 37;
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
         case -5:
            // The skill's minLevel is compared with the caster's mp, and lacking it shows the
            // notice of state 39.
            if (units[partyIndex].mp >= units[partyIndex].items[super.selectedIndex].minLevel) {
               // A target already at full hp is refused with state 36 instead of being healed.
               if (units[partyIndexA].hp == units[partyIndexA].maxHp) {
                  this.setState((byte)36);
                  break;
               }

               this.playSound(11, 1);
               this.healActor(units[partyIndexA], (int)units[partyIndex].items[super.selectedIndex].skillIndex);
               break;
            }

            // Reached when the caster's mp is below the skill's minLevel.
            this.setState((byte)39);
            break;
         case -4:
            // Target paging works like party paging in handleUnitPickKey, with partyIndexA and
            // pageIndexB and subState 37 set before a slide.
            ++partyIndexA;
            partyIndexA %= unitCount;
            ++pageIndexB;
            if (unitCount > 3) {
               if (pageIndexB > 2) {
                  pageIndexB = 2;
                  subState = 37;
                  this.setState((byte)48);
                  animFrames = 5;
               }
               break;
            }

            pageIndexB %= unitCount;
            break;
         case -3:
            partyIndexA += unitCount - 1;
            partyIndexA %= unitCount;
            if (unitCount > 3) {
               --pageIndexB;
               if (pageIndexB < 0) {
                  pageIndexB = 0;
                  subState = 37;
                  this.setState((byte)49);
                  animFrames = 5;
               }
               break;
            }

            pageIndexB += unitCount - 1;
            pageIndexB %= unitCount;
            break;
         default:
            break;
      }
   }

   private void handleSkillSelectKey(int key) {
      switch(key) {
         case -7:
            subState = 16;
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
         case -5:
            // Only skills marked isSupport can be used here. Without enough mp, state 33 shows a
            // notice. Otherwise the target choice starts at unit 0 through state 56.
            if (units[partyIndex].items[super.selectedIndex].isSupport) {
               if (units[partyIndex].mp < units[partyIndex].items[super.selectedIndex].minLevel) {
                  this.setState((byte)33);
                  break;
               }

               partyIndexA = 0;
               subState = 16;
               this.setState((byte)56);
               animFrame = 0;
            }
            break;
         case -2:
            ++super.selectedIndex;
            // units[partyIndex].formation is the number of selectable skills. With 3, moving up
            // from 0 gives (0 + 2) % 3 = 2.
            super.selectedIndex %= units[partyIndex].formation;
            break;
         case -1:
            super.selectedIndex += units[partyIndex].formation - 1;
            super.selectedIndex %= units[partyIndex].formation;
            break;
         default:
            break;
      }
   }

   private void handleRelicKey(int key) {
      // Chooses the skill to upgrade. -5 or -6 start the animation of state 18 with animFrame 0 on
      // the highlighted skill, and -7 returns through state 58 with subState 17.
      switch(key) {
         case -7:
            subState = 17;
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
         case -5:
            this.setState((byte)18);
            animFrame = 0;
            break;
         case -2:
            ++super.selectedIndex;
            super.selectedIndex %= units[partyIndex].formation;
            break;
         case -1:
            super.selectedIndex += units[partyIndex].formation - 1;
            super.selectedIndex %= units[partyIndex].formation;
            break;
         default:
            break;
      }
   }

   private void handleEquipSlotKey(int key) {
      switch(key) {
         case -7:
            subState = 11;
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
            // Only -6 acts here. Rows 0 and 1 open the lineup slide of state 46, with animFrames 5
            // when the party card is off the first position. Rows 3 and 4 go through state 56, and
            // row 2 does nothing.
            switch(cursor) {
               case 0:
                  this.setState((byte)46);
                  // animFrames is 5 when the selected card is past the first position and 0
                  // otherwise.
                  if (pageIndex > 0) {
                     animFrames = 5;
                     break;
                  }

                  animFrames = 0;
                  break;
               case 1:
                  actionIndex = 0;
                  currentHero = units[partyIndex];
                  if (!items2.isEmpty()) {
                     ListEntry entry = (ListEntry)items2.elementAt(0);
                     currentEntry = SplashCanvas.items[entry.itemNum];
                  }

                  this.setState((byte)46);
                  if (pageIndex > 0) {
                     animFrames = 5;
                     break;
                  }

                  animFrames = 0;
                  break;
               case 3:
                  subState = 11;
                  this.setState((byte)56);
                  animFrame = 0;
                  break;
               case 4:
                  fillQuestList();
                  subState = 11;
                  this.setState((byte)56);
                  animFrame = 0;
                  break;
               default:
                  break;
            }
            break;
         case -4:
            ++partyIndex;
            partyIndex %= unitCount;
            ++pageIndex;
            if (unitCount > 3) {
               if (pageIndex > 2) {
                  pageIndex = 2;
                  subState = 11;
                  this.setState((byte)48);
                  animFrames = 5;
               }
               break;
            }

            pageIndex %= unitCount;
            break;
         case -3:
            partyIndex += unitCount - 1;
            partyIndex %= unitCount;
            if (unitCount > 3) {
               --pageIndex;
               if (pageIndex < 0) {
                  pageIndex = 0;
                  subState = 11;
                  this.setState((byte)49);
                  animFrames = 5;
               }
               break;
            }

            pageIndex += unitCount - 1;
            pageIndex %= unitCount;
            break;
         default:
            break;
      }
   }

   private void handleCountKey(int key) {
      // Closes the stats view of state 45 back to the lineup in state 47, using the same
      // animFrames rule as the equipment menu.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)47);
            if (pageIndex > 0) {
               animFrames = 5;
               break;
            }

            animFrames = 0;
            break;
         default:
            break;
      }
   }

   private void handleUnequipKey(int key) {
      switch(key) {
         case -7:
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
            // layoutMode counts the units whose canAct is set, and a toggle that would leave 1 to
            // min(unitCount, 3) is undone. For example, with four units and layoutMode 3,
            // switching a fourth on makes it 4, so the count returns to 3, canAct goes back to
            // false and state 50 shows a refusal.
            if (!units[partyIndex].canAct) {
               units[partyIndex].canAct = true;
               ++layoutMode;
               if (layoutMode <= unitCount && layoutMode <= 3) {
                  break;
               }

               if (unitCount >= 3) {
                  layoutMode = 3;
               } else {
                  layoutMode = unitCount;
               }

               units[partyIndex].canAct = false;
               this.setState((byte)50);
               return;
            }

            // Switching the last active unit off drops layoutMode below 1, so it is restored to 1
            // with the unit active and state 51 shows a refusal.
            units[partyIndex].canAct = false;
            --layoutMode;
            if (layoutMode < 1) {
               layoutMode = 1;
               units[partyIndex].canAct = true;
               this.setState((byte)51);
               return;
            }
            break;
         case -4:
            ++partyIndex;
            partyIndex %= unitCount;
            ++pageIndex;
            if (unitCount > 3) {
               if (pageIndex > 2) {
                  pageIndex = 2;
                  this.setState((byte)48);
                  animFrames = 5;
               }
               break;
            }

            pageIndex %= unitCount;
            break;
         case -3:
            partyIndex += unitCount - 1;
            partyIndex %= unitCount;
            if (unitCount > 3) {
               --pageIndex;
               if (pageIndex < 0) {
                  pageIndex = 0;
                  this.setState((byte)49);
                  animFrames = 5;
               }
               break;
            }

            pageIndex += unitCount - 1;
            pageIndex %= unitCount;
            break;
         default:
            break;
      }
   }

   private void handleTypeKey(int key) {
      switch(key) {
         case -7:
            this.setState((byte)47);
            if (pageIndex > 0) {
               animFrames = 5;
               break;
            }

            animFrames = 0;
            break;
         case -6:
            // actionIndex maps to tabs in a different order: 0 weapons (tab 0), 1 accessories (tab
            // 3), 2 general (tab 1), 3 shields (tab 2). Each list is filtered with partyIndex.
            switch(actionIndex) {
               case 0:
                  fillWeaponList(partyIndex);
                  super.tabIndex = 0;
                  break;
               case 1:
                  fillAccessoryList(partyIndex);
                  super.tabIndex = 3;
                  break;
               case 2:
                  fillGeneralList(partyIndex);
                  super.tabIndex = 1;
                  break;
               case 3:
                  fillShieldList(partyIndex);
                  super.tabIndex = 2;
                  break;
               default:
                  break;
            }

            if (!items2.isEmpty()) {
               ListEntry entry = (ListEntry)items2.elementAt(0);
               currentEntry = SplashCanvas.items[entry.itemNum];
            } else {
               currentEntry = null;
            }

            // The list opens on its first item, or with no current item when it is empty, through
            // state 56 with subState 12.
            ++animFrame;
            subState = 12;
            this.setState((byte)56);
            break;
         case -4:
            ++actionIndex;
            actionIndex %= 4;
            break;
         case -3:
            actionIndex += 3;
            actionIndex %= 4;
            break;
         case -2:
            ++actionIndex;
            actionIndex %= 4;
            break;
         case -1:
            actionIndex += 3;
            actionIndex %= 4;
            break;
         default:
            break;
      }
   }

   private void handleAssignKey(int key) {
      switch(key) {
         case -7:
            subState = 13;
            this.setState((byte)58);
            animFrame = 0;
            break;
         case -6:
         case -5:
            this.playSound(10, 1);
            // Both branches set currentHero to the selected unit and equip the highlighted item,
            // whatever the value of partyIndex. The screen then leaves through state 58.
            if (partyIndex == 0) {
               currentHero = units[partyIndex];
               equipItem(((ListEntry)items2.elementAt(super.selectedIndex)).itemNum);
            } else {
               currentHero = units[partyIndex];
               equipItem(((ListEntry)items2.elementAt(super.selectedIndex)).itemNum);
            }

            subState = 13;
            this.setState((byte)58);
            animFrame = 0;
            break;
         // Grid moves here follow the same six-column stepping and scroll rules as handleBagKey.
         case -4:
            if (currentEntry != null) {
               ++super.selectedIndex;
               if (super.selectedIndex > 23 && super.selectedIndex % 6 == 0) {
                  ++scrollOffset;
               }

               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -3:
            if (currentEntry != null) {
               --super.selectedIndex;
               if (super.selectedIndex > 17 && super.selectedIndex % 6 == 5) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -2:
            if (currentEntry != null) {
               super.selectedIndex += 6;
               if (super.selectedIndex > 23) {
                  ++scrollOffset;
               }

               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -1:
            if (currentEntry != null) {
               super.selectedIndex -= 6;
               if (super.selectedIndex > 17) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         default:
            break;
      }
   }

   /**
    * Ends the state-65 notice early by moving animFrame to 40.
    */
   private void handleBackKey2(int key) {
      switch(key) {
         case -6:
         case -5:
            animFrame = 40;
            break;
         default:
            break;
      }
   }

   /**
    * Buy list of state 26. -7 returns to the tabs of state 64, and -5 or -6 buy one copy. For
    * example, with Actor.frameCount 500 and a value of 120, the balance becomes 380 and addItem
    * runs once. A shortfall shows the 40-frame notice of state 65.
    */
   private void handleDetailKey(int key) {
      switch(key) {
         case -7:
            super.selectedIndex = 0;
            scrollOffset = 0;
            currentEntry = null;
            // super.state is assigned directly here, bypassing setState, unlike most transitions.
            super.state = 64;
            break;
         case -6:
         case -5:
            if (Actor.frameCount >= currentEntry.value) {
               Actor.frameCount -= currentEntry.value;
               this.addItem(currentEntry.index);
               break;
            }

            animFrame = 0;
            this.setState((byte)65);
            break;
         case -4:
            if (currentEntry != null) {
               ++super.selectedIndex;
               if (super.selectedIndex > 23 && super.selectedIndex % 6 == 0) {
                  ++scrollOffset;
               }

               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -3:
            if (currentEntry != null) {
               --super.selectedIndex;
               if (super.selectedIndex > 17 && super.selectedIndex % 6 == 5) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -2:
            if (currentEntry != null) {
               super.selectedIndex += 6;
               if (super.selectedIndex > 23) {
                  ++scrollOffset;
               }

               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -1:
            if (currentEntry != null) {
               super.selectedIndex -= 6;
               if (super.selectedIndex > 17) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         default:
            break;
      }
   }

   /**
    * Sell list of state 27. It records the list size first so that the scroll can be corrected
    * when a stack disappears.
    */
   private void handleDetailKey2(int key) {
      prevCount = items2.size();
      switch(key) {
         case -7:
            super.selectedIndex = 0;
            scrollOffset = 0;
            currentEntry = null;
            super.state = 28;
            break;
         case -6:
         case -5:
            if (currentEntry != null) {
               // Selling pays a quarter of the value, rounded down by integer division, so 100
               // gives 25 and 7 gives 1. The stack shrinks by one.
               Actor.frameCount += currentEntry.value / 4;
               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               --entry.count;
               // An emptied stack leaves itemList, and the current tab is rebuilt with argument 5.
               if (entry.count == 0) {
                  itemList.removeElement(entry);
                  if (super.tabIndex == 0) {
                     fillWeaponList((byte)5);
                  } else if (super.tabIndex == 1) {
                     fillGeneralList((byte)5);
                  } else if (super.tabIndex == 2) {
                     fillShieldList((byte)5);
                  } else if (super.tabIndex == 3) {
                     fillAccessoryList((byte)5);
                  } else if (super.tabIndex == 4) {
                     this.fillConsumablesList();
                  }

                  // The scroll follows the change in row count, using the same rounding by six as
                  // the item use screen.
                  if ((prevCount + 5) / 6 > (items2.size() + 5) / 6) {
                     --scrollOffset;
                  } else if ((prevCount + 5) / 6 < (items2.size() + 5) / 6) {
                     ++scrollOffset;
                  }

                  if (items2.isEmpty()) {
                     currentEntry = null;
                     break;
                  }

                  // When the sold stack was last in the list, the selection steps back one so that
                  // it still points at an item.
                  if (super.selectedIndex == items2.size()) {
                     --super.selectedIndex;
                  }

                  ListEntry next = (ListEntry)items2.elementAt(super.selectedIndex);
                  currentEntry = SplashCanvas.items[next.itemNum];
               }
            }
            break;
         case -4:
            if (currentEntry != null) {
               ++super.selectedIndex;
               if (super.selectedIndex > 23 && super.selectedIndex % 6 == 0) {
                  ++scrollOffset;
               }

               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -3:
            if (currentEntry != null) {
               --super.selectedIndex;
               if (super.selectedIndex > 17 && super.selectedIndex % 6 == 5) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -2:
            if (currentEntry != null) {
               super.selectedIndex += 6;
               if (super.selectedIndex > 23) {
                  ++scrollOffset;
               }

               if (super.selectedIndex > items2.size() - 1) {
                  super.selectedIndex = 0;
                  scrollOffset = 0;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         case -1:
            if (currentEntry != null) {
               super.selectedIndex -= 6;
               if (super.selectedIndex > 17) {
                  --scrollOffset;
               }

               if (super.selectedIndex < 0) {
                  super.selectedIndex = (short)(items2.size() - 1);
                  scrollOffset = (items2.size() + 5) / 6 - 4;
               }

               ListEntry entry = (ListEntry)items2.elementAt(super.selectedIndex);
               currentEntry = SplashCanvas.items[entry.itemNum];
            }
            break;
         default:
            break;
      }
   }

   /**
    * Sell tabs of state 28. It shares the verifyString16 early return and the five-tab cycle of
    * handleStatusKey, but uses argument 5 and opens the sell list of state 27.
    */
   private void handleInfoPageKey(int key) {
      Object unused = null;
      if (SplashCanvas.verifyString16()) {
         return;
      }

      switch(key) {
         case -7:
            subState = 28;
            this.setState((byte)63);
            animFrame = 0;
            break;
         case -6:
         case -5: {
            // An empty tab clears currentEntry and stays on this screen.
            if (items2.isEmpty()) {
               currentEntry = null;
               break;
            }

            ListEntry entry = (ListEntry)items2.elementAt(0);
            currentEntry = SplashCanvas.items[entry.itemNum];
            this.setState((byte)27);
            break;
         }
         case -4:
            ++super.tabIndex;
            super.tabIndex %= 5;
            if (super.tabIndex == 0) {
               fillWeaponList((byte)5);
               break;
            }

            if (super.tabIndex == 1) {
               fillGeneralList((byte)5);
               break;
            }

            if (super.tabIndex == 2) {
               fillShieldList((byte)5);
               break;
            }

            if (super.tabIndex == 3) {
               fillAccessoryList((byte)5);
               break;
            }

            this.fillConsumablesList();
            break;
         case -3:
            super.tabIndex += 4;
            super.tabIndex %= 5;
            if (super.tabIndex == 0) {
               fillWeaponList((byte)5);
               break;
            }

            if (super.tabIndex == 1) {
               fillGeneralList((byte)5);
               break;
            }

            if (super.tabIndex == 2) {
               fillShieldList((byte)5);
               break;
            }

            if (super.tabIndex == 3) {
               fillAccessoryList((byte)5);
               break;
            }

            this.fillConsumablesList();
            break;
         default:
            break;
      }
   }

   /**
    * Buy tabs of state 64. Each of the five tabs rebuilds items2 from positionTable[chapterIndex]
    * through a different filter: general, special, rare, magic and quest items for tabs 0 to 4. -5
    * or -6 open the buy list of state 26 on its first entry.
    */
   private void handleSortKey(int key) {
      switch(key) {
         case -7:
            subState = 64;
            this.setState((byte)63);
            animFrame = 0;
            break;
         case -6:
         case -5:
            if (!items2.isEmpty()) {
               ListEntry entry = (ListEntry)items2.elementAt(0);
               currentEntry = SplashCanvas.items[entry.itemNum];
               this.setState((byte)26);
            }
            break;
         case -4:
            ++super.tabIndex;
            super.tabIndex %= 5;
            // items2 is emptied before each rebuild, so switching tabs never mixes items from two
            // filters.
            if (super.tabIndex == 0) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addGeneralItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (super.tabIndex == 1) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addSpecialItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (super.tabIndex == 2) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addRareItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (super.tabIndex == 3) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addMagicItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (!items2.isEmpty()) {
               items2.removeAllElements();
            }

            for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
               this.addQuestItem(SplashCanvas.positionTable[chapterIndex][i]);
            }
            break;
         case -3:
            super.tabIndex += 4;
            super.tabIndex %= 5;
            if (super.tabIndex == 0) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addGeneralItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (super.tabIndex == 1) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addSpecialItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (super.tabIndex == 2) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addRareItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (super.tabIndex == 3) {
               if (!items2.isEmpty()) {
                  items2.removeAllElements();
               }

               for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                  this.addMagicItem(SplashCanvas.positionTable[chapterIndex][i]);
               }
               break;
            }

            if (!items2.isEmpty()) {
               items2.removeAllElements();
            }

            for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
               this.addQuestItem(SplashCanvas.positionTable[chapterIndex][i]);
            }
            break;
         default:
            break;
      }
   }

   private void handleSelectKey(int key) {
      // Leaves for the sell list in state 27 by assigning super.state directly. On -5 or -6 it
      // first picks the item at selectedIndex in itemList, stepping back one when the index equals
      // the list size.
      switch(key) {
         case -7:
            super.state = 27;
            break;
         case -6:
         case -5:
            if (itemList.size() > 0) {
               if (super.selectedIndex == itemList.size()) {
                  --super.selectedIndex;
               }

               currentEntry = SplashCanvas.items[((ListEntry)itemList.elementAt(super.selectedIndex)).itemNum];
            } else {
               currentEntry = null;
            }

            super.state = 27;
            break;
         default:
            break;
      }
   }

   private void handleReturnKey(int key) {
      // Another notice that sends any soft or select key back to the skill list of state 17 with
      // animFrame reset.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)17);
            animFrame = 0;
            break;
         default:
            break;
      }
   }

   private void handleBackKey(int key) {
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)17);
            animFrame = 0;
            break;
         default:
            break;
      }
   }

   private void handleSaveSlotKey(int key) {
      // Closes the level label of state 30 back to the field menu.
      switch(key) {
         case -7:
         case -6:
         case -5:
            this.setState((byte)2);
            break;
         default:
            break;
      }
   }

   private void handleAdjustKey(int key) {
      // System menu with four rows. -7 returns to the field menu with its cursor on entry 7, the
      // row that opened this menu.
      switch(key) {
         case -7:
            cursor = 7;
            this.setState((byte)2);
            break;
         case -6:
         case -5:
            this.handleMainAction();
            break;
         case -2:
            ++cursor;
            cursor %= 4;
            break;
         case -1:
            cursor += 3;
            cursor %= 4;
            break;
         default:
            break;
      }
   }

   private void handleMainAction() {
      // Rows 0 and 1 both prepare the record store, select slot 0 with its label and slide in
      // through state 60, which uses cursor to tell saving from loading. Row 2 opens sound
      // settings and row 3 quits through state 70.
      if (cursor == 0) {
         MainScreen.initRecordStore();
         game.menu.selectedIndex = 0;
         this.setLabel((int)menuState[game.menu.selectedIndex]);
         this.setState((byte)60);
         animFrame = 0;
      } else if (cursor == 1) {
         MainScreen.initRecordStore();
         game.menu.selectedIndex = 0;
         this.setLabel((int)menuState[game.menu.selectedIndex]);
         this.setState((byte)60);
         animFrame = 0;
      } else if (cursor == 2) {
         cursor = 0;
         this.setState((byte)38);
      } else if (cursor == 3) {
         this.setState((byte)70);
      }
   }

   private void handleNameKey(int key) {
      switch(key) {
         case -7:
            cursor = 2;
            this.setState((byte)31);
            break;
         case -6:
         case -5:
            // Row 0 turns sound on and starts the music for the current tile index, but only when
            // it was off, so the music is not restarted. Row 1 turns it off and stops every sound.
            if (cursor == 0) {
               if (!soundEnabled) {
                  soundEnabled = true;
                  setTier((int)world.tileIndex);
                  this.playSound(tier, -1);
               }
               break;
            }

            // Reached for row 1.
            soundEnabled = false;
            this.stopAllSounds();
            break;
         case -2:
         case -1:
            ++cursor;
            cursor %= 2;
            break;
         default:
            break;
      }
   }

   private void handleExitKey(int key) {
      switch(key) {
         case -6: {
            // Only -6 leaves. units[0] is dropped after the transition to the title menu has
            // started.
            super.game.loadingScene.startTransitionTyped(this, super.game.menu, (byte)3);
            units[0] = null;
            break;
         }
         default:
            break;
      }
   }

   /**
    * Fills the three lines that drawCredits scrolls. It runs again for each type-11 event,
    * replacing the array.
    */
   private void loadCredits() {
      this.creditLines = new String[3];
      this.creditLines[0] = "《上古神话_轩辕劫》";
      this.creditLines[1] = "晨光游戏工作室";
      this.creditLines[2] = "2009荣誉发行";
   }

   /**
    * The credits scroll up 2 px per frame from y 220, with lines spaced by the small font height.
    * creditsDone is set once 220 - 2 * frame < -177, which is from frame 199.
    */
   private void drawCredits() {
      super.game.graphics.setColor(0);
      super.game.graphics.fillRect(0, 0, 240, 320);
      super.game.graphics.setColor(16777215);
      super.game.graphics.setFont(Font.getFont(0, 0, 8));

      for(int i = 0; i < this.creditLines.length; ++i) {
         // Each line's top is at 220 - 2 * animFrame + i * Fonts.font.getHeight() + 4. The text is
         // drawn in the small system font, but its spacing comes from Fonts.font.
         super.game.graphics.drawString(this.creditLines[i], 88, 220 - animFrame * 2 + i * Fonts.font.getHeight() + 4, 17);
      }

      if (220 - animFrame * 2 < -177) {
         this.creditsDone = true;
      } else {
         this.creditsDone = false;
      }
   }

   private void handleCreditsDoneKey(int key) {
      // Any key after the credits have finished resets the world and the whole game state and
      // returns to the title menu.
      if (key != 0 && this.creditsDone) {
         this.creditsDone = false;
         super.game.world.resetWorld();
         super.game.world.resetState();
         super.game.loadingScene.startTransitionTyped(this, super.game.menu, (byte)3);
      }
   }

   private void handleTitleMenuKey(int key) {
      switch(key) {
         case -7:
            this.setState((byte)0);
            break;
         case -6:
         case -5:
            // Title menu of state 71. Entry 0 opens the chapter-3 shop list of state 74, entries
            // 1, 2 and 4 show messages 1, 2 and 5, and entry 3 shows state 82 or message 4
            // depending on allUnitsReady.
            switch(super.selectedIndex) {
               case 0:
                  chapterIndex = 3;
                  items2 = null;
                  items2 = new Vector<>();

                  for(int i = 0; i < SplashCanvas.positionTable[chapterIndex].length; ++i) {
                     this.addGeneralItem(SplashCanvas.positionTable[chapterIndex][i]);
                  }

                  currentEntry = null;
                  super.tabIndex = 0;
                  this.setState((byte)74);
                  break;
               case 1:
                  this.setState((byte)78);
                  break;
               case 2:
                  this.setState((byte)79);
                  break;
               case 3:
                  // Entry 3 leads to state 82 when allUnitsReady is true and to message 4 in state
                  // 81 otherwise.
                  if (this.allUnitsReady()) {
                     this.setState((byte)82);
                     break;
                  }

                  this.setState((byte)81);
                  break;
               case 4:
                  this.setState((byte)83);
                  break;
               default:
                  break;
            }
            break;
         case -2:
            ++super.selectedIndex;
            super.selectedIndex %= 5;
            break;
         case -1:
            super.selectedIndex += 4;
            super.selectedIndex %= 5;
            break;
         default:
            break;
      }
   }

   private void handleTitleKey(int key) {
      switch(key) {
         case -7:
            // Acts only when super.game.lastKey also holds this key. handleLoadKey passes the same
            // code on after its own check, so forwarded calls still pass.
            if (super.game.lastKey != -7) {
               return;
            }

            if (MapEntity.events != null) {
               this.setState((byte)70);
               break;
            }

            this.setState((byte)71);
            break;
         case -6:
            if (super.game.lastKey != -6) {
               return;
            }

            // Already unlocked entries send nothing. loadStep is 1 by default, and for entry 0 it
            // is 2 - levelStars[0], so 2 when that byte is 0 and 1 when it is 1.
            if (!unlockedFlags[super.selectedIndex]) {
               loadStep = 1;
               if (super.selectedIndex == 0) {
                  loadStep = (byte)(2 - levelStars[super.selectedIndex]);
               }

               // Every case copies nameBuffer, so indices 0 to 4 behave alike and any other index
               // keeps the previous currentName.
               switch(super.selectedIndex) {
                  case 0:
                     currentName = nameBuffer;
                     break;
                  case 1:
                     currentName = nameBuffer;
                     break;
                  case 2:
                     currentName = nameBuffer;
                     break;
                  case 3:
                     currentName = nameBuffer;
                     break;
                  case 4:
                     currentName = nameBuffer;
                     break;
                  default:
                     break;
               }

               // The wait in state 72 is for this request's answer, not an earlier one.
               loadDone = false;
               this.loadThread = null;
               this.loadThread = new Thread(this);
               this.loadThread.start();
               this.setState((byte)72);
            }
            break;
         default:
            break;
      }
   }

   private void handleLoadKey(int key) {
      switch(key) {
         case -7:
            if (super.game.lastKey != -7) {
               return;
            }

            // Back is allowed only while no request has succeeded. It then behaves like back in
            // the message states: state 70 while a script exists, state 71 otherwise.
            if (!loadReady) {
               this.handleTitleKey(-7);
            }
            break;
         case -6:
            if (super.game.lastKey != -6) {
               return;
            }

            if (loadReady) {
               // After a success, title entry 1 at levelCap 3 resumes the script in state 1, and
               // anything else returns to the title menu.
               if (Actor.levelCap == 3 && super.selectedIndex == 1) {
                  this.setState((byte)1);
                  break;
               }

               this.setState((byte)71);
               break;
            }

            // Without a success, -6 sends the request again through handleTitleKey.
            this.handleTitleKey(-6);
            break;
         default:
            break;
      }
   }

   private void handleOptionKey(int key) {
      switch(key) {
         case -7:
            this.setState((byte)71);
            break;
         case -6:
         case -5:
            if (!items2.isEmpty()) {
               ListEntry entry = (ListEntry)items2.elementAt(0);
               currentEntry = SplashCanvas.items[entry.itemNum];
               this.setState((byte)75);
            }
            break;
         case -4:
            // The tabs of the title shop are the buy tabs of handleSortKey, so left and right are
            // forwarded to it.
            this.handleSortKey(-4);
            break;
         case -3:
            this.handleSortKey(-3);
            break;
         default:
            break;
      }
   }

   private void handleShopKey(int key) {
      switch(key) {
         case -7:
            super.selectedIndex = 0;
            scrollOffset = 0;
            currentEntry = null;
            this.setState((byte)74);
            break;
         case -6:
         case -5:
            // Same purchase rule as handleDetailKey, but a shortfall shows the notice of state 76,
            // which returns here. Moves are forwarded to handleDetailKey for the grid stepping.
            if (Actor.frameCount >= currentEntry.value) {
               Actor.frameCount -= currentEntry.value;
               this.addItem(currentEntry.index);
               break;
            }

            animFrame = 0;
            this.setState((byte)76);
            break;
         case -4:
            // Only the grid moves are borrowed. -7 and the purchase stay here because
            // handleDetailKey would leave for state 64 and 65 instead of 74 and 76.
            this.handleDetailKey(-4);
            break;
         case -3:
            this.handleDetailKey(-3);
            break;
         case -2:
            this.handleDetailKey(-2);
            break;
         case -1:
            this.handleDetailKey(-1);
            break;
         default:
            break;
      }
   }

   private void handleEndingKey(int key) {
      switch(key) {
         case -6:
         case -5:
            this.setState((byte)75);
            break;
         default:
            break;
      }
   }

   private void handleClosingKey(int key) {
      switch(key) {
         case -6:
         case -5:
            this.setState((byte)71);
            break;
         default:
            break;
      }
   }

   private Skill upgradeSkill(Skill skill) {
      // Skills 44 to 65 at level 10 cannot be upgraded further (state 42). An upgrade at level 10
      // adds 22 to the index, which is the size of that range.
      if (skill.skillIndex >= 44 && skill.skillIndex <= 65 && skill.level >= 10) {
         this.setState((byte)42);
         return skill;
      }

      // An empty list means no material (state 41).
      if (items2.isEmpty()) {
         this.setState((byte)41);
         return skill;
      }

      byte misses = 0;
      int i = 0;

      // Finds the first list entry whose item slot equals the skill's element. misses counts the
      // entries that do not match, and it reaches the list size only when none matches.
      while(i < items2.size()) {
         ListEntry entry = (ListEntry)items2.elementAt(i);
         if (SplashCanvas.items[entry.itemNum].slot != skill.element) {
            ++misses;
            if (misses == items2.size()) {
               this.setState((byte)41);
               return skill;
            }

            ++i;
            continue;
         }

         // The matching stack must hold endLevel copies, otherwise state 41 shows.
         if (entry.count < skill.endLevel) {
            this.setState((byte)41);
            return skill;
         }

         // At level 10 the material is spent and a new Skill is built from the index raised by 22
         // (state 52). The caller stores the new object in the unit's item slot.
         if (skill.level == 10) {
            entry.count -= skill.endLevel;
            skill.skillIndex += 22;
            Skill upgraded = new Skill(skill.skillIndex);
            this.setState((byte)52);
            return upgraded;
         }

         // Below level 10, level and cost both rise by one. For example, level 3 with endLevel 5
         // and a stack of 7 leaves 2 copies, level 4 and endLevel 6.
         entry.count -= skill.endLevel;
         ++skill.level;
         ++skill.endLevel;
         this.setState((byte)43);
         return skill;
      }

      return skill;
   }

   /**
    * Saves the current game into slot `slot` (0 to 2), stored as record slot + 1 of the "RMS"
    * store; record 4 holds the settings int. countDigits reads these fields back in exactly this
    * order and at these widths, so any field added, removed or resized here must change there too.
    * The layout is a 35-byte header, then 66 bytes for each of the four party units, a 2-byte item
    * count with 3 bytes per entry, and finally the four Sprite flag and count arrays.
    */
   public void loadSound(int slot) {
      byte[] bytes = null;
      ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
      DataOutputStream dataOut = new DataOutputStream(bytesOut);

      try {
         // The slot list in MainScreen is updated before anything is written, from
         // units[0].defense and timestamp, which are also the first two fields of the record.
         MainScreen.slotStatus[slot] = units[0].defense;
         MainScreen.slotTimes[slot] = timestamp;
         dataOut.writeByte(units[0].defense);
         dataOut.writeLong(timestamp);

         for(int i = 0; i < unlockedFlags.length; ++i) {
            dataOut.writeBoolean(unlockedFlags[i]);
         }

         for(int i = 0; i < levelStars.length; ++i) {
            dataOut.writeByte(levelStars[i]);
         }

         dataOut.writeByte(Actor.levelCap);
         // menuState[slot] mirrors the saved levelCap. The slot handlers pass it to setLabel for
         // the highlighted slot.
         menuState[slot] = Actor.levelCap;
         dataOut.writeShort(Actor.partySize);
         dataOut.writeByte(Actor.soundMode);
         dataOut.writeInt(Actor.frameCount);
         dataOut.writeByte(world.tileIndex);
         dataOut.writeByte(layoutMode);
         dataOut.writeByte(unitCount);

         // Exactly four units are written whatever unitCount is, so units[0] to units[3] and their
         // first six items must all exist.
         for(int i = 0; i < 4; ++i) {
            dataOut.writeShort(units[i].wisdom);
            dataOut.writeByte(((Actor)units[i]).weaponLevel);
            dataOut.writeByte(units[i].armorLevel);
            dataOut.writeByte(units[i].shieldLevel);
            dataOut.writeByte(units[i].defense);
            dataOut.writeByte(units[i].items[0].skillIndex);
            dataOut.writeByte(units[i].resistWind);
            dataOut.writeByte(units[i].items[1].skillIndex);
            dataOut.writeByte(units[i].resistWater);
            dataOut.writeByte(units[i].items[2].skillIndex);
            dataOut.writeByte(units[i].buffLevel);
            dataOut.writeByte(units[i].items[3].skillIndex);
            dataOut.writeByte(units[i].fatigue);
            dataOut.writeByte(units[i].items[4].skillIndex);
            dataOut.writeByte(units[i].focus);
            dataOut.writeByte(units[i].items[5].skillIndex);
            dataOut.writeByte(units[i].charm);
            dataOut.writeByte(units[i].formation);
            dataOut.writeShort(units[i].hitRate);
            dataOut.writeShort(units[i].dodgeRate);
            dataOut.writeShort(units[i].critRate);
            dataOut.writeShort(units[i].magicRate);
            dataOut.writeByte(units[i].resistFire);
            dataOut.writeByte(units[i].resistIce);
            dataOut.writeByte(units[i].resistPoison);
            dataOut.writeByte(units[i].resistLight);
            dataOut.writeShort(units[i].hp);
            dataOut.writeShort(units[i].mp);
            dataOut.writeShort(units[i].maxHp);
            dataOut.writeShort(units[i].maxMp);
            dataOut.writeShort(units[i].speed);
            dataOut.writeShort(units[i].agility);
            dataOut.writeShort(units[i].strength);
            dataOut.writeShort(units[i].intellect);
            dataOut.writeShort(units[i].vitality);
            dataOut.writeShort(units[i].dexterity);
            dataOut.writeInt(((Actor)units[i]).exp);
            dataOut.writeInt(units[i].gold);
            dataOut.writeBoolean(units[i].canAct);
            dataOut.writeByte(units[i].items[0].level);
            dataOut.writeByte(units[i].items[1].level);
            dataOut.writeByte(units[i].items[2].level);
            dataOut.writeByte(units[i].items[3].level);
            dataOut.writeByte(units[i].items[4].level);
            dataOut.writeByte(units[i].items[5].level);
         }

         // The full itemList is saved, not the filtered items2 of the current screen.
         short count = (short)itemList.size();
         dataOut.writeShort(count);

         for(int i = 0; i < count; ++i) {
            ListEntry entry = (ListEntry)itemList.elementAt(i);
            dataOut.writeShort(entry.itemNum);
            dataOut.writeByte(entry.count);
         }

         for(int i = 0; i < MapEntity.group1Flags.length; ++i) {
            dataOut.writeBoolean(MapEntity.group1Flags[i]);
         }

         for(int i = 0; i < MapEntity.group2Flags.length; ++i) {
            dataOut.writeBoolean(MapEntity.group2Flags[i]);
         }

         for(int i = 0; i < MapEntity.group1Values.length; ++i) {
            dataOut.writeShort(MapEntity.group1Values[i]);
         }

         for(int i = 0; i < MapEntity.group2Values.length; ++i) {
            dataOut.writeShort(MapEntity.group2Values[i]);
         }

         // The bytes are taken before the streams close. If any write above threw, bytes stays
         // null, and the second block then stops at bytes.length and returns without storing
         // anything.
         bytes = bytesOut.toByteArray();
         dataOut.close();
         bytesOut.close();
      } catch (Exception ex) {
      }

      // The settings int goes into record 4 beside the three save slots, so every save also writes
      // the settings.
      ByteArrayOutputStream settingsOut = new ByteArrayOutputStream();
      DataOutputStream settingsData = new DataOutputStream(settingsOut);

      try {
         settingsData.writeInt(MainScreen.settingsValue);
         byte[] settings = settingsOut.toByteArray();
         settingsOut.close();
         settingsData.close();
         // setRecord only replaces existing records, so records slot + 1 and 4 must already exist.
         // Otherwise the exception is swallowed and nothing is saved.
         RecordStore store = RecordStore.openRecordStore("RMS", true);
         store.setRecord(slot + 1, bytes, 0, bytes.length);
         store.setRecord(4, settings, 0, settings.length);
         store.closeRecordStore();
      } catch (Exception ex) {
         return;
      }
   }

   /**
    * Loads save slot `slot` into the live game and returns false only when the store cannot be
    * opened, is empty, or the record cannot be read. Errors while decoding are printed and still
    * return true.
    */
   public boolean countDigits(int slot) {
      RecordStore store = null;
      byte[] record;

      try {
         store = RecordStore.openRecordStore("RMS", false);
         // An empty store counts as no save.
         if (store.getNumRecords() == 0) {
            return false;
         }

         // Slots 0 to 2 map to records 1 to 3, as in loadSound.
         record = store.getRecord(slot + 1);
      } catch (RecordStoreException ex) {
         return false;
      } finally {
         // The store is closed whether or not the read worked, and getRecord has already returned
         // its own copy of the bytes.
         try {
            if (store != null) {
               store.closeRecordStore();
            }
         } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
         } catch (RecordStoreException ex) {
            ex.printStackTrace();
         }
      }

      // From here on, fields are read in the exact order and widths that loadSound writes them.
      ByteArrayInputStream bytesIn = new ByteArrayInputStream(record);
      DataInputStream dataIn = new DataInputStream(bytesIn);
      // The four party members are rebuilt as fresh objects of fixed classes before any field is
      // read into them, so nothing from the previous game stays on them.
      units[0] = new Player2();
      units[1] = new Soldier();
      units[2] = new Hero();
      units[3] = new BattleScene();

      try {
         // The first byte is the copy of units[0].defense kept for the slot list. The same value
         // is read again inside unit 0's block.
         dataIn.readByte();
         timestamp = dataIn.readLong();

         for(int i = 0; i < unlockedFlags.length; ++i) {
            unlockedFlags[i] = dataIn.readBoolean();
         }

         for(int i = 0; i < levelStars.length; ++i) {
            levelStars[i] = dataIn.readByte();
         }

         Actor.levelCap = dataIn.readByte();
         Actor.partySize = dataIn.readShort();
         Actor.soundMode = dataIn.readByte();
         Actor.frameCount = dataIn.readInt();
         // The map is loaded before the units are read, so units[0].applyEffect gets the saved
         // Actor.partySize and Actor.soundMode on the new map.
         byte mapId = dataIn.readByte();
         super.game.world.loadLevel((short)mapId);
         units[0].applyEffect(Actor.partySize, Actor.soundMode);
         layoutMode = dataIn.readByte();
         unitCount = dataIn.readByte();

         // Each unit's 66 bytes are read into 66 bytes of fields, keeping the record aligned for
         // the next unit.
         for(int i = 0; i < 4; ++i) {
            units[i].wisdom = dataIn.readShort();
            ((Actor)units[i]).weaponLevel = dataIn.readByte();
            units[i].armorLevel = dataIn.readByte();
            units[i].shieldLevel = dataIn.readByte();
            units[i].defense = dataIn.readByte();
            units[i].resistDark = dataIn.readByte();
            units[i].resistWind = dataIn.readByte();
            units[i].resistEarth = dataIn.readByte();
            units[i].resistWater = dataIn.readByte();
            units[i].statusLevel = dataIn.readByte();
            units[i].buffLevel = dataIn.readByte();
            units[i].debuffLevel = dataIn.readByte();
            units[i].fatigue = dataIn.readByte();
            units[i].morale = dataIn.readByte();
            units[i].focus = dataIn.readByte();
            units[i].stamina = dataIn.readByte();
            units[i].charm = dataIn.readByte();
            units[i].spirit = dataIn.readByte();
            units[i].hitRate = dataIn.readShort();
            units[i].dodgeRate = dataIn.readShort();
            units[i].critRate = dataIn.readShort();
            units[i].magicRate = dataIn.readShort();
            units[i].resistFire = dataIn.readByte();
            units[i].resistIce = dataIn.readByte();
            units[i].resistPoison = dataIn.readByte();
            units[i].resistLight = dataIn.readByte();
            // onRest runs between the resistances and the hp block, so hp and everything read
            // after it hold the saved values, not anything onRest may set.
            units[i].onRest();
            units[i].hp = dataIn.readShort();
            units[i].mp = dataIn.readShort();
            units[i].maxHp = dataIn.readShort();
            units[i].maxMp = dataIn.readShort();
            units[i].speed = dataIn.readShort();
            units[i].agility = dataIn.readShort();
            units[i].strength = dataIn.readShort();
            units[i].intellect = dataIn.readShort();
            units[i].vitality = dataIn.readShort();
            units[i].dexterity = dataIn.readShort();
            ((Actor)units[i]).exp = dataIn.readInt();
            units[i].gold = dataIn.readInt();
            units[i].canAct = dataIn.readBoolean();
            units[i].items[0].level = dataIn.readByte();
            // endLevel is not saved but recomputed as duration + level - 1. For example, duration
            // 3 and level 2 give 4.
            units[i].items[0].endLevel = (byte)(units[i].items[0].duration + units[i].items[0].level - 1);
            units[i].items[1].level = dataIn.readByte();
            units[i].items[1].endLevel = (byte)(units[i].items[1].duration + units[i].items[1].level - 1);
            units[i].items[2].level = dataIn.readByte();
            units[i].items[2].endLevel = (byte)(units[i].items[2].duration + units[i].items[2].level - 1);
            units[i].items[3].level = dataIn.readByte();
            units[i].items[3].endLevel = (byte)(units[i].items[3].duration + units[i].items[3].level - 1);
            units[i].items[4].level = dataIn.readByte();
            units[i].items[4].endLevel = (byte)(units[i].items[4].duration + units[i].items[4].level - 1);
            units[i].items[5].level = dataIn.readByte();
            units[i].items[5].endLevel = (byte)(units[i].items[5].duration + units[i].items[5].level - 1);
         }

         short count = dataIn.readShort();
         // itemList is reused when it exists and emptied, so the loaded stacks replace the
         // previous ones.
         if (itemList == null) {
            itemList = new Vector<>();
         }

         itemList.removeAllElements();

         for(int i = 0; i < count; ++i) {
            ListEntry entry = new ListEntry();
            entry.itemNum = dataIn.readShort();
            entry.count = dataIn.readByte();
            itemList.addElement(entry);
         }
      } catch (Exception ex) {
         // A record shorter than this layout ends reading here with the exception printed. The
         // fields read so far keep their new values.
         ex.printStackTrace();
      }

      // onEnd runs in its own try, so a failure there does not stop the map flags below from
      // loading.
      try {
         units[0].onEnd();
         units[1].onEnd();
         units[2].onEnd();
         units[3].onEnd();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      // These four arrays come last in the record, in the order loadSound wrote them, so their
      // lengths must match those at save time.
      try {
         for(int i = 0; i < MapEntity.group1Flags.length; ++i) {
            MapEntity.group1Flags[i] = dataIn.readBoolean();
         }

         for(int i = 0; i < MapEntity.group2Flags.length; ++i) {
            MapEntity.group2Flags[i] = dataIn.readBoolean();
         }

         for(int i = 0; i < MapEntity.group1Values.length; ++i) {
            MapEntity.group1Values[i] = dataIn.readShort();
         }

         for(int i = 0; i < MapEntity.group2Values.length; ++i) {
            MapEntity.group2Values[i] = dataIn.readShort();
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      // Returned even when a decoding block above threw.
      return true;
   }

   /**
    * Forgets the running script: the index, the done flag, the events, the dialogs and the entity
    * that started them.
    */
   public void resetWorld() {
      Actor.paused = false;
      MapEntity.eventIndex = 0;
      MapEntity.eventsDone = false;
      MapEntity.dialogs = null;
      MapEntity.events = null;
      dialogLines = null;
      pendingBattle = null;
   }

   /**
    * Sets up a new game on the existing unit objects, changing only the fields below. A true
    * verifyString16 skips all of it.
    */
   public void resetState() {
      Object unused = null;
      if (SplashCanvas.verifyString16()) {
         return;
      }

      Actor.levelCap = 0;
      Actor.partySize = 0;

      // Every unit gets -1 in its four rate fields and is marked alive.
      for(int i = 0; i < units.length; ++i) {
         units[i].hitRate = -1;
         units[i].dodgeRate = -1;
         units[i].critRate = -1;
         units[i].magicRate = -1;
      }

      for(int i = 0; i < units.length; ++i) {
         units[i].alive = true;
      }

      // A new game starts with one party member, layoutMode 0, a zero balance and empty item
      // lists, and both Monster reward counters are cleared.
      unitCount = 1;
      layoutMode = 0;
      Actor.frameCount = 0;
      items2 = null;
      items2 = new Vector<>();
      itemList = null;
      itemList = new Vector<>();
      Monster.tableCache = null;
      Monster.rewardExp = 0;
      Monster.rewardMoney = 0;

      // Each group's values array is walked with the same index as its flags, so it must be at
      // least as long as the flags array.
      for(int i = 0; i < MapEntity.group1Flags.length; ++i) {
         MapEntity.group1Flags[i] = true;
         MapEntity.group1Values[i] = -1;
      }

      for(int i = 0; i < MapEntity.group2Flags.length; ++i) {
         MapEntity.group2Flags[i] = true;
         MapEntity.group2Values[i] = -1;
      }

      // Unlocks and the levelStars bytes go back to their defaults, so title entries 0 to 2 can be
      // requested again.
      for(int i = 0; i < unlockedFlags.length; ++i) {
         unlockedFlags[i] = false;
      }

      for(int i = 0; i < levelStars.length; ++i) {
         levelStars[i] = 0;
      }
   }

   /**
    * Body of loadThread, which handleTitleKey starts for each request.
    */
   public void run() {
      // The send blocks only this worker thread, not the frame loop. loadDone is written after
      // loadReady, so state 72 reads loadReady once the answer is in.
      loadReady = OperatorBilling.send(currentName, loadStep);
      loadDone = true;
   }
}
