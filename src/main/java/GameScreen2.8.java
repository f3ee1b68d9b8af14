/*
 * Paints one frame of a menu panel on a 240x320 screen, sliding it right from x 53 until it leaves
 * the screen at x 240. paintScreen is called once per tick. Its argument picks a group of panels,
 * and the screenId field picks the panel within that group. The shared frame counter counts up
 * from 0, and each call that draws increments it. The call that lifts it to 11 resets it and the
 * menu cursors, then passes control on through setState with state 2 or 57. Party data comes from
 * the static units array, partySize and the MenuState indices. List data comes from the items2
 * vector of Bounds entries that point into SplashCanvas.actor2Table. Every picture is a cell of an
 * images2 sprite sheet, chosen by a clip rectangle plus a negative draw offset, so g, images2 and
 * units must be set before the first call.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most fields are static, so all instances share one party, one item list, one Graphics and one
 * set of images. frame, screenId and the cursors belong to the instance.
 */
abstract class GameScreen2 {

		/**
		 * Each drawing step sets its own clip first, so the clip left behind after a call depends
		 * on which panel ran last.
		 */
		static Graphics g;				// reference to graphics for drawings
	/**
	 * Its frameCounter drives the bobbing arrows and the list pointer's wiggle. Its graphics field
	 * draws the description strips on screen 13.
	 */
	static GameCanvas game;
	byte state = 0;

	/**
	 * Four slots. The carousel code wraps member indices with % 4, so it relies on this length.
	 * Slots below partySize are read for portraits and stats.
	 */
	public static Actor[] units = new Actor[4]; // list of units
	/**
	 * With 3 or fewer, every member is drawn side by side. With 4, the panel switches to a
	 * three-slot carousel positioned by MenuState.pageIndex or pageIndexB.
	 */
	public static byte partySize = 1;
	/**
	 * Picks the panel inside the outer switch, while the paintScreen argument of the same name
	 * picks only the group. The two must agree: for example, group 2 draws only when this holds 14
	 * or 32.
	 */
	byte screenId;

	/**
	 * Indexed by frameCounter / 3 % 4, giving a sway of -1, 0, +1, 0 pixels that changes every
	 * third tick. For example, frameCounter 7 gives index 2 and offset +1.
	 */
	public byte[] bobOffsets = { -1, 0, 1, 0 };

	/**
	 * Tab number on screens 13 and 14. It picks the row of the images2[20] tab strip and, on
	 * screen 14, the stat rule that marks the top grid row.
	 */
	public byte selectedIndex2;

	/**
	 * Cursor into the six-wide item grid on screens 13 and 14, where cell = row * 6 + column. On
	 * screens 16 and 17 it is the highlighted list row.
	 */
	public short selectedIndex = 0;

	/**
	 * Scrollbar position counted in rows beyond the first four. It is only read here to place the
	 * thumb, and is set back to 0 when screen 13 ends.
	 */
	int scrollOffset;

	/**
	 * Each element is a Bounds whose width indexes SplashCanvas.actor2Table and whose flags is the
	 * count drawn in its grid cell.
	 */
	public static Vector items2 = new Vector();

	/**
	 * Incremented before each test, so the drawn frames are 1 to 10 and the eleventh call resets
	 * it to 0.
	 */
	int frame;
	/**
	 * Entry whose name and description strips screen 13 draws. The grid loops declare a local with
	 * the same name that hides this one inside their blocks.
	 */
	public static Actor2 current;

	/**
	 * Sprite sheets looked up by fixed index. No entry is null-checked before drawing.
	 */
	static Image[] images2 = null;

	public static byte CODE_2 = 1;

	public static byte CODE_8 = 1;

