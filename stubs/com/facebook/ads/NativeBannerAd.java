/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails inside loadAd; the SDK answers asynchronously.
        listener.onError(this, new AdError("No fill"));
    }
}
