/**
 * Fields are filled from equipment.bin by Fonts.loadEquipment in read order. index is the record's
 * position.
 */
public final class Item
{
    short index;
    byte type;
    short price;
    byte level;
    byte slot;
    short attack;
    short defense;
    short magic;
    short speed;
    short hpBonus;
    short mpBonus;
    short critRate;
    short evade;
    short reserved;
    short reserved2;
    public static byte kindCount = 9;

    public Item()
    {
    }
}
