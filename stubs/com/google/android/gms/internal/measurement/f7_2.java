// Stand-in for a Play-services measurement internal (a phenotype flag supplier holder) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.measurement;

public final class f7_2 {
    public static f7_2 s;
    public Object value;

    public Object a() {
        return value;
    }
}
