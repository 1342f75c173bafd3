package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * What a native ad's video reports.
 */
public abstract class VideoLifecycleCallbacks {
}
