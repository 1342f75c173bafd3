package com.prilalia.affectionsw.a;

/**
 * Shows the exit interstitial as soon as it has loaded.
 */
class ExitCallback extends NoOpCallback {
    @Override
    public void onLoaded(Object ad) {
        AdDisplay.showAndClearCached();
    }
}
