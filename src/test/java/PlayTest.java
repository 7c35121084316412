/*
 * Plays real balls of a match on one shared MIDlet. The toss is drawn from seed 0, so the player
 * wins it and chooses to bat or bowl. Most tests end with pause, which returns to the main menu
 * for the next test; in the series test the game itself returns to the menu. Some tests write
 * SaveData fields directly to jump to the last ball of an innings or match, then let the game play
 * that ball and check how it moves on.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest {
    static Cricket midlet;
    static SaveData state;

    @BeforeClass
    public static void start() {
        midlet = Phone.startAtMenu();
        state = midlet.gameState;
    }

    /** Waits for the first ball's result screen, then for recordBall; returns {runs, wicket}. */
    static int[] resultOfFirstBall() {
        Phone.waitFor("the result screen", () -> state.screen == 7);
        // Runs and wicket are read at the result screen, before the ball is added to the totals;
        // waiting for ballInOver to reach 1 makes sure the totals checked afterwards include this
        // ball.
        int[] result = {state.ballRuns, state.wicketTaken ? 1 : 0};
        Phone.waitFor("the ball recorded", () -> state.ballInOver == 1);
        return result;
    }

    @Test
    public void battingShotInTheHitWindowScores() {
        Phone.startMatch(midlet, 0, true);
        assertTrue(state.playerBatting);
        Phone.waitFor("the hit window", () -> state.inHitWindow && state.screen == 10);
        // Phone.key returns only after the event thread has run, so the shot's effects can be
        // checked right away.
        Phone.key(Canvas.KEY_NUM8);
        assertEquals(5, state.screen);
        assertEquals(7, state.powerHitting);
        int[] result = resultOfFirstBall();
        // The player's score and wickets start at zero, so after one ball they must equal that
        // ball's runs and wicket.
        assertEquals(result[0], state.playerScore);
        assertEquals(result[1], state.playerWickets);
        Phone.pause(midlet);
    }

    @Test
    public void bowlingLocksTheTargetThenBowlsOnPower() {
        Phone.startMatch(midlet, 0, false);
        assertTrue(!state.playerBatting);
        // The first num-5 locks the target; once the power bar is up (ballsLeft above 0), the
        // second num-5 starts the run-up.
        Phone.key(Canvas.KEY_NUM5);
        assertTrue(state.targetLocked);
        Phone.waitFor("the power bar", () -> state.ballsLeft > 0);
        Phone.key(Canvas.KEY_NUM5);
        assertTrue(state.runUpStarted);
        int[] result = resultOfFirstBall();
        // When the player bowls, the ball counts toward the computer's score and wickets.
        assertEquals(result[0], state.computerScore);
        assertEquals(result[1], state.computerWickets);
        Phone.pause(midlet);
    }

    @Test
    public void keyFiveBeforePlayLeavesTheComputerToBowl() {
        Phone.newGame(midlet, 0);
        // Num-5 is pressed at player select, before play starts; after choosing to bat, the
        // computer must still bowl.
        Phone.key(Canvas.KEY_NUM5);
        Phone.setUpMatch(midlet, true);
        Phone.waitFor("the computer's run-up", () -> state.runUpStarted);
        Phone.pause(midlet);
    }

    /** Sets the innings to its last ball and lets the computer bowl it to the player. */
    static void lastBallBowledToThePlayer() {
        // Leaves overLimit minus 1 overs bowled and 5 balls into the over, so the next ball ends
        // the innings. For example, with a limit of 5 this gives 4 overs and ball 5.
        state.oversBowled = (byte) (state.overLimit - 1);
        state.ballInOver = 5;
        Phone.waitFor("the result screen", () -> state.screen == 7);
    }

    @Test
    public void inningsEndsAtTheOverLimitThenTheChaseStarts() {
        Phone.startMatch(midlet, 0, true);
        lastBallBowledToThePlayer();
        Phone.waitFor("the end of the innings", () -> state.inningsOver);
        assertEquals(0, state.inningsIndex);
        assertEquals(state.overLimit, state.oversBowled);
        // The left soft key on the end-of-innings screen starts the chase at once, with the sides
        // swapped and the overs reset to zero.
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(1, state.inningsIndex);
        assertTrue(!state.playerBatting && !state.inningsOver);
        assertEquals(0, state.oversBowled);
        assertEquals(10, state.screen);
        Phone.pause(midlet);
    }

    @Test
    public void matchResultThenTheNextMatch() {
        Phone.startMatch(midlet, 0, true);
        // The player is batting second, 60 against 90, with one ball left. The test expects that
        // ball to lose the match.
        state.inningsIndex = 1;
        state.playerScore = 60;
        state.computerScore = 90;
        lastBallBowledToThePlayer();
        Phone.waitFor("the match result", () -> state.matchOver);
        assertEquals(1, state.computerWins);
        int score = state.playerScore;
        // These top three are set by hand. Resuming shows the result again and leaves them as they
        // are; only the left soft key moves on and ranks the player's score. For example, 60 plus
        // a 4 gives 64, so the list becomes 100, 64, 50.
        state.bestScore = 100;
        state.secondScore = 50;
        state.thirdScore = 10;
        Phone.pause(midlet);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the match result again", () -> Phone.current() instanceof CricketCanvas && state.matchOver);
        assertEquals(50, state.secondScore);
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(1, state.matchIndex);
        // The next match starts at the head or tail screen (2), with the toss still to come.
        assertEquals(2, state.screen);
        assertTrue(!state.matchOver && !state.matchStarted);
        assertEquals(100, state.bestScore);
        assertEquals(score, state.secondScore);
        assertEquals(50, state.thirdScore);
        Phone.pause(midlet);
    }

    @Test
    public void seriesEndsAfterTheThirdMatch() {
        Phone.startMatch(midlet, 0, true);
        // The third match (index 2), in the chase, with the player far ahead. The last ball ends
        // both the match and the series.
        state.matchIndex = 2;
        state.inningsIndex = 1;
        state.playerScore = 500;
        lastBallBowledToThePlayer();
        Phone.waitFor("the series result", () -> state.seriesOver);
        Phone.waitFor("the menu", () -> midlet.currentWindow == 1 && Phone.current() instanceof MenuCanvas);
        assertTrue(!state.started);
        // With no game started, the menu is back to its three items.
        assertEquals(3, ((MenuCanvas) Phone.current()).itemCount);
        assertTrue(state.bestScore >= 500);
    }
}
