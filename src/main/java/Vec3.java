/**
 * Empty final class with just a no-argument constructor and no fields.
 */
final class Vec3
{

	public Vec3()
	{
	}
}
