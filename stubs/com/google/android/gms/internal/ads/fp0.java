// Stand-in for an ExoPlayer-in-ads internal (ParsableByteArray: f = skipBytes, o = readUnsignedByte) merged into the
// app; compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

public final class fp0 {
    public final byte[] data;
    public int position;

    public fp0(byte[] data) {
        this.data = data;
    }

    public void f(int bytes) {
        position += bytes;
    }

    public int o() {
        return data[position++] & 0xFF;
    }
}
