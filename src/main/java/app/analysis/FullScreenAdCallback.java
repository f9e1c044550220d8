/*
 * Reacts to full-screen ad events for three kinds of owner, chosen by type: 0 expects target to be
 * an AppOpenManager, 1 an AdLoadCallbackImpl, and any other value an AdLoadListener. A target that
 * does not match its type makes the cast throw ClassCastException. On dismissal each owner is
 * reset for the next ad.
 */
package app.analysis;

import android.view.Menu;

import com.google.android.gms.ads.FullScreenContentCallback;

import state.AppState;
import net.gallatia.lottery539.AppOpenManager;
import net.gallatia.lottery539.R;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int type;
    public final Object target;

    public FullScreenAdCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                // The shown ad and the shared showing flag are cleared before loadAd, so the next
                // app-open ad starts from an empty slot.
                AppOpenManager openAdManager = (AppOpenManager) target;
                openAdManager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                openAdManager.loadAd();
                break;
            case 1:
                AdLoadCallbackImpl callback = (AdLoadCallbackImpl) target;
                callback.owner.isReady = true;
                break;
            default:
                AppState.adLoaded = false;
                Menu menu = AppState.optionsMenu;

                // The advanced menu item is hidden while no ad is loaded; a null optionsMenu is
                // skipped.
                if (menu != null) menu.findItem(R.id.action_advanced).setVisible(false);

                AdLoadListener listener = (AdLoadListener) target;
                listener.owner.loadAd(listener.activity);
                break;
        }
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Here only a type of exactly 2 clears the pending request, whereas dismissal treats every
        // value above 1 as an AdLoadListener.
        switch (type) {
            case 0:

                break;
            case 1:

                break;
            case 2:
                AdLoadListener listener = (AdLoadListener) target;
                listener.owner.adRequest = null;
                break;
        }
    }
}
