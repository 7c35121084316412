/*
 * Shows one of three full-screen views, chosen by flags on the midlet: a three-row high-score
 * list, an image that scrolls up through a clipped band, or word-wrapped text that scrolls up from
 * below the screen. wrapText fills the lines array first. A background thread started in
 * showNotify moves scrollOffset and aboutY a few pixels per step and repaints. Once the content
 * has scrolled past, it leaves the screen, starting the game instead when gameRequested is set.
 * hideNotify clears scrolling so the thread blocks until the next showNotify wakes it, and
 * commands are held in two slots fired by soft keys or a touch area.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScoreTextCanvas extends Canvas implements Runnable {
	
	private String title;
	/**
	 * Starts with room for 5 lines; growLines adds 5 more slots each time lineCount reaches the
	 * array length.
	 */
	private String[] lines = new String[5];
	private int lineCount;
	private int firstLine;
	private int totalLines;
	/**
	 * One past the index of the last text line drawn by the latest paint; run compares it with
	 * totalLines to decide the text is finished.
	 */
	private int lastVisibleLine;
	private int linePadding = 6;
	private int lineHeight;
	/**
	 * Read once at construction; wrapText derives its wrap width from it.
	 */
	private int screenWidth = getWidth();
	/**
	 * Fixed rather than queried; it bounds the text loop and the about clip.
	 */
	private int screenHeight = 320;
	private Font font;
	private Command okCommand, backCommand;
	private CommandListener commandListener;
	private Cricket midlet;
	private Thread animThread = null;
	private int scrollOffset = 0;
	private Image lineImage=null;
	private boolean scrolling = false, paused;
	public boolean gameRequested = false;
	private Image backgroundImage = null, okImage = null, skipImage=null,backButtonImage=null;
	private int backgroundY, okX, skipX, buttonY,scoreX,scoreY,scrollBase;
	private Image aboutImage = null;
	private int aboutY =300;
	private Image menuImage=null;


	public ScoreTextCanvas(Cricket midlet, String text) {
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		// Vertical step between text lines: for example, a font 14 px high gives 20 px per line.
		lineHeight = font.getHeight() + linePadding;
		title = text;
		this.midlet = midlet;
		setFullScreenMode(true);
		Cricket.backLightOn();
	}

	public final void setTitle(String title) {
		this.title = title;
		scrollOffset = 0;
	}

	public final void paint(Graphics g) {
		Cricket.backLightOn();
		try {
			g.drawImage(menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			g.drawImage(backgroundImage, 0, backgroundY, Graphics.LEFT | Graphics.TOP);
			g.setColor(255, 255, 255);
			g.setFont(font);
			int y;

			// Rank labels sit at y 100, 130 and 160, and each score is drawn on the same row at
			// scoreX (180), since scoreY is also 100.
			if (midlet.scoreScreen) {
				for (int i = 0, j = 0; i < 3; i++, j += 30) {
					midlet.drawText(g, "" + (i + 1) + ". ", 50, j + 100, lineImage, 0);
					switch (i) {
					case 0:
						midlet.drawText(g, "" + midlet.gameState.bestScore, scoreX, scoreY, lineImage,
								0);
						break;
					case 1:
						midlet.drawText(g, "" + midlet.gameState.secondScore, scoreX, scoreY + 30,
								lineImage, 0);
						break;
					default:
						midlet.drawText(g, "" + midlet.gameState.thirdScore, scoreX, scoreY + 60,
								lineImage, 0);
						break;
					}
				}

			} else if (midlet.aboutusScreen) {
				// The about image is drawn only inside a band from y 80 with height screenHeight -
				// 80 (240 px), centred horizontally, so it disappears as aboutY moves above 80.
				int scrollHeightaboutus = screenHeight - 80;
				g.setClip(0, 40 + 40, screenWidth, scrollHeightaboutus);
				int x = (screenWidth - aboutImage.getWidth()) / 2;

				g.drawImage(aboutImage, x, aboutY, 0);

				// The later back and ok/skip buttons are drawn through this narrower clip, which
				// spans y 270 to 320.
				g.setClip(2, 270, screenWidth - 6, 50);
				System.out.println("niks");

			} else {
				// Text starts at scrollBase + 2 and rises as scrollOffset grows, and a line is
				// drawn only while its bottom stays above screenHeight - 14 (306). With lineHeight
				// 20, offset 0 puts y at 302 and draws nothing, while offset 20 gives y 282 and
				// draws the first line.
				y = 2 + this.scrollBase - this.scrollOffset;

				int i = firstLine;
				for (; i < lineCount && y + lineHeight < screenHeight - 14; i++) {
					midlet.drawText(g, lines[i], 28, y, lineImage, 1);
					y += lineHeight;
				}
				lastVisibleLine = i;
			}

			g.drawImage(backButtonImage, 0, buttonY, 0);
			// Without an ok command, only the back button is drawn.
			if (okCommand == null)
				return;
			if (okCommand.getLabel() == "Ok") {
				g.drawImage(okImage, okX, screenHeight - 4, Graphics.LEFT | Graphics.BOTTOM);
			} else if (okCommand.getLabel() == "Skip") {
				g.drawImage(skipImage, skipX, screenHeight - 4, Graphics.LEFT | Graphics.BOTTOM);
			}
		} catch (Exception x) {
		}
	}

	public final void run() {
		try {
			Thread thisThread = Thread.currentThread();

			// Runs only while this thread is still the one stored in animThread.
			while (thisThread == animThread) {

				if (scrolling) {

					if (midlet.aboutusScreen) {

						// Moves 5 px per step from 260, so it takes 63 steps to fall below -50 and
						// switch to window currentWindow / 10.
						aboutY -= 5;
					}

					if (aboutY < -50 && midlet.aboutusScreen)
						midlet.ShowWindow(midlet.currentWindow / 10);
					if (midlet.scoreScreen && midlet.aboutusScreen)
						continue;

					scrollOffset += 4;

					// Dropping one line while taking lineHeight off the offset keeps the text from
					// jumping. With lineHeight 20, offset 220 becomes 200, and the new first line
					// lands at 302 - 200 = 102, the same y the old second line had.
					if (scrollOffset >= 200 + lineHeight) {
						firstLine++;
						scrollOffset -= lineHeight;
					}

					// all lines have scrolled past: leave this screen
					if (totalLines <= lastVisibleLine - 1) {
						if (gameRequested == true) {
							backgroundImage = null;
							System.gc();
							midlet.game.startGame();
							midlet.display.setCurrent(midlet.game);
							gameRequested = false;
						} else {
							midlet.ShowWindow(midlet.currentWindow / 10);
						}
						// After leaving, the thread blocks until showNotify notifies it.
						synchronized (this) {
							wait();
						}
					}

					synchronized (this) {
						// Timed wait gives about 120 ms per scroll step, and a notify can cut it
						// short.
						this.wait(120L);
					}
					this.repaint();
					this.serviceRepaints();
				} else {
					// Idle while not scrolling; showNotify sets scrolling and wakes this wait.
					synchronized (this) {
						wait();
					}
				}
			}
		} catch (Exception error) {
		}
	}

	/**
	 * Only the slot holding this exact command is cleared; the other slot keeps its command.
	 */
	public final void removeCommand(Command command) {
		if (okCommand != null && command == okCommand) {
			okCommand = null;
		} else if (backCommand != null && command == backCommand) {
			backCommand = null;
		}
	}

	/**
	 * Back, exit and cancel commands fill backCommand, and any other type replaces okCommand.
	 * Neither override calls super, so the commands are kept only here.
	 */
	public final void addCommand(Command cmd) {
		int type = cmd.getCommandType();
		if (type == Command.BACK || type == Command.EXIT || type == Command.CANCEL)
			backCommand = cmd;
		else
			okCommand = cmd;
	}

	public final void setCommandListener(CommandListener l) {
		commandListener = l;
	}

	/**
	 * Scans the text one char at a time, adding up widths. A space moves the pending word into the
	 * current line, a newline closes the line, and overflow breaks the line. The appended space
	 * flushes the last word. For example, "ab\ncd" gives lines "ab" and "cd " with totalLines 2.
	 */
	public final void wrapText(String text) {
		firstLine = lineCount = 0;
		int lineStart = 0;
		int lineWidth = 0;
		boolean lastWord = false;
		int wordWidth = 0;
		int lw = lineWidth;
		lines[lineCount] = "";
		text += " ";
		char[] textChars = text.toCharArray();
		for (int n = 0; n < textChars.length; n++) {
			lw += font.charWidth(textChars[n]);

			if (textChars[n] == '\r' || textChars[n] == '\n') {

				lines[lineCount] += new String(textChars, lineStart, n - lineStart);

				lineCount++;

				// Makes sure lines[lineCount] exists before it is assigned.
				growLines(lineCount);

				lines[lineCount] = "";
				wordWidth = 0;
				lw = lineWidth;
				lineStart = n + 1;
				continue;
			}

			if (textChars[n] == ' ') {

				lines[lineCount] += new String(textChars, lineStart, n - lineStart) + " ";

				wordWidth = 0;

				lw = font.stringWidth(lines[lineCount]);

				lineStart = n + 1;

				lastWord = true;

				continue;
			}

			// Wrap width: for example, a 240 px screen and an "M" 10 px wide give 135 px.
			int iw = screenWidth - font.stringWidth("M") - 95;

			if (lw + wordWidth > iw) {

				// lastWord means a space was seen since the last break, so the partial word starts
				// a new line. Otherwise a word wider than the line is cut at this char.
				if (lastWord) {
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = new String(textChars, lineStart, n - lineStart);
				} else {
					lines[lineCount] += new String(textChars, lineStart, n - lineStart);
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}

				// This char is not yet in any line, so the next word's width starts with it.
				wordWidth = font.charWidth(textChars[n]);
				lw = font.stringWidth(lines[lineCount]);
				lineStart = n;
				lastWord = false;
			}
		}

		lineCount++;

		growLines(lineCount);

		totalLines = lineCount;
	}

	/**
	 * Grows only when num equals the length, so callers must call it after each single increment.
	 */
	private void growLines(int num) {
		if (num == lines.length) {
			final String[] newLines = new String[lines.length + 5];
			System.arraycopy(lines, 0, newLines, 0, lines.length);

			lines = newLines;
			System.gc();
		}
	}

	public final void pointerPressed(int x, int y) {
		// Touch area of the ok/skip button at the bottom left.
		if (x > 15 && x < 90 && y > 290 && y < 320) {
			commandListener.commandAction(okCommand, this);
		}
	}

	public final void pointerReleased(int x, int y) {
		if (x > 1 && x < 1 + skipImage.getWidth() && y > 301) {
			skipImage.getHeight();
		}
	}

	public final void keyPressed(int keyCode) {

		// paused is set by hideNotify, so soft keys do nothing while hidden. Key -6 fires
		// okCommand and -7 fires backCommand.
		if (!paused) {
			if (keyCode == -6) {
				if (okCommand != null && commandListener != null) {
					commandListener.commandAction(okCommand, this);
				}
			} else if (keyCode == -7) {
				if (backCommand != null && commandListener != null) {
					commandListener.commandAction(backCommand, this);
				}
			}
		}
		repaint();
	}

	public final void showNotify() {
		buttonY = 290;
		okX = 40;
		skipX = 30;
		backgroundY = 68;
		scoreX = 180;
		scoreY = 100;
		// Text starts at y 302, below the 306 drawing limit, so it scrolls in from the bottom.
		scrollBase = 300;
		aboutY = 300 - 40;

		scrolling = true;
		paused = false;

		// The thread is created once; later shows only wake it through the notify below.
		if (animThread == null) {
			animThread = new Thread(this);
			animThread.start();
		}
		try {
			// The file name includes backgroundY, so changing backgroundY changes which resource
			// is loaded.
			backgroundImage = Image.createImage("/menu/" + "dataform_back" + "_" + 0 + "," + backgroundY + ".png");
			okImage = Image.createImage("/buttons/" + "ok.png");
			skipImage = Image.createImage("/buttons/" + "skip.png");
			lineImage = Image.createImage("/txt.png");
			backButtonImage = Image.createImage("/buttons/" + "buttn_back.png");
			menuImage = Image.createImage("/menu.png");
			aboutImage = Image.createImage("/aboutUs.png");
		} catch (Exception error) {
		}
		try {
			synchronized (this) {
				this.notify();
			}
		} catch (Exception error) {
		}

		this.repaint();
	}

	public final void hideNotify() {
		midlet.aboutusScreen = false;
		aboutY = 300;
		lastVisibleLine = 0;
		// paused blocks key handling, and scrolling = false makes the thread wait on its next
		// pass.
		paused = true;
		scrolling = false;
		okImage = null;
		backgroundImage = null;
		skipImage = null;
		System.gc();
	}

}
