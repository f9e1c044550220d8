// Stand-in for an ExoPlayer-in-ads internal (AsynchronousMediaCodecBufferEnqueuer.MessageParams) merged into the app;
// compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class uk1 {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
