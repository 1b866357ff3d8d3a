/* Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it never fills an ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty, unlike the SDK's initialization.
     */
    public static void initialize(Context context) {
    }
}
