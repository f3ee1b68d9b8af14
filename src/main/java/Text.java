/**
 * Groups a byte type with a two-level array of label strings.
 */
public final class Text
{
	public byte type;

	public String[][] labels;
}
