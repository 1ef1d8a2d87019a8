/*
 * Groups image handles, fourteen Hold animation slots and many small counters, timers and
 * positions into one mutable state object with no behaviour. The constructor allocates every
 * nested object, so no Hold, Point, Rect or Vec3 field starts null, while the Image fields stay
 * null after construction.
 */
import javax.microedition.lcdui.Image;

final class PlayerState
{

	Image imgBackground;
	Image imgFont;
	Image imgTitle;
	Image imgPlayer;
	Image imgFood;
	Image imgPlate;
	/**
	 * Twelve entries, all null after construction.
	 */
	Image imgNumbers[] = new Image[12];
	Image imgButton;
	Image imgCursor;
	Image imgHelp;
	Image imgLogo;
	Image imgSushi;
	Image imgBox;
	Image imgEffect;
	Image imgShadow;
	Image imgBelt;
	Image imgHand;
	Image imgScore;
	Image imgPause;
	Hold animSlot1;
	Hold animSlot2;
	Hold animSlot3;
	Hold animSlot4;
	Hold animSlot5;
	Hold animSlot6;
	Hold animSlot7;
	Hold animSlot8;
	Hold animSlot9;
	Hold animSlot10;
	Hold animSlot11;
	Hold animSlot12;
	Hold animSlot13;
	Hold animSlot14;
	byte stateA;
	byte stateB;
	byte stateC;
	Point cursors[];
	long lastTime;
	byte phase;
	byte level;
	boolean paused;
	long timeStamp;
	byte lives;
	Point pivots[];
	byte dirX;
	byte dirY;
	byte speed;
	byte combo;
	byte row;
	byte col;
	Point origin;
	byte stage;
	long startTime;
	long endTime;
	byte hitCount;
	byte missCount;
	byte buffer[];
	byte itemCount;
	byte itemType;
	byte itemFlag;
	short offsetX;
	short offsetY;
	byte mode;
	short gridW;
	short gridH;
	long tickCount;
	byte fade;
	long elapsed;
	byte subState;
	long nextEvent;
	byte soundId;
	long delay;
	byte bonus;
	byte penalty;
	boolean isNew;
	Vec3 stats;
	boolean soundOn;
	boolean vibrate;
	byte difficulty;
	short scoreBonus;
	byte rank;
	Point tapPos;
	Point dragPos;
	boolean dragging;
	boolean hasTapped;
	byte sauceLevel;
	byte riceLevel;
	Rect rectA;
	Rect rectB;

	public PlayerState()
	{
		animSlot1 = new Hold();
		animSlot2 = new Hold();
		animSlot3 = new Hold();
		animSlot4 = new Hold();
		animSlot5 = new Hold();
		animSlot6 = new Hold();
		animSlot7 = new Hold();
		animSlot8 = new Hold();
		animSlot9 = new Hold();
		animSlot10 = new Hold();
		animSlot11 = new Hold();
		animSlot12 = new Hold();
		animSlot13 = new Hold();
		animSlot14 = new Hold();
		cursors = new Point[4];
		pivots = new Point[2];
		origin = new Point(0, 0);
		// Twenty bytes, zero-filled by Java on allocation.
		buffer = new byte[20];
		stats = new Vec3();
		tapPos = new Point(0, 0);
		dragPos = new Point(0, 0);
		rectA = new Rect();
		rectB = new Rect();
		// Filling both arrays keeps every cursor and pivot non-null at (0, 0), so callers can set
		// coordinates without allocating.
		for(int index = 0; index < 4; index++)
			cursors[index] = new Point(0, 0);

		for(int index = 0; index < 2; index++)
			pivots[index] = new Point(0, 0);

		// These assignments repeat Java's default of false.
		vibrate = false;
		hasTapped = false;
		soundOn = false;
		isNew = false;
		paused = false;
	}
}
