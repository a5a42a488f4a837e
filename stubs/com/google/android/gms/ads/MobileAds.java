// Stand-in for the Mobile Ads SDK, which is not rebuilt here: there is no ad network to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
