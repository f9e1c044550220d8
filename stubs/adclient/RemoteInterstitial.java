// Stand-in for Google Mobile Ads' remote interstitial (the ad's service side, zj.c): it holds the
// content callback and shows the ad.
package adclient;

import android.os.RemoteException;

public final class RemoteInterstitial {
    public FullScreenCallbackWrapper contentCallback = new FullScreenCallbackWrapper();

    public void setContentCallback(FullScreenCallbackWrapper callback) throws RemoteException {
        contentCallback = callback;
    }

    public void show() {
        contentCallback.show(null);
    }
}
