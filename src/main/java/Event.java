/**
 * Empty final class whose only member is a no-argument constructor.
 */
final class Event
{

	public Event()
	{
	}
}
