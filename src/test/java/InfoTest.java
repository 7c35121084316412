/*
 * Drives the Info branch of the menus on one shared MIDlet. The class set-up opens Info from the
 * main menu once, reaching window 12, and each test starts there and ends back there. readText
 * opens a text window from the current menu, checks that its text wrapped onto more than one line,
 * and returns with the left soft key to the window it started from. Tests share the MIDlet and its
 * SaveData, so a field a test sets, such as seriesOver, is still set in later tests.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InfoTest {
    static Cricket midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        Phone.choose(1);
        Phone.press(midlet, Phone.SELECT, 12);
    }

    /** Opens the text window from the current menu, checks that it wraps, and leaves it with Ok. */
    static void readText(int item, int window) {
        // Remembered so the Ok key can be checked to lead back here, for example to 121 from a
        // help text.
        int parent = midlet.currentWindow;
        Phone.choose(item);
        Phone.press(midlet, Phone.SELECT, window);
        Phone.waitFor("the text", () -> Phone.current() instanceof ScoreTextCanvas);
        Phone.sleep(300);
        // totalLines is a private field of midlet.form and is read by reflection; a value above 1
        // shows the text was wrapped.
        assertTrue((Integer) Phone.get(midlet.form, "totalLines") > 1);
        Phone.press(midlet, Phone.LEFT_SOFT, parent);
        Phone.waitFor("the menu", () -> Phone.current() instanceof MenuCanvas);
    }

    @Test
    public void helpTextsAndDisclaimerWrapAndOkGoesBack() {
        // Item 1 of window 12 opens window 121, whose items 1 to 4 each open window 1210 plus the
        // item, so 1211 to 1214.
        Phone.choose(1);
        Phone.press(midlet, Phone.SELECT, 121);
        for (int item = 1; item <= 4; item++) {
            readText(item, 1210 + item);
        }
        // Right soft leaves 121 for 12, where item 3 opens window 123.
        Phone.press(midlet, Phone.RIGHT_SOFT, 12);
        readText(3, 123);
    }

    @Test
    public void aboutUsScrollsAndGoesBackByItself() {
        Phone.choose(2);
        Phone.press(midlet, Phone.SELECT, 122);
        Phone.waitFor("the about screen", () -> Phone.current() instanceof ScoreTextCanvas);
        assertTrue(midlet.aboutusScreen);
        // No key is pressed, and the screen goes back by itself, so this wait allows 15 seconds
        // instead of the default 10.
        Phone.waitFor("the info menu", () -> midlet.currentWindow == 12 && Phone.current() instanceof MenuCanvas, 15000);
    }

    /** Also after a series has ended in this run, which leaves seriesOver set. */
    @Test
    public void battingDemoPlaysAKeyedShotByItself() {
        Phone.choose(1);
        Phone.press(midlet, Phone.SELECT, 121);
        // Item 0 of 121 opens window 1210, whose item 3 starts the batting demo.
        Phone.press(midlet, Phone.SELECT, 1210);
        Phone.choose(3);
        midlet.gameState.seriesOver = true;
        Phone.key(Phone.SELECT);
        Phone.waitFor("the demo", () -> Phone.current() instanceof CricketCanvas);
        assertTrue(midlet.game.tutorialMode);
        assertEquals(4, midlet.gameState.powerHitting);
        // The shot is played without any key press from the test.
        Phone.waitFor("the shot", () -> midlet.gameState.screen == 5);
        Phone.waitFor("the demo menu", () -> Phone.current() instanceof MenuCanvas && !midlet.game.tutorialMode);
        assertEquals(1210, midlet.currentWindow);
        // Two backs return through 121 to 12, where the other tests start.
        Phone.press(midlet, Phone.RIGHT_SOFT, 121);
        Phone.press(midlet, Phone.RIGHT_SOFT, 12);
    }
}
