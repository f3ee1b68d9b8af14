/*
 * Draws panel animations for a 240 by 320 screen: a three-row slot panel that slides in or out,
 * and a tabbed six-by-four item grid with a scrollbar that slides in. Each method is meant to be
 * called once per tick: it increments the shared frame counter and, for ten ticks, redraws the
 * whole panel at an x offset derived from it. On the eleventh call it resets the counter to 0 and
 * hands off through setState, also calling drawMenu or paint2 in some branches. All drawing uses
 * the static graphics, game, images2 and items2, which must be set first, and because frame is
 * shared only one slide should run at a time.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the static drawing context shared by every instance plus per-instance menu state read by
 * the slide methods.
 */
abstract class GameScreen2 {
	static GameCanvas game;
	static Graphics graphics;
	byte state = 0;
	public static byte CODE_7 = 0;
	public static byte CODE_8 = 1;
	public static byte CODE_9 = 2;
	public static byte CODE_18 = 11;
	/**
	 * Shared image table; most entries are used as sprite sheets, with setClip cropping one cell
	 * and the draw position shifted to pick which cell shows.
	 */
	static Image[] images2 = null;

	/**
	 * Tick counter for the current slide; it runs 1 to 10 while drawing and is reset to 0 on
	 * completion, so each slide must start from 0.
	 */
	int frame;
	/**
	 * Index of the highlighted tab, compared against tab positions 0 to 4 in drawListFrame.
	 */
	public byte selectedIndex2;
	/**
	 * Grid cell index of the cursor; values of 24 and above switch the grid into its scrolled
	 * layout.
	 */
	public short selectedIndex = 0;
	/**
	 * Optional text drawn near the bottom of the slot panel; null draws nothing.
	 */
	public String message = null;

	/**
	 * Row offset used only to place the scrollbar thumb; it is not derived from selectedIndex
	 * here.
	 */
	int scrollOffset;

	/**
	 * Items listed in the grid, cast to Bounds when read, six per row.
	 */
	public static Vector items2 = new Vector();

	/* Slides the slot frame in from the right over ten frames, then moves on */
	public void slideInFrame(byte nextScreen) {
		// Only 0 and 1 are handled; any other value draws nothing and does not advance frame.
		switch (nextScreen) {
		case 0:
		case 1:
			// The left edge moves from 32 + 208 * 9 / 10 = 219 on the first tick to 32 on the
			// tenth, so the panel comes in from the right.
			if (++frame < 11) {
				/* Frame */
				graphics.setClip(32 + 208 * (10 - frame) / 10, 36, 176, 208);
				graphics.drawImage(images2[19], 32 + 208 * (10 - frame) / 10, 36, 0);
				/* Head */
				graphics.setClip(32 + 208 * (10 - frame) / 10 + 21, 55, 36, 14);
				// The 14-pixel-high clip shows one strip of the header sheet, shifted up 14 pixels
				// per slot index, so slot 2 shows the third strip.
				graphics.drawImage(images2[29], 32 + 208 * (10 - frame) / 10 + 21, 55 - 14 * game.world.selectedSlot, 0);
				/* Rows */
				for (int c = 0; c < 3; ++c) {
					/* BG */
					graphics.setClip(0, 0, 240, 320);
					graphics.setColor(86, 128, 141);
					graphics.fillRect(32 + 208 * (10 - frame) / 10 + 18, 82 + 35 * c, 142, 30);
					graphics.setColor(11, 19, 23);
					graphics.fillRect(32 + 208 * (10 - frame) / 10 + 19, 83 + 35 * c, 140, 28);
					// The selected row is filled again in brighter colours over the default
					// background.
					if (c == game.world.selectedSlot) {
						graphics.setColor(10, 187, 255);
						graphics.fillRect(32 + 208 * (10 - frame) / 10 + 18, 82 + 35 * c, 142, 30);
						graphics.setColor(0, 39, 56);
						graphics.fillRect(32 + 208 * (10 - frame) / 10 + 19, 83 + 35 * c, 140, 28);
					}
					/* Image */
					graphics.drawImage(images2[43], 32 + 208 * (10 - frame) / 10 + 22, 86 + 35 * c, 0);
					drawIconValue(graphics, MainScreen.slotStatus[c], 32 + 208 * (10 - frame) / 10 + 73, 89 + 35 * c);
					/* Time */
					graphics.setClip(0, 0, 240, 320);
					graphics.drawImage(images2[45], 32 + 208 * (10 - frame) / 10 + 73, 97 + 35 * c, 0);
					graphics.drawImage(images2[44], 32 + 208 * (10 - frame) / 10 + 101, 101 + 35 * c, 0); /* ':' */
					graphics.drawImage(images2[44], 32 + 208 * (10 - frame) / 10 + 121, 101 + 35 * c, 0);
					// The time count is split by 25, 1500 = 25 * 60 and 90000 = 25 * 3600; for
					// 95000 this draws 20, then 63 % 60 = 3, then 1.
					drawNumber((int) (MainScreen.slotTimes[c] / 25 % 60), 32 + 208 * (10 - frame) / 10 + 140, 100 + 35 * c, 1, images2[32], graphics);
					drawNumber((int) (MainScreen.slotTimes[c] / 1500 % 60), 32 + 208 * (10 - frame) / 10 + 120, 100 + 35 * c, 1, images2[32], graphics);
					drawNumber((int) (MainScreen.slotTimes[c] / 90000), 32 + 208 * (10 - frame) / 10 + 100, 100 + 35 * c, 1, images2[32], graphics);
				}
				/* Pointer */
				graphics.setClip(0, 0, 240, 320);
				// The pointer shifts one pixel left every three ticks of frameCounter, making it
				// bob beside the selected row.
				graphics.drawImage(images2[33], 32 + 208 * (10 - frame) / 10 + 9 - game.frameCounter / 3 % 2, 93 + 35 * game.world.selectedSlot, 0);
				/* Message */
				if (message != null) {
					graphics.setColor(0xffffff);
					graphics.setFont(GameCanvas.smallFont);
					graphics.drawString(message, 32 + 208 * (10 - frame) / 10 + 20, 202, 0);
				}
			} else {
				// Resetting before the hand-off lets the next slide start from its first position.
				frame = 0;
				// Cursor 0 leads to state 7 and cursor 1 to state 8; any other value leaves state
				// unchanged.
				switch (GameCanvas2.cursor) {
				case 0:
					setState((byte) 7);
					break;
				case 1:
					setState((byte) 8);
					break;
				}
				drawMenu();
			}
			break;
		}
	}

