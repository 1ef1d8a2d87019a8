/**
 * Holds a position, an active flag and 30 Wrapper slots, each created up front.
 */
final class Buffer
{

    boolean active;
    Wrapper slots[];
    short xPos;
    short yPos;

    public Buffer()
    {
        slots = new Wrapper[30];
        for(int index = 0; index < 30; index++)
            slots[index] = new Wrapper();

    }
}
