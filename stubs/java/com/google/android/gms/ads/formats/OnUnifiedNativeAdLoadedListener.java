package com.google.android.gms.ads.formats;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * Hears a native ad that has loaded.
 */
public interface OnUnifiedNativeAdLoadedListener {
    void onUnifiedNativeAdLoaded(g nativeAd);
}
