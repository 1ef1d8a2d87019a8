/**
 * Holds codes, counts and three 20-element arrays; the labels start as null strings.
 */
final class StoryData
{

	public byte typeCode;
	public byte stateCode;
	public byte countA;
	public byte countB;
	public byte dataBlock[];
	public byte extraBlock[];
	public String labels[];

	public StoryData()
	{
		dataBlock = new byte[20];
		extraBlock = new byte[20];
		labels = new String[20];
	}
}
