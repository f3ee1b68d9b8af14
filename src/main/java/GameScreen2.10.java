/*
 * Draws two menu views in a fixed 240x320 layout: an item grid panel that moves across ten frames
 * and then resets its selection, and a party status view with portraits and HP and MP bars. Both
 * draw through the static graphics context using images2 sprite strips. They pick a cell of a
 * strip by offsetting the image so that the wanted cell falls inside a setClip rectangle. They
 * share static state: units and partySize for the party, and the items2 vector, whose Bounds
 * entries index SplashCanvas.units. slideIn is meant to be called once per frame, because its
 * per-instance frame counter drives the motion and, at the end, the call to setState.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

abstract class GameScreen2 {
	static GameCanvas game;
	static Graphics graphics;
	byte screenId;
	int frame;
	byte state = 0;
	public static byte CODE_8 = 1;
	public static byte CODE_10 = 3;
	static Image[] images2 = null;
	
	/**
	 * Bob cycle for the page arrows in drawStatus: indexed by game.frameCounter / 3 % 4, so an
	 * arrow shifts -1, 0, +1, 0 pixels and holds each step for three frames.
	 */
	public byte[] bobOffsets = {-1, 0, 1, 0};

	/**
	 * Highlighted tab in slideIn's five-tab row, 0 to 4; slideIn resets it to 0 when its motion
	 * ends.
	 */
	public byte selectedIndex2;
	/**
	 * Slot index into items2 for the highlighted grid cell; values of 24 and up make slideIn show
	 * a four-row window ending at the selected row.
	 */
	public short selectedIndex = 0;
	/**
	 * slideIn reads this only for the scroll thumb position, while the grid window it draws
	 * follows selectedIndex.
	 */
	int scrollOffset;
	/**
	 * drawStatus reads these slots modulo 4, so all four are expected non-null once partySize
	 * exceeds 3, and the slots below partySize otherwise.
	 */
	public static Actor[] units = new Actor[4];
	public static byte partySize = 1;
    /**
     * Shared list of Bounds entries, drawn six per row by slideIn; it is static, so the reset at
     * the end of slideIn empties it for every instance.
     */
    public static Vector items2 = new Vector();
	 
	// Slides the item panel in over ten frames; afterwards resets the list and switches state.
	public void slideIn() {
		// Draws for frame 1 to 10, and the eleventh call takes the reset branch. The left edge 240
		// - 208 * (10 - frame) / 10 is 53 at frame 1, 136 at frame 5 and 240 at frame 10, so the
		// 176-wide panel moves right until it starts at the screen edge.
		if(++frame < 11) {
			// The panel image is clipped to 176x208, then the full-screen clip is restored before
			// the header badge and its number.
			graphics.setClip(240 - 208 * (10 - frame) / 10, 36, 176, 208);
			graphics.drawImage(images2[19], 240 - 208 * (10 - frame) / 10, 36, 0);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[42], 240 - 208 * (10 - frame) / 10 + 102, 43, 0);
			drawNumberAligned(Actor.frameCounter, 240 - 208 * (10 - frame) / 10 + 102 + 11, 44, 0, images2[32], graphics);
			
			// Five tabs, 27 px apart. images2[20] is a strip of 14-px rows, and drawing at 55 -
			// row * 14 puts that row in the clip: row i2 for the selected tab, row i2 + 5 for the
			// others.
			for(int i2 = 0; i2 < 5; i2++) {
				graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 27 * i2, 55, 24, 14);
				if(i2 == selectedIndex2) {
					graphics.drawImage(images2[20], 240 - 208 * (10 - frame) / 10 + 20 + 27 * i2, 55 - i2 * 14, 0);
				} else {
					graphics.drawImage(images2[20], 240 - 208 * (10 - frame) / 10 + 20 + 27 * i2, 55 - (i2 + 5) * 14, 0);
				}
			}
			Bounds p;
			Actor2 a;
			// Six columns on a 22-px stride in four rows at y 87, 111, 135 and 159. The selected
			// slot's frame from images2[17] is shifted 19 px left, which shows the strip's second
			// 19-px cell instead of the first.
			for(int i2 = 0; i2 < 6; i2++) {
				// Below 24 the grid shows items 0 to 23 with no scrolling.
				if(selectedIndex < 24) {
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 87, 19, 19);
					// Only the first row also checks for an empty list, showing the plain cell at
					// the selected position when items2 has no entries.
					if(i2 != selectedIndex) 
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 87, 0);
					else if(items2.size() == 0)
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 87, 0);
					else 
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 - 19, 87, 0);
					// A filled slot draws an icon: the entry's width field indexes
					// SplashCanvas.units, and that unit's defense picks a 13-px cell of
					// images2[35]. The entry's flags value is drawn beside it except on screen 64.
					if(i2 < items2.size()) {
						p = (Bounds) items2.elementAt(i2);
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2, 90, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2 - a.defense * 13, 90, 0);
						if(screenId != 64) 
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 + 16, 97, 0, images2[32], graphics);
					}
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 111, 19, 19);
					if(i2 + 6 != selectedIndex) 
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 111, 0);
					else
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 - 19, 111, 0);
					if(i2 + 6 < items2.size()) {
						p = (Bounds) items2.elementAt(i2 + 6);
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2, 114, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10+ 20 + 3 + 22 * i2 - a.defense * 13, 114, 0);
						if(screenId != 64) 
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 + 16, 121, 0, images2[32], graphics);
					}
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 135, 19, 19);
					if(i2 + 12 != selectedIndex) 
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 135, 0);
					else 
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 - 19, 135, 0);
					if(i2 + 12 < items2.size()) {
						p = (Bounds) items2.elementAt(i2 + 12);
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2, 138, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2 - a.defense * 13, 138, 0);
						if(screenId != 64) 
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 + 16, 145, 0, images2[32], graphics);
					}
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 159, 19, 19);
					if(i2 + 18 != this.selectedIndex) {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 159, 0);
					} else {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 - 19, 159, 0);
					}
					if(i2 + 18 < items2.size()) {
						p = (Bounds) items2.elementAt(i2 + 18);
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2, 162, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10 + 20 + 3 + 22*i2 - a.defense * 13, 162, 0);
						if(screenId != 64) 
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 + 16, 169, 0, images2[32], graphics);
					}
				} else {
					// From 24 up, row r of the window starts at item 6 * (selectedIndex / 6 - 3 +
					// r), so the selected row is always the bottom one. Example: selectedIndex 27
					// gives 27 / 6 = 4, rows start at items 6, 12, 18 and 24, and item 27 is
					// highlighted in the bottom row, column 3.
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 87, 19, 19);
					if(i2 + 6 * (selectedIndex / 6 - 3) != selectedIndex) {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22*i2, 87, 0);
					} else {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22*i2 - 19, 87, 0);
					}
					if(i2 + 6 * (selectedIndex / 6 - 3) < items2.size()) {
						p = (Bounds) items2.elementAt(i2 + 6 * (selectedIndex / 6 - 3));
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2, 90, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2 - a.defense * 13, 90, 0);
						if(screenId != 64) 
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 + 16, 97, 0, images2[32], graphics);
					}
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 111, 19, 19);
					if(i2 + 6 * (selectedIndex / 6 - 2) != selectedIndex) {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 111, 0);
					} else {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 - 19, 111, 0);
					}
					if(i2 + 6 * (selectedIndex / 6 - 2) < items2.size()) {
						p = (Bounds) items2.elementAt(i2 + 6 * (selectedIndex / 6 - 2));
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 +3 + 22 * i2, 114, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2 - a.defense * 13, 114, 0);
						if(screenId != 64)
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame)/10 + 20 + 22 * i2 + 16, 121, 0, images2[32], graphics);
					}
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 135, 19, 19);
					if(i2 + 6 * (selectedIndex / 6 - 1) != selectedIndex) {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 135, 0);
					} else {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 - 19, 135, 0);
					}
					if(i2 + 6 * (selectedIndex / 6 - 1) < items2.size()) {
						p = (Bounds) items2.elementAt(i2 + 6 * (selectedIndex / 6 - 1));
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2, 138, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2 - a.defense * 13, 138, 0);
						if(screenId != 64) 
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 + 16, 145, 0, images2[32], graphics);
					}
					graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 159, 19, 19);
					if(i2 + 6 * (selectedIndex / 6) != selectedIndex) {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2, 159, 0);
					} else {
						graphics.drawImage(images2[17], 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 - 19, 159, 0);
					}
					if(i2 + 6 * (selectedIndex / 6) < items2.size()) {
						p = (Bounds) items2.elementAt(i2 + 6 * (selectedIndex / 6));
						a = SplashCanvas.units[p.width];
						graphics.setClip(240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2, 162, 13, 13);
						graphics.drawImage(images2[35], 240 - 208 * (10 - frame) / 10 + 20 + 3 + 22 * i2 - a.defense * 13, 162, 0);
						if(screenId != 64) 
							drawNumberSmall(p.flags, 240 - 208 * (10 - frame) / 10 + 20 + 22 * i2 + 16, 169, 0, images2[32], graphics);
					}
				}
			}
			// Scroll bar
			graphics.setClip(0, 0, 240, 320);
			graphics.setColor(0);
			// Black 4x102 track at panel x + 155; the thumb inside it is 2 px wide and at most 98
			// px tall, starting at y 83.
			graphics.fillRect(240 - 208 * (10 - frame) / 10 + 176 - 21, 81, 4, 102);
			graphics.setColor(86, 128, 141);
			// With more than four rows of items, the thumb is 392 / rows px tall (98 * 4 / rows),
			// a2 counts the rows past the first four, and i2 is the thumb's free travel. Example:
			// 40 items make 7 rows, a 56-px thumb, a2 = 3 and i2 = 42, so scrollOffset 0 to 3
			// places the thumb at y 83, 97, 111 and 125.
			if(24 < items2.size()) {
				int a2 = (items2.size() - 24 + 6 - 1) / 6;
				int i2 = 98 - 392 / ((items2.size() + 6 - 1) / 6);
				graphics.fillRect(240 - 208 * (10 - frame) / 10 + 176 - 20, 83 + scrollOffset * i2 / a2, 2, 392 / ((items2.size() + 6 - 1) / 6));
			} else {
				graphics.fillRect(240 - 208 * (10 - frame) / 10 + 176 - 20, 83, 2, 98);
			}
		} else {
			// Reset branch: clears the counter, the tab and the shared item list, picks the
			// starting slot (0 for screen 64, 1 otherwise) and switches to state 25.
			frame = 0;
			selectedIndex2 = 0;
			items2 = null;
			items2 = new Vector();
			if(screenId == 64) {
				selectedIndex = 0;
			} else {
				selectedIndex = 1;
			}
			setState((byte) 25);
		}
	}
	
	public void drawStatus() {
		Object p = null;
        // Returns without drawing anything when SplashCanvas.isLicenseValidB() returns true.
        if (SplashCanvas.isLicenseValidB()) {
            return ;
        }
		graphics.setClip(0, 0, 240, 320);
		drawFrame();
		
		graphics.setClip(52, 55, 49, 14);
		// Top line: an images2[15] row chosen by the current member's evasion, a label image, and
		// the member's agility value.
		graphics.drawImage(images2[15], 52, 55 - 14 * units[GameCanvas2.partyIndex].evasion, 0);
		graphics.setClip(103, 61, 10, 6);
		graphics.drawImage(images2[7], 103, 61, 0);
		drawNumberAligned(units[GameCanvas2.partyIndex].agility, 119, 60, 0, images2[32], graphics);
		
		// With four members only three columns fit, so pageIndex (0 to 2) says which column holds
		// the current member. Each branch rotates the units modulo 4 so that column 47 + pageIndex
		// * 49, the highlighted one, always shows units[partyIndex % 4]; for example, pageIndex 1
		// shows partyIndex + 3, partyIndex and partyIndex + 1.
		if (partySize>3) {
			
			// Draw background
			graphics.setClip(0, 0, 240, 320);
			graphics.setColor(175, 230, 24);
			graphics.fillRect(47 + GameCanvas2.pageIndex * 49, 78, 50, 107);
			
			if (GameCanvas2.pageIndex == 0) {
				// Only the arrow on the side the current member sits against bobs: the left one on
				// page 0 and the right one on page 2; page 1 draws both still.
				graphics.setClip(42 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
				graphics.drawImage(images2[8], 42 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
				
				// The right arrow is clipped at 196 but drawn from 192, which shows the second
				// 4-px cell of images2[8].
				graphics.setClip(196, 124, 4, 8);
				graphics.drawImage(images2[8], 192, 124, 0);
				graphics.setClip(49, 80, 46, 103);
				// Portraits are 46-px cells of images2[6], chosen by each unit's vitality.
				graphics.drawImage(images2[6], 49 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0);
				
				graphics.setClip(98, 80, 46, 103);
				graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality, 80, 0);
				
				graphics.setClip(147, 80, 46, 103);
				graphics.drawImage(images2[6], 147 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80, 0);
			} else if (GameCanvas2.pageIndex == 1) {
				graphics.setClip(42, 124, 4, 8);
				graphics.drawImage(images2[8], 42, 124, 0);
				
				graphics.setClip(196, 124, 4, 8);
				graphics.drawImage(images2[8], 192, 124, 0);
				
				graphics.setClip(49, 80, 46, 103);
				graphics.drawImage(images2[6], 49 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality, 80, 0);
				
				graphics.setClip(98, 80, 46, 103);
				graphics.drawImage(images2[6], 98 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0);
				
				graphics.setClip(147, 80, 46, 103);
				graphics.drawImage(images2[6], 147 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality, 80, 0);
			} else {
				graphics.setClip(42, 124, 4, 8);
				graphics.drawImage(images2[8], 42, 124, 0);
				
				graphics.setClip(196 + bobOffsets[game.frameCounter / 3 % 4], 124, 4, 8);
				graphics.drawImage(images2[8], 192 + bobOffsets[game.frameCounter / 3 % 4], 124, 0);
				
				
				graphics.setClip(49, 80, 46, 103);
				graphics.drawImage(images2[6], 49 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80, 0);
				
				graphics.setClip(98, 80, 46, 103);
				graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality, 80, 0);
				
				graphics.setClip(147, 80, 46, 103);
				graphics.drawImage(images2[6], 147 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0);
			}
			
			
		} else {
		
		
			// With up to three members each gets its own column, and the highlight goes behind the
			// column whose index equals partyIndex.
			for (int i = 0; i < partySize; i++) {
				
				// Draw background
				if (i==GameCanvas2.partyIndex) {
					graphics.setClip(0, 0, 240, 320);
					graphics.setColor(175, 230, 24);
					graphics.fillRect(47 + i * 49, 78, 50, 107);
				}
			
				graphics.setClip(49 + i * 49, 80, 46, 103);
				graphics.drawImage(images2[6], 49 + i * 49 - 46 * units[i].vitality, 80, 0);
			}
		
		}
		
		
		
		// Draw HP, MP
		graphics.setClip(52, 197, 25, 26);
		graphics.drawImage(images2[4], 52, 197, 0);
		// Each bar draws images2[30] twice. The first draw, at the bar's own y, shows the empty
		// track. The second is clipped to 57 * value / max px and raised so that another 5-px row
		// shows as the fill: rows 5 to 9 for HP, 10 to 14 for MP. Example: 30 of 60 HP fills 28
		// px. maxHp and maxMp must be non-zero for the division.
		graphics.setClip(81, 204, 57, 5);
		graphics.drawImage(images2[30], 81, 204, 0);
		graphics.setClip(81, 204, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
		graphics.drawImage(images2[30], 81, 199, 0);
		graphics.setClip(81, 217, 57, 5);
		graphics.drawImage(images2[30], 81, 217, 0);
		graphics.setClip(81, 217, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
		graphics.drawImage(images2[30], 81, 207, 0);
		
		// Current value, then the slash image images2[5] at x 105, then the maximum at x 113; the
		// full clip is restored before drawing the slash.
		drawNumberSmall(units[GameCanvas2.partyIndex].hp, 102, 197, 0, images2[32], graphics);
		drawNumberAligned(units[GameCanvas2.partyIndex].maxHp, 113, 197, 0, images2[32], graphics);
		graphics.setClip(0, 0, 240, 320);
		graphics.drawImage(images2[5], 105, 197, 0);
		
		drawNumberSmall(units[GameCanvas2.partyIndex].mp, 102, 210, 0, images2[32], graphics);
		drawNumberAligned(units[GameCanvas2.partyIndex].maxMp, 113, 210, 0, images2[32], graphics);
		graphics.setClip(0, 0, 240, 320);
		graphics.drawImage(images2[5], 105, 210, 0);
		
	}
	
}
