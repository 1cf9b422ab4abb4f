package utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welritia.libgdxstuffs.PreferenceManager;

/**
 * Display size, the scaling of sizes given in the base units of a 1196-pixel-wide layout, and the
 * interstitial shared by the popup screens.
 */
public class AppData {

	private static AppData instance;

	public int Width, Height;
	public int ButtonWidth = 278, ButtonHeight = 80, ButtonTextSize = 40;
	public InterstitialAd commonInterstitial;
	String ad_id = "ca-app-pub-0000000000000000/0000000000";

	public static AppData getInstance() {
		if (instance == null)
			instance = new AppData();
		return instance;
	}

	public void CalculateDisplaySize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Width = metrics.widthPixels;
		Height = metrics.heightPixels;
	}

	public int getWidth(int size) {
		return (int) (Width * size / 1196f);
	}

	public void setTextSize(TextView view, int size) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getWidth(size));
	}

	/**
	 * Creates the shared interstitial and loads it; each close loads the next one. The full
	 * version loads none.
	 */
	public void initAdMob(Activity activity) {
		commonInterstitial = new InterstitialAd(activity);
		commonInterstitial.setAdUnitId(ad_id);
		commonInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				if (!PreferenceManager.isFull())
					commonInterstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		if (!PreferenceManager.isFull())
			commonInterstitial.loadAd(new AdRequest.Builder().build());
	}
}
