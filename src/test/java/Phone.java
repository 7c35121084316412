import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts the MIDlet as the host does, in MicroEmulator's Headless host, and drives it with the key
 * codes of the emulator's keyboard on the display's event thread.
 */
final class Phone {
    static final int SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    static Cricket start() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Cricket"});
        waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof Cricket);
        return (Cricket) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet and leaves the splash screen for the main menu. */
    static Cricket startAtMenu() {
        Cricket midlet = start();
        waitFor("the front screen", () -> current() != null);
        sleep(1500);
        key(SELECT);
        waitFor("the main menu", () -> midlet.currentWindow == 1 && current() instanceof MenuCanvas);
        return midlet;
    }

    /**
     * From the main menu: New Game, Skip, the first player, the settings as they are, Head, a toss
     * drawn from the seed (0 wins it, 1 loses it), then batting or bowling when the toss is won.
     */
    static void startMatch(Cricket midlet, long seed, boolean bat) {
        MenuCanvas menu = (MenuCanvas) current();
        int newGame = menu.itemCount - 3;
        key(menu.selectedIndex < newGame ? RIGHT : LEFT);
        waitFor("New Game", () -> menu.selectedIndex == newGame);
        sleep(200);
        key(SELECT);
        waitFor("the story", () -> current() instanceof ScoreTextCanvas);
        key(LEFT_SOFT);
        SaveData state = midlet.gameState;
        waitFor("player select", () -> current() instanceof CricketCanvas && state.boundaries == 0);
        set(midlet.game, "random", new Random(seed));
        key(SELECT);
        waitFor("settings", () -> state.boundaries == 1);
        key(LEFT_SOFT);
        waitFor("head or tail", () -> state.boundaries == 2);
        key(SELECT);
        waitFor("bat or bowl", () -> state.boundaries == 4);
        if (state.season == 0) {
            if (!bat) {
                key(RIGHT);
            }
            sleep(200);
            key(SELECT);
        }
        waitFor("play", () -> state.boundaries == 10 && state.isRunOut);
    }

    static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        onEventThread(() -> { });
    }

    /** Runs the action on the display's event thread and waits for it. */
    static void onEventThread(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(() -> {
            try {
                action.run();
            } finally {
                done.countDown();
            }
        });
        try {
            assertTrue("event thread", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, 10000);
    }

    static void waitFor(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
