/*
 * Runs the title and main-menu screen as a state machine kept in super.state: update() draws the
 * current mode every frame and onKeyPressed() sends keys to a handler for that mode. Short fades
 * and slide-ins move between modes, counted in transitionTicks and super.animFrame. this.subState
 * holds the highlighted entry, while super.subState records which mode a slide-in or scroll
 * animation should return to. The class also owns the "RMS" record store. initRecordStore reads
 * the slot headers, countDigits restores a whole save into GameCanvas2, Actor and MapEntity
 * statics, and loadGeneralData builds a new game from /general.bin.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Values of super.state: -1 before init, 20 and then 0 for the logo, 21 and 22 for the hand-over,
 * 16 press-key, 9 the start-up sound question, 3 the main carousel, 5 the save slots, 7 the sound
 * toggle, 4/6/26 text pages, 10-15 scroll animations, 19 slide-in, 17/18 fades into and out of
 * pages, and 23/24/25 new game, load and return.
 */
public class MainScreen extends GameScreen {
   /**
    * Shadows GameScreen's subState. It is the highlighted cell (0-6 on the carousel, 0-2 is not
    * used here, 0-1 on the sound toggle), the page chosen for the state 17 fade, and the mode
    * passed to setMode.
    */
   private byte subState = 0;
   public Image backgroundImage;
   /**
    * Each carousel image is a horizontal strip of 71-px cells, shown one cell at a time through a
    * 71x20 clip window at (85,247).
    */
   public Image reelImageA;
   public Image spinImage;
   public Image reelImageB;
   public Image reelImageC;
   public Image reelImageD;
   public Image reelImageE;
   public Image pressedButtonImage;
   public Image dropImage;
   public Image extraImage;
   public Image arrowImage;
   public Image highlightImage;
   public int frameCounter2 = 0;
   String pendingText = null;
   String statusText = null;
   String[] menuItems = null;
   String[][] menuItemTable = null;
   int selectedIndex3 = 0;
   public byte loadState = -1;
   /**
    * Read from record 4 as a big-endian int; a newly created store writes 1 there.
    */
   public static int settingsValue = 1;
   boolean loaded = false;
   /**
    * Loaded by init, shown in states 20 and 0, and set to null when state 0 ends so the image can
    * be collected.
    */
   Image logoImage = null;
   /**
    * First byte of records 1-3. -1 means the slot is empty, and handleOptionKey only loads a slot
    * whose value is above -1.
    */
   static byte[] slotStatus = new byte[3];
   /**
    * The long stored right after the status byte of each non-empty slot record.
    */
   static long[] slotTimes = new long[3];
   /**
    * In MIDP terms: system face, plain style, small size.
    */
   Font menuFont = Font.getFont(0, 0, 8);
   short[] defaultKeys = new short[]{113, 83, 173, 53, 173, 173};
   /**
    * Ten [x, y] pairs for the drifting sprites, created on first use by drawFallingItems.
    */
   short[][] fallingItems;
   /**
    * Set by the help and about keys and cleared once those screens are drawn; nothing else reads it.
    */
   static boolean stateChanged;
   /**
    * Frame count of the short fades and pauses between menu modes (modes 17 to 25).
    */
   static int transitionTicks;

   /**
    * state stays -1 until init() picks the start-up path. Reading the store here means slotStatus
    * is filled before any menu is drawn.
    */
   public MainScreen() {
      super.state = -1;
      super.items = new Vector();
      super.subState = 0;
      initRecordStore();
      super.sceneType = 1;
   }

   /**
    * Only the listed modes take keys, so presses during fades, slides and scroll animations are
    * ignored. States 7 and 9 store their own number in super.subState, because animateReelC/D
    * return to setState(super.subState) once the toggle finishes.
    */
   public void onKeyPressed(int keyCode) {
      switch(super.state) {
      case 3:
         this.loadSound(keyCode);
         break;
      case 4:
         this.handleWaitKey(keyCode);
         break;
      case 5:
         this.handleOptionKey(keyCode);
         break;
      case 6:
         this.handleLinkKey(keyCode);
         break;
      case 7:
         super.subState = 7;
         this.handleMainKey(keyCode);
         break;
      case 9:
         super.subState = 9;
         this.handlePauseKey(keyCode);
         break;
      case 16:
         this.handleNextKey(keyCode);
         break;
      case 26:
         this.handleWebKey(keyCode);
      }

   }

