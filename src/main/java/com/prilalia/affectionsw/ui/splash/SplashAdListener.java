/*
 * Reports the outcome of the ad request to SplashActivity. A loaded ad and a completed ad both set
 * dataReady and try to navigate, unless navigation has already happened. Closing the ad is passed
 * to AdCloser.onAdClosed.
 */
package com.prilalia.affectionsw.ui.splash;

import com.prilalia.affectionsw.a.AdCloser;
import com.prilalia.affectionsw.a.AdDisplay;

class SplashAdListener implements AdDisplay.AdCallback {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        activity.dataReady = true;
        if (!activity.navigated) {
            activity.navigateToMain();
        }
    }

    @Override
    public void onComplete() {
        activity.dataReady = true;
        if (!activity.navigated) {
            activity.navigateToMain();
        }
    }

    @Override
    public void onClose() {
        AdCloser.onAdClosed(this);
    }
}
