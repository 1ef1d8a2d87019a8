/**
 * Holds text, size, position, timing and flag values as package fields with no behaviour of its
 * own.
 */
final class Customer
{

	String title;
	String subtitle;
	String footer;
	String versionText;
	byte fontSize;
	byte lineSpacing;
	boolean showHelp;
	byte cursorX;
	byte cursorY;
	boolean showScore;
	byte soundLevel;
	boolean vibrateOn;
	int widthLimit;
	int heightLimit;
	int depth;
	byte speedA;
	byte speedB;
	byte speedC;
	byte speedD;
	byte speedE;
	boolean resetFlag;
	byte marginX;
	byte marginY;
	boolean autoSave;
	byte gapX;
	byte gapZ;
	boolean isFull;
	byte padX;
	byte padY;
	boolean flashOn;
	byte offsetA;
	byte offsetB;
	boolean invert;
	byte stepX;
	byte stepY;
	int maxItems;
	boolean looping;
	byte startX;
	byte startY;
	boolean easyMode;
	int timeLimit;
	int pauseTime;
	boolean hardMode;
	byte tintIndex;
	byte colCount;
	boolean muted;
	byte colorA;
	byte colorB;
	int bestScore;

	public Customer()
	{
		// These eleven assignments repeat Java's default of false; isFull, the numeric fields and
		// the strings stay at their defaults of false, 0 and null.
		autoSave = false;
		resetFlag = false;
		looping = false;
		easyMode = false;
		flashOn = false;
		invert = false;
		hardMode = false;
		muted = false;
		showHelp = false;
		showScore = false;
		vibrateOn = false;
	}
}
