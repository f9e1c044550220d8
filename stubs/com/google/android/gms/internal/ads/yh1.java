// Stand-in for a Play-services measurement internal (a long value kept in preferences) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

public final class yh1 {
    public long value;

    public long a_3() {
        return value;
    }

    public void c(long value) {
        this.value = value;
    }
}
