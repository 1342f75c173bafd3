package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * An ad request and its builder.
 */
public class d {
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
