import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Command;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void splashLeadsToMainMenuAndNewGameToPlayerSelect() throws Exception {
        Cricket midlet = Phone.start();
        Phone.waitFor("the splash screen", () -> Phone.current() instanceof SplashCanvas);
        Phone.sleep(1500);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the main menu", () -> midlet.currentWindow == 1 && Phone.current() instanceof MenuCanvas);

        MenuCanvas menu = (MenuCanvas) Phone.current();
        String[] items = (String[]) field(menu, "menuItems");
        assertEquals(Arrays.asList("New Game", "Info", "Sound-On"), Arrays.asList(items).subList(0, menu.itemCount));
        assertEquals("Exit", ((Command) field(menu, "backCommand")).getLabel());

        Phone.key(Phone.SELECT);
        Phone.waitFor("the story", () -> Phone.current() instanceof ScoreTextCanvas);
        assertEquals(11, midlet.currentWindow);
        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("player select", () -> Phone.current() instanceof CricketCanvas);
        assertTrue(midlet.gameState.started);
        assertEquals(0, midlet.gameState.boundaries);
    }
}
