// Stand-in for a Play-services measurement internal (a phenotype flag supplier holder) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.measurement;

public final class i9_2 {
    public static i9_2 s;
    public i9_2 r;
    public Object value;

    public Object a() {
        return value;
    }
}
