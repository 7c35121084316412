import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MenuTest {
    static Cricket midlet;
    static MenuCanvas menu;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        menu = (MenuCanvas) Phone.current();
    }

    static void move(int key, int index) {
        Phone.key(key);
        Phone.waitFor("item " + index, () -> menu.selectedIndex == index);
        Phone.sleep(200);
    }

    static void press(int key, int window) {
        Phone.key(key);
        Phone.waitFor("window " + window, () -> midlet.currentWindow == window);
        Phone.sleep(300);
    }

    @Test
    public void everySubmenuAndBackTakesTheNextKey() {
        while (menu.selectedIndex > 0) {
            move(Phone.LEFT, menu.selectedIndex - 1);
        }
        move(Phone.RIGHT, 1);
        press(Phone.SELECT, 12);
        press(Phone.SELECT, 120);
        press(Phone.LEFT_SOFT, 12);
        press(Phone.RIGHT_SOFT, 1);

        move(Phone.RIGHT, 1);
        press(Phone.SELECT, 12);
        move(Phone.RIGHT, 1);
        press(Phone.SELECT, 121);
        press(Phone.SELECT, 1210);
        press(Phone.RIGHT_SOFT, 121);
        press(Phone.RIGHT_SOFT, 12);
        press(Phone.RIGHT_SOFT, 1);
        move(Phone.RIGHT, 1);
    }

    @Test
    public void soundItemTogglesEachTime() {
        while (menu.selectedIndex < 2) {
            move(Phone.RIGHT, menu.selectedIndex + 1);
        }
        boolean muted = midlet.gameState.muted;
        Phone.key(Phone.SELECT);
        Phone.waitFor("sound toggled", () -> midlet.gameState.muted != muted);
        Phone.sleep(300);
        assertEquals(2, menu.selectedIndex);
        Phone.key(Phone.SELECT);
        Phone.waitFor("sound toggled back", () -> midlet.gameState.muted == muted);
    }
}
