/*
 * Checks main menu navigation on one shared MIDlet. The first test walks a chain of submenus and
 * back keys, where each key press must reach the window the test expects. The second checks that
 * the sound item flips muted on every select and keeps the selection where it was.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {
    static Cricket midlet;
    static MenuCanvas menu;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        menu = (MenuCanvas) Phone.current();
    }

    @Test
    public void everySubmenuAndBackTakesTheNextKey() {
        // Item 1 opens window 12, its item 0 opens window 120 and sets scoreScreen, left soft
        // returns to 12, and right soft returns to the main menu (1).
        Phone.choose(1);
        Phone.press(midlet, Phone.SELECT, 12);
        Phone.press(midlet, Phone.SELECT, 120);
        assertTrue(midlet.scoreScreen);
        Phone.press(midlet, Phone.LEFT_SOFT, 12);
        Phone.press(midlet, Phone.RIGHT_SOFT, 1);

        Phone.choose(1);
        Phone.press(midlet, Phone.SELECT, 12);
        Phone.choose(1);
        Phone.press(midlet, Phone.SELECT, 121);
        Phone.press(midlet, Phone.SELECT, 1210);
        Phone.press(midlet, Phone.RIGHT_SOFT, 121);
        Phone.press(midlet, Phone.RIGHT_SOFT, 12);
        Phone.press(midlet, Phone.RIGHT_SOFT, 1);
        // Ends with the selection on item 0, so the next test starts from the top of the menu.
        Phone.choose(1);
        Phone.choose(0);
    }

    @Test
    public void soundItemTogglesEachTime() {
        Phone.choose(2);
        boolean muted = midlet.gameState.muted;
        Phone.key(Phone.SELECT);
        Phone.waitFor("sound toggled", () -> midlet.gameState.muted != muted);
        Phone.sleep(300);
        // After the toggle the selection is still on item 2, so a second select toggles muted
        // back.
        assertEquals(2, menu.selectedIndex);
        Phone.key(Phone.SELECT);
        Phone.waitFor("sound toggled back", () -> midlet.gameState.muted == muted);
    }
}
