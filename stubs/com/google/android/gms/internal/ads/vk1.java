// Stand-in for an ExoPlayer-in-ads internal (AsynchronousMediaCodecBufferEnqueuer) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class vk1 {
    public static final ArrayDeque<uk1> g = new ArrayDeque<>();
    public static final Object h = new Object();
    public MediaCodec a;
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    public final Condition e = new Condition();

    // Stands in for ExoPlayer's ConditionVariable: i() is open().
    public static final class Condition {
        public final ConditionVariable variable = new ConditionVariable();

        public void i() {
            variable.open();
        }
    }
}
