import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base for screens sharing static drawing state: one Graphics, one image table, the units array
 * and the listed entries.
 */
abstract class GameScreen {

	static Graphics graphics;
	byte stopAllSounds;
	static Image[] images = null;
	public byte tabIndex;
	public short selectedIndex;
	int scrollOffset;
	/**
	 * Fixed at four entries; the slot checks read all four regardless of unitCount.
	 */
	public static Actor[] units = new Actor[4];

	/**
	 * Number of active entries at the start of units; only these count toward equippedCount.
	 */
	public static byte unitCount = 1;

	public static Item currentEntry;
	/**
	 * Holds ListEntry elements, six per grid row; its size drives the grid and the scroll bar.
	 */
	public static Vector items2 = new Vector<>();
	
	
	public final void drawInventory() {
		// The background is drawn under a 176x176 clip; later drawing widens it to 176x220.
		graphics.setClip(0, 0, 176, 176);
		drawBackground();

		int col;
		Item item;
		ListEntry entry;
		
		// An anchor of 0 is treated by MIDP as TOP|LEFT.
		byte anchor = 0;
		int iconLeft = 23;
		int row2Top = 75;
		int row2IconTop = 78;
		int row1IconTop = 54;
		
		switch (this.stopAllSounds) {
		  case 13:
		  case 15:
		  case 27:
		  case 26:
		  case 75:
		  case 76:
		  case 65:
			graphics.setClip(0, 0, 176, 220);
			graphics.drawImage(images[42], 102, 7, 0);
			drawCenteredNumber(Actor.frameCount, 113, 8, 0, images[32], graphics);
			if(this.stopAllSounds != 27 && this.stopAllSounds != 26 && this.stopAllSounds != 65 && this.stopAllSounds != 75 && this.stopAllSounds != 76) {
				graphics.setClip(20, 19, 24, 14 );
				// images[20] is a strip of 14-pixel frames; the 24x14 clip shows one, and shifting
				// up by frame*14 picks it. Frame tabIndex+5 is the frame the tab loop below uses
				// for tabs that are not selected.
				graphics.drawImage(images[20], 20, 19 - (this.tabIndex+5) * 14, 0 );
			} else {
				graphics.setClip(13,  21,  29,  13);
				graphics.drawImage(images[9], 13, 21, 0);
				if(currentEntry != null) {
					if(this.stopAllSounds == 27) {
						// Mode 27 shows a quarter of value, truncated by integer division: 10
						// shows as 2.
						drawCenteredNumber(currentEntry.value/4, 44, 25, 0, images[32], graphics);
					} else if(this.stopAllSounds == 26 || this.stopAllSounds == 65|| this.stopAllSounds == 75 || this.stopAllSounds == 76) {
						drawCenteredNumber(currentEntry.value, 44, 25, 0, images[32], graphics);
					}
				}
			}
			if(items2.size() > 0) {
				// Requires currentEntry to be non-null whenever items2 has entries. Category picks
				// the tables: below 4 weapons, 4-5 armor, 6-7 boots, 8 accessory, anything higher
				// herbs.
				if(currentEntry.category < 4) {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					// Anchor 24 is TOP|RIGHT, so the name ends at x 158; anchor 17 below is
					// TOP|HCENTER, centring both info lines on x 88.
					graphics.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.weaponData[currentEntry.infoIndex][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.weaponData[currentEntry.infoIndex][1], 88,  178, 17);
				} else if(currentEntry.category < 6) {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					// nameIndex and infoIndex are global; subtracting 51 rebases them into the
					// armor tables, so index 51 reads armorNames[0]. Boots, accessories and herbs
					// use 72, 93 and 108 the same way.
					graphics.drawString(SplashCanvas.armorNames[currentEntry.nameIndex-51], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.armorData[currentEntry.infoIndex-51][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.armorData[currentEntry.infoIndex-51][1], 88,  178, 17);
				} else if(currentEntry.category < 8) {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex-72], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.bootsData[currentEntry.infoIndex-72][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.bootsData[currentEntry.infoIndex-72][1], 88,  178, 17);
				} else if(currentEntry.category < 9) {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex-93], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.accessoryData[currentEntry.infoIndex-93][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.accessoryData[currentEntry.infoIndex-93][1], 88,  178, 17);
				} else {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.herbNames[currentEntry.nameIndex-108], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.textFont);
					graphics.drawString(SplashCanvas.medicineData[currentEntry.infoIndex-108][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.medicineData[currentEntry.infoIndex-108][1], 88,  178, 17);
				}
			}
			break;
		  case 28:
		  case 14:
		  case 64:
		  case 74:
			graphics.setClip(0, 0, 176, 220);
			graphics.drawImage(images[42], 102, 7, 0);
			drawCenteredNumber(Actor.frameCount, 113, 8, 0, images[32], graphics);
            for(int l=0; l<5; l++) {
              	graphics.setClip(20 +  l*27, 19, 24, 14 );
            	if(l == this.tabIndex) {
                  	// The selected tab shows frame l and the others frame l+5, each in its own
                  	// 27-pixel slot.
                  	graphics.drawImage(images[20], 20 +  l*27, 19 - (l) * 14, 0 );
            	} else {
            	  	graphics.drawImage(images[20], 20 +  l*27, 19 - (l+5) * 14, 0 );
            	}
            }
		}
	
