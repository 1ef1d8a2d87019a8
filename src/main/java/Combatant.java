/**
 * Empty class with only a no-argument constructor and no state.
 */
final class Combatant
{

	public Combatant()
	{
	}
}
