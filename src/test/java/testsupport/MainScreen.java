/*
 * Opens MainActivity the way the launcher would. When online is true, it reports an available
 * network to every registered connectivity callback between create and start, so the first page
 * already sees the network. It then moves AppState.viewPager to the given tab without animation
 * and returns the controller. The caller idles the looper and destroys the activity.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import net.gallatia.lottery539.MainActivity;
import net.gallatia.lottery539.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import state.AppState;

/** Starts MainActivity as the launcher would, the OS reporting a network when online, on main tab {@code tab}. */
public final class MainScreen {

    private MainScreen() {
    }

    public static ActivityController<MainActivity> open(boolean online, int tab) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Offline, no callback runs and AppState.networkAvailable keeps whatever value it already
        // held.
        if (online) {
            ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(ShadowNetwork.newInstance(100));
            }
        }
        controller.start().resume().visible();
        AppState.viewPager.setCurrentItem(tab, false);
        return controller;
    }
}
