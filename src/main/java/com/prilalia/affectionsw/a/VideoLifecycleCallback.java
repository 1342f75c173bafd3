/*
 * Overrides nothing, so each video event gets VideoLifecycleCallbacks' own behaviour.
 */
package com.prilalia.affectionsw.a;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
}
