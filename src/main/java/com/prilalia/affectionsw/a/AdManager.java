/*
 * Keeps the ad place table in one lazily created instance, mapping integer place ids to AdConfig
 * entries that name an SDK network, an ad format and a unit id. initAds must run before any
 * lookup: it initializes the AdMob SDK, loads AppConfig, and fills the place map and the limits
 * array. Until then getConfig returns null and every limit is 0.
 */
package com.prilalia.affectionsw.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.prilalia.affectionsw.c.AppConfig;

import java.util.HashMap;

public class AdManager {

    private HashMap<Integer, AdConfig> configs = new HashMap<>();

    public static AdManager getInstance() {
        return InstanceHolder.instance;
    }

    private int[] limits = new int[6];

    /**
     * Returns the array itself, not a copy, so a caller's writes change the values AdManager
     * holds.
     */
    public int[] getLimits() {
        return limits;
    }

    private AdManager() {

    }

    public AdConfig getConfig(int place) {
        return configs.get(place);
    }

    public void initAds(Context ctx) {

        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // The AdMob application id is read from the manifest meta-data; a
            // NameNotFoundException is only printed, and initAds goes on to load the config and
            // fill the tables.
            com.google.android.gms.ads.MobileAds.initialize(ctx, info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AppConfig.getInstance().loadConfig();

        limits[0] = 15;
        limits[1] = 3;
        limits[2] = 5;

        limits[3] = 1;
        limits[4] = 15;

        limits[5] = 7;

        // Every place registered here uses AdMob (network 2): 1 and 2 are banners, 6 and 7 are
        // native ads sharing one unit id, and 17 to 20 are interstitials.
        configs.put(1, new AdConfig(2, 2, "ca-app-pub-0000000000000000/0000000001"));
        configs.put(2, new AdConfig(2, 2, "ca-app-pub-0000000000000000/0000000002"));
        configs.put(6, new AdConfig(2, 1, "ca-app-pub-0000000000000000/0000000003"));
        configs.put(7, new AdConfig(2, 1, "ca-app-pub-0000000000000000/0000000003"));

        configs.put(17, new AdConfig(2, 3, "ca-app-pub-0000000000000000/0000000004"));
        configs.put(18, new AdConfig(2, 3, "ca-app-pub-0000000000000000/0000000005"));
        configs.put(19, new AdConfig(2, 3, "ca-app-pub-0000000000000000/0000000006"));
        configs.put(20, new AdConfig(2, 3, "ca-app-pub-0000000000000000/0000000007"));
    }

    private static class InstanceHolder {
        /**
         * Built once, when getInstance first loads this holder class.
         */
        private static final AdManager instance = new AdManager();
    }

    public class AdConfig {
        public int network; // 1 facebook; 2 google admob;
        public int format; // 1 native; 2 banner; 3 interstitial;
        public String unitId;

        public AdConfig(int network, int format, String unitId) {
            this.network = network;
            this.format = format;
            this.unitId = unitId;
        }
    }
}
