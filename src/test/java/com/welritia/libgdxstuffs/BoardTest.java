/*
 * Checks each game mode's board rules without drawing anything. Every test builds a mode's board
 * manager for a 1196x720 layout and repaints it as a two-colour checkerboard, so no cell has a
 * like neighbour. It then plants the group or special piece under test and taps the middle of a
 * cell through handleTouch. Assertions read cells, score, remaining target and time straight from
 * the manager's fields. Messages that the managers post to the game handlers are collected in a
 * list.
 */
package com.welritia.libgdxstuffs;

import static com.welritia.libgdxstuffs.Boards.checker;
import static com.welritia.libgdxstuffs.Boards.mid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.welritia.diamondcrushsaga.AppTestBase;
import com.welritia.diamondcrushsaga.ChallengeActivity;
import com.welritia.diamondcrushsaga.ClassicActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;

/** Each mode's board logic, on the layout that the game views give it on a 1196x720 display. */
@LazyApplication(LazyLoad.ON)
public class BoardTest extends AppTestBase {

    /**
     * The what codes of messages posted to the game handlers, in order; read only after the main
     * looper has been idled.
     */
    final List<Integer> messages = new ArrayList<>();

    @Before
    public void board() {
        // With lazy application loading, this call makes the application exist before anything
        // below uses it.
        RuntimeEnvironment.getApplication();
        new TextureManager(1196, 720);
        // One handler serves both the Classic and the Challenge screens, so messages from either
        // mode land in the same list.
        Handler activity = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        ClassicActivity.gameHandler = activity;
        ChallengeActivity.gameHandler = activity;
    }

    ClassicArrayManager classic() {
        ClassicArrayManager m = new ClassicArrayManager();
        m.no_of_eggs = 3;
        m.Calculate(1196, 720);
        // Overwrites the dealt cells with colours 1 and 2, so colour 0 and any special piece
        // appear only where a test places them.
        checker(m.pos);
        return m;
    }

    ClearallArrayManager clearAll() {
        ClearallArrayManager m = new ClearallArrayManager();
        m.Calculate(1196, 720);
        checker(m.pos);
        return m;
    }

    TimedArrayManager timed() {
        TimedArrayManager m = new TimedArrayManager();
        m.no_of_eggs = 3;
        m.Calculate(1196, 720);
        checker(m.pos);
        return m;
    }

    ChallengeArrayManager challenge() {
        ChallengeArrayManager m = new ChallengeArrayManager();
        m.no_of_eggs = 3;
        m.Calculate(1196, 720);
        checker(m.pos);
        return m;
    }

    @Test
    public void classicCrushesAGroupOfThreeAndCountsItAgainstItsColour() {
        ClassicArrayManager m = classic();
        // Three 0 cells touching in an L make a group of three; the two 0 cells lower down are
        // only a pair.
        m.pos[2][3] = m.pos[2][4] = m.pos[3][4] = 0;
        m.pos[6][8] = m.pos[6][9] = 0;
        int target = m.diamondCounter[0];
        m.handleTouch(mid(m.x, 3), mid(m.y, 2));
        assertEquals(C.NIL, m.pos[2][3]);
        assertEquals(C.NIL, m.pos[2][4]);
        assertEquals(C.NIL, m.pos[3][4]);
        // 75 is 25 points for each of the three cells, and the colour-0 counter drops by the same
        // three.
        assertEquals(75, m.totalScore);
        assertEquals(target - 3, m.diamondCounter[0]);
        // Tapping the pair crushes nothing and adds no score.
        m.handleTouch(mid(m.x, 8), mid(m.y, 6));
        assertEquals(0, m.pos[6][8]);
        assertEquals(75, m.totalScore);
    }

    @Test
    public void clearAllCrushesPairsAndAMissCostsPoints() {
        ClearallArrayManager m = clearAll();
        // Clear All crushes a pair: 2 × 25 = 50 points, and the target drops by 2.
        m.pos[4][4] = m.pos[5][4] = 0;
        int target = m.TargetDiamonds;
        m.handleTouch(mid(m.x, 4), mid(m.y, 4));
        assertEquals(C.NIL, m.pos[5][4]);
        assertEquals(50, m.totalScore);
        assertEquals(target - 2, m.TargetDiamonds);
        // Cell (1,8) has no like neighbour on the checkerboard, so the tap is a miss: it takes 25
        // off the score, from 50 to 25, and leaves the target as it is.
        m.handleTouch(mid(m.x, 8), mid(m.y, 1));
        assertEquals(25, m.totalScore);
        assertEquals(target - 2, m.TargetDiamonds);
    }

    @Test
    public void timedCrushesAGroupOfThreeAgainstItsTarget() {
        TimedArrayManager m = timed();
        m.pos[1][1] = m.pos[1][2] = m.pos[1][3] = 0;
        m.pos[4][1] = m.pos[4][2] = 0;
        // The target is fixed at 60, so a drop to 57 shows exactly three crushed cells.
        m.TargetDiamonds = 60;
        m.handleTouch(mid(m.x, 2), mid(m.y, 1));
        assertEquals(C.NIL, m.pos[1][3]);
        assertEquals(75, m.totalScore);
        assertEquals(57, m.TargetDiamonds);
        m.handleTouch(mid(m.x, 1), mid(m.y, 4));
        assertEquals(0, m.pos[4][1]);
        assertEquals(57, m.TargetDiamonds);
    }

