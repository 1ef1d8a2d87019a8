/**
 * Four public ints that GameScreen uses per seat as sprite id, order, state and countdown.
 */
final class Hold
{

	public int id;
	public int order;
	public int state;
	public int count;

	public Hold()
	{
	}
}
