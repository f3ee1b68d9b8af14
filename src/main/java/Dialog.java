/**
 * Holds one parsed dialog: an ID and lines grouped into records.
 */
public class Dialog
{
	public Dialog()
	{
	}

	public byte id;       // 对话ID
	public String[][] lines; // 对话内容
}
