/*
 * Shows a yes or no quit dialog and reports the choice to the activity that opened it, RESULT_OK
 * for yes and RESULT_CANCELED for no, then finishes. onCreate scales the buttons and background
 * through AppData, and each click plays the button sound and logs an analytics event through a
 * MainActivity instance. On yes, users who are not full also see AppData's shared interstitial if
 * it is loaded.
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

public class QuitConfirm extends Activity implements View.OnClickListener {

    MagicTextView yes, no;
    MainActivity main;
    SetFontSize fontSize;
    MagicTextView   txtAreYouSure;
    AppData appData = AppData.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quitscreen);
        // This instance is used only to call Google_Analytics from onClick.
        main = new MainActivity();
        fontSize = new SetFontSize(getApplicationContext());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        yes = (MagicTextView) findViewById(R.id.quitYesButton);
        no = (MagicTextView) findViewById(R.id.quitNoButton);

        // Only widths are scaled, 278 design units for each button and 734 for the background;
        // heights keep their layout values.
        ConstraintLayout.LayoutParams cm = (ConstraintLayout.LayoutParams) yes.getLayoutParams();
        cm.width = appData.getWidth(278);

        cm = (ConstraintLayout.LayoutParams) no.getLayoutParams();
        cm.width = appData.getWidth(278);

        View bgQuit = findViewById(R.id.ivQuitBg);
        cm = (ConstraintLayout.LayoutParams) bgQuit.getLayoutParams();
        cm.width = appData.getWidth(734);

        appData.setTextSize(yes, appData.ButtonTextSize);
        appData.setTextSize(no, appData.ButtonTextSize);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    // Music starts on each resume and onPause stops it, so it plays only while this dialog is in
    // front.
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

    public void onClick(View v) {

        Music_Manager.play_button();

        // The view is matched by reference to the stored fields, not by id.
        if (v == yes) {
            System.out.println("yes clicked");
            main.Google_Analytics("Button", "Click", "QuitConfirm Yes Button");
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);

            // The ad is shown before finish, so it appears over whatever screen receives the
            // result.
            if (!PreferenceManager.isFull()) {
                if (appData.commonInterstitial.isLoaded()) {
                    appData.commonInterstitial.show();
                }
            }

            finish();
            System.gc();

        }

        if (v == no) {
            System.out.println("no clicked");
            main.Google_Analytics("Button", "Click", "QuitConfirm No Button");
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
            System.gc();
        }

    }


}
