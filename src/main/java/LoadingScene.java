/*
 * A scene shown between two other scenes that loads the target's resources one step per frame
 * while it draws a progress screen. startTransition or startTransitionTyped records the previous
 * and target scenes, ends the previous one, counts the target's items paths as steps and makes
 * itself Fonts.currentScene. Each update calls drawLoading, which draws the screen and does one
 * step: first one items path per call, then a sequence that depends on the target's sceneType. Map
 * scenes (type 0) key the sequence on the static progress counter, battle (type 2) on the stage
 * counter, and the start menu (type 1) loads the first image still missing. When drawLoading
 * returns false, update resets progress and goNextScene starts the target and picks its music.
 */
import javax.microedition.lcdui.Image;

public final class LoadingScene extends GameScreen {
    /**
     * Chooses between the two paths in update: true loads one step per frame, false runs stepCount
     * steps in a single frame.
     */
    private boolean preloading = true;
    private GameScreen previousScene;
    private GameScreen targetScene;
    /**
     * Number of image paths in the target's items vector; the target's specific steps come after
     * these.
     */
    private int stepCount;
    /**
     * Index of the next items path to load. Reset to 0 by each transition.
     */
    private int loadIndex;
    /**
     * Static and counted across calls. It rises once per drawLoading call and returns to 0 only
     * when update sees drawLoading finish, so map steps below compare it against stepCount.
     */
    private static int progress;
    private Image loadingImage = null;
    private Image pentacleImage = null;

    /**
     * Battle-only step counter. It is reset to 0 only when it reaches 20, so a battle load takes
     * 20 calls after the items paths.
     */
    private int stage;
    
    /**
     * Both progress images are loaded when the object is built, so every transition can draw at
     * once.
     */
    public LoadingScene() {
        if(loadingImage == null) {
            loadingImage = GameScreen.loadImage("/loading.png");
        }
        
        if(pentacleImage == null) {
            pentacleImage = GameScreen.loadImage("/pentacle.png");
        }
	
        // Type 3 marks this scene. goNextScene checks for it when the current scene is still this
        // one.
        this.sceneType = 3;
    }

    /**
     * Stores the canvas in the static GameScreen.game, which is how every scene reaches the
     * canvas, its image slots and the other scenes.
     */
    public final void onStart(Fonts game) {
        GameScreen.game = game;
        GameScreen.graphics = game.graphics;
    }

    /**
     * A null target is refused and the current scene stays as it is. Otherwise the previous
     * scene's onEnd runs before this scene takes over.
     */
    public final boolean startTransition(GameScreen previous, GameScreen target) {
        if(target == null) {
            return false;
        }
        this.previousScene = previous;
        this.targetScene = target;
        this.preloading = true;
        if(previousScene != null) {
            previousScene.onEnd();
	}

        stepCount = targetScene.items.size();
        Fonts.currentScene = this;
        loadIndex = 0;
        return true;
    }

    /**
     * Same as startTransition, but first stores type in the target's transitionType.
     */
    public final boolean startTransitionTyped(GameScreen previous, GameScreen target, byte type) {
        if(target == null) {
            return false;
        }
        this.previousScene = previous;
        this.targetScene = target;
        this.targetScene.transitionType = type;
	this.preloading = true;
        if(previousScene != null) {
            previousScene.onEnd();
        }
        stepCount = targetScene.items.size();
        Fonts.currentScene = this;
        this.loadIndex = 0;
        return true;
    }

