package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves: no network and no
 * creative.
 * An interstitial: a load reports "loaded" and showing it reports "closed", each on the main
 * thread.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.onAdLoaded(this));
    }

    public void show() {
        handler.post(() -> listener.onInterstitialDismissed(this));
    }
}
