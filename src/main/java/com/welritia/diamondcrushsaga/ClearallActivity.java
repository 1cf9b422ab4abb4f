/*
 * Hosts the clear-all game mode: a libGDX view made from ClearallGameView fills a frame, with
 * score, level and remaining-count text above it and, unless the full version is owned, a banner
 * ad at the bottom. Messages sent to the static gameHandler update those texts or open GameOver,
 * LevelUp or QuitConfirm for a result. onActivityResult then reloads the board, resumes the timer
 * or finishes. The static isAddClick flag is set on every pause, so the next resume or back press
 * restarts the game timer. initHandler and initScreen must run in onCreate before any view or
 * handler is used.
 */
package com.welritia.diamondcrushsaga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.ClearallGameView;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import utils.SetFontSize;

public class ClearallActivity extends AndroidApplication implements View.OnClickListener {
	/**
	 * Public and static so code outside this activity can post to it; each onCreate replaces it
	 * through initHandler, so it targets the newest instance's views.
	 */
	public static Handler gameHandler;
	int level = 1;
	int hour = 0;
	int min = 30;
	ImageView home;
	int time_bonus = 0;
	int TargetDiamond = 0;

	TextView score_txt, level_txt, count_txt;
	/**
	 * Static, so it outlives one instance; onPause sets it, and the first onResume or
	 * onBackPressed that sees it clears it and resumes the timer.
	 */
	static boolean isAddClick = false;

	long score = 0;

	Intent i;
	FrameLayout splash;
	ClearallGameView gameComponent;
	SetFontSize fontSize;
	FrameLayout play_board_container;
	RelativeLayout r;
	private View gameView;
	AdView adView;

	/**** variable for Ad ****/
	String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	Context context;
	Typeface font;

