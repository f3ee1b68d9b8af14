/*
 * Provides the shared base for game screens: subclasses supply setScreen, update, paint and key
 * handling, while this class holds static state that every screen sees, including the canvas,
 * graphics, lazily loaded image sets, the party and the inventory. The inventory is a Vector of
 * Bounds entries that use width as the item id and flags as the stack count; addItem, removeItem
 * and hasItem edit or query it. The fill and filter methods rebuild a second Vector, items2, for
 * one slot or id range. They put the unit's own entries first and then add inventory entries by
 * reference, and the addFilteredItem methods stack into that list. All item methods use one static
 * enumerator and one current-entry field as scratch.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Screens extend this class and share its static fields, so a change to any static here is seen by
 * every screen at once.
 */
abstract class GameScreen2 {
	
	static GameCanvas game; // the game canvas
	static Graphics graphics; // graphics context to draw with
	byte mode; // current mode, set by setState
	byte screenId;
	int frame;
	
	Vector listeners;
	
	/**
	 * Kept apart from mode: setState writes mode and leaves this field as it is.
	 */
	byte state = 0;
	
	/**
	 * These are mutable static fields rather than final constants; CODE_0 and CODE_1 both hold 0,
	 * and the rest count up by one.
	 */
	public static byte CODE_0 = 0;
	public static byte CODE_1 = 0;
	public static byte CODE_2 = 1;
	public static byte CODE_3 = 2;
	public static byte CODE_4 = 3;
	public static byte CODE_5 = 4;
	public static byte CODE_6 = 5;

	/**
	 * Static and shared by all screens; loadOutImages fills it once with six entries.
	 */
	static Image[] images = null; // images loaded from /out
	
	/**
	 * CODE_7 to CODE_42 run from 0 to 35 in steps of one.
	 */
	public static byte CODE_7 = 0;
	public static byte CODE_8 = 1;
	public static byte CODE_9 = 2;
	public static byte CODE_10 = 3;
	public static byte CODE_11 = 4;
	public static byte CODE_12 = 5;
	public static byte CODE_13 = 6;
	public static byte CODE_14 = 7;
	public static byte CODE_15 = 8;
	public static byte CODE_16 = 9;
	public static byte CODE_17 = 10;
	public static byte CODE_18 = 11;
	public static byte CODE_19 = 12;
	public static byte CODE_20 = 13;
	public static byte CODE_21 = 14;
	public static byte CODE_22 = 15;
	public static byte CODE_23 = 16;
	public static byte CODE_24 = 17;
	public static byte CODE_25 = 18;
	public static byte CODE_26 = 19;
	public static byte CODE_27 = 20;
	public static byte CODE_28 = 21;
	public static byte CODE_29 = 22;
	public static byte CODE_30 = 23;
	public static byte CODE_31 = 24;
	public static byte CODE_32 = 25;
	public static byte CODE_33 = 26;
	public static byte CODE_34 = 27;
	public static byte CODE_35 = 28;
	public static byte CODE_36 = 29;
	public static byte CODE_37 = 30;
	public static byte CODE_38 = 31;
	public static byte CODE_39 = 32;
	public static byte CODE_40 = 33;
	public static byte CODE_41 = 34;
	public static byte CODE_42 = 35;

	/**
	 * Static and shared; loadNormalUiImages fills it once with 55 entries.
	 */
	static Image[] images2 = null; // images loaded from /normalUI
	
	/**
	 * Static, so setState on any screen raises it for all of them; nothing in this class clears
	 * it.
	 */
	static boolean stateChanged; // set when the mode changes
	static long lineSpacing;
	
	public static boolean dirty;
	static byte unsetIndex = -1;
	static byte category;
	public byte flags;
	public byte[] bobOffsets = {-1, 0, 1, 0}; // array of offsets
	public String message = null; // message string
	public static byte[] slotIndexes = new byte[3]; // indices of the slots, -1 when unused
	public byte selectedIndex2;
	public short selectedIndex = 0;
	/**
	 * Read once, when players is created at class load, so changing it later does not resize that
	 * array.
	 */
	public static int MAX_SOUNDS = 12; // maximum amount of sounds to hold
	public static Player[] players = new Player[MAX_SOUNDS]; // list of sound players
	public static int currentSound = -1; // current sound being played
	int scrollOffset;
	int frameCounter;

