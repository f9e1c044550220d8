// Stand-in for a Google Mobile Ads flag group (AppOpenManager reads of.d): d = whether full-screen
// ads may load off the main thread; off in this build.
package com.google.android.gms.internal.ads;

public final class of {
    public static final me d = new me(Boolean.FALSE);
}