    @Test
    public void challengeCrushesAGroupOfThreeAgainstItsTarget() {
        ChallengeArrayManager m = challenge();
        // A vertical group in column 10, rows 5 to 7, tapped at its middle cell; the pair in the
        // top corner is too small to crush.
        m.pos[7][10] = m.pos[6][10] = m.pos[5][10] = 0;
        m.pos[0][0] = m.pos[0][1] = 0;
        int target = m.TargetDiamonds;
        m.handleTouch(mid(m.x, 10), mid(m.y, 6));
        assertEquals(C.NIL, m.pos[5][10]);
        assertEquals(75, m.totalScore);
        assertEquals(target - 3, m.TargetDiamonds);
        m.handleTouch(mid(m.x, 0), mid(m.y, 0));
        assertEquals(0, m.pos[0][1]);
        assertEquals(target - 3, m.TargetDiamonds);
    }

    @Test
    public void blastClearsThreeByThreeClampedAtTheEdges() {
        ClassicArrayManager m = classic();
        // BLAST9 in the corner: the 3x3 area is clamped to the four cells inside the board. Its
        // three neighbours are crushed at 25 each, for 75, and the tapped cell is left holding 21.
        // Cells outside the area keep their checkerboard colours.
        m.pos[0][0] = C.BLAST9;
        m.handleTouch(mid(m.x, 0), mid(m.y, 0));
        assertEquals(21, m.pos[0][0]);
        assertEquals(C.NIL, m.pos[0][1]);
        assertEquals(C.NIL, m.pos[1][0]);
        assertEquals(C.NIL, m.pos[1][1]);
        assertEquals(1, m.pos[0][2]);
        assertEquals(2, m.pos[2][1]);
        assertEquals(75, m.totalScore);
    }

    @Test
    public void dischargeClearsItsRowOrItsColumn() {
        ClassicArrayManager m = classic();
        // THUNDER either clears column 6 and leaves 22 in its own cell, or clears row 4 and leaves
        // 23. The loops accept either outcome and check that the other line keeps its colours.
        m.pos[4][6] = C.THUNDER;
        m.handleTouch(mid(m.x, 6), mid(m.y, 4));
        boolean column = m.pos[4][6] == 22;
        assertTrue(column || m.pos[4][6] == 23);
        for (int r = 0; r < C.RAWS; r++)
            if (r != 4) assertEquals(column ? C.NIL : 1 + (r + 6) % 2, m.pos[r][6]);
        for (int c = 0; c < C.COLUMNS; c++)
            if (c != 6) assertEquals(column ? 1 + (4 + c) % 2 : C.NIL, m.pos[4][c]);
    }

    @Test
    public void colourBombClearsOneWholeColour() {
        ClassicArrayManager m = classic();
        m.pos[0][0] = m.pos[5][5] = m.pos[8][16] = 0;
        m.pos[3][3] = C.COLORBOMB;
        java.util.Arrays.fill(m.diamondCounter, 1000);
        int[] before = count(m.pos);
        m.handleTouch(mid(m.x, 3), mid(m.y, 3));
        int[] after = count(m.pos);
        // The bomb must empty exactly one of colours 0 to 2 and leave every other colour's count
        // unchanged.
        int cleared = 0;
        for (int k = 0; k < 3; k++)
            if (after[k] != before[k]) {
                assertEquals(0, after[k]);
                cleared++;
            }
        assertEquals(1, cleared);
    }

    /**
     * Tallies the cells holding values 0 to 4, indexed by that value; all other values are
     * skipped.
     */
    static int[] count(int[][] pos) {
        int[] n = new int[5];
        for (int r = 0; r < C.RAWS; r++)
            for (int c = 0; c < C.COLUMNS; c++)
                if (pos[r][c] >= 0 && pos[r][c] <= 4) n[pos[r][c]]++;
        return n;
    }

    @Test
    public void connectorsCrushTheGroupsBesideThem() {
        ClassicArrayManager m = classic();
        // Piece 8 at (4,4) crushes the vertical group of three to its left and also clears its
        // right neighbour (4,5). Piece 9 at the left edge clears the cells above and below it, but
        // (4,1) keeps colour 2.
        m.pos[4][4] = 8;
        m.pos[3][3] = m.pos[4][3] = m.pos[5][3] = 0;
        m.pos[4][0] = 9;
        m.handleTouch(mid(m.x, 4), mid(m.y, 4));
        assertEquals(C.NIL, m.pos[4][4]);
        assertEquals(C.NIL, m.pos[3][3]);
        assertEquals(C.NIL, m.pos[5][3]);
        assertEquals(C.NIL, m.pos[4][5]);
        m.handleTouch(mid(m.x, 0), mid(m.y, 4));
        assertEquals(C.NIL, m.pos[3][0]);
        assertEquals(C.NIL, m.pos[5][0]);
        assertEquals(2, m.pos[4][1]);

        ChallengeArrayManager c = challenge();
        // With vertical groups of three on both sides, VCONNECTOR crushes both of them.
        c.pos[4][4] = C.VCONNECTOR;
        c.pos[3][3] = c.pos[4][3] = c.pos[5][3] = 0;
        c.pos[3][5] = c.pos[4][5] = c.pos[5][5] = 0;
        c.handleTouch(mid(c.x, 4), mid(c.y, 4));
        assertEquals(C.NIL, c.pos[3][3]);
        assertEquals(C.NIL, c.pos[5][5]);
    }

