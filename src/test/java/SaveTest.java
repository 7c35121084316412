/*
 * Checks that game state survives in the RMS store named Cricket. When a paused match is resumed,
 * its fields come from the store, not from memory. A host pause and start both leave the app on
 * the menu. Saving and loading a SaveData keeps each kind of field it sets.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SaveTest {
    static Cricket midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
    }

    @Test
    public void pausedMatchResumesFromTheStore() throws Exception {
        // Passing false means the store must already exist once the MIDlet has started. The test
        // pins it at six records, the sixth 111 bytes long.
        RecordStore store = RecordStore.openRecordStore("Cricket", false);
        assertEquals(6, store.getNumRecords());
        assertEquals(111, store.getRecordSize(6));
        store.closeRecordStore();

        SaveData state = midlet.gameState;
        Phone.startMatch(midlet, 0, false);
        // Bowls one ball: lock the target, give the power bar time to appear, then bowl.
        Phone.key(Canvas.KEY_NUM5);
        Phone.sleep(300);
        Phone.key(Canvas.KEY_NUM5);
        Phone.waitFor("a ball", () -> state.ballInOver == 1);
        Phone.pause(midlet);
        int overLimit = state.overLimit, computerScore = state.computerScore, computerWickets = state.computerWickets;
        assertTrue(state.started);

        // These fields are overwritten in memory with values the match does not hold. When the
        // match resumes, the original values come back, which shows they were read from the store.
        state.overLimit = 0;
        state.computerScore = -1;
        state.computerWickets = -1;
        state.ballInOver = 0;
        state.matchStarted = false;
        Phone.key(Phone.SELECT);
        Phone.waitFor("play", () -> Phone.current() instanceof CricketCanvas);
        assertEquals(10, midlet.currentWindow);
        assertEquals(overLimit, state.overLimit);
        assertEquals(computerScore, state.computerScore);
        assertEquals(computerWickets, state.computerWickets);
        assertEquals(1, state.ballInOver);
        assertTrue(state.matchStarted && !state.playerBatting);

        MIDletBridge.getMIDletAccess().pauseApp();
        Phone.waitFor("the menu", () -> midlet.currentWindow == 1 && Phone.current() instanceof MenuCanvas);
        // Four items, against the three of a fresh start, since a game has been started.
        assertEquals(4, ((MenuCanvas) Phone.current()).itemCount);

        // The host resumes the app: it stays on the menu, not the splash.
        MIDletBridge.getMIDletAccess().startApp();
        Phone.sleep(300);
        assertEquals(1, midlet.currentWindow);
        assertTrue(Phone.current() instanceof MenuCanvas);
    }

    @Test
    public void saveAndLoadKeepEveryKindOfField() {
        SaveData saved = new SaveData();
        saved.bestScore = 50;
        saved.secondScore = 30;
        saved.thirdScore = 10;
        saved.muted = true;
        saved.started = true;
        saved.playerScore = 42;
        saved.overLimit = 7;
        saved.isTossWon = true;
        saved.playTime = 1234;
        // The values are written, then read back into a new SaveData, so any match comes from the
        // store and not from the same object.
        saved.save(true);

        SaveData loaded = new SaveData();
        loaded.load();
        assertEquals(50, loaded.bestScore);
        assertEquals(30, loaded.secondScore);
        assertEquals(10, loaded.thirdScore);
        assertTrue(loaded.muted && loaded.started && loaded.isTossWon);
        assertEquals(42, loaded.playerScore);
        assertEquals(7, loaded.overLimit);
        assertEquals(1234, loaded.playTime);
    }
}
