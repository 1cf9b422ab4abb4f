/*
 * Shows the game-over popup that game screens open for a result; its replay button returns
 * RESULT_OK and closes, which the caller uses to reload the board. While shown it keeps the screen
 * on, runs full screen, plays background music between onResume and onPause, and shows the shared
 * interstitial if one is already loaded and the full version is not owned.
 */
package com.welritia.diamondcrushsaga;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;

import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.google.analytics.tracking.android.EasyTracker;

import utils.AppData;
import utils.MagicTextView;
import utils.SetFontSize;

/**
 * This class is used to show the gameover screen
 * 
 * 
 */
public class GameOver extends Activity implements View.OnClickListener {

	MagicTextView replay;
	SetFontSize fontSize;
	MainActivity main;
	int Level;
	AppData appData = AppData.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		// Built directly, not launched, so its Google_Analytics helper can be called in onClick.
		main = new MainActivity();
		fontSize = new SetFontSize(getApplicationContext());

		replay = (MagicTextView) findViewById(R.id.gameoverReplayButton);

		ConstraintLayout.LayoutParams cm = (ConstraintLayout.LayoutParams) replay.getLayoutParams();
		// Params are changed before the first layout pass, so the new width applies without
		// requestLayout.
		cm.width = appData.getWidth(278);

		appData.setTextSize(replay, appData.ButtonTextSize);

		replay.setText(fontSize.appendDot(replay.getText().toString()));
		replay.setOnClickListener(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Nothing is shown or loaded here when no interstitial is ready yet.
		if (!PreferenceManager.isFull()) {
			if (appData.commonInterstitial.isLoaded()) {
				appData.commonInterstitial.show();
			}
		}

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
		super.onResume();
		Music_Manager.startMediaPlayer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Music_Manager.stopMediaPlayer();

	}

	@Override
	public void onClick(View v) {

		Music_Manager.play_button();
		switch (v.getId()) {
		case R.id.gameoverReplayButton:
			main.Google_Analytics("Button", "Click", "GameOver Replay Button");
			Intent returnIntent = new Intent();
			// ClearallActivity reloads on RESULT_OK; the back key instead returns RESULT_CANCELED,
			// which closes the game screen.
			setResult(Activity.RESULT_OK, returnIntent);
			finish();
			System.gc();
			break;

		default:
			break;
		}
	}

}