   public void update() {
      // The menu keeps its 240x320 layout and is drawn centred on the 176x220 screen: the origin
      // moves 32 px left and 50 px up for this frame and is put back at the end.
      graphics.translate(-32 - graphics.getTranslateX(), -50 - graphics.getTranslateY());
      // When SplashCanvas.verifyString16() returns true the whole frame is skipped, but the
      // translation is still reset at the end.
      if (SplashCanvas.verifyString16()) {
         ;
      } else {
         ++this.frameCounter2;
         if (this.frameCounter2 > Integer.MAX_VALUE) {
            this.frameCounter2 = 0;
         }

         switch(super.state) {
         // Shows the logo centred on white for 50 frames, then moves to state 21 and releases the
         // logo.
         case 0:
            graphics.setColor(16777215);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(this.logoImage, (240 - this.logoImage.getWidth()) / 2, (320 - this.logoImage.getHeight()) / 2, 0);
            ++super.animFrame;
            if (super.animFrame == 50) {
               super.animFrame = 0;
               super.state = 21;
               this.logoImage = null;
            }
            break;
         case 3:
            this.drawScreenA();
            break;
         case 4:
            this.drawMenuScreen();
            break;
         case 5:
            this.drawScreenB();
            break;
         case 6:
            this.drawLinkScreen();
            break;
         case 7:
         case 9:
            this.drawScreenC();
            break;
         case 10:
            this.animateSpinLeft();
            break;
         case 11:
            this.animateSpinRight();
            break;
         case 12:
            this.animateReelA();
            break;
         case 13:
            this.animateReelB();
            break;
         case 14:
            this.animateReelC();
            break;
         case 15:
            this.animateReelD();
            break;
         case 16:
            this.drawIdleScreen();
            break;
         // Fades out over three frames (transitionTicks 1, 2, 3), then opens the page chosen on
         // the carousel: entry 3 goes to state 4, entry 4 to state 6 and entry 6 to state 26.
         case 17:
            this.drawCover();
            this.drawFallingItems();
            ++transitionTicks;
            if (transitionTicks > 2) {
               transitionTicks = 0;
               switch(this.subState) {
               case 3:
                  super.state = 4;
                  break;
               case 4:
                  super.state = 6;
                  break;
               case 6:
                  super.state = 26;
               }
            }
            break;
         // After three frames it returns to carousel state 3. subState keeps the entry that opened
         // the page, so the carousel reopens on that same cell.
         case 18:
            this.drawCover();
            this.drawFallingItems();
            ++transitionTicks;
            if (transitionTicks > 2) {
               transitionTicks = 0;
               switch(this.subState) {
               case 3:
                  this.subState = 3;
                  break;
               case 4:
                  this.subState = 4;
                  break;
               case 6:
                  this.subState = 6;
               }

               super.state = 3;
            }
            break;
         case 19:
            this.drawStateAnimation();
            break;
         // First start-up mode set by init: the logo under a clearScreen fade for five frames,
         // then state 0. /sara.txt is read only while GameCanvas2.nameBuffer is still null, so it
         // is parsed once.
         case 20:
            graphics.setColor(16777215);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(this.logoImage, (240 - this.logoImage.getWidth()) / 2, (320 - this.logoImage.getHeight()) / 2, 0);
            this.clearScreen();
            ++transitionTicks;
            if (transitionTicks > 4) {
               transitionTicks = 0;
               super.state = 0;
               if (GameCanvas2.nameBuffer == null) {
                  Class owner = super.getClass();
                  String path = "/sara.txt";
                  DataInputStream input = new DataInputStream(SplashCanvas.openResource(owner, path));
                  InputStreamReader reader = new InputStreamReader(input);
                  // One-char buffer. reader.read(ch) returns -1 at the end of the stream, which
                  // ends the loop.
                  char[] ch = new char[]{'0'};
                  GameCanvas2.pendingName = "sms://";
                  GameCanvas2.nameBuffer = "";
                  byte beforeSeparator = 1;
                  int count = 0;

                  // Characters before '|' go to the name buffer, the rest is appended to the sms address.
                  try {
                     while(reader.read(ch) >= 0) {
                        if (ch[0] == '|') {
                           beforeSeparator = 0;
                        } else if (beforeSeparator != 0) {
                           GameCanvas2.nameBuffer = GameCanvas2.nameBuffer + ch[0];
                        } else if (beforeSeparator == 0) {
                           GameCanvas2.pendingName = GameCanvas2.pendingName + ch[0];
                        }

                        ++count;
                     }
                  } catch (IOException e) {
                     ;
                  } finally {
                     try {
                        reader.close();
                     } catch (IOException e) {
                        ;
                     }
                  }
               }
            }
            break;
         // A five-frame backdrop fade, then a loading-scene transition from this screen to
         // game.menu.
         case 21:
            this.clearBackground();
            ++transitionTicks;
            if (transitionTicks > 4) {
               transitionTicks = 0;
               super.state = 22;
               game.loadingScene.startTransition(this, game.menu);
            }
            break;
         // After five frames, setMode((byte)0) puts game.menu into press-key mode 16 with entry 0
         // highlighted.
         case 22:
            this.drawIdleScreen();
            this.clearScreen();
            ++transitionTicks;
            if (transitionTicks > 4) {
               transitionTicks = 0;
               game.menu.setMode((byte)0);
            }
            break;
         // New game from carousel entry 0. After the fade it fills the units from /general.bin,
         // resets timestamp to 0, loads level 2, and enters the world with transition type 66 and
         // pendingEntry set.
         case 23:
            this.drawScreenA();
            this.clearBackground();
            ++transitionTicks;
            if (transitionTicks > 4) {
               transitionTicks = 0;
               this.loadGeneralData();
               timestamp = 0L;
               game.world.loadLevel((short)2);
               game.loadingScene.startTransitionTyped(this, game.world, (byte)66);
               game.world.pendingEntry = true;
            }
            break;
         // Loads the save slot chosen in state 5 (index 0-2 maps to record 1-3), enters the world
         // with type 68, and resets subState so a later return starts on entry 0.
         case 24:
            this.drawScreenB();
            this.clearBackground();
            ++transitionTicks;
            if (transitionTicks > 4) {
               transitionTicks = 0;
               this.countDigits(game.world.selectedIndex4);
               game.loadingScene.startTransitionTyped(this, game.world, (byte)68);
               this.subState = 0;
            }
            break;
         // Reached through a typed entry in onStart. It fades in over five frames and then gives
         // control to the carousel in state 3.
         case 25:
            this.drawScreenA();
            this.clearScreen();
            ++transitionTicks;
            if (transitionTicks > 4) {
               transitionTicks = 0;
               super.state = 3;
            }
            break;
         case 26:
            this.drawFooterScreen();
         }

      }
      // Puts the origin back at (0,0) so anything drawn after this screen is not shifted.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
   }

   public void onKeyReleased(int keyCode) {
   }

   /**
    * The black fades cover the whole screen, so they run with the menu's translation undone.
    */
   public static void clearScreen() {
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      GameScreen.clearScreen();
   }

   /**
    * Same pattern as clearScreen, for the backdrop fade: the offset is removed so the fade covers
    * the whole screen.
    */
   private void clearBackground() {
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      clearBackdrop();
   }

   public void onStart(Fonts canvas) {
      // A typed entry (LoadingScene.startTransitionTyped: 25 after a game over, 3 after the
      // credits) starts the menu in that mode, as the 240x320 changeScreen did; the untyped
      // start-up entries keep the mode init() or mode 21 has set.
      if (super.transitionType != 0) {
         super.state = super.transitionType;
         super.transitionType = 0;
      }
      // update() and every draw helper use the static game and graphics set here, so onStart must
      // run before the first frame.
      game = canvas;
      graphics = game.graphics;
   }

   /**
    * Besides game.clearImages(), every menu image reference is dropped. Any image must be
    * reassigned before this screen draws again.
    */
   public void onEnd() {
      game.clearImages();
      this.backgroundImage = null;
      this.reelImageA = null;
      this.spinImage = null;
      this.reelImageB = null;
      this.reelImageC = null;
      this.reelImageD = null;
      this.reelImageE = null;
      this.pressedButtonImage = null;
      this.dropImage = null;
      this.extraImage = null;
      this.arrowImage = null;
      this.highlightImage = null;
   }

   /**
    * Used from state 22 (setMode(0)). It clears the shared items vector and waits for any key in
    * press-key mode 16.
    */
   public void setMode(byte newSubState) {
      this.loadState = 1;
      super.items.removeAllElements();
      this.subState = newSubState;
      super.state = 16;
   }

