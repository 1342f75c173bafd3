/*
 * Unlike the interstitial listeners it leaves AdState's request count alone, so the splash's load
 * is never counted as in flight; the callback gets the loaded ad, then onClose when it is
 * dismissed.
 */
package com.prilalia.affectionsw.a;

import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.InterstitialAd;

/**
 * The splash's interstitial: kept in AdState's stored slot until MainActivity shows it.
 */
class FacebookPreloadListener implements InterstitialAdListener {
    private final AdDisplay.AdCallback callback;

    FacebookPreloadListener(String unitId, AdDisplay.AdCallback callback, InterstitialAd ad) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdState.getInstance().setStoredAd(ad);
        callback.onLoaded(ad);
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        callback.onClose();
    }
}
