/**
 * Plain mutable holder of a name, a score and a rank.
 */
final class Ability
{

	public String name;
	public int score;
	public int rank;

	public Ability()
	{
	}
}
