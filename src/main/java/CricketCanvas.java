/*
 * Runs a three-match cricket series on one canvas: startGame, resumeGame or showNotify start a
 * thread whose run loop ticks about every 100 ms, moving the menus, the bowler, the ball and the
 * computer's choices in the shared SaveData, then repainting. paint draws the screen picked by
 * state.screen and the match flags, and many of its branches also advance animation counters, so
 * game progress is split between the loop and paint. keyPressed and keyReleased turn keys into
 * state changes, and pointerPressed and pointerReleased map touches onto those key codes or onto
 * the held direction flags. showNotify loads images and wakes the loop, while hideNotify drops
 * them and pauses it. When play stops, by pause or at the end of a series, run saves the state and
 * hands control back to the midlet.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen. It runs the match loop on its own thread, draws every screen from the shared
 * SaveData and turns keys and touches into state changes. state.screen selects the screen: 0
 * player select, 1 settings, 2 head or tail, 3 coin toss, 4 bat or bowl, 5 batting animation, 6
 * shot outcome, 7 result message, 10 play.
 */
public final class CricketCanvas extends Canvas implements Runnable {

	/**
	 * The owning midlet, which this canvas calls to draw text from an image sheet, play numbered
	 * sounds, show another window and take control back when play stops.
	 */
	private Cricket midlet;
	/**
	 * The loop in run keeps going only while its own thread is the one stored here; each start
	 * method checks this for null before creating a thread.
	 */
	private Thread gameThread;
	/**
	 * Shared game state: every screen, counter, score and flag lives here, so the loop, paint and
	 * the input handlers work together only by reading and writing its fields, and run saves it
	 * when play stops.
	 */
	private SaveData state;

	/**
	 * Fixed-point scale for path slopes: a slope of 1000 means one pixel of y per pixel of x, so
	 * integer division keeps three decimal places of the slope.
	 */
	private static int powerScale = 1000;
	/**
	 * Slope used for a vertical path, 10000 pixels per pixel at the powerScale scale, steep enough
	 * that solving the path for x stays on the target column to within one pixel.
	 */
	private static int noSlopeValue = powerScale * 10000;
	/**
	 * Layout size the menus are drawn for: menu portraits are centred on screenWidth and the back
	 * and ok buttons are anchored to the bottom at screenHeight, while other drawing asks the
	 * canvas for getWidth and getHeight.
	 */
	private int screenWidth = 240;
	private int screenHeight = 320;

	/**
	 * resumePending is set when play stops by pause or at the end of a series, and run clears it
	 * after saving and handing control to the midlet; paused is set by hideNotify and cleared by
	 * showNotify, and while set it stops the loop and ignores keys.
	 */
	private boolean resumePending = false, paused;

	/**
	 * Direction flags set on press and cleared on release, so while bowling the loop moves the
	 * target on every tick that a key or pad button is held.
	 */
	private boolean leftHeld, rightHeld, upHeld, downHeld;
	/**
	 * While set, keys are ignored, the loop only runs the bowler and ball for a locked delivery,
	 * paint shows the shot name, and the result message ends the mode instead of scoring the ball.
	 */
	boolean tutorialMode;

	/**
	 * Text shown by the result message on screen 7, either the runs for the ball as a string or
	 * Out, written by drawShotOutcome when a scene ends.
	 */
	private String outText = "";
	/**
	 * Source for the computer's aiming, shot choice and bar value, the toss result and every shot
	 * outcome; nextInt() % n is negative for negative draws, so most uses take Math.abs to get 0
	 * to n-1.
	 */
	private Random random;

	/**
	 * Batsman sprite strips from /char/1.png to /char/10.png: index 0 is the idle batsman by the
	 * stumps, 1 to 8 match the shot ids in powerHitting, and 9 is the still image drawn when
	 * powerHitting is 0.
	 */
	private Image[] playerImages = new Image[10];

	/**
	 * Images loaded by showNotify and released by hideNotify; paint draws them without null
	 * checks, so a missing one throws inside paint's try and ends that frame.
	 */
	private Image backgroundImage = null;
	private Image stumpImage = null;
	private Image girlImage = null;
	private Image targetImage = null;
	private Image zoomViewImage = null;
	private Image zoomStump1Image = null;
	private Image ballImage = null;
	private Image shadowImage = null;
	private Image bowlerImage = null;
	/**
	 * textSheet serves the tutorial, break and result screens and textSheetAlt the menus, score
	 * panel and result message; both come from the same resource and are passed to
	 * midlet.drawText.
	 */
	private Image textSheet = null;
	private Image textSheetAlt = null;
	private Image chintuImage = null;
	private Image mintuImage = null;
	private Image blinkImage = null;
	private Image coinImage = null;
	private Image ballBarEmpty = null;
	private Image ballBarFull = null;
	private Image zoomStump2Image = null;
	private Image menuBackground = null;

	// ball positions per shot animation frame
	private short[][] shotXPositions = {new short[0], {90,87,60}, {104,107,171},
									   {105,94,61}, {102,108}, {111,117,172},
									   {97,90,61}, {91,103,171}, {115,119,171}};

	/**
	 * Both tables are indexed by shot id (powerHitting) and then animation frame (economy); row 0
	 * is empty because shot 0 has no animation, and shot 4 has two entries where the others have
	 * three, matching its shorter animation in drawBatting. Shot 2 at frame 1 puts the ball at
	 * (107, 112).
	 */
	private short[][] shotYPositions = {new short[0], {215,120,99}, {215,112,99},
										{215,162,154}, {163,215}, {215,174,126},
										{212,160,181}, {214,168,126}, {215,177,173}};

	/**
	 * Stop line for the delivery, indexed by matchType 0 to 7: the ball keeps climbing only while
	 * ballY is at least this value, and after it passes the target the path is re-aimed to end on
	 * this line, so matchType 0 stops near y 190 and matchType 4 near 216.
	 */
	private short[] pitchLimits = {190,198,206,210,216,208,210,216};

	/**
	 * faceFrame steps the series result animation once per repaint; drawFrame counts loop ticks on
	 * the series result screen, and at 40 run stops play.
	 */
	private byte faceFrame, drawFrame;

	private Image selectLeftImage = null;
	private Image selectRightImage = null;
	/**
	 * Three score panel frames; paint shows indexes 0, 1, 2, 1 for saveVersion 1 to 4, so the
	 * panel swings back and forth.
	 */
	private Image[] scoreImages = new Image[3];
	private Image blackOverlayImage = null;
	private Image optionsButtonImage = null;
	/**
	 * Set by showNotify after it has tried to load the images, even when loading failed, and
	 * cleared by hideNotify; run waits on this canvas while it is false.
	 */
	private boolean loaded = false;
	private Image dataformBackImage = null;

	/**
	 * Starts a new series on the player select screen: clears the match flags and this match's
	 * scores, resets the overs setting, both win counts and the slide offsets, and starts the loop
	 * thread if there is none. screen is set after resetScores because resetDelivery, which it
	 * calls, sets screen to 10.
	 */
	public final void startGame() {

		tutorialMode = false;

		state.started = true;
		state.completed = false;
		state.matchOver = false;
		state.seriesOver = false;
		state.playerBatting = false;
		state.inningsOver = false;
		state.choiceConfirmed = false;
		state.matchStarted = false;
		state.targetLocked = false;
		state.matchIndex = 0;

		resetScores();

		state.screen = 0;
		state.pace = 0;
		state.settingsRow = 0;
		// The settings screen keeps overLimit within 5..10.
		state.overLimit = 5;
		// oppScore and oppWickets are the offsets scrollMenuCursor slides when a menu choice is
		// confirmed; 5 and 138 are their starting values, restored whenever screen 0, 2 or 4
		// begins.
		state.oppScore = 5;
		state.oppWickets = 138;
		state.playerWins = 0;
		state.computerWins = 0;

		// The thread is created only when none is stored, so calling this again while the loop
		// runs only resets the state it reads.
		if (gameThread == null) {

			gameThread = new Thread(this);
			gameThread.start();

		}

	}

	/**
	 * Clears both totals, wickets and the over and ball counts for a new match, then prepares the
	 * first delivery; series wins and the three best scores are left as they are.
	 */
	private void resetScores() {

		state.inningsIndex = 0;
		state.playerScore = 0;
		state.computerScore = 0;
		state.inningsWickets = 0;
		state.playerWickets = 0;
		state.computerWickets = 0;
		state.oversBowled = 0;
		state.ballInOver = 0;
		state.ballsLeft = 0;
		state.wicketsDown = 0;

		resetDelivery();

	}

	// keeps the three best scores in order
	private void insertScore() {

		// Three ranked slots, bestScore >= secondScore >= thirdScore, are filled from playerScore.
		// With 50, 30, 10 and a new 40 the result is secondScore 40 and thirdScore 30. A score equal
		// to a slot goes below it, and one no higher than thirdScore changes nothing.
		if (state.playerScore > state.bestScore) {

			state.thirdScore = state.secondScore;
			state.secondScore = state.bestScore;
			state.bestScore = state.playerScore;

		} else if (state.playerScore > state.secondScore && state.playerScore <= state.bestScore) {

			state.thirdScore = state.secondScore;
			state.secondScore = state.playerScore;

		} else if (state.playerScore > state.thirdScore && state.playerScore <= state.secondScore) {

			state.thirdScore = state.playerScore;

		}

	}

	/**
	 * Ends the loop's inner play loop by setting completed, and resumePending makes run save and
	 * call resumeMidlet on its way out; when completed is already set nothing changes, so a
	 * repeated pause does not save twice.
	 */
	public final void pauseGame() {

		if (!state.completed) {

			resumePending = true;
			state.completed = true;

		}

	}

	// draws one frame of a horizontal sprite strip
	private void drawSpriteClipped(Graphics g, Image sprite, int frameWidth, int frameHeight, int destX, int destY, int frameIndex) {
		// The clip window shows one frame while the whole strip is shifted left by frameIndex
		// frame widths; frame 2 of a 42-pixel strip at x 74 puts the strip at -10. The clip is two
		// pixels taller than the frame and is widened back to the canvas afterwards.
		g.setClip(destX, destY, frameWidth, frameHeight + 2);
		g.drawImage(sprite, destX - frameIndex * frameWidth, destY, 0);
		g.setClip(0, 0, this.getWidth(), this.getHeight());
	}

	/**
	 * Clears completed and tutorial mode and starts the loop if it has no thread; a loop already
	 * waiting after a stop is not notified here, showNotify does that, and any exception is
	 * swallowed.
	 */
	public final void resumeGame() {

		try {

			tutorialMode = false;

			state.completed = false;

			if (gameThread == null) {

				gameThread = new Thread(this);
				gameThread.start();

			}

		} catch (Exception e) { }

	}

	/**
	 * Keeps the midlet and the shared state and switches to full screen; images are loaded later
	 * by showNotify.
	 */
	public CricketCanvas(Cricket midlet, SaveData state) {

		this.midlet = midlet;
		this.state = state;
		random = new Random();

		this.setFullScreenMode(true);

	}

