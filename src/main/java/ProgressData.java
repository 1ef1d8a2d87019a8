/**
 * Holds a mode byte and byte arrays of 15, 15 and 5 entries.
 */
final class ProgressData
{

    byte tilesA[];
    byte tilesB[];
    byte tilesC[];
    byte mode;

    public ProgressData()
    {
        tilesA = new byte[15];
        tilesB = new byte[15];
        tilesC = new byte[5];
    }
}
