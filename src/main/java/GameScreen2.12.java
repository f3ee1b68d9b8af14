/*
 * Draws one frame of a 240x320 battle screen: a row of portrait cells that slides over a few
 * frames and then settles, plus a status panel for one unit with a row graphic, a number, HP and
 * MP bars and their values. Both paint methods read the static graphics, images2 and units fields
 * and the cursor and party indices kept in GameCanvas2. They pick a cell from a sprite strip by
 * shifting the whole image left behind a narrow clip. While frameCounter is above zero, each call
 * draws one slide step and decrements it. Once it reaches zero, the settled layout is drawn and
 * setState is called with a code chosen from the cursor or screenId. graphics and images2 must be
 * assigned before either method runs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

abstract class GameScreen2 {
	/**
	 * Shared by every instance. Each paint call narrows its clip many times and ends with the
	 * full-screen clip set again.
	 */
	static Graphics graphics;
	/**
	 * Picks the branch taken when the cursor is 3. It also decides whether the status panel reads
	 * partyIndexA (value 37) or partyIndex (any other value).
	 */
	byte screenId;

	public static byte CODE_15 = 8;
	public static byte CODE_16 = 9;

	/**
	 * Null until assigned. The paint methods index slots 1, 4, 5, 6, 7, 15, 30 and 32, so those
	 * entries must be loaded first or drawing throws.
	 */
	static Image[] images2 = null;

	/**
	 * Four slots. Portrait code wraps every index with % 4, but the status panel indexes directly,
	 * so partyIndex and partyIndexA must already be 0 to 3 there.
	 */
	public static Actor[] units = new Actor[4];

	/**
	 * Slide step count. The offset is 9 * (6 - frameCounter), so a counter of 6 starts at rest
	 * offset 0 and each later call moves 9 pixels further. Values above 6 would start the slide
	 * shifted the opposite way.
	 */
	int frameCounter;

	// Portraits slide to the left while frameCounter runs down, then settle.
	public void paintBattle() {
		// Opens the clip to the whole screen so drawFrame is not cut by a clip left over from the
		// previous frame.
		graphics.setClip(0, 0, 240, 320);
		drawFrame();
		// Cursor values 0, 1, 2 and 4 share one path. 3 branches again on screenId, and 5 also
		// draws overlay marks. Any other value draws no portraits and falls through to the status
		// panel.
		switch (GameCanvas2.cursor) {
		case 0:
		case 1:
		case 2:
		case 4:
			if (frameCounter > 0) {
				// One clip covers all four sliding cells. The fourth cell starts at x 189 and is
				// cut off at the clip edge until it slides in.
				graphics.setClip(51, 80, 138, 103);
				// The cell in the strip is column vitality, 46 pixels wide. Example: vitality 2,
				// frameCounter 1 gives 51 - 92 - 45 = -86, so column 2 lands at x 6 after a
				// 45-pixel shift.
				graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 189 - 46 * units[GameCanvas2.partyIndex % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				// Decremented only on slide frames, so a counter of 6 yields six slide frames
				// before the settled branch runs.
				--frameCounter;
			} else {
				// The settled layout shows three cells, party offsets +2, +3 and +0, each behind
				// its own 46-pixel clip. Exactly one strip column is visible per slot.
				graphics.setClip(49, 80, 46, 103);
				graphics.drawImage(images2[6], 49 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80, 0x0000);
				graphics.setClip(98, 80, 46, 103);
				graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality, 80, 0x0000);
				graphics.setClip(147, 80, 46, 103);
				graphics.drawImage(images2[6], 147 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0x0000);
				// Reached on every call while frameCounter stays at zero. Cursor 2 moves to state
				// 32 and cursors 0, 1 and 4 move to state 11.
				switch (GameCanvas2.cursor) {
				case 2:
					setState((byte) 32);
					break;
				case 0:
				case 1:
				case 4:
					setState((byte) 11);
					break;
				}
			}
			break;
		case 3:
		{
			// Screen 37 animates around partyIndexA and screen 11 around partyIndex. Any other
			// screenId draws no portraits and calls no setState here.
			switch (screenId) {
			case 37:
				if (frameCounter > 0) {
					graphics.setClip(51, 80, 138, 103);
					graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndexA + 1) % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndexA + 3) % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 189 - 46 * units[GameCanvas2.partyIndexA % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					--frameCounter;
				} else {
					graphics.setClip(49, 80, 46, 103);
					graphics.drawImage(images2[6], 49 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].vitality, 80,
							0x0000);
					graphics.setClip(98, 80, 46, 103);
					graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndexA + 3) % 4].vitality, 80,
							0x0000);
					graphics.setClip(147, 80, 46, 103);
					graphics.drawImage(images2[6], 147 - 46 * units[GameCanvas2.partyIndexA % 4].vitality, 80, 0x0000);
					// Stays on state 37 once the slide ends, using the same index as the panel
					// below.
					setState((byte) 37);
				}
				break;
			case 11:
				if (frameCounter > 0) {
					graphics.setClip(51, 80, 138, 103);
					graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 189 - 46 * units[GameCanvas2.partyIndex % 4].vitality - 9
							* (6 - frameCounter), 80, 0x0000);
					--frameCounter;
				} else {
					graphics.setClip(49, 80, 46, 103);
					graphics.drawImage(images2[6], 49 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80,
							0x0000);
					graphics.setClip(98, 80, 46, 103);
					graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality, 80,
							0x0000);
					graphics.setClip(147, 80, 46, 103);
					graphics.drawImage(images2[6], 147 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0x0000);
					// The settled frame for screen 11 sets state 11 again.
					setState((byte) 11);
				}
				break;
			}
			break;
		}
		case 5:
			if (frameCounter > 0) {
				graphics.setClip(51, 80, 138, 103);
				graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 189 - 46 * units[GameCanvas2.partyIndex % 4].vitality - 9 * (6 - frameCounter), 80, 0x0000);
				// The mark image is drawn 8 pixels right of each cell's left edge, moving by the
				// same 9-pixel step. It is only drawn for units whose flipped flag is set.
				if (units[(GameCanvas2.partyIndex + 1) % 4].flipped) {
					graphics.drawImage(images2[1], 59 - 9 * (6 - frameCounter), 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 2) % 4].flipped) {
					graphics.drawImage(images2[1], 105 - 9 * (6 - frameCounter), 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 3) % 4].flipped) {
					graphics.drawImage(images2[1], 151 - 9 * (6 - frameCounter), 148, 0x0000);
				}
				if (units[GameCanvas2.partyIndex % 4].flipped) {
					graphics.drawImage(images2[1], 197 - 9 * (6 - frameCounter), 148, 0x0000);
				}
				--frameCounter;
			} else {
				// Like the other settled branches, this shows offsets +2, +3 and +0, and only
				// those three units' marks are redrawn below.
				graphics.setClip(49, 80, 46, 103);
				graphics.drawImage(images2[6], 49 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80, 0x0000);
				graphics.setClip(98, 80, 46, 103);
				graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality, 80, 0x0000);
				graphics.setClip(147, 80, 46, 103);
				graphics.drawImage(images2[6], 147 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0x0000);
				if (units[(GameCanvas2.partyIndex + 2) % 4].flipped) {
					// Each mark gets its own 33x32 clip at 10 pixels right of its slot's left edge
					// (49, 98, 147 become 59, 108, 157).
					graphics.setClip(59, 148, 33, 32);
					graphics.drawImage(images2[1], 59, 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 3) % 4].flipped) {
					graphics.setClip(108, 148, 33, 32);
					graphics.drawImage(images2[1], 108, 148, 0x0000);
				}
				if (units[GameCanvas2.partyIndex % 4].flipped) {
					graphics.setClip(157, 148, 33, 32);
					graphics.drawImage(images2[1], 157, 148, 0x0000);
				}
				// Cursor 5 always ends in state 44, whatever the screenId.
				setState((byte) 44);
			}
			break;
		}
		// The panel is drawn on every call, whether sliding or settled. Screen 37 shows the unit
		// at partyIndexA and all others show partyIndex.
		if (screenId == 37) {
			graphics.setClip(52, 55, 49, 14);
			// A 14-pixel-tall clip shows one row of the image. evasion 1 draws it at y 41, so row
			// 14 to 27 appears in the slot.
			graphics.drawImage(images2[15], 52, 55 - 14 * units[GameCanvas2.partyIndexA].evasion, 0x0000);
			// On screen 37 the small icon and its number sit 10 pixels further left (93 and 109)
			// than in the other branch (103 and 119).
			graphics.setClip(93, 61, 10, 6);
			graphics.drawImage(images2[7], 93, 61, 0x0000);
			drawNumberAligned(units[GameCanvas2.partyIndexA].agility, 109, 60, 0x0000, images2[32], graphics);
			graphics.setClip(52, 197, 25, 26);
			graphics.drawImage(images2[4], 52, 197, 0x0000);
			// The full 5-pixel band at y 204 shows the image's rows 0 to 4 as the empty bar.
			graphics.setClip(81, 204, 57, 5);
			graphics.drawImage(images2[30], 81, 204, 0x0000);
			// The clip width scales 57 by hp/maxHp with truncating int division. hp 30 of maxHp 60
			// gives 1710 / 60 = 28 pixels. maxHp 0 throws ArithmeticException.
			graphics.setClip(81, 204, 57 * units[GameCanvas2.partyIndexA].hp / units[GameCanvas2.partyIndexA].maxHp, 5);
			// Drawn 5 pixels higher, so the narrowed clip shows rows 5 to 9 of the same image as
			// the filled part.
			graphics.drawImage(images2[30], 81, 199, 0x0000);
			graphics.setClip(81, 217, 57, 5);
			graphics.drawImage(images2[30], 81, 217, 0x0000);
			// Same scaling for MP against maxMp. Drawing at y 207 instead of 217 exposes rows 10
			// to 14 of the image for the MP fill.
			graphics.setClip(81, 217, 57 * units[GameCanvas2.partyIndexA].mp / units[GameCanvas2.partyIndexA].maxMp, 5);
			graphics.drawImage(images2[30], 81, 207, 0x0000);
			// The current value is drawn left of x 105 and the maximum right of it, with the image
			// at slot 5 placed between them.
			drawNumberSmall(units[GameCanvas2.partyIndexA].hp, 102, 197, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndexA].maxHp, 113, 197, 0x0000, images2[32], graphics);
			// Reset so the separator at y 197 is not cut off by the narrow bar clip or whatever
			// clip the number drawing left behind.
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 197, 0x0000);
			drawNumberSmall(units[GameCanvas2.partyIndexA].mp, 102, 210, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndexA].maxMp, 113, 210, 0x0000, images2[32], graphics);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 210, 0x0000);
		} else {
			graphics.setClip(52, 55, 49, 14);
			// Same panel as above but for partyIndex, with the icon and its number at x 103 and
			// 119.
			graphics.drawImage(images2[15], 52, 55 - 14 * units[GameCanvas2.partyIndex].evasion, 0x0000);
			graphics.setClip(103, 61, 10, 6);
			graphics.drawImage(images2[7], 103, 61, 0x0000);
			drawNumberAligned(units[GameCanvas2.partyIndex].agility, 119, 60, 0x0000, images2[32], graphics);
			graphics.setClip(52, 197, 25, 26);
			graphics.drawImage(images2[4], 52, 197, 0x0000);
			graphics.setClip(81, 204, 57, 5);
			graphics.drawImage(images2[30], 81, 204, 0x0000);
			// Same HP scaling as the screen 37 branch, read from units[partyIndex]. A unit with
			// maxHp 0 throws here as well.
			graphics.setClip(81, 204, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
			graphics.drawImage(images2[30], 81, 199, 0x0000);
			graphics.setClip(81, 217, 57, 5);
			graphics.drawImage(images2[30], 81, 217, 0x0000);
			graphics.setClip(81, 217, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
			graphics.drawImage(images2[30], 81, 207, 0x0000);
			drawNumberSmall(units[GameCanvas2.partyIndex].hp, 102, 197, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndex].maxHp, 113, 197, 0x0000, images2[32], graphics);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 197, 0x0000);
			drawNumberSmall(units[GameCanvas2.partyIndex].mp, 102, 210, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndex].maxMp, 113, 210, 0x0000, images2[32], graphics);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 210, 0x0000);
		}
	}

	// Same as paintBattle, but the portraits slide to the right.
	public void paintBattleMirrored() {
		// Full-screen clip again so the frame border is drawn whole.
		graphics.setClip(0, 0, 240, 320);
		drawFrame();
		switch (GameCanvas2.cursor) {
		case 0:
		case 1:
		case 2:
		case 4:
			if (frameCounter > 0) {
				graphics.setClip(51, 80, 138, 103);
				// Mirrored start positions run one slot left of paintBattle (5, 51, 97, 143) with
				// partyIndex first. The offset is added, so at frameCounter 1 they reach 50, 96,
				// 142 and 188.
				graphics.drawImage(images2[6], 5 - 46 * units[GameCanvas2.partyIndex % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				// Counted down exactly as in paintBattle, so both directions take the same number
				// of frames.
				--frameCounter;
			} else {
				graphics.setClip(49, 80, 46, 103);
				// The settled order is offsets +0, +1 and +2, the three cells that have slid into
				// the visible slots from the left. paintBattle shows +2, +3 and +0.
				graphics.drawImage(images2[6], 49 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0x0000);
				graphics.setClip(98, 80, 46, 103);
				graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality, 80, 0x0000);
				graphics.setClip(147, 80, 46, 103);
				graphics.drawImage(images2[6], 147 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80, 0x0000);
				// Same state choice as paintBattle: 32 for cursor 2, and 11 for cursors 0, 1 and
				// 4.
				switch (GameCanvas2.cursor) {
				case 2:
					setState((byte) 32);
					break;
				case 0:
				case 1:
				case 4:
					setState((byte) 11);
					break;
				}
			}
			break;
		case 3:
		{
			switch (screenId) {
			case 37:
				if (frameCounter > 0) {
					graphics.setClip(51, 80, 138, 103);
					// For screen 37 the mirrored slide uses partyIndexA for all four cells,
					// matching the panel drawn below.
					graphics.drawImage(images2[6], 5 - 46 * units[GameCanvas2.partyIndexA % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndexA + 1) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndexA + 3) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					--frameCounter;
				} else {
					graphics.setClip(49, 80, 46, 103);
					graphics.drawImage(images2[6], 49 - 46 * units[GameCanvas2.partyIndexA % 4].vitality, 80, 0x0000);
					graphics.setClip(98, 80, 46, 103);
					graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndexA + 1) % 4].vitality, 80, 0x0000);
					graphics.setClip(147, 80, 46, 103);
					graphics.drawImage(images2[6], 147 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].vitality, 80, 0x0000);
					setState((byte) 37);
				}
				break;
			case 11:
				// Screen 11 mirrors the slide around partyIndex.
				if (frameCounter > 0) {
					graphics.setClip(51, 80, 138, 103);
					graphics.drawImage(images2[6], 5 - 46 * units[GameCanvas2.partyIndex % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
					--frameCounter;
				} else {
					graphics.setClip(49, 80, 46, 103);
					graphics.drawImage(images2[6], 49 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0x0000);
					graphics.setClip(98, 80, 46, 103);
					graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality, 80, 0x0000);
					graphics.setClip(147, 80, 46, 103);
					graphics.drawImage(images2[6], 147 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80, 0x0000);
					setState((byte) 11);
				}
				break;
			}
			break;
		}
		case 5:
			if (frameCounter > 0) {
				graphics.setClip(51, 80, 138, 103);
				graphics.drawImage(images2[6], 5 - 46 * units[GameCanvas2.partyIndex % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 51 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 97 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				graphics.drawImage(images2[6], 143 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].vitality + 9 * (6 - frameCounter), 80, 0x0000);
				// Marks start at 13, 59, 105 and 151 and move right by 9 pixels per step. The
				// first mark starts outside the clip and slides into view.
				if (units[GameCanvas2.partyIndex % 4].flipped) {
					graphics.drawImage(images2[1], 13 + 9 * (6 - frameCounter), 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 1) % 4].flipped) {
					graphics.drawImage(images2[1], 59 + 9 * (6 - frameCounter), 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 2) % 4].flipped) {
					graphics.drawImage(images2[1], 105 + 9 * (6 - frameCounter), 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 3) % 4].flipped) {
					graphics.drawImage(images2[1], 151 + 9 * (6 - frameCounter), 148, 0x0000);
				}
				--frameCounter;
			} else {
				graphics.setClip(49, 80, 46, 103);
				graphics.drawImage(images2[6], 49 - 46 * units[GameCanvas2.partyIndex % 4].vitality, 80, 0x0000);
				graphics.setClip(98, 80, 46, 103);
				graphics.drawImage(images2[6], 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].vitality, 80, 0x0000);
				graphics.setClip(147, 80, 46, 103);
				graphics.drawImage(images2[6], 147 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].vitality, 80, 0x0000);
				// Settled marks use the same three clip boxes as paintBattle, but for offsets +0,
				// +1 and +2 to match the cells shown here.
				if (units[GameCanvas2.partyIndex % 4].flipped) {
					graphics.setClip(59, 148, 33, 32);
					graphics.drawImage(images2[1], 59, 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 1) % 4].flipped) {
					graphics.setClip(108, 148, 33, 32);
					graphics.drawImage(images2[1], 108, 148, 0x0000);
				}
				if (units[(GameCanvas2.partyIndex + 2) % 4].flipped) {
					graphics.setClip(157, 148, 33, 32);
					graphics.drawImage(images2[1], 157, 148, 0x0000);
				}
				// Ends in state 44, as the non-mirrored cursor 5 path does.
				setState((byte) 44);
			}
			break;
		}
		// The status panel code is identical to paintBattle's, so the panel does not move with the
		// slide direction.
		if (screenId == 37) {
			graphics.setClip(52, 55, 49, 14);
			graphics.drawImage(images2[15], 52, 55 - 14 * units[GameCanvas2.partyIndexA].evasion, 0x0000);
			graphics.setClip(93, 61, 10, 6);
			graphics.drawImage(images2[7], 93, 61, 0x0000);
			drawNumberAligned(units[GameCanvas2.partyIndexA].agility, 109, 60, 0x0000, images2[32], graphics);
			graphics.setClip(52, 197, 25, 26);
			graphics.drawImage(images2[4], 52, 197, 0x0000);
			graphics.setClip(81, 204, 57, 5);
			graphics.drawImage(images2[30], 81, 204, 0x0000);
			graphics.setClip(81, 204, 57 * units[GameCanvas2.partyIndexA].hp / units[GameCanvas2.partyIndexA].maxHp, 5);
			graphics.drawImage(images2[30], 81, 199, 0x0000);
			graphics.setClip(81, 217, 57, 5);
			graphics.drawImage(images2[30], 81, 217, 0x0000);
			graphics.setClip(81, 217, 57 * units[GameCanvas2.partyIndexA].mp / units[GameCanvas2.partyIndexA].maxMp, 5);
			graphics.drawImage(images2[30], 81, 207, 0x0000);
			drawNumberSmall(units[GameCanvas2.partyIndexA].hp, 102, 197, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndexA].maxHp, 113, 197, 0x0000, images2[32], graphics);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 197, 0x0000);
			drawNumberSmall(units[GameCanvas2.partyIndexA].mp, 102, 210, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndexA].maxMp, 113, 210, 0x0000, images2[32], graphics);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 210, 0x0000);
		} else {
			graphics.setClip(52, 55, 49, 14);
			graphics.drawImage(images2[15], 52, 55 - 14 * units[GameCanvas2.partyIndex].evasion, 0x0000);
			graphics.setClip(103, 61, 10, 6);
			graphics.drawImage(images2[7], 103, 61, 0x0000);
			drawNumberAligned(units[GameCanvas2.partyIndex].agility, 119, 60, 0x0000, images2[32], graphics);
			graphics.setClip(52, 197, 25, 26);
			graphics.drawImage(images2[4], 52, 197, 0x0000);
			graphics.setClip(81, 204, 57, 5);
			graphics.drawImage(images2[30], 81, 204, 0x0000);
			// An HP fill of 57 pixels is reached only when hp equals maxHp. hp above maxHp widens
			// the clip past the 57-pixel bar.
			graphics.setClip(81, 204, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
			graphics.drawImage(images2[30], 81, 199, 0x0000);
			graphics.setClip(81, 217, 57, 5);
			graphics.drawImage(images2[30], 81, 217, 0x0000);
			graphics.setClip(81, 217, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
			graphics.drawImage(images2[30], 81, 207, 0x0000);
			drawNumberSmall(units[GameCanvas2.partyIndex].hp, 102, 197, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndex].maxHp, 113, 197, 0x0000, images2[32], graphics);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 197, 0x0000);
			// The MP value and its maximum straddle the separator at x 105, as the HP pair above
			// does.
			drawNumberSmall(units[GameCanvas2.partyIndex].mp, 102, 210, 0x0000, images2[32], graphics);
			drawNumberAligned(units[GameCanvas2.partyIndex].maxMp, 113, 210, 0x0000, images2[32], graphics);
			graphics.setClip(0, 0, 240, 320);
			graphics.drawImage(images2[5], 105, 210, 0x0000);
		}
	}
}