	/**
	 * Turns touches into the key codes keyPressed handles, using fixed rectangles laid out for a
	 * 240 by 320 screen; the groups of checks are separate, so one touch can trigger more than one
	 * of them, and on the play screen the bowling pad sets held flags directly.
	 */
	public final void pointerPressed(int x, int y) {

		// Off the play screen, the left, right and centre areas act as the -3, -4 and -5 keys,
		// which choose options and confirm on the menus.
		if (state.screen != 10) {
			if (x > 20 && x < 65 && y > 100 && y < 160)
				keyPressed(-3);
			if (x > 180 && x < 220 && y > 100 && y < 160)
				keyPressed(-4);
			if (x > 80 && x < 150 && y > 105 && y < 160)
				keyPressed(-5);
		}
		// soft keys
		if (x > 15 && x < 90 && y > 290 && y < 320)
			keyPressed(-6);
		// -7 pauses through pauseGame; the area just above sends -6, which keyPressed uses to
		// confirm a menu choice or move past a break.
		if (x > 180 && x < 225 && y > 275 && y < 310)
			keyPressed(-7);

		// settings screen
		if (state.screen == 1) {
			// Touching beside a row moves the cursor there with -1 or -2, and the arrows on either
			// row send -3 or -4, which handleMenuOption applies to settingsRow, the row the cursor
			// is on.
			if (x > 13 && x < 78 && y > 220 && y < 250)
				keyPressed(-1);
			else if (x > 13 && x < 78 && y > 266 && y < 280)
				keyPressed(-2);
			if (x > 90 && x < 120 && y > 220 && y < 256)
				keyPressed(-3);
			if (x > 155 && x < 190 && y > 220 && y < 256)
				keyPressed(-4);
			if (x > 90 && x < 120 && y > 264 && y < 280)
				keyPressed(-3);
			if (x > 155 && x < 190 && y > 264 && y < 280)
				keyPressed(-4);
		}
		// While bowling, the pad sets the held flags directly, so the target keeps moving until
		// pointerReleased clears them. The centre square sends KEY_NUM5, which is fire.
		if (!state.playerBatting) {
			// bowling: on-screen pad moves the target
			if (state.screen == 10 && !tutorialMode) {
				// The centre of the pad sends fire; the four arms set one held flag each, and the
				// else-if chain means a touch sets at most one direction.
				if (x > 25 && x < 50 && y > 254 && y < 274) {
					keyPressed(Canvas.KEY_NUM5);
				} else if (x > 28 && x < 48 && y > 230 && y < 250) {
					System.out.println(" com in1111111111111");
					upHeld = true;
				} else if (x > 28 && x < 48 && y > 281 && y < 301) {
					System.out.println(" com 22222222222222222222");
					downHeld = true;
				} else if (x > 4 && x < 24 && y > 258 && y < 275) {
					System.out.println(" com 33333333333333333333");
					leftHeld = true;
				} else if (x > 53 && x < 73 && y > 258 && y < 275) {
					System.out.println(" com 44444444444444444444444");
					rightHeld = true;
				}
			}
		} else if (state.playerBatting) {
			// batting: on-screen pad chooses the shot
			if (state.screen != 0 && state.screen != 2 && state.screen != 4 && state.screen != 1 && state.screen != 3 && state.screen != 7) {
				// Shot pad: the eight buttons around the centre send KEY_NUM1 to KEY_NUM9 without
				// KEY_NUM2. keyPressed maps these to shots.
				if (state.screen == 10 && !tutorialMode) {
					// The centre square sends KEY_NUM5, which keyPressed turns into shot 4; every
					// pad button acts only while the hit window is open.
					if (x > 30 && x < 46 && y > 224 && y < 245)
						keyPressed(Canvas.KEY_NUM5);
					else if (x > 8 && x < 25 && y > 230 && y < 255)
						keyPressed(Canvas.KEY_NUM1);
					else if (x > 0 && x < 19 && y > 254 && y < 275)
						keyPressed(Canvas.KEY_NUM4);
					else if (x > 3 && x < 24 && y > 276 && y < 302)
						keyPressed(Canvas.KEY_NUM7);
					else if (x > 27 && x < 45 && y > 280 && y < 310)
						keyPressed(Canvas.KEY_NUM8);
					else if (x > 51 && x < 69 && y > 277 && y < 297)
						keyPressed(Canvas.KEY_NUM9);
					else if (x > 55 && x < 80 && y > 255 && y < 275)
						keyPressed(Canvas.KEY_NUM6);
					else if (x > 46 && x < 70 && y > 232 && y < 251)
						keyPressed(Canvas.KEY_NUM3);
				}
			}
		}

	}

	/**
	 * Clears the held direction for the pad arm under the release point, which stops the bowling
	 * target; a release outside the arm that was pressed leaves its flag set until keyReleased
	 * clears it.
	 */
	public final void pointerReleased(int x, int y) {
		if (x > 139 && x < 237 && y > 40 && y < 148) {
			if (x > 1 && x < 25 && y > 301 && y < 314) {
				keyPressed(-6);
			} else if (x > 191 && x < 224 && y > 301 && y < 314) {
				keyPressed(-7);
			}
		}
		// Only bowling uses held flags, so only that case needs a release; batting shots act at
		// press time.
		if (!state.playerBatting) {
			if (state.screen != 0 && state.screen != 2 && state.screen != 4 && state.screen != 1 && state.screen != 3 && state.screen != 7) {
				if (state.screen == 10 && !tutorialMode) {
					if (x > 28 && x < 48 && y > 230 && y < 250) {
						System.out.println(" com 555555555555555");
						upHeld = false;
					} else if (x > 28 && x < 48 && y > 281 && y < 301) {
						System.out.println(" com 6666666666666666");
						downHeld = false;
					} else if (x > 4 && x < 24 && y > 258 && y < 275) {
						System.out.println(" com 777777777777777777");
						leftHeld = false;
					} else if (x > 53 && x < 73 && y > 258 && y < 275) {
						System.out.println(" com 888888888888888888");
						rightHeld = false;
					}
				}
			}
		}
	}

	/**
	 * Applies one key to the shared state unless paused, the series is over or tutorial mode is
	 * on. Three steps run in order: -7 and -6, then shot keys while batting in the hit window,
	 * then menu, direction and fire keys; KEY_NUM4 and KEY_NUM6 pass both later steps, but their
	 * direction cases act only while bowling or on menus.
	 */
	public final void keyPressed(int keyCode) {

		if (!paused && !state.seriesOver && !tutorialMode) {

			if (keyCode == -7) {
				pauseGame();
			}
			if (keyCode == -6) {
				// On screens 0 and 2, and on screen 4 after a won toss, this key confirms the
				// current choice by setting choiceConfirmed. Anywhere else, or once a choice is confirmed,
				// it moves past settings or an innings or match break.
				if (state.screen != 0 && state.screen != 2 && (state.screen != 4 || state.season != 0) || state.choiceConfirmed) {
					if (state.screen == 1) {
						state.screen = 2;
						state.oppScore = 5;
						state.oppWickets = 138;
						state.maidens = 0;
						state.choiceConfirmed = false;
					} else if (state.inningsOver && state.matchStarted) {
						// start the second innings
						state.inningsIndex++;
						// Sides swap and the over, ball and innings wicket counts restart, while
						// both totals carry on; recordBall compares those totals during the chase.
						state.playerBatting = !state.playerBatting;
						state.oversBowled = 0;
						state.ballInOver = 0;
						state.inningsWickets = 0;
						resetDelivery();
						state.inningsOver = false;
					} else if (state.matchOver) {
						// start the next match of the series
						insertScore();
						// insertScore runs before resetScores clears playerScore. The next match
						// returns to the toss on screen 2, skipping player select and settings,
						// with crowdMood, stamina and isDeclared reset so the coin animation
						// restarts.
						state.matchIndex++;
						resetScores();
						state.screen = 2;
						state.maidens = 0;
						state.oppScore = 5;
						state.oppWickets = 138;
						state.choiceConfirmed = false;
						state.crowdMood = 185;
						state.stamina = 0;
						state.isDeclared = true;
						state.playerBatting = true;
						state.matchOver = false;
						state.matchStarted = false;
					}
				} else {
					// The first press on a choice screen sets choiceConfirmed, and the loop then
					// runs the exit slide and changes screen.
					state.choiceConfirmed = true;
				}
			}
			// Shot keys work only inside the hit window while batting, and only until a shot is
			// chosen. KEY_NUM2 is not a shot and stays the up key.
			if (state.inHitWindow && state.playerBatting && !state.shotChosen) {
				// Shot ids follow the number pad: keys 1, 3, 4, 5, 6, 7, 8 and 9 give shots 1 to 8
				// in that order. beginShotAnimation sets shotChosen, which closes this switch
				// until resetDelivery.
				switch (keyCode) {
					case Canvas.KEY_NUM1:
						state.powerHitting = 1;
						beginShotAnimation();
						break;
					case Canvas.KEY_NUM3:
						state.powerHitting = 2;
						beginShotAnimation();
						break;
					case Canvas.KEY_NUM4:
						state.powerHitting = 3;
						beginShotAnimation();
						break;
					case Canvas.KEY_NUM5:
						state.powerHitting = 4;
						beginShotAnimation();
						break;
					case Canvas.KEY_NUM6:
						state.powerHitting = 5;
						beginShotAnimation();
						break;
					case Canvas.KEY_NUM7:
						state.powerHitting = 6;
						beginShotAnimation();
						break;
					case Canvas.KEY_NUM8:
						state.powerHitting = 7;
						beginShotAnimation();
						break;
					case Canvas.KEY_NUM9:
						state.powerHitting = 8;
						beginShotAnimation();
						break;
				}
			}
			System.out.println(" com in keypresd====" + keyCode);
			switch (keyCode) {
				// The centre key confirms a choice like -6 and leaves settings for the toss, but
				// it does not start a second innings or the next match, and after a lost toss it
				// does nothing on screen 4.
				case -5:
					if (state.screen != 0 && state.screen != 2 && (state.screen != 4 || state.season != 0)) {
						if (state.screen == 1) {
							state.screen = 2;
							state.maidens = 0;
							state.oppScore = 5;
							state.oppWickets = 138;
							state.choiceConfirmed = false;
						}
					} else {
						state.choiceConfirmed = true;
					}
					break;
				case Canvas.KEY_NUM6:
				// Right: while bowling on the play screen it starts moving the target; on the
				// menus it selects option 1 of pace, maidens or wides until the choice is
				// confirmed, and on settings it raises or toggles the current row.
				case -4:
					if (!state.playerBatting && state.screen == 10) {
						rightHeld = true;
					}
					if (state.screen == 0 && !state.choiceConfirmed) {
						state.pace = 1;
					} else if (state.screen == 1) {
						handleMenuOption(-4);
					} else if (state.screen == 2 && !state.choiceConfirmed) {
						state.maidens = 1;
					} else if (state.screen == 4 && !state.choiceConfirmed && state.season == 0) {
						state.wides = 1;
					}
					break;
				case Canvas.KEY_NUM4:
				// Left mirrors the right key with option 0; only this key requests a repaint here,
				// the others show on the next tick.
				case -3:
					if (!state.playerBatting && state.screen == 10) {
						leftHeld = true;
					}
					if (state.screen == 0 && !state.choiceConfirmed) {
						state.pace = 0;
					} else if (state.screen == 1) {
						handleMenuOption(-3);
					} else if (state.screen == 2 && !state.choiceConfirmed) {
						state.maidens = 0;
					} else if (state.screen == 4 && !state.choiceConfirmed && state.season == 0) {
						state.wides = 0;
					}
					repaint();
					break;
				// settingsRow has two rows, 0 for overs and 1 for sound, so down stops at 1 and up
				// stops at 0.
				case Canvas.KEY_NUM8:
				case -2:
					if (!state.playerBatting && state.screen == 10) {
						downHeld = true;
					}
					if (state.screen == 1 && state.settingsRow < 1) {
						state.settingsRow++;
					}
					break;
				case Canvas.KEY_NUM2:
				case -1:
					if (!state.playerBatting && state.screen == 10) {
						upHeld = true;
					}
					if (state.screen == 1 && state.settingsRow > 0) {
						state.settingsRow--;
					}
					break;
				case Canvas.KEY_NUM5:
					// Bowling takes two fire presses on the play screen. The first locks the target
					// and starts the power bar. The second reads the bar and starts the run-up.
					if (!state.playerBatting && state.screen == 10) {
						// The first press fixes the straight path from the ball to the target and
						// locks the target; from then on the loop fills ballsLeft, the bar, until
						// the second press.
						if (!state.targetLocked) {
							deliverBall();
							state.targetLocked = true;
						} else if (state.targetLocked) {
							// The bar divided by 11 gives powerplayOvers 0 to 4, so a bar of 40
							// gives 3; computeDeliveryZone and updateFieldPlacement then turn
							// line, length and this value into matchType before the run-up starts.
							state.powerplayOvers = (byte) (state.ballsLeft / 11);
							state.runUpStarted = true;
							computeDeliveryZone();
							updateFieldPlacement();
						}
					}
					break;
			}
		}
	}

	/**
	 * Clears the held flag for each direction key and its number key alias; it does not check
	 * paused, so a release while hidden still clears the flag.
	 */
	public final void keyReleased(int keyCode) {

		switch (keyCode) {
			case Canvas.KEY_NUM2:
			case -1:
				upHeld = false;
				break;
			case Canvas.KEY_NUM4:
			case -3:
				leftHeld = false;
				break;
			case Canvas.KEY_NUM6:
			case -4:
				rightHeld = false;
				break;
			case Canvas.KEY_NUM8:
			case -2:
				downHeld = false;
				break;
		}

	}

	/**
	 * Starts the batting animation on screen 5 from its first frame, and marks that a shot
	 * has been chosen for this delivery.
	 */
	private void beginShotAnimation() {

		// economy is the frame, sixes the number of advancing steps and dotBalls the half-rate
		// toggle that drawBatting uses, so the close-up starts at its first frame.
		state.economy = 0;
		state.sixes = 0;
		state.dotBalls = 0;
		state.screen = 5;
		state.shotChosen = true;

	}

