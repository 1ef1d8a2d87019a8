/**
 * Empty final class; its only member is a no-argument constructor.
 */
final class Vector2Buf
{

	public Vector2Buf()
	{
	}
}
