/* Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it never fills an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Fails during loadAd itself; AdMob answers later on the main thread.
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
