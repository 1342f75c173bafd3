package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * An ad request and its builder.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
