/*
 * Shows a title's wrapped text, a top-three score list or a rising about image on a full-screen
 * canvas, choosing by flags on the game object, and scrolls it from a background thread. wrapText
 * fills the lines array, paint draws from firstLine onward and stores visibleEnd, and run reads
 * visibleEnd to decide when to start the game or show window currentWindow / 10. showNotify sets
 * layout positions, loads images, starts the thread once and wakes it, while hideNotify stops
 * scrolling and drops some images. Commands sit in two slots and reach the listener through soft
 * keys -6 and -7 or a tap on the lower-left button.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoScreen extends Canvas
	implements Runnable
{

	private String title;
	/**
	 * Starts with room for five lines; growLines adds five more each time wrapText reaches the
	 * end.
	 */
	private String lines[] = {
		null, null, null, null, null
	};
	private int lineCount;
	private int firstLine;
	private int totalLines;
	/**
	 * One past the last line index paint drew, so run can tell how far the text has been shown.
	 */
	private int visibleEnd;
	private int padding;
	/**
	 * Font height plus padding, e.g. a 14 px font gives 20 px per line.
	 */
	private int lineHeight;
	private int screenWidth;
	private int screenHeight;
	private Font font;
	private Command primaryCommand;
	private Command secondaryCommand;
	private CommandListener commandListener;
	private Cricket game;
	private Thread thread;
	private int scrollOffset;
	private Image textBackground;
	private boolean scrolling;
	public boolean startGame;
	private boolean paused;
	private Image menuBack;
	private Image okImage;
	private Image skipImage;
	private Image buttonBack;
	private int menuBackY;
	private int okX;
	private int skipX;
	private int buttonY;
	private int scoreX;
	private int scoreY;
	private int scrollBase;
	private Image aboutImage;
	private int aboutY;
	private Image menuImage;

	public InfoScreen(Cricket game, String s)
	{
		padding = 6;
		screenWidth = 360;
		screenHeight = 640;
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		thread = null;
		scrollOffset = 0;
		textBackground = null;
		scrolling = false;
		startGame = false;
		menuBack = null;
		okImage = null;
		skipImage = null;
		buttonBack = null;
		aboutImage = null;
		aboutY = 300;
		menuImage = null;
		title = s;
		this.game = game;
		setFullScreenMode(true);
		// screenWidth and screenHeight are fixed at 360 x 640 above rather than read from the
		// device, and all layout below depends on them.
		lineHeight = font.getHeight() + padding;
		Cricket.backLightOn();
	}

	public final void setTitle(String s)
	{
		title = s;
		// Only resets the scroll position; the text itself is split into lines by wrapText.
		scrollOffset = 0;
	}

	public final void paint(Graphics g)
	{
		Cricket.backLightOn();
		try
		{
			// Anchor 20 is TOP|LEFT, so the background fills from the top-left corner.
			g.drawImage(menuImage, 0, 0, 20);
			System.out.println("sur   ");
			g.drawImage(menuBack, 0, menuBackY, 20);
			if(title != null)
			{
				title.length();
			}
			g.setColor(255, 255, 255);
			g.setFont(font);
			if(game.scoreScreen)
			{
				for(int y = 0; y < 3; y++)
				{
					// Rows are 50 px apart from y = 300, and each score is drawn at scoreY plus
					// the same step.
					game.drawText(g, "" + (y + 1) + ". ", 50, 300 + y * 50, textBackground, 0);
					switch(y)
					{
					case 0:
						game.drawText(g, "" + game.gameState.bestScore, scoreX, scoreY, textBackground, 0);
						break;

					case 1:
						game.drawText(g, "" + game.gameState.secondScore, scoreX, scoreY + 50, textBackground, 0);
						break;

					default:
						game.drawText(g, "" + game.gameState.thirdScore, scoreX, scoreY + 100, textBackground, 0);
						break;
					}
				}
			} else
			if(game.aboutusScreen)
			{
				g.setClip(0, 220, screenWidth, screenHeight - 80);
				g.drawImage(aboutImage, (screenWidth - aboutImage.getWidth()) / 2 - 10, aboutY - 15, 0);
				g.setClip(2, 200, screenWidth - 6, 50);
				System.out.println("niks");
			} else
			{
				// draw the wrapped lines that fit above the button bar
				int y = (140 + scrollBase) - scrollOffset;
				int line = firstLine;
				for(; line < lineCount && y + lineHeight < screenHeight - 100; y += lineHeight, line++)
				{
					game.drawText(g, lines[line], 20, y + 50, textBackground, 1);
				}
				visibleEnd = line;
			}
			g.drawImage(buttonBack, 0, buttonY, 0);
			if(primaryCommand == null)
			{
				// With no primary command no button image is drawn.
				return;
			}
			if(primaryCommand.getLabel() != "Ok")
			{
				if(primaryCommand.getLabel() == "Skip")
				{
					// Anchor 36 is BOTTOM|LEFT, so the button sits on the screen's lower edge.
					g.drawImage(skipImage, skipX, screenHeight - 6, 36);
				}
				return;
			}
			g.drawImage(okImage, okX, screenHeight - 4, 36);
		}
		catch(Exception exception) { }
	}

	public final void run()
	{
		try
		{
			Thread thread1 = Thread.currentThread();
			// The loop ends once the thread field is replaced. While not scrolling, it waits for
			// the notify in showNotify, checking the flag again under the lock so that a notify
			// sent before the wait is not lost.
			while(thread == thread1)
			{
				if(!scrolling)
				{
					synchronized(this)
					{
						if(!scrolling)
							wait();
					}
					continue;
				}
				if(game.aboutusScreen)
				{
					// The about image rises 5 pixels per tick. Once it passes y = -50, the screen
					// hands over to window currentWindow / 10.
					aboutY -= 5;
				}
				if(aboutY < -50 && game.aboutusScreen)
				{
					game.ShowWindow(game.currentWindow / 10);
				}
				if(game.scoreScreen && game.aboutusScreen)
				{
					continue;
				}
				scrollOffset += 5;
				// Lines move up 5 px per tick. With a 20 px lineHeight, the offset reaches 220
				// after 44 ticks; firstLine then advances and the offset drops to 200, so later
				// each 4 ticks move one line.
				if(scrollOffset >= lineHeight + 200)
				{
					firstLine++;
					scrollOffset -= lineHeight;
				}
				// all lines have scrolled past: move on to the next screen
				if(totalLines <= visibleEnd - 1)
				{
					if(startGame)
					{
						// Drops this screen's background before switching to the game canvas.
						menuBack = null;
						System.gc();
						game.game.startGame();
						game.display.setCurrent(game.game);
						startGame = false;
					} else
					{
						game.ShowWindow(game.currentWindow / 10);
					}
					synchronized(this)
					{
						// Untimed wait; the thread stays here until showNotify wakes it.
						wait();
					}
				}
				synchronized(this)
				{
					// About 120 ms per frame, cut short if showNotify sends a notify.
					wait(120L);
				}
				repaint();
				serviceRepaints();
			}
		}
		catch(Exception exception) { }
	}

	public final void removeCommand(Command command)
	{
		// A slot is cleared only if it holds that exact command object.
		if(command == primaryCommand)
		{
			primaryCommand = null;
		} else
		{
			if(command == secondaryCommand)
			{
				secondaryCommand = null;
				return;
			}
		}
	}

	public final void addCommand(Command command)
	{
		int commandType;
		// BACK, CANCEL and EXIT go to the secondary slot and all others to the primary. Each slot
		// holds one command, so a later add replaces the earlier one.
		if((commandType = command.getCommandType()) == Command.BACK || commandType == Command.CANCEL || commandType == Command.EXIT)
		{
			secondaryCommand = command;
		} else
		{
			primaryCommand = command;
		}
	}

	public final void setCommandListener(CommandListener commandlistener)
	{
		commandListener = commandlistener;
	}

	public final void wrapText(String s)
	{
		// Usable line width, e.g. 360 - 10 - 65 = 285 px when "M" is 10 px wide.
		int maxWidth = screenWidth - font.stringWidth("M") - 65;
		firstLine = 0;
		lineCount = 0;
		lines[lineCount] = "";
		int lineWidth = 0;
		int wordWidth = 0;
		int start = 0;
		boolean flag = false;
		// The trailing space makes the last word go through the space branch and be appended.
		s = s + " ";
		char chars[] = s.toCharArray();
		int j;
		for(j = 0; j < chars.length; j++)
		{
			wordWidth += font.charWidth(chars[j]);
			if(chars[j] == '\r' || chars[j] == '\n')
			{
				lines[lineCount] = lines[lineCount] + new String(chars, start, j - start);
				lineCount++;
				growLines(lineCount);
				lines[lineCount] = "";
				lineWidth = 0;
				wordWidth = 0;
				start = j + 1;
				continue;
			}
			if(chars[j] == ' ')
			{
				// A space ends a word: the word and the space join the line, and flag records that
				// the line has a break point.
				lines[lineCount] = lines[lineCount] + new String(chars, start, j - start) + " ";
				wordWidth = 0;
				lineWidth = font.stringWidth(lines[lineCount]);
				start = j + 1;
				flag = true;
			} else
			{
				if(wordWidth + lineWidth <= maxWidth)
					continue;
				// The word no longer fits. If the line already has a space, the word's start moves
				// to a new line; otherwise one word is wider than a line and is cut at this
				// character.
				if(flag)
				{
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = new String(chars, start, j - start);
					flag = false;
				} else
				{
					lines[lineCount] = lines[lineCount] + new String(chars, start, j - start);
					lineCount++;
					growLines(lineCount);
					lines[lineCount] = "";
				}
				// The current character begins the next piece, so its width starts the new word
				// measure.
				wordWidth = font.charWidth(chars[j]);
				lineWidth = font.stringWidth(lines[lineCount]);
				start = j;
			}
		}

		// Counts the last, still open line, so lineCount ends as the number of lines.
		lineCount++;
		growLines(lineCount);
		totalLines = lineCount;
	}

	private void growLines(int i)
	{
		// Callers raise the index by one at a time, so it always hits the array length before it
		// could pass it; for example at length 5, index 5 grows the array to 10.
		if(i == lines.length)
		{
			String grown[] = new String[lines.length + 5];
			System.arraycopy(lines, 0, grown, 0, lines.length);
			lines = grown;
			System.gc();
		}
	}

	public final void pointerPressed(int x, int y)
	{
		if(x > 0 && x < 90)
		{
			if(y <= 600)
				return;
			if(y > 640)
				return;
			// Taps in x 1 to 89, y 601 to 640 fall on the button bar at buttonY 600 and fire the
			// primary command.
			commandListener.commandAction(primaryCommand, this);
		}
	}

	public final void pointerReleased(int x, int y)
	{
		if(x > 1 && x < 1 + skipImage.getWidth() && y > 401)
		{
			skipImage.getHeight();
		}
	}

	public final void keyPressed(int i)
	{
		// While hidden, keys are ignored; each soft key fires its command only when both the
		// command and the listener are set.
		if(!paused)
		{
			if(i == -6)
			{
				if(primaryCommand != null && commandListener != null)
				{
					commandListener.commandAction(primaryCommand, this);
				}
			} else
			if(i == -7)
			{
				if(secondaryCommand != null && commandListener != null)
				{
					commandListener.commandAction(secondaryCommand, this);
				}
			}
		}
		repaint();
	}

	public final void showNotify()
	{
		// Layout and scroll start points are reset on every show, and images are reloaded because
		// hideNotify drops some of them.
		buttonY = 600;
		okX = 55;
		skipX = 60;
		menuBackY = 190;
		scoreX = 180;
		scoreY = 300;
		scrollBase = 300;
		aboutY = 260;
		scrolling = true;
		paused = false;
		if(thread == null)
		{
			thread = new Thread(this);
			thread.start();
		}
		try
		{
			menuBack = Image.createImage("/menu/dataform_back.png");
			okImage = Image.createImage("/buttons/ok.png");
			skipImage = Image.createImage("/buttons/skip.png");
			textBackground = Image.createImage("/txt.png");
			buttonBack = Image.createImage("/buttons/buttn_back.png");
			menuImage = Image.createImage("/menu.jpg");
			aboutImage = Image.createImage("/aboutUs.png");
		}
		catch(Exception exception) { }
		try
		{
			synchronized(this)
			{
				// Wakes run if it is waiting, because scrolling was set to true above.
				notify();
			}
		}
		catch(Exception exception1) { }
		repaint();
	}

	public final void hideNotify()
	{
		game.aboutusScreen = false;
		aboutY = 300;
		visibleEnd = 0;
		paused = true;
		// With scrolling false, run waits at its next loop check instead of advancing.
		scrolling = false;
		okImage = null;
		menuBack = null;
		skipImage = null;
		System.gc();
	}
}
