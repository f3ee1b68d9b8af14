import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The resources the jobs open: every picture decodes, every .sprite is read by Animator and its
 * cells lie inside the picture the program pairs it with, and the data files parse through the
 * program's own readers with every id they name leading to a file that is there.
 */
public class ResourcesTest {
    @Test
    public void everyPictureDecodesAndEverySpriteFitsThePictureItIsDrawnFrom() throws Exception {
        GameHarness.start(); // the emulator, the MIDlet current (pictures load through it)
        File root = new File(ResourcesTest.class.getResource("/equipment.bin").toURI()).getParentFile();
        for (String path : files(root, "", ".png")) {
            assertNotNull(path, GameScreen.loadImage(path));
        }
        List pairs = new ArrayList();
        for (int id = 0; id < SplashCanvas.actionTableC.length; id++) {
            pairs.add(new String[] {"/npcSpx/" + SplashCanvas.actionTableC[id] + ".sprite", "/npcSpx/" + SplashCanvas.actionTableB[id] + ".png"});
        }
        for (int i = 1; i <= 3; i++) {
            pairs.add(new String[] {"/npcSpx/" + i + ".sprite", "/npcSpx/" + i + ".png"});
        }
        pairs.add(new String[] {"/npcSpx/feiHun.sprite", "/npcSpx/feiHun.png"});
        for (int i = 0; i < 4; i++) {
            pairs.add(new String[] {"/hero/" + i + ".sprite", "/hero/" + i + ".png"});
        }
        for (int s = 0; s < 66; s++) {
            Skill skill = new Skill((byte) s);
            assertTrue("skill " + s, skill.cooldown >= 0 && skill.cooldown < 19); // an overlay slot
            pairs.add(new String[] {"/effect/" + skill.cooldown + ".sprite", "/effect/" + skill.manaCost + ".png"});
        }
        for (int i = 16; i < 19; i++) {
            pairs.add(new String[] {"/effect/" + i + ".sprite", "/effect/" + i + ".png"});
        }
        for (int m = 0; m < 52; m++) {
            Monster monster = monster(m);
            pairs.add(new String[] {"/monster/" + monster.spriteName + ".sprite", "/monster/" + monster.imageName + ".png"});
        }
        Image target = Image.createImage(200, 200);
        for (int p = 0; p < pairs.size(); p++) {
            String[] pair = (String[]) pairs.get(p);
            assertExists(pair[0]);
            Image picture = GameScreen.loadImage(pair[1]);
            assertNotNull(pair[1], picture);
            Animator sprite = new Animator(pair[0], picture);
            sprite.setState(0);
            assertTrue(pair[0] + " read", sprite.getDuration() > 1);
            // Every frame of the actions the callers pick (clamped beyond the last) is a cell of the picture.
            for (int action = 0; action < 20; action++) {
                sprite.setState(action);
                for (int f = 0; f < sprite.getDuration(); f++) {
                    sprite.setDirection(f);
                    sprite.draw(target.getGraphics());
                }
            }
        }
    }

