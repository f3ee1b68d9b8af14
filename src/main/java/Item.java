/**
 * Equipment entry filled by Fonts.loadEquipment from /equipment.bin; index is its position in that
 * file.
 */
public final class Item
{
    short index;
    byte category;
    short nameIndex;
    byte iconIndex;
    byte slot;
    short hpBonus;
    short mpBonus;
    short speedBonus;
    short agilityBonus;
    short strengthBonus;
    short intellectBonus;
    short vitalityBonus;
    short dexterityBonus;
    short value;
    short descriptionIndex;
    public static byte kindCount = 9;

    public Item()
    {
    }
}
