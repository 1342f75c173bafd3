package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * An interstitial: a load reports "loaded" and showing it reports "opened" then "closed", each on
 * the main thread.
 */
public class h {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(d request) {
        handler.post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void b() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
