package com.prilalia.affectionsw.a;

import com.google.android.gms.ads.AdListener;

/**
 * The splash's interstitial: kept in AdState's stored slot until MainActivity shows it. A failed
 * load completes the callback so that the splash goes on.
 */
class AdMobPreloadListener extends AdListener {
    private final AdDisplay.AdCallback callback;
    private final com.google.android.gms.ads.InterstitialAd ad;

    AdMobPreloadListener(String unitId, AdDisplay.AdCallback callback, com.google.android.gms.ads.InterstitialAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        AdState.getInstance().setStoredAd(ad);
        callback.onLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        callback.onComplete();
    }

    @Override
    public void onAdClosed() {
        callback.onClose();
    }
}
