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
