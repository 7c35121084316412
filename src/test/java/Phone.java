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
    static final int SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, DOWN = -2, LEFT = -3, RIGHT = -4;

    static Cricket start() {
        return start("--rms", "memory");
    }

    /** Starts the MIDlet with the host's options, such as --rms file (the store under user.home). */
    static Cricket start(String... options) {
        String[] args = new String[options.length + 3];
        System.arraycopy(options, 0, args, 0, options.length);
        args[options.length] = "--appclassloader";
        args[options.length + 1] = "system";
        args[options.length + 2] = "Cricket";
        Headless.main(args);
        waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof Cricket);
        return (Cricket) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet and leaves the splash screen for the main menu. */
    static Cricket startAtMenu(String... options) {
        Cricket midlet = options.length == 0 ? start() : start(options);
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
        newGame(midlet, seed);
        setUpMatch(midlet, bat);
    }

    /** From player select: the first player, then the rest of the set-up as in startMatch. */
    static void setUpMatch(Cricket midlet, boolean bat) {
        SaveData state = midlet.gameState;
        key(SELECT);
        waitFor("settings", () -> state.screen == 1);
        key(LEFT_SOFT);
        waitFor("head or tail", () -> state.screen == 2);
        key(SELECT);
        waitFor("bat or bowl", () -> state.screen == 4);
        if (state.season == 0) {
            if (!bat) {
                key(RIGHT);
            }
            sleep(200);
            key(SELECT);
        }
        waitFor("play", () -> state.screen == 10 && state.matchStarted);
    }

    /** From the main menu: New Game and Skip to player select, with the game's random drawn from the seed. */
    static void newGame(Cricket midlet, long seed) {
        choose(((MenuCanvas) current()).itemCount - 3);
        key(SELECT);
        waitFor("the story", () -> current() instanceof ScoreTextCanvas);
        key(LEFT_SOFT);
        waitFor("player select", () -> current() instanceof CricketCanvas && midlet.gameState.screen == 0);
        set(midlet.game, "random", new Random(seed));
    }

    /** Moves the current menu's selection to the item, one arrow key at a time. */
    static void choose(int item) {
        MenuCanvas menu = (MenuCanvas) current();
        while (menu.selectedIndex != item) {
            int next = menu.selectedIndex + (menu.selectedIndex < item ? 1 : -1);
            key(next > menu.selectedIndex ? RIGHT : LEFT);
            waitFor("item " + next, () -> menu.selectedIndex == next);
            sleep(200);
        }
    }

    /** Presses the key and waits until the window is shown. */
    static void press(Cricket midlet, int key, int window) {
        key(key);
        waitFor("window " + window, () -> midlet.currentWindow == window);
        sleep(300);
    }

    /** Pauses play with the right soft key and waits for the main menu. */
    static void pause(Cricket midlet) {
        key(RIGHT_SOFT);
        waitFor("the menu", () -> midlet.currentWindow == 1 && current() instanceof MenuCanvas);
        sleep(300);
    }

    static Field field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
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
