/*
 * Keeps one app-open ad loaded and shows it when the app process comes to the foreground. The
 * constructor registers the manager for activity callbacks, which record the latest started or
 * resumed activity in currentActivity. It also registers it as a process-lifecycle observer, whose
 * onStart either shows a fresh ad in that activity or calls loadAd. appOpenAd and loadTime
 * together decide whether an ad is available, and the static isShowingAd flag stops onStart from
 * showing while it is true.
 */
package net.gallatia.lottery539;

import adrequest.AdLoadRequest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analysis.AppOpenAdLoadCallback;
import app.analysis.FullScreenAdCallback;

import adflags.FlagRegistry;
import adlog.AdLog;

import com.google.android.gms.internal.ads.cb;
import com.google.android.gms.internal.ads.lb;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.of;
import com.google.android.gms.internal.ads.qe;
import com.google.android.gms.internal.ads.ur;

import adloading.BackgroundAdLoader;

import java.util.Date;

import adbuilder.RequestBuilder;

import preconditions.Requirements;

import wrappers.ObjectHolder;

public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final SharedPreferences preferences;
    public final MyApp application;
    public Activity currentActivity;

    /**
     * Stays null until an ad is stored, and a non-null ad counts as usable only while loadTime is
     * under four hours old.
     */
    public cb appOpenAd = null;
    /**
     * Static, so every instance shares it; while it is true, onStart goes to loadAd instead of
     * showing.
     */
    public static boolean isShowingAd = false;
    public long loadTime = 0;

    public AppOpenManager(MyApp myApp) {
        application = myApp;
        application.registerActivityLifecycleCallbacks(this);
        preferences = application.prefs;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        String sOpenId = application.getString(R.string.open_id);
        String sOpenIdDefault = application.getString(R.string.AdMob_Open_ID);
        // The open_id resource is the preference key, not the id itself; with no stored value the
        // id from the resource default is used.
        sOpenId = preferences.getString(sOpenId, sOpenIdDefault);

        // An ad that is still fresh makes the call a no-op, so no second request is started.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAdLoadCallback loadCallback = new AppOpenAdLoadCallback(this);
        RequestBuilder request = new RequestBuilder(21);

        AdLoadRequest request2 = new AdLoadRequest(request);
        Context context = application;

        Requirements.requireNotNull(sOpenId, "adUnitId cannot be null.");
        // Loading needs a non-null ad unit id and the main thread, and both are checked before any
        // loading work begins.
        Requirements.requireMainThread("#008 Must be called on the main UI thread.");
        qe.a(context);

        // When both flags checked here are true, loading runs as a BackgroundAdLoader on an
        // executor and the method returns; otherwise loading starts directly below.
        if (((Boolean) of.d.m()).booleanValue()) {
            me flag = qe.h9;
            FlagRegistry rs = FlagRegistry.instance;

            if (((Boolean) rs.store.get(flag)).booleanValue()) {
                ur.b.execute(new BackgroundAdLoader(context, sOpenId, request2, loadCallback, 4, 0));

                return;
            }
        }

        new lb(context, sOpenId, request2.requestData, 3, loadCallback).b();
    }

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
        // Four hours is 14,400,000 ms: an ad loaded at 1,000 ms is available through 14,400,999 ms
        // and is no longer available at 14,401,000 ms.
        return appOpenAd != null && (new Date().getTime() - loadTime) < (4 * 3600000);
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle save) {}

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        // This is the process-wide start, so it runs when the app as a whole returns to the
        // foreground rather than once per activity.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenAdCallback callback = new FullScreenAdCallback(0, this);

            appOpenAd.b.r = callback;
            Activity activity = currentActivity;

            try {
                // A RemoteException is only logged, so a failed show leaves appOpenAd in place for
                // a later start.
                appOpenAd.a.Z0(new ObjectHolder(activity), appOpenAd.b);
            } catch (RemoteException e) {AdLog.warn("#007 Could not call remote method.", e);}

        } else {
            // loadAd returns at once if a fresh ad is already held, so this only requests an ad
            // when none is usable.
            loadAd();
        }
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {}

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {}

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {}

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {}

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {}
}
