// Stand-in for Google Mobile Ads' MediaContent (DrawAdCallback calls it h4.n2_2): a = the remote media
// content, b = its VideoController.
package h4;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.ads.RemoteMediaContent;

public final class n2_2 {
    public final RemoteMediaContent a;
    public final VideoController b = new VideoController();

    public n2_2(RemoteMediaContent content) {
        a = content;
    }
}
