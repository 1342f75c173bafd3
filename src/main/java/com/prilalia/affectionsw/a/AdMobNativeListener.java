/*
 * Takes each loaded AdMob unified native ad, inflates ad_unified, fills it through
 * AdDisplay.populateNativeAdView and makes it the container's only child.
 */
package com.prilalia.affectionsw.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.prilalia.affectionsw.R;

/**
 * Shows a loaded native ad in its container.
 */
class AdMobNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final Context context;
    private final ViewGroup adContainer;

    AdMobNativeListener(Context context, ViewGroup adContainer) {
        this.context = context;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated against the container for its layout params but not attached, so the view is
        // filled before it shows.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, adContainer, false);
        AdDisplay.populateNativeAdView(nativeAd, adView);
        // Clearing first makes a later load replace the earlier ad instead of stacking beside it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