   /**
    * If the logo fails to load, the stack trace is printed and logoImage stays null. The world's
    * load thread starts here, in parallel with the logo states.
    */
   public void init() {
      try {
         this.logoImage = Image.createImage("/logo.png");
      } catch (IOException e) {
         e.printStackTrace();
      }

      super.state = 20;
      game.world.loadThread = new Thread(game.world);
      // State 20 replaces this pendingName when it parses /sara.txt.
      GameCanvas2.pendingName = "sms123456";
      GameCanvas2.currentName = "asdf";
      game.world.loadThread.start();
   }

   /**
    * Key handler for the main carousel (state 3). Keys -6 and -5 act on the highlighted entry,
    * while -4 and -3 start the scroll animations 10 and 11, which move the highlight by +1 or -1
    * over the seven entries.
    */
   private void loadSound(int keyCode) {
      if (SplashCanvas.verifyString16()) {
         ;
      } else {
         switch(keyCode) {
         case -6:
         case -5:
            switch(this.subState) {
            case 0:
               super.state = 23;
               // The slots are read again so the new-game path sees the current store contents.
               initRecordStore();
               break;
            case 1:
               // Entry 1 keeps subState 1. That value makes drawStateAnimation case 3 slide in the
               // save-slot strip and end in state 5, with slot 0 selected.
               super.subState = 3;
               super.animFrame = 0;
               game.world.selectedIndex4 = 0;
               super.state = 19;
               break;
            case 2:
               // Entry 2 sets subState 0, so drawStateAnimation case 3 takes its other branch and
               // slides in the sound toggle, ending in state 7 with its first cell highlighted.
               super.subState = 3;
               super.animFrame = 0;
               this.subState = 0;
               super.state = 19;
               break;
            case 3:
               super.state = 17;
               break;
            case 4:
               super.state = 17;
               break;
            case 5:
               // Entry 5 only sets game.exitRequested; update() has no exit step of its own.
               game.exitRequested = true;
               break;
            case 6:
               super.state = 17;
            }
            break;
         case -4:
            this.setState((byte)10);
            super.animFrame = 0;
            break;
         case -3:
            this.setState((byte)11);
            super.animFrame = 0;
         }

      }
   }

   /**
    * Save-slot chooser (state 5). -7 slides back to carousel entry 1 through drawStateAnimation
    * case 5. -4 and -3 run animateReelA and animateReelB, which step selectedIndex4 by +1 or -1
    * modulo 3.
    */
   private void handleOptionKey(int keyCode) {
      switch(keyCode) {
      case -7:
         super.subState = 5;
         super.animFrame = 0;
         this.subState = 1;
         super.state = 19;
         break;
      case -6:
      case -5:
         // An empty slot (-1) ignores confirm, so countDigits in state 24 runs only for a slot
         // with a status byte of 0 or more.
         if (slotStatus[game.world.selectedIndex4] > -1) {
            super.state = 24;
         }
         break;
      case -4:
         super.animFrame = 0;
         this.setState((byte)12);
         break;
      case -3:
         super.animFrame = 0;
         this.setState((byte)13);
      }

   }

   /**
    * Sound toggle opened from carousel entry 2 (state 7). Both confirm and -7 slide back through
    * drawStateAnimation case 7 and land on carousel entry 2.
    */
   private void handleMainKey(int keyCode) {
      switch(keyCode) {
      case -7:
         this.subState = 2;
         super.subState = 7;
         super.animFrame = 0;
         super.state = 19;
         break;
      case -6:
      case -5:
         // Cell 0 turns sound on; playSound is called only if sound was off, so a running track is
         // not restarted. Cell 1 turns sound off and stops all sounds.
         if (this.subState == 0) {
            if (!soundEnabled) {
               soundEnabled = true;
               this.playSound(0, -1);
            }
         } else {
            soundEnabled = false;
            this.stopAllSounds();
         }

         this.subState = 2;
         super.subState = 7;
         super.animFrame = 0;
         super.state = 19;
         break;
      case -4:
         super.animFrame = 0;
         this.setState((byte)14);
         break;
      case -3:
         super.animFrame = 0;
         this.setState((byte)15);
      }

   }

   /**
    * Help page (state 4). Any of the three soft and fire keys starts the fade back to the
    * carousel.
    */
   private void handleWaitKey(int keyCode) {
      switch(keyCode) {
      case -7:
      case -6:
      case -5:
         super.state = 18;
         stateChanged = true;
      }

   }

   /**
    * The about page (state 6) uses the same keys and return path as handleWaitKey.
    */
   private void handleLinkKey(int keyCode) {
      switch(keyCode) {
      case -7:
      case -6:
      case -5:
         super.state = 18;
         stateChanged = true;
      default:
         break;
      }

   }

