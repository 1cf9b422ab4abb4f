// Stand-in for the multidex support library's MultiDexApplication: one dex is all there is here.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
