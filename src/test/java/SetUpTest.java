/*
 * Walks the set-up screens with keys and checks which SaveData field each key changes. The screens
 * are player select (0), settings (1), head or tail (2), the toss (3), bat or bowl (4) and play
 * (10). The first test wins the toss with seed 0 and chooses to bowl. The second loses it with
 * seed 1 and leaves the choice to the game.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SetUpTest {
    static Cricket midlet;
    static SaveData state;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        state = midlet.gameState;
    }

    static void keys(int key, int times) {
        for (int i = 0; i < times; i++) {
            Phone.key(key);
        }
    }

    @Test
    public void playerSettingsTossAndChoiceReachPlay() {
        Phone.newGame(midlet, 0);
        // Right at player select picks the next player, pace 1, and the choice is kept into the
        // settings screen.
        Phone.key(Phone.RIGHT);
        assertEquals(1, state.pace);
        Phone.key(Phone.SELECT);
        Phone.waitFor("settings", () -> state.screen == 1);
        assertEquals(1, state.pace);

        keys(Phone.LEFT, 2);
        assertEquals(5, state.overLimit);
        // Seven rights from 5 stop at 10, the top of the range.
        keys(Phone.RIGHT, 7);
        assertEquals(10, state.overLimit);
        Phone.key(Phone.LEFT);
        assertEquals(9, state.overLimit);
        // After two downs settingsRow is 1, where left and right flip muted and leave overLimit at
        // 9.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        assertEquals(1, state.settingsRow);
        boolean muted = state.muted;
        Phone.key(Phone.RIGHT);
        assertEquals(!muted, state.muted);
        Phone.key(Phone.LEFT);
        assertEquals(muted, state.muted);
        assertEquals(9, state.overLimit);

        Phone.key(Phone.LEFT_SOFT);
        Phone.waitFor("head or tail", () -> state.screen == 2);
        Phone.key(Phone.RIGHT);
        // Right at head or tail changes maidens to 1.
        assertEquals(1, state.maidens);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the toss", () -> state.screen == 3);
        Phone.waitFor("bat or bowl", () -> state.screen == 4);
        // Seed 0 wins the toss, shown by season 0, so the player chooses; right then select picks
        // bowling.
        assertEquals(0, state.season);
        Phone.key(Phone.RIGHT);
        Phone.sleep(200);
        Phone.key(Phone.SELECT);
        Phone.waitFor("play", () -> state.screen == 10);
        assertTrue(state.matchStarted && !state.playerBatting);
        assertEquals(9, state.overLimit);
        Phone.pause(midlet);
    }

    @Test
    public void lostTossLeavesTheChoiceToTheGame() {
        Phone.startMatch(midlet, 1, true);
        // Seed 1 loses the toss (season 1), so play starts without a choice key.
        assertEquals(1, state.season);
        assertTrue(state.matchStarted);
        Phone.pause(midlet);
    }
}