    /**
     * Returns true while more steps remain and false once loading is finished. progress grows on
     * every call, including the calls that only load items paths.
     */
    private boolean drawLoading() {
        progress++;
        graphics.setClip(0, 0, 176, 220);
	graphics.setColor(0);
	graphics.fillRect(0, 0, 176, 220);
        graphics.drawImage(pentacleImage, 88, 60, 3);
        graphics.drawImage(loadingImage, 52, 163, 0);
	graphics.setColor(0x31a7bc);
        graphics.setFont(SplashCanvas.font);
        // Percent for a map load: with stepCount 3 the divisor is 8, so progress 4 shows 50%.
        if(targetScene.sceneType == 0) {
            graphics.drawString((progress * 100 / (5 + stepCount)) + "%", 102, 160, 0);
            // The width per step is divided first, so with stepCount 2 each step adds 176 / 7 = 25
            // pixels, and the full bar is 175 pixels wide.
            graphics.fillRect(0, 183, 176 / (5 + stepCount) * progress, 5);
        }
        else if(targetScene.sceneType == 2) {
            // Battle loads take about stepCount + 20 calls against a divisor of 39 + stepCount, so
            // with no items the final call shows 20 * 100 / 39 = 51%. The min only caps the
            // display at 100.
            graphics.drawString(Math.min(progress * 100 / (39 + stepCount), 100) + "%", 102, 160, 0);
            graphics.fillRect(0, 183, 176 / (39 + stepCount) * progress, 5);
        }
        else if(targetScene.sceneType == 1) {
            // Start-menu loads use a divisor of 16 + stepCount.
            graphics.drawString((progress * 100 / (16 + stepCount)) + "%", 102, 160, 0);
            graphics.fillRect(0, 183, 176 / (16 + stepCount) * progress, 5);
        }
	// Item paths load first, one per call, into the canvas's image slots through Fonts.loadImage.
	if(loadIndex < stepCount) {
            game.loadImage((String) targetScene.items.elementAt(loadIndex));
            loadIndex++;
            return true;
        }
        // Scene types other than 0, 1 and 2 have no extra steps, so they finish right after their
        // items paths.
        switch (targetScene.sceneType) {
            case 0: {
                // First map step after the items paths. It fills any empty cursor slot and loads
                // the listed UI images.
                if(progress == stepCount + 1) {
                    for(int i = 0; i < GameScreen.cursorImages.length; i++) {
                        if(GameScreen.cursorImages[i] == null) {
                            GameScreen.cursorImages[i] = GameScreen.loadImage("/out/" + i + ".png");
                        }
                    }

                    int j;
                    int image[] =
                    {
                        1, 2, 3, 7, 30, 44, 48, 53
                    };

                    // The numbers are 1-based file names; each goes into the slot one lower, so
                    // 30.png is stored in images[29].
                    for(j = 0; j < image.length; j++)
                    {
                        if(GameScreen.images[image[j] - 1] == null)
                        {
                            GameScreen.images[image[j] - 1] = GameScreen.loadImage("/normalUI/" + image[j] + ".png");
                        }
                    }

                    // Created only once; later map loads reuse the existing animator.
                    if(Actor.currentScene == null)
                    {
                        Actor.currentScene = new Animator("/npcSpx/feiHun.sprite",GameScreen.loadImage("/npcSpx/feiHun.png"));
                    }
                    return true;
                }
                else if(progress == stepCount +2) {
                   
		    MapRenderer mapRenderer = GameCanvas2.world;
	            // Tile index 3 and tile index 0 use a prepared full map image from /mapImg.
	            if(mapRenderer.tileIndex == 3)
                    {
                        mapRenderer.canvas = GameScreen.loadImage("/mapImg/2.png");
                    }
                    else if(mapRenderer.tileIndex == 0)
                    {
                        mapRenderer.canvas = GameScreen.loadImage("/mapImg/19.png");
                    }
                    else
                    {
                        mapRenderer.canvas = null;
                        // Any other tile index builds an image the size of the map in pixels and
                        // draws the tiles into it. The tileset is then released, because only the
                        // built image is kept.
                        mapRenderer.canvas = Image.createImage(mapRenderer.map.pixelWidth, mapRenderer.map.pixelHeight);
                        if(DecorBlock.images[MapData.imageIndex] == null)
                        {
                            DecorBlock.images[MapData.imageIndex] = GameScreen.loadImage("/mapImg/" + MapData.defaultImage + ".png");
                        }
                        mapRenderer.drawTiles(DecorBlock.images[MapData.imageIndex]);
                        DecorBlock.images[MapData.imageIndex] = null;
                    }

                    // With partySize 0, unit 0 gets applyEffect(76, 1) during the load.
                    if(Actor.partySize == 0)
		    {
                        ((Player2) GameScreen.units[0]).applyEffect((short)76,(byte)1);
                        
                    }
                    System.gc();
                    return true;
                 }
                
                 else if(progress == stepCount+3) {
                    int k = 0;
                    if(GameCanvas2.world.map != null) {
                        // Covers all but the last three NPC entries. Animators are stored by each
                        // NPC's imageIndex, and their files are looked up by objectId in
                        // actionTableC and actionTableB, so NPCs that share an imageIndex load
                        // once.
                        for(k = 0; k < GameCanvas2.world.map.npcs.length - 3; k++) {
                            if(Actor.sceneSlots[GameCanvas2.world.map.npcs[k].imageIndex] == null) {
                                Actor.sceneSlots[GameCanvas2.world.map.npcs[k].imageIndex] = new Animator("/npcSpx/" + SplashCanvas.actionTableC[GameCanvas2.world.map.npcs[k].objectId] + ".sprite",GameScreen.loadImage("/npcSpx/" + SplashCanvas.actionTableB[GameCanvas2.world.map.npcs[k].objectId] + ".png"));
                            }
                        }

                        return true;
		    }
                    return true;
                 }
                 else if(progress == stepCount + 4)
                 {
                    int l = 0;
                    if(GameCanvas2.world.map != null)
                    {
                        // Loads one image per distinct imageIndex for the map's items. When the
                        // map is null, this step falls through to the end and returns false, and
                        // loading finishes one step early.
                        for(l = 0; l < GameCanvas2.world.map.items.length; l++)
                        {
                            if(MapEntity.images[GameCanvas2.world.map.items[l].imageIndex] == null)
                            {
                                    MapEntity.images[GameCanvas2.world.map.items[l].imageIndex] = GameScreen.loadImage("/stopNpc/" + (GameCanvas2.world.map.items[l].imageIndex) + ".png");
                            }
                        }
                        return true;
                    }
                }
                 else if(progress == stepCount + 5)
                 {
                    // The last map step. It has no return of its own, so it falls to the
                    // collection below and returns false, which ends the map load.
                    if(GameCanvas2.world.map != null)
                    {
                        if(Actor.sceneSlots[1] == null)
                        {
                            Actor.sceneSlots[1] = new Animator("/npcSpx/1.sprite",GameScreen.loadImage("/npcSpx/1.png"));
                        }

                        if(Actor.sceneSlots[2] == null)
                        {
                            Actor.sceneSlots[2] = new Animator("/npcSpx/2.sprite",GameScreen.loadImage("/npcSpx/2.png"));
                        }

                        if(Actor.sceneSlots[3] == null)
                        {
                            Actor.sceneSlots[3] = new Animator("/npcSpx/3.sprite",GameScreen.loadImage("/npcSpx/3.png"));
                        }
                    }
		}
                // Also reached by any progress value past the last map step, so a map load always
                // ends here.
                System.gc();
                break;
            }
	// The stage counter rises before the checks, so the first battle call after the items paths
	// runs stage 1.
	case 2: {
                    stage++;
                    if(stage == 1) {
                        // Chooses the backdrop by tileIndex: 4 to 11 or 31 to 37 gives 0.png, 13
                        // to 18 gives 1.png, 19 to 23 gives 2.png, and anything else, for example
                        // 12, gives 3.png. A backdrop that is already loaded is kept.
                        if((GameCanvas2.world.tileIndex >= 4 && GameCanvas2.world.tileIndex <= 11) || (GameCanvas2.world.tileIndex >= 31 && GameCanvas2.world.tileIndex <= 37)) {
                            if(GameScreen.game.battle.backdropImage == null) {
                                GameScreen.game.battle.backdropImage = GameScreen.loadImage("/battelBg/0.png");
                            }
                        }
                        else if(GameCanvas2.world.tileIndex >= 13 && GameCanvas2.world.tileIndex <= 18) {
                            if(GameScreen.game.battle.backdropImage == null) {
                                GameScreen.game.battle.backdropImage = GameScreen.loadImage("/battelBg/1.png");
                            }
                        }
                        else if(GameCanvas2.world.tileIndex >= 19 && GameCanvas2.world.tileIndex <= 23) {
                            if(GameScreen.game.battle.backdropImage == null) {
                                GameScreen.game.battle.backdropImage = GameScreen.loadImage("/battelBg/2.png");
                            }
                        }
                        else if(GameScreen.game.battle.backdropImage == null) {
                            GameScreen.game.battle.backdropImage = GameScreen.loadImage("/battelBg/3.png");
                        }
                    }
                    else if(stage == 2) {
                        if(GameScreen.game.battle.titleImage == null) {
                            GameScreen.game.battle.titleImage = GameScreen.loadImage("/battel/5.png");
                        }
                        if(GameScreen.game.battle.iconImage == null) {
                            GameScreen.game.battle.iconImage = GameScreen.loadImage("/battel/9.png");
                        }
                        if(GameScreen.game.battle.borderImage == null) {
                            GameScreen.game.battle.borderImage = GameScreen.loadImage("/battel/14.png");
                        }
                        if(GameScreen.game.battle.buttonImage == null) {
                            GameScreen.game.battle.buttonImage = GameScreen.loadImage("/battel/16.png");
                        }
                        if(GameScreen.game.battle.spriteImage == null) {
                            GameScreen.game.battle.spriteImage = GameScreen.loadImage("/battel/17.png");
                        }
                        if(GameScreen.game.battle.shadowImage == null) {
                            GameScreen.game.battle.shadowImage = GameScreen.loadImage("/battel/18.png");
                        }
                    }
                    else if(stage == 3) {
                        if(GameScreen.game.battle.barImage == null) {
                            GameScreen.game.battle.barImage = GameScreen.loadImage("/battel/19.png");
                        }
                        if(GameScreen.game.battle.gaugeImage == null) {
                            GameScreen.game.battle.gaugeImage = GameScreen.loadImage("/battel/20.png");
                        }
                    }
                    else if(stage == 4) {
                        if(GameScreen.game.battle.arrowImage == null) {
                            GameScreen.game.battle.arrowImage = GameScreen.loadImage("/battel/21.png");
                        }
                        if(GameScreen.game.battle.overlayImage == null) {
                            GameScreen.game.battle.overlayImage = GameScreen.loadImage("/battel/22.png");
                        }
                    }
                    else if(stage == 5) {
                        // Hero animators are created only for units whose canAct is set, two units
                        // per stage.
                        if(GameScreen.units[0].canAct) {
                            BattleScreen.unitSprites[0] = new Animator("/hero/0.sprite",GameScreen.loadImage("/hero/0.png"));
                        }
                        if(GameScreen.units[1].canAct) {
                            BattleScreen.unitSprites[1] = new Animator("/hero/1.sprite",GameScreen.loadImage("/hero/1.png"));
                        }
                    }
                    else if(stage == 6) {
                        if(GameScreen.units[2].canAct) {
                            BattleScreen.unitSprites[2] = new Animator("/hero/2.sprite",GameScreen.loadImage("/hero/2.png"));
                        }
                        if(GameScreen.units[3].canAct) {
                            BattleScreen.unitSprites[3] = new Animator("/hero/3.sprite",GameScreen.loadImage("/hero/3.png"));
                        }
                    }
                    else if(stage == 7) {
                        // Chooses each sprite state from the unit's health: with maxHp 200 the
                        // threshold is 200 * 30 / 100 = 60, so hp 59 gets state 1 and hp 60 gets
                        // state 0.
                        for(int i = 0; i < GameScreen.unitCount; i++) {
                            long l = 0L;
                            if(GameScreen.units[i].canAct) {
                                l = GameScreen.units[i].maxHp * 30 / 100;
                                if(GameScreen.units[i].hp < l) {
                                    BattleScreen.unitSprites[i].setState(1);
                                    continue;
                                }
                                BattleScreen.unitSprites[i].setState(0);
                            }
                        }

                    }
                    else if(stage == 8) {
                        if(BattleScreen.effects == null) {
                            // One animator slot per value of world.phase. Stage 9 fills them from
                            // BattleScreen.enemies by the same index, so enemies needs at least
                            // that many entries.
                            BattleScreen.effects = new Animator[GameCanvas2.world.phase];
                        }
                    }
                    else if(stage == 9) {
                        // Each enemy animator uses the enemy's spriteName for the sprite file and
                        // its imageName for the png.
                        for(int j = 0; j < BattleScreen.effects.length; j++) {
                            if(BattleScreen.effects[j] == null) {
                                BattleScreen.effects[j] = new Animator("/monster/" + BattleScreen.enemies[j].spriteName + ".sprite", GameScreen.loadImage("/monster/" + BattleScreen.enemies[j].imageName + ".png"));
                            }
                        }

                    }
                    else if(stage == 10) {
                        if(BattleScreen.overlays == null) {
                            // Overlay animators are indexed by the cooldown field of skill
                            // entries, so those values must be below 19.
                            BattleScreen.overlays = new Animator[19];
                        }
                    }
                    else {
                        short effectId;
                        if(stage == 11) {
                            // The loop condition includes canAct, so a unit that cannot act loads
                            // nothing. A slot already filled by another unit's identical cooldown
                            // value is not loaded again; the png is named by manaCost.
                            for(int k = 0; k < GameScreen.units[0].formation && GameScreen.units[0].canAct; k++) {
                                if(BattleScreen.overlays[GameScreen.units[0].items[k].cooldown] == null) {
                                    BattleScreen.overlays[GameScreen.units[0].items[k].cooldown] = new Animator("/effect/" + GameScreen.units[0].items[k].cooldown + ".sprite", GameScreen.loadImage("/effect/" + GameScreen.units[0].items[k].manaCost + ".png"));
                                }
                            }

                        }
                        else if(stage == 12) {
                            for(int l1 = 0; l1 < GameScreen.units[1].formation && GameScreen.units[1].canAct; l1++) {
                                if(BattleScreen.overlays[GameScreen.units[1].items[l1].cooldown] == null) {
                                    BattleScreen.overlays[GameScreen.units[1].items[l1].cooldown] = new Animator("/effect/" + GameScreen.units[1].items[l1].cooldown + ".sprite", GameScreen.loadImage("/effect/" + GameScreen.units[1].items[l1].manaCost + ".png"));
                                }
                            }

                        }
                        else if(stage == 13) {
                            for(int i2 = 0; i2 < GameScreen.units[2].formation && GameScreen.units[2].canAct; i2++) {
                                if(BattleScreen.overlays[GameScreen.units[2].items[i2].cooldown] == null) {
                                    BattleScreen.overlays[GameScreen.units[2].items[i2].cooldown] = new Animator("/effect/" + GameScreen.units[2].items[i2].cooldown + ".sprite", GameScreen.loadImage("/effect/" + GameScreen.units[2].items[i2].manaCost + ".png"));
                                }
                            }

                        }
                        else if(stage == 14) {
                            for(int j2 = 0; j2 < GameScreen.units[3].formation && GameScreen.units[3].canAct; j2++) {
                                if(BattleScreen.overlays[GameScreen.units[3].items[j2].cooldown] == null) {
                                    BattleScreen.overlays[GameScreen.units[3].items[j2].cooldown] = new Animator("/effect/" + GameScreen.units[3].items[j2].cooldown + ".sprite", GameScreen.loadImage("/effect/" + GameScreen.units[3].items[j2].manaCost + ".png"));
                                }
                            }

                        }
                        else if(stage == 15) {
                            for(int k2 = 0; k2 < BattleScreen.enemies.length; k2++) {
                                // Each enemy adds up to two overlays: items[0] when weakness1 is
                                // positive and items[1] when weakness2 is positive. effectId is
                                // assigned inside the condition and then used as the slot.
                                if(BattleScreen.enemies[k2].weakness1 > 0 && BattleScreen.overlays[effectId = BattleScreen.enemies[k2].items[0].cooldown] == null) {
                                    BattleScreen.overlays[effectId] = new Animator("/effect/" + effectId + ".sprite", GameScreen.loadImage("/effect/" + BattleScreen.enemies[k2].items[0].manaCost + ".png"));
                                }
                                if(BattleScreen.enemies[k2].weakness2 > 0 && BattleScreen.overlays[effectId = BattleScreen.enemies[k2].items[1].cooldown] == null) {
                                    BattleScreen.overlays[effectId] = new Animator("/effect/" + effectId + ".sprite", GameScreen.loadImage("/effect/" + BattleScreen.enemies[k2].items[1].manaCost + ".png"));
                                }
                            }

                        }
                        else if(stage == 16) {
                            // Slots 16 to 18 are fixed overlays whose sprite and png share the
                            // slot number.
                            for(int l2 = 16; l2 < 19; l2++) {
                                if(BattleScreen.overlays[l2] == null) {
                                    BattleScreen.overlays[l2] = new Animator("/effect/" + l2 + ".sprite", GameScreen.loadImage("/effect/" + l2 + ".png"));
                                }
                            }

                        }
                        else if(stage == 17) {
                            // No files are loaded here: three empty images fall back to titleImage
                            // and the marker falls back to arrowImage, both loaded in earlier
                            // stages.
                            if(GameScreen.game.battle.panelImage == null) {
                                GameScreen.game.battle.panelImage = GameScreen.game.battle.titleImage;
                            }
                            if(GameScreen.game.battle.frameImage == null) {
                                GameScreen.game.battle.frameImage = GameScreen.game.battle.titleImage;
                            }
                            if(GameScreen.game.battle.highlightImage == null) {
                                GameScreen.game.battle.highlightImage = GameScreen.game.battle.titleImage;
                            }
                            if(GameScreen.game.battle.markerImage == null) {
                                GameScreen.game.battle.markerImage = GameScreen.game.battle.arrowImage;
                            }
                        } else if(stage >= 20) {
                            // Stages 18 and 19 do nothing but return true. At 20 the counter
                            // resets for the next battle and loading ends.
                            stage = 0;
                            return false;
                        }
                    }
                    // Every battle stage below 20 reports more work, even when it loaded nothing.
                    return true;
                }
                // Each call loads only the first missing start-menu resource and returns true.
                // Already-loaded ones are skipped without using a call, so a second visit to the
                // menu finishes almost at once.
                case 1:
                {
                    if(GameScreen.images == null) {
                        loadUiImages();
                        return true;
                    }
                    
                    if(GameScreen.cursorImages == null) {
                        loadCursorImages();
                        return true;
                    }
                    
                    if(GameScreen.game.menu.backgroundImage== null) {
                        GameScreen.game.menu.backgroundImage= GameScreen.loadImage("/startMenu/cover.png");
                        return true;
                    }
                    
                    if(GameScreen.game.menu.reelImageA == null) {
                        GameScreen.game.menu.reelImageA=GameScreen.loadImage("/startMenu/menuStr.png");
                        return true;
                    }
                    if(GameScreen.game.menu.spinImage == null) {
                        GameScreen.game.menu.spinImage = GameScreen.loadImage("/startMenu/menuStrInMoving.png");
                        return true;
                    }
                    
                    if(GameScreen.game.menu.reelImageB == null) {
                        GameScreen.game.menu.reelImageB= GameScreen.loadImage("/startMenu/recordStr.png");
                        return true;
                    }
                    
                    if(GameScreen.game.menu.reelImageC == null) {
                        GameScreen.game.menu.reelImageC= GameScreen.loadImage("/startMenu/recordStrInMoving.png");
                        return true;
                    }

                    if(GameScreen.game.menu.reelImageD == null) {
                        GameScreen.game.menu.reelImageD = GameScreen.loadImage("/startMenu/settingStr.png");
                        return true;
                    }
                    
                    
                    if(GameScreen.game.menu.reelImageE == null) {
                        GameScreen.game.menu.reelImageE= GameScreen.loadImage("/startMenu/settingStrInMoving.png");
                        return true;
                    }

                    if(GameScreen.game.menu.pressedButtonImage == null) {
                        GameScreen.game.menu.pressedButtonImage= GameScreen.loadImage("/startMenu/anyKeyStr.png");
                        return true;
                    }
                    
                    if(GameScreen.game.menu.dropImage == null) {
                        GameScreen.game.menu.dropImage = GameScreen.loadImage("/startMenu/flower.png");
                        return true;
                    }
                    if(GameScreen.game.menu.extraImage == null) {
                        GameScreen.game.menu.extraImage = GameScreen.loadImage("/startMenu/bird.png");
                        return true;
                    }
                
                    if(GameScreen.game.menu.arrowImage== null) {
                        GameScreen.game.menu.arrowImage= GameScreen.loadImage("/startMenu/arrow.png");
                        return true;
                    }

                    // Only allocates the nine empty slots; filling them is left to other code.
                    if(Fonts.menuImages == null){
                        Fonts.menuImages = new Image[9];
                        return true;
                    }

                    // Everything is present, so the break leads to false and the transition
                    // completes.
                    break;
                }
            }
            return false;
        }
        
