import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The scoring rules of CricketCanvas, on a SaveData of their own. */
public class RulesTest {
    static Cricket midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    static void call(CricketCanvas game, String name) {
        try {
            Method method = CricketCanvas.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int[] rank(int score) {
        SaveData state = new SaveData();
        state.stage = 50;
        state.runs = 30;
        state.wickets = 10;
        state.batterRating = (short) score;
        call(new CricketCanvas(midlet, state), "insertScore");
        return new int[] {state.stage, state.runs, state.wickets};
    }

    @Test
    public void insertScoreKeepsTheThreeBestInOrder() {
        assertArrayEquals(new int[] {60, 50, 30}, rank(60));
        assertArrayEquals(new int[] {50, 40, 30}, rank(40));
        assertArrayEquals(new int[] {50, 30, 20}, rank(20));
        assertArrayEquals(new int[] {50, 30, 10}, rank(10));
    }

    /** One ball of the first innings batted by the player; overs and wickets are before the ball. */
    static SaveData ball(int overs, int balls, int wickets, boolean wicket) {
        SaveData state = new SaveData();
        state.tactic = 5;
        state.batFirst = true;
        state.captainIndex = (byte) overs;
        state.lastBallType = (byte) balls;
        state.temper = (byte) wickets;
        state.helpShown = wicket;
        state.ballRuns = wicket ? 0 : 4;
        call(new CricketCanvas(midlet, state), "recordBall");
        return state;
    }

    @Test
    public void recordBallCountsOversAndEndsTheInningsOnOversOrWickets() {
        SaveData state = ball(0, 4, 0, false);
        assertEquals(0, state.captainIndex);
        assertEquals(5, state.lastBallType);
        assertEquals(4, state.batterRating);
        state = ball(0, 5, 0, false);
        assertEquals(1, state.captainIndex);
        assertEquals(0, state.lastBallType);
        assertFalse(state.cheatsUnlocked);
        assertEquals(10, state.boundaries);

        assertTrue(ball(4, 5, 0, false).cheatsUnlocked);
        state = ball(1, 2, 4, true);
        assertTrue(state.cheatsUnlocked);
        assertEquals(1, state.battingOrder);
        assertFalse(ball(4, 4, 3, true).cheatsUnlocked);
    }

    /** One ball of the chase, with a whole over still to come unless lastOver. */
    static SaveData chase(boolean playerBats, int player, int computer, int runs, boolean lastOver) {
        SaveData state = new SaveData();
        state.strikeRate = 1;
        state.tactic = 5;
        state.batFirst = playerBats;
        state.batterRating = (short) player;
        state.bowlerRating = (short) computer;
        state.ballRuns = runs;
        state.captainIndex = (byte) (lastOver ? 4 : 1);
        state.lastBallType = (byte) (lastOver ? 5 : 0);
        call(new CricketCanvas(midlet, state), "recordBall");
        return state;
    }

    @Test
    public void chaseEndsAsSoonAsTheSideBattingSecondGoesAhead() {
        SaveData state = chase(true, 10, 12, 4, false);
        assertTrue(state.isBowled);
        assertEquals(1, state.extras);
        state = chase(false, 12, 10, 4, false);
        assertTrue(state.isBowled);
        assertEquals(1, state.noBalls);
        assertFalse(chase(true, 10, 12, 2, false).isBowled);

        state = chase(true, 10, 12, 2, true);
        assertTrue(state.isBowled);
        assertEquals(0, state.extras + state.noBalls);
        state = chase(true, 10, 14, 1, true);
        assertEquals(1, state.noBalls);
    }
}
