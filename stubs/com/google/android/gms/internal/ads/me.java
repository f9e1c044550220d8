// Stand-in for a Google Mobile Ads feature flag (AppOpenManager calls the type me): m() is its
// current value, the one loaded into adflags.FlagRegistry or else its default b.
package com.google.android.gms.internal.ads;

import adflags.FlagRegistry;

public final class me {
    public final Object b;

    public me(Object defaultValue) {
        b = defaultValue;
    }

    public Object m() {
        Object value = FlagRegistry.instance.store.get(this);
        return value != null ? value : b;
    }
}
