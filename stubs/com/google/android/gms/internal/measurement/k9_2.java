// Stand-in for a Play-services measurement internal (a phenotype flag set holding a Boolean flag) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.measurement;

public final class k9_2 implements j9_2 {
    public static k9_2 a;
    public Boolean flag;

    public Object b() {
        return flag;
    }
}
