/* Stand-in for the StartApp SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        setErrorMessage("No fill");
    }

    public void loadAd(AdEventListener listener) {
        loadAd();
        // Fails before loadAd returns; StartApp answers after loading.
        listener.onFailedToReceiveAd(this);
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
