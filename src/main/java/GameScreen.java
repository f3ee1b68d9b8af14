import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// -----------------------------------------------------------------------------
// GameScreen
//
// Abstract base class for the game's screens. Holds the shared drawing state
// and the common menu, dialog and panel drawing routines.
// -----------------------------------------------------------------------------
// 游戏屏幕抽象类
/**
 * Base for screens sharing static drawing state: one Graphics, one image table, the units array
 * and the listed entries.
 * Screens draw through the shared static graphics and images, so graphics must be set before any
 * paint method runs.
 * Base for screens. All drawing state is static and shared, so g and images must be set before
 * paintScreen runs. units has four fixed places, of which the first unitCount are drawn in
 * loops.
 * Base for the menu screens. The Graphics target, the image table and the party data are static,
 * so every screen draws into the same shared state. Layouts assume a 176-pixel-wide screen.
 * Base for the menu screens. The drawing context, the images and the party data are static and
 * shared by every instance; the cursor and slide fields below belong to each instance.
 * Abstract base for the party lineup screens on a 176x220 canvas. All drawing goes through the
 * static graphics, images and units, so every instance shares them.
 * Most inventory and party state here is static, so all screens share one itemList, one items2 and
 * one units array.
 * Holds shared drawing state for the menu screens. state is the current screen number, and
 * drawSlide paints an incoming screen at a horizontal offset until it reaches rest.
 * Base for screens that draw with the shared static Graphics and images. slideIn, slideOut and
 * drawItemGrid each draw one frame per call and use animFrame as the step counter, so animFrame
 * must be 0 when a transition starts.
 * The draw methods write straight to the shared static graphics and change its clip as they go.
 * Each one resets a full-screen clip before its text and fills, so callers must not rely on the
 * clip surviving a call.
 */
abstract class GameScreen {
    // -------------------------------------------------------------------------
    // Per-screen state fields
    // -------------------------------------------------------------------------
    /** Screen state, set when the menu bar animation finishes. */
    byte state;
    /**
     * The screen a slide panel came from. GameCanvas2 sets it before its slide modes, and the
     * slides (drawSlide, paintScreen, drawFrame, paintState, slideInTransition,
     * drawSlideLeft/Right) switch on it; setState writes state.
     */
    byte subState;
    Vector items;
    /** 0 world, 1 menu, 2 battle, 3 loading; LoadingScene picks the images and music by it. */
    byte sceneType;
    /** Set by LoadingScene.startTransitionTyped for the screen being entered. */
    byte transitionType;
    /** Step 0..4 of the five-frame battle fades. */
    static byte fadeStep;
	
    public static byte STATE_IDLE = 0;
	private static byte PRIO_CURRENT    = 0;
    public static byte STATE_ACTIVE = 1;
    public static byte modeTwo = 2;
    public static byte modeThree = 3;
    public static byte modeFour = 4;
    /** Index of the cursor image in cursorImages. */
    public static byte cursorFrame = 5;

    /**
     * 0 between slides and 1 to 10 while a panel is being drawn. The exit branch of each panel
     * sets it back to 0.
     * Counts slide-in frames. It runs 1 to 10 during a slide and goes back to 0 when the slide
     * ends.
     */
    /** Frame counter of the menu bar slide animation. */
    int animFrame;
    
    // -------------------------------------------------------------------------
    // Static rendering context shared by every GameScreen subclass.
    // -------------------------------------------------------------------------
    /** Graphics context used for drawing. */
    static Graphics graphics;
    /** Reference to the root game canvas. */
	static Fonts game;

    /** Menu bar and cursor images. */
    static Image[] cursorImages = null;
    /**
     * drawSlide assumes fixed sheets at fixed indices and fixed cell sizes: 46 wide in images[6], 19
     * in images[17], 14 in images[34] and 13 in images[35].
     */
    /** Interface images. */
    static Image[] images = null;
    public static boolean soundEnabled;
    /** Play time in frames (25 a second): Fonts counts it, the save slots keep it. */
    static long timestamp;
    static byte savedTier=-1;
    static byte tier;
    // Horizontal wobble offsets for animated markers, indexed by frame
    public byte option,offsets[]={-1,0,1,0};
    /** Caption text taken from the quest text table. */
    public String caption;

	/**
	 * Static, so every new screen's constructor resets it to -1 for all screens.
	 */
	public static byte menuState[]=new byte[3];
    public byte tabIndex;
    /**
     * A grid cell numbered row * 6 + column in states 13 and 14, and a row number in states 16 and
     * 17.
     * The highlighted grid slot (row * 6 + column) or skill row.
     */
    /** Index of the highlighted entry. */
    public short selectedIndex;

    /**
     * This must equal players.length, since stopAllSounds loops this many times.
     */
	private static int playerCount = 12;
	private static Player[] players = new Player[playerCount];
    /**
     * -1 means no sound is current.
     */
	public static int currentSound = -1;
    /**
     * Runs from 0 to the number of rows beyond the visible four, and scales the scroll thumb
     * position.
     */
    int scrollOffset;
    int animFrames;

    /** Party member shown on the equipment screen. */
    public static Actor currentHero;
    /**
     * Four slots. Paged layouts index them modulo 4, so slot indices stay within 0 to 3.
     * Fixed at four entries; the slot checks read all four regardless of unitCount.
     * Four slots. The rotating three-card view indexes them modulo 4.
     * Always four slots. Only the first unitCount count as present in the grid marks and the party
     * columns.
     * units has fixed room for 4 and unitCount starts at 1. The views above read units only below
     * unitCount or, in the four-unit view, modulo 4.
     * Holds at most four units. Indices used with "% 4" wrap inside this array.
     */
    /** Party members. */
    public static Actor[] units = new Actor[4];
    /**
     * At most 3 gives the single-row layout and 4 gives the paged one; the item tabs also count
     * only units below this value.
     * Number of active entries at the start of units; only these count toward equippedCount.
     * Counts the entries of units in use; must stay within 1..4, the array length.
     * Up to three units are drawn side by side. Above that, the rotating view is used.
     * Number of filled entries in units. Only a value of 4 or more switches drawLineup to the
     * scrolling three-slot layout.
     */
    public static byte unitCount = 1;
    public static byte layoutMode;

    public static Item currentEntry;
	public static Vector itemList=new Vector();
    /**
     * Holds ListEntry objects; the casts in paintState fail on anything else.
     * Holds ListEntry elements, six per grid row; its size drives the grid and the scroll bar.
     * Holds ListEntry objects. The grid reads them by position and casts each one.
     */
    /** Entries counted per slot on the unit details screen. */
    public static Vector items2 = new Vector();
	public static int pageIndex;
	/**
	 * Scratch enumeration and entry shared by every static helper. equipItem calls addItem and
	 * removeItem, which overwrite both, so no helper may rely on them across such a call.
	 */
	private static Enumeration enumerator;
	private static ListEntry entry;

    private short[][] sparks;
    private short[][] drops;

    public abstract void onStart(Fonts g);

    public GameScreen(){
		for (int i = 0; i < menuState.length; i++) {
			menuState[i] = -1;
		}
    }

    public abstract void onEnd();

    /**
     * Loaded once and shared by every screen, so a second call keeps the first set. The files are
     * /out/0.png to /out/5.png.
     */
    public final void loadCursorImages(){
        if(cursorImages==null){
            cursorImages=new Image[6];
            for(int i=0;i<cursorImages.length;++i) cursorImages[i]=loadImage("/out/"+i+".png");
        }
    }

    /**
     * File names start at 1, so images[i] holds /normalUI/(i+1).png; images[0] is 1.png and
     * images[54] is 55.png.
     */
    public final void loadUiImages(){
        if(images==null){
            images=new Image[55];
            for(int i=0;i<images.length;++i) images[i]=loadImage("/normalUI/"+(i+1)+".png");
        }
    }

	public abstract void update();

	public final void setState(byte state){
        this.state=(state);
	}

    public abstract void onKeyPressed(int keyCode);
     public abstract void onKeyReleased(int p0);

    /**
     * Linear scan of itemList. On a hit the static entry is left pointing at the matching
     * ListEntry; it is cleared only when nothing matches.
     */
    public static boolean hasItem(short num){
        enumerator=itemList.elements();
        while(enumerator.hasMoreElements()){
            entry=(ListEntry)enumerator.nextElement();
            if(num==entry.itemNum){
                return true;
            }
        }
        entry=null;
        return false;
    }

