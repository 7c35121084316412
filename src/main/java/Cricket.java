/*
 * Runs the MIDlet that hosts the cricket game: the constructor loads the saved state and builds
 * the splash, game, menu and text screens, and startApp then shows the splash. Screens are chosen
 * by numeric window ids in ShowWindow, so commandAction moves down a level by multiplying
 * currentWindow by ten and adding the item, and moves back up by dividing it by ten. setMenu
 * refills the one shared MenuCanvas for each menu level, and the one ScoreTextCanvas is retitled
 * and refilled for every text page, so each visit must add or remove its own commands. drawText
 * renders strings from a bitmap font strip using width and offset tables that initCharMetrics
 * prepares once. playSound and stopSound keep one MIDI player per sound type and stop other
 * players before starting one.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Cricket extends MIDlet implements CommandListener
{
	
    /**
     * Obtained once in the constructor; every screen change in this class goes through setCurrent
     * on it.
     */
    public Display display;
    public CricketCanvas game;
    private SplashCanvas titleCanvas;
    /**
     * Persisted state, loaded at construction and again before a resume (window 10); its started,
     * muted, completed and seriesOver flags steer the menus, the sound and the shutdown here.
     */
    SaveData gameState;
    /**
     * Id of the screen last shown by ShowWindow, such as 0 splash, 1 main menu, 12 info menu, 121
     * help menu, 1210 batting-demo menu, or a text page such as 120 or 1214. Select goes to
     * currentWindow*10 + item and Back or Ok goes to currentWindow/10, so every id must keep that
     * parent-times-ten form.
     */
    int currentWindow;

	//////////////////////Menu Variables/////////////////////////////
    
    private boolean resumable = false;
    private MenuCanvas menu;

    /**
     * okCommand closes text pages, back leaves a sub-menu, exit is shown only on the main menu,
     * selectCommand opens the highlighted item, and skip leaves the intro page to start a game.
     */
    private Command okCommand = new Command("Ok", Command.OK, 2);
    public Command back = new Command("Back", Command.CANCEL, 1);
    public Command exit = new Command("Exit", Command.CANCEL, 2);
    private Command selectCommand = new Command("Select", Command.OK, 1);
    public Command skip = new Command("Skip", Command.OK, 1);
    
    /**
     * Loaded once in the constructor; a failed load leaves it null because the exception is
     * swallowed.
     */
    private Image menuTopImage;

    //////////////////////////////////////////////////////////////

	//////////////////////////////Sound Variables/////////////////////////

	private Player startPlayer;
	/**
	 * One player per sound, from startPlayer above down to inningPlayer, matching soundType 0 to 7
	 * in playSound and stopSound; a null field means that sound holds no player.
	 */
	private Player hitPlayer;
	private Player shotPlayer;
	private Player outPlayer;	
	private Player congratsPlayer;
	private Player endPlayer;
	private Player menuPlayer;
	private Player inningPlayer;

	/**
	 * Listed in soundType order, 0 for start.mid through 7 for inning.mid.
	 */
	private String[] soundFiles = {
		"start.mid",
		"hit.mid",
		"shot.mid",
		"out.mid",
		"congrats.mid",
		"end.mid",
		"menu.mid",
		"inning.mid"
	};
    
    //////////////////////////////////////////////////////////////////

	//////////////////////////Form Required Variables///////////////////
    
    public ScoreTextCanvas form = null;

    //////////////////////////////////////////////////////////////////

    public short start1 = 0;
    private boolean sessionStarted = false;
    /**
     * Raised when window 120 shows the high scores and lowered again by Back or Ok in
     * commandAction.
     */
    public boolean scoreScreen = false;
    /**
     * Same pattern as scoreScreen, for the page of window 122.
     */
    public boolean aboutusScreen = false;
    /**
     * Raw pixel widths of the 88 glyphs in the font strip, indexed by glyph number: 0-9 digits,
     * 10-35 punctuation, 36-61 'A'-'Z', 62-87 'a'-'z'. initCharMetrics adds spacing to each entry
     * in place, so after construction every value is one more than written here.
     */
    private int charWidths[] = {7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 4, 4, 3, 12, 12, 
							   5, 4, 4, 4, 4, 7, 9, 4,
							   3, 6, 7, 4, 7, 7, 5, 5, 4, 4, 3, 3, 7, 9, 9, 9, 9,
							   8, 7, 10, 9, 4, 7, 9, 7, 10, 9, 10, 8, 10, 9, 8, 8,
							   9, 8, 11, 7, 8, 8, 7, 8, 7, 8, 7, 4, 8, 7, 3, 3, 7,
							   3, 11, 7, 7, 8, 8, 5, 7, 4, 7, 7, 10, 6, 7, 6};

    /**
     * Left x of each glyph inside the strip image, the running sum of the widened widths before
     * it; filled by initCharMetrics.
     */
    private int charOffsets[] = new int[charWidths.length];
    /**
     * Added to each width in initCharMetrics and again by charWidth when the cursor advances, so
     * the cursor moves 2 pixels past a glyph's raw width.
     */
    private int spacing = 1;
	
    //////////////////////////////Initialize Function//////////////////////////

    public Cricket()
    {
        display = Display.getDisplay(this);
        // The state is loaded before the game canvas below is built from it.
        gameState = new SaveData();
	    gameState.load();

	    titleCanvas = new SplashCanvas(this);

	    // Must run only once, since it widens charWidths in place.
	    initCharMetrics();

        game = new CricketCanvas(this, gameState);
        
        try
        {
            menuTopImage = Image.createImage("/menu_top.png");
        }
        catch(Exception e)
        {
        }

        // This MIDlet listens for both the shared menu and the shared text form, so every Select,
        // Back, Ok, Skip and Exit arrives in commandAction.
        menu = new MenuCanvas("Menu", this);
        menu.setCommandListener(this);
	    form = new ScoreTextCanvas(this, "High score");
	    form.setCommandListener(this);
    }

    /**
     * Turns the raw glyph widths into the drawing tables: first each width gets spacing added,
     * then charOffsets becomes their prefix sum. Example: digits '0', '1' and '2' are 7 wide,
     * become 8, and get offsets 0, 8 and 16. A second call would widen the glyphs again and shift
     * every offset.
     */
    private void initCharMetrics()
    {   
        for (int i = 0; i < charWidths.length; i++)
		{
            charWidths[i] = charWidths[i] + spacing;
		}

        // The first glyph starts at the left edge of the strip.
        charOffsets[0] = 0;
    
        for (int i = 1; i < charWidths.length; i++)
		{
            charOffsets[i] = charOffsets[i - 1] + charWidths[i - 1];
		}
    }

    /**
     * Draws txt with its top-left at (x, y) by copying glyphs out of the horizontal font strip
     * img: for each character it clips to that glyph's cell and draws the whole strip shifted left
     * so only that glyph shows through the clip.
     */
    final void drawText(Graphics g, String txt, int x, int y, Image img, int deltaX)
    {
        int charCount     = 0;
        int charX         = x;
        int text_y        = y;
    
        for (charCount = 0; charCount < txt.length(); charCount++)
        {
            char ch;

            // A space draws nothing and moves the cursor a fixed 6 pixels.
            if ((ch = txt.charAt(charCount)) == ' ')
            {
                charX = charX + 6;
            }    
            else
            {
                // Glyph 0 is also what any character not listed in the switch gets, so such a
                // character is drawn as '0'.
                int charNum = 0;

                switch (ch)
                {
                    // Digits map to glyphs 0-9, uppercase letters to 36-61 and lowercase to 62-87;
                    // punctuation fills the slots 10-35 between them.
                    case '0' : 
                    case '1' : 
                    case '2' : 
                    case '3' : 
                    case '4' : 
                    case '5' : 
                    case '6' :  
                    case '7' : 
                    case '8' : 
                    case '9' :   charNum = ch - '0'; break;

                    case 'a' : case 'b' :
                    case 'c' : case 'd' : case 'e' : case 'f' : case 'g' : case 'h' : case 'i' : case 'j' :
                    case 'k' : case 'l' : case 'm' : case 'n' : case 'o' : case 'p' : case 'q' : case 'r' :
                    case 's' : case 't' : case 'u' : case 'v' : case 'w' : case 'x' : case 'y' : case 'z' : charNum = 62 + (ch - 'a'); break;

                    case 'A' : case 'B' : 
                    case 'C' : case 'D' : case 'E' : case 'F' : case 'G' : case 'H' : case 'I' : case 'J' :
                    case 'K' : case 'L' : case 'M' : case 'N' : case 'O' : case 'P' : case 'Q' : case 'R' :
                    case 'S' : case 'T' : case 'U' : case 'V' : case 'W' : case 'X' : case 'Y' : case 'Z' : charNum = 36 + (ch - 'A'); break;
                    case '&' : charNum = 21; break;
                    case '@' : charNum = 13; break;
                    case '.' : charNum = 10; break;
                    case ',' : charNum = 11; break;
                    case '/' : charNum = 12; break;
                    case '*' : charNum = 15; break;
                    case '-' : charNum = 16; break;
                    case ':' : charNum = 17; break;
                    case '(' : charNum = 18; break;
                    case ')' : charNum = 19; break;
                    case '?' : charNum = 20; break;
                    case '!' : charNum = 22; break;
                    case '\'' : charNum = 23; break;
                    case '"' : charNum = 24; break;
                    case '+' : charNum = 25; break;
                    case ';' : charNum = 26; break;
                    case '<' : charNum = 27; break;
                    case '>' : charNum = 28; break;
                    case '{' : charNum = 29; break;
                    case '}' : charNum = 30; break;
                    case '[' : charNum = 31; break;
                    case ']' : charNum = 32; break;
                    case '|' : charNum = 33; break;
                    case '\\' : charNum = 34; break;
                    case '$' : charNum = 35; break;
                    case '\026' : charNum = 14; break;
                }
            
				try
				{
					// Clips to one glyph cell, its widened width by 20 pixels high, so the
					// neighbouring glyphs in the strip are cut off.
					g.setClip(charX, text_y, charWidths[charNum], 20);
					// Shifting the strip left by the glyph's offset puts that glyph at charX; for
					// '2' the strip is drawn 16 pixels left of the cursor.
					g.drawImage(img, charX - charOffsets[charNum], text_y, 0);
					// Resets the clip to a fixed 240 by 320 area, not to the caller's earlier
					// clip. Drawing errors, such as a null img, are swallowed and the cursor still
					// advances.
					g.setClip(0, 0, 240, 320);
				}
				catch(Exception e)
				{
				}
           
                // move the cursor
                charX += charWidth(charNum);
            }
        }
    }
    
    /**
     * Returns how far the cursor moves after a glyph: its widened width plus spacing again, so
     * after a digit it moves 7 + 1 + 1 = 9 pixels. An index outside the table yields 0.
     */
    private int charWidth(int charNum)
    {
        int width = 0;

		try
		{
	        width = charWidths[charNum] + spacing;
		}
		catch(Exception e)
		{
		}
        

        return width;
    }

    //////////////////////////Alert Function//////////////////////////

    public void showAlert(String message)
    {
        // With no timeout the alert stays until dismissed, and the display then returns to the
        // screen that was current before it.
        Alert alert = new Alert("Error Message", message, null, null);
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(alert);
    }
    
    ////////////////////////Resume Game Function///////////////////////////

    public void resumeMidlet()
    {
        // Offers Resume on the main menu only when the saved game has started; setMenu(1) reads
        // resumable, so it must be set before ShowWindow(1).
        if(gameState.started)
        {
            resumable = true;
        }
        else
        {
            if(!gameState.started)
            {
                resumable = false;
            }
        }

        ShowWindow(1);
    }

    ////////////////////////SetMenu Function///////////////////////////

    private void setMenu(int item)
    {
        // Rebuilds the shared MenuCanvas for one level: 1 main, 12 info, 15 help and 16 batting
        // demo, while 13 toggles sound and then rebuilds the main menu. Select is added at the end
        // in every case, because commandAction removes it on each selection; an unknown item only
        // adds Select.
        switch(item)
        {
            case 1:
                {
                    // The count is taken before the loop, since each removal of item 0 shifts the
                    // rest down and shrinks the list.
                    int itemCount = menu.itemCount;
                    for(int i = 0; i < itemCount; i++)
                {    
                    menu.removeMenuItem(0);
                }
               
				menu.setTitle("Menu", null);

				try
                {
                    // Resume comes first when present, which shifts every later item down by one;
                    // commandAction undoes that shift by adding 1 to the index when resumable is
                    // false.
                    if(resumable)   
                    {   
                        menu.addMenuItem("Resume", "/resume.png");
                    }

                    menu.addMenuItem("New Game", "/new_game.png");
                    menu.addMenuItem("Info", "/info.png");
                    
                    // The sound item shows the current state and sits at index 3 with Resume or
                    // index 2 without.
                    if(!gameState.muted)
                    {
                        menu.addMenuItem("Sound-On", "/sound_on1.png");
                    }
                    else
                    {
                        menu.addMenuItem("Sound-Off", "/sound_off1.png");
                    }
                }
                catch(Exception e)
                {
                }
               
                // The main menu offers Exit in place of Back.
                menu.addCommand(exit);
                menu.removeCommand(back);
                 }            
	   		break;
            
            case 12:
                {
                    int itemCount = menu.itemCount;
                    for(int i = 0; i < itemCount; i++)
                {    
                    menu.removeMenuItem(0);
                }
               
				menu.setTitle("INFO", "info_inside.png");
	            
                menu.removeCommand(exit);
	            
                try
                {
                    menu.addMenuItem("High Scores", "/high_score.png"); 
				    menu.addMenuItem("Help", "/help.png");
					menu.addMenuItem("About Us", "/about_us.png");
                    menu.addMenuItem("Disclaimer", "/disclaimer.png");
                }
                catch(Exception e)
                {
                }

                menu.addCommand(back);
                menu.removeCommand(exit);
			     }
			    break;
            
            case 13:
                // Flips the muted flag that playSound checks before starting any sound.
                if(!gameState.muted)
                {
                    gameState.muted = true;
                }
                else
               		{
                    if(gameState.muted)
                    {
                        gameState.muted = false;
               		     }
                }
                // The new setting is saved at once.
                gameState.save(false);
                // Highlights the sound item, taking Resume to be present exactly when the game has
                // started; ShowWindow(13) then sets the index again from resumable.
                if(gameState.started)
                {
                    menu.selectedIndex = 3;
                }
                else
                {
                    menu.selectedIndex = 2;
                }

                // Rebuilds the main menu so the sound item shows the new state.
                setMenu(1);
		        break;
            
            case 15:
                {
                    int itemCount = menu.itemCount;
                    for(int i = 0; i < itemCount; i++)
                {    
                    menu.removeMenuItem(0);
                }
               
				menu.setTitle("HELP", "info_help.png");
               
			   	try
                {
				    menu.addMenuItem("Batting Demo", "/batting_demo.png");
				    menu.addMenuItem("Theme", "/theme.png");
					menu.addMenuItem("Strategy", "/strategy.png");
					menu.addMenuItem("Keys", "/keys.png");
                    menu.addMenuItem("Scoring", "/scoring.png");
                }
                catch(Exception e)
                {
                }
                menu.removeCommand(exit);
                menu.addCommand(back);
                     }
			 break;
        
            case 16:
                {

                int itemCount = menu.itemCount;
                for(int i = 0; i < itemCount; i++)
                {    
                    menu.removeMenuItem(0);
                }
               
				menu.setTitle("Batting Demo", "info_help_battingDemo.png");
               
			   	try
                {
					// The eight key items follow the order of the batting keys on the Keys page;
					// choosing one opens window 12100 plus its index.
					menu.addMenuItem("Key 1", "/key1.png");
					menu.addMenuItem("Key 4", "/key4.png");
					menu.addMenuItem("Key 7", "/key7.png");
					menu.addMenuItem("Key 5", "/key5.png");
					menu.addMenuItem("Key 8", "/key8.png");
					menu.addMenuItem("Key 3", "/key3.png");
					menu.addMenuItem("Key 6", "/key6.png");
					menu.addMenuItem("Key 9", "/key9.png");
                }
                catch(Exception e)
                {
                }

                menu.removeCommand(exit);
                menu.addCommand(back);
                     }
            break;

            default:
            break;
        }

        menu.addCommand(selectCommand);
    }

  
    ////////////////////////ShowWindow Function//////////////////////////

    public void ShowWindow(int window)
    {
        // Switches to the screen with the given id and records the id in currentWindow. Menu ids
        // rebuild the shared menu and set its highlight, text-page ids retitle and refill the
        // shared form and add Ok, 10 resumes the game, 11 and 110 show the intro with Skip, and
        // 12100 to 12108 start a batting demo. Ids that match no case change nothing.
        switch(window)
        {
            case 0:

                display.setCurrent(titleCanvas);
                currentWindow = 0;
                return;

            // Window 13 is the sound toggle: setMenu(13) flips the flag and redraws the main menu.
            case 1:
            case 12:
            case 13:
                setMenu(window);
                if(display.getCurrent() != menu)
                    display.setCurrent(menu);

                if(window == 1)
                {
                    menu.selectedIndex = 0;
                }
                else
                {
                    // window/100 is 0 for 1, 12 and 13, so only 13 takes this branch and
                    // highlights the sound item, while 12 opens the info menu at its first item.
                    if(window == 13 || window /100 != 0)
                    {
                        if(resumable)
                        {
                            menu.selectedIndex = 3;
                        }
                        else
                        {
                            menu.selectedIndex = 2;
                        }
                    }
                    else
                    {
                        menu.selectedIndex = 0;
                    }
                }

                currentWindow = window;
                // Window 13 is recorded as the main menu, so the next Select is read against
                // main-menu items: with Resume shown, index 1 gives 1*10+1 = 11, New Game.
                if(currentWindow == 13)
                {
                    currentWindow = 1;
                }
            return;
            
            // Resume: the menu's images are released, the state is reloaded from storage and the
            // game canvas continues.
            case 10:
                menu.releaseImages();
                gameState.load();
                game.resumeGame();
                display.setCurrent(game);
                currentWindow = 10;
            return;

            case 11:
            case 110:
                
                form.setTitle("");          
                form.addCommand(skip);
                // Tells commandAction that Skip on this page should start a game.
                form.gameRequested = true;
                
				form.wrapText("Neighbors and friends since childhood, Raghu "+
					"and Aslam are perfect soul mates. Envious of their "+
					"friendship some friends try to create a rift between "+
					"them raising an issue, who between the two should be "+
					"titled 'Mohalle ka Dada'. Perfect gentlemen, they "+
					"are in no mood to make an issue of it and try to make "+
					"the most of the situation by organizing a series of "+
					"three cricket matches to choose the 'Dada'.");
			
                display.setCurrent(form);        

                currentWindow = 11;
            return;

            // No text is wrapped here; only the title, the scoreScreen flag and Ok change on the
            // form.
            case 120:
                scoreScreen = true;
                form.setTitle("HIGH SCORES");
                form.addCommand(okCommand);
                display.setCurrent(form);
                currentWindow = 120;
            return;

            // Help menu, reached from the info menu's second item, 12*10+1.
            case 121:
                setMenu(15);
                if(display.getCurrent() != menu)
                    display.setCurrent(menu);
                menu.selectedIndex = 0;
                currentWindow = 121;
            return;

            case 122:
                aboutusScreen = true;
	            form.setTitle("ABOUT US");
	    		form.addCommand(okCommand);
		        display.setCurrent(form);        
                currentWindow = 122;
            return;

            // Ends with break instead of return; nothing follows the switch, so the effect is the
            // same.
            case 123:
				form.setTitle("DISCLAIMER");
				form.wrapText("By running this application, you do acknowledge that "+
					"you have read and accepted this disclaimer. Developed with the "+ 
					"sole aim to entertain, our gaming applications are exclusively "+
					"inventive and creative endeavors of ours. Any resemblance with "+
					"our applications should be considered as merely coincidental and "+ 
					"unintentional.");
				form.addCommand(okCommand);
			    display.setCurrent(form);    
            	currentWindow = 123;
		        break;

            // Batting-demo menu, reached from the help menu's first item, 121*10+0.
            case 1210:
                setMenu(16);
                if(display.getCurrent() != menu)
                    display.setCurrent(menu);
                menu.selectedIndex = 0;
                currentWindow= 1210; 
                return;

			case 1211:
	            form.setTitle("THEME");
	            // The help pages reuse the form, which may still carry Skip from the intro, so
	            // each of them removes it.
	            form.removeCommand(skip);
				
				form.wrapText("Neighbors and friends since childhood, Raghu "+
					"and Aslam are perfect soul mates. Envious of their "+
					"friendship some friends try to create a rift between "+
					"them raising an issue, who between the two should be "+
					"titled 'Mohalle ka Dada'. Perfect gentlemen, they "+
					"are in no mood to make an issue of it and try to make "+
					"the most of the situation by organizing a series of "+
					"three cricket matches to choose the 'Dada'.");
	
		    	form.addCommand(okCommand);
			    display.setCurrent(form);    
            	currentWindow = 1211;
            return;

            case 1212:

				form.setTitle("STRATEGY");

				form.wrapText("Select your player between Raghu and Aslam. "+
					"To win the series, you must win two matches of three. "+
					"Select the number of overs to play from 5 to 10. "+
					"Get 5 wickets for batting in each match.");
	
				form.removeCommand(skip);
		    	form.addCommand(okCommand);
			    display.setCurrent(form);    
            	currentWindow = 1212;
            return;

            case 1213:

				form.setTitle("KEYS");

				form.wrapText("Batting Keys:\n"+
					"Key 1: Off-side up shot\n"+
					"Key 4: Off-side middle shot\n"+
					"Key 7: Off-side ground shot\n"+
					"Key 5: Defense shot\n"+
					"Key 8: Straight drive shot\n"+
					"Key 3: Leg-side up shot\n"+
					"Key 6: Leg-side middle shot\n"+
					"Key 9: Leg-side ground shot\n"+
					"Bowling Keys:\n"+
					"To set the pitch location: "+ 
					"Up/Down/Left/Right Arrow Keys or Keys 2/8/4/6\n"+
					"To set the power and bowl: "+
					"Select Key/Left Soft Key/Key 5.");
	
				form.removeCommand(skip);
		    	form.addCommand(okCommand);
			    display.setCurrent(form);    
            	currentWindow = 1213;
            return;

            case 1214:
				
				form.setTitle("SCORING");
				form.removeCommand(skip);
				form.wrapText("Breaking flower pot: 6 Runs\n"+ 
					"Ball going on terrace: 6 Runs\n"+ 
					"Ball going in flowers shrub: 4 Runs\n"+ 
					"Ball going in houses: 4 Runs\n"+ 
					"Ball hitting the dog: 2 Runs\n"+ 
					"Ball hitting Uncle: 2 Runs\n"+ 
					"Ball going in garbage: 1 Run\n"+ 
					"Ball hitting the car: 1 Run\n"+ 
					"Ball hitting the wall: No Run\n"+ 
					"Ball remaining on the road: No Run\n"+ 
					"Ball going in drainage: Out\n"+ 
					"Breaking window glass: Out\n"+ 
					"Breaking the street-lamps: Out\n"+
					"Bowled: Out.");
	
		    	form.addCommand(okCommand);
			    display.setCurrent(form);    
            	currentWindow = 1214;
            return;

			case 12100:
			case 12101:
			case 12102:
			case 12103:
			case 12104:
			case 12105:
			case 12106:
			case 12107:
			case 12108:
	        	// Demo for one batting key: the item index 0-7 still held in menu.selectedIndex
	        	// sets the field position, and tutorialMode keeps destroyApp from saving.
	        	// currentWindow stays at 1210.
	        	game.resetDelivery();
				game.tutorialMode = true;
			    game.setFieldPosition(menu.selectedIndex);
				// Cleared so that pauseApp pauses the demo like a normal game, and so that a series
				// that ended in this run does not hold the demo on its result.
				gameState.completed = false;
				gameState.seriesOver = false;
		        display.setCurrent(game);
		    return;

            default:
            break;
        }    
    }

    ////////////////////////Application Pause Function///////////////////////////

    protected void startApp() 
    {
        // The app starts on the splash screen, window 0.
        // It is shown here, once the host has started the MIDlet, and only while nothing is
        // current: a resume after a pause keeps the screen it had.
        if(display.getCurrent() == null)
            ShowWindow(0);
    }
    
    /**
     * Pauses the game canvas unless the state is marked completed; destroyApp sets that flag and
     * the demo windows clear it.
     */
    protected void pauseApp() 
    { 
        if(!gameState.completed)
        {
            game.pauseGame();
        }
    }

    ////////////////////////Destroy Application///////////////////////////

    protected void destroyApp(boolean unconditional)
    { 
        // Once completed is set, pauseApp no longer pauses the game.
        gameState.completed = true;
        
        // A game whose series ended is marked not started, so it is not offered as resumable next
        // time.
        if(gameState.seriesOver)
        {
            gameState.started = false;
            gameState.seriesOver = false;
        }
        
        try
        {
            // A 50 ms wait before saving; an interruption is ignored.
            Thread.sleep(50);
        }
	    catch(Exception e)
        {
        }

        // Nothing is saved while a batting demo is running.
        if(!game.tutorialMode)
        {
            gameState.save(true);
        }
        
        notifyDestroyed();
    }

    ////////////////////////Generate Action Event///////////////////////////

    public void commandAction(Command com, Displayable Current)
    {
        // Routes every command from the menu and the form. All exceptions are swallowed, so a
        // failing screen change leaves the current screen up.
        try
        {
    
            // Select and Back come off the menu before acting; setMenu adds Select again, and
            // sub-menus add Back, when the next menu is built. Ok likewise comes off the form, and
            // the next text page adds it again.
            if(com == selectCommand)
            {        
                menu.removeCommand(selectCommand);
                menu.removeCommand(back);
            }
            else if( com == okCommand)
            {
                form.removeCommand(okCommand);
            }
            
            if(com == skip)
            {
                // Ignored unless the intro page asked for a game, so a Skip left on the shared
                // form does nothing on the other pages.
                if(!form.gameRequested)
                {
                    return;
                }

                game.startGame();
                display.setCurrent(game);
			    form.gameRequested = false;
            }
            else if(com == selectCommand)
            {
                int windowNumber;

                // For the main menu (ids 0-9) the index is corrected for a missing Resume item.
                // Example: without Resume, New Game at index 0 becomes 1 and opens window 11, Info
                // at index 1 opens 12, and the sound item at 2 opens 13.
                if(currentWindow / 10 == 0)
                {
                    windowNumber = menu.selectedIndex;

                    if(!resumable)         
                    {
                        windowNumber++;
                    }
                }
                else
                {
                    // Sub-menus use the index as is: Help, item 1 of the info menu, gives 12*10+1
                    // = 121.
                    windowNumber = menu.selectedIndex;
                }
            
                // a sub-window id is its parent's id times ten plus the chosen item
                ShowWindow(currentWindow *10 + windowNumber);
                
            }
            else if(com == back || com == okCommand)
            {
                // Leaving a text page clears both page flags; the parent is then currentWindow/10,
                // so Scoring 1214 goes back to the help menu 121, 121 to 12, and 12 to 1.
                scoreScreen = false;
                aboutusScreen = false;
               	System.out.println("showwindow()======>"+currentWindow/10);
	            ShowWindow(currentWindow/10);
            }
            else if(com == exit)
            {
                // Exit saves and ends the MIDlet through destroyApp.
                destroyApp(true);
            }

			return;
        }
        catch(Exception e)
        {
        }
    }

    ////////////////////////Read From The File///////////////////////////

    public byte[] readFromFile(String file)
    {
        // Opens the resource twice: getLength reads it through once to size the array, then a
        // second stream fills it. When reading fails getLength gives 0 and the result is an empty
        // array; errors are swallowed.
        byte[] outFile = new byte[getLength(file)];
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream(file));
        
        try
        {
            dis.readFully(outFile);
            dis.close();
        }
        catch(Exception e)
        {
        }

        return outFile;
    }
    
    ////////////////////////Calculate Length Of The File///////////////////////////

    public int getLength(String file)
    {
        // Counts bytes one at a time until the end of the stream; an error stops the count and
        // returns what was counted so far.
        int size = 0;
        DataInputStream dis = new DataInputStream(getClass().getResourceAsStream(file)); 
        
        try
        {
            while(dis.read() != -1)
            {
                size++;
            }
            dis.close();
        }
        catch(Exception e)
        {
        }

        return size;
    }
    
    ////////////////////////Back Light Function///////////////////////////

    public static void backLightOn()
    {
    }
    
	////////////////////////Sound Control///////////////////////////	
		
	public void stopSound(int soundType)
	{
		// Releases one sound's player: stop, deallocate, close, then drop the reference and
		// request a collection, so the next playSound of that type builds a new player. A null
		// player or an unknown type does nothing, and errors are swallowed.
		try
		{
        	switch(soundType)
        	{
            	case 0:
					if( startPlayer != null) {
		                startPlayer.stop();
		                startPlayer.deallocate();
        		        startPlayer.close();
                		startPlayer = null;
						System.gc();
					}

		            break;

				case 1:
					if( hitPlayer != null) {
		                hitPlayer.stop();
		                hitPlayer.deallocate();
        		        hitPlayer.close();
                		hitPlayer = null;
						System.gc();
					}

                	break;

				case 2:
					if( shotPlayer != null) {
		                shotPlayer.stop();
		                shotPlayer.deallocate();
        		        shotPlayer.close();
                		shotPlayer = null;
						System.gc();
					}
                	break;
		
				case 3:
					if(outPlayer != null) {
						outPlayer.stop();
        	        	outPlayer.deallocate();
	                	outPlayer.close();
						outPlayer = null;
						System.gc();
					}

                	break;
				
				case 4:
					if(congratsPlayer != null) { 
						congratsPlayer.stop();
                		congratsPlayer.deallocate();
		                congratsPlayer.close();
        		        congratsPlayer = null;
						System.gc();
					}

                	break;

				case 5:
					if(endPlayer != null) {
				        endPlayer.stop();
        		        endPlayer.deallocate();
                		endPlayer.close();
		                endPlayer = null;
						System.gc();
					}

	                break;
				
				case 6:
					if(menuPlayer != null) {
                		menuPlayer.stop();
		                menuPlayer.deallocate();
        		        menuPlayer.close();
                		menuPlayer = null;
						System.gc();
					}

                	break;
                
                case 7:
					if(inningPlayer != null) {
		                inningPlayer.stop();
        		        inningPlayer.deallocate();
                		inningPlayer.close();
		                inningPlayer = null;
						System.gc();
					}                
                
				break;
        	}
		}
		catch(Exception e)
		{
		}
	
	}

	/**
	 * Starts one sound unless muted. Each case first stops the other sounds it lists, then plays
	 * its own: a sound already playing is left running, otherwise a fresh player is made from
	 * /sound/<name>.mid and started. Types 0, 1, 5, 6 and 7 loop until stopped, while 2, 3 and 4
	 * play once. Any Throwable, such as a missing file or unsupported MIDI, is swallowed and
	 * leaves that sound silent.
	 */
	public void playSound(int soundType) {
		 try
        {

            if(gameState.muted)
            {
                
                return;
            }
	
            switch(soundType)
            {
                case 0:
                    
                    stopSound(1);
                    stopSound(2);
                    stopSound(3);
					stopSound(4);
					stopSound(5);
                    stopSound(6);
					stopSound(7);
					
					// This first check only gives getState a player to ask; when that player is
					// not playing it is closed and replaced, so each start uses a new player.
					if(startPlayer == null)
						startPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/start.mid"), "audio/midi");
					
					if(startPlayer.getState() != Player.STARTED){
						startPlayer.close();
						startPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/start.mid"), "audio/midi");
						// A loop count of -1 repeats the sound until stopSound is called for it.
						startPlayer.setLoopCount(-1);
						startPlayer.start();
					}
                    break;
                
                case 1:
					stopSound(0);
                    stopSound(2);
                    stopSound(3);
					stopSound(4);
					stopSound(5);
                    stopSound(6);
					stopSound(7);
					
					if(hitPlayer == null)
						hitPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/hit.mid"), "audio/midi");
					
					if(hitPlayer.getState() != Player.STARTED){
						hitPlayer.close();
						hitPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/hit.mid"), "audio/midi");
						hitPlayer.setLoopCount(-1);
						hitPlayer.start();
					}
					
                    break;
            
                // Shot plays once; its player gets no loop count.
                case 2:
                    stopSound(1);
                    stopSound(3);
					stopSound(4);
					stopSound(5);
                    stopSound(6);
					stopSound(7);
					
					if(shotPlayer == null)
						shotPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/shot.mid"), "audio/midi");
					
					if(shotPlayer.getState() != Player.STARTED){
						shotPlayer.close();
						shotPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/shot.mid"), "audio/midi");
						shotPlayer.start();
					}
					
                    break;
            
                case 3:
                    stopSound(0);
                    stopSound(1);
                    stopSound(2);
					stopSound(4);
					stopSound(5);
                    stopSound(6);
					stopSound(7);
					
					if(outPlayer == null)
						outPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/out.mid"), "audio/midi");

					// Out plays once, like shot and congrats.
					if(outPlayer.getState() != Player.STARTED){
						outPlayer.close();
						outPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/out.mid"), "audio/midi");
						outPlayer.start();
					}

                    
                    break;

				case 4:
                    stopSound(0);
                    stopSound(1);
                    stopSound(2);
					stopSound(3);
					stopSound(5);
					stopSound(6);
					stopSound(7);
					
					if(congratsPlayer == null)
						congratsPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/congrats.mid"), "audio/midi");
					
					if(congratsPlayer.getState() != Player.STARTED){
						congratsPlayer.close();
						congratsPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/congrats.mid"), "audio/midi");
						congratsPlayer.start();
					}

                    break;
                    
                case 5:
                    stopSound(0);
                    stopSound(1);
                    stopSound(2);
                    stopSound(3);
				    stopSound(4);	
				    stopSound(6);
    				stopSound(7);			
					
					if(endPlayer == null)
						endPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/end.mid"), "audio/midi");

					if(endPlayer.getState() != Player.STARTED){
						endPlayer.close();
						endPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/end.mid"), "audio/midi");
						endPlayer.setLoopCount(-1);
						endPlayer.start();
					}					

                    break;
                    
                case 6:
                    stopSound(0);
                    stopSound(1);
                    stopSound(2);
                    stopSound(4);
					stopSound(5);
                	stopSound(3);
					stopSound(7);
					
					if(menuPlayer == null)
						menuPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/menu.mid"), "audio/midi");
					
					// The menu tune is not restarted when it is already playing, so going back to
					// the menu keeps it going.
					if(menuPlayer.getState() != Player.STARTED){
						menuPlayer.close();
						menuPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/menu.mid"), "audio/midi");
						menuPlayer.setLoopCount(-1);
						menuPlayer.start();
					}

                    break;
		        
                case 7:
                    stopSound(0);
                    stopSound(1);
                    stopSound(2);
                    stopSound(4);
					stopSound(5);
                	stopSound(6);
                    stopSound(3);
					
					if(inningPlayer == null)
						inningPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/inning.mid"), "audio/midi");

					if(inningPlayer.getState() != Player.STARTED){
						inningPlayer.close();
						inningPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/inning.mid"), "audio/midi");
						inningPlayer.setLoopCount(-1);
						inningPlayer.start();
					}			
                    
                    break;
            }
        }
        catch(Throwable e)
        {
        }    
	}
    
}
