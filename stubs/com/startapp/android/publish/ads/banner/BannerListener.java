/* Stand-in for the StartApp SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