    @Test
    public void dataFilesParseThroughTheProgramsReadersAndNameFilesThatAreThere() throws Exception {
        GameHarness.start();
        assertEquals(131, SplashCanvas.items.length);
        for (int i = 105; i <= 116; i++) {
            Item potion = SplashCanvas.items[i];
            assertEquals(9, potion.category);
            assertTrue("item " + i, potion.hpBonus > 0 || potion.mpBonus > 0);
        }
        for (int i = 117; i <= 121; i++) {
            assertEquals(i - 116, SplashCanvas.items[i].slot); // souls of elements 1..5
        }
        for (int m = 0; m < 52; m++) {
            Monster monster = monster(m);
            assertTrue("monster " + m, monster.wisdom >= 0 && monster.wisdom < SplashCanvas.enemyNames.length);
            assertTrue("monster " + m, monster.maxHp > 0 && monster.vitality > 0);
        }
        for (int i = 0; i < 10; i++) {
            assertExists("/sound/" + i + ".mid");
        }
        for (int i = 1; i <= 8; i++) {
            assertExists("/head/" + i + ".png");
        }
        assertExists("/sara.txt");

        int[] maps = {0, 2, 3, 4};
        for (int k = 0; k < maps.length; k++) {
            int id = maps[k];
            GameCanvas2.world.map = null;
            GameCanvas2.world.load((short) id);
            MapData map = GameCanvas2.world.map;
            assertTrue("map " + id, map.columns * 24 >= 176 && map.rows * 24 >= 220 || id == 0 || id == 3);
            for (int i = 0; i < DecorBlock.images.length; i++) {
                assertNotNull("map " + id + " image " + i, DecorBlock.images[i]);
            }
            assertExists("/mapImg/" + MapData.defaultImage + ".png");
            for (int i = 0; i < map.npcs.length - 3; i++) {
                assertExists("/npcSpx/" + SplashCanvas.actionTableC[map.npcs[i].objectId] + ".sprite");
            }
            for (int i = 0; i < map.items.length; i++) {
                assertExists("/stopNpc/" + map.items[i].imageIndex + ".png");
            }
            List entities = new ArrayList();
            for (int i = 0; i < map.objects.length; i++) {
                entities.add(map.objects[i]);
            }
            for (int i = 0; i < map.npcs.length - 3; i++) {
                entities.add(map.npcs[i]);
            }
            for (int i = 0; i < map.items.length; i++) {
                entities.add(map.items[i]);
            }
            for (int e = 0; e < entities.size(); e++) {
                MapEntity entity = (MapEntity) entities.get(e);
                GameCanvas2.resetWorld();
                entity.loadScripts();
                String what = "map " + id + " entity " + entity.objectId;
                assertNotNull(what, MapEntity.events);
                assertTrue(what, MapEntity.events.length > 0);
                for (int s = 0; s < MapEntity.events.length; s++) {
                    EventScript step = MapEntity.events[s];
                    assertTrue(what + " step " + s, step.start <= step.end);
                    if (step.type == 0 || step.type == 10 || step.type == 16) {
                        assertNotNull(what + " dialog " + step.dialogId, dialog(step.dialogId));
                    } else if (step.type == 8) {
                        assertExists("/map/" + step.valueA + ".tmx.ff");
                    } else if (step.type == 4) {
                        assertTrue(what, step.enemyCount > 0 && step.loadArg >= 0 && step.loadArg < 52);
                    }
                }
            }
        }
        GameCanvas2.resetWorld();
    }

    /** A monster record as Monster.load reads it (with no party to measure it against). */
    private static Monster monster(int record) {
        int party = GameScreen.unitCount;
        GameScreen.unitCount = 0;
        try {
            Monster monster = new Monster();
            monster.load((byte) record);
            return monster;
        } finally {
            GameScreen.unitCount = (byte) party;
        }
    }

    private static String[][] dialog(int type) {
        for (int i = 0; i < MapEntity.dialogs.length; i++) {
            if (MapEntity.dialogs[i].type == type) {
                String[][] pages = MapEntity.dialogs[i].labels;
                for (int p = 0; p < pages.length; p++) {
                    assertEquals(2, pages[p].length); // speaker, text
                }
                return pages;
            }
        }
        return null;
    }

    private static void assertExists(String path) throws Exception {
        InputStream in = ResourcesTest.class.getResourceAsStream(path);
        assertNotNull(path, in);
        in.close();
    }

    private static List<String> files(File dir, String prefix, String suffix) {
        List<String> found = new ArrayList<String>();
        File[] children = dir.listFiles();
        for (int i = 0; i < children.length; i++) {
            String path = prefix + "/" + children[i].getName();
            if (children[i].isDirectory()) {
                found.addAll(files(children[i], path, suffix));
            } else if (path.endsWith(suffix)) {
                found.add(path);
            }
        }
        return found;
    }
}
