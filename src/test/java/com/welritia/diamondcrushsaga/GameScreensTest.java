/*
 * Tests the game screens by sending messages to each screen's static gameHandler and checking the
 * HUD text and the popups they start. Each test sets up the home screen, stores a game mode, then
 * starts a screen. send idles the main looper, so a message has been handled before the next
 * assertion. popup takes the next activity started for a result and checks its class and request
 * code. receiveResult then feeds that popup's answer back to check reload, resume or finish. The
 * message codes used are 1 for time and target, 2 for score, 3 for level up, 4 for level, 6 for
 * game over, 7 for the Challenge target and 10 for splash end.
 */
package com.welritia.diamondcrushsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.welritia.libgdxstuffs.Boards;
import com.welritia.libgdxstuffs.ChallengeGameView;
import com.welritia.libgdxstuffs.ClearallArrayManager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.welritia.libgdxstuffs.TimedGameView;

import org.junit.Test;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

/** The game screens turn their game view's messages into the HUD and the popup screens. */
@LazyApplication(LazyLoad.ON)
public class GameScreensTest extends AppTestBase {

    /**
     * The handler is the static field of whichever screen was created last. Idling the main looper
     * runs the queued message at once.
     */
    static void send(Handler handler, int what, Object obj, int arg1) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the screen that the game started for a result, and returns its intent. */
    static Intent popup(Activity game, Class<?> type, int requestCode) {
        // This call removes the entry from the started-for-result queue, so two calls in a row
        // check two separate launches.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    <T extends Activity> T play(int mode, Class<T> screen) {
        // start returns the controller after setup, so the screen has been created, started and
        // resumed, and the HUD already shows the stored progress.
        home();
        PreferenceManager.setGameMode(mode);
        return start(screen).get();
    }

    @Test
    public void classicShowsScoreAndTimeThenLevelUpAndGameOver() {
        ClassicActivity game = play(1, ClassicActivity.class);
        assertEquals("01", text(game, R.id.level_txt));
        // The score message pads the value to six digits, so 250 shows as "000250".
        send(ClassicActivity.gameHandler, 2, 250L, 0);
        send(ClassicActivity.gameHandler, 1, "00:35", 0);
        assertEquals("000250", text(game, R.id.score_txt));
        assertEquals("00:35", text(game, R.id.time_txt));
        // The level-up intent carries the score from message 2 and the current level 1. The 300 in
        // obj does not appear in the extras.
        send(ClassicActivity.gameHandler, 3, 300, 0);
        Intent levelUp = popup(game, LevelUp.class, 1);
        assertEquals(250L, levelUp.getLongExtra("score", 0));
        assertEquals(1, levelUp.getIntExtra("level", 0));
        // Game over uses request code 1, the same code as level up.
        send(ClassicActivity.gameHandler, 6, null, 0);
        popup(game, GameOver.class, 1);
    }

    @Test
    public void clearAllShowsScoreAndTargetThenLevelUpAndGameOver() {
        ClearallActivity game = play(2, ClearallActivity.class);
        send(ClearallActivity.gameHandler, 2, 75L, 0);
        // For Clear All, arg1 140 is shown as the remaining count, and obj is not read here.
        send(ClearallActivity.gameHandler, 1, null, 140);
        assertEquals("000075", text(game, R.id.score_txt));
        assertEquals("140", text(game, R.id.count_txt));
        send(ClearallActivity.gameHandler, 3, null, 0);
        assertEquals(75L, popup(game, LevelUp.class, 1).getLongExtra("score", 0));
        send(ClearallActivity.gameHandler, 6, null, 0);
        popup(game, GameOver.class, 1);
    }

    @Test
    public void timedShowsLevelTimeAndTargetThenLevelUpAndGameOver() {
        TimedActivity game = play(3, TimedActivity.class);
        // Message 4 sets level 3, shown as "03". The arg1 of -4 in the next message is clamped to
        // "0".
        send(TimedActivity.gameHandler, 4, 3, 0);
        send(TimedActivity.gameHandler, 1, "00:20", -4);
        send(TimedActivity.gameHandler, 2, 500L, 0);
        assertEquals("03", text(game, R.id.level_txt));
        assertEquals("00:20", text(game, R.id.time_txt));
        assertEquals("0", text(game, R.id.count_txt));
        assertEquals("000500", text(game, R.id.score_txt));
        send(TimedActivity.gameHandler, 3, null, 0);
        // The level extra is 3 because message 4 replaced the level before the level-up.
        assertEquals(3, popup(game, LevelUp.class, 1).getIntExtra("level", 0));
        // The game-over time text is built from the timer digits, so a new timer with m2 set to 1
        // and s1 set to 3 is expected to show "   01:30".
        TimedGameView.tManager = Boards.timer();
        TimedGameView.tManager.m2 = 1;
        TimedGameView.tManager.s1 = 3;
        send(TimedActivity.gameHandler, 6, null, 0);
        assertEquals("   01:30", text(game, R.id.time_txt));
        popup(game, GameOver.class, 1);
    }

    @Test
    public void challengeShowsCountAgainstTargetThenLevelUpAndGameOver() {
        ChallengeActivity game = play(4, ChallengeActivity.class);
        // Message 7 sets the Challenge target to 850, so a count of 840 from message 1 shows as
        // "840/850".
        send(ChallengeActivity.gameHandler, 7, 850, 0);
        send(ChallengeActivity.gameHandler, 1, "00:50", 840);
        assertEquals("840/850", text(game, R.id.count_txt));
        send(ChallengeActivity.gameHandler, 3, null, 0);
        popup(game, LevelUp.class, 1);
        // Challenge game over also reads the timer digits, so a timer is set before message 6.
        ChallengeGameView.tManager = Boards.timer();
        send(ChallengeActivity.gameHandler, 6, null, 0);
        popup(game, GameOver.class, 1);
    }

