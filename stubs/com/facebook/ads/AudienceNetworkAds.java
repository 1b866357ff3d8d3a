/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty body; the SDK's initialize starts its setup here.
     */
    public static void initialize(Context context) {
    }
}
