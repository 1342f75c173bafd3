/*
 * Logs the error code, tagged with the placement's name, when an AdMob native ad request fails;
 * every other event keeps AdListener's default behaviour.
 */
package com.prilalia.affectionsw.a;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.prilalia.affectionsw.util.LogUtil;

class AdMobLoadListener extends AdListener {
    private final String placeName;

    AdMobLoadListener(String placeName, AdManager.AdConfig cfg, ViewGroup adContainer) {
        this.placeName = placeName;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.log(placeName, "native ad failed to load: " + errorCode);
    }
}