	public void slideOutFrame(byte nextScreen) {
		switch (nextScreen) {
		case 0:
		case 1:
			// The left edge goes from 240 - 187 = 53 on the first tick to 240 on the tenth, moving
			// the panel off the right edge.
			if (++frame < 11) {
				/* Frame */
				graphics.setClip(240 - 208 * (10 - frame) / 10, 36, 176, 208);
				graphics.drawImage(images2[19], 240 - 208 * (10 - frame) / 10, 36, 0);
				/* Head */
				graphics.setClip(240 - 208 * (10 - frame) / 10 + 21, 55, 36, 14);
				graphics.drawImage(images2[29], 240 - 208 * (10 - frame) / 10 + 21, 55 - 14 * game.world.selectedSlot, 0);
				/* Rows */
				for (int c = 0; c < 3; ++c) {
					/* BG */
					graphics.setClip(0, 0, 240, 320);
					graphics.setColor(86, 128, 141);
					graphics.fillRect(240 - 208 * (10 - frame) / 10 + 18, 82 + 35 * c, 142, 30);
					graphics.setColor(11, 19, 23);
					graphics.fillRect(240 - 208 * (10 - frame) / 10 + 19, 83 + 35 * c, 140, 28);
					if (c == game.world.selectedSlot) {
						graphics.setColor(10, 187, 255);
						graphics.fillRect(240 - 208 * (10 - frame) / 10 + 18, 82 + 35 * c, 142, 30);
						graphics.setColor(0, 39, 56);
						graphics.fillRect(240 - 208 * (10 - frame) / 10 + 19, 83 + 35 * c, 140, 28);
					}
					/* Image */
					graphics.drawImage(images2[43], 240 - 208 * (10 - frame) / 10 + 22, 86 + 35 * c, 0);
					drawIconValue(graphics, MainScreen.slotStatus[c], 240 - 208 * (10 - frame) / 10 + 73, 89 + 35 * c);
					/* Time */
					graphics.setClip(0, 0, 240, 320);
					graphics.drawImage(images2[45], 240 - 208 * (10 - frame) / 10 + 73, 97 + 35 * c, 0);
					graphics.drawImage(images2[44], 240 - 208 * (10 - frame) / 10 + 101, 101 + 35 * c, 0); /* ':' */
					graphics.drawImage(images2[44], 240 - 208 * (10 - frame) / 10 + 121, 101 + 35 * c, 0);
					drawNumber((int) (MainScreen.slotTimes[c] / 25 % 60), 240 - 208 * (10 - frame) / 10 + 140, 100 + 35 * c, 1, images2[32], graphics);
					drawNumber((int) (MainScreen.slotTimes[c] / 1500 % 60), 240 - 208 * (10 - frame) / 10 + 120, 100 + 35 * c, 1, images2[32], graphics);
					drawNumber((int) (MainScreen.slotTimes[c] / 90000), 240 - 208 * (10 - frame) / 10 + 100, 100 + 35 * c, 1, images2[32], graphics);
				}
				/* Pointer */
				graphics.setClip(0, 0, 240, 320);
				graphics.drawImage(images2[33], 240 - 208 * (10 - frame) / 10 + 9 - game.frameCounter / 3 % 2, 93 + 35 * game.world.selectedSlot, 0);
				/* Message */
				if (message != null) {
					graphics.setColor(0xffffff);
					graphics.setFont(GameCanvas.smallFont);
					graphics.drawString(message, 240 - 208 * (10 - frame) / 10 + 20, 202, 0);
				}
			} else {
				frame = 0;
				switch (GameCanvas2.cursor) {
				case 0:
					GameCanvas2.cursor = 0;
					break;
				case 1:
					GameCanvas2.cursor = 1;
					break;
				}
				// The slot selection returns to the first row so a later slide-in highlights it.
				game.world.selectedSlot = 0;
				setState((byte) 31);
			}
			break;
		}
	}

