import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Most inventory and party state here is static, so all screens share one itemList, one items2 and
 * one units array.
 */
abstract class GameScreen {
    byte state;
    byte subState;
    Vector items;
	
	public static byte STATE_IDLE	   = 0;
	private static byte PRIO_CURRENT    = 0;
	public static byte STATE_ACTIVE    = 1;
    public static byte modeTwo=2,modeThree=3,modeFour=4;
    public static byte stateCursorFrame = 5;

    int animFrame;
    
    static Graphics graphics;
	static Fonts game;

    static Image[] cursorImages = null;
    static Image[] images = null;
    public static boolean soundEnabled;
    static long timestamp;
    static byte lastTier=-1,tier;
    public byte option,offsets[]={-1,0,1,0};
    public String caption=null;

	/**
	 * Static, so every new screen's constructor resets it to -1 for all screens.
	 */
	public static byte menuState[]=new byte[3];
    public byte tabIndex;
    public short selectedIndex=0;

	private static int playerCount = 12;
	private static Player[] players = new Player[playerCount];
	public static int currentSound = -1;
    int scrollOffset;
    int animFrames;

    public static Actor currentHero;
    public static Actor[] units=new Actor[4];
    public static byte unitCount=1,layoutMode;

    public static Item currentEntry;
	public static Vector itemList=new Vector(),
									items2=new Vector();
	public static int pageIndex;
	/**
	 * Scratch enumeration and entry shared by every static helper. equipItem calls addItem and
	 * removeItem, which overwrite both, so no helper may rely on them across such a call.
	 */
	private static Enumeration enumerator;
	private static ListEntry entry;

    private short[][] gridA, drops;

    public abstract void enter(Fonts g);

    public GameScreen(){
		for (int i = 0; i < menuState.length; i++) {
			menuState[i] = -1;
		}
    }

    public abstract void release();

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

	public abstract void tick();

	public final void setState(byte state){
        this.state=(state);
	}

