package com.prilalia.affectionsw.a;

import com.google.android.gms.ads.VideoLifecycleCallbacks;

class VideoLifecycleCallback extends VideoLifecycleCallbacks {
}
