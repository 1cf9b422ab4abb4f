/*
 * Shows the level-complete popup: onCreate reads the "level" and "score" extras, saves them
 * through PreferenceManager.putScore and shows the shared interstitial when one is loaded and the
 * full version is not owned. Next returns RESULT_OK, so the game screen reloads for the following
 * level. The share button opens a link-share dialog and leaves the popup open. Background music
 * plays between onResume and onPause.
 */
package com.welritia.diamondcrushsaga;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.android.vending.billing.IInAppBillingService;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Random;

import utils.AppData;
import utils.MagicTextView;
import utils.SetFontSize;

/**
 * This class is used to show popup screen if required score is achieved
 * 
 * 
 */
public class LevelUp extends Activity implements View.OnClickListener {

	FrameLayout fl;
	Long Score;
	int Level;

	MagicTextView next;
	Button fButton;
	SetFontSize fontSize;
	int mTank;
	MainActivity main;
	Random rand;

	IInAppBillingService mService;
	static final int TANK_MAX = 4;

	public static final String[] FB_PERMISSIONS = new String[] { "email", "publish_stream", "read_friendlists" };

	static final String SKU_DIAMONDCRUSH = "diamondcrushsagaremoveads";

	static final String TAG = "TrivialDrive";

	static final int RC_REQUEST = 10001;

	boolean mIsPremium = false;

	/******* Facebook variable **************/

	String APP_ID = "YOUR_FACEBOOK_APP_ID";

	int value;
	boolean ispurchased = false;
	AppData appData = AppData.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelupscreen);
		// Built directly, not launched, only to call its Google_Analytics helper.
		main = new MainActivity();
		fontSize = new SetFontSize(getApplicationContext());

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		findViewsbyIds();

		// Both extras are needed: getExtras() is null without extras. The caller puts score as a
		// long, matching getLong; any other type would read as 0.
		Level = getIntent().getExtras().getInt("level");
		Score = getIntent().getExtras().getLong("score");
		// Saving now, before Next, keeps the progress even if the player backs out, which closes
		// the game screen.
		PreferenceManager.putScore(Score, Level);

		System.out.println("score stored= " + Score);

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

	private void findViewsbyIds() {

		next = (MagicTextView) findViewById(R.id.levelupNextButton);

		appData.setTextSize(next, appData.ButtonTextSize);

		// appendDot is given the layout text and its result replaces it.
		next.setText(fontSize.appendDot(next.getText().toString()));
		next.setOnClickListener(this);

		fButton = (Button) findViewById(R.id.levelupFacebookButton);
		ConstraintLayout.LayoutParams cm = (ConstraintLayout.LayoutParams) fButton.getLayoutParams();
		// The share button's width comes from 87, while Next uses the shared ButtonWidth.
		cm.width = appData.getWidth(87);
		ConstraintLayout.LayoutParams cm1 = (ConstraintLayout.LayoutParams) next.getLayoutParams();
		cm1.width = appData.getWidth(appData.ButtonWidth);
		fButton.setOnClickListener(this);

	}

	private void StartConnection(String url) {

		Uri uriUrl = Uri.parse(url);

		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);

	}

	@Override
	public void onClick(View v) {
		Music_Manager.play_button();
		switch (v.getId()) {

		case R.id.levelupNextButton:
			main.Google_Analytics("Button", "Click", "LevelUp Next Button");
			Intent returnIntent = new Intent();
			// The caller reloads the board on RESULT_OK; the empty intent carries no data.
			setResult(Activity.RESULT_OK, returnIntent);
			finish();
			System.gc();
			break;
		case R.id.levelupFacebookButton:

			// The popup stays open after sharing, so Next is still needed to continue.
			share();

			break;

		default:
			break;
		}

	}

	private void share() {
		ShareLinkContent content;
		// Link-only content; Mode.AUTOMATIC lets the share SDK choose between the installed app
		// and the web dialog.
		content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.diamondcrushsaga")).build();

		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
	}
}
