/*
 * Runs a turn-based battle as a state machine keyed on the inherited byte state. onStart builds
 * the turn order from enemies and the active party, update runs once per frame to advance
 * animations and draw, and onKeyPressed handles key codes for each state. State 3 picks the next
 * unflagged living actor: a party member gets the command menu (state 2), a monster rolls a move.
 * An action then passes through the windup counter of state 14 into an animation state (8, 10, 27
 * or 31 for party slots 0 to 3, 9 for monsters) and the settle state 15, then returns to 3. The
 * statics enemies, actors, currentActor, target, selectedBlock, selectedIndex2, activeSlot and
 * Actor.defaultItem carry each choice from the key handler to the frame updates, so they must be
 * set before entering a state that reads them. Victory runs through state 5 and a level-up chain
 * ending in state 1; defeat runs through state 13 and the prompt in state 47.
 */
import java.util.Vector;

import javax.microedition.lcdui.Image;

// Battle Screen

public final class BattleScreen extends GameScreen {

    public static byte timer;

    /**
     * Reset to 0 whenever a sub-screen returns to the command menu (state 2), then raised by one
     * per frame while that menu is shown and held at 5.
     */
    private byte hoverTicks;
    /**
     * Monsters of the current battle. Must be set before onStart, which sizes the turn order from
     * its length. Player attack states index effects by the same position as this array
     * (effects[selectedIndex2]). Set to null when the battle is left.
     */
    public static Monster[] enemies;

    /**
     * Position in enemies of the enemy chosen as target. Key handlers step it with wraparound and
     * skip dead entries, and paintAbility stores it as the actor's lastTarget so the repeat
     * command can reuse it.
     */
    public static int selectedIndex2 = 0;

    /**
     * Index into GameScreen.units of the party member that a monster's single-target move hits.
     * State 3 chooses it; states 14 and 9 read it.
     */
    public static int activeSlot = 0;

    /**
     * Party member chosen for a support skill or an item. The skill and item screens and the
     * repeat command set it, and it is stored as the actor's owner so the repeat command can reuse
     * it.
     */
    public static Actor target;
    /**
     * The monster whose turn is running. State 3 takes it from currentActor, and states 14 and 9
     * read it to drive its effect animation and its damage.
     */
    public static Monster selectedBlock;
    /**
     * Turn order built by onStart, fastest first. A defeated monster is removed when its death
     * hold ends. A fallen party member stays in the order and is skipped by the alive check in
     * state 3. Emptied by resetBattle and by the game-over fade.
     */
    private static Vector actors = new Vector();
    /**
     * The actor whose turn it is. State 3 picks the first entry in actors that is neither flagged
     * nor dead, and a turn ends by setting that actor's flagged field.
     */
    public static Actor currentActor;

    /**
     * Highlighted command in the command menu, 0 to 4: 0 repeat, 1 attack, 2 skill, 3 item, 4
     * retreat, as the confirm handler shows. State 14 later reads it to tell a basic attack (1)
     * from a skill (2), so the repeat command rewrites it to 1 or 2 before entering state 14.
     */
    private byte subState = 0;
    /**
     * When false, the retreat command always fails and shows state 26.
     */
    public static boolean canRetreat;

    /**
     * One Animator per party slot, indexed like GameScreen.units. onEnd sets the entries to null.
     */
    static Animator[] unitSprites = new Animator[4];
    /**
     * Monster effect Animators. When the array holds a single entry, that entry serves every
     * monster; otherwise monster turns index it by moveType and player attacks index it by enemy
     * position.
     */
    static Animator[] effects = null;
    /**
     * Animators whose frame is reset to 0 when actions end; null entries are skipped.
     */
    static Animator[] overlays = null;

    /**
     * Kind of move a monster rolled in state 3. 0 is a plain attack on one member, 1 is an
     * isAttack item that hits every living member, and 2 is any other item, used on one member.
     * State 14 reads it to pick the effect animation and the branch of state 9.
     */
    public byte attackMode;
    /**
     * Frames left to hold a defeated enemy before it is removed. At 4 the death effect starts,
     * then the value drops by one per frame. Removal happens on the frame the value is found at 0,
     * after which it is set back to 4.
     */
    private byte retries = 4;
    /**
     * Marks the second half of an animation. It is false while the windup plays and true from the
     * impact frame until the action finishes and clears it.
     */
    private boolean actionDone;

    /**
     * Frame counter shared by the windup state 14, which counts it up to 8, and the settle state
     * 15, which counts it back down to 0. State 15 leaves it at 0, so monster turns can enter
     * state 14 without resetting it; player actions reset it to 0 themselves.
     */
    public static byte stepCounter;

    /**
     * Action being performed: 0 basic attack, 1 skill, 2 retreat, 3 a support or party heal
     * already applied, 15 an item. The animation states branch on it, and it is stored as
     * lastAction for the repeat command.
     */
    public byte actionType;

    // Sprite sheets
    Image titleImage;
    Image panelImage;
    Image frameImage;
    Image highlightImage;
    /**
     * Strip of 25-pixel-wide command button cells, one cell per command, drawn by drawButtons.
     */
    Image buttonImage;
    /**
     * Cursor image, drawn by drawCursor inside a 23 by 23 clip.
     */
    Image spriteImage;
    /**
     * Drawn at the screen origin by stepOutro at the start of every frame except in state 1.
     */
    Image backdropImage;
    Image iconImage;
    Image borderImage;
    Image shadowImage;
    Image barImage;
    Image gaugeImage;
    Image markerImage;
    Image arrowImage;
    Image overlayImage;

    /**
     * Extra horizontal gap in pixels between command buttons, also used in the confirm icon's
     * position. With 7, button i's clip starts at x = 10 + 32 * i.
     */
    private int slotPadding;
    /**
     * Vertical shift of the command buttons. With 8, the highlighted button's clip starts at y 129
     * and the others at 141.
     */
    private int rowOffset;

    /**
     * Only defaults are set here; onStart attaches the battle to the canvas and builds the turn
     * order.
     */
    public BattleScreen() {
        this.titleImage = null;
        this.panelImage = null;
        this.frameImage = null;
        this.highlightImage = null;
        this.buttonImage = null;
        this.spriteImage = null;
        this.backdropImage = null;
        this.iconImage = null;
        this.borderImage = null;
        this.shadowImage = null;
        this.barImage = null;
        this.gaugeImage = null;
        this.markerImage = null;
        this.arrowImage = null;
        this.overlayImage = null;
        this.slotPadding = 7;
        this.rowOffset = 8;
        this.items = new Vector();
        // Scene type 2 marks the battle screen for LoadingScene.
        this.sceneType = 2;
    }

