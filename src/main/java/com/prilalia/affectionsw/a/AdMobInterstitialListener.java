/*
 * Tracks one AdMob interstitial request: building the listener counts the request as in flight in
 * AdState, and the load result, success or failure, counts it off again. A loaded ad replaces
 * AdState's cached interstitial before the callback gets it, and a close is passed on as onClose.
 */
package com.prilalia.affectionsw.a;

import com.google.android.gms.ads.AdListener;
import com.prilalia.affectionsw.util.LogUtil;

/**
 * Keeps the loaded interstitial in AdState's cached slot and hands it to the callback.
 */
class AdMobInterstitialListener extends AdListener {
    private final AdDisplay.AdCallback callback;
    private final com.google.android.gms.ads.InterstitialAd ad;
    private final String placeName;

    AdMobInterstitialListener(int placeId, AdDisplay.AdCallback callback, com.google.android.gms.ads.InterstitialAd ad, String placeName, AdManager.AdConfig cfg) {
        this.callback = callback;
        this.ad = ad;
        this.placeName = placeName;
        AdState.getInstance().onRequestStarted();
    }

    @Override
    public void onAdLoaded() {
        AdState.getInstance().onRequestFinished();
        AdState.getInstance().setCachedAd(ad);
        callback.onLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // On failure the callback is not told, so only the log records it.
        AdState.getInstance().onRequestFinished();
        LogUtil.log(placeName, "interstitial failed to load: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        callback.onClose();
    }
}
