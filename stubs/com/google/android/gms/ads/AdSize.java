/* Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it never fills an ad. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
