// Stand-in for a Play-services internal Handler subclass (the measurement DelayedTask's handler);
// compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class uu0 extends Handler {
    public final int kind;

    public uu0(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
