/*
 * Draws an item-selection screen onto the shared static Graphics: a header chosen by mode, a grid
 * of 6 columns by 4 rows holding entries of items2, and a scroll bar. Each picture comes from a
 * strip image in images2. The code clips to one frame's rectangle and shifts the whole strip so
 * the wanted frame sits under the clip. The header reads MP and stat fields of current. Grid cells
 * take their icon frame from SplashCanvas.units through each entry's width and their count from
 * its flags. paint2 only reads the static fields, so graphics, images2, items2, current and units
 * must be set before it runs.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

abstract class GameScreen2 {
  /**
   * Shared drawing target for every call in paint2; each step resets the clip on it before
   * drawing.
   */
  static Graphics graphics;
  /**
   * Selects the header layout and which cells get counts or markers. Values outside the listed
   * cases still draw the grid and scroll bar.
   */
  byte mode;
  byte state = 0;
  
  public static byte CODE_7 = 0;
  public static byte CODE_8 = 1;
  
  static Image[] images2 = null;
  
  /**
   * Tab index for the header tabs, 0 to 4, also used as the stat switch for the first grid row. It
   * picks a frame from the tab strip images2[20].
   */
  public byte selectedIndex2;
  /**
   * Grid index of the highlighted cell, counted row by row with 6 cells per row. Values 0 to 23
   * show the first page; larger values scroll so the selected row is the bottom one.
   */
  public short selectedIndex = 0;
  /**
   * Scroll bar thumb position in rows, from 0 to the number of rows beyond the first four.
   */
  int scrollOffset;
  /**
   * Party slots read by index 0 to 3. The first-row marker counts dereference all four slots
   * whatever partySize is, so each slot must hold an Actor.
   */
  public static Actor[] units = new Actor[4];
  /**
   * How many leading slots of units count toward the first-row markers; slots at or past this
   * value are ignored.
   */
  public static byte partySize = 1;
  
  /**
   * Source of the MP figure and the header stat frames. It is read without a null check whenever
   * items2 is non-empty in the first header group.
   */
  public static Actor2 current;
  
  /**
   * Grid entries, each cast to Bounds: width indexes SplashCanvas.units for the icon frame, and
   * flags is the number drawn under the icon.
   */
  public static Vector items2 = new Vector();

  // Draws the mode header, the 6-column item grid and its scroll bar
  public void paint2() {
    // drawFrame runs under a 240 by 240 clip; later steps widen the clip to 240 by 320 where they
    // need it.
    GameScreen2.graphics.setClip(0, 0, 240, 240);
    drawFrame();
    switch (mode) {
    // First header group: an image and the value of Actor.frameCounter, then either an MP box or a
    // single tab, then two stat strips for current.
    case 13:
    case 15:
    case 26:
    case 27:
    case 65:
    case 75:
    case 76:
      GameScreen2.graphics.setClip(0, 0, 240, 320);
      GameScreen2.graphics.drawImage(images2[42], 134, 43, 0);
      drawNumberAligned(Actor.frameCounter, 145, 44, 0, images2[32], GameScreen2.graphics);
      // Modes 26, 27, 65, 75 and 76 show an MP number in a 29 by 13 box. Mode 27 shows a quarter
      // of mpCurrent with integer division, so 10 shows as 2.
      if (mode == 27 || mode == 26 || mode == 65 || mode == 75 || mode == 76) {
        GameScreen2.graphics.setClip(45, 57, 29, 13);
        GameScreen2.graphics.drawImage(images2[9], 45, 57, 0);
        if (current != null) {
          if (mode == 27) {
            drawNumberAligned(current.mpCurrent / 4, 76, 61, 0, images2[32], GameScreen2.graphics);
          } else if (mode == 26 || mode == 65 || mode == 75 || mode == 76) {
            drawNumberAligned(current.mpCurrent, 76, 61, 0, images2[32], GameScreen2.graphics);
          }
        }
      } else {
        // Modes 13 and 15 show one tab. Frame selectedIndex2 + 5 of the 14-pixel strip sits under
        // the clip; for tab 2 the strip is shifted up 98 pixels.
        GameScreen2.graphics.setClip(52, 55, 24, 14);
        GameScreen2.graphics.drawImage(images2[20], 52, 55 - (selectedIndex2 + 5) * 14, 0);
      }
      if (items2.size() > 0) {
        // current.element picks one of five strip pairs. Each pair subtracts its own base (0, 51,
        // 72, 93 or 108) from attack and experience to get the frame index within that strip.
        if (current.element < 4) {
          GameScreen2.graphics.setClip(141, 55, 49, 13);
          // Anchor 24 is RIGHT plus TOP, so the strip's right edge sits on the clip's right edge
          // at 190. An attack of 3 gives frame 3 and shifts the strip up 39 pixels.
          GameScreen2.graphics.drawImage(images2[21], 190, 55 - 13 * (current.attack - 0), 24);
          GameScreen2.graphics.setClip(60, 197, 121, 26);
          // Experience frames are 26 pixels tall and centred at x 120 with anchor 17, HCENTER plus
          // TOP. Values 0 to 24 come from images2[36], and 25 and up from images2[37] with 25
          // subtracted.
          if (current.experience < 25) {
            GameScreen2.graphics.drawImage(images2[36], 120, 197 - 26 * (current.experience - 0), 17);
          } else {
            GameScreen2.graphics.drawImage(images2[37], 120, 197 - 26 * (current.experience - 25), 17);
          }
        } else if (current.element < 6) {
          GameScreen2.graphics.setClip(141, 55, 49, 13);
          // For element 4 or 5, attack 75 gives frame 24 of images2[22], drawn 312 pixels above
          // the clip top.
          GameScreen2.graphics.drawImage(images2[22], 190, 55 - 13 * (current.attack - 51), 24);
          GameScreen2.graphics.setClip(60, 197, 121, 26);
          GameScreen2.graphics.drawImage(images2[38], 120, 197 - 26 * (current.experience - 51), 17);
        } else if (current.element < 8) {
          GameScreen2.graphics.setClip(141, 55, 49, 13);
          GameScreen2.graphics.drawImage(images2[23], 190, 55 - 13 * (current.attack - 72), 24);
          GameScreen2.graphics.setClip(60, 197, 121, 26);
          GameScreen2.graphics.drawImage(images2[39], 120, 197 - 26 * (current.experience - 72), 17);
        } else if (current.element < 9) {
          GameScreen2.graphics.setClip(141, 55, 49, 13);
          GameScreen2.graphics.drawImage(images2[24], 190, 55 - 13 * (current.attack - 93), 24);
          GameScreen2.graphics.setClip(60, 197, 121, 26);
          GameScreen2.graphics.drawImage(images2[40], 120, 197 - 26 * (current.experience - 93), 17);
        } else {
          GameScreen2.graphics.setClip(141, 55, 49, 13);
          GameScreen2.graphics.drawImage(images2[25], 190, 55 - 13 * (current.attack - 108), 24);
          GameScreen2.graphics.setClip(60, 197, 121, 26);
          GameScreen2.graphics.drawImage(images2[41], 120, 197 - 26 * (current.experience - 108), 17);
        }  
      }
      break;
    // Second header group: five tabs, 27 pixels apart. The tab equal to selectedIndex2 uses frame
    // i of the strip and the others use frame i + 5.
    case 14:
    case 28:
    case 64:
    case 74:
      GameScreen2.graphics.setClip(0, 0, 240, 320);
      GameScreen2.graphics.drawImage(images2[42], 134, 43, 0);
      drawNumberAligned(Actor.frameCounter, 145, 44, 0, images2[32], GameScreen2.graphics);
      for (int i = 0; i < 5; i++) {
        GameScreen2.graphics.setClip(52 + 27 * i, 55, 24, 14);
        if (i == selectedIndex2){
          GameScreen2.graphics.drawImage(images2[20], 52 + 27 * i, 55 - i * 14, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[20], 52 + 27 * i, 55 - (i + 5) * 14, 0);
        }
      }
      break;
    default:
      break;
    }
    // Each pass draws column i of all four visible rows. Cells are 22 pixels apart, starting at x
    // 52.
    for (int i = 0; i < 6; i++) {
      // First page, with rows fixed to items 0-5, 6-11, 12-17 and 18-23. selectedIndex 8, for
      // example, highlights column 2 of the second row.
      if (selectedIndex < 24) {
        GameScreen2.graphics.setClip(52 + 22 * i, 87, 19, 19);
        // The cell background strip images2[17] has 19-pixel frames: frame 0 is a plain cell and
        // frame 1, shifted 19 left, is the highlighted cell.
        if (i != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 87, 0);
        } else {
          // In the first row only, the highlight is dropped when items2 is empty, so index 0 does
          // not look selected on an empty list.
          if (items2.size() == 0) {
            GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 87, 0);
          } else {
            GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 87, 0);
          }
        }

        if (i < items2.size()) {
          Bounds uiItem = (Bounds) items2.elementAt(i);
          // The icon frame is the defense value of SplashCanvas.units at the entry's width, in
          // 13-pixel frames of images2[35].
          Actor2 itemObj = SplashCanvas.units[uiItem.width];

          GameScreen2.graphics.setClip(55 + 22 * i, 90, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 90, 0);
          // In mode 13 the first row depends on GameCanvas2.actionIndex and the stats of the unit
          // at GameCanvas2.partyIndex. Either cell 0 gets the marker images2[31] and the rest get
          // counts, or cell 0 is left without a number, cell 1 gets the marker and the rest get
          // counts.
          if (mode == 13) {
            switch (GameCanvas2.actionIndex) {
            case 0:
              // Action 0: a critRate outside 122 to 125 puts the marker on cell 1 at x 86. A
              // critRate of 123, for example, puts it on cell 0 at x 64.
              if (units[GameCanvas2.partyIndex].critRate < 122 || units[GameCanvas2.partyIndex].critRate > 125) {
                if (i == 1) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 86, 97, 0);
                } else if (i > 1) {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                if (i == 0) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 64, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              }
              break;
            case 1:
              // Action 1 tests for a constitution of exactly 130 to put the marker on cell 0.
              if (units[GameCanvas2.partyIndex].constitution == 130) {
                if (i == 0) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 64, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                if (i == 1) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 86, 97, 0);
                } else if (i > 1) {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              }               
              break;
            case 2:
              // Action 2 tests for a stamina of 126 or 127, and action 3 below tests for a
              // dexterity of 128 or 129.
              if (units[GameCanvas2.partyIndex].stamina == 126 || units[GameCanvas2.partyIndex].stamina == 127) {
                if (i == 0) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 64, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                if (i == 1) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 86, 97, 0);
                } else if (i > 1) {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              }               
              break;
            case 3:
              if (units[GameCanvas2.partyIndex].dexterity == 128 || units[GameCanvas2.partyIndex].dexterity == 129) {
                if (i == 0) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 64, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                if (i == 1) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 86, 97, 0);
                } else if (i > 1) {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              }               
              break;
            default:
              break;
            }             
          } else if (mode == 15 || mode == 14 || mode == 28 || mode == 64 || mode == 27 || mode == 26 || mode == 65 || mode == 74 || 
              mode == 75 || mode == 76) {
            // Other modes with tabs switch on selectedIndex2. Tabs 0 to 3 compare one stat per
            // party slot and tab 4 only draws counts.
            switch (selectedIndex2) {
            case 0:
              // Modes 27 and 28 draw a plain count. Modes 26, 64, 65, 74, 75 and 76 draw no number
              // at all, matching the lower rows.
              if (mode == 28 || mode == 27 || mode == 64 || mode == 26 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                // Modes 14 and 15 count the slots within partySize whose critRate differs from the
                // slot's value (122, 123, 124 or 125). That many leading cells get markers at x 63
                // + 22i.
                int offset = 0;
                // With partySize 2, units[0].critRate 122 and units[1].critRate 50, offset ends at
                // 1: cell 0 gets a marker and the cells after it show counts.
                if (units[0].critRate != 122 && partySize > 0) offset++;
                if (units[1].critRate != 123 && partySize > 1) offset++;
                if (units[2].critRate != 124 && partySize > 2) offset++;
                if (units[3].critRate != 125 && partySize > 3) offset++;
                if (i < offset) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 63 + 22 * i, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }                
              }
              break;
            case 1:
              if (mode == 28 || mode == 27 || mode == 64 || mode == 26 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                // The stamina tab compares slots 0 and 1 with 126 and slots 2 and 3 with 127.
                int offset = 0;
                if (units[0].stamina != 126 && partySize > 0) offset++;
                if (units[1].stamina != 126 && partySize > 1) offset++;
                if (units[2].stamina != 127 && partySize > 2) offset++;
                if (units[3].stamina != 127 && partySize > 3) offset++;
                if (i < offset) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 63 + 22 * i, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }                
              }
              break;
            case 2:
              if (mode == 28 || mode == 27 || mode == 64 || mode == 26 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                // The dexterity tab compares slots 0 and 1 with 128 and slots 2 and 3 with 129.
                int offset = 0;
                if (units[0].dexterity != 128 && partySize > 0) offset++;
                if (units[1].dexterity != 128 && partySize > 1) offset++;
                if (units[2].dexterity != 129 && partySize > 2) offset++;
                if (units[3].dexterity != 129 && partySize > 3) offset++;
                if (i < offset) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 63 + 22 * i, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }                
              }
              break;
            case 3:
              if (mode == 28 || mode == 27 || mode == 64 || mode == 26 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }
              } else {
                // The constitution tab compares every slot with 130.
                int offset = 0;
                if (units[0].constitution != 130 && partySize > 0) offset++;
                if (units[1].constitution != 130 && partySize > 1) offset++;
                if (units[2].constitution != 130 && partySize > 2) offset++;
                if (units[3].constitution != 130 && partySize > 3) offset++;
                if (i < offset) {
                  GameScreen2.graphics.setClip(0, 0, 240, 320);
                  GameScreen2.graphics.drawImage(images2[31], 63 + 22 * i, 97, 0);
                } else {
                  drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
                }                
              }
              break;
            // Tab 4 draws counts in every mode outside the six no-number modes, including modes 14
            // and 15.
            case 4:
              if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
              } else {
                drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
              }
              break;
            default:
              break;
            }
          }
        }
  
        // Second row of the first page, items 6 to 11. Unlike the first row, it is highlighted
        // whenever selectedIndex matches, since an empty list cannot reach these indices.
        GameScreen2.graphics.setClip(52 + 22 * i, 111, 19, 19);
        if (i + 6 != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 111, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 111, 0);
        }
        if (i + 6 < items2.size()){
          Bounds uiItem = (Bounds) items2.elementAt(i + 6);
          Actor2 itemObj = SplashCanvas.units[uiItem.width];
  
          GameScreen2.graphics.setClip(55 + 22 * i, 114, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 114, 0);
          // The no-number modes 26, 64, 65, 74, 75 and 76 leave the count off. Other modes draw
          // flags 16 pixels right of the cell, 10 pixels below its top.
          if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
          } else {
            drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 121, 0, images2[32], GameScreen2.graphics);
          }
        }
  
        // Third row of the first page, items 12 to 17, with counts at y 145.
        GameScreen2.graphics.setClip(52 + 22 * i, 135, 19, 19);
        if (i + 12 != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 135, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 135, 0);
        }
  
        if (i + 12 < items2.size()){
          Bounds uiItem = (Bounds) items2.elementAt(i + 12);
          Actor2 itemObj = SplashCanvas.units[uiItem.width];
  
          GameScreen2.graphics.setClip(55 + 22 * i, 138, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 138, 0);
          if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
          } else {
            drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 145, 0, images2[32], GameScreen2.graphics);
          }
        }
  
        // Fourth row of the first page, items 18 to 23, with counts at y 169.
        GameScreen2.graphics.setClip(52 + 22 * i, 159, 19, 19);
        if (i + 18 != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 159, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 159, 0);
        }
        
        if (i + 18 < items2.size()){
          Bounds uiItem = (Bounds) items2.elementAt(i + 18);
          Actor2 itemObj = SplashCanvas.units[uiItem.width];
  
          GameScreen2.graphics.setClip(55 + 22 * i, 162, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 162, 0);
          if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
          } else {
            drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 169, 0, images2[32], GameScreen2.graphics);
          }
        }
      } else {
        // Scrolled page. Row r starts at item 6 * (selectedIndex / 6 - 3 + r), so the selected row
        // is always the bottom one. selectedIndex 27 shows rows starting at 6, 12, 18 and 24, with
        // column 3 of the bottom row highlighted.
        GameScreen2.graphics.setClip(52 + 22 * i, 87, 19, 19);
        if (i + 6 * (selectedIndex / 6 - 3) != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 87, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 87, 0);
        }
        // On scrolled pages every row, including the top one, shows only icons and counts, with no
        // first-row markers.
        if (i + 6 * (selectedIndex / 6 - 3) < items2.size()){
          Bounds uiItem = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
          Actor2 itemObj = SplashCanvas.units[uiItem.width];
  
          GameScreen2.graphics.setClip(55 + 22 * i, 90, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 90, 0);
          if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
          } else {
            drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 97, 0, images2[32], GameScreen2.graphics);
          }
        }
  
        GameScreen2.graphics.setClip(52 + 22 * i, 111, 19, 19);
        if (i + 6 * (selectedIndex / 6 - 2) != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 111, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 111, 0);
        }
        if (i + 6 * (selectedIndex / 6 - 2) < items2.size()){
          Bounds uiItem = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
          Actor2 itemObj = SplashCanvas.units[uiItem.width];
  
          GameScreen2.graphics.setClip(55 + 22 * i, 114, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 114, 0);
          if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
          } else {
            drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 121, 0, images2[32], GameScreen2.graphics);
          }
        }
  
        GameScreen2.graphics.setClip(52 + 22 * i, 135, 19, 19);
        if (i + 6 * (selectedIndex / 6 - 1) != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 135, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 135, 0);
        }
        if (i + 6 * (selectedIndex / 6 - 1) < items2.size()){
          Bounds uiItem = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
          Actor2 itemObj = SplashCanvas.units[uiItem.width];
  
          GameScreen2.graphics.setClip(55 + 22 * i, 138, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 138, 0);
          if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
          } else {
            drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 145, 0, images2[32], GameScreen2.graphics);
          }
        }
  
        // Bottom row on a scrolled page, holding the selected cell, since 6 * (selectedIndex / 6)
        // is the start of its row.
        GameScreen2.graphics.setClip(52 + 22 * i, 159, 19, 19);
        if (i + 6 * (selectedIndex / 6) != selectedIndex){
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i, 159, 0);
        } else {
          GameScreen2.graphics.drawImage(images2[17], 52 + 22 * i - 19, 159, 0);
        }
        if (i + 6 * (selectedIndex / 6) < items2.size()){
          Bounds uiItem = (Bounds) items2.elementAt(i + 6 * (selectedIndex / 6));
          Actor2 itemObj = SplashCanvas.units[uiItem.width];
  
          GameScreen2.graphics.setClip(55 + 22 * i, 162, 13, 13);
          GameScreen2.graphics.drawImage(images2[35], 55 + 22 * i - itemObj.defense * 13, 162, 0);
          if (mode == 26 || mode == 64 || mode == 65 || mode == 74 || mode == 75 || mode == 76) {
          } else {
            drawNumberSmall(uiItem.flags, 52 + 22 * i + 16, 169, 0, images2[32], GameScreen2.graphics);
          }
        }
      }
    }
  
    // The scroll bar is drawn last with the full clip: a black track 102 pixels tall, then a thumb
    // inside it in the RGB colour 86, 128, 141.
    GameScreen2.graphics.setClip(0, 0, 240, 320);
    GameScreen2.graphics.setColor(0);
    GameScreen2.graphics.fillRect(187, 81, 4, 102);
    GameScreen2.graphics.setColor(86, 128, 141);
    // More than 24 items means more than four rows, so the thumb shrinks and moves; otherwise it
    // fills the 98-pixel inner track.
    if (24 < items2.size()){
      // pages is the number of rows beyond the first four, rounded up. For 30 items it is 1, so
      // scrollOffset runs from 0 to 1.
      int pages = ((items2.size() - 24) + 5) / 6;
      // The thumb height is 392 / totalRows, which is 98 times the four visible rows over all
      // rows. step is the track length left over for travel. For 30 items: 5 rows, thumb height 78
      // and step 20.
      int step = 98 - 1 * 392 / ((items2.size() + 5) / 6);
      // For 30 items, scrollOffset 1 puts the thumb at y 103, so its bottom reaches 181, the end
      // of the inner track.
      graphics.fillRect(188, 83 + scrollOffset * step / pages, 2, 392 / ((items2.size() + 5) / 6));
    } else {
      graphics.fillRect(188, 83, 2, 98);
    }
  }

}
