/*
 * Tracks one Facebook interstitial request as the AdMob listener does: the constructor counts it
 * as in flight in AdState, and a load counts it off, makes the ad the cached interstitial and
 * hands it to the callback; dismissal reaches the callback as onClose.
 */
package com.prilalia.affectionsw.a;

import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.InterstitialAd;

/**
 * Keeps the loaded interstitial in AdState's cached slot and hands it to the callback.
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    private final AdDisplay.AdCallback callback;

    FacebookInterstitialListener(int placeId, AdDisplay.AdCallback callback, InterstitialAd ad) {
        this.callback = callback;
        AdState.getInstance().onRequestStarted();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdState.getInstance().onRequestFinished();
        AdState.getInstance().setCachedAd(ad);
        callback.onLoaded(ad);
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        callback.onClose();
    }
}
