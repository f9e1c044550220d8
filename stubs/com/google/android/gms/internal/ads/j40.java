// Stand-in for an ads-internal Consumer interface merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

public interface j40 {
    void g(Object value);
}
