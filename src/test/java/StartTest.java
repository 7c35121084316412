/*
 * Runs two tests on one MIDlet. The first starts it, goes from the splash screen to the main menu,
 * and starts a new game. The second relies on that game being started: it pauses, starts a new
 * game, and checks that the story screen starts play by itself.
 */
import java.util.Arrays;

import javax.microedition.lcdui.Command;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Name order runs the splash test first, which starts the MIDlet the second test uses.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    static Cricket midlet;

    @Test
    public void splashLeadsToMainMenuAndNewGameToPlayerSelect() {
        midlet = Phone.start();
        Phone.waitFor("the splash screen", () -> Phone.current() instanceof SplashCanvas);
        Phone.sleep(1500);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the main menu", () -> midlet.currentWindow == 1 && Phone.current() instanceof MenuCanvas);

        MenuCanvas menu = (MenuCanvas) Phone.current();
        String[] items = (String[]) Phone.get(menu, "menuItems");
        // A fresh memory store gives three items, and the back command is labelled Exit.
        assertEquals(Arrays.asList("New Game", "Info", "Sound-On"), Arrays.asList(items).subList(0, menu.itemCount));
        assertEquals("Exit", ((Command) Phone.get(menu, "backCommand")).getLabel());

        Phone.key(Phone.SELECT);
        Phone.waitFor("the story", () -> Phone.current() instanceof ScoreTextCanvas);
        assertEquals(11, midlet.currentWindow);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("player select", () -> Phone.current() instanceof CricketCanvas);
        assertTrue(midlet.gameState.started);
        assertEquals(0, midlet.gameState.screen);
    }

    @Test
    public void storyStartsTheGameOnceItHasScrolledPast() {
        Phone.pause(midlet);
        // With a game started the menu has four items, so New Game is item 1, as itemCount minus 3
        // in Phone.newGame.
        Phone.choose(1);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the story", () -> Phone.current() instanceof ScoreTextCanvas);
        // Wraps the short text "Play" on the event thread in place of the story. The test then
        // waits, with no key, for the game to start by itself.
        Phone.onEventThread(() -> midlet.form.wrapText("Play"));
        Phone.waitFor("player select", () -> Phone.current() instanceof CricketCanvas, 15000);
        assertEquals(0, midlet.gameState.screen);
        assertTrue(midlet.gameState.started && !midlet.form.gameRequested);
    }
}
