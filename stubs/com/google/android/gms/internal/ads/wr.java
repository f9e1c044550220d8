// Stand-in for the ads SDK's client utilities holder (MyApp calls it wr): b = its main-thread handler.
package com.google.android.gms.internal.ads;

import android.os.Looper;

public final class wr {
    public static final uu0 b = new uu0(Looper.getMainLooper(), 0);
}
