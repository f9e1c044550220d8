// Stand-in for an ads-internal type whose K(String) the merged Consumer lambda calls; compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

public interface v40 {
    void K(String value);
}
