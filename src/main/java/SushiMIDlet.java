/*
 * Shows the game canvas when started and resumes it; on pause it sets the static paused flag and
 * tells the canvas it is hidden.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class SushiMIDlet extends MIDlet
{

	static boolean paused;
	private DisplayCanvas canvas;

	public SushiMIDlet()
	{
		canvas = new DisplayCanvas(this);
	}

	protected final void startApp()
	{
		Display.getDisplay(this).setCurrent(canvas);
		canvas.resume();
	}

	protected final void pauseApp()
	{
		paused = true;
		canvas.hideNotify();
	}

	protected final void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
}
