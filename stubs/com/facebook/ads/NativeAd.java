/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.facebook.ads;

public class NativeAd {
}