    @Test
    public void connectorsScoreEachCrushedCellOnce() {
        ClearallArrayManager a = clearAll();
        // Piece 9 sits under the pair at (3,4) and (3,5); the pair and (5,4) go. Three cells at 25
        // each give 75 and the target drops by 3, so no cell is counted twice.
        a.pos[4][4] = 9;
        a.pos[3][4] = a.pos[3][5] = 0;
        int target = a.TargetDiamonds;
        a.handleTouch(mid(a.x, 4), mid(a.y, 4));
        assertEquals(C.NIL, a.pos[3][5]);
        assertEquals(C.NIL, a.pos[5][4]);
        assertEquals(75, a.totalScore);
        assertEquals(target - 3, a.TargetDiamonds);

        TimedArrayManager t = timed();
        // In Timed, piece 8 beside a group of three crushes four cells in all: 4 × 25 = 100, and
        // the target falls from 60 to 56.
        t.pos[4][4] = 8;
        t.pos[3][3] = t.pos[4][3] = t.pos[5][3] = 0;
        t.TargetDiamonds = 60;
        t.handleTouch(mid(t.x, 4), mid(t.y, 4));
        assertEquals(C.NIL, t.pos[5][3]);
        assertEquals(100, t.totalScore);
        assertEquals(56, t.TargetDiamonds);
    }

    @Test
    public void dangerBombEndsTheGameAndTimeBombsMoveTheClock() {
        ClassicArrayManager m = classic();
        // A fresh TimeManager is put in the static field that the bombs change. LESS5BOMB leaves
        // its total at 25, and the two PLUS5BOMB taps raise it by 10 to 35.
        ClassicGameView.tManager = new TimeManager();
        m.pos[2][2] = C.LESS5BOMB;
        m.pos[2][4] = C.PLUS5BOMB;
        m.pos[2][6] = C.PLUS5BOMB;
        m.handleTouch(mid(m.x, 2), mid(m.y, 2));
        assertEquals(25, ClassicGameView.tManager.total);
        assertEquals(32, m.pos[2][2]);
        m.handleTouch(mid(m.x, 4), mid(m.y, 2));
        m.handleTouch(mid(m.x, 6), mid(m.y, 2));
        assertEquals(35, ClassicGameView.tManager.total);
        m.pos[7][7] = C.DANGERBOMB;
        m.handleTouch(mid(m.x, 7), mid(m.y, 7));
        // The message is posted to the handler, so the looper must run before the list is read; 6
        // is the only what code expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6), messages);
    }

    @Test
    public void clearAllEndsOnlyWhenNoPairOrPowerIsLeft() {
        ClearallArrayManager m = clearAll();
        // With these cells emptied, neither a like pair nor a special piece remains, so
        // notpossible reports the end.
        m.pos[3][5] = m.pos[4][5] = C.EMPTY;
        m.pos[6][0] = m.pos[6][1] = C.EMPTY;
        assertTrue(m.notpossible());
        // A single like pair, in a column or in a row, or one power such as BLAST9 keeps the game
        // going; checker resets the board between the cases.
        m.pos[6][6] = m.pos[7][6] = 4;
        assertFalse(m.notpossible());
        checker(m.pos);
        m.pos[1][8] = m.pos[1][9] = 3;
        assertFalse(m.notpossible());
        checker(m.pos);
        m.pos[4][4] = C.BLAST9;
        assertFalse(m.notpossible());
    }

    @Test
    public void timedEndsWhenANewRowPushesAFullTopRowOff() {
        TimedArrayManager m = new TimedArrayManager();
        m.no_of_eggs = 3;
        m.Calculate(1196, 720);
        // Empties the top row and fills the row below it with colour 1.
        for (int c = 0; c < C.COLUMNS; c++) {
            m.pos[C.RAWS - 1][c] = C.EMPTY;
            m.pos[C.RAWS - 2][c] = 1;
        }
        // The first new row shifts the 1s up into the empty top row; the second finds that row
        // full and sets gameOver.
        m.add_newraw();
        assertFalse(m.gameOver);
        assertEquals(1, m.pos[C.RAWS - 1][0]);
        m.add_newraw();
        assertTrue(m.gameOver);
    }

    @Test
    public void challengeDangerBombEndsTheGame() {
        ChallengeArrayManager m = challenge();
        m.pos[1][1] = C.DANGERBOMB;
        // Challenge posts the same game-over message to its handler.
        m.handleTouch(mid(m.x, 1), mid(m.y, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6), messages);
    }
}