	/**
	 * Rebuilds items2 for a weapon slot. Slots 0 to 3 take inventory ids 0-12, 13-25, 26-37 and
	 * 38-49, plus their fixed ids 122 to 125. Slot 4 lists what every unit below unitCount holds,
	 * then all ids 0-49. Slot 5 lists only ids 0-49. Inventory entries are the itemList objects
	 * themselves, so changing their quant changes the inventory.
	 */
	public static void fillWeaponList(byte weaponId){
		if(items2==null){
			items2=new Vector();
		} else if(!items2.isEmpty()) items2.removeAllElements();
		enumerator=itemList.elements();
        short previous;
        // the slot's own entries go first, then the matching inventory items
        if(weaponId==0){
            // The fixed id is listed whenever the unit holds anything other than -1. The held id
            // follows only when it differs from the fixed one, so it never appears twice.
            if(units[0]!=null&&(-1!=(previous=units[0].hitRate))){
                entry=new ListEntry();
                entry.itemNum=122;
                entry.count=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=122){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(weaponId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].hitRate))){
                entry=new ListEntry();
                entry.itemNum=123;
                entry.count=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=123){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(weaponId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].hitRate))){
                entry=new ListEntry();
                entry.itemNum=124;
                entry.count=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=124){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(weaponId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].hitRate))){
                entry=new ListEntry();
                entry.itemNum=125;
                entry.count=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=125){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(weaponId==4){
            // unitCount must not exceed 4, the length of units, or this loop indexes past the
            // array. Held ids 122 to 125 are left out.
            for(int h=0;h<unitCount;++h)
                if(units[h]!=null){
                    previous=units[h].hitRate;
                    boolean iterFlag=true;
                    if(previous==122) iterFlag=false;
                    else if(previous==123) iterFlag=false;
                    else if(previous==124) iterFlag=false;
                    else if(previous==125) iterFlag=false;
                    if(iterFlag){
                        entry=new ListEntry();
                        entry.itemNum=previous;
                        entry.count=1;
                        items2.addElement(entry);
                    }
                }
        }
        while (enumerator.hasMoreElements() ) {
			entry=(ListEntry)enumerator.nextElement();
			if (weaponId==0) {
				if (entry.itemNum<13&&entry.itemNum>-1) {
					items2.addElement(entry);
				}
			} else if (weaponId==1) {
				if (entry.itemNum<26&&entry.itemNum>12) {
					items2.addElement(entry);
				}
			} else if (weaponId==2) {
				if (entry.itemNum<38&&entry.itemNum>25) {
					items2.addElement(entry);
				}
			} else if (weaponId==3) {
				if (entry.itemNum<50&&entry.itemNum>37) {
					items2.addElement(entry);
				}
			} else if (weaponId==4||weaponId==5) {
                if (entry.itemNum<50&&entry.itemNum>-1) {
					items2.addElement(entry);
				}
            }
		}
		entry=null;
	}

    /**
     * Same layout as fillWeaponList but for dodgeRate. Slots 0 and 1 share fixed id 126 and range
     * 50-59, slots 2 and 3 share 127 and 60-69, and slots 4 and 5 take 50-69.
     */
    public static void fillGeneralList(byte genId){
		if(items2==null){
			items2=new Vector();
		} else if(!items2.isEmpty()) items2.removeAllElements();
		enumerator=itemList.elements();
        short previous;
        if(genId==0){
            if(units[0]!=null&&(-1!=(previous=units[0].dodgeRate))){
                entry=new ListEntry();
                entry.itemNum=126;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=126){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(genId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].dodgeRate))){
                entry=new ListEntry();
                entry.itemNum=126;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=126){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(genId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].dodgeRate))){
                entry=new ListEntry();
                entry.itemNum=127;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=127){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(genId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].dodgeRate))){
                entry=new ListEntry();
                entry.itemNum=127;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=127){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(genId==4){
            for(int h=0;h<unitCount;++h){
                if(units[h]!=null){
                    previous=units[h].dodgeRate;
                    boolean iterFlag=true;
                    if(previous==126) iterFlag=false;
                    else if(previous==127) iterFlag=false;
                    if(iterFlag){
                        entry=new ListEntry();
                        entry.itemNum=previous;
                        entry.count=1;
                        items2.addElement(entry);
                    }
                }
            }
        }
        while (enumerator.hasMoreElements()) {
			entry=(ListEntry)enumerator.nextElement();
			if (genId==0) {
				if (entry.itemNum<60&&entry.itemNum>49) {
					items2.addElement(entry);
				}
			} else if (genId==1) {
				if (entry.itemNum<60&&entry.itemNum>49) {
					items2.addElement(entry);
				}
			} else if (genId==2) {
				if (entry.itemNum<70&&entry.itemNum>59) {
					items2.addElement(entry);
				}
			} else if (genId==3) {
				if (entry.itemNum<70&&entry.itemNum>59) {
					items2.addElement(entry);
				}
			} else if (genId==4||genId==5) {
                if (entry.itemNum<70&&entry.itemNum>49) {
					items2.addElement(entry);
				}
            }
		}
		entry=null;
	}

    /**
     * Same layout for magRate. Slots 0 and 1 share fixed id 128 and range 70-79, slots 2 and 3
     * share 129 and 80-89, and slots 4 and 5 take 70-89.
     */
    public static void fillShieldList(byte shldId){
		if(items2==null){
			items2=new Vector();
		} else if(!items2.isEmpty()) items2.removeAllElements();
		enumerator=itemList.elements();
        short previous;
        if(shldId==0){
            if(units[0]!=null&&(-1!=(previous=units[0].critRate))){
                entry=new ListEntry();
                entry.itemNum=128;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=128){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].critRate))){
                entry=new ListEntry();
                entry.itemNum=128;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=128){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].critRate))){
                entry=new ListEntry();
                entry.itemNum=129;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=129){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].critRate))){
                entry=new ListEntry();
                entry.itemNum=129;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=129){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==4){
            for(int h=0;h<unitCount;++h)
                if(units[h]!=null){
                    previous=units[h].critRate;
                    boolean iterFlag=true;
                    if(previous==128) iterFlag=false;
                    else if(previous==129) iterFlag=false;
                    if(iterFlag){
                        entry=new ListEntry();
                        entry.itemNum=previous;
                        entry.count=1;
                        items2.addElement(entry);
                    }
                }
        }
        while (enumerator.hasMoreElements() ) {
			entry=(ListEntry)enumerator.nextElement();

			if (shldId==0) {
				if (entry.itemNum<80&&entry.itemNum>69) {
					items2.addElement(entry);
				}
			} else if (shldId==1) {
				if (entry.itemNum<80&&entry.itemNum>69) {
					items2.addElement(entry);
				}
			} else if (shldId==2) {
				if (entry.itemNum<90&&entry.itemNum>79) {
					items2.addElement(entry);
				}
			} else if (shldId==3) {
				if (entry.itemNum<90&&entry.itemNum>79) {
					items2.addElement(entry);
				}
			} else if (shldId==4||shldId==5) {
                if (entry.itemNum<90&&entry.itemNum>69) {
					items2.addElement(entry);
				}
            }
		}
        entry=null;
	}

    /**
     * Same layout for accessory, but every slot shares fixed id 130 and range 90-104, so only the
     * fixed-entry part depends on the slot.
     */
    public static void fillAccessoryList(byte accId){ 
		if(items2==null){
			items2=new Vector();
		} else if(!items2.isEmpty()) items2.removeAllElements();
		enumerator=itemList.elements();
        short previous;
        if(accId==0){
            if(units[0]!=null&&(-1!=(previous=units[0].magicRate))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].magicRate))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].magicRate))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].magicRate))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.count=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==4){
            for(int h=0;h<unitCount;++h)
                if(units[h]!=null){
                    previous=units[h].magicRate;
                    boolean iterFlag=true;
                    if(previous==130) iterFlag=false;
                    if(iterFlag){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.count=1;
                    items2.addElement(entry);
                    }
                }
        }
        while (enumerator.hasMoreElements() ) {
			entry=(ListEntry)(enumerator.nextElement());
			if (accId==0) {
				if (entry.itemNum<105&&entry.itemNum>89) {
					items2.addElement(entry);
				}
			} else if (accId==1) {
				if (entry.itemNum<105&&entry.itemNum>89) {
					items2.addElement(entry);
				}
			} else if (accId==2) {
				if (entry.itemNum<105&&entry.itemNum>89) {
					items2.addElement(entry);
				}
			} else if (accId==3) {
				if (entry.itemNum<105&&entry.itemNum>89) {
					items2.addElement(entry);
				}
			} else if (accId==4||accId==5) {
                if (entry.itemNum<105&&entry.itemNum>89) {
					items2.addElement(entry);
				}
            }
		}
		entry=null;
	}

    /**
     * Collects ids 117-121; the entries stay shared with itemList.
     */
    public static void fillQuestList(){
		if(items2==null){
			items2=new Vector();
		} else if(!items2.isEmpty()) items2.removeAllElements();
		for(int b=0;b<itemList.size();b++){
			entry=(ListEntry)itemList.elementAt(b);
			if(entry.itemNum<122&&entry.itemNum>116){
				items2.addElement(entry);
			}
		}
		entry=null;
	}

     /**
      * Collects ids 105-116; the entries stay shared with itemList.
      */
     public static void fillConsumablesList(){
         if(items2==null){
             items2=new Vector();
         } else if(!items2.isEmpty()) items2.removeAllElements();
         for(int b=0;b<itemList.size();b++){
             entry=(ListEntry)(itemList.elementAt(b));
             if(entry.itemNum<117&&entry.itemNum>104){
                 items2.addElement(entry);
             }
         }
         entry=null;
     }

     /**
      * Adds to items2, not itemList, and ignores -1. An id already present gains one unit up to
      * 99, whatever its range; a new id is added with quant 1 only if it lies in 0-49.
      */
     public static void addGeneralItem(short pizza){
        if(items2==null){
			items2=new Vector();
		}
		if(pizza!=-1){
			boolean flag=true;
			enumerator=items2.elements();
			if(items2.size()==0){
				if(pizza<50&&pizza>-1){
					entry=new ListEntry();
					entry.itemNum=pizza;
					entry.count=1;
					items2.addElement(entry);
				}
			} else {
				while (enumerator.hasMoreElements()) {
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						// Entries put into items2 by the fill methods are the same objects as in
						// itemList, so this increment also raises the inventory count.
						if(entry.count<99) ++entry.count;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<50&&pizza>-1) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.count=1;
						items2.addElement(entry);
					}
				}
			}
		}
		entry=null;
	}

     /**
      * Works like addGeneralItem, but new ids are accepted only from 50-69.
      */
     public static void addSpecialItem(short pizza){
		if(items2==null){
			items2=new Vector();
		}
		if(pizza!=-1){
			boolean flag=true;
			if(items2.size()==0){
				if(pizza<70&&pizza>49){
					entry=new ListEntry();
					entry.itemNum=pizza;
					entry.count=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.count<99) ++entry.count;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<70&&pizza>49) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.count=1;
						items2.addElement(entry);
					}
				}
			}
		}
		entry=null;
	}

     /**
      * Works like addGeneralItem, but new ids are accepted only from 70-89.
      */
     public static void addRareItem(short pizza){
		if(items2==null){
			items2=new Vector();
		}
		if(pizza!=-1){
			boolean flag=true;
			if(items2.size()==0){
				if(pizza<90&&pizza>69){
					entry=new ListEntry();
					entry.itemNum=pizza;
					entry.count=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.count<99) ++entry.count;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<90&&pizza>69) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.count=1;
						items2.addElement(entry);
					}
				}
			}
		}
		entry=null;
	}

     /**
      * Works like addGeneralItem, but new ids are accepted only from 90-104.
      */
     public static void addMagicItem(short pizza){
		if(items2==null){
			items2=new Vector();
		}
		if(pizza!=-1){
			boolean flag=true;
			if(items2.size()==0){
				if(pizza<105&&pizza>89){
					entry=new ListEntry();
					entry.itemNum=pizza;
					entry.count=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.count<99) ++entry.count;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<105&&pizza>89) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.count=1;
						items2.addElement(entry);
					}
				}
			}
		}
		entry=null;
	}

     /**
      * Works like addGeneralItem, but new ids are accepted only from 105-121.
      */
     public static void addQuestItem(short pizza){
		if(items2==null){
			items2=new Vector();
		}
		if(pizza!=-1){
			boolean flag=true;
			if(items2.size()==0){
				if(pizza<122&&pizza>104){
					entry=new ListEntry();
					entry.itemNum=pizza;
					entry.count=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.count<99) ++entry.count;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<122&&pizza>104) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.count=1;
						items2.addElement(entry);
					}
				}
			}
		}
		entry=null;
	}

    /**
     * Equips pizza on currentHero. GameCanvas2.partyIndex decides which id ranges each slot
     * accepts; for example, index 2 takes weapons 26-37 or 124, while accessories 90-104 or 130
     * fit every index.
     */
    public static void equipItem(short pizza){
        short prevItem= -1;
        switch (GameCanvas2.partyIndex) {
        case 0:
            if (pizza<13||pizza==122) {
                prevItem=currentHero.hitRate;
                currentHero.hitRate=pizza;
            } else if ((pizza<60&&pizza>49)||pizza==126) {
                prevItem=currentHero.dodgeRate;
                currentHero.dodgeRate=pizza;
            } else if ((pizza<80&&pizza>69)||pizza==128) {
                prevItem=currentHero.critRate;
                currentHero.critRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.magicRate;
                currentHero.magicRate=pizza;
            }
            break;
        case 1:
            if ((pizza<26&&pizza>12)||pizza==123) {
                prevItem=currentHero.hitRate;
                currentHero.hitRate=pizza;
            } else if ((pizza<60&&pizza>49)||pizza==126) {
                prevItem=currentHero.dodgeRate;
                currentHero.dodgeRate=pizza;
            } else if ((pizza<80&&pizza>69)||pizza==128) {
                prevItem=currentHero.critRate;
                currentHero.critRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.magicRate;
                currentHero.magicRate=pizza;
            }
            break;
        case 2:
            if ((pizza<38&&pizza>25)||pizza==124) {
                prevItem=currentHero.hitRate;
                currentHero.hitRate=pizza;
            } else if ((pizza<70&&pizza>59)||pizza==127) {
                prevItem=currentHero.dodgeRate;
                currentHero.dodgeRate=pizza;
            } else if ((pizza<90&&pizza>79)||pizza==129) {
                prevItem=currentHero.critRate;
                currentHero.critRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.magicRate;
                currentHero.magicRate=pizza;
            }
            break;
        case 3:
            if ((pizza<50&&pizza>37)||pizza==125) {
                prevItem=currentHero.hitRate;
                currentHero.hitRate=pizza;
            } else if ((pizza<70&&pizza>59)||pizza==127) {
                prevItem=currentHero.dodgeRate;
                currentHero.dodgeRate=pizza;
            } else if ((pizza<90&&pizza>79)||pizza==129) {
                prevItem=currentHero.critRate;
                currentHero.critRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.magicRate;
                currentHero.magicRate=pizza;
            }
            break;
        default:
            break;
        }
        // The old item goes back to itemList and its bonuses come off before the new ones are
        // added, so each stat ends up changed by the new bonus minus the old one.
        if (prevItem>-1) {
            addItem(prevItem);
            currentHero.maxHp-=SplashCanvas.items[prevItem].hpBonus;
            currentHero.maxMp-=SplashCanvas.items[prevItem].mpBonus;
            currentHero.speed-=SplashCanvas.items[prevItem].speedBonus;
            currentHero.agility-=SplashCanvas.items[prevItem].agilityBonus;
            currentHero.strength-=SplashCanvas.items[prevItem].strengthBonus;
            currentHero.intellect-=SplashCanvas.items[prevItem].intellectBonus;
            currentHero.vitality-=SplashCanvas.items[prevItem].vitalityBonus;
            currentHero.dexterity-=SplashCanvas.items[prevItem].dexterityBonus;
        }
        removeItem(pizza);
        currentHero.maxHp+=SplashCanvas.items[pizza].hpBonus;
        currentHero.maxMp+=SplashCanvas.items[pizza].mpBonus;
        // Clamping happens only after both cap changes, so hp follows the net cap. For example,
        // hpCap 100 with an old +20 and a new +10 becomes 90, and hp 100 drops to 90. Only hp and
        // mp are clamped; the other stats change freely.
        if (currentHero.hp>currentHero.maxHp) {
            currentHero.hp=currentHero.maxHp;
        }
        if (currentHero.mp>currentHero.maxMp) {
            currentHero.mp=currentHero.maxMp;
        }
        currentHero.speed+=SplashCanvas.items[pizza].speedBonus;
        currentHero.agility+=SplashCanvas.items[pizza].agilityBonus;
        currentHero.strength+=SplashCanvas.items[pizza].strengthBonus;
        currentHero.intellect+=SplashCanvas.items[pizza].intellectBonus;
        currentHero.vitality+=SplashCanvas.items[pizza].vitalityBonus;
        currentHero.dexterity+=SplashCanvas.items[pizza].dexterityBonus;
    }

     /**
      * The loop stops right after a removal because continuing a Vector enumeration past a removed
      * element can skip the next one. Only the first matching entry loses one unit, and it is
      * dropped when it reaches zero.
      */
     private static void removeItem(short cant){
         enumerator=itemList.elements();
         while (enumerator.hasMoreElements()) {
             entry=(ListEntry)(enumerator.nextElement());
             if (cant==entry.itemNum) {
                 --entry.count;
                 if(entry.count==0){
                     itemList.removeElement(entry);
                 }
                 break;
             }
         }
         entry=null;
     }

     /**
      * Raises hp and mp by the item's effects, capped above but not floored below, then uses up
      * one unit. The raw effect values are also stored in stunState and water.
      */
     public static void applyItemEffect(Actor player,short pizza){
		Item item=SplashCanvas.items[pizza];
		player.tileX=item.hpBonus;
		player.tileY=item.mpBonus;
		if ((player.hp+=item.hpBonus)>player.maxHp) {
			player.hp=player.maxHp;
		}
		if ((player.mp+=item.mpBonus)>player.maxMp) {
			player.mp=player.maxMp;
		}
		removeItem(pizza);
     }

	/**
	 * Heals player and charges the acting unit, units[GameCanvas2.partyIndex], the mpCost of its
	 * items[selectedIndex]; mp is floored at 0 on every path. When parent is 2 the heal is 30 +
	 * 4*Str*r/10, otherwise 50 + 3*Str*r/10, where r comes from Fonts.randomBetween(9,11). With
	 * Str 10 and r 9 that is 66 or 77, using integer division.
	 */
	public final void healActor(Actor player,int parent){
		if(parent==2){
			if((player.hp+=(30+(4*units[GameCanvas2.partyIndex].strength*Fonts.randomBetween(9,11))/10))>player.maxHp) player.hp=player.maxHp;
			if(0>(units[GameCanvas2.partyIndex].mp-=units[GameCanvas2.partyIndex].items[selectedIndex].minLevel)) units[GameCanvas2.partyIndex].mp=0;
		} else if((player.hp+=(50+(3*units[GameCanvas2.partyIndex].strength*Fonts.randomBetween(9,11))/10))>player.maxHp){
			player.hp=player.maxHp;
			if(0>(units[GameCanvas2.partyIndex].mp-=units[GameCanvas2.partyIndex].items[selectedIndex].minLevel)) units[GameCanvas2.partyIndex].mp=0;
		} else if(0>(units[GameCanvas2.partyIndex].mp-=units[GameCanvas2.partyIndex].items[selectedIndex].minLevel)) units[GameCanvas2.partyIndex].mp=0;
	}

     /**
      * An empty itemList is replaced by a fresh Vector, so any other reference to the old one
      * stops seeing additions. An existing id gains one unit, capped at 99. Any id is accepted,
      * with no range check.
      */
     public static void addItem(short newId){
        int h=1;
        if(itemList.size()==0){
            itemList=new Vector();
            entry=new ListEntry();
            entry.itemNum=newId;
            entry.count=1;
            itemList.addElement(entry);
        } else {
            enumerator=itemList.elements();
            while (enumerator.hasMoreElements()) {
                entry=(ListEntry)enumerator.nextElement();
                if (newId==entry.itemNum) {
                    h=0;
                    if(entry.count<99) ++entry.count;
                    break;
                }
            }
            if(h==1){
                // not already in list
                entry=new ListEntry();
                entry.itemNum=newId;
                entry.count=1;
                itemList.addElement(entry);
            }
        }
        entry=null;
     }


    /**
     * Sets the caption from the quest text table; a negative index clears it.
     */
    public final void setLabel(int n) {
        if (n < 0) { this.caption = null; return; }
        this.caption = SplashCanvas.questTexts[n];
    }

    /**
     * Draws the five-entry menu with the selected row highlighted and
     * unlocked entries marked.
     */
    public final void drawItemList() {
        drawBackground();
        // Title strip
        graphics.setClip(18, 20, 49, 13);
        graphics.drawImage(images[52], 18, 20, 0);
        for (int i = 0; i < 5; i++) {
            graphics.setClip(0, 0, 176, 220);
            if (i == selectedIndex) {
                graphics.setColor(86, 128, 144);
                graphics.fillRoundRect(20, 43 + i * 15, 136, 15, 8, 8);
			    // cursorTick / 3 % 2 groups ticks in threes and alternates between 0 and 1, so the
			    // arrow bobs between x 3 (ticks 0 to 2) and x 2 (ticks 3 to 5).
			    graphics.drawImage(images[33], 3 - game.frameCounter / 3 % 2, 45 + i * 15, 0);
            }
            // entry label
            graphics.setClip(63, 44 + i * 15, 49, 13);

            // images[52] is made of 13px rows, with row 0 as the title. Shifting the image up by
            // (i + 1) × 13 shows row i + 1; for example, entry 2 is drawn at y 44 + 30 - 39 = 35,
            // so image rows 39 to 51 fall inside the clip.
            graphics.drawImage(images[52], 63, 44 + i * 15 - (i+1) * 13, 0);
            // Entry 0 never shows the marker, even when its flag is set.
            if (i > 0 && GameCanvas2.unlockedFlags[i]) {
                // unlocked marker
                graphics.setClip(128, 44 + i * 15, 13, 13);
                graphics.drawImage(images[53], 128, 44 + i * 15, 0);
            }
        }
    }

    /**
     * Draws a full-screen text page for the given entry, or text page 10 if that
     * entry is already unlocked, with the soft-key labels "确定" and "返回".
     */
    public static void drawMessage(byte stringIndex) {
        graphics.setClip(0, 0, 176, 220); 
        graphics.setColor(0); graphics.fillRect(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        // An unlocked entry shows page 10 with only the back label; the confirm label is drawn
        // only for an entry that is still locked.
        if (GameCanvas2.unlockedFlags[stringIndex]) {
            // Lines are charSize + 1 apart and the block is centred vertically; for example, four
            // lines with charSize 12 start at (220 - 52) / 2 = 84. Anchor 17 is TOP | HCENTER
            // around x 88.
            for (int l = 0; l < SplashCanvas.smsMessages[10].length; l++)
                graphics.drawString(SplashCanvas.smsMessages[10][l], 88, (220 - SplashCanvas.smsMessages[10].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
        } else {
            for (int l = 0; l < SplashCanvas.smsMessages[stringIndex].length; l++)
                graphics.drawString(SplashCanvas.smsMessages[stringIndex][l], 88, (220 - SplashCanvas.smsMessages[stringIndex].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
            graphics.drawString("\u786e\u5b9a", SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
        }
        // The back label starts 3 × charSize from the right edge, which leaves a margin of one
        // charSize after its two characters when each glyph is charSize wide.
        graphics.drawString("\u8fd4\u56de", 176 - 3 * SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
    }

    /**
     * Draws full-screen text page 7.
     */
    public static void drawTitle() {
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0, 0, 176, 220);
        graphics.setColor(0xFFFFFF);
        graphics.setFont(Fonts.font);
        for (int l = 0; l < SplashCanvas.smsMessages[7].length; l++)
            graphics.drawString(SplashCanvas.smsMessages[7][l], 88, (220 - SplashCanvas.smsMessages[7].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
    }

    /**
     * Draws text page 8 with a "返回" label once sending has succeeded; otherwise
     * text page 9, with lines 1 and 2 showing the counters for the selected entry,
     * and the "确定" / "返回" labels.
     */
    public final void drawOptions() {
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        if (GameCanvas2.loadReady) {
            for (int l = 0; l < SplashCanvas.smsMessages[8].length; l++)
                graphics.drawString(SplashCanvas.smsMessages[8][l], 88, (220 - SplashCanvas.smsMessages[8].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
            // On success the back label takes the left position, which otherwise holds the confirm
            // label.
            graphics.drawString("\u8fd4\u56de", SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
        } else {
            for (int l = 0; l < SplashCanvas.smsMessages[9].length; l++)
                if (l == 1) {
                    // The parentheses make the attempt count and the entry's counter add as
                    // numbers before they are joined to the text; without them the two values
                    // would be concatenated digit by digit. The second and third text lines of
                    // page 9 must each hold at least six characters: characters 3 to 5 follow the
                    // number, and anything after the sixth character is dropped.
                    graphics.drawString(SplashCanvas.smsMessages[9][l].substring(0, 3) + (GameCanvas2.loadStep + GameCanvas2.levelStars[selectedIndex]) + SplashCanvas.smsMessages[9][l].substring(3, 6), 88, (220 - SplashCanvas.smsMessages[9].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
                } else if (l == 2) {
                    graphics.drawString(SplashCanvas.smsMessages[9][l].substring(0, 3) + GameCanvas2.levelStars[selectedIndex] + SplashCanvas.smsMessages[9][l].substring(3, 6), 88, (220 - SplashCanvas.smsMessages[9].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
                } else {
                    graphics.drawString(SplashCanvas.smsMessages[9][l], 88, (220 - SplashCanvas.smsMessages[9].length * (SplashCanvas.charSize + 1)) / 2 + l * (SplashCanvas.charSize + 1), 17);
                }
            graphics.drawString("\u786e\u5b9a", SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
            graphics.drawString("\u8fd4\u56de", 176 - 3 * SplashCanvas.charSize, 220 - 2 * SplashCanvas.charSize, 0);
        }
    }

    /**
     * Displays a centred status message in a box in the middle of the screen.
     * Message 1 is shifted left to leave room for an icon.
     */
    public static void drawStatus(byte stringIndex) {
        graphics.setClip(0, 0, 176, 220);
        // Anchor 3 is HCENTER | VCENTER, so the box is centred on the screen centre at 88, 110.
        graphics.drawImage(images[13], 88, 110, 3);
        graphics.setColor(0xFFFFFF);
        graphics.setFont(Fonts.font);
        if (stringIndex == 1) {
            // The text is shifted left by 2 × charSize to make room for the icon and value that
            // drawSkillIcon draws at x 132 to 144.
            graphics.drawString(SplashCanvas.upgradeMessages[stringIndex], 88 - (SplashCanvas.charSize << 1), (220 - SplashCanvas.charSize) / 2 - 2, 17);
        } else {
            graphics.drawString(SplashCanvas.upgradeMessages[stringIndex], 88, (220 - SplashCanvas.charSize) / 2 - 2, 17);
        }
    }

    /**
     * Displays a centred text message in a popup box.
     */
    public static void drawCenterText(String text) {
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawImage(images[13], 88, 89, 17);
        // With charSize 12 the text top is 104 - 6 - 2 = 96, inside the box whose top is anchored
        // at 89.
        graphics.drawString(text, 88, 104 - SplashCanvas.charSize / 2 - 2, 17);
    }

    /**
     * Draws status message 1 followed by the kind icon and value of the
     * selected item.
     */
    public final void drawSkillIcon() {
        drawStatus((byte) 1);
        graphics.setClip(132, 104, 13, 13);
        // Kinds outside 1 to 5 draw nothing after the status message.
        switch (units[GameCanvas2.partyIndex].items[selectedIndex].element) {
            case 1:
                // images[35] is a strip of 13px icons. 132 - 21 × 13 = -141 shows cell 21, and
                // each later kind moves one cell along, so kind k shows cell 20 + k.
                graphics.drawImage(images[35], -141, 104, 0);
                drawNumber(units[GameCanvas2.partyIndex].items[selectedIndex].endLevel, 144, 110, 0, images[32], graphics);
                return;
            case 2:
                graphics.drawImage(images[35], -154, 104, 0);
                drawNumber(units[GameCanvas2.partyIndex].items[selectedIndex].endLevel, 144, 110, 0, images[32], graphics);
                return;
            case 3:
                graphics.drawImage(images[35], -167, 104, 0);
                drawNumber(units[GameCanvas2.partyIndex].items[selectedIndex].endLevel, 144, 110, 0, images[32], graphics);
    			return;
            case 4:
                graphics.drawImage(images[35], -180, 104, 0);
                drawNumber(units[GameCanvas2.partyIndex].items[selectedIndex].endLevel, 144, 110, 0, images[32], graphics);
                return;
            case 5:
                graphics.drawImage(images[35], -193, 104, 0);
                drawNumber(units[GameCanvas2.partyIndex].items[selectedIndex].endLevel, 144, 110, 0, images[32], graphics);
                return;
        }
    }

    /**
     * Renders the top strip for the selected enemy: icon, name, HP bar and
     * defense value.
     */
    public final void drawHeader() {
        // The enemy icon is cell attack of a strip of 14px icons.
        game.graphics.setClip(17, 8, 14, 14); game.graphics.drawImage(images[34], 17 - BattleScreen.enemies[BattleScreen.selectedIndex2].attack * 14, 8, 0);
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[BattleScreen.enemies[BattleScreen.selectedIndex2].wisdom], 34, 8, 0);
        // HP: empty bar, then the filled part clipped to the current ratio
        game.graphics.setClip(98, 17, 57, 5); game.graphics.drawImage(images[30], 98, 17, 0);
        // The width is 57 × hp / maxHp, multiplied first; for example, hp 30 of 100 fills 17px. A
        // maxHp of 0 throws ArithmeticException, and hp above maxHp widens the clip past the bar.
        // Drawing the image 5px higher shows its second 5px row, the filled bar, through the clip.
        game.graphics.setClip(98, 17, 57 * BattleScreen.enemies[BattleScreen.selectedIndex2].hp / BattleScreen.enemies[BattleScreen.selectedIndex2].maxHp, 5); game.graphics.drawImage(images[30], 98, 12, 0);
        // defense icon and value
        game.graphics.setClip(98, 9, 10, 6); game.graphics.drawImage(images[7], 98, 9, 0);
        drawCenteredNumber(BattleScreen.enemies[BattleScreen.selectedIndex2].defense, 108, 8, 0, images[32], game.graphics);
    }

    public static void drawUnitName(Actor enemy) {
    	graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[enemy.wisdom], 43, 8, 0);
    }


    /**
     * Renders the two corner buttons at the bottom of the screen.
     */
    public static void drawFooterButtons() {
        graphics.setClip(7, 203, 25, 13);
        graphics.drawImage(images[54], 7, 203, 0);
        graphics.setClip(151, 191, 25, 26);
        // Clip x 151 minus image x -24 is 175 = 7 × 25, so this shows the eighth 25px cell of the
        // bar strip.
        graphics.drawImage(cursorImages[0], -24, 191, 0);
    }

    /**
     * Renders the 8-slot menu bar at the bottom of the screen. The selected
     * slot is drawn raised and the cursor is drawn beside it.
     */
    public static void drawCursorRow() {
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[13], 88, 205, 3);
        for (int i = 0; i < 8; i++) {
            if (i == GameCanvas2.cursor) {
                graphics.setClip(-3 + i * 22, 184, 25, 26);
    		    // Slot i is clipped at -3 + 22i and the image is drawn at -3 - 3i, a gap of 25i,
    		    // so slot i shows 25px cell i of cursorImages[0]. Neighbouring slots overlap by
    		    // 3px, and the selected slot sits 7px higher (184 instead of 191).
    		    graphics.drawImage(cursorImages[0], -3 + i * -3, 184, 0);
            } else {
                graphics.setClip(-3 + i * 22, 191, 25, 26);
    		    graphics.drawImage(cursorImages[0], -3 + i * -3, 191, 0);
            }
        }
 		graphics.setClip(-16 + GameCanvas2.cursor * 22, 189, 16, 12);
	    graphics.drawImage(cursorImages[cursorFrame], -16 + GameCanvas2.cursor * 22, 189, 0);
    }

    /**
     * Draws one frame of the menu bar sliding in. After the last frame the bar
     * is drawn in place, the counter is reset and the state becomes 2.
     */
    public final void updateCursorAnimation(Fonts canvas) {
        // Frames 1 to 4 divide by 4, 3, 2 and 1, so the box lands at y 217, 215, 213 and 205. The
        // last frame matches the resting positions used by drawCursorRow: 220 - 15 = 205 for the
        // box, 220 - 36 = 184 for the selected slot, 220 - 29 = 191 for the other slots and 220 -
        // 31 = 189 for the cursor. animFrame must be 0 on entry for all four frames to play; a
        // value of 4 or more jumps straight to the resting bar.
        if (++animFrame < 5) {
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[13], 88, 220 - 15 / (5 - animFrame), 3);
            for (int i = 0; i < 8; i++) {
                if (i == GameCanvas2.cursor) {
                    graphics.setClip(-3 + i * 22, 220 - 36 / (5 - animFrame), 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 36 / (5 - animFrame), 0);
                } else {
                    graphics.setClip(-3 + i * 22, 220 - 29 / (5 - animFrame), 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 29 / (5 - animFrame), 0);
                }
            }
            graphics.setClip(-16 + GameCanvas2.cursor * 22, 220 - 31 / (5 - animFrame), 16, 12);
            graphics.drawImage(cursorImages[cursorFrame], -16 + GameCanvas2.cursor * 22, 220 - 31 / (5 - animFrame), 0);
        } else {
			drawCursorRow();
            animFrame = 0;
            state = 2;
        }
    }

    /**
     * Draws one frame of the menu bar sliding out. After the last frame the
     * counter is reset and the state becomes 0.
     */
    public final void tickAnimation() {
        // While verifyString4 returns true, nothing is drawn and animFrame does not advance, so
        // the slide-out does not progress.
        if (SplashCanvas.verifyString4())
            return;
        // Dividing by animFrame plays the slide-in in reverse, with the box at 205, 213, 215 and
        // 217 for frames 1 to 4. animFrame must not be -1 on entry, or the first frame divides by
        // zero. On the fifth call nothing is drawn and only the state is reset.
        if (++animFrame < 5) {
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[13], 88, 220 - 15 / animFrame, 3);
            for (int i = 0; i < 8; i++) {
                if (i == GameCanvas2.cursor) {
                    graphics.setClip(-3 + i * 22, 220 - 36 / animFrame, 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 36 / animFrame, 0);
                } else {
                    graphics.setClip(-3 + i * 22, 220 - 29 / animFrame, 25, 26);
                    graphics.drawImage(cursorImages[0], -3 + i * -3, 220 - 29 / animFrame, 0);
                }
            }
            graphics.setClip(-16 + GameCanvas2.cursor * 22, 220 - 31 / animFrame, 16, 12);
            graphics.drawImage(cursorImages[cursorFrame], -16 + GameCanvas2.cursor * 22, 220 - 31 / animFrame, 0);
        } else {
            animFrame = 0;
            state = 0;
        }
    }

    /**
     * Draws the background image above the bottom bar.
     */
    public static void drawBackground() {
        // A clip height of 208 keeps the background off the bottom 12px, which the footer uses.
        graphics.setClip(0, 0, 176, 208); graphics.drawImage(images[19], 0, 0, 0);
    }

    /**
     * Renders the item list of the current party member. The highlighted entry
     * also shows its type and description at the bottom.
     */
    public final void drawSkillList() {
        drawBackground();
        // The image is drawn 14px above the clip, so the second 14px row of images[26] is shown.
        graphics.setClip(21, 19, 49, 14); graphics.drawImage(images[26], 21, 5, 0);

        // items must hold at least formation entries. Rows are 17px apart, starting at y 46.
        for (int i = 0; i < units[GameCanvas2.partyIndex].formation; i++) {
            graphics.setClip(0, 0, 176, 220);
            if (i == selectedIndex) {
                graphics.setColor(86, 128, 144);
                graphics.fillRoundRect(20, 46 + i * 17, 136, 16, 8, 8);
                graphics.drawImage(images[33], 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);
                graphics.setClip(28, 161, 121, 13);
                // The first matching flag wins: attack, then passive, then support, and otherwise
                // type 0. In that order battleTypes is indexed 1, 3, 2 and 0.
                if (units[GameCanvas2.partyIndex].items[i].isAttack) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[1], 12, 161, 0);
                } else if (units[GameCanvas2.partyIndex].items[i].isPassive) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[3], 12, 161, 0);
                } else if (units[GameCanvas2.partyIndex].items[i].isSupport) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[2], 12, 161, 0);
                } else {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xFFFFFF);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.battleTypes[0], 12, 161, 0);
                }
                graphics.setClip(0, 0, 176, 220);
                graphics.setColor(0xFFFFFF);
                graphics.setFont(Fonts.font);
                graphics.drawString(SplashCanvas.skillDescriptions[units[GameCanvas2.partyIndex].items[i].maxLevel], 12, 178, 0);
            }

            // The item icon is cell kind of a strip of 14px icons.
            graphics.setClip(21, 47 + i * 17, 14, 14); graphics.drawImage(images[34], 21 - units[GameCanvas2.partyIndex].items[i].element * 14, 47 + i * 17, 0);
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
            graphics.drawString(SplashCanvas.skillNames[units[GameCanvas2.partyIndex].items[i].range], 39, 47 + i * 17, 0);

            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[7], 101, 52 + i * 17, 0);
            drawCenteredNumber(units[GameCanvas2.partyIndex].items[i].level, 112, 51 + i * 17, 0, images[32], graphics);
            // The slot number uses the images[18] digit set rather than images[32].
            drawNumber(units[GameCanvas2.partyIndex].items[i].minLevel, 152, 50 + i * 17, 0, images[18], graphics);
        }
    }

    /**
     * Renders the item list of the current party member together with the five
     * slot counters at the top and each item's slot icon and value.
     */
    public final void drawUnitDetails() {
        drawBackground();
        // Header
        graphics.setClip(21, 19, 49, 14); graphics.drawImage(images[26], 21, 5, 0);

        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[42], 102, 7, 0);
        drawCenteredNumber(Actor.frameCount, 113, 8, 0, images[32], graphics);

        for (int i = 0; i < 5; i++) {
            graphics.setClip(55 + i * 22, 16, 19, 19);
            graphics.drawImage(images[17], 55 + i * 22, 16, 0);
            graphics.setClip(55 + i * 22 + 3, 19, 13, 13);
            // Column i shows icon cell 21 + i, the cell an item of kind i + 1 uses, and starts
            // with a value of 0.
            graphics.drawImage(images[35], 55 + i * 22 + 3 - (21+i) * 13, 19, 0);
            drawNumber(0, 55 + i * 22 + 16, 26, 0, images[32], graphics);
        }
        // An entry whose item slot is 1 to 5 redraws that column's icon and value over the 0;
        // other slots draw nothing, and several entries for one slot are drawn one after another.
        // Elements must be ListEntry, and index must be valid in SplashCanvas.items.
        for (int i = 0; i < items2.size(); i++) {
            ListEntry ls = (ListEntry) items2.elementAt(i);
            
        	Item item;
        	switch ((item = SplashCanvas.items[ls.itemNum]).slot) {
        	case 1:
        		graphics.setClip(55 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 3 - 21 * 13, 19, 0);
                drawNumber(ls.count, 55 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 2:
                graphics.setClip(55 + 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 22 + 3 - 22 * 13, 19, 0);
                drawNumber(ls.count, 55 + 22 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 3:
                graphics.setClip(55 + 2 * 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 2 * 22 + 3 - 23 * 13, 19, 0);
                drawNumber(ls.count, 55 + 2 * 22 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 4:
                graphics.setClip(55 + 3 * 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 3 * 22 + 3 - 24 * 13, 19, 0);
                drawNumber(ls.count, 55 + 3 * 22 + 3 + 13, 26, 0, images[32], graphics);
                break;
            case 5:
            	graphics.setClip(55 + 4 * 22 + 3, 19, 13, 13);
                graphics.drawImage(images[35], 55 + 4 * 22 + 3 - 25 * 13, 19, 0);
                drawNumber(ls.count, 55 + 4 * 22 + 3 + 13, 26, 0, images[32], graphics);
            	break;
        	}
            
        }
        for (int i = 0; i < units[GameCanvas2.partyIndex].formation; i++) {
            // highlighted entry with its type and description
            graphics.setClip(0, 0, 176, 220);
			if (i == selectedIndex) {
            graphics.setColor(86, 128, 144);
            graphics.fillRoundRect(20, 46 + i * 17, 136, 16, 8, 8);
			  graphics.drawImage(images[33], 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);
              graphics.setClip(28, 161, 121, 13);
              if (units[GameCanvas2.partyIndex].items[i].isAttack) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[1], 12, 161, 0);
              } else if (units[GameCanvas2.partyIndex].items[i].isPassive) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[3], 12, 161, 0);
              } else if (units[GameCanvas2.partyIndex].items[i].isSupport) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[2], 12, 161, 0);
              } else {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(0xFFFFFF);
                  graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.battleTypes[0], 12, 161, 0);
              }
              graphics.setClip(0, 0, 176, 220);
              graphics.setColor(0xFFFFFF);
              graphics.setFont(Fonts.font);
              graphics.drawString(SplashCanvas.skillDescriptions[units[GameCanvas2.partyIndex].items[i].maxLevel], 12, 178, 0);
           }

           graphics.setClip(21, 47 + i * 17, 14, 14); graphics.drawImage(images[34], 21 - units[GameCanvas2.partyIndex].items[i].element * 14, 47 + i * 17, 0); 
           graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
           graphics.drawString(SplashCanvas.skillNames[units[GameCanvas2.partyIndex].items[i].range], 39, 47 + i * 17, 0);
             
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[7], 101, 52 + i * 17, 0);
            drawCenteredNumber(units[GameCanvas2.partyIndex].items[i].level, 112,    51 + i * 17, 0, images[32], graphics);

            // The clip at x 140 with an offset of (20 + kind) × 13 shows the same icon cell as the
            // top columns; kinds outside 1 to 5 leave this cell empty.
            graphics.setClip(152 - 12, 47 + i * 17,    13, 13);
            switch (units[GameCanvas2.partyIndex].items[i].element) {
                case 1: graphics.drawImage(images[35], 140 - 21 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
                case 2: graphics.drawImage(images[35], 140 - 22 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                    break;
                case 3: graphics.drawImage(images[35], 140 - 23 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
                case 4: graphics.drawImage(images[35], 140 - 24 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
                case 5: graphics.drawImage(images[35], 140 - 25 * 13,    47 + i * 17,     0);
                	drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 152, 47 + i * 17 + 6, 0, images[32], graphics);
                	break;
        	}
      		    
        }
    }
     
    /**
     * Renders the equipment screen of the current party member: name, defense,
     * portrait, the four equipment slots (122 marks an empty slot) and the name
     * and description of the equipment in the selected slot.
     */
    public final void drawEquipment() {
    	if (SplashCanvas.verifyString4())
            return;
        graphics.setClip(0, 0, 176, 0xb0); drawBackground();
        graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 20, 19, 0);  graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 87, 24,
        		0, images[32], graphics);
        // Portraits come from strips indexed by partyIndex, with 46px cells in images[6] and 58px
        // cells in images[2].
        graphics.setClip(0x11, 44, 46, 103); graphics.drawImage(images[6], 0x11 - GameCanvas2.partyIndex * 46, 44, 0);
        graphics.setClip(0x56, 67, 58, 62); graphics.drawImage(images[2], 0x56 - GameCanvas2.partyIndex * 58, 67, 0);
        graphics.setClip(81, 66, 19, 19); graphics.drawImage(images[17], 81, 66, 0);
        graphics.setClip(84, 69, 13, 13);

        // 122 marks an empty slot. 84 + 254 = 338 = 26 × 13, so an empty slot shows icon cell 26;
        // the other sentinels give the same cell (131 + 207 and 106 + 232). A filled slot shows
        // cell kind here, not cell 20 + kind as in the item lists.
        if (currentHero.hitRate == 122) {
            graphics.drawImage(images[35], -254, 69, 0);
        } else {
            graphics.drawImage(images[35], 84 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
        }
        graphics.setClip(0x80, 66, 19, 19); graphics.drawImage(images[17], 0x80, 66, 0);
        graphics.setClip(131, 69, 13, 13);
        if (currentHero.magicRate == 122) {
            graphics.drawImage(images[35], -207, 69, 0);

        } else {
            graphics.drawImage(images[35], 131 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);

        }
        graphics.setClip(0x67, 87, 19, 19); graphics.drawImage(images[17], 103, 87, 0);
        graphics.setClip(106, 90, 13, 13);
        if (currentHero.dodgeRate == 122) {
            graphics.drawImage(images[35], -232, 90, 0);
        } else {
            graphics.drawImage(images[35], 106 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);

        }
        graphics.setClip(0x67, 122, 19, 19); graphics.drawImage(images[17], 103, 122, 0);

        graphics.setClip(106, 125, 13, 13);
        if (currentHero.critRate == 122) {
            graphics.drawImage(images[35], -232, 125, 0);
        } else {
            graphics.drawImage(images[35], 106 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);
        }

        // slotMode 0 to 3 selects hitRate, magicRate, dodgeRate and critRate. The selected slot's
        // item is read without the 122 check, so each mode needs a filled slot.
        switch (GameCanvas2.actionIndex) {
        case 0:
    		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   graphics.drawString(SplashCanvas.weaponNames[SplashCanvas.items[currentHero.hitRate].nameIndex], 104 + 2, 20, 0);
      		   // The frame is drawn 19px left of its clip, so the second 19px cell of images[17]
      		   // is shown over the plain frame drawn earlier, marking the selected slot.
      		   graphics.setClip(0x51, 66, 19, 19); graphics.drawImage(images[17], 62, 66, 0);
      		   graphics.setClip(0x54, 69, 13, 13);  graphics.drawImage(images[35], 0x54 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
      		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
      		   graphics.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][0], 88, 161, 17);
      		   graphics.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][1], 88, 178, 17);
   			break;
        case 1:
    		   graphics.setClip(0, 0, 176, 220);
    		   graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   // Accessory name and data tables start at typeIndex 93, so typeIndex 95 reads entry
  			   // 2. Armor and boots use offsets of 51 and 72 in the same way, and weapons use no
  			   // offset.
  			   graphics.drawString(SplashCanvas.accessoryNames[SplashCanvas.items[currentHero.magicRate].nameIndex-93], 106, 20, 0);
      		   graphics.setClip(0x80, 66, 19, 19); graphics.drawImage(images[17], 0x6d, 66, 0);  graphics.setClip(0x83,
      				   69, 13, 13); graphics.drawImage(images[35], 0x83 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);
      		  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
      		  graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex-93][0], 88, 161, 17);
      		  graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex-93][1], 88, 178, 17);
    		break;
        case 2:
     		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   graphics.drawString(SplashCanvas.armorNames[SplashCanvas.items[currentHero.dodgeRate].nameIndex-51], 106, 20, 0);
      		   graphics.setClip(0x67, 87, 19, 19); graphics.drawImage(images[17], 0x54, 87, 0);
      		   graphics.setClip(0x6a, 90, 13, 13); graphics.drawImage(images[35], 0x6a - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);
      		  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
      		  graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex-51][0], 88, 161, 17);
      		  graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex-51][1], 88, 178, 17);
    		break;
        case 3:
     		   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xFFFFFF); graphics.setFont(Fonts.font);
  			   graphics.drawString(SplashCanvas.bootsNames[SplashCanvas.items[currentHero.critRate]
  			                                              .nameIndex-72], 106, 20, 0);
      		   graphics.setClip(0x67, 122, 19, 19); graphics.drawImage(images[17], 0x54, 122, 0);
      		   graphics.setClip(0x6a, 125, 13, 13); graphics.drawImage(images[35], 0x6a - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);  graphics.setClip(0,
     				   0, 176, 220);
      		  graphics.setColor(0xFFFFFF);  graphics.setFont(Fonts.font);
      		  graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex-72][0], 88, 161, 17);
      		  graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex-72][1], 88, 178, 17);
    		break;
        }
    }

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
		
		switch (this.state) {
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
			if(this.state != 27 && this.state != 26 && this.state != 65 && this.state != 75 && this.state != 76) {
				graphics.setClip(20, 19, 24, 14 );
				// images[20] is a strip of 14-pixel frames; the 24x14 clip shows one, and shifting
				// up by frame*14 picks it. Frame tabIndex+5 is the frame the tab loop below uses
				// for tabs that are not selected.
				graphics.drawImage(images[20], 20, 19 - (this.tabIndex+5) * 14, 0 );
			} else {
				graphics.setClip(13,  21,  29,  13);
				graphics.drawImage(images[9], 13, 21, 0);
				if(currentEntry != null) {
					if(this.state == 27) {
						// Mode 27 shows a quarter of value, truncated by integer division: 10
						// shows as 2.
						drawCenteredNumber(currentEntry.value/4, 44, 25, 0, images[32], graphics);
					} else if(this.state == 26 || this.state == 65|| this.state == 75 || this.state == 76) {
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
					graphics.setFont(Fonts.font);
					// Anchor 24 is TOP|RIGHT, so the name ends at x 158; anchor 17 below is
					// TOP|HCENTER, centring both info lines on x 88.
					graphics.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][1], 88,  178, 17);
				} else if(currentEntry.category < 6) {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					// nameIndex and infoIndex are global; subtracting 51 rebases them into the
					// armor tables, so index 51 reads armorNames[0]. Boots, accessories and herbs
					// use 72, 93 and 108 the same way.
					graphics.drawString(SplashCanvas.armorNames[currentEntry.nameIndex-51], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex-51][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex-51][1], 88,  178, 17);
				} else if(currentEntry.category < 8) {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex-72], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex-72][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex-72][1], 88,  178, 17);
				} else if(currentEntry.category < 9) {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex-93], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex-93][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex-93][1], 88,  178, 17);
				} else {
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.herbNames[currentEntry.nameIndex-108], 158,  19, 24);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex-108][0], 88,  161, 17);
					graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex-108][1], 88,  178, 17);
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
				  	item = SplashCanvas.items[entry.itemNum];
					graphics.setClip(iconLeft + col*22, row1IconTop, 13, 13);
					// images[35] is a horizontal strip of 13-pixel icons; shifting left by
					// iconIndex*13 brings that icon under the 13x13 clip.
					graphics.drawImage(images[35], iconLeft + col*22 - item.iconIndex*13, row1IconTop, anchor);
	                // Mode 13 marks one cell in row 1 based on GameCanvas2.partyIndex's slot. When the
	                // slot holds the listed values the marker sits in column 0 and counts follow
	                // from column 1. Otherwise the marker sits in column 1 and column 0 shows
	                // neither marker nor count. Cases 2 and 3 make the same split with the test
	                // written the other way round.
	                if(this.state == 13) {
	                  	switch(GameCanvas2.actionIndex) {
	                  	case 0:
	                  		if(units[GameCanvas2.partyIndex].hitRate >= 122 && units[GameCanvas2.partyIndex].hitRate <= 125) {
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
	                  		if(units[GameCanvas2.partyIndex].magicRate == 130) {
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
	                  		if(units[GameCanvas2.partyIndex].dodgeRate != 126 && units[GameCanvas2.partyIndex].dodgeRate != 127) {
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
	                  		if(units[GameCanvas2.partyIndex].critRate != 128 && units[GameCanvas2.partyIndex].critRate != 129) {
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
	                } else if(this.state == 15 || this.state == 14 || this.state == 28  || this.state == 64 || this.state == 27 || this.state == 26 || this.state == 65 || this.state == 74 || this.state == 75 || this.state == 76) {
	                  	switch(this.tabIndex) {
	                  	case 0:
	                  		// Of the modes reaching this switch, only 14 and 15 take this counting
	                  		// branch.
	                  		if(this.state != 28 && this.state != 27 && this.state != 64 && this.state != 26 && this.state != 65 && this.state != 74 && this.state != 75 && this.state != 76) {
	                  			// Counts units, among the first unitCount, whose slot differs from
	                  			// that unit's own listed value. That many leading cells in row 1
	                  			// get the images[31] marker instead of a count. Example: unitCount
	                  			// 2, units[0].weaponSlot 122 and units[1].weaponSlot not 123 gives
	                  			// 1, so only column 0 is marked.
	                  			int equippedCount = 0;
	                  			// The slot is read before unitCount is tested, so all four units
	                  			// entries must be non-null even when fewer are active.
	                  			if(units[0].hitRate != 122 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].hitRate != 123 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].hitRate != 124 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].hitRate != 125 && unitCount > 3) {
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
	                  		if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 1:
	                  		if(this.state != 28 && this.state != 27 && this.state != 64 && this.state != 26 && this.state != 65 && this.state != 74 && this.state != 75 && this.state != 76) {
	                  			int equippedCount = 0;
	                  			if(units[0].dodgeRate != 126 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].dodgeRate != 126 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].dodgeRate != 127 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].dodgeRate != 127 && unitCount > 3) {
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
	                  		if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 2:
	                  		if(this.state != 28 && this.state != 27 && this.state != 64 && this.state != 26 && this.state != 65 && this.state != 74 && this.state != 75 && this.state != 76) {
	                  			int equippedCount = 0;
	                  			if(units[0].critRate != 128 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].critRate != 128 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].critRate != 129 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].critRate != 129 && unitCount > 3) {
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
	                  		if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 3:
	                  		if(this.state != 28 && this.state != 27 && this.state != 64 && this.state != 26 && this.state != 65 && this.state != 74 && this.state != 75 && this.state != 76) {
	                  			int equippedCount = 0;
	                  			if(units[0].magicRate != 130 && unitCount > 0) {
	                  				equippedCount++;
	                  			}
	                  			if(units[1].magicRate != 130 && unitCount > 1) {
	                  				equippedCount++;
	                  			}
	                  			if(units[2].magicRate != 130 && unitCount > 2) {
	                  				equippedCount++;
	                  			}
	                  			if(units[3].magicRate != 130 && unitCount > 3) {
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
	                  		if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
	                  			drawNumber(entry.count, 20 + col*22 + 16, 61, anchor, images[32], graphics);
	                  		}
	                  		break;
	                  	case 4:
	                  		if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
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
				  	item = SplashCanvas.items[entry.itemNum];
					graphics.setClip(iconLeft + col*22, row2IconTop, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, row2IconTop, anchor);
					// Counts are hidden in modes 26, 64, 65, 74, 75 and 76 in every row.
					if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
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
				  	item = SplashCanvas.items[entry.itemNum];
					graphics.setClip(23 + col*22, 66 + 36, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 + 36, anchor);
	            	if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76) {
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
				  	item = SplashCanvas.items[entry.itemNum];
					graphics.setClip(23 + col*22, 66 + 36 + 24, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 120 + 6, anchor);
	            	if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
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
				  	item = SplashCanvas.items[entry.itemNum];
				  	graphics.setClip(23 + col*22, 66 - 12, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 - 12, anchor);
	            	if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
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
				  	item = SplashCanvas.items[entry.itemNum];
					graphics.setClip(23 + col*22, 66 + 12, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 + 12, anchor);
					if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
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
				  	item = SplashCanvas.items[entry.itemNum];
					graphics.setClip(23 + col*22, 66 + 36, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 66 + 36, anchor);
	            	if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76) {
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
				  	item = SplashCanvas.items[entry.itemNum];
					graphics.setClip(23 + col*22, 66 + 36 + 24, 13, 13);
					graphics.drawImage(images[35], 23 + col*22 - item.iconIndex*13, 120 + 6, anchor);
	            	if(this.state != 26  && this.state != 64  && this.state != 65  && this.state != 74  && this.state != 75  && this.state != 76 ) {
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

    // ---- Party slots menu ----

    public final void paintSlots() {
        drawBackground();
        int i;
        // Mode 1 draws only the first unit that can act. Modes 2 and 3 place each unit by
        // elementType in columns 48 px apart; other elementType values are not drawn.
        if (layoutMode == 1) {
            for (i = 0; i < unitCount; i++) {
                if (units[i].canAct) {
                    graphics.setClip(17, 17, 46, 18);
                    // portraitStrip stacks 18-px frames; shifting up by weaponLevel * 18 shows
                    // frame weaponLevel through the 46x18 clip. For example level 2 draws at y =
                    // -19.
                    graphics.drawImage(game.battle.titleImage, 17, 17 - units[i].weaponLevel * 18, 0);
                    break;
                }
            }
        } else if (layoutMode == 2) {
            for (i = 0; i < unitCount; i++) {
                if (units[i].canAct) {
                    switch (units[i].elementType) {
                        case 0:
                            graphics.setClip(17, 17, 46, 18);
                            graphics.drawImage(game.battle.titleImage, 17, 17 - units[i].weaponLevel * 18, 0);
                            break;
                        case 1:
                            graphics.setClip(65, 17, 46, 18);
                            graphics.drawImage(game.battle.titleImage, 65, 17 - units[i].weaponLevel * 18, 0);
                            break;
                    }
                }
            }
        } else if (layoutMode == 3) {
            for (i = 0; i < unitCount; i++) {
                if (units[i].canAct) {
                    switch (units[i].elementType) {
                        case 0:
                            graphics.setClip(17, 17, 46, 18);
                            graphics.drawImage(game.battle.titleImage, 17, 17 - units[i].weaponLevel * 18, 0);
                            break;
                        case 1:
                            graphics.setClip(65, 17, 46, 18);
                            graphics.drawImage(game.battle.titleImage, 65, 17 - units[i].weaponLevel * 18, 0);
                            break;
                        case 2:
                            graphics.setClip(113, 17, 46, 18);
                            graphics.drawImage(game.battle.titleImage, 113, 17 - units[i].weaponLevel * 18, 0);
                            break;
                    }
                }
            }
        }

        graphics.setClip(16, 48, 49, 14);
        // images[26] stacks 14-px labels; clip y minus draw y picks the row, here 48 - 20 = 28.
        graphics.drawImage(images[26], 16, 20, 0);
        if (Monster.tableCache != null) {
            for (i = 0; i < Monster.tableCache.length; i++) {
                Item m = SplashCanvas.items[Monster.tableCache[i]];
                // item frame
                graphics.setClip(16 + i % 2 * 73 - 3, 73 + i / 2 * 24 - 3, 19, 19);
                graphics.drawImage(images[17], 16 + i % 2 * 73 - 3, 73 + i / 2 * 24 - 3, 0);
                // item icon
                graphics.setClip(16 + i % 2 * 73, 73 + i / 2 * 24, 13, 13);
                // images[35] is a row of 13-px icons, shifted left by iconIndex to show one
                // through the clip.
                graphics.drawImage(images[35], 16 + i % 2 * 73 - m.iconIndex * 13, 73 + i / 2 * 24, 0);
                // item name text, looked up by kind
                graphics.setClip(16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 49, 13);
                // kind ranges pick the name table, and nameIndex is global, so each table
                // subtracts its base (51, 72, 93, 108). A nameIndex below the base for its kind
                // throws ArrayIndexOutOfBoundsException.
                if (m.category < 4) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.weaponNames[m.nameIndex], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else if (m.category < 6) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.armorNames[m.nameIndex - 51], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else if (m.category < 8) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.bootsNames[m.nameIndex - 72], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else if (m.category < 9) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.accessoryNames[m.nameIndex - 93], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                } else {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(0xffffff);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.herbNames[m.nameIndex - 108], 16 + i % 2 * 73 + 5 + 13, 70 + i / 2 * 24 + 3, 0);
                }
            }
        }
        graphics.setClip(16, 161, 49, 14);
        graphics.drawImage(images[26], 16, 91, 0);
        graphics.setClip(16, 175, 49, 14);
        graphics.drawImage(images[26], 16, 133, 0);
        drawNumber(Monster.rewardMoney, 140, 165, 1, images[18], graphics);
        drawNumber(Monster.rewardExp, 140, 179, 1, images[18], graphics);
        graphics.setClip(145, 175, 49, 14);
        graphics.drawImage(images[26], 145, 119, 0);
    }

    // ---- Unit detail ----

    public final void paintUnitDetails(int i) {
        drawBackground();
        graphics.setClip(22, 17, 46, 18);
        graphics.drawImage(game.battle.titleImage, 22, 17 - units[i].weaponLevel * 18, 0);
        graphics.setClip(16, 17, 46, 18);
        graphics.drawImage(game.battle.titleImage, 16, 17 - units[i].weaponLevel * 18, 0);
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.font);
        // Centres text in a 12-px line; for example charSize 8 gives y = 19.
        graphics.drawString(SplashCanvas.enemyNames[i], 58, 17 + (12 - SplashCanvas.charSize) / 2, 0);
        graphics.setClip(111, 25, 10, 6);
        graphics.drawImage(images[7], 111, 25, 0);
        // The level is shown as before and after, the previous value one lower.
        drawCenteredNumber(units[i].defense - 1, 118, 24, 1, images[32], graphics);
        drawCenteredNumber(units[i].defense, 144, 24, 1, images[32], graphics);
        // animated marker next to the new value
        graphics.setClip(141 + offsets[game.frameCounter / 4 % 4], 24, 5, 7);
        graphics.drawImage(images[12], 141 + offsets[game.frameCounter / 4 % 4], 24, 0);
        graphics.setClip(35, 44, 25, 104);
        graphics.drawImage(images[4], 35, 44, 0);
        for (int i2 = 0; i2 < 8; i2++) {
            graphics.setClip(107, 48 + i2 * 13, 5, 8);
            graphics.drawImage(game.battle.markerImage, 107 + offsets[game.frameCounter / 4 % 4], 48 + i2 * 13, 0);
        }
        // stats: previous value on the left, current value on the right
        drawNumber(units[i].hp - (i == 0 ? 14 : 9), 97, 48, 1, images[18], graphics);
        drawNumber(units[i].hp, 145, 48, 1, images[18], graphics);
        drawNumber(units[i].mp - (i == 0 ? 5 : 8), 97, 61, 1, images[18], graphics);
        drawNumber(units[i].mp, 145, 61, 1, images[18], graphics);
        drawNumber(units[i].speed - 1, 97, 74, 1, images[18], graphics);
        drawNumber(units[i].speed, 145, 74, 1, images[18], graphics);
        drawNumber(units[i].agility - 1, 97, 87, 1, images[18], graphics);
        drawNumber(units[i].agility, 145, 87, 1, images[18], graphics);
        drawNumber(units[i].strength - 1, 97, 100, 1, images[18], graphics);
        drawNumber(units[i].strength, 145, 100, 1, images[18], graphics);
        drawNumber(units[i].intellect - 1, 97, 113, 1, images[18], graphics);
        drawNumber(units[i].intellect, 145, 113, 1, images[18], graphics);
        drawNumber(units[i].vitality - 1, 97, 126, 1, images[18], graphics);
        drawNumber(units[i].vitality, 145, 126, 1, images[18], graphics);
        drawNumber(units[i].dexterity - 1, 97, 139, 1, images[18], graphics);
        drawNumber(units[i].dexterity, 145, 139, 1, images[18], graphics);
        // new ability shown at certain levels, depending on the unit
        switch (i) {
            case 0:
                switch (units[i].defense) {
                    case 6:
                    case 12:
                    case 18:
                    case 24:
                        paintAbility(i);
                        break;
                }
                break;
            case 1:
                switch (units[i].defense) {
                    case 6:
                    case 12:
                    case 18:
                    case 24:
                        paintAbility(i);
                        break;
                }
                break;
            case 2:
                switch (units[i].defense) {
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                        paintAbility(i);
                        break;
                }
                break;
            case 3:
                switch (units[i].defense) {
                    case 5:
                    case 10:
                    case 15:
                    case 20:
                    case 25:
                        paintAbility(i);
                        break;
                }
                break;
        }
    }

    /** Latest ability icon and name of the given unit. */
    private static void paintAbility(int i) {
        graphics.setClip(26, 167, 49, 14);
        graphics.drawImage(images[26], 26, 83, 0);
        graphics.setClip(84, 167, 14, 14);
        // The ability is items[formation - 1], so formation must be at least 1; icons sit 14 px
        // apart in images[34].
        graphics.drawImage(images[34], 84 - units[i].items[units[i].formation - 1].element * 14, 167, 0);
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.skillNames[units[i].items[units[i].formation - 1].range], 101, 167, 0);
    }

    // ---- Selected unit screen ----

    public final void paintSelectedUnit() {
        Object object = null;
        // Nothing at all is drawn when this check returns true.
        if (SplashCanvas.verifyString17()) {
            return;
        }
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndexA].wisdom], 20, 19, 0);
        graphics.setClip(61, 25, 10, 6);
        graphics.drawImage(images[7], 61, 25, 0);
        drawCenteredNumber(units[GameCanvas2.partyIndexA].defense, 77, 24, 0, images[32], graphics);
        // Up to three units fit side by side 49 px apart; the highlight is 2 px larger than the
        // 46x103 thumbnail on each side.
        if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
                if (i == GameCanvas2.partyIndexA) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(175, 230, 24);
                    graphics.fillRect(15 + i * 49, 42, 50, 107);
                }
                graphics.setClip(17 + i * 49, 44, 46, 103);
                // images[6] is a row of 46-px thumbnails selected by weaponLevel.
                graphics.drawImage(images[6], 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
            }
        } else {
            // scrolling unit thumbnails
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + GameCanvas2.pageIndexB * 49, 42, 50, 107);
            if (GameCanvas2.pageIndexB == 0) {
                // The left arrow wobbles only on the first page and the right one only on the
                // last, changing offset every 3 frames.
                graphics.setClip(10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(164, 88, 4, 8);
                // images[8] holds two 4-px arrows side by side; drawing at 160 under a clip at 164
                // shows the right-pointing one.
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[GameCanvas2.partyIndexA % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameCanvas2.partyIndexA + 1) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].weaponLevel, 44, 0);
            } else if (GameCanvas2.pageIndexB == 1) {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameCanvas2.partyIndexA + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[GameCanvas2.partyIndexA % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameCanvas2.partyIndexA + 1) % 4].weaponLevel, 44, 0);
            } else {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                // Clip and image move by the same offset, so the same arrow frame stays visible
                // while it wobbles.
                graphics.setClip(164 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 160 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameCanvas2.partyIndexA + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[GameCanvas2.partyIndexA % 4].weaponLevel, 44, 0);
            }
        }
        // HP bar
        graphics.setClip(20, 161, 25, 26);
        graphics.drawImage(images[4], 20, 161, 0);
        graphics.setClip(49, 168, 57, 5);
        graphics.drawImage(images[30], 49, 168, 0);
        graphics.setClip(49, 168,
                57 * units[GameCanvas2.partyIndexA].hp / units[GameCanvas2.partyIndexA].maxHp, 5);
        // images[30] stacks 5-px bars: drawn at 163 under a clip at 168, rows 5..9 (the filled
        // bar) cover the empty bar drawn just above.
        graphics.drawImage(images[30], 49, 163, 0);
        // MP bar
        graphics.setClip(49, 181, 57, 5);
        graphics.drawImage(images[30], 49, 181, 0);
        graphics.setClip(49, 181,
                57 * units[GameCanvas2.partyIndexA].mp / units[GameCanvas2.partyIndexA].maxMp, 5);
        // Offset 181 - 171 = 10 picks rows 10..14, the filled MP bar, under the same proportional
        // clip.
        graphics.drawImage(images[30], 49, 171, 0);
        // HP/MP numbers
        drawNumber(units[GameCanvas2.partyIndexA].hp, 70, 161, 0, images[32], graphics);
        drawCenteredNumber(units[GameCanvas2.partyIndexA].maxHp, 81, 161, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 161, 0);
        drawNumber(units[GameCanvas2.partyIndexA].mp, 70, 174, 0, images[32], graphics);
        drawCenteredNumber(units[GameCanvas2.partyIndexA].maxMp, 81, 174, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 174, 0);
    }

