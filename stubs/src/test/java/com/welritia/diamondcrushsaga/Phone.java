// The start command's launcher, standing in for the phone itself:
//   mvn -q test -Dtest=Phone [-Dtaps=a,b,...]
// Robolectric starts the app as the phone would (the Application, then MainActivity) on a 1196x720
// display and Phone prints the screen in front. Each tap, in order: a view id name clicks that view
// on the screen in front; X:Y touches the game board at that pixel; back presses Back. Phone follows
// the screens that a tap starts and finishes, and Device renders game screens (on x86 only: libGDX
// 0.9.9 ships its natives for x86 Linux alone).
package com.welritia.diamondcrushsaga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.welritia.libgdxstuffs.Music_Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w598dp-h360dp-land-xhdpi")
@LazyApplication(LazyLoad.ON)
public class Phone {

    static final boolean RENDERS = System.getProperty("os.arch").matches("amd64|x86_64");

    /** A screen on the back stack and the request code its starter gave it (-1: none). */
    static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    final Deque<Screen> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        GdxNativesLoader.disableNativesLoading = !RENDERS;
        Device.mediaDecoder();
        Device.playStore(new Device.UnpaidStore());
        screens.push(new Screen(Robolectric.buildActivity(MainActivity.class).setup(), -1));
        print();
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (screens.isEmpty()) {
                System.out.println("(the app has closed: " + tap + " not tapped)");
                return;
            }
            System.out.println("-- tap " + tap);
            tap(tap.trim());
            follow();
            if (!screens.isEmpty() && screens.peek().activity() instanceof AndroidApplication) {
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                follow();
            }
            print();
        }
    }

    void tap(String tap) {
        Activity front = screens.peek().activity();
        if (tap.equals("back")) {
            // Back calls onBackPressed on the front activity directly, unlike a phone, where the
            // key event first goes through the window and its focused views, so a view that
            // handles Back itself is passed over here.
            front.onBackPressed();
        } else if (tap.matches("\\d+:\\d+") && !(front instanceof AndroidApplication)) {
            System.out.println("(no game board in front)");
        } else if (tap.matches("\\d+:\\d+")) {
            String[] xy = tap.split(":");
            Device.touch((AndroidApplication) front, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
        } else {
            int id = front.getResources().getIdentifier(tap, "id", front.getPackageName());
            View view = id == 0 ? null : front.findViewById(id);
            if (view == null) {
                System.out.println("(no view " + tap + " on " + front.getClass().getSimpleName() + ")");
            } else if (!view.isEnabled() || !view.isShown()) {
                System.out.println("(" + tap + " on " + front.getClass().getSimpleName() + " is " + (view.isShown() ? "disabled" : "not shown") + ": not tapped)");
            } else {
                view.performClick();
            }
        }
    }

    /** Starts the screens that the one in front started, and closes those that finished. */
    void follow() {
        boolean changed = true;
        while (changed && !screens.isEmpty()) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Screen top = screens.peek();
            Device.answerPurchase(top.activity());
            ShadowActivity.IntentForResult next = shadowOf(top.activity()).getNextStartedActivityForResult();
            if (next != null) {
                changed = true;
                ComponentName component = next.intent.getComponent();
                // An intent for another package, or with no component, is only printed and
                // dropped, unlike Android, which would resolve an implicit intent and open the
                // matching app in front; the screen stack stays unchanged.
                if (component == null || !component.getPackageName().equals(top.activity().getPackageName())) {
                    System.out.println("(opens " + next.intent + (next.intent.getData() == null ? "" : " " + next.intent.getData()) + ")");
                    continue;
                }
                top.controller.pause();
                ActivityController<? extends Activity> started;
                try {
                    started = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), next.intent).setup();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                top.controller.stop();
                if (top.activity().isFinishing()) {
                    screens.pop();
                    top.controller.destroy();
                }
                screens.push(new Screen(started, next.requestCode));
                if (RENDERS && started.get() instanceof AndroidApplication) {
                    Device.render((AndroidApplication) started.get());
                }
            } else if (top.activity().isFinishing()) {
                changed = true;
                screens.pop();
                top.controller.pause();
                Screen under = screens.peek();
                if (under != null) {
                    if (top.requestCode >= 0) {
                        ShadowActivity done = shadowOf(top.activity());
                        shadowOf(under.activity()).callOnActivityResult(top.requestCode, done.getResultCode(), done.getResultIntent());
                    }
                    under.controller.restart().resume();
                }
                top.controller.stop().destroy();
            }
        }
    }

    void print() {
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        Activity front = screens.peek().activity();
        System.out.println("== " + front.getClass().getSimpleName());
        print(front.getWindow().getDecorView());
        boolean music = Music_Manager.Player.isPlaying() || Music_Manager.game_Player != null && Music_Manager.game_Player.isPlaying();
        System.out.println("  (music " + (music ? "on" : "off") + ")");
    }

    void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println("  " + id + ((TextView) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
