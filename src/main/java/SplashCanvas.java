import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class SplashCanvas
extends Canvas
implements Runnable {
    static final String[] helpLines = new String[]{"\u64cd\u4f5c\u8bf4\u660e\uff1a", "\u5de6\u8f6f/*\u952e/5\uff1a\u786e\u5b9a/\u9009\u5355", "\u65b9\u5411\u952e/2/8/4/6\uff1a\u65b9\u5411", "\u53f3\u8f6f/#\u952e\uff1a\u8fd4\u56de", "0\u952e\uff1a\u9009\u53d6\u6211\u65b9\u53ef\u884c\u52a8\u8005", "\u6e38\u620f\u7279\u8272\uff1a", "[1]\u6d53\u539a\u7684\u4e2d\u534e\u7384\u5e7b\u753b\u98ce", "[2]\u4e94\u884c\u76f8\u751f\u76f8\u514b\u7cfb\u7edf", "[3]\u9b42\u9b44\u53ef\u7528\u4e8e\u4fee\u70bc\u4ed9\u672f", "[4]\u654f\u6377\u503c\u51b3\u5b9a\u51fa\u624b\u987a\u5e8f"};
    static final String[] aboutLines = new String[]{"\u4e0a\u53e4\u795e\u8bdd1 \u8f69\u8f95\u52ab", "Version 1.0", "\u793a\u4f8b\u6e38\u620f\u5de5\u4f5c\u5ba4", "2009\u53d1\u884c", "\u5ba2\u670d\u7535\u8bdd\uff1a", "0000-00000000", "\u5ba2\u670d\u90ae\u7bb1\uff1a", "service@", "publisher.example"};
    static final String[] contactLines = new String[]{"\u6613\u67e5\u6e38\u620f\u5e73\u53f0\uff1a", "yicha.cn"};
    public static final String[] tradeLabels = new String[]{"\u4e70", "\u5356"};
    public static Item[] items;
    static Font font = Font.getFont(0, 0, 8);
    static final byte charSize = (byte)font.charWidth('\u6b63');
    static final byte[] dirX = new byte[]{0, 1, 0, -1};
    static final byte[] dirY = new byte[]{-1, 0, 1, 0};
    static final byte[] speedTableA = new byte[]{7, 9, 11, 13, 15};
    static final byte[] speedTableB = new byte[]{7, 9, 11, 13, 15};
    static final byte[] speedTableC = new byte[]{7, 9, 11, 13, 15, 17};
    static final byte[] speedTableD = new byte[]{7, 9, 11, 13, 15, 17};
    public static final byte[] expTable = new byte[]{13, 13, 14, 15, 13, 19, 19, 19, 19, 19, 16, 16, 17, 17, 18, 19, 19, 19, 19, 19, 23, 22, 21, 26, 24, 25, 25, 25, 27, 28, 28, 31, 30, 29, 28, 28, 38, 38, 39, 41, 10, 10, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42, 42};
    public static final byte[] actionTableA = new byte[]{43, 44, 45, 46, 11, 9, 37, 8, 8, 7, 1, 4, 5, 6, 47, 2, 3, 20, 20, 20, 20, 20, 12, 37, 8, 8, 32, 8, 8, 9, 9, 12, 40, 11, 12, 8, 8, 50, 50, 50, 50, 50, 50, 50, 50, 48, 49, 8, 8, 6, 1, 0, 8, 8, 51, 52};
    public static byte[] actionTableB = new byte[]{43, 44, 45, 46, 11, 9, 37, 8, 8, 7, 1, 4, 5, 6, 47, 2, 3, 20, 20, 20, 20, 20, 12, 37, 8, 8, 32, 8, 8, 9, 9, 12, 40, 11, 12, 8, 8, 50, 50, 50, 50, 50, 50, 50, 50, 48, 49, 8, 8, 6, 1, 0, 8, 8, 51, 52};
    public static byte[] actionTableC = new byte[]{16, 17, 18, 19, 10, 9, 14, 8, 8, 7, 1, 4, 5, 6, 20, 2, 3, 12, 12, 12, 12, 12, 11, 14, 8, 8, 13, 8, 8, 9, 9, 11, 15, 10, 11, 8, 8, 23, 23, 23, 23, 23, 23, 23, 23, 21, 22, 8, 8, 6, 1, 0, 8, 8, 24, 25};
    public static String[] questTexts = new String[]{"\u65e0", "\u65e0", "\u53bb\u767d\u6c11\u90e8\u843d\u6253\u63a2", "\u56de\u5468\u9976\u8be2\u95ee\u5e08\u7236", "\u7a7f\u8d8a\u53e4\u68ee\u6797", "\u5f3a\u884c\u7a7f\u8fc7\u68ee\u6797", "\u8fdb\u5165\u5973\u5b50\u56fd", "\u8c03\u67e5\u5973\u5b50\u56fd\u7389\u4e95", "\u7ee7\u7eed\u63a2\u7d22\u4e95\u5e95", "\u5411\u5973\u5b50\u56fd\u4e3b\u62a5\u4fe1", "\u53bb\u5357\u6d77\u6d77\u5e95", "\u786c\u95ef\u6d45\u6d77\u8fdb\u5165\u6df1\u6d77", "\u53bb\u6d45\u6d77\u8d28\u95ee\u9c7c\u4eba\u65cf", "\u56de\u5468\u9976\u67e5\u8bbf\u7ebf\u7d22", "\u5411\u5bfb\u6d6a\u6c42\u53d6\u6d77\u9f99\u80c6", "\u5bfb\u627e\u53e4\u6797\u7684\u8f69\u8f95\u4ee4\u724c", "\u56de\u5468\u9976\u5411\u5e08\u7236\u9053\u522b", "\u6f5c\u5165\u7687\u57ce\u523a\u6740\u5e1d\u6d69", "\u6f5c\u5165\u7687\u57ce\u523a\u6740\u5e1d\u6d69", "\u56de\u6c10\u4eba\u65cf\u67e5\u660e\u5f02\u8c61", "\u901f\u8d76\u5f80\u538c\u706b\u56fd", "\u8d76\u5f80\u706b\u5251\u796d\u575b"};
    public static final byte[][] fiveElementTable = new byte[][]{{10, 5, 10, 15, -5}, {15, 10, -5, 10, 5}, {-5, 10, 10, 5, 15}, {5, -5, 15, 10, 10}, {10, 15, 5, -5, 10}};
    public static short[][] positionTable = new short[][]{{1, 2, 14, 15, 27, 28, 39, 40, 51, 52, 61, 62, 71, 72, 81, 82, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121}, {5, 6, 17, 18, 30, 32, 42, 43, 53, 54, 63, 64, 73, 74, 83, 84, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121}, {9, 10, 22, 23, 33, 34, 45, 47, 56, 57, 66, 67, 76, 77, 86, 87, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121}, {10, 11, 23, 24, 35, 36, 47, 48, 57, 58, 67, 68, 79, 80, 89, 90, 100, 101, 102, 103, 104, 107, 110, 113, 114, 115, 116, 117, 118, 119, 120, 121}};
    public static String[] upgradeMessages = new String[]{"\u8bf7\u9009\u62e9\u9700\u8981\u5347\u7ea7\u7684\u6cd5\u672f", "\u7b49\u7ea7\u63d0\u5347\u9700\u8981", "\u63d0\u5347\u5b8c\u6210", "\u9b42\u9b44\u6570\u91cf\u4e0d\u8db3", "\u5df2\u8fbe\u5230\u6280\u80fd\u4e0a\u9650", "\u83b7\u5f97\u9ad8\u9636\u6280\u80fd", "\u5927\u4fa0\u91cd\u65b0\u6765\u8fc7", "\u6cd5\u529b\u4e0d\u8db3", "\u751f\u547d\u5df2\u8865\u6ee1", "\u6cd5\u529b\u5df2\u8865\u6ee1", "\u4fdd\u5b58\u6210\u529f", "\u4fdd\u5b58\u4e2d", "\u65e0\u6548\u76ee\u6807", "\u64a4\u9000\u5931\u8d25", "\u5408\u6210\u6210\u529f", "\u9b42\u7684\u5bb9\u91cf\u5df2\u6ee1", "\u8bf7\u9009\u62e9\u6240\u9700\u8981\u7684\u9b42\u9b44", "\u6cd5\u672f\u7b49\u7ea7\u63d0\u5347", "\u65e0\u6548\u91cd\u590d\u52a8\u4f5c", "\u6700\u5927\u5141\u8bb8\u4e09\u4f4d\u51fa\u6218", "\u81f3\u5c11\u8981\u4e00\u4eba\u51fa\u6218", "\u91d1\u94b1\u4e0d\u8db3", "\u7b49\u7ea7\u63d0\u5347", "\u8be5\u7269\u54c1\u5df2\u7528\u5b8c"};
    public static String[] enemyNames = new String[]{"\u98de\u9b42", "\u7eb3\u5170\u714c", "\u767d\u8d62", "\u8c22\u601d\u601d", "\u767d\u6c11\u58eb\u5175", "\u767d\u6c11\u5be8\u4e3b", "\u767d\u6c11\u65cf\u957f", "\u529b\u86df\u4eba", "\u5954\u86df\u4eba", "\u667a\u86df\u4eba", "\u86ca\u96d5", "\u72f0\u517d", "\u72de\u517d", "\u72c8\u517d", "\u7384\u9f9f", "\u9c7c\u4eba\u6218\u58eb", "\u9c7c\u4eba\u961f\u957f", "\u9c7c\u4eba\u914b\u957f", "\u9646\u65e0", "\u8f9b\u4e1a", "\u7687\u671d\u536b\u5175", "\u7687\u671d\u7981\u536b", "\u7687\u671d\u5deb\u5e08", "\u7687\u671d\u796d\u53f8", "\u91d1\u949f", "\u538c\u706b\u4eba", "\u538c\u706b\u571f\u53f8", "\u8f69\u4e18\u5b64\u6d69", "\u5171\u5de5"};
    public static String[] weaponNames = new String[]{"\u77ed\u5251", "\u94c1\u5251", "\u957f\u5251", "\u6b66\u4eba\u5251", "\u7384\u5149\u5251", "\u9752\u950b\u5251", "\u6e05\u6cc9\u5251", "\u5e7f\u9675\u5251", "\u6c10\u4eba\u5251", "\u7eaf\u5747\u5251", "\u5927\u8352\u5251", "\u538c\u706b\u5251", "\u6e38\u9f99\u5251", "\u77ed\u67aa", "\u94c1\u67aa", "\u957f\u67aa", "\u864e\u5934\u67aa", "\u4e09\u53c9\u621f", "\u94f6\u67aa", "\u7384\u94c1\u77db", "\u9554\u94c1\u77db", "\u86df\u4eba\u67aa", "\u5357\u5c71\u67aa", "\u9c7c\u4eba\u67aa", "\u78a7\u8840\u67aa", "\u68b5\u5a01\u621f", "\u6728\u6756", "\u7ea2\u6728\u6756", "\u9ece\u6728\u6756", "\u5deb\u533b\u6756", "\u796d\u7940\u6756", "\u5b88\u62a4\u6cd5\u6756", "\u87d2\u4e4b\u6756", "\u94f6\u674f\u6756", "\u4e0d\u5468\u4e4b\u6756", "\u6c10\u4eba\u4ee4\u724c", "\u538c\u706b\u9b54\u6756", "\u8f69\u8f95\u4ee4\u724c", "\u6728\u7434", "\u7ea2\u6728\u7434", "\u9ece\u6728\u7434", "\u8695\u4e1d\u7434", "\u5929\u8695\u7434", "\u743c\u7389\u4e4b\u7434", "\u897f\u5c71\u7434", "\u671d\u5723\u4e4b\u7434", "\u5973\u513f\u7434", "\u9b54\u97f3\u7434", "\u7476\u7434", "\u4f0f\u7fb2\u7434", "\u5378\u4e0b"};
    public static String[] armorNames = new String[]{"\u94c1\u7532", "\u94a2\u7532", "\u9501\u5b50\u7532", "\u767d\u94f6\u7532", "\u5929\u72fc\u7532", "\u5fa1\u7075\u7532", "\u7384\u51a5\u7532", "\u5929\u661f\u5b9d\u7532", "\u9f99\u9cde\u94e0\u7532", "\u6e38\u9f99\u7532", "\u5e03\u8863", "\u4e1d\u8863", "\u4e94\u5f69\u88d9", "\u9526\u888d", "\u96ea\u7fbd\u670d", "\u8e0f\u6708\u9713\u88f3", "\u5929\u8695\u4e1d", "\u661f\u8fb0\u88f3", "\u9080\u6708\u888d", "\u91d1\u7f15\u7389\u8863", "\u5378\u4e0b"};
    public static String[] bootsNames = new String[]{"\u5e03\u9774", "\u68c9\u9774", "\u72fc\u76ae\u9774", "\u864e\u76ae\u9774", "\u7cbe\u94a2\u9774", "\u6b66\u4eba\u9774", "\u5e7b\u5f71\u9774", "\u98de\u8679\u9774", "\u5929\u661f\u9774", "\u6e38\u9f99\u6218\u9774", "\u5e03\u978b", "\u68c9\u978b", "\u7ee3\u82b1\u978b", "\u7a0b\u8fd0\u978b", "\u65e0\u75d5\u978b", "\u91d1\u4e1d\u5c65", "\u8695\u4e1d\u978b", "\u8e0f\u6708\u5c65", "\u9080\u6708\u5c65", "\u91d1\u7f15\u978b", "\u5378\u4e0b"};
    public static String[] accessoryNames = new String[]{"\u94dc\u6212", "\u94f6\u6212", "\u8d1d\u58f3", "\u94dc\u955c", "\u9999\u56ca", "\u9526\u8170\u5e26", "\u7389\u4f69", "\u62a4\u8155", "\u62a4\u819d", "\u8c61\u7259", "\u6273\u6307", "\u836f\u58f6", "\u739b\u7459\u77f3", "\u7425\u73c0\u6212", "\u84dd\u7389\u6212", "\u5378\u4e0b"};
    public static String[] herbNames = new String[]{"\u8349\u836f", "\u9f99\u722a\u82b1", "\u91d1\u75ae\u836f", "\u91d1\u8702\u871c", "\u795e\u79d8\u679c", "\u8fd8\u7075\u4e39", "\u51e4\u5c3e\u8349", "\u6851\u679c", "\u7075\u829d", "\u5343\u5e74\u4eba\u53c2", "\u87e0\u6843\u679c", "\u8fd8\u9b44\u4e39", "\u91d1\u4e4b\u9b42", "\u6728\u4e4b\u9b42", "\u6c34\u4e4b\u9b42", "\u706b\u4e4b\u9b42", "\u571f\u4e4b\u9b42"};
    public static String[] skillNames = new String[]{"\u88c2\u5730\u5251\u6cd5", "\u706b\u4e91\u5251\u6cd5", "\u5305\u624e\u672f", "\u661f\u6c89", "\u98de\u9b42\u5f0f", "\u94c1\u94a9\u67aa\u6cd5", "\u9a71\u72fc\u5f0f", "\u98de\u94f6\u5f39", "\u731b\u864e\u5f0f", "\u5254\u9f99\u5f0f", "\u590d\u539f\u672f", "\u5de8\u6d6a\u5377", "\u6148\u5fc3\u672f", "\u8896\u7bad", "\u7075\u5149\u672f", "\u8346\u68d8\u7f20\u7ed5", "\u70c8\u706b", "\u98de\u5ca9\u672f", "\u60ca\u96f7\u672f", "\u94f6\u9488", "\u5b7d\u706b\u672f", "\u96f7\u5149\u672f", "\u91cd\u5251\u88c2\u5730", "\u6d41\u4e91\u5251\u6cd5", "\u7d27\u6025\u5305\u624e", "\u6708\u843d", "\u98de\u9b42\u5251\u6cd5", "\u94f6\u94a9\u67aa\u6cd5", "\u8c7a\u72fc\u5f0f", "\u91d1\u73e0\u5f39", "\u9010\u864e\u5f0f", "\u964d\u9f99\u5f0f", "\u590d\u539f\u8bc0", "\u6d77\u6d6a\u5377", "\u6148\u5fc3\u8bc0", "\u6bd2\u7bad", "\u7075\u5149\u8bc0", "\u8346\u68d8\u6bd2\u523a", "\u70c8\u7130", "\u98de\u5ca9\u8bc0", "\u60ca\u96f7\u8bc0", "\u91d1\u9488", "\u5b7d\u706b\u8bc0", "\u96f7\u5149\u8bc0", "\u5de8\u9619\u88c2\u5730", "\u706b\u4e91\u5251\u8bc0", "\u6218\u573a\u5305\u624e", "\u853d\u65e5", "\u98de\u9b42\u5251\u8bc0", "\u91d1\u94a9\u67aa\u6cd5", "\u72fc\u4e4b\u56fe\u817e", "\u5929\u7f61\u5f39", "\u9010\u864e\u8fc7\u6da7", "\u5c60\u9f99\u5f0f", "\u590d\u539f\u5492", "\u6d77\u5578", "\u6148\u5fc3\u5492", "\u6bd2\u9556", "\u7075\u5149\u5492", "\u6b7b\u4ea1\u8346\u68d8", "\u70c8\u7130\u711a\u9b44", "\u98de\u5ca9\u5492", "\u60ca\u96f7\u5492", "\u7384\u9488", "\u5b7d\u706b\u5492", "\u96f7\u5149\u5492"};
    public static String[] skillDescriptions = new String[]{"\u5a01\u529b\u5f3a\u65f6\u53ef\u5288\u88c2\u77f3\u677f", "\u5982\u706b\u822c\u707c\u70ed\u4f3c\u884c\u4e91\u6d41\u6c34", "\u5bf9\u4f24\u53e3\u8fdb\u884c\u7d27\u6025\u5305\u624e", "\u5251\u6c14\u53ef\u906e\u853d\u65e5\u6708\u661f\u8fb0", "\u98de\u9b42\u7684\u72ec\u521b\u5251\u5f0f", "\u4e00\u79cd\u57fa\u672c\u7684\u67aa\u6cd5", "\u50cf\u6076\u72fc\u6251\u98df\u822c\u7684\u62db\u5f0f", "\u53d1\u52a8\u6697\u5668\u98de\u5f39\u88ad\u51fb\u654c\u4eba", "\u529b\u64d2\u4e07\u517d\u4e4b\u738b\u7684\u731b\u864e", "\u7eb3\u5170\u6c0f\u7684\u72ec\u7279\u62db\u5f0f", "\u6cbb\u7597\u6211\u65b9\u89d2\u8272", "\u6380\u8d77\u6ed4\u5929\u5de8\u6d6a\u6df9\u6ca1\u654c\u4eba", "\u50ac\u52a8\u672f\u6cd5\u53ef\u6148\u5fc3\u56de\u9b42", "\u53d1\u52a8\u8896\u4e2d\u6697\u5668\u88ad\u51fb\u654c\u4eba", "\u5185\u529b\u50ac\u751f\u7075\u5149\u6cbb\u6108\u961f\u53cb", "\u53ec\u5524\u81ea\u7136\u4e4b\u529b\u88ad\u51fb\u654c\u4eba", "\u7eb5\u706b\u711a\u70e7\u654c\u4eba", "\u642c\u8fd0\u98de\u5ca9\u843d\u5411\u654c\u4eba", "\u5c06\u96f7\u7535\u5f15\u81f3\u5730\u9762", "\u53d1\u52a8\u9488\u5f0f\u6697\u5668\u88ad\u51fb\u654c\u4eba", "\u6f5c\u85cf\u5b7d\u9f99\u4e4b\u529b\u7684\u706b\u7130", "\u636e\u8bf4\u6b64\u5149\u4ece\u51a5\u5e9c\u800c\u6765"};
    public static String[][] weaponData = new String[][]{{"\u7269\u653b7 \u4ed9\u653b6", "\u666e\u901a\u6750\u6599\u6253\u9020\u800c\u6765"}, {"\u7269\u653b12 \u4ed9\u653b9", "\u7cbe\u94c1\u953b\u9020\u800c\u6210"}, {"\u7269\u653b9 \u4ed9\u653b13", "\u666e\u901a\u58eb\u5175\u6240\u7528"}, {"\u547d30\uff0c\u653b25\uff0c\u4ed9\u653b13", "\u5b66\u4e60\u6b66\u672f\u4e4b\u4eba\u6240\u7528"}, {"\u7269\u653b34 \u4ed9\u653b24", "\u7a00\u6709\u7384\u94c1\u6dec\u70bc\u800c\u6210"}, {"\u7269\u653b35 \u4ed9\u653b25", "\u5b9d\u5251\u51fa\u9752\u5cf0"}, {"\u7269\u653b54 \u4ed9\u653b59", "\u5251\u8eab\u5982\u6e05\u6cc9\u822c\u5254\u900f"}, {"\u7269\u653b69 \u4ed9\u653b45", "\u4e0a\u53e4\u6d41\u4f20\u7684\u7684\u5b9d\u5251"}, {"\u7269\u653b20 \u4ed9\u653b75 \u654f\u637715", "\u6c10\u4eba\u65cf\u6700\u597d\u7684\u5b9d\u5251"}, {"\u7269\u653b55 \u4ed9\u653b55", "\u4e0a\u53e4\u6d41\u4f20\u7684\u7684\u5b9d\u5251"}, {"\u7269\u653b80 \u4ed9\u653b74", "\u5927\u8352\u65f6\u671f\u7684\u795e\u5668"}, {"\u707550 \u7269\u653b75 \u4ed9\u653b82", "\u538c\u706b\u56fd\u6d41\u4f20\u7684\u4e0a\u53e4\u795e\u5251"}, {"\u7269\u653b99 \u4ed9\u653b99 \u8fd0\u6c1425", "\u5251\u8eab\u96d5\u7422\u7740\u6e38\u9f99\u7684\u5b9d\u5251"}, {"\u7269\u653b9 \u4ed9\u653b5", "\u666e\u901a\u7684\u77ed\u67aa"}, {"\u7269\u653b15 \u4ed9\u653b12", "\u7cbe\u94c1\u953b\u9020\u800c\u6210"}, {"\u7269\u653b18 \u4ed9\u653b9", "\u666e\u901a\u58eb\u5175\u591a\u7528"}, {"\u547d20 \u7269\u653b28 \u4ed9\u653b12", "\u591a\u4e3a\u519b\u4e2d\u731b\u5c06\u6240\u4f7f"}, {"\u7269\u653b36 \u4ed9\u653b22", "\u67aa\u5934\u5448\u4e09\u53c9\u72b6"}, {"\u7269\u653b35 \u4ed9\u653b25", "\u901a\u8eab\u6563\u53d1\u51fa\u94f6\u767d\u7684\u5149"}, {"\u707528 \u7269\u653b30 \u4ed9\u653b50", "\u7a00\u6709\u7384\u94c1\u6dec\u70bc\u800c\u6765"}, {"\u7269\u653b57 \u4ed9\u653b40", "\u7531\u7f55\u89c1\u7684\u9554\u94c1\u6dec\u70bc\u800c\u6765"}, {"\u7269\u653b68 \u4ed9\u653b48 \u8fd0\u6c1415", "\u86df\u4eba\u65cf\u60ef\u7528\u6b66\u5668"}, {"\u7269\u653b55 \u4ed9\u653b55", "\u7531\u5357\u5c71\u953b\u9020\u5927\u5e08\u6240\u5236"}, {"\u7269\u653b80 \u4ed9\u653b70", "\u9c7c\u4eba\u65cf\u60ef\u7528\u6b66\u5668"}, {"\u7269\u653b90 \u4ed9\u653b75", "\u8f69\u8f95\u56fd\u7684\u795e\u5668\u4e4b\u4e00"}, {"\u707560 \u7269\u653b99 \u4ed9\u653b80", "\u6d41\u4f20\u81f3\u4eca\u7684\u4e0a\u53e4\u5229\u5668"}, {"\u7269\u653b5 \u4ed9\u653b9", "\u666e\u901a\u6728\u6750\u6240\u5236"}, {"\u7269\u653b7 \u4ed9\u653b14", "\u7ea2\u6728\u7cbe\u5236\u800c\u6210"}, {"\u7269\u653b14 \u4ed9\u653b8", "\u9ece\u6728\u7cbe\u5236\u800c\u6210"}, {"\u547d40 \u7269\u653b4 \u4ed9\u653b26", "\u666e\u901a\u5deb\u533b\u6240\u7528\u4e4b\u7269"}, {"\u7269\u653b20 \u4ed9\u653b40", "\u591a\u4e3a\u5b97\u65cf\u5deb\u5e08\u6240\u7528"}, {"\u7269\u653b30 \u4ed9\u653b49", "\u591a\u4e3a\u5b97\u65cf\u796d\u53f8\u6240\u7528"}, {"\u7269\u653b59 \u4ed9\u653b35", "\u6756\u8eab\u5982\u87d2\u4e4b\u5f2f\u66f2"}, {"\u7269\u653b35 \u4ed9\u653b48", "\u94f6\u674f\u4e4b\u6728\u6240\u5236\u800c\u6210"}, {"\u7269\u653b40 \u4ed9\u653b73", "\u4e0d\u5468\u5c71\u795e\u6728\u6240\u5236"}, {"\u7269\u653b48 \u4ed9\u653b80", "\u6c10\u4eba\u65cf\u6700\u9ad8\u6743\u529b\u7684\u8c61\u5f81"}, {"\u707560 \u7269\u653b60 \u4ed9\u653b90", "\u538c\u706b\u56fd\u6700\u9ad8\u6743\u529b\u7684\u8c61\u5f81"}, {"\u7269\u653b70 \u4ed9\u653b99 \u8fd0\u6c1420", "\u8f69\u8f95\u56fd\u6700\u9ad8\u796d\u53f8\u6240\u7528"}, {"\u7269\u653b3 \u4ed9\u653b10", "\u666e\u901a\u6728\u6750\u6240\u5236"}, {"\u7269\u653b4 \u4ed9\u653b16", "\u9ad8\u7ea7\u7ea2\u6728\u6240\u5236"}, {"\u7269\u653b13 \u4ed9\u653b9", "\u9ad8\u7ea7\u9ece\u6728\u6240\u5236"}, {"\u7269\u653b9 \u4ed9\u653b28", "\u7434\u5f26\u4e43\u4ee5\u4e0a\u597d\u8695\u4e1d"}, {"\u7269\u653b3 \u4ed9\u653b44", "\u7434\u5f26\u4e3a\u5929\u8695\u4e4b\u4e1d\u6240\u5236"}, {"\u707540 \u7269\u653b15 \u4ed9\u653b56", "\u743c\u7389\u6240\u5236\u800c\u6210"}, {"\u547d50 \u7269\u653b50 \u4ed9\u653b30", "\u897f\u5c71\u53e4\u6728\u6240\u5236\u800c\u6210"}, {"\u7269\u653b24 \u4ed9\u653b65", "\u671d\u5723\u6240\u7528\u4e4b\u7434"}, {"\u7269\u653b40 \u4ed9\u653b74 \u654f\u637715", "\u5973\u5b50\u56fd\u7434\u5e08\u7cbe\u5fc3\u6240\u5236"}, {"\u707550 \u7269\u653b48 \u4ed9\u653b80", "\u80fd\u53d1\u51fa\u4f7f\u4eba\u6c89\u8ff7\u7684\u9b54\u97f3"}, {"\u7269\u653b60 \u4ed9\u653b90 \u654f\u637720", "\u4e3a\u7476\u6c60\u65c1\u795e\u6728\u6240\u5236"}, {"\u547d99 \u7269\u653b70 \u4ed9\u653b99", "\u4e0a\u53e4\u4f0f\u7fb2\u4e4b\u7269"}, {"\u5378\u4e0b\u88c5\u5907", ""}};
    public static String[][] armorData = new String[][]{{"\u7269\u96326 \u4ed9\u96323", "\u666e\u901a\u7684\u94c1\u5236\u76d4\u7532"}, {"\u7269\u963212 \u4ed9\u96326", "\u4ee5\u7cbe\u94a2\u6253\u9020\u7684\u94e0\u7532"}, {"\u7269\u963218 \u4ed9\u963212", "\u58eb\u5175\u884c\u519b\u591a\u7a7f\u7684\u94e0\u7532"}, {"\u7269\u963228 \u4ed9\u963222", "\u94e0\u7532\u6cdb\u51fa\u94f6\u767d\u8272\u7684\u5149\u8292"}, {"\u7269\u963227 \u4ed9\u963222", "\u94e0\u7532\u53cc\u80a9\u5404\u6709\u4e00\u4e2a\u72fc\u5934"}, {"\u7269\u963238 \u4ed9\u963233", "\u6c47\u96c6\u4ed9\u754c\u7075\u529b\u70bc\u5236"}, {"\u7269\u963248 \u4ed9\u963240", "\u6c47\u805a\u7384\u51a5\u4e4b\u529b\u6240\u5236"}, {"\u7269\u963259 \u4ed9\u963246", "\u8fdc\u53e4\u953b\u9020\u5927\u5e08\u6240\u5236"}, {"\u7269\u963262 \u4ed9\u963252", "\u9f99\u9cde\u6253\u9020\u800c\u6210"}, {"\u7269\u963280 \u4ed9\u963280", "\u96d5\u523b\u7740\u6e38\u9f99\u7684\u94e0\u7532"}, {"\u7269\u96323 \u4ed9\u96323", "\u666e\u901a\u7684\u5e03\u8863"}, {"\u7269\u96325 \u4ed9\u963212", "\u666e\u901a\u8695\u4e1d\u7f16\u7ec7\u800c\u6210"}, {"\u7269\u963210 \u4ed9\u963218", "\u88d9\u8eab\u7ee3\u7740\u4e94\u5f69\u7684\u82b1\u7eb9"}, {"\u7269\u963216 \u4ed9\u963227", "\u591a\u4e3a\u738b\u516c\u8d35\u65cf\u6240\u7a7f"}, {"\u7269\u963224 \u4ed9\u963228", "\u7531\u96ea\u767d\u7684\u7fbd\u6bdb\u7cbe\u5fc3\u7f16\u5236"}, {"\u7269\u963233 \u4ed9\u963240", "\u9ad8\u7ea7\u4e1d\u7ef8\u7f16\u7ec7\u7684\u9526\u88f3"}, {"\u7269\u963239 \u4ed9\u963253", "\u5929\u8695\u4e1d\u7f16\u7ec7\u800c\u6765"}, {"\u7269\u963242 \u4ed9\u963250", "\u6c47\u805a\u661f\u8fb0\u4e4b\u5149\u7684\u6cd5\u888d"}, {"\u7269\u963247 \u4ed9\u963265", "\u673a\u663e\u5178\u96c5\u4e4b\u6001"}, {"\u7269\u963255 \u4ed9\u963273", "\u7531\u91d1\u4e1d\u7f16\u7ec7\u800c\u6210"}, {"\u5378\u4e0b\u88c5\u5907", ""}};
    public static String[][] bootsData = new String[][]{{"\u9632\u5fa11 \u654f\u63771", "\u666e\u901a\u7684\u5e03\u978b"}, {"\u654f\u63773 \u8fd0\u6c142", "\u666e\u901a\u7684\u68c9\u9774"}, {"\u654f\u63776 \u8fd0\u6c144", "\u7531\u72fc\u76ae\u7f1d\u5236\u800c\u6210"}, {"\u654f\u63778 \u8fd0\u6c149", "\u7531\u864e\u76ae\u7f1d\u5236\u800c\u6765"}, {"\u9632\u5fa16 \u8fd0\u6c1414", "\u7cbe\u94a2\u7cbe\u5fc3\u953b\u9020\u4e4b\u7269"}, {"\u9632\u5fa16 \u654f\u637717", "\u4e60\u6b66\u4e4b\u4eba\u591a\u7a7f\u4e4b\u978b"}, {"\u654f\u637720", "\u4eba\u7a7f\u4e4b\u884c\u52a8\u5982\u5e7b\u5f71\u95ea\u8fc7"}, {"\u654f\u63777 \u9632\u5fa120", "\u4f7f\u4eba\u884c\u52a8\u5927\u589e"}, {"\u9632\u5fa110 \u654f\u637720", "\u8fdc\u53e4\u953b\u9020\u5927\u5e08\u6240\u5236"}, {"\u654f\u637730 \u8fd0\u6c1430", "\u7ee3\u6709\u6e38\u9f99\u7684\u6218\u9774"}, {"\u654f\u63771 \u8fd0\u6c141", "\u666e\u901a\u7684\u5e03\u978b"}, {"\u654f\u63773 \u8fd0\u6c142", "\u666e\u901a\u7684\u68c9\u9774"}, {"\u9632\u5fa12 \u654f\u63776", "\u5973\u5b50\u56fd\u4eba\u591a\u7a7f\u4e4b\u7269"}, {"\u8fd0\u6c1415", "\u7ed9\u4eba\u5e26\u6765\u597d\u8fd0\u7684\u978b\u5b50"}, {"\u654f\u637714 \u8fd0\u6c148", "\u8e0f\u96ea\u65e0\u75d5\u7684\u978b\u5b50"}, {"\u9632\u5fa110 \u654f\u637715", "\u91d1\u4e1d\u7f16\u7ec7\u800c\u6210"}, {"\u654f\u637718 \u8fd0\u6c1410", "\u8695\u4e1d\u7f16\u7ec7\u4e4b\u7269"}, {"\u654f\u637728", "\u5177\u6709\u8ffd\u661f\u8e0f\u6708\u4e4b\u5947\u6548"}, {"\u654f\u637720 \u8fd0\u6c1415", "\u6781\u663e\u5178\u96c5\u4e4b\u6001"}, {"\u654f\u637728 \u8fd0\u6c1428", "\u91d1\u4e1d\u7f16\u7ec7\u800c\u6210"}, {"\u5378\u4e0b\u88c5\u5907", ""}};
    public static String[][] accessoryData = new String[][]{{"\u547d30 \u707510 \u8fd0\u6c144", "\u9752\u94dc\u6240\u5236\u7684\u6212\u6307"}, {"\u547d45 \u707512 \u8fd0\u6c148", "\u767d\u94f6\u6240\u5236\u7684\u6212\u6307"}, {"\u547d20 \u707520 \u4ed9\u653b4", "\u4ea7\u81ea\u5357\u6d77\u6d77\u5cb8"}, {"\u547d60 \u707515", "\u9752\u94dc\u6240\u5236\u7684\u955c\u5b50"}, {"\u707530 \u8fd0\u6c1413", "\u4f69\u6234\u5728\u8170\u95f4\u7684\u7269\u9970"}, {"\u547d70 \u707540", "\u738b\u516c\u8d35\u65cf\u591a\u4f69"}, {"\u4ed9\u653b7 \u8fd0\u6c1420", "\u6302\u5728\u8170\u95f4\u7684\u7389\u9970"}, {"\u547d85 \u707540", "\u4fdd\u62a4\u624b\u8155\u4e4b\u7269"}, {"\u547d99 \u707550", "\u4fdd\u62a4\u819d\u76d6\u4e4b\u7269"}, {"\u547d120 \u7269\u653b6", "\u4f69\u9970\u5728\u80f8\u524d\u7684\u8c61\u7259"}, {"\u707564 \u654f\u637715", "\u4f69\u6234\u5728\u62c7\u6307\u4e0a\u7684\u5b9d\u7269"}, {"\u547d60 \u707599", "\u70bc\u836f\u4e4b\u7269"}, {"\u547d70 \u8fd0\u6c1430", "\u739b\u7459\u96d5\u7422\u800c\u6210"}, {"\u547d99 \u7075120", "\u7425\u73c0\u96d5\u7422\u800c\u6210"}, {"\u547d160 \u707599", "\u84dd\u7530\u4e4b\u7389\u96d5\u7422\u800c\u6210"}, {"\u5378\u4e0b\u88c5\u5907", ""}};
    public static String[][] medicineData = new String[][]{{"\u547d50", "\u666e\u901a\u7597\u4f24\u4e4b\u7269"}, {"\u547d200", "\u666e\u901a\u7597\u4f24\u4e4b\u7269"}, {"\u547d500", "\u7531\u666e\u901a\u8349\u836f\u70bc\u5236"}, {"\u707550", "\u91d1\u8702\u917f\u9020\u7684\u8702\u871c"}, {"\u7075200", "\u56de\u590d\u7075\u529b\u7684\u679c\u5b50"}, {"\u7075500", "\u5927\u91cf\u56de\u590d\u7075\u529b\u7684\u4e39\u836f"}, {"\u547d150 \u7075150", "\u56de\u590d\u5c11\u91cf\u7684\u547d\u548c\u7075"}, {"\u547d400 \u7075400", "\u56de\u590d\u5927\u91cf\u7684\u547d\u548c\u7075"}, {"\u547d999 \u7075999", "\u7a00\u6709\u836f\u6750\u4e4b\u4e00"}, {"\u547d1 \u70751", "\u5177\u6709\u8d77\u6b7b\u56de\u751f\u4e4b\u6548"}, {"\u547d300 \u7075300", "\u5177\u6709\u8d77\u6b7b\u56de\u751f\u4e4b\u6548"}, {"\u547d999 \u7075999", "\u5177\u6709\u8d77\u6b7b\u56de\u751f\u4e4b\u6548"}};
    public static String[] battleTypes = new String[]{"\u5355\u4f53\u653b\u51fb", "\u7fa4\u4f53\u653b\u51fb", "\u5355\u4f53\u533b\u7597", "\u7fa4\u4f53\u533b\u7597"};
    static final String[][] smsMessages = new String[][]{{"\u652f\u6301\u6b63\u7248,\u6c38\u4e45\u6fc0\u6d3b\u540e", "\u7eed\u6240\u6709\u5267\u60c5,\u70b9\u51fb\u201c\u786e", "\u5b9a\u201d\u77ed\u4fe1\u70b9\u64ad\u53c2\u4e0e\u5feb", "\u4e50\u7ade\u6280,\u5e76\u8d60\u9001\u91d1\u6728\u6c34", "\u706b\u571f\u9b42\u9b44\u540410\u4e2a!\u53ea\u9700", "\u53d1\u90012\u6761\u77ed\u4fe1,2\u5143/", "\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39).\u5ba2", "\u670d\u7535\u8bdd0000-00000000"}, {"\u5b66\u4e60\u708e\u5e1d\u7684\u655b\u8d22\u672f,\u91d1", "\u94b1\u6389\u843d\u7ffb\u56db\u500d,\u70b9\u51fb\u201c", "\u786e\u5b9a\u201d\u77ed\u4fe1\u70b9\u64ad\u53c2\u4e0e", "\u5feb\u4e50\u7ade\u6280,\u5e76\u8d60\u9001\u91d1\u6728", "\u6c34\u706b\u571f\u9b42\u9b44\u540410\u4e2a!\u53ea", "\u9700\u53d1\u90011\u6761\u77ed\u4fe1,2\u5143", "/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39).\u5ba2", "\u670d\u7535\u8bdd0000-00000000"}, {"\u5b66\u4e60\u9ec4\u5e1d\u517b\u8eab\u672f,\u7ecf\u9a8c", "\u7ffb\u756a\u5347\u7ea7\u52a0\u5feb,\u70b9\u51fb\u201c", "\u786e\u5b9a\u201d\u77ed\u4fe1\u70b9\u64ad\u53c2\u4e0e", "\u5feb\u4e50\u7ade\u6280,\u5e76\u8d60\u9001\u91d1\u6728", "\u6c34\u706b\u571f\u9b42\u9b44\u540410\u4e2a!\u53ea", "\u9700\u53d1\u90011\u6761\u77ed\u4fe1,2\u5143", "/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39).\u5ba2", "\u670d\u7535\u8bdd0000-00000000"}, {"\u83b7\u5f97\u6218\u795e\u86a9\u5c24\u7684\u8d85\u503c\u6781", "\u54c1\u6218\u6597\u5957\u88c5,\u6211\u65b9\u5168\u4f53", "\u5404\u4e00\u5957,\u517112\u4ef6.", "\u70b9\u51fb\u201c\u786e\u5b9a\u201d\u77ed\u4fe1\u70b9\u64ad\u53c2", "\u4e0e\u5feb\u4e50\u7ade\u6280,\u5e76\u8d60\u9001\u91d1", "\u6728\u6c34\u706b\u571f\u9b42\u9b44\u540410\u4e2a", ".\u53ea\u9700\u53d1\u90012\u6761\u77ed\u4fe1,", "2\u5143/\u6761(\u4e0d\u542b\u901a\u4fe1\u8d39).\u5ba2", "\u670d\u7535\u8bdd0000-00000000"}, {"\u670d\u4e0b\u957f\u751f\u679c,\u6211\u65b9\u5168\u4f53", "\u77ac\u95f4\u8fde\u5347\u4e09\u7ea7,\u4e0a\u965099", "\u7ea7,\u70b9\u51fb\u201c\u786e\u5b9a\u201d\u77ed", "\u4fe1\u70b9\u64ad\u53c2\u4e0e\u5feb\u4e50\u7ade\u6280,\u5e76", "\u8d60\u9001\u91d1\u6728\u6c34\u706b\u571f\u9b42\u9b44", "\u540410\u4e2a.\u53ea\u9700\u53d1\u90011\u6761", "\u77ed\u4fe1,2\u5143/\u6761(\u4e0d\u542b", "\u901a\u4fe1\u8d39).\u5ba2\u670d\u7535\u8bdd", "0000-00000000"}, {"\u610f\u5916\u83b7\u5f97\u5b9d\u85cf,\u7acb\u523b\u83b7", "\u5f97\u4e00\u4e07\u91d1\u5e01,\u70b9\u51fb\u201c\u786e\u5b9a", "\u201d\u77ed\u4fe1\u70b9\u64ad\u53c2\u4e0e\u5feb\u4e50", "\u7ade\u6280,\u5e76\u8d60\u9001\u91d1\u6728\u6c34\u706b", "\u571f\u9b42\u9b44\u540410\u4e2a.\u53ea\u9700", "\u53d1\u90011\u6761\u77ed\u4fe1,2\u5143/\u6761", "(\u4e0d\u542b\u901a\u4fe1\u8d39).\u5ba2", "\u670d\u7535\u8bdd0000-00000000"}, {"\u4e70\u901a\u51a5\u754c,\u77ac\u95f4\u590d\u6d3b\u6211", "\u65b9\u5168\u4f53\u89d2\u8272.\u70b9\u51fb\u201c\u786e\u5b9a", "\u201d\u77ed\u4fe1\u70b9\u64ad\u53c2\u4e0e\u5feb\u4e50", "\u7ade\u6280,\u5e76\u8d60\u9001\u91d1\u6728\u6c34\u706b", "\u571f\u9b42\u9b44\u54045\u4e2a.\u53ea\u9700\u53d1", "\u90011\u6761\u77ed\u4fe1,2\u5143/\u6761", "(\u4e0d\u542b\u901a\u4fe1\u8d39).\u5ba2\u670d\u7535\u8bdd", "0000-00000000"}, {"\u53d1\u9001\u4e2d"}, {"\u77ed\u4fe1\u53d1\u9001\u6210\u529f\uff0c", "\u5df2\u81ea\u52a8\u5b58\u6863\uff01", "\u8c22\u8c22\u652f\u6301\uff0c", "\u5e0c\u671b\u60a8\u6e38\u620f\u6109\u5feb\uff01"}, {"\u77ed\u4fe1\u53d1\u9001\u5931\u8d25", "\u9700\u53d1\u9001\u6761\u77ed\u4fe1", "\u5df2\u53d1\u9001\u6761\u77ed\u4fe1", "\u662f\u5426\u91cd\u53d1\uff1f"}, {"\u6b64\u529f\u80fd\u5df2\u5f00\u542f"}};
    // Values read from the decrypted resource; decoded during painting and compared against the expected hashes
    private static String[] checkStrings = new String[20];
    private static byte[] data = new byte[20139];
    private int decodeIndex = 0;
    private int frameInterval;
    private long duration;
    private static long elapsed;
    private static MIDlet midlet;
    private Image splashImage;
    private byte magicByte = (byte)2;
    private final byte[] rc4State = new byte[256];
    private int rc4I;
    private int rc4J;
    private int hashA;
    private int hashB;
    private int hashC;
    private int hashD;
    private int hashE;
    private long byteCount;
    private int bufferLength;
    private byte[] buffer;
    private int[] words;
    private static int activated = 0;
    private static int expectedHash0 = 316093938;
    private static long expectedHash1 = -1919310907L;
    private static int expectedHash2 = 1800052312;
    private static long expectedHash3 = 565878735L;
    private static int expectedHash4 = -1477439949;
    private static long expectedHash5 = 879514493L;
    private static int expectedHash6 = 635972997;
    private static long expectedHash7 = -1466766989L;
    private static int expectedHash8 = 443736071;
    private static long expectedHash9 = 1778979520L;
    private static int expectedHash10 = 1332495847;
    private static long expectedHash11 = -1477439949L;
    private static int expectedHash12 = -239803985;
    private static long expectedHash13 = -876479255L;
    private static int expectedHash14 = 1030937899;
    private static long expectedHash15 = -876479255L;
    private static int expectedHash16 = 667140809;
    private static long expectedHash17 = -441171414L;
    private static int expectedHash18 = -532576801;
    private static long expectedHash19 = 958091468L;

    // Reads the encrypted splash resource into data
    static {
        try {
            InputStream resourceAsStream = "".getClass().getResourceAsStream("/_bb");
            resourceAsStream.read(data);
            resourceAsStream.close();
        }
        catch (Exception exception) {}
    }

    public SplashCanvas() {
    }

    private void initRc4(byte[] keyData) {
        int index;
        int swapIndex = 0;
        for (index = 0; index < 256; ++index) {
            this.rc4State[index] = (byte)index;
        }
        index = 0;
        while (index < 256) {
            swapIndex = swapIndex + this.rc4State[index] + keyData[index % keyData.length] & 255;
            byte temp = this.rc4State[index];
            this.rc4State[index] = this.rc4State[swapIndex];
            this.rc4State[swapIndex] = temp;
            ++index;
        }
        this.rc4I = 0;
        this.rc4J = 0;
    }

    private static final int hashString(String string) {
        byte[] bytes = string.getBytes();
        int hash = 147;
        try {
            int index = bytes.length;
            while (index > 0) {
                --index;
                int previous = hash;
                hash = previous * 147;
                hash ^= bytes[index];
            }
            return hash;
        }
        catch (Exception exception) {
            return hash;
        }
    }

    public static long currentTime() {
        if (activated >= 1) {
            return System.currentTimeMillis();
        }
        return 0L;
    }

    public static InputStream openResource(Class clazz, String string) {
        if (activated >= 1) {
            if (clazz != null) {
                return clazz.getResourceAsStream(string);
            }
            if (!string.startsWith("/")) {
                string = new StringBuffer().append("/").append(string).toString();
            }
            return "".getClass().getResourceAsStream(string);
        }
        return null;
    }

    private String decodeString(String string) {
        int index;
        char[] chars = new char[string.length()];
        string.getChars(0, string.length(), chars, 0);
        char key = '\u0000';
        for (index = 0; index < chars.length; ++index) {
            chars[index] = (char)(chars[index] - 1 ^ key++);
        }
        return new String(chars);
    }

    private void rc4Crypt(byte[] in, int offIn, byte[] out, int offOut, int length) {
        int index;
        int i = this.rc4I;
        int j = this.rc4J;
        for (index = 0; index < length; ++index) {
            i = i + 1 & 255;
            j = j + this.rc4State[i] & 255;
            byte temp = this.rc4State[i];
            this.rc4State[i] = this.rc4State[j];
            this.rc4State[j] = temp;
            out[offOut + index] = (byte)(in[offIn + index] ^ this.rc4State[this.rc4State[i] + this.rc4State[j] & 255]);
        }
        this.rc4I = i;
        this.rc4J = j;
    }

    private final void resetDigest() {
        this.hashB = -271733879;
        this.hashC = -1732584194;
        this.hashA = 1732584193;
        this.hashD = 271733878;
        this.hashE = 0;
        this.byteCount = 0L;
        this.bufferLength = 0;
        this.hashE = -1009589776;
        this.buffer = new byte[64];
        this.words = new int[80];
    }

    private static void writeInt(byte[] dest, int offset, int value) {
        int index = offset;
        dest[index] = (byte)(value >>> 24);
        dest[index + 1] = (byte)(value >>> 16);
        dest[index + 2] = (byte)(value >>> 8);
        dest[index + 3] = (byte)value;
    }

    // SHA-1 style compression of one 64-byte block
    private void processBlock(byte[] src, int offset) {
        int temp;
        int[] w = this.words;
        int t = 0;
        int position = offset;
        while (t < 16) {
            w[t] = src[position] << 24 | (src[position + 1] & 255) << 16 | (src[position + 2] & 255) << 8 | src[position + 3] & 255;
            ++t;
            position += 4;
        }
        for (t = 16; t < 80; ++t) {
            temp = w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16];
            w[t] = temp << 1 | temp >>> 31;
        }
        int a = this.hashA;
        int b = this.hashB;
        int c = this.hashC;
        int d = this.hashD;
        int e = this.hashE;
        for (t = 0; t < 20; ++t) {
            temp = (a << 5 | a >>> 27) + (b & c | ~b & d) + e + w[t] + 1518500249;
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
        }
        while (t < 40) {
            temp = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + w[t] + 1859775393;
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
            ++t;
        }
        while (t < 60) {
            temp = (a << 5 | a >>> 27) + (b & c | b & d | c & d) + e + w[t] - 1894007588;
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
            ++t;
        }
        while (t < 80) {
            temp = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + w[t] - 899497514;
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
            ++t;
        }
        this.hashA += a;
        this.hashB += b;
        this.hashC += c;
        this.hashD += d;
        this.hashE += e;
        this.byteCount += 512L;
    }

    private final void finishDigest(byte[] out, int outOffset) {
        byte[] block = this.buffer;
        if (block != null) {
            int position = this.bufferLength;
            long bitLength = this.byteCount + (position << 3);
            block[position++] = -128;
            if (position > 56) {
                while (position < 64) {
                    block[position++] = 0;
                }
                this.processBlock(block, 0);
                position = 0;
            }
            while (position < 56) {
                block[position++] = 0;
            }
            SplashCanvas.writeInt(block, 56, (int)(bitLength >> 32));
            SplashCanvas.writeInt(block, 60, (int)bitLength);
            this.processBlock(block, 0);
            this.buffer = null;
            this.words = null;
        }
        SplashCanvas.writeInt(out, outOffset, this.hashA);
        SplashCanvas.writeInt(out, outOffset + 4, this.hashB);
        SplashCanvas.writeInt(out, outOffset + 8, this.hashC);
        SplashCanvas.writeInt(out, outOffset + 12, this.hashD);
        SplashCanvas.writeInt(out, outOffset + 16, this.hashE);
    }

    private final byte[] digestResult() {
        byte[] result = new byte[20];
        this.finishDigest(result, 0);
        return result;
    }

    private final void updateDigest(byte[] src, int offset, int length) {
        if (this.bufferLength > 0) {
            int remaining = 64 - this.bufferLength;
            if (length >= remaining) {
                System.arraycopy(src, offset, this.buffer, this.bufferLength, remaining);
                this.processBlock(this.buffer, 0);
                this.bufferLength = 0;
                offset += remaining;
                length -= remaining;
            }
        }
        while (length >= 64) {
            this.processBlock(src, offset);
            offset += 64;
            length -= 64;
        }
        System.arraycopy(src, offset, this.buffer, this.bufferLength, length);
        this.bufferLength += length;
    }

    public static Displayable getCurrentDisplayable() {
        return Display.getDisplay(midlet).getCurrent() == null ? null : (activated < 1 ? null : Display.getDisplay(midlet).getCurrent());
    }

    private void activate() {
        ++activated;
    }

    private static int readInt(byte[] src, int offset) {
        int first = src[offset];
        return (first & 255) << 24 | (src[offset + 1] & 255) << 16 | (src[offset + 2] & 255) << 8 | src[offset + 3] & 255;
    }

    // Decrypts the payload and checks its trailing 20-byte digest
    private byte[] decryptResource(byte[] cipherKey, byte[] src) {
        if (src.length < 36 || src[0] != this.magicByte) {
            throw new IllegalArgumentException();
        }
        this.resetDigest();
        this.updateDigest(src, 1, 7);
        this.updateDigest(cipherKey, 0, cipherKey.length);
        this.initRc4(this.digestResult());
        byte[] plain = new byte[src.length - 8];
        this.rc4Crypt(src, 8, plain, 0, src.length - 8);
        this.resetDigest();
        this.updateDigest(src, 0, 8);
        this.updateDigest(plain, 0, src.length - 28);
        byte[] digest = this.digestResult();
        for (int index = 0; index < 20; ++index) {
            if (digest[index] == plain[src.length - 28 + index]) continue;
            throw new IllegalArgumentException();
        }
        int resultLength = SplashCanvas.readInt(plain, 0);
        int marker = SplashCanvas.readInt(plain, 4);
        byte[] result = new byte[resultLength];
        if (marker == -1) {
            System.arraycopy(plain, 8, result, 0, src.length - 36);
        } else {
            throw new IllegalArgumentException();
        }
        return result;
    }

    private byte[] loadKeyedData() {
        try {
            byte[] key = new byte[16];
            byte[] part = this.decodeString("f8g8738e").getBytes();
            System.arraycopy(part, 0, key, 0, 8);
            part = this.decodeString("35d2>e@4").getBytes();
            System.arraycopy(part, 0, key, 8, 8);
            part = this.decryptResource(key, data);
            return part;
        }
        catch (Exception exception) {
            return null;
        }
    }

    private void loadResources() {
        try {
            data = this.loadKeyedData();
            int offset = 0;
            for (int index = 0; index < checkStrings.length; ++index) {
                checkStrings[index] = new StringBuffer().append("").append((data[offset] & 255) << 24 | (data[offset + 1] & 255) << 16 | (data[offset + 2] & 255) << 8 | data[offset + 3] & 255).toString();
                offset += 4;
            }
            this.splashImage = Image.createImage(data, 80, data.length - 80);
            data = null;
            if (this.splashImage == null) {
                midlet.notifyDestroyed();
            }
        }
        catch (Exception exception) {
            data = null;
            midlet.notifyDestroyed();
        }
    }

    private static final void DrawEffect(Graphics graphics, String string, int x, int y) {
        graphics.setColor(0);
        graphics.drawString(string, x, y - 1, 20);
        graphics.drawString(string, x - 1, y, 20);
        graphics.drawString(string, x + 1, y, 20);
        graphics.drawString(string, x, y + 1, 20);
        graphics.setColor(0xFFFFFF);
        graphics.drawString(string, x, y, 20);
    }

    public void updateGame() throws Exception {
        ((GameAppBase)midlet).reinitialize();
        ((GameAppBase)midlet).resume();
    }

    private void tick() {
    }

    public SplashCanvas(MIDlet app) {
        this.frameInterval = 64;
        this.duration = 2048L;
        elapsed = 0L;
        midlet = app;
        this.loadResources();
        Display.getDisplay(midlet).setCurrent(this);
    }

    public void run() {
        while (elapsed < this.duration) {
            if (!this.isShown()) continue;
            long start = System.currentTimeMillis();
            this.tick();
            this.repaint();
            this.serviceRepaints();
            int spent = (int)(System.currentTimeMillis() - start);
            if (spent < this.frameInterval) {
                try {
                    Thread.sleep(this.frameInterval - spent);
                }
                catch (Exception exception) {}
                elapsed += (long)this.frameInterval;
                continue;
            }
            elapsed += (long)this.frameInterval;
        }
        this.activate();
        try {
            this.updateGame();
        }
        catch (Exception exception) {}
    }

    public void start2() {
        new Thread(this).start();
    }

    public void paint(Graphics g) {
        if (activated < 1) {
            if (this.decodeIndex < 20) {
                checkStrings[this.decodeIndex] = this.decodeString(checkStrings[this.decodeIndex]);
                ++this.decodeIndex;
            }
            g.setColor(0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(0xFFFFFF);
            if (this.splashImage != null) {
                g.drawImage(this.splashImage, this.getWidth() / 2, this.getHeight() / 2, 3);
            }
        }
    }

    public static boolean verifyString4() {
        return expectedHash4 != SplashCanvas.hashString(checkStrings[4]) - elapsed;
    }

    public static boolean verifyString17() {
        return expectedHash17 != SplashCanvas.hashString(checkStrings[17]) - elapsed;
    }

    public static boolean verifyString16() {
        return expectedHash16 != SplashCanvas.hashString(checkStrings[16]) - elapsed;
    }

}