	/**
	 * The handler is created on the thread running onCreate, the main thread, so the callback may
	 * touch views directly; codes 1, 2 and 4 update text, 3, 5 and 6 open popups, 10 hides the
	 * splash.
	 */
	public void initHandler() {
		gameHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {

				// level changed
				case 4:
					// obj is cast, so anything but an Integer here throws ClassCastException.
					level = (Integer) msg.obj;
					// Pads to two characters and replaces spaces with zeros: level 7 shows "07",
					// while 123 stays "123".
					level_txt.setText(String.format("%2s", msg.obj.toString()).replace(" ", "0"));

					break;
				// score changed
				case 2:
					// Kept as a long so case 3 can pass it to LevelUp; a non-numeric obj throws
					// NumberFormatException.
					score = Long.parseLong(msg.obj.toString());
					// Same padding to six digits: 1234 shows as "001234".
					score_txt.setText(String.format("%6s", msg.obj.toString()).replace(" ", "0"));
					break;
				// game lost
				case 6:
					Music_Manager.play_gameover();
					Music_Manager.game_stop();
					Music_Manager.game_Overstop();
					i = new Intent(ClearallActivity.this, GameOver.class);
					// Request code 1 is shared with LevelUp; GameOver's replay button returns
					// RESULT_OK, which reloads the board.
					startActivityForResult(i, 1);
					break;
				// level goal achieved
				case 3:

					Music_Manager.play_level_change();
					i = new Intent(ClearallActivity.this, LevelUp.class);
					// Sends the last values from cases 2 and 4, or those loaded in onResume;
					// LevelUp saves them as progress.
					i.putExtra("score", score);
					i.putExtra("level", level);
					startActivityForResult(i, 1);
					break;
				// quit confirmation
				case 5:
					i = new Intent(ClearallActivity.this, QuitConfirm.class);
					// Request code 2 is the quit dialog: RESULT_OK finishes, RESULT_CANCELED
					// resumes the timer.
					startActivityForResult(i, 2);
					break;
				// remaining count changed
				case 1:
					// The count arrives in arg1, not obj.
					count_txt.setText("" + msg.arg1);
					break;

				case 10:
					// Falls through into default, which only breaks.
					splash.setVisibility(View.GONE);

				default:
					break;
				}
				// Returning false makes the Handler also call its own handleMessage, which does
				// nothing for a plain Handler.
				return false;
			}
		});

	}

	@Override
	public void onBackPressed() {

		System.out.println(" onBack Called");

		// After any pause the first back press only restarts the timer; a later press opens the
		// quit dialog.
		if (isAddClick) {

			System.out.println("ad click true,resume time");
			isAddClick = false;

			gameComponent.resume_time();

		} else {
			// The timer stops before the dialog opens; cancelling the dialog restarts it in
			// onActivityResult.
			this.gameComponent.pause_time();
			i = new Intent(this, QuitConfirm.class);
			startActivityForResult(i, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// From LevelUp or GameOver, RESULT_OK and RESULT_FIRST_USER both reload, while
		// RESULT_CANCELED, which a back press on those screens gives, closes the game.
		if (requestCode == 1) {
			switch (resultCode) {

			case Activity.RESULT_OK:
				System.out.println("Result is ok");
				gameComponent.reload();
				break;

			case Activity.RESULT_FIRST_USER:
				System.out.println("Result is ok");
				gameComponent.reload();

				break;

			case Activity.RESULT_CANCELED:
				finish();
				break;

			}
		}
		if (requestCode == 2) {
			switch (resultCode) {

			case Activity.RESULT_OK:
				System.out.println("Result is ok");
				finish();
				break;

			case Activity.RESULT_CANCELED:
				System.out.println("Start time signal from popup screen");
				gameComponent.resume_time();
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clearall_play_board);
		initHandler();
		splash = (FrameLayout) findViewById(R.id.splash);
		fontSize = new SetFontSize(getApplicationContext());
		// Creates the game view and finds play_board_container, which the next line needs.
		initScreen();

		play_board_container.addView(getGameScreen());

		home = (ImageView) findViewById(R.id.home_btn);
		score_txt = (TextView) findViewById(R.id.score_txt);

		level_txt = (TextView) findViewById(R.id.level_txt);

		count_txt = (TextView) findViewById(R.id.count_txt);

		// The pixel size from getTextSize goes through SetFontSize, and the result is applied in
		// sp units.
		score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.getFontSize(score_txt.getTextSize()));

		level_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.getFontSize(level_txt.getTextSize()));

		count_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.getFontSize(count_txt.getTextSize()));

		home.setOnClickListener(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onResume() {

		// When C.isAd is set, the splash shows for 2000 ms, ticks are ignored, and it hides in
		// onFinish; the flag is cleared so it shows once per setting.
		if (C.isAd) {
			splash.setVisibility(View.VISIBLE);
			new CountDownTimer(2000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					splash.setVisibility(View.GONE);
				}
			}.start();
			C.isAd = false;
		}

		Music_Manager.game_Start();

		// LevelUp stores the level just won, so play resumes one higher; a stored 0 shows "01".
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();

		level_txt.setText(String.format("%2s", "" + level).replace(" ", "0"));
		score_txt.setText(String.format("%6s", "" + score).replace(" ", "0"));

		// onPause always sets the flag, so each return to this screen restarts the timer here.
		if (isAddClick) {
			System.out.println("ad click true,resume time");
			isAddClick = false;
			gameComponent.resume_time();

		}
		// One banner is added, on the first resume, only when the full version is not owned.
		if (!PreferenceManager.isFull()) {
			if (adView == null)
				initAdMob(play_board_container);
		} else {
			C.bottom = 10;
			C.RAWS = 9;
		}

		// adView exists only after initAdMob ran, so full-version owners skip this.
		if (adView != null) {
			adView.resume();
		}

		super.onResume();
	}

	private void initScreen() {
		context = this;
		gameComponent = new ClearallGameView();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests OpenGL ES 1.x rather than 2.0 from libGDX.
		cfg.useGL20 = false;

		// Returns the Android view that renders gameComponent; onCreate adds it to the frame.
		gameView = initializeForView(gameComponent, cfg);
		play_board_container = (FrameLayout) findViewById(R.id.clearall_play_frame);
	}

	private View getGameScreen() {
		return gameView;
	}

	private void initAdMob(FrameLayout container) {

		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		// A FrameLayout stacks children, so the bottom-aligned banner is drawn over the game view.
		container.addView(adView, params);

		// Loading starts at once; ToastAdListener receives the ad events.
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onPause() {
		System.out.println("onPause Called");
		Music_Manager.game_stop();
		// Marks the pause so the next onResume or back press restarts the timer.
		isAddClick = true;

		gameComponent.pause_time();
		super.onPause();
		if (adView != null) {
			adView.pause();
		}

	}

	@Override
	protected void onDestroy() {
		System.gc();
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// Only the home button has a case, but the button sound after the switch plays for any
		// click.
		switch (v.getId()) {
		case R.id.home_btn:
			gameComponent.pause_time();
			i = new Intent(this, QuitConfirm.class);
			startActivityForResult(i, 2);
			break;
		default:
			break;

		}
		Music_Manager.play_button();
	}

}
