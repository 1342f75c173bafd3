package com.facebook.ads;

/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: no network and no
 * creative.
 * Hears a native ad that has loaded.
 */
public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);
}