        public final void update() {
            // This path runs all stepCount calls in one frame and goes on without checking whether
            // the target's steps are finished. It also leaves progress as it is.
            if(!preloading) {
                for(int i = 0; i < stepCount; i++) {
                    drawLoading();
                }
                
                goNextScene();
                return;
            } 
            
            graphics.setColor(0);
            graphics.fillRect(0, 0, 176, 220);
            // One step per frame. Resetting progress is needed because it is static and the map
            // steps compare it against stepCount from zero.
            if(!drawLoading()) {
                progress = 0;
                goNextScene();
            }
        }
	
        public final void onEnd() {
	}
	
	public final void onKeyPressed(int i) {
        }
	
	public final void onKeyReleased(int i) {
	}

	/**
	 * The target's onStart runs before it becomes current, so its first update sees a started
	 * scene.
	 */
	private void goNextScene() {
            if(targetScene != null) {
                targetScene.onStart(GameScreen.game);
                Fonts.currentScene = targetScene;
            }
            // Music is chosen only when sound is on. Every branch ends by playing GameScreen.tier
            // with -1, the same value showNotify uses.
            if(GameScreen.soundEnabled) {
                // Type 3 means no target took over. The track saved before is restored, if there
                // is one.
                if(Fonts.currentScene.sceneType == 3) {
                    if(GameScreen.savedTier != -1) {
                            GameScreen.tier = GameScreen.savedTier;
                    }
                    playSound(GameScreen.tier, -1);
                }
                else if(Fonts.currentScene.sceneType == 2) {
                    // Battle always plays track 6 and remembers it in savedTier.
                    GameScreen.tier = 6;
                    if(GameScreen.savedTier != GameScreen.tier) {
                        GameScreen.savedTier = GameScreen.tier;
                    }
                    playSound(GameScreen.tier, -1);
                }
                else if(Fonts.currentScene.sceneType == 0) {
                    // Map music comes from setTier with the world's tileIndex, and the start menu
                    // below uses track 0. Both record the result in savedTier.
                    GameScreen.setTier((int) GameCanvas2.world.tileIndex);
		    if(GameScreen.savedTier != GameScreen.tier) {
                        GameScreen.savedTier = GameScreen.tier;
                    }
                    playSound(GameScreen.tier, -1);
                }
                else if(Fonts.currentScene.sceneType == 1) {
                    GameScreen.tier = 0;
                    if(GameScreen.savedTier != GameScreen.tier) {
                        GameScreen.savedTier = GameScreen.tier;
                    }
                    playSound(GameScreen.tier, -1);
                }
            }
    }
}
