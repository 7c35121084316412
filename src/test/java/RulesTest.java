/*
 * Calls private scoring methods of CricketCanvas by reflection, so no key, screen or timer is
 * involved. The MIDlet is started only so that a canvas can be built. rank runs insertScore
 * against a fixed top three of 50, 30 and 10. ball and chase set up one ball of the first innings
 * or of the chase, run recordBall on it, and return the SaveData it changed.
 */
import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The scoring rules of CricketCanvas, on a SaveData of their own. */
public class RulesTest {
    /**
     * Started with no menu navigation, since it is only passed to each canvas that is built.
     */
    static Cricket midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    /**
     * Finds a method with no parameters declared on CricketCanvas, even a private one. If the
     * method is missing or throws, the test fails with an AssertionError.
     */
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
        state.bestScore = 50;
        state.secondScore = 30;
        state.thirdScore = 10;
        // playerScore is a short, so the score is cast.
        state.playerScore = (short) score;
        call(new CricketCanvas(midlet, state), "insertScore");
        return new int[] {state.bestScore, state.secondScore, state.thirdScore};
    }

    @Test
    public void insertScoreKeepsTheThreeBestInOrder() {
        assertArrayEquals(new int[] {60, 50, 30}, rank(60));
        // Worked examples: 60 goes on top and pushes 50 and 30 down; 40 lands between 50 and 30
        // and drops 10; 20 replaces 10; 10 equals the third score and changes nothing.
        assertArrayEquals(new int[] {50, 40, 30}, rank(40));
        assertArrayEquals(new int[] {50, 30, 20}, rank(20));
        assertArrayEquals(new int[] {50, 30, 10}, rank(10));
    }

    /** One ball of the first innings batted by the player; overs and wickets are before the ball. */
    static SaveData ball(int overs, int balls, int wickets, boolean wicket) {
        SaveData state = new SaveData();
        state.overLimit = 5;
        state.playerBatting = true;
        state.oversBowled = (byte) overs;
        state.ballInOver = (byte) balls;
        state.inningsWickets = (byte) wickets;
        state.wicketTaken = wicket;
        // A ball with a wicket scores nothing; any other ball scores 4.
        state.ballRuns = wicket ? 0 : 4;
        call(new CricketCanvas(midlet, state), "recordBall");
        return state;
    }

    @Test
    public void recordBallCountsOversAndEndsTheInningsOnOversOrWickets() {
        SaveData state = ball(0, 4, 0, false);
        assertEquals(0, state.oversBowled);
        // Ball index 4 moves to 5 within the same over.
        assertEquals(5, state.ballInOver);
        assertEquals(4, state.playerScore);
        state = ball(0, 5, 0, false);
        assertEquals(1, state.oversBowled);
        // Index 5 is the sixth ball, so this ball completes the over: overs go to 1, the ball
        // count resets to 0, and play returns to screen 10.
        assertEquals(0, state.ballInOver);
        assertFalse(state.inningsOver);
        assertEquals(10, state.screen);

        // With a limit of 5, completing the fifth over ends the innings.
        assertTrue(ball(4, 5, 0, false).inningsOver);
        // A wicket with 4 already down ends the innings. With 3 down, a wicket on a ball that does
        // not finish the last over leaves the innings going.
        state = ball(1, 2, 4, true);
        assertTrue(state.inningsOver);
        assertEquals(1, state.playerWickets);
        assertFalse(ball(4, 4, 3, true).inningsOver);
    }

    /** One ball of the chase, with a whole over still to come unless lastOver. */
    static SaveData chase(boolean playerBats, int player, int computer, int runs, boolean lastOver) {
        SaveData state = new SaveData();
        state.inningsIndex = 1;
        state.overLimit = 5;
        state.playerBatting = playerBats;
        state.playerScore = (short) player;
        state.computerScore = (short) computer;
        state.ballRuns = runs;
        // Without lastOver the chase is at the start of over 1. With it, 4 overs and 5 balls are
        // bowled, so this ball is the last one for a limit of 5.
        state.oversBowled = (byte) (lastOver ? 4 : 1);
        state.ballInOver = (byte) (lastOver ? 5 : 0);
        call(new CricketCanvas(midlet, state), "recordBall");
        return state;
    }

    @Test
    public void chaseEndsAsSoonAsTheSideBattingSecondGoesAhead() {
        // Worked examples: 10 plus 4 against 12 goes ahead and wins at once. 10 plus 2 only ties
        // with 12, so with overs left the match goes on.
        SaveData state = chase(true, 10, 12, 4, false);
        assertTrue(state.matchOver);
        assertEquals(1, state.playerWins);
        state = chase(false, 12, 10, 4, false);
        assertTrue(state.matchOver);
        assertEquals(1, state.computerWins);
        assertFalse(chase(true, 10, 12, 2, false).matchOver);

        // On the last ball, a tie at 12 ends the match with no winner. 10 plus 1 falls short of
        // 14, so the computer wins.
        state = chase(true, 10, 12, 2, true);
        assertTrue(state.matchOver);
        assertEquals(0, state.playerWins + state.computerWins);
        state = chase(true, 10, 14, 1, true);
        assertEquals(1, state.computerWins);
    }
}
