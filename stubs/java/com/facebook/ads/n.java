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
public class n {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public n(Context context, String placementId) {
    }

    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void a() {
        handler.post(() -> listener.onAdLoaded(this));
    }

    public void b() {
        handler.post(() -> listener.onInterstitialDismissed(this));
    }
}
