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
        RecordStore store = RecordStore.openRecordStore("Cricket", false);
        assertEquals(6, store.getNumRecords());
        assertEquals(111, store.getRecordSize(6));
        store.closeRecordStore();

        SaveData state = midlet.gameState;
        Phone.startMatch(midlet, 0, false);
        Phone.key(Canvas.KEY_NUM5);
        Phone.sleep(300);
        Phone.key(Canvas.KEY_NUM5);
        Phone.waitFor("a ball", () -> state.lastBallType == 1);
        Phone.pause(midlet);
        int tactic = state.tactic, runs = state.bowlerRating, wickets = state.bowlingOrder;
        assertTrue(state.started);

        state.tactic = 0;
        state.bowlerRating = -1;
        state.bowlingOrder = -1;
        state.lastBallType = 0;
        state.isRunOut = false;
        Phone.key(Phone.SELECT);
        Phone.waitFor("play", () -> Phone.current() instanceof CricketCanvas);
        assertEquals(10, midlet.currentWindow);
        assertEquals(tactic, state.tactic);
        assertEquals(runs, state.bowlerRating);
        assertEquals(wickets, state.bowlingOrder);
        assertEquals(1, state.lastBallType);
        assertTrue(state.isRunOut && !state.batFirst);

        MIDletBridge.getMIDletAccess().pauseApp();
        Phone.waitFor("the menu", () -> midlet.currentWindow == 1 && Phone.current() instanceof MenuCanvas);
        assertEquals(4, ((MenuCanvas) Phone.current()).itemCount);
    }

    @Test
    public void saveAndLoadKeepEveryKindOfField() {
        SaveData saved = new SaveData();
        saved.stage = 50;
        saved.runs = 30;
        saved.wickets = 10;
        saved.muted = true;
        saved.started = true;
        saved.batterRating = 42;
        saved.tactic = 7;
        saved.isTossWon = true;
        saved.playTime = 1234;
        saved.save(true);

        SaveData loaded = new SaveData();
        loaded.load();
        assertEquals(50, loaded.stage);
        assertEquals(30, loaded.runs);
        assertEquals(10, loaded.wickets);
        assertTrue(loaded.muted && loaded.started && loaded.isTossWon);
        assertEquals(42, loaded.batterRating);
        assertEquals(7, loaded.tactic);
        assertEquals(1234, loaded.playTime);
    }
}
