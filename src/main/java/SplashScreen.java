/*
 * Shows a logo on white, then a front picture with a three-frame boy animation and a blinking
 * enter prompt, all driven by a background thread. A key or tap sets pressed, after which the
 * pictures slide left 10 px per tick until the menu image reaches x 0 and the game's resumeMidlet
 * runs. showNotify loads any missing images, resets positions and starts or wakes the thread;
 * hideNotify stops sound, clears visible and drops the images so run goes back to waiting. paint
 * only reads the state run updates.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen extends Canvas
	implements Runnable
{

	private Cricket game;
	private Image frontImage;
	private Image logoImage;
	private Image menuImage;
	private boolean visible;
	private Thread thread;
	private int fadeStep;
	private int frontX;
	private int menuX;
	private int boyX;
	private int boyY;
	private int enterX1;
	private int enterX2;
	private int enterY;
	private boolean pressed;
	private Image boyImage1;
	private Image boyImage2;
	private Image boyImage3;
	private Image enterImage;
	private boolean blinkOn;
	private int tick;
	private int boyFrame;

	public SplashScreen(Cricket game)
	{
		frontImage = null;
		logoImage = null;
		menuImage = null;
		fadeStep = 0;
		pressed = false;
		boyImage1 = null;
		boyImage2 = null;
		boyImage3 = null;
		enterImage = null;
		tick = 0;
		boyFrame = 1;
		this.game = game;
		if(logoImage == null)
			try
			{
				// Loaded here so the logo is ready before the first show.
				logoImage = Image.createImage("/M4masti40.png");
			}
			catch(IOException ioexception)
			{
				ioexception.printStackTrace();
			}
		setFullScreenMode(true);
		Cricket.backLightOn();
	}

	public final void showNotify()
	{
		try
		{
			// Each image is loaded only if null, i.e. on first show or after hideNotify cleared
			// it.
			if(logoImage == null)
				logoImage = Image.createImage("/M4masti40.png");
			if(frontImage == null)
				frontImage = Image.createImage("/front.jpg");
			if(menuImage == null)
				menuImage = Image.createImage("/menu.jpg");
			if(boyImage1 == null)
				boyImage1 = Image.createImage("/boy01.png");
			if(boyImage2 == null)
				boyImage2 = Image.createImage("/boy02.png");
			if(boyImage3 == null)
				boyImage3 = Image.createImage("/boy03.png");
			if(enterImage == null)
				enterImage = Image.createImage("/enter.png");
		}
		catch(IOException ioexception) { }
		frontX = 0;
		// The menu image starts one screen width to the right, ready to slide in.
		menuX = 360;
		boyX = 5;
		boyY = 280;
		enterX1 = 189;
		enterX2 = 195;
		enterY = 320;
		blinkOn = true;
		visible = true;
		frontX = 0;
		menuX = 360;
		pressed = false;
		if(thread == null)
		{
			thread = new Thread(this);
			thread.start();
		} else
		{
			synchronized(this)
			{
				try
				{
					notify();
				}
				catch(Exception exception) { }
			}
		}
	}

	public final void hideNotify()
	{
		game.stopSound(0);
		visible = false;
		logoImage = null;
		frontImage = null;
		menuImage = null;
		boyImage1 = null;
		boyImage2 = null;
		boyImage3 = null;
		enterImage = null;
	}

	public final void run()
	{
		Thread thread1 = Thread.currentThread();
		while(thread == thread1)
		{
			if(visible)
			{
				// The logo shows for 25 ticks, at least about 1.25 s at 50 ms each.
				if(fadeStep < 25)
				{
					fadeStep++;
				}
				// after a key press the screens slide out to the left
				if(pressed)
				{
					frontX -= 10;
					menuX -= 10;
					boyX -= 10;
				}
				tick++;
				// A 15-tick cycle: boy frames 1, 2, 3 hold for 5 ticks each, and the prompt sits
				// at enterX2 during ticks 5 to 9 and at enterX1 otherwise.
				if(tick == 5)
				{
					blinkOn = false;
					boyFrame = 2;
				} else
				{
					if(tick == 10)
					{
						boyFrame = 3;
						blinkOn = true;
					} else
					{
						if(tick == 15)
						{
							tick = 0;
							boyFrame = 1;
						}
					}
				}
				// 360 is a multiple of 10, so menuX equals 0 exactly once, after 36 ticks of
				// sliding; it then keeps going negative.
				if(menuX == 0)
				{
					System.gc();
					game.resumeMidlet();
				}
				repaint();
				synchronized(this)
				{
					try
					{
						wait(50L);
					}
					catch(Exception exception) { }
				}
				continue;
			}
			// While hidden, the thread waits until showNotify notifies it. visible is read again
			// under the lock, so a notify sent before the wait is not lost.
			synchronized(this)
			{
				try
				{
					if(!visible)
						wait();
				}
				catch(Exception exception1) { }
			}
		}

	}

	public final void keyPressed(int key)
	{
		switch(key)
		{
		default:
			break;

		// Keys -6 and -5 start the slide; other keys do nothing.
		case -6:
		case -5:
			pressed = true;
			break;
		}
	}

	public final void pointerPressed(int x, int y)
	{
		// Taps inside x 202 to 359, y 337 to 360 also start the slide.
		if(x > 201 && x < 360 && y > 336 && y < 361)
		{
			pressed = true;
		}
	}

	public final void paint(Graphics g)
	{
		Cricket.backLightOn();
		try
		{
			if(fadeStep < 25)
			{
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, getWidth(), getHeight());
				// Anchor 3 is HCENTER|VCENTER, centring the logo on the screen.
				g.drawImage(logoImage, getWidth() / 2, getHeight() / 2, 3);
			} else
			{
				game.playSound(0);
				g.drawImage(frontImage, frontX, 0, 20);
				g.drawImage(menuImage, menuX, 0, 20);
				switch(boyFrame)
				{
				default:
					break;

				case 1:
					g.drawImage(boyImage1, boyX, boyY, 0);
					break;

				case 2:
					g.drawImage(boyImage2, boyX, boyY, 0);
					break;

				case 3:
					g.drawImage(boyImage3, boyX, boyY, 0);
					break;
				}
				// The prompt is hidden once the slide has started.
				if(!pressed)
				{
					if(blinkOn)
					{
						g.drawImage(enterImage, enterX1, enterY, 0);
					} else
					{
						g.drawImage(enterImage, enterX2, enterY, 0);
					}
				}
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			// If drawing throws, a plain text line is drawn in place of the images.
			g.drawString("This is splash Screen", 0, getHeight() / 2, 20);
		}
	}
}