	// Screen painting entrance
	public void paintScreen(byte screenId) {
// Nothing is drawn for any screen while SplashCanvas.isLicenseValidB() returns true.
if (SplashCanvas.isLicenseValidB() )
        {
        return;        
        }    
		// The argument chooses a group: 0, 1, 3 and 4 share one set of panels, 2 has its own, and
		// 5 draws a single panel directly. Any other value draws nothing and leaves frame
		// unchanged.
		switch (screenId) {
		case 0:
		case 1:
		case 3:
		case 4:

			// From here the field this.screenId, not the argument, selects the panel. An unlisted
			// value falls to default and draws nothing.
			switch (this.screenId) {

			// Status panel for the member at MenuState.partyIndex: name, agility, portraits, HP
			// and MP bars.
			case 11:
				// Slide position x = 240 - 208 * (10 - frame) / 10 with integer division. Frame 1
				// gives 240 - 187 = 53, frame 5 gives 136 and frame 10 gives 240, so the 176-wide
				// panel moves right until it is fully off the 240-pixel screen.
				if (++this.frame < 11) {
					// Panel background, clipped to its 176x208 box so nothing spills outside it.
					g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					g.setClip(240 - 208 * (10 - this.frame) / 10 + 20, 55, 49, 14);
					// images2[15] is a vertical strip of 14-pixel rows. Raising it by 14 * evasion
					// brings row evasion into the 49x14 clip; for example, evasion 2 draws the
					// image at y 27.
					g.drawImage(images2[15], 240 - 208 * (10 - this.frame) / 10 + 20, 55 - 14 * units[MenuState.partyIndex].evasion, 0);
					// The small images2[7] label sits in a 10x6 clip, with the agility number 16
					// pixels to its right, drawn from the images2[32] digit sheet.
					g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
					g.drawImage(images2[7], 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10, 61, 0);
					drawNumberAligned(units[MenuState.partyIndex].agility, 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0,
							images2[32], this.g);

					// Small party: one 46x103 portrait per member, 49 pixels apart. The loop runs
					// only below partySize, so with partySize 2 the third slot stays empty.
					if (partySize <= 3) {
						for (int i = 0; i < partySize; i++) {
							if (i == MenuState.partyIndex) {
								// The clip is widened to the whole screen first, because the
								// previous clip belongs to a label or to the last portrait and
								// would cut the fill.
								this.g.setClip(0, 0, 240, 320);
								this.g.setColor(175, 230, 24);
								// The green 50x107 box starts 2 pixels left of and above the
								// portrait clip, framing the selected portrait by 2 pixels on each
								// side.
								this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + i * 49, 78, 50, 107);

							}

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + i * 49, 80, 46, 103);
							// images2[6] holds portraits side by side, 46 pixels apiece. Shifting
							// left by 46 * vitality shows cell number vitality in the clip.
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);

						}
					} else {
						// Four members: only three slots fit, so the view is a wrapping carousel.
						// pageIndex (0 to 2) is the slot that holds partyIndex and receives the
						// green highlight.
						this.g.setClip(0, 0, 240, 320);
						this.g.setColor(175, 230, 24);
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + MenuState.pageIndex * 49, 78, 50, 107);

						// Page 0: members partyIndex, +1 and +2 fill the slots from left to right,
						// and the left arrow bobs to show more members that way.
						if (MenuState.pageIndex == 0) {
							// images2[8] is clipped to 4 pixels. Drawn at the clip's x it shows
							// columns 0 to 3. The right arrow is drawn 4 pixels left of its clip
							// (176 - 12 - 4), so it shows columns 4 to 7, and one 8-wide image
							// serves both arrows.
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4],
									124, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
							// Indices wrap with % 4. For example, partyIndex 3 on page 0 shows
							// members 3, 0 and 1.
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
									* units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
									* units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);

						} else {
							// Page 1: the previous member (partyIndex + 3, which is -1 mod 4) sits
							// on the left and the current one in the centre. Neither arrow bobs.
							if (MenuState.pageIndex == 1) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[MenuState.partyIndex % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);

							} else {

								// Page 2 (any pageIndex other than 0 or 1): the current member is
								// in the right slot, after +2 and +3, and the right arrow bobs
								// instead of the left.
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[MenuState.partyIndex % 4].vitality, 80, 0);

							}
						}
					}

					// images2[4] is the 25x26 icon in front of the HP and MP bars.
					g.setClip(240 - 208 * (10 - frame) / 10 + 20, 197, 25, 26);
					g.drawImage(images2[4], 240 - 208 * (10 - frame) / 10 + 20, 197, 0);
					// Bar track: images2[30] drawn at the clip's own y fills the 57x5 clip with
					// the image's first five rows.
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 0);
					// Fill width is 57 * hp / maxHp; for example, hp 30 of 60 gives 28 pixels.
					// maxHp must be nonzero or the division throws ArithmeticException. Drawing
					// the same image 5 pixels higher shows its rows 5 to 9 as the fill.
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57 * units[MenuState.partyIndex].hp / units[MenuState.partyIndex].maxHp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 199, 0);
					// MP bar at y 217. Its fill is drawn 10 pixels higher, so it uses rows 10 to
					// 14, with width 57 * mp / maxMp, and maxMp must be nonzero.
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57 * units[MenuState.partyIndex].mp / units[MenuState.partyIndex].maxMp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 207, 0);
						// Current HP at x + 70 and maximum HP at x + 81, with the images2[5]
						// divider drawn at x + 73 after the clip is reset.
						drawNumberSmall(units[MenuState.partyIndex].hp, 240 - 208 * (10 - frame) / 10 + 70, 197, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndex].maxHp, 240 - 208 * (10 - frame) / 10 + 81, 197, 0, images2[32], this.g);
					// Reset so the divider is not cut off by the bar clip set above.
					this.g.setClip(0, 0, 240, 320);
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 197, 0);

					// MP values use the same layout as HP, 13 pixels lower.
					drawNumberSmall(units[MenuState.partyIndex].mp, 240 - 208 * (10 - frame) / 10 + 70, 210, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndex].maxMp, 240 - 208 * (10 - frame) / 10 + 81, 210, 0, images2[32], this.g);
					this.g.setClip(0, 0, 240, 320);					
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 210, 0);

				} else {
					// Eleventh call: the carousel indices and frame return to 0 before
					// setState(2), so the next panel starts from the first member.
					MenuState.partyIndex = 0;
					MenuState.pageIndex = 0;
					this.frame = 0;
					this.setState((byte) 2);
				}
				break;

			// Item grid with a tab header, the current entry's name and description, 24 visible
			// cells and a scrollbar.
			case 13:

				// Same ten-frame slide as screen 11.
				if (++this.frame < 11) {
					g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					g.setClip(240 - 208 * (10 - this.frame) / 10 + 20, 55, 24, 14);
					// Tab header shows row 5 + selectedIndex2 of the images2[20] strip; for
					// example, tab 0 uses row 5.
					g.drawImage(images2[20], 240 - 208 * (10 - this.frame) / 10 + 20, 55 - (5 + this.selectedIndex2) * 14, 0);
					this.g.setClip(0, 0, 240, 320);
					// images2[42] followed by the static Actor.frameCounter, drawn with the
					// full-screen clip. This counter is separate from game.frameCounter, which
					// drives the bobbing.
					g.drawImage(images2[42], 240 - 208 * (10 - this.frame) / 10 + 102, 43, 0);

					drawNumberAligned(Actor.frameCounter, 240 - 208 * (10 - this.frame) / 10 + 102 + 11, 44, 0, images2[32], this.g);

					// The name and description strips are drawn only when the list has entries, so
					// current is not read while items2 is empty.
					if (items2.size() > 0) {
					
						// current.element chooses the strip pair. Below 4 uses images2[21] with
						// [36] or [37], below 6 uses [22]/[38], below 8 uses [23]/[39], exactly 8
						// uses [24]/[40], and higher uses [25]/[41]. attack and experience count
						// across strips, so each branch subtracts that strip's first value (0, 51,
						// 72, 93, 108) to get a row.
						if (current.element < 4) {
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 49 - 18, 55, 49, 13);
							// Anchor 24 is Graphics.TOP | RIGHT. The image's right edge lands at x
							// + 158, the right end of the 49-wide clip, and row attack is raised
							// into view in 13-pixel steps.
							this.g.drawImage(images2[21], 240 - 208 * (10 - this.frame) / 10 + 176 - 18, 55 - 13
									* (current.attack - 0), 24);

							// 121x26 clip starting at x + 28, centred on x + 88, for one
							// description row.
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 88 - 60, 197, 121, 26);
							// The first description strip holds rows 0 to 24. From 25 on,
							// images2[37] is used with rows counted from 25; for example,
							// experience 27 shows row 2 of images2[37].
							if (current.experience < 25) {
								// Anchor 17 is TOP | HCENTER. This draws through game.graphics
								// rather than g, so the clip set just before applies only if both
								// refer to the same Graphics object.
								game.graphics.drawImage(images2[36], 240 - 208 * (10 - this.frame) / 10 + 88, 197
										- 26 * (current.experience - 0), 17);
							} else {
								game.graphics.drawImage(images2[37], 240 - 208 * (10 - this.frame) / 10 + 88, 197
										- 26 * (current.experience - 25), 17);
							}
						} else {
							if (current.element < 6) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 49 - 18, 55, 49, 13);
								this.g.drawImage(images2[22], 240 - 208 * (10 - this.frame) / 10 + 176 - 18, 55 - 13
										* (current.attack - 51), 24);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 88 - 60, 197, 121, 26);
								game.graphics.drawImage(images2[38], 240 - 208 * (10 - this.frame) / 10 + 88, 197
										- 26 * (current.experience - 51), 17);

							} else {
								if (current.element < 8) {

									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 49 - 18, 55, 49, 13);
									this.g.drawImage(images2[23], 240 - 208 * (10 - this.frame) / 10 + 176 - 18, 55 - 13
											* (current.attack - 72), 24);

									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 88 - 60, 197, 121, 26);
									game.graphics.drawImage(images2[39], 240 - 208 * (10 - this.frame) / 10 + 88, 197
											- 26 * (current.experience - 72), 17);

								} else {
									// Only element 8 reaches this branch, since lower values were
									// taken above.
									if (current.element < 9) {
										this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 49 - 18, 55, 49, 13);
										this.g.drawImage(images2[24], 240 - 208 * (10 - this.frame) / 10 + 176 - 18, 55 - 13
												* (current.attack - 93), 24);

										this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 88 - 60, 197, 121, 26);
										game.graphics.drawImage(images2[40], 240 - 208 * (10 - this.frame) / 10 + 88, 197
												- 26 * (current.experience - 93), 17);

									} else {
										// Element 9 and above: the last strip pair, with rows
										// counted from 108.
										this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 49 - 18, 55, 49, 13);
										this.g.drawImage(images2[25], 240 - 208 * (10 - this.frame) / 10 + 176 - 18, 55 - 13
												* (current.attack - 108), 24);

										this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 88 - 60, 197, 121, 26);
										game.graphics.drawImage(images2[41], 240 - 208 * (10 - this.frame) / 10 + 88, 197
												- 26 * (current.experience - 108), 17);

									}

								}
							}
						}
					}
					// Six columns by four rows. Cells are 19x19, placed at 22-pixel column steps
					// and 24-pixel row steps (y 87, 111, 135, 159).
					for (int i = 0; i < 6; i++) {
						// While the cursor is in the first 24 cells, the window is fixed on items
						// 0 to 23.
						if (this.selectedIndex < 24) {
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 19, 19);
							// images2[17] holds two 19-pixel cell frames side by side. The cursor
							// cell is drawn 19 pixels further left to show the second frame.
							if (i != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 0);
							} else {
								// With an empty list, the cursor cell in the top row keeps the
								// plain frame. The lower rows have no such test.
								if (items2.size() == 0) {
									g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 0);
								} else {
									g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 87, 0);
								}
							}
							// The size test guards elementAt; cells past the end of the list show
							// only their frame.
							if (i < items2.size()) {
								// temp.width indexes actor2Table, and that entry's defense picks
								// the 13-pixel icon column of images2[35]. For example, defense 3
								// draws the image 39 pixels left.
								Bounds temp = (Bounds) items2.elementAt(i);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 90, 0);

								
								// Top-row labels depend on the menu action and a stat of the
								// selected member. When the stat matches, cell 0 shows the
								// images2[31] mark and cells 1 to 5 show counts. Otherwise the
								// mark appears at the second cell and only cells 2 to 5 show
								// counts. An actionIndex outside 0 to 3 leaves the top row without
								// labels.
								switch (MenuState.actionIndex) {
								
								case 0: 
								// Action 0 tests critRate from 122 to 125 inclusive.
								if (units[MenuState.partyIndex].critRate >= 122 && units[MenuState.partyIndex].critRate <= 125 ) {
									if (i == 0) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 4, 97, 0);
									} else {
										// temp.flags is drawn at x + 16 of the cell and y 97, near
										// the cell's lower right corner.
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}
								} else {

									if (i == 1) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 + 16 - 4, 97, 0);
									} else {
										if (i > 1) {
											drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
															images2[32], this.g);
										}
									}

								}
								break;

								case 1:
								// Action 1 tests constitution equal to 130.
								if (units[MenuState.partyIndex].constitution == 130) {
									if (i == 0) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 4, 97, 0);
									} else {
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}
								} else {

									if (i == 1) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 + 22 - 4, 97, 0);
									} else {
										if (i > 1) {
											drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
															images2[32], this.g);
										}
									}

								}
								break;

								case 2:
								// Action 2 tests stamina equal to 126 or 127. In its other branch
								// the mark is drawn while i is 0, but at the second cell's x.
								if (units[MenuState.partyIndex].stamina == 126 || units[MenuState.partyIndex].stamina == 127) {
									if (i == 0) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 4, 97, 0);
									} else {
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}
								} else {

									if (i == 0) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 + 16 - 4, 97, 0);
									} else {
										if (i > 1) {
											drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
															images2[32], this.g);
										}
									}

								}
								break;

								case 3:
								// Action 3 tests dexterity equal to 128 or 129.
								if (units[MenuState.partyIndex].dexterity == 128 || units[MenuState.partyIndex].dexterity == 129) {
									if (i == 0) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 4, 97, 0);
									} else {
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}
								} else {

									if (i == 1) {
										this.g.setClip(0, 0, 240, 320);
										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 + 22 - 4, 97, 0);
									} else {
										if (i > 1) {
											drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
															images2[32], this.g);
										}
									}

								}
								break;
								}
							}
							// Rows 1 to 3 always show counts, for items 6 to 11, 12 to 17 and 18
							// to 23.
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 19, 19);
							if (i + 6 != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 111, 0);
							}
							// The same guard, icon and count as the top row, shifted 6 items and
							// 24 pixels down.
							if (i + 6 < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i + 6);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 114, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 121, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 19, 19);
							if (i + 12 != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 135, 0);
							}
							if (i + 12 < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i + 12);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 138, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 145, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 19, 19);
							if (i + 18 != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 159, 0);
							}
							if (i + 18 < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i + 18);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 162, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 169, 0, images2[32],
										this.g);
							}
						} else {
							// Cursor at 24 or beyond: the window scrolls so the cursor's row is
							// the bottom one, and the top row starts at item 6 * (selectedIndex /
							// 6 - 3). For example, selectedIndex 27 is in row 4, so the window
							// shows items 6 to 29 with the cursor in its bottom row.
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 19, 19);
							// In the three upper rows this test never matches, because their first
							// item is below the cursor's row. The cursor frame therefore appears
							// only in the bottom row.
							if (i + 6 * ((this.selectedIndex / 6) - 3) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 87, 0);
							}
							
							// Scrolled rows always show counts. The action marks appear only while
							// the cursor stays in the first 24 cells.
							if (i + 6 * ((this.selectedIndex / 6) - 3) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * ((this.selectedIndex / 6) - 3));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 90, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 19, 19);
							if (i + 6 * ((this.selectedIndex / 6) - 2) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 111, 0);
							}
							if (i + 6 * ((this.selectedIndex / 6) - 2) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * ((this.selectedIndex / 6) - 2));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 114, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 121, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 19, 19);
							if (i + 6 * ((this.selectedIndex / 6) - 1) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 135, 0);
							}
							if (i + 6 * ((this.selectedIndex / 6) - 1) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * ((this.selectedIndex / 6) - 1));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 138, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 145, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 19, 19);
							// The bottom row starts at the cursor's own row, 6 * (selectedIndex /
							// 6).
							if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 159, 0);
							}
							
							if (i + 6 * (this.selectedIndex / 6) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * (this.selectedIndex / 6));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 162, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 169, 0, images2[32],
										this.g);
							}
						}
					}
					// Scrollbar: a black 4x102 track just inside the panel's right edge, then the
					// thumb in blue-grey.
					this.g.setClip(0, 0, 240, 320);
					this.g.setColor(0x000000);
					this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 176 - 21, 81, 4, 102);
					this.g.setColor(86, 128, 141);
					// Above 24 items: rows = (size + 5) / 6, rounded up. The thumb is 392 / rows
					// tall (the 98-pixel track scaled by 4 visible rows over all rows). maxOffset
					// is the number of rows beyond four, rounded up, and the thumb moves
					// scrollOffset * gap / maxOffset.
					if (this.items2.size() > 24) {
						int maxOffset = ((this.items2.size() - 24) + 5) / 6;
						// gap is the unused track length. For example, 30 items give 5 rows, a
						// 78-pixel thumb, maxOffset 1 and gap 20, so scrollOffset 1 puts the thumb
						// at y 103, ending at 181 = 83 + 98.
						int gap = 98 - 392 / (((this.items2.size() + 5) / 6));
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 176 - 20, 83 + this.scrollOffset * gap / maxOffset, 2,
								392 / (((this.items2.size() + 5) / 6)));
					} else
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 176 - 20, 83, 2, 98);

				} else {
					// Eleventh call: go to state 57 and clear the grid cursor, tab and scroll, so
					// the grid reopens at the top.
					this.frame = 0;
					this.setState((byte) 57);
					this.selectedIndex = 0;
					this.selectedIndex2 = 0;
					this.scrollOffset = 0;
				}

				break;

			// List of the selected member's entries, with a two-line description of the
			// highlighted one.
			case 16:
				if (++this.frame < 11) {

					this.g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					this.g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 21, 55, 49, 14);
					// Drawn at y 41 into a clip starting at y 55, so the second 14-pixel row of
					// images2[26] shows.
					this.g.drawImage(images2[26], 240 - 208 * (10 - this.frame) / 10 + 21, 41, 0);
					// units[partyIndex].pose gives the row count, so items must hold at least that
					// many entries.
					for (int i = 0; i < units[MenuState.partyIndex].pose; i++) {
						this.g.setClip(0, 0, 240, 320);
						// Highlighted row: a 136x16 rounded bar plus the images2[33] pointer,
						// which moves left by frameCounter / 3 % 2 (0 or 1 pixel) every third
						// tick.
						if (i == this.selectedIndex) {
							this.g.setColor(86, 128, 144);
							this.g.fillRoundRect(240 - 208 * (10 - this.frame) / 10 + 20, 82 + i * 17, 136, 16, 8, 8);
							this.g.drawImage(images2[33], 240 - 208 * (10 - this.frame) / 10 + 3 - this.game.frameCounter / 3 % 2, 84 + i * 17, 0);

							// images2[46] rows in a 121x13 clip at y 197. isWeapon raises the
							// image 13 pixels (row 1), isArmor 26 (row 2), isAccessory 39 (row 3),
							// and no flag leaves row 0. The tests run weapon, then accessory, then
							// armor, so the first true flag decides.
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 28, 197, 121, 13);
							if (units[MenuState.partyIndex].items[i].isWeapon)
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 184, 0);
							else if (units[MenuState.partyIndex].items[i].isAccessory)
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 158, 0);
							else
								if (units[MenuState.partyIndex].items[i].isArmor)
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 171, 0);
							else
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 197, 0);

								// Second description line: row defenseBonus of images2[28].
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 28, 210, 121, 13);
							this.g.drawImage(images2[28], 240 - 208 * (10 - this.frame) / 10 + 28, 210 - 13
									* units[MenuState.partyIndex].items[i].defenseBonus, 0);

						}
						// Each row, 17 pixels below the last from y 83, holds a 14-pixel icon from
						// images2[34] chosen by range and a 13-pixel name row from images2[27]
						// chosen by level. After those come images2[7], growth and attackBonus.
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 21, 83 + i * 17, 14, 14);
						this.g.drawImage(images2[34], 240 - 208 * (10 - this.frame) / 10 + 21 - 14
								* units[MenuState.partyIndex].items[i].range, 83 + i * 17, 0);
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 21 + 18, 83 + i * 17, 49, 13);
						this.g.drawImage(images2[27], 240 - 208 * (10 - this.frame) / 10 + 21 + 18, 83 + i * 17 - 13
								* units[MenuState.partyIndex].items[i].level, 0);

						this.g.setClip(0, 0, 240, 320);
						this.g.drawImage(images2[7], 240 - 208 * (10 - this.frame) / 10 + 88 + 13, 88 + i * 17, 0);
						drawNumberAligned(units[MenuState.partyIndex].items[i].growth, 240 - 208 * (10 - this.frame) / 10 + 88 + 13 + 11,
								87 + i * 17, 0, images2[32], this.g);
						// attackBonus uses the images2[18] digit sheet instead of images2[32].
						drawNumberSmall(units[MenuState.partyIndex].items[i].attackBonus, 240 - 208 * (10 - this.frame) / 10 + 176 - 24,
								86 + i * 17, 0, images2[18], this.g);


					}
				} else {
					// Exit to state 57 with the highlight back on the first row.
					this.frame = 0;
					this.setState((byte) 57);
					this.selectedIndex = 0;
				}

				break;

			// Same list as screen 16, plus a top row of five counters taken from items2. Each row
			// shows a range icon with finalLevel instead of attackBonus.
			case 17:
				if (++this.frame < 11) {

					this.g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					this.g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 21, 55, 49, 14);
					this.g.drawImage(images2[26], 240 - 208 * (10 - this.frame) / 10 + 21, 41, 0);

					this.g.setClip(0, 0, 240, 320);
					// The same images2[42] and Actor.frameCounter pair as on screen 13.
					g.drawImage(images2[42], 240 - 208 * (10 - this.frame) / 10 + 102, 43, 0);
					drawNumberAligned(Actor.frameCounter, 240 - 208 * (10 - this.frame) / 10 + 102 + 11, 44, 0, images2[32], this.g);

					// Five cells at x + 55 + 22i, y 52. Each is first drawn with icon column 21 +
					// i of images2[35] ((21 + i) * 13 pixels left) and a count of 0.
					for (int i = 0; i < 5; i++) {
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 55 + 22 * i, 52, 19, 19);
						g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 55 + 22 * i, 52, 0);
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 22 * i, 55, 13, 13);
						this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 22 * i - (21 + i) * 13, 55, 0);
						drawNumberSmall(0, 240 - 208 * (10 - this.frame) / 10 + 55 + 22 * i + 16, 62, 0, images2[32], this.g);
					}
				// For each items2 entry whose actor2Table growth is 1 to 5, cell growth - 1 gets
				// its icon redrawn (273 = 21 * 13 through 325 = 25 * 13) and temp.flags drawn at
				// its count position. Other growth values draw nothing, and a later entry with the
				// same growth draws over an earlier one.
				for (int i = 0; i < items2.size(); i++) {
					
					Bounds temp = (Bounds) items2.elementAt(i);
					
					// The table entry's growth picks the cell, not anything stored in the Bounds
					// itself.
					switch (SplashCanvas.actor2Table[temp.width].growth) {
					
				case 1:
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 0, 55, 13, 13);
						this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 0 - 273, 55, 0);
						drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 55 + 0 + 16, 62, 0, images2[32], this.g);
								
				break;
				case 2:
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 22, 55, 13, 13);
						this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 22 - 286, 55, 0);
						drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 55 + 22 + 16, 62, 0, images2[32], this.g);
								
				break;
				case 3:
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 44, 55, 13, 13);
						this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 44 - 299, 55, 0);
						drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 55 + 44 + 16, 62, 0, images2[32], this.g);
								
					
				break;
				
				case 4:
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 66, 55, 13, 13);
						this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 66 - 312, 55, 0);
						drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 55 + 66 + 16, 62, 0, images2[32], this.g);
								
					
				break;
				
				case 5:
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 88, 55, 13, 13);
						this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 55 + 3 + 88 - 325, 55, 0);
						drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 55 + 88 + 16, 62, 0, images2[32], this.g);									
				break;
				
				}
				}

					// The rows repeat screen 16's layout, except for the right-hand column.
					for (int i = 0; i < units[MenuState.partyIndex].pose; i++) {
						this.g.setClip(0, 0, 240, 320);
						if (i == this.selectedIndex) {
							this.g.setColor(86, 128, 144);
							this.g.fillRoundRect(240 - 208 * (10 - this.frame) / 10 + 20, 82 + i * 17, 136, 16, 8, 8);
							this.g.drawImage(images2[33], 240 - 208 * (10 - this.frame) / 10 + 3 - this.game.frameCounter / 3 % 2, 84 + i * 17, 0);

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 28, 197, 121, 13);
							if (units[MenuState.partyIndex].items[i].isWeapon)
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 184, 0);
							else if (units[MenuState.partyIndex].items[i].isAccessory)
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 158, 0);
							else
								if (units[MenuState.partyIndex].items[i].isArmor)
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 171, 0);
							else
								this.g.drawImage(images2[46], 240 - 208 * (10 - this.frame) / 10 + 28, 197, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 28, 210, 121, 13);
							this.g.drawImage(images2[28], 240 - 208 * (10 - this.frame) / 10 + 28, 210 - 13
									* units[MenuState.partyIndex].items[i].defenseBonus, 0);

						}
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 21, 83 + i * 17, 14, 14);
						this.g.drawImage(images2[34], 240 - 208 * (10 - this.frame) / 10 + 21 - 14
								* units[MenuState.partyIndex].items[i].range, 83 + i * 17, 0);
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 21 + 18, 83 + i * 17, 49, 13);
						this.g.drawImage(images2[27], 240 - 208 * (10 - this.frame) / 10 + 21 + 18, 83 + i * 17 - 13
								* units[MenuState.partyIndex].items[i].level, 0);

						this.g.setClip(0, 0, 240, 320);
						this.g.drawImage(images2[7], 240 - 208 * (10 - this.frame) / 10 + 88 + 13, 88 + i * 17, 0);
						drawNumberAligned(units[MenuState.partyIndex].items[i].growth, 240 - 208 * (10 - this.frame) / 10 + 88 + 13 + 11,
								87 + i * 17, 0, images2[32], this.g);
						// A 13x13 clip at x + 140 holds this row's range icon.
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 36, 83 + i * 17, 13, 13);
						// range 1 to 5 selects icon column 20 + range of images2[35] (273 to 325
						// pixels left) and draws finalLevel 12 pixels right and 6 down from it.
						// Any other range leaves the spot empty.
						switch (units[MenuState.partyIndex].items[i].range) {
						
							case 1:
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 176 - 36 - 273, 83 + i * 17, 0);
								drawNumberSmall(units[MenuState.partyIndex].items[i].finalLevel, 240 - 208 * (10 - this.frame) / 10 + 176 - 36
										+ 12, 83 + i * 17 + 6, 0, images2[32], this.g);
							break;
							case 2:
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 176 - 36 - 286, 83 + i * 17, 0);
								drawNumberSmall(units[MenuState.partyIndex].items[i].finalLevel, 240 - 208 * (10 - this.frame) / 10 + 176 - 36
										+ 12, 83 + i * 17 + 6, 0, images2[32], this.g);
								break;
							case 3:
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 176 - 36 - 299, 83 + i * 17, 0);
								drawNumberSmall(units[MenuState.partyIndex].items[i].finalLevel, 240 - 208 * (10 - this.frame) / 10 + 176 - 36
										+ 12, 83 + i * 17 + 6, 0, images2[32], this.g);
								break;
							case 4:
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 176 - 36 - 312, 83 + i * 17, 0);
								drawNumberSmall(units[MenuState.partyIndex].items[i].finalLevel, 240 - 208 * (10 - this.frame) / 10 + 176 - 36
										+ 12, 83 + i * 17 + 6, 0, images2[32], this.g);
								break;
							case 5:
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 176 - 36 - 325, 83 + i * 17, 0);
								
								drawNumberSmall(units[MenuState.partyIndex].items[i].finalLevel, 240 - 208 * (10 - this.frame) / 10 + 176 - 36
										+ 12, 83 + i * 17 + 6, 0, images2[32], this.g);
								break;
						}

					}
				} else {
					// Exit to state 57 with the highlight reset.
					this.frame = 0;
					this.selectedIndex = 0;
					this.setState((byte) 57);
				}

				break;

			// Same status panel as screen 11, driven by MenuState.partyIndexA and pageIndexB. The
			// images2[7] label and agility number sit 10 pixels further left.
			case 37:
				if (++this.frame < 11) {

					this.g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					this.g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20, 55, 49, 14);
					this.g.drawImage(images2[15], 240 - 208 * (10 - this.frame) / 10 + 20, 55 - 14 * units[MenuState.partyIndexA].evasion, 0);
					this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4, 61, 10, 6);
					this.g.drawImage(images2[7], 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4, 61, 0);
					drawNumberAligned(units[MenuState.partyIndexA].agility, 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10 + 6, 60, 0,
							images2[32], this.g);

					// Portrait slots, highlight and carousel follow screen 11's rules, with
					// partyIndexA as the member and pageIndexB as the slot.
					if (partySize <= 3) {
						for (int i = 0; i < partySize; i++) {
							if (i == MenuState.partyIndexA) {
								this.g.setClip(0, 0, 240, 320);
								this.g.setColor(175, 230, 24);
								this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + i * 49, 78, 50, 107);

							}

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + i * 49, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);

						}
					} else {
						this.g.setClip(0, 0, 240, 320);
						this.g.setColor(175, 230, 24);
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + MenuState.pageIndexB * 49, 78, 50, 107);

						if (MenuState.pageIndexB == 0) {
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4],
									124, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46 * units[MenuState.partyIndexA % 4].vitality, 80,
									0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
									* units[(MenuState.partyIndexA + 1) % 4].vitality, 80, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
									* units[(MenuState.partyIndexA + 2) % 4].vitality, 80, 0);

						} else {
							if (MenuState.pageIndexB == 1) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndexA + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[MenuState.partyIndexA % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[(MenuState.partyIndexA + 1) % 4].vitality, 80, 0);

							} else {

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndexA + 2) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[(MenuState.partyIndexA + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[MenuState.partyIndexA % 4].vitality, 80, 0);

							}
						}
					}
					g.setClip(240 - 208 * (10 - frame) / 10 + 20, 197, 25, 26);
					g.drawImage(images2[4], 240 - 208 * (10 - frame) / 10 + 20, 197, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 0);
					// Bars and numbers read partyIndexA, so that member's maxHp and maxMp must be
					// nonzero.
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57 * units[MenuState.partyIndexA].hp / units[MenuState.partyIndexA].maxHp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 199, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57 * units[MenuState.partyIndexA].mp / units[MenuState.partyIndexA].maxMp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 207, 0);
						drawNumberSmall(units[MenuState.partyIndexA].hp, 240 - 208 * (10 - frame) / 10 + 70, 197, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndexA].maxHp, 240 - 208 * (10 - frame) / 10 + 81, 197, 0, images2[32], this.g);
					this.g.setClip(0, 0, 240, 320);
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 197, 0);

					drawNumberSmall(units[MenuState.partyIndexA].mp, 240 - 208 * (10 - frame) / 10 + 70, 210, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndexA].maxMp, 240 - 208 * (10 - frame) / 10 + 81, 210, 0, images2[32], this.g);
					this.g.setClip(0, 0, 240, 320);					
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 210, 0);


				} else {
					// Exit clears the A and B indices and goes to state 57.
					MenuState.partyIndexA = 0;
					MenuState.pageIndexB = 0;
					this.frame = 0;
					this.setState((byte) 57);
				}

				break;

			default:
				break;
			}
			break;
		// Group 2 holds only screens 14 and 32. Any other screenId draws nothing.
		case 2:
			switch (this.screenId) {
			// Item grid with five tabs along the top. Here the top-row marks are counted from the
			// whole party rather than from one member.
			case 14:
				if (++this.frame < 11) {

					this.g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					this.g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					this.g.setClip(0, 0, 240, 320);
					g.drawImage(images2[42], 240 - 208 * (10 - this.frame) / 10 + 102, 43, 0);
					drawNumberAligned(Actor.frameCounter, 240 - 208 * (10 - this.frame) / 10 + 102 + 11, 44, 0, images2[32], this.g);
					// Five tabs 27 pixels apart. The selected tab shows row i of images2[20] and
					// the others row 5 + i; for example, tab 2 uses row 2 when selected and row 7
					// otherwise.
					for (int i = 0; i < 5; i++) {
						this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 27 * i, 55, 24, 14);
						if (i == this.selectedIndex2) {
							g.drawImage(images2[20], 240 - 208 * (10 - this.frame) / 10 + 20 + 27 * i, 55 - i * 14, 0);
						} else {
							g.drawImage(images2[20], 240 - 208 * (10 - this.frame) / 10 + 20 + 27 * i, 55 - (5 + i) * 14, 0);
						}
					}

					// Grid, scrolling window and cell frames follow screen 13's rules. Only the
					// top-row labels differ.
					for (int i = 0; i < 6; i++) {
						if (this.selectedIndex < 24) {
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 19, 19);
							if (i != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 0);
							} else {
								if (items2.size() == 0) {
									g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 0);
								} else {
									g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 87, 0);
								}
							}
							if (i < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 90, 0);

								
								// selectedIndex2 picks a stat rule. The count covers members below
								// partySize whose stat differs from the listed value, and that
								// many leading cells get the images2[31] mark instead of a count.
								// For example, partySize 2 with units[0].critRate 122 and
								// units[1].critRate 50 counts 1, so only cell 0 is marked.
								switch (this.selectedIndex2) {
								case 0:
									// Tab 0 compares critRate with 122, 123, 124 and 125 for
									// members 0 to 3.
									int number=0;
									// The stat is read before partySize is tested, so all four
									// units slots must be non-null here even in a smaller party.
									if ( units[0].critRate != 122 &&  partySize>0 ) number++;
									if ( units[1].critRate != 123 && partySize>1) number++;
									if ( units[2].critRate != 124 &&  partySize>2 ) number++;
									if ( units[3].critRate != 125 && partySize>3) number++;

									if (i < number){
										this.g.setClip(0, 0, 240, 320);

										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
									} else {
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}

									break;
								case 1: 
									int number2=0;
									// Tab 1 counts stamina other than 126 for members 0 and 1, and
									// other than 127 for members 2 and 3.
									if ( units[0].stamina != 126 &&  partySize>0 ) number2++;
									if ( units[1].stamina != 126 && partySize>1) number2++;
									if ( units[2].stamina != 127 &&  partySize>2 ) number2++;
									if ( units[3].stamina != 127 && partySize>3) number2++;

									if (i < number2) {
										this.g.setClip(0, 0, 240, 320);

										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
									} else {
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}
									break;
								case 2:
									
									int numberB=0;
								
									// Tab 2 counts dexterity other than 128 for members 0 and 1,
									// and other than 129 for members 2 and 3.
									if ( units[0].dexterity != 128 &&  partySize>0 ) numberB++;
									if ( units[1].dexterity != 128 && partySize>1) numberB++;
									if ( units[2].dexterity != 129 &&  partySize>2 ) numberB++;
									if ( units[3].dexterity != 129 && partySize>3) numberB++;

									if (i < numberB) {
										this.g.setClip(0, 0, 240, 320);

										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
									} else {
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}
									break;
								case 3:
									
									int numberC=0;
									// Tab 3 counts constitution other than 130 for every member.
									if ( units[0].constitution != 130 &&  partySize>0 ) numberC++;
									if ( units[1].constitution != 130 && partySize>1) numberC++;
									if ( units[2].constitution != 130 &&  partySize>2 ) numberC++;
									if ( units[3].constitution != 130 && partySize>3) numberC++;

									if (i < numberC) {
										this.g.setClip(0, 0, 240, 320);

										this.g.drawImage(images2[31], 240 - 208 * (10 - this.frame) / 10 + 20 + 16 - 5 + 22 * i, 97, 0);
									} else {
										drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
												images2[32], this.g);
									}
									break;
								// Tab 4 always shows counts. Any tab value above 4 leaves the top
								// row with icons only.
								case 4: 
									drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0,
											images2[32], this.g);
									break;
								}
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 19, 19);
							if (i + 6 != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 111, 0);
							}
							if (i + 6 < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i + 6);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 114, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 121, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 19, 19);
							if (i + 12 != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 135, 0);
							}
							if (i + 12 < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i + 12);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 138, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 145, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 19, 19);
							if (i + 18 != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 159, 0);
							}
							if (i + 18 < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i + 18);
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 162, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 169, 0, images2[32],
										this.g);
							}
						} else {
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 19, 19);
							if (i + 6 * ((this.selectedIndex / 6) - 3) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 87, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 87, 0);
							}
							// Scrolled rows show counts only, with no tab marks.
							if (i + 6 * ((this.selectedIndex / 6) - 3) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * ((this.selectedIndex / 6) - 3));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 90, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 90, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 97, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 19, 19);
							if (i + 6 * ((this.selectedIndex / 6) - 2) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 111, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 111, 0);
							}
							if (i + 6 * ((this.selectedIndex / 6) - 2) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * ((this.selectedIndex / 6) - 2));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 114, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 114, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 121, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 19, 19);
							if (i + 6 * ((this.selectedIndex / 6) - 1) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 135, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 135, 0);
							}
							if (i + 6 * ((this.selectedIndex / 6) - 1) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * ((this.selectedIndex / 6) - 1));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 138, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 138, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 145, 0, images2[32],
										this.g);
							}
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 19, 19);
							if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i, 159, 0);
							} else {
								g.drawImage(images2[17], 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i - 19, 159, 0);
							}
							if (i + 6 * (this.selectedIndex / 6) < items2.size()) {
								Bounds temp = (Bounds) items2.elementAt(i
										+ 6 * (this.selectedIndex / 6));
								Actor2 current = SplashCanvas.actor2Table[temp.width];
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i, 162, 13, 13);
								this.g.drawImage(images2[35], 240 - 208 * (10 - this.frame) / 10 + 20 + 3 + 22 * i - current.defense * 13, 162, 0);
								drawNumberSmall(temp.flags, 240 - 208 * (10 - this.frame) / 10 + 20 + 22 * i + 16, 169, 0, images2[32],
										this.g);
							}
						}
					}
					this.g.setClip(0, 0, 240, 320);
					this.g.setColor(0x000000);
					this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 176 - 21, 81, 4, 102);
					this.g.setColor(86, 128, 141);
					// Same thumb size and position formula as screen 13.
					if (this.items2.size() > 24) {
						int maxOffset = ((this.items2.size() - 24) + 5) / 6;
						int gap = 98 - 392 / (((this.items2.size() + 5) / 6));
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 176 - 20, 83 + this.scrollOffset * gap / maxOffset, 2,
								392 / (((this.items2.size() + 5) / 6)));
					} else
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 176 - 20, 83, 2, 98);

				} else {
					// Exit to state 2, clearing only the tab. selectedIndex and scrollOffset keep
					// their values.
					this.frame = 0;
					this.selectedIndex2 = 0;
					this.setState((byte) 2);
				}

				break;
			// Status panel with screen 11's layout, but its exit goes to state 57.
			case 32:
				if (++this.frame < 11) {

					this.g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					this.g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20, 55, 49, 14);
					this.g.drawImage(images2[15], 240 - 208 * (10 - this.frame) / 10 + 20, 55 - 14 * units[MenuState.partyIndex].evasion, 0);
					this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
					this.g.drawImage(images2[7], 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10, 61, 0);
					drawNumberAligned(units[MenuState.partyIndex].agility, 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0,
							images2[32], this.g);

					if (partySize <= 3) {
						for (int i = 0; i < partySize; i++) {
							if (i == MenuState.partyIndex) {
								this.g.setClip(0, 0, 240, 320);
								this.g.setColor(175, 230, 24);
								this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + i * 49, 78, 50, 107);

							}

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + i * 49, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);

						}
					} else {
						this.g.setClip(0, 0, 240, 320);
						this.g.setColor(175, 230, 24);
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + MenuState.pageIndex * 49, 78, 50, 107);

						if (MenuState.pageIndex == 0) {
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4],
									124, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
									* units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
									* units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);

						} else {
							if (MenuState.pageIndex == 1) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[MenuState.partyIndex % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);

							} else {

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[MenuState.partyIndex % 4].vitality, 80, 0);

							}
						}
					}

					g.setClip(240 - 208 * (10 - frame) / 10 + 20, 197, 25, 26);
					g.drawImage(images2[4], 240 - 208 * (10 - frame) / 10 + 20, 197, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57 * units[MenuState.partyIndex].hp / units[MenuState.partyIndex].maxHp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 199, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57 * units[MenuState.partyIndex].mp / units[MenuState.partyIndex].maxMp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 207, 0);
						drawNumberSmall(units[MenuState.partyIndex].hp, 240 - 208 * (10 - frame) / 10 + 70, 197, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndex].maxHp, 240 - 208 * (10 - frame) / 10 + 81, 197, 0, images2[32], this.g);
					this.g.setClip(0, 0, 240, 320);
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 197, 0);

					drawNumberSmall(units[MenuState.partyIndex].mp, 240 - 208 * (10 - frame) / 10 + 70, 210, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndex].maxMp, 240 - 208 * (10 - frame) / 10 + 81, 210, 0, images2[32], this.g);
					this.g.setClip(0, 0, 240, 320);					
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 210, 0);

				} else {
					// Exit clears partyIndex, pageIndex and frame before moving to state 57.
					MenuState.partyIndex = 0;
					MenuState.pageIndex = 0;
					this.frame = 0;
					this.setState((byte) 57);

				}

				break;

			}
			break;
		// Status panel with screen 11's layout, plus a 33x32 images2[1] overlay at y 148 on each
		// portrait whose unit is marked. This group does not read this.screenId.
		case 5:
				if (++this.frame < 11) {

					g.setClip(240 - 208 * (10 - this.frame) / 10, 36, 176, 208);
					g.drawImage(images2[19], 240 - 208 * (10 - this.frame) / 10, 36, 0);
					g.setClip(240 - 208 * (10 - this.frame) / 10 + 20, 55, 49, 14);
					g.drawImage(images2[15], 240 - 208 * (10 - this.frame) / 10 + 20, 55 - 14 * units[MenuState.partyIndex].evasion, 0);
					g.setClip(240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10, 61, 10, 6);
					g.drawImage(images2[7], 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10, 61, 0);
					drawNumberAligned(units[MenuState.partyIndex].agility, 240 - 208 * (10 - this.frame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 60, 0,
							images2[32], this.g);

					if (partySize <= 3) {
						for (int i = 0; i < partySize; i++) {
							if (i == MenuState.partyIndex) {
								this.g.setClip(0, 0, 240, 320);
								this.g.setColor(175, 230, 24);
								this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + i * 49, 78, 50, 107);

							}

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + i * 49, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + i * 49 - 46 * units[i].vitality, 80, 0);
							// overlay mark on the portrait
							if (units[i].marked) {
								// The overlay starts 10 pixels into the portrait slot (x + 27 +
								// 49i), over its lower part.
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + i * 49, 148, 33, 32);
								this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + i * 49, 148, 0);
							}

						}
					} else {
						this.g.setClip(0, 0, 240, 320);
						this.g.setColor(175, 230, 24);
						this.g.fillRect(240 - 208 * (10 - this.frame) / 10 + 15 + MenuState.pageIndex * 49, 78, 50, 107);

						if (MenuState.pageIndex == 0) {
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10 + this.bobOffsets[this.game.frameCounter / 3 % 4],
									124, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
							this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46 * units[MenuState.partyIndex % 4].vitality, 80, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
									* units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
							this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
							this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
									* units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
							// In the carousel each overlay check uses the same wrapped index as
							// the portrait in that slot, so marks stay with their members as the
							// page changes.
							if (units[MenuState.partyIndex % 4].marked) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 0, 148, 33, 32);
								this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 0, 148, 0);
							}
							if (units[(MenuState.partyIndex + 1) % 4].marked) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 49, 148, 33, 32);
								this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 49, 148, 0);
							}
							if (units[(MenuState.partyIndex + 2) % 4].marked) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 98, 148, 33, 32);
								this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 98, 148, 0);
							}

						} else {
							if (MenuState.pageIndex == 1) {
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4, 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[MenuState.partyIndex % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[(MenuState.partyIndex + 1) % 4].vitality, 80, 0);
								// Page 1 order: previous member left, current centre, next right.
								if (units[(MenuState.partyIndex + 3) % 4].marked) {
									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 0, 148, 33, 32);
									this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 0, 148, 0);
								}
								if (units[MenuState.partyIndex % 4].marked) {
									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 49, 148, 33, 32);
									this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 49, 148, 0);
								}
								if (units[(MenuState.partyIndex + 1) % 4].marked) {
									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 98, 148, 33, 32);
									this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 98, 148, 0);
								}

							} else {

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 10, 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 10, 124, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 176 - 12
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 4, 8);
								this.g.drawImage(images2[8], 240 - 208 * (10 - this.frame) / 10 + 176 - 12 - 4
										+ this.bobOffsets[this.game.frameCounter / 3 % 4], 124, 0);

								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 0, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 0 - 46
										* units[(MenuState.partyIndex + 2) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 49, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 49 - 46
										* units[(MenuState.partyIndex + 3) % 4].vitality, 80, 0);
								this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 17 + 98, 80, 46, 103);
								this.g.drawImage(images2[6], 240 - 208 * (10 - this.frame) / 10 + 17 + 98 - 46
										* units[MenuState.partyIndex % 4].vitality, 80, 0);
								// Page 2 order: +2, +3, then the current member on the right.
								if (units[(MenuState.partyIndex + 2) % 4].marked) {
									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 0, 148, 33, 32);
									this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 0, 148, 0);
								}
								if (units[(MenuState.partyIndex + 3) % 4].marked) {
									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 49, 148, 33, 32);
									this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 49, 148, 0);
								}
								if (units[MenuState.partyIndex % 4].marked) {
									this.g.setClip(240 - 208 * (10 - this.frame) / 10 + 27 + 98, 148, 33, 32);
									this.g.drawImage(images2[1], 240 - 208 * (10 - this.frame) / 10 + 27 + 98, 148, 0);
								}

							}
						}
					}

					g.setClip(240 - 208 * (10 - frame) / 10 + 20, 197, 25, 26);
					g.drawImage(images2[4], 240 - 208 * (10 - frame) / 10 + 20, 197, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 0);
					// Bars and numbers read partyIndex, whose maxHp and maxMp must be nonzero.
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 204, 57 * units[MenuState.partyIndex].hp / units[MenuState.partyIndex].maxHp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 199, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 0);
					g.setClip(240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 217, 57 * units[MenuState.partyIndex].mp / units[MenuState.partyIndex].maxMp, 5);
					g.drawImage(images2[30], 240 - 208 * (10 - frame) / 10 + 20 + 25 + 4 , 207, 0);
						drawNumberSmall(units[MenuState.partyIndex].hp, 240 - 208 * (10 - frame) / 10 + 70, 197, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndex].maxHp, 240 - 208 * (10 - frame) / 10 + 81, 197, 0, images2[32], this.g);
					this.g.setClip(0, 0, 240, 320);
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 197, 0);

					drawNumberSmall(units[MenuState.partyIndex].mp, 240 - 208 * (10 - frame) / 10 + 70, 210, 0,
							images2[32], this.g);
					drawNumberAligned(units[MenuState.partyIndex].maxMp, 240 - 208 * (10 - frame) / 10 + 81, 210, 0, images2[32], this.g);
					this.g.setClip(0, 0, 240, 320);					
					this.g.drawImage(images2[5], 240 - 208 * (10 - this.frame) / 10 + 73, 210, 0);

				} else {
					// Exit to state 2, resetting the carousel indices so the next panel starts at
					// the first member.
					this.frame = 0;
					this.setState((byte) 2);
					MenuState.partyIndex = 0;
					MenuState.pageIndex = 0;
				}

				break;
		}

		

	}
}
