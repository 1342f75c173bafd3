package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * What an ad reports to its listener.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
