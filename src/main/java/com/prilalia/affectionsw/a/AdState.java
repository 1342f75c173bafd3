package com.prilalia.affectionsw.a;

import com.prilalia.affectionsw.c.AppConfig;

/**
 * The ads' state across screens: the cached interstitial that taps show, the splash's stored one
 * that MainActivity shows on opening, the interstitial requests in flight and the place to ask
 * next.
 */
public class AdState {
    private static final AdState instance = new AdState();
    private Object cachedAd;
    private Object storedAd;
    private int requestCount;
    private int placeId = 20;

    public static AdState getInstance() {
        return instance;
    }

    /**
     * Ads run once the server config is known.
     */
    public boolean isEnabled() {
        return AppConfig.getInstance().getIndex() != null;
    }

    public boolean canShowNative() {
        return isEnabled();
    }

    public boolean canShowBanner() {
        return isEnabled();
    }

    /**
     * The interstitial places 17 to 20 in turn.
     */
    public int getCurrentPlaceId() {
        placeId = placeId == 20 ? 17 : placeId + 1;
        return placeId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    void onRequestStarted() {
        requestCount++;
    }

    void onRequestFinished() {
        requestCount--;
    }

    public Object getCachedAd() {
        return cachedAd;
    }

    public void setCachedAd(Object cachedAd) {
        this.cachedAd = cachedAd;
    }

    public Object getStoredAd() {
        return storedAd;
    }

    public void setStoredAd(Object storedAd) {
        this.storedAd = storedAd;
    }
}
