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
        Phone.waitFor("the result screen", () -> state.boundaries == 7);
        int[] result = {state.ballRuns, state.helpShown ? 1 : 0};
        Phone.waitFor("the ball recorded", () -> state.lastBallType == 1);
        return result;
    }

    @Test
    public void battingShotInTheHitWindowScores() {
        Phone.startMatch(midlet, 0, true);
        assertTrue(state.batFirst);
        Phone.waitFor("the hit window", () -> state.hasFollowOn && state.boundaries == 10);
        Phone.key(Canvas.KEY_NUM8);
        assertEquals(5, state.boundaries);
        assertEquals(7, state.powerHitting);
        int[] result = resultOfFirstBall();
        assertEquals(result[0], state.batterRating);
        assertEquals(result[1], state.battingOrder);
        Phone.pause(midlet);
    }

    @Test
    public void bowlingLocksTheTargetThenBowlsOnPower() {
        Phone.startMatch(midlet, 0, false);
        assertTrue(!state.batFirst);
        Phone.key(Canvas.KEY_NUM5);
        assertTrue(state.isCaughtOut);
        Phone.waitFor("the power bar", () -> state.ballsLeft > 0);
        Phone.key(Canvas.KEY_NUM5);
        assertTrue(state.soundEnabled);
        int[] result = resultOfFirstBall();
        assertEquals(result[0], state.bowlerRating);
        assertEquals(result[1], state.bowlingOrder);
        Phone.pause(midlet);
    }

    @Test
    public void keyFiveBeforePlayLeavesTheComputerToBowl() {
        Phone.newGame(midlet, 0);
        Phone.key(Canvas.KEY_NUM5);
        Phone.setUpMatch(midlet, true);
        Phone.waitFor("the computer's run-up", () -> state.soundEnabled);
        Phone.pause(midlet);
    }

    /** Sets the innings to its last ball and lets the computer bowl it to the player. */
    static void lastBallBowledToThePlayer() {
        state.captainIndex = (byte) (state.tactic - 1);
        state.lastBallType = 5;
        Phone.waitFor("the result screen", () -> state.boundaries == 7);
    }

    @Test
    public void inningsEndsAtTheOverLimitThenTheChaseStarts() {
        Phone.startMatch(midlet, 0, true);
        lastBallBowledToThePlayer();
        Phone.waitFor("the end of the innings", () -> state.cheatsUnlocked);
        assertEquals(0, state.strikeRate);
        assertEquals(state.tactic, state.captainIndex);
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(1, state.strikeRate);
        assertTrue(!state.batFirst && !state.cheatsUnlocked);
        assertEquals(0, state.captainIndex);
        assertEquals(10, state.boundaries);
        Phone.pause(midlet);
    }

    @Test
    public void matchResultThenTheNextMatch() {
        Phone.startMatch(midlet, 0, true);
        state.strikeRate = 1;
        state.batterRating = 60;
        state.bowlerRating = 90;
        lastBallBowledToThePlayer();
        Phone.waitFor("the match result", () -> state.isBowled);
        assertEquals(1, state.noBalls);
        int score = state.batterRating;
        state.stage = 100;
        state.runs = 50;
        state.wickets = 10;
        Phone.pause(midlet);
        Phone.key(Phone.SELECT);
        Phone.waitFor("the match result again", () -> Phone.current() instanceof CricketCanvas && state.isBowled);
        assertEquals(50, state.runs);
        Phone.key(Phone.LEFT_SOFT);
        assertEquals(1, state.bestRuns);
        assertEquals(2, state.boundaries);
        assertTrue(!state.isBowled && !state.isRunOut);
        assertEquals(100, state.stage);
        assertEquals(score, state.runs);
        assertEquals(50, state.wickets);
        Phone.pause(midlet);
    }

    @Test
    public void seriesEndsAfterTheThirdMatch() {
        Phone.startMatch(midlet, 0, true);
        state.bestRuns = 2;
        state.strikeRate = 1;
        state.batterRating = 500;
        lastBallBowledToThePlayer();
        Phone.waitFor("the series result", () -> state.isStumped);
        Phone.waitFor("the menu", () -> midlet.currentWindow == 1 && Phone.current() instanceof MenuCanvas);
        assertTrue(!state.started);
        assertEquals(3, ((MenuCanvas) Phone.current()).itemCount);
        assertTrue(state.stage >= 500);
    }
}
