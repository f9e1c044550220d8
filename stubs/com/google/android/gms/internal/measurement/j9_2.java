// Stand-in for a Play-services measurement internal (a phenotype flag set interface) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.measurement;

public interface j9_2 {
}
