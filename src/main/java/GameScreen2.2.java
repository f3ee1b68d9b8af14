/*
 * Draws two menu panels from shared static state: a squad list and a loadout view of the active
 * party member, units[GameCanvas2.partyIndex]. Both start with drawFrame and then draw
 * sprite-sheet frames: each frame is picked by clipping to one cell and shifting the sheet's draw
 * position by a multiple of the cell size. Numbers are drawn with the digit sheet images2[32].
 * graphics, images2, hero and items2 are used without checks, so they must be set before either
 * method runs.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

abstract class GameScreen2 {
	 static GameCanvas game;
	 static Graphics graphics;
	 byte state = 0;
	 public static byte CODE_8 = 1;
	 static Image[] images2 = null;
	 /**
	  * Row index that paintSquadList highlights; it is compared against each row index i.
	  */
	 public short selectedIndex = 0;
	public static Actor hero;
	/**
	 * Four member slots, indexed by GameCanvas2.partyIndex.
	 */
	public static Actor[] units = new Actor[4];
	/**
	 * Holds Bounds objects read by paintSquadList: width indexes SplashCanvas.units and flags is
	 * the count shown.
	 */
	public static Vector items2 = new Vector();


	
public void paintSquadList() {
	 drawFrame();
	 graphics.setClip(53, 55, 49, 14);
	 graphics.drawImage(images2[26], 53, 41, 0);
	 graphics.setClip(0, 0, 240, 320);
	 graphics.drawImage(images2[42], 134, 43, 0);
	 drawNumberAligned(Actor.frameCounter, 145, 44, 0, images2[32], graphics);
	 // Five slots 22 px apart; slot i shows column 21+i of the 13-px icon sheet, e.g. i=2 gives x
	 // = 134 - 23*13 = -165, with a default count of 0.
	 for (int i = 0; i < 5; i++) {
	 graphics.setClip(87 + 22 * i, 52, 19, 19);
	 graphics.drawImage(images2[17], 87 + 22 * i, 52, 0);
	 graphics.setClip(90 + 22 * i, 55, 13, 13);
	 graphics.drawImage(images2[35], 90 + 22 * i - (21 + i) * 13, 55, 0);
	 drawNumberSmall(0, 87 + 22 * i + 16, 62, 0, images2[32], graphics);
	 }
	 for (int i = 0; i < items2.size(); i++) {
	 Bounds bounds = (Bounds)items2.elementAt(i);
	 // Tiers 1–5 redraw slot tier-1 with the same offsets as the loop above and write bounds.flags
	 // over the 0; other tiers draw nothing, and when two items share a tier the later count is
	 // drawn on top.
	 switch (SplashCanvas.units[bounds.width].tier) {
	 case 1:
	 graphics.setClip(90, 55, 13, 13);
	 graphics.drawImage(images2[35], -183, 55, 0);
	 drawNumberSmall(bounds.flags, 103, 62, 0, images2[32], graphics);
	 break;
	 case 2:
	 graphics.setClip(112, 55, 13, 13);
	 graphics.drawImage(images2[35], -174, 55, 0);
	 drawNumberSmall(bounds.flags, 125, 62, 0, images2[32], graphics);
	 break;
	 case 3:
	 graphics.setClip(134, 55, 13, 13);
	 graphics.drawImage(images2[35], -165, 55, 0);
	 drawNumberSmall(bounds.flags, 147, 62, 0, images2[32], graphics);
	 break;
	 case 4:
	 graphics.setClip(156, 55, 13, 13);
	 graphics.drawImage(images2[35], -156, 55, 0);
	 drawNumberSmall(bounds.flags, 169, 62, 0, images2[32], graphics);
	 break;
	 case 5:
	 graphics.setClip(178, 55, 13, 13);
	 graphics.drawImage(images2[35], -147, 55, 0);
	 drawNumberSmall(bounds.flags, 191, 62, 0, images2[32], graphics);
	 break;
	 }
	 }
	 // One row per entry up to pose, each 17 px below the previous.
	 for (int i = 0; i < units[GameCanvas2.partyIndex].pose; i++) {
	 graphics.setClip(0, 0, 240, 320);
	 if (i == selectedIndex) {
	 graphics.setColor(86, 128, 144);
	 graphics.fillRoundRect(52, 82 + i * 17, 136, 16, 8, 8);
	 // (frameCounter / 3) % 2 alternates between 0 and 1 every three frames, so the cursor shifts
	 // one pixel left and back.
	 graphics.drawImage(images2[33], 35 -  
	 (game.frameCounter / 3) % 2, 
	 84 + i * 17, 0);
	 graphics.setClip(60, 197, 121, 13);
	 // The 13-px clip shows one row of images2[46]; flagTop is tested first and gives row 1
	 // (197-184), flagMid row 3, flagLow row 2, and no flag row 0.
	 if (units[GameCanvas2.partyIndex].items[i].flagTop) 
	 graphics.drawImage(images2[46], 60, 184, 0);
	 else if (units[GameCanvas2.partyIndex].items[i].flagMid) 
	 graphics.drawImage(images2[46], 60, 158, 0);
	 else if (units[GameCanvas2.partyIndex].items[i].flagLow) 
	 graphics.drawImage(images2[46], 60, 171, 0);
	 else graphics.drawImage(images2[46], 60, 197, 0);
	 graphics.setClip(60, 210, 121, 13);
	 // gaugeLevel selects the 13-px row of the gauge strip.
	 graphics.drawImage(images2[28], 60, 210 - 13 * 
	 units[GameCanvas2.partyIndex].items[i].gaugeLevel, 0);
	 } graphics.setClip(53, 83 + i * 17, 14, 14);
	 // frameOffset selects a 14-px column of images2[34].
	 graphics.drawImage(images2[34], 53 - 14 * 
	 units[GameCanvas2.partyIndex].items[i].frameOffset, 83 + i * 17, 0);
	 graphics.setClip(71, 83 + i * 17, 49, 13);
	 graphics.drawImage(images2[27], 71, 83 + i * 17 - 13 * 
	 units[GameCanvas2.partyIndex].items[i].gaugeOffset, 0);
	 graphics.setClip(0, 0, 240, 320);
	 graphics.drawImage(images2[7], 133, 88 + i * 17, 0);
	 drawNumberAligned(units[GameCanvas2.partyIndex].items[i].value, 
	 144, 87 + i * 17, 0, images2[32], graphics);
	 graphics.setClip(172, 83 + i * 17, 13, 13);
	 // frameOffset k in 1–5 shows column 20+k in the cell at x 172, e.g. k=1 gives x = 172 - 21*13
	 // = -101; other values leave the cell empty.
	 switch (units[GameCanvas2.partyIndex].items[i].frameOffset) {
	 case 1:
	 graphics.drawImage(images2[35], -101, 83 + i * 17, 0);
	 drawNumberSmall(units[GameCanvas2.partyIndex].items[i].count, 184, 
	 83 + i * 17 + 6, 0, images2[32], graphics);
	 break;
	 case 2:
	 graphics.drawImage(images2[35], -114, 83 + i * 17, 0);
	 drawNumberSmall(units[GameCanvas2.partyIndex].items[i].count, 184, 
	 83 + i * 17 + 6, 0, images2[32], graphics);
	 break;
	 case 3:
	 graphics.drawImage(images2[35], -127, 83 + i * 17, 0);
	 drawNumberSmall(units[GameCanvas2.partyIndex].items[i].count, 184, 
	 83 + i * 17 + 6, 0, images2[32], graphics);
	 break;
	 case 4:
	 graphics.drawImage(images2[35], -140, 83 + i * 17, 0);
	 drawNumberSmall(units[GameCanvas2.partyIndex].items[i].count, 184, 
	 83 + i * 17 + 6, 0, images2[32], graphics);
	 break;
	 case 5:
	 graphics.drawImage(images2[35], -153, 83 + i * 17, 0);
	 drawNumberSmall(units[GameCanvas2.partyIndex].items[i].count, 184, 
	 83 + i * 17 + 6, 0, images2[32], graphics);
	 break;
	 }
	 }
}
public void paintLoadout() {
	 // The clip is limited to 240x240 before drawFrame, whereas paintSquadList keeps whatever clip
	 // is current.
	 graphics.setClip(0, 0, 240, 240);
	 drawFrame();
	 graphics.setClip(52, 55, 49, 14);
	 // evasion selects a 14-px row of the title strip.
	 graphics.drawImage(images2[15], 52, 55 - 14 * 
			 units[GameCanvas2.partyIndex].evasion, 0);
	 graphics.setClip(103, 61, 10, 6);
	 graphics.drawImage(images2[7], 103, 61, 0);
	 drawNumberAligned(units[GameCanvas2.partyIndex].agility, 119, 
			 60, 0, images2[32], graphics);
	 graphics.setClip(49, 80, 46, 103);
	 // partyIndex picks the member's portrait column: 46 px wide here and 58 px wide in
	 // images2[2].
	 graphics.drawImage(images2[6], 49 - GameCanvas2.partyIndex * 46, 80, 0);
	 graphics.setClip(118, 103, 58, 62);
	 graphics.drawImage(images2[2], 118 - GameCanvas2.partyIndex * 58, 103, 0);
	 graphics.setClip(113, 102, 19, 19);
	 graphics.drawImage(images2[17], 113, 102, 0);
	 graphics.setClip(116, 105, 13, 13);
	 // The value 122 selects a fixed frame; any other value indexes SplashCanvas.units and uses
	 // its column, e.g. column 3 gives x = 116 - 39 = 77.
	 if (hero.critRate == 122) 
	    graphics.drawImage(images2[35], -222, 105, 0);
	 else graphics.drawImage(images2[35], 116 - SplashCanvas.units[hero.critRate].column * 13, 105, 0);
	 graphics.setClip(160, 102, 19, 19);
	 graphics.drawImage(images2[17], 160, 102, 0);
	 graphics.setClip(163, 105, 13, 13);
	 if (hero.constitution == 122) 
	    graphics.drawImage(images2[35], -175, 105, 0);
	 else graphics.drawImage(images2[35], 163 - SplashCanvas.units[hero.constitution].column * 13, 105, 0);
	 graphics.setClip(135, 123, 19, 19);
	 graphics.drawImage(images2[17], 135, 123, 0);
	 graphics.setClip(138, 126, 13, 13);
	 if (hero.stamina == 122) 
	    graphics.drawImage(images2[35], -200, 126, 0);
	 else graphics.drawImage(images2[35], 138 - SplashCanvas.units[hero.stamina].column * 13, 126, 0);
	 graphics.setClip(135, 158, 19, 19);
	 graphics.drawImage(images2[17], 135, 158, 0);
	 graphics.setClip(138, 161, 13, 13);
	 if (hero.dexterity == 122) 
	    graphics.drawImage(images2[35], -200, 161, 0);
	 else graphics.drawImage(images2[35], 138 - SplashCanvas.units[hero.dexterity].column * 13, 161, 0); 
	 // actionIndex 0–3 highlights the critRate, constitution, stamina or dexterity slot, in that
	 // order; other values draw no highlight.
	 switch (GameCanvas2.actionIndex) {
	 case 0:
		 graphics.setClip(138, 56, 49, 13);
		 // barTop minus this case's base (0, 93, 51 or 72) gives the 13-px title row.
		 graphics.drawImage(images2[21], 138, 56 - 13 * 
		 (SplashCanvas.units[hero.critRate].barTop - 0), 0);
		 graphics.setClip(113, 102, 19, 19);
		 // Drawing 19 px left of the clip shows the second 19-px frame of images2[17] as the
		 // highlighted border.
		 graphics.drawImage(images2[17], 94, 102, 0);
		 graphics.setClip(116, 105, 13, 13);
		 // The icon is redrawn because the new border frame was drawn over it.
		 graphics.drawImage(images2[35], 116 - 
		 SplashCanvas.units[hero.critRate].column * 13, 105, 0);
		 graphics.setClip(60, 197, 121, 26);
		 // Anchor 17 is HCENTER|TOP, so x 120 is the centre; rows are 26 px tall, and values from
		 // 25 up continue in images2[37] from row 0, e.g. 27 gives row 2 at y 145.
		 if (SplashCanvas.units[hero.critRate].barValue < 25) 
			 graphics.drawImage(images2[36], 120, 197 - 26 * 
			 (SplashCanvas.units[hero.critRate].barValue - 0), 17);
		 else 
			 graphics.drawImage(images2[37], 120, 197 - 26 * 
			 (SplashCanvas.units[hero.critRate].barValue - 25), 17);
		 break;
	 case 1:
		 graphics.setClip(138, 56, 49, 13);
		 graphics.drawImage(images2[24], 138, 56 - 13 * 
		 (SplashCanvas.units[hero.constitution].barTop - 93), 0);
		 graphics.setClip(160, 102, 19, 19);
		 graphics.drawImage(images2[17], 141, 102, 0);
		 graphics.setClip(163, 105, 13, 13);
		 graphics.drawImage(images2[35], 163 - 
		 SplashCanvas.units[hero.constitution].column * 13, 105, 0);
		 graphics.setClip(60, 197, 121, 26);
		 // Subtracting 93 makes barValue 94 map to row 1, y 171.
		 graphics.drawImage(images2[40], 120, 197 - 26 * 
		 (SplashCanvas.units[hero.constitution].barValue - 93), 17);
		 break;
	 case 2:
		 graphics.setClip(138, 56, 49, 13);
		 graphics.drawImage(images2[22], 138, 56 - 13 * 
		 (SplashCanvas.units[hero.stamina].barTop - 51), 0);
		 graphics.setClip(135, 123, 19, 19);
		 graphics.drawImage(images2[17], 116, 123, 0);
		 graphics.setClip(138, 126, 13, 13);
		 graphics.drawImage(images2[35], 138 - 
		 SplashCanvas.units[hero.stamina].column * 13, 126, 0);
		 graphics.setClip(60, 197, 121, 26);
		 graphics.drawImage(images2[38], 120, 197 - 26 * 
		 (SplashCanvas.units[hero.stamina].barValue - 51), 17);
		 break;
	 case 3:
		 graphics.setClip(138, 56, 49, 13);
		 graphics.drawImage(images2[23], 138, 56 - 13 * 
		 (SplashCanvas.units[hero.dexterity].barTop - 72), 0);
		 graphics.setClip(135, 158, 19, 19);
		 graphics.drawImage(images2[17], 116, 158, 0);
		 graphics.setClip(138, 161, 13, 13);
		 graphics.drawImage(images2[35], 138 - 
		 SplashCanvas.units[hero.dexterity].column * 13, 161, 0);
		 graphics.setClip(60, 197, 121, 26);
		 graphics.drawImage(images2[39], 120, 197 - 26 * 
		 (SplashCanvas.units[hero.dexterity].barValue - 72), 17);
		 break;
	 }
}
}
