package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.OnUnifiedNativeAdLoadedListener;
import com.google.android.gms.ads.formats.g;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * A native ad loader: a load hands a native ad with no assets to its listener on the main thread.
 */
public class c {
    private final OnUnifiedNativeAdLoadedListener listener;

    private c(OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(new g()));
    }

    public static class a_2 {
        private OnUnifiedNativeAdLoadedListener listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.b_2 options) {
            return this;
        }

        public a_2 a(AdListener adListener) {
            return this;
        }

        public c a() {
            return new c(listener);
        }
    }
}