   /**
    * Contact page (state 26). -7 returns, and confirm asks the MIDlet to open the page address
    * with platformRequest. A failure is only printed.
    */
   private void handleWebKey(int keyCode) {
      switch(keyCode) {
      case -7:
         super.state = 18;
         break;
      case -6:
      case -5:
         try {
            GameAppBase.instance.platformRequest("http://game.example");
         } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Start-up sound question (state 9), entered from the press-key screen. Confirm sets sound the
    * same way as handleMainKey, then slides to the carousel with entry 0 highlighted
    * (drawStateAnimation case 9).
    */
   private void handlePauseKey(int keyCode) {
      switch(keyCode) {
      case -6:
      case -5:
         if (this.subState == 0) {
            if (!soundEnabled) {
               soundEnabled = true;
               this.playSound(0, -1);
            }
         } else {
            soundEnabled = false;
            this.stopAllSounds();
         }

         this.subState = 0;
         super.subState = 9;
         super.animFrame = 0;
         super.state = 19;
         break;
      case -4:
         super.animFrame = 0;
         this.setState((byte)14);
         break;
      case -3:
         super.animFrame = 0;
         this.setState((byte)15);
      }

   }

   /**
    * Any key in press-key mode 16 slides in the sound question. drawStateAnimation case 16 ends in
    * state 9.
    */
   private void handleNextKey(int keyCode) {
      super.subState = 16;
      super.animFrame = 0;
      super.state = 19;
   }

   // Records 1-3 hold the save slots, record 4 the settings value.
   public static void initRecordStore() {
      // All slots start as empty, so a store that is new or fails to open leaves every slot at -1.
      int i;
      for(i = 0; i < slotStatus.length; ++i) {
         slotStatus[i] = -1;
      }

      RecordStore store = null;

      try {
         store = RecordStore.openRecordStore("RMS", true);
         byte[] data;
         // A brand-new store gets three one-byte records of -1 (empty slots) and record 4 holding
         // the int 1. The method then returns with slotStatus all -1.
         if (store.getNumRecords() == 0) {
            for(i = 0; i < 3; ++i) {
               data = new byte[]{-1};
               store.addRecord(data, 0, data.length);
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(1);
            data = bytes.toByteArray();
            bytes.close();
            out.close();
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      try {
         byte[] data;
         // A slot record longer than one byte carries, after the status, a long time, the unlocked
         // flags and the level stars.
         for(i = 0; i < 3; ++i) {
            data = store.getRecord(i + 1);
            slotStatus[i] = data[0];
            if (data.length != 1) {
               ByteArrayInputStream bytes = new ByteArrayInputStream(data);
               DataInputStream in = new DataInputStream(bytes);
               in.skipBytes(1);
               slotTimes[i] = in.readLong();

               int j;
               for(j = 0; j < GameCanvas2.unlockedFlags.length; ++j) {
                  if (j < 3) {
                     // Only the first three flags are merged. A true in any slot sets the flag,
                     // and nothing here clears it. The rest are read only to keep the stream
                     // position.
                     GameCanvas2.unlockedFlags[j] = in.readBoolean() ? true : GameCanvas2.unlockedFlags[j];
                  } else {
                     in.readBoolean();
                  }
               }

               // Each non-empty slot overwrites levelStars in turn, so the last non-empty slot
               // read decides the values.
               for(j = 0; j < GameCanvas2.levelStars.length; ++j) {
                  GameCanvas2.levelStars[j] = in.readByte();
               }
            }
         }

         data = store.getRecord(4);
         // Big-endian assembly. For example, the bytes 0,0,0,1 written by the new-store branch
         // give 1.
         settingsValue = data[0] << 24 | data[1] << 16 | data[2] << 8 | data[3] & 255;
         store.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

   }

   /**
    * Restores save slot "slot" from record slot+1 (slot 2 is record 3). It returns false if the
    * store has no records or cannot be read, and true otherwise. The read order below is the
    * record layout, so anything writing these records must use the same order.
    */
   public boolean countDigits(int slot) {
      RecordStore store = null;

      byte[] record;
      try {
         store = RecordStore.openRecordStore("RMS", false);
         if (store.getNumRecords() == 0) {
            return false;
         }

         record = store.getRecord(slot + 1);
      } catch (RecordStoreException e) {
         return false;
      } finally {
         try {
            store.closeRecordStore();
         } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
         } catch (RecordStoreException e) {
            e.printStackTrace();
         }

      }

      ByteArrayInputStream bytes = new ByteArrayInputStream(record);
      DataInputStream in = new DataInputStream(bytes);
      // New unit objects are created first, so nothing from a previous game survives in the four
      // party slots.
      GameCanvas2.units[0] = new Player2();
      GameCanvas2.units[1] = new Soldier();
      GameCanvas2.units[2] = new Hero();
      GameCanvas2.units[3] = new BattleScene();

      int i;
      try {
         // Skips the status byte that initRecordStore already read into slotStatus.
         in.readByte();
         timestamp = in.readLong();

         // Unlike initRecordStore, every flag is overwritten here, not only the first three.
         for(i = 0; i < GameCanvas2.unlockedFlags.length; ++i) {
            GameCanvas2.unlockedFlags[i] = in.readBoolean();
         }

         for(i = 0; i < GameCanvas2.levelStars.length; ++i) {
            GameCanvas2.levelStars[i] = in.readByte();
         }

         Actor.levelCap = in.readByte();
         Actor.partySize = in.readShort();
         Actor.soundMode = in.readByte();
         Actor.frameCount = in.readInt();
         byte stage = in.readByte();
         // The level is loaded before the units are filled. applyEffect then uses the partySize
         // and soundMode values just read.
         game.world.loadLevel((short)stage);
         GameCanvas2.units[0].applyEffect(Actor.partySize, Actor.soundMode);
         layoutMode = in.readByte();
         unitCount = in.readByte();

         // Always four unit blocks, matching the four objects created above.
         for(i = 0; i < 4; ++i) {
            GameCanvas2.units[i].wisdom = in.readShort();
            ((Actor)GameCanvas2.units[i]).weaponLevel = in.readByte();
            GameCanvas2.units[i].armorLevel = in.readByte();
            GameCanvas2.units[i].shieldLevel = in.readByte();
            GameCanvas2.units[i].defense = in.readByte();
            GameCanvas2.units[i].resistDark = in.readByte();
            GameCanvas2.units[i].resistWind = in.readByte();
            GameCanvas2.units[i].resistEarth = in.readByte();
            GameCanvas2.units[i].resistWater = in.readByte();
            GameCanvas2.units[i].statusLevel = in.readByte();
            GameCanvas2.units[i].buffLevel = in.readByte();
            GameCanvas2.units[i].debuffLevel = in.readByte();
            GameCanvas2.units[i].fatigue = in.readByte();
            GameCanvas2.units[i].morale = in.readByte();
            GameCanvas2.units[i].focus = in.readByte();
            GameCanvas2.units[i].stamina = in.readByte();
            GameCanvas2.units[i].charm = in.readByte();
            GameCanvas2.units[i].spirit = in.readByte();
            GameCanvas2.units[i].hitRate = in.readShort();
            GameCanvas2.units[i].dodgeRate = in.readShort();
            GameCanvas2.units[i].critRate = in.readShort();
            GameCanvas2.units[i].magicRate = in.readShort();
            GameCanvas2.units[i].resistFire = in.readByte();
            GameCanvas2.units[i].resistIce = in.readByte();
            GameCanvas2.units[i].resistPoison = in.readByte();
            GameCanvas2.units[i].resistLight = in.readByte();
            // onRest runs before hp, mp and the main stats are read, so the saved values assigned
            // afterwards are the ones that remain.
            GameCanvas2.units[i].onRest();
            GameCanvas2.units[i].hp = in.readShort();
            GameCanvas2.units[i].mp = in.readShort();
            GameCanvas2.units[i].maxHp = in.readShort();
            GameCanvas2.units[i].maxMp = in.readShort();
            GameCanvas2.units[i].speed = in.readShort();
            GameCanvas2.units[i].agility = in.readShort();
            GameCanvas2.units[i].strength = in.readShort();
            GameCanvas2.units[i].intellect = in.readShort();
            GameCanvas2.units[i].vitality = in.readShort();
            GameCanvas2.units[i].dexterity = in.readShort();
            ((Actor)GameCanvas2.units[i]).exp = in.readInt();
            GameCanvas2.units[i].gold = in.readInt();
            GameCanvas2.units[i].canAct = in.readBoolean();
            GameCanvas2.units[i].items[0].level = in.readByte();
            // Each item's endLevel is derived as duration + level - 1. For example, duration 3 and
            // level 2 give endLevel 4. The byte cast wraps values above 127.
            GameCanvas2.units[i].items[0].endLevel = (byte)(GameCanvas2.units[i].items[0].duration + GameCanvas2.units[i].items[0].level - 1);
            GameCanvas2.units[i].items[1].level = in.readByte();
            GameCanvas2.units[i].items[1].endLevel = (byte)(GameCanvas2.units[i].items[1].duration + GameCanvas2.units[i].items[1].level - 1);
            GameCanvas2.units[i].items[2].level = in.readByte();
            GameCanvas2.units[i].items[2].endLevel = (byte)(GameCanvas2.units[i].items[2].duration + GameCanvas2.units[i].items[2].level - 1);
            GameCanvas2.units[i].items[3].level = in.readByte();
            GameCanvas2.units[i].items[3].endLevel = (byte)(GameCanvas2.units[i].items[3].duration + GameCanvas2.units[i].items[3].level - 1);
            GameCanvas2.units[i].items[4].level = in.readByte();
            GameCanvas2.units[i].items[4].endLevel = (byte)(GameCanvas2.units[i].items[4].duration + GameCanvas2.units[i].items[4].level - 1);
            GameCanvas2.units[i].items[5].level = in.readByte();
            GameCanvas2.units[i].items[5].endLevel = (byte)(GameCanvas2.units[i].items[5].duration + GameCanvas2.units[i].items[5].level - 1);
         }

         // The item list is stored as a short count followed by (short item number, byte count)
         // pairs. The list is emptied first so only the saved items remain.
         short boundsCount = in.readShort();
         if (itemList == null) {
            itemList = new Vector();
         }

         itemList.removeAllElements();

         for(i = 0; i < boundsCount; ++i) {
            ListEntry entry = new ListEntry();
            entry.itemNum = in.readShort();
            entry.count = in.readByte();
            itemList.addElement(entry);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         GameCanvas2.units[0].onEnd();
         GameCanvas2.units[1].onEnd();
         GameCanvas2.units[2].onEnd();
         GameCanvas2.units[3].onEnd();
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // The MapEntity flags and values come last in the same stream, in this order: group1
         // flags, group2 flags, group1 values, group2 values.
         for(i = 0; i < MapEntity.group1Flags.length; ++i) {
            MapEntity.group1Flags[i] = in.readBoolean();
         }

         for(i = 0; i < MapEntity.group2Flags.length; ++i) {
            MapEntity.group2Flags[i] = in.readBoolean();
         }

         for(i = 0; i < MapEntity.group1Values.length; ++i) {
            MapEntity.group1Values[i] = in.readShort();
         }

         for(i = 0; i < MapEntity.group2Values.length; ++i) {
            MapEntity.group2Values[i] = in.readShort();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return true;
   }

   /**
    * Shows one 71-px cell of the carousel strip. Shifting the strip left by 71 per index puts that
    * cell in the window: index 2 draws the strip at x = 85 - 142 = -57.
    */
   private void drawSelectorA() {
      if (SplashCanvas.verifyString16()) {
         ;
      } else {
         graphics.setClip(85, 247, 71, 20);
         graphics.drawImage(this.reelImageA, 85 - 71 * this.subState, 247, 0);
      }
   }

   private void drawSelectorB() {
      graphics.setClip(85, 247, 71, 20);
      graphics.drawImage(this.reelImageB, 85 - 71 * game.world.selectedIndex4, 247, 0);
   }

   private void drawSelectorC() {
      graphics.setClip(85, 247, 71, 20);
      graphics.drawImage(this.reelImageD, 85 - 71 * this.subState, 247, 0);
   }

   /**
    * The offsets entry changes every 3 frames and cycles through 4 steps. The left arrow adds it
    * and the right arrow subtracts it, so the two arrows move as a mirrored pair.
    */
   private void drawArrows() {
      graphics.setClip(68 + offsets[game.frameCounter / 3 % 4], 251, 8, 9);
      graphics.drawImage(this.arrowImage, 68 + offsets[game.frameCounter / 3 % 4], 251, 0);
      graphics.setClip(163 - offsets[game.frameCounter / 3 % 4], 251, 8, 9);
      graphics.drawImage(this.arrowImage, 163 - offsets[game.frameCounter / 3 % 4] - 8, 251, 0);
   }

   /**
    * On the first call, each sprite gets y from -11 down to -251 (above the screen) and x = y/2
    * plus a random 120-240. For example, y = -100 gives x = -50 + r.
    */
   private void drawFallingItems() {
      if (this.fallingItems == null) {
         this.fallingItems = new short[10][2];

         for(int i = 0; i < 10; ++i) {
            this.fallingItems[i][1] = (short)(-11 - Fonts.randomBetween(0, 240));
            this.fallingItems[i][0] = (short)(this.fallingItems[i][1] / 2 + Fonts.randomBetween(120, 240));
         }
      }

      for(int i = 0; i < this.fallingItems.length; ++i) {
         // A sprite is drawn only while its 12x11 box reaches past the top-left edge. The cell
         // (frameCounter/4 + i) % 4 of dropImage animates each sprite every 4 frames, with a phase
         // set by its index.
         if (this.fallingItems[i][0] + 12 > 0 && this.fallingItems[i][1] + 11 > 0) {
            graphics.setClip(this.fallingItems[i][0], this.fallingItems[i][1], 12, 11);
            graphics.drawImage(this.dropImage, this.fallingItems[i][0] - (game.frameCounter / 4 + i) % 4 * 12, this.fallingItems[i][1], 0);
         }

         // y grows by one every frame and x drops by one every second frame, so the sprites drift
         // down and to the left.
         if (game.frameCounter % 2 == 0) {
            --this.fallingItems[i][0];
         }

         ++this.fallingItems[i][1];
         // A sprite that leaves through the left or bottom edge respawns. On even frames it starts
         // just above the top (x 60-240); on odd frames it starts just past the right edge (x 252,
         // y 0-240).
         if (this.fallingItems[i][0] <= -12 || this.fallingItems[i][1] > 320) {
            if (game.frameCounter % 2 == 0) {
               this.fallingItems[i][0] = (short)Fonts.randomBetween(60, 240);
               this.fallingItems[i][1] = -11;
            } else {
               this.fallingItems[i][0] = 252;
               this.fallingItems[i][1] = (short)Fonts.randomBetween(0, 240);
            }
         }
      }

   }

   /**
    * Centres the background image in the 240x320 layout; the clip is reset first because the
    * selector draws leave a narrow clip.
    */
   private void drawCover() {
      graphics.setClip(0, 0, 240, 320);
      graphics.drawImage(this.backgroundImage, (240 - this.backgroundImage.getWidth()) / 2, (320 - this.backgroundImage.getHeight()) / 2, 0);
   }

   private void drawPressedButton() {
      graphics.setClip(0, 0, 240, 320);
      graphics.drawImage(this.pressedButtonImage, 76, 247, 0);
   }

   /**
    * Anchor 17 is HCENTER|TOP, so each line is centred on x 120, starting at y 96 and spaced
    * charSize+1 apart.
    */
   private void drawMenuText() {
      graphics.setColor(16777215);
      graphics.setFont(this.menuFont);

      for(int i = 0; i < SplashCanvas.aboutLines.length; ++i) {
         graphics.drawString(SplashCanvas.aboutLines[i], 120, 106 + i * (SplashCanvas.charSize + 1) - 10, 17);
      }

   }

   private void drawIdleScreen() {
      this.drawCover();
      // frameCounter % 25 / 13 is 0 for remainders 0-12, so the button image shows for 13 of every
      // 25 frames.
      if (game.frameCounter % 25 / 13 == 0) {
         this.drawPressedButton();
      }

      this.drawFallingItems();
   }

   private void drawScreenA() {
      this.drawCover();
      this.drawSelectorA();
      this.drawArrows();
      this.drawFallingItems();
   }

   private void drawScreenB() {
      this.drawCover();
      this.drawSelectorB();
      this.drawArrows();
      this.drawFallingItems();
   }

   private void drawScreenC() {
      this.drawCover();
      this.drawSelectorC();
      this.drawArrows();
      this.drawFallingItems();
   }

   /**
    * Line i runs along x + y = 2i. For example, i = 100 goes from (200,0) to (0,200). That fills
    * every other anti-diagonal of the screen in the current colour, as a hatch over the backdrop.
    */
   private void drawStripes() {
      graphics.setClip(0, 0, 240, 320);

      for(int i = 0; i < 560; ++i) {
         graphics.drawLine(Math.min(240, i) * 2, Math.max(0, i - 240) * 2, Math.max(0, i - 320) * 2, Math.min(320, i) * 2);
      }

   }

   private void drawMenuScreen() {
      this.drawCover();
      this.drawFallingItems();
      graphics.setClip(0, 0, 240, 320);
      this.drawStripes();
      graphics.setColor(16777215);
      graphics.setFont(this.menuFont);

      // Lines start at textLeft + 32, the same 32-px offset that update() removes, and the block
      // is centred vertically. For example, 10 lines with charSize 12 take 130 px and start at y
      // 95.
      for(int i = 0; i < SplashCanvas.helpLines.length; ++i) {
         graphics.drawString(SplashCanvas.helpLines[i], GameCanvas2.textLeft + (240 - 176) / 2, (320 - SplashCanvas.helpLines.length * (SplashCanvas.charSize + 1)) / 2 + i * (SplashCanvas.charSize + 1), 0);
      }

      // Once a page is drawn the flag is cleared, so it is true only between the key press and the
      // next frame.
      stateChanged = false;
   }

   private void drawLinkScreen() {
      this.drawCover();
      this.drawFallingItems();
      graphics.setClip(0, 0, 240, 320);
      this.drawStripes();
      this.drawMenuText();
      stateChanged = false;
   }

   /**
    * Contact page: the contact lines on black, then two outlined soft-key labels.
    */
   private void drawFooterScreen() {
      graphics.setClip(0, 0, 240, 320);
      graphics.setColor(0);
      graphics.fillRect(0, 0, 240, 320);
      this.drawMenuLabels();
      // The two soft-key labels sit in the corners of the real 176x220 screen.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      this.drawOutlinedString("链接", 16300105, 463187, 10, 220 - SplashCanvas.charSize - 5, 0, graphics);
      // The right label's x leaves room for two characters plus a 10-px margin from the 176-px
      // edge.
      this.drawOutlinedString("返回", 16300105, 463187, 176 - 2 * SplashCanvas.charSize - 10, 220 - SplashCanvas.charSize - 5, 0, graphics);
   }

   /**
    * The strip moves left by 71*animFrame/6 over six frames; frame 3 moves it 35 px. For the last
    * entry (6), a second copy at x 156 brings cell 0 in from the right. On frame 7 the index moves
    * forward, wrapping 6 to 0, and the carousel returns to state 3.
    */
   private void animateSpinLeft() {
      this.drawCover();
      if (++super.animFrame < 7) {
         graphics.setClip(85, 247, 71, 20);
         graphics.drawImage(this.spinImage, 85 - 71 * this.subState - 71 * super.animFrame / 6, 247, 0);
         if (this.subState == 6) {
            graphics.drawImage(this.spinImage, 156 - 71 * super.animFrame / 6, 247, 0);
         }
      } else {
         super.animFrame = 0;
         ++this.subState;
         if (this.subState >= 7) {
            this.subState = 0;
         }

         this.setState((byte)3);
      }

      this.drawArrows();
      this.drawFallingItems();
   }

   /**
    * Mirror of animateSpinLeft: the strip moves right and the index moves back, wrapping 0 to 6.
    * For index 0, a second copy is drawn further left so a cell enters while it wraps.
    */
   private void animateSpinRight() {
      this.drawCover();
      if (++super.animFrame < 7) {
         graphics.setClip(85, 247, 71, 20);
         graphics.drawImage(this.spinImage, 85 - 71 * this.subState + 71 * super.animFrame / 6, 247, 0);
         if (this.subState == 0) {
            graphics.drawImage(this.spinImage, -341 + 71 * super.animFrame / 6, 247, 0);
         }
      } else {
         super.animFrame = 0;
         --this.subState;
         if (this.subState < 0) {
            this.subState = 6;
         }

         this.setState((byte)3);
      }

      this.drawArrows();
      this.drawFallingItems();
   }

   /**
    * The slot strip moves left over five frames. The index then becomes (i+1) % 3, so 2 wraps to
    * 0, with a second copy at x 156 covering that wrap, and the chooser returns to state 5.
    */
   private void animateReelA() {
      this.drawCover();
      if (++super.animFrame < 6) {
         graphics.setClip(85, 247, 71, 20);
         graphics.drawImage(this.reelImageC, 85 - 71 * game.world.selectedIndex4 - 71 * super.animFrame / 5, 247, 0);
         if (game.world.selectedIndex4 == 2) {
            graphics.drawImage(this.reelImageC, 156 - 71 * super.animFrame / 5, 247, 0);
         }
      } else {
         ++game.world.selectedIndex4;
         game.world.selectedIndex4 %= 3;
         super.animFrame = 0;
         this.setState((byte)5);
      }

      this.drawArrows();
      this.drawFallingItems();
   }

   private void animateReelB() {
      this.drawCover();
      if (++super.animFrame < 6) {
         graphics.setClip(85, 247, 71, 20);
         graphics.drawImage(this.reelImageC, 85 - 71 * game.world.selectedIndex4 + 71 * super.animFrame / 5, 247, 0);
         if (game.world.selectedIndex4 == 0) {
            graphics.drawImage(this.reelImageC, -128 + 71 * super.animFrame / 5, 247, 0);
         }
      } else {
         // Adding 2 modulo 3 steps back one slot without going negative: 0 becomes 2 and 1 becomes
         // 0.
         game.world.selectedIndex4 += 2;
         game.world.selectedIndex4 %= 3;
         super.animFrame = 0;
         this.setState((byte)5);
      }

      this.drawArrows();
      this.drawFallingItems();
   }

   /**
    * The sound toggle has only two cells, so both directions flip the index with (i+1) % 2. It
    * returns to super.subState, which is 7 or 9 depending on which toggle is open.
    */
   private void animateReelC() {
      this.drawCover();
      if (++super.animFrame < 6) {
         graphics.setClip(85, 247, 71, 20);
         graphics.drawImage(this.reelImageE, 85 - 71 * this.subState - 71 * super.animFrame / 5, 247, 0);
         if (this.subState == 1) {
            graphics.drawImage(this.reelImageE, 156 - 71 * super.animFrame / 5, 247, 0);
         }
      } else {
         ++this.subState;
         this.subState %= 2;
         super.animFrame = 0;
         this.setState(super.subState);
      }

      this.drawArrows();
      this.drawFallingItems();
   }

   private void animateReelD() {
      this.drawCover();
      if (++super.animFrame < 6) {
         graphics.setClip(85, 247, 71, 20);
         graphics.drawImage(this.reelImageE, 85 - 71 * this.subState + 71 * super.animFrame / 5, 247, 0);
         if (this.subState == 0) {
            graphics.drawImage(this.reelImageE, -57 + 71 * super.animFrame / 5, 247, 0);
         }
      } else {
         ++this.subState;
         this.subState %= 2;
         super.animFrame = 0;
         this.setState(super.subState);
      }

      this.drawArrows();
      this.drawFallingItems();
   }

   /**
    * Slide-in driven by super.subState. The selector window's x is 85 + 155*(10-f)/10: f=1 gives
    * 224 and f=10 gives 85. The arrows travel the same way from x 240 to their resting place. At
    * f=11 the target state is set and its resting frame is drawn.
    */
   private void drawStateAnimation() {
      this.drawCover();
      switch(super.subState) {
      case 3:
         // this.subState 1 means carousel entry 1 (save slots, ending in state 5). Any other value
         // means entry 2 (sound toggle, ending in state 7).
         if (this.subState == 1) {
            if (++super.animFrame < 11) {
               graphics.setClip(85 + 155 * (10 - super.animFrame) / 10, 247, 71, 20);
               graphics.drawImage(this.reelImageB, 85 + 155 * (10 - super.animFrame) / 10 - 71 * game.world.selectedIndex4, 247, 0);
               graphics.setClip(68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
               graphics.drawImage(this.arrowImage, 68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 0);
               graphics.setClip(163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
               graphics.drawImage(this.arrowImage, 163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10 - 8, 251, 0);
            } else {
               super.animFrame = 0;
               super.state = 5;
               this.drawSelectorB();
               this.drawArrows();
            }
         } else if (++super.animFrame < 11) {
            graphics.setClip(85 + 155 * (10 - super.animFrame) / 10, 247, 71, 20);
            graphics.drawImage(this.reelImageD, 85 + 155 * (10 - super.animFrame) / 10 - 71 * this.subState, 247, 0);
            graphics.setClip(68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 0);
            graphics.setClip(163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10 - 8, 251, 0);
         } else {
            super.animFrame = 0;
            super.state = 7;
            this.drawSelectorC();
            this.drawArrows();
         }
         break;
      case 5:
         if (++super.animFrame < 11) {
            graphics.setClip(85 + 155 * (10 - super.animFrame) / 10, 247, 71, 20);
            graphics.drawImage(this.reelImageA, 85 + 155 * (10 - super.animFrame) / 10 - 71 * this.subState, 247, 0);
            graphics.setClip(68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 0);
            graphics.setClip(163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10 - 8, 251, 0);
         } else {
            super.animFrame = 0;
            super.state = 3;
            this.drawSelectorA();
            this.drawArrows();
         }
         break;
      case 7:
         if (++super.animFrame < 11) {
            graphics.setClip(85 + 155 * (10 - super.animFrame) / 10, 247, 71, 20);
            graphics.drawImage(this.reelImageA, 85 + 155 * (10 - super.animFrame) / 10 - 71 * this.subState, 247, 0);
            graphics.setClip(68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 0);
            graphics.setClip(163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10 - 8, 251, 0);
         } else {
            super.animFrame = 0;
            super.state = 3;
            this.drawSelectorA();
            this.drawArrows();
         }
         break;
      case 9:
         if (++super.animFrame < 11) {
            graphics.setClip(85 + 155 * (10 - super.animFrame) / 10, 247, 71, 20);
            graphics.drawImage(this.reelImageA, 85 + 155 * (10 - super.animFrame) / 10 - 71 * this.subState, 247, 0);
            graphics.setClip(68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 0);
            graphics.setClip(163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10 - 8, 251, 0);
         } else {
            super.animFrame = 0;
            super.state = 3;
            this.drawSelectorA();
            this.drawArrows();
         }
         break;
      case 16:
         // Press-key screen to sound question. The final frame uses drawScreenC, which also draws
         // the background and sprites again.
         if (++super.animFrame < 11) {
            graphics.setClip(85 + 155 * (10 - super.animFrame) / 10, 247, 71, 20);
            graphics.drawImage(this.reelImageD, 85 + 155 * (10 - super.animFrame) / 10 - 71 * this.subState, 247, 0);
            graphics.setClip(68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 68 + offsets[game.frameCounter / 3 % 4] + (240 - (68 + offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 0);
            graphics.setClip(163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10, 251, 8, 9);
            graphics.drawImage(this.arrowImage, 163 - offsets[game.frameCounter / 3 % 4] + (240 - (163 - offsets[game.frameCounter / 3 % 4])) * (10 - super.animFrame) / 10 - 8, 251, 0);
         } else {
            super.animFrame = 0;
            super.state = 9;
            this.drawScreenC();
            this.drawArrows();
         }
      }

      this.drawFallingItems();
   }

   /**
    * Builds a new party: a short unit count from /general.bin, then per-unit fields in an order
    * that differs from the save record. hp and mp start equal to their maxima. A read error
    * silently ends reading.
    */
   private void loadGeneralData() {
      GameCanvas2.units[0] = new Player2();
      GameCanvas2.units[1] = new Soldier();
      GameCanvas2.units[2] = new Hero();
      GameCanvas2.units[3] = new BattleScene();
      DataInputStream in = new DataInputStream(SplashCanvas.openResource(this.getClass(), "/general.bin"));

      try {
         short unitCount = in.readShort();

         for(int i = 0; i < unitCount; ++i) {
            GameCanvas2.units[i].wisdom = in.readShort();
            ((Actor)GameCanvas2.units[i]).weaponLevel = in.readByte();
            GameCanvas2.units[i].armorLevel = in.readByte();
            GameCanvas2.units[i].defense = in.readByte();
            GameCanvas2.units[i].maxHp = GameCanvas2.units[i].hp = in.readShort();
            GameCanvas2.units[i].maxMp = GameCanvas2.units[i].mp = in.readShort();
            GameCanvas2.units[i].speed = in.readShort();
            GameCanvas2.units[i].agility = in.readShort();
            GameCanvas2.units[i].strength = in.readShort();
            GameCanvas2.units[i].intellect = in.readShort();
            GameCanvas2.units[i].vitality = in.readShort();
            GameCanvas2.units[i].dexterity = in.readShort();
            GameCanvas2.units[i].hitRate = in.readShort();
            GameCanvas2.units[i].dodgeRate = in.readShort();
            GameCanvas2.units[i].critRate = in.readShort();
            GameCanvas2.units[i].magicRate = in.readShort();
            GameCanvas2.units[i].resistDark = in.readByte();
            GameCanvas2.units[i].resistWind = in.readByte();
            GameCanvas2.units[i].resistEarth = in.readByte();
            GameCanvas2.units[i].resistWater = in.readByte();
            GameCanvas2.units[i].statusLevel = in.readByte();
            GameCanvas2.units[i].buffLevel = in.readByte();
            GameCanvas2.units[i].debuffLevel = in.readByte();
            GameCanvas2.units[i].fatigue = in.readByte();
            GameCanvas2.units[i].morale = in.readByte();
            GameCanvas2.units[i].focus = in.readByte();
            GameCanvas2.units[i].stamina = in.readByte();
            GameCanvas2.units[i].charm = in.readByte();
            GameCanvas2.units[i].spirit = in.readByte();
            GameCanvas2.units[i].resistFire = in.readByte();
            GameCanvas2.units[i].resistIce = in.readByte();
            GameCanvas2.units[i].resistPoison = in.readByte();
            GameCanvas2.units[i].resistLight = in.readByte();
            GameCanvas2.units[i].shieldLevel = in.readByte();
         }

         in.close();
      } catch (Exception e) {
         ;
      }

      // After onRest, experience is zeroed and each unit gets its own starting gold.
      GameCanvas2.units[0].onRest();
      GameCanvas2.units[1].onRest();
      GameCanvas2.units[2].onRest();
      GameCanvas2.units[3].onRest();
      ((Actor)GameCanvas2.units[0]).exp = 0;
      GameCanvas2.units[0].gold = 22;
      ((Actor)GameCanvas2.units[1]).exp = 0;
      GameCanvas2.units[1].gold = 25;
      ((Actor)GameCanvas2.units[2]).exp = 0;
      GameCanvas2.units[2].gold = 45;
      ((Actor)GameCanvas2.units[3]).exp = 0;
      GameCanvas2.units[3].gold = 45;

      // Starting inventory: items 122-129 once, 126-129 a second time, 105 and 108 three times
      // each, then 117 and 121. That is 20 addItem calls in all.
      for(int item = 122; item <= 129; ++item) {
         GameScreen.addItem((short)item);
      }

      for(int item = 126; item <= 129; ++item) {
         GameScreen.addItem((short)item);
      }

      for(int i = 0; i < 3; ++i) {
         GameScreen.addItem((short)105);
         GameScreen.addItem((short)108);
      }

      GameScreen.addItem((short)117);
      GameScreen.addItem((short)121);
      GameCanvas2.units[0].canAct = true;
      // The party flag and layoutMode change happen only for a new game; countDigits reads
      // layoutMode from the save instead.
      ++layoutMode;
      this.resetAllSlots();
   }

   /**
    * Every group flag is set to true and every group value to -1, except group1 indices 9 and 31,
    * which start false.
    */
   private void resetAllSlots() {
      int i;
      for(i = 0; i < MapEntity.group1Flags.length; ++i) {
         MapEntity.group1Flags[i] = true;
         MapEntity.group1Values[i] = -1;
         if (i == 9 || i == 31) {
            MapEntity.group1Flags[i] = false;
         }
      }

      for(i = 0; i < MapEntity.group2Flags.length; ++i) {
         MapEntity.group2Flags[i] = true;
         MapEntity.group2Values[i] = -1;
      }

   }

   /**
    * Four copies offset by one pixel left, right, up and down in the outline colour, then the text
    * on top, give a 1-px outline.
    */
   public void drawOutlinedString(String text, int outlineColor, int textColor, int x, int y, int anchor, Graphics g) {
      g.setClip(0, 0, 240, 320);
      g.setFont(SplashCanvas.font);
      g.setColor(outlineColor);
      g.drawString(text, x - 1, y, anchor);
      g.drawString(text, x + 1, y, anchor);
      g.drawString(text, x, y - 1, anchor);
      g.drawString(text, x, y + 1, anchor);
      g.setColor(textColor);
      g.drawString(text, x, y, anchor);
   }

   /**
    * Draws the contact lines with the same centred layout as drawMenuText.
    */
   private void drawMenuLabels() {
      graphics.setColor(16777215);
      graphics.setFont(this.menuFont);

      for(int i = 0; i < SplashCanvas.contactLines.length; ++i) {
         graphics.drawString(SplashCanvas.contactLines[i], 120, 106 + i * (SplashCanvas.charSize + 1) - 10, 17);
      }

   }
}
