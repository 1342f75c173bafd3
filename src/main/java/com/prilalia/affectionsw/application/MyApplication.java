/*
 * Exposes the running Application statically through getInstant and starts the ads on launch.
 */
package com.prilalia.affectionsw.application;

import android.app.Application;

import com.prilalia.affectionsw.a.AdManager;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstant() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initAds; AppConfig.preferences goes through getInstant, which returns null
        // until this line runs.
        instance = this;
        AdManager.getInstance().initAds(this);
    }
}
