/*
 * Reacts to the outcome of an ad load for an AdController owner. A failure clears
 * AppState.adLoaded and hides the advanced menu item. A success sets the flag, may reveal that
 * item, and stores the loaded ad on the owner with a FullScreenAdCallback attached. The two paths
 * share state only through AppState, the app preferences and the owner.
 */
package app.analysis;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.google.android.gms.internal.ads.zp;

import java.util.Objects;

import ads.LoadAdError;
import adload.AdLoadCallback;
import state.AppState;
import adcontrol.AdController;
import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public final class AdLoadListener extends AdLoadCallback {
    public final AdController owner;
    public final Activity activity;

    public AdLoadListener(AdController owner, Activity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        AppState.adLoaded = false;
        // The options menu may not be built yet when the load fails, so the item lookup is skipped
        // in that case.
        if (AppState.optionsMenu != null) {
            final MenuItem advUIMenu = AppState.optionsMenu.findItem(R.id.action_advanced);
            advUIMenu.setVisible(false);
        }
        final String details = Objects.toString(loadAdError.info);
        final String message = loadAdError.toString();
    }

    @Override
    public void onAdLoaded(final Object ad) {
        AppState.adLoaded = true;
        if (AppState.optionsMenu != null) {
            final MyApp app = MyApp.instance;
            final SharedPreferences prefs = app.prefs;
            final boolean not4United = prefs.getBoolean("advHistory", false);
            // The advanced item is shown only when the "advHistory" preference is on and the
            // advanced features have not yet been accepted; otherwise its visibility is left as it
            // is.
            if (not4United) {
                if (AdController.prefsManager == null) {
                    AdController.prefsManager = AppPreferences.getInstance();
                }
                boolean acceptance = AppPreferences.isAdvancedFeaturesAccepted();
                if (!acceptance) {
                    MenuItem advMenu = AppState.optionsMenu.findItem(R.id.action_advanced);
                    advMenu.setVisible(true);
                }
            }
        }
        final MyApp app = MyApp.instance;
        final SharedPreferences prefs = app.prefs;
        final boolean not4United = prefs.getBoolean("advHistory", false);
        final AppPreferences pm = AppPreferences.getInstance();
        final boolean advanced = AppPreferences.isAdvancedFeaturesAccepted();
        // The cast expects the loaded object to be a zp, and the owner's adResult and the callback
        // set below then refer to that same object.
        this.owner.adResult = (zp) ad;
        final FullScreenAdCallback listener = new FullScreenAdCallback(2, this);
        final zp result = this.owner.adResult;
        result.c.r = listener;
    }
}
