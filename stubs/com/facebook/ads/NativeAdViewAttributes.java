/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.facebook.ads;

public class NativeAdViewAttributes {
    /**
     * Setters ignore the colour, unlike the SDK, which applies it when rendering.
     */
    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
