/**
 * Plain mutable holder of public fields with no behaviour; the constructor fixes the array sizes
 * at 9 profile bytes, 12 unlocks, 4 header bytes and 5 checksum bytes.
 */
final class BattleState
{

	public byte profile[];
	public short level;
	public short unlocks[];
	public short coins;
	public short highScore;
	public byte header[];
	public byte checksum[];
	public boolean saved;
	public short experience;
	public short bestLevel;
	public short playTime;
	public byte version;
	public short slot;

	public BattleState()
	{
		profile = new byte[9];
		unlocks = new short[12];
		header = new byte[4];
		checksum = new byte[5];
	}
}
