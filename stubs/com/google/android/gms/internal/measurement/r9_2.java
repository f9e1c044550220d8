// Stand-in for a Play-services measurement internal (a phenotype flag check with no result) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.measurement;

public final class r9_2 {
    public static void c() {
    }
}
