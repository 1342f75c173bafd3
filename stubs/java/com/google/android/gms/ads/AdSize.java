package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * A banner size.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
