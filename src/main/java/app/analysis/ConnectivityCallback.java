/*
 * Mirrors platform network callbacks into the shared AppState.networkAvailable flag. The flag
 * becomes true when a network becomes available and false when one is lost, is about to be lost,
 * or cannot be found. Only the last event received decides the value. Capability changes are only
 * logged under the monitor's tag.
 */
package app.analysis;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import androidx.annotation.NonNull;

import state.AppState;
import network.ConnectivityMonitor;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityMonitor monitor;

    public ConnectivityCallback(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        AppState.networkAvailable = true;
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        AppState.networkAvailable = false;
    }

    @Override
    public void onLosing(@NonNull Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        AppState.networkAvailable = false;
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        AppState.networkAvailable = false;
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
        super.onCapabilitiesChanged(network, capabilities);
        Log.d(monitor.tag, "onCapabilitiesChanged:" + capabilities);
    }
}
