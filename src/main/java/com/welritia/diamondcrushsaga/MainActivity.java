/*
 * Runs the game's home screen. onCreate measures the display, sizes and wires the menu buttons,
 * bumps the counters kept in PreferenceManager, and preloads an interstitial once the ad count
 * passes five for users who are not full. onClick handles each button: the four mode buttons store
 * a game mode and set myIntent to GateWay, which the end of onClick starts, while help,
 * remove-ads, rate and more-apps launch their own targets. onResume re-applies the remove-ads and
 * full flags and restarts music unless muted, and onPause stops it. onBackPressed shows the
 * preloaded interstitial if it is ready, and the ad listener finishes the activity when that ad
 * closes.
 */
package com.welritia.diamondcrushsaga;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

import utils.AppData;
import utils.MagicTextView;
import utils.SetFontSize;

public class MainActivity extends Activity implements View.OnClickListener {

    Button rate, sound, help;
    /**
     * Set only by the mode buttons in onClick and started at its end; onResume clears it, so after
     * returning from a game a tap on sound does not relaunch the last mode.
     */
    Intent myIntent = null;
    /**
     * Raw pixel size from the display metrics, copied unchanged into C.w and C.h.
     */
    int w, h ;
    MagicTextView txtDiamond, txtCrush;
    Music_Manager MUSIC;
    public static String TAG = "MAIN_ACTIVITY";
    /**
     * Mirrors the mute flag in PreferenceManager and is updated with it in onResume and in the
     * sound button case.
     */
    Boolean Mute = false;
    MagicTextView classic, clearall , timed , challenge ,more , remove_ads;
    SetFontSize fontSize;
    AppData appData = AppData.getInstance();
    private InterstitialAd mInterstitial;
    String ad_id = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Attached to mInterstitial only in initAdMob, so these callbacks fire only for the
     * interstitial created in onCreate.
     */
    ToastAdListener adListener = new ToastAdListener(this) {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Closing the ad shown on back press leaves the app; otherwise preload the next one.
            if (isBackPressAd) {
                finish();
            } else {
                mInterstitial.loadAd(new AdRequest.Builder().build());
            }

        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
        }
    };
    /**
     * Set true only in onBackPressed just before show, so onAdClosed can tell the back-press ad
     * apart from other closes.
     */
    public boolean isBackPressAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Fabric.with(this, new Crashlytics());
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.w = displaymetrics.widthPixels;
        this.h = displaymetrics.heightPixels;


        appData.CalculateDisplaySize(getApplicationContext());
        // C gets the raw, unswapped pixel size, while appData below is forced to landscape order.
        C.w = w;
        C.h = h;
        Log.d(TAG, "onCreate: SCREEN WIDTH : " + appData.Width);
        Log.d(TAG, "onCreate: SCREEN HEIGHT : " + appData.Height);
        // Makes Width hold the longer side, e.g. a 1080 by 1920 portrait reading becomes Width
        // 1920 and Height 1080.
        if (appData.Height > appData.Width) {
            int temp = appData.Width;
            appData.Width = appData.Height;
            appData.Height = temp;
        }

        fontSize = new SetFontSize(getApplicationContext());
        MUSIC = new Music_Manager(this);
        // The ad count grows by one on each onCreate and is read back as adcnt below.
        PreferenceManager.putad((PreferenceManager.getad() + 1));
        findViewsByID();
        setScreenSize();
        appData.initAdMob(this);
        // This second counter also grows on each onCreate, and setCounter is called when
        // getCounter reports exactly 6.
        PreferenceManager.incCounter();
        if (PreferenceManager.getCounter() == 6) {
            PreferenceManager.setCounter();
        }

        int adcnt = PreferenceManager.getad();
        System.out.println("adcount:" + adcnt);

        if (!PreferenceManager.isFull()) {

            // With adcnt 6 the interstitial is built and loaded; with 5 or less mInterstitial
            // stays null, so onBackPressed just finishes.
            if (adcnt > 5) {
                mInterstitial = new InterstitialAd(this);
                mInterstitial.setAdUnitId(ad_id);
                initAdMob();

            }
        }

    }//onCreate ends....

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

    /**
     * Tags the event with this class name as the screen dimension and sends it with a null value;
     * QuitConfirm calls it through its own MainActivity instance.
     */
    public void Google_Analytics(String Category, String Action, String Label) {
        // Get tracker.
        EasyTracker t = EasyTracker.getInstance(this);
        // Set screen name.
        t.set("&cd", MainActivity.class.getName());
        // Send an event.
        t.send(MapBuilder.createEvent(Category,
                Action,
                Label,
                null)
                .build()
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

        myIntent = null;
        // The remove-ads button shows or hides from getRemove, but a full user hides it either way
        // in the next block, which also sets C.bottom and C.RAWS.
        if (PreferenceManager.getRemove()) {
            remove_ads.setVisibility(View.GONE);
        } else {
            remove_ads.setVisibility(View.VISIBLE);
        }

        if (PreferenceManager.isFull()) {
            C.bottom = 10;
            C.RAWS = 9;
            remove_ads.setVisibility(View.GONE);
        }


        // Music restarts on every resume unless muted, because onPause stops it each time the
        // screen leaves the front.
        if (!PreferenceManager.getMute()) {
            Mute = false;
            sound.setBackgroundResource(R.drawable.soundon_selector);
            Music_Manager.startMediaPlayer();

        } else {
            Mute = true;
            sound.setBackgroundResource(R.drawable.soundoff_selector);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Music_Manager.stopMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // The music player is shared through Music_Manager's static calls, so it is stopped and
        // released here.
        Music_Manager.stopMediaPlayer();
        Music_Manager.release();
        System.gc();
        finish();
        super.onDestroy();
    }

    /**
     * Every size goes through appData.getWidth, heights included, so buttons scale with the width
     * and keep their shape across screens.
     */
    private void findViewsByID() {

        rate = (Button) findViewById(R.id.rs);
        sound = (Button) findViewById(R.id.soundButton);
        help = (Button) findViewById(R.id.helpButton);
        txtDiamond = (MagicTextView) findViewById(R.id.txtDiamond);
        txtCrush = (MagicTextView) findViewById(R.id.txtCrush);
        appData.setTextSize(txtDiamond, 120);
        appData.setTextSize(txtCrush, 120);


        classic = (MagicTextView) findViewById(R.id.classicButton);
        clearall = (MagicTextView) findViewById(R.id.clearallButton);
        timed = (MagicTextView) findViewById(R.id.timedButton);
        challenge = (MagicTextView) findViewById(R.id.challengeButton);
        more = (MagicTextView) findViewById(R.id.moreAppButton);
        remove_ads = (MagicTextView) findViewById(R.id.remove_ads);

        ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) classic.getLayoutParams();
        llp.width = appData.getWidth(appData.ButtonWidth);
        llp.height = appData.getWidth(appData.ButtonHeight);
        llp.rightMargin = appData.getWidth(40);

        llp = (ConstraintLayout.LayoutParams) clearall.getLayoutParams();
        llp.width = appData.getWidth(appData.ButtonWidth);
        llp.height = appData.getWidth(appData.ButtonHeight);

        llp = (ConstraintLayout.LayoutParams) timed.getLayoutParams();
        llp.width = appData.getWidth(appData.ButtonWidth);
        llp.height = appData.getWidth(appData.ButtonHeight);

        llp = (ConstraintLayout.LayoutParams) challenge.getLayoutParams();
        llp.width = appData.getWidth(appData.ButtonWidth);
        llp.height = appData.getWidth(appData.ButtonHeight);

        llp = (ConstraintLayout.LayoutParams) more.getLayoutParams();
        llp.width = appData.getWidth(appData.ButtonWidth);
        llp.height = appData.getWidth(appData.ButtonHeight);

        llp = (ConstraintLayout.LayoutParams) remove_ads.getLayoutParams();
        llp.width = appData.getWidth(appData.ButtonWidth);
        llp.height = appData.getWidth(appData.ButtonHeight);

        // These locals hide the w and h fields; they give the design size of the three icon
        // buttons, 90 by 87.
        int w = 90, h = 87;

        llp = (ConstraintLayout.LayoutParams) sound.getLayoutParams();
        llp.width = appData.getWidth(w);
        llp.height = appData.getWidth(h);
        llp.rightMargin = appData.getWidth(15);

        llp = (ConstraintLayout.LayoutParams) rate.getLayoutParams();
        llp.width = appData.getWidth(w);
        llp.height = appData.getWidth(h);
        llp.rightMargin = appData.getWidth(15);

        llp = (ConstraintLayout.LayoutParams) help.getLayoutParams();
        llp.width = appData.getWidth(w);
        llp.height = appData.getWidth(h);
        llp.rightMargin = appData.getWidth(15);

        appData.setTextSize(classic, appData.ButtonTextSize);
        appData.setTextSize(clearall, appData.ButtonTextSize);
        appData.setTextSize(timed, appData.ButtonTextSize);
        appData.setTextSize(challenge, appData.ButtonTextSize);
        appData.setTextSize(more, appData.ButtonTextSize);
        appData.setTextSize(remove_ads, appData.ButtonTextSize);

        // Each menu label is rewritten from its layout text through appendDot.
        classic.setText(fontSize.appendDot(classic.getText().toString()));
        clearall.setText(fontSize.appendDot(clearall.getText().toString()));
        timed.setText(fontSize.appendDot(timed.getText().toString()));
        challenge.setText(fontSize.appendDot(challenge.getText().toString()));
        more.setText(fontSize.appendDot(more.getText().toString()));
        remove_ads.setText(fontSize.appendDot(remove_ads.getText().toString()));

        // All buttons share this activity as listener, and onClick dispatches on the view id.
        sound.setOnClickListener(this);
        help.setOnClickListener(this);
        classic.setOnClickListener(this);
        clearall.setOnClickListener(this);
        timed.setOnClickListener(this);
        challenge.setOnClickListener(this);
        more.setOnClickListener(this);
        remove_ads.setOnClickListener(this);
        rate.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The click sound plays for every button before the switch.
        Music_Manager.play_button();
        switch (v.getId()) {

            case R.id.moreAppButton:
                Google_Analytics("Button", "Click", "MainActivity MoreApp Button");
                StartConnection("https://play.google.com/store/apps/developer?id=Example+Developer");

                break;

            case R.id.classicButton:

                Google_Analytics("Button", "Click", "MainActivity Classic Button");
                // Only classic bumps its own counter.
                PreferenceManager.setGameMode(C.CLASSIC);
                // Mode cases only prepare the intent; the shared startActivity after the switch
                // launches GateWay.
                myIntent = new Intent(this, GateWay.class);
                PreferenceManager.incClassic();

                break;

            case R.id.timedButton:

                Google_Analytics("Button", "Click", "MainActivity Timed Button");
                PreferenceManager.setGameMode(C.TIMED);
                myIntent = new Intent(this, GateWay.class);
                break;

            case R.id.clearallButton:

                Google_Analytics("Button", "Click", "MainActivity ClearAll Button");
                PreferenceManager.setGameMode(C.CLEARALL);
                myIntent = new Intent(this, GateWay.class);

                break;

            case R.id.challengeButton:

                Google_Analytics("Button", "Click", "MainActivity Challenge Button");
                PreferenceManager.setGameMode(C.CHALLENGE);
                myIntent = new Intent(this, GateWay.class);
                break;

            case R.id.soundButton:

                Google_Analytics("Button", "Click", "MainActivity Sound Button");

                // Toggles from the stored flag rather than the Mute field, then saves the new
                // state and switches the icon and music.
                if (!PreferenceManager.getMute()) {
                    PreferenceManager.setMute(true);

                    sound.setBackgroundResource(R.drawable.soundoff_selector);
                    Music_Manager.Mute_Task();

                    Mute = true;
                } else {
                    Mute = false;

                    System.out.println("Music On Called");
                    sound.setBackgroundResource(R.drawable.soundon_selector);
                    PreferenceManager.setMute(false);
                    Music_Manager.sound_Task();
                }
                break;

            case R.id.rs:
                Google_Analytics("Button", "Click", "MainActivity Rate Button");
                // Tries the store app through the market scheme and falls back to the web page
                // when no activity can handle it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welritia.diamondcrushsaga")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.welritia.diamondcrushsaga")));
                }
                break;

            case R.id.helpButton:
            {
                Google_Analytics("Button", "Click", "MainActivity Help Button");

                // This local myIntent hides the field, which stays null, so the check after the
                // switch does not start a second activity.
                Intent myIntent = new Intent(this, HelpActivity.class);
                startActivity(myIntent);
            }
            break;

            case R.id.remove_ads:
            {
                Google_Analytics("Button", "Click", "MainActivity RemoveAd Button");
                Intent myIntent = new Intent(this, Remove_Adds.class);
                startActivity(myIntent);
            }
            break;

            default:
                break;
        }
        // Reached for every button, but only the mode cases leave the field non-null.
        if (myIntent != null) startActivity(myIntent);
    }


    private void StartConnection(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Needs mInterstitial already built with its unit id; the listener is attached right after the
     * load request, and closes of later ads reload through it.
     */
    void initAdMob() {
        Log.e("admob", " init");

        mInterstitial.loadAd(
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("8C81D4E924E17ECAB2B4A22422A624FB")
                        .addTestDevice("62D6A4C0B3DFFB86E18C99F207746C09")
                        .build()
        );

        mInterstitial.setAdListener(adListener);
    }

    /**
     * C.isLarge becomes true only for extra-large screens and false for large, normal and small;
     * any other size value leaves it unchanged.
     */
    public void setScreenSize() {

        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:

                C.isLarge = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:

                C.isLarge = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:

                C.isLarge = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:

                C.isLarge = true;
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // With no interstitial, or one not yet loaded, back finishes at once; otherwise finishing
        // waits for onAdClosed.
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            isBackPressAd = true;
            mInterstitial.show();
        } else {
            finish();
        }

    }


}
