package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.l;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * Native ad options and their builder.
 */
public class b_2 {
    public static class a_2 {
        public a_2 a(l videoOptions) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