	// static variables
	public static Actor hero;
	/**
	 * The slot-4 branches of the fill methods read this array from index 0 up to partySize - 1, so
	 * partySize must not exceed its length of 4; null entries are skipped.
	 */
	public static Actor[] units = new Actor[4];	// the units in the group
	public static byte partySize = 1; // the size of the group of units
	public static byte selectedHero;

	public static Actor2 current;
	/**
	 * Each entry is a Bounds whose width is the item id and whose flags is the count. When only
	 * addItem and removeItem edit the list, each id appears at most once, counts stop at 99, and
	 * an entry is dropped when its count reaches 0.
	 */
	public static Vector items = new Vector<Object>(); // list of items
	/**
	 * Rebuilt by the fill and filter methods. The inventory entries in it are the same objects as
	 * in items, so raising a count here raises the inventory count too, while the unit entries
	 * placed first are new objects.
	 */
	public static Vector items2 = new Vector<Object>(); // filtered list of items
	public static int itemCount;
	/**
	 * Both are static scratch that every item method overwrites, so one item method must not run
	 * inside another's loop or on another thread at the same moment.
	 */
	public static Enumeration effectEnumerator; // enumeration shared by the item methods
	public static Bounds currentEffect; // entry currently being processed
	short[][] mapTiles;
	short[][] mapFlags;
	

	// constructor setting all the slot indexes to unused
	public GameScreen2() {
		// slotIndexes is static, so building any screen resets the slot indexes seen by every
		// screen.
		for (int i = 0; i < slotIndexes.length; i++) {
			slotIndexes[i] = -1;
		}
	}
	
	public abstract void setScreen(GameCanvas gs);
	public abstract void update();
	
	// a method that load up a list of images  from .png files
	public void loadOutImages() {
		// Loads only on the first call across all screens, from /out/0.png to /out/5.png. The
		// array is stored before the loop, so a later call returns at once even if the loop did
		// not finish.
		if (images == null) {
			images = new Image[6];
			for (int i = 0; i < images.length; i++) {
				images[i] = loadImage("/out" + "/" + i + ".png");
			}
		}		
	}
		
	// a method that load up a list of images  from .png files
	public void loadNormalUiImages() {
		// Uses the same lazy pattern, but file names start at 1: images2[0] is /normalUI/1.png and
		// images2[54] is /normalUI/55.png.
		if(images2 == null){
			images2 = new Image[55];
			for(int i = 0; i < images2.length; i++){
				images2[i] = loadImage("/normalUI"+ "/" + (i + 1) +".png");
			}
		}
	}

	public abstract void onKeyPressed(int key);
	public abstract void onKeyReleased(int key);
	public abstract void paint();
	
	// sets the mode and marks it as changed
	public void setState(byte state){
		// Raised before mode changes; the flag is static and shared by every screen.
		stateChanged = true;
		this.mode = state;
	}
	
	// adds an item to the item list, or raises its count (up to 99) if already present
	public static void addItem(short id) {
		// Stays true unless an entry with this id is found; in that case a new entry with count 1
		// is appended at the end.
		boolean isAdd = true;
		// An empty list is replaced by a new Vector rather than searched, which gives the same
		// result of a single entry with count 1.
		if (items.size() != 0) {
			effectEnumerator = items.elements();
			while (effectEnumerator.hasMoreElements()) {
				
				currentEffect = (Bounds) effectEnumerator.nextElement();

				if (id == currentEffect.width) {
					// found: increase its count up to 99
					isAdd = false;
					// Counts stop at 99: an entry already at 99 stays at 99, but the id still
					// counts as found, so no second entry is made.
					if (currentEffect.flags < 99) {
						currentEffect.flags++;
					}
					break;
				} else {
					continue;
				}
			}

			// adds an item to the list if it wasn't found
			if (isAdd) {
				currentEffect = new Bounds();
				currentEffect.width = id;
				currentEffect.flags = 1;
				items.addElement(currentEffect);
			}
		} else {
			items = new Vector<Object>();
			currentEffect = new Bounds();
			currentEffect.width = id;
			currentEffect.flags = 1;
			items.addElement(currentEffect);
		}
		// Cleared so the shared field keeps no reference to the entry.
		currentEffect = null;
	}