		// Each column draws four stacked cells 24 pixels apart (tops 51, 75, 99, 123), with
		// columns 22 pixels apart and icons 3 pixels inside each cell; the item index is row*6 +
		// col.
		for(col = 0; col < 6; ++col) {
			// Below 24 the selection fits in the first four rows of six, so the grid is drawn
			// unscrolled from item 0.
			if(this.selectedIndex < 24) {
				graphics.setClip(iconLeft - 3 + col*22, 48 + 3, 19, 19);
				if(col != this.selectedIndex) {
				  	graphics.drawImage(images[17], 20 + col*22, 51, anchor);
				} else {
					if(items2.size() == 0) {
					  	graphics.drawImage(images[17], 20 + col*22, 51, anchor);
					} else {
					  	// images[17] holds two 19-pixel cell frames side by side; shifting left 19
					  	// inside the 19x19 clip shows the second, used for the selected cell. Only
					  	// this row keeps the plain frame when the list is empty.
					  	graphics.drawImage(images[17], 20 + col*22 - 19, 51, anchor);
					}
	            }
				if(col < items2.size()) {
					entry = (ListEntry)items2.elementAt(col);
				  	item = SplashCanvas.items[entry.itemId];
					graphics.setClip(iconLeft + col*22, row1IconTop, 13, 13);
					// images[35] is a horizontal strip of 13-pixel icons; shifting left by
					// iconIndex*13 brings that icon under the 13x13 clip.
					graphics.drawImage(images[35], iconLeft + col*22 - item.iconIndex*13, row1IconTop, anchor);
	                // Mode 13 marks one cell in row 1 based on EquipMenu.member's slot. When the
	                // slot holds the listed values the marker sits in column 0 and counts follow
	                // from column 1. Otherwise the marker sits in column 1 and column 0 shows
	                // neither marker nor count. Cases 2 and 3 make the same split with the test
	                // written the other way round.
	                if(this.stopAllSounds == 13) {
	                  	switch(EquipMenu.slot) {
	                  	case 0:
	                  		if(units[EquipMenu.member].weaponSlot >= 122 && units[EquipMenu.member].weaponSlot <= 125) {
	                  			if(col == 0) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 32, 61, anchor);
	                  				break;
	                  			}
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			break;
	                  		}
	                  		if(col == 1) {
	                  			graphics.setClip(0, 0, 176, 220);
	                  			// x 54 is 20 + 1*22 + 12, the same offset that gives 32 for column
	                  			// 0.
	                  			graphics.drawImage(images[31], 54, 61, anchor);
	                  			break;
	                  		}
	                  		if(col > 1) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 1:
	                  		if(units[EquipMenu.member].accessorySlot == 130) {
	                  			if(col == 0) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 32, 61, anchor);
	                  				break;
	                  			}
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			break;
	                  		}
	                  		if(col == 1) {
	                  			graphics.setClip(0, 0, 176, 220);
	                  			graphics.drawImage(images[31], 54, 61, anchor);
	                  			break;
	                  		}
	                  		if(col > 1) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 2:
	                  		if(units[EquipMenu.member].armorSlot != 126 && units[EquipMenu.member].armorSlot != 127) {
	                  			if(col == 1) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 54, 61, anchor);
	                  				break;
	                  			}
	                  			if(col > 1) {
	                  				drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			}
	                  			break;
	                  		}
	                  		if(col == 0) {
	                  			graphics.setClip(0, 0, 176, 220);
	                  			graphics.drawImage(images[31], 32, 61, anchor);
	                  			break;
	                  		}
	                  		drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		break;
	                  	case 3:
	                  		if(units[EquipMenu.member].bootsSlot != 128 && units[EquipMenu.member].bootsSlot != 129) {
	                  			if(col == 1) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 54, 61, anchor);
	                  				break;
	                  			}
	                  			if(col > 1) {
	                  				drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			}
	                  			break;
	                  		}
	                  		if(col == 0) {
	                  			graphics.setClip(0, 0, 176, 220);
	                  			graphics.drawImage(images[31], 32, 61, anchor);
	                  			break;
	                  		}
	                  		drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		break;
	                  	default:
	                  		break;
	                  	}
	                } else if(this.stopAllSounds == 15 || this.stopAllSounds == 14 || this.stopAllSounds == 28  || this.stopAllSounds == 64 || this.stopAllSounds == 27 || this.stopAllSounds == 26 || this.stopAllSounds == 65 || this.stopAllSounds == 74 || this.stopAllSounds == 75 || this.stopAllSounds == 76) {
	                  	switch(this.tabIndex) {
	                  	case 0:
	                  		// Of the modes reaching this switch, only 14 and 15 take this counting
	                  		// branch.
	                  		if(this.stopAllSounds != 28 && this.stopAllSounds != 27 && this.stopAllSounds != 64 && this.stopAllSounds != 26 && this.stopAllSounds != 65 && this.stopAllSounds != 74 && this.stopAllSounds != 75 && this.stopAllSounds != 76) {
	                  			// Counts units, among the first unitCount, whose slot differs from
	                  			// that unit's own listed value. That many leading cells in row 1
	                  			// get the images[31] marker instead of a count. Example: unitCount
	                  			// 2, units[0].weaponSlot 122 and units[1].weaponSlot not 123 gives
	                  			// 1, so only column 0 is marked.
	                  			int equippedCount = 0;
	                  			// The slot is read before unitCount is tested, so all four units
	                  			// entries must be non-null even when fewer are active.
	                  			if(units[0].weaponSlot != 122 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].weaponSlot != 123 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].weaponSlot != 124 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].weaponSlot != 125 && unitCount > 3) {
	                  				equippedCount++;
	                  			}
	                  			if(col < equippedCount) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 31 + col*22, 61, anchor);
	                  				break;
	                  			}
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			break;
	                  		}
	                  		// After the exclusions only modes 28 and 27 remain, and only they draw
	                  		// a count here; the others show neither marker nor count.
	                  		if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 1:
	                  		if(this.stopAllSounds != 28 && this.stopAllSounds != 27 && this.stopAllSounds != 64 && this.stopAllSounds != 26 && this.stopAllSounds != 65 && this.stopAllSounds != 74 && this.stopAllSounds != 75 && this.stopAllSounds != 76) {
	                  			int equippedCount = 0;
	                  			if(units[0].armorSlot != 126 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].armorSlot != 126 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].armorSlot != 127 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].armorSlot != 127 && unitCount > 3) {
	                  				equippedCount++;
	                  			}
	                  			if(col < equippedCount) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 31 + col*22, 61, anchor);
	                  				break;
	                  			}
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			break;
	                  		}
	                  		if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 2:
	                  		if(this.stopAllSounds != 28 && this.stopAllSounds != 27 && this.stopAllSounds != 64 && this.stopAllSounds != 26 && this.stopAllSounds != 65 && this.stopAllSounds != 74 && this.stopAllSounds != 75 && this.stopAllSounds != 76) {
	                  			int equippedCount = 0;
	                  			if(units[0].bootsSlot != 128 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].bootsSlot != 128 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].bootsSlot != 129 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].bootsSlot != 129 && unitCount > 3) {
	                  				equippedCount++;
	                  			}
	                  			if(col < equippedCount) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 31 + col*22, 61, anchor);
	                  				break;
	                  			}
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			break;
	                  		}
	                  		if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 3:
	                  		if(this.stopAllSounds != 28 && this.stopAllSounds != 27 && this.stopAllSounds != 64 && this.stopAllSounds != 26 && this.stopAllSounds != 65 && this.stopAllSounds != 74 && this.stopAllSounds != 75 && this.stopAllSounds != 76) {
	                  			int equippedCount = 0;
	                  			if(units[0].accessorySlot != 130 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].accessorySlot != 130 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].accessorySlot != 130 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].accessorySlot != 130 && unitCount > 3) {
	                  				equippedCount++;
	                  			}
	                  			if(col < equippedCount) {
	                  				graphics.setClip(0, 0, 176, 220);
	                  				graphics.drawImage(images[31], 31 + col*22, 61, anchor);
	                  				break;
	                  			}
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  			break;
	                  		}
	                  		if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 4:
	                  		if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	default:
	                  		break;
	                  	}
	                }
		        }
				
				graphics.setClip(iconLeft - 3 + col*22, row2Top, 19, 19);
				if(col+6 != this.selectedIndex) {
					graphics.drawImage(images[17], 20 + col*22, row2Top, anchor);
				} else {
				  	graphics.drawImage(images[17], 20 + col*22 - 19, row2Top, anchor);
				}
			
			    if(col + 6 < items2.size()) {
					entry = (ListEntry)items2.elementAt(col+6);
				  	item = SplashCanvas.items[entry.itemId];
					graphics.setClip(iconLeft + col*22, row2IconTop, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, row2IconTop, anchor);
					// Counts are hidden in modes 26, 64, 65, 74, 75 and 76 in every row.
					if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
						drawNumber(entry.count, 20 + col*22 + 16, 85, anchor, images[32], graphics);
					}
				}
					
				graphics.setClip(20 + col*22, 99, 19, 19);
				if(col+12 != this.selectedIndex) {
				 	graphics.drawImage(images[17], 20 + col*22, 99, anchor);
				} else {
				 	graphics.drawImage(images[17], 20 + col*22 - 19, 99, anchor);
				}
				
				if(col + 12 < items2.size()) {
					entry = (ListEntry)items2.elementAt(col+12);
				  	item = SplashCanvas.items[entry.itemId];
					graphics.setClip(23 + col*22, 66 + 36, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 + 36, anchor);
	            	if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76) {
	            			drawNumber(entry.count, 20 + col*22 + 16, 109, anchor, images[32], graphics);
	            	}
		        }
					
				graphics.setClip(20 + col*22, 123, 19, 19);
				if(col+18 != this.selectedIndex) {
				  	graphics.drawImage(images[17], 20 + col*22, 123, anchor);
				} else {
				  	graphics.drawImage(images[17], 20 + col*22 - 19, 123, anchor);
				}
				
				if(col + 18 < items2.size()) {
					entry = (ListEntry)items2.elementAt(col+18);
				  	item = SplashCanvas.items[entry.itemId];
					graphics.setClip(23 + col*22, 66 + 36 + 24, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 120 + 6, anchor);
	            	if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	            			drawNumber(entry.count, 20 + col*22 + 16, 133, anchor, images[32], graphics);
	            	}
		        }
	        } else { // scroll
	
				graphics.setClip(20 + col*22, 51, 19, 19);
				// Scrolled view: the top visible row is selectedIndex/6 - 3, so the selected row
				// is always the bottom one. selectedIndex 27 makes row 4 the bottom row and shows
				// items 6 to 29.
				if(col + 6*(this.selectedIndex/6 - 3) != this.selectedIndex) {
					graphics.drawImage(images[17], 20 + col*22, 51, anchor);
				} else {
				  	graphics.drawImage(images[17], 20 + col*22 - 19, 51, anchor);
				}
				if(col + 6*(this.selectedIndex/6 - 3) < items2.size()) {
					entry = (ListEntry)items2.elementAt(col+6*(this.selectedIndex/6 - 3));
				  	item = SplashCanvas.items[entry.itemId];
				  	graphics.setClip(23 + col*22, 66 - 12, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 - 12, anchor);
	            	if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	            			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	            	}
		        }
					
				graphics.setClip(20 + col*22, 75, 19, 19);
				if(col + 6*(this.selectedIndex/6 - 2) != this.selectedIndex) {
				  	graphics.drawImage(images[17], 20 + col*22, 75, anchor);
				} else {
					graphics.drawImage(images[17], 20 + col*22 - 19, 75, anchor);
				}
			
			    if(col + 6*(this.selectedIndex/6 - 2) < items2.size()) {
					entry = (ListEntry)items2.elementAt(col+6*(this.selectedIndex/6 - 2));
				  	item = SplashCanvas.items[entry.itemId];
					graphics.setClip(23 + col*22, 66 + 12, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 + 12, anchor);
					if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
						drawNumber(entry.count, 20 + col*22 + 16, 85, anchor, images[32], graphics);
					}
				}
					
				graphics.setClip(20 + col*22, 99, 19, 19);
				if(col + 6*(this.selectedIndex/6 - 1) != this.selectedIndex) {
				 	graphics.drawImage(images[17], 20 + col*22, 99, anchor);
				} else {
				 	graphics.drawImage(images[17], 20 + col*22 - 19, 99, anchor);
				}
				
				if(col + 6*(this.selectedIndex/6 - 1) < items2.size()) {
					entry = (ListEntry)items2.elementAt(col+6*(this.selectedIndex/6 - 1));
				  	item = SplashCanvas.items[entry.itemId];
					graphics.setClip(23 + col*22, 66 + 36, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 + 36, anchor);
	            	if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76) {
	            			drawNumber(entry.count, 20 + col*22 + 16, 109, anchor, images[32], graphics);
	            	}
		        }
					
				graphics.setClip(20 + col*22, 123, 19, 19);
				if(col + 6*(this.selectedIndex/6) != this.selectedIndex) {
				  	graphics.drawImage(images[17], 20 + col*22, 123, anchor);
				} else {
				  	graphics.drawImage(images[17], 20 + col*22 - 19, 123, anchor);
				}
				
				if(col + 6*(this.selectedIndex/6) < items2.size()) {
					entry = (ListEntry)items2.elementAt(col+6*(this.selectedIndex/6));
				  	item = SplashCanvas.items[entry.itemId];
					graphics.setClip(23 + col*22, 66 + 36 + 24, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 120 + 6, anchor);
	            	if(this.stopAllSounds != 26  && this.stopAllSounds != 64  && this.stopAllSounds != 65  && this.stopAllSounds != 74  && this.stopAllSounds != 75  && this.stopAllSounds != 76 ) {
	            			drawNumber(entry.count, 20 + col*22 + 16, 133, anchor, images[32], graphics);
	            	}
		        }
	        }
		}
		
		// scroll bar
		graphics.setClip(0, 0, 176, 220);
		graphics.setColor(0);
		graphics.fillRect(155, 45, 4, 102);
		graphics.setColor(86,128,141);
		// The thumb shrinks only when items exceed the 24 visible cells; otherwise it fills the
		// track.
		if(24 < items2.size()) {
			// Rows hidden below the four visible ones, rounded up: 31 items give (31-24+5)/6 = 2.
			// It is always at least 1 here because size exceeds 24, so the divisions below never
			// divide by zero.
			int hiddenRows = (items2.size()-24+5)/6;
			// The thumb is 392/totalRows tall, which is the 98-pixel track scaled by 4 visible
			// rows over all rows; thumbTravel is the room left to move. With 30 items: 5 rows,
			// thumb 78, travel 20.
			int thumbTravel = 98 - 392/((items2.size()+5)/6);
			// Multiplying before dividing keeps the offset exact. With scrollOffset equal to
			// hiddenRows the thumb bottom lands at 47+98 = 145, the track end, so scrollOffset is
			// expected in 0..hiddenRows. The grid itself scrolls by selectedIndex, not by this
			// field.
			graphics.fillRect(156, 47 + (this.scrollOffset)*thumbTravel/hiddenRows, 2, 392/((items2.size()+5)/6));
		} else {
			graphics.fillRect(156, 47, 2, 98);
		}
		
	}
}