    /**
     * Routes key code n to the handler of the current state. In most states the confirm codes
     * commit a choice, check it, and then either show a message state or apply the choice and move
     * into the windup or an animation state. Other codes move a cursor. Results reach update only
     * through fields (state, subState, actionType, selectedIndex, selectedIndex2, target,
     * Actor.defaultItem), so any new branch must set those before calling setState.
     */
    public final void onKeyPressed(final int n) {
        // Shared loop index. Some loops below also use it as the party slot they wrap around.
        int i = 0;
        switch (this.state) {
            // Command menu: -5 and -6 run the command highlighted by subState, and -4 and -3 move
            // the highlight.
            case 2: {
                switch (n) {
                    case -5:
                    case -6: {
                        switch (this.subState) {
                            // Command 0 repeats the current actor's lastAction with its stored
                            // target, skill or item. A lastAction of -1 means nothing is stored
                            // yet and shows state 34.
                            case 0: {
                                switch (currentActor.lastAction) {
                                    case -1: {
                                        this.setState((byte) 34);
                                        break;
                                    }
                                    // Repeat of a basic attack. If the stored enemy is dead, the
                                    // index steps forward with wraparound at most twice: with
                                    // three enemies and enemy 2 dead, it tries 0 and then 1.
                                    case 0: {
                                        this.actionType = 0;
                                        this.subState = 1;
                                        selectedIndex2 = currentActor.lastTarget;
                                        if (selectedIndex2 >= 0 && !enemies[selectedIndex2].alive) {
                                            ++selectedIndex2;
                                            if (selectedIndex2 > enemies.length - 1) {
                                                selectedIndex2 = 0;
                                            }
                                            if (!enemies[selectedIndex2].alive) {
                                                ++selectedIndex2;
                                                if (selectedIndex2 > enemies.length - 1) {
                                                    selectedIndex2 = 0;
                                                }
                                            }
                                        }
                                        // Every living active member takes courage code 8, then
                                        // the acting member takes 7. These are the same pre-windup
                                        // codes that paintAbility sets on a fresh confirm.
                                        for (i = 0; i < GameScreen.unitCount; ++i) {
                                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                GameScreen.units[i].courage = 8;
                                            }
                                        }
                                        // A party actor's rank is its slot in GameScreen.units.
                                        // Slots 0 to 2 switch their sprite to state 2 for the
                                        // windup, while slot 3 uses state 0, as in paintAbility
                                        // and in the slot 3 animation state 31.
                                        if (currentActor.rank == 0) {
                                            unitSprites[0].setState(2);
                                            GameScreen.units[0].courage = 7;
                                        } else if (currentActor.rank == 1) {
                                            unitSprites[1].setState(2);
                                            GameScreen.units[1].courage = 7;
                                        } else if (currentActor.rank == 2) {
                                            unitSprites[2].setState(2);
                                            GameScreen.units[2].courage = 7;
                                        } else {
                                            unitSprites[3].setState(0);
                                            GameScreen.units[3].courage = 7;
                                        }
                                        // State 14 counts 8 frames from this 0. Because subState
                                        // is 1, it then applies a basic attack to
                                        // enemies[selectedIndex2].
                                        BattleScreen.stepCounter = 0;
                                        this.setState((byte) 14);
                                        break;
                                    }
                                    // Repeat of a skill. Restores the stored enemy, the stored
                                    // party target (owner) and the skill index, then handles the
                                    // skill according to the actor's slot.
                                    case 1: {
                                        this.actionType = 1;
                                        this.subState = 2;
                                        selectedIndex2 = currentActor.lastTarget;
                                        target = currentActor.owner;
                                        this.selectedIndex = currentActor.lastSkill;
                                        // Same dead-enemy skip as in the basic attack repeat.
                                        if (selectedIndex2 >= 0 && !enemies[selectedIndex2].alive) {
                                            ++selectedIndex2;
                                            if (selectedIndex2 > enemies.length - 1) {
                                                selectedIndex2 = 0;
                                            }
                                            if (!enemies[selectedIndex2].alive) {
                                                ++selectedIndex2;
                                                if (selectedIndex2 > enemies.length - 1) {
                                                    selectedIndex2 = 0;
                                                }
                                            }
                                        }
                                        if (currentActor.rank == 0) {
                                            // A skill whose minLevel exceeds the member's mp shows
                                            // state 35. minLevel works as the mp cost, as the
                                            // later subtraction shows.
                                            if (GameScreen.units[0].mp < GameScreen.units[0].items[this.selectedIndex].minLevel) {
                                                this.setState((byte) 35);
                                                break;
                                            }
                                            Actor.defaultItem = GameScreen.units[0].items[this.selectedIndex];
                                            // An isAttack skill is applied to every living enemy
                                            // in state 14. subState is already 2, so that state
                                            // treats it as a skill.
                                            if (Actor.defaultItem.isAttack) {
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        GameScreen.units[i].courage = 8;
                                                    }
                                                }
                                                // delay chooses the windup sprite state: delay 0
                                                // gives state 0, delay 1 gives state 2, and any
                                                // other value leaves the sprite as it is.
                                                switch (Actor.defaultItem.delay) {
                                                    case 0: {
                                                        unitSprites[0].setState(0);
                                                        break;
                                                    }
                                                    case 1: {
                                                        unitSprites[0].setState(2);
                                                        break;
                                                    }
                                                }
                                                GameScreen.units[0].courage = 7;
                                                BattleScreen.stepCounter = 0;
                                                this.setState((byte) 14);
                                                break;
                                            }
                                            // A support skill is applied here without a windup. A
                                            // dead target shows state 36 and a target at full hp
                                            // shows state 37; otherwise counterAttack applies the
                                            // skill to the target at once.
                                            if (Actor.defaultItem.isSupport) {
                                                if (!target.alive) {
                                                    this.setState((byte) 36);
                                                    break;
                                                }
                                                if (target.hp == target.maxHp) {
                                                    this.setState((byte) 37);
                                                    break;
                                                }
                                                currentActor.counterAttack(target);
                                                // Courage code 14 on the caster makes sortAndDraw
                                                // draw the marked layer for the caster and its
                                                // target.
                                                currentActor.courage = 14;
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        // battleTime 99 on each living active member is set
                                                        // back to 0 fifteen frames before the animation
                                                        // ends.
                                                        GameScreen.units[i].battleTime = 99;
                                                    }
                                                }
                                                // actionType 3 tells the slot's animation state that
                                                // the effect is already applied, so the state only
                                                // plays the animation and ends the turn. State 14 is
                                                // skipped, so the mp cost is taken here.
                                                this.actionType = 3;
                                                currentActor.mp -= Actor.defaultItem.minLevel;
                                                // Only skills 2, 24 and 46 have a slot 0 animation
                                                // here: sprite state 11, then animation state 8.
                                                switch (Actor.defaultItem.skillIndex) {
                                                    case 2:
                                                    case 24:
                                                    case 46: {
                                                        unitSprites[0].setState(11);
                                                        this.setState((byte) 8);
                                                        break;
                                                    }
                                                }
                                                break;
                                            } else {
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        GameScreen.units[i].courage = 8;
                                                    }
                                                }
                                                switch (Actor.defaultItem.delay) {
                                                    case 0: {
                                                        unitSprites[0].setState(0);
                                                        break;
                                                    }
                                                    case 1: {
                                                        unitSprites[0].setState(2);
                                                        break;
                                                    }
                                                }
                                                GameScreen.units[0].courage = 7;
                                                BattleScreen.stepCounter = 0;
                                                this.setState((byte) 14);
                                                break;
                                            }
                                        } else if (currentActor.rank == 1) {
                                            // Slot 1 has two paths: an isAttack skill takes the
                                            // windup, and any other skill takes the same windup
                                            // aimed at the one enemy at selectedIndex2.
                                            if (GameScreen.units[1].mp < GameScreen.units[1].items[this.selectedIndex].minLevel) {
                                                this.setState((byte) 35);
                                                break;
                                            }
                                            Actor.defaultItem = GameScreen.units[1].items[this.selectedIndex];
                                            if (Actor.defaultItem.isAttack) {
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        GameScreen.units[i].courage = 8;
                                                    }
                                                }
                                                switch (Actor.defaultItem.delay) {
                                                    case 0: {
                                                        unitSprites[1].setState(0);
                                                        break;
                                                    }
                                                    case 1: {
                                                        unitSprites[1].setState(2);
                                                        break;
                                                    }
                                                }
                                                GameScreen.units[1].courage = 7;
                                                BattleScreen.stepCounter = 0;
                                                this.setState((byte) 14);
                                                break;
                                            }
                                            for (i = 0; i < GameScreen.unitCount; ++i) {
                                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                    GameScreen.units[i].courage = 8;
                                                }
                                            }
                                            switch (Actor.defaultItem.delay) {
                                                case 0: {
                                                    unitSprites[1].setState(0);
                                                    break;
                                                }
                                                case 1: {
                                                    unitSprites[1].setState(2);
                                                    break;
                                                }
                                            }
                                            GameScreen.units[1].courage = 7;
                                            BattleScreen.stepCounter = 0;
                                            this.setState((byte) 14);
                                            break;
                                        } else if (currentActor.rank == 2) {
                                            // Slot 2 adds a support branch and a passive branch
                                            // that heals the whole party.
                                            if (GameScreen.units[2].mp < GameScreen.units[2].items[this.selectedIndex].minLevel) {
                                                this.setState((byte) 35);
                                                break;
                                            }
                                            Actor.defaultItem = GameScreen.units[2].items[this.selectedIndex];
                                            if (Actor.defaultItem.isAttack) {
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        GameScreen.units[i].courage = 8;
                                                    }
                                                }
                                                switch (Actor.defaultItem.delay) {
                                                    case 0: {
                                                        unitSprites[2].setState(0);
                                                        break;
                                                    }
                                                    case 1: {
                                                        unitSprites[2].setState(2);
                                                        break;
                                                    }
                                                }
                                                GameScreen.units[2].courage = 7;
                                                BattleScreen.stepCounter = 0;
                                                this.setState((byte) 14);
                                                break;
                                            }
                                            // Slot 2 support skills map to sprite states by skill:
                                            // 10, 32 and 54 to 7; 12, 34 and 56 to 11; 14, 36 and
                                            // 58 to 15. Each then plays in state 27.
                                            if (Actor.defaultItem.isSupport) {
                                                if (!target.alive) {
                                                    this.setState((byte) 36);
                                                    break;
                                                }
                                                if (target.hp == target.maxHp) {
                                                    this.setState((byte) 37);
                                                    break;
                                                }
                                                currentActor.counterAttack(target);
                                                currentActor.courage = 14;
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        GameScreen.units[i].battleTime = 99;
                                                    }
                                                }
                                                this.actionType = 3;
                                                currentActor.mp -= Actor.defaultItem.minLevel;
                                                switch (Actor.defaultItem.skillIndex) {
                                                    case 10:
                                                    case 32:
                                                    case 54: {
                                                        unitSprites[2].setState(7);
                                                        this.setState((byte) 27);
                                                        break;
                                                    }
                                                    case 12:
                                                    case 34:
                                                    case 56: {
                                                        unitSprites[2].setState(11);
                                                        this.setState((byte) 27);
                                                        break;
                                                    }
                                                    case 14:
                                                    case 36:
                                                    case 58: {
                                                        unitSprites[2].setState(15);
                                                        this.setState((byte) 27);
                                                        break;
                                                    }
                                                }
                                                break;
                                            } else {
                                                // A passive skill works on every living active
                                                // member. b counts those members and b2 counts the
                                                // ones at full hp. When the counts match, for
                                                // example 3 and 3, no one can be healed and state 37
                                                // is shown; 3 and 2 lets the skill run.
                                                if (Actor.defaultItem.isPassive) {
                                                    byte b = 0;
                                                    byte b2 = 0;
                                                    for (i = 0; i < GameScreen.unitCount; ++i) {
                                                        if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                            ++b;
                                                            if (GameScreen.units[i].hp == GameScreen.units[i].maxHp) {
                                                                ++b2;
                                                            }
                                                        }
                                                    }
                                                    if (b == b2) {
                                                        this.setState((byte) 37);
                                                        break;
                                                    }
                                                    // counterAttack is applied to each living active
                                                    // member in turn, and each one gets battleTime 99.
                                                    for (i = 0; i < GameScreen.unitCount; ++i) {
                                                        if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                            currentActor.counterAttack(GameScreen.units[i]);
                                                            GameScreen.units[i].battleTime = 99;
                                                        }
                                                    }
                                                    currentActor.courage = 14;
                                                    this.actionType = 3;
                                                    currentActor.mp -= Actor.defaultItem.minLevel;
                                                    switch (Actor.defaultItem.skillIndex) {
                                                        case 10:
                                                        case 32:
                                                        case 54: {
                                                            unitSprites[2].setState(7);
                                                            this.setState((byte) 27);
                                                            break;
                                                        }
                                                        case 12:
                                                        case 34:
                                                        case 56: {
                                                            unitSprites[2].setState(11);
                                                            this.setState((byte) 27);
                                                            break;
                                                        }
                                                        case 14:
                                                        case 36:
                                                        case 58: {
                                                            unitSprites[2].setState(15);
                                                            this.setState((byte) 27);
                                                            break;
                                                        }
                                                    }
                                                    break;
                                                } else {
                                                    for (i = 0; i < GameScreen.unitCount; ++i) {
                                                        if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                            GameScreen.units[i].courage = 8;
                                                        }
                                                    }
                                                    switch (Actor.defaultItem.delay) {
                                                        case 0: {
                                                            unitSprites[2].setState(0);
                                                            break;
                                                        }
                                                        case 1: {
                                                            unitSprites[2].setState(2);
                                                            break;
                                                        }
                                                    }
                                                    GameScreen.units[2].courage = 7;
                                                    BattleScreen.stepCounter = 0;
                                                    this.setState((byte) 14);
                                                    break;
                                                }
                                            }
                                        } else {
                                            // Slot 3 handles skills the same way as slot 1.
                                            if (GameScreen.units[3].mp < GameScreen.units[3].items[this.selectedIndex].minLevel) {
                                                this.setState((byte) 35);
                                                break;
                                            }
                                            Actor.defaultItem = GameScreen.units[3].items[this.selectedIndex];
                                            if (Actor.defaultItem.isAttack) {
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        GameScreen.units[i].courage = 8;
                                                    }
                                                }
                                                switch (Actor.defaultItem.delay) {
                                                    case 0: {
                                                        unitSprites[3].setState(0);
                                                        break;
                                                    }
                                                    case 1: {
                                                        unitSprites[3].setState(2);
                                                        break;
                                                    }
                                                }
                                                GameScreen.units[3].courage = 7;
                                                BattleScreen.stepCounter = 0;
                                                this.setState((byte) 14);
                                                break;
                                            }
                                            for (i = 0; i < GameScreen.unitCount; ++i) {
                                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                    GameScreen.units[i].courage = 8;
                                                }
                                            }
                                            switch (Actor.defaultItem.delay) {
                                                case 0: {
                                                    unitSprites[3].setState(0);
                                                    break;
                                                }
                                                case 1: {
                                                    unitSprites[3].setState(2);
                                                    break;
                                                }
                                            }
                                            GameScreen.units[3].courage = 7;
                                            BattleScreen.stepCounter = 0;
                                            this.setState((byte) 14);
                                            break;
                                        }
                                    }
                                    // Repeat of an item. Reloads the stored item entry and target.
                                    // When GameScreen.hasItem reports that the entry's index is
                                    // not held, state 38 is shown.
                                    case 15: {
                                        this.actionType = 15;
                                        this.subState = 3;
                                        GameScreen.currentEntry = currentActor.menu;
                                        target = currentActor.owner;
                                        if (GameScreen.hasItem(GameScreen.currentEntry.index)) {
                                            // Items with index 114 to 116 may be used on a dead
                                            // target, and further down they also set it alive. Any
                                            // other item used on a dead target shows state 39.
                                            if (!target.alive && (GameScreen.currentEntry.index < 114 || GameScreen.currentEntry.index > 116)) {
                                                this.setState((byte) 39);
                                                break;
                                            }
                                            // When hp and mp are both full, an item with any hp
                                            // bonus shows state 40 and one without shows 41. When
                                            // only one stat is full, an item whose only bonus is
                                            // for that stat is refused the same way; an item with
                                            // both bonuses is still used.
                                            if (target.hp == target.maxHp && target.mp == target.maxMp) {
                                                if (GameScreen.currentEntry.hpBonus != 0) {
                                                    this.setState((byte) 40);
                                                    return;
                                                }
                                                this.setState((byte) 41);
                                                break;
                                            } else {
                                                if (target.hp == target.maxHp) {
                                                    if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus == 0) {
                                                        this.setState((byte) 40);
                                                        break;
                                                    }
                                                } else if (target.mp == target.maxMp && GameScreen.currentEntry.mpBonus != 0 && GameScreen.currentEntry.hpBonus == 0) {
                                                    this.setState((byte) 41);
                                                    break;
                                                }
                                                // The effect is applied now, so the slot's animation
                                                // state only plays it (actionType 15) and then ends
                                                // the turn.
                                                GameScreen.applyItemEffect(target, GameScreen.currentEntry.index);
                                                if (GameScreen.currentEntry.index >= 114 && GameScreen.currentEntry.index <= 116) {
                                                    target.alive = true;
                                                }
                                                for (i = 0; i < GameScreen.unitCount; ++i) {
                                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                        GameScreen.units[i].battleTime = 99;
                                                    }
                                                }
                                                // Courage code 15 marks the target for the highlight
                                                // layer in sortAndDraw. The acting slot's stance
                                                // frame counter restarts at 0, and its own animation
                                                // state is entered: 8, 10, 27 or 31.
                                                target.courage = 15;
                                                if (currentActor.rank == 0) {
                                                    GameScreen.units[0].stance = 0;
                                                    this.setState((byte) 8);
                                                    break;
                                                } else if (currentActor.rank == 1) {
                                                    GameScreen.units[1].stance = 0;
                                                    this.setState((byte) 10);
                                                    break;
                                                } else if (currentActor.rank == 2) {
                                                    GameScreen.units[2].stance = 0;
                                                    this.setState((byte) 27);
                                                    break;
                                                } else {
                                                    GameScreen.units[3].stance = 0;
                                                    this.setState((byte) 31);
                                                    break;
                                                }
                                            }
                                        } else {
                                            this.hoverTicks = 0;
                                            this.setState((byte) 38);
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                            // Attack command: preselects the first living enemy and opens target
                            // selection (state 6). State 3 opens the menu only while an enemy
                            // lives, so one is always found.
                            case 1: {
                                this.actionType = 0;
                                for (i = 0; i < enemies.length; ++i) {
                                    if (enemies[i].alive) {
                                        selectedIndex2 = i;
                                        break;
                                    }
                                }
                                this.setState((byte) 6);
                                break;
                            }
                            // Skill command: opens the skill list (state 11) on its first entry.
                            case 2: {
                                this.actionType = 1;
                                this.selectedIndex = 0;
                                this.setState((byte) 11);
                                break;
                            }
                            // Item command: fills GameScreen.items2 with the held consumables.
                            // currentEntry becomes the item of the first entry, or null when the
                            // list is empty; the item grid's movement keys are ignored while it is
                            // null.
                            case 3: {
                                this.actionType = 15;
                                this.selectedIndex = 0;
                                this.tabIndex = 4;
                                GameScreen.fillConsumablesList();
                                if (!GameScreen.items2.isEmpty()) {
                                    final ListEntry listEntry = (ListEntry) GameScreen.items2.elementAt(0);
                                    GameScreen.currentEntry = SplashCanvas.items[listEntry.itemNum];
                                }
                                else {
                                    GameScreen.currentEntry = null;
                                }
                                this.setState((byte) 12);
                                break;
                            }
                            // Retreat. b3 is the highest defense among actors whose rank is 9, or
                            // 0 if there are none. The attempt succeeds when a roll from
                            // randomBetween(0, 99) is at most (defense - b3) * 3 + 100 * dexterity
                            // / (200 + dexterity). For defense 5, b3 0 and dexterity 100 that is
                            // 15 + 33 = 48, so rolls up to 48 succeed.
                            case 4: {
                                this.actionType = 2;
                                byte b3 = 0;
                                for (i = 0; i < BattleScreen.actors.size(); ++i) {
                                    if (((Actor) BattleScreen.actors.elementAt(i)).rank == 9 && b3 < ((Actor) BattleScreen.actors.elementAt(i)).defense) {
                                        b3 = ((Actor) BattleScreen.actors.elementAt(i)).defense;
                                    }
                                }
                                if (BattleScreen.canRetreat && Fonts.randomBetween(0, 99) <= (currentActor.defense - b3) * 3 + 100 * currentActor.dexterity / (200 + currentActor.dexterity)) {
                                    // A successful retreat discards pending drops and rewards
                                    // before leaving, so nothing carries into the next battle.
                                    Monster.tableCache = null;
                                    Monster.rewardExp = 0;
                                    Monster.rewardMoney = 0;
                                    this.resetBattle();
                                    break;
                                }
                                // On failure, state 26 is shown; dismissing it flags the actor, so
                                // the turn is spent.
                                this.setState((byte) 26);
                                break;
                            }
                        }
                        break;
                    }
                    // -4 moves the highlight forward, and 4 wraps to 0.
                    case -4: {
                        ++this.subState;
                        this.subState %= 5;
                        break;
                    }
                    case -3: {
                        // Adding 4 modulo 5 steps back one place without going negative: 0 becomes
                        // 4 and 3 becomes 2.
                        this.subState += 4;
                        this.subState %= 5;
                        break;
                    }
                }
                break;
            }
            // Level-up screens 42 to 45 belong to slots 0 to 3. Any nonzero key moves on to the
            // state that checks the remaining slots: 42 to 17, 43 to 18, 44 to 28, 45 to 33.
            case 42: {
                if (n != 0) {
                    this.setState((byte) 17);
                    break;
                }
                break;
            }
            case 43: {
                if (n != 0) {
                    this.setState((byte) 18);
                    break;
                }
                break;
            }
            case 44: {
                if (n != 0) {
                    this.setState((byte) 28);
                    break;
                }
                break;
            }
            case 45: {
                if (n != 0) {
                    this.setState((byte) 33);
                    break;
                }
                break;
            }
            // Victory screen. -5, -6 and -7 pay out the rewards.
            case 5: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        // Each party member with canAct, dead or alive, gains Monster.rewardExp
                        // as exp. Actor.frameCount grows by Monster.rewardMoney. Both accumulators
                        // and the drop list are then zeroed so the next battle starts from
                        // nothing.
                        for (i = 0; i < GameScreen.unitCount; ++i) {
                            if (GameScreen.units[i].canAct) {
                                GameScreen.units[i].exp += Monster.rewardExp;
                            }
                        }
                        Actor.frameCount += Monster.rewardMoney;
                        Monster.tableCache = null;
                        Monster.rewardExp = 0;
                        Monster.rewardMoney = 0;
                        // Slots are checked in order 0 to 3. The first slot whose exp has reached
                        // its gold value gets tick() and its level-up screen, and the chain states
                        // 17, 18, 28 and 33 check the slots after it. When no slot qualifies,
                        // state 1 fades out and resets the battle.
                        if (GameScreen.units[0].exp >= GameScreen.units[0].gold) {
                            GameScreen.units[0].tick();
                            this.setState((byte) 42);
                            break;
                        }
                        if (GameScreen.units[1].exp >= GameScreen.units[1].gold) {
                            GameScreen.units[1].tick();
                            this.setState((byte) 43);
                            break;
                        }
                        if (GameScreen.units[2].exp >= GameScreen.units[2].gold) {
                            GameScreen.units[2].tick();
                            this.setState((byte) 44);
                            break;
                        }
                        if (GameScreen.units[3].exp >= GameScreen.units[3].gold) {
                            GameScreen.units[3].tick();
                            this.setState((byte) 45);
                            break;
                        }
                        this.setState((byte) 1);
                        break;
                    }
                }
                break;
            }
            // Enemy selection is handled by paintAbility.
            case 6: {
                this.paintAbility(n);
                break;
            }
            // Target selection for a support skill. The skill is checked and applied on confirm.
            case 7: {
                switch (n) {
                    case -5:
                    case -6: {
                        // The choice is recorded before the checks, so the repeat command reuses
                        // it even when the skill is refused.
                        currentActor.lastAction = this.actionType;
                        currentActor.owner = target;
                        currentActor.lastSkill = this.selectedIndex;
                        // A dead target shows state 23 and a target at full hp shows state 20.
                        // Dismissing 23 returns here and dismissing 20 returns to the skill list.
                        if (!target.alive) {
                            this.setState((byte) 23);
                            break;
                        }
                        if (target.hp == target.maxHp) {
                            this.setState((byte) 20);
                            break;
                        }
                        // Applied at once, as in the repeat path. The mp cost is taken here
                        // because state 14 is skipped.
                        currentActor.counterAttack(target);
                        currentActor.courage = 14;
                        for (i = 0; i < GameScreen.unitCount; ++i) {
                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                GameScreen.units[i].battleTime = 99;
                            }
                        }
                        this.actionType = 3;
                        currentActor.mp -= Actor.defaultItem.minLevel;
                        // Animation by skill and slot. Skills 2, 24 and 46 have one only for slot
                        // 0 (state 8). Skills 10/32/54, 12/34/56 and 14/36/58 have one only for
                        // slot 2 (state 27, sprite states 7, 11 and 15).
                        switch (Actor.defaultItem.skillIndex) {
                            case 2:
                            case 24:
                            case 46: {
                                if (currentActor.rank == 0) {
                                    unitSprites[0].setState(11);
                                    this.setState((byte) 8);
                                    break;
                                }
                                break;
                            }
                            case 10:
                            case 32:
                            case 54: {
                                if (currentActor.rank == 2) {
                                    unitSprites[2].setState(7);
                                    this.setState((byte) 27);
                                    break;
                                }
                                break;
                            }
                            case 12:
                            case 34:
                            case 56: {
                                if (currentActor.rank == 2) {
                                    unitSprites[2].setState(11);
                                    this.setState((byte) 27);
                                    break;
                                }
                                break;
                            }
                            case 14:
                            case 36:
                            case 58: {
                                if (currentActor.rank == 2) {
                                    unitSprites[2].setState(15);
                                    this.setState((byte) 27);
                                    break;
                                }
                                break;
                            }
                        }
                        break;
                    }
                    case -7: {
                        this.hoverTicks = 0;
                        this.setState((byte) 2);
                        break;
                    }
                    // -2 moves target to the previous active member. Adding unitCount - 1 and
                    // taking the remainder steps back one without going negative: with 3 members,
                    // 0 becomes 2. Members without canAct are skipped; dead members can still be
                    // chosen.
                    case -2: {
                        for (i = 0; i < GameScreen.unitCount; ++i) {
                            if (GameScreen.units[i].canAct && target == GameScreen.units[i]) {
                                do {
                                    i += GameScreen.unitCount - 1;
                                    i %= GameScreen.unitCount;
                                } while (!GameScreen.units[i].canAct);
                                target = GameScreen.units[i];
                                break;
                            }
                        }
                        break;
                    }
                    case -1: {
                        // -1 moves target to the next active member, wrapping from the last to the
                        // first.
                        for (i = 0; i < GameScreen.unitCount; ++i) {
                            if (GameScreen.units[i].canAct && target == GameScreen.units[i]) {
                                do {
                                    ++i;
                                    i %= GameScreen.unitCount;
                                } while (!GameScreen.units[i].canAct);
                                target = GameScreen.units[i];
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Skill list for the acting slot. formation is the number of skills listed, as
            // drawSkillMenu shows.
            case 11: {
                if (currentActor.rank == 0) {
                    switch (n) {
                        case -7: {
                            this.hoverTicks = 0;
                            this.setState((byte) 2);
                            break;
                        }
                        case -5:
                        case -6: {
                            // A skill costing more mp than the member has shows state 19.
                            // Otherwise its kind decides the next screen: isAttack confirms all
                            // enemies (29), isSupport starts with the caster as target (7),
                            // isPassive confirms the whole party (30), and anything else picks one
                            // enemy (6).
                            if (GameScreen.units[0].mp < GameScreen.units[0].items[this.selectedIndex].minLevel) {
                                this.setState((byte) 19);
                                break;
                            }
                            Actor.defaultItem = GameScreen.units[0].items[this.selectedIndex];
                            if (Actor.defaultItem.isAttack) {
                                this.setState((byte) 29);
                                break;
                            }
                            if (Actor.defaultItem.isSupport) {
                                target = GameScreen.units[0];
                                this.setState((byte) 7);
                                break;
                            }
                            if (Actor.defaultItem.isPassive) {
                                this.setState((byte) 30);
                                break;
                            }
                            for (i = 0; i < enemies.length; ++i) {
                                if (enemies[i].alive) {
                                    selectedIndex2 = i;
                                    break;
                                }
                            }
                            this.setState((byte) 6);
                            break;
                        }
                        case -1: {
                            // -1 steps back with wraparound: with 4 skills, 0 becomes 3. -2 steps
                            // forward.
                            this.selectedIndex += GameScreen.units[0].formation - 1;
                            this.selectedIndex %= GameScreen.units[0].formation;
                            break;
                        }
                        case -2: {
                            ++this.selectedIndex;
                            this.selectedIndex %= GameScreen.units[0].formation;
                            break;
                        }
                    }
                } else if (currentActor.rank == 1) {
                    // Slots 1 to 3 repeat slot 0's handling, each against its own unit.
                    switch (n) {
                        case -7: {
                            this.hoverTicks = 0;
                            this.setState((byte) 2);
                            break;
                        }
                        case -5:
                        case -6: {
                            if (GameScreen.units[1].mp < GameScreen.units[1].items[this.selectedIndex].minLevel) {
                                this.setState((byte) 19);
                                break;
                            }
                            Actor.defaultItem = GameScreen.units[1].items[this.selectedIndex];
                            if (Actor.defaultItem.isAttack) {
                                this.setState((byte) 29);
                                break;
                            }
                            if (Actor.defaultItem.isSupport) {
                                target = GameScreen.units[1];
                                this.setState((byte) 7);
                                break;
                            }
                            if (Actor.defaultItem.isPassive) {
                                this.setState((byte) 30);
                                break;
                            }
                            for (i = 0; i < enemies.length; ++i) {
                                if (enemies[i].alive) {
                                    selectedIndex2 = i;
                                    break;
                                }
                            }
                            this.setState((byte) 6);
                            break;
                        }
                        case -1: {
                            this.selectedIndex += GameScreen.units[1].formation - 1;
                            this.selectedIndex %= GameScreen.units[1].formation;
                            break;
                        }
                        case -2: {
                            ++this.selectedIndex;
                            this.selectedIndex %= GameScreen.units[1].formation;
                            break;
                        }
                    }
                } else if (currentActor.rank == 2) {
                    switch (n) {
                        case -7: {
                            this.hoverTicks = 0;
                            this.setState((byte) 2);
                            break;
                        }
                        case -5:
                        case -6: {
                            if (GameScreen.units[2].mp < GameScreen.units[2].items[this.selectedIndex].minLevel) {
                                this.setState((byte) 19);
                                break;
                            }
                            Actor.defaultItem = GameScreen.units[2].items[this.selectedIndex];
                            if (Actor.defaultItem.isAttack) {
                                this.setState((byte) 29);
                                break;
                            }
                            if (Actor.defaultItem.isSupport) {
                                target = GameScreen.units[2];
                                this.setState((byte) 7);
                                break;
                            }
                            if (Actor.defaultItem.isPassive) {
                                this.setState((byte) 30);
                                break;
                            }
                            for (i = 0; i < enemies.length; ++i) {
                                if (enemies[i].alive) {
                                    selectedIndex2 = i;
                                    break;
                                }
                            }
                            this.setState((byte) 6);
                            break;
                        }
                        case -1: {
                            this.selectedIndex += GameScreen.units[2].formation - 1;
                            this.selectedIndex %= GameScreen.units[2].formation;
                            break;
                        }
                        case -2: {
                            ++this.selectedIndex;
                            this.selectedIndex %= GameScreen.units[2].formation;
                            break;
                        }
                    }
                } else {
                    switch (n) {
                        case -7: {
                            this.hoverTicks = 0;
                            this.setState((byte) 2);
                            break;
                        }
                        case -5:
                        case -6: {
                            if (GameScreen.units[3].mp < GameScreen.units[3].items[this.selectedIndex].minLevel) {
                                this.setState((byte) 19);
                                break;
                            }
                            Actor.defaultItem = GameScreen.units[3].items[this.selectedIndex];
                            if (Actor.defaultItem.isAttack) {
                                this.setState((byte) 29);
                                break;
                            }
                            if (Actor.defaultItem.isSupport) {
                                target = GameScreen.units[3];
                                this.setState((byte) 7);
                                break;
                            }
                            if (Actor.defaultItem.isPassive) {
                                this.setState((byte) 30);
                                break;
                            }
                            for (i = 0; i < enemies.length; ++i) {
                                if (enemies[i].alive) {
                                    selectedIndex2 = i;
                                    break;
                                }
                            }
                            this.setState((byte) 6);
                            break;
                        }
                        case -1: {
                            this.selectedIndex += GameScreen.units[3].formation - 1;
                            this.selectedIndex %= GameScreen.units[3].formation;
                            break;
                        }
                        case -2: {
                            ++this.selectedIndex;
                            this.selectedIndex %= GameScreen.units[3].formation;
                            break;
                        }
                    }
                }
                break;
            }
            // Item grid: six items per row and four rows visible. selectedIndex is the position in
            // items2, and scrollOffset is the number of rows scrolled past.
            case 12: {
                switch (n) {
                    case -7: {
                        this.scrollOffset = 0;
                        this.hoverTicks = 0;
                        this.setState((byte) 2);
                        break;
                    }
                    case -5:
                    case -6: {
                        // Confirm preselects the last active member as target, because the loop
                        // keeps overwriting it, and opens the target screen (state 16). An empty
                        // list returns to the command menu.
                        this.scrollOffset = 0;
                        if (GameScreen.items2.size() > 0) {
                            for (i = 0; i < GameScreen.unitCount; ++i) {
                                if (GameScreen.units[i].canAct) {
                                    target = GameScreen.units[i];
                                }
                            }
                            this.setState((byte) 16);
                            break;
                        }
                        this.hoverTicks = 0;
                        this.setState((byte) 2);
                        break;
                    }
                    // -4 moves to the next item. Stepping onto the first cell of a row past the
                    // fourth row scrolls down one row: 23 to 24 gives offset 1. Past the end, the
                    // selection wraps to the first item and the top.
                    case -4: {
                        if (GameScreen.currentEntry != null) {
                            ++this.selectedIndex;
                            if (this.selectedIndex > 23 && this.selectedIndex % 6 == 0) {
                                ++this.scrollOffset;
                            }
                            if (this.selectedIndex > GameScreen.items2.size() - 1) {
                                this.selectedIndex = 0;
                                this.scrollOffset = 0;
                            }
                            final ListEntry listEntry2 = (ListEntry) GameScreen.items2.elementAt(this.selectedIndex);
                            GameScreen.currentEntry = SplashCanvas.items[listEntry2.itemNum];
                            break;
                        }
                        break;
                    }
                    // -3 moves back one item. Going from a row's first cell to the previous row's
                    // last cell above the fourth row scrolls up: 24 to 23 gives 23 > 17 and 23 % 6
                    // == 5. From the first item it wraps to the last, with the offset set to total
                    // rows minus 4; for 30 items that is (30 + 5) / 6 - 4 = 1.
                    case -3: {
                        if (GameScreen.currentEntry != null) {
                            --this.selectedIndex;
                            if (this.selectedIndex > 17 && this.selectedIndex % 6 == 5) {
                                --this.scrollOffset;
                            }
                            if (this.selectedIndex < 0) {
                                this.selectedIndex = (short) (GameScreen.items2.size() - 1);
                                this.scrollOffset = (GameScreen.items2.size() + 5) / 6 - 4;
                            }
                            final ListEntry listEntry3 = (ListEntry) GameScreen.items2.elementAt(this.selectedIndex);
                            GameScreen.currentEntry = SplashCanvas.items[listEntry3.itemNum];
                            break;
                        }
                        break;
                    }
                    // -1 moves up a row and scrolls up one row when the new index is above 17. -2
                    // moves down a row and scrolls down when the new index is above 23. Both wrap
                    // the same way as the single steps.
                    case -1: {
                        if (GameScreen.currentEntry != null) {
                            this.selectedIndex -= 6;
                            if (this.selectedIndex > 17) {
                                --this.scrollOffset;
                            }
                            if (this.selectedIndex < 0) {
                                this.selectedIndex = (short) (GameScreen.items2.size() - 1);
                                this.scrollOffset = (GameScreen.items2.size() + 5) / 6 - 4;
                            }
                            final ListEntry listEntry4 = (ListEntry) GameScreen.items2.elementAt(this.selectedIndex);
                            GameScreen.currentEntry = SplashCanvas.items[listEntry4.itemNum];
                            break;
                        }
                        break;
                    }
                    case -2: {
                        if (GameScreen.currentEntry != null) {
                            this.selectedIndex += 6;
                            if (this.selectedIndex > 23) {
                                ++this.scrollOffset;
                            }
                            if (this.selectedIndex > GameScreen.items2.size() - 1) {
                                this.selectedIndex = 0;
                                this.scrollOffset = 0;
                            }
                            final ListEntry listEntry5 = (ListEntry) GameScreen.items2.elementAt(this.selectedIndex);
                            GameScreen.currentEntry = SplashCanvas.items[listEntry5.itemNum];
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Defeat message. The listed keys open the game-over prompt (state 47).
            case 13: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 47);
                        break;
                    }
                }
                break;
            }
            // Target screen for an item. On confirm, the choice and the item entry are stored for
            // the repeat command, then the same checks as in the item repeat run, with messages
            // 24, 21 and 22 that return here or to the grid.
            case 16: {
                switch (n) {
                    case -5:
                    case -6: {
                        currentActor.lastAction = this.actionType;
                        currentActor.owner = target;
                        currentActor.lastSkill = this.selectedIndex;
                        currentActor.menu = GameScreen.currentEntry;
                        if (GameScreen.items2.size() > 0) {
                            if (!target.alive && (GameScreen.currentEntry.index < 114 || GameScreen.currentEntry.index > 116)) {
                                this.setState((byte) 24);
                                break;
                            }
                            if (target.hp == target.maxHp && target.mp == target.maxMp) {
                                if (GameScreen.currentEntry.hpBonus != 0) {
                                    this.setState((byte) 21);
                                    break;
                                }
                                this.setState((byte) 22);
                                break;
                            }
                            if (target.hp == target.maxHp) {
                                if (GameScreen.currentEntry.hpBonus != 0 && GameScreen.currentEntry.mpBonus == 0) {
                                    this.setState((byte) 21);
                                    break;
                                }
                            }
                            else if (target.mp == target.maxMp && GameScreen.currentEntry.mpBonus != 0 && GameScreen.currentEntry.hpBonus == 0) {
                                this.setState((byte) 22);
                                break;
                            }
                            this.actionType = 15;
                            GameScreen.applyItemEffect(target, GameScreen.currentEntry.index);
                            if (GameScreen.currentEntry.index >= 114 && GameScreen.currentEntry.index <= 116) {
                                target.alive = true;
                            }
                            for (i = 0; i < GameScreen.unitCount; ++i) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 99;
                                }
                            }
                            target.courage = 15;
                            if (currentActor.rank == 0) {
                                GameScreen.units[0].stance = 0;
                                this.setState((byte) 8);
                            } else if (currentActor.rank == 1) {
                                GameScreen.units[1].stance = 0;
                                this.setState((byte) 10);
                            } else if (currentActor.rank == 2) {
                                GameScreen.units[2].stance = 0;
                                this.setState((byte) 27);
                            } else {
                                GameScreen.units[3].stance = 0;
                                this.setState((byte) 31);
                            }
                            break;
                        }
                        // With no items left, the turn restarts at state 3 without flagging the
                        // actor, so the same actor is picked again.
                        this.hoverTicks = 0;
                        this.setState((byte) 3);
                        break;
                    }
                    // Here -1 steps forward and -2 steps back, the opposite of the support target
                    // screen.
                    case -1: {
                        for (i = 0; i < GameScreen.unitCount; ++i) {
                            if (GameScreen.units[i].canAct && target == GameScreen.units[i]) {
                                do {
                                    ++i;
                                    i %= GameScreen.unitCount;
                                } while (!GameScreen.units[i].canAct);
                                target = GameScreen.units[i];
                                break;
                            }
                        }
                        break;
                    }
                    case -2: {
                        for (i = 0; i < GameScreen.unitCount; ++i) {
                            if (GameScreen.units[i].canAct && target == GameScreen.units[i]) {
                                do {
                                    i += GameScreen.unitCount - 1;
                                    i %= GameScreen.unitCount;
                                } while (!GameScreen.units[i].canAct);
                                target = GameScreen.units[i];
                                break;
                            }
                        }
                        break;
                    }
                    case -7: {
                        this.hoverTicks = 0;
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            // Dismissing an item refusal returns to the item grid.
            case 21:
            case 22: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 12);
                        break;
                    }
                }
                break;
            }
            // Skill refusals 19 and 20 return to the skill list.
            case 19: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 11);
                        break;
                    }
                }
                break;
            }
            case 20: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 11);
                        break;
                    }
                }
                break;
            }
            // A dead-target message for a support skill returns to its target screen.
            case 23: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 7);
                        break;
                    }
                }
                break;
            }
            // Messages 25, 34 to 41 (except 40 and 41 which share their own case) and the other
            // refusals below return to the command menu.
            case 25: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            case 38: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            case 40:
            case 41: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            case 39: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            case 35: {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            // Reached from slot 1's level-up screen; checks slots 2 and 3.
            case 18: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        if (GameScreen.units[2].exp >= GameScreen.units[2].gold) {
                            GameScreen.units[2].tick();
                            this.setState((byte) 44);
                            break;
                        }
                        if (GameScreen.units[3].exp >= GameScreen.units[3].gold) {
                            GameScreen.units[3].tick();
                            this.setState((byte) 45);
                            break;
                        }
                        this.setState((byte) 1);
                        break;
                    }
                }
                break;
            }
            // Reached from slot 0's level-up screen; checks slots 1 to 3 in order.
            case 17: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        if (GameScreen.units[1].exp >= GameScreen.units[1].gold) {
                            GameScreen.units[1].tick();
                            this.setState((byte) 43);
                            break;
                        }
                        if (GameScreen.units[2].exp >= GameScreen.units[2].gold) {
                            GameScreen.units[2].tick();
                            this.setState((byte) 44);
                            break;
                        }
                        if (GameScreen.units[3].exp >= GameScreen.units[3].gold) {
                            GameScreen.units[3].tick();
                            this.setState((byte) 45);
                            break;
                        }
                        this.setState((byte) 1);
                        break;
                    }
                }
                break;
            }
            // Reached from slot 2's level-up screen; only slot 3 is left to check.
            case 28: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        if (GameScreen.units[3].exp >= GameScreen.units[3].gold) {
                            GameScreen.units[3].tick();
                            this.setState((byte) 45);
                            break;
                        }
                        this.setState((byte) 1);
                        break;
                    }
                }
                break;
            }
            // After slot 3's screen, the chain ends with the fade-out in state 1.
            case 33: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        this.setState((byte) 1);
                        break;
                    }
                }
                break;
            }
            // Game-over prompt keys go to handleConfirm.
            case 47: {
                this.handleConfirm(n);
                break;
            }
            case 34: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            // Confirm screen for an all-enemy skill, handled by countDigits.
            case 29: {
                this.countDigits(n);
                break;
            }
            // executeAttack runs on every key event in this state, whatever n is.
            case 30: {
                this.executeAttack();
                break;
            }
            // Options screen after the revive request, handled by handleExit.
            case 49: {
                this.handleExit(n);
                break;
            }
            // Dismissing the failed-retreat message spends the turn: the actor is flagged before
            // state 3 chooses the next one.
            case 26: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        currentActor.flagged = true;
                        this.setState((byte) 3);
                        break;
                    }
                }
                break;
            }
            case 36: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
            // An item refused for a dead target returns to the item target screen.
            case 24: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        this.setState((byte) 16);
                        break;
                    }
                }
                break;
            }
            case 37: {
                switch (n) {
                    case -5:
                    case -6:
                    case -7: {
                        this.setState((byte) 2);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Advances one frame. Every state except 1 first repaints the backdrop, then each state runs
     * its step and redraws. Most states draw in the same order (sortAndDraw, drawBottomBar,
     * drawActors, drawTopBar), so later layers cover earlier ones. Action states change counters
     * and animations before drawing, and they call setState when a phase ends, so the next frame
     * runs the new state.
     */
    public final void update() {
        // State 1 draws its own fade and skips the backdrop.
        if (this.state != 1) {
            this.stepOutro();
        }
        switch (this.state) {
            // Intro fade: the field is drawn, and tickIntro moves to state 3 after five frames.
            case 0:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                tickIntro();
                return;
            case 1:
                tickMenuFade();
                return;
            case 2:
                if (this.hoverTicks < 5) {
                    ++this.hoverTicks;
                }
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawUnitName(currentActor);
                drawButtons();
                return;
            // Turn scheduler: chooses who acts next, ends the battle when one side is gone, or
            // starts a monster's move.
            case 3: {
                // When every actor in the order is flagged, the round is over and all flags are
                // cleared, so the next round starts again from the fastest actor. A member killed
                // in state 15 is also flagged; after the clear, the alive check below still skips
                // it.
                boolean b = true;
                for (int i = 0; i < actors.size(); ++i) {
                    b &= ((Actor) actors.elementAt(i)).flagged;
                }
                if (b) {
                    for (int i = 0; i < actors.size(); ++i) {
                        ((Actor) actors.elementAt(i)).flagged = false;
                    }
                }
                // currentActor becomes the first actor in turn order that has not acted and is
                // alive.
                for (int i = 0; i < actors.size(); ++i) {
                    if (!((Actor) actors.elementAt(i)).flagged && ((Actor) actors.elementAt(i)).alive) {
                        currentActor = (Actor) actors.elementAt(i);
                        break;
                    }
                }
                try {
                    // Victory is checked before defeat. Each drop rolled during the battle is
                    // added through GameScreen.addItem, GameScreen.tier becomes 7, playSound runs
                    // only when the tier differs from savedTier, and state 5 shows the result.
                    if (noEnemiesLeft()) {
                        if (Monster.tableCache != null) {
                            for (int i = 0; i < Monster.tableCache.length; ++i) {
                                GameScreen.addItem(Monster.tableCache[i]);
                            }
                        }
                        GameScreen.tier = 7;
                        if (GameScreen.savedTier != GameScreen.tier) {
                            GameScreen.savedTier = GameScreen.tier;
                            playSound(GameScreen.tier, -1);
                        }
                        setState((byte) 5);
                    } else if (noPlayersLeft()) {
                        GameScreen.tier = 9;
                        if (GameScreen.savedTier != GameScreen.tier) {
                            GameScreen.savedTier = GameScreen.tier;
                            playSound(GameScreen.tier, -1);
                        }
                        setState((byte) 13);
                    } else {
                        // Ranks 0 to 3 are party slots: they open the command menu with the first
                        // command highlighted and no skill selected. Rank 4 is a monster.
                        switch (currentActor.rank) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.subState = 0;
                                this.hoverTicks = 0;
                                Actor.defaultItem = null;
                                setState((byte) 2);
                                break;
                            // Monster turn. Every living actor takes courage code 8 and the
                            // monster takes 7. Its effect animation starts in state 0 for the
                            // listed monsterIndex values and in state 1 for all others.
                            case 4: {
                                for (int i = 0; i < actors.size(); ++i) {
                                    if (((Actor) actors.elementAt(i)).alive) {
                                        ((Actor) actors.elementAt(i)).courage = 8;
                                    }
                                }
                                (selectedBlock = (Monster) currentActor).courage = 7;
                                switch (selectedBlock.monsterIndex) {
                                    case 4:
                                    case 11:
                                    case 18:
                                    case 25:
                                    case 30:
                                    case 31:
                                    case 32:
                                    case 33:
                                    case 35:
                                    case 36:
                                    case 37:
                                    case 38:
                                    case 41:
                                    case 42:
                                    case 44:
                                    case 49:
                                    case 50:
                                    case 51:
                                        // With a single effect Animator, that entry is shared by
                                        // all monsters; otherwise the monster's own entry is
                                        // effects[moveType]. States 9 and 14 make the same choice.
                                        if (effects.length != 1) {
                                            effects[selectedBlock.moveType].setState(0);
                                            break;
                                        }
                                        effects[0].setState(0);
                                        break;
                                    default:
                                        if (effects.length != 1) {
                                            effects[selectedBlock.moveType].setState(1);
                                            break;
                                        }
                                        effects[0].setState(1);
                                        break;
                                }
                                // One roll from 0 to 99 picks the move: below weakness1 uses
                                // items[0], below weakness1 + weakness2 uses items[1], anything
                                // else is a plain attack. With weakness1 30 and weakness2 20,
                                // rolls 0 to 29 pick items[0], 30 to 49 pick items[1], and 50 and
                                // up attack. The chosen item becomes Actor.defaultItem for states
                                // 14 and 9.
                                final int random = Fonts.randomBetween(0, 99);
                                if (random < selectedBlock.weakness1) {
                                    if (!(Actor.defaultItem = selectedBlock.items[0]).isAttack) {
                                        for (int i = 0; i < GameScreen.unitCount; ++i) {
                                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                GameScreen.units[i].courage = 5;
                                            }
                                        }
                                        // The victim is the first living active member found
                                        // scanning from slot roll % unitCount and wrapping around.
                                        // With 3 members and a roll of 47, the scan checks slots
                                        // 2, 0 and then 1. The loop bound visits each slot once.
                                        for (int i = random % GameScreen.unitCount; i < random % GameScreen.unitCount + GameScreen.unitCount; ++i) {
                                            if (GameScreen.units[i % GameScreen.unitCount].alive && GameScreen.units[i % GameScreen.unitCount].canAct) {
                                                GameScreen.units[i % GameScreen.unitCount].courage = 5;
                                                activeSlot = i % GameScreen.unitCount;
                                                break;
                                            }
                                        }
                                        this.attackMode = 2;
                                    } else {
                                        for (int i = 0; i < GameScreen.unitCount; ++i) {
                                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                GameScreen.units[i].courage = 5;
                                            }
                                        }
                                        this.attackMode = 1;
                                    }
                                } else if (random < selectedBlock.weakness1 + selectedBlock.weakness2) {
                                    if (!(Actor.defaultItem = selectedBlock.items[1]).isAttack) {
                                        for (int i = 0; i < GameScreen.unitCount; ++i) {
                                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                GameScreen.units[i].courage = 5;
                                            }
                                        }
                                        for (int i = random % GameScreen.unitCount; i < random % GameScreen.unitCount + GameScreen.unitCount; ++i) {
                                            if (GameScreen.units[i % GameScreen.unitCount].alive && GameScreen.units[i % GameScreen.unitCount].canAct) {
                                                GameScreen.units[i % GameScreen.unitCount].courage = 5;
                                                activeSlot = i % GameScreen.unitCount;
                                                break;
                                            }
                                        }
                                        this.attackMode = 2;
                                    } else {
                                        for (int i = 0; i < GameScreen.unitCount; ++i) {
                                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                                GameScreen.units[i].courage = 5;
                                            }
                                        }
                                        this.attackMode = 1;
                                    }
                                } else {
                                    for (int i = 0; i < GameScreen.unitCount; ++i) {
                                        if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                            GameScreen.units[i].courage = 5;
                                        }
                                    }
                                    for (int i = random % GameScreen.unitCount; i < random % GameScreen.unitCount + GameScreen.unitCount; ++i) {
                                        if (GameScreen.units[i % GameScreen.unitCount].alive && GameScreen.units[i % GameScreen.unitCount].canAct) {
                                            GameScreen.units[i % GameScreen.unitCount].courage = 5;
                                            activeSlot = i % GameScreen.unitCount;
                                            break;
                                        }
                                    }
                                    this.attackMode = 0;
                                }
                                // stepCounter is 0 here because state 15 counted it down, so the
                                // windup again lasts 8 frames.
                                setState((byte) 14);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                catch (Exception ex) {
                    // After an exception is printed, the frame still draws. The state stays 3
                    // unless setState already ran, so the scheduler runs again on the next frame.
                    ex.printStackTrace();
                }
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                return;
            }
            // Victory screen; paintSlots draws over the field.
            case 5:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                paintSlots();
                return;
            // The enemy cursor sits 40 pixels right of and 25 pixels above the enemy's spawnTable
            // position. State 29 uses the same offsets for every enemy.
            case 6:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                drawHeader();
                drawCursor(GameScreen.game, Actor.spawnTable[enemies[selectedIndex2].moveType][0] + 40, Actor.spawnTable[enemies[selectedIndex2].moveType][1] - 25, false);
                drawConfirmIcon();
                return;
            // Party target cursor for support skills and items. A member's lineup position
            // elementType selects pathTable[layoutMode - 1][layoutMode - 1 - elementType], the
            // same entry onStart took its y from. x is mirrored from the 176-pixel width: x = 176
            // - pathX - 20. For layoutMode 3 and elementType 2, the entry is pathTable[2][0].
            case 7:
            case 16:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawUnitName(target);
                // With one member, the single position is always used. Two and three members add
                // positions with y offsets of -35 for position 1 and -30 for position 2, instead
                // of -25.
                if (GameScreen.layoutMode == 1) {
                    drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 25, true);
                } else if (GameScreen.layoutMode == 2) {
                    switch (target.elementType) {
                        case 0:
                            drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 25, true);
                            break;
                        case 1:
                            drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 35, true);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (target.elementType) {
                        case 0:
                            drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 25, true);
                            break;
                        case 1:
                            drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 35, true);
                            break;
                        case 2:
                            drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 30, true);
                            break;
                        default:
                            break;
                    }
                }
                drawConfirmIcon();
                return;
            // Slot 0's animation. stance counts frames since the current sprite state began and is
            // compared with the sprite's duration.
            case 8:
                switch (this.actionType) {
                    // Basic attack; the damage was already applied in state 14. The first half
                    // ends at the sprite's duration with the impact: sprite state 6, enemy courage
                    // code 4, enemy effect state 2, and the counter restarted.
                    case 0:
                        GameScreen.units[0].stance++;
                        if (!actionDone) {
                            if (GameScreen.units[0].stance == unitSprites[0].getDuration()) {
                                GameScreen.units[0].courage = 2;
                                unitSprites[0].setState(6);
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 0;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[0].stance = 0;
                            }
                            break;
                        }
                        // Second half. A defeated enemy gets the death effect on the first check
                        // (retries is 4) and is held while retries counts down from 4 to 0. On the
                        // next frame its drops are rolled, it is marked dead, and it leaves the
                        // turn order: four held frames, removal on the fifth.
                        if (GameScreen.units[0].stance >= unitSprites[0].getDuration()) {
                            GameScreen.units[0].courage = 7;
                            unitSprites[0].setState(2);
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[0]);
                                enemies[selectedIndex2].alive = false;
                                GameScreen.units[0].courage = 7;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[0].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            // A surviving enemy returns to effect state 0 and courage code 5.
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[0].courage = 7;
                            GameScreen.units[0].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    // Skill: an isAttack skill plays against every living enemy, and any other
                    // skill against selectedIndex2, matching how state 14 applied them.
                    case 1:
                        GameScreen.units[0].stance++;
                        if (Actor.defaultItem.isAttack) {
                            if (!actionDone) {
                                if (GameScreen.units[0].stance == unitSprites[0].getDuration()) {
                                    GameScreen.units[0].courage = 3;
                                    unitSprites[0].restart();
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (enemies[i].alive) {
                                            enemies[i].courage = 9;
                                            // battleTime 99 is set at impact and reset to 0
                                            // fifteen frames before the second half ends; with a
                                            // duration of 30, that happens at stance 15.
                                            enemies[i].battleTime = 99;
                                            effects[i].setState(2);
                                        }
                                    }
                                    actionDone = true;
                                    GameScreen.units[0].stance = 0;
                                    retries = 4;
                                }
                                break;
                            }
                            if (GameScreen.units[0].stance == unitSprites[0].getDuration() - 15) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        enemies[i].battleTime = 0;
                                    }
                                }
                            }
                            // When the second half ends, survivors go back to normal at once,
                            // while defeated enemies (courage code 13) are held as in the basic
                            // attack. The hold is counted once for all of them, not once per
                            // enemy.
                            if (GameScreen.units[0].stance >= unitSprites[0].getDuration()) {
                                int defeated = 0;
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[0].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[0].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                for (int i = 0; i < enemies.length; i++) {
                                    if (!enemies[i].alive) continue;
                                    if (enemies[i].hp <= 0) {
                                        if (retries == 4) {
                                            enemies[i].courage = 13;
                                            effects[i].setState(3);
                                        }
                                        defeated++;
                                    } else {
                                        enemies[i].courage = 5;
                                        effects[i].setState(0);
                                    }
                                }
                                // Actor.defaultItem is cleared when the skill finishes, so nothing
                                // may read it until a new skill or monster move sets it again.
                                if (defeated > 0) {
                                    if (retries > 0) {
                                        retries--;
                                        break;
                                    }
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (!enemies[i].alive) continue;
                                        if (enemies[i].hp <= 0) {
                                            rollDrops(enemies[i], GameScreen.units[0]);
                                            enemies[i].alive = false;
                                            actors.removeElement(enemies[i]);
                                        } else {
                                            effects[i].setState(0);
                                            enemies[i].courage = 5;
                                        }
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[0].courage = 7;
                                    GameScreen.units[0].stance = 0;
                                    setState((byte) 15);
                                    retries = 4;
                                } else {
                                    for (int i = 0; i < enemies.length; i++) {
                                        effects[i].setState(0);
                                        enemies[i].courage = 5;
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[0].courage = 7;
                                    GameScreen.units[0].stance = 0;
                                    setState((byte) 15);
                                }
                            }
                            break;
                        }
                        // Single-target skill, timed like the basic attack but with battleTime set
                        // on the one enemy.
                        if (!actionDone) {
                            if (GameScreen.units[0].stance == unitSprites[0].getDuration()) {
                                GameScreen.units[0].courage = 3;
                                unitSprites[0].restart();
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 99;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[0].stance = 0;
                            }
                            break;
                        }
                        if (GameScreen.units[0].stance == unitSprites[0].getDuration() - 15) {
                            enemies[selectedIndex2].battleTime = 0;
                        }
                        if (GameScreen.units[0].stance >= unitSprites[0].getDuration()) {
                            GameScreen.units[0].courage = 7;
                            switch (Actor.defaultItem.delay) {
                                case 0:
                                    unitSprites[0].setState(0);
                                    break;
                                case 1:
                                    unitSprites[0].setState(2);
                                    break;
                                default:
                                    break;
                            }
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[0]);
                                enemies[selectedIndex2].alive = false;
                                GameScreen.units[0].courage = 7;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[0].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[0].courage = 7;
                            GameScreen.units[0].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    // Support skill already applied in state 2 or 7. The party's battleTime is
                    // cleared fifteen frames before the end. At the end, each lineup member's
                    // sprite reflects its hp: below 30 percent of maxHp, using integer division,
                    // picks sprite state 1, otherwise 0. For maxHp 250 the threshold is 75, so hp
                    // 74 shows state 1.
                    case 3:
                        GameScreen.units[0].stance++;
                        if (GameScreen.units[0].stance == unitSprites[0].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[0].stance == unitSprites[0].getDuration()) {
                            GameScreen.units[0].courage = 5;
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                // A member out of the lineup has no sprite in this battle.
                                if (!GameScreen.units[i].canAct) continue;
                                if (GameScreen.units[i].hp < GameScreen.units[i].maxHp * 30 / 100) {
                                    unitSprites[i].setState(1);
                                } else {
                                    unitSprites[i].setState(0);
                                }
                                GameScreen.units[i].stance = 0;
                            }
                            for (int i = 0; i < overlays.length; i++) {
                                if (overlays[i] != null) {
                                    overlays[i].setFrame(0);
                                }
                            }
                            // Support skills and items end the turn here without passing through
                            // state 15, so no member's death is settled on this turn.
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    // Item already applied. Same timing as the support skill, but only living
                    // active members are reset.
                    case 15:
                        GameScreen.units[0].stance++;
                        if (GameScreen.units[0].stance == unitSprites[0].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[0].stance == unitSprites[0].getDuration()) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].courage = 5;
                                    if (GameScreen.units[i].hp < GameScreen.units[i].maxHp * 30 / 100) {
                                        unitSprites[i].setState(1);
                                    } else {
                                        unitSprites[i].setState(0);
                                    }
                                    GameScreen.units[i].stance = 0;
                                }
                            }
                            for (int i = 0; i < overlays.length; i++) {
                                if (overlays[i] != null) {
                                    overlays[i].setFrame(0);
                                }
                            }
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    default:
                        break;
                }
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                return;
            // Monster animation. stance counts on selectedBlock, and each phase ends when it
            // reaches the duration of the monster's effect Animator.
            case 9:
                switch (this.actionType) {
                    case 0:
                        // Plain attack. When the windup ends, attack() deals the damage to
                        // units[activeSlot] and the victim's sprite goes to state 3. The second
                        // half returns both to normal and settles in state 15, where a member
                        // brought to 0 hp is marked dead.
                        selectedBlock.stance++;
                        if (!actionDone) {
                            if (effects.length != 1 && selectedBlock.stance >= effects[selectedBlock.moveType].getDuration() || effects.length == 1 && selectedBlock.stance >= effects[0].getDuration()) {
                                selectedBlock.courage = 2;
                                if (effects.length != 1) {
                                    effects[selectedBlock.moveType].restart();
                                } else {
                                    effects[0].restart();
                                }
                                selectedBlock.attack(GameScreen.units[activeSlot]);
                                GameScreen.units[activeSlot].battleTime = 0;
                                GameScreen.units[activeSlot].courage = 4;
                                unitSprites[activeSlot].setState(3);
                                selectedBlock.stance = 0;
                                actionDone = true;
                            }
                            break;
                        }
                        if (effects.length != 1 && selectedBlock.stance >= effects[selectedBlock.moveType].getDuration() || effects.length == 1 && selectedBlock.stance >= effects[0].getDuration()) {
                            if (effects.length != 1) {
                                effects[selectedBlock.moveType].setState(1);
                            } else {
                                effects[0].setState(1);
                            }
                            selectedBlock.courage = 7;
                            GameScreen.units[activeSlot].courage = 5;
                            unitSprites[activeSlot].setState(0);
                            setState((byte) 15);
                            selectedBlock.stance = 0;
                            actionDone = false;
                        }
                        break;
                    // Item move. At impact, counterAttack applies an isAttack item to every living
                    // active member and any other item to units[activeSlot]. battleTime is handled
                    // as in the player skills.
                    case 1:
                        selectedBlock.stance++;
                        if (Actor.defaultItem.isAttack) {
                            if (!actionDone) {
                                if (effects.length != 1 && selectedBlock.stance >= effects[selectedBlock.moveType].getDuration() || effects.length == 1 && selectedBlock.stance >= effects[0].getDuration()) {
                                    selectedBlock.courage = 3;
                                    if (effects.length != 1) {
                                        effects[selectedBlock.moveType].restart();
                                    } else {
                                        effects[0].restart();
                                    }
                                    for (int i = 0; i < GameScreen.unitCount; i++) {
                                        if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                            selectedBlock.counterAttack(GameScreen.units[i]);
                                            GameScreen.units[i].courage = 9;
                                            unitSprites[i].setState(3);
                                            GameScreen.units[i].battleTime = 99;
                                        }
                                    }
                                    selectedBlock.stance = 0;
                                    actionDone = true;
                                }
                                break;
                            }
                            if (effects.length != 1) {
                                if (selectedBlock.stance == effects[selectedBlock.moveType].getDuration() - 15) {
                                    for (int i = 0; i < GameScreen.unitCount; i++) {
                                        if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                            GameScreen.units[i].battleTime = 0;
                                        }
                                    }
                                }
                            } else if (selectedBlock.stance == effects[0].getDuration() - 15) {
                                for (int i = 0; i < GameScreen.unitCount; i++) {
                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                        GameScreen.units[i].battleTime = 0;
                                    }
                                }
                            }
                            if (effects.length != 1 && selectedBlock.stance >= effects[selectedBlock.moveType].getDuration() || effects.length == 1 && selectedBlock.stance >= effects[0].getDuration()) {
                                if (effects.length != 1) {
                                    effects[selectedBlock.moveType].setState(1);
                                } else {
                                    effects[0].setState(1);
                                }
                                selectedBlock.courage = 7;
                                for (int i = 0; i < GameScreen.unitCount; i++) {
                                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                        GameScreen.units[i].courage = 5;
                                        unitSprites[i].setState(0);
                                    }
                                }
                                setState((byte) 15);
                                selectedBlock.stance = 0;
                                actionDone = false;
                            }
                            break;
                        }
                        if (!actionDone) {
                            if (effects.length != 1 && selectedBlock.stance >= effects[selectedBlock.moveType].getDuration() || effects.length == 1 && selectedBlock.stance >= effects[0].getDuration()) {
                                selectedBlock.courage = 3;
                                if (effects.length != 1) {
                                    effects[selectedBlock.moveType].restart();
                                } else {
                                    effects[0].restart();
                                }
                                selectedBlock.counterAttack(GameScreen.units[activeSlot]);
                                GameScreen.units[activeSlot].battleTime = 99;
                                GameScreen.units[activeSlot].courage = 4;
                                unitSprites[activeSlot].setState(3);
                                selectedBlock.stance = 0;
                                actionDone = true;
                            }
                            break;
                        }
                        if (effects.length != 1) {
                            if (selectedBlock.stance == effects[selectedBlock.moveType].getDuration() - 15) {
                                GameScreen.units[activeSlot].battleTime = 0;
                            }
                        } else if (selectedBlock.stance == effects[0].getDuration() - 15) {
                            GameScreen.units[activeSlot].battleTime = 0;
                        }
                        if (effects.length != 1 && selectedBlock.stance >= effects[selectedBlock.moveType].getDuration() || effects.length == 1 && selectedBlock.stance >= effects[0].getDuration()) {
                            if (effects.length != 1) {
                                effects[selectedBlock.moveType].setState(1);
                            } else {
                                effects[0].setState(1);
                            }
                            selectedBlock.courage = 7;
                            GameScreen.units[activeSlot].courage = 5;
                            unitSprites[activeSlot].setState(0);
                            setState((byte) 15);
                            selectedBlock.stance = 0;
                            actionDone = false;
                        }
                        break;
                    default:
                        break;
                }
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                return;
            // Slot 1's animation, with the same phases as slot 0 in state 8.
            case 10:
                switch (this.actionType) {
                    case 0:
                        GameScreen.units[1].stance++;
                        if (!actionDone) {
                            if (GameScreen.units[1].stance == unitSprites[1].getDuration()) {
                                GameScreen.units[1].courage = 2;
                                unitSprites[1].setState(6);
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 0;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[1].stance = 0;
                            }
                            break;
                        }
                        if (GameScreen.units[1].stance >= unitSprites[1].getDuration()) {
                            GameScreen.units[1].courage = 7;
                            unitSprites[1].setState(2);
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[1]);
                                enemies[selectedIndex2].alive = false;
                                GameScreen.units[1].courage = 7;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[1].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[1].courage = 7;
                            GameScreen.units[1].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    case 1:
                        GameScreen.units[1].stance++;
                        if (Actor.defaultItem.isAttack) {
                            if (!actionDone) {
                                if (GameScreen.units[1].stance == unitSprites[1].getDuration()) {
                                    GameScreen.units[1].courage = 3;
                                    unitSprites[1].restart();
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (enemies[i].alive) {
                                            enemies[i].courage = 9;
                                            enemies[i].battleTime = 99;
                                            effects[i].setState(2);
                                        }
                                    }
                                    actionDone = true;
                                    GameScreen.units[1].stance = 0;
                                    retries = 4;
                                }
                                break;
                            }
                            if (GameScreen.units[1].stance == unitSprites[1].getDuration() - 15) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        enemies[i].battleTime = 0;
                                    }
                                }
                            }
                            if (GameScreen.units[1].stance >= unitSprites[1].getDuration()) {
                                int defeated = 0;
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[1].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[1].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                for (int i = 0; i < enemies.length; i++) {
                                    if (!enemies[i].alive) continue;
                                    if (enemies[i].hp <= 0) {
                                        if (retries == 4) {
                                            enemies[i].courage = 13;
                                            effects[i].setState(3);
                                        }
                                        defeated++;
                                    } else {
                                        enemies[i].courage = 5;
                                        effects[i].setState(0);
                                    }
                                }
                                if (defeated > 0) {
                                    if (retries > 0) {
                                        retries--;
                                        break;
                                    }
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (!enemies[i].alive) continue;
                                        if (enemies[i].hp <= 0) {
                                            rollDrops(enemies[i], GameScreen.units[1]);
                                            enemies[i].alive = false;
                                            actors.removeElement(enemies[i]);
                                        } else {
                                            effects[i].setState(0);
                                            enemies[i].courage = 5;
                                        }
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[1].courage = 7;
                                    GameScreen.units[1].stance = 0;
                                    setState((byte) 15);
                                    retries = 4;
                                } else {
                                    for (int i = 0; i < enemies.length; i++) {
                                        effects[i].setState(0);
                                        enemies[i].courage = 5;
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[1].courage = 7;
                                    GameScreen.units[1].stance = 0;
                                    setState((byte) 15);
                                }
                            }
                            break;
                        }
                        if (!actionDone) {
                            GameScreen.graphics.setClip(0, 0, 176, 220);
                            GameScreen.graphics.setColor(16711680);
                            if (GameScreen.units[1].stance == unitSprites[1].getDuration()) {
                                GameScreen.units[1].courage = 3;
                                unitSprites[1].restart();
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 99;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[1].stance = 0;
                            }
                            break;
                        }
                        if (GameScreen.units[1].stance == unitSprites[1].getDuration() - 15) {
                            enemies[selectedIndex2].battleTime = 0;
                        }
                        if (GameScreen.units[1].stance >= unitSprites[1].getDuration()) {
                            GameScreen.units[1].courage = 7;
                            switch (Actor.defaultItem.delay) {
                                case 0:
                                    unitSprites[1].setState(0);
                                    break;
                                case 1:
                                    unitSprites[1].setState(2);
                                    break;
                                default:
                                    break;
                            }
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[1]);
                                enemies[selectedIndex2].alive = false;
                                GameScreen.units[1].courage = 7;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[1].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[1].courage = 7;
                            GameScreen.units[1].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    case 3:
                        GameScreen.units[1].stance++;
                        if (GameScreen.units[1].stance == unitSprites[1].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[1].stance == unitSprites[1].getDuration()) {
                            GameScreen.units[1].courage = 5;
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                // A member out of the lineup has no sprite in this battle.
                                if (!GameScreen.units[i].canAct) continue;
                                if (GameScreen.units[i].hp < GameScreen.units[i].maxHp * 30 / 100) {
                                    unitSprites[i].setState(1);
                                } else {
                                    unitSprites[i].setState(0);
                                }
                            }
                            GameScreen.units[1].stance = 0;
                            for (int i = 0; i < overlays.length; i++) {
                                if (overlays[i] != null) {
                                    overlays[i].setFrame(0);
                                }
                            }
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    case 15:
                        GameScreen.units[1].stance++;
                        if (GameScreen.units[1].stance == unitSprites[1].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[1].stance == unitSprites[1].getDuration()) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].courage = 5;
                                    if (GameScreen.units[i].hp < GameScreen.units[i].maxHp * 30 / 100) {
                                        unitSprites[i].setState(1);
                                    } else {
                                        unitSprites[i].setState(0);
                                    }
                                    GameScreen.units[i].stance = 0;
                                }
                            }
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    default:
                        break;
                }
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                return;
            // Skill list screen.
            case 11:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawUnitName(currentActor);
                drawSkillMenu(GameScreen.game);
                return;
            // Item grid screen.
            case 12:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawUnitName(currentActor);
                drawItemMenu(GameScreen.game);
                return;
            case 13:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 6);
                return;
            // Windup: the field is drawn for 8 frames, then the chosen action is applied and its
            // animation state entered. Party actions apply damage or effects here. Monster moves
            // only start their effect animation, and state 9 deals the damage at impact.
            case 14:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                if (++stepCounter >= 8) {
                    if (currentActor.rank == 0) {
                        // subState 1 is a basic attack on selectedIndex2. subState 2 is a skill:
                        // its sprite state comes from the slot's speed table by skill index, and
                        // its mp cost is paid here.
                        if (this.subState == 1) {
                            unitSprites[0].setState(5);
                            GameScreen.units[0].courage = 10;
                            enemies[selectedIndex2].courage = 11;
                            GameScreen.units[0].attack(enemies[selectedIndex2]);
                        } else if (this.subState == 2) {
                            unitSprites[0].setState(SplashCanvas.speedTableA[this.selectedIndex]);
                            GameScreen.units[0].courage = 10;
                            GameScreen.units[0].mp -= Actor.defaultItem.minLevel;
                            if (Actor.defaultItem.isAttack) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        GameScreen.units[0].counterAttack(enemies[i]);
                                        enemies[i].courage = 12;
                                    }
                                }
                            } else {
                                GameScreen.units[0].counterAttack(enemies[selectedIndex2]);
                                enemies[selectedIndex2].courage = 11;
                            }
                        }
                        setState((byte) 8);
                        return;
                    }
                    if (currentActor.rank == 1) {
                        if (this.subState == 1) {
                            unitSprites[1].setState(5);
                            enemies[selectedIndex2].courage = 11;
                            GameScreen.units[1].courage = 10;
                            GameScreen.units[1].attack(enemies[selectedIndex2]);
                        } else if (this.subState == 2) {
                            unitSprites[1].setState(SplashCanvas.speedTableB[this.selectedIndex]);
                            GameScreen.units[1].courage = 10;
                            GameScreen.units[1].mp -= Actor.defaultItem.minLevel;
                            if (Actor.defaultItem.isAttack) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        GameScreen.units[1].counterAttack(enemies[i]);
                                        enemies[i].courage = 12;
                                    }
                                }
                            } else {
                                GameScreen.units[1].counterAttack(enemies[selectedIndex2]);
                                enemies[selectedIndex2].courage = 11;
                            }
                        }
                        setState((byte) 10);
                        return;
                    }
                    if (currentActor.rank == 2) {
                        if (this.subState == 1) {
                            unitSprites[2].setState(5);
                            enemies[selectedIndex2].courage = 11;
                            GameScreen.units[2].courage = 10;
                            GameScreen.units[2].attack(enemies[selectedIndex2]);
                        } else if (this.subState == 2) {
                            unitSprites[2].setState(SplashCanvas.speedTableC[this.selectedIndex]);
                            GameScreen.units[2].courage = 10;
                            GameScreen.units[2].mp -= Actor.defaultItem.minLevel;
                            if (Actor.defaultItem.isAttack) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        GameScreen.units[2].counterAttack(enemies[i]);
                                        enemies[i].courage = 12;
                                    }
                                }
                            } else {
                                GameScreen.units[2].counterAttack(enemies[selectedIndex2]);
                                enemies[selectedIndex2].courage = 11;
                            }
                        }
                        setState((byte) 27);
                        return;
                    }
                    if (currentActor.rank == 3) {
                        if (this.subState == 1) {
                            unitSprites[3].setState(5);
                            enemies[selectedIndex2].courage = 11;
                            GameScreen.units[3].courage = 10;
                            GameScreen.units[3].attack(enemies[selectedIndex2]);
                        } else if (this.subState == 2) {
                            unitSprites[3].setState(SplashCanvas.speedTableD[this.selectedIndex]);
                            GameScreen.units[3].courage = 10;
                            GameScreen.units[3].mp -= Actor.defaultItem.minLevel;
                            if (Actor.defaultItem.isAttack) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        GameScreen.units[3].counterAttack(enemies[i]);
                                        enemies[i].courage = 12;
                                    }
                                }
                            } else {
                                GameScreen.units[3].counterAttack(enemies[selectedIndex2]);
                                enemies[selectedIndex2].courage = 11;
                            }
                        }
                        setState((byte) 31);
                        return;
                    }
                    // Only a monster reaches this point, since ranks 0 to 3 returned above.
                    // attackMode 0 plays effect state 4 and sets actionType 0. An item sets
                    // actionType 1 and plays effect state 6 for items[0] and 8 for items[1].
                    if (this.attackMode == 0) {
                        this.actionType = 0;
                        if (effects.length != 1) {
                            effects[selectedBlock.moveType].setState(4);
                        } else {
                            effects[0].setState(4);
                        }
                        selectedBlock.courage = 10;
                        GameScreen.units[activeSlot].courage = 11;
                        unitSprites[activeSlot].setState(0);
                    } else {
                        this.actionType = 1;
                        if (effects.length != 1) {
                            if (Actor.defaultItem == selectedBlock.items[0]) {
                                effects[selectedBlock.moveType].setState(6);
                            } else {
                                effects[selectedBlock.moveType].setState(8);
                            }
                        } else if (Actor.defaultItem == selectedBlock.items[0]) {
                            effects[0].setState(6);
                        } else {
                            effects[0].setState(8);
                        }
                        // attackMode 1 marks every living active member with courage code 12;
                        // attackMode 2 marks only the victim, with 11.
                        if (this.attackMode != 2) {
                            selectedBlock.courage = 10;
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].courage = 12;
                                }
                            }
                        } else {
                            selectedBlock.courage = 10;
                            GameScreen.units[activeSlot].courage = 11;
                            unitSprites[activeSlot].setState(0);
                        }
                    }
                    setState((byte) 9);
                    return;
                }
                return;
            // Settle. stepCounter, left at 8 by state 14, counts down to 0. Then members at hp 0
            // or below are marked dead, flagged and clamped to 0 hp; survivors' sprites follow the
            // 30 percent rule; and enemies, effects and overlays are reset before state 3.
            case 15:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                if (--stepCounter <= 0) {
                    for (int i = 0; i < GameScreen.unitCount; i++) {
                        if (GameScreen.units[i].canAct) {
                            if (GameScreen.units[i].hp <= 0) {
                                GameScreen.units[i].courage = 6;
                                GameScreen.units[i].alive = false;
                                GameScreen.units[i].flagged = true;
                                GameScreen.units[i].hp = 0;
                            } else {
                                GameScreen.units[i].courage = 5;
                                if (GameScreen.units[i].hp < GameScreen.units[i].maxHp * 30 / 100) {
                                    unitSprites[i].setState(1);
                                } else {
                                    unitSprites[i].setState(0);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < enemies.length; i++) {
                        // Enemies holding the defeat codes 6 or 13 keep them; all others return to
                        // 5.
                        if (enemies[i].courage != 6 && enemies[i].courage != 13) {
                            enemies[i].courage = 5;
                        }
                    }
                    currentActor.flagged = true;
                    for (int i = 0; i < effects.length; i++) {
                        effects[i].setState(0);
                    }
                    for (int i = 0; i < overlays.length; i++) {
                        if (overlays[i] != null) {
                            overlays[i].setFrame(0);
                        }
                    }
                    setState((byte) 3);
                    return;
                }
                return;
            // Level-up details for slots 0 to 3 are drawn in states 17, 18, 28 and 33.
            case 17:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                paintUnitDetails(0);
                return;
            case 18:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                paintUnitDetails(1);
                return;
            // Message states share status screens from GameScreen.drawStatus: 19 and 35 use id 7;
            // 20, 21, 37 and 40 use id 8; 22 and 41 use id 9; 23, 24, 36 and 39 use id 12.
            case 19:
            case 35:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 7);
                return;
            case 20:
            case 21:
            case 37:
            case 40:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 8);
                return;
            case 22:
            case 41:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 9);
                return;
            case 23:
            case 24:
            case 36:
            case 39:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 12);
                return;
            // State 25 draws only the backdrop.
            case 25:
                return;
            case 26:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 13);
                return;
            // Slot 2's animation, with the same phases as state 8.
            case 27:
                switch (this.actionType) {
                    case 0:
                        GameScreen.units[2].stance++;
                        if (!actionDone) {
                            if (GameScreen.units[2].stance == unitSprites[2].getDuration()) {
                                GameScreen.units[2].courage = 2;
                                unitSprites[2].setState(6);
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 0;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[2].stance = 0;
                            }
                            break;
                        }
                        if (GameScreen.units[2].stance >= unitSprites[2].getDuration()) {
                            GameScreen.units[2].courage = 7;
                            unitSprites[2].setState(2);
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[2]);
                                enemies[selectedIndex2].alive = false;
                                GameScreen.units[2].courage = 7;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[2].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[2].courage = 7;
                            GameScreen.units[2].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    case 1:
                        GameScreen.units[2].stance++;
                        if (Actor.defaultItem.isAttack) {
                            if (!actionDone) {
                                if (GameScreen.units[2].stance == unitSprites[2].getDuration()) {
                                    GameScreen.units[2].courage = 3;
                                    unitSprites[2].restart();
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (enemies[i].alive) {
                                            enemies[i].courage = 9;
                                            enemies[i].battleTime = 99;
                                            effects[i].setState(2);
                                        }
                                    }
                                    actionDone = true;
                                    GameScreen.units[2].stance = 0;
                                    retries = 4;
                                }
                                break;
                            }
                            if (GameScreen.units[2].stance == unitSprites[2].getDuration() - 15) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        enemies[i].battleTime = 0;
                                    }
                                }
                            }
                            if (GameScreen.units[2].stance >= unitSprites[2].getDuration()) {
                                int defeated = 0;
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[2].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[2].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                for (int i = 0; i < enemies.length; i++) {
                                    if (!enemies[i].alive) continue;
                                    if (enemies[i].hp <= 0) {
                                        if (retries == 4) {
                                            enemies[i].courage = 13;
                                            effects[i].setState(3);
                                        }
                                        defeated++;
                                    } else {
                                        enemies[i].courage = 5;
                                        effects[i].setState(0);
                                    }
                                }
                                if (defeated > 0) {
                                    if (retries > 0) {
                                        retries--;
                                        break;
                                    }
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (!enemies[i].alive) continue;
                                        if (enemies[i].hp <= 0) {
                                            rollDrops(enemies[i], GameScreen.units[2]);
                                            enemies[i].alive = false;
                                            actors.removeElement(enemies[i]);
                                        } else {
                                            effects[i].setState(0);
                                            enemies[i].courage = 5;
                                        }
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[2].courage = 7;
                                    GameScreen.units[2].stance = 0;
                                    setState((byte) 15);
                                    retries = 4;
                                } else {
                                    for (int i = 0; i < enemies.length; i++) {
                                        effects[i].setState(0);
                                        enemies[i].courage = 5;
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[2].courage = 7;
                                    GameScreen.units[2].stance = 0;
                                    setState((byte) 15);
                                }
                            }
                            break;
                        }
                        if (!actionDone) {
                            if (GameScreen.units[2].stance == unitSprites[2].getDuration()) {
                                GameScreen.units[2].courage = 3;
                                unitSprites[2].restart();
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 99;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[2].stance = 0;
                            }
                            break;
                        }
                        if (GameScreen.units[2].stance == unitSprites[2].getDuration() - 15) {
                            enemies[selectedIndex2].battleTime = 0;
                        }
                        if (GameScreen.units[2].stance >= unitSprites[2].getDuration()) {
                            GameScreen.units[2].courage = 7;
                            switch (Actor.defaultItem.delay) {
                                case 0:
                                    unitSprites[2].setState(0);
                                    break;
                                case 1:
                                    unitSprites[2].setState(2);
                                    break;
                                default:
                                    break;
                            }
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[2]);
                                enemies[selectedIndex2].alive = false;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[2].courage = 7;
                                GameScreen.units[2].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[2].courage = 7;
                            GameScreen.units[2].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    // Slot 2's support animation updates only its own sprite and stance at the
                    // end.
                    case 3:
                        GameScreen.units[2].stance++;
                        if (GameScreen.units[2].stance == unitSprites[2].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[2].stance == unitSprites[2].getDuration()) {
                            GameScreen.units[2].courage = 5;
                            if (GameScreen.units[2].hp < GameScreen.units[2].maxHp * 30 / 100) {
                                unitSprites[2].setState(1);
                            } else {
                                unitSprites[2].setState(0);
                            }
                            GameScreen.units[2].stance = 0;
                            for (int i = 0; i < overlays.length; i++) {
                                if (overlays[i] != null) {
                                    overlays[i].setFrame(0);
                                }
                            }
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    case 15:
                        GameScreen.units[2].stance++;
                        if (GameScreen.units[2].stance == unitSprites[2].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[2].stance == unitSprites[2].getDuration()) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].courage = 5;
                                    if (GameScreen.units[i].hp < GameScreen.units[i].maxHp * 30 / 100) {
                                        unitSprites[i].setState(1);
                                    } else {
                                        unitSprites[i].setState(0);
                                    }
                                    GameScreen.units[i].stance = 0;
                                }
                            }
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    default:
                        break;
                }
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                return;
            case 28:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                paintUnitDetails(2);
                return;
            // All-enemy confirm: a cursor is drawn at each entry of enemies, with the same offsets
            // as state 6.
            case 29:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                for (int i = 0; i < enemies.length; i++) {
                    drawCursor(GameScreen.game, Actor.spawnTable[enemies[i].moveType][0] + 40, Actor.spawnTable[enemies[i].moveType][1] - 25, false);
                }
                drawConfirmIcon();
                return;
            // Party confirm for a passive skill: a cursor over each living active member, placed
            // as in states 7 and 16.
            case 30:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                if (GameScreen.layoutMode != 1) {
                    if (GameScreen.layoutMode == 2) {
                        for (int i = 0; i < GameScreen.unitCount; i++) {
                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                switch (GameScreen.units[i].elementType) {
                                    case 0:
                                        drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 25, true);
                                        break;
                                    case 1:
                                        drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 35, true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < GameScreen.unitCount; i++) {
                            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                switch (GameScreen.units[i].elementType) {
                                    case 0:
                                        drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 25, true);
                                        break;
                                    case 1:
                                        drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 2][1] - 35, true);
                                        break;
                                    case 2:
                                        drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 3][1] - 30, true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    drawCursor(GameScreen.game, 176 - Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][0] - 20, Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - 1][1] - 25, true);
                }
                drawConfirmIcon();
                return;
            // Slot 3's animation, with the same phases as state 8; its basic attack returns the
            // sprite to state 0 instead of 2.
            case 31:
                switch (this.actionType) {
                    case 0:
                        GameScreen.units[3].stance++;
                        if (!actionDone) {
                            if (GameScreen.units[3].stance == unitSprites[3].getDuration()) {
                                GameScreen.units[3].courage = 2;
                                unitSprites[3].setState(6);
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 0;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[3].stance = 0;
                            }
                            break;
                        }
                        if (GameScreen.units[3].stance >= unitSprites[3].getDuration()) {
                            GameScreen.units[3].courage = 7;
                            unitSprites[3].setState(0);
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[3]);
                                enemies[selectedIndex2].alive = false;
                                GameScreen.units[3].courage = 7;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[3].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[3].courage = 7;
                            GameScreen.units[3].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    case 1:
                        GameScreen.units[3].stance++;
                        if (Actor.defaultItem.isAttack) {
                            if (!actionDone) {
                                if (GameScreen.units[3].stance == unitSprites[3].getDuration()) {
                                    GameScreen.units[3].courage = 3;
                                    unitSprites[3].restart();
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (enemies[i].alive) {
                                            enemies[i].courage = 9;
                                            enemies[i].battleTime = 99;
                                            effects[i].setState(2);
                                        }
                                    }
                                    actionDone = true;
                                    GameScreen.units[3].stance = 0;
                                    retries = 4;
                                }
                                break;
                            }
                            if (GameScreen.units[3].stance == unitSprites[3].getDuration() - 15) {
                                for (int i = 0; i < enemies.length; i++) {
                                    if (enemies[i].alive) {
                                        enemies[i].battleTime = 0;
                                    }
                                }
                            }
                            if (GameScreen.units[3].stance >= unitSprites[3].getDuration()) {
                                int defeated = 0;
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[3].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[3].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                for (int i = 0; i < enemies.length; i++) {
                                    if (!enemies[i].alive) continue;
                                    if (enemies[i].hp <= 0) {
                                        if (retries == 4) {
                                            enemies[i].courage = 13;
                                            effects[i].setState(3);
                                        }
                                        defeated++;
                                    } else {
                                        enemies[i].courage = 5;
                                        effects[i].setState(0);
                                    }
                                }
                                if (defeated > 0) {
                                    if (retries > 0) {
                                        retries--;
                                        break;
                                    }
                                    for (int i = 0; i < enemies.length; i++) {
                                        if (!enemies[i].alive) continue;
                                        if (enemies[i].hp <= 0) {
                                            rollDrops(enemies[i], GameScreen.units[3]);
                                            enemies[i].alive = false;
                                            actors.removeElement(enemies[i]);
                                        } else {
                                            effects[i].setState(0);
                                            enemies[i].courage = 5;
                                        }
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[3].courage = 7;
                                    GameScreen.units[3].stance = 0;
                                    setState((byte) 15);
                                    retries = 4;
                                } else {
                                    for (int i = 0; i < enemies.length; i++) {
                                        effects[i].setState(0);
                                        enemies[i].courage = 5;
                                    }
                                    actionDone = false;
                                    Actor.defaultItem = null;
                                    GameScreen.units[3].courage = 7;
                                    GameScreen.units[3].stance = 0;
                                    setState((byte) 15);
                                }
                            }
                            break;
                        }
                        if (!actionDone) {
                            if (GameScreen.units[3].stance == unitSprites[3].getDuration()) {
                                GameScreen.units[3].courage = 3;
                                unitSprites[3].restart();
                                enemies[selectedIndex2].courage = 4;
                                enemies[selectedIndex2].battleTime = 99;
                                effects[selectedIndex2].setState(2);
                                actionDone = true;
                                GameScreen.units[3].stance = 0;
                            }
                            break;
                        }
                        if (GameScreen.units[3].stance == unitSprites[3].getDuration() - 15) {
                            enemies[selectedIndex2].battleTime = 0;
                        }
                        if (GameScreen.units[3].stance >= unitSprites[3].getDuration()) {
                            GameScreen.units[3].courage = 7;
                            switch (Actor.defaultItem.delay) {
                                case 0:
                                    unitSprites[3].setState(0);
                                    break;
                                case 1:
                                    unitSprites[3].setState(2);
                                    break;
                                default:
                                    break;
                            }
                            if (enemies[selectedIndex2].hp <= 0) {
                                if (retries == 4) {
                                    enemies[selectedIndex2].courage = 6;
                                    effects[selectedIndex2].setState(3);
                                }
                                if (retries > 0) {
                                    retries--;
                                    break;
                                }
                                rollDrops(enemies[selectedIndex2], GameScreen.units[3]);
                                enemies[selectedIndex2].alive = false;
                                actors.removeElement(enemies[selectedIndex2]);
                                GameScreen.units[3].courage = 7;
                                GameScreen.units[3].stance = 0;
                                setState((byte) 15);
                                retries = 4;
                                actionDone = false;
                                break;
                            }
                            effects[selectedIndex2].setState(0);
                            enemies[selectedIndex2].courage = 5;
                            GameScreen.units[3].courage = 7;
                            GameScreen.units[3].stance = 0;
                            setState((byte) 15);
                            actionDone = false;
                        }
                        break;
                    case 3:
                        GameScreen.units[3].stance++;
                        if (GameScreen.units[3].stance == unitSprites[3].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[3].stance == unitSprites[3].getDuration()) {
                            GameScreen.units[3].courage = 5;
                            if (GameScreen.units[3].hp < GameScreen.units[3].maxHp * 30 / 100) {
                                unitSprites[3].setState(1);
                            } else {
                                unitSprites[3].setState(0);
                            }
                            GameScreen.units[3].stance = 0;
                            for (int i = 0; i < overlays.length; i++) {
                                if (overlays[i] != null) {
                                    overlays[i].setFrame(0);
                                }
                            }
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    case 15:
                        GameScreen.units[3].stance++;
                        if (GameScreen.units[3].stance == unitSprites[3].getDuration() - 15) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].battleTime = 0;
                                }
                            }
                        }
                        if (GameScreen.units[3].stance == unitSprites[3].getDuration()) {
                            for (int i = 0; i < GameScreen.unitCount; i++) {
                                if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                                    GameScreen.units[i].courage = 5;
                                    if (GameScreen.units[i].hp < GameScreen.units[i].maxHp * 30 / 100) {
                                        unitSprites[i].setState(1);
                                    } else {
                                        unitSprites[i].setState(0);
                                    }
                                    GameScreen.units[i].stance = 0;
                                }
                            }
                            currentActor.flagged = true;
                            setState((byte) 3);
                        }
                        break;
                    default:
                        break;
                }
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                return;
            case 33:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                paintUnitDetails(3);
                return;
            case 34:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 18);
                return;
            case 38:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 23);
                return;
            case 42:
            case 43:
            case 44:
            case 45:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 22);
                return;
            // Fade to the menu after the game-over choice. After five frames, the world is reset,
            // the loading scene moves to the menu with type 25, and the battle statics are
            // cleared.
            case 46:
                sortAndDraw();
                drawBottomBar();
                drawActors();
                drawTopBar();
                GameScreen.drawStatus((byte) 6);
                GameScreen.clearBackdrop();
                if (++GameScreen.fadeStep > 4) {
                    GameScreen.fadeStep = 0;
                    GameScreen.game.world.resetWorld();
                    GameScreen.game.world.resetState();
                    GameScreen.game.loadingScene.startTransitionTyped(this, GameScreen.game.menu, (byte) 25);
                    enemies = null;
                    actors.removeAllElements();
                    target = null;
                    selectedBlock = null;
                    return;
                }
                return;
            // Game-over prompt, answered through handleConfirm.
            case 47:
                GameScreen.drawMessage((byte) 6);
                return;
            // Waits for the revive request. Once loadDone is set and loadReady is also set, every
            // lineup member is restored to full hp and mp, alive, unflagged and idle, and five
            // copies each of items 117 to 121 are added (25 calls to addItem). Once loadDone is
            // set, the options screen 49 follows whether or not loadReady is set.
            case 48:
                GameScreen.drawTitle();
                if (GameCanvas2.loadDone) {
                    if (GameCanvas2.loadReady) {
                        for (int i = 0; i < GameScreen.unitCount; i++) {
                            if (GameScreen.units[i].canAct) {
                                GameScreen.units[i].hp = GameScreen.units[i].maxHp;
                                GameScreen.units[i].mp = GameScreen.units[i].maxMp;
                                GameScreen.units[i].alive = true;
                                GameScreen.units[i].flagged = false;
                                GameScreen.units[i].courage = 5;
                                unitSprites[i].setState(0);
                            }
                        }
                        for (int itemId = 117; itemId <= 121; itemId++) {
                            for (int copy = 1; copy <= 5; copy++) {
                                GameScreen.addItem((short) itemId);
                            }
                        }
                    }
                    setState((byte) 49);
                    return;
                }
                return;
            // Options screen after the request, answered through handleExit.
            case 49:
                drawOptions();
                return;
            default:
                return;
        }
    }

    /**
     * Calls unequip on every lineup member across the whole units array. update calls it after
     * sortAndDraw and drawBottomBar and before drawTopBar, so whatever it paints lies over the
     * actors and under the top bar.
     */
    private static void drawActors() {
        for (int i = 0; i < GameScreen.units.length; i++) {
            if (GameScreen.units[i].canAct) {
                GameScreen.units[i].unequip(GameScreen.game);
            }
        }
    }

    public final void onKeyReleased(int n) {}

    /**
     * Prepares a battle. Stores the canvas and its Graphics for the drawing helpers, builds the
     * turn order, picks the first actor, and sets each actor's target, the y value that
     * sortAndDraw orders by. enemies must be set first, and layoutMode must equal the number of
     * canAct members among the first unitCount units, because the order array has exactly
     * enemies.length + layoutMode slots.
     */
    public final void onStart(Fonts canvas) {
        GameScreen.game = canvas;
        GameScreen.graphics = canvas.graphics;
        Actor[] order = new Actor[enemies.length + GameScreen.layoutMode];
        System.arraycopy(enemies, 0, order, 0, enemies.length);
        int count = 0;
        for (int i = 0; i < GameScreen.unitCount; i++) {
            if (GameScreen.units[i].canAct) {
                order[enemies.length + count] = GameScreen.units[i];
                count++;
            }
        }
        // bubble sort by agility, then order, both descending
        int length = order.length;
        // Each pass moves the slowest remaining actor to the end, so after all passes the order is
        // by agility, highest first, with larger actionPoints first on ties. Agility 9 comes
        // before 7; two actors at agility 8 with actionPoints 3 and 5 end up as 5, 3.
        while (--length >= 0) {
            for (int i = 0; i < length; i++) {
                if (order[i].agility < order[i + 1].agility) {
                    Actor swap = order[i];
                    order[i] = order[i + 1];
                    order[i + 1] = swap;
                } else if (order[i].agility == order[i + 1].agility && order[i].actionPoints < order[i + 1].actionPoints) {
                    Actor swap = order[i];
                    order[i] = order[i + 1];
                    order[i + 1] = swap;
                }
            }
        }
        for (int i = 0; i < order.length; i++) {
            actors.addElement(order[i]);
        }
        // Same choice rule as state 3: the first unflagged living actor starts.
        for (int i = 0; i < actors.size(); i++) {
            if (!((Actor) actors.elementAt(i)).flagged && ((Actor) actors.elementAt(i)).alive) {
                currentActor = (Actor) actors.elementAt(i);
                break;
            }
        }
        this.state = 0;
        // Monsters (rank 4) take their y from spawnTable by moveType.
        for (int i = 0; i < actors.size(); i++) {
            if (((Actor) actors.elementAt(i)).rank == 4) {
                ((Monster) actors.elementAt(i)).target = Actor.spawnTable[((Monster) actors.elementAt(i)).moveType][1];
            }
        }
        // Members get lineup positions 0, 1, and so on in slot order. slot is incremented before
        // the lookup, so position 0 reads pathTable[layoutMode - 1][layoutMode - 1] and the last
        // position reads index 0: with three members, positions 0, 1 and 2 use entries 2, 1 and 0,
        // matching the cursor placement in states 7, 16 and 30.
        int slot = 0;
        for (int i = 0; i < GameScreen.units.length; i++) {
            if (GameScreen.units[i].canAct) {
                GameScreen.units[i].elementType = (byte) slot;
                slot++;
                GameScreen.units[i].target = Actor.pathTable[GameScreen.layoutMode - 1][GameScreen.layoutMode - slot][1];
            }
        }
    }

    /**
     * Releases the battle's images and Animators. effects and overlays must be non-null here,
     * since both are walked before being set to null.
     */
    public final void onEnd() {
        GameScreen.game.clearImages();
        titleImage = null;
        panelImage = null;
        frameImage = null;
        highlightImage = null;
        buttonImage = null;
        backdropImage = null;
        spriteImage = null;
        iconImage = null;
        borderImage = null;
        shadowImage = null;
        barImage = null;
        gaugeImage = null;
        markerImage = null;
        arrowImage = null;
        overlayImage = null;
        unitSprites[0] = null;
        unitSprites[1] = null;
        unitSprites[2] = null;
        unitSprites[3] = null;
        for (int i = 0; i < effects.length; i++) {
            effects[i] = null;
        }
        effects = null;
        for (int i = 0; i < overlays.length; i++) {
            overlays[i] = null;
        }
        overlays = null;
    }

    /**
     * Leaves the battle for the world screen. Clears each unit's stored last action, target, skill
     * and item, unflags and resets the lineup, and rolls the next GameCanvas2 tick interval
     * between the world's originX and originY. Then empties the battle statics and starts a
     * loading transition of type 24. Called after a successful retreat and from the fade in state
     * 1.
     */
    private void resetBattle() {
        for (int i = 0; i < GameScreen.units.length; i++) {
            GameScreen.units[i].lastAction = -1;
            GameScreen.units[i].lastTarget = -1;
            GameScreen.units[i].owner = null;
            GameScreen.units[i].lastSkill = -1;
            GameScreen.units[i].menu = null;
        }
        for (int i = 0; i < GameScreen.unitCount; i++) {
            GameScreen.units[i].flagged = false;
        }
        GameScreen.units[0].courage = 0;
        for (int i = 0; i < GameScreen.unitCount; i++) {
            GameScreen.units[i].reset();
        }
        GameCanvas2.tickCounter = 0;
        GameCanvas2.tickInterval = (byte) Fonts.randomBetween(GameCanvas2.world.originX, GameCanvas2.world.originY);
        actors.removeAllElements();
        enemies = null;
        selectedBlock = null;
        target = null;
        GameScreen.units[0].applyEffect(Actor.partySize, Actor.soundMode);
        GameScreen.game.loadingScene.startTransitionTyped(this, GameScreen.game.world, (byte) 24);
    }

    /**
     * Repaints the backdrop at the screen origin under the full 176 by 220 clip, so each frame
     * starts from a clean field.
     */
    private void stepOutro() {
        GameScreen.game.graphics.setClip(0, 0, 176, 220);
        GameScreen.game.graphics.drawImage(backdropImage, 0, 0, 0);
    }

    /**
     * Draws the five command buttons. Each clip is 25 pixels wide at x 10 + (slotPadding + 25) *
     * i, while the image is drawn at 10 + slotPadding * i, so the image shifts left by 25 * i and
     * button i shows cell i. For i = 2 the clip starts at 74 and the image at 24, showing image
     * columns 50 to 74. The highlighted button sits 12 pixels higher, with images[33] starting 8
     * pixels to its left.
     */
    private void drawButtons() {
        for (int i = 0; i < 5; i++) {
            if (i == subState) {
                GameScreen.game.graphics.setClip(10 + (slotPadding + 25) * i, 121 + rowOffset, 25, 26);
                GameScreen.game.graphics.drawImage(buttonImage, 10 + slotPadding * i, 121 + rowOffset, 0);
                GameScreen.game.graphics.setClip(2 + (slotPadding + 25) * i, 128 + rowOffset, 16, 12);
                GameScreen.game.graphics.drawImage(GameScreen.images[33], 2 + (slotPadding + 25) * i, 128 + rowOffset, 0);
            } else {
                GameScreen.game.graphics.setClip(10 + (slotPadding + 25) * i, 133 + rowOffset, 25, 26);
                GameScreen.game.graphics.drawImage(buttonImage, 10 + slotPadding * i, 133 + rowOffset, 0);
            }
        }
    }

    /**
     * Draws images[13] centred at the top edge. Anchor 17 is Graphics.HCENTER | Graphics.TOP, and
     * 88 is half the 176-pixel width.
     */
    private static void drawTopBar() {
        GameScreen.game.graphics.setClip(0, 0, 176, 220);
        GameScreen.game.graphics.drawImage(GameScreen.images[13], 88, 0, 17);
    }

    /**
     * Draws images[14] centred, with its top at y 166.
     */
    private static void drawBottomBar() {
        GameScreen.game.graphics.setClip(0, 0, 176, 220);
        GameScreen.game.graphics.drawImage(GameScreen.images[14], 88, 166, 17);
    }

    /**
     * Draws the skill list of currentActor: one 17-pixel row per skill, formation rows in all,
     * starting at y 46. The title strip is chosen by weaponLevel in 18-pixel steps. images[26] is
     * drawn 14 pixels above its clip, so it shows its second 14-pixel row, where the item menu
     * shows the first.
     */
    private void drawSkillMenu(Fonts canvas) {
        GameScreen.drawBackground();
        GameScreen.graphics.setClip(21, 17, 46, 18);
        GameScreen.graphics.drawImage(titleImage, 21, 17 - 18 * currentActor.weaponLevel, 0);
        GameScreen.graphics.setClip(75, 19, 49, 14);
        GameScreen.graphics.drawImage(GameScreen.images[26], 75, 5, 0);
        for (int i = 0; i < currentActor.formation; i++) {
            GameScreen.graphics.setClip(0, 0, 176, 220);
            // The selected row gets a rounded highlight, images[33] as a pointer that shifts one
            // pixel every 3 frames, and its kind and description at the bottom. The kind label
            // checks isAttack, then isPassive, then isSupport, so a skill with several flags set
            // shows the first one.
            if (i == this.selectedIndex) {
                GameScreen.graphics.setColor(86, 128, 144);
                GameScreen.graphics.fillRoundRect(20, 46 + i * 17, 136, 16, 8, 8);
                GameScreen.graphics.drawImage(GameScreen.images[33], 3 - GameScreen.game.frameCounter / 3 % 2, 48 + i * 17, 0);
                GameScreen.graphics.setClip(28, 161, 121, 13);
                if (currentActor.items[i].isAttack) {
                    GameScreen.graphics.setClip(0, 0, 176, 220);
                    GameScreen.graphics.setColor(16777215);
                    GameScreen.graphics.setFont(Fonts.font);
                    GameScreen.graphics.drawString(SplashCanvas.battleTypes[1], 12, 161, 0);
                } else if (currentActor.items[i].isPassive) {
                    GameScreen.graphics.setClip(0, 0, 176, 220);
                    GameScreen.graphics.setColor(16777215);
                    GameScreen.graphics.setFont(Fonts.font);
                    GameScreen.graphics.drawString(SplashCanvas.battleTypes[3], 12, 161, 0);
                } else if (currentActor.items[i].isSupport) {
                    GameScreen.graphics.setClip(0, 0, 176, 220);
                    GameScreen.graphics.setColor(16777215);
                    GameScreen.graphics.setFont(Fonts.font);
                    GameScreen.graphics.drawString(SplashCanvas.battleTypes[2], 12, 161, 0);
                } else {
                    GameScreen.graphics.setClip(0, 0, 176, 220);
                    GameScreen.graphics.setColor(16777215);
                    GameScreen.graphics.setFont(Fonts.font);
                    GameScreen.graphics.drawString(SplashCanvas.battleTypes[0], 12, 161, 0);
                }
                GameScreen.graphics.setClip(0, 0, 176, 220);
                GameScreen.graphics.setColor(16777215);
                GameScreen.graphics.setFont(Fonts.font);
                GameScreen.graphics.drawString(SplashCanvas.skillDescriptions[currentActor.items[i].maxLevel], 12, 178, 0);
            }
            // Each row shows an element icon from a 14-pixel strip, the name from skillNames by
            // range, the level, and the mp cost minLevel.
            GameScreen.graphics.setClip(21, 47 + i * 17, 14, 14);
            GameScreen.graphics.drawImage(GameScreen.images[34], 21 - 14 * currentActor.items[i].element, 47 + i * 17, 0);
            GameScreen.graphics.setClip(0, 0, 176, 220);
            GameScreen.graphics.setColor(16777215);
            GameScreen.graphics.setFont(Fonts.font);
            GameScreen.graphics.drawString(SplashCanvas.skillNames[currentActor.items[i].range], 39, 47 + i * 17, 0);
            GameScreen.graphics.setClip(0, 0, 176, 220);
            GameScreen.game.graphics.drawImage(GameScreen.images[7], 101, 52 + i * 17, 0);
            drawCenteredNumber(currentActor.items[i].level, 112, 51 + i * 17, 0, GameScreen.images[32], canvas.graphics);
            GameScreen.drawNumber(currentActor.items[i].minLevel, 152, 50 + i * 17, 0, GameScreen.images[18], canvas.graphics);
        }
    }

    /**
     * Draws the consumables grid (six 22-pixel columns, four rows at y 51, 75, 99 and 123), the
     * name and two description lines of currentEntry, and a scroll bar. nameIndex and
     * descriptionIndex are rebased by 108 into the SplashCanvas tables, so both must be at least
     * 108. Anchor 24 on the name is Graphics.RIGHT | Graphics.TOP.
     */
    private void drawItemMenu(Fonts canvas) {
        GameScreen.drawBackground();
        GameScreen.graphics.setClip(15, 17, 46, 18);
        GameScreen.graphics.drawImage(titleImage, 15, 17 - 18 * currentActor.weaponLevel, 0);
        GameScreen.graphics.setClip(65, 19, 49, 14);
        GameScreen.graphics.drawImage(GameScreen.images[26], 65, 19, 0);
        GameScreen.graphics.setClip(0, 0, 176, 220);
        GameScreen.graphics.setColor(16777215);
        GameScreen.graphics.setFont(Fonts.font);
        GameScreen.graphics.drawString(SplashCanvas.herbNames[GameScreen.currentEntry.nameIndex - 108], 158, 19, 24);
        for (int i = 0; i < 6; i++) {
            // With selectedIndex below 24, the top four rows (items 0 to 23) are shown. Each cell
            // frame comes from a 19-pixel strip in images[17], and the selected cell shows the
            // second frame. Each filled cell draws its icon from images[35] by iconIndex in
            // 13-pixel steps, plus its count.
            if (this.selectedIndex < 24) {
                GameScreen.graphics.setClip(20 + i * 22, 51, 19, 19);
                if (i != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 51, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 51, 0);
                }
                if (i < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i);
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 54, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 54, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 61, 0, GameScreen.images[32], GameScreen.graphics);
                }
                GameScreen.graphics.setClip(20 + i * 22, 75, 19, 19);
                if (i + 6 != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 75, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 75, 0);
                }
                if (i + 6 < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6);
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 78, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 78, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 85, 0, GameScreen.images[32], GameScreen.graphics);
                }
                GameScreen.graphics.setClip(20 + i * 22, 99, 19, 19);
                if (i + 12 != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 99, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 99, 0);
                }
                if (i + 12 < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 12);
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 102, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 102, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 109, 0, GameScreen.images[32], GameScreen.graphics);
                }
                GameScreen.graphics.setClip(20 + i * 22, 123, 19, 19);
                if (i + 18 != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 123, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 123, 0);
                }
                if (i + 18 < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 18);
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 126, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 126, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 133, 0, GameScreen.images[32], GameScreen.graphics);
                }
            } else {
                // Further down the list, the rows shown are selectedIndex / 6 - 3 through
                // selectedIndex / 6, which keeps the selected row at the bottom. For selectedIndex
                // 26, rows 1 to 4 are shown: items 6 to 29.
                GameScreen.graphics.setClip(20 + i * 22, 51, 19, 19);
                if (i + 6 * (this.selectedIndex / 6 - 3) != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 51, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 51, 0);
                }
                if (i + 6 * (this.selectedIndex / 6 - 3) < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 3));
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 54, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 54, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 61, 0, GameScreen.images[32], GameScreen.graphics);
                }
                GameScreen.graphics.setClip(20 + i * 22, 75, 19, 19);
                if (i + 6 * (this.selectedIndex / 6 - 2) != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 75, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 75, 0);
                }
                if (i + 6 * (this.selectedIndex / 6 - 2) < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 2));
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 78, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 78, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 85, 0, GameScreen.images[32], GameScreen.graphics);
                }
                GameScreen.graphics.setClip(20 + i * 22, 99, 19, 19);
                if (i + 6 * (this.selectedIndex / 6 - 1) != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 99, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 99, 0);
                }
                if (i + 6 * (this.selectedIndex / 6 - 1) < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6 - 1));
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 102, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 102, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 109, 0, GameScreen.images[32], GameScreen.graphics);
                }
                GameScreen.graphics.setClip(20 + i * 22, 123, 19, 19);
                if (i + 6 * (this.selectedIndex / 6) != this.selectedIndex) {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22, 123, 0);
                } else {
                    GameScreen.graphics.drawImage(GameScreen.images[17], 20 + i * 22 - 19, 123, 0);
                }
                if (i + 6 * (this.selectedIndex / 6) < GameScreen.items2.size()) {
                    ListEntry entry = (ListEntry) GameScreen.items2.elementAt(i + 6 * (this.selectedIndex / 6));
                    Item def = SplashCanvas.items[entry.itemNum];
                    GameScreen.graphics.setClip(23 + i * 22, 126, 13, 13);
                    GameScreen.graphics.drawImage(GameScreen.images[35], 23 + i * 22 - def.iconIndex * 13, 126, 0);
                    GameScreen.drawNumber(entry.count, 20 + i * 22 + 16, 133, 0, GameScreen.images[32], GameScreen.graphics);
                }
            }
        }
        // scroll bar
        GameScreen.graphics.setClip(0, 0, 176, 220);
        GameScreen.graphics.setColor(0);
        GameScreen.graphics.fillRect(155, 45, 4, 102);
        GameScreen.graphics.setColor(86, 128, 141);
        // With more than 24 items, the thumb length is 392 / rows, where rows = ceil(size / 6).
        // That equals 98 * 4 / rows, the visible share of the 98-pixel track, and the thumb moves
        // by travel / hiddenRows per scrolled row. For 36 items: 6 rows, thumb 65, travel 33, 2
        // hidden rows; offset 1 puts the thumb at y 63 and offset 2 at 80, ending at 145, the
        // bottom of the track.
        if (24 < GameScreen.items2.size()) {
            int hiddenRows = (GameScreen.items2.size() - 24 + 5) / 6;
            int travel = 98 - 392 / ((GameScreen.items2.size() + 5) / 6);
            GameScreen.graphics.fillRect(156, 47 + this.scrollOffset * travel / hiddenRows, 2, 392 / ((GameScreen.items2.size() + 5) / 6));
        } else {
            GameScreen.graphics.fillRect(156, 47, 2, 98);
        }
        GameScreen.graphics.setClip(0, 0, 176, 220);
        GameScreen.graphics.setColor(16777215);
        GameScreen.graphics.setFont(Fonts.font);
        GameScreen.graphics.drawString(SplashCanvas.medicineData[GameScreen.currentEntry.descriptionIndex - 108][0], 88, 161, 17);
        GameScreen.graphics.drawString(SplashCanvas.medicineData[GameScreen.currentEntry.descriptionIndex - 108][1], 88, 178, 17);
    }

    /**
     * Intro fade. GameScreen.fadeStep counts frames; on the fifth (value 5 > 4) it is reset, the
     * highlight goes to the first command, and state 3 starts the first turn.
     */
    private void tickIntro() {
        GameScreen.clearScreen();
        if (++GameScreen.fadeStep > 4) {
            GameScreen.fadeStep = 0;
            subState = 0;
            setState((byte) 3);
        }
    }

    /**
     * The same five-frame count for the fade after victory, ending in resetBattle.
     */
    private void tickMenuFade() {
        GameScreen.clearBackdrop();
        if (++GameScreen.fadeStep > 4) {
            GameScreen.fadeStep = 0;
            subState = 0;
            resetBattle();
        }
    }

    /**
     * Draws the confirm icon at x = 54 + ((slotPadding + 50) << 1). Addition binds tighter than
     * the shift, so with 7 that is 54 + 114 = 168. The image is drawn 26 pixels left of the clip,
     * showing its second 26-pixel cell.
     */
    private void drawConfirmIcon() {
        GameScreen.game.graphics.setClip(54 + (slotPadding + 50 << 1), 46, 26, 26);
        GameScreen.game.graphics.drawImage(GameScreen.images[53], 54 + (slotPadding + 50 << 1) - 26, 46, 0);
    }

    /**
     * Key handler for enemy selection (state 6). Confirm stores the action, enemy and skill for
     * the repeat command, sets the pre-windup courage codes and sprite, and starts the windup from
     * 0. -2 and -1 move to the next or previous living enemy with wraparound. At least one enemy
     * must be alive, which state 3 ensures before the menu opens; otherwise the search never ends.
     */
    private void paintAbility(int n) {
        while (true) {
            switch (n) {
                case -7:
                    hoverTicks = 0;
                    setState((byte) 2);
                    return;
                case -6:
                case -5:
                    currentActor.lastAction = actionType;
                    currentActor.lastTarget = selectedIndex2;
                    currentActor.lastSkill = this.selectedIndex;
                    for (int i = 0; i < GameScreen.unitCount; i++) {
                        if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                            GameScreen.units[i].courage = 8;
                        }
                    }
                    // Slots 0 to 2 use sprite state 2 for a basic attack and slot 3 uses state 0.
                    // A skill chooses the sprite by delay, as elsewhere.
                    if (currentActor.rank == 0) {
                        switch (actionType) {
                            case 0:
                                unitSprites[0].setState(2);
                                break;
                            case 1:
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[0].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[0].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        GameScreen.units[0].courage = 7;
                    } else if (currentActor.rank == 1) {
                        switch (actionType) {
                            case 0:
                                unitSprites[1].setState(2);
                                break;
                            case 1:
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[1].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[1].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        GameScreen.units[1].courage = 7;
                    } else if (currentActor.rank == 2) {
                        switch (actionType) {
                            case 0:
                                unitSprites[2].setState(2);
                                break;
                            case 1:
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[2].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[2].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        GameScreen.units[2].courage = 7;
                    } else {
                        switch (actionType) {
                            case 0:
                                unitSprites[3].setState(0);
                                break;
                            case 1:
                                switch (Actor.defaultItem.delay) {
                                    case 0:
                                        unitSprites[3].setState(0);
                                        break;
                                    case 1:
                                        unitSprites[3].setState(2);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        GameScreen.units[3].courage = 7;
                    }
                    stepCounter = 0;
                    setState((byte) 14);
                    return;
                // -2 skips a dead enemy by calling itself again, and -1 by looping with the same
                // key. Each call or pass moves one step.
                case -2:
                    if (++selectedIndex2 > enemies.length - 1) {
                        selectedIndex2 = 0;
                    }
                    if (!enemies[selectedIndex2].alive) {
                        paintAbility(-2);
                        return;
                    }
                    break;
                case -1:
                    if (--selectedIndex2 < 0) {
                        selectedIndex2 = enemies.length - 1;
                    }
                    if (!enemies[selectedIndex2].alive) {
                        n = -1;
                        continue;
                    }
                    break;
                default:
                    break;
            }
            return;
        }
    }

    /**
     * Draws every actor in depth order. A copy of actors is sorted by target (the y from onStart),
     * lowest first, with ties broken by smaller actionPoints first, so actors lower on the screen
     * are drawn later and on top.
     */
    private static void sortAndDraw() {
        Actor[] order = new Actor[actors.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = (Actor) actors.elementAt(i);
        }
        // bubble sort by baseY, then order, both ascending
        int length = order.length;
        while (--length >= 0) {
            for (int i = 0; i < length; i++) {
                if (order[i].target > order[i + 1].target) {
                    Actor swap = order[i];
                    order[i] = order[i + 1];
                    order[i + 1] = swap;
                } else if (order[i].target == order[i + 1].target && order[i].actionPoints > order[i + 1].actionPoints) {
                    Actor swap = order[i];
                    order[i] = order[i + 1];
                    order[i + 1] = swap;
                }
            }
        }
        // Up to three actors are marked for an extra layer drawn with learn(). Marks go to actors
        // with courage codes 4, 9 or 15, and, while the current actor has code 14, to the caster
        // itself and to each party member with code 5 that is its target or is covered by a
        // passive skill. Actor.defaultItem must be set whenever the current actor has code 14.
        int[] highlightEnd = new int[3];
        int[] highlightStart = new int[3];
        for (int i = 0; i < highlightEnd.length; i++) {
            highlightEnd[i] = -1;
            highlightStart[i] = -1;
        }
        short lastY = -1;
        int count = 0;
        for (int i = 0; i < order.length; i++) {
            if (order[i].courage != 4 && order[i].courage != 9 && order[i].courage != 15) {
                if (order[i].courage == 5 && currentActor.courage == 14 && order[i].rank != 4) {
                    if (Actor.defaultItem.isPassive || target == order[i]) {
                        highlightStart[count] = i;
                        highlightEnd[count] = i;
                        count++;
                        lastY = order[i].target;
                    }
                } else if (currentActor.courage == 14 && order[i] == currentActor) {
                    highlightStart[count] = i;
                    highlightEnd[count] = i;
                    count++;
                    lastY = order[i].target;
                }
            } else {
                highlightStart[count] = i;
                highlightEnd[count] = i;
                count++;
                lastY = order[i].target;
            }
            // A mark's end index extends over the actors that follow on the same y, so its layer
            // is drawn after all of them. A mark at index 2 followed by an actor with the same
            // target draws its layer at index 3.
            if (count > 0 && highlightStart[count - 1] != -1 && order[i].target == lastY) {
                highlightEnd[count - 1] = i;
            }
        }
        // Monsters draw with their own equip, slots 1 to 3 with their unit's equip, and everything
        // else with units[0].useItem. After index i is drawn, any mark ending at i draws its
        // layer.
        for (int i = 0; i < order.length; i++) {
            if (order[i].rank == 4) {
                ((Monster) order[i]).equip(GameScreen.game);
            } else if (order[i].rank == 3) {
                GameScreen.units[3].equip(GameScreen.game);
            } else if (order[i].rank == 2) {
                GameScreen.units[2].equip(GameScreen.game);
            } else if (order[i].rank == 1) {
                GameScreen.units[1].equip(GameScreen.game);
            } else {
                GameScreen.units[0].useItem(GameScreen.game);
            }
            for (int j = 0; j < highlightEnd.length; j++) {
                if (i == highlightEnd[j]) {
                    order[highlightStart[j]].learn(GameScreen.game);
                    break;
                }
            }
        }
        for (int i = 0; i < order.length; i++) {
            order[i] = null;
        }
    }

    /**
     * Key handler for the all-enemy skill confirm (state 29). -7 returns to the skill list.
     * Confirm stores the action and skill, sets the pre-windup codes and the sprite by delay, and
     * starts the windup. subState is still 2 from the skill command, so state 14 applies the skill
     * to every living enemy.
     */
    private void countDigits(int n) {
        switch (n) {
            case -7:
                setState((byte) 11);
                break;
            case -6:
            case -5:
                currentActor.lastAction = actionType;
                currentActor.lastSkill = this.selectedIndex;
                for (int i = 0; i < GameScreen.unitCount; i++) {
                    if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                        GameScreen.units[i].courage = 8;
                    }
                }
                if (currentActor.rank == 0) {
                    switch (Actor.defaultItem.delay) {
                        case 0:
                            unitSprites[0].setState(0);
                            break;
                        case 1:
                            unitSprites[0].setState(2);
                            break;
                        default:
                            break;
                    }
                    GameScreen.units[0].courage = 7;
                } else if (currentActor.rank == 1) {
                    switch (Actor.defaultItem.delay) {
                        case 0:
                            unitSprites[1].setState(0);
                            break;
                        case 1:
                            unitSprites[1].setState(2);
                            break;
                        default:
                            break;
                    }
                    GameScreen.units[1].courage = 7;
                } else if (currentActor.rank == 2) {
                    switch (Actor.defaultItem.delay) {
                        case 0:
                            unitSprites[2].setState(0);
                            break;
                        case 1:
                            unitSprites[2].setState(2);
                            break;
                        default:
                            break;
                    }
                    GameScreen.units[2].courage = 7;
                } else {
                    switch (Actor.defaultItem.delay) {
                        case 0:
                            unitSprites[3].setState(0);
                            break;
                        case 1:
                            unitSprites[3].setState(2);
                            break;
                        default:
                            break;
                    }
                    GameScreen.units[3].courage = 7;
                }
                stepCounter = 0;
                setState((byte) 14);
                return;
            default:
                break;
        }
    }

    /**
     * Applies a passive skill to the whole party when state 30 gets a key. If every living active
     * member is at full hp (for example 2 living and 2 full), state 20 is shown. Otherwise
     * counterAttack is applied to each of them, the caster takes code 14, the mp cost is paid, and
     * the slot's animation starts for the listed skills.
     */
    private void executeAttack() {
        currentActor.lastAction = actionType;
        currentActor.lastSkill = this.selectedIndex;
        byte living = 0;
        byte healthy = 0;
        for (int i = 0; i < GameScreen.unitCount; i++) {
            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                living++;
                if (GameScreen.units[i].hp == GameScreen.units[i].maxHp) {
                    healthy++;
                }
            }
        }
        if (living == healthy) {
            setState((byte) 20);
            return;
        }
        for (int i = 0; i < GameScreen.unitCount; i++) {
            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                currentActor.counterAttack(GameScreen.units[i]);
                GameScreen.units[i].battleTime = 99;
            }
        }
        currentActor.courage = 14;
        actionType = 3;
        currentActor.mp -= Actor.defaultItem.minLevel;
        switch (Actor.defaultItem.skillIndex) {
            case 2:
            case 24:
            case 46:
                if (currentActor.rank == 0) {
                    unitSprites[0].setState(11);
                    setState((byte) 8);
                    return;
                }
                break;
            case 10:
            case 32:
            case 54:
                if (currentActor.rank == 2) {
                    unitSprites[2].setState(7);
                    setState((byte) 27);
                    return;
                }
                break;
            case 12:
            case 34:
            case 56:
                if (currentActor.rank == 2) {
                    unitSprites[2].setState(11);
                    setState((byte) 27);
                    return;
                }
                break;
            case 14:
            case 36:
            case 58:
                if (currentActor.rank == 2) {
                    unitSprites[2].setState(15);
                    setState((byte) 27);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Game-over prompt (state 47). -7 fades to the title screen (46), and -6 sends the SMS revive
     * request on the world screen's loadThread (48).
     */
    private void handleConfirm(int n) {
        switch (n) {
            case -7:
                // The key must match the canvas's lastKey; otherwise the event is ignored.
                if (GameScreen.game.lastKey != -7) {
                    return;
                }
                setState((byte) 46);
                break;
            case -6:
                if (GameScreen.game.lastKey != -6) {
                    return;
                }
                this.selectedIndex = 7;
                GameCanvas2.loadStep = 1;
                GameCanvas2.currentName = GameCanvas2.nameBuffer;
                // State 48 waits for this request's answer, not an earlier one.
                GameCanvas2.loadDone = false;
                // The world screen runs as the Runnable of a new thread, and state 48 polls
                // GameCanvas2.loadDone each frame.
                GameScreen.game.world.loadThread = new Thread(GameScreen.game.world);
                GameScreen.game.world.loadThread.start();
                setState((byte) 48);
                return;
            default:
                break;
        }
    }

    /**
     * Key handler for the options screen (state 49). While SplashCanvas.verifyString16() returns
     * true, every key is ignored. -7 falls back to handleConfirm(-7), the fade to the menu, but
     * only when loadReady is false. -6 with loadReady resumes the battle at state 3 with tier 6,
     * playing its sound even if the tier did not change; without loadReady, the request is sent
     * again through handleConfirm(-6).
     */
    private void handleExit(int n) {
        if (SplashCanvas.verifyString16()) {
            return;
        }
        switch (n) {
            case -7:
                if (GameScreen.game.lastKey != -7) {
                    return;
                }
                // handleConfirm checks lastKey again, and it still equals -7 here.
                if (!GameCanvas2.loadReady) {
                    handleConfirm(-7);
                }
                break;
            case -6:
                if (GameScreen.game.lastKey != -6) {
                    return;
                }
                if (GameCanvas2.loadReady) {
                    GameScreen.tier = 6;
                    if (GameScreen.savedTier != GameScreen.tier) {
                        GameScreen.savedTier = GameScreen.tier;
                    }
                    playSound(GameScreen.tier, -1);
                    setState((byte) 3);
                    return;
                }
                handleConfirm(-6);
                return;
            default:
                break;
        }
    }

    /**
     * Draws the blinking cursor at (x, y). The frame flips every 4 counts of frameCounter (0 to 3
     * give frame 0, 4 to 7 give frame 1), and frame 1 shifts the clip and image 3 pixels left.
     * mirrored draws the 23 by 23 region flipped with transform 2, Sprite.TRANS_MIRROR; it is used
     * for party targets, whose x is mirrored from the right edge.
     */
    private void drawCursor(Fonts canvas, int x, int y, boolean mirrored) {
        if (SplashCanvas.verifyString16()) {
            return;
        }
        int frame;
        if (canvas.frameCounter % 8 < 4) {
            frame = 0;
        } else {
            frame = 1;
        }
        if (!mirrored) {
            canvas.graphics.setClip(x - frame * 3, y, 23, 23);
            canvas.graphics.drawImage(spriteImage, x - frame * 3, y, 0);
            return;
        }
        canvas.graphics.setClip(x - frame * 3, y, 23, 23);
        canvas.graphics.drawRegion(spriteImage, 0, 0, 23, 23, 2, x - 3 * frame, y, 0);
    }

    /**
     * True when no entry of enemies is alive, including when the array is empty.
     */
    private static boolean noEnemiesLeft() {
        for (int i = 0; i < enemies.length; i++) {
            if (enemies[i].alive) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no member among the first unitCount is both alive and canAct.
     */
    private static boolean noPlayersLeft() {
        byte living = 0;
        for (int i = 0; i < GameScreen.unitCount; i++) {
            if (GameScreen.units[i].alive && GameScreen.units[i].canAct) {
                living++;
            }
        }
        if (living == 0) {
            return true;
        }
        return false;
    }

    // rolls both loot chances of a defeated monster, scaled by the hero's level and dexterity
    private static void rollDrops(Monster monster, Actor hero) {
        int roll = Fonts.randomBetween(0, 100);
        short firstDrop = -1;
        short secondDrop = -1;
        short firstChance;
        short secondChance;
        if (monster.defense >= hero.defense) {
            firstChance = (short) (monster.dropChance1 + hero.dexterity / 3);
            secondChance = (short) (monster.dropChance2 + hero.dexterity / 3);
        } else {
            firstChance = (short) (monster.dropChance1 + hero.dexterity / 3 - 5 * (hero.defense - monster.defense));
            secondChance = (short) (monster.dropChance2 + hero.dexterity / 3 - 5 * (hero.defense - monster.defense));
        }
        if (roll < firstChance && monster.grade >= monster.dropGrade1) {
            firstDrop = monster.dropItem1;
        }
        if (roll < secondChance && monster.grade >= monster.dropGrade2) {
            secondDrop = monster.dropItem2;
        }
        // A drop is kept only when its item number is 0 or more.
        if (firstDrop >= 0) {
            appendDrop(firstDrop);
        }
        if (secondDrop >= 0) {
            appendDrop(secondDrop);
        }
    }

    /**
     * Appends one item number to Monster.tableCache, creating the array on the first drop and
     * otherwise copying it into an array one longer. Repeated items are kept as separate entries,
     * so state 3 adds each one through GameScreen.addItem.
     */
    private static void appendDrop(short item) {
        if (Monster.tableCache == null) {
            (Monster.tableCache = new short[1])[0] = item;
        } else {
            short[] grown = new short[Monster.tableCache.length + 1];
            System.arraycopy(Monster.tableCache, 0, grown, 0, Monster.tableCache.length);
            grown[grown.length - 1] = item;
            Monster.tableCache = null;
            Monster.tableCache = grown;
        }
    }
}
