package com.welritia.diamondcrushsaga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The phone every app test runs on: no frame is rendered, and the media decoder is in place before
 * the application starts (each subclass carries @LazyApplication(LazyLoad.ON)).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w598dp-h360dp-land-xhdpi")
public abstract class AppTestBase {

    @Before
    public void phone() {
        GdxNativesLoader.disableNativesLoading = true;
        Device.mediaDecoder();
    }

    /** The home screen, started as the launcher starts it. */
    protected MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the screen that the given one started last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type) {
        return Robolectric.buildActivity(type).setup();
    }
}
