/*
 * Runs a sushi-serving game whose round state lives entirely in the shared Controller. Key and
 * touch input move a cursor over five seats and a selection over six sushi kinds, and serve
 * compares that selection with the waiting customer's order. updateGame spawns and counts down
 * customers each tick, and paint draws the stage. paint needs initDisplay for its font and
 * loadImages for its images. Stage 0 shows the cover, stage 1 plays, and stage 2 shows the score
 * until select or back returns to stage 0.
 */
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameScreen
{

	/**
	 * Public, so callers and tests can read and change the round state directly.
	 */
	public Controller state;
	private DisplayCanvas canvas;
	private Font font;
	private Random random;

	public GameScreen(DisplayCanvas canvas)
	{
		this.canvas = canvas;
		state = new Controller();
		random = new Random();
	}

	public final void initScreenSize()
	{
		state.viewport = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
	}

	public final void initDisplay(Graphics g)
	{
		font = g.getFont();
	}

	/**
	 * On any exception it prints the stack trace and returns null, so that image field stays null.
	 */
	private Image load(String name)
	{
		try
		{
			return Image.createImage(name);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	public final void loadImages()
	{
		Controller c = state;
		c.imgCover = load("/cover.png");
		c.imgCounter = load("/counter.png");
		c.imgSushi1 = load("/sushi1.png");
		c.imgSushi2 = load("/sushi2.png");
		c.imgSushi3 = load("/sushi3.png");
		c.imgSushi4 = load("/sushi4.png");
		c.imgSushi5 = load("/sushi5.png");
		c.imgSushi6 = load("/sushi6.png");
		// One sheet per possible seat id, which updateGame draws from the range 0 to 27.
		for(int i = 0; i < 28; i++)
			c.imgFrames[i] = load("/customer" + i + ".png");

		c.isLoaded = true;
	}

	/**
	 * Resets the whole round and goes back to the title stage. Back during play and input on the
	 * game-over screen also call it.
	 */
	public final void initGame()
	{
		Controller c = state;
		c.level = 1;
		c.lives = 3;
		c.scoreValue = 0;
		c.combo = 0;
		c.serveCount = 0;
		c.timer = 0;
		c.selectedIndex = 0;
		c.cursorPos.x = 0;
		c.gameOver = false;
		c.isPaused = false;
		// Empties all five seats so no customer carries over into the new round.
		for(int i = 0; i < 5; i++)
			c.animList[i].state = 0;

		c.stage = 0;
	}

	public final void pauseGame()
	{
		state.isPaused = true;
	}

	public final void resumeGame()
	{
		state.isPaused = false;
	}

	public final void onKey(int type, int key)
	{
		// Events of any type other than 2 are ignored.
		if(type != 2)
			return;
		Controller c = state;
		boolean select = key == Canvas.FIRE || key == Canvas.KEY_NUM5 || key == 10 || key == 11;
		boolean back = key == 12;
		// During play, UP and DOWN cycle the selection through 0 to 5 with wraparound. Adding 5
		// mod 6 steps back one, so 0 goes to 5. LEFT and RIGHT move the cursor within 0 to 4,
		// select serves the cursor seat and back restarts.
		if(c.stage == 0)
		{
			if(select)
				c.stage = 1;
			else if(back)
				canvas.midlet.notifyDestroyed();
		} else
		if(c.stage == 2)
		{
			if(select || back)
				initGame();
		} else
		if(key == Canvas.UP || key == Canvas.KEY_NUM2)
			c.selectedIndex = (byte)((c.selectedIndex + 5) % 6);
		else if(key == Canvas.DOWN || key == Canvas.KEY_NUM8)
			c.selectedIndex = (byte)((c.selectedIndex + 1) % 6);
		else if((key == Canvas.LEFT || key == Canvas.KEY_NUM4) && c.cursorPos.x > 0)
			c.cursorPos.x--;
		else if((key == Canvas.RIGHT || key == Canvas.KEY_NUM6) && c.cursorPos.x < 4)
			c.cursorPos.x++;
		else if(select)
			serve(c.cursorPos.x);
		else if(back)
			initGame();
	}

	/**
	 * Only records the touch; all action happens on release, using these coordinates.
	 */
	public final void onPress(int x, int y)
	{
		state.lastTouch.x = x;
		state.lastTouch.y = y;
		state.touchMode = true;
	}

	public final void onRelease()
	{
		Controller c = state;
		if(!c.touchMode)
			return;
		c.touchMode = false;
		int x = c.lastTouch.x;
		int y = c.lastTouch.y;
		// Outside play any tap acts as FIRE. In play, y 260 to 320 is the tray, where x 130 picks
		// 130 / 40 = 3, and y 24 to 240 is the seat row, where x 120 serves seat 120 / 48 = 2.
		if(c.stage != 1)
			onKey(2, Canvas.FIRE);
		else if(y >= 260 && y <= 320)
			c.selectedIndex = (byte)(x / 40);
		else if(y >= 24 && y <= 240)
		{
			c.cursorPos.x = x / 48;
			serve(c.cursorPos.x);
		}
	}

	private int patience()
	{
		// Countdown in ticks: 450 at level 1, 50 fewer per level, and floored at 150 from level 7
		// on, since level 8 would give 100.
		return Math.max(450 - 50 * (state.level - 1), 150);
	}

	/**
	 * The seat shows state 3 for 30 ticks, a life is lost and the combo breaks; the last life
	 * switches to stage 2.
	 */
	private void anger(Hold seat)
	{
		Controller c = state;
		seat.state = 3;
		seat.count = 30;
		c.lives--;
		c.combo = 0;
		if(c.lives == 0)
		{
			c.gameOver = true;
			c.stage = 2;
		}
	}

	/**
	 * Only a waiting seat (state 1) reacts, and a wrong sushi angers it. A right one goes to state
	 * 2 for 60 ticks and scores 10 times the new combo, so two right serves give 10 then 20.
	 */
	private void serve(int index)
	{
		Controller c = state;
		Hold seat = c.animList[index];
		if(seat.state != 1)
			return;
		if(seat.order != c.selectedIndex)
		{
			anger(seat);
			return;
		}
		seat.state = 2;
		seat.count = 60;
		c.combo++;
		c.scoreValue += 10 * c.combo;
		// Every tenth right serve raises the level, which shortens patience for later customers.
		if(++c.serveCount == 10)
		{
			c.level++;
			c.serveCount = 0;
		}
	}

	public final void updateGame()
	{
		Controller c = state;
		if(c.stage != 1 || c.isPaused)
			return;
		c.timer++;
		// Every 60 ticks one empty seat is chosen uniformly. With seats 1 and 3 empty and pick 1,
		// seat 1 takes pick to 0 and seat 3 matches. With no empty seat pick is -1 and nothing
		// spawns.
		if(c.timer % 60 == 0)
		{
			int empty = 0;
			for(int i = 0; i < 5; i++)
				if(c.animList[i].state == 0)
					empty++;

			int pick = empty > 0 ? random.nextInt(empty) : -1;
			for(int i = 0; i < 5; i++)
			{
				Hold seat = c.animList[i];
				if(seat.state == 0 && pick-- == 0)
				{
					seat.id = random.nextInt(28);
					seat.order = random.nextInt(6);
					seat.state = 1;
					seat.count = patience();
				}
			}

		}
		// Counts down each occupied seat, including one spawned this tick. At zero a waiting
		// customer angers, while a served or angry one leaves. The stage check stops the loop once
		// anger ends the game.
		for(int i = 0; i < 5 && c.stage == 1; i++)
		{
			Hold seat = c.animList[i];
			if(seat.state == 0 || --seat.count > 0)
				continue;
			if(seat.state == 1)
				anger(seat);
			else
				seat.state = 0;
		}

	}

	/**
	 * Values 0 to 4 map to the first five images; any other value gives the sixth.
	 */
	private Image sushi(int k)
	{
		Controller c = state;
		switch(k)
		{
			case 0:
				return c.imgSushi1;

			case 1:
				return c.imgSushi2;

			case 2:
				return c.imgSushi3;

			case 3:
				return c.imgSushi4;

			case 4:
				return c.imgSushi5;

			default:
				return c.imgSushi6;
		}
	}

	/**
	 * The 120 and 160 offsets centre text in the 240 by 320 area, and lines step by font height.
	 */
	private void drawCentred(Graphics g, String text, int x, int y, int line)
	{
		g.drawString(text, x + 120, y + 160 + line * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
	}

	public final void paint(Graphics g, int x, int y)
	{
		Controller c = state;
		if(c.stage == 0)
		{
			g.drawImage(c.imgCover, x, y, Graphics.TOP | Graphics.LEFT);
			g.setColor(0xffffff);
			drawCentred(g, "\u63095\u952E\u5F00\u59CB", x, y, 0);
			drawCentred(g, "\u53F3\u8F6F\u952E\u9000\u51FA", x, y, 1);
			return;
		}
		if(c.stage == 2)
		{
			g.setColor(0xffffff);
			drawCentred(g, "\u6E38\u620F\u7ED3\u675F", x, y, -1);
			drawCentred(g, "\u5F97\u5206:" + c.scoreValue, x, y, 0);
			drawCentred(g, "\u63095\u952E\u8FD4\u56DE", x, y, 1);
			return;
		}
		g.setColor(0xf0e0c0);
		g.fillRect(x, y, 240, 320);
		g.setColor(0);
		g.drawString("\u5F97\u5206:" + c.scoreValue + " \u751F\u547D:" + c.lives + " \u7B49\u7EA7:" + c.level, x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
		for(int i = 0; i < 5; i++)
		{
			Hold seat = c.animList[i];
			if(seat.state == 0)
				continue;
			// Waiting customers cycle frames 0 to 3 every 8 ticks. Served ones show 4, then 5 once
			// count reaches 30, and angry ones show 6.
			int frame = 6;
			if(seat.state == 1)
				frame = (c.timer / 8) % 4;
			else if(seat.state == 2)
				frame = seat.count > 30 ? 4 : 5;
			// A frame whose table width is zero falls back to frame 0.
			if(TableHolder.tables[seat.id][frame][2] == 0)
				frame = 0;
			short rect[] = TableHolder.tables[seat.id][frame];
			int centre = x + 48 * i + 24;
			g.drawRegion(c.imgFrames[seat.id], rect[0], rect[1], rect[2], rect[3], 0, centre, y + 200, Graphics.BOTTOM | Graphics.HCENTER);
			if(seat.state == 1)
			{
				// The patience bar is count / 12 pixels wide, so a full 450 draws 37.
				int top = y + 200 - rect[3] - 6;
				g.drawImage(sushi(seat.order), centre, top - 2, Graphics.BOTTOM | Graphics.HCENTER);
				g.setColor(0xe03020);
				g.fillRect(centre - 18, top, seat.count / 12, 4);
			}
		}

		g.drawImage(c.imgCounter, x, y + 200, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xff0000);
		// This box spans the same 24 to 240 band that onRelease treats as the seat row.
		g.drawRect(x + 48 * c.cursorPos.x, y + 24, 47, 216);
		for(int k = 0; k < 6; k++)
			g.drawImage(sushi(k), x + 40 * k + 20, y + 290, Graphics.VCENTER | Graphics.HCENTER);

		g.drawRect(x + 40 * c.selectedIndex, y + 260, 39, 59);
	}
}
