/*
 * Exercises the home menu: its sizing and counters on launch, the sound toggle, the store links
 * and the help screen. It also covers the ad-removal purchase and leaving with back. The billing
 * service is chosen per test through Device.playStore. Purchase results are either answered by
 * Device or fed straight into the shop's onActivityResult, and the saved preference flags are read
 * afterwards.
 */
package com.welritia.diamondcrushsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.Arrays;

import utils.AppData;

@LazyApplication(LazyLoad.ON)
public class HomeTest extends AppTestBase {

    /** A store where the item that removes the ads is owned. */
    static class PaidStore extends Device.UnpaidStore {
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // Starts from the unpaid answer so that RESPONSE_CODE stays 0, then replaces its empty
            // owned list with one holding LevelUp.SKU_DIAMONDCRUSH.
            Bundle answer = super.getPurchases(apiVersion, packageName, type, continuationToken);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Arrays.asList(LevelUp.SKU_DIAMONDCRUSH)));
            return answer;
        }
    }

    @Test
    public void startSizesTheMenuCountsTheLaunchAndPlaysMusic() {
        MainActivity home = home();
        // AppData holds the 1196x720 display size, and 278 is the classic button width expected at
        // that size.
        assertEquals(1196, AppData.getInstance().Width);
        assertEquals(720, AppData.getInstance().Height);
        assertEquals(278, home.findViewById(R.id.classicButton).getLayoutParams().width);
        assertEquals("Classic.", ((TextView) home.findViewById(R.id.classicButton)).getText().toString());
        // These are the counter values expected right after one launch; the remove-ads button is
        // visible because no purchase is recorded.
        assertEquals(1, PreferenceManager.getad());
        assertEquals(3, PreferenceManager.getCounter());
        assertEquals(View.VISIBLE, home.findViewById(R.id.remove_ads).getVisibility());
        assertTrue(Music_Manager.Player.isPlaying());
    }

    @Test
    public void soundButtonMutesAndTheNextLaunchRemembersIt() {
        // Mute is saved in preferences, so the second launch starts silent until the button is
        // pressed again.
        home().findViewById(R.id.soundButton).performClick();
        assertTrue(PreferenceManager.getMute());
        assertFalse(Music_Manager.Player.isPlaying());
        MainActivity next = home();
        assertFalse(Music_Manager.Player.isPlaying());
        next.findViewById(R.id.soundButton).performClick();
        assertFalse(PreferenceManager.getMute());
        assertTrue(Music_Manager.Player.isPlaying());
    }

    @Test
    public void rateOpensTheMarketElseTheWebStoreAndMoreAppsTheBrowser() {
        MainActivity home = home();
        home.findViewById(R.id.moreAppButton).performClick();
        // More Apps opens the developer's web page in the store, while Rate first tries the
        // market: link for this package.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.rs).performClick();
        assertEquals("market://details?id=com.welritia.diamondcrushsaga", shadowOf(home).getNextStartedActivity().getDataString());

        // A phone with a browser and no market app.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.welritia.diamondcrushsaga"));
        // A resolve entry that makes only the http store page handled, by a browser package.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws, so the market:
        // link fails and Rate falls back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rs).performClick();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpOpensAndCloses() {
        MainActivity home = home();
        home.findViewById(R.id.helpButton).performClick();
        HelpActivity help = next(home, HelpActivity.class);
        help.findViewById(R.id.closeButton).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void unpaidPurchaseLeavesTheAdsOn() {
        MainActivity home = home();
        // The unpaid store owns nothing and cancels every purchase; it is installed before the
        // shop screen is opened.
        Device.playStore(new Device.UnpaidStore());
        home.findViewById(R.id.remove_ads).performClick();
        Remove_Adds shop = next(home, Remove_Adds.class);
        shop.findViewById(R.id.buyButton).performClick();
        // Delivers RESULT_CANCELED for the purchase screen that the buy button opened, so the shop
        // shows the not-completed message and sets neither flag.
        Device.answerPurchase(shop);
        assertEquals(shop.getString(R.string.purchase_not_completed), ((TextView) shop.findViewById(R.id.purchaseStatus)).getText().toString());
        assertFalse(PreferenceManager.isFull());
        assertFalse(PreferenceManager.getRemove());
    }

    @Test
    public void ownedItemRemovesTheAdsAndTheButton() {
        ActivityController<MainActivity> home = start(MainActivity.class);
        // With the SKU reported as owned, opening the shop is enough to unlock. Idling the main
        // looper runs the posted work before the flags are read.
        Device.playStore(new PaidStore());
        home.get().findViewById(R.id.remove_ads).performClick();
        next(home.get(), Remove_Adds.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceManager.isFull());
        assertTrue(PreferenceManager.getRemove());
        // Pausing and resuming lets the home screen reread the flag and hide its remove-ads
        // button.
        home.pause().resume();
        assertEquals(View.GONE, home.get().findViewById(R.id.remove_ads).getVisibility());
    }

    @Test
    public void onlyAPurchaseThatNamesTheItemRemovesTheAds() {
        home();
        Device.playStore(new Device.UnpaidStore());
        Remove_Adds shop = start(Remove_Adds.class).get();
        // Only a RESULT_OK answer whose purchase data names SKU_DIAMONDCRUSH unlocks. Another
        // product id, or a cancelled result, leaves isFull false.
        Intent other = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"another\"}");
        shadowOf(shop).callOnActivityResult(LevelUp.RC_REQUEST, Activity.RESULT_OK, other);
        assertFalse(PreferenceManager.isFull());
        Intent bought = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + LevelUp.SKU_DIAMONDCRUSH + "\"}");
        shadowOf(shop).callOnActivityResult(LevelUp.RC_REQUEST, Activity.RESULT_CANCELED, bought);
        assertFalse(PreferenceManager.isFull());
        shadowOf(shop).callOnActivityResult(LevelUp.RC_REQUEST, Activity.RESULT_OK, bought);
        assertTrue(PreferenceManager.isFull());
        assertEquals(View.GONE, shop.findViewById(R.id.buyButton).getVisibility());
    }

    @Test
    public void backLeavesAtOnceOrAfterTheLoadedInterstitial() {
        MainActivity first = home();
        // On the first launch, back finishes at once without showing an ad.
        first.onBackPressed();
        assertFalse(first.isBackPressAd);
        assertTrue(first.isFinishing());

        // With the ad counter set to 5, the next launch's back press shows the interstitial and
        // then finishes.
        PreferenceManager.putad(5);
        MainActivity sixth = home();
        sixth.onBackPressed();
        assertTrue(sixth.isBackPressAd);
        assertTrue(sixth.isFinishing());
    }
}
