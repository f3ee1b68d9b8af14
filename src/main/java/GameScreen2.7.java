/*
 * Draws the sliding entrance of four menu pages on a fixed 240 by 320 canvas: equipment slots, an
 * item grid, party status and a per-member list. The content comes from static shared state: the
 * party array, the hero, the item Vector, the selected item and the MenuState indices. drawScreen
 * is called once per frame with a page id, and the instance field frame counts those calls. On the
 * call after the tenth, it resets frame to zero, passes a page-specific code to setState and hands
 * drawing to that page's own paint method. Nearly every graphic is cut from a strip image by
 * clipping to one cell and drawing the whole strip shifted by the cell index times the cell size.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Menu screen drawing: each page slides in from the left over ten frames,
// after which the state switches and the finished page is drawn.
abstract class GameScreen2 {
    /**
     * Canvas whose frameCounter drives the bobbing arrow and cursor animations; its own graphics
     * object draws the item descriptions on page 2.
     */
    static GameCanvas game;
    /**
     * Shared drawing context; the clip is changed before almost every draw, so whatever clip is
     * left after drawScreen returns depends on the last branch taken.
     */
    static Graphics graphics;
    
    public static byte menuMode = 0;
    public static byte subMenuMode = 0;
    public static byte menuStep = 1;
    /**
     * Chooses what pages 3 and 4 draw: 16 or 17 gives the party status page, 37 the per-member
     * list, and any other value draws nothing.
     */
    byte screenId;
    /**
     * Slide counter, pre-incremented on each call: values 1 to 10 draw a slide step, and 11
     * finishes the slide and goes back to 0.
     */
    int frame;
    byte state = 0;
    
    /**
     * Strip images addressed by fixed slot numbers; they must be loaded before drawScreen runs,
     * since every branch reads them.
     */
    static Image[] images = null;
    /**
     * Indexed by game.frameCounter/3%4, so an arrow moves -1, 0, +1, 0 pixels and changes position
     * every third frame.
     */
    public byte[] bobOffsets = {-1, 0, 1, 0};
    /**
     * Tab of the item page: it picks row 5+selectedIndex2 of images[20] and which party field the
     * first grid row compares; values 0 to 4 have a case.
     */
    public byte selectedIndex2;
    /**
     * Cursor position: a row-major index into the six-wide item grid on page 2, and the
     * highlighted row on the list page.
     */
    public short selectedIndex = 0;
    /**
     * Only positions the scroll thumb; the rows actually shown are worked out from selectedIndex.
     */
    int scrollOffset;
    /**
     * The hero's critRate, constitution, stamina and dexterity values are used as indices into
     * Database.units for the four equipment slots.
     */
    public static Actor hero;
    /**
     * Party of up to four. When the item grid's first row is drawn, all four entries must be
     * non-null, because each count test reads the field before it checks partySize.
     */
    public static Actor[] units = new Actor[4];
    
    /**
     * With 3 or fewer members each one gets its own column; with more, a three-column carousel is
     * drawn.
     */
    public static byte partySize = 1;
    /**
     * Item whose name and description the item page shows; its element value picks the strip pair.
     */
    public static Actor2 current;    
    /**
     * Holds Bounds entries: width indexes Database.units for the icon, and flags is the number
     * printed under it.
     */
    public static Vector items2 = new Vector();
    
	/**
	 * Draws one animation step of page id, or finishes that page's slide. The left edge is x =
	 * 32-208*(10-frame)/10, so every element below adds its offset to that same x.
	 */
	public void drawScreen(byte id) {
		switch (id) {
		case 1:
			if (++frame<11) {
				// Multiplying before dividing keeps the integer steps close to even. For frame 1,
				// 208*9/10 = 187, so x = -155; for frame 3, 1456/10 = 145, so x = -113; for frame
				// 10, x = 32, the resting position.
				graphics.setClip(32-208*(10-frame)/10, 36, 176, 208);
				graphics.drawImage(images[19], 32-208*(10-frame)/10, 36, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +20, 55, 49, 14);
				// The unit's evasion picks a 14-pixel row of the name strip; for example, evasion
				// 2 draws the strip 28 pixels higher so that row sits inside the clip.
				graphics.drawImage(images[15], 32-208*(10-frame)/10 +20, 55-14*units[MenuState.partyIndex].evasion, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +20+37+4+10, 55+6, 10, 6);
				graphics.drawImage(images[7], 32-208*(10-frame)/10 +20+37+4+10, 55+6, 0);
				// The number is drawn to the right of the images[7] label, using images[32] as its
				// digit sheet.
				drawNumberAligned(units[MenuState.partyIndex].agility, 32-208*(10-frame)/10 +20+37+4+10+6+10, 59+1, 0, images[32], graphics);
				
				graphics.setClip(32-208*(10-frame)/10 +17, 80, 46, 103);
				// The portrait strip has 46-pixel cells, one column per party index.
				graphics.drawImage(images[6], ((32-208*(10-frame)/10 +17-46*MenuState.partyIndex)), 80, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +86, 103, 58, 62);
				graphics.drawImage(images[2], ((32-208*(10-frame)/10 +86 -58*MenuState.partyIndex)), 103, 0);
								
				graphics.setClip(32-208*(10-frame)/10 +81, 102, 19, 19);
				graphics.drawImage(images[17], 32-208*(10-frame)/10 +81, 102, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +81+3, 102+3, 13, 13);
				// Each of the four slots draws frame cell 0 of images[17], then an icon whose
				// 13-pixel column is the defense value of the Database.units entry chosen by the
				// hero field.
				graphics.drawImage(images[35], 32-208*(10-frame)/10 +81+3-13*Database.units[hero.critRate].defense, 102+3, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +81+47, 102, 19, 19);
				graphics.drawImage(images[17], 32-208*(10-frame)/10 +81+47, 102, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +81+47+3, 102+3, 13, 13);
				graphics.drawImage(images[35], 32-208*(10-frame)/10 +81+47+3-13*Database.units[hero.constitution].defense, 102+3, 0);
																				
				graphics.setClip(32-208*(10-frame)/10 +103, 123, 19, 19);
				graphics.drawImage(images[17], 32-208*(10-frame)/10 +103, 123, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +103+3, 123+3, 13, 13);
				graphics.drawImage(images[35], 32-208*(10-frame)/10 +103+3-13*Database.units[hero.stamina].defense, 123+3, 0);
								
				graphics.setClip(32-208*(10-frame)/10 +103, 158, 19, 19);
				graphics.drawImage(images[17], 32-208*(10-frame)/10 +103, 158, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +103+3, 158+3, 13, 13);
				graphics.drawImage(images[35], 32-208*(10-frame)/10 +103+3-13*Database.units[hero.dexterity].defense, 158+3, 0);
								
				// highlight the selected slot
				switch (MenuState.actionIndex) {
				// Draws the selected slot's name row from images[21] to images[24], each indexed
				// by attack minus that strip's first id. It then redraws the slot frame shifted 19
				// pixels so its second cell shows, repaints the icon over it and adds the
				// description.
				case 0:
					graphics.setClip(32-208*(10-frame)/10 +176-70, 56, 49, 13);
					graphics.drawImage(images[21], 32-208*(10-frame)/10 +176-70, 56-13*(Database.units[hero.critRate].attack-0), 0);
					
					graphics.setClip(32-208*(10-frame)/10 +81, 102, 19, 19);
					graphics.drawImage(images[17], 32-208*(10-frame)/10 +81-19, 102, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +81+3, 102+3, 13, 13);
					graphics.drawImage(images[35], 32-208*(10-frame)/10 +81+3-13*Database.units[hero.critRate].defense, 102+3, 0);

					graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
					// Descriptions with experience below 25 come from images[36]; higher ones
					// restart at row 0 of images[37], so experience 30 shows row 5 there. Anchor
					// 17 is HCENTER|TOP, so x+88 is the text's centre.
					if (Database.units[hero.critRate].experience < 25) {
						graphics.drawImage(images[36], 32-208*(10-frame)/10 +88, 197-26*(Database.units[hero.critRate].experience-0), 17);
					} else {
						graphics.drawImage(images[37], 32-208*(10-frame)/10 +88, 197-26*(Database.units[hero.critRate].experience-25), 17);
					}
					break;
				case 1:
					graphics.setClip(32-208*(10-frame)/10 +176-70, 56, 49, 13);
					// Subtracting 93 turns the id into a row of this strip; for example, attack 95
					// gives row 2, a 26-pixel upward shift.
					graphics.drawImage(images[24], 32-208*(10-frame)/10 +176-70, 56-13*(Database.units[hero.constitution].attack-93), 0);
					
					graphics.setClip(32-208*(10-frame)/10 +81+47, 102, 19, 19);
					graphics.drawImage(images[17], 32-208*(10-frame)/10 +81+47-19, 102, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +81+47+3, 102+3, 13, 13);
					graphics.drawImage(images[35], 32-208*(10-frame)/10 +81+47+3-13*Database.units[hero.constitution].defense, 102+3, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
					graphics.drawImage(images[40], 32-208*(10-frame)/10 +88, 197-26*(Database.units[hero.constitution].experience-93), 17);
					break;
				case 2:
					graphics.setClip(32-208*(10-frame)/10 +176-70, 56, 49, 13);
					graphics.drawImage(images[22], 32-208*(10-frame)/10 +176-70, 56-13*(Database.units[hero.stamina].attack-51), 0);
					
					graphics.setClip(32-208*(10-frame)/10 +103, 123, 19, 19);
					graphics.drawImage(images[17], 32-208*(10-frame)/10 +103-19, 123, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +103+3, 123+3, 13, 13);
					graphics.drawImage(images[35], 32-208*(10-frame)/10 +103+3-13*Database.units[hero.stamina].defense, 123+3, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
					graphics.drawImage(images[38], 32-208*(10-frame)/10 +88, 197-26*(Database.units[hero.stamina].experience-51), 17);
					break;
				case 3:
					graphics.setClip(32-208*(10-frame)/10 +176-70, 56, 49, 13);
					graphics.drawImage(images[23], 32-208*(10-frame)/10 +176-70, 56-13*(Database.units[hero.dexterity].attack-72), 0);
					
					graphics.setClip(32-208*(10-frame)/10 +103, 158, 19, 19);
					graphics.drawImage(images[17], 32-208*(10-frame)/10 +103-19, 158, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +103+3, 158+3, 13, 13);
					graphics.drawImage(images[35], 32-208*(10-frame)/10 +103+3-13*Database.units[hero.dexterity].defense, 158+3, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
					graphics.drawImage(images[39], 32-208*(10-frame)/10 +88, 197-26*(Database.units[hero.dexterity].experience-72), 17);
					break;
				}
			} else {
				// The slide is complete: the counter is reset for the next page, the state moves
				// to 12 and the finished page is painted in this same call.
				frame = 0;
				setState((byte) 12);
				paintLoadout();
			}
			break;
		case 2:
			if (++frame<11) {
				graphics.setClip(32-208*(10-frame)/10, 36, 176, 208);
				graphics.drawImage(images[19], 32-208*(10-frame)/10, 36, 0);
				
				graphics.setClip(32-208*(10-frame)/10 +20, 55, 24, 14);
				// The tab strip uses 14-pixel rows starting at row 5, so tab 0 draws row 5.
				graphics.drawImage(images[20], 32-208*(10-frame)/10 +20, 55-14*(5+selectedIndex2), 0);
				
				// With an empty list, no name or description is drawn; current is only read when
				// items exist.
				if (items2.size() > 0) {
					// element picks the strips: 0 to 3 use images[21] with 36 or 37, 4 to 5 use 22
					// with 38, 6 to 7 use 23 with 39, 8 uses 24 with 40, and anything else uses 25
					// with 41. Anchor 24 is RIGHT|TOP, so the name's right edge is at x+158, the
					// right end of its clip.
					if (current.element < 4) {
						graphics.setClip(32-208*(10-frame)/10 +176-49-18, 55, 49, 13);
						graphics.drawImage(images[21], 32-208*(10-frame)/10 +176-18, 55-13*(current.attack-0), 24);
						
						graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
						if (current.experience < 25) {
							// This draw goes through game.graphics rather than the static graphics
							// field; it still relies on the clip set just above.
							game.graphics.drawImage(images[36], 32-208*(10-frame)/10 +88, 197-26*(current.experience-0), 17);
						} else {
							game.graphics.drawImage(images[37], 32-208*(10-frame)/10 +88, 197-26*(current.experience-25), 17);
						}
					} else if (current.element < 6) {
						graphics.setClip(32-208*(10-frame)/10 +176-49-18, 55, 49, 13);
						graphics.drawImage(images[22], 32-208*(10-frame)/10 +176-18, 55-13*(current.attack-51), 24);

						graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
						game.graphics.drawImage(images[38], 32-208*(10-frame)/10 +88, 197-26*(current.experience-51), 17);
					} else if (current.element < 8) {
						graphics.setClip(32-208*(10-frame)/10 +176-49-18, 55, 49, 13);
						graphics.drawImage(images[23], 32-208*(10-frame)/10 +176-18, 55-13*(current.attack-72), 24);

						graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
						game.graphics.drawImage(images[39], 32-208*(10-frame)/10 +88, 197-26*(current.experience-72), 17);
					} else if (current.element < 9) {
						graphics.setClip(32-208*(10-frame)/10 +176-49-18, 55, 49, 13);
						graphics.drawImage(images[24], 32-208*(10-frame)/10 +176-18, 55-13*(current.attack-93), 24);

						graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
						game.graphics.drawImage(images[40], 32-208*(10-frame)/10 +88, 197-26*(current.experience-93), 17);
					}
					else {
						graphics.setClip(32-208*(10-frame)/10 +176-49-18, 55, 49, 13);
						graphics.drawImage(images[25], 32-208*(10-frame)/10 +176-18, 55-13*(current.attack-108), 24);

						graphics.setClip(32-208*(10-frame)/10 +88-60, 197, 121, 26);
						game.graphics.drawImage(images[41], 32-208*(10-frame)/10 +88, 197-26*(current.experience-108), 17);
					}
				}
								
				// six columns, four visible rows; scrolls once the selection passes the first 24 slots
				for (int i=0; i<6; i++) {
					// Until the cursor passes index 23, the grid stays at its top and shows items
					// 0 to 23 in four fixed rows; the cell equal to selectedIndex gets the
					// shifted, highlighted frame.
					if (selectedIndex<24) {
						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 55+32, 19, 19);
						if (i != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 87, 0);
						} else if (items2.size() == 0) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 87, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i-19, 87, 0);
						}
						
						if (i<items2.size()) {						
							Bounds b = (Bounds)items2.elementAt(i);
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+3, 0);
							
							// Only the unscrolled first row does this. For tabs 0 to 3 it counts
							// the first partySize members whose tab-specific field differs from
							// the fixed value in each test, and that many leading cells get the
							// images[31] marker instead of their number.
							switch (selectedIndex2) {
							case 0:
								int count = 0;
								// The field is read before partySize is checked, so units[k] is
								// dereferenced even when the party is smaller than k+1.
								if (units[0].critRate != 122 && partySize > 0) {
									count++;
								}
								if (units[1].critRate != 123 && partySize > 1) {
									count++;
								}
								if (units[2].critRate != 124 && partySize > 2) {
									count++;
								}
								if (units[3].critRate != 125 && partySize > 3) {
									count++;
								}
								
								// For example, with partySize 2 and both fields differing, count
								// is 2: cells 0 and 1 get the marker, and cells 2 to 5 print
								// b.flags. The clip is opened to the full screen, so the marker is
								// not cut to the cell.
								if (i<count) {
									graphics.setClip(0, 0, 240, 320);
									graphics.drawImage(images[31], 32-208*(10-frame)/10 +20+16-5+22*i, 87+10, 0);
								} else {
									drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+10, 0, images[32], graphics);
								}
								
								break;
							case 1:
								count = 0;
								if (units[0].stamina != 126 && partySize > 0) {
									count++;
								}
								if (units[1].stamina != 126 && partySize > 1) {
									count++;
								}
								if (units[2].stamina != 127 && partySize > 2) {
									count++;
								}
								if (units[3].stamina != 127 && partySize > 3) {
									count++;
								}
								
								if (i<count) {
									graphics.setClip(0, 0, 240, 320);
									graphics.drawImage(images[31], 32-208*(10-frame)/10 +20+16-5+22*i, 87+10, 0);
								} else {
									drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+10, 0, images[32], graphics);
								}
								
								break;
							case 2:
								count = 0;
								if (units[0].dexterity != 128 && partySize > 0) {
									count++;
								}
								if (units[1].dexterity != 128 && partySize > 1) {
									count++;
								}
								if (units[2].dexterity != 129 && partySize > 2) {
									count++;
								}
								if (units[3].dexterity != 129 && partySize > 3) {
									count++;
								}
								
								if (i<count) {
									graphics.setClip(0, 0, 240, 320);
									graphics.drawImage(images[31], 32-208*(10-frame)/10 +20+16-5+22*i, 87+10, 0);
								} else {
									drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+10, 0, images[32], graphics);
								}
								
								break;
							case 3:
								count = 0;
								if (units[0].constitution != 130 && partySize > 0) {
									count++;
								}
								if (units[1].constitution != 130 && partySize > 1) {
									count++;
								}
								if (units[2].constitution != 130 && partySize > 2) {
									count++;
								}
								if (units[3].constitution != 130 && partySize > 3) {
									count++;
								}
								
								if (i<count) {
									graphics.setClip(0, 0, 240, 320);
									graphics.drawImage(images[31], 32-208*(10-frame)/10 +20+16-5+22*i, 87+10, 0);
								} else {
									drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+10, 0, images[32], graphics);
								}
								
								break;
							// Tab 4 skips the count, so every first-row cell prints its number.
							case 4:
								drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+10, 0, images[32], graphics);
								break;
							}
						}

						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 55+32+24, 19, 19);
						// The second row holds items 6 to 11 at y 111; each later row adds 6 to
						// the index and 24 to y.
						if (i+6 != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 111, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i-19, 111, 0);
						}
						
						if (i+6<items2.size()) {
							Bounds b = (Bounds)items2.elementAt(i+6);
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+24+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+24+3, 0);
							
							drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+24+10, 0, images[32], graphics);
						}

						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 55+32+24+24, 19, 19);
						if (i+12 != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 135, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i -19, 135, 0);
						}
						
						if (i+12<items2.size()) {
							Bounds b = (Bounds)items2.elementAt(i+12);
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+24+24+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+24+24+3, 0);
							
							drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+24+24+10, 0, images[32], graphics);
						}

						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 55+32+24+24+24, 19, 19);
						if (i+18 != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 159, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i-19, 159, 0);
						}
						
						if (i+18<items2.size()) {
							Bounds b = (Bounds)items2.elementAt(i+18);
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+24+24+24+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+24+24+24+3, 0);
							
							drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+24+24+24+10, 0, images[32], graphics);
						}
					} else {
						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 87, 19, 19);
						// Row selectedIndex/6-3 is the top visible row; it can never hold the
						// cursor, but the same test is kept for every row.
						if (i+6*(selectedIndex/6-3) != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 87, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i-19, 87, 0);
						}
						
						// Cells past the end of the list keep their empty frame, with no icon or
						// number.
						if (i+6*(selectedIndex/6 -3)<items2.size()) {
							Bounds b = (Bounds)items2.elementAt(i+6*(selectedIndex/6 -3));
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+3, 0);
							
							drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+10, 0, images[32], graphics);
						}
						
						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 87+24, 19, 19);
						if (i+6*(selectedIndex/6 -2) != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 87+24, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i-19, 87+24, 0);
						}
						
						if (i+6*(selectedIndex/6 -2)<items2.size()) {
							Bounds b = (Bounds)items2.elementAt(i+6*(selectedIndex/6 -2));
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+24+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+24+3, 0);
							
							drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+24+10, 0, images[32], graphics);
						}

						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 87+24+24, 19, 19);
						if (i+6*(selectedIndex/6 -1) != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 135, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i-19, 135, 0);
						}
						
						if (i+6*(selectedIndex/6 -1)<items2.size()) {
							Bounds b = (Bounds)items2.elementAt(i+6*(selectedIndex/6 -1));
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+24+24+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+24+24+3, 0);
							
							drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+24+24+10, 0, images[32], graphics);
						}

						graphics.setClip(32-208*(10-frame)/10 +20+22*i, 87+24+24+24, 19, 19);
						if (i+6*(selectedIndex/6) != selectedIndex) {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i, 159, 0);
						} else {
							graphics.drawImage(images[17], 32-208*(10-frame)/10 +20+22*i-19, 159, 0);
						}
						
						if (i+6*(selectedIndex/6)<items2.size()) {
							Bounds b = (Bounds)items2.elementAt(i+6*(selectedIndex/6));
							Actor2 a = Database.units[b.width];
							
							graphics.setClip(32-208*(10-frame)/10 +20+3+22*i, 87+24+24+24+3, 13, 13);
							graphics.drawImage(images[35], 32-208*(10-frame)/10 +20+3+22*i-13*a.defense, 87+24+24+24+3, 0);
							
							drawNumberSmall(b.flags, 32-208*(10-frame)/10 +20+16+22*i, 87+24+24+24+10, 0, images[32], graphics);
						}
					}
				}
				
				// scroll bar
				graphics.setClip(0, 0, 240, 320);
				graphics.setColor(0, 0, 0);
				graphics.fillRect(32-208*(10-frame)/10 +176-21, 81, 4, 102);
				graphics.setColor(86, 128, 141);
				// A list of 24 or fewer fits in four rows, so the thumb fills the whole track.
				if (24<items2.size()) {
					// pages is the number of rows beyond the first four, rounded up; with more
					// than 24 items it is at least 1, so the division below never divides by zero.
					int pages = (items2.size()-24+5)/6;
					// Thumb height is 392 divided by the total row count, that is 98*4/rows, and y
					// is the distance the thumb can travel. For 40 items: rows = 7, height = 56, y
					// = 42 and pages = 3.
					int y = 102-4-392/((items2.size()+5)/6);
					// Continuing with 40 items: scrollOffset 3 puts the thumb at 83+3*42/3 = 125,
					// so its bottom lands at 181, the end of the track.
					graphics.fillRect(32-208*(10-frame)/10 +176-20, 83+scrollOffset*y/pages, 2, 392/((items2.size()+5)/6));
				} else {
					graphics.fillRect(32-208*(10-frame)/10 +176-20, 83, 2, 102-4);
				}
			} else {
				frame = 0;
				// Finishing the item page moves the state to 15 and paints the full page at once.
				setState((byte) 15);
				paint2();
			}
			break;
		case 3:
		case 4:
			// Ids 3 and 4 share these pages, and screenId alone chooses the layout.
			switch (screenId) {
			case 16:
			case 17:
				if (++frame<11) {
					graphics.setClip(32-208*(10-frame)/10, 36, 176, 208);
					graphics.drawImage(images[19], 32-208*(10-frame)/10, 36, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +20, 55, 49, 14);
					graphics.drawImage(images[15], 32-208*(10-frame)/10 +20, 55-14*units[MenuState.partyIndex].evasion, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +20+37+4+10, 55+6, 10, 6);
					graphics.drawImage(images[7], 32-208*(10-frame)/10 +20+37+4+10, 55+6, 0);
					drawNumberAligned(units[MenuState.partyIndex].agility, 32-208*(10-frame)/10 +20+37+4+10+6+10, 59+1, 0, images[32], graphics);
					
					// party members; with four, three are shown around the selected one
					if (partySize <= 3) {
						// Each member gets a 49-pixel column. The highlight rectangle is filled
						// before the portrait, so the portrait is drawn over it.
						for (int i=0; i<partySize; i++) {
							if (i == MenuState.partyIndex) {
								graphics.setClip(0, 0, 240, 320);
								graphics.setColor(175, 230, 24);
								graphics.fillRect(32-208*(10-frame)/10 +15+i*49, 80-2, 50, 107);
							}
							
						    graphics.setClip(32-208*(10-frame)/10 +17+i*49, 80, 46, 103);
							// vitality picks the member's 46-pixel portrait column.
							graphics.drawImage(images[6], ((32-208*(10-frame)/10 +17+i*49-46*((Actor)units[i]).vitality)), 80, 0);
						}						
					} else {
						graphics.setClip(0, 0, 240, 320);
						graphics.setColor(175, 230, 24);
						// The highlight sits in column pageIndex, and the three portraits below
						// are rotated so the selected member, partyIndex, falls in that column.
						graphics.fillRect(32-208*(10-frame)/10 +15+MenuState.pageIndex*49, 80-2, 50, 107);
						
						// Page 0 shows members partyIndex, +1 and +2, with the left arrow bobbing.
						// Page 1 shows partyIndex-1 (written as +3 mod 4), partyIndex and +1, with
						// both arrows still. Page 2 shows +2, +3 and partyIndex, with the right
						// arrow bobbing.
						if (MenuState.pageIndex == 0) {
						    graphics.setClip(32-208*(10-frame)/10 +10+bobOffsets[game.frameCounter/3%4], 124, 4, 8);
		            		graphics.drawImage(images[8], 32-208*(10-frame)/10 +10+bobOffsets[game.frameCounter/3%4], 124, 0);
							
						    graphics.setClip(32-208*(10-frame)/10 +176-12, 124, 4, 8);
		            		// The right arrow is drawn 4 pixels left of its 4-pixel clip, so the
		            		// strip's second cell shows; the left arrow uses the first cell.
		            		graphics.drawImage(images[8], 32-208*(10-frame)/10 +176-12-4, 124, 0);
		            		
							graphics.setClip(32-208*(10-frame)/10 +17, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17-46*((Actor)units[MenuState.partyIndex%4]).vitality), 80, 0);
							
							graphics.setClip(32-208*(10-frame)/10 +17+49, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17+49-46*((Actor)units[(MenuState.partyIndex+1)%4]).vitality), 80, 0);
							
							graphics.setClip(32-208*(10-frame)/10 +17+98, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17+98-46*((Actor)units[(MenuState.partyIndex+2)%4]).vitality), 80, 0);
						}
						else if (MenuState.pageIndex == 1) {
							graphics.setClip(32-208*(10-frame)/10 +10, 124, 4, 8);
							graphics.drawImage(images[8], 32-208*(10-frame)/10 +10, 124, 0);
							
							graphics.setClip(32-208*(10-frame)/10 +176-12, 124, 4, 8);
							graphics.drawImage(images[8], 32-208*(10-frame)/10 +176-12-4, 124, 0);
							
							graphics.setClip(32-208*(10-frame)/10 +17, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17-46*((Actor)units[(MenuState.partyIndex+3)%4]).vitality), 80, 0);

							graphics.setClip(32-208*(10-frame)/10 +17+49, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17+49-46*((Actor)units[MenuState.partyIndex%4]).vitality), 80, 0);

							graphics.setClip(32-208*(10-frame)/10 +17+98, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17+98-46*((Actor)units[(MenuState.partyIndex+1)%4]).vitality), 80, 0);
						} else {
							graphics.setClip(32-208*(10-frame)/10 +10, 124, 4, 8);
		            		graphics.drawImage(images[8], 32-208*(10-frame)/10 +10, 124, 0);
		            		
							graphics.setClip(32-208*(10-frame)/10 +176-12+bobOffsets[game.frameCounter/3%4], 124, 4, 8);
		            		graphics.drawImage(images[8], 32-208*(10-frame)/10 +176-12-4+bobOffsets[game.frameCounter/3%4], 124, 0);

							graphics.setClip(32-208*(10-frame)/10 +17, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17-46*((Actor)units[(MenuState.partyIndex+2)%4]).vitality), 80, 0);
							
							graphics.setClip(32-208*(10-frame)/10 +17+49, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17+49-46*((Actor)units[(MenuState.partyIndex+3)%4]).vitality), 80, 0);
							
							graphics.setClip(32-208*(10-frame)/10 +17+98, 80, 46, 103);
							graphics.drawImage(images[6], (32-208*(10-frame)/10 +17+98-46*((Actor)units[MenuState.partyIndex%4]).vitality), 80, 0);
						}
					}					
					
					// The images[4] block is drawn at the left of the bar area, with both bars to
					// its right.
					graphics.setClip(32-208*(10-frame)/10 +20, 197, 25, 26);
					graphics.drawImage(images[4], 32-208*(10-frame)/10 +20, 197, 0);
					
					// hp and mp bars
					graphics.setClip(32-208*(10-frame)/10 +20+25+4, 197+7, 57, 5);
					// The empty bar is row 0 of images[30] (5-pixel rows). Next, a clip as wide as
					// the fill fraction shows row 1 over it, because that draw is shifted 5 pixels
					// up.
					graphics.drawImage(images[30], 32-208*(10-frame)/10 +20+25+4, 197+7, 0);
					
					// The width scales with hp: hp 30 of maxHp 60 gives 57*30/60 = 28 pixels.
					// maxHp must be nonzero, since integer division by zero throws
					// ArithmeticException; the same holds for maxMp below.
					graphics.setClip(32-208*(10-frame)/10 +20+25+4, 197+7, 57*units[MenuState.partyIndex].hp/units[MenuState.partyIndex].maxHp, 5);
					graphics.drawImage(images[30], 32-208*(10-frame)/10 +20+25+4, 197+2, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +20+25+4, 197+20, 57, 5);
					graphics.drawImage(images[30], 32-208*(10-frame)/10 +20+25+4, 197+20, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +20+25+4, 197+20, 57*units[MenuState.partyIndex].mp/units[MenuState.partyIndex].maxMp, 5);
					// The MP fill uses row 2 of the strip: the strip is drawn 10 pixels above the
					// clip top at 217.
					graphics.drawImage(images[30], 32-208*(10-frame)/10 +20+25+4, 197+10, 0);
					
					// The current value is drawn at x+70 and the maximum at x+81, with images[5]
					// drawn between them once the clip is opened to the full screen.
					drawNumberSmall(units[MenuState.partyIndex].hp, 32-208*(10-frame)/10 +70, 197, 0, images[32], graphics);
					drawNumberAligned(units[MenuState.partyIndex].maxHp, 32-208*(10-frame)/10 +81, 197, 0, images[32], graphics);
					graphics.setClip(0, 0, 240, 320);
					graphics.drawImage(images[5], 32-208*(10-frame)/10 +70+3, 197, 0);
					
					drawNumberSmall(units[MenuState.partyIndex].mp, 32-208*(10-frame)/10 +70, 210, 0, images[32], graphics);
					drawNumberAligned(units[MenuState.partyIndex].maxMp, 32-208*(10-frame)/10 +81, 210, 0, images[32], graphics);
					graphics.setClip(0, 0, 240, 320);
					graphics.drawImage(images[5], 32-208*(10-frame)/10 +70+3, 210, 0);
				} else {					
					frame = 0;
					setState((byte) 11);
					// Finishing the status page moves the state to 11 and draws it in full.
					drawStatus();
				}
				break;
			case 37:
				if (++frame<11) {
					graphics.setClip(32-208*(10-frame)/10, 36, 176, 208);
					graphics.drawImage(images[19], 32-208*(10-frame)/10, 36, 0);
					
					graphics.setClip(32-208*(10-frame)/10 +21, 55, 49, 14);
					// The strip is drawn 14 pixels above its clip, so its second 14-pixel row
					// shows as the header.
					graphics.drawImage(images[26], 32-208*(10-frame)/10 +21, 41, 0);
					
					// pose is used as the entry count, so items must hold at least pose entries,
					// and each row is 17 pixels below the one before.
					for (int i=0; i<units[MenuState.partyIndex].pose; i++) {
						graphics.setClip(0, 0, 240, 320);
						if (i == selectedIndex) {
							graphics.setColor(86, 128, 144);
							graphics.fillRoundRect(32-208*(10-frame)/10 +20, 82+i*17, 136, 16, 8, 8);
							
							// The cursor left of the selected row shifts one pixel, alternating
							// every three frames.
							graphics.drawImage(images[33], 32-208*(10-frame)/10 +3-game.frameCounter/3%2, 84+i*17, 0);
							
							graphics.setClip(32-208*(10-frame)/10 +28, 197, 121, 13);
							// The type line row is 1 for weapon, 3 for accessory, 2 for armor and
							// 0 otherwise, and the tests run in that order, so an item with
							// several flags set gets the first match.
							if (units[MenuState.partyIndex].items[i].isWeapon) {
								graphics.drawImage(images[46], 32-208*(10-frame)/10 +28, 197-13*1, 0);
							} else if (units[MenuState.partyIndex].items[i].isAccessory) {
								graphics.drawImage(images[46], 32-208*(10-frame)/10 +28, 197-13*3, 0);
							} else if (units[MenuState.partyIndex].items[i].isArmor) {
								graphics.drawImage(images[46], 32-208*(10-frame)/10 +28, 197-13*2, 0);
							} else {
								graphics.drawImage(images[46], 32-208*(10-frame)/10 +28, 197-13*0, 0);
							}
							
							graphics.setClip(32-208*(10-frame)/10 +28, 197+13, 121, 13);
							// defenseBonus picks a 13-pixel row of images[28] for the second
							// description line.
							graphics.drawImage(images[28], 32-208*(10-frame)/10 +28, 197+13-13*units[MenuState.partyIndex].items[i].defenseBonus, 0);
						}

						graphics.setClip(32-208*(10-frame)/10 +21, 83+i*17, 14, 14);
						// The icon column comes from range in 14-pixel steps, and the name row
						// below comes from level in 13-pixel steps.
						graphics.drawImage(images[34], 32-208*(10-frame)/10 +21-14*units[MenuState.partyIndex].items[i].range, 83+i*17, 0);
						
						graphics.setClip(32-208*(10-frame)/10 +21+18, 83+i*17, 49, 13);
						graphics.drawImage(images[27], 32-208*(10-frame)/10 +21+18, 83+i*17-13*units[MenuState.partyIndex].items[i].level, 0);
	
						graphics.setClip(0, 0, 240, 320);
						graphics.drawImage(images[7], 32-208*(10-frame)/10 +88+13, 88+i*17, 0);
						drawNumberAligned(units[MenuState.partyIndex].items[i].growth, 32-208*(10-frame)/10 +88+13+11, 87+i*17, 0, images[32], graphics);
	
						// attackBonus is printed near the right edge using the images[18] digit
						// sheet instead of images[32].
						drawNumberSmall(units[MenuState.partyIndex].items[i].attackBonus, 32-208*(10-frame)/10 +176-24, 86+i*17, 0, images[18], graphics);
					}
				} else {
					frame = 0;
					setState((byte) 16);
					// Finishing the list page moves the state to 16 and draws the list in full.
					drawSkillList();
				}
				break;
			}
			// Page ids other than 1 to 4 draw nothing and leave frame unchanged.
			break;
		}
	}
}
