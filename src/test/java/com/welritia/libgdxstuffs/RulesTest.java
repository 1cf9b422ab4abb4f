/*
 * Checks two pieces of game state kept outside the boards. Preferences store score and level
 * separately for each game mode. TimeManager turns elapsed time and a time total into clock
 * digits, pauses and resumes, and sets over when the time runs out.
 */
package com.welritia.libgdxstuffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welritia.diamondcrushsaga.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@LazyApplication(LazyLoad.ON)
public class RulesTest extends AppTestBase {

    @Test
    public void eachModeKeepsItsOwnScoreAndLevel() {
        RuntimeEnvironment.getApplication();
        PreferenceManager.setGameMode(C.CLASSIC);
        PreferenceManager.putScore(100L, 1);
        PreferenceManager.setGameMode(C.CLEARALL);
        PreferenceManager.putScore(200L, 2);
        PreferenceManager.setGameMode(C.CLASSIC);
        assertEquals(100L, PreferenceManager.getScore());
        assertEquals(1, PreferenceManager.getLevel());
        PreferenceManager.setGameMode(C.TIMED);
        // A mode with nothing saved reads zero score and level zero.
        assertEquals(0L, PreferenceManager.getScore());
        assertEquals(0, PreferenceManager.getLevel());
        assertEquals(C.TIMED, PreferenceManager.getGameMode());
    }

    @Test
    public void timerCountsDownPausesAndResumes() {
        TimeManager t = new TimeManager();
        // 12.5 s have passed against a total raised by 60, and the digits m1 m2 : s1 s2 then read
        // 01:17, that is 77 seconds left.
        t.start_time = System.currentTimeMillis() - 12500;
        t.total += 60;
        t.calculate();
        assertEquals(0, t.m1);
        assertEquals(1, t.m2);
        assertEquals(1, t.s1);
        assertEquals(7, t.s2);

        t.pause();
        // Backdating the pause by 5 s makes resume move start_time forward by those 5 s, within
        // 200 ms, and reset pauseTime to zero.
        t.pauseTime -= 5000;
        double start = t.start_time;
        t.resume();
        assertEquals(start + 5000, t.start_time, 200);
        assertEquals(0, t.pauseTime, 0);

        // Taking 100 off the total leaves the clock run out, so calculate sets over.
        t.LessTime(100);
        t.calculate();
        assertTrue(t.over);
    }
}
