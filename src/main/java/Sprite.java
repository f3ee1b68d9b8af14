/*
 * Sprite is a map object driven by a script of event steps. loadEvents reads a slice of an event
 * file and a dialog file, both picked by kind and eventIndex, and decodes them into the static
 * dialogs and events arrays. updateEvents walks the shared eventCursor and executes the first step
 * whose trigger range covers Actor.stageIndex. rest moves the object one tile per six calls in the
 * direction held in mode, decrementing the current step's phase per tile, and useItem draws it in
 * one of three styles chosen by kind. The static flags, arrays and cursor are shared by every
 * instance.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public class Sprite extends Actor
  {
    public byte kind;	//类型, 决定绘制方式和读取的资源文件

    public byte imageIndex;	//图片索引

    public short tileIndex; //当前格子索引
    public short pixelX;    //像素坐标X
    public short pixelY;    //像素坐标Y
    public boolean running; //站立或行走

	////////////////////////////////////////////////////  事件
    public short eventIndex;  //事件ID
    static byte eventCursor = 0;  //当前执行的事件索引
	static boolean finished; 		  //事件是否全部执行完毕
    public byte mode; //方向
    /**
     * Indexed per direction: rest advances only while the entry for the current mode is zero, mode
     * 0 checking index 0, mode 1 index 2, mode 2 index 3 and mode 3 index 1.
     */
    public byte[] keyHeld = new byte[4];

    /**
     * Indexed by eventIndex: kind 1 sprites use activeFlags and all other kinds use doneFlags, set
     * by setTileIndex and cleared by clearFlag.
     */
    public static boolean[] activeFlags = new boolean[63];
    public static boolean[] doneFlags = new boolean[76];
    public static short[] activeCounts = new short[63];
    public static short[] doneCounts = new short[76];

	////////////////////////////////////////////////////  图像
    public static Image [] images = new Image[43];
    public byte []eventData;  //事件脚本数据
    /**
     * Static, so each parseDialogs call replaces the dialog set for every sprite.
     */
    static Dialog []dialogs;        //剧情对话
    public byte []dialogData;  //对话数据

    public byte frame2;            //动画帧计数
    public byte stepCount;             //移动步数计数

    ///////////////////////
    //剧情事件
    public static ScriptStep[] events = null;
    public int animFrame;  //循环动画帧

    /**
     * Places the sprite on a tile and sets its flag at eventIndex, so eventIndex must be below 63
     * for kind 1 and below 76 otherwise.
     */
    public void setTileIndex(short col)
      {
        tileIndex = col;

        if(kind == 1)
          {
            activeFlags[eventIndex] = true;
          }
        else
          {
            doneFlags[eventIndex] = true;
          }

        // Tile indices are row-major over tileCols: with 20 columns, index 45 is column 5, row 2,
        // giving pixelX 120 and pixelY 48.
        pixelX = (short)(tileIndex%GameCanvas2.gameMap.tileMap.tileCols*24);
        pixelY = (short)((tileIndex/GameCanvas2.gameMap.tileMap.tileCols*24));
      }


    /**
     * Undoes setTileIndex's flag, choosing the array by kind the same way.
     */
    public void clearFlag()
      {
        if(kind == 1)
          {
            activeFlags[eventIndex] = false;
          }
        else
          {
            doneFlags[eventIndex] = false;
          }
      }

    //跳过不在当前阶段范围内的事件, 执行第一个符合条件的事件
    public void updateEvents()
      {
        // Nothing happens until loadEvents has filled events; eventCursor is static and never
        // reset here, so each call resumes where the last one stopped. Example: with stageIndex 5
        // and ranges [0,3] then [4,6], step 0 is skipped and step 1 executes, with the cursor left
        // on it.
        if(events != null)
          {
            while(eventCursor < events.length)
              {
                if(Actor.stageIndex >= events[eventCursor].minTrigger
                   && Actor.stageIndex <= events[eventCursor].maxTrigger)
                  {
                    events[eventCursor].execute();
                    return;
                  }

                // Incrementing before the test sets finished exactly when the last step is
                // skipped; the loop then ends because the cursor equals the length.
                if(++eventCursor == events.length)
                  {
                    finished = true;
                  }
              }
          }
      }

    public void loadEvents()
      {
        if (SplashCanvas.isLicenseValidA()) {
            return;
        }

        // Order matters: parseDialogs consumes dialogData, and the decoding below consumes
        // eventData, and both buffers are nulled once used.
        loadDialogData();
        parseDialogs();

        loadEventData();

        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(eventData));

        GridPlayer.moveCount = Actor.bgmId;

        try
          {
            // The count is read as a signed byte, so at most 127 steps can be decoded.
            events = new ScriptStep[dis.readByte()];
            //每条事件: 类型1字节, 触发范围2个short, 参数3个short
            for(int i = 0; i < events.length; i++)
              {
                events[i] = new ScriptStep();
                events[i].opcode = dis.readByte();
                events[i].minTrigger = dis.readShort();
                events[i].maxTrigger = dis.readShort();
                // Parameters land in differently named ScriptStep fields per opcode; each listed
                // opcode still reads all three parameter shorts so the stream stays aligned on the
                // next record.
                switch(events[i].opcode)
                  {
                    case 0:
                    case 16:
                      {
                        events[i].targetId	= (short)dis.readShort();
                        dis.readShort();//不用
                        dis.readShort();//不用
                      }
                    break;
                    case 6:
                      {
                        events[i].maxValue = dis.readShort();
                        dis.readShort();//不用
                        dis.readShort();
                      }
                    break;
              case 1:
                      {
                        events[i].value	= (byte)dis.readShort();
                        events[i].phase = (byte)dis.readShort();
                        dis.readShort();//不用
                      }
                    break;
                    case 2:
                      {
                          events[i].group = (byte)dis.readShort();
                          // Casting to byte and back to short keeps only the low 8 bits,
                          // sign-extended: a stored 0x00FF becomes -1.
                          events[i].targetIndex = (short)(byte)dis.readShort();
                          events[i].valueData = dis.readShort();
                          
                      }
                      break;
                    case 3:
                      {
                        events[i].group	= (byte)dis.readShort();
                        events[i].targetIndex  = dis.readShort();
                        dis.readShort();
                        //不用
                      }
                    break;
                    case 4:
                      {
                        events[i].level	 = (byte)dis.readShort();
                        events[i].size = (byte)dis.readShort();
                        dis.readShort();
                        //不用
                      }
                    break;
                    case 8:
                      {
                        events[i].newSubState = dis.readShort();
                        events[i].value = (byte)dis.readShort();
                          events[i].extraData = dis.readShort();
                      }
                    break;
                    case 9:
                      {
                        events[i].tag = (byte)dis.readShort();
                        dis.readShort();
                        dis.readShort();
                      }
                    break;
                    case 12:
                      {
                          events[i].value = (byte) dis.readShort();
                          // Remaps stored values 1 to 3, 2 to 1 and 3 to 2; any other value passes
                          // through, so a file value of 2 ends up as 1.
                          if(events[i].value == 1){
                              events[i].value = 3;
                          }else if(events[i].value == 2){
                              events[i].value = 1;
                          }else if(events[i].value == 3){
                              events[i].value = 2;
                          }
                        // This second parameter is kept in phase, which rest later decrements once
                        // per tile moved.
                        byte max = (byte)dis.readShort();
                        events[i].targetIndex = (short)dis.readShort();
                        events[i].phase	= max;
                          
                      }
                    break;
                    case 10:
                      {
                        events[i].targetId	= (short)dis.readShort();
                        dis.readShort();//不用
                        dis.readShort();//不用
                      }
                    break;
                    case 5:
                      {
                        events[i].direction	= (byte)dis.readShort();
                        events[i].speed	= (byte)dis.readShort();
                        events[i].stepsLeft = dis.readShort();//steps
                      }
                    break;
                    case 17:
                      {
                        events[i].repeatArg	= dis.readShort();
                        events[i].repeatCount = dis.readShort();
                          dis.readShort();
                      }
                    break;
                    case 18:
                      {
                        events[i].newValue = dis.readShort();
                        dis.readShort();
                        dis.readShort();
                      }
                    break;
                    case 7:
                    case 11:
                    case 13:
                    case 14:
                    case 15:
                    case 19:
                    case 22:
                    case 23:
                    {
                        dis.readShort();
                        dis.readShort();
                        dis.readShort();
                    }
                    break;
                  }
              }
            dis.close();
          } catch (Exception e) {}
       // The raw slice is only needed for this pass, so it is released once decoding ends.
       eventData = null;
      }


        /**
         * File layout: a short entry count, a table of cumulative step counts, then per slice one
         * count byte followed by 11 bytes per step.
         */
        private void loadEventData()
          {
            DataInputStream dis;
            if(kind == 0)
              {
                dis = new DataInputStream(SplashCanvas.openResource(getClass(), "/event0.bin"));
              }
            else if(kind == 1)
              {
                dis = new DataInputStream(SplashCanvas.openResource(getClass(), "/event1.bin"));
              }
            else
              {
                dis = new DataInputStream(SplashCanvas.openResource(getClass(), "/event2.bin"));
              }

            try
              {
                short world_len = dis.readShort();

                int start;
                int end;

                //索引表中每项为一个short, 记录事件条数的累计值
                if(eventIndex > 0)
                  {
                    // For eventIndex k above 0, skipping k-1 entries leaves table entries k-1 and
                    // k as the slice bounds; example: table 3, 7, 12 with k 2 gives start 7, end
                    // 12.
                    dis.skipBytes((eventIndex-1)*2);
                    start = (short)dis.readShort();
                    end = (short)dis.readShort();
                  }
                else
                  {
                    start = 0;
                    end = (short)dis.readShort();
                  }

                // Entries 0 through eventIndex are now consumed, so skipping the remaining
                // world_len-eventIndex-1 entries reaches the data area.
                dis.skipBytes((world_len-eventIndex-1)*2);

                // Each earlier slice takes 11 bytes per step plus its one count byte, so slice k
                // begins at start*11+k; start 7, k 2 skips 79 bytes.
                dis.skipBytes((start)*11+eventIndex);

                // The extra byte is the slice's count byte, which loadEvents reads first; a 5-step
                // slice is 56 bytes.
                eventData = new byte[(end-start)*11+1];

                dis.readFully(eventData, 0, eventData.length);

                dis.close();
              }
            catch (Exception e)
              {
                ;
              }
          }

          //加载对话

        private void loadDialogData()
          {
            DataInputStream dis;
            if(kind == 0)
              {
                dis = new DataInputStream(SplashCanvas.openResource(getClass(), "/dialog0.bin"));
              }
            else if(kind == 1)
              {
                dis = new DataInputStream(SplashCanvas.openResource(getClass(), "/dialog1.bin"));
              }
            else
              {
                dis = new DataInputStream(SplashCanvas.openResource(getClass(), "/dialog2.bin"));
              }

            try
              {
                short world_len = dis.readShort();

                int start;
                int end;

                //索引表中每项为一个int, 记录数据的结束偏移
                if(eventIndex > 0)
                  {
                    // For eventIndex k above 0, entries k-1 and k are the bounds; k 2 skips one
                    // int and reads entries 1 and 2.
                    dis.skipBytes((eventIndex-1)*4);
                    start = dis.readInt();
                    end = dis.readInt();
                  }
                else
                  {
                    start = 0;
                    end = dis.readInt();
                  }
                dialogData = new byte[end-start];
                // world_len is treated here as the index size in bytes: this skips what remains
                // after the (eventIndex+1) ints read, then start more bytes into the data.
                dis.skipBytes(world_len-(eventIndex+1)*4);
                dis.skipBytes(start);
                dis.read(dialogData, 0, dialogData.length);
                dis.close();
              }
            catch (Exception e)
              {
                ;
              }
            dis = null;
          }

        /**
         * Decodes a count byte, then for each dialog an ID byte and a record count, then for each
         * record a line count followed by that many strings in DataInputStream's length-prefixed
         * modified UTF-8. dialogData is dropped afterwards, so reparsing needs another
         * loadDialogData.
         */
        public void parseDialogs()
          {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(dialogData));
            try
              {
                dialogs = new Dialog[dis.readByte()];

                for(int i = 0; i < dialogs.length; i++)
                  {
                    dialogs[i] = new Dialog();
                    dialogs[i].id =	dis.readByte();
                    byte records = dis.readByte();
                    dialogs[i].lines = new String[records][];

                    for(int j = 0; j < dialogs[i].lines.length; j++)
                      {
                        byte temp = dis.readByte();
                        dialogs[i].lines[j] = new String[temp];
                        for(int k = 0; k < dialogs[i].lines[j].length; k++)
                          {
                            dialogs[i].lines[j][k] = dis.readUTF();
                          }
                      }
                  }
                dis.close();
              }
            catch (Exception e){}
            dis = null;
            dialogData = null;
          }
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        public void interact(Actor other) {}

        public void onCollide(Actor other) {}

        public void onTarget(Actor other) {}

        public void takeDamage(short n, byte type) {
        }

        public void onTurnStart() {
        }

        //开始移动
        public void die() {
          // facing 1 is what lets rest advance the sprite; running true keeps it moving on after
          // each completed tile.
          running = true;
          facing = 1;	
          
        }

        public void onTurnEnd() {
        	// Without running, rest clears facing once the current tile is finished, so the sprite
        	// stops on a whole tile.
        	running = false;
        }

        public void levelUp() {}

        public void applyStatus(byte mode) {
            if (SplashCanvas.isLicenseValidB())
                return;
            // mode is both the travel direction in rest (0 up, 1 down, 2 left, 3 right by tile
            // arithmetic) and the image or transform choice in the draw methods.
            this.mode = mode;
        }

        public void removeStatus(byte mode) {}

        public void recover() {}

        //沿当前方向移动, 每6帧移动一格
        public void rest() {
            // Only a sprite whose facing is 1 moves; otherwise the call does nothing.
            if(facing == 1){
                switch(mode){
                case 0:
                    // A nonzero keyHeld entry pauses movement without advancing stepCount or
                    // frame2.
                    if(keyHeld[0] == 0){
                        frame2++;
                        if(frame2 > 5) frame2 = 0;
                        ++ stepCount;
                          if(stepCount > 5) {
                          // Counts the move against the step at eventCursor, so events must be
                          // loaded while a sprite walks.
                          events[eventCursor].phase--;
                           // Subtracting a full row moves up one tile; syncPixelPosition then
                           // recomputes pixel coordinates.
                           tileIndex -= GameCanvas2.gameMap.tileMap.tileCols;
                           syncPixelPosition();
                           stepCount = 0;
                           // Without running, clearing facing ends movement after this tile.
                           if(!running) facing = 0;
                          }
                    }

                    break;
                case 1:
                    if(keyHeld[2] == 0){
                        frame2++;
                        if(frame2 > 5) frame2 = 0;
                        ++ stepCount;
                          if(stepCount > 5) {
                          events[eventCursor].phase--;;
                           // Adding a full row moves down one tile.
                           tileIndex += GameCanvas2.gameMap.tileMap.tileCols;
                           syncPixelPosition();
                           stepCount = 0;
                           if(!running) facing = 0;
                          }
                    }
                    break;
                case 2:
                    if(keyHeld[3] == 0){
                        frame2++;
                        if(frame2 > 5) frame2 = 0;
                        ++ stepCount;
                          if(stepCount > 5) {
                          events[eventCursor].phase--;
                           // Left and right change the index by one within the row-major layout.
                           tileIndex --;
                           syncPixelPosition();
                           stepCount = 0;
                           if(!running) facing = 0;
                          }
                    }
                    break;
                case 3:
                    if(keyHeld[1] == 0){
                        frame2++;
                        if(frame2 > 5) frame2 = 0;
                        ++ stepCount;
                          if(stepCount > 5) {
                          events[eventCursor].phase--;
                           tileIndex ++;
                           syncPixelPosition();
                           stepCount = 0;
                           if(!running) facing = 0;
                          }
                    }
                    break;
                }
            }
        }

        public void equipItem(GameCanvas gp) {}	

        public void refresh() {}

        public void dropItem(GameCanvas gp) {}

        public void discardItem(GameCanvas gp) {}

        //按类型选择绘制方式
        public void useItem(GameCanvas gp)
          {
            // kind 0 draws a bobbing frame image, 2 a static image anchored to the tile's bottom
            // centre, 1 an animated scene object; other kinds draw nothing.
            if(kind == 0)
              {
                drawFrameSprite(gp);
              }
            else if(kind == 2)
              {
                drawImageSprite(gp);
              }
            else if(kind == 1)
              {
                drawAnimatedSprite(gp);
              }
          }

        /**
         * Clips to the sprite's 24x24 cell on screen and draws gp.images[mode] inset by 5 pixels;
         * frameCounter/2%2 bobs it by 1 pixel every two frames, vertically for modes 0 and 1 and
         * horizontally for 2 and 3. Example: frameCounter 6 gives 3%2, an offset of 1. Other modes
         * draw nothing.
         */
        public void drawFrameSprite(GameCanvas gp)
          {
            switch(mode)
              {
                case 0:
                    gp.graphics.setClip(pixelX-GridPlayer.cameraX, pixelY-GridPlayer.cameraY, 24, 24);
                    gp.graphics.drawImage(gp.images[0], pixelX-GridPlayer.cameraX+5, pixelY-GridPlayer.cameraY+5+gp.frameCounter/2%2, 0);
                break;
                case 1:
                    gp.graphics.setClip(pixelX-GridPlayer.cameraX, pixelY-GridPlayer.cameraY, 24, 24);
                    gp.graphics.drawImage(gp.images[1], pixelX-GridPlayer.cameraX+5, pixelY-GridPlayer.cameraY+5+gp.frameCounter/2%2, 0);
                break;
                case 2:
                    gp.graphics.setClip(pixelX-GridPlayer.cameraX, pixelY-GridPlayer.cameraY, 24, 24);
                    gp.graphics.drawImage(gp.images[2], pixelX-GridPlayer.cameraX+5+gp.frameCounter/2%2, pixelY-GridPlayer.cameraY+5, 0);
                break;
                case 3:
                    gp.graphics.setClip(pixelX-GridPlayer.cameraX, pixelY-GridPlayer.cameraY, 24, 24);
                    gp.graphics.drawImage(gp.images[3], pixelX-GridPlayer.cameraX+5+gp.frameCounter/2%2, pixelY-GridPlayer.cameraY+5, 0);
                break;
                default:
                    break;
              }
          }

        public void drawImageSprite(GameCanvas gp)
          {
            // Centres the image horizontally on the tile (x+12) and sits its bottom on the tile's
            // bottom edge (y+24): a 40x50 image on a tile at screen 100,200 is drawn from 92,174.
            gp.graphics.setClip(pixelX-GridPlayer.cameraX+12 - images[imageIndex].getWidth()/2,
                                pixelY-GridPlayer.cameraY+24-images[imageIndex].getHeight(),
                                images[imageIndex].getWidth(), images[imageIndex].getHeight());

            // Only mode 3 draws the image as stored; every other mode draws it mirrored.
            if(mode == 3)
              {
                gp.graphics.drawImage(images[imageIndex],
                                      pixelX-GridPlayer.cameraX+12 - images[imageIndex].getWidth()/2,
                                      pixelY-GridPlayer.cameraY+24-images[imageIndex].getHeight(),
                                      0);

              }
            else
              {
                //变换2为水平镜像
                gp.graphics.drawRegion(images[imageIndex], 0, 0, images[imageIndex].getWidth(),
                                       images[imageIndex].getHeight(),
                                       2,
                                       pixelX-GridPlayer.cameraX+12 - images[imageIndex].getWidth()/2,
                                       pixelY-GridPlayer.cameraY+24-images[imageIndex].getHeight(),
                                       0);
              }
          }

            /**
             * Paints sceneCache[imageIndex] at the sprite's screen position plus stepCount*4
             * pixels toward the direction of travel, so between tile changes it slides up to 20
             * pixels. Each translate is undone after painting so later drawing keeps the original
             * origin.
             */
            public void drawAnimatedSprite(GameCanvas gp){
                switch(mode){
                    case 0:
                        sceneCache[imageIndex].setDirection(0);
                        gp.graphics.translate(pixelX-GridPlayer.cameraX, pixelY-GridPlayer.cameraY-stepCount*4);
                        sceneCache[imageIndex].paint(gp.graphics);
                        gp.graphics.translate(-(pixelX-GridPlayer.cameraX), -(pixelY-GridPlayer.cameraY-stepCount*4));
                        break;
                    case 1:
                        sceneCache[imageIndex].setDirection(2);
                        gp.graphics.translate(pixelX-GridPlayer.cameraX, pixelY-GridPlayer.cameraY+stepCount*4);
                        sceneCache[imageIndex].paint(gp.graphics);
                        gp.graphics.translate(-(pixelX-GridPlayer.cameraX), -(pixelY-GridPlayer.cameraY+stepCount*4));
                        break;
                    case 2:
                        sceneCache[imageIndex].setDirection(1);
                        // Mode 2 reuses the direction-1 frames mirrored and shifted by 24 pixels,
                        // one tile width; the two flip calls bracket the paint.
                        sceneCache[imageIndex].flip();
                        gp.graphics.translate(pixelX-GridPlayer.cameraX-stepCount*4+24, pixelY-GridPlayer.cameraY);
                        sceneCache[imageIndex].paint(gp.graphics);
                        gp.graphics.translate(-(pixelX-GridPlayer.cameraX-stepCount*4+24), -(pixelY-GridPlayer.cameraY));
                        sceneCache[imageIndex].flip();
                        break;
                    case 3:
                        sceneCache[imageIndex].setDirection(1);
                        gp.graphics.translate(pixelX-GridPlayer.cameraX+stepCount*4, pixelY-GridPlayer.cameraY);
                        sceneCache[imageIndex].paint(gp.graphics);
                        gp.graphics.translate(-(pixelX-GridPlayer.cameraX+stepCount*4), -(pixelY-GridPlayer.cameraY));
                        break;
                }

                // While moving, the cache entry advances one frame per call.
                if(facing == 1)
                  {
                    sceneCache[imageIndex].nextFrame();
                  }
                else
                  {
                    //这些事件在静止时也循环播放动画
                    switch(eventIndex)
                      {
                      case 0:
                      case 1:
                      case 2:
                      case 3:
                      case 14:
                      case 37:
                      case 38:
                      case 39:
                      case 40:
                      case 41:
                      case 42:
                      case 43:
                      case 44:
                      case 45:
                      case 46:
                      case 54:
                      case 55:
                          sceneCache[imageIndex].setFrame(animFrame);
                          // Wraps by the frame count, so with 4 frames animFrame cycles 0, 1, 2,
                          // 3, 0.
                          animFrame = (animFrame+1) % sceneCache[imageIndex].getFrameCount();
                          break;
                      default:
                          sceneCache[imageIndex].setFrame(0);
                      }
                  }
            }

        /**
         * Same row-major conversion as setTileIndex but without touching flags; rest calls it
         * after each tile move.
         */
        public void syncPixelPosition()
          {
            pixelX = (short)(tileIndex%GameCanvas2.gameMap.tileMap.tileCols*24);
            pixelY = (short)(tileIndex/GameCanvas2.gameMap.tileMap.tileCols*24);
          }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  }
