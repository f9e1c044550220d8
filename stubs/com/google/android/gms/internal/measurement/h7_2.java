// Stand-in for a Play-services measurement internal (a phenotype flag set holding a Long flag) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.measurement;

public final class h7_2 {
    public static h7_2 v;
    public Long flag;

    public Object b() {
        return flag;
    }
}
