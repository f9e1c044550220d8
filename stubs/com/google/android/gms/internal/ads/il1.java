// Stand-in for Glide's UnitTranscoder under the optimizer name the merged LoadPathCache uses; it extends the real
// UnitTranscoder; compile-only, nothing runs it.
package com.google.android.gms.internal.ads;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class il1 extends UnitTranscoder {
}
