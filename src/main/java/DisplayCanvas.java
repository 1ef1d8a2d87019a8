import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisplayCanvas extends Canvas
    implements Runnable
{

    private Thread gameThread;
    private GameScreen engine;
    public SushiMIDlet midlet;
    int pointerX;
    int pointerY;
    private int releaseX;
    private int releaseY;
    private boolean paused;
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
                engine.initScreenSize();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            gameThread = new Thread(this);
            gameThread.start();
        }
    }

    public final void run()
    {
        while(true)
        {
            repaint();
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

    private int mapKey(int keyCode)
    {
        int n = -1;
        int n2 = getGameAction(keyCode);
        switch(keyCode)
        {
            case 48: // '0'
                n = 48;
                break;

            case 49: // '1'
                n = 49;
                break;

            case 50: // '2'
                n = 50;
                break;

            case 51: // '3'
                n = 51;
                break;

            case 52: // '4'
                n = 52;
                break;

            case 53: // '5'
                n = 53;
                break;

            case 54: // '6'
                n = 54;
                break;

            case 55: // '7'
                n = 55;
                break;

            case 56: // '8'
                n = 56;
                break;

            case 57: // '9'
                n = 57;
                break;

            case 42: // '*'
                n = 42;
                break;

            case 35: // '#'
                n = 35;
                break;

            default:
                break;
        }
        if(n == -1)
        {
            switch(n2)
            {
                case 1: // '\001'
                    n = 1;
                    break;

                case 6: // '\006'
                    n = 6;
                    break;

                case 5: // '\005'
                    n = 5;
                    break;

                case 8: // '\b'
                    n = 8;
                    break;

                case 2: // '\002'
                    n = 2;
                    break;

                case 0: // '\0'
                case 3: // '\003'
                case 4: // '\004'
                case 7: // '\007'
                default:
                    break;
            }
            if(keyCode == -6)
                n = 11;
            if(keyCode == 20)
                n = 10;
            if(keyCode == -7)
                n = 12;
        }
        return n;
    }

    protected final void keyPressed(int keyCode)
    {
        if(paused)
        {
            paused = false;
            if(SushiMIDlet.paused)
                engine.resumeGame();
        } else
        {
            int n;
            if((n = mapKey(keyCode)) != -1)
                engine.onKey(2, n);
        }
    }

    protected final void keyReleased(int keyCode)
    {
        int n;
        if((n = mapKey(keyCode)) != -1)
            engine.onKey(3, n);
    }

    protected final void pointerPressed(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        engine.onPress(pointerX, pointerY);
    }

    protected final void pointerReleased(int x, int y)
    {
        releaseX = x;
        releaseY = y;
        engine.onRelease();
    }

    public final void resume()
    {
        startGame();
        if(SushiMIDlet.paused)
            engine.resumeGame();
    }

    protected final void paint(Graphics graphics)
    {
        graphics.setFont(Font.getFont(0, 0, 8));
        if(paused)
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, 240, 320);
            graphics.setColor(0xffffff);
            graphics.drawString("\u6E38\u620F\u5DF2\u6682\u505C", 120, 160, 17);
            graphics.drawString("\u70B9\u51FB\u7EE7\u7EED", 120, 185, 17);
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
                graphics.setClip(0, 0, 240, 320);
            }
            drawn = true;
            engine.updateGame();
            engine.paint(graphics, 0, 0);
        } else
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(0xffffff);
            graphics.drawString("\u52A0\u8F7D\u4E2D", (240 - graphics.getFont().stringWidth("\u52A0\u8F7D\u4E2D")) / 2, (320 - graphics.getFont().getHeight()) / 2, 0);
        }
    }
}
