// The phone's own parts, standing in for what Robolectric lacks: the media decoder, the Play Store's
// billing service (it always answers unpaid: nothing owned, a purchase cancelled), and a GL device
// that renders a libGDX activity on its own thread. It is no renderer: GL calls do nothing, and
// textures still need libGDX's natives, which 0.9.9 ships for x86 Linux only.
package com.welritia.diamondcrushsaga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGL10;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Device {

    public static final int WIDTH = 1196, HEIGHT = 720;

    /** Every sound file decodes, as a one-second clip. Set it before the application starts. */
    public static void mediaDecoder() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Installs a Play Store whose billing service is the given one. */
    public static void playStore(IInAppBillingService.Stub billing) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        bind.setPackage("com.android.vending");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
    }

    /** The Play Store of this phone: nothing is owned, and its purchase screen is cancelled. */
    public static class UnpaidStore extends IInAppBillingService.Stub {

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            Intent purchase = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    purchase, PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }
    }

    /** The store's purchase screen, opened by the activity, answers it: the purchase is cancelled. */
    public static void answerPurchase(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentSenderRequest request = shadow.getLastIntentSenderRequest();
        if (request != null && request != answered) {
            answered = request;
            shadow.callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        }
    }

    private static ShadowActivity.IntentSenderRequest answered;

    /**
     * The GL device: on its own thread, makes the surface (which calls the game view's create()) and
     * then draws a frame about 60 times a second until the activity is destroyed.
     */
    public static void render(AndroidApplication activity) {
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    return null;
                });
        Gdx.gl = Gdx.gl10 = new AndroidGL10(gl);
        AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
        Thread thread = new Thread(() -> {
            graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
            while (!activity.isDestroyed()) {
                graphics.onDrawFrame(gl);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "GLThread " + activity.getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    /** A finger touches the game view at (x, y) pixels and leaves it. */
    public static void touch(AndroidApplication activity, float x, float y) {
        android.view.View view = ((AndroidGraphics) activity.getGraphics()).getView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
