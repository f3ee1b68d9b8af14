import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base for the menu screens. The Graphics target, the image table and the party data are static,
 * so every screen draws into the same shared state. Layouts assume a 176-pixel-wide screen.
 */
abstract class GameScreen {

	static Fonts game;
	static Graphics graphics;
	byte state;
	/**
	 * Counts slide-in frames. It runs 1 to 10 during a slide and goes back to 0 when the slide
	 * ends.
	 */
	int animFrame;
	static Image[] images = null;
	public byte[] offsets;
	public byte tabIndex;
	public short selectedIndex;
	int scrollOffset;
	public static Actor currentHero;

	// Slides the selected menu panel in from the left over ten frames, then switches to its state.
	public final void drawFrame (byte which) {
		switch (which) {
		// Selector 0 draws nothing.
		case 0:
			break;			
		case 1:
			// The increment happens before the test, so calls 1 to 10 draw the slide and the
			// eleventh call ends it.
			if ( ++animFrame < 11 ) {
				// The x offset -176 * (10 - animFrame) / 10 runs from -158 at frame 1 to 0 at
				// frame 10. Integer division truncates toward zero, so the panel settles exactly
				// at x 0.
				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10, 0, 176, 208);
				graphics.drawImage(images[19], 0 - 176 * ( 10 - animFrame ) / 10, 0, 0);

				// Text is drawn under the full-screen clip so a narrow sprite clip left over from
				// the previous draw cannot cut it off.
				graphics.setClip(0, 0, 176, 220);
				graphics.setColor(0xFFFFFF);
				graphics.setFont(Fonts.font);
				graphics.drawString(SplashCanvas.enemyNames[ units[ MenuCursor.partyIndex ].wisdom ], 0 - 176 * ( 10 - animFrame ) / 10 + 20, 19, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
				graphics.drawImage(images[7], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 0);
				drawCenteredNumber(units[ MenuCursor.partyIndex ].defense,
					0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics );

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
				// images[6] is a strip of 46-pixel frames. Shifting it left by partyIndex * 46
				// under a 46-pixel clip shows frame partyIndex. images[2] (58 px), images[35] (13
				// px icons) and images[34] (14 px) pick their frames the same way.
				graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - MenuCursor.partyIndex * 46, 44, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 86, 67, 58, 62);
				graphics.drawImage(images[2], 0 - 176 * ( 10 - animFrame ) / 10 + 86 - MenuCursor.partyIndex * 58, 67, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81, 66, 19, 19);
				// images[17] is a two-frame, 19-pixel slot box. Drawing it at x shows the plain
				// frame; drawing it at x - 19 shows the second frame, which marks the highlighted
				// slot.
				graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 81, 66, 0);
				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 3, 69, 13, 13);
				graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 3 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47, 66, 19, 19);
				graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47, 66, 0);
				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 + 3, 69, 13, 13);
				graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 + 3 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103, 87, 19, 19);
				graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 103, 87, 0);
				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3, 90, 13, 13);
				graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103, 122, 19, 19);
				graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 103, 122, 0);
				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3, 125, 13, 13);
				graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);

				// slotMode 0 to 3 selects the highlighted slot: hitRate, magicRate, dodgeRate or
				// critRate. That slot is redrawn highlighted, with its name at the top and two
				// description lines at the bottom.
				switch ( MenuCursor.slotMode ) {
				case 0:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.weaponNames[SplashCanvas.items[currentHero.hitRate].kind], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81, 66, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 81 - 19, 66, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 3, 69, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 3 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.weaponData[currentEntry.offset][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.weaponData[currentEntry.offset][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

					break;
				case 1:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					// The accessory name and data tables start at kind 93, so the value is rebased
					// before indexing. Armor uses 51, boots 72, herbs 108, and weapons are used as
					// they stand.
					graphics.drawString(SplashCanvas.accessoryNames[SplashCanvas.items[currentHero.magicRate].kind - 93], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47, 66, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 - 19, 66, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 + 3, 69, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 + 3 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].offset - 93][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].offset - 93][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

					break;
				case 2:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.armorNames[SplashCanvas.items[currentHero.dodgeRate].kind - 51], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103, 87, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 103 - 19, 87, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3, 90, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].offset - 51][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].offset - 51][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

					break;
				case 3:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.bootsNames[SplashCanvas.items[currentHero.critRate].kind - 72], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103, 122, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 103 - 19, 122, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3, 125, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].offset - 72][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].offset - 72][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

					break;
				}
			} else {
				// Resetting animFrame makes the next slide start from the left again. The settled
				// screen is then drawn in this same call.
				animFrame = 0;
				setState((byte) 12);
				drawEquipment();
			}
			break;
		case 2:
			if ( ++animFrame < 11 ) {
				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10, 0, 176, 208);
				graphics.drawImage(images[19], 0 - 176 * ( 10 - animFrame ) / 10, 0, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20, 19, 24, 14);
				// images[20] is a strip of 14-pixel-tall tabs. Offsetting by (tabIndex + 5) * 14
				// shows frame tabIndex + 5.
				graphics.drawImage(images[20], 0 - 176 * ( 10 - animFrame ) / 10 + 20, 19 - (tabIndex + 5) * 14, 0);

				if ( items2.size() > 0 ) {
					// Types below 4 read the weapon tables, below 6 armor, below 8 boots, exactly
					// 8 accessories, and anything higher the herb tables.
					if ( currentEntry.type < 4 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.weaponNames[currentEntry.kind], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.weaponData[currentEntry.offset][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.weaponData[currentEntry.offset][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else if ( currentEntry.type < 6 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.armorNames[currentEntry.kind - 51], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.armorData[currentEntry.offset - 51][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.armorData[currentEntry.offset - 51][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else if ( currentEntry.type < 8 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.bootsNames[currentEntry.kind - 72], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.bootsData[currentEntry.offset - 72][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.bootsData[currentEntry.offset - 72][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else if ( currentEntry.type < 9 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.accessoryNames[currentEntry.kind - 93], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.accessoryData[currentEntry.offset - 93][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.accessoryData[currentEntry.offset - 93][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.herbNames[currentEntry.kind - 108], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.medicineData[currentEntry.offset - 108][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.medicineData[currentEntry.offset - 108][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					}
				}
				for ( int i = 0; i < 6; ++i ) {
					// The grid shows six columns by four rows, 22 pixels apart. While
					// selectedIndex is below 24 the first 24 entries stay in place.
					if ( selectedIndex < 24 ) {
						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 51, 19, 19);
						if ( i != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 51, 0);
						} else {
							// With an empty list the selected cell keeps its plain frame, so
							// nothing appears chosen.
							if ( items2.size() == 0 ) 
								graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 51, 0);
							else
								graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 51, 0);
						}
						if ( i < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i);
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 54, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 54, 0);
							switch ( tabIndex ) {
							case 0:
								// The first count cells of the top row show the images[31] mark
								// instead of an amount. count adds one for each present unit
								// (index below unitCount) whose slot differs from the listed item
								// index. All four entries of units must be non-null, because the
								// field is read before unitCount is checked.
								int count = 0;
								if ( units[0].hitRate != 122 && unitCount > 0 )	++count; 
								if ( units[1].hitRate != 123 && unitCount > 1 )	++count; 
								if ( units[2].hitRate != 124 && unitCount > 2 )	++count;
								if ( units[3].hitRate != 125 && unitCount > 3 )	++count;
								if ( i < count ) {
									graphics.setClip(0, 0, 176, 220);
									graphics.drawImage(images[31], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
								} else drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
								break;
							case 1:
								count = 0;
								if ( units[0].dodgeRate != 126 && unitCount > 0 )	++count;
								if ( units[1].dodgeRate != 126 && unitCount > 1 )	++count;
								if ( units[2].dodgeRate != 127 && unitCount > 2 )	++count;
								if ( units[3].dodgeRate != 127 && unitCount > 3 )	++count;
								if ( i < count ) {
									graphics.setClip(0, 0, 176, 220);
									graphics.drawImage(images[31], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
								} else drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
								break;
							case 2:
								count = 0;
								if ( units[0].critRate != 128 && unitCount > 0 )	++count;
								if ( units[1].critRate != 128 && unitCount > 1 )	++count;
								if ( units[2].critRate != 129 && unitCount > 2 )	++count;
								if ( units[3].critRate != 129 && unitCount > 3 )	++count;
								if ( i < count ) {
									graphics.setClip(0, 0, 176, 220);
									graphics.drawImage(images[31], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
								} else drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
								break;
							case 3:
								count = 0;
								if ( units[0].magicRate != 130 && unitCount > 0 )	++count;
								if ( units[1].magicRate != 130 && unitCount > 1 )	++count;
								if ( units[2].magicRate != 130 && unitCount > 2 )	++count;
								if ( units[3].magicRate != 130 && unitCount > 3 )	++count;
								if ( i < count ) {
									graphics.setClip(0, 0, 176, 220);
									graphics.drawImage(images[31], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
								} else drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
								break;
							case 4:
								drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
								break;
							}
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 75, 19, 19);
						if ( ( i + 6 ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 75, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 75, 0);
						}
						if ( ( i + 6 ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6);
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 78, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 78, 0);
							drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 19, 19);
						if ( ( i + 12 ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 99, 0);
						}
						if ( ( i + 12 ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 12);
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 102, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 102, 0);
							drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 19, 19);
						if ( ( i + 18 ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 123, 0);
						}
						if ( ( i + 18 ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 18);
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 126, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 126, 0);
							drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
						}
					} else {
						// Once the selection passes the first four rows, the window scrolls so the
						// selected row is the bottom one. It shows rows selectedIndex / 6 - 3
						// through selectedIndex / 6. For selectedIndex 29 that is row 4, so
						// entries 6 to 29 are shown. No cell in this mode gets the images[31]
						// mark.
						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 51, 19, 19);
						if ( ( i + 6 * ( selectedIndex / 6 - 3 ) ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 51, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 51, 0);
						}
						if ( ( i + 6 * ( selectedIndex / 6 - 3 ) ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ( selectedIndex / 6 - 3 ));
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 54, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 54, 0);
							drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 75, 19, 19);
						if ( ( i + 6 * ( selectedIndex / 6 - 2 ) ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 75, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 75, 0);
						}
						if ( ( i + 6 * ( selectedIndex / 6 - 2 ) ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ( selectedIndex / 6 - 2 ));
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 78, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 78, 0);
							drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 19, 19);
						if ( ( i + 6 * ( selectedIndex / 6 - 1 ) ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 99, 0);
						}
						if ( ( i + 6 * ( selectedIndex / 6 - 1 ) ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ( selectedIndex / 6 - 1 ));
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 102, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 102, 0);
							drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 19, 19);
						if ( ( i + 6 * ( selectedIndex / 6 ) ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 123, 0);
						}
						if ( ( i + 6 * ( selectedIndex / 6 ) ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ( selectedIndex / 6 ));
							Item lo = SplashCanvas.items[ls.itemIndex];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 126, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 126, 0);
							drawNumber(ls.amount, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
						}
					}
				}
				graphics.setClip(0, 0, 176, 220);
				graphics.setColor(0x000000);
				// Scroll track at x 155, 102 pixels tall. The thumb sits one pixel inside it,
				// within a 98-pixel run starting at y 47.
				graphics.fillRect(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 21, 45, 4, 102);
				graphics.setColor(86, 128, 141);
				if ( 24 < items2.size() ) {
					// rows2 is the number of rows below the four visible ones, rounded up. It is
					// at least 1 here because more than 24 items exist, and the total row count is
					// at least 5, so neither division is by zero.
					int rows2 = ( items2.size() - 24 + 5 ) / 6;
					int move = ( 98 - ( 392 / ( ( items2.size() + 5 ) / 6 ) ) );
					// Thumb height is 392 / total rows, which is the 98-pixel run times the 4
					// visible rows over all rows. The thumb moves across the rest of the run in
					// rows2 steps. With 30 items: 5 rows, thumb 78, move 20, rows2 1, so
					// scrollOffset 1 puts the thumb at y 67.
					graphics.fillRect(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 20, 47 + ( scrollOffset * move / rows2 ), 2, ( 392 / ( ( items2.size() + 5 ) / 6 ) ));
				} else {
					graphics.fillRect(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 20, 47, 2, 98);
				}
			} else {
				animFrame = 0;
				setState((byte) 15);
				drawInventory();
			}
			break;
		case 3:
		// Selectors 3 and 4 share this branch. The panel drawn depends on state, and states other
		// than 16, 17 and 37 draw nothing.
		case 4:
			switch ( state ) {
			case 16:
			case 17:
				if ( ++animFrame < 11 ) {
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10, 0, 176, 208);
					graphics.drawImage(images[19], 0 - 176 * ( 10 - animFrame ) / 10, 0, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.enemyNames[ units[ MenuCursor.partyIndex ].wisdom ], 0 - 176 * ( 10 - animFrame ) / 10 + 20, 19, 0);

					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
					graphics.drawImage(images[7], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 0);
					drawCenteredNumber(units[ MenuCursor.partyIndex ].defense,
						0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
					// With at most three units, each gets its own 49-pixel column and the green
					// highlight follows partyIndex.
					if ( unitCount <= 3 ) {
						for ( int i = 0; i < unitCount; ++i ) {
							if ( i == MenuCursor.partyIndex ) {
								graphics.setClip(0, 0, 176, 220);
								graphics.setColor(175, 230, 24);
								graphics.fillRect(0 - 176 * ( 10 - animFrame ) / 10 + 15 + i * 49, 42, 50, 107);
							}
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + i * 49, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
						}
					} else {
						// With four units only three columns fit. slotPage 0 to 2 is the
						// highlighted column, and the shown units are rotated modulo 4 so
						// partyIndex always lands in that column. On page 1, for example, the
						// columns hold partyIndex - 1, partyIndex and partyIndex + 1.
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(175, 230, 24);
						graphics.fillRect(0 - 176 * ( 10 - animFrame ) / 10 + 15 + MenuCursor.slotPage * 49, 42, 50, 107);
						if ( MenuCursor.slotPage == 0 ) {
							// The arrow on the side that can still scroll moves by
							// offsets[game.frame / 3 % 4]. It changes every 3 frames over a
							// 12-frame cycle, so offsets must hold at least four entries.
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 10 + offsets[game.frame / 3 % 4], 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 10 + offsets[game.frame / 3 % 4], 88, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12, 88, 4, 8);
							// Drawing the 4-pixel arrow strip 4 pixels to the left shows its
							// second frame.
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 - 4, 88, 0);

							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - 46 * units[MenuCursor.partyIndex % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49 - 46 * units[(MenuCursor.partyIndex + 1) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98 - 46 * units[(MenuCursor.partyIndex + 2) % 4].weaponLevel, 44, 0);
						} else if ( MenuCursor.slotPage == 1 ) {
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12, 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 - 4, 88, 0);

							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - 46 * units[(MenuCursor.partyIndex + 3) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49 - 46 * units[MenuCursor.partyIndex % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98 - 46 * units[(MenuCursor.partyIndex + 1) % 4].weaponLevel, 44, 0);
						} else {
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 + offsets[game.frame / 3 % 4], 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 - 4 + offsets[game.frame / 3 % 4], 88, 0);

							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - 46 * units[(MenuCursor.partyIndex + 2) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49 - 46 * units[(MenuCursor.partyIndex + 3) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98 - 46 * units[MenuCursor.partyIndex % 4].weaponLevel, 44, 0);
						}
					}

					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20, 161, 25, 26);
					graphics.drawImage(images[4], 0 - 176 * ( 10 - animFrame ) / 10 + 20, 161, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 168, 57, 5);
					graphics.drawImage(images[30], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 168, 0);
					// The first draw of images[30] at y 168 shows the strip's top 5 rows across
					// the full 57 pixels as the bar background. This draw clips to 57 * hp / maxHp
					// and shifts up 5, showing rows 5 to 9 as the fill. For example, hp 30 of
					// maxHp 60 gives 28 pixels. maxHp and maxMp must be non-zero.
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 168,
							57 * units[MenuCursor.partyIndex].hp / units[MenuCursor.partyIndex].maxHp, 5);
					graphics.drawImage(images[30], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 163, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 181, 57, 5);
					graphics.drawImage(images[30], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 181, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 181,
							57 * units[MenuCursor.partyIndex].mp / units[MenuCursor.partyIndex].maxMp, 5);
					// The MP fill is drawn 10 pixels higher, so rows 10 to 14 of the strip show.
					graphics.drawImage(images[30], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 171, 0);
					drawNumber(units[MenuCursor.partyIndex].hp, 0 - 176 * ( 10 - animFrame ) / 10 + 70, 161, 0, images[32], graphics);
					drawCenteredNumber(units[MenuCursor.partyIndex].maxHp, 0 - 176 * ( 10 - animFrame ) / 10 + 81, 161, 0, images[32], graphics);
					graphics.setClip(0, 0, 176, 220);
					graphics.drawImage(images[5], 0 - 176 * ( 10 - animFrame ) / 10 + 73, 161, 0);

					drawNumber(units[MenuCursor.partyIndex].mp, 0 - 176 * ( 10 - animFrame ) / 10 + 70, 174, 0, images[32], graphics);
					drawCenteredNumber(units[MenuCursor.partyIndex].maxMp, 0 - 176 * ( 10 - animFrame ) / 10 + 81, 174, 0, images[32], graphics);
					graphics.setClip(0, 0, 176, 220);
					graphics.drawImage(images[5], 0 - 176 * ( 10 - animFrame ) / 10 + 73, 174, 0);
				} else {
					animFrame = 0;
					// The party-status slide ends in state 11.
					setState((byte) 11);
					drawPartyStatus();
				}
				break;
			case 37:
				if ( ++animFrame < 11 ) {
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10, 0, 176, 208);
					graphics.drawImage(images[19], 0 - 176 * ( 10 - animFrame ) / 10, 0, 0);

					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 21, 19, 49, 14);
					graphics.drawImage(images[26], 0 - 176 * ( 10 - animFrame ) / 10 + 21, 5, 0);

					// One 17-pixel row per skill entry. formation gives how many entries of items
					// are listed.
					for ( int i = 0; i < units[MenuCursor.partyIndex].formation; ++i ) {
						graphics.setClip(0, 0, 176, 220);
						if ( i == selectedIndex ) {
							graphics.setColor(86, 128, 144);
							graphics.fillRoundRect(0 - 176 * ( 10 - animFrame ) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);

							// The cursor steps one pixel left on alternate 3-frame steps.
							graphics.drawImage(images[33], 0 - 176 * ( 10 - animFrame ) / 10 + 3 - game.frame / 3 % 2, 48 + i * 17, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 28, 161, 121, 13);
							// Flags are tested in the order attack, passive, support, so an entry
							// with several flags takes the first match. They map to battleTypes 1,
							// 3 and 2, and an entry with no flag uses 0.
							if ( units[MenuCursor.partyIndex].items[i].isAttack ) {
								graphics.setClip(0, 0, 176, 220);
								graphics.setColor(0xFFFFFF);
								graphics.setFont(Fonts.font);
								graphics.drawString(SplashCanvas.battleTypes[1], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 161, 0);
							} else if ( units[MenuCursor.partyIndex].items[i].isPassive ) {
								graphics.setClip(0, 0, 176, 220);
								graphics.setColor(0xFFFFFF);
								graphics.setFont(Fonts.font);
								graphics.drawString(SplashCanvas.battleTypes[3], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 161, 0);
							} else if ( units[MenuCursor.partyIndex].items[i].isSupport ) {
								graphics.setClip(0, 0, 176, 220);
								graphics.setColor(0xFFFFFF);
								graphics.setFont(Fonts.font);
								graphics.drawString(SplashCanvas.battleTypes[2], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 161, 0);
							} else {
								graphics.setClip(0, 0, 176, 220);
								graphics.setColor(0xFFFFFF);
								graphics.setFont(Fonts.font);
								graphics.drawString(SplashCanvas.battleTypes[0], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 161, 0);
							}

							graphics.setClip(0, 0, 176, 220);
							graphics.setColor(0xFFFFFF);
							graphics.setFont(Fonts.font);
							graphics.drawString(SplashCanvas.skillDescriptions[units[MenuCursor.partyIndex].items[i].maxLevel], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 178, 0);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 21, 47 + i * 17, 14, 14);
						graphics.drawImage(images[34], 0 - 176 * ( 10 - animFrame ) / 10 + 21 - 14 * units[MenuCursor.partyIndex].items[i].element, 47 + i * 17, 0);

						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.skillNames[units[MenuCursor.partyIndex].items[i].range], 0 - 176 * ( 10 - animFrame ) / 10 + 21 + 18, 47 + i * 17, 0);

						graphics.setClip(0, 0, 176, 220);
						graphics.drawImage(images[7], 0 - 176 * ( 10 - animFrame ) / 10 + 88 + 13, 52 + i * 17, 0);
						drawCenteredNumber(units[MenuCursor.partyIndex].items[i].level, 0 - 176 * ( 10 - animFrame ) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], graphics);
						drawNumber(units[MenuCursor.partyIndex].items[i].minLevel, 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 24, 50 + i * 17, 0, images[18], graphics);
					}
				} else {
					animFrame = 0;
					// The skill-list slide ends in state 16, drawn by drawUnitList.
					setState((byte) 16);
					drawUnitList();
				}
				break;
			}
			break;
		}
	}

	/**
	 * Always four slots. Only the first unitCount count as present in the grid marks and the party
	 * columns.
	 */
	public static Actor units[] = new Actor[4];
	public static byte unitCount = 1;
	public static Item currentEntry;
	/**
	 * Holds ListEntry objects. The grid reads them by position and casts each one.
	 */
	public static Vector items2 = new Vector();

}
