/*
 * Plays a splash sequence: a centred logo on white for the first 25 animation steps, then a front
 * image with a three-frame boy animation and a blinking enter prompt. An ok key or a touch on the
 * prompt slides the front image, the boy and the menu image left 10 px per step until the menu
 * reaches x 0, and then the midlet resumes. A single thread steps the animation about every 50 ms
 * while running is set. showNotify loads missing images, resets positions and starts or wakes the
 * thread, and hideNotify stops the sound and releases the images.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas implements Runnable {
	private Cricket midlet;
	private Thread animThread;
	private Image frontImage = null;
	private Image logoImage = null;
	private Image menuImage = null;
	private boolean running;
	/**
	 * Counts up to 25; until then paint shows only the logo, which is about 1.25 s at 50 ms per
	 * step.
	 */
	private int fadeStep = 0;

	private int frontX;
	private int menuX;
	private int boyX;
	private int boyY;
	private int enterX1;
	private int enterX2;
	private int enterY;
	private boolean enterPressed = false;
	private Image boy1Image = null;
	private Image boy2Image = null;
	private Image boy3Image = null;
	private Image enterImage = null;
	private boolean enterAtFirstX;
	private int frameCounter = 0;
	/**
	 * Cycles 1, 2, 3 on frameCounter 0, 5 and 10 of a 15-step loop, while the enter prompt shifts
	 * between enterX1 and enterX2.
	 */
	private int boyFrame = 1;

	public SplashCanvas(Cricket midlet) {
		this.midlet = midlet;
		// The field starts as null, so this load always runs once per construction.
		if (logoImage == null) {
			try {
				logoImage = Image.createImage("/M4masti40.png");
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		setFullScreenMode(true);
		Cricket.backLightOn();
	}

	public final void showNotify() {
		try {
			if (logoImage == null) {
				logoImage = Image.createImage("/M4masti40.png");
			}
			if (frontImage == null) {
				frontImage = Image.createImage("/front.png");
			}
			if (menuImage == null) {
				menuImage = Image.createImage("/menu.png");
			}
			if (boy1Image == null) {
				boy1Image = Image.createImage("/boy01.png");
			}
			if (boy2Image == null) {
				boy2Image = Image.createImage("/boy02.png");
			}
			if (boy3Image == null) {
				boy3Image = Image.createImage("/boy03.png");
			}
			if (enterImage == null) {
				enterImage = Image.createImage("/enter.png");
			}
		} catch (IOException e) {
		}

		frontX = 0;
		menuX = 240;
		boyX = 1;
		boyY = 124;
		enterX1 = 129;
		enterX2 = 135;
		enterY = 180;
		enterAtFirstX = true;

		running = true;
		frontX = 0;
		menuX = 240;
		enterPressed = false;

		// A later show reuses the existing thread and only wakes it from its wait.
		if (animThread == null) {
			animThread = new Thread(this);
			animThread.start();
		} else {
			synchronized (this) {
				try {
					notify();
				} catch (Exception ex) {
				}
			}
		}
	}

	public final void hideNotify() {
		midlet.stopSound(0);
		running = false;
		logoImage = null;
		frontImage = null;
		menuImage = null;
		boy1Image = null;
		boy2Image = null;
		boy3Image = null;
		enterImage = null;
	}

	public final void run() {
		Thread currentThread = Thread.currentThread();
		while (currentThread == animThread) {
			if (running) {
				if (fadeStep < 25) {
					fadeStep++;
				}
				if (enterPressed) {
					// menuX drops from 240 by 10 each step and reaches exactly 0 after 24 steps,
					// which the menuX == 0 check below relies on.
					frontX -= 10;
					menuX -= 10;
					boyX -= 10;
				}
				frameCounter++;
				if (frameCounter == 5) {
					enterAtFirstX = false;
					boyFrame = 2;
				} else if (frameCounter == 10) {
					boyFrame = 3;
					enterAtFirstX = true;
				} else if (frameCounter == 15) {
					frameCounter = 0;
					boyFrame = 1;
				}
				if (menuX == 0) {
					System.gc();
					midlet.resumeMidlet();
				}
				repaint();
				synchronized (this) {
					try {
						wait(50);
					} catch (Exception ex) {
					}
				}
			} else {
				synchronized (this) {
					try {
						// Read again under the lock, so a notify from showNotify is not lost.
						if (!running) wait();
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	public final void keyPressed(int keyCode) {
		switch (keyCode) {
		case -6:
		case -5:
			enterPressed = true;
		}
	}

	public final void pointerPressed(int x, int y) {
		// Touch area around the enter prompt drawn near (129, 180).
		if (x > 120 && x < 240 && y > 175 && y < 220) {
			enterPressed = true;
		}
	}

	public final void paint(Graphics g) {
		Cricket.backLightOn();
		try {
			if (fadeStep < 25) {
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.drawImage(logoImage, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
			} else {
				// Called on every paint once the logo phase is over.
				midlet.playSound(0);
				g.drawImage(frontImage, frontX, 0, Graphics.LEFT | Graphics.TOP);
				g.drawImage(menuImage, menuX, 0, Graphics.LEFT | Graphics.TOP);
				switch (boyFrame) {
				case 1:
					g.drawImage(boy1Image, boyX, boyY, 0);
					break;
				case 2:
					g.drawImage(boy2Image, boyX, boyY, 0);
					break;
				case 3:
					g.drawImage(boy3Image, boyX, boyY, 0);
				}
				if (!enterPressed) {
					if (enterAtFirstX)
						g.drawImage(enterImage, enterX1, enterY, 0);
					else
						g.drawImage(enterImage, enterX2, enterY, 0);
				}
			}
		} catch (Exception ex) {
			// Shown when drawing fails, for example when an image was not loaded.
			ex.printStackTrace();
			g.drawString("This is splash Screen", 0, getHeight() / 2, Graphics.TOP | Graphics.LEFT);
		}
	}
}
