// Stand-in for the Crashlytics kit: crash reporting that does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
