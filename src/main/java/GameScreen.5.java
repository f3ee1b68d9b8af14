import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds shared drawing state for the menu screens. state is the current screen number, and
 * drawSlide paints an incoming screen at a horizontal offset until it reaches rest.
 */
abstract class GameScreen {
   static Fonts game;
    static Graphics graphics;
  byte pendingState;
  byte state;
    int animFrame;
   Vector items;
   public static byte STATE_ACTIVE = 1;
      public static byte modeTwo = 2;
    public static byte modeThree = 3;
    public static byte modeFour = 4;
/**
 * drawSlide assumes fixed sheets at fixed indices and fixed cell sizes: 46 wide in images[6], 19
 * in images[17], 14 in images[34] and 13 in images[35].
 */
static Image[] images = null;
         /**
          * Indexed by game.frameTick / 3 % 4, so it needs at least four entries.
          */
         public byte[] offsets;
                    public byte tabIndex;
        /**
         * The highlighted grid slot (row * 6 + column) or skill row.
         */
        public short selectedIndex;
        /**
         * Runs from 0 to the number of rows beyond the visible four, and scales the scroll thumb
         * position.
         */
        int scrollOffset;
         /**
          * Four slots. The rotating three-card view indexes them modulo 4.
          */
         public static  Actor[] units = new Actor[4];
            /**
             * Up to three units are drawn side by side. Above that, the rotating view is used.
             */
            public static byte unitCount = 1;
           public static Item currentEntry;
         /**
          * The ListEntry list the grids draw. itemId indexes SplashCanvas.items, and amount is the
          * shown count.
          */
         public static Vector items2 = new Vector();
       private static Enumeration enumerator;
              private static ListEntry focusedItem;


// Slides the next screen in from the right over ten frames, then switches to its state.
public final void drawSlide(byte direction) {
   // Directions 0, 1, 3 and 4 share one branch, direction 2 has its own, and direction 5 ignores
   // state. Within state 11, only directions 3 and 4 act. A combination with no case draws nothing
   // and leaves animFrame as it was. animFrame must be 0 when a slide starts, because each call
   // adds one before drawing.
   switch (direction) {
   case 0:
   case 1:
   case 3:
   case 4:
      switch(state) {
      case 2:
         // Frames 1 to 10 draw the incoming screen. The call that raises animFrame to 11 ends the
         // slide instead, so one slide spans eleven calls.
         ++animFrame;
         if (animFrame < 11) {
            // Every x in a slide adds 176 * (10 - animFrame) / 10. That gives 158 on frame 1, 140
            // on frame 2, 88 on frame 5 and 0 on frame 10, so the last drawn frame is already at
            // rest. The background clip is 208 high, so the bottom 12 rows of the 176x220 screen
            // are left alone.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            // The clip goes back to the full screen before text, because the clip set for the
            // previous image stays in force on this Graphics.
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff);
            // wisdom is used as the index into enemyNames, so it must lie within that array.
            graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.enemyNames[units[(screen2.partyIndex)].wisdom], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
            // images[7] is clipped to a 10x6 cell at its own origin, so only its first cell shows.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6); graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
            drawCenteredNumber(units[(screen2.partyIndex)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
            // Up to three units fit side by side in 49-pixel columns. With more, a three-card
            // window rotates through units[].
            if ((unitCount) <= 3) {
               for (int i = 0; i < (unitCount); i++) {
                  // The highlight is a 50x107 fill two pixels outside the 46x103 card, so it shows
                  // as a border once the card is drawn over it.
                  if (i == (screen2.partyIndex)) { graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107); }
                  // images[6] is a strip of 46-pixel-wide cards. The clip limits drawing to one
                  // card, and the image is shifted left by 46 * weaponLevel to bring that cell
                  // under it; weaponLevel 2 draws from x - 92.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               }//for
            }//if
            else {
               // With more than three units, the selected card sits in column slotPage and the
               // others follow it in units[] order modulo 4. Page 0 shows partyIndex, +1, +2. Page
               // 1 shows +3, partyIndex, +1. Page 2 shows +2, +3, partyIndex. The % 4 matches the
               // four-entry units array.
               graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (screen2.slotPage) * 49, 42, 50, 107);
               if ((screen2.slotPage) == 0) {
                  // The left arrow jitters by offsets[game.frameTick / 3 % 4] on page 0. The index
                  // changes every three ticks and cycles through four entries.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 0);
                  // The right arrow is clipped at 176 - 12 but drawn 4 pixels further left, which
                  // shows the second 4-pixel cell of images[8].
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.partyIndex) + 2) % 4].weaponLevel), 44, 0);

               }//if
               else if((screen2.slotPage) == 1) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.partyIndex) + 1) % 4].weaponLevel), 44, 0);

               }//else
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  // On the last page, the right arrow jitters instead of the left.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameTick / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);

               }//else
            }//else
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
            // Fill width is 57 * hp / maxHp, multiplied first so small ratios keep their pixels:
            // hp 30 of maxHp 60 gives 28. A maxHp of 0 throws ArithmeticException. Drawing the
            // strip 5 pixels higher shows its second row over the empty bar drawn just before.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(screen2.partyIndex)].hp) / (units[(screen2.partyIndex)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
            // Same as the HP bar, but drawn 10 pixels higher to show the third row of images[30].
            // maxMp must be nonzero.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(screen2.partyIndex)].mp) / (units[(screen2.partyIndex)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
            drawNumber(units[(screen2.partyIndex)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
            drawCenteredNumber(units[(screen2.partyIndex)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
            drawNumber((units[(screen2.partyIndex)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
            drawCenteredNumber((units[(screen2.partyIndex)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
         }//if
         else {
            // animFrame is reset before the state changes so the next slide starts from frame 0.
            // The destination's own painter runs in this same call, so the frame that ends the
            // slide is still drawn.
            animFrame = 0;
            // Directions 0, 1, 3 and 4 take state 2 into state 11.
            setState((byte) 11);
            drawPartyStatus();
         }//else
         break;
      case 11:
          switch(direction) {
          case 3:
             ++animFrame;
             if (animFrame < 11) {
                graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
                graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 19, 49, 14); graphics.drawImage(images[26], 0 + 176 * (10 - animFrame) / 10 + 21, 5, 0);
                // Draws one row per entry, up to formation rows, 17 pixels apart. formation must
                // not exceed the length of the unit's items array.
                for (int i = 0; i < units[(screen2.partyIndex)].formation; i++) {
                   graphics.setClip(0, 0, 176, 220);
                   if (i == selectedIndex) {
                      graphics.setColor(86, 128, 144);
                      graphics.fillRoundRect(0 + 176 * (10 - animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                      // The cursor moves one pixel left during every other three-tick period
                      // (frameTick / 3 % 2).
                      graphics.drawImage(images[33], 0 + 176 * (10 - animFrame) / 10 + 3 - game.frameTick / 3 % 2, 48 + i * 17, 0);

                      graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 28, 161, 121, 13);
                      // Flags are checked in the order attack, passive, support, so an entry with
                      // several shows the first. The labels map to battleTypes 1, 3 and 2, and 0
                      // when no flag is set.
                      if (units[(screen2.partyIndex)].items[(i)].isAttack == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[1], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(screen2.partyIndex)].items[(i)].isPassive == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[3], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(screen2.partyIndex)].items[(i)].isSupport == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[2], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[0], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      // maxLevel is used as the index into skillDescriptions.
                      graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.skillDescriptions[units[(screen2.partyIndex)].items[(i)].maxLevel], 0 + 176 * (10 - animFrame) / 10 + 12, 178, 0);
                   }//if
                   // images[34] is a strip of 14-pixel element icons, chosen by element.
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 47 + i * 17, 14, 14); graphics.drawImage(images[34], 0 + 176 * (10 - animFrame) / 10 + 21 - 14 * units[((screen2.partyIndex))].items[(i)].element, 47 + i * 17, 0);
                   // range is used as the index into skillNames.
                   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.skillNames[units[((screen2.partyIndex))].items[(i)].range], 0 + 176 * (10 - animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                   graphics.setClip(0, 0, 176, 220);                                                                 graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 88 + 13, 52 + i * 17, 0);                                                                      drawCenteredNumber(units[((screen2.partyIndex))].items[(i)].level, 0 + 176 * (10 - animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], graphics);
                   drawNumber(units[((screen2.partyIndex))].items[(i)].minLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 24, 50 + i * 17, 0, images[18], graphics);
                }//for
             }//if
             else {
                // Direction 3 takes state 11 into state 16.
                animFrame = 0;
                setState((byte) 16);
                drawUnitList();
             }//else
             break;
          case 4:
             ++animFrame;
             if (animFrame < 11) {
                graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
                graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[42], 0 + 176 * (10 - animFrame) / 10 + 102, 7, 0); drawCenteredNumber(Actor.frameCount, 0 + 176 * (10 - animFrame) / 10 + 102 + 11, 8, 0, images[32], graphics);
                graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 19, 49, 14); graphics.drawImage(images[26], 0 + 176 * (10 - animFrame) / 10 + 21, 5, 0);
                // There are five fixed slots 22 pixels apart, one per element 1 to 5, using icon
                // columns 21 to 25 of images[35]. Each first shows a count of 0.
                for (int i = 0; i < 5; i++) {
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + i * 22, 16, 19, 19); graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 55 + i * 22, 16, 0);
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + i * 22, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + i * 22 - (i + 21) * 13, 19, 0);
                   drawNumber(0, 0 + 176 * (10 - animFrame) / 10 + 55 + i * 22 + 16, 26, 0, images[32], graphics);
                }//for
                // Entries in items2 whose item element is 1 to 5 redraw that slot's icon and put
                // ls.amount over the zero. Other elements are skipped, and a later entry with the
                // same element draws over an earlier one.
                for (int i = 0; i < items2.size(); i++) {
                   ListEntry ls = (ListEntry) items2.elementAt(i);
                   Item lo = 	SplashCanvas.items[ls.itemId];
                   switch (lo.element) {
                      case 1:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 - 21 * 13, 19, 0);
                         drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 55 + 16, 26, 0, images[32], graphics);
                         break;
                      case 2:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 22, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 22 - 22 * 13, 19, 0);
                         drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 55 + 22 + 16, 26, 0, images[32], graphics);
                         break;
                      case 3:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 44, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 44 - 23 * 13, 19, 0);
                         drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 55 + 44 + 16, 26, 0, images[32], graphics);
                         break;
                      case 4:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 66, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 66 - 24 * 13, 19, 0);
                         drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 55 + 66 + 16, 26, 0, images[32], graphics);
                         break;
                      case 5:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 88, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 88 - 25 * 13, 19, 0);
                         drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 55 + 88 + 16, 26, 0, images[32], graphics);
                         break;
                   }//switch
                }//for
                for (int i = 0; i < units[(screen2.partyIndex)].formation; i++) {
                   graphics.setClip(0, 0, 176, 220);
                   if (i == selectedIndex) {
                      graphics.setColor(86, 128, 144);
                      graphics.fillRoundRect(0 + 176 * (10 - animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                      graphics.drawImage(images[33], 0 + 176 * (10 - animFrame) / 10 + 3 - game.frameTick / 3 % 2, 48 + i * 17, 0);
                      graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 28, 161, 121, 13);
                      if (units[(screen2.partyIndex)].items[(i)].isAttack == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[1], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(screen2.partyIndex)].items[(i)].isPassive == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[3], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(screen2.partyIndex)].items[(i)].isSupport == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[2], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.battleTypes[0], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.skillDescriptions[units[(screen2.partyIndex)].items[(i)].maxLevel], 0 + 176 * (10 - animFrame) / 10 + 12, 178, 0);
                   }
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 47 + i * 17, 14, 14);      graphics.drawImage(images[34], 0 + 176 * (10 - animFrame) / 10 + 21 - 14 * units[((screen2.partyIndex))].items[(i)].element, 47 + i * 17, 0);
                   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont);                                                 graphics.drawString(SplashCanvas.skillNames[units[((screen2.partyIndex))].items[(i)].range], 0 + 176 * (10 - animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                   graphics.setClip(0, 0, 176, 220);                                                                                                                 graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 88 + 13, 52 + i * 17, 0);                                                                      drawCenteredNumber(units[((screen2.partyIndex))].items[(i)].level, 0 + 176 * (10 - animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], graphics);
                   // The cost column uses icon column 20 + element of images[35] together with
                   // endLevel. An element outside 1 to 5 leaves the column empty.
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 36, 47 + i * 17, 13, 13); switch (units[((screen2.partyIndex))].items[(i)].element) {
                      case 1:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 21 * 13, 47 + i * 17, 0);
                         drawNumber(units[((screen2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 2:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 22 * 13, 47 + i * 17, 0);
                         drawNumber(units[((screen2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 3:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 23 * 13, 47 + i * 17, 0);
                         drawNumber(units[((screen2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 4:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 24 * 13, 47 + i * 17, 0);
                         drawNumber(units[((screen2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 5:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 25 * 13, 47 + i * 17, 0);
                         drawNumber(units[((screen2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      }//switch
                }//for
             }//if
             else {
                animFrame = 0;
                // Direction 4 takes state 11 into state 40, drawing details and then
                // drawStatus(0).
                setState((byte) 40);
                drawUnitDetails();
                drawStatus((byte) 0);
             }//else
             break;
          }//switch
         break;
      case 12:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            // The header shows row tabIndex + 5 of images[20], the row the tab strip uses for an
            // unselected tab.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 19, 24, 14); graphics.drawImage(images[20], 0 + 176 * (10 - animFrame) / 10 + 20, 19 - (tabIndex + 5) * 14, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[42], 0 + 176 * (10 - animFrame) / 10 + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, 0 + 176 * (10 - animFrame) / 10 + 102 + 11, 8, 0, images[32], graphics);
            // currentEntry is read only when items2 has entries.
            if (items2.size() > 0) {
               // category picks the name and data tables. nameIndex and dataIndex run across all
               // tables, so each branch subtracts its table's first index: 0 below category 4, 51
               // for 4 and 5, 72 for 6 and 7, 93 for 8, and 108 from 9 up. For example, nameIndex
               // 51 gives armorNames[0].
               if ((currentEntry.category) < 4) {
                  // Anchor 24 is TOP | RIGHT, so the name ends at x + 158.
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont);
                  // Anchor 17 is TOP | HCENTER, centering both description lines on x + 88, the
                  // middle of the screen.
                  graphics.drawString(SplashCanvas.weaponData[currentEntry.dataIndex][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.weaponData[currentEntry.dataIndex][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//if
               else if((currentEntry.category) < 6) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.armorNames[currentEntry.nameIndex - 51], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont);
                  graphics.drawString(SplashCanvas.armorData[currentEntry.dataIndex - 51][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.armorData[currentEntry.dataIndex - 51][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
               else if((currentEntry.category) < 8) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex - 72], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont);
                  graphics.drawString(SplashCanvas.bootsData[currentEntry.dataIndex - 72][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.bootsData[currentEntry.dataIndex - 72][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
               else if((currentEntry.category) < 9) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex - 93], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont);
                  graphics.drawString(SplashCanvas.accessoryData[currentEntry.dataIndex - 93][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.accessoryData[currentEntry.dataIndex - 93][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
               else {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.herbNames[currentEntry.nameIndex - 108], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont);
                  graphics.drawString(SplashCanvas.medicineData[currentEntry.dataIndex - 108][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.medicineData[currentEntry.dataIndex - 108][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
            }//if
            // The grid is 6 columns by 4 rows, 22 pixels apart across and 24 down. Each pass of i
            // draws one column in all four rows.
            for (int i = 0; i < 6; i++) {
               // While selectedIndex is under 24, the four rows show entries 0 to 23. Past that,
               // the window scrolls so the selected row is always the bottom one.
               if (selectedIndex < 24) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  // The selected slot shows the next 19-pixel cell of images[17]. With an empty
                  // list, the first row shows no selection.
                  if (i != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else if (items2.size() == 0) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  // Slots past the end of items2 get only their frame.
                  if (i < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i);
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 54, 0);

                     // slotMode picks which stat of the unit decides the images[31] marker, and
                     // only the first row gets it. On a match, slot 0 shows the marker in place of
                     // its count. Otherwise slot 1 shows the marker and slot 0 shows neither.
                     switch (screen2.slotMode) {
                     case 0:
                        // Mode 0 matches hitRate 122 to 125. Mode 1 matches magicRate 130, mode 2
                        // dodgeRate 126 or 127, and mode 3 critRate 128 or 129.
                        if ((units[(screen2.partyIndex)].hitRate) >= 122 && (units[(screen2.partyIndex)].hitRate) <= 125) { if (i == 0) { graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0); }
                        else {
                           drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        }
                        else {
                           if (i == 1) {
                              graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                           }
                           else if (i > 1){
                              drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     case 1:
                        if ((units[(screen2.partyIndex)].magicRate) == 130) { if (i == 0) { graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0); }
                        else {
                           drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        }
                        else {
                           if (i == 1) {
                              graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                           }
                           else if (i > 1){
                              drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     case 2:
                        if ((units[(screen2.partyIndex)].dodgeRate) == 126 || (units[(screen2.partyIndex)].dodgeRate) == 127) {
                           if (i == 0) {
                              graphics.setClip(0, 0, 176, 220);
                              graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0);
                           }
                           else {
                              drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }
                        }
                        else {
                           if (i == 1) {
                              graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                           }
                           else if (i > 1){
                              drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     case 3:
                        if ((units[(screen2.partyIndex)].critRate) == 128 || (units[(screen2.partyIndex)].critRate) == 129) {
                           if (i == 0) {
                              if ((units[(screen2.partyIndex)].critRate) == 0xffffffff) {
                                 // do nothing
                              }
                              else {
                                 graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0);
                              }
                           }
                           else {
                              drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }
                        }
                        else {
                           if (i == 1) {
                              // A critRate equal to 0xffffffff, which is -1 as an int, shows no
                              // marker in slot 1.
                              if ((units[(screen2.partyIndex)].critRate) == 0xffffffff) {
                                 // do nothing
                              }
                              else {
                                 graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                              }
                           }
                           else if (i > 1){
                              drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     }//switch
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6);
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 78, 0);
                     drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 12 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 12 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 12);
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 102, 0);
                     drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 18 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 18 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 18);
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 126, 0);
                     drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }//if
               }//if
               else {
                  // Here the top row is selectedIndex / 6 - 3. selectedIndex 31 is in row 5, so
                  // rows 2 to 5 show entries 12 to 35 and the selected slot lands in the bottom
                  // row.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 3) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 3) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 3));
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 54, 0);
                     drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 2) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 2) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 2));
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 78, 0);
                     drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 1) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 1) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 1));
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 102, 0);
                     drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 6 * ((selectedIndex) / 6) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6));
                     Item lo = 	SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 126, 0);
                     drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }//if
               }//else
            }//for
            // scroll bar
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 21, 45, 4, 102); graphics.setColor(86, 128, 141);
            if (24 < items2.size()) {
               // scrollBottom is the number of rows beyond the four visible, rounded up, which is
               // the largest scrollOffset. This branch only runs past 24 entries, so scrollBottom
               // is at least 1 and the division below never divides by zero.
               int scrollBottom = (items2.size() - 24 + (6-1))/6;
               // Thumb height is 392 / rows, which is 98 * 4 / rows, and scrollPath is what
               // remains of the 98-pixel track for it to travel. With 40 entries there are 7 rows,
               // the thumb is 56 high, the path is 42 and scrollBottom is 3. scrollOffset 3 then
               // puts the thumb top at 89 and its bottom at 145, the end of the track.
               int scrollPath = 98 - 392 / ((items2.size() + (6-1))/6);
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47 + scrollOffset * scrollPath/scrollBottom, 2, 392 / ((items2.size() + (6-1))/6));
            }
            else {
               // With 24 entries or fewer, everything is visible and the thumb fills the whole
               // track.
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47, 2, 98);
            }
         }//if
         else {
            animFrame = 0;
            // State 12 ends in state 13.
            setState((byte) 13);
            drawInventory();
         }//else
         break;
      case 16:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 19, 49, 14);
            // This screen follows battleTarget and targetPage where the party screens use
            // partyIndex and slotPage. The layout is otherwise the same.
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.enemyNames[(units[screen2.battleTarget]).wisdom], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
            graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4, 25, 0); drawCenteredNumber(units[(screen2.battleTarget)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6, 24, 0, images[32], graphics);
            if (unitCount <= 3) {
               for (int i = 0; i < unitCount; i++) {
                  if (i == (screen2.battleTarget)) { graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107); }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               }//for
            }//if
            else {
               graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (screen2.targetPage) * 49, 42, 50, 107);
               if ((screen2.targetPage) == 0) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(screen2.battleTarget) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.battleTarget) + 1) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.battleTarget) + 2) % 4].weaponLevel), 44, 0);
               }//if
               else if((screen2.targetPage) == 1) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.battleTarget) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(screen2.battleTarget) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.battleTarget) + 1) % 4].weaponLevel), 44, 0);
               }//else
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameTick / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.battleTarget) + 2) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.battleTarget) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(screen2.battleTarget) % 4].weaponLevel), 44, 0);
               }//else
            }//else
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(screen2.battleTarget)].hp) / (units[(screen2.battleTarget)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(screen2.battleTarget)].mp) / (units[(screen2.battleTarget)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
            drawNumber(units[(screen2.battleTarget)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
            drawCenteredNumber(units[(screen2.battleTarget)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
            drawNumber((units[(screen2.battleTarget)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
            drawCenteredNumber((units[(screen2.battleTarget)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
         }//if
         else {
            animFrame = 0;
            // State 16 ends in state 37.
            setState((byte) 37);
            paintSelectedUnit();
         }//else
         break;
      }//switch
      break;
   case 2:
      switch(state) {
      case 2:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[42], 0 + 176 * (10 - animFrame) / 10 + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, 0 + 176 * (10 - animFrame) / 10 + 102 + 11, 8, 0, images[32], graphics);
            // inventory tab headers
            for (int i = 0; i < 5; i++) {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 27, 19, 24, 14);
               // The selected tab shows row i of images[20], and the others show row i + 5.
               if(i == tabIndex) graphics.drawImage(images[20], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 27, 19 - i * 14, 0);
               else graphics.drawImage(images[20], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 27, 19 - (i + 5) * 14, 0);
            }
            for (int i = 0; i < 6; i++) {
               if (selectedIndex < 24) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  if (i != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else if (items2.size() == 0) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  if (i < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i);
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 54, 0);
                     // For tabs 0 to 3, count the units up to unitCount whose stat differs from
                     // that unit's listed value. The first count slots of the top row show the
                     // images[31] marker instead of a number, and tab 4 always shows numbers.
                     // count is declared in case 0 and reassigned to 0 in each later case.
                     switch (tabIndex) {
                     case 0:
                        int count = 0;
                        // Each unit position has its own value: hitRate 122, 123, 124, 125 for
                        // units 0 to 3.
                        if ((units[0].hitRate) != 122 && unitCount > 0) count++;
                        if ((units[1].hitRate) != 123 && unitCount > 1) count++;
                        if ((units[2].hitRate) != 124 && unitCount > 2) count++;
                        if ((units[3].hitRate) != 125 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     // Tab order is not slotMode order. Tab 1 checks dodgeRate, 2 critRate and 3
                     // magicRate, while slotMode 1 checks magicRate, 2 dodgeRate and 3 critRate.
                     case 1:
                        count = 0;
                        if ((units[0].dodgeRate) != 126 && unitCount > 0) count++;
                        if ((units[1].dodgeRate) != 126 && unitCount > 1) count++;
                        if ((units[2].dodgeRate) != 127 && unitCount > 2) count++;
                        if ((units[3].dodgeRate) != 127 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     case 2:
                        count = 0;
                        if ((units[0].critRate) != 128 && unitCount > 0) count++;
                        if ((units[1].critRate) != 128 && unitCount > 1) count++;
                        if ((units[2].critRate) != 129 && unitCount > 2) count++;
                        if ((units[3].critRate) != 129 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber(ls.amount, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     case 3:
                        count = 0;
                        if ((units[0].magicRate) != 130 && unitCount > 0) count++;
                        if ((units[1].magicRate) != 130 && unitCount > 1) count++;
                        if ((units[2].magicRate) != 130 && unitCount > 2) count++;
                        if ((units[3].magicRate) != 130 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     case 4:
                        drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        break;
                     }//switch
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6);
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 78, 0);
                     drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 12 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 12 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 12);
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 102, 0);
                     drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 18 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 18 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 18);
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 126, 0);
                     drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }//if
               }
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 3) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 3) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 3));
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 54, 0);
                     drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 2) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 2) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 2));
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 78, 0);
                     drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 1) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 1) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 1));
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 102, 0);
                     drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 6 * ((selectedIndex) / 6) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6));
                     Item lo = SplashCanvas.items[ls.itemId];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconColumn) * 13, 126, 0);
                     drawNumber((ls.amount), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }
               }//else
            }//for
            // scroll bar
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 21, 45, 4, 102); graphics.setColor(86, 128, 141);
            if (24 < items2.size()) {
               int scrollBottom = (items2.size() - 24 + (6-1))/6;
               int scrollPath = 98 - 392 / ((items2.size() + (6-1))/6);
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47 + scrollOffset * scrollPath/scrollBottom, 2, 392 / ((items2.size() + (6-1))/6));
            }
            else {
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47, 2, 98);
            }
         }//if
         else {
            animFrame = 0;
            // Direction 2 takes state 2 into state 14.
            setState((byte) 14);
            drawInventory();
         }//else
         break;
      case 15:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(0xffffff);
            graphics.setFont(Fonts.smallFont);
            graphics.drawString(SplashCanvas.enemyNames[(units[(screen2.partyIndex)].wisdom)], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6); graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
            drawCenteredNumber(units[(screen2.partyIndex)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
            if (unitCount <= 3) {
               for (int i = 0; i < unitCount; i++) {
                  if (i == (screen2.partyIndex)) {
                     graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               }//for
            }//if
            else {
               graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (screen2.slotPage) * 49, 42, 50, 107);
               if ((screen2.slotPage) == 0) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
               }//if
               else if((screen2.slotPage) == 1) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.partyIndex) + 1) % 4].weaponLevel), 44, 0);

               }//else
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameTick / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
               }//else
            }//else
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(screen2.partyIndex)].hp) / (units[(screen2.partyIndex)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(screen2.partyIndex)].mp) / (units[(screen2.partyIndex)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
            drawNumber(units[(screen2.partyIndex)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
            drawCenteredNumber(units[(screen2.partyIndex)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
            drawNumber((units[(screen2.partyIndex)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
            drawCenteredNumber((units[(screen2.partyIndex)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
         }//if
         else {
            animFrame = 0;
            // Direction 2 takes state 15 into state 32.
            setState((byte) 32);
            drawPartyStatus();
         }//else
         break;
      }//switch
      break;
   // Direction 5 always draws the party layout with action badges and ends in state 44.
   case 5:
      ++animFrame;
      if (animFrame < 11) {
         graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
         graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.smallFont); graphics.drawString(SplashCanvas.enemyNames[(units[(screen2.partyIndex)].wisdom)], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6); graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
         drawCenteredNumber(units[(screen2.partyIndex)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
         if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
               if (i == (screen2.partyIndex)) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107);
               }
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               // Units with canAct get the 33x32 images[1] badge, 10 pixels into the card at y
               // 112.
               if(units[i].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + i * 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + i * 49, 112, 0); }
            }//for
         }//if
         else {
            graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (screen2.slotPage) * 49, 42, 50, 107);
            if ((screen2.slotPage) == 0) {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameTick / 3 % 4], 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
               // Badges follow the same modulo-4 rotation as the cards above them.
               if (units[(screen2.partyIndex) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27, 112, 0); }
               if (units[((screen2.partyIndex) + 1) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 0); }
               if (units[((screen2.partyIndex) + 2) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 0); }
            }//if
            else if((screen2.slotPage) == 1) {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((screen2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
               if (units[((screen2.partyIndex) + 3) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27, 112, 0); }
               if (units[(screen2.partyIndex) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 0); }
               if (units[((screen2.partyIndex) + 1) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 0); }
            }//else
            else {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameTick / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameTick / 3 % 4], 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((screen2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((screen2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(screen2.partyIndex) % 4].weaponLevel), 44, 0);
               if (units[((screen2.partyIndex) + 2) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27, 112, 0); }
               if (units[((screen2.partyIndex) + 3) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 0); }
               if (units[(screen2.partyIndex) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 0); }
            }//else
         }//else
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(screen2.partyIndex)].hp) / (units[(screen2.partyIndex)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(screen2.partyIndex)].mp) / (units[(screen2.partyIndex)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
         drawNumber(units[(screen2.partyIndex)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
         drawCenteredNumber(units[(screen2.partyIndex)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
         drawNumber((units[(screen2.partyIndex)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
         drawCenteredNumber((units[(screen2.partyIndex)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
      }//if
      else {
         animFrame = 0;
         setState((byte) 44);
         drawPartyWithBadges();
      }//else
      break;
   }//switch
}

}
