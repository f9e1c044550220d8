// Stand-in for Google Mobile Ads' remote app-open ad (the ad's service side, cb.a): Z0 shows the ad
// on the wrapped activity, reporting through the given callback.
package adclient;

import android.os.RemoteException;

import wrappers.ObjectHolder;

public final class RemoteAppOpenAd {
    public void Z0(ObjectHolder activity, FullScreenCallbackWrapper callback) throws RemoteException {
        if (activity.value == null) {
            throw new RemoteException("no activity to show the ad on");
        }
        callback.show(null);
    }
}
