/*
 * Full-screen canvas that drives the game: startGame creates the GameScreen once and starts a
 * thread that repaints in a loop, and each paint advances and draws the engine. Key codes are
 * normalized by mapKey and passed to onKey with 2 for a press and 3 for a release, while pointer
 * events go to onPress and onRelease. A paused flag set by hideNotify replaces each frame with a
 * fixed text screen and swallows the next key press, which resumes. The engine's one-time setup
 * (initDisplay, loadImages, initGame) runs inside the first paint after the engine exists.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisplayCanvas extends Canvas
    implements Runnable
{

    /**
     * Set once by startGame; while it is non-null, later startGame calls do nothing, so the loop
     * thread is never started twice.
     */
    private Thread gameThread;
    /**
     * Created lazily in startGame; paint shows loading text until it exists, but the key, pointer,
     * hide and resume handlers call it without a null check.
     */
    private GameScreen engine;
    public SushiMIDlet midlet;
    int pointerX;
    int pointerY;
    private int releaseX;
    private int releaseY;
    /**
     * Set by hideNotify and cleared only by a key press; while true, paint draws only the pause
     * screen and the engine is not updated.
     */
    private boolean paused;
    /**
     * Becomes true after the first engine paint, so the one-time setup calls in paint run just
     * once.
     */
    private boolean drawn;

    public DisplayCanvas(SushiMIDlet midlet)
    {
        gameThread = null;
        paused = false;
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public final void hideNotify()
    {
        paused = true;
        // The engine is told to pause only when the MIDlet's static paused flag is also set; the
        // local flag is set either way.
        if(SushiMIDlet.paused)
            engine.pauseGame();
    }

    public final void startGame()
    {
        if(gameThread == null)
        {
            try
            {
                if(engine == null)
                    engine = new GameScreen(this);
                // Runs on every call that finds no thread, even when the engine already existed.
                engine.initScreenSize();
            }
            catch(Exception exception)
            {
                // If construction or sizing throws, the trace is printed and the thread still
                // starts; paint then keeps showing loading text while the engine is null.
                exception.printStackTrace();
            }
            gameThread = new Thread(this);
            gameThread.start();
        }
    }

    public final void run()
    {
        // The loop has no exit condition and runs for the life of the thread.
        while(true)
        {
            repaint();
            // serviceRepaints blocks until paint finishes, so each game step completes before the
            // sleep; with 30 ms of sleep the loop runs at most about 33 frames per second, fewer
            // when painting is slow.
            serviceRepaints();
            try
            {
                Thread.sleep(30L);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Returns the MIDP constant for digit, star and pound keys, otherwise the constant for one of
     * five game actions, or -1 when nothing matches; both key handlers drop -1.
     */
    private int mapKey(int keyCode)
    {
        int key = -1;
        int action = getGameAction(keyCode);
        switch(keyCode)
        {
            case KEY_NUM0:
                key = KEY_NUM0;
                break;

            case KEY_NUM1:
                key = KEY_NUM1;
                break;

            case KEY_NUM2:
                key = KEY_NUM2;
                break;

            case KEY_NUM3:
                key = KEY_NUM3;
                break;

            case KEY_NUM4:
                key = KEY_NUM4;
                break;

            case KEY_NUM5:
                key = KEY_NUM5;
                break;

            case KEY_NUM6:
                key = KEY_NUM6;
                break;

            case KEY_NUM7:
                key = KEY_NUM7;
                break;

            case KEY_NUM8:
                key = KEY_NUM8;
                break;

            case KEY_NUM9:
                key = KEY_NUM9;
                break;

            case KEY_STAR:
                key = KEY_STAR;
                break;

            case KEY_POUND:
                key = KEY_POUND;
                break;

            default:
                break;
        }
        // Game actions are consulted only for keys that are not digit, star or pound, so a device
        // mapping KEY_NUM2 to UP still yields KEY_NUM2.
        if(key == -1)
        {
            switch(action)
            {
                case UP:
                    key = UP;
                    break;

                case DOWN:
                    key = DOWN;
                    break;

                case RIGHT:
                    key = RIGHT;
                    break;

                case FIRE:
                    key = FIRE;
                    break;

                case LEFT:
                    key = LEFT;
                    break;

                default:
                    break;
            }
            // These raw codes are checked after the action switch, so they override any action
            // found for the same code; 11, 10 and 12 are passed on unchanged.
            if(keyCode == -6)
                key = 11;
            if(keyCode == 20)
                key = 10;
            if(keyCode == -7)
                key = 12;
        }
        return key;
    }

    protected final void keyPressed(int keyCode)
    {
        // While paused, the first key press only clears the flag (and resumes the engine if the
        // MIDlet flag is set) and is not forwarded; pointer events never clear it.
        if(paused)
        {
            paused = false;
            if(SushiMIDlet.paused)
                engine.resumeGame();
        } else
        {
            int key;
            if((key = mapKey(keyCode)) != -1)
                engine.onKey(2, key);
        }
    }

    protected final void keyReleased(int keyCode)
    {
        int key;
        // Releases are forwarded even while paused, so the engine can receive a release without a
        // matching press.
        if((key = mapKey(keyCode)) != -1)
            engine.onKey(3, key);
    }

    protected final void pointerPressed(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        // The press position is stored in package fields before it is forwarded.
        engine.onPress(pointerX, pointerY);
    }

    protected final void pointerReleased(int x, int y)
    {
        releaseX = x;
        releaseY = y;
        // onRelease receives no coordinates.
        engine.onRelease();
    }

    public final void resume()
    {
        // startGame does nothing when the thread already exists, so here it only creates the
        // engine and thread if they are missing.
        startGame();
        if(SushiMIDlet.paused)
            engine.resumeGame();
    }

    protected final void paint(Graphics graphics)
    {
        // The font is reset on every frame before any drawing.
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if(paused)
        {
            graphics.setColor(0);
            // The paused screen always fills a fixed 240 by 320 area and centers text on x 120,
            // half of 240, at y 160 and 185.
            graphics.fillRect(0, 0, 240, 320);
            graphics.setColor(0xffffff);
            graphics.drawString("\u6E38\u620F\u5DF2\u6682\u505C", 120, 160, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("\u70B9\u51FB\u7EE7\u7EED", 120, 185, Graphics.TOP | Graphics.HCENTER);
            // Returning here skips updateGame, so game logic, which advances only from paint, is
            // frozen while paused.
            return;
        }
        if(engine != null)
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            if(!drawn)
            {
                graphics.setColor(0xd0d0d0);
                graphics.setClip(0, 0, 240, 0);
                graphics.fillRect(0, 0, 240, 0);
                engine.initDisplay(graphics);
                engine.loadImages();
                engine.initGame();
                // The clip is restored to the full 240 by 320 area so later engine drawing is not
                // cut off.
                graphics.setClip(0, 0, 240, 320);
            }
            drawn = true;
            // One game update per painted frame ties game speed to the repaint loop's rate.
            engine.updateGame();
            engine.paint(graphics, 0, 0);
        } else
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(0xffffff);
            // Text is centered by hand: for a 60-pixel-wide string, x is (240 - 60) / 2 = 90;
            // anchor 0 is treated as top-left.
            graphics.drawString("\u52A0\u8F7D\u4E2D", (240 - graphics.getFont().stringWidth("\u52A0\u8F7D\u4E2D")) / 2, (320 - graphics.getFont().getHeight()) / 2, 0);
        }
    }
}