	/**
	 * Row 0 lowers overLimit with -3 and raises it with -4 within 5 to 10; row 1 toggles muted on
	 * either key.
	 */
	private void handleMenuOption(int option) {

		switch (state.settingsRow) {
			case 0:
				if (state.overLimit > 5 && option == -3) {
					state.overLimit--;
				} else if (state.overLimit < 10 && option == -4) {
					state.overLimit++;
				}
				break;
			case 1:
				if (!state.muted) {
					state.muted = true;
				} else if (state.muted) {
					state.muted = false;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Releases most image references and pauses the loop and input; playerImages, the arrows,
	 * score panels, overlay and options button are kept, and showNotify reloads what is missing.
	 */
	public final void hideNotify() {

		loaded = false;
		backgroundImage = null;
		stumpImage = null;
		girlImage = null;
		targetImage = null;
		zoomViewImage = null;
		zoomStump1Image = null;
		ballImage = null;
		shadowImage = null;
		bowlerImage = null;
		textSheet = null;
		textSheetAlt = null;
		chintuImage = null;
		mintuImage = null;
		blinkImage = null;
		coinImage = null;
		ballBarEmpty = null;
		ballBarFull = null;
		zoomStump2Image = null;
		menuBackground = null;
		dataformBackImage = null;

		System.out.println("game canvas hide notify");
		paused = true;

	}

	/**
	 * Loads each missing image, marks the canvas loaded and unpaused, then starts the loop or
	 * wakes it. textSheet, textSheetAlt, coinImage and optionsButtonImage are created on every
	 * call. A failure in the outer block skips the images after it, yet loaded is still set.
	 */
	public final void showNotify() {

		System.out.println("load commao image mai");
		try {
			if (backgroundImage == null) backgroundImage = Image.createImage("/back.jpg");
			textSheet = Image.createImage("/txt.png");
			textSheetAlt = Image.createImage("/txt.png");
			if (targetImage == null) targetImage = Image.createImage("/target.png");

			for (byte b = 0; b < 10; b++) {
				if (playerImages[b] == null) playerImages[b] = Image.createImage("/char/" + (b + 1) + ".png");
			}

			if (stumpImage == null) stumpImage = Image.createImage("/objects/stump.png");
			if (girlImage == null) girlImage = Image.createImage("/girl.png");

			if (zoomViewImage == null) zoomViewImage = Image.createImage("/actions/zoom_view.png");

			if (zoomStump1Image == null) zoomStump1Image = Image.createImage("/actions/zoom_stump1.png");
			if (zoomStump2Image == null) zoomStump2Image = Image.createImage("/actions/zoom_stump2.png");
			if (chintuImage == null) chintuImage = Image.createImage("/menu/chintu.png");
			if (mintuImage == null) mintuImage = Image.createImage("/menu/mintu.png");
			if (blinkImage == null) blinkImage = Image.createImage("/menu/blink.png");
			if (menuBackground == null) menuBackground = Image.createImage("/menu.png");
			coinImage = Image.createImage("/menu/coin.png");
			if (bowlerImage == null) bowlerImage = Image.createImage("/actions/bowler.png");
			if (ballImage == null) ballImage = Image.createImage("/actions/ball.png");
			if (shadowImage == null) shadowImage = Image.createImage("/actions/shadow.png");
			if (ballBarEmpty == null) ballBarEmpty = Image.createImage("/actions/ballbar0.png");
			if (ballBarFull == null) ballBarFull = Image.createImage("/actions/ballbar1.png");
			if (dataformBackImage == null) dataformBackImage = Image.createImage("/menu/dataform_back_0,68.png");
			if (selectLeftImage == null) selectLeftImage = Image.createImage("/menu_arrows/select_left.png");
			if (selectRightImage == null) selectRightImage = Image.createImage("/menu_arrows/select_right.png");
			if (blackOverlayImage == null) blackOverlayImage = Image.createImage("/black_SemiTrans.png");
			optionsButtonImage = Image.createImage("/options_buttn.png");

			// A missing score image is reported, and the panels loaded before it stay.
			try {
				for (int iCtr = 0; iCtr <= 2; iCtr++) {
					if (scoreImages[iCtr] == null) scoreImages[iCtr] = Image.createImage("/score/" + iCtr + ".png");
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("niks mai");
			}

		} catch (Exception e) {}

		loaded = true;
		paused = false;

		if (gameThread == null) {
			gameThread = new Thread(this);
			gameThread.start();
		} else {
			try {
				// notify wakes a loop waiting on this canvas, either for images or after play
				// stopped.
				synchronized (this) { notify(); }
			} catch (Exception e) {}
		}

	}

	/**
	 * One tick advances the game for the current screen, waits about 100 ms, then calls repaint
	 * and serviceRepaints so paint, which also advances animations, runs before the next tick. The
	 * inner loop runs while play is neither completed nor paused; when it ends, a pending stop is
	 * saved once and the thread waits to be notified.
	 */
	public final void run() {
		Thread runner = Thread.currentThread();
		// The loop ends only if gameThread is replaced, and no method here changes it after it is
		// set.
		while (runner == gameThread) {
			if (loaded) {
				while (!state.completed && !paused) {
					if (!state.seriesOver) {
						try {

							if (tutorialMode) {
								// In tutorial mode a ball locked by setFieldPosition (targetLocked)
								// starts the bowler on the next tick.
								if (state.runUpStarted == false && state.targetLocked) {
									state.runUpStarted = true;
								}
								// In tutorial mode the ball climbs 6 pixels a tick along the
								// stored path and, once above y 235, goes straight into the shot
								// animation with tutorialSeen set so the ball is drawn leaving the
								// bat.
								if (state.ballInFlight && state.screen == 10) {
									if (state.ballY < 235) {
										state.tutorialSeen = true;
										beginShotAnimation();
									} else {
										state.ballY -= 6;
										state.ballX = (state.ballY - state.pathIntercept) * powerScale / state.pathSlope;
									}
								}
							} else {

								// score panel animation frame
								state.playTime++;
								// saveVersion becomes 2, 3, 4 and 1 at ticks 5, 10, 15 and 20, and
								// playTime restarts, so each score panel frame lasts five ticks.
								if (state.playTime == 5) {
									state.saveVersion = 2;
								} else if (state.playTime == 10) {
									state.saveVersion = 3;
								} else if (state.playTime == 15) {
									state.saveVersion = 4;
								} else if (state.playTime == 20) {
									state.saveVersion = 1;
									state.playTime = 0;
								}

								// Live play: the match has started (matchStarted), play is not at
								// an innings or match break, and no menu slide is running.
								if (!state.choiceConfirmed && !state.matchOver && state.matchStarted && !state.inningsOver) {

									if (state.playerBatting) {
										// computer bowls: aims the target at random, then delivers
										if (state.runUpStarted == false && !state.targetLocked) {
											// For ten ticks the computer moves the target 4 pixels
											// in a random direction, inside the same 96..112 by
											// 220..260 box the player uses, then delivers;
											// deliverBall starts the run-up and resets running for
											// the next delivery.
											if (state.running < 10) {
												byte iNum = (byte) Math.abs(random.nextInt() % 4);
												switch (iNum) {
													case 0:
														if (state.targetX > 96) state.targetX -= 4;
														break;
													case 1:
														if (state.targetX < 112) state.targetX += 4;
														break;
													case 2:
														if (state.targetY > 220) state.targetY -= 4;
														break;
													case 3:
														if (state.targetY < 260) state.targetY += 4;
														break;
												}
												state.running++;
											} else {
												deliverBall();
											}
										}
										// While the run-up plays, the computer's bar moves by a
										// random -11 to 11 each tick: it can only fall while above
										// 15 and is capped at 47, and it stops changing at 47 or
										// when the ball flies. matchType is updated every tick, so
										// its value at release sets the delivery.
										if (state.runUpStarted == true && !state.ballInFlight && state.ballsLeft < 47) {
											byte iNum = (byte) (random.nextInt() % 12);
											if (state.ballsLeft > 15 && iNum < 0) {
												state.ballsLeft += iNum;
											} else {
												state.ballsLeft += Math.abs(iNum);
												if (state.ballsLeft > 47) state.ballsLeft = 47;
											}
											state.powerplayOvers = (byte) (state.ballsLeft / 11);
											updateFieldPlacement();
										}
									} else if (state.runUpStarted == false && !state.targetLocked) {
										if (leftHeld && state.targetX > 96) {
											state.targetX -= 4;
										} else if (rightHeld && state.targetX < 112) {
											state.targetX += 4;
										} else if (upHeld && state.targetY > 220) {
											state.targetY -= 4;
										} else if (downHeld && state.targetY < 260) {
											state.targetY += 4;
										}
									} else if (state.runUpStarted == false && state.targetLocked) {
										// power bar cycles until the ball is released
										if (state.ballsLeft < 47) {
											// From 0 the bar reads 0, 6, 12, up to 42 and 48 and
											// then 0 again, a cycle of nine ticks that the second
											// fire press samples.
											state.ballsLeft += 6;
										} else {
											state.ballsLeft = 0;
										}
									}

									// The ball moves only on the play screen; once screen 5
									// starts, the close-up takes over the ball.
									if (state.ballInFlight && state.screen == 10) {
										if (state.ballY >= pitchLimits[state.matchType]) {
											state.ballY -= 6;
											// Moves the ball 6 pixels up the screen and solves the
											// path for x. From y 280 to 274 with slope 9500 and
											// intercept -746 this gives (274 + 746) * 1000 / 9500 =
											// 107.
											state.ballX = (state.ballY - state.pathIntercept) * powerScale / state.pathSlope;
										}
										// After the ball passes the target's y, the path is
										// re-aimed every tick from the ball's current spot to the
										// target x on the pitchLimits line.
										if (state.ballY < state.targetY) {
											state.pathSlope = computeSlope(state.ballX, state.ballY, state.targetX, pitchLimits[state.matchType]);
											state.pathIntercept = pitchLimits[state.matchType] - state.pathSlope * state.targetX / powerScale;
										}

										// From y 280 in steps of 6 the ball is inside this window
										// only at 232, 226 and 220, so a shot has about three
										// ticks. inHitWindow keeps this block to one pass per
										// delivery. It also opens the shot keys when the player
										// bats.
										if (!state.inHitWindow && state.ballY < 235 && state.ballY > 215) {
											state.inHitWindow = true;

											// computer bats: picks a shot for the delivery
											if (!state.tutorialSeen && !state.playerBatting && !state.outcomeChosen) {
												byte iNum = 0;
												switch (state.inningsNumber) {
													case 1:
														iNum = (byte) Math.abs(random.nextInt() % 3);
														switch (iNum) {
															case 0:
																state.powerHitting = 6;
																break;
															case 1:
																state.powerHitting = 1;
																break;
															case 2:
																state.powerHitting = 3;
																break;
														}
														break;
													case 2:
														switch (state.matchType) {
															case 0:
															case 5:
																iNum = (byte) Math.abs(random.nextInt() % 2);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 2;
																		break;
																	case 1:
																		state.powerHitting = 1;
																		break;
																}
																break;
															case 1:
															case 6:
																iNum = (byte) Math.abs(random.nextInt() % 4);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 2;
																		break;
																	case 1:
																		state.powerHitting = 6;
																		break;
																	case 2:
																		state.powerHitting = 1;
																		break;
																	case 3:
																		state.powerHitting = 3;
																		break;
																}
																break;
															case 2:
																iNum = (byte) Math.abs(random.nextInt() % 2);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 3;
																		break;
																	case 1:
																		state.powerHitting = 6;
																		break;
																}
																break;
															case 3:
															case 4:
																iNum = (byte) Math.abs(random.nextInt() % 4);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 4;
																		break;
																	case 1:
																		state.powerHitting = 7;
																		break;
																	case 2:
																		state.powerHitting = 6;
																		break;
																	case 3:
																		state.powerHitting = 3;
																		break;
																}
																break;
															case 7:
																iNum = (byte) Math.abs(random.nextInt() % 3);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 7;
																		break;
																	case 1:
																		state.powerHitting = 4;
																		break;
																	case 2:
																		state.powerHitting = 1;
																		break;
																}
																break;
														}
														break;
													case 3:
													case 4:
														switch (state.matchType) {
															case 0:
															case 5:
																iNum = (byte) Math.abs(random.nextInt() % 2);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 7;
																		break;
																	case 1:
																		if (state.inningsNumber == 4) {
																			state.powerHitting = 2;
																		} else {
																			state.powerHitting = 7;
																		}
																		break;
																}
																break;
															case 1:
															case 6:
																iNum = (byte) Math.abs(random.nextInt() % 3);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 5;
																		break;
																	case 1:
																		state.powerHitting = 8;
																		break;
																	case 2:
																		state.powerHitting = 4;
																		break;
																}
																break;
															case 2:
															case 3:
															case 4:
																iNum = (byte) Math.abs(random.nextInt() % 4);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 5;
																		break;
																	case 1:
																		state.powerHitting = 7;
																		break;
																	case 2:
																		state.powerHitting = 8;
																		break;
																	case 3:
																		state.powerHitting = 4;
																		break;
																}
																break;
															case 7:
																iNum = (byte) Math.abs(random.nextInt() % 3);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 5;
																		break;
																	case 1:
																		state.powerHitting = 7;
																		break;
																	case 2:
																		state.powerHitting = 8;
																		break;
																}
																break;
														}
														break;
													case 5:
														switch (state.matchType) {
															case 0:
															case 5:
																iNum = (byte) Math.abs(random.nextInt() % 2);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 8;
																		break;
																	case 1:
																		state.powerHitting = 2;
																		break;
																}
																break;
															case 1:
															case 2:
															case 3:
															case 4:
															case 6:
															case 7:
																iNum = (byte) Math.abs(random.nextInt() % 2);
																switch (iNum) {
																	case 0:
																		state.powerHitting = 5;
																		break;
																	case 1:
																		state.powerHitting = 8;
																		break;
																}
																break;
														}
														break;
												}
												// Like beginShotAnimation this starts screen 5 at
												// its first frame and marks the shot chosen, then
												// the outcome is chosen straight away since no key
												// press is awaited.
												state.economy = 0;
												state.dotBalls = 0;
												state.screen = 5;
												state.shotChosen = true;
												chooseShotOutcome();
											}
										} else if (state.ballY <= 215 && state.inHitWindow) {
											// ball passed the batsman
											state.inHitWindow = false;
											switch (state.inningsNumber) {
												case 0:
												case 1:
												case 4:
												case 5:
													state.weather = 0;
													state.tutorialSeen = false;
													setBallPosition(70, 72);
													break;
												case 2:
												case 3:
													state.weather = 14;
													state.wicketTaken = true;
													state.tutorialSeen = false;
													setBallPosition(10, 72);
													break;
											}
										}
									}

									// Runs once per delivery after the player's shot key.
									// chooseShotOutcome sets outcomeChosen, which blocks repeats, and
									// leaves tutorialSeen false when the shot does not fit the
									// delivery.
									if (state.playerBatting && state.tutorialSeen == false && state.inHitWindow && state.shotChosen && !state.outcomeChosen) {
										chooseShotOutcome();
									}

								} else if (state.choiceConfirmed) {
									// A confirmed choice on a menu screen starts the exit slide, which
									// then moves on to the next screen.
									switch (state.screen) {
										case 0:
											scrollMenuCursor(state.pace);
											break;
										case 2:
											scrollMenuCursor(state.maidens);
											break;
										case 4:
											scrollMenuCursor(state.wides);
											break;
									}
								} else if (!state.choiceConfirmed && state.screen == 4 && state.season != 0) {
									// lost the toss: computer decides who bats
									if (random.nextInt() % 2 == 0) {
										state.playerBatting = false;
										state.wides = 0;
										state.choiceConfirmed = true;
									} else {
										state.playerBatting = true;
										state.wides = 1;
										state.choiceConfirmed = true;
									}
								}
							}

