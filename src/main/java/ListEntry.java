/**
 * Plain holder. value and kind keep default zero until package code sets them.
 */
final class ListEntry
{
    short value;
    byte kind;

    ListEntry()
    {
    }
}
