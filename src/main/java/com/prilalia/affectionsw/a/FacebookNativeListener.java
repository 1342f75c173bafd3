/*
 * On each Facebook native ad load, replaces the container's content with a freshly inflated
 * ad_unified layout; the loaded NativeAd itself is not bound to that view here.
 */
package com.prilalia.affectionsw.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.prilalia.affectionsw.R;

/**
 * Shows a loaded native ad's view in its container.
 */
class FacebookNativeListener implements NativeAdListener {
    private final Context context;
    private final ViewGroup adContainer;

    FacebookNativeListener(NativeAd nativeAd, Context context, ViewGroup adContainer) {
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        // Clearing first keeps at most one ad view in the container across repeated loads.
        adContainer.removeAllViews();
        adContainer.addView(LayoutInflater.from(context).inflate(R.layout.ad_unified, adContainer, false));
    }
}