							// Waiting on this canvas rather than sleeping lets showNotify's notify
							// end the pause early.
							try {
								synchronized (this) { wait(100); }
							} catch (Exception e) {}

							// serviceRepaints returns after paint has run, so the counters paint
							// updates are set before the next tick reads them.
							repaint();
							serviceRepaints();

						} catch (Exception e) {
						}
					} else if (state.matchOver) {

						repaint();

					} else if (state.seriesOver) {

						try {

							// The series screen runs for 40 ticks, about four seconds, then marks
							// play stopped with resumePending set, so the exit path below records
							// the score and saves.
							if (drawFrame < 40) {

								drawFrame += 1;

							} else {

								if (!state.completed) {

									state.started = false;
									resumePending = true;
									state.completed = true;

								}

								drawFrame = 0;

							}

							synchronized (this) { wait(100); }

						} catch (Exception e) {}

						repaint();
					}
				}
				// Reached when play stops. It records the score once the series has ended, saves,
				// hands control back to the midlet and waits until notified. A pause records none.
				if (resumePending && !tutorialMode) {

					// started is saved false once the series has ended and true after a pause.
					if (state.seriesOver) {
						insertScore();
						state.started = false;
					} else {
						state.started = true;
					}

					state.save(true);
					midlet.resumeMidlet();
					resumePending = false;
					try {
						// The thread sleeps here until showNotify notifies it; clearing completed
						// alone does not wake it.
						synchronized (this) { wait(); }
					} catch (Exception e) {}
				}
			} else {
				// Without loaded images the loop waits for showNotify instead of spinning.
				synchronized (this) {
					try { wait(); } catch (Exception e) {}
				}
			}
		}
	}

	// slides the menu panels and then moves on to the next menu screen
	private void scrollMenuCursor(int direction) {

		// Each tick moves the two offsets 10 and 30 pixels in opposite directions until the
		// leading one reaches or passes 75, then waits ten ticks, switches screen and clears
		// choiceConfirmed. Direction 0 from 5 and 138 takes seven steps, ending at 75 and 348;
		// direction 1 takes seven steps, ending at 68 and -205.
		switch (direction) {
			case 0:
				if (state.oppScore < 75) {
					state.oppScore += 10;
					state.oppWickets += 30;
					return;
				}
				if (state.waitTicks < 10) {
					state.waitTicks++;
					return;
				}
				// Screen 0 leads to settings, 2 to the coin toss with its animation reset, and 4
				// to the play screen with matchStarted set, which starts live play in run.
				switch (state.screen) {
					case 0:
						state.screen = 1;
						break;
					case 2:
						state.screen = 3;
						state.crowdMood = 185;
						state.stamina = 0;
						state.isDeclared = true;
						break;
					case 4:
						state.screen = 10;
						state.matchStarted = true;
						break;
				}
				state.waitTicks = 0;
				state.choiceConfirmed = false;
				break;
			case 1:
				if (state.oppWickets > 75) {
					state.oppWickets -= 10;
					state.oppScore -= 30;
					return;
				}
				if (state.waitTicks < 10) {
					state.waitTicks++;
					return;
				}
				state.choiceConfirmed = false;
				switch (state.screen) {
					case 0:
						state.screen = 1;
						break;
					case 2:
						state.screen = 3;
						state.crowdMood = 185;
						state.stamina = 0;
						state.isDeclared = true;
						break;
					case 4:
						state.matchStarted = true;
						state.screen = 10;
						break;
				}
				state.waitTicks = 0;
				break;
			default:
				break;
		}
	}

	/**
	 * Sets one of eight fixed deliveries, 0 to 7: the target, shot, outcome and bar value, then
	 * aims the ball at the target and locks it so the tutorial loop starts the run-up on its next
	 * tick. The outcome in weather is used as set because the tutorial path does not call
	 * chooseShotOutcome; any other position keeps the current values but still aims and locks.
	 */
	public final void setFieldPosition(int position) {

		switch (position) {

			case 0:
				state.targetX = 96;
				state.targetY = 255;
				state.powerHitting = 1;
				state.weather = 1;
				state.ballsLeft = 46;
				break;
			case 1:
				state.targetX = 96;
				state.targetY = 245;
				state.powerHitting = 3;
				state.weather = 3;
				state.ballsLeft = 40;
				break;
			case 2:
				state.targetX = 100;
				state.targetY = 235;
				state.powerHitting = 6;
				state.weather = 4;
				state.ballsLeft = 18;
				break;
			case 3:
				state.targetX = 104;
				state.targetY = 230;
				state.powerHitting = 4;
				state.weather = 7;
				state.ballsLeft = 6;
				break;
			case 4:
				state.targetX = 108;
				state.targetY = 240;
				state.powerHitting = 7;
				state.weather = 2;
				state.ballsLeft = 24;
				break;
			case 5:
				state.targetX = 112;
				state.targetY = 255;
				state.powerHitting = 2;
				state.weather = 8;
				state.ballsLeft = 30;
				break;
			case 6:
				state.targetX = 104;
				state.targetY = 230;
				state.powerHitting = 5;
				state.weather = 5;
				state.ballsLeft = 20;
				break;
			case 7:
				state.targetX = 112;
				state.targetY = 225;
				state.powerHitting = 8;
				state.weather = 6;
				state.ballsLeft = 12;
				break;
		}

		// The path runs straight from the ball's current spot to the target, as in deliverBall;
		// morale and waitTicks are then cleared for the message and delay timers.
		state.pathSlope = computeSlope(state.ballX, state.ballY, state.targetX, state.targetY);
		state.pathIntercept = state.targetY - state.pathSlope * state.targetX / powerScale;
		state.targetLocked = true;

		state.screen = 10;
		state.morale = 0;
		state.waitTicks = 0;
	}

	/**
	 * Returns every per-delivery field to its start: ball at (108, 280), target at (104, 242),
	 * bowler at x 74 and y 320 below the view, bar empty, frames at 0, and every flag from run-up
	 * to outcome cleared, then shows the play screen. Totals, overs and wickets are left alone.
	 */
	public final void resetDelivery() {

		state.runUpStarted = false;
		state.targetLocked = false;
		state.ballInFlight = false;
		state.inHitWindow = false;
		state.shotChosen = false;
		state.wicketTaken = false;
		state.outcomeChosen = false;
		state.tutorialSeen = false;
		state.powerHitting = 0;
		state.weather = 0;
		state.fours = 0;
		state.deliveryPhase = 0;
		state.ballRuns = 0;
		state.spinSkill = 0;
		state.fieldingSkill = 0;
		state.ballX = 108;
		state.ballY = 280;
		state.targetX = 104;
		state.targetY = 242;
		state.fitness = 74;
		state.bowlerY = 320;
		state.ballsLeft = 0;
		state.economy = 0;
		state.screen = 10;
		state.weather = 0;
	}

	private void deliverBall() {

		// Fixes the straight path from the ball's start to the target and the target's line and
		// length, then locks the target.
		state.pathSlope = computeSlope(state.ballX, state.ballY, state.targetX, state.targetY);
		// The path is y = slope * x / 1000 + intercept. With slope 9500 and
		// target (104, 242) it is 242 - 9500 * 104 / 1000 = 242 - 988 = -746, and x 108 gives back
		// 1026 - 746 = 280.
		state.pathIntercept = state.targetY - state.pathSlope * state.targetX / powerScale;
		computeDeliveryZone();
		state.targetLocked = true;
		// Only when the computer bowls does the run-up start here; when the player bowls it waits
		// for the second fire press, which samples the bar first.
		if (state.playerBatting) {
			state.runUpStarted = true;
			state.running = 0;
		}

	}

	private void computeDeliveryZone() {

		if (state.targetX > 108) {
			state.inningsNumber = 5;
		} else if (state.targetX > 104) {
			state.inningsNumber = 4;
		} else if (state.targetX > 100) {
			state.inningsNumber = 3;
		} else if (state.targetX > 96) {
			state.inningsNumber = 2;
		} else {
			state.inningsNumber = 1;
		}

		if (state.targetY > 252) {
			state.overNumber = 1;
		} else if (state.targetY > 244) {
			state.overNumber = 2;
		} else if (state.targetY > 236) {
			state.overNumber = 3;
		} else if (state.targetY > 228) {
			state.overNumber = 4;
		} else if (state.targetY > 222) {
			state.overNumber = 5;
		} else {
			state.overNumber = 6;
		}

	}

	/**
	 * Combines length (overNumber) and bar bucket (powerplayOvers, 0 to 4) into matchType 0 to 7,
	 * which sets the pitch stop line and the shot and outcome choices; length 3 with bucket 1
	 * gives 3, and length 5 with bucket 4 gives 5.
	 */
	private void updateFieldPlacement() {

		switch (state.overNumber) {

			case 1:

				if (state.powerplayOvers == 3 || state.powerplayOvers == 4) {

					state.matchType = 0;

				} else if (state.powerplayOvers == 2) {

					state.matchType = 1;

				} else if (state.powerplayOvers == 0 || state.powerplayOvers == 1) {

					state.matchType = 2;

				}

				break;

			case 2:

				if (state.powerplayOvers == 4) {

					state.matchType = 0;

				} else if (state.powerplayOvers == 2 || state.powerplayOvers == 3) {

					state.matchType = 1;

				} else if (state.powerplayOvers == 0 || state.powerplayOvers == 1) {

					state.matchType = 2;

				}

				break;

			case 3:

				if (state.powerplayOvers == 2 || state.powerplayOvers == 3 || state.powerplayOvers == 4) {

					state.matchType = 2;

				} else if (state.powerplayOvers == 0 || state.powerplayOvers == 1) {

					state.matchType = 3;

				}

				break;

			case 4:

				if (state.powerplayOvers == 3 || state.powerplayOvers == 4) {

					state.matchType = 2;

				} else if (state.powerplayOvers == 1 || state.powerplayOvers == 2) {

					state.matchType = 3;

				} else if (state.powerplayOvers == 0) {

					state.matchType = 4;

				}

				break;

			case 5:

				if (state.powerplayOvers == 4) {

					state.matchType = 5;

				} else if (state.powerplayOvers == 2 || state.powerplayOvers == 3) {

					state.matchType = 6;

				} else if (state.powerplayOvers == 0 || state.powerplayOvers == 1) {

					state.matchType = 7;
				}

				break;

			case 6:

				if (state.powerplayOvers == 3 || state.powerplayOvers == 4) {

					state.matchType = 5;

				} else if (state.powerplayOvers == 0 || state.powerplayOvers == 1 || state.powerplayOvers == 2) {

					state.matchType = 7;

				}

				break;

		}

	}

	// picks where the struck ball goes, from delivery line, length and shot
	private void chooseShotOutcome() {

		// For the delivery's line and matchType, only some shots connect: a matching shot draws
		// one outcome uniformly and usually sets tutorialSeen so the ball is shown leaving the
		// bat. A shot that fits no case leaves weather at its reset value 0 and tutorialSeen
		// false, and outcomeChosen is set in every case so this runs once per delivery.
		byte iNum = 0;
		switch (state.inningsNumber) {
			case 1:
				switch (state.matchType) {
					case 0:
					case 5:
						if (state.powerHitting == 1) {
							iNum = (byte) Math.abs(random.nextInt() % 2);
							switch (iNum) {
								case 0:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 11;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 1:
					case 6:
						if (state.powerHitting == 1 || state.powerHitting == 3) {
							iNum = (byte) Math.abs(random.nextInt() % 2);
							switch (iNum) {
								case 0:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 11;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 2:
						if (state.powerHitting == 3 || state.powerHitting == 6) {
							// Five outcomes here, so each has one chance in five.
							iNum = (byte) Math.abs(random.nextInt() % 5);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 3:
					case 4:
						if (state.powerHitting == 3 || state.powerHitting == 6) {
							iNum = (byte) Math.abs(random.nextInt() % 4);
							switch (iNum) {
								case 0:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 7:
						if (state.powerHitting == 3 || state.powerHitting == 6) {
							iNum = (byte) Math.abs(random.nextInt() % 4);
							switch (iNum) {
								case 0:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
				}
				break;
			case 2:
				switch (state.matchType) {
					case 0:
					case 5:
						if (state.powerHitting == 2) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						} else if (state.powerHitting == 1) {
							iNum = (byte) Math.abs(random.nextInt() % 3);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 1:
					case 6:
						if (state.powerHitting == 2 || state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						} else if (state.powerHitting == 1 || state.powerHitting == 3) {
							iNum = (byte) Math.abs(random.nextInt() % 5);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 2:
						if (state.powerHitting == 3 || state.powerHitting == 6) {
							iNum = (byte) Math.abs(random.nextInt() % 6);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
							}
						} else if (state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 5);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 3:
					case 4:
						if (state.powerHitting == 5 || state.powerHitting == 7) {
							iNum = (byte) Math.abs(random.nextInt() % 6);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
							}
						} else if (state.powerHitting == 3 || state.powerHitting == 6) {
							iNum = (byte) Math.abs(random.nextInt() % 5);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 7:
						if (state.powerHitting == 6) {
							iNum = (byte) Math.abs(random.nextInt() % 2);
							switch (iNum) {
								case 0:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
							}
						} else if (state.powerHitting == 4) {
							iNum = (byte) Math.abs(random.nextInt() % 3);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
				}
				break;
			case 3:
				switch (state.matchType) {
					case 0:
					case 5:
						if (state.powerHitting == 4 || state.powerHitting == 5 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 14;
									// Outcome 14 with tutorialSeen false shows no ball leaving the
									// bat before the scene; here it is one of seven draws.
									state.tutorialSeen = false;
									break;
							}
						}
						break;
					case 1:
					case 6:
						if (state.powerHitting == 2 || state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 8);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 14;
									state.tutorialSeen = true;
									break;
								// Outcome 14 comes from two of the eight draws here, and only the
								// last hides the ball leaving the bat.
								case 7:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
					case 2:
						if (state.powerHitting == 4 || state.powerHitting == 7 || state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
					case 3:
					case 4:
						if (state.powerHitting == 4 || state.powerHitting == 7 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 8);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 7:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
					case 7:
						if (state.powerHitting == 7 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 2);
							switch (iNum) {
								case 0:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
							}
						} else if (state.powerHitting == 4) {
							iNum = (byte) Math.abs(random.nextInt() % 4);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
				}
				break;
			case 4:
				switch (state.matchType) {
					case 0:
					case 5:
						if (state.powerHitting == 8 || state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 5);
							switch (iNum) {
								case 0:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 1:
					case 6:
						if (state.powerHitting == 2 || state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 6);
							switch (iNum) {
								case 0:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
					case 2:
						if (state.powerHitting == 5 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 8);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 7:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
					case 3:
					case 4:
						if (state.powerHitting == 5 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 8);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 3;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 7:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
					case 7:
						if (state.powerHitting == 7 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 2);
							switch (iNum) {
								case 0:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 4;
									state.tutorialSeen = true;
									break;
							}
						} else if (state.powerHitting == 6) {
							iNum = (byte) Math.abs(random.nextInt() % 4);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 14;
									state.tutorialSeen = false;
									break;
							}
						}
						break;
				}
				break;
			case 5:
				switch (state.matchType) {
					case 0:
					case 5:
						if (state.powerHitting == 8 || state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 1;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 2;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 1:
					case 6:
						if (state.powerHitting == 2 || state.powerHitting == 5) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 13;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 2:
						if (state.powerHitting == 5 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 3:
					case 4:
						if (state.powerHitting == 5 || state.powerHitting == 8) {
							iNum = (byte) Math.abs(random.nextInt() % 7);
							switch (iNum) {
								case 0:
									state.weather = 9;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 10;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 7;
									state.tutorialSeen = true;
									break;
								case 3:
									state.weather = 8;
									state.tutorialSeen = true;
									break;
								case 4:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 5:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 6:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
					case 7:
						if (state.powerHitting == 8 || state.powerHitting == 6) {
							iNum = (byte) Math.abs(random.nextInt() % 3);
							switch (iNum) {
								case 0:
									state.weather = 5;
									state.tutorialSeen = true;
									break;
								case 1:
									state.weather = 6;
									state.tutorialSeen = true;
									break;
								case 2:
									state.weather = 12;
									state.tutorialSeen = true;
									break;
							}
						}
						break;
				}
				break;
		}

		// Set whether or not the shot connected, which stops run from calling this again for the
		// delivery.
		state.outcomeChosen = true;
	}

	/**
	 * Puts the ball at the outcome scene's start point and switches to screen 6, where
	 * drawShotOutcome moves it on.
	 */
	private void setBallPosition(int xpos, int ypos) {

		state.ballX = xpos;
		state.ballY = ypos;
		state.screen = 6;
	}

	// slope of the line through two points, scaled by powerScale
	private static int computeSlope(int x0, int y0, int x1, int y1) {

		if (x1 - x0 == 0) {

			// Equal x has no finite slope. This large value keeps the inverse x = (y - intercept) *
			// 1000 / slope on the target column. With x 104 and y 242, the intercept becomes -1039758, and
			// y 274 maps back to x 104.
			return noSlopeValue;

		} else {

			// Multiplying before dividing keeps the three scaled decimals: from (108, 280) to
			// (104, 242) the slope is -38 * 1000 / -4 = 9500.
			return (y1 - y0) * powerScale / (x1 - x0);

		}

	}

	/**
	 * Draws the frame picked by tutorial mode, live play and menus, the innings break, the match
	 * result or the series result, checked in that order. Many branches also advance state, such
	 * as the idle frame, coin toss, batting and outcome animations and the message timer, so each
	 * repaint moves them a step; images not held in fields are created on every frame, and any
	 * exception ends the frame silently.
	 */
	public final void paint(Graphics g) {

		Cricket.backLightOn();

		g.setColor(255, 255, 255);

		System.out.println("window no==" + state.screen);

		try {
			if (tutorialMode) {
				System.out.println("tutorial ke andar");
				g.drawImage(backgroundImage, 0, 0, 0);
				drawBatsman(g);
				if (state.inHitWindow && state.screen == 10) {
					g.setColor(255, 0, 0);
					midlet.drawText(g, "Hit", 90, 180, textSheet, 0);
				}
				if (state.screen == 10) {
					// The filled bar image is raised by ballsLeft pixels from the bottom edge, so
					// only its top part shows; at 0 it sits just below the screen.
					g.drawImage(ballBarEmpty, 227, 271, 0);
					g.drawImage(ballBarFull, 229, getHeight() - state.ballsLeft + 1, 0);
					g.drawImage(targetImage, state.targetX - 2, state.targetY, 0);
					if (state.runUpStarted) drawBowler(g);
					if (state.ballInFlight) drawBall(g);
				}
				switch (state.screen) {
					case 5:
						drawBatting(g);
						break;
					case 6:
						drawShotOutcome(g);
						break;
					case 7:
						drawOutMessage(g, outText);
						return;
				}
			} else if (!state.matchOver && !state.seriesOver && !state.inningsOver && !tutorialMode) {
				// Before matchStarted only the menu switch below draws; afterwards the field is
				// drawn first and screens 5 to 7 paint over it.
				if (state.matchStarted) {
					g.drawImage(backgroundImage, 0, 0, 0);
					g.drawImage(optionsButtonImage, 185, 280, 0);
					switch (state.saveVersion) {
						case 1:
							g.drawImage(scoreImages[0], 0, 0, 0);
							break;
						case 2:
							g.drawImage(scoreImages[1], 0, 0, 0);
							break;
						case 3:
							g.drawImage(scoreImages[2], 0, 0, 0);
							break;
						case 4:
							g.drawImage(scoreImages[1], 0, 0, 0);
							break;
					}
					drawStateOverlayText(g);
					drawBatsman(g);
					if (state.inHitWindow && state.screen == 10) {
						midlet.drawText(g, "Hit", 90, 180, textSheet, 0);
						state.isTossWon = false;
					}
					if (state.screen == 10) {
						g.drawImage(ballBarEmpty, 227, 271, 0);
						g.drawImage(ballBarFull, 229, getHeight() - state.ballsLeft + 1, 0);
						g.drawImage(targetImage, state.targetX - 2, state.targetY, 0);
						if (state.runUpStarted) drawBowler(g);
						if (state.ballInFlight) drawBall(g);
					}
				}
				switch (state.screen) {
					case 0:
						// player selection
						try {
							g.drawImage(menuBackground, 0, 0, 0);
							g.drawImage(dataformBackImage, 0, 68, 0);
							g.drawImage(selectLeftImage, 30, 115, 0);
							g.drawImage(selectRightImage, 190, 115, 0);
							switch (state.pace) {
								case 0:
									g.drawImage(chintuImage, (screenWidth - chintuImage.getWidth()) / 2, 88, 0);
									midlet.drawText(g, "Raghu", 95, 174, textSheetAlt, 0);
									// isTossWon flips on each frame while no choice is confirmed
									// and stays true once one is.
									if (state.isTossWon) {
										if (!state.choiceConfirmed) {
											state.isTossWon = false;
										}
									} else {
										state.isTossWon = true;
									}
									break;
								case 1:
									g.drawImage(mintuImage, (screenWidth - mintuImage.getWidth()) / 2, 88, 0);
									midlet.drawText(g, "Aslam", 95, 174, textSheetAlt, 0);
									if (state.isTossWon) {
										if (!state.choiceConfirmed) {
											state.isTossWon = false;
										}
									} else {
										state.isTossWon = true;
									}
									break;
							}

							midlet.drawText(g, "Select Player", 70, 258, textSheetAlt, 0);
							if (!state.choiceConfirmed) {
								// The back and ok buttons are hidden once a choice is confirmed,
								// while the exit slide runs.
								g.drawImage(Image.createImage("/buttons/buttn_back.png"), 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
								g.drawImage(Image.createImage("/buttons/ok.png"), 40, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
							}

						} catch (Exception e) {}
						break;
					case 1:
						// settings
						try {
							g.drawImage(menuBackground, 0, 0, 0);
							g.drawImage(dataformBackImage, 0, 68, 0);
							switch (state.pace) {
								case 0:
									g.drawImage(chintuImage, (screenWidth - chintuImage.getWidth()) / 2, 88, 0);
									midlet.drawText(g, "Raghu", 95, 174, textSheetAlt, 0);
									break;
								case 1:
									g.drawImage(mintuImage, (screenWidth - mintuImage.getWidth()) / 2, 88, 0);
									midlet.drawText(g, "Aslam", 95, 174, textSheetAlt, 0);
									break;
							}

							midlet.drawText(g, "Settings", 90, 205, textSheetAlt, 0);
							// The arrows and the marker follow settingsRow, showing which row the
							// left and right keys change.
							switch (state.settingsRow) {
								case 0:
									g.drawImage(Image.createImage("/left.png"), 100, 228, 0);
									g.drawImage(Image.createImage("/right.png"), 170, 228, 0);
									break;
								case 1:
									g.drawImage(Image.createImage("/left.png"), 100, 266, 0);
									g.drawImage(Image.createImage("/right.png"), 170, 266, 0);
									break;
							}
							midlet.drawText(g, "Overs: ", 38, 228, textSheetAlt, 0);
							midlet.drawText(g, "" + state.overLimit, 135, 228, textSheetAlt, 0);
							if (!state.muted) {
								midlet.drawText(g, "Sound: ", 38, 266, textSheetAlt, 0);
								midlet.drawText(g, "On", 125, 266, textSheetAlt, 0);
							} else {
								midlet.drawText(g, "Sound: ", 38, 266, textSheetAlt, 0);
								midlet.drawText(g, "Off", 125, 266, textSheetAlt, 0);
							}
							switch (state.settingsRow) {
								case 0:
									g.drawImage(Image.createImage("/target1.png"), 15, 228, 0);
									break;
								case 1:
									g.drawImage(Image.createImage("/target1.png"), 15, 264, 0);
									break;
							}
							g.drawImage(Image.createImage("/buttons/buttn_back.png"), 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
							g.drawImage(Image.createImage("/buttons/ok.png"), 40, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
						} catch (Exception e) {}
						break;
					case 2:
						// head or tail choice
						try {
							g.drawImage(menuBackground, 0, 0, 0);
							g.drawImage(dataformBackImage, 0, 68, 0);
							g.drawImage(selectLeftImage, 30, 115, 0);
							g.drawImage(selectRightImage, 190, 115, 0);

							switch (state.maidens) {
								case 0:
									g.drawImage(Image.createImage("/menu/head.png"), 88, 98, 0);
									midlet.drawText(g, "Head", 100, 174, textSheetAlt, 0);
									if (state.isTossWon) {
										if (!state.choiceConfirmed) {
											state.isTossWon = false;
										}
									} else {
										state.isTossWon = true;
									}
									break;
								case 1:
									g.drawImage(Image.createImage("/menu/tail.png"), 88, 98, 0);
									midlet.drawText(g, "Tail", 100, 174, textSheetAlt, 0);
									if (state.isTossWon) {
										if (!state.choiceConfirmed) {
											state.isTossWon = false;
										}
									} else {
										state.isTossWon = true;
									}
									break;
							}
							midlet.drawText(g, "Head or Tail?", 65, 256, textSheetAlt, 0);
							if (!state.choiceConfirmed) {
								g.drawImage(Image.createImage("/buttons/buttn_back.png"), 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
								g.drawImage(Image.createImage("/buttons/ok.png"), 40, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
							}

						} catch (Exception e) {}
						break;
					case 3:
						// coin toss animation
						try {
							g.drawImage(menuBackground, 0, 0, 0);
							g.drawImage(dataformBackImage, 0, 68, 0);

							// While isDeclared the coin rises 24 pixels a frame and shows the next
							// sprite frame for seven frames, from y 185 to 17, then falls back the
							// same way. Back at frame 0 the result is drawn for nine repaints,
							// waitTicks 0 to 8, before screen 4 begins.
							if (state.isDeclared) {
								drawSpriteClipped(g, coinImage, 40, 40, getWidth() / 2 - 13, state.crowdMood, state.stamina);
								if (state.stamina < 7) {
									state.stamina++;
									state.crowdMood -= 24;
								} else if (state.stamina >= 7) {
									state.isDeclared = false;
								}
								switch (state.maidens) {
									case 0:
										midlet.drawText(g, "You have selected Head!", 24, 256, textSheetAlt, 0);
										break;
									case 1:
										midlet.drawText(g, "You have selected Tail!", 24, 256, textSheetAlt, 0);
										break;
								}
							} else if (!state.isDeclared) {
								if (state.stamina > 0) {
									drawSpriteClipped(g, coinImage, 40, 40, getWidth() / 2 - 13, state.crowdMood, state.stamina);
									state.stamina--;
									state.crowdMood += 24;
									state.waitTicks = 0;
								} else if (state.stamina <= 0) {
									if (state.waitTicks == 0) {
										// season is drawn only when waitTicks is 0, so the result
										// stays fixed while it is shown; 0 means the player's call
										// won.
										state.season = (byte) Math.abs(random.nextInt() % 2);
									}
									switch (state.season) {
										case 0:
											if (state.maidens == 0)
												g.drawImage(Image.createImage("/menu/head.png"), getWidth() / 2 - 30, state.crowdMood, 0);
											else if (state.maidens == 1)
												g.drawImage(Image.createImage("/menu/tail.png"), getWidth() / 2 - 30, state.crowdMood, 0);
											midlet.drawText(g, "You Won the toss!", 48, 256, textSheetAlt, 0);
											break;
										case 1:
											if (state.maidens == 0)
												g.drawImage(Image.createImage("/menu/tail.png"), getWidth() / 2 - 30, state.crowdMood, 0);
											else if (state.maidens == 1)
												g.drawImage(Image.createImage("/menu/head.png"), getWidth() / 2 - 30, state.crowdMood, 0);
											midlet.drawText(g, "You Lose the toss!", 48, 256, textSheetAlt, 0);
											break;
									}
									if (state.waitTicks < 8) {
										state.waitTicks++;
									} else {
										state.waitTicks = 0;
										// Screen 4 begins with option 0, a fresh slide and no
										// confirmed choice.
										state.inningsIndex = 0;
										state.screen = 4;
										state.wides = 0;
										state.oppScore = 5;
										state.oppWickets = 138;
										state.choiceConfirmed = false;
									}
								}
							}
						} catch (Exception e) {}
						break;
					case 4:
						// batting or bowling choice
						try {
							g.drawImage(menuBackground, 0, 0, 0);
							g.drawImage(dataformBackImage, 0, 68, 0);
							g.drawImage(selectLeftImage, 30, 115, 0);
							g.drawImage(selectRightImage, 190, 115, 0);

							switch (state.wides) {
								case 0:
									g.drawImage(Image.createImage("/menu/bat.png"), 98, 98, 0);
									midlet.drawText(g, "Batting", 98, 174, textSheetAlt, 0);
									if (state.isTossWon) {
										if (!state.choiceConfirmed) {
											state.isTossWon = false;
										}
									} else {
										state.isTossWon = true;
									}
									break;
								case 1:
									g.drawImage(Image.createImage("/menu/ball.png"), 108, 128, 0);
									midlet.drawText(g, "Bowling", 98, 184, textSheetAlt, 0);
									if (state.isTossWon) {
										if (!state.choiceConfirmed) {
											state.isTossWon = false;
										}
									} else {
										state.isTossWon = true;
									}
									break;
							}

							if (!state.choiceConfirmed) {
								midlet.drawText(g, "Batting or Bowling?", 44, 256, textSheetAlt, 0);
							} else {
								switch (state.wides) {
									case 0:
										if (state.season == 0)
											midlet.drawText(g, "You Selected to Bat!", 42, 256, textSheetAlt, 0);
										else
											midlet.drawText(g, "You have to Bat!", 50, 256, textSheetAlt, 0);
										// Confirming on this screen sets playerBatting from the option
										// shown.
										state.playerBatting = true;
										break;
									case 1:
										if (state.season == 0)
											midlet.drawText(g, "You Selected to Bowl!", 42, 256, textSheetAlt, 0);
										else
											midlet.drawText(g, "You have to Bowl!", 50, 256, textSheetAlt, 0);
										state.playerBatting = false;
										break;
								}
							}

							// After a lost toss no buttons are shown, because run makes the
							// choice.
							if ((state.season == 0) && !state.choiceConfirmed) {
								g.drawImage(Image.createImage("/buttons/buttn_back.png"), 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
								g.drawImage(Image.createImage("/buttons/ok.png"), 40, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
							}
						} catch (Exception e) {}
						break;
					case 5:
						drawBatting(g);
						break;
					case 6:
						drawShotOutcome(g);
						break;
					case 7:
						drawOutMessage(g, outText);
						return;
				}
			} else if (state.inningsOver && !state.matchOver) {
				// The target is the first innings total plus one; playerBatting still names the
				// side that batted first, since it only swaps when the second innings is started.
				g.drawImage(Image.createImage("/menu.png"), 0, 0, 0);
				g.drawImage(Image.createImage("/menu/dataform_back_0,68.png"), 0, 68, 0);
				midlet.drawText(g, "End of the Inning!!!", 42, 90, textSheet, 0);
				if (state.playerBatting) {
					midlet.drawText(g, "Target: " + (state.playerScore + 1), 56, 130, textSheet, 0);
				} else {
					midlet.drawText(g, "Target: " + (state.computerScore + 1), 56, 130, textSheet, 0);
				}
				midlet.drawText(g, "Match:  " + (state.matchIndex + 1), 56, 170, textSheet, 0);
				g.drawImage(Image.createImage("/buttons/buttn_back.png"), 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(Image.createImage("/buttons/ok.png"), 40, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
			} else if (state.matchOver) {
				g.drawImage(Image.createImage("/menu.png"), 0, 0, 0);
				g.drawImage(Image.createImage("/menu/dataform_back_0,68.png"), 0, 68, 0);
				g.setColor(255, 255, 255);

				String matchName = "";

				switch (state.matchIndex) {
					case 0:
						matchName = "First";
						break;
					case 1:
						matchName = "Second";
						break;
					case 2:
						matchName = "Third";
						break;
				}

				// The winner is decided by the totals of both innings; points shown are wins
				// doubled, so two wins show 4.
				if (state.playerScore > state.computerScore) {
					midlet.drawText(g, "Hurrey", 94, 90, textSheet, 0);
					midlet.drawText(g, "You Won the " + matchName, 40, 120, textSheet, 0);
					midlet.drawText(g, "Match of the Series.", 40, 140, textSheet, 0);
					switch (state.pace) {
						case 0:
							midlet.drawText(g, "Raghu", 40, 180, textSheet, 0);
							break;
						case 1:
							midlet.drawText(g, "Aslam", 40, 180, textSheet, 0);
							break;
					}

					midlet.drawText(g, "Score:  " + state.playerScore + "/" + state.playerWickets, 40, 200, textSheet, 0);
					midlet.drawText(g, "Points: " + (state.playerWins << 1), 40, 220, textSheet, 0);
					switch (state.pace) {
						case 0:
							midlet.drawText(g, "Aslam", 40, 240, textSheet, 0);
							break;
						case 1:
							midlet.drawText(g, "Raghu", 40, 240, textSheet, 0);
							break;
					}
					midlet.drawText(g, "Score:  " + state.computerScore + "/" + state.computerWickets, 40, 260, textSheet, 0);
					midlet.drawText(g, "Points: " + (state.computerWins << 1), 40, 280, textSheet, 0);
				} else if (state.playerScore < state.computerScore) {
					midlet.drawText(g, "Oops", 100, 90, textSheet, 0);
					midlet.drawText(g, "You Lost the " + matchName, 40, 120, textSheet, 0);
					midlet.drawText(g, "Match of the Series.", 40, 140, textSheet, 0);
					switch (state.pace) {
						case 0:
							midlet.drawText(g, "Raghu", 40, 180, textSheet, 0);
							break;
						case 1:
							midlet.drawText(g, "Aslam", 40, 180, textSheet, 0);
							break;
					}

					midlet.drawText(g, "Score:  " + state.playerScore + "/" + state.playerWickets, 40, 200, textSheet, 0);
					midlet.drawText(g, "Points: " + (state.playerWins << 1), 40, 220, textSheet, 0);

					switch (state.pace) {
						case 0:
							midlet.drawText(g, "Aslam", 40, 260, textSheet, 0);
							break;
						case 1:
							midlet.drawText(g, "Raghu", 40, 260, textSheet, 0);
							break;
					}

					midlet.drawText(g, "Score:  " + state.computerScore + "/" + state.computerWickets, 40, 280, textSheet, 0);
					midlet.drawText(g, "Points: " + (state.computerWins << 1), 40, 300, textSheet, 0);
				} else if (state.playerScore == state.computerScore) {
					midlet.drawText(g, "You Draw the " + matchName, 40, 100, textSheet, 0);
					midlet.drawText(g, "Match of the Series.", 40, 120, textSheet, 0);
					switch (state.pace) {
						case 0:
							midlet.drawText(g, "Raghu", 100, 160, textSheet, 0);
							break;
						case 1:
							midlet.drawText(g, "Aslam", 100, 160, textSheet, 0);
							break;
					}

					midlet.drawText(g, "Score:  " + state.playerScore + "/" + state.playerWickets, 40, 180, textSheet, 0);
					midlet.drawText(g, "Points: " + (state.playerWins << 1), 40, 200, textSheet, 0);
					switch (state.pace) {
						case 0:
							midlet.drawText(g, "Aslam", 100, 240, textSheet, 0);
							break;
						case 1:
							midlet.drawText(g, "Raghu", 100, 240, textSheet, 0);
							break;
					}

					midlet.drawText(g, "Score:  " + state.computerScore + "/" + state.computerWickets, 40, 260, textSheet, 0);
					midlet.drawText(g, "Points: " + (state.computerWins << 1), 40, 280, textSheet, 0);
				}

				g.drawImage(Image.createImage("/buttons/buttn_back.png"), 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(Image.createImage("/buttons/ok.png"), 40, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
			} else if (state.seriesOver) {
				// series result animation
				g.drawImage(backgroundImage, 0, 0, 0);
				g.drawImage(blackOverlayImage, 0, 0, 0);
				g.setColor(255, 255, 255);
								// The face images cycle through three frames for a won or lost
								// series and the hand images through six for a draw, one step per
								// repaint; finishMatch resets faceFrame so each cycle starts at
								// frame 0.
								if (state.playerWins > state.computerWins) {
					g.drawImage(Image.createImage("/won/won.png"), 0, 23, 0);
					switch (faceFrame) {
						case 0:
							g.drawImage(Image.createImage("/won/face1.png"), 110, 68, 0);
							faceFrame = 1;
							break;
						case 1:
							g.drawImage(Image.createImage("/won/face2.png"), 101, 68, 0);
							faceFrame = 2;
							break;
						case 2:
							g.drawImage(Image.createImage("/won/face3.png"), 101, 68, 0);
							faceFrame = 0;
							break;
					}
				} else if (state.playerWins < state.computerWins) {
					g.drawImage(Image.createImage("/lost/lost.png"), 0, 23, 0);
					switch (faceFrame) {
						case 0:
							g.drawImage(Image.createImage("/lost/face1.png"), 101, 67, 0);
							faceFrame = 1;
							break;
						case 1:
							g.drawImage(Image.createImage("/lost/face2.png"), 92, 67, 0);
							faceFrame = 2;
							break;
						case 2:
							g.drawImage(Image.createImage("/lost/face3.png"), 92, 67, 0);
							faceFrame = 0;
							break;
					}
				} else {
					g.drawImage(Image.createImage("/draw/back.jpg"), 0, 103, 0);
					switch (faceFrame) {
						case 0:
							g.drawImage(Image.createImage("/draw/hand1.png"), 101, 137, 0);
							faceFrame = 1;
							break;
						case 1:
							g.drawImage(Image.createImage("/draw/handup1.png"), 92, 137, 0);
							faceFrame = 2;
							break;
						case 2:
							g.drawImage(Image.createImage("/draw/hand2.png"), 92, 137, 0);
							faceFrame = 3;
							break;
						case 3:
							g.drawImage(Image.createImage("/draw/handup2.png"), 101, 137, 0);
							faceFrame = 4;
							break;
						case 4:
							g.drawImage(Image.createImage("/draw/hand3.png"), 92, 137, 0);
							faceFrame = 5;
							break;
						case 5:
							g.drawImage(Image.createImage("/draw/handup3.png"), 92, 137, 0);
							faceFrame = 0;
							break;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	// score panel: runs/wickets, overs, match number and target
	private void drawStateOverlayText(Graphics g) {
		g.setColor(0, 0, 0);
		g.setColor(255, 255, 255);
		if (state.playerBatting) {
			midlet.drawText(g, "" + state.playerScore + "/" + state.playerWickets, 86, 23, textSheetAlt, 0);
		} else {
			midlet.drawText(g, "" + state.computerScore + "/" + state.computerWickets, 86, 23, textSheetAlt, 0);
		}
		// Overs read as oversBowled.ballInOver out of overLimit, so three balls into the third
		// over of five shows 2.3/5.
		midlet.drawText(g, "" + state.oversBowled + "." + state.ballInOver + "/" + state.overLimit, 17, 23, textSheetAlt, 0);
		midlet.drawText(g, "" + (state.matchIndex + 1) + "/3", 148, 23, textSheetAlt, 0);
		// Only the second innings (inningsIndex 1) shows a target, the other side's total plus
		// one.
		switch (state.inningsIndex) {
			case 1:
				if (state.playerBatting) {
					midlet.drawText(g, "" + (state.computerScore + 1), 210, 23, textSheetAlt, 0);
				} else {
					midlet.drawText(g, "" + (state.playerScore + 1), 210, 23, textSheetAlt, 0);
				}
				break;
		}
	}

	/**
	 * Draws the stumps and the idle batsman, cycling fours through 0 to 3 so each of the two
	 * sprite frames shows for two repaints.
	 */
	private void drawBatsman(Graphics g) {

		g.drawImage(stumpImage, 100, 209, 0);
		switch (state.fours) {
			case 0:
				drawSpriteClipped(g, playerImages[0], 17, 32, 101, 198, 0);
				state.fours = 1;
				break;
			case 1:
				drawSpriteClipped(g, playerImages[0], 17, 32, 101, 198, 0);
				state.fours = 2;
				break;
			case 2:
				drawSpriteClipped(g, playerImages[0], 17, 32, 101, 198, 1);
				state.fours = 3;
				break;
			case 3:
				drawSpriteClipped(g, playerImages[0], 17, 32, 101, 198, 1);
				state.fours = 0;
				break;
		}

	}

	/**
	 * Draws the close-up of the chosen shot and moves it on every second call. Each step shows the
	 * next frame, up to three frames (two for shot 4), and after three steps (two for shot 4)
	 * hands weather to setBallPosition, which starts the outcome scene on screen 6.
	 */
	private void drawBatting(Graphics g) {
		try {
			g.drawImage(zoomViewImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(zoomStump1Image, 113, 149, 0);
			switch (state.powerHitting) {
				case 0:
					g.drawImage(playerImages[9], 92, 111, 0);
					break;
				case 1:
					drawSpriteClipped(g, playerImages[state.powerHitting], 69, 86, 76, 108, state.economy);
					break;
				case 2:
					drawSpriteClipped(g, playerImages[state.powerHitting], 95, 86, 76, 108, state.economy);
					break;
				case 3:
					drawSpriteClipped(g, playerImages[state.powerHitting], 68, 68, 81, 125, state.economy);
					break;
				case 4:
					drawSpriteClipped(g, playerImages[state.powerHitting], 49, 86, 92, 111, state.economy);
					break;
				case 5:
					drawSpriteClipped(g, playerImages[state.powerHitting], 100, 86, 79, 118, state.economy);
					break;
				case 6:
					drawSpriteClipped(g, playerImages[state.powerHitting], 77, 83, 73, 115, state.economy);
					break;
				case 7:
					drawSpriteClipped(g, playerImages[state.powerHitting], 43, 99, 97, 100, state.economy);
					break;
				case 8:
					drawSpriteClipped(g, playerImages[state.powerHitting], 43, 88, 98, 108, state.economy);
					break;
			}

			if (tutorialMode) {
				switch (state.powerHitting) {
					case 1:
						midlet.drawText(g, "Off-side up shot", 56, 5, textSheet, 0);
						break;
					case 2:
						midlet.drawText(g, "Leg-side up shot", 56, 5, textSheet, 0);
						break;
					case 3:
						midlet.drawText(g, "Off-side middle shot", 46, 5, textSheet, 0);
						break;
					case 4:
						midlet.drawText(g, "Defense shot", 70, 3, textSheet, 0);
						break;
					case 5:
						midlet.drawText(g, "Leg-side middle shot", 36, 5, textSheet, 0);
						break;
					case 6:
						midlet.drawText(g, "Off-side ground shot", 46, 5, textSheet, 0);
						break;
					case 7:
						midlet.drawText(g, "Straight drive shot", 52, 5, textSheet, 0);
						break;
					case 8:
						midlet.drawText(g, "Leg-side ground shot", 36, 5, textSheet, 0);
						break;
				}
			}
			// advance the animation every second frame
			if (state.dotBalls < 1) {
				state.dotBalls++;
				return;
			}
			// sixes counts advancing steps; economy, the frame, stops at 2 (1 for shot 4), which
			// is the last index in that shot's position row.
			if (state.powerHitting != 4 && state.sixes < 3 || state.powerHitting == 4 && state.sixes < 2) {
				// The ball is shown only when the shot connects and no wicket is pending, at the
				// table position for the current frame.
				if (state.tutorialSeen && !state.wicketTaken) {
					if (state.economy > 0) {
						state.ballX = shotXPositions[state.powerHitting][state.economy];
						state.ballY = shotYPositions[state.powerHitting][state.economy];
					} else {
						state.ballX = shotXPositions[state.powerHitting][0];
						state.ballY = shotYPositions[state.powerHitting][0];
					}
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 1);
				}
				if (state.powerHitting != 4 && state.economy < 2 || state.powerHitting == 4 && state.economy < 1) {
					state.economy++;
				}
				state.sixes++;
			} else {
				state.economy = 0;
				state.sixes = 0;
				// Each outcome has its own start point in its scene; outcome 14 starts at (10,
				// 72), where a missed ball starts in run.
				switch (state.weather) {
					case 0:
						setBallPosition(75, 72);
						break;
					case 1:
						setBallPosition(0, 94);
						break;
					case 2:
						setBallPosition(40, 60);
						break;
					case 3:
						setBallPosition(10, 72);
						break;
					case 4:
						setBallPosition(0, 0);
						break;
					case 5:
						setBallPosition(75, 5);
						break;
					case 6:
						setBallPosition(10, 0);
						break;
					case 7:
						setBallPosition(0, 70);
						break;
					case 8:
						setBallPosition(58, 0);
						break;
					case 9:
						setBallPosition(56, 6);
						break;
					case 10:
						setBallPosition(80, 0);
						break;
					case 11:
						setBallPosition(80, 100);
						break;
					case 12:
						setBallPosition(0, 80);
						break;
					case 13:
						setBallPosition(25, 75);
						break;
					case 14:
						setBallPosition(10, 72);
						break;
				}
				state.tutorialSeen = false;
			}
			state.dotBalls = 0;
		} catch (Exception e) { }
	}

	// animates where the ball landed and sets the runs for the ball
	private void drawShotOutcome(Graphics g) {
		try {
			// Each outcome has its own scene: the ball moves a fixed step per repaint until an end
			// test passes, and then ballRuns and outText are set and finishShot is called on each
			// later repaint until its delay moves to screen 7. Outcomes 0, 9 and 10 give 0 runs, 7
			// and 8 give 1, 5 and 6 give 2, 3 and 4 give 4, 1 and 2 give 6, and 11 to 14 are
			// wickets.
			switch (state.weather) {
				case 0:
					g.drawImage(Image.createImage("/shotarea/street.png"), 0, 0, 0);
					System.out.println("case 0 mai  draw animation");
					// From (75, 72) the ball moves 5 left and 8 up per repaint, so after 14 steps
					// ballX is 5 and the scene ends.
					if (state.ballX > 6) {
						state.ballY -= 8;
						state.ballX -= 5;
					} else {
						state.ballRuns = 0;
						outText = "" + state.ballRuns;
						finishShot();
					}
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
					break;
				case 1:
					g.drawImage(Image.createImage("/shotarea/khidki.png"), 0, 0, 0);
					// From (0, 94) the ball moves 14 right per repaint and reaches 70 after five
					// steps, when the cracked image replaces the whole one.
					if (state.ballX < 70) {
						state.ballY -= 2;
						state.ballX += 14;
						g.drawImage(Image.createImage("/shotarea/gamla.png"), 70, 61, 0);
					} else {
						g.drawImage(Image.createImage("/shotarea/gamla_crack.png"), 70, 63, 0);
						state.ballRuns = 6;
						outText = "" + state.ballRuns;
						finishShot();
					}
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
					break;
				case 2:
					g.drawImage(Image.createImage("/shotarea/top.png"), 0, 0, 0);
					if (state.ballY > 15) {
						state.ballY -= 8;
						state.ballX -= 5;
						drawSpriteClipped(g, ballImage, 6, 6, 28, state.ballY, 0);
						break;
					}
					state.ballRuns = 6;
					outText = "" + state.ballRuns;
					finishShot();
					break;
				case 3:
					g.drawImage(Image.createImage("/shotarea/home1.png"), 0, 0, 0);
					if (state.ballX < 80) {
						state.ballY -= 4;
						state.ballX += 10;
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
					} else {
						state.ballRuns = 4;
						outText = "" + state.ballRuns;
						finishShot();
					}
					g.drawImage(Image.createImage("/shotarea/home2.png"), 0, 0, 0);
					break;
				case 4:
					g.drawImage(Image.createImage("/shotarea/flower.png"), 0, 0, 0);
					if (state.ballY < 58) {
						state.ballY += 8;
						state.ballX += 6;
					} else {
						state.ballRuns = 4;
						outText = "" + state.ballRuns;
						finishShot();
					}
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
					break;
				case 5:
					g.drawImage(Image.createImage("/shotarea/dog/back.png"), 0, 0, 0);
					// From (75, 5) the ball moves 6 left and 9 down per repaint and stops at x 33
					// after seven steps; while ballX is under 45 the hit image is drawn over the
					// scene.
					if (state.ballX > 35) {
						state.ballX -= 6;
						state.ballY += 9;
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						g.drawImage(Image.createImage("/shotarea/dog/sleeping.png"), 9, 44, 0);
						if (state.ballX < 45) {
							g.drawImage(Image.createImage("/shotarea/dog/hit.png"), 40, 40, 0);
							break;
						}
						return;
					}
					drawSpriteClipped(g, ballImage, 6, 6, 40, 68, 0);
					// The dog frames alternate each repaint and only the second one calls
					// finishShot, so this scene's delay takes twice as many repaints.
					switch (state.dogFrame) {
						case 0:
							drawSpriteClipped(g, Image.createImage("/shotarea/dog/dog.png"), 47, 38, 12, 27, state.dogFrame);
							state.dogFrame = 1;
							return;
						case 1:
							drawSpriteClipped(g, Image.createImage("/shotarea/dog/dog.png"), 47, 38, 12, 27, state.dogFrame);
							state.dogFrame = 0;
							state.ballRuns = 2;
							outText = "" + state.ballRuns;
							finishShot();
							break;
					}
					break;
				case 6:
					g.drawImage(Image.createImage("/shotarea/uncleback.png"), 0, 0, 0);
					// From (10, 0) the ball moves 6 right and 7 down per repaint; at y 28 the
					// second figure frame shows and the ball jumps to (20, 75), and the next
					// repaint ends the scene.
					if (state.ballY < 26) {
						state.ballX += 6;
						state.ballY += 7;
						drawSpriteClipped(g, Image.createImage("/shotarea/uncle.png"), 33, 70, 30, 29, 0);
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						break;
					}
					if (state.ballY >= 26 && state.ballY < 40) {
						drawSpriteClipped(g, Image.createImage("/shotarea/uncle.png"), 33, 70, 30, 29, 1);
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						state.ballY = 75;
						state.ballX = 20;
						break;
					}
					drawSpriteClipped(g, Image.createImage("/shotarea/uncle.png"), 33, 70, 30, 29, 0);
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
					state.ballRuns = 2;
					outText = "" + state.ballRuns;
					finishShot();
					break;
				case 7:
					g.drawImage(Image.createImage("/shotarea/kachra.png"), 0, 0, 0);
					if (state.ballY > 20) {
						state.ballX += 2;
						state.ballY -= 6;
					} else {
						state.ballRuns = 1;
						outText = "" + state.ballRuns;
						finishShot();
					}
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
					break;
				case 8:
					g.drawImage(Image.createImage("/shotarea/car.png"), 0, 0, 0);
					// From (58, 0) the ball drops 4 per repaint at a fixed x of 44 and ends at y
					// 16.
					if (state.ballY < 15) {
						state.ballY += 4;
					} else {
						g.drawImage(Image.createImage("/shotarea/car_crack.png"), -35, -2, 0);
						state.ballRuns = 1;
						outText = "" + state.ballRuns;
						finishShot();
					}
					drawSpriteClipped(g, ballImage, 6, 6, 44, state.ballY, 0);
					break;
				case 9:
					g.drawImage(Image.createImage("/shotarea/wall.png"), 0, 0, 0);
					// From (56, 6) the ball drops 6 per repaint, moving 5 left while above y 24
					// and 4 left after, and ends at y 60.
					if (state.ballY < 56) {
						state.ballY += 6;
						if (state.ballY < 24) {
							state.ballX -= 5;
						} else {
							state.ballX -= 4;
						}
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						break;
					}
					state.ballRuns = 0;
					outText = "" + state.ballRuns;
					finishShot();
					break;
				case 10:
					g.drawImage(Image.createImage("/shotarea/street.png"), 0, 0, 0);
					System.out.println("case 10 mai");
					if (state.ballX > 10) {
						state.ballX -= 9;
						state.ballY += 9;
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						break;
					}
					state.ballRuns = 0;
					outText = "" + state.ballRuns;
					finishShot();
					break;
				case 11:
					g.drawImage(Image.createImage("/shotarea/khidki.png"), 0, 0, 0);
					if (state.ballY > 50) {
						state.ballX -= 5;
						state.ballY -= 8;
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						break;
					}
					g.drawImage(Image.createImage("/shotarea/khidki_crack.png"), 30, 42, 0);
					state.ballRuns = 0;
					// outText Out and wicketTaken make the message draw at the wicket position and
					// recordBall count the wicket.
					outText = "Out";
					state.wicketTaken = true;
					finishShot();
					break;
				case 12:
					g.drawImage(Image.createImage("/shotarea/gutter.png"), 0, 0, 0);
					if (state.ballY > 35) {
						state.ballX += 5;
						state.ballY -= 6;
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						break;
					}
					state.ballRuns = 0;
					outText = "Out";
					state.wicketTaken = true;
					finishShot();
					break;
				case 13:
					g.drawImage(Image.createImage("/shotarea/lamp.png"), 0, 0, 0);
					if (state.ballY > 25) {
						state.ballX += 3;
						state.ballY -= 5;
					} else {
						g.drawImage(Image.createImage("/shotarea/lamp_crack.png"), 0, 0, 0);
						state.ballRuns = 0;
						outText = "Out";
						state.wicketTaken = true;
						finishShot();
					}
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
					break;
				case 14:
					g.drawImage(Image.createImage("/shotarea/street.png"), 0, 0, 0);
					System.out.println("case 14 mai");
					if (state.ballY > 15) {
						// From (10, 72) the ball climbs 8 per repaint toward the stumps and after
						// eight steps, at y 8, the second stump image shows the hit.
						g.drawImage(zoomStump1Image, 35, 10, 0);
						state.ballX += 4;
						state.ballY -= 8;
						drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, 0);
						break;
					}
					g.drawImage(zoomStump2Image, 35, 7, 0);
					drawSpriteClipped(g, ballImage, 6, 6, state.ballX, 12, 0);
					state.ballRuns = 0;
					outText = "Out";
					state.wicketTaken = true;
					finishShot();
					return;
			}
		} catch (Exception e) {}
	}

	// waits a few frames, then plays the result sound and shows the result message
	private void finishShot() {
		// The delay counts calls, not time: the scene calls this on every later repaint, and the
		// sixth call plays the sound and switches to the message screen.
		if (state.waitTicks < 5) {
			state.waitTicks++;
			return;
		}
		// Sound 3 (out) plays for a wicket and sound 2 (shot) otherwise.
		if (state.wicketTaken) {
			midlet.playSound(3);
		} else {
			midlet.playSound(2);
		}
		state.screen = 7;
		state.waitTicks = 0;
	}

	/**
	 * Shows the result text for ten repaints, drawing it on even counts of morale so it blinks,
	 * then records the ball; in tutorial mode it leaves tutorial mode and calls midlet.ShowWindow
	 * instead of recording anything.
	 */
	private void drawOutMessage(Graphics g, String text) {
		if (state.morale < 10) {
			g.drawImage(girlImage, getWidth() / 2, getHeight() - girlImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
			g.setColor(255, 255, 255);
			// blink the message
			if (state.morale % 2 == 0) {
				if (!state.wicketTaken) {
					midlet.drawText(g, text, 117, 220, textSheetAlt, 0);
				} else {
					midlet.drawText(g, text, 108, 220, textSheetAlt, 0);
				}
			}
			state.morale++;
			return;
		}
		if (state.morale >= 10) {
			if (!tutorialMode) {
				recordBall();
				state.morale = 0;
				return;
			}
			tutorialMode = false;
			midlet.ShowWindow(1210);
		}
	}

	// adds the ball to the score and decides whether the innings or match is over
	private void recordBall() {
		// The batting side gets ballRuns and, on a wicket, one more wicket, both set by the
		// outcome scene.
		if (state.playerBatting) {
			if (state.wicketTaken) {
				state.playerWickets++;
			}
			state.playerScore += state.ballRuns;
		} else if (!state.playerBatting) {
			if (state.wicketTaken) {
				state.computerWickets++;
			}
			state.computerScore += state.ballRuns;
		}
		// Six balls per over: ballInOver runs 0..5 and wraps into oversBowled, so 0.5 becomes
		// 1.0.
		if (state.ballInOver < 5) {
			state.ballInOver++;
		} else if (state.ballInOver >= 5) {
			state.oversBowled++;
			state.ballInOver = 0;
		}
		// Five wickets in an innings end it.
		if (state.wicketTaken) {
			state.inningsWickets++;
		}
		// inningsIndex 0 is the first innings and 1 the chase; other values do nothing.
		switch (state.inningsIndex) {
			case 0:
				// The first innings ends at the over limit or at five wickets.
				if (state.oversBowled < state.overLimit && state.inningsWickets < 5) {
					resetDelivery();
					break;
				}
				// Play then waits for the left soft key to start the second innings.
				state.inningsOver = true;
				midlet.playSound(7);
				break;
			case 1:
				if (state.oversBowled < state.overLimit && state.inningsWickets < 5) {
					// Both totals count across the two innings, so the chase ends as soon as the side
					// batting second goes ahead.
					if (state.playerBatting && state.playerScore > state.computerScore) {
						state.playerWins++;
						finishMatch();
						break;
					}
					if (!state.playerBatting && state.playerScore < state.computerScore) {
						state.computerWins++;
						finishMatch();
						break;
					}
					if (state.playerScore == state.computerScore && (state.oversBowled >= state.overLimit || state.inningsWickets >= 5)) {
						finishMatch();
						break;
					}
					resetDelivery();
					break;
				}
				// When the chase runs out of overs or wickets, the higher total wins and a tie
				// adds to neither side's wins.
				if (state.playerScore > state.computerScore) {
					state.playerWins++;
				} else if (state.playerScore < state.computerScore) {
					state.computerWins++;
				}
				finishMatch();
				break;
			default:
				break;
		}
	}

	private void finishMatch() {
		// A series is three matches (matchIndex 0..2). Before the last one the match result screen
		// is shown; after it, the series result animation.
		if (state.matchIndex < 2) {
			state.matchOver = true;
			midlet.playSound(0);
			return;
		}
		state.seriesOver = true;
		faceFrame = 0;
		drawFrame = 0;
		// These sounds follow the last match's totals, not the series wins: 4 for a win, 5 for a
		// loss, 0 for a tie.
		if (state.playerScore > state.computerScore) {
			midlet.playSound(4);
			return;
		}
		if (state.playerScore < state.computerScore) {
			midlet.playSound(5);
			return;
		}
		midlet.playSound(0);
	}

	/**
	 * Draws the delivery using fieldingSkill as the ball frame: 0 at first, 1 once above y 260, 2
	 * once above 240; the frame is chosen after drawing, so it changes on the next repaint.
	 */
	private void drawBall(Graphics g) {
		drawSpriteClipped(g, ballImage, 6, 6, state.ballX, state.ballY, state.fieldingSkill);
		if (state.ballY < 240) {
			state.fieldingSkill = 2;
			return;
		}
		if (state.ballY < 260) {
			state.fieldingSkill = 1;
		}
	}

	/**
	 * Called from paint only while runUpStarted is set, so the run-up advances per repaint; the
	 * fifth repaint raises the frame to 1 and the sixth to 2, which sets ballInFlight for run to
	 * move the ball.
	 */
	private void drawBowler(Graphics g) {
		drawSpriteClipped(g, bowlerImage, 42, 43, state.fitness, state.bowlerY, state.spinSkill);
		// Run-up: 10 pixels per frame from 320 to 280, then the release frames. From frame 2 the
		// ball is in flight.
		if (state.bowlerY > 280) {
			state.bowlerY -= 10;
			return;
		}
		if (state.spinSkill < 3) {
			state.spinSkill++;
		}
		if (state.spinSkill > 1) {
			state.ballInFlight = true;
		}
	}

}
