package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: no network and no creative.
 * A native ad's video controller, with no video, and what a video reports.
 */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