	public void drawListFrame() {
		// Uses the same 219-to-32 slide-in offset as slideInFrame.
		if (++frame < 11) {
			/* Frame */
			graphics.setClip(32 + 208 * (10 - frame) / 10, 36, 176, 208);
			graphics.drawImage(images2[19], 32 + 208 * (10 - frame) / 10, 36, 0);
			/* Head */
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[42], 32 + 208 * (10 - frame) / 10 + 102, 43, 0);
			// Draws Actor.frameCounter just right of the header icon.
			drawNumberAligned(Actor.frameCounter, 32 + 208 * (10 - frame) / 10 + 102 + 11, 44, 0, images2[32], graphics);
			/* Tabs */
			for (int c = 0; c < 5; ++c) {
				graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 27 * c, 55, 24, 14);
				// The selected tab uses strip c of the tab sheet and the others strip c + 5, so
				// each tab has a highlighted and a plain look.
				if (c == selectedIndex2) {
					graphics.drawImage(images2[20], 32 + 208 * (10 - frame) / 10 + 20 + 27 * c, 55 - c * 14, 0);
				} else {
					graphics.drawImage(images2[20], 32 + 208 * (10 - frame) / 10 + 20 + 27 * c, 55 - (c + 5) * 14, 0);
				}
			}
			/* Item pots */
			for (int c = 0; c < 6; ++c) {
				/* 1st Row */
				if (selectedIndex < 24) { /* List not scrolled */
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 87, 19, 19);
					// The selected cell is drawn 19 pixels further left, exposing the second
					// 19-pixel frame of the cell sheet.
					if (c != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 87, 0);
					} else {
						// Only the first unscrolled row checks for an empty list, keeping cell 0
						// plain when there is nothing to select.
						if (items2.size() == 0) {
							graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 87, 0);
						} else {
							graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 87, 0);
						}
					}
					if (c < items2.size()) {
						// The item's width indexes UnitTable.units, and that unit's defense picks
						// the 13-pixel icon column in the icon sheet.
						Bounds item = (Bounds) items2.elementAt(c);
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 90, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 90, 0); /* icon */
						// Quantities, taken from the item's flags, appear only while the cursor is
						// off cell 0.
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 97, 0, images2[32], graphics); /* qtd */
						}
					}
				} else {
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 87, 19, 19);
					// Scrolled, the bottom row holds the cursor's row and the rows above step back
					// by six; for selectedIndex 31 the rows start at items 12, 18, 24 and 30.
					if (c + 6 * (selectedIndex / 6 - 3) != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 87, 0);
					} else {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 87, 0);
					}
					// Cells past the end of the list keep their background but get no icon or
					// quantity.
					if (c + 6 * (selectedIndex / 6 - 3) < items2.size()) {
						Bounds item = (Bounds) items2.elementAt(c + 6 * (selectedIndex / 6 - 3));
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 90, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 90, 0); /* icon */
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 97, 0, images2[32], graphics); /* qtd */
						}
					}
				}
				/* 2nd Row */
				if (selectedIndex < 24) { /* List not scrolled */
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 111, 19, 19);
					if (c + 6 != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 111, 0);
					} else {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 111, 0);
					}
					if (c + 6 < items2.size()) {
						Bounds item = (Bounds) items2.elementAt(c + 6);
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 114, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 114, 0); /* icon */
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 121, 0, images2[32], graphics); /* qtd */
						}
					}
				} else {
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 111, 19, 19);
					if (c + 6 * (selectedIndex / 6 - 2) != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 111, 0);
					} else {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 111, 0);
					}
					if (c + 6 * (selectedIndex / 6 - 2) < items2.size()) {
						Bounds item = (Bounds) items2.elementAt(c + 6 * (selectedIndex / 6 - 2));
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 114, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 114, 0); /* icon */
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 121, 0, images2[32], graphics); /* qtd */
						}
					}
				}
				/* 3rd Row */
				if (selectedIndex < 24) { /* List not scrolled */
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 135, 19, 19);
					if (c + 12 != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 135, 0);
					} else {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 135, 0);
					}
					if (c + 12 < items2.size()) {
						Bounds item = (Bounds) items2.elementAt(c + 12);
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 138, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 138, 0); /* icon */
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 145, 0, images2[32], graphics); /* qtd */
						}
					}
				} else {
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 135, 19, 19);
					if (c + 6 * (selectedIndex / 6 - 1) != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 135, 0);
					} else {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 135, 0);
					}
					if (c + 6 * (selectedIndex / 6 - 1) < items2.size()) {
						Bounds item = (Bounds) items2.elementAt(c + 6 * (selectedIndex / 6 - 1));
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 138, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 138, 0); /* icon */
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 145, 0, images2[32], graphics); /* qtd */
						}
					}
				}
				/* 4th Row */
				if (selectedIndex < 24) { /* List not scrolled */
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 159, 19, 19);
					if (c + 18 != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 159, 0);
					} else {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 159, 0);
					}
					if (c + 18 < items2.size()) {
						Bounds item = (Bounds) items2.elementAt(c + 18);
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 162, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 162, 0); /* icon */
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 169, 0, images2[32], graphics); /* qtd */
						}
					}
				} else {
					graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 159, 19, 19);
					// This bottom row starts at 6 * (selectedIndex / 6), the cursor's own row, so
					// the cursor stays visible on the last line.
					if (c + 6 * (selectedIndex / 6) != selectedIndex) {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c, 159, 0);
					} else {
						graphics.drawImage(images2[17], 32 + 208 * (10 - frame) / 10 + 20 + 22 * c - 19, 159, 0);
					}
					if (c + 6 * (selectedIndex / 6) < items2.size()) {
						Bounds item = (Bounds) items2.elementAt(c + 6 * (selectedIndex / 6));
						Actor2 actor = UnitTable.units[item.width];
						graphics.setClip(32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c, 162, 13, 13);
						graphics.drawImage(images2[35], 32 + 208 * (10 - frame) / 10 + 20 + 3 + 22 * c - actor.defense * 13, 162, 0); /* icon */
						if (selectedIndex != 0) {
							drawNumberSmall(item.flags, 32 + 208 * (10 - frame) / 10 + 20 + 22 * c + 16, 169, 0, images2[32], graphics); /* qtd */
						}
					}
				}
			}
			/* Scrollbar */
			graphics.setClip(0, 0, 240, 320);
			graphics.setColor(0);
			graphics.fillRect(32 + 208 * (10 - frame) / 10 + 176 - 21, 81, 4, 102);
			graphics.setColor(86, 128, 141);
			// With 40 items there are 7 rows: the thumb is 392 / 7 = 56 long, travel is 98 - 56 =
			// 42, and 3 extra rows give 14 pixels per scrollOffset step, reaching 83 + 42 + 56 =
			// 181 at offset 3.
			if (24 < items2.size()) {
				int scrollSpd = (items2.size() - 24 + 6 - 1 /* round up */) / 6;
				int scrollLen = 98 - 392 / ((items2.size() + 6 - 1 /* round up */) / 6);
				graphics.fillRect(32 + 208 * (10 - frame) / 10 + 176 - 20, 83 + scrollOffset * scrollLen / scrollSpd, 2, 392 / ((items2.size() + 6 - 1 /* round up */) / 6));
			} else {
				// When every item fits in four rows the thumb fills the whole 98-pixel track.
				graphics.fillRect(32 + 208 * (10 - frame) / 10 + 176 - 20, 83, 2, 98);
			}
		} else {
			frame = 0;
			// The next state depends on whether the cursor rests on cell 0: 64 if so, otherwise
			// 28.
			if (selectedIndex == 0) {
				setState((byte) 64);
			} else {
				setState((byte) 28);
			}
			// The cursor is cleared after choosing the state, since that choice reads it.
			selectedIndex = 0;
			paint2();
		}
	}

}
