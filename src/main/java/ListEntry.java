/**
 * Plain holder. itemNum and count keep default zero until package code sets them.
 */
final class ListEntry
{
    short itemNum;
    byte count;

    ListEntry()
    {
    }
}
