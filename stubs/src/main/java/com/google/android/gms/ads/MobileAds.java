// Stand-in for the Google Mobile Ads SDK (this and the other classes of this package): no ad
// network is reached; a request loads a blank ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