    public abstract void handleKey(int keyCode);
     public abstract void onKeyRelease(int p0);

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
                entry.quant=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=122){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(weaponId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].hitRate))){
                entry=new ListEntry();
                entry.itemNum=123;
                entry.quant=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=123){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(weaponId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].hitRate))){
                entry=new ListEntry();
                entry.itemNum=124;
                entry.quant=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=124){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(weaponId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].hitRate))){
                entry=new ListEntry();
                entry.itemNum=125;
                entry.quant=1;
                items2.addElement(entry);
                entry=null;
                if(previous!=125){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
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
                        entry.quant=1;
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
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=126){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(genId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].dodgeRate))){
                entry=new ListEntry();
                entry.itemNum=126;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=126){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(genId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].dodgeRate))){
                entry=new ListEntry();
                entry.itemNum=127;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=127){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(genId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].dodgeRate))){
                entry=new ListEntry();
                entry.itemNum=127;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=127){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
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
                        entry.quant=1;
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
            if(units[0]!=null&&(-1!=(previous=units[0].magRate))){
                entry=new ListEntry();
                entry.itemNum=128;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=128){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].magRate))){
                entry=new ListEntry();
                entry.itemNum=128;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=128){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].magRate))){
                entry=new ListEntry();
                entry.itemNum=129;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=129){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].magRate))){
                entry=new ListEntry();
                entry.itemNum=129;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=129){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(shldId==4){
            for(int h=0;h<unitCount;++h)
                if(units[h]!=null){
                    previous=units[h].magRate;
                    boolean iterFlag=true;
                    if(previous==128) iterFlag=false;
                    else if(previous==129) iterFlag=false;
                    if(iterFlag){
                        entry=new ListEntry();
                        entry.itemNum=previous;
                        entry.quant=1;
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
            if(units[0]!=null&&(-1!=(previous=units[0].accessory))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==1){
            if(units[1]!=null&&(-1!=(previous=units[1].accessory))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==2){
            if(units[2]!=null&&(-1!=(previous=units[2].accessory))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==3){
            if(units[3]!=null&&(-1!=(previous=units[3].accessory))){
                entry=new ListEntry();
                entry.itemNum=130;
                entry.quant=1;
                items2.addElement(entry);
                if(previous!=130){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
                    items2.addElement(entry);
                }
            }
        } else if(accId==4){
            for(int h=0;h<unitCount;++h)
                if(units[h]!=null){
                    previous=units[h].accessory;
                    boolean iterFlag=true;
                    if(previous==130) iterFlag=false;
                    if(iterFlag){
                    entry=new ListEntry();
                    entry.itemNum=previous;
                    entry.quant=1;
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
					entry.quant=1;
					items2.addElement(entry);
				}
			} else {
				while (enumerator.hasMoreElements()) {
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						// Entries put into items2 by the fill methods are the same objects as in
						// itemList, so this increment also raises the inventory count.
						if(entry.quant<99) ++entry.quant;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<50&&pizza>-1) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.quant=1;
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
					entry.quant=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.quant<99) ++entry.quant;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<70&&pizza>49) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.quant=1;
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
					entry.quant=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.quant<99) ++entry.quant;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<90&&pizza>69) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.quant=1;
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
					entry.quant=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.quant<99) ++entry.quant;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<105&&pizza>89) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.quant=1;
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
					entry.quant=1;
					items2.addElement(entry);
				}
			} else {
				enumerator=items2.elements();
				while(enumerator.hasMoreElements()){
					entry=(ListEntry)enumerator.nextElement();
					if (pizza==entry.itemNum) {
						flag=false;
						if(entry.quant<99) ++entry.quant;
						break;
					}
				}
				if(flag){
					// not already in list
					if (pizza<122&&pizza>104) {
						entry=new ListEntry();
						entry.itemNum=pizza;
						entry.quant=1;
						items2.addElement(entry);
					}
				}
			}
		}
		entry=null;
	}

    /**
     * Equips pizza on currentHero. GameScreen2.charIndex decides which id ranges each slot
     * accepts; for example, index 2 takes weapons 26-37 or 124, while accessories 90-104 or 130
     * fit every index.
     */
    public static void equipItem(short pizza){
        short prevItem= -1;
        switch (GameScreen2.charIndex) {
        case 0:
            if (pizza<13||pizza==122) {
                prevItem=currentHero.hitRate;
                currentHero.hitRate=pizza;
            } else if ((pizza<60&&pizza>49)||pizza==126) {
                prevItem=currentHero.dodgeRate;
                currentHero.dodgeRate=pizza;
            } else if ((pizza<80&&pizza>69)||pizza==128) {
                prevItem=currentHero.magRate;
                currentHero.magRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.accessory;
                currentHero.accessory=pizza;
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
                prevItem=currentHero.magRate;
                currentHero.magRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.accessory;
                currentHero.accessory=pizza;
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
                prevItem=currentHero.magRate;
                currentHero.magRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.accessory;
                currentHero.accessory=pizza;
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
                prevItem=currentHero.magRate;
                currentHero.magRate=pizza;
            } else if ((pizza<105&&pizza>89)||pizza==130) {
                prevItem=currentHero.accessory;
                currentHero.accessory=pizza;
            }
            break;
        default:
            break;
        }
        // The old item goes back to itemList and its bonuses come off before the new ones are
        // added, so each stat ends up changed by the new bonus minus the old one.
        if (prevItem>-1) {
            addItem(prevItem);
            currentHero.hpCap-=SplashCanvas.items[prevItem].effectA;
            currentHero.mpCap-=SplashCanvas.items[prevItem].effectB;
            currentHero.speed-=SplashCanvas.items[prevItem].effectC;
            currentHero.Agi-=SplashCanvas.items[prevItem].effectD;
            currentHero.Str-=SplashCanvas.items[prevItem].effectE;
            currentHero.intelligence-=SplashCanvas.items[prevItem].effectF;
            currentHero.vit-=SplashCanvas.items[prevItem].effectG;
            currentHero.Dex-=SplashCanvas.items[prevItem].effectH;
        }
        removeItem(pizza);
        currentHero.hpCap+=SplashCanvas.items[pizza].effectA;
        currentHero.mpCap+=SplashCanvas.items[pizza].effectB;
        // Clamping happens only after both cap changes, so hp follows the net cap. For example,
        // hpCap 100 with an old +20 and a new +10 becomes 90, and hp 100 drops to 90. Only hp and
        // mp are clamped; the other stats change freely.
        if (currentHero.hp>currentHero.hpCap) {
            currentHero.hp=currentHero.hpCap;
        }
        if (currentHero.mp>currentHero.mpCap) {
            currentHero.mp=currentHero.mpCap;
        }
        currentHero.speed+=SplashCanvas.items[pizza].effectC;
        currentHero.Agi+=SplashCanvas.items[pizza].effectD;
        currentHero.Str+=SplashCanvas.items[pizza].effectE;
        currentHero.intelligence+=SplashCanvas.items[pizza].effectF;
        currentHero.vit+=SplashCanvas.items[pizza].effectG;
        currentHero.Dex+=SplashCanvas.items[pizza].effectH;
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
                 --entry.quant;
                 if(entry.quant==0){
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
		player.stunState=item.effectA;
		player.water=item.effectB;
		if ((player.hp+=item.effectA)>player.hpCap) {
			player.hp=player.hpCap;
		}
		if ((player.mp+=item.effectB)>player.mpCap) {
			player.mp=player.mpCap;
		}
		removeItem(pizza);
     }

	/**
	 * Heals player and charges the acting unit, units[GameScreen2.charIndex], the mpCost of its
	 * items[selectedIndex]; mp is floored at 0 on every path. When parent is 2 the heal is 30 +
	 * 4*Str*r/10, otherwise 50 + 3*Str*r/10, where r comes from Fonts.randomBetween(9,11). With
	 * Str 10 and r 9 that is 66 or 77, using integer division.
	 */
	public final void healActor(Actor player,int parent){
		if(parent==2){
			if((player.hp+=(30+(4*units[GameScreen2.charIndex].Str*Fonts.randomBetween(9,11))/10))>player.hpCap) player.hp=player.hpCap;
			if(0>(units[GameScreen2.charIndex].mp-=units[GameScreen2.charIndex].items[selectedIndex].mpCost)) units[GameScreen2.charIndex].mp=0;
		} else if((player.hp+=(50+(3*units[GameScreen2.charIndex].Str*Fonts.randomBetween(9,11))/10))>player.hpCap){
			player.hp=player.hpCap;
			if(0>(units[GameScreen2.charIndex].mp-=units[GameScreen2.charIndex].items[selectedIndex].mpCost)) units[GameScreen2.charIndex].mp=0;
		} else if(0>(units[GameScreen2.charIndex].mp-=units[GameScreen2.charIndex].items[selectedIndex].mpCost)) units[GameScreen2.charIndex].mp=0;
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
            entry.quant=1;
            itemList.addElement(entry);
        } else {
            enumerator=itemList.elements();
            while (enumerator.hasMoreElements()) {
                entry=(ListEntry)enumerator.nextElement();
                if (newId==entry.itemNum) {
                    h=0;
                    if(entry.quant<99) ++entry.quant;
                    break;
                }
            }
            if(h==1){
                // not already in list
                entry=new ListEntry();
                entry.itemNum=newId;
                entry.quant=1;
                itemList.addElement(entry);
            }
        }
        entry=null;
     }
}
