/**
 * Empty final class holding nothing beyond a no-argument constructor.
 */
final class Wrapper
{

	public Wrapper()
	{
	}
}
