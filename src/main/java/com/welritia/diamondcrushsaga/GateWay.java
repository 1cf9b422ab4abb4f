/*
 * Start screen for the selected game mode: the mode saved in PreferenceManager picks both the
 * title text and the game activity that the New and Continue buttons open. New stores a score and
 * level of 0 before starting, Continue keeps the saved progress and is disabled when the saved
 * level is 0. Both then finish this screen, so backing out of the game skips it. setIntent runs in
 * onCreate before any click can use myIntent, which stays null for a mode outside the four cases.
 */
package com.welritia.diamondcrushsaga;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.google.analytics.tracking.android.EasyTracker;

import utils.AppData;
import utils.MagicTextView;
import utils.SetFontSize;

/**
 * This class is used to initiate the gameplay screen depending on the mode
 * 
 * 
 */
public class GateWay extends Activity implements View.OnClickListener {

	MainActivity main;
	Intent myIntent = null;
	MagicTextView newButton;
	MagicTextView ContinueButton;
	MagicTextView BackButton;
	MagicTextView gameLogo;
	SetFontSize fontSize;
	AppData appData = AppData.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fontSize = new SetFontSize(getApplicationContext());
		// Window flags are set before setContentView.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gateway);
		// Built directly, not launched, only to reach its Google_Analytics helper.
		main = new MainActivity();

		findViewByIds();
		setIntent();
		setlogo();
		// A stored level of 0 means no progress, as after New Game, so Continue is disabled and
		// given the pressed background.
		if (PreferenceManager.getLevel() == 0) {
			ContinueButton.setEnabled(false);

			ContinueButton.setBackgroundResource(R.drawable.btn_press);
		}

		// Continue gets its listener here, the other two in findViewByIds; a disabled view
		// receives no clicks.
		ContinueButton.setOnClickListener(this);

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
	protected void onDestroy() {
		super.onDestroy();
		System.gc();

	}

	@Override
	protected void onPause() {
		super.onPause();
		Music_Manager.stopMediaPlayer();

	}

	@Override
	protected void onResume() {
		super.onResume();
		Music_Manager.startMediaPlayer();
	}

	private void setlogo() {
		// Mode values match those in setIntent.
		switch (PreferenceManager.getGameMode()) {
		case C.CLASSIC:
			// The "" + prefix just yields the resource string itself.
			gameLogo.setText("" + getResources().getString(R.string.classic));
			break;
		case C.CLEARALL:
			gameLogo.setText("" + getResources().getString(R.string.clearall));

			break;
		case C.TIMED:
			gameLogo.setText("" + getResources().getString(R.string.timed));

			break;

		case C.CHALLENGE:
			gameLogo.setText("" + getResources().getString(R.string.challenge));

			break;
		default:
			break;
		}

	}

	/**
	 * Maps the saved mode to its game activity, with the same cases as setlogo.
	 */
	private void setIntent() {

		switch (PreferenceManager.getGameMode()) {
		case C.CLASSIC:
			myIntent = new Intent(this, ClassicActivity.class);

			break;

		case C.CLEARALL:
			myIntent = new Intent(this, ClearallActivity.class);

			break;

		case C.TIMED:
			myIntent = new Intent(this, TimedActivity.class);
			break;

		case C.CHALLENGE:
			myIntent = new Intent(this, ChallengeActivity.class);

			break;
		default:
			break;
		}

	}

	private void findViewByIds() {

		newButton = (MagicTextView) findViewById(R.id.newButton);
		ContinueButton = (MagicTextView) findViewById(R.id.continueButton);
		BackButton = (MagicTextView) findViewById(R.id.backButton);
		gameLogo = (MagicTextView) findViewById(R.id.modeLogo);
		ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) findViewById(R.id.newButton).getLayoutParams();
		llp.width = appData.getWidth(appData.ButtonWidth);
		// Heights also go through getWidth, from ButtonHeight.
		llp.height = appData.getWidth(appData.ButtonHeight);
		ConstraintLayout.LayoutParams llp1 = (ConstraintLayout.LayoutParams) findViewById(R.id.continueButton).getLayoutParams();
		llp1.width = appData.getWidth(appData.ButtonWidth);
		llp1.height = appData.getWidth(appData.ButtonHeight);
		ConstraintLayout.LayoutParams llp2 = (ConstraintLayout.LayoutParams) findViewById(R.id.backButton).getLayoutParams();
		llp2.width = appData.getWidth(appData.ButtonWidth);
		llp2.height = appData.getWidth(appData.ButtonHeight);
		ConstraintLayout.LayoutParams llp3 = (ConstraintLayout.LayoutParams) findViewById(R.id.ivGatwayBg).getLayoutParams();
		// The background width is derived from 712 through getWidth.
		llp3.width = appData.getWidth(712);
		appData.setTextSize(newButton, appData.ButtonTextSize);
		appData.setTextSize(ContinueButton, appData.ButtonTextSize);
		appData.setTextSize(BackButton, appData.ButtonTextSize);
		// The logo gets size 80 while the buttons share ButtonTextSize.
		appData.setTextSize(gameLogo, 80);

		newButton.setOnClickListener(this);
		BackButton.setOnClickListener(this);

		newButton.setText(fontSize.appendDot(newButton.getText().toString()));
		ContinueButton.setText(fontSize.appendDot(ContinueButton.getText().toString()));
		BackButton.setText(fontSize.appendDot(BackButton.getText().toString()));
		gameLogo.setText(fontSize.appendDot(gameLogo.getText().toString()));
	}

	@Override
	public void onClick(View v) {

		Music_Manager.play_button();
		switch (v.getId()) {
		case R.id.newButton:
			main.Google_Analytics("Button", "Click", "GateWay NewGame Button");
			// Zeroing the stored score and level starts the game at level 1, since
			// ClearallActivity adds one to the stored level.
			PreferenceManager.putScore(0L, 0);
			startActivity(myIntent);
			// Finishing here means leaving the game returns to the screen before this one.
			finish();
			System.gc();
			break;
		case R.id.continueButton:
			main.Google_Analytics("Button", "Click", "GateWay Continue Button");
			startActivity(myIntent);
			finish();
			System.gc();
			break;
		case R.id.backButton:
			main.Google_Analytics("Button", "Click", "GateWay Back Button");
			// Back only finishes, with no result and no preference change.
			finish();
			System.gc();
			break;

		default:
			break;
		}
	}
}
