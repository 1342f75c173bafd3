package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * Video options and their builder.
 */
public class l {
    public static class a_2 {
        public a_2 a(boolean startMuted) {
            return this;
        }

        public l a() {
            return new l();
        }
    }
}
