/*
 * Drives the screen that sits between the home menu and a game mode. Each test opens it from a
 * home button and checks the mode title it shows. It then presses one of its buttons and checks
 * the saved level and score, and which game activity, if any, starts next.
 */
package com.welritia.diamondcrushsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.welritia.libgdxstuffs.PreferenceManager;

import org.junit.Test;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@LazyApplication(LazyLoad.ON)
public class GateWayTest extends AppTestBase {

    @Test
    public void newGameResetsTheModesProgressAndStartsIt() {
        MainActivity home = home();
        home.findViewById(R.id.challengeButton).performClick();
        GateWay gate = next(home, GateWay.class);
        assertEquals("Challenge", ((TextView) gate.findViewById(R.id.modeLogo)).getText().toString());
        // With no progress saved yet for this mode, Continue starts disabled.
        assertFalse(gate.findViewById(R.id.continueButton).isEnabled());

        // putScore stores score 900 at level 2 for the current mode, so a freshly started screen
        // enables Continue.
        PreferenceManager.putScore(900L, 2);
        gate = start(GateWay.class).get();
        assertTrue(gate.findViewById(R.id.continueButton).isEnabled());
        // New clears both level and score to zero, finishes this screen and starts the Challenge
        // game.
        gate.findViewById(R.id.newButton).performClick();
        assertEquals(0, PreferenceManager.getLevel());
        assertEquals(0L, PreferenceManager.getScore());
        assertTrue(gate.isFinishing());
        assertEquals(ChallengeActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueKeepsProgressAndBackReturns() {
        MainActivity home = home();
        PreferenceManager.setGameMode(3);
        // Progress is saved before the Timed button is pressed, so Continue must start the game
        // with level 2 unchanged.
        PreferenceManager.putScore(900L, 2);
        home.findViewById(R.id.timedButton).performClick();
        GateWay gate = next(home, GateWay.class);
        assertEquals("Timed", ((TextView) gate.findViewById(R.id.modeLogo)).getText().toString());
        gate.findViewById(R.id.continueButton).performClick();
        assertEquals(2, PreferenceManager.getLevel());
        assertEquals(TimedActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());

        GateWay again = start(GateWay.class).get();
        // Back finishes the screen without starting any activity.
        again.findViewById(R.id.backButton).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
