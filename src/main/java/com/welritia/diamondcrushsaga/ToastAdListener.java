/*
 * Shows a short Toast for each of four ad events: loaded, failed with its error code, opened and
 * closed. TimedActivity attaches one to its banner.
 */
package com.welritia.diamondcrushsaga;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * An ad listener that shows a Toast on each ad event.
 */
public class ToastAdListener extends AdListener {

	/**
	 * The context that every Toast is created with.
	 */
	Context mContext;

	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Toast.makeText(mContext, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdOpened() {
		Toast.makeText(mContext, "Ad opened", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdClosed() {
		Toast.makeText(mContext, "Ad closed", Toast.LENGTH_SHORT).show();
	}
}
