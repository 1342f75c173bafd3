package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * Video options and their builder.
 */
public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
