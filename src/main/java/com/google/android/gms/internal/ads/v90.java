package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

import app.analysis.RandomFragment;

/**
 * RandomFragment's video callbacks for a native video ad (project code; the name is the one
 * DrawAdCallback uses).
 */
public final class v90 extends VideoController.VideoLifecycleCallbacks {
    public final RandomFragment fragment;

    public v90(RandomFragment fragment) {
        this.fragment = fragment;
    }
}
