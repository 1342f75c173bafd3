package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * The SDK's start-up: there is nothing to start.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
