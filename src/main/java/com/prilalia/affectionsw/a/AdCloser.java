package com.prilalia.affectionsw.a;

/**
 * Completes the splash's callback once its ad has closed.
 */
public class AdCloser {
    public static void onAdClosed(AdDisplay.AdCallback callback) {
        callback.onComplete();
    }
}
