/**
 * Holds four short edges; the int constructor casts each value, so 40000 becomes -25536.
 */
final class Rect
{

	public short left;
	public short top;
	public short right;
	public short bottom;

	public Rect()
	{
	}

	public Rect(int i, int j, int k, int l)
	{
		left = (short)i;
		top = (short)j;
		right = (short)k;
		bottom = (short)l;
	}
}