// Slides the next screen in from the right over ten frames, then switches to its state.
public final void drawSlide(byte direction) {
   // Directions 0, 1, 3 and 4 share one branch, direction 2 has its own, and direction 5 ignores
   // state. Within state 11, only directions 3 and 4 act. A combination with no case draws nothing
   // and leaves animFrame as it was. animFrame must be 0 when a slide starts, because each call
   // adds one before drawing.
   switch (direction) {
   case 0:
   case 1:
   case 3:
   case 4:
      switch(subState) {
      case 2:
         // Frames 1 to 10 draw the incoming screen. The call that raises animFrame to 11 ends the
         // slide instead, so one slide spans eleven calls.
         ++animFrame;
         if (animFrame < 11) {
            // Every x in a slide adds 176 * (10 - animFrame) / 10. That gives 158 on frame 1, 140
            // on frame 2, 88 on frame 5 and 0 on frame 10, so the last drawn frame is already at
            // rest. The background clip is 208 high, so the bottom 12 rows of the 176x220 screen
            // are left alone.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            // The clip goes back to the full screen before text, because the clip set for the
            // previous image stays in force on this Graphics.
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff);
            // wisdom is used as the index into enemyNames, so it must lie within that array.
            graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.enemyNames[units[(GameCanvas2.partyIndex)].wisdom], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
            // images[7] is clipped to a 10x6 cell at its own origin, so only its first cell shows.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6); graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
            drawCenteredNumber(units[(GameCanvas2.partyIndex)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
            // Up to three units fit side by side in 49-pixel columns. With more, a three-card
            // window rotates through units[].
            if ((unitCount) <= 3) {
               for (int i = 0; i < (unitCount); i++) {
                  // The highlight is a 50x107 fill two pixels outside the 46x103 card, so it shows
                  // as a border once the card is drawn over it.
                  if (i == (GameCanvas2.partyIndex)) { graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107); }
                  // images[6] is a strip of 46-pixel-wide cards. The clip limits drawing to one
                  // card, and the image is shifted left by 46 * weaponLevel to bring that cell
                  // under it; weaponLevel 2 draws from x - 92.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               }//for
            }//if
            else {
               // With more than three units, the selected card sits in column slotPage and the
               // others follow it in units[] order modulo 4. Page 0 shows partyIndex, +1, +2. Page
               // 1 shows +3, partyIndex, +1. Page 2 shows +2, +3, partyIndex. The % 4 matches the
               // four-entry units array.
               graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (GameCanvas2.pageIndex) * 49, 42, 50, 107);
               if ((GameCanvas2.pageIndex) == 0) {
                  // The left arrow jitters by offsets[game.frameCounter / 3 % 4] on page 0. The index
                  // changes every three ticks and cycles through four entries.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                  // The right arrow is clipped at 176 - 12 but drawn 4 pixels further left, which
                  // shows the second 4-pixel cell of images[8].
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndex) + 2) % 4].weaponLevel), 44, 0);

               }//if
               else if((GameCanvas2.pageIndex) == 1) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndex) + 1) % 4].weaponLevel), 44, 0);

               }//else
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  // On the last page, the right arrow jitters instead of the left.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameCounter / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);

               }//else
            }//else
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
            // Fill width is 57 * hp / maxHp, multiplied first so small ratios keep their pixels:
            // hp 30 of maxHp 60 gives 28. A maxHp of 0 throws ArithmeticException. Drawing the
            // strip 5 pixels higher shows its second row over the empty bar drawn just before.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(GameCanvas2.partyIndex)].hp) / (units[(GameCanvas2.partyIndex)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
            // Same as the HP bar, but drawn 10 pixels higher to show the third row of images[30].
            // maxMp must be nonzero.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(GameCanvas2.partyIndex)].mp) / (units[(GameCanvas2.partyIndex)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
            drawNumber(units[(GameCanvas2.partyIndex)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
            drawCenteredNumber(units[(GameCanvas2.partyIndex)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
            drawNumber((units[(GameCanvas2.partyIndex)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
            drawCenteredNumber((units[(GameCanvas2.partyIndex)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
         }//if
         else {
            // animFrame is reset before the state changes so the next slide starts from frame 0.
            // The destination's own painter runs in this same call, so the frame that ends the
            // slide is still drawn.
            animFrame = 0;
            // Directions 0, 1, 3 and 4 take state 2 into state 11.
            setState((byte) 11);
            drawPartyStatus();
         }//else
         break;
      case 11:
          switch(direction) {
          case 3:
             ++animFrame;
             if (animFrame < 11) {
                graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
                graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 19, 49, 14); graphics.drawImage(images[26], 0 + 176 * (10 - animFrame) / 10 + 21, 5, 0);
                // Draws one row per entry, up to formation rows, 17 pixels apart. formation must
                // not exceed the length of the unit's items array.
                for (int i = 0; i < units[(GameCanvas2.partyIndex)].formation; i++) {
                   graphics.setClip(0, 0, 176, 220);
                   if (i == selectedIndex) {
                      graphics.setColor(86, 128, 144);
                      graphics.fillRoundRect(0 + 176 * (10 - animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                      // The cursor moves one pixel left during every other three-tick period
                      // (frameTick / 3 % 2).
                      graphics.drawImage(images[33], 0 + 176 * (10 - animFrame) / 10 + 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);

                      graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 28, 161, 121, 13);
                      // Flags are checked in the order attack, passive, support, so an entry with
                      // several shows the first. The labels map to battleTypes 1, 3 and 2, and 0
                      // when no flag is set.
                      if (units[(GameCanvas2.partyIndex)].items[(i)].isAttack == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[1], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(GameCanvas2.partyIndex)].items[(i)].isPassive == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[3], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(GameCanvas2.partyIndex)].items[(i)].isSupport == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[2], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[0], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      // maxLevel is used as the index into skillDescriptions.
                      graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.skillDescriptions[units[(GameCanvas2.partyIndex)].items[(i)].maxLevel], 0 + 176 * (10 - animFrame) / 10 + 12, 178, 0);
                   }//if
                   // images[34] is a strip of 14-pixel element icons, chosen by element.
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 47 + i * 17, 14, 14); graphics.drawImage(images[34], 0 + 176 * (10 - animFrame) / 10 + 21 - 14 * units[((GameCanvas2.partyIndex))].items[(i)].element, 47 + i * 17, 0);
                   // range is used as the index into skillNames.
                   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.skillNames[units[((GameCanvas2.partyIndex))].items[(i)].range], 0 + 176 * (10 - animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                   graphics.setClip(0, 0, 176, 220);                                                                 graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 88 + 13, 52 + i * 17, 0);                                                                      drawCenteredNumber(units[((GameCanvas2.partyIndex))].items[(i)].level, 0 + 176 * (10 - animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], graphics);
                   drawNumber(units[((GameCanvas2.partyIndex))].items[(i)].minLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 24, 50 + i * 17, 0, images[18], graphics);
                }//for
             }//if
             else {
                // Direction 3 takes state 11 into state 16.
                animFrame = 0;
                setState((byte) 16);
                drawSkillList();
             }//else
             break;
          case 4:
             ++animFrame;
             if (animFrame < 11) {
                graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
                graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[42], 0 + 176 * (10 - animFrame) / 10 + 102, 7, 0); drawCenteredNumber(Actor.frameCount, 0 + 176 * (10 - animFrame) / 10 + 102 + 11, 8, 0, images[32], graphics);
                graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 19, 49, 14); graphics.drawImage(images[26], 0 + 176 * (10 - animFrame) / 10 + 21, 5, 0);
                // There are five fixed slots 22 pixels apart, one per element 1 to 5, using icon
                // columns 21 to 25 of images[35]. Each first shows a count of 0.
                for (int i = 0; i < 5; i++) {
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + i * 22, 16, 19, 19); graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 55 + i * 22, 16, 0);
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + i * 22, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + i * 22 - (i + 21) * 13, 19, 0);
                   drawNumber(0, 0 + 176 * (10 - animFrame) / 10 + 55 + i * 22 + 16, 26, 0, images[32], graphics);
                }//for
                // Entries in items2 whose item element is 1 to 5 redraw that slot's icon and put
                // ls.amount over the zero. Other elements are skipped, and a later entry with the
                // same element draws over an earlier one.
                for (int i = 0; i < items2.size(); i++) {
                   ListEntry ls = (ListEntry) items2.elementAt(i);
                   Item lo = 	SplashCanvas.items[ls.itemNum];
                   switch (lo.slot) {
                      case 1:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 - 21 * 13, 19, 0);
                         drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 55 + 16, 26, 0, images[32], graphics);
                         break;
                      case 2:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 22, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 22 - 22 * 13, 19, 0);
                         drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 55 + 22 + 16, 26, 0, images[32], graphics);
                         break;
                      case 3:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 44, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 44 - 23 * 13, 19, 0);
                         drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 55 + 44 + 16, 26, 0, images[32], graphics);
                         break;
                      case 4:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 66, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 66 - 24 * 13, 19, 0);
                         drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 55 + 66 + 16, 26, 0, images[32], graphics);
                         break;
                      case 5:
                         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 88, 19, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 55 + 3 + 88 - 25 * 13, 19, 0);
                         drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 55 + 88 + 16, 26, 0, images[32], graphics);
                         break;
                   }//switch
                }//for
                for (int i = 0; i < units[(GameCanvas2.partyIndex)].formation; i++) {
                   graphics.setClip(0, 0, 176, 220);
                   if (i == selectedIndex) {
                      graphics.setColor(86, 128, 144);
                      graphics.fillRoundRect(0 + 176 * (10 - animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                      graphics.drawImage(images[33], 0 + 176 * (10 - animFrame) / 10 + 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);
                      graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 28, 161, 121, 13);
                      if (units[(GameCanvas2.partyIndex)].items[(i)].isAttack == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[1], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(GameCanvas2.partyIndex)].items[(i)].isPassive == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[3], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else if (units[(GameCanvas2.partyIndex)].items[(i)].isSupport == true) { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[2], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      else { graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.battleTypes[0], 0 + 176 * (10 - animFrame) / 10 + 12, 161, 0); }
                      graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.skillDescriptions[units[(GameCanvas2.partyIndex)].items[(i)].maxLevel], 0 + 176 * (10 - animFrame) / 10 + 12, 178, 0);
                   }
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 21, 47 + i * 17, 14, 14);      graphics.drawImage(images[34], 0 + 176 * (10 - animFrame) / 10 + 21 - 14 * units[((GameCanvas2.partyIndex))].items[(i)].element, 47 + i * 17, 0);
                   graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font);                                                 graphics.drawString(SplashCanvas.skillNames[units[((GameCanvas2.partyIndex))].items[(i)].range], 0 + 176 * (10 - animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                   graphics.setClip(0, 0, 176, 220);                                                                                                                 graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 88 + 13, 52 + i * 17, 0);                                                                      drawCenteredNumber(units[((GameCanvas2.partyIndex))].items[(i)].level, 0 + 176 * (10 - animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], graphics);
                   // The cost column uses icon column 20 + element of images[35] together with
                   // endLevel. An element outside 1 to 5 leaves the column empty.
                   graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 36, 47 + i * 17, 13, 13); switch (units[((GameCanvas2.partyIndex))].items[(i)].element) {
                      case 1:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 21 * 13, 47 + i * 17, 0);
                         drawNumber(units[((GameCanvas2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 2:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 22 * 13, 47 + i * 17, 0);
                         drawNumber(units[((GameCanvas2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 3:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 23 * 13, 47 + i * 17, 0);
                         drawNumber(units[((GameCanvas2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 4:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 24 * 13, 47 + i * 17, 0);
                         drawNumber(units[((GameCanvas2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      case 5:
                         graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 176 - 36 - 25 * 13, 47 + i * 17, 0);
                         drawNumber(units[((GameCanvas2.partyIndex))].items[(i)].endLevel, 0 + 176 * (10 - animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, images[32], graphics);
                         break;
                      }//switch
                }//for
             }//if
             else {
                animFrame = 0;
                // Direction 4 takes state 11 into state 40, drawing details and then
                // drawStatus(0).
                setState((byte) 40);
                drawUnitDetails();
                drawStatus((byte) 0);
             }//else
             break;
          }//switch
         break;
      case 12:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            // The header shows row tabIndex + 5 of images[20], the row the tab strip uses for an
            // unselected tab.
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 19, 24, 14); graphics.drawImage(images[20], 0 + 176 * (10 - animFrame) / 10 + 20, 19 - (tabIndex + 5) * 14, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[42], 0 + 176 * (10 - animFrame) / 10 + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, 0 + 176 * (10 - animFrame) / 10 + 102 + 11, 8, 0, images[32], graphics);
            // currentEntry is read only when items2 has entries.
            if (items2.size() > 0) {
               // category picks the name and data tables. nameIndex and dataIndex run across all
               // tables, so each branch subtracts its table's first index: 0 below category 4, 51
               // for 4 and 5, 72 for 6 and 7, 93 for 8, and 108 from 9 up. For example, nameIndex
               // 51 gives armorNames[0].
               if ((currentEntry.category) < 4) {
                  // Anchor 24 is TOP | RIGHT, so the name ends at x + 158.
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font);
                  // Anchor 17 is TOP | HCENTER, centering both description lines on x + 88, the
                  // middle of the screen.
                  graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//if
               else if((currentEntry.category) < 6) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.armorNames[currentEntry.nameIndex - 51], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
               else if((currentEntry.category) < 8) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex - 72], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
               else if((currentEntry.category) < 9) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex - 93], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
               else {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.herbNames[currentEntry.nameIndex - 108], 0 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font);
                  graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][0], 0 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                  graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][1], 0 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
               }//else
            }//if
            // The grid is 6 columns by 4 rows, 22 pixels apart across and 24 down. Each pass of i
            // draws one column in all four rows.
            for (int i = 0; i < 6; i++) {
               // While selectedIndex is under 24, the four rows show entries 0 to 23. Past that,
               // the window scrolls so the selected row is always the bottom one.
               if (selectedIndex < 24) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  // The selected slot shows the next 19-pixel cell of images[17]. With an empty
                  // list, the first row shows no selection.
                  if (i != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else if (items2.size() == 0) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  // Slots past the end of items2 get only their frame.
                  if (i < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i);
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 54, 0);

                     // slotMode picks which stat of the unit decides the images[31] marker, and
                     // only the first row gets it. On a match, slot 0 shows the marker in place of
                     // its count. Otherwise slot 1 shows the marker and slot 0 shows neither.
                     switch (GameCanvas2.actionIndex) {
                     case 0:
                        // Mode 0 matches hitRate 122 to 125. Mode 1 matches magicRate 130, mode 2
                        // dodgeRate 126 or 127, and mode 3 critRate 128 or 129.
                        if ((units[(GameCanvas2.partyIndex)].hitRate) >= 122 && (units[(GameCanvas2.partyIndex)].hitRate) <= 125) { if (i == 0) { graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0); }
                        else {
                           drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        }
                        else {
                           if (i == 1) {
                              graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                           }
                           else if (i > 1){
                              drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     case 1:
                        if ((units[(GameCanvas2.partyIndex)].magicRate) == 130) { if (i == 0) { graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0); }
                        else {
                           drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        }
                        else {
                           if (i == 1) {
                              graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                           }
                           else if (i > 1){
                              drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     case 2:
                        if ((units[(GameCanvas2.partyIndex)].dodgeRate) == 126 || (units[(GameCanvas2.partyIndex)].dodgeRate) == 127) {
                           if (i == 0) {
                              graphics.setClip(0, 0, 176, 220);
                              graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0);
                           }
                           else {
                              drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }
                        }
                        else {
                           if (i == 1) {
                              graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                           }
                           else if (i > 1){
                              drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     case 3:
                        if ((units[(GameCanvas2.partyIndex)].critRate) == 128 || (units[(GameCanvas2.partyIndex)].critRate) == 129) {
                           if (i == 0) {
                              if ((units[(GameCanvas2.partyIndex)].critRate) == 0xffffffff) {
                                 // do nothing
                              }
                              else {
                                 graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 4, 61, 0);
                              }
                           }
                           else {
                              drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }
                        }
                        else {
                           if (i == 1) {
                              // A critRate equal to 0xffffffff, which is -1 as an int, shows no
                              // marker in slot 1.
                              if ((units[(GameCanvas2.partyIndex)].critRate) == 0xffffffff) {
                                 // do nothing
                              }
                              else {
                                 graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                              }
                           }
                           else if (i > 1){
                              drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                           }//else
                        }//else
                        break;
                     }//switch
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6);
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 78, 0);
                     drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 12 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 12 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 12);
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 102, 0);
                     drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 18 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 18 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 18);
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 126, 0);
                     drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }//if
               }//if
               else {
                  // Here the top row is selectedIndex / 6 - 3. selectedIndex 31 is in row 5, so
                  // rows 2 to 5 show entries 12 to 35 and the selected slot lands in the bottom
                  // row.
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 3) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 3) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 3));
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 54, 0);
                     drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 2) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 2) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 2));
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 78, 0);
                     drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 1) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 1) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 1));
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 102, 0);
                     drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 6 * ((selectedIndex) / 6) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6));
                     Item lo = 	SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 126, 0);
                     drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }//if
               }//else
            }//for
            // scroll bar
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 21, 45, 4, 102); graphics.setColor(86, 128, 141);
            if (24 < items2.size()) {
               // scrollBottom is the number of rows beyond the four visible, rounded up, which is
               // the largest scrollOffset. This branch only runs past 24 entries, so scrollBottom
               // is at least 1 and the division below never divides by zero.
               int scrollBottom = (items2.size() - 24 + (6-1))/6;
               // Thumb height is 392 / rows, which is 98 * 4 / rows, and scrollPath is what
               // remains of the 98-pixel track for it to travel. With 40 entries there are 7 rows,
               // the thumb is 56 high, the path is 42 and scrollBottom is 3. scrollOffset 3 then
               // puts the thumb top at 89 and its bottom at 145, the end of the track.
               int scrollPath = 98 - 392 / ((items2.size() + (6-1))/6);
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47 + scrollOffset * scrollPath/scrollBottom, 2, 392 / ((items2.size() + (6-1))/6));
            }
            else {
               // With 24 entries or fewer, everything is visible and the thumb fills the whole
               // track.
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47, 2, 98);
            }
         }//if
         else {
            animFrame = 0;
            // State 12 ends in state 13.
            setState((byte) 13);
            drawInventory();
         }//else
         break;
      case 16:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 19, 49, 14);
            // This screen follows battleTarget and targetPage where the party screens use
            // partyIndex and slotPage. The layout is otherwise the same.
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.enemyNames[(units[GameCanvas2.partyIndexA]).wisdom], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
            graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4, 25, 0); drawCenteredNumber(units[(GameCanvas2.partyIndexA)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6, 24, 0, images[32], graphics);
            if (unitCount <= 3) {
               for (int i = 0; i < unitCount; i++) {
                  if (i == (GameCanvas2.partyIndexA)) { graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107); }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               }//for
            }//if
            else {
               graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (GameCanvas2.pageIndexB) * 49, 42, 50, 107);
               if ((GameCanvas2.pageIndexB) == 0) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(GameCanvas2.partyIndexA) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndexA) + 1) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndexA) + 2) % 4].weaponLevel), 44, 0);
               }//if
               else if((GameCanvas2.pageIndexB) == 1) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndexA) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(GameCanvas2.partyIndexA) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndexA) + 1) % 4].weaponLevel), 44, 0);
               }//else
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameCounter / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndexA) + 2) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndexA) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(GameCanvas2.partyIndexA) % 4].weaponLevel), 44, 0);
               }//else
            }//else
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(GameCanvas2.partyIndexA)].hp) / (units[(GameCanvas2.partyIndexA)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(GameCanvas2.partyIndexA)].mp) / (units[(GameCanvas2.partyIndexA)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
            drawNumber(units[(GameCanvas2.partyIndexA)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
            drawCenteredNumber(units[(GameCanvas2.partyIndexA)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
            drawNumber((units[(GameCanvas2.partyIndexA)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
            drawCenteredNumber((units[(GameCanvas2.partyIndexA)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
         }//if
         else {
            animFrame = 0;
            // State 16 ends in state 37.
            setState((byte) 37);
            paintSelectedUnit();
         }//else
         break;
      }//switch
      break;
   case 2:
      switch(subState) {
      case 2:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[42], 0 + 176 * (10 - animFrame) / 10 + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, 0 + 176 * (10 - animFrame) / 10 + 102 + 11, 8, 0, images[32], graphics);
            // inventory tab headers
            for (int i = 0; i < 5; i++) {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 27, 19, 24, 14);
               // The selected tab shows row i of images[20], and the others show row i + 5.
               if(i == tabIndex) graphics.drawImage(images[20], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 27, 19 - i * 14, 0);
               else graphics.drawImage(images[20], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 27, 19 - (i + 5) * 14, 0);
            }
            for (int i = 0; i < 6; i++) {
               if (selectedIndex < 24) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  if (i != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else if (items2.size() == 0) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  if (i < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i);
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 54, 0);
                     // For tabs 0 to 3, count the units up to unitCount whose stat differs from
                     // that unit's listed value. The first count slots of the top row show the
                     // images[31] marker instead of a number, and tab 4 always shows numbers.
                     // count is declared in case 0 and reassigned to 0 in each later case.
                     switch (tabIndex) {
                     case 0:
                        int count = 0;
                        // Each unit position has its own value: hitRate 122, 123, 124, 125 for
                        // units 0 to 3.
                        if ((units[0].hitRate) != 122 && unitCount > 0) count++;
                        if ((units[1].hitRate) != 123 && unitCount > 1) count++;
                        if ((units[2].hitRate) != 124 && unitCount > 2) count++;
                        if ((units[3].hitRate) != 125 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     // Tab order is not slotMode order. Tab 1 checks dodgeRate, 2 critRate and 3
                     // magicRate, while slotMode 1 checks magicRate, 2 dodgeRate and 3 critRate.
                     case 1:
                        count = 0;
                        if ((units[0].dodgeRate) != 126 && unitCount > 0) count++;
                        if ((units[1].dodgeRate) != 126 && unitCount > 1) count++;
                        if ((units[2].dodgeRate) != 127 && unitCount > 2) count++;
                        if ((units[3].dodgeRate) != 127 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     case 2:
                        count = 0;
                        if ((units[0].critRate) != 128 && unitCount > 0) count++;
                        if ((units[1].critRate) != 128 && unitCount > 1) count++;
                        if ((units[2].critRate) != 129 && unitCount > 2) count++;
                        if ((units[3].critRate) != 129 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber(ls.count, 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     case 3:
                        count = 0;
                        if ((units[0].magicRate) != 130 && unitCount > 0) count++;
                        if ((units[1].magicRate) != 130 && unitCount > 1) count++;
                        if ((units[2].magicRate) != 130 && unitCount > 2) count++;
                        if ((units[3].magicRate) != 130 && unitCount > 3) count++;
                        if (i < count) {
                           graphics.setClip(0, 0, 176, 220);
                           graphics.drawImage(images[31], 0 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                        }
                        else {
                           drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        }
                        break;
                     case 4:
                        drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                        break;
                     }//switch
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6);
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 78, 0);
                     drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 12 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 12 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 12);
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 102, 0);
                     drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }//if
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 18 != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 18 < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 18);
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 126, 0);
                     drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }//if
               }
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 3) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 3) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 3));
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 54, 0);
                     drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 2) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 2) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 2));
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 78, 0);
                     drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6 - 1) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                  if (i + 6 * ((selectedIndex) / 6 - 1) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6 - 1));
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 102, 0);
                     drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                  if (i + 6 * ((selectedIndex) / 6) != selectedIndex) graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                  else graphics.drawImage(images[17], 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                  if (i + 6 * ((selectedIndex) / 6) < items2.size()) {
                     ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ((selectedIndex) / 6));
                     Item lo = SplashCanvas.items[ls.itemNum];
                     graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13); graphics.drawImage(images[35], 0 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - (lo.iconIndex) * 13, 126, 0);
                     drawNumber((ls.count), 0 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
                  }
               }//else
            }//for
            // scroll bar
            graphics.setClip(0, 0, 176, 220); graphics.setColor(0); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 21, 45, 4, 102); graphics.setColor(86, 128, 141);
            if (24 < items2.size()) {
               int scrollBottom = (items2.size() - 24 + (6-1))/6;
               int scrollPath = 98 - 392 / ((items2.size() + (6-1))/6);
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47 + scrollOffset * scrollPath/scrollBottom, 2, 392 / ((items2.size() + (6-1))/6));
            }
            else {
               graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 176 - 20, 47, 2, 98);
            }
         }//if
         else {
            animFrame = 0;
            // Direction 2 takes state 2 into state 14.
            setState((byte) 14);
            drawInventory();
         }//else
         break;
      case 15:
         ++animFrame;
         if (animFrame < 11) {
            graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(0xffffff);
            graphics.setFont(Fonts.font);
            graphics.drawString(SplashCanvas.enemyNames[(units[(GameCanvas2.partyIndex)].wisdom)], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6); graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
            drawCenteredNumber(units[(GameCanvas2.partyIndex)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
            if (unitCount <= 3) {
               for (int i = 0; i < unitCount; i++) {
                  if (i == (GameCanvas2.partyIndex)) {
                     graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                  }
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               }//for
            }//if
            else {
               graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (GameCanvas2.pageIndex) * 49, 42, 50, 107);
               if ((GameCanvas2.pageIndex) == 0) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
               }//if
               else if((GameCanvas2.pageIndex) == 1) {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndex) + 1) % 4].weaponLevel), 44, 0);

               }//else
               else {
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameCounter / 3 % 4], 88, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
                  graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
               }//else
            }//else
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(GameCanvas2.partyIndex)].hp) / (units[(GameCanvas2.partyIndex)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
            graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(GameCanvas2.partyIndex)].mp) / (units[(GameCanvas2.partyIndex)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
            drawNumber(units[(GameCanvas2.partyIndex)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
            drawCenteredNumber(units[(GameCanvas2.partyIndex)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
            drawNumber((units[(GameCanvas2.partyIndex)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
            drawCenteredNumber((units[(GameCanvas2.partyIndex)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
         }//if
         else {
            animFrame = 0;
            // Direction 2 takes state 15 into state 32.
            setState((byte) 32);
            drawPartyStatus();
         }//else
         break;
      }//switch
      break;
   // Direction 5 always draws the party layout with action badges and ends in state 44.
   case 5:
      ++animFrame;
      if (animFrame < 11) {
         graphics.setClip(0 + 176 * (10 - animFrame) / 10, 0, 176, 208); graphics.drawImage(images[19], 0 + 176 * (10 - animFrame) / 10, 0, 0);
         graphics.setClip(0, 0, 176, 220); graphics.setColor(0xffffff); graphics.setFont(Fonts.font); graphics.drawString(SplashCanvas.enemyNames[(units[(GameCanvas2.partyIndex)].wisdom)], 0 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6); graphics.drawImage(images[7], 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
         drawCenteredNumber(units[(GameCanvas2.partyIndex)].defense, 0 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
         if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
               if (i == (GameCanvas2.partyIndex)) {
                  graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107);
               }
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * (units[i].weaponLevel), 44, 0);
               // Units with canAct get the 33x32 images[1] badge, 10 pixels into the card at y
               // 112.
               if(units[i].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + i * 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + i * 49, 112, 0); }
            }//for
         }//if
         else {
            graphics.setClip(0, 0, 176, 220); graphics.setColor(175, 230, 24); graphics.fillRect(0 + 176 * (10 - animFrame) / 10 + 15 + (GameCanvas2.pageIndex) * 49, 42, 50, 107);
            if ((GameCanvas2.pageIndex) == 0) {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
               // Badges follow the same modulo-4 rotation as the cards above them.
               if (units[(GameCanvas2.partyIndex) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27, 112, 0); }
               if (units[((GameCanvas2.partyIndex) + 1) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 0); }
               if (units[((GameCanvas2.partyIndex) + 2) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 0); }
            }//if
            else if((GameCanvas2.pageIndex) == 1) {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[((GameCanvas2.partyIndex) + 1) % 4].weaponLevel), 44, 0);
               if (units[((GameCanvas2.partyIndex) + 3) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27, 112, 0); }
               if (units[(GameCanvas2.partyIndex) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 0); }
               if (units[((GameCanvas2.partyIndex) + 1) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 0); }
            }//else
            else {
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameCounter / 3 % 4], 88, 4, 8); graphics.drawImage(images[8], 0 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameCounter / 3 % 4], 88, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 - 46 * (units[((GameCanvas2.partyIndex) + 2) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * (units[((GameCanvas2.partyIndex) + 3) % 4].weaponLevel), 44, 0);
               graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103); graphics.drawImage(images[6], 0 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * (units[(GameCanvas2.partyIndex) % 4].weaponLevel), 44, 0);
               if (units[((GameCanvas2.partyIndex) + 2) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27, 112, 0); }
               if (units[((GameCanvas2.partyIndex) + 3) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 49, 112, 0); }
               if (units[(GameCanvas2.partyIndex) % 4].canAct) { graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 33, 32); graphics.drawImage(images[1], 0 + 176 * (10 - animFrame) / 10 + 27 + 98, 112, 0); }
            }//else
         }//else
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26); graphics.drawImage(images[4], 0 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57 * (units[(GameCanvas2.partyIndex)].hp) / (units[(GameCanvas2.partyIndex)].maxHp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
         graphics.setClip(0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57 * (units[(GameCanvas2.partyIndex)].mp) / (units[(GameCanvas2.partyIndex)].maxMp), 5); graphics.drawImage(images[30], 0 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
         drawNumber(units[(GameCanvas2.partyIndex)].hp, 0 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], graphics);
         drawCenteredNumber(units[(GameCanvas2.partyIndex)].maxHp, 0 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
         drawNumber((units[(GameCanvas2.partyIndex)].mp), 0 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], graphics);
         drawCenteredNumber((units[(GameCanvas2.partyIndex)].maxMp), 0 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220); graphics.drawImage(images[5], 0 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
      }//if
      else {
         animFrame = 0;
         setState((byte) 44);
         drawPartyWithBadges();
      }//else
      break;
   }//switch
}

    // Panels slide in from the left over ten frames, then the state switches to 55
    public final void paintScreen(byte which) {
        Graphics g = graphics;
        // which 0 draws nothing. 1 draws the equipment panel and 2 the item grid. 3 and 4 both
        // dispatch on state: 11 shows the member panel with bars and 16 the skill list. Any other
        // state returns without touching animFrame, so no switch to 55 happens from here.
        switch (which) {
            case 0:
                return;
            case 1:
                if (++animFrame < 11) {
                    // The slide offset is -176 + 176*(10-animFrame)/10 in integer arithmetic.
                    // animFrame is 1 to 10 while drawing, giving -18 on the first frame (176*9/10
                    // is 158) and 0 on the tenth, so the panel never starts fully off screen. The
                    // background is clipped to 208 px high, so the bottom 12 px of the 220 px
                    // screen are left untouched.
                    g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                    g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                    // Text is drawn after restoring the full 176x220 clip, because the sprite draw
                    // before it leaves a narrow clip that would cut the string off.
                    g.setClip(0, 0, 176, 220);
                    g.setColor(16777215);
                    g.setFont(Fonts.font);
                    // In this panel the header name, the defense value and the portraits come from
                    // units[GameCanvas2.partyIndex], while the four slot icons and names come from
                    // currentHero.
                    g.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], -176 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                    g.drawImage(images[7], -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                    drawCenteredNumber(units[GameCanvas2.partyIndex].defense, -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], g);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - GameCanvas2.partyIndex * 46, 44, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 86, 67, 58, 62);
                    g.drawImage(images[2], -176 + 176 * (10 - animFrame) / 10 + 86 - GameCanvas2.partyIndex * 58, 67, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81, 66, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81, 66, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 3, 69, 13, 13);
                    // images[35] is a strip of 13 px icon cells. Shifting it left by iconIndex*13
                    // under a 13 px clip shows one cell; iconIndex 4, for example, draws at x-52.
                    // The 19 px slot frame images[17] works the same way: drawn at x it shows its
                    // first frame, drawn at x-19 its second, which is used for the selected cell.
                    // The 3 px inset centres the 13 px icon in the 19 px frame.
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 3 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47, 66, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81 + 47, 66, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3, 69, 13, 13);
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 87, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103, 87, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 90, 13, 13);
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 122, 19, 19);
                    g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103, 122, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 125, 13, 13);
                    g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);
                    // slotMode picks the selected slot: 0 is hitRate, 1 magicRate, 2 dodgeRate and
                    // 3 critRate. That slot's frame is redrawn in its second cell and its icon is
                    // drawn again on top, because the new frame covers the icon drawn above. That
                    // item's name and two description lines follow.
                    switch (GameCanvas2.actionIndex) {
                        case 0:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.weaponNames[SplashCanvas.items[currentHero.hitRate].nameIndex], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81, 66, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81 - 19, 66, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 3, 69, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 3 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                            return;
                        case 1:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            // Name and description tables are indexed by the item's global index
                            // minus the first index of the table. Accessories start at 93, armor
                            // at 51, boots at 72 and herbs at 108, while weapons start at 0. An
                            // item from a different range would read outside the table or show
                            // another table's text.
                            g.drawString(SplashCanvas.accessoryNames[SplashCanvas.items[currentHero.magicRate].nameIndex - 93], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47, 66, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 81 + 47 - 19, 66, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3, 69, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 81 + 47 + 3 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex - 93][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex - 93][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                            return;
                        case 2:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.armorNames[SplashCanvas.items[currentHero.dodgeRate].nameIndex - 51], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 87, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103 - 19, 87, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 90, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex - 51][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex - 51][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                            return;
                        case 3:
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.bootsNames[SplashCanvas.items[currentHero.critRate].nameIndex - 72], -176 + 176 * (10 - animFrame) / 10 + 176 - 70, 20, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103, 122, 19, 19);
                            g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 103 - 19, 122, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 103 + 3, 125, 13, 13);
                            g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 103 + 3 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex - 72][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex - 72][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        default:
                            return;
                    }
                }
                // The counter is cleared before handing over to state 55 so the next slide starts
                // again from frame 1. The call that reaches this point draws nothing.
                animFrame = 0;
                setState((byte) 55);
                return;
            case 2:
                if (++animFrame < 11) {
                    g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                    g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20, 19, 24, 14);
                    // The tab header is one 14 px row of images[20], chosen as row tabIndex+5;
                    // tabIndex 2, for example, shifts the image up 98 px to show row 7.
                    g.drawImage(images[20], -176 + 176 * (10 - animFrame) / 10 + 20, 19 - (tabIndex + 5) * 14, 0);
                    if (items2.size() > 0) {
                        // Categories select the tables: below 4 is weapon, 4 and 5 are armor, 6
                        // and 7 are boots, 8 is accessory, and anything higher reads herbNames and
                        // medicineData. currentEntry must be set whenever items2 is not empty.
                        if (currentEntry.category < 4) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            // Anchor 24 is TOP|RIGHT, so names end 18 px before the panel's right
                            // edge. Anchor 17 is TOP|HCENTER, which centres the two description
                            // lines on x 88, the middle of the 176 px screen.
                            g.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else if (currentEntry.category < 6) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.armorNames[currentEntry.nameIndex - 51], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else if (currentEntry.category < 8) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex - 72], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else if (currentEntry.category < 9) {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex - 93], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        } else {
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.herbNames[currentEntry.nameIndex - 108], -176 + 176 * (10 - animFrame) / 10 + 176 - 18, 19, 24);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][0], -176 + 176 * (10 - animFrame) / 10 + 88, 161, 17);
                            g.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][1], -176 + 176 * (10 - animFrame) / 10 + 88, 178, 17);
                        }
                    }
                    // The grid is 6 columns by 4 rows. Cells are 22 px apart horizontally, and the
                    // rows sit at y 51, 75, 99 and 123 with icons 3 px inside and counts drawn 16
                    // px right of the cell. While selectedIndex is below 24, entries 0 to 23 are
                    // shown unscrolled.
                    for (int i = 0; i < 6; ++i) {
                        if (selectedIndex < 24) {
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                            if (i != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                            } else if (items2.size() == 0) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                            }
                            if (i < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i);
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                switch (tabIndex) {
                                    case 0: {
                                        // In the equipment tabs, the first equippedCount cells of
                                        // the top row show the mark images[31] instead of a count,
                                        // so the matching entries must sit at the front of items2.
                                        // A member counts when its position is below unitCount and
                                        // its slot holds an id other than the one listed for that
                                        // position. All four units must be non-null, because each
                                        // slot is compared before unitCount is tested.
                                        // equippedCount is at most 4, so the marks always fit in
                                        // the six-cell top row.
                                        int equippedCount = 0;
                                        if (units[0].hitRate != 122 && unitCount > 0) {
                                            ++equippedCount;
                                        }
                                        if (units[1].hitRate != 123 && unitCount > 1) {
                                            ++equippedCount;
                                        }
                                        if (units[2].hitRate != 124 && unitCount > 2) {
                                            ++equippedCount;
                                        }
                                        if (units[3].hitRate != 125 && unitCount > 3) {
                                            ++equippedCount;
                                        }
                                        if (i < equippedCount) {
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
                                    case 1: {
                                        // The listed ids differ per tab and per member position.
                                        // hitRate uses 122 to 125, one per member. dodgeRate uses
                                        // 126, 126, 127, 127. critRate uses 128, 128, 129, 129,
                                        // and magicRate uses 130 for every member.
                                        int equippedCount = 0;
                                        if (units[0].dodgeRate != 126 && unitCount > 0) {
                                            ++equippedCount;
                                        }
                                        if (units[1].dodgeRate != 126 && unitCount > 1) {
                                            ++equippedCount;
                                        }
                                        if (units[2].dodgeRate != 127 && unitCount > 2) {
                                            ++equippedCount;
                                        }
                                        if (units[3].dodgeRate != 127 && unitCount > 3) {
                                            ++equippedCount;
                                        }
                                        if (i < equippedCount) {
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
                                    case 2: {
                                        int equippedCount = 0;
                                        if (units[0].critRate != 128 && unitCount > 0) {
                                            ++equippedCount;
                                        }
                                        if (units[1].critRate != 128 && unitCount > 1) {
                                            ++equippedCount;
                                        }
                                        if (units[2].critRate != 129 && unitCount > 2) {
                                            ++equippedCount;
                                        }
                                        if (units[3].critRate != 129 && unitCount > 3) {
                                            ++equippedCount;
                                        }
                                        if (i < equippedCount) {
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
                                    case 3: {
                                        int equippedCount = 0;
                                        if (units[0].magicRate != 130 && unitCount > 0) {
                                            ++equippedCount;
                                        }
                                        if (units[1].magicRate != 130 && unitCount > 1) {
                                            ++equippedCount;
                                        }
                                        if (units[2].magicRate != 130 && unitCount > 2) {
                                            ++equippedCount;
                                        }
                                        if (units[3].magicRate != 130 && unitCount > 3) {
                                            ++equippedCount;
                                        }
                                        if (i < equippedCount) {
                                            g.setClip(0, 0, 176, 220);
                                            g.drawImage(images[31], -176 + 176 * (10 - animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                        } else {
                                            drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                        }
                                    }
                                    break;
                                    // The last tab never shows the equipped mark; every cell gets
                                    // its count.
                                    case 4:
                                        drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                                    default:
                                        break;
                                }
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                            if (i + 6 != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                            }
                            if (i + 6 < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                            if (i + 12 != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                            }
                            if (i + 12 < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                            if (i + 18 != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                            }
                            if (i + 18 < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], g);
                            }
                        } else {
                            // From selectedIndex 24 on, the grid scrolls so the selected row is
                            // always the bottom one. The four rows shown start at row
                            // selectedIndex/6 - 3. Example: selectedIndex 31 is in row 5, so rows
                            // 2 to 5 (entries 12 to 35) are drawn and the highlight falls on the
                            // bottom row, second column. This branch draws counts only, never the
                            // equipped mark.
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                            if (i + 6 * (selectedIndex / 6 - 3) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 51, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                            }
                            if (i + 6 * (selectedIndex / 6 - 3) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 61, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                            if (i + 6 * (selectedIndex / 6 - 2) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 75, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                            }
                            if (i + 6 * (selectedIndex / 6 - 2) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 85, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                            if (i + 6 * (selectedIndex / 6 - 1) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 99, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                            }
                            if (i + 6 * (selectedIndex / 6 - 1) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 109, 0, images[32], g);
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                            if (i + 6 * (selectedIndex / 6) != selectedIndex) {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22, 123, 0);
                            } else {
                                g.drawImage(images[17], -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                            }
                            if (i + 6 * (selectedIndex / 6) < items2.size()) {
                                ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6));
                                Item item = SplashCanvas.items[entry.itemNum];
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                g.drawImage(images[35], -176 + 176 * (10 - animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                drawNumber(entry.count, -176 + 176 * (10 - animFrame) / 10 + 20 + i * 22 + 16, 133, 0, images[32], g);
                            }
                        }
                    }
                    g.setClip(0, 0, 176, 220);
                    g.setColor(0);
                    // The track is a black 4x102 strip at the panel's right edge, and the thumb is
                    // 2 px wide inside it. With 24 entries or fewer the thumb fills the whole 98
                    // px.
                    g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 176 - 21, 45, 4, 102);
                    g.setColor(86, 128, 141);
                    if (24 < items2.size()) {
                        // With more than 24 entries the thumb stands for the four visible rows out
                        // of all rows. Total rows is the ceiling of size/6. The thumb height is
                        // 392/rows, which is four rows' share of the 98 px track. hiddenRows is
                        // the ceiling of (size-24)/6, and scrollOffset from 0 to hiddenRows moves
                        // the thumb across the free space. Example: 40 entries give 7 rows, a 56
                        // px thumb, 3 hidden rows and 42 px free, so scrollOffset 3 puts the thumb
                        // top at 89 and its bottom at 145, the end of the track. hiddenRows is at
                        // least 1 here, so the division is safe.
                        int hiddenRows = (items2.size() - 24 + 5) / 6;
                        int freeSpace = 98 - 392 / ((items2.size() + 5) / 6);
                        g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 176 - 20, 47 + scrollOffset * freeSpace / hiddenRows, 2, 392 / ((items2.size() + 5) / 6));
                    } else {
                        g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 176 - 20, 47, 2, 98);
                    }
                    return;
                }
                animFrame = 0;
                setState((byte) 55);
                return;
            case 3:
            case 4:
                switch (subState) {
                    case 11:
                        if (++animFrame < 11) {
                            g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                            g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                            g.setClip(0, 0, 176, 220);
                            g.setColor(16777215);
                            g.setFont(Fonts.font);
                            g.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], -176 + 176 * (10 - animFrame) / 10 + 20, 19, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                            g.drawImage(images[7], -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                            drawCenteredNumber(units[GameCanvas2.partyIndex].defense, -176 + 176 * (10 - animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], g);
                            // Up to three members are drawn side by side, 49 px apart. The
                            // highlight is filled before the portrait so the 46x103 portrait sits
                            // inside the 50x107 box with a 2 px border.
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameCanvas2.partyIndex) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(175, 230, 24);
                                        g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    // images[6] cells are 46 px wide. Here they are chosen by
                                    // weaponLevel, while the equipment panel chooses them by
                                    // partyIndex.
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                // With four members only three columns fit. slotPage (0 to 2) is
                                // the highlighted column, and the portraits are rotated mod 4 so
                                // that this column always shows partyIndex. Example: partyIndex 2
                                // on page 1 shows members 1, 2 and 3.
                                g.setClip(0, 0, 176, 220);
                                g.setColor(175, 230, 24);
                                g.fillRect(-176 + 176 * (10 - animFrame) / 10 + 15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
                                if (GameCanvas2.pageIndex == 0) {
                                    // The arrows are 4x8 cells of images[8]. The left arrow uses
                                    // the first cell, and the right arrow is drawn 4 px further
                                    // left to show the second. offsets[game.frameCounter / 3 % 4]
                                    // moves an arrow by a step that changes every 3 frames over a
                                    // 12-frame cycle, so offsets needs at least 4 entries. Only
                                    // the left arrow moves on page 0, and only the right one on
                                    // page 2.
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameCanvas2.pageIndex == 1) {
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 10, 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 10, 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 176 - 12 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    g.drawImage(images[8], -176 + 176 * (10 - animFrame) / 10 + 176 - 12 - 4 + offsets[game.frameCounter / 3 % 4], 88, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    g.drawImage(images[6], -176 + 176 * (10 - animFrame) / 10 + 17 + 98 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                }
                            }
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20, 161, 25, 26);
                            g.drawImage(images[4], -176 + 176 * (10 - animFrame) / 10 + 20, 161, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            // Each bar comes from images[30], a strip of 5 px rows. The
                            // whole-width bar uses the top row. The fill is clipped to 57*hp/maxHp
                            // and shows a lower row: the image is drawn 5 px above the clip for HP
                            // (163 for 168) and 10 px above for MP (171 for 181). Example: hp 30
                            // of 120 fills 14 px, and the bar reaches its full 57 px only at hp
                            // equal to maxHp. maxHp and maxMp must not be zero.
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 168, (57 * units[GameCanvas2.partyIndex].hp) / units[GameCanvas2.partyIndex].maxHp, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 181, (57 * units[GameCanvas2.partyIndex].mp) / units[GameCanvas2.partyIndex].maxMp, 5);
                            g.drawImage(images[30], -176 + 176 * (10 - animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            drawNumber(units[GameCanvas2.partyIndex].hp, -176 + 176 * (10 - animFrame) / 10 + 70, 161, 0, images[32], g);
                            drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, -176 + 176 * (10 - animFrame) / 10 + 81, 161, 0, images[32], g);
                            g.setClip(0, 0, 176, 220);
                            // The full clip is restored before drawing the separator images[5],
                            // because the last clip set in this method is the MP bar clip at y
                            // 181, which would hide anything drawn at y 161.
                            g.drawImage(images[5], -176 + 176 * (10 - animFrame) / 10 + 73, 161, 0);
                            drawNumber(units[GameCanvas2.partyIndex].mp, -176 + 176 * (10 - animFrame) / 10 + 70, 174, 0, images[32], g);
                            drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, -176 + 176 * (10 - animFrame) / 10 + 81, 174, 0, images[32], g);
                            g.setClip(0, 0, 176, 220);
                            g.drawImage(images[5], -176 + 176 * (10 - animFrame) / 10 + 73, 174, 0);
                            return;
                        }
                        animFrame = 0;
                        setState((byte) 55);
                        return;
                    case 16:
                        if (++animFrame < 11) {
                            g.setClip(-176 + 176 * (10 - animFrame) / 10, 0, 176, 208);
                            g.drawImage(images[19], -176 + 176 * (10 - animFrame) / 10, 0, 0);
                            g.setClip(-176 + 176 * (10 - animFrame) / 10 + 21, 19, 49, 14);
                            // The header clip is 49x14 at y 19 while the image is drawn at y 5, so
                            // its second 14 px row is shown.
                            g.drawImage(images[26], -176 + 176 * (10 - animFrame) / 10 + 21, 5, 0);
                            // formation bounds the loop: it is the number of entries of
                            // units[partyIndex].items listed, one row every 17 px from y 46. items
                            // must hold at least that many entries.
                            for (int i = 0; i < units[GameCanvas2.partyIndex].formation; ++i) {
                                g.setClip(0, 0, 176, 220);
                                if (i == selectedIndex) {
                                    g.setColor(86, 128, 144);
                                    g.fillRoundRect(-176 + 176 * (10 - animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                                    // The cursor images[33] moves 1 px left on every other 3-frame
                                    // step.
                                    g.drawImage(images[33], -176 + 176 * (10 - animFrame) / 10 + 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);
                                    g.setClip(-176 + 176 * (10 - animFrame) / 10 + 28, 161, 121, 13);
                                    // The type label tests isAttack, then isPassive, then
                                    // isSupport, so an entry with several flags shows the first
                                    // match; battleTypes[0] is used when none is set. Type and
                                    // description are drawn only for the row equal to
                                    // selectedIndex, so that area stays blank when selectedIndex
                                    // is at or beyond formation.
                                    if (units[GameCanvas2.partyIndex].items[i].isAttack) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Fonts.font);
                                        g.drawString(SplashCanvas.battleTypes[1], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameCanvas2.partyIndex].items[i].isPassive) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Fonts.font);
                                        g.drawString(SplashCanvas.battleTypes[3], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameCanvas2.partyIndex].items[i].isSupport) {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Fonts.font);
                                        g.drawString(SplashCanvas.battleTypes[2], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    } else {
                                        g.setClip(0, 0, 176, 220);
                                        g.setColor(16777215);
                                        g.setFont(Fonts.font);
                                        g.drawString(SplashCanvas.battleTypes[0], -176 + 176 * (10 - animFrame) / 10 + 12, 161, 0);
                                    }
                                    g.setClip(0, 0, 176, 220);
                                    g.setColor(16777215);
                                    g.setFont(Fonts.font);
                                    g.drawString(SplashCanvas.skillDescriptions[units[GameCanvas2.partyIndex].items[i].maxLevel], -176 + 176 * (10 - animFrame) / 10 + 12, 178, 0);
                                }
                                g.setClip(-176 + 176 * (10 - animFrame) / 10 + 21, 47 + i * 17, 14, 14);
                                // The element icon is a 14 px cell of images[34] picked by
                                // element; the name comes from skillNames indexed by range.
                                g.drawImage(images[34], -176 + 176 * (10 - animFrame) / 10 + 21 - 14 * units[GameCanvas2.partyIndex].items[i].element, 47 + i * 17, 0);
                                g.setClip(0, 0, 176, 220);
                                g.setColor(16777215);
                                g.setFont(Fonts.font);
                                g.drawString(SplashCanvas.skillNames[units[GameCanvas2.partyIndex].items[i].range], -176 + 176 * (10 - animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                                g.setClip(0, 0, 176, 220);
                                g.drawImage(images[7], -176 + 176 * (10 - animFrame) / 10 + 88 + 13, 52 + i * 17, 0);
                                drawCenteredNumber(units[GameCanvas2.partyIndex].items[i].level, -176 + 176 * (10 - animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], g);
                                // minLevel is drawn with the digit strip images[18], unlike the
                                // other numbers, which use images[32].
                                drawNumber(units[GameCanvas2.partyIndex].items[i].minLevel, -176 + 176 * (10 - animFrame) / 10 + 176 - 24, 50 + i * 17, 0, images[18], g);
                            }
                            return;
                        }
                        animFrame = 0;
                        setState((byte) 55);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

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
				graphics.drawString(SplashCanvas.enemyNames[ units[ GameCanvas2.partyIndex ].wisdom ], 0 - 176 * ( 10 - animFrame ) / 10 + 20, 19, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
				graphics.drawImage(images[7], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 0);
				drawCenteredNumber(units[ GameCanvas2.partyIndex ].defense,
					0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics );

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
				// images[6] is a strip of 46-pixel frames. Shifting it left by partyIndex * 46
				// under a 46-pixel clip shows frame partyIndex. images[2] (58 px), images[35] (13
				// px icons) and images[34] (14 px) pick their frames the same way.
				graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - GameCanvas2.partyIndex * 46, 44, 0);

				graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 86, 67, 58, 62);
				graphics.drawImage(images[2], 0 - 176 * ( 10 - animFrame ) / 10 + 86 - GameCanvas2.partyIndex * 58, 67, 0);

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
				switch ( GameCanvas2.actionIndex ) {
				case 0:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.weaponNames[SplashCanvas.items[currentHero.hitRate].nameIndex], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81, 66, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 81 - 19, 66, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 3, 69, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 3 - SplashCanvas.items[currentHero.hitRate].iconIndex * 13, 69, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.weaponData[SplashCanvas.items[currentHero.hitRate].descriptionIndex][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

					break;
				case 1:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					// The accessory name and data tables start at kind 93, so the value is rebased
					// before indexing. Armor uses 51, boots 72, herbs 108, and weapons are used as
					// they stand.
					graphics.drawString(SplashCanvas.accessoryNames[SplashCanvas.items[currentHero.magicRate].nameIndex - 93], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47, 66, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 - 19, 66, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 + 3, 69, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 81 + 47 + 3 - SplashCanvas.items[currentHero.magicRate].iconIndex * 13, 69, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex - 93][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.accessoryData[SplashCanvas.items[currentHero.magicRate].descriptionIndex - 93][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

					break;
				case 2:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.armorNames[SplashCanvas.items[currentHero.dodgeRate].nameIndex - 51], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103, 87, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 103 - 19, 87, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3, 90, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3 - SplashCanvas.items[currentHero.dodgeRate].iconIndex * 13, 90, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex - 51][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.armorData[SplashCanvas.items[currentHero.dodgeRate].descriptionIndex - 51][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

					break;
				case 3:
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.bootsNames[SplashCanvas.items[currentHero.critRate].nameIndex - 72], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 70, 20, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103, 122, 19, 19);
					graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 103 - 19, 122, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3, 125, 13, 13);
					graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 103 + 3 - SplashCanvas.items[currentHero.critRate].iconIndex * 13, 125, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex - 72][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
					graphics.drawString(SplashCanvas.bootsData[SplashCanvas.items[currentHero.critRate].descriptionIndex - 72][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);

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
					if ( currentEntry.category < 4 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else if ( currentEntry.category < 6 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.armorNames[currentEntry.nameIndex - 51], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else if ( currentEntry.category < 8 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex - 72], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else if ( currentEntry.category < 9 ) {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex - 93], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
					} else {
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.herbNames[currentEntry.nameIndex - 108], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 18, 19, 24);
						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][0], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 161, 17);
						graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][1], 0 - 176 * ( 10 - animFrame ) / 10 + 88, 178, 17);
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
							Item lo = SplashCanvas.items[ls.itemNum];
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
								} else drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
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
								} else drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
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
								} else drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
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
								} else drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
								break;
							case 4:
								drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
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
							Item lo = SplashCanvas.items[ls.itemNum];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 78, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 78, 0);
							drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 19, 19);
						if ( ( i + 12 ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 99, 0);
						}
						if ( ( i + 12 ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 12);
							Item lo = SplashCanvas.items[ls.itemNum];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 102, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 102, 0);
							drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 19, 19);
						if ( ( i + 18 ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 123, 0);
						}
						if ( ( i + 18 ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 18);
							Item lo = SplashCanvas.items[ls.itemNum];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 126, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 126, 0);
							drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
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
							Item lo = SplashCanvas.items[ls.itemNum];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 54, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 54, 0);
							drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 61, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 75, 19, 19);
						if ( ( i + 6 * ( selectedIndex / 6 - 2 ) ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 75, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 75, 0);
						}
						if ( ( i + 6 * ( selectedIndex / 6 - 2 ) ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ( selectedIndex / 6 - 2 ));
							Item lo = SplashCanvas.items[ls.itemNum];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 78, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 78, 0);
							drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 85, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 19, 19);
						if ( ( i + 6 * ( selectedIndex / 6 - 1 ) ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 99, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 99, 0);
						}
						if ( ( i + 6 * ( selectedIndex / 6 - 1 ) ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ( selectedIndex / 6 - 1 ));
							Item lo = SplashCanvas.items[ls.itemNum];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 102, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 102, 0);
							drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 109, 0, images[32], graphics);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 19, 19);
						if ( ( i + 6 * ( selectedIndex / 6 ) ) != selectedIndex ) {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22, 123, 0);
						} else {
							graphics.drawImage(images[17], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 - 19, 123, 0);
						}
						if ( ( i + 6 * ( selectedIndex / 6 ) ) < items2.size() ) {
							ListEntry ls = (ListEntry) items2.elementAt(i + 6 * ( selectedIndex / 6 ));
							Item lo = SplashCanvas.items[ls.itemNum];
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22, 126, 13, 13);
							graphics.drawImage(images[35], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 3 + i * 22 - lo.iconIndex * 13, 126, 0);
							drawNumber(ls.count, 0 - 176 * ( 10 - animFrame ) / 10 + 20 + i * 22 + 16, 133, 0, images[32], graphics);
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
			switch ( subState ) {
			case 16:
			case 17:
				if ( ++animFrame < 11 ) {
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10, 0, 176, 208);
					graphics.drawImage(images[19], 0 - 176 * ( 10 - animFrame ) / 10, 0, 0);
					graphics.setClip(0, 0, 176, 220);
					graphics.setColor(0xFFFFFF);
					graphics.setFont(Fonts.font);
					graphics.drawString(SplashCanvas.enemyNames[ units[ GameCanvas2.partyIndex ].wisdom ], 0 - 176 * ( 10 - animFrame ) / 10 + 20, 19, 0);

					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
					graphics.drawImage(images[7], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10, 25, 0);
					drawCenteredNumber(units[ GameCanvas2.partyIndex ].defense,
						0 - 176 * ( 10 - animFrame ) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, images[32], graphics);
					// With at most three units, each gets its own 49-pixel column and the green
					// highlight follows partyIndex.
					if ( unitCount <= 3 ) {
						for ( int i = 0; i < unitCount; ++i ) {
							if ( i == GameCanvas2.partyIndex ) {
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
						graphics.fillRect(0 - 176 * ( 10 - animFrame ) / 10 + 15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
						if ( GameCanvas2.pageIndex == 0 ) {
							// The arrow on the side that can still scroll moves by
							// offsets[game.frameCounter / 3 % 4]. It changes every 3 frames over a
							// 12-frame cycle, so offsets must hold at least four entries.
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12, 88, 4, 8);
							// Drawing the 4-pixel arrow strip 4 pixels to the left shows its
							// second frame.
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 - 4, 88, 0);

							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
						} else if ( GameCanvas2.pageIndex == 1 ) {
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12, 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 - 4, 88, 0);

							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
						} else {
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 10, 88, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
							graphics.drawImage(images[8], 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 12 - 4 + offsets[game.frameCounter / 3 % 4], 88, 0);

							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98, 44, 46, 103);
							graphics.drawImage(images[6], 0 - 176 * ( 10 - animFrame ) / 10 + 17 + 98 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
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
							57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
					graphics.drawImage(images[30], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 163, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 181, 57, 5);
					graphics.drawImage(images[30], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 181, 0);
					graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 181,
							57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
					// The MP fill is drawn 10 pixels higher, so rows 10 to 14 of the strip show.
					graphics.drawImage(images[30], 0 - 176 * ( 10 - animFrame ) / 10 + 20 + 25 + 4, 171, 0);
					drawNumber(units[GameCanvas2.partyIndex].hp, 0 - 176 * ( 10 - animFrame ) / 10 + 70, 161, 0, images[32], graphics);
					drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, 0 - 176 * ( 10 - animFrame ) / 10 + 81, 161, 0, images[32], graphics);
					graphics.setClip(0, 0, 176, 220);
					graphics.drawImage(images[5], 0 - 176 * ( 10 - animFrame ) / 10 + 73, 161, 0);

					drawNumber(units[GameCanvas2.partyIndex].mp, 0 - 176 * ( 10 - animFrame ) / 10 + 70, 174, 0, images[32], graphics);
					drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, 0 - 176 * ( 10 - animFrame ) / 10 + 81, 174, 0, images[32], graphics);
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
					for ( int i = 0; i < units[GameCanvas2.partyIndex].formation; ++i ) {
						graphics.setClip(0, 0, 176, 220);
						if ( i == selectedIndex ) {
							graphics.setColor(86, 128, 144);
							graphics.fillRoundRect(0 - 176 * ( 10 - animFrame ) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);

							// The cursor steps one pixel left on alternate 3-frame steps.
							graphics.drawImage(images[33], 0 - 176 * ( 10 - animFrame ) / 10 + 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);
							graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 28, 161, 121, 13);
							// Flags are tested in the order attack, passive, support, so an entry
							// with several flags takes the first match. They map to battleTypes 1,
							// 3 and 2, and an entry with no flag uses 0.
							if ( units[GameCanvas2.partyIndex].items[i].isAttack ) {
								graphics.setClip(0, 0, 176, 220);
								graphics.setColor(0xFFFFFF);
								graphics.setFont(Fonts.font);
								graphics.drawString(SplashCanvas.battleTypes[1], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 161, 0);
							} else if ( units[GameCanvas2.partyIndex].items[i].isPassive ) {
								graphics.setClip(0, 0, 176, 220);
								graphics.setColor(0xFFFFFF);
								graphics.setFont(Fonts.font);
								graphics.drawString(SplashCanvas.battleTypes[3], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 161, 0);
							} else if ( units[GameCanvas2.partyIndex].items[i].isSupport ) {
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
							graphics.drawString(SplashCanvas.skillDescriptions[units[GameCanvas2.partyIndex].items[i].maxLevel], 0 - 176 * ( 10 - animFrame ) / 10 + 12, 178, 0);
						}

						graphics.setClip(0 - 176 * ( 10 - animFrame ) / 10 + 21, 47 + i * 17, 14, 14);
						graphics.drawImage(images[34], 0 - 176 * ( 10 - animFrame ) / 10 + 21 - 14 * units[GameCanvas2.partyIndex].items[i].element, 47 + i * 17, 0);

						graphics.setClip(0, 0, 176, 220);
						graphics.setColor(0xFFFFFF);
						graphics.setFont(Fonts.font);
						graphics.drawString(SplashCanvas.skillNames[units[GameCanvas2.partyIndex].items[i].range], 0 - 176 * ( 10 - animFrame ) / 10 + 21 + 18, 47 + i * 17, 0);

						graphics.setClip(0, 0, 176, 220);
						graphics.drawImage(images[7], 0 - 176 * ( 10 - animFrame ) / 10 + 88 + 13, 52 + i * 17, 0);
						drawCenteredNumber(units[GameCanvas2.partyIndex].items[i].level, 0 - 176 * ( 10 - animFrame ) / 10 + 88 + 13 + 11, 51 + i * 17, 0, images[32], graphics);
						drawNumber(units[GameCanvas2.partyIndex].items[i].minLevel, 0 - 176 * ( 10 - animFrame ) / 10 + 176 - 24, 50 + i * 17, 0, images[18], graphics);
					}
				} else {
					animFrame = 0;
					// The skill-list slide ends in state 16, drawn by drawSkillList.
					setState((byte) 16);
					drawSkillList();
				}
				break;
			}
			break;
		}
	}

    // Each panel slides in from the right edge over ten frames, then the state moves on.
    public final void paintState(byte mode) {
        // Modes 0, 1, 3 and 4 share one set of panels, and mode 2 has another. Mode 5 draws the
        // party panel whatever the state is. Any other mode, or a state not listed under its mode,
        // draws nothing and leaves animFrame untouched, so no slide advances until the state
        // changes.
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 4:
                // All states here advance the one shared animFrame, so it must be 0 when a state
                // is entered. A state entered with a leftover value starts its slide part-way
                // through, and one entered at 10 or above skips straight to its exit branch.
                switch (this.subState) {
                    case 11:
                        // animFrame is bumped before the test, so panels draw with values 1
                        // through 10 and the eleventh call takes the else branch. The shared x
                        // origin 176 - 176 * (10 - animFrame) / 10 is 18 at frame 1 (176 * 9 / 10
                        // = 158), 88 at frame 5 and 176 at frame 10. The panel therefore moves
                        // rightward, and on its last drawn frame it sits just past the
                        // 176-pixel-wide screen clip. Every element below adds its own offset to
                        // this origin, so the whole panel moves as one block.
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(16777215);
                            graphics.setFont(Fonts.font);
                            // The name comes from enemyNames, indexed by the unit's wisdom field.
                            // partyIndex must be 0 to 3 and point at a non-null unit.
                            graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                            // images[7] is clipped to a 10x6 window at origin+71, and the defense
                            // value is drawn centred at origin+87.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                            graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, this.images[32], graphics);
                            // Up to three units fit in a row of 49-pixel columns, at offsets 17,
                            // 66 and 115. A fourth unit switches to the paged layout below, which
                            // shows three of the four at a time.
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameCanvas2.partyIndex) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(175, 230, 24);
                                        // The 50x107 highlight starts 2 pixels left of and above
                                        // the 46x103 portrait window, leaving a 2-pixel border
                                        // round the selected column.
                                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }

                                    // images[6] is a strip of 46-pixel frames. Shifting it left by
                                    // 46 * weaponLevel inside the 46-wide clip shows one frame;
                                    // weaponLevel 2 shifts it 92 pixels and shows columns 92 to
                                    // 137 of the strip.
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                // With four units, the highlight sits in column slotPage, which
                                // must be 0, 1 or 2. Any other value moves the highlight off the
                                // three columns while the portraits follow the page-2 order.
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
                                // Page 0 shows units partyIndex, +1 and +2. Page 1 shows +3,
                                // partyIndex and +1. Page 2 shows +2, +3 and partyIndex. In every
                                // case the selected unit lands in column slotPage, which is the
                                // highlighted column. The % 4 wraps around the four slots of
                                // units, so partyIndex 3 on page 0 shows units 3, 0 and 1.
                                if (GameCanvas2.pageIndex == 0) {
                                    // The two 4x8 arrow windows sit at origin+10 and origin+164.
                                    // The right arrow's image is drawn 4 pixels left of its clip,
                                    // so the second 4-pixel frame of images[8] shows. On page 0
                                    // the left window and image move by offsets[game.frameCounter / 3 %
                                    // 4]. That index changes every 3 frames and cycles through
                                    // entries 0 to 3, so offsets needs at least four entries.
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameCanvas2.pageIndex == 1) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    // On the last page the right arrow moves instead; page 1 draws
                                    // both arrows still.
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                }
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                            graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                            // HP bar, step 1: the 57x5 window at y 168 shows rows 0 to 4 of
                            // images[30] as the empty track. Step 2: the window is narrowed to 57
                            // * hp / maxHp and the image is drawn 5 pixels higher, so rows 5 to 9
                            // fill the left part. With hp 30 and maxHp 80 the fill is 1710 / 80 =
                            // 21 pixels. Integer division rounds down, so for hp up to maxHp the
                            // bar is full only when hp equals maxHp. maxHp must be nonzero, or the
                            // division throws ArithmeticException.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            // MP bar, same two steps: the track shows rows 0 to 4. The fill is
                            // drawn 10 pixels higher, at y 171, so rows 10 to 14 show through a
                            // window 57 * mp / maxMp wide. maxMp must be nonzero.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            // Current hp is drawn at origin+70 and the maximum at origin+81, with
                            // images[5] at origin+73 between them. The clip is widened to the
                            // whole screen first, because images[5] has no window of its own.
                            this.drawNumber(units[GameCanvas2.partyIndex].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                            this.drawNumber(units[GameCanvas2.partyIndex].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                        } else {
                            // Leaving state 11 clears partyIndex and slotPage before setState, so
                            // the next visit starts at the first unit on page 0. animFrame returns
                            // to 0 so the next panel's slide starts from frame 1.
                            GameCanvas2.partyIndex = 0;
                            GameCanvas2.pageIndex = 0;
                            this.animFrame = 0;
                            this.setState((byte) 2);
                        }
                        break;
                    case 13:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            // Only the active tab is drawn, taken from row tabIndex + 5 of the
                            // 14-pixel-high images[20] strip; state 14 takes its unselected tabs
                            // from those same rows. For example, tabIndex 2 draws the image at y
                            // 19 - 98 = -79.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 24, 14);
                            graphics.drawImage(this.images[20], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19 - (this.tabIndex + 5) * 14, 0);
                            graphics.setClip(0, 0, 176, 220);
                            // This header, images[42] with Actor.frameCount centred 11 pixels to
                            // its right, is shared with states 14 and 17.
                            graphics.drawImage(this.images[42], 176 - 176 * (10 - this.animFrame) / 10 + 102, 7, 0);
                            this.drawCenteredNumber(Actor.frameCount, 176 - 176 * (10 - this.animFrame) / 10 + 102 + 11, 8, 0, this.images[32], graphics);
                            if (items2.size() > 0) {
                                // category picks the table: below 4 weapons, 4 and 5 armor, 6 and
                                // 7 boots, 8 accessories, and anything higher the herb and
                                // medicine tables. currentEntry is read only when items2 has
                                // entries, so it must be set whenever the list is non-empty.
                                if (currentEntry.category < 4) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    // Anchor 24 is TOP | RIGHT, so the name's right edge is at
                                    // origin+158. Anchor 17, used below, is TOP | HCENTER, which
                                    // centres the two description lines on origin+88.
                                    graphics.drawString(SplashCanvas.weaponNames[currentEntry.nameIndex], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.weaponData[currentEntry.descriptionIndex][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else if (currentEntry.category < 6) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    // nameId and descId are numbered across all categories. Each
                                    // table is indexed from its group's first id, so armor
                                    // subtracts 51, boots 72, accessories 93 and herbs 108. For
                                    // example, nameId 75 in the boots range reads bootsNames[3].
                                    graphics.drawString(SplashCanvas.armorNames[currentEntry.nameIndex - 51], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.armorData[currentEntry.descriptionIndex - 51][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else if (currentEntry.category < 8) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.bootsNames[currentEntry.nameIndex - 72], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.bootsData[currentEntry.descriptionIndex - 72][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else if (currentEntry.category < 9) {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.accessoryNames[currentEntry.nameIndex - 93], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.accessoryData[currentEntry.descriptionIndex - 93][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                } else {
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.herbNames[currentEntry.nameIndex - 108], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 18, 19, 24);
                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][0], 176 - 176 * (10 - this.animFrame) / 10 + 88, 161, 17);
                                    graphics.drawString(SplashCanvas.medicineData[currentEntry.descriptionIndex - 108][1], 176 - 176 * (10 - this.animFrame) / 10 + 88, 178, 17);
                                }
                            }

                            // The grid has 6 columns and 4 visible rows. Cells are 19x19 on a
                            // 22-pixel column pitch, at y 51, 75, 99 and 123. Each pass of this
                            // loop draws one column, covering all four rows.
                            for (int i = 0; i < 6; ++i) {
                                // While selectedIndex is below 24, the window shows items 0 to 23.
                                // From 24 on, it shows the four rows ending at the selected row,
                                // so the selection always sits on the bottom row.
                                if (this.selectedIndex < 24) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    // images[17] holds two 19-pixel cell frames; shifting the
                                    // image by 19 shows the second frame for the selected cell. On
                                    // this first row the selected cell keeps the plain frame when
                                    // items2 is empty, so index 0 over an empty list shows no
                                    // selection.
                                    if (i != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else if (items2.size() == 0) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    // Icons are 13x13 frames of images[35] chosen by iconIndex,
                                    // inset 3 pixels inside the 19-pixel cell. entry.itemId must
                                    // be a valid index into SplashCanvas.items.
                                    if (i < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        // Only the first row of the unscrolled window marks worn
                                        // items. Cells 2 to 5 always get a count. Cells 0 and 1
                                        // get the mark, a count or nothing, depending on slotMode
                                        // and the current unit's field. The fields tested are
                                        // hitRate against 122 to 125, magicRate against 130,
                                        // dodgeRate against 126 and 127, and critRate against 128
                                        // and 129. Any other slotMode leaves this row with icons
                                        // and no counts.
                                        switch (GameCanvas2.actionIndex) {
                                            case 0:
                                                if (units[GameCanvas2.partyIndex].hitRate >= 122 && units[GameCanvas2.partyIndex].hitRate <= 125) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                    } else {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 1) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                                                } else if (i > 1) {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            case 1:
                                                if (units[GameCanvas2.partyIndex].magicRate == 130) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                    } else {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 1) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 + 22 - 4, 61, 0);
                                                } else if (i > 1) {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            case 2:
                                                if (units[GameCanvas2.partyIndex].dodgeRate != 126 && units[GameCanvas2.partyIndex].dodgeRate != 127) {
                                                    if (i == 0) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                                                    } else if (i > 1) {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 0) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            case 3:
                                                if (units[GameCanvas2.partyIndex].critRate != 128 && units[GameCanvas2.partyIndex].critRate != 129) {
                                                    if (i == 1) {
                                                        graphics.setClip(0, 0, 176, 220);
                                                        graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 22 + 16 - 4, 61, 0);
                                                    } else if (i > 1) {
                                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                    }
                                                } else if (i == 0) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 4, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    // Rows 1 to 3 of the unscrolled window always show counts,
                                    // with no worn-item marks.
                                    if (i + 6 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 12 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 12 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 18 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 18 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    // Scrolled window: row r of the four starts at index 6 *
                                    // (selectedIndex / 6 - 3 + r). selectedIndex 31 lies in list
                                    // row 5, so rows 2 to 5 are shown (items 12 to 35), and the
                                    // highlight falls on column 1 of the bottom row.
                                    if (i + 6 * (this.selectedIndex / 6 - 3) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    // Every row of the scrolled window shows a plain count;
                                    // worn-item marks appear only in the unscrolled window.
                                    if (i + 6 * (this.selectedIndex / 6 - 3) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 3));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 2) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 2) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 2));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 1) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 1) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 1));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                }
                            }

                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(0);
                            // Scrollbar: a black 4x102 track at origin+155, y 45, holds a
                            // 2-pixel-wide thumb with a 98-pixel run from y 47. With more than 24
                            // entries the list has (size + 5) / 6 rows. The thumb is 392 / rows
                            // tall, which is 98 scaled by four visible rows over the total. The
                            // thumb travels the remaining trackLength across scrollRows, the
                            // number of rows beyond the first four. Example: 40 entries give 7
                            // rows, a 56-pixel thumb, 42 pixels of travel and 3 scroll rows.
                            // scrollOffset 3 then puts the thumb at 89 to 145, flush with the
                            // track end.
                            graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 21, 45, 4, 102);
                            graphics.setColor(86, 128, 141);
                            if (24 < items2.size()) {
                                // size is above 24 here, so scrollRows is at least (1 + 5) / 6 = 1
                                // and the division below never divides by zero.
                                int scrollRows = (items2.size() - 24 + 5) / 6;
                                int trackLength = 98 - 392 / ((items2.size() + 5) / 6);
                                // scrollOffset is expected to stay in 0..scrollRows. The grid
                                // picks its rows from selectedIndex, not from scrollOffset, so the
                                // caller must keep the two in step or the thumb will not match the
                                // rows shown.
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47 + this.scrollOffset * trackLength / scrollRows, 2, 392 / ((items2.size() + 5) / 6));
                            } else {
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47, 2, 98);
                            }
                        } else {
                            // Leaving state 13 resets selectedIndex, tabIndex and scrollOffset
                            // together with animFrame.
                            this.animFrame = 0;
                            this.setState((byte) 57);
                            this.selectedIndex = 0;
                            this.tabIndex = 0;
                            this.scrollOffset = 0;
                        }
                        break;
                    case 16:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            // The title is the 49x14 window at origin+21, y 19. The image is drawn
                            // from y 5, so rows 14 to 27 of images[26] show through it.
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 19, 49, 14);
                            graphics.drawImage(this.images[26], 176 - 176 * (10 - this.animFrame) / 10 + 21, 5, 0);

                            // There is one 17-pixel row per skill, for indices below the unit's
                            // formation value, so items must hold at least that many entries. In
                            // this state selectedIndex is a row number, not a grid cell.
                            for (int i = 0; i < units[GameCanvas2.partyIndex].formation; ++i) {
                                graphics.setClip(0, 0, 176, 220);
                                if (i == this.selectedIndex) {
                                    graphics.setColor(86, 128, 144);
                                    // The selected row gets a 136x16 rounded bar and the
                                    // images[33] cursor at origin+3. The cursor is shifted left by
                                    // game.frameCounter / 3 % 2, so it moves one pixel back and forth
                                    // every 3 frames.
                                    graphics.fillRoundRect(176 - 176 * (10 - this.animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                                    graphics.drawImage(this.images[33], 176 - 176 * (10 - this.animFrame) / 10 + 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 28, 161, 121, 13);
                                    // The type label checks the flags in a fixed order: isAttack
                                    // picks battleTypes[1], then isPassive [3], then isSupport
                                    // [2], and otherwise [0]. The first flag that is set wins when
                                    // several are set.
                                    if (units[GameCanvas2.partyIndex].items[i].isAttack) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[1], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameCanvas2.partyIndex].items[i].isPassive) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[3], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameCanvas2.partyIndex].items[i].isSupport) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[2], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[0], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    }

                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    // The description line is taken from skillDescriptions,
                                    // indexed by the skill's maxLevel.
                                    graphics.drawString(SplashCanvas.skillDescriptions[units[GameCanvas2.partyIndex].items[i].maxLevel], 176 - 176 * (10 - this.animFrame) / 10 + 12, 178, 0);
                                }

                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 47 + i * 17, 14, 14);
                                // images[34] holds 14-pixel icons selected by element. The name
                                // beside it comes from skillNames, indexed by range.
                                graphics.drawImage(this.images[34], 176 - 176 * (10 - this.animFrame) / 10 + 21 - 14 * units[GameCanvas2.partyIndex].items[i].element, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(16777215);
                                graphics.setFont(Fonts.font);
                                graphics.drawString(SplashCanvas.skillNames[units[GameCanvas2.partyIndex].items[i].range], 176 - 176 * (10 - this.animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13, 52 + i * 17, 0);
                                this.drawCenteredNumber(units[GameCanvas2.partyIndex].items[i].level, 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, this.images[32], graphics);
                                // minLevel is right-hand column data, drawn at origin+152 with the
                                // images[18] digits instead of images[32].
                                this.drawNumber(units[GameCanvas2.partyIndex].items[i].minLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 24, 50 + i * 17, 0, this.images[18], graphics);
                            }
                        } else {
                            // Leaving state 16 resets only the row cursor and the slide counter.
                            this.animFrame = 0;
                            this.setState((byte) 57);
                            this.selectedIndex = 0;
                        }
                        break;
                    case 17:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 19, 49, 14);
                            graphics.drawImage(this.images[26], 176 - 176 * (10 - this.animFrame) / 10 + 21, 5, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[42], 176 - 176 * (10 - this.animFrame) / 10 + 102, 7, 0);
                            this.drawCenteredNumber(Actor.frameCount, 176 - 176 * (10 - this.animFrame) / 10 + 102 + 11, 8, 0, this.images[32], graphics);

                            // Five counter cells run across the top from origin+55 on a 22-pixel
                            // pitch. Cell i shows icon i + 21 of images[35], so the offsets run
                            // from 273 = 21 * 13 to 325 = 25 * 13. Every cell is first drawn with
                            // count 0, so a kind with no entry still shows a zero.
                            for (int i = 0; i < 5; ++i) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + i * 22, 16, 19, 19);
                                graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 55 + i * 22, 16, 0);
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + i * 22, 19, 13, 13);
                                graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + i * 22 - (i + 21) * 13, 19, 0);
                                this.drawNumber(0, 176 - 176 * (10 - this.animFrame) / 10 + 55 + i * 22 + 16, 26, 0, this.images[32], graphics);
                            }

                            // Each entry whose item kind is 1 to 5 redraws cell kind - 1 with its
                            // own icon and count; other kinds are skipped. If two entries share a
                            // kind, both counts are drawn into the same cell, and the later one is
                            // drawn last.
                            for (int i = 0; i < items2.size(); ++i) {
                                ListEntry entry = (ListEntry) items2.elementAt(i);
                                Item item = SplashCanvas.items[entry.itemNum];
                                switch (item.slot) {
                                    case 1:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 - 273, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 2:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 22, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 22 - 286, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 22 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 3:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 44, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 44 - 299, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 44 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 4:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 66, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 66 - 312, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 66 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    case 5:
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 88, 19, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 55 + 3 + 88 - 325, 19, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 55 + 88 + 16, 26, 0, this.images[32], graphics);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // The skill rows repeat state 16, except that the right-hand column
                            // shows the element icon and endLevel instead of minLevel.
                            for (int i = 0; i < units[GameCanvas2.partyIndex].formation; ++i) {
                                graphics.setClip(0, 0, 176, 220);
                                if (i == this.selectedIndex) {
                                    graphics.setColor(86, 128, 144);
                                    graphics.fillRoundRect(176 - 176 * (10 - this.animFrame) / 10 + 20, 46 + i * 17, 136, 16, 8, 8);
                                    graphics.drawImage(this.images[33], 176 - 176 * (10 - this.animFrame) / 10 + 3 - game.frameCounter / 3 % 2, 48 + i * 17, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 28, 161, 121, 13);
                                    if (units[GameCanvas2.partyIndex].items[i].isAttack) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[1], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameCanvas2.partyIndex].items[i].isPassive) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[3], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else if (units[GameCanvas2.partyIndex].items[i].isSupport) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[2], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    } else {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(16777215);
                                        graphics.setFont(Fonts.font);
                                        graphics.drawString(SplashCanvas.battleTypes[0], 176 - 176 * (10 - this.animFrame) / 10 + 12, 161, 0);
                                    }

                                    graphics.setClip(0, 0, 176, 220);
                                    graphics.setColor(16777215);
                                    graphics.setFont(Fonts.font);
                                    graphics.drawString(SplashCanvas.skillDescriptions[units[GameCanvas2.partyIndex].items[i].maxLevel], 176 - 176 * (10 - this.animFrame) / 10 + 12, 178, 0);
                                }

                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 47 + i * 17, 14, 14);
                                graphics.drawImage(this.images[34], 176 - 176 * (10 - this.animFrame) / 10 + 21 - 14 * units[GameCanvas2.partyIndex].items[i].element, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(16777215);
                                graphics.setFont(Fonts.font);
                                graphics.drawString(SplashCanvas.skillNames[units[GameCanvas2.partyIndex].items[i].range], 176 - 176 * (10 - this.animFrame) / 10 + 21 + 18, 47 + i * 17, 0);
                                graphics.setClip(0, 0, 176, 220);
                                graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13, 52 + i * 17, 0);
                                this.drawCenteredNumber(units[GameCanvas2.partyIndex].items[i].level, 176 - 176 * (10 - this.animFrame) / 10 + 88 + 13 + 11, 51 + i * 17, 0, this.images[32], graphics);
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 36, 47 + i * 17, 13, 13);
                                // The right-hand icon follows the skill's element. Elements 1 to 5
                                // use icons 21 to 25, the same icons as the top counters for kinds
                                // 1 to 5, with endLevel drawn beside them. Any other element
                                // leaves this 13x13 cell blank.
                                switch (units[GameCanvas2.partyIndex].items[i].element) {
                                    case 1:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 273, 47 + i * 17, 0);
                                        this.drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 2:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 286, 47 + i * 17, 0);
                                        this.drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 3:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 299, 47 + i * 17, 0);
                                        this.drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 4:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 312, 47 + i * 17, 0);
                                        this.drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    case 5:
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 - 325, 47 + i * 17, 0);
                                        this.drawNumber(units[GameCanvas2.partyIndex].items[i].endLevel, 176 - 176 * (10 - this.animFrame) / 10 + 176 - 36 + 12, 47 + i * 17 + 6, 0, this.images[32], graphics);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // Leaving state 17 resets the row cursor and the slide counter before
                            // moving to state 57.
                            this.animFrame = 0;
                            this.selectedIndex = 0;
                            this.setState((byte) 57);
                        }
                        break;
                    case 37:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(16777215);
                            graphics.setFont(Fonts.font);
                            // State 37 uses the same layout as state 11, but it is driven by
                            // battleTarget and targetPage instead of partyIndex and slotPage. The
                            // badge and its value sit at origin+61 and origin+77.
                            graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndexA].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4, 25, 10, 6);
                            graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4, 25, 0);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndexA].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6, 24, 0, this.images[32], graphics);
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameCanvas2.partyIndexA) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(175, 230, 24);
                                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                // targetPage plays the role of slotPage: the unit at battleTarget
                                // always lands in column targetPage.
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameCanvas2.pageIndexB * 49, 42, 50, 107);
                                if (GameCanvas2.pageIndexB == 0) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameCanvas2.partyIndexA % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndexA + 1) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameCanvas2.pageIndexB == 1) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndexA + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameCanvas2.partyIndexA % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndexA + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndexA + 2) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndexA + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameCanvas2.partyIndexA % 4].weaponLevel, 44, 0);
                                }
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                            graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameCanvas2.partyIndexA].hp / units[GameCanvas2.partyIndexA].maxHp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameCanvas2.partyIndexA].mp / units[GameCanvas2.partyIndexA].maxMp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            this.drawNumber(units[GameCanvas2.partyIndexA].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndexA].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                            this.drawNumber(units[GameCanvas2.partyIndexA].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndexA].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                        } else {
                            // Leaving state 37 clears battleTarget and targetPage so the next
                            // visit starts on the first unit and page.
                            GameCanvas2.partyIndexA = 0;
                            GameCanvas2.pageIndexB = 0;
                            this.animFrame = 0;
                            this.setState((byte) 57);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (this.subState) {
                    case 14:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[42], 176 - 176 * (10 - this.animFrame) / 10 + 102, 7, 0);
                            this.drawCenteredNumber(Actor.frameCount, 176 - 176 * (10 - this.animFrame) / 10 + 102 + 11, 8, 0, this.images[32], graphics);

                            // Five tabs sit 27 pixels apart. The active tab uses row i of
                            // images[20] and the others use row i + 5. For example, tabIndex 3
                            // sits at origin+101 with its image drawn at y 19 - 42 = -23.
                            for (int i = 0; i < 5; ++i) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 27, 19, 24, 14);
                                if (i == this.tabIndex) {
                                    graphics.drawImage(this.images[20], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 27, 19 - i * 14, 0);
                                } else {
                                    graphics.drawImage(this.images[20], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 27, 19 - (i + 5) * 14, 0);
                                }
                            }

                            for (int i = 0; i < 6; ++i) {
                                if (this.selectedIndex < 24) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    if (i != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else if (items2.size() == 0) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    if (i < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        // The first slots of each tab hold the items worn by the party and get a mark instead of a count.
                                        switch (this.tabIndex) {
                                            case 0: {
                                                // equippedCount counts party units whose field
                                                // differs from that unit's own reference value; for
                                                // this tab, unit k's hitRate is compared with 122 +
                                                // k. Positions at or beyond unitCount are skipped.
                                                // The first equippedCount cells get the mark and the
                                                // rest get their count. Example: with three units,
                                                // where unit 1 has hitRate 123 and units 0 and 2
                                                // have other values, equippedCount is 2, so cells 0
                                                // and 1 are marked.
                                                int equippedCount = 0;
                                                // The field is read before the unitCount test, so
                                                // all four entries of units must be non-null even
                                                // when the party is smaller.
                                                if (units[0].hitRate != 122 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].hitRate != 123 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].hitRate != 124 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].hitRate != 125 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            // Reference values for this tab are 126, 126, 127 and
                                            // 127 for units 0 to 3. Tab 2 uses 128, 128, 129 and
                                            // 129. Tab 3 uses 130 for all units. Tab 4 never
                                            // marks.
                                            case 1: {
                                                int equippedCount = 0;
                                                if (units[0].dodgeRate != 126 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].dodgeRate != 126 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].dodgeRate != 127 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].dodgeRate != 127 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            case 2: {
                                                int equippedCount = 0;
                                                if (units[0].critRate != 128 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].critRate != 128 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].critRate != 129 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].critRate != 129 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            case 3: {
                                                int equippedCount = 0;
                                                if (units[0].magicRate != 130 && unitCount > 0) {
                                                    ++equippedCount;
                                                }

                                                if (units[1].magicRate != 130 && unitCount > 1) {
                                                    ++equippedCount;
                                                }

                                                if (units[2].magicRate != 130 && unitCount > 2) {
                                                    ++equippedCount;
                                                }

                                                if (units[3].magicRate != 130 && unitCount > 3) {
                                                    ++equippedCount;
                                                }

                                                if (i < equippedCount) {
                                                    graphics.setClip(0, 0, 176, 220);
                                                    graphics.drawImage(this.images[31], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 16 - 5 + i * 22, 61, 0);
                                                } else {
                                                    this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                }
                                                break;
                                            }
                                            case 4:
                                                this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    if (i + 6 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 12 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 12 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 18 != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 18 < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 3) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 51, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 51, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 3) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 3));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 54, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 61, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 2) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 75, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 75, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 2) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 2));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 78, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 85, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6 - 1) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 99, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 99, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6 - 1) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6 - 1));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 102, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 109, 0, this.images[32], graphics);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 19, 19);
                                    if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22, 123, 0);
                                    } else {
                                        graphics.drawImage(this.images[17], 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 - 19, 123, 0);
                                    }

                                    if (i + 6 * (this.selectedIndex / 6) < items2.size()) {
                                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (this.selectedIndex / 6));
                                        Item item = SplashCanvas.items[entry.itemNum];
                                        graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22, 126, 13, 13);
                                        graphics.drawImage(this.images[35], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                                        this.drawNumber(entry.count, 176 - 176 * (10 - this.animFrame) / 10 + 20 + i * 22 + 16, 133, 0, this.images[32], graphics);
                                    }
                                }
                            }

                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(0);
                            graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 21, 45, 4, 102);
                            graphics.setColor(86, 128, 141);
                            if (24 < items2.size()) {
                                int scrollRows = (items2.size() - 24 + 5) / 6;
                                int trackLength = 98 - 392 / ((items2.size() + 5) / 6);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47 + this.scrollOffset * trackLength / scrollRows, 2, 392 / ((items2.size() + 5) / 6));
                            } else {
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 176 - 20, 47, 2, 98);
                            }
                        } else {
                            // Leaving state 14 resets tabIndex only; selectedIndex and
                            // scrollOffset carry over to the next visit.
                            this.animFrame = 0;
                            this.tabIndex = 0;
                            this.setState((byte) 2);
                        }
                        break;
                    case 32:
                        if (++this.animFrame < 11) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                            graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.setColor(16777215);
                            graphics.setFont(Fonts.font);
                            // State 32 repeats the party panel of state 11 in mode 2, but it
                            // leaves for state 57 instead of state 2.
                            graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                            graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, this.images[32], graphics);
                            if (unitCount <= 3) {
                                for (int i = 0; i < unitCount; ++i) {
                                    if (i == GameCanvas2.partyIndex) {
                                        graphics.setClip(0, 0, 176, 220);
                                        graphics.setColor(175, 230, 24);
                                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                                    }

                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                                }
                            } else {
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
                                if (GameCanvas2.pageIndex == 0) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                } else if (GameCanvas2.pageIndex == 1) {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                                } else {
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                                    graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                                    graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                                }
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                            graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
                            graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                            this.drawNumber(units[GameCanvas2.partyIndex].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                            this.drawNumber(units[GameCanvas2.partyIndex].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                            this.drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                            graphics.setClip(0, 0, 176, 220);
                            graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                        } else {
                            GameCanvas2.partyIndex = 0;
                            GameCanvas2.pageIndex = 0;
                            this.animFrame = 0;
                            this.setState((byte) 57);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                // In mode 5 this panel is drawn whatever the state is, so any state left set in
                // this mode plays the slide and then switches to state 2.
                if (++this.animFrame < 11) {
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                    graphics.drawImage(this.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(16777215);
                    graphics.setFont(Fonts.font);
                    graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 176 - 176 * (10 - this.animFrame) / 10 + 20, 19, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 10, 6);
                    graphics.drawImage(this.images[7], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10, 25, 0);
                    this.drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 176 - 176 * (10 - this.animFrame) / 10 + 20 + 37 + 4 + 10 + 6 + 10, 24, 0, this.images[32], graphics);
                    if (unitCount <= 3) {
                        for (int i = 0; i < unitCount; ++i) {
                            if (i == GameCanvas2.partyIndex) {
                                graphics.setClip(0, 0, 176, 220);
                                graphics.setColor(175, 230, 24);
                                graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + i * 49, 42, 50, 107);
                            }

                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                            // Units with canAct get the 33x32 images[1] overlay at column offset
                            // +27, y 112. The paged layout below applies the same unit rotation to
                            // these overlays.
                            if (units[i].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + i * 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + i * 49, 112, 0);
                            }
                        }
                    } else {
                        graphics.setClip(0, 0, 176, 220);
                        graphics.setColor(175, 230, 24);
                        graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
                        if (GameCanvas2.pageIndex == 0) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                            if (units[GameCanvas2.partyIndex % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 0);
                            }

                            if (units[(GameCanvas2.partyIndex + 1) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 0);
                            }

                            if (units[(GameCanvas2.partyIndex + 2) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 0);
                            }
                        } else if (GameCanvas2.pageIndex == 1) {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                            if (units[(GameCanvas2.partyIndex + 3) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 0);
                            }

                            if (units[GameCanvas2.partyIndex % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 0);
                            }

                            if (units[(GameCanvas2.partyIndex + 1) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 0);
                            }
                        } else {
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 10, 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                            graphics.drawImage(this.images[8], 176 - 176 * (10 - this.animFrame) / 10 + 176 - 12 - 4 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 49, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 49 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                            graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 17 + 98, 44, 46, 103);
                            graphics.drawImage(this.images[6], 176 - 176 * (10 - this.animFrame) / 10 + 17 + 98 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                            if (units[(GameCanvas2.partyIndex + 2) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27, 112, 0);
                            }

                            if (units[(GameCanvas2.partyIndex + 3) % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 49, 112, 0);
                            }

                            if (units[GameCanvas2.partyIndex % 4].canAct) {
                                graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 33, 32);
                                graphics.drawImage(this.images[1], 176 - 176 * (10 - this.animFrame) / 10 + 27 + 98, 112, 0);
                            }
                        }
                    }

                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 25, 26);
                    graphics.drawImage(this.images[4], 176 - 176 * (10 - this.animFrame) / 10 + 20, 161, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 168, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 163, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 0);
                    graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 181, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
                    graphics.drawImage(this.images[30], 176 - 176 * (10 - this.animFrame) / 10 + 20 + 25 + 4, 171, 0);
                    this.drawNumber(units[GameCanvas2.partyIndex].hp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 161, 0, this.images[32], graphics);
                    this.drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 161, 0, this.images[32], graphics);
                    graphics.setClip(0, 0, 176, 220);
                    graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 161, 0);
                    this.drawNumber(units[GameCanvas2.partyIndex].mp, 176 - 176 * (10 - this.animFrame) / 10 + 70, 174, 0, this.images[32], graphics);
                    this.drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, 176 - 176 * (10 - this.animFrame) / 10 + 81, 174, 0, this.images[32], graphics);
                    graphics.setClip(0, 0, 176, 220);
                    graphics.drawImage(this.images[5], 176 - 176 * (10 - this.animFrame) / 10 + 73, 174, 0);
                } else {
                    // Here setState(2) runs before partyIndex and slotPage are cleared, which is
                    // the reverse of the order used in state 11.
                    this.animFrame = 0;
                    this.setState((byte) 2);
                    GameCanvas2.partyIndex = 0;
                    GameCanvas2.pageIndex = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Slides the save-slot panel in from the right over ten calls; the eleventh call resets
     * animFrame and calls drawSlotRows. Only i of 0 or 1 does anything; any other value draws
     * nothing and leaves animFrame unchanged.
     */
    public final void slideIn(final byte i) {
        switch (i) {
            case 0:
            case 1: {
                this.animFrame++;
                if (this.animFrame < 11) {
                    // The x offset 176 * (10 - animFrame) / 10 runs 158, 140, ... 0 for frames 1
                    // to 10; frame 3 gives 176 * 7 / 10 = 123 after truncation.
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10), 0, 176, 208);
                    this.graphics.drawImage(GameScreen.images[19], 0 + (176 * (10 - this.animFrame) / 10), 0, 0);
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 21, 19, 36, 14);
                    // The label strip has one 14-pixel row per slot; shifting it up by 14 *
                    // selected inside the 14-pixel clip shows only the row for the selected slot.
                    this.graphics.drawImage(GameScreen.images[29], 0 + (176 * (10 - this.animFrame) / 10) + 21, 19 - (14 * this.game.menu.selectedIndex), 0);
                    for (int j = 0; j < 3; ++j) {
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.setColor(86, 128, 141);
                        // Each slot box is a 142x30 border fill with a 140x28 inner fill one pixel
                        // in; slots are 35 pixels apart starting at y 46.
                        this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 18, 46 + j * 35, 142, 30);
                        this.graphics.setColor(11, 19, 23);
                        this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 19, 47 + j * 35, 140, 28);
                        // The selected slot repaints the same two rectangles in highlight colours
                        // over the normal ones.
                        if (j == this.game.menu.selectedIndex) {
                            this.graphics.setColor(10, 187, 255);
                            this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 18, 46 + j * 35, 142, 30);
                            this.graphics.setColor(0, 39, 56);
                            this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 19, 47 + j * 35, 140, 28);
                        }
                        this.graphics.drawImage(GameScreen.images[43], 0 + (176 * (10 - this.animFrame) / 10) + 22, 50 + j * 35, 0);
                        drawIconNumber(this.graphics, MainScreen.slotStatus[j], 0 + (176 * (10 - this.animFrame) / 10) + 73, 53 + j * 35);
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.drawImage(GameScreen.images[45], 0 + (176 * (10 - this.animFrame) / 10) + 73, 61 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 0 + (176 * (10 - this.animFrame) / 10) + 101, 65 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 0 + (176 * (10 - this.animFrame) / 10) + 121, 65 + j * 35, 0);
                        // slot times count frames at 25 per second: seconds, minutes, hours
                        GameScreen.drawTimeDigits((int) (MainScreen.slotTimes[j] / 25L % 60L), 0 + (176 * (10 - this.animFrame) / 10) + 140, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        // 1500 frames per minute and 90000 per hour; hours are not wrapped. For
                        // 100000 frames this draws 1 hour, 6 minutes, 40 seconds.
                        GameScreen.drawTimeDigits((int) (MainScreen.slotTimes[j] / 1500L % 60L), 0 + (176 * (10 - this.animFrame) / 10) + 120, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        GameScreen.drawTimeDigits((int) (MainScreen.slotTimes[j] / 90000L), 0 + (176 * (10 - this.animFrame) / 10) + 100, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                    }
                    this.graphics.setClip(0, 0, 176, 220);
                    // The cursor x moves back by 1 pixel on alternate spans of three swayTimer
                    // ticks, and its y of 57 + 35 * selected keeps it on the row of the selected
                    // slot.
                    this.graphics.drawImage(GameScreen.images[33], 0 + (176 * (10 - this.animFrame) / 10) + 9 - this.game.frameCounter / 3 % 2, 57 + 35 * this.game.menu.selectedIndex, 0);
                    if (this.caption != null) {
                        this.graphics.setColor(16777215);
                        this.graphics.setFont(Fonts.font);
                        this.graphics.drawString(this.caption, 0 + (176 * (10 - this.animFrame) / 10) + 20, 166, 0);
                        break;
                    }
                    break;
                } else {
                    // Reset before finishing so the next transition starts from frame 0. Only
                    // menuIndex 0 or 1 changes state; other values keep its previous
                    // value.
                    this.animFrame = 0;
                    switch (GameCanvas2.cursor) {
                        case 0: {
                            this.state = 7;
                            break;
                        }
                        case 1: {
                            this.state = 8;
                            break;
                        }
                    }
                    this.drawSlotRows();
                    break;
                }
            }
        }
    }

    /**
     * Mirror of slideIn: the panel moves out to the right, its offset 176 - 176 * (10 - animFrame)
     * / 10 going 18, 36, ... 176 for frames 1 to 10. On the eleventh call the selection goes back
     * to slot 0 and state becomes 31.
     */
    public final void slideOut(final byte i) {
        switch (i) {
            case 0:
            case 1: {
                this.animFrame++;
                if (this.animFrame < 11) {
                    this.graphics.setClip(176 - 176 * (10 - this.animFrame) / 10, 0, 176, 208);
                    this.graphics.drawImage(GameScreen.images[19], 176 - 176 * (10 - this.animFrame) / 10, 0, 0);
                    this.graphics.setClip(176 - 176 * (10 - this.animFrame) / 10 + 21, 19, 36, 14);
                    this.graphics.drawImage(GameScreen.images[29], 176 - 176 * (10 - this.animFrame) / 10 + 21, 19 - (14 * this.game.menu.selectedIndex), 0);
                    for (int j = 0; j < 3; ++j) {
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.setColor(86, 128, 141);
                        this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 18, 46 + j * 35, 142, 30);
                        this.graphics.setColor(11, 19, 23);
                        this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 19, 47 + j * 35, 140, 28);
                        if (j == this.game.menu.selectedIndex) {
                            this.graphics.setColor(10, 187, 255);
                            this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 18, 46 + j * 35, 142, 30);
                            this.graphics.setColor(0, 39, 56);
                            this.graphics.fillRect(176 - 176 * (10 - this.animFrame) / 10 + 19, 47 + j * 35, 140, 28);
                        }
                        this.graphics.drawImage(GameScreen.images[43], 176 - 176 * (10 - this.animFrame) / 10 + 22, 50 + j * 35, 0);
                        drawIconNumber(this.graphics, MainScreen.slotStatus[j], 176 - 176 * (10 - this.animFrame) / 10 + 73, 53 + j * 35);
                        this.graphics.setClip(0, 0, 176, 220);
                        this.graphics.drawImage(GameScreen.images[45], 176 - 176 * (10 - this.animFrame) / 10 + 73, 61 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 176 - 176 * (10 - this.animFrame) / 10 + 101, 65 + j * 35, 0);
                        this.graphics.drawImage(GameScreen.images[44], 176 - 176 * (10 - this.animFrame) / 10 + 121, 65 + j * 35, 0);
                        GameScreen.drawTimeDigits((int) (MainScreen.slotTimes[j] / 25L % 60L), 176 - 176 * (10 - this.animFrame) / 10 + 140, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        GameScreen.drawTimeDigits((int) (MainScreen.slotTimes[j] / 1500L % 60L), 176 - 176 * (10 - this.animFrame) / 10 + 120, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                        GameScreen.drawTimeDigits((int) (MainScreen.slotTimes[j] / 90000L), 176 - 176 * (10 - this.animFrame) / 10 + 100, 64 + j * 35, 1, GameScreen.images[32], this.graphics);
                    }
                    this.graphics.setClip(0, 0, 176, 220);
                    this.graphics.drawImage(GameScreen.images[33], 176 - 176 * (10 - this.animFrame) / 10 + 9 - this.game.frameCounter / 3 % 2, 57 + 35 * this.game.menu.selectedIndex, 0);
                    if (this.caption != null) {
                        this.graphics.setColor(16777215);
                        this.graphics.setFont(Fonts.font);
                        this.graphics.drawString(this.caption, 176 - 176 * (10 - this.animFrame) / 10 + 20, 166, 0);
                        break;
                    }
                    break;
                } else {
                    this.animFrame = 0;
                    switch (GameCanvas2.cursor) {
                        case 0: {
                            GameCanvas2.cursor = 0;
                            break;
                        }
                        case 1: {
                            GameCanvas2.cursor = 1;
                            break;
                        }
                    }
                    this.game.menu.selectedIndex = 0;
                    this.state = 31;
                    break;
                }
            }
        }
    }

    /**
     * Slides the item grid in from the right with the same ten-frame offset as slideIn, then
     * resets animFrame and calls drawInventory. The grid shows 4 rows of 6 cells from items2,
     * whose elements must be ListEntry.
     */
    public final void drawItemGrid() {
        ++this.animFrame;
        if (this.animFrame < 11) {
            this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10), 0, 176, 208);
            this.graphics.drawImage(GameScreen.images[19], 0 + (176 * (10 - this.animFrame) / 10), 0, 0);
            this.graphics.setClip(0, 0, 176, 220);
            this.graphics.drawImage(GameScreen.images[42], 0 + (176 * (10 - this.animFrame) / 10) + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, 0 + (176 * (10 - this.animFrame) / 10) + 102 + 11, 8, 0, GameScreen.images[32], this.graphics);
            // Five tabs 27 pixels apart. The tab strip has 14-pixel rows, rows 0 to 4 for the
            // active tab and rows 5 to 9 for inactive ones, so tab i shows row i or row i + 5.
            for (int i = 0; i < 5; ++i) {
                this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 27, 19, 24, 14);
                if (i == this.tabIndex) {
                    this.graphics.drawImage(GameScreen.images[20], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 27, 19 - i * 14, 0);
                } else {
                    this.graphics.drawImage(GameScreen.images[20], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 27, 19 - (i + 5) * 14, 0);
                }
            }
            for (int i = 0; i < 6; ++i) {
                // While selectedIndex is under 24, the first four rows (items 0 to 23) are shown
                // without scrolling.
                if (this.selectedIndex < 24) {
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 19, 19);
                    if (i != this.selectedIndex) {
                        // Cell backgrounds come from a 19-pixel-wide strip. Drawing it 19 pixels
                        // further left inside the cell clip shows the second frame, which is used
                        // for the highlighted cell.
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 0);
                    } else if (GameScreen.items2.size() == 0) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 51, 0);
                    }
                    if (i < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i);
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 54, 13, 13);
                        // The icon strip has 13-pixel columns; iconColumn selects which column
                        // appears through the 13x13 clip.
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                        // Counts are drawn only when selectedIndex is non-zero.
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 61, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 19, 19);
                    if (i + 6 != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 75, 0);
                    }
                    if (i + 6 < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6);
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 78, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 85, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 19, 19);
                    if (i + 12 != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 99, 0);
                    }
                    if (i + 12 < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 12);
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 102, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 109, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 19, 19);
                    if (i + 18 != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 123, 0);
                    }
                    if (i + 18 < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 18);
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 126, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 133, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                } else {
                    // Past the first four rows the view scrolls so the selected row is the bottom
                    // one, and the top row starts at item 6 * (selectedIndex / 6 - 3). For
                    // selectedIndex 27 the rows hold items 6 to 29, and 27 sits in the last row.
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6 - 3) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 51, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 51, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6 - 3) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 3));
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 54, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 54, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 61, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6 - 2) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 75, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 75, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6 - 2) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 2));
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 78, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 78, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 85, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6 - 1) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 99, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 99, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6 - 1) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 1));
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 102, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 102, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 109, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                    this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 19, 19);
                    if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22, 123, 0);
                    } else {
                        this.graphics.drawImage(GameScreen.images[17], 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 - 19, 123, 0);
                    }
                    if (i + 6 * (this.selectedIndex / 6) < GameScreen.items2.size()) {
                        final ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6));
                        final Item item = SplashCanvas.items[entry.itemNum];
                        this.graphics.setClip(0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22, 126, 13, 13);
                        this.graphics.drawImage(GameScreen.images[35], 0 + (176 * (10 - this.animFrame) / 10) + 20 + 3 + i * 22 - item.iconIndex * 13, 126, 0);
                        if (this.selectedIndex != 0) {
                            drawNumber(entry.count, 0 + (176 * (10 - this.animFrame) / 10) + 20 + i * 22 + 16, 133, 0, GameScreen.images[32], this.graphics);
                        }
                    }
                }
            }
            // Scrollbar: a black 4x102 track at y 45 with a 2-pixel-wide thumb moving within a
            // 98-pixel run that starts at y 47.
            this.graphics.setClip(0, 0, 176, 220);
            this.graphics.setColor(0);
            this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 176 - 21, 45, 4, 102);
            this.graphics.setColor(86, 128, 141);
            if (24 < GameScreen.items2.size()) {
                // i counts rows beyond the visible four, rounded up. The thumb height is 392 /
                // rows (98 * 4 / rows), and j is the travel left for it. With 30 items there are 5
                // rows, a thumb of 78, j of 20 and i of 1, so scrollOffset 1 puts the thumb at y
                // 67. scrollOffset must stay in 0..i to keep the thumb inside the track.
                final int i = (GameScreen.items2.size() - 24 + 5) / 6;
                final int j = 98 - 392 / ((GameScreen.items2.size() + 5) / 6);
                this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 176 - 20, 47 + this.scrollOffset * j / i, 2, 392 / ((GameScreen.items2.size() + 5) / 6));
            } else {
                // Up to 24 items everything fits, so the thumb fills the whole track.
                this.graphics.fillRect(0 + (176 * (10 - this.animFrame) / 10) + 176 - 20, 47, 2, 98);
            }
        } else {
            this.animFrame = 0;
            // state depends on selectedIndex, so it has to be set before selectedIndex is
            // cleared below.
            if (this.selectedIndex == 0) {
                this.state = 64;
            } else {
                this.state = 28;
            }
            this.selectedIndex = 0;
            this.drawInventory();
        }
    }

    /**
     * Draws one frame of the item panel moving over ten calls, then clears items2 and resets the
     * tab and selection.
     */
    public final void slideInTransition() {
        // When this returns true nothing is drawn and animFrame does not advance, so the slide
        // pauses rather than skipping frames.
        if (SplashCanvas.verifyString17())
            return;
        // animFrame is advanced before the test. Frames 1 to 10 draw, and the eleventh call falls
        // through to the reset below.
        animFrame++;
        // the panel slides in from the right over ten frames, then the list is reset
        if (animFrame < 11) {
            // The panel x is -176*(10-animFrame)/10 + 176 with Java's truncating division. Frame 1
            // gives -158+176 = 18, frame 5 gives 88, and frame 10 gives 176. Every element below
            // adds its own layout offset to this same x, so changing the curve means changing it
            // in every call.
            graphics.setClip(-176 * (10 - animFrame) / 10 + 176, 0, 176, 208);
            graphics.drawImage(images[19], -176 * (10 - animFrame) / 10 + 176, 0, 0);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[42], -176 * (10 - animFrame) / 10 + 176 + 102, 7, 0);
            drawCenteredNumber(Actor.frameCount, -176 * (10 - animFrame) / 10 + 176 + 113, 8, 0, images[32], graphics);
            for (int i = 0; i < 5; i++) {
                graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 27, 19, 24, 14);
                // images[20] holds 14 px rows. Rows 0 to 4 are drawn for the tab at tabIndex and
                // rows 5 to 9 for the others, one row per tab position.
                if (i == tabIndex)
                    graphics.drawImage(images[20], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 27, 19 - i * 14, 0);
                else
                    graphics.drawImage(images[20], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 27, 19 - (i + 5) * 14, 0);
            }
            for (int i = 0; i < 6; i++) {
                // The grid is 6 columns by 4 visible rows, 24 cells. Below index 24 the window
                // stays at rows 0 to 3.
                if (selectedIndex < 24) {
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 19, 19);
                    if (i == 0 && items2.size() != 0)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 51, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 0);
                    if (i < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i);
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 54, 13, 13);
                        // images[35] is a strip of 13 px icons indexed by iconIndex. The clip is
                        // inset 3 px inside the 19 px cell.
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                54, 0);
                        // In state 64 the stack counts are hidden. The reset below also starts the
                        // selection at 0 instead of 1 in that state.
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 61, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 19, 19);
                    // Shifting images[17] 19 px left shows its second frame, marking the cell at
                    // selectedIndex.
                    if (i + 6 == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 75, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 0);
                    if (i + 6 < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6);
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 78, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                78, 0);
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 85, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 19, 19);
                    if (i + 12 == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 99, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 0);
                    if (i + 12 < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 12);
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 102, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 102, 0);
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 109, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 19, 19);
                    if (i + 18 == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 123, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 0);
                    if (i + 18 < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 18);
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 126, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 126, 0);
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 133, 0, images[32],
                                    graphics);
                    }
                } else {
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 19, 19);
                    // Past the first 24 entries, the four visible rows end at the selected row,
                    // and the top row is selectedIndex/6 - 3. For selectedIndex 30 (row 5), rows 2
                    // to 5 show, which are entries 12 to 35.
                    if (i + 6 * (selectedIndex / 6 - 3) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 51, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 51, 0);
                    if (i + 6 * (selectedIndex / 6 - 3) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 3));
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 54, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                54, 0);
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 61, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 19, 19);
                    if (i + 6 * (selectedIndex / 6 - 2) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 75, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 75, 0);
                    if (i + 6 * (selectedIndex / 6 - 2) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 2));
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 78, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22 - item.iconIndex * 13,
                                78, 0);
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 85, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 19, 19);
                    if (i + 6 * (selectedIndex / 6 - 1) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 99, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 99, 0);
                    if (i + 6 * (selectedIndex / 6 - 1) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6 - 1));
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 102, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 102, 0);
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 109, 0, images[32],
                                    graphics);
                    }
                    graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 19, 19);
                    if (i + 6 * (selectedIndex / 6) == selectedIndex)
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 - 19, 123, 0);
                    else
                        graphics.drawImage(images[17], -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22, 123, 0);
                    if (i + 6 * (selectedIndex / 6) < items2.size()) {
                        ListEntry entry = (ListEntry) items2.elementAt(i + 6 * (selectedIndex / 6));
                        Item item = SplashCanvas.items[entry.itemNum];
                        graphics.setClip(-176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22, 126, 13, 13);
                        graphics.drawImage(images[35], -176 * (10 - animFrame) / 10 + 176 + 20 + 3 + i * 22
                                - item.iconIndex * 13, 126, 0);
                        if (subState != 64)
                            drawNumber(entry.count, -176 * (10 - animFrame) / 10 + 176 + 20 + i * 22 + 16, 133, 0, images[32],
                                    graphics);
                    }
                }
            }
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(0);
            // This is the scrollbar track, a 4 px black strip at the panel x + 155. The 2 px thumb
            // sits 1 px inside it, with 98 px of height from y 47.
            graphics.fillRect(-176 * (10 - animFrame) / 10 + 176 + 176 - 21, 45, 4, 102);
            graphics.setColor(86, 128, 141);
            if (24 < items2.size()) {
                // More than 24 entries means more than four rows. i is the hidden row count,
                // (size-24+5)/6, which is at least 1 here, so the division below is defined. The
                // thumb height 392/rows is 98*4/rows, the visible share of the 98 px track, and i1
                // is the travel left over. With 40 entries there are 7 rows, the thumb is 56, the
                // travel is 42 and i is 3. A scrollOffset of 3 puts the thumb at 89, so its bottom
                // lands at 145, the end of the track.
                int i = (items2.size() - 24 + 5) / 6;
                int i1 = 98 - 392 / ((items2.size() + 5) / 6);
                graphics.fillRect(-176 * (10 - animFrame) / 10 + 176 + 176 - 20, 47 + scrollOffset * i1 / i, 2, 392
                        / ((items2.size() + 5) / 6));
            } else
                graphics.fillRect(-176 * (10 - animFrame) / 10 + 176 + 176 - 20, 47, 2, 98);
            return;
        }
        animFrame = 0;
        tabIndex = 0;
        // Replacing the Vector empties the list for this screen. Code still holding the old Vector
        // keeps its entries.
        items2 = null;
        items2 = new Vector();
        if (subState == 64)
            selectedIndex = 0;
        else
            selectedIndex = 1;
        // state is set only on the reset call, after all ten frames have drawn.
        state = 25;
    }

    /**
     * Draws the selected unit's name, defense, portrait columns and HP/MP bars. partyIndex must
     * name a filled slot of units, and maxHp and maxMp must be non-zero.
     */
    public final void drawPartyStatus() {
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 20, 19, 0);
        graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 87, 24, 0, images[32], graphics);
        // Up to three units fit one per 49 px column. Only slots below unitCount are read here.
        if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
                if (i == GameCanvas2.partyIndex) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(175, 230, 24);
                    graphics.fillRect(15 + i * 49, 42, 50, 107);
                }
                graphics.setClip(17 + i * 49, 44, 46, 103);
                // images[6] is a strip of 46 px portrait frames selected by weaponLevel.
                graphics.drawImage(images[6], 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
            }
        } else {
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
            // With four units only three columns fit. slotPage is the column holding the selected
            // unit, and the other columns wrap modulo 4. Page 0 shows partyIndex, +1, +2; page 1
            // shows +3, partyIndex, +1; page 2 shows +2, +3, partyIndex.
            if (GameCanvas2.pageIndex == 0) {
                // On page 0 the left arrow jitters by offsets[frameCounter/3 % 4], and on page 2
                // the right one does. A new entry is taken every 3 frames, so offsets needs at
                // least 4 entries.
                graphics.setClip(10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(164, 88, 4, 8);
                // The clip at 164 with the image at 160 shows the second 4 px frame of images[8].
                // The left arrow, clipped at its own x, shows the first.
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
            } else if (GameCanvas2.pageIndex == 1) {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
            } else {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 160 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
            }
        }
        graphics.setClip(20, 161, 25, 26);
        graphics.drawImage(images[4], 20, 161, 0);

        graphics.setClip(49, 168, 57, 5);
        graphics.drawImage(images[30], 49, 168, 0);
        // The fill width is 57*hp/maxHp, truncated. hp 30 of maxHp 120 gives 14 px. A maxHp of 0
        // throws ArithmeticException.
        graphics.setClip(49, 168, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
        // images[30] stacks 5 px strips. The empty bar is at offset 0, and drawing 5 px higher
        // shows the HP fill, 10 px higher the MP fill, each cut to width by the clip.
        graphics.drawImage(images[30], 49, 168 - 5, 0);

        graphics.setClip(49, 181, 57, 5);
        graphics.drawImage(images[30], 49, 181, 0);
        // The same truncating proportion applies to MP, and a maxMp of 0 throws.
        graphics.setClip(49, 181, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
        graphics.drawImage(images[30], 49, 181 - 10, 0);

        drawNumber(units[GameCanvas2.partyIndex].hp, 70, 161, 0, images[32], graphics);
        drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, 81, 161, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 161, 0);
        drawNumber(units[GameCanvas2.partyIndex].mp, 70, 174, 0, images[32], graphics);
        drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, 81, 174, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 174, 0);
    }

    /**
     * Same layout as drawPartyStatus, plus images[1] drawn over the lower part of each column
     * whose unit has canAct set.
     */
    public final void drawPartyWithBadges() {
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 20, 19, 0);
        graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 87, 24, 0, images[32], graphics);
        if (unitCount <= 3) {
            for (int i = 0; i < unitCount; i++) {
                if (i == GameCanvas2.partyIndex) {
                    graphics.setClip(0, 0, 176, 220);
                    graphics.setColor(175, 230, 24);
                    graphics.fillRect(15 + i * 49, 42, 50, 107);
                }
                graphics.setClip(17 + i * 49, 44, 46, 103);
                graphics.drawImage(images[6], 17 + i * 49 - 46 * units[i].weaponLevel, 44, 0);
                if (units[i].canAct) {
                    graphics.setClip(27 + i * 49, 112, 33, 32);
                    graphics.drawImage(images[1], 27 + i * 49, 112, 0);
                }
            }
        } else {
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
            if (GameCanvas2.pageIndex == 0) {
                graphics.setClip(10 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 10 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                // In the four-unit view the badge follows the same wrap as the portraits, so each
                // check must use the same index as the portrait in its column.
                if (units[GameCanvas2.partyIndex % 4].canAct) {
                    graphics.setClip(27, 112, 33, 32);
                    graphics.drawImage(images[1], 27, 112, 0);
                }
                if (units[(GameCanvas2.partyIndex + 1) % 4].canAct) {
                    graphics.setClip(76, 112, 33, 32);
                    graphics.drawImage(images[1], 76, 112, 0);
                }
                if (units[(GameCanvas2.partyIndex + 2) % 4].canAct) {
                    graphics.setClip(125, 112, 33, 32);
                    graphics.drawImage(images[1], 125, 112, 0);
                }
            } else if (GameCanvas2.pageIndex == 1) {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164, 88, 4, 8);
                graphics.drawImage(images[8], 160, 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[(GameCanvas2.partyIndex + 1) % 4].weaponLevel, 44, 0);
                if (units[(GameCanvas2.partyIndex + 3) % 4].canAct) {
                    graphics.setClip(27, 112, 33, 32);
                    graphics.drawImage(images[1], 27, 112, 0);
                }
                if (units[GameCanvas2.partyIndex % 4].canAct) {
                    graphics.setClip(76, 112, 33, 32);
                    graphics.drawImage(images[1], 76, 112, 0);
                }
                if (units[(GameCanvas2.partyIndex + 1) % 4].canAct) {
                    graphics.setClip(125, 112, 33, 32);
                    graphics.drawImage(images[1], 125, 112, 0);
                }
            } else {
                graphics.setClip(10, 88, 4, 8);
                graphics.drawImage(images[8], 10, 88, 0);
                graphics.setClip(164 + offsets[game.frameCounter / 3 % 4], 88, 4, 8);
                graphics.drawImage(images[8], 160 + offsets[game.frameCounter / 3 % 4], 88, 0);
                graphics.setClip(17, 44, 46, 103);
                graphics.drawImage(images[6], 17 - 46 * units[(GameCanvas2.partyIndex + 2) % 4].weaponLevel, 44, 0);
                graphics.setClip(66, 44, 46, 103);
                graphics.drawImage(images[6], 66 - 46 * units[(GameCanvas2.partyIndex + 3) % 4].weaponLevel, 44, 0);
                graphics.setClip(115, 44, 46, 103);
                graphics.drawImage(images[6], 115 - 46 * units[GameCanvas2.partyIndex % 4].weaponLevel, 44, 0);
                if (units[(GameCanvas2.partyIndex + 2) % 4].canAct) {
                    graphics.setClip(27, 112, 33, 32);
                    graphics.drawImage(images[1], 27, 112, 0);
                }
                if (units[(GameCanvas2.partyIndex + 3) % 4].canAct) {
                    graphics.setClip(76, 112, 33, 32);
                    graphics.drawImage(images[1], 76, 112, 0);
                }
                if (units[GameCanvas2.partyIndex % 4].canAct) {
                    graphics.setClip(125, 112, 33, 32);
                    graphics.drawImage(images[1], 125, 112, 0);
                }
            }
        }
        graphics.setClip(20, 161, 25, 26);
        graphics.drawImage(images[4], 20, 161, 0);

        graphics.setClip(49, 168, 57, 5);
        graphics.drawImage(images[30], 49, 168, 0);
        graphics.setClip(49, 168, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
        graphics.drawImage(images[30], 49, 168 - 5, 0);

        graphics.setClip(49, 181, 57, 5);
        graphics.drawImage(images[30], 49, 181, 0);
        graphics.setClip(49, 181, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
        graphics.drawImage(images[30], 49, 181 - 10, 0);

        drawNumber(units[GameCanvas2.partyIndex].hp, 70, 161, 0, images[32], graphics);
        drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, 81, 161, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 161, 0);
        drawNumber(units[GameCanvas2.partyIndex].mp, 70, 174, 0, images[32], graphics);
        drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, 81, 174, 0, images[32], graphics);
        graphics.setClip(0, 0, 176, 220);
        graphics.drawImage(images[5], 73, 174, 0);
    }

    /**
     * Moves the selected unit's portrait toward the left column, one step per call.
     */
    public final void drawSwitchAnimation() {
        graphics.setClip(0, 0, 176, 220);
        drawBackground();
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0xffffff);
        graphics.setFont(Fonts.font);
        graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 20, 19, 0);
        graphics.setClip(71, 25, 10, 6);
        graphics.drawImage(images[7], 71, 25, 0);
        drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 87, 24, 0, images[32], graphics);

        if (animFrames > 0) {
            // While animFrames counts down, the portrait is offset by slotPage*49/5*animFrames.
            // The division truncates before the multiply, so page 2 with animFrames 5 gives 19*5 =
            // 95 px rather than 98. The offset reaches 0, the left column at 17, once animFrames
            // hits 0.
            graphics.setClip(17 + GameCanvas2.pageIndex * 49 / 5 * animFrames, 44, 46, 103);
            graphics.drawImage(images[6], 17 - 46 * units[GameCanvas2.partyIndex].weaponLevel + GameCanvas2.pageIndex * 49 / 5 * animFrames, 44, 0);
            animFrames--;
            // Returning early skips the menuIndex step, so state changes only once the
            // animation is done. After that it is set on every call, and a menuIndex other than 0
            // or 1 leaves it as it was.
            return;
        }
        graphics.setClip(17, 44, 46, 103);
        graphics.drawImage(images[6], 17 - 46 * units[GameCanvas2.partyIndex].weaponLevel, 44, 0);

        switch (GameCanvas2.cursor) {
            case 0: {
                state = 45;
                break;
            }
            case 1: {
                state = 12;
                break;
            }
        }
    }

   /**
    * Draws the lineup with the current member's name and defense on top. While animFrames is above
    * 0, it draws only the sliding portrait of partyIndex and takes one step off the countdown per
    * call.
    */
   public final void
   drawLineup() {
      graphics.setClip(0, 0, 176, 220);
      this.drawBackground();
      // Reset the clip again after drawBackground so any clip it leaves does not crop the header.
      graphics.setClip(0, 0, 176, 220);
      graphics.setColor(16777215);
      graphics.setFont(Fonts.font);
      // SplashCanvas.enemyNames is indexed by the unit's wisdom value, so wisdom must be a valid
      // index into that array.
      graphics.drawString(SplashCanvas.enemyNames[(units[GameCanvas2.partyIndex]).wisdom], 20, 19, 0);
      // The 10x6 icon sits just left of the defense number drawn at x 87.
      graphics.setClip(71, 25, 10, 6);
      graphics.drawImage(images[7], 71, 25, 0);
      this.drawCenteredNumber((units[GameCanvas2.partyIndex]).defense, 87, 24, 0, images[32], graphics);
      if(this.animFrames > 0) {
         // The offset per step is (slotPage*49)/5 in integer math, then times the elapsed steps (6
         // - animFrames). For example, slotPage 1 with animFrames 1 gives 9*5 = 45 px, and
         // slotPage 2 gives 19 px per step.
         graphics.setClip(17 + GameCanvas2.pageIndex * 49 / 5 * (6 - this.animFrames), 44, 46, 103);
         // images[6] is a strip of 46-px-wide portraits. Shifting left by weaponLevel*46 places
         // the wanted frame under the 46-px clip.
         graphics.drawImage(images[6], 17 - (units[GameCanvas2.partyIndex]).weaponLevel * 46 + GameCanvas2.pageIndex * 49 / 5 * (6 - this.animFrames), 44, 0);
         --this.animFrames;
      } else {
         int i;
         // Up to three units each keep a fixed slot equal to their index, so nothing wraps.
         if(unitCount <= 3) {

            for(i = 0; i < unitCount; ++i) {
               if(i == GameCanvas2.partyIndex) {
                  graphics.setClip(0, 0, 176, 220);
                  graphics.setColor(175, 230, 24);
                  // The highlight is drawn first and is 4 px larger than the 46x103 portrait clip,
                  // which leaves a 2-px border around the selected slot.
                  graphics.fillRect(15 + i * 49, 42, 50, 107);
               }

               // Slots are 49 px apart: a 46-px portrait plus a 3-px gap, giving x 17, 66 and 115.
               graphics.setClip(17 + i * 49, 44, 46, 103);
               graphics.drawImage(images[6], 17 + i * 49 - (units[i]).weaponLevel * 46, 44, 0);
            }
         } else {
            // With four units only three slots show. slotPage picks which slot holds partyIndex
            // (page 0 is the left slot, 2 the right), and the neighbours follow in "% 4" order.
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(175, 230, 24);
            graphics.fillRect(15 + GameCanvas2.pageIndex * 49, 42, 50, 107);
            if(GameCanvas2.pageIndex == 0) {
               // The left arrow shows the left 4 px of images[8]. Its x bobs through
               // offsets[0..3], each held for 3 values of frameCounter, so offsets needs at least
               // four entries.
               graphics.setClip(10 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
               graphics.drawImage(images[8], 10 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
               graphics.setClip(164, 88, 4, 8);
               // Drawing at 160 with the clip at 164 shows only pixels 4..7 of images[8], the
               // right-hand arrow.
               graphics.drawImage(images[8], 160, 88, 0);
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            } else if(GameCanvas2.pageIndex == 1) {
               graphics.setClip(10, 88, 4, 8);
               graphics.drawImage(images[8], 10, 88, 0);
               graphics.setClip(164, 88, 4, 8);
               graphics.drawImage(images[8], 160, 88, 0);
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
            } else {
               graphics.setClip(10, 88, 4, 8);
               graphics.drawImage(images[8], 10, 88, 0);
               graphics.setClip(164 + this.offsets[game.frameCounter / 3 % 4], 88, 4, 8);
               graphics.drawImage(images[8], 160 + this.offsets[game.frameCounter / 3 % 4], 88, 0);
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            }
         }

         // state is set to 11 only on the call where the slide has finished, not during
         // it.
         this.state = 11;
      }

   }

   /**
    * Slides four portraits left by 9 px per elapsed step, then settles on partyIndex+2, +3 and
    * partyIndex in the three slots. The value written to state depends on menuIndex and
    * state.
    */
   public final void
   drawSlideLeft() {
      graphics.setClip(0, 0, 176, 220);
      this.drawBackground();
      // Cases 0, 1, 2 and 4 fall through to one shared body. menuIndex values not listed draw no
      // portraits.
      switch(GameCanvas2.cursor) {
      case 0:
         ;
      case 1:
         ;
      case 2:
         ;
      case 4:
         if(this.animFrames > 0) {
            // One 138-px clip covers all three slots during the slide. Portrait columns are 46 px
            // apart here, not 49.
            graphics.setClip(19, 44, 138, 103);
            // After 5 elapsed steps each column has moved 45 px. For example, 19 - 45 = -26 puts
            // the leftmost one off the slot area.
            graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 157 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            --this.animFrames;
         } else {
            // The settled layout puts partyIndex in the right slot.
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            // Only menuIndex 2 writes 32. The others in this group write 11.
            switch(GameCanvas2.cursor) {
            case 0:
               ;
            case 1:
               ;
            case 4:
               this.state = 11;
               break;
            case 2:
               this.state = 32;
            }
         }
         break;
      case 3:
         // Inside menuIndex 3 only states 11 and 37 draw portraits. Any other state leaves the
         // slot area as the background drew it.
         switch(this.subState) {
         case 11:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 157 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               this.state = 11;
            }
            break;
         // State 37 rotates around battleTarget instead of partyIndex and keeps 37 in
         // state once settled.
         case 37:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndexA + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndexA + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndexA + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 157 - (units[GameCanvas2.partyIndexA % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[(GameCanvas2.partyIndexA + 2) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndexA + 3) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[GameCanvas2.partyIndexA % 4]).weaponLevel * 46, 44, 0);
               this.state = 37;
            }
         }
         break;
      // Like the shared case, but images[1] is laid over every unit whose canAct is true.
      case 5:
         if(this.animFrames > 0) {
            graphics.setClip(19, 44, 138, 103);
            graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 157 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46 - 9 * (6 - this.animFrames), 44, 0);
            if((units[(GameCanvas2.partyIndex + 1) % 4]).canAct) {
               // Each overlay sits 8 px right of its portrait column and moves with it by the same
               // 9 px per step.
               graphics.drawImage(images[1], 27 - 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 2) % 4]).canAct) {
               graphics.drawImage(images[1], 73 - 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 3) % 4]).canAct) {
               graphics.drawImage(images[1], 119 - 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[GameCanvas2.partyIndex % 4]).canAct) {
               graphics.drawImage(images[1], 165 - 9 * (6 - this.animFrames), 112, 0);
            }

            --this.animFrames;
         } else {
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            if((units[(GameCanvas2.partyIndex + 2) % 4]).canAct) {
               // In the settled layout the overlay sits 10 px inside its slot (17+10 = 27) and is
               // clipped to 33x32.
               graphics.setClip(27, 112, 33, 32);
               graphics.drawImage(images[1], 27, 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 3) % 4]).canAct) {
               graphics.setClip(76, 112, 33, 32);
               graphics.drawImage(images[1], 76, 112, 0);
            }

            if((units[GameCanvas2.partyIndex % 4]).canAct) {
               graphics.setClip(125, 112, 33, 32);
               graphics.drawImage(images[1], 125, 112, 0);
            }

            // Case 5 always settles with 44, whatever the state.
            this.state = 44;
         }
      }

      // The bottom panel shows battleTarget in state 37 and partyIndex in every other state.
      if(this.subState == 37) {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndexA].wisdom], 20, 19, 0);
         // In target view the icon and defense number sit 10 px further left than in the party
         // view (61/77 against 71/87).
         graphics.setClip(61, 25, 10, 6);
         graphics.drawImage(images[7], 61, 25, 0);
         this.drawCenteredNumber(units[GameCanvas2.partyIndexA].defense, 77, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         // images[30] stacks 5-px rows. Drawing at y 168 inside a 5-px clip shows rows 0..4, the
         // empty track.
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         // The fill width is 57*hp/maxHp, multiplied first so integer division keeps precision.
         // For example, hp 30 of maxHp 60 gives 28 px. maxHp must not be 0, and hp above maxHp
         // widens the clip past the 57-px track.
         graphics.setClip(49, 168, 57 * units[GameCanvas2.partyIndexA].hp / units[GameCanvas2.partyIndexA].maxHp, 5);
         // Drawing 5 px higher shows rows 5..9 of images[30] inside the clip, the HP fill.
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         // Same rule as HP: maxMp must not be 0.
         graphics.setClip(49, 181, 57 * units[GameCanvas2.partyIndexA].mp / units[GameCanvas2.partyIndexA].maxMp, 5);
         // Drawing 10 px higher shows rows 10..14 of images[30], the MP fill.
         graphics.drawImage(images[30], 49, 171, 0);
         // Current value at x 70 and maximum at x 81, with images[5] between them at x 73.
         this.drawNumber(units[GameCanvas2.partyIndexA].hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameCanvas2.partyIndexA].maxHp, 81, 161, 0, images[32], graphics);
         // Reset the clip so a leftover clip from the bars or number calls does not crop the
         // separator.
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber(units[GameCanvas2.partyIndexA].mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameCanvas2.partyIndexA].maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      } else {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[(units[GameCanvas2.partyIndex]).wisdom], 20, 19, 0);
         graphics.setClip(71, 25, 10, 6);
         graphics.drawImage(images[7], 71, 25, 0);
         this.drawCenteredNumber((units[GameCanvas2.partyIndex]).defense, 87, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         graphics.setClip(49, 168, 57 * (units[GameCanvas2.partyIndex]).hp / (units[GameCanvas2.partyIndex]).maxHp, 5);
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         graphics.setClip(49, 181, 57 * (units[GameCanvas2.partyIndex]).mp / (units[GameCanvas2.partyIndex]).maxMp, 5);
         graphics.drawImage(images[30], 49, 171, 0);
         this.drawNumber((units[GameCanvas2.partyIndex]).hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameCanvas2.partyIndex]).maxHp, 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber((units[GameCanvas2.partyIndex]).mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameCanvas2.partyIndex]).maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      }

   }

   /**
    * Mirror of drawSlideLeft. Portraits move right by 9 px per elapsed step, with partyIndex
    * entering from the left, and settle as partyIndex, +1, +2. The state values per
    * menuIndex and state are the same.
    */
   public final void
   drawSlideRight() {
      graphics.setClip(0, 0, 176, 220);
      this.drawBackground();
      switch(GameCanvas2.cursor) {
      case 0:
         ;
      case 1:
         ;
      case 2:
         ;
      case 4:
         if(this.animFrames > 0) {
            graphics.setClip(19, 44, 138, 103);
            // Starting at -27, one 46-px column left of 19, after 5 steps partyIndex reaches 18,
            // about the left slot.
            graphics.drawImage(images[6], -27 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            --this.animFrames;
         } else {
            // The settled layout puts partyIndex in the left slot.
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            switch(GameCanvas2.cursor) {
            case 0:
               ;
            case 1:
               ;
            case 4:
               this.state = 11;
               break;
            case 2:
               this.state = 32;
            }
         }
         break;
      case 3:
         switch(this.subState) {
         case 11:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], -27 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
               this.state = 11;
            }
            break;
         case 37:
            if(this.animFrames > 0) {
               graphics.setClip(19, 44, 138, 103);
               graphics.drawImage(images[6], -27 - (units[GameCanvas2.partyIndexA % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndexA + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndexA + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndexA + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
               --this.animFrames;
            } else {
               graphics.setClip(17, 44, 46, 103);
               graphics.drawImage(images[6], 17 - (units[GameCanvas2.partyIndexA % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(66, 44, 46, 103);
               graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndexA + 1) % 4]).weaponLevel * 46, 44, 0);
               graphics.setClip(115, 44, 46, 103);
               graphics.drawImage(images[6], 115 - (units[(GameCanvas2.partyIndexA + 2) % 4]).weaponLevel * 46, 44, 0);
               this.state = 37;
            }
         }
         break;
      case 5:
         if(this.animFrames > 0) {
            graphics.setClip(19, 44, 138, 103);
            graphics.drawImage(images[6], -27 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 19 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 65 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            graphics.drawImage(images[6], 111 - (units[(GameCanvas2.partyIndex + 3) % 4]).weaponLevel * 46 + 9 * (6 - this.animFrames), 44, 0);
            if((units[GameCanvas2.partyIndex % 4]).canAct) {
               // The overlay for the entering portrait starts off-screen at -19 and moves in with
               // it.
               graphics.drawImage(images[1], -19 + 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 1) % 4]).canAct) {
               graphics.drawImage(images[1], 27 + 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 2) % 4]).canAct) {
               graphics.drawImage(images[1], 73 + 9 * (6 - this.animFrames), 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 3) % 4]).canAct) {
               graphics.drawImage(images[1], 119 + 9 * (6 - this.animFrames), 112, 0);
            }

            --this.animFrames;
         } else {
            graphics.setClip(17, 44, 46, 103);
            graphics.drawImage(images[6], 17 - (units[GameCanvas2.partyIndex % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(66, 44, 46, 103);
            graphics.drawImage(images[6], 66 - (units[(GameCanvas2.partyIndex + 1) % 4]).weaponLevel * 46, 44, 0);
            graphics.setClip(115, 44, 46, 103);
            graphics.drawImage(images[6], 115 - (units[(GameCanvas2.partyIndex + 2) % 4]).weaponLevel * 46, 44, 0);
            if((units[GameCanvas2.partyIndex % 4]).canAct) {
               graphics.setClip(27, 112, 33, 32);
               graphics.drawImage(images[1], 27, 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 1) % 4]).canAct) {
               graphics.setClip(76, 112, 33, 32);
               graphics.drawImage(images[1], 76, 112, 0);
            }

            if((units[(GameCanvas2.partyIndex + 2) % 4]).canAct) {
               graphics.setClip(125, 112, 33, 32);
               graphics.drawImage(images[1], 125, 112, 0);
            }

            this.state = 44;
         }
      }

      // This panel is drawn exactly as in drawSlideLeft, so changes there should be kept in step
      // here.
      if(this.subState == 37) {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndexA].wisdom], 20, 19, 0);
         graphics.setClip(61, 25, 10, 6);
         graphics.drawImage(images[7], 61, 25, 0);
         this.drawCenteredNumber(units[GameCanvas2.partyIndexA].defense, 77, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         graphics.setClip(49, 168, 57 * units[GameCanvas2.partyIndexA].hp / units[GameCanvas2.partyIndexA].maxHp, 5);
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         graphics.setClip(49, 181, 57 * units[GameCanvas2.partyIndexA].mp / units[GameCanvas2.partyIndexA].maxMp, 5);
         graphics.drawImage(images[30], 49, 171, 0);
         this.drawNumber(units[GameCanvas2.partyIndexA].hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameCanvas2.partyIndexA].maxHp, 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber(units[GameCanvas2.partyIndexA].mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber(units[GameCanvas2.partyIndexA].maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      } else {
         graphics.setClip(0, 0, 176, 220);
         graphics.setColor(16777215);
         graphics.setFont(Fonts.font);
         graphics.drawString(SplashCanvas.enemyNames[(units[GameCanvas2.partyIndex]).wisdom], 20, 19, 0);
         graphics.setClip(71, 25, 10, 6);
         graphics.drawImage(images[7], 71, 25, 0);
         this.drawCenteredNumber((units[GameCanvas2.partyIndex]).defense, 87, 24, 0, images[32], graphics);
         graphics.setClip(20, 161, 25, 26);
         graphics.drawImage(images[4], 20, 161, 0);
         graphics.setClip(49, 168, 57, 5);
         graphics.drawImage(images[30], 49, 168, 0);
         graphics.setClip(49, 168, 57 * (units[GameCanvas2.partyIndex]).hp / (units[GameCanvas2.partyIndex]).maxHp, 5);
         graphics.drawImage(images[30], 49, 163, 0);
         graphics.setClip(49, 181, 57, 5);
         graphics.drawImage(images[30], 49, 181, 0);
         graphics.setClip(49, 181, 57 * (units[GameCanvas2.partyIndex]).mp / (units[GameCanvas2.partyIndex]).maxMp, 5);
         graphics.drawImage(images[30], 49, 171, 0);
         this.drawNumber((units[GameCanvas2.partyIndex]).hp, 70, 161, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameCanvas2.partyIndex]).maxHp, 81, 161, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 161, 0);
         this.drawNumber((units[GameCanvas2.partyIndex]).mp, 70, 174, 0, images[32], graphics);
         this.drawCenteredNumber((units[GameCanvas2.partyIndex]).maxMp, 81, 174, 0, images[32], graphics);
         graphics.setClip(0, 0, 176, 220);
         graphics.drawImage(images[5], 73, 174, 0);
      }

   }

    public final void drawUnitStats() {
        if(SplashCanvas.verifyString17()) {
            ;
        } else {
            // The clip is reset to the full 176x220 screen, since sprite draws below narrow it to
            // one frame.
            graphics.setClip(0, 0, 176, 220);
            drawBackground();
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(16777215);
            graphics.setFont(Fonts.font);
            graphics.drawString(SplashCanvas.enemyNames[units[GameCanvas2.partyIndex].wisdom], 20, 19, 0);
            graphics.setClip(71, 25, 10, 6);
            graphics.drawImage(images[7], 71, 25, 0);
            drawCenteredNumber(units[GameCanvas2.partyIndex].defense, 87, 24, 0, images[32], graphics);
            graphics.setClip(17, 44, 46, 103);
            // The strip holds 46 px wide frames, and weaponLevel picks the frame shown through the
            // clip.
            graphics.drawImage(images[6], 17 - 46 * units[GameCanvas2.partyIndex].weaponLevel, 44, 0);
            graphics.setClip(68, 44, 25, 104);
            graphics.drawImage(images[4], 68, 44, 0);
            graphics.setClip(93, 51, 57, 5);
            graphics.drawImage(images[30], 93, 51, 0);
            // Multiplying before dividing keeps the fraction from truncating to 0. For example, hp
            // 30 of maxHp 60 gives a clip 28 px wide. maxHp must be nonzero. The image is drawn 5
            // px higher so the filled row of the strip shows through the clip.
            graphics.setClip(93, 51, 57 * units[GameCanvas2.partyIndex].hp / units[GameCanvas2.partyIndex].maxHp, 5);
            graphics.drawImage(images[30], 93, 46, 0);
            graphics.setClip(93, 65, 57, 5);
            graphics.drawImage(images[30], 93, 65, 0);
            // Same bar as above, scaled by mp over maxMp; maxMp must be nonzero.
            graphics.setClip(93, 65, 57 * units[GameCanvas2.partyIndex].mp / units[GameCanvas2.partyIndex].maxMp, 5);
            graphics.drawImage(images[30], 93, 55, 0);
            drawNumber(units[GameCanvas2.partyIndex].hp, 115, 44, 0, images[32], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].maxHp, 126, 44, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[5], 118, 44, 0);
            drawNumber(units[GameCanvas2.partyIndex].mp, 115, 58, 0, images[32], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].maxMp, 126, 58, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[5], 118, 58, 0);
            drawCenteredNumber(units[GameCanvas2.partyIndex].speed, 112, 73, 0, images[18], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].agility, 112, 86, 0, images[18], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].strength, 112, 99, 0, images[18], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].intellect, 112, 112, 0, images[18], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].vitality, 112, 125, 0, images[18], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].dexterity, 112, 138, 0, images[18], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[10], 24, 168, 0);
            graphics.setClip(79, 176, 74, 5);
            graphics.drawImage(images[3], 79, 176, 0);
            // The width scales by exp over gold, so gold must be nonzero.
            graphics.setClip(79, 176, 74 * units[GameCanvas2.partyIndex].exp / units[GameCanvas2.partyIndex].gold, 5);
            graphics.drawImage(images[3], 79, 171, 0);
            drawNumber(units[GameCanvas2.partyIndex].exp, 111, 169, 0, images[32], graphics);
            drawCenteredNumber(units[GameCanvas2.partyIndex].gold, 122, 169, 0, images[32], graphics);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[5], 114, 169, 0);
        }
    }

    public final void drawSlotRows() {
        drawBackground();
        graphics.setClip(21, 19, 36, 14);
        // The tab strip holds 14 px tall frames selected by the cursor index.
        graphics.drawImage(images[29], 21, 19 - 14 * game.menu.selectedIndex, 0);

        for(int row = 0; row < 3; ++row) {
            graphics.setClip(0, 0, 176, 220);
            graphics.setColor(86, 128, 141);
            graphics.fillRect(18, 46 + row * 35, 142, 30);
            graphics.setColor(11, 19, 23);
            graphics.fillRect(19, 47 + row * 35, 140, 28);
            // The selected row is refilled in highlight colours over the same two rectangles.
            if(row == game.menu.selectedIndex) {
                graphics.setColor(10, 187, 255);
                graphics.fillRect(18, 46 + row * 35, 142, 30);
                graphics.setColor(0, 39, 56);
                graphics.fillRect(19, 47 + row * 35, 140, 28);
            }

            graphics.drawImage(images[43], 22, 50 + row * 35, 0);
            drawIconNumber(graphics, MainScreen.slotStatus[row], 73, 53 + row * 35);
            graphics.setClip(0, 0, 176, 220);
            graphics.drawImage(images[45], 73, 61 + row * 35, 0);
            graphics.drawImage(images[44], 101, 65 + row * 35, 0);
            graphics.drawImage(images[44], 121, 65 + row * 35, 0);
            // slot time is counted in ticks, 25 per second
            drawTimeDigits((int)(MainScreen.slotTimes[row] / 25L % 60L), 140, 64 + row * 35, 1, images[32], graphics);
            // 1500 ticks is 25*60, one minute. For example, 4000 ticks gives 4000/1500 = 2
            // minutes, and the seconds field shows 160 % 60 = 40.
            drawTimeDigits((int)(MainScreen.slotTimes[row] / 1500L % 60L), 120, 64 + row * 35, 1, images[32], graphics);
            // 90000 ticks is 60 minutes. Hours are not wrapped, so 100 hours or more gives three
            // digits.
            drawTimeDigits((int)(MainScreen.slotTimes[row] / 90000L), 100, 64 + row * 35, 1, images[32], graphics);
        }

        graphics.setClip(0, 0, 176, 220);
        // The arrow bobs 1 px, alternating x between 9 and 8 every 3 frames.
        graphics.drawImage(images[33], 9 - game.frameCounter / 3 % 2, 57 + 35 * game.menu.selectedIndex, 0);
        if(caption != null) {
            graphics.setColor(16777215);
            graphics.setFont(Fonts.font);
            graphics.drawString(caption, 20, 166, 0);
        }

    }

    // Draws a two-digit time field right-aligned at x, padding single digits with a leading zero.
    private static void drawTimeDigits(int value, int x, int y, int spacing, Image digits, Graphics g) {
        int digitWidth = digits.getWidth() / 10;
        int digitHeight = digits.getHeight();
        // Zero is frame 9 of the strip. Drawing the strip at x-7-10w puts that frame at x-7-w,
        // just left of the units digit. A value of 0 gets this zero plus the one below, showing
        // "00".
        if(value / 10 == 0) {
            g.setClip(x - 7 - digitWidth, y, digitWidth, digitHeight);
            g.drawImage(digits, x - 7 - digitWidth * 10, y, 20);
        }

        if(value == 0) {
            g.setClip(x - 7, y, digitWidth, digitHeight);
            g.drawImage(digits, x - 7 - digitWidth * 9, y, 20);
        } else {
            while(value > 0) {
                int digit = value % 10;
                value /= 10;
                x -= digitWidth + 1;
                g.setClip(x, y, digitWidth, digitHeight);
                if(digit != 0) {
                    g.drawImage(digits, x - (digit - 1) * digitWidth, y, 20);
                } else {
                    g.drawImage(digits, x - digitWidth * 9, y, 20);
                }
            }
        }
    }

    // Draws a number right-aligned at x; the digit strip holds 1..9 followed by 0.
    public static void drawNumber(int value, int x, int y, int spacing, Image digits, Graphics g) {
        int digitWidth = digits.getWidth() / 10;
        int digitHeight = digits.getHeight();
        if(value == 0) {
            g.setClip(x - 6, y, digitWidth, digitHeight);
            g.drawImage(digits, x - 6 - digitWidth * 9, y, 20);
        } else {
            // Negative values skip this loop and draw nothing.
            while(value > 0) {
                int digit = value % 10;
                value /= 10;
                // Digits are drawn lowest first, each stepping left by its width plus spacing.
                x -= digitWidth + spacing;
                g.setClip(x, y, digitWidth, digitHeight);
                if(digit != 0) {
                    g.drawImage(digits, x - (digit - 1) * digitWidth, y, 20);
                } else {
                    g.drawImage(digits, x - digitWidth * 9, y, 20);
                }
            }
        }
    }

    // Draws a number left-aligned at x.
    final void drawCenteredNumber(int value, int x, int y, int spacing, Image digits, Graphics g) {
        int digitWidth = digits.getWidth() / 10;
        int digitHeight = digits.getHeight();
        int digitCount = countDigits(value);
        if(value == 0) {
            g.setClip(x, y, digitWidth, digitHeight);
            g.drawImage(digits, x - digitWidth * 9, y, 0);
        } else {
            // With spacing 0 the first (lowest) digit starts at x + (n-1)*w, so an n-digit number
            // spans x to x+n*w. For example, 345 with w=5 puts the 5 at x+10, the 4 at x+5 and the
            // 3 at x.
            int drawX = x + (digitCount + spacing) * digitWidth;

            while(value > 0) {
                int digit = value % 10;
                value /= 10;
                drawX -= digitWidth + spacing;
                g.setClip(drawX, y, digitWidth, digitHeight);
                if(digit != 0) {
                    g.drawImage(digits, drawX - (digit - 1) * digitWidth, y, 20);
                } else {
                    g.drawImage(digits, drawX - digitWidth * 9, y, 20);
                }
            }

        }
    }

    private static int countDigits(int value) {
        int count;
        // Zero and negative values skip the loop and count as one digit.
        for(count = 0; value > 0; ++count) {
            value /= 10;
        }

        if(count == 0) {
            ++count;
        }

        return count;
    }

    private void drawIconNumber(Graphics g, int value, int x, int y) {
        g.setClip(x, y, 10, 6);
        g.drawImage(images[7], x, y, 0);
        drawCenteredNumber(value, x + 13, y - 1, 0, images[32], g);
    }

    public static void stopAllSounds() {
        try {
            for(int index = 0; index < playerCount; ++index) {
                // 400 is Player.STARTED. Any exception ends the loop, so later players keep
                // playing.
                if(players[index] != null && players[index].getState() == 400) {
                    players[index].stop();
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void playSound(int soundIndex, int loopCount) {
        if(soundEnabled) {
            stopAllSounds();
            // Closing and nulling the current player means replaying the same index builds a fresh
            // player.
            if(currentSound >= 0) {
                if(players[currentSound] != null) {
                    players[currentSound].close();
                }

                players[currentSound] = null;
                currentSound = -1;
            }

            try {
                // The player for this index is created on first use from "/sound/<index>.mid". An
                // index outside 0..11 throws inside the try and nothing plays.
                if(players[soundIndex] == null) {
                    players[soundIndex] = this.createPlayer(new StringBuffer("/sound/").append(soundIndex).append(".mid").toString(), "audio/midi");
                }

                // A null from createPlayer throws here and is swallowed, so currentSound stays -1
                // and nothing plays.
                players[soundIndex].realize();
                players[soundIndex].prefetch();
                currentSound = soundIndex;
                if(players[soundIndex] != null) {
                    players[soundIndex].setLoopCount(loopCount);
                    players[soundIndex].start();
                }
            } catch (Exception e) {
                ;
            }

        }
    }

    /**
     * Returns null if the stream cannot be turned into a player.
     */
    private Player createPlayer(String path, String contentType) {
        InputStream stream = SplashCanvas.openResource(this.getClass(), path);

        try {
            return Manager.createPlayer(stream, contentType);
        } catch (MediaException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Returns null when the image cannot be read.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Levels not listed, such as negatives or those above 38, leave tier unchanged.
     */
    public static void setTier(int level) {
        switch(level) {
            case 0:
                tier = 1;
                break;
            case 1:
            case 2:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                tier = 5;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
                tier = 2;
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                tier = 3;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                tier = 4;
        }

    }

    public static void clearScreen() {
        game.graphics.setColor(0);
        // The clip is reset first so an earlier narrow clip cannot limit the black fill.
        game.graphics.setClip(0, 0, 176, 220);
        game.graphics.fillRect(0, 0, 176, 220);
    }

    public static void clearBackdrop() {
        game.graphics.setColor(0);
        game.graphics.setClip(0, 0, 176, 220);
        game.graphics.fillRect(0, 0, 176, 220);
    }

    public final void drawSparkles() {
        int index;
        // Ten sparks are seeded once in map coordinates and drawn offset by the view.
        if(this.sparks == null) {
            this.sparks = new short[10][2];

            for(index = 0; index < 10; ++index) {
                this.sparks[index][1] = (short)Fonts.randomBetween(0, GameCanvas2.world.map.pixelHeight);
                this.sparks[index][0] = (short)Fonts.randomBetween(0, 176);
            }
        }

        for(index = 0; index < this.sparks.length; ++index) {
            // Only sparks past the left and top edges are skipped. Coordinates are shorts.
            if(this.sparks[index][0] + 12 > 0 && this.sparks[index][1] + 11 > 0) {
                graphics.setClip(this.sparks[index][0] - Player2.viewX, this.sparks[index][1] - Player2.viewY, 13, 13);
                // Frames are 13 px wide. Even sparks use frames 0-1 and odd ones frames 2-3,
                // toggling every 4 frames with a phase set by index.
                if(index % 2 == 0) {
                    graphics.drawImage(images[16], this.sparks[index][0] - (game.frameCounter / 4 + index) % 2 * 13 - Player2.viewX, this.sparks[index][1] - Player2.viewY, 0);
                } else {
                    graphics.drawImage(images[16], this.sparks[index][0] - ((game.frameCounter / 4 + index) % 2 + 2) * 13 - Player2.viewX, this.sparks[index][1] - Player2.viewY, 0);
                }
            }

            // index % 3 gives three rise speeds of 1, 3 and 5 px per frame.
            if(index % 3 == 0) {
                --this.sparks[index][1];
            } else if(index % 3 == 1) {
                this.sparks[index][1] -= 3;
            } else {
                this.sparks[index][1] -= 5;
            }

            // On even frames a spark respawns below the map in the left half, and on odd frames
            // in the right half.
            if(this.sparks[index][1] < 0) {
                if(game.frameCounter % 2 == 0) {
                    this.sparks[index][0] = (short)Fonts.randomBetween(0, 88);
                    this.sparks[index][1] = (short)Fonts.randomBetween(GameCanvas2.world.map.pixelHeight, GameCanvas2.world.map.pixelHeight + 10);
                } else {
                    this.sparks[index][0] = (short)Fonts.randomBetween(88, 176);
                    this.sparks[index][1] = (short)Fonts.randomBetween(GameCanvas2.world.map.pixelHeight, GameCanvas2.world.map.pixelHeight + 30);
                }
            }
        }

    }

    public final void drawDrops() {
        int index;
        if(this.drops == null) {
            this.drops = new short[20][2];

            for(index = 0; index < 20; ++index) {
                // Starting y is negative, so drops begin above the map. Adding y/2 to x shifts
                // each start back along the fall diagonal.
                this.drops[index][1] = (short)(-11 - Fonts.randomBetween(0, GameCanvas2.world.map.pixelHeight * 3 / 4));
                this.drops[index][0] = (short)(this.drops[index][1] / 2 + Fonts.randomBetween(GameCanvas2.world.map.pixelWidth / 2, GameCanvas2.world.map.pixelWidth));
            }
        }

        for(index = 0; index < this.drops.length; ++index) {
            if(this.drops[index][0] + 14 > 0 && this.drops[index][1] + 11 > 0) {
                graphics.setClip(this.drops[index][0] - Player2.viewX, this.drops[index][1] - Player2.viewY, 12, 11);
                // Four frames, each 12 px wide, with the phase offset by index so drops don't
                // animate in step.
                graphics.drawImage(images[0], this.drops[index][0] - (game.frameCounter / 4 + index) % 4 * 12 - Player2.viewX, this.drops[index][1] - Player2.viewY, 0);
            }

            // Drops move 2 px down every frame and 2 px left every other frame, so on average 1 px
            // left per 2 px down.
            if(game.frameCounter % 2 == 0) {
                this.drops[index][0] -= 2;
            }

            this.drops[index][1] += 2;
            if(this.drops[index][0] <= 0 || this.drops[index][1] > GameCanvas2.world.map.pixelHeight) {
                // On even frames a drop respawns along the top edge from width/4 to twice the
                // width. On odd frames it respawns 50 px past the right edge at a random height.
                if(game.frameCounter % 2 == 0) {
                    this.drops[index][0] = (short)Fonts.randomBetween(GameCanvas2.world.map.pixelWidth / 4, GameCanvas2.world.map.pixelWidth << 1);
                    this.drops[index][1] = -11;
                } else {
                    this.drops[index][0] = (short)(GameCanvas2.world.map.pixelWidth + 50);
                    this.drops[index][1] = (short)Fonts.randomBetween(0, GameCanvas2.world.map.pixelHeight * 3 / 4);
                }
            }
        }

    }

    public static boolean allUnitsReady() {
        boolean ready = true;

        // Every one of the first unitCount units must have defense of 99 or more. With unitCount 0
        // the result is true.
        for(int index = 0; index < unitCount; ++index) {
            if(units[index].defense < 99) {
                ready = false;
            }
        }

        return ready;
    }
}