    @Test
    public void levelUpStoresProgressAndNextPlaysTheNextLevel() {
        TimedActivity game = play(3, TimedActivity.class);
        send(TimedActivity.gameHandler, 2, 1500L, 0);
        send(TimedActivity.gameHandler, 3, null, 0);
        Intent intent = popup(game, LevelUp.class, 1);
        // Setting up LevelUp with the game's intent stores the progress, which reads back as level
        // 1 and score 1500.
        LevelUp levelUp = org.robolectric.Robolectric.buildActivity(LevelUp.class, intent).setup().get();
        assertEquals(1, PreferenceManager.getLevel());
        assertEquals(1500L, PreferenceManager.getScore());

        // The share button starts a chooser wrapping a send intent whose text is the store page.
        levelUp.findViewById(R.id.levelupFacebookButton).performClick();
        Intent share = shadowOf(levelUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.welritia.diamondcrushsaga", send.getStringExtra(Intent.EXTRA_TEXT));

        levelUp.findViewById(R.id.levelupNextButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(levelUp).getResultCode());
        // The original intent matches the pending request code 1, so onActivityResult reloads, and
        // the idle lets the level 02 reach the HUD.
        shadowOf(game).receiveResult(intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02", text(game, R.id.level_txt));
    }

    @Test
    public void gameOverReplayReloadsTheLevelAndBackLeavesTheGame() {
        ClearallActivity game = play(2, ClearallActivity.class);
        send(ClearallActivity.gameHandler, 6, null, 0);
        Intent intent = popup(game, GameOver.class, 1);
        GameOver over = org.robolectric.Robolectric.buildActivity(GameOver.class, intent).setup().get();
        over.findViewById(R.id.gameoverReplayButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(over).getResultCode());
        // The manager is captured after a direct reload. assertNotSame then shows that the
        // RESULT_OK result ran reload again and replaced the manager.
        game.gameComponent.reload();
        ClearallArrayManager before = game.gameComponent.manager;
        shadowOf(game).receiveResult(intent, Activity.RESULT_OK, null);
        assertNotSame(before, game.gameComponent.manager);
        assertFalse(game.isFinishing());

        send(ClearallActivity.gameHandler, 6, null, 0);
        // RESULT_CANCELED from game over finishes the screen.
        shadowOf(game).receiveResult(popup(game, GameOver.class, 1), Activity.RESULT_CANCELED, null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void quitYesLeavesTheGameAndNoResumesIt() {
        ClassicActivity game = play(1, ClassicActivity.class);
        // The home button pauses the game and opens the quit screen with request code 2.
        game.findViewById(R.id.home_btn).performClick();
        Intent intent = popup(game, QuitConfirm.class, 2);
        QuitConfirm quit = org.robolectric.Robolectric.buildActivity(QuitConfirm.class, intent).setup().get();
        quit.findViewById(R.id.quitNoButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(quit).getResultCode());
        // No returns RESULT_CANCELED, which resumes the game instead of finishing it.
        shadowOf(game).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertFalse(game.isFinishing());

        game.onBackPressed();
        intent = popup(game, QuitConfirm.class, 2);
        quit = org.robolectric.Robolectric.buildActivity(QuitConfirm.class, intent).setup().get();
        quit.findViewById(R.id.quitYesButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(quit).getResultCode());
        // Yes returns RESULT_OK, and that finishes the screen.
        shadowOf(game).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameScreensKeepOneBannerAcrossPauses() {
        home();
        int[] frames = {R.id.classic_play_frame, R.id.clearall_play_frame, R.id.challenge_play_frame};
        Class<?>[] screens = {ClassicActivity.class, ClearallActivity.class, ChallengeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Index 2 is Challenge, which is stored as mode 4, not 3.
            PreferenceManager.setGameMode(i == 2 ? 4 : i + 1);
            // Pausing and resuming runs onResume a second time. Exactly one AdView must then be a
            // child of the play frame.
            Activity game = start(screens[i].asSubclass(Activity.class)).pause().resume().get();
            ViewGroup frame = game.findViewById(frames[i]);
            int banners = 0;
            for (int k = 0; k < frame.getChildCount(); k++)
                if (frame.getChildAt(k) instanceof AdView) banners++;
            assertEquals(screens[i].getSimpleName(), 1, banners);
        }
    }

    @Test
    public void firstLevelHelpOpensOnlyAtLevelZero() {
        ClassicActivity classic = play(1, ClassicActivity.class);
        // Message 10 hides the splash. At the first level, Classic also opens its help screen.
        send(ClassicActivity.gameHandler, 10, null, 0);
        assertEquals(View.GONE, classic.findViewById(R.id.splash).getVisibility());
        assertEquals(ClassicHelp.class.getName(), shadowOf(classic).getNextStartedActivity().getComponent().getClassName());

        ChallengeActivity challenge = play(4, ChallengeActivity.class);
        send(ChallengeActivity.gameHandler, 10, null, 0);
        assertEquals(challengeHelp.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
        // After progress is stored with level 1, a new Challenge screen starts no help when
        // message 10 arrives.
        PreferenceManager.putScore(100L, 1);
        challenge = start(ChallengeActivity.class).get();
        send(ChallengeActivity.gameHandler, 10, null, 0);
        assertNull(shadowOf(challenge).getNextStartedActivity());
    }
}
