import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Abstract base for the party lineup screens on a 176x220 canvas. All drawing goes through the
 * static graphics, images and units, so every instance shares them.
 */
abstract class GameScreen {
   static Fonts game;
   static Graphics graphics;
   byte stopAllSounds;

   byte state;
   int animFrame;
   static Image[] images = null;

   public byte[] offsets;
   int animFrames;
   /**
    * Holds at most four units. Indices used with "% 4" wrap inside this array.
    */
   public static Actor[] units = new Actor[4];
   /**
    * Number of filled entries in units. Only a value of 4 or more switches drawLineup to the
    * scrolling three-slot layout.
    */
   public static byte unitCount = 1;

   /**
    * Draws the lineup with the current member's name and defense on top. While animFrames is above
    * 0, it draws only the sliding portrait of partyIndex and takes one step off the countdown per
    * call.
    */
   public final void
   drawLineup() {
      graphics.setClip(0, 0, 176, 220);
      this.drawBackground();
      // Reset the clip again after drawBackground so any clip it leaves does not crop the header.
      graphics.setClip(0, 0, 176, 220);
      graphics.setColor(16777215);
      graphics.setFont(Fonts.font);
      // SplashCanvas.enemyNames is indexed by the unit's wisdom value, so wisdom must be a valid
      // index into that array.
      graphics.drawString(SplashCanvas.enemyNames[(units[GameScreen2.partyIndex]).wisdom], 20, 19, 0);
      // The 10x6 icon sits just left of the defense number drawn at x 87.
      graphics.setClip(71, 25, 10, 6);
      graphics.drawImage(images[7], 71, 25, 0);
      this.drawCenteredNumber((units[GameScreen2.partyIndex]).defense, 87, 24, 0, images[32], graphics);
      if(this.animFrames > 0) {
         // The offset per step is (slotPage*49)/5 in integer math, then times the elapsed steps (6
         // - animFrames). For example, slotPage 1 with animFrames 1 gives 9*5 = 45 px, and
         // slotPage 2 gives 19 px per step.
         graphics.setClip(17 + GameScreen2.slotPage * 49 / 5 * (6 - this.animFrames), 44, 46, 103);
         // images[6] is a strip of 46-px-wide portraits. Shifting left by weaponLevel*46 places
         // the wanted frame under the 46-px clip.
         graphics.drawImage(images[6], 17 - (units[GameScreen2.partyIndex]).weaponLevel * 46 + GameScreen2.slotPage * 49 / 5 * (6 - this.animFrames), 44, 0);
         --this.animFrames;
      } else {
         int i;
         // Up to three units each keep a fixed slot equal to their index, so nothing wraps.
         if(unitCount <= 3) {

            for(i = 0; i < unitCount; ++i) {
               if(i == GameScreen2.partyIndex) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(175, 230, 24);
                  // The highlight is drawn first and is 4 px larger than the 46x103 portrait clip,
                  // which leaves a 2-px border around the selected slot.
                  graphics.fillRect(15 + i * 49, 42, 50, 107);
               }

               // Slots are 49 px apart: a 46-px portrait plus a 3-px gap, giving x 17, 66 and 115.
               graphics.setClip(17 + i * 49, 44, 46, 103);
               graphics.drawImage(images[6], 17 + i * 49 - (units[i]).weaponLevel * 46, 44, 0);
            }
         } else {
            // With four units only three slots show. slotPage picks which slot holds partyIndex
            // (page 0 is the left slot, 2 the right), and the neighbours follow in "% 4" order.
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + GameScreen2.slotPage * 49, 42, 50, 107);
            if(GameScreen2.slotPage == 0) {
               // The left arrow shows the left 4 px of images[8]. Its x bobs through
               // offsets[0..3], each held for 3 values of frameCounter, so offsets needs at least
               // four entries.
               graphics.setClip(10 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
               graphics.drawImage(images[8], 10 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
               graphics.setClip(164, 88, 4, 8);
               // Drawing at 160 with the clip at 164 shows only pixels 4..7 of images[8], the
               // right-hand arrow.
               graphics.drawImage(images[8], 160, 88, 0);
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            } else if(GameScreen2.slotPage == 1) {
               graphics.setClip(10, 88, 4, 8);
               graphics.drawImage(images[8], 10, 88, 0);
               graphics.setClip(164, 88, 4, 8);
               graphics.drawImage(images[8], 160, 88, 0);
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
            } else {
               graphics.setClip(10, 88, 4, 8);
               graphics.drawImage(images[8], 10, 88, 0);
               graphics.setClip(164 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
               graphics.drawImage(images[8], 160 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            }
         }

         // stopAllSounds is set to 11 only on the call where the slide has finished, not during
         // it.
         this.stopAllSounds = 11;
      }

   }

   /**
    * Slides four portraits left by 9 px per elapsed step, then settles on partyIndex+2, +3 and
    * partyIndex in the three slots. The value written to stopAllSounds depends on menuIndex and
    * state.
    */
   public final void
   drawSlideLeft() {
      graphics.setClip(0, 0, 176, 220);
      this.drawBackground();
      // Cases 0, 1, 2 and 4 fall through to one shared body. menuIndex values not listed draw no
      // portraits.
      switch(GameScreen2.menuIndex) {
      case 0:
         ;
      case 1:
         ;
      case 2:
         ;
      case 4:
         if(this.animFrames > 0) {
            // One 138-px clip covers all three slots during the slide. Portrait columns are 46 px
            // apart here, not 49.
            graphics.setClip(19, 44, 138, 103);
            // After 5 elapsed steps each column has moved 45 px. For example, 19 - 45 = -26 puts
            // the leftmost one off the slot area.
            graphics.drawImage(images[6], 19 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 157 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            --this.animFrames;
         } else {
            // The settled layout puts partyIndex in the right slot.
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            // Only menuIndex 2 writes 32. The others in this group write 11.
            switch(GameScreen2.menuIndex) {
            case 0:
               ;
            case 1:
               ;
            case 4:
               this.stopAllSounds = 11;
               break;
            case 2:
               this.stopAllSounds = 32;
            }
         }
         break;
      case 3:
         // Inside menuIndex 3 only states 11 and 37 draw portraits. Any other state leaves the
         // slot area as the background drew it.
         switch(this.state) {
         case 11:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], 19 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 157 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               this.stopAllSounds = 11;
            }
            break;
         // State 37 rotates around battleTarget instead of partyIndex and keeps 37 in
         // stopAllSounds once settled.
         case 37:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], 19 - (units[(GameScreen2.battleTarget + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameScreen2.battleTarget + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameScreen2.battleTarget + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 157 - (units[GameScreen2.battleTarget % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameScreen2.battleTarget + 2) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameScreen2.battleTarget + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[GameScreen2.battleTarget % 4]).weaponLevel * 46, 44, 0);
               this.stopAllSounds = 37;
            }
         }
         break;
      // Like the shared case, but images[1] is laid over every unit whose canAct is true.
      case 5:
         if(this.animFrames > 0) {
            graphics.setClip(19, 44, 138, 103);
            graphics.drawImage(images[6], 19 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 157 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            if((units[(GameScreen2.partyIndex + 1) % 4]).canAct) {
               // Each overlay sits 8 px right of its portrait column and moves with it by the same
               // 9 px per step.
               graphics.drawImage(images[1], 27 - 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 2) % 4]).canAct) {
               graphics.drawImage(images[1], 73 - 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 3) % 4]).canAct) {
               graphics.drawImage(images[1], 119 - 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[GameScreen2.partyIndex % 4]).canAct) {
               graphics.drawImage(images[1], 165 - 9 * (6 - this.animFrames), 112, 0);
            }

            --this.animFrames;
         } else {
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            if((units[(GameScreen2.partyIndex + 2) % 4]).canAct) {
               // In the settled layout the overlay sits 10 px inside its slot (17+10 = 27) and is
               // clipped to 33x32.
               graphics.setClip(27, 112, 33, 32);
               graphics.drawImage(images[1], 27, 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 3) % 4]).canAct) {
               graphics.setClip(76, 112, 33, 32);
               graphics.drawImage(images[1], 76, 112, 0);
            }

            if((units[GameScreen2.partyIndex % 4]).canAct) {
               graphics.setClip(125, 112, 33, 32);
               graphics.drawImage(images[1], 125, 112, 0);
            }

            // Case 5 always settles with 44, whatever the state.
            this.stopAllSounds = 44;
         }
      }

      // The bottom panel shows battleTarget in state 37 and partyIndex in every other state.
      if(this.state == 37) {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.battleTarget].wisdom], 20, 19, 0);
         // In target view the icon and defense number sit 10 px further left than in the party
         // view (61/77 against 71/87).
         graphics.setClip(61, 25, 10, 6);
         graphics.drawImage(images[7], 61, 25, 0);
         this.drawCenteredNumber(units[GameScreen2.battleTarget].defense, 77, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         // images[30] stacks 5-px rows. Drawing at y 168 inside a 5-px clip shows rows 0..4, the
         // empty track.
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         // The fill width is 57*hp/maxHp, multiplied first so integer division keeps precision.
         // For example, hp 30 of maxHp 60 gives 28 px. maxHp must not be 0, and hp above maxHp
         // widens the clip past the 57-px track.
         graphics.setClip(49, 168, 57 * units[GameScreen2.battleTarget].hp / units[GameScreen2.battleTarget].maxHp, 5);
         // Drawing 5 px higher shows rows 5..9 of images[30] inside the clip, the HP fill.
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         // Same rule as HP: maxMp must not be 0.
         graphics.setClip(49, 181, 57 * units[GameScreen2.battleTarget].mp / units[GameScreen2.battleTarget].maxMp, 5);
         // Drawing 10 px higher shows rows 10..14 of images[30], the MP fill.
         graphics.drawImage(images[30], 49, 171, 0);
         // Current value at x 70 and maximum at x 81, with images[5] between them at x 73.
         this.drawNumber(units[GameScreen2.battleTarget].hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameScreen2.battleTarget].maxHp, 81, 161, 0, images[32], graphics);
         // Reset the clip so a leftover clip from the bars or number calls does not crop the
         // separator.
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber(units[GameScreen2.battleTarget].mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameScreen2.battleTarget].maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      } else {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[(units[GameScreen2.partyIndex]).wisdom], 20, 19, 0);
         graphics.setClip(71, 25, 10, 6);
         graphics.drawImage(images[7], 71, 25, 0);
         this.drawCenteredNumber((units[GameScreen2.partyIndex]).defense, 87, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         graphics.setClip(49, 168, 57 * (units[GameScreen2.partyIndex]).hp / (units[GameScreen2.partyIndex]).maxHp, 5);
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         graphics.setClip(49, 181, 57 * (units[GameScreen2.partyIndex]).mp / (units[GameScreen2.partyIndex]).maxMp, 5);
         graphics.drawImage(images[30], 49, 171, 0);
         this.drawNumber((units[GameScreen2.partyIndex]).hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameScreen2.partyIndex]).maxHp, 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber((units[GameScreen2.partyIndex]).mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameScreen2.partyIndex]).maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      }

   }

   /**
    * Mirror of drawSlideLeft. Portraits move right by 9 px per elapsed step, with partyIndex
    * entering from the left, and settle as partyIndex, +1, +2. The stopAllSounds values per
    * menuIndex and state are the same.
    */
   public final void
   drawSlideRight() {
      graphics.setClip(0, 0, 176, 220);
      this.drawBackground();
      switch(GameScreen2.menuIndex) {
      case 0:
         ;
      case 1:
         ;
      case 2:
         ;
      case 4:
         if(this.animFrames > 0) {
            graphics.setClip(19, 44, 138, 103);
            // Starting at -27, one 46-px column left of 19, after 5 steps partyIndex reaches 18,
            // about the left slot.
            graphics.drawImage(images[6], -27 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 19 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            --this.animFrames;
         } else {
            // The settled layout puts partyIndex in the left slot.
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            switch(GameScreen2.menuIndex) {
            case 0:
               ;
            case 1:
               ;
            case 4:
               this.stopAllSounds = 11;
               break;
            case 2:
               this.stopAllSounds = 32;
            }
         }
         break;
      case 3:
         switch(this.state) {
         case 11:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], -27 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 19 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
               this.stopAllSounds = 11;
            }
            break;
         case 37:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], -27 - (units[GameScreen2.battleTarget % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 19 - (units[(GameScreen2.battleTarget + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameScreen2.battleTarget + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameScreen2.battleTarget + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[GameScreen2.battleTarget % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameScreen2.battleTarget + 1) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameScreen2.battleTarget + 2) % 4]).weaponLevel * 46, 44, 0);
               this.stopAllSounds = 37;
            }
         }
         break;
      case 5:
         if(this.animFrames > 0) {
            graphics.setClip(19, 44, 138, 103);
            graphics.drawImage(images[6], -27 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 19 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameScreen2.partyIndex + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            if((units[GameScreen2.partyIndex % 4]).canAct) {
               // The overlay for the entering portrait starts off-screen at -19 and moves in with
               // it.
               graphics.drawImage(images[1], -19 + 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 1) % 4]).canAct) {
               graphics.drawImage(images[1], 27 + 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 2) % 4]).canAct) {
               graphics.drawImage(images[1], 73 + 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 3) % 4]).canAct) {
               graphics.drawImage(images[1], 119 + 9 * (6 - this.animFrames), 112, 0);
            }

            --this.animFrames;
         } else {
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[GameScreen2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameScreen2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[(GameScreen2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            if((units[GameScreen2.partyIndex % 4]).canAct) {
               graphics.setClip(27, 112, 33, 32);
               graphics.drawImage(images[1], 27, 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 1) % 4]).canAct) {
               graphics.setClip(76, 112, 33, 32);
               graphics.drawImage(images[1], 76, 112, 0);
            }

            if((units[(GameScreen2.partyIndex + 2) % 4]).canAct) {
               graphics.setClip(125, 112, 33, 32);
               graphics.drawImage(images[1], 125, 112, 0);
            }

            this.stopAllSounds = 44;
         }
      }

      // This panel is drawn exactly as in drawSlideLeft, so changes there should be kept in step
      // here.
      if(this.state == 37) {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[units[GameScreen2.battleTarget].wisdom], 20, 19, 0);
         graphics.setClip(61, 25, 10, 6);
         graphics.drawImage(images[7], 61, 25, 0);
         this.drawCenteredNumber(units[GameScreen2.battleTarget].defense, 77, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         graphics.setClip(49, 168, 57 * units[GameScreen2.battleTarget].hp / units[GameScreen2.battleTarget].maxHp, 5);
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         graphics.setClip(49, 181, 57 * units[GameScreen2.battleTarget].mp / units[GameScreen2.battleTarget].maxMp, 5);
         graphics.drawImage(images[30], 49, 171, 0);
         this.drawNumber(units[GameScreen2.battleTarget].hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameScreen2.battleTarget].maxHp, 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber(units[GameScreen2.battleTarget].mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameScreen2.battleTarget].maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      } else {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[(units[GameScreen2.partyIndex]).wisdom], 20, 19, 0);
         graphics.setClip(71, 25, 10, 6);
         graphics.drawImage(images[7], 71, 25, 0);
         this.drawCenteredNumber((units[GameScreen2.partyIndex]).defense, 87, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         graphics.setClip(49, 168, 57 * (units[GameScreen2.partyIndex]).hp / (units[GameScreen2.partyIndex]).maxHp, 5);
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         graphics.setClip(49, 181, 57 * (units[GameScreen2.partyIndex]).mp / (units[GameScreen2.partyIndex]).maxMp, 5);
         graphics.drawImage(images[30], 49, 171, 0);
         this.drawNumber((units[GameScreen2.partyIndex]).hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameScreen2.partyIndex]).maxHp, 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber((units[GameScreen2.partyIndex]).mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameScreen2.partyIndex]).maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      }

   }
}
