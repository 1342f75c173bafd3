/*
 * An AdCallback whose methods all do nothing, so subclasses override only the events they need.
 */
package com.prilalia.affectionsw.a;

class NoOpCallback implements AdDisplay.AdCallback {
    @Override
    public void onComplete() {
    }

    @Override
    public void onLoaded(Object ad) {
    }

    @Override
    public void onClose() {
    }
}
