/* Stand-in for the StartApp SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Empty; the SDK initializes here.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
