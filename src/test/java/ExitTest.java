import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExitTest {

    /**
     * The first run, in a JVM of its own since the emulator ends it on Exit: a game paused at
     * player select, the sound turned off and a best score held in memory, then Exit. --quit
     * makes the host end the JVM when the MIDlet is destroyed.
     */
    public static void main(String[] args) {
        Cricket midlet = Phone.startAtMenu("--rms", "file", "--quit");
        Phone.newGame(midlet, 0);
        Phone.pause(midlet);
        Phone.choose(3);
        Phone.key(Phone.SELECT);
        Phone.waitFor("sound off", () -> midlet.gameState.muted);
        midlet.gameState.bestScore = 77;
        Phone.key(Phone.RIGHT_SOFT);
        Phone.sleep(10000);
        System.exit(3);
    }

    @Test
    public void exitSavesAndTheNextStartRestores() throws Exception {
        File home = Files.createTempDirectory("cricket").toFile();
        Process first = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + home, "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), "ExitTest")
                .redirectErrorStream(true).redirectOutput(new File(home, "first-run.log")).start();
        assertTrue(first.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, first.exitValue());

        System.setProperty("user.home", home.getPath());
        Cricket midlet = Phone.startAtMenu("--rms", "file");
        MenuCanvas menu = (MenuCanvas) Phone.current();
        assertEquals(4, menu.itemCount);
        assertTrue(midlet.gameState.muted);
        assertEquals(77, midlet.gameState.bestScore);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the saved game", () -> Phone.current() instanceof CricketCanvas);
        assertEquals(10, midlet.currentWindow);
        assertEquals(0, midlet.gameState.screen);
        assertTrue(midlet.gameState.started);
    }
}