	// lowers the count of an item, removing it when the count reaches zero
	public static void removeItem(short id) {
		// An id that is not in the list leaves the list unchanged.
		effectEnumerator = items.elements();
		while (effectEnumerator.hasMoreElements()) {
			currentEffect = (Bounds) effectEnumerator.nextElement();

			if (id == currentEffect.width) {
				// adjusts the amount of items
				currentEffect.flags--;
				// The loop breaks right after a removal, so the enumeration never continues past a
				// changed Vector.
				if (currentEffect.flags == 0) {
					// removes the item when none are left
					items.removeElement(currentEffect);
				}
				break;
			} else {
				continue;
			}			
		}
		currentEffect = null;
	}
	
	// checks if the item is in the list
	public static boolean hasItem(short id){
		effectEnumerator = items.elements();
		while (effectEnumerator.hasMoreElements()) {
			currentEffect = (Bounds) effectEnumerator.nextElement();

			// On a match the method returns before clearing currentEffect, so after a true result
			// that field still refers to the found entry; after a false result it is null.
			if (id == currentEffect.width) {
				return true;
			}
		}
		
		currentEffect = null;
		return false;
	}

	// fills the filtered list with items in the 0-49 range for the given slot
	public static void fillSlotItems(byte slotId) {
		// Creates or empties items2; every fill and filter method opens the same way.
		if (items2 == null) {
			items2 = new Vector<>();
		} else {
			if (!items2.isEmpty()) {
				items2.removeAllElements();
			}
		}

		// lists the unit's current item first
		effectEnumerator = items.elements();
		// For slots 0 to 3, a unit whose critRate is not -1 gets a marker entry of 122 plus the
		// slot number, followed by its critRate as a second entry unless it equals that marker.
		// For example, slot 1 with critRate 15 gives 123 then 15, and with critRate 123 gives only
		// 123.
		if (slotId == 0) {
			if (units[0] != null) {
				short id = units[0].critRate;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 122;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
					currentEffect = null;

					if (id != 122) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);						
					}
				}
			}
		} else if (slotId == 1) {
			if (units[1] != null) {
				short id = units[1].critRate;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 123;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
					currentEffect = null;

					if (id != 123) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);						
					}
				}
			}
		} else if (slotId == 2) {
			if (units[2] != null) {
				short id = units[2].critRate;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 124;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
					currentEffect = null;

					if (id != 124) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		} else if (slotId == 3) {
			if (units[3] != null) {
				short id = units[3].critRate;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 125;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
					currentEffect = null;

					if (id != 125) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);					
					}
				}
			}
		} else if (slotId == 4) {
			// Slot 4 goes through the whole party and adds each unit's critRate, skipping only the
			// markers 122 to 125; slot 5 adds no unit entries.
			for (int i = 0; i < partySize; i++) {
				if (units[i] != null) {
					short id = units[i].critRate;
					if (id != 122 && id != 123 && id != 124 && id != 125) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}				
			}
		}

		// Appends inventory entries by id range: slot 0 takes 0 to 12, slot 1 13 to 25, slot 2 26
		// to 37, slot 3 38 to 49, and slots 4 and 5 take 0 to 49. Any other slot adds nothing, and
		// the entries added are the inventory's own objects.
		while (effectEnumerator.hasMoreElements()) {
			currentEffect = (Bounds) effectEnumerator.nextElement();
			switch (slotId) {
			case 0:
				if (currentEffect.width >= 0 && currentEffect.width <= 12) {
					items2.addElement(currentEffect);
				}
				break;
			case 1:
				if (currentEffect.width >= 13 && currentEffect.width <= 25) {
					items2.addElement(currentEffect);
				}
				break;
			case 2:
				if (currentEffect.width >= 26 && currentEffect.width <= 37) {
					items2.addElement(currentEffect);
				}
				break;
			case 3:
				if (currentEffect.width >= 38 && currentEffect.width <= 49) {
					items2.addElement(currentEffect);
				}
				break;
			case 4:
				if (currentEffect.width >= 0 && currentEffect.width <= 49) {
					items2.addElement(currentEffect);
				}
				break;
			case 5:
				if (currentEffect.width >= 0 && currentEffect.width <= 49) {
					items2.addElement(currentEffect);
				}
				break;
			}
		}
		currentEffect = null;
	}

	// fills the filtered list with items in the 50-69 range for the given slot
	public static void fillWeaponItems(byte slotId){
		if (items2 == null) {
			items2 = new Vector<>();
		}else {
			if (!items2.isEmpty()) {
				items2.removeAllElements();
			}
		}

		effectEnumerator = items.elements();
		// Same layout, using stamina: slots 0 and 1 use marker 126 and slots 2 and 3 use 127. For
		// example, slot 2 with stamina 61 gives 127 then 61.
		if (slotId == 0) {
			if (units[0] != null) {
				short id = units[0].stamina;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 126;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if (id != 126) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
			
		} else if (slotId == 1) {
			if (units[1] != null) {
				short id = units[1].stamina;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 126;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if (id != 126) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		} else if (slotId == 2) {
			if (units[2] != null) {
				short id = units[2].stamina;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 127;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if (id != 127) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		} else if (slotId == 3) {
			if (units[3] != null) {
				short id = units[3].stamina;
				if (id != -1) {
					currentEffect = new Bounds();
					currentEffect.width = 127;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if (id != 127) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		} else if (slotId == 4) {
			// Slot 4 skips only the markers 126 and 127.
			for (int i = 0; i < partySize; i++) {
				if (units[i] != null) {
					short id = units[i].stamina;
					if (id != 126 && id != 127) {
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);						
					}
				}				
			}
		}

		// Ranges: slots 0 and 1 take 50 to 59, slots 2 and 3 take 60 to 69, and slots 4 and 5 take
		// 50 to 69.
		while (effectEnumerator.hasMoreElements()) {
			currentEffect = (Bounds) effectEnumerator.nextElement();
			switch (slotId) {
			case 0:
				if (currentEffect.width >= 50 && currentEffect.width <= 59) {
					items2.addElement(currentEffect);
				}
				break;
			case 1:
				if (currentEffect.width >= 50 && currentEffect.width <= 59) {
					items2.addElement(currentEffect);
				}
				break;
			case 2:
				if (currentEffect.width >= 60 && currentEffect.width <= 69) {
					items2.addElement(currentEffect);
				}
				break;
			case 3:
				if (currentEffect.width >= 60 && currentEffect.width <= 69) {
					items2.addElement(currentEffect);
				}
				break;
			case 4:
				if (currentEffect.width >= 50 && currentEffect.width <= 69) {
					items2.addElement(currentEffect);
				}
				break;
			case 5:
				if (currentEffect.width >= 50 && currentEffect.width <= 69) {
					items2.addElement(currentEffect);
				}
				break;
			}
		}
		currentEffect = null;
	}

	// fills the filtered list with items in the 70-89 range for the given slot
	public static void fillArmorItems(byte slotId){
		if (items2 == null) {
			items2 = new Vector<>();
		}else {
			if (!items2.isEmpty()) {
				items2.removeAllElements();
			}
		}

		effectEnumerator = items.elements();
		// Same layout, using dexterity, with marker 128 for slots 0 and 1 and marker 129 for slots
		// 2 and 3.
		if (slotId == 0){
			if(units[0] != null){
				short id = units[0].dexterity;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 128;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 128){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);						
					}
				}
			}
		}else if(slotId == 1){
			if(units[1] != null){
				short id = units[1].dexterity;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 128;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 128){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		}else if(slotId == 2){
			if(units[2] != null){
				short id = units[2].dexterity;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 129;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 129){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		}else if(slotId == 3){
			if(units[3] != null){
				short id = units[3].dexterity;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 129;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 129){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);						
					}
				}
			}
		}else if(slotId == 4){
			// Slot 4 skips only the markers 128 and 129.
			for(int i = 0; i < partySize; i++){
				if(units[i] != null){
					short id = units[i].dexterity;
					if(id != 128 && id != 129){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		}

		// Ranges: 70 to 79 for slots 0 and 1, 80 to 89 for slots 2 and 3, and 70 to 89 for slots 4
		// and 5.
		while(effectEnumerator.hasMoreElements()){
			currentEffect = (Bounds) effectEnumerator.nextElement();
			switch (slotId) {
				case 0:
				if(currentEffect.width >= 70 && currentEffect.width <= 79){
					items2.addElement(currentEffect);
				}
				break;
				case 1:
				if(currentEffect.width >= 70 && currentEffect.width <= 79){
					items2.addElement(currentEffect);
				}
				break;
				case 2:
				if(currentEffect.width >= 80 && currentEffect.width <= 89){
					items2.addElement(currentEffect);
				}
				break;
				case 3:
				if(currentEffect.width >= 80 && currentEffect.width <= 89){
					items2.addElement(currentEffect);
				}
				break;
				case 4:
				if(currentEffect.width >= 70 && currentEffect.width <= 89){
					items2.addElement(currentEffect);
				}
				break;
				case 5:
				if(currentEffect.width >= 70 && currentEffect.width <= 89){
					items2.addElement(currentEffect);
				}
				break;
			}
		}
		currentEffect = null;
	}

	// fills the filtered list with items in the 90-104 range for the given slot
	public static void fillAccessoryItems(byte slotId){
		if (items2 == null) {
			items2 = new Vector<>();
		}else {
			if (!items2.isEmpty()) {
				items2.removeAllElements();
			}
		}

		effectEnumerator = items.elements();
		// Same layout, using constitution; each of slots 0 to 3 uses the single marker 130.
		if (slotId == 0){
			if(units[0] != null){
				short id = units[0].constitution;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 130;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 130){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);						
					}
				}
			}
		}else if(slotId == 1){
			if(units[1] != null){
				short id = units[1].constitution;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 130;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 130){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		}else if(slotId == 2){
			if(units[2] != null){
				short id = units[2].constitution;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 130;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 130){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		}else if(slotId == 3){
			if(units[3] != null){
				short id = units[3].constitution;
				if(id != -1){
					currentEffect = new Bounds();
					currentEffect.width = 130;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

					if(id != 130){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);						
					}
				}
			}
		}else if(slotId == 4){
			for(int i = 0; i < partySize; i++){
				if(units[i] != null){
					short id = units[i].constitution;
					// Only the marker 130 is skipped here.
					if(id != 130){
						currentEffect = new Bounds();
						currentEffect.width = id;
						currentEffect.flags = 1;
						items2.addElement(currentEffect);
					}
				}
			}
		}

		// Slots 0 to 5 all take the same range, 90 to 104, so the slot only decides which unit's
		// entries lead the list.
		while(effectEnumerator.hasMoreElements()){
			currentEffect = (Bounds) effectEnumerator.nextElement();
			switch (slotId) {
				case 0:
				if(currentEffect.width >= 90 && currentEffect.width <= 104){
					items2.addElement(currentEffect);
				}
				break;
				case 1:
				if(currentEffect.width >= 90 && currentEffect.width <= 104){
					items2.addElement(currentEffect);
				}
				break;
				case 2:
				if(currentEffect.width >= 90 && currentEffect.width <= 104){
					items2.addElement(currentEffect);
				}
				break;
				case 3:
				if(currentEffect.width >= 90 && currentEffect.width <= 104){
					items2.addElement(currentEffect);
				}
				break;
				case 4:
				if(currentEffect.width >= 90 && currentEffect.width <= 104){
					items2.addElement(currentEffect);
				}
				break;
				case 5:
				if(currentEffect.width >= 90 && currentEffect.width <= 104){
					items2.addElement(currentEffect);
				}
				break;
			}
		}
		currentEffect = null;
	}

	// fills the filtered list with items in the 117-121 range
	public static void filterTypeC(){
		if (items2 == null) {
			items2 = new Vector<>();
		}else {
			if (!items2.isEmpty()) {
				items2.removeAllElements();
			}
		}

		short id;

		// Walks by index with elementAt rather than through the shared enumerator. No unit entries
		// are put first, so items2 ends up holding only inventory entries with ids 117 to 121, by
		// reference.
		for (int i = 0; i < items.size(); i++) {
			currentEffect = (Bounds) items.elementAt(i);

			id = currentEffect.width;
			if (id >= 117 && id <= 121) {
				items2.addElement(currentEffect);
			}
		}
		currentEffect = null;
	}

	// fills the filtered list with items in the 105-116 range
	public static void filterTypeB(){
		if (items2 == null) {
			items2 = new Vector<>();
		}else {
			if (!items2.isEmpty()) {
				items2.removeAllElements();
			}
		}

		short id;
		// Works like filterTypeC but keeps ids 105 to 116.
		for (int i = 0; i < items.size(); i++) {
			currentEffect = (Bounds) items.elementAt(i);

			id = currentEffect.width;
			if (id >= 105 && id <= 116) {
				items2.addElement(currentEffect);
			}
		}
		currentEffect = null;
	}

	// adds an item in the 0-49 range to the filtered list, or raises its count
	public static void addFilteredItem(short id) {
		if (items2 == null) {
			items2 = new Vector<Object>();
		}

		// An id of -1 is ignored and leaves items2 unchanged.
		if (id != -1) {
			boolean isAdd = true;
			// The enumerator is taken before the size check; for an empty list it is simply not
			// used.
			effectEnumerator = items2.elements();

			if (items2.size() != 0) {
				while (effectEnumerator.hasMoreElements()) {
					currentEffect = (Bounds) effectEnumerator.nextElement();

					// found: increase its count up to 99
					if (id == currentEffect.width) {
						isAdd = false;
						if (currentEffect.flags < 99) {
							currentEffect.flags++;
						}
						break;
					}
				}

				// adds an item to the list if it wasn't found
				if (isAdd && (id >= 0 && id <= 49)) {
					currentEffect = new Bounds();
					currentEffect.width = id;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
				}
			} else {
				if ((id >= 0 && id <= 49)) {
					currentEffect = new Bounds();
					currentEffect.width = id;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
				}
			}

		}
		// Cleared on every path, including the path for id -1.
		currentEffect = null;
	}

	// adds an item in the 50-69 range to the filtered list, or raises its count
	public static void addFilteredItemB(short id) {
		if (items2 == null) {
			items2 = new Vector<Object>();
		}
		// Works like addFilteredItem, but new entries are limited to ids 50 to 69, and the
		// enumerator is taken only when the list is not empty.
		if (id != -1) {
			boolean isAdd = true;

			if (items2.size() != 0) {
				effectEnumerator = items2.elements();
				while (effectEnumerator.hasMoreElements()) {

					currentEffect = (Bounds) effectEnumerator.nextElement();

					// found: increase its count up to 99
					if (id == currentEffect.width) {
						isAdd = false;
						if (currentEffect.flags < 99) {
							currentEffect.flags++;
						}
						break;
					}
				}

				// adds an item to the list if it wasn't found
				if (isAdd && (id >= 50 && id <= 69)) {
					currentEffect = new Bounds();
					currentEffect.width = id;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
				}
			} else {
				if ((id >= 50 && id <= 69)) {
					currentEffect = new Bounds();
					currentEffect.width = id;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);

				}
			}
		}
		currentEffect = null;
	}

	// adds an item in the 70-89 range to the filtered list, or raises its count
	public static void addFilteredItemC(short id) {
		if (items2 == null) {
			items2 = new Vector<Object>();
		}
		// Same pattern again, limited to ids 70 to 89 for new entries.
		if (id != -1) {
			boolean isAdd = true;

			if (items2.size() != 0) {
				effectEnumerator = items2.elements();
				while (effectEnumerator.hasMoreElements()) {
					currentEffect = (Bounds) effectEnumerator.nextElement();

					// found: increase its count up to 99
					if (id == currentEffect.width) {
						isAdd = false;
						// A found entry already at count 99 stays at 99, and no new entry is made.
						if (currentEffect.flags < 99) {
							currentEffect.flags++;
						}
						break;
					}
				}

				// adds an item to the list if it wasn't found
				if (isAdd && (id >= 70 && id <= 89)) {
					currentEffect = new Bounds();
					currentEffect.width = id;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
				}
			} else {
				if ((id >= 70 && id <= 89)) {
					currentEffect = new Bounds();
					currentEffect.width = id;
					currentEffect.flags = 1;
					items2.addElement(currentEffect);
				}
			}
		}
		currentEffect = null;
	}
	
}
