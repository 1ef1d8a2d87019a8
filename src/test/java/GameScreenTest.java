/*
 * Drives GameScreen on an emulated headless device and checks the Controller fields it changes.
 * Each test starts from a freshly built engine on the title stage. Most enter play with one select
 * press and then use helpers that feed keys, taps and update-plus-paint ticks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

public class GameScreenTest
{

	private GameScreen engine;
	private Controller state;
	private Graphics graphics;

	/**
	 * Reads the private emulator field of Headless by reflection to set up the default device. It
	 * then registers a context and a current SushiMIDlet so DisplayCanvas can be built.
	 */
	@BeforeClass
	public static void setUpDevice() throws Exception
	{
		Field field = Headless.class.getDeclaredField("emulator");
		field.setAccessible(true);
		Common common = (Common)field.get(new Headless());
		common.initParams(new ArrayList(), new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		MIDletBridge.setThreadMIDletContext(new MIDletContext());
		MIDletBridge.setCurrentMIDlet(new SushiMIDlet());
	}

	@Before
	public void setUp()
	{
		DisplayCanvas canvas = new DisplayCanvas((SushiMIDlet)MIDletBridge.getCurrentMIDlet());
		engine = new GameScreen(canvas);
		state = engine.state;
		// An offscreen 240 by 320 image, matching the fixed layout paint draws.
		graphics = Image.createImage(240, 320).getGraphics();
		engine.initScreenSize();
		engine.initDisplay(graphics);
		engine.loadImages();
		engine.initGame();
	}

	/**
	 * Sends type 2 then type 3; only the type 2 event has any effect in onKey.
	 */
	private void press(int key)
	{
		engine.onKey(2, key);
		engine.onKey(3, key);
	}

	/**
	 * One tick then a paint, so drawing runs in every state the tests reach.
	 */
	private void step()
	{
		engine.updateGame();
		engine.paint(graphics, 0, 0);
	}

	private void tap(int x, int y)
	{
		engine.onPress(x, y);
		engine.onRelease();
	}

	/**
	 * Customers spawn every 60 ticks, so 600 steps leave ample spawn rounds before failing.
	 */
	private int waitingSeat()
	{
		for(int frames = 0; frames < 600; frames++)
		{
			for(int i = 0; i < 5; i++)
				if(state.animList[i].state == 1)
					return i;
			step();
		}
		throw new AssertionError("no customer came");
	}

	private Hold serve(boolean right)
	{
		int seat = waitingSeat();
		Hold customer = state.animList[seat];
		// Adding one mod 6 always gives a sushi different from the order.
		int sushi = right ? customer.order : (customer.order + 1) % 6;
		while(state.cursorPos.x > seat)
			press(Canvas.KEY_NUM4);
		while(state.cursorPos.x < seat)
			press(Canvas.KEY_NUM6);
		// DOWN steps forward with wraparound, so the target is reached within six presses.
		while(state.selectedIndex != sushi)
			press(Canvas.KEY_NUM8);
		press(Canvas.KEY_NUM5);
		return customer;
	}

	@Test
	public void selectOnTitleStartsRound()
	{
		assertEquals(0, state.stage);
		press(Canvas.KEY_NUM5);
		assertEquals(1, state.stage);
	}

	@Test
	public void pauseFreezesRound()
	{
		press(Canvas.FIRE);
		engine.pauseGame();
		step();
		assertEquals(0, state.timer);
		engine.resumeGame();
		step();
		assertEquals(1, state.timer);
	}

	@Test
	public void rightServesScoreWithCombo()
	{
		press(Canvas.KEY_NUM5);
		Hold customer = serve(true);
		assertEquals(2, customer.state);
		assertEquals(10, state.scoreValue);
		serve(true);
		assertEquals(30, state.scoreValue);
		assertEquals(3, state.lives);
	}

	@Test
	public void wrongServeCostsLifeAndCombo()
	{
		press(Canvas.KEY_NUM5);
		serve(true);
		// After the first serve scores 10, the wrong one keeps that score, drops a life and clears
		// the combo.
		Hold customer = serve(false);
		assertEquals(3, customer.state);
		assertEquals(2, state.lives);
		assertEquals(0, state.combo);
		assertEquals(10, state.scoreValue);
	}

	@Test
	public void servingEmptySeatChangesNothing()
	{
		press(Canvas.KEY_NUM5);
		// The second select serves seat 0 at tick 0, before any spawn, so serve returns early.
		press(Canvas.KEY_NUM5);
		assertEquals(0, state.animList[0].state);
		assertEquals(3, state.lives);
		assertEquals(0, state.scoreValue);
	}

	@Test
	public void patienceRunningOutCostsLife()
	{
		press(Canvas.KEY_NUM5);
		Hold customer = state.animList[waitingSeat()];
		// At level 1 the count starts at 450 and the spawn tick already took one, so anger comes
		// within this bound.
		for(int frames = 0; frames < 450 && customer.state == 1; frames++)
			step();
		assertEquals(3, customer.state);
		assertEquals(2, state.lives);
	}

	@Test
	public void tenServesRaiseLevel()
	{
		press(Canvas.KEY_NUM5);
		for(int i = 0; i < 10; i++)
			serve(true);
		assertEquals(2, state.level);
		assertEquals(0, state.serveCount);
	}

	@Test
	public void lastLifeEndsRoundAndSelectReturnsToTitle()
	{
		press(Canvas.KEY_NUM5);
		// Three wrong serves drain all three lives, and the last anger moves to stage 2.
		for(int i = 0; i < 3; i++)
			serve(false);
		assertTrue(state.gameOver);
		assertEquals(2, state.stage);
		// updateGame does nothing outside play, but paint still draws the game-over screen.
		step();
		press(Canvas.KEY_NUM5);
		assertEquals(0, state.stage);
		assertFalse(state.gameOver);
		assertEquals(3, state.lives);
	}

	@Test
	public void tapsChooseSushiAndServe()
	{
		// Outside play a tap counts as FIRE, which starts the round.
		tap(120, 160);
		assertEquals(1, state.stage);
		int seat = waitingSeat();
		Hold customer = state.animList[seat];
		// Taps the tray slot centre; x / 40 gives back the order.
		tap(40 * customer.order + 20, 290);
		assertEquals(customer.order, state.selectedIndex);
		// Tapping the seat centre in the seat row moves the cursor and serves in one step.
		tap(48 * seat + 24, 150);
		assertEquals(seat, state.cursorPos.x);
		assertEquals(2, customer.state);
		assertEquals(10, state.scoreValue);
	}
}
