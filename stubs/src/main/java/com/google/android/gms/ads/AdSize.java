// Stand-in for the Google Mobile Ads SDK's AdSize.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
