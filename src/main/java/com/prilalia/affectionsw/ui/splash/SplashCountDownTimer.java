/*
 * Drives the splash countdown label, and when time runs out it sets countdownFinished and calls
 * navigateToMain. Both callbacks catch exceptions, so a failure while touching the views is only
 * printed.
 */
package com.prilalia.affectionsw.ui.splash;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {

    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        try {
            activity.countdownText.setText("0s");
            activity.countdownFinished = true;
            activity.navigateToMain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // The cast is applied before the division. For example, 8030 ms remaining gives 8,
            // shown as "8s".
            int seconds = (int) millisUntilFinished / 1000;
            activity.countdownText.setText(seconds + "s");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
