package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

/**
 * Any change to a preference ends the host activity with PrefChanged=true, which makes
 * MainActivityCallbacks restart the app.
 */
public class SettingsFragment extends d1.r_2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    public Context context;
    public SharedPreferences preferences;
    public androidx.fragment.app.w_2 hostActivity;

    @Override
    public void y(@NonNull Context context) {
        super.y(context);

        this.context = context;
        hostActivity = k();
    }

    @Override
    public void D() {
        this.U = true;
        // The host is cleared on destroy, so changes that arrive afterwards are ignored.
        hostActivity = null;
    }

    @Override
    public void J() {
        super.J();
        // preferences is only set in W, so J assumes W has already run.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }


    // Inflates the preference screen from XML and listens for preference changes.
    @Override
    public final void W(String rootKey) {
        d1.z_2 preferenceManager = this.m0;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        Context c = this.R();
        PreferenceScreen preferenceScreen;
        Preference preference;

        // The flag is set during inflation so defaults can be written through the shared editor,
        // which is applied once inflation ends.
        preferenceManager.e = true;
        d1.v_2 inflater = new d1.v_2(c, preferenceManager);
        final XmlResourceParser parser = c.getResources().getXml(net.gallatia.lottery539.R.xml.preferences);

        try {
            preferenceScreen = (PreferenceScreen)inflater.c(parser);
        } finally {
            // The XML parser is closed even if inflation throws.
            parser.close();
        }

        preferenceScreen.j(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            editor.apply();
        }

        preferenceManager.e = false;
        if (rootKey != null) {
            preference = preferenceScreen.w(rootKey);

            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }

            preferenceScreen = (PreferenceScreen) preference;
            preference = preferenceScreen;
        } else {
            preference = preferenceScreen;
        }

        boolean result = false;
        PreferenceGroup currentScreen = preferenceManager.g;
        // Setting the same screen again does nothing; otherwise the old screen is detached before
        // the new one is installed.
        if (preference != currentScreen) {
            if (currentScreen != null) {
                currentScreen.m();
            }

            preferenceManager.g = preferenceScreen;
            result = true;
        }

        if (result && preferenceScreen != null) {
            this.o0 = true;
            if (this.p0) {
                Handler handler = this.r0;
                // Only one bind message is queued at a time, so repeated calls do not bind the
                // list more than once.
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }

        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Events that arrive before attach or after destroy are dropped.
        if (hostActivity == null) { return; }

        Intent intent = new Intent();
        intent.putExtra("PrefChanged", true);

        hostActivity.setResult(Activity.RESULT_OK, intent);
        hostActivity.finish();
    }
}
