package com.facebook.ads;

/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: no network and no
 * creative.
 * Hears an interstitial that has loaded, and that was closed.
 */
public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onInterstitialDismissed(InterstitialAd ad);
}
