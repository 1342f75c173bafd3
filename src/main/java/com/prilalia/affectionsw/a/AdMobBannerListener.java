/*
 * Attached to an AdMob banner, it holds both the banner and the container it sits in, so that a
 * failed load can detach the view and log the error code with the placement's name as tag; a
 * successful load keeps AdListener's default behaviour.
 */
package com.prilalia.affectionsw.a;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.prilalia.affectionsw.util.LogUtil;

/**
 * Takes a banner that failed to load out of its container.
 */
class AdMobBannerListener extends AdListener {
    private final AdView banner;
    private final ViewGroup adContainer;
    private final String placeName;

    AdMobBannerListener(AdView banner, ViewGroup adContainer, String placeName, AdManager.AdConfig cfg) {
        this.banner = banner;
        this.adContainer = adContainer;
        this.placeName = placeName;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adContainer.removeView(banner);
        LogUtil.log(placeName, "banner failed to load: " + errorCode);
    }
}
