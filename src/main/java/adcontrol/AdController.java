package adcontrol;

import android.app.Activity;

import com.google.android.gms.internal.ads.zp;

import ads.AdLoadRequest;
import app.analysis.AdLoadListener;
import app.analysis.AppPreferences;
import app.rewards.RewardManager;
import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;
import requests.RequestBuilder;

/**
 * Owns MainActivity's rewarded ad, the one that unlocks the advanced features; AdLoadListener keeps
 * the loaded ad in adResult.
 */
public final class AdController extends RewardManager {
    public static AppPreferences prefsManager = null;
    public zp adResult;
    public AdLoadRequest adRequest;

    /** Loads a rewarded ad with the ad unit id stored in prefs, falling back to the built-in id. */
    public void loadAd(Activity activity) {
        String adId = MyApp.instance.prefs.getString(activity.getString(R.string.reward_id),
                activity.getString(R.string.AdMob_Reward_ID));
        // A new request for every load. FullScreenAdCallback type 2 sets it back to null once the
        // ad shows.
        adRequest = new AdLoadRequest(new RequestBuilder(21));
        // Each call starts a fresh load. AdLoadListener gets this controller and the activity; the
        // dismiss callback uses them to load the next ad.
        zp.load(activity, adId, adRequest, new AdLoadListener(this, activity));
    }
}
