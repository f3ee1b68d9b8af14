/**
 * Holds an actor's level, element, combat stats, current HP/MP and experience as package-visible
 * short and byte fields that other classes set directly, all zero after the empty constructor.
 * TYPE_0 to TYPE_12 are shared static byte values 0 to 12.
 */
public class Actor2 {
    short level;
    byte element;
    short attack;
    byte defense;
    byte speed;
    byte rank;
    short maxHp;
    short maxMp;
    short strength;
    short agility;
    short intellect;
    short vitality;
    short luck;
    short hpCurrent;
    short mpCurrent;
    short experience;
    public static byte TYPE_0 = 0;
    public static byte TYPE_1 = 1;
    public static byte TYPE_2 = 2;
    public static byte TYPE_3 = 3;
    public static byte TYPE_4 = 4;
    public static byte TYPE_5 = 5;
    public static byte TYPE_6 = 6;
    public static byte TYPE_7 = 7;
    public static byte TYPE_8 = 8;
    public static byte TYPE_9 = 9;
    public static byte TYPE_10 = 10;
    public static byte TYPE_11 = 11;
    public static byte TYPE_12 = 12;

    public Actor2() {
    }
}
