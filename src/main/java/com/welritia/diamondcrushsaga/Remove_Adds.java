/*
 * Buys the in-app item that removes ads through the bound billing service, and also grants it when
 * the service reports the item is already owned. onCreate binds the service; onServiceConnected
 * stores the interface in mService and queries owned items. The buy button asks mService for a buy
 * intent and launches it with LevelUp.RC_REQUEST; onActivityResult reads the bought productId from
 * the result. Both paths end in removeAds, and a buy tapped before the service connects only shows
 * the not-completed status.
 */
package com.welritia.diamondcrushsaga;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Buys the in-app item that removes the ads, through the Play Store's billing service. Only an item
 * that the service reports owned removes them.
 */
public class Remove_Adds extends Activity implements View.OnClickListener {

	/**
	 * The bound billing interface. It stays null until onServiceConnected runs and becomes null
	 * again after a disconnect, and onClick checks for null before buying.
	 */
	IInAppBillingService mService;
	/**
	 * Holds what bindService returned. onDestroy unbinds only when this is true, because unbinding
	 * a connection that was never registered throws IllegalArgumentException.
	 */
	boolean mBound;
	Button buy, close;
	TextView status;

	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// asInterface wraps the raw binder as the AIDL billing interface.
			mService = IInAppBillingService.Stub.asInterface(service);
			if (mService == null)
				return;
			try {
				// This is billing API version 3 with a null continuation token, so only the first
				// page of owned in-app items is read.
				Bundle owned = mService.getPurchases(3, getPackageName(), "inapp", null);
				ArrayList<String> items = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				// Ads are removed only when the response code is 0 and the owned list contains
				// this game's item; any other code or a missing list leaves the screen as it is.
				if (owned.getInt("RESPONSE_CODE") == 0 && items != null && items.contains(LevelUp.SKU_DIAMONDCRUSH))
					removeAds();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_ads);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		buy = (Button) findViewById(R.id.buyButton);
		close = (Button) findViewById(R.id.closeButton);
		status = (TextView) findViewById(R.id.purchaseStatus);
		buy.setOnClickListener(this);
		close.setOnClickListener(this);

		// bindService does not accept an implicit service intent without a package, so the intent
		// is tied to the Play Store app.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		mBound = bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.play_button();
		if (v == close) {
			finish();
			return;
		}
		try {
			// With no service connected, the bundle stays null and the else branch shows the
			// not-completed status.
			Bundle buyIntentBundle = mService == null ? null : mService.getBuyIntent(3, getPackageName(),
					LevelUp.SKU_DIAMONDCRUSH, "inapp", "");
			if (buyIntentBundle != null && buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				// The request code lets onActivityResult pick out this purchase. The zero flags
				// and extra flags leave the intent unchanged.
				startIntentSenderForResult(pendingIntent.getIntentSender(), LevelUp.RC_REQUEST, new Intent(), 0, 0, 0);
			} else {
				status.setText(R.string.purchase_not_completed);
			}
		} catch (RemoteException | IntentSender.SendIntentException e) {
			status.setText(R.string.purchase_not_completed);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for any other request code are ignored.
		if (requestCode != LevelUp.RC_REQUEST)
			return;
		String sku = null;
		if (resultCode == RESULT_OK && data != null && data.getStringExtra("INAPP_PURCHASE_DATA") != null) {
			try {
				// optString returns an empty string when productId is absent, so that case also
				// falls to the not-completed branch.
				sku = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).optString("productId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Calling equals on the constant lets a null sku fall to the else branch. The sku is null
		// after a cancel, missing data or a JSON error.
		if (LevelUp.SKU_DIAMONDCRUSH.equals(sku))
			removeAds();
		else
			status.setText(R.string.purchase_not_completed);
	}

	/**
	 * Shared by the owned-item check on connect and a completed purchase. It hides the buy button
	 * so the item is not offered again.
	 */
	void removeAds() {
		PreferenceManager.setRemove(true);
		PreferenceManager.setFull();
		status.setText(R.string.purchase_done);
		buy.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBound)
			unbindService(mServiceConn);
	}
}
