// Stand-in for Google Mobile Ads' flag initializer (AppOpenManager calls qe.a(context) and reads
// qe.h9): a loads the flags' values into adflags.FlagRegistry; h9 = whether app-open ads load on the
// background executor when background loading is on.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adflags.FlagRegistry;

public final class qe {
    public static final me h9 = new me(Boolean.TRUE);

    public static void a(Context context) {
        FlagRegistry.instance.store.putIfAbsent(h9, h9.b);
        FlagRegistry.instance.store.putIfAbsent(of.d, of.d.b);
    }
}
