/*
 * Shows the app's preference screen and closes its host as soon as any preference value changes,
 * returning RESULT_OK with a PrefChanged extra. The context and host activity are captured in
 * onAttach, and the SharedPreferences handle in onCreatePreferences. The change listener is
 * registered in onCreatePreferences and onStart and unregistered in onStop. It reads the same
 * package-named file that AppPreferences uses.
 */
package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public Context context;
    public SharedPreferences preferences;
    public FragmentActivity hostActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
        // hostActivity is cleared again in onDetach, so a change that arrives after detachment
        // does not finish an activity.
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered again each time the screen comes back, since onStop unregisters it.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // preferences is only set in onCreatePreferences, so onStop assumes it has already run.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }


    // Inflates the preference screen from XML and listens for preference changes.
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(net.gallatia.lottery539.R.xml.preferences, rootKey);

        // Same file name as AppPreferences.getPreferences, so values changed here are the ones the
        // rest of the app reads.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // With no host attached, the change is dropped and nothing is finished.
        if (hostActivity == null) { return; }

        Intent intent = new Intent();
        intent.putExtra("PrefChanged", true);

        // Any key triggers this, so the first change of any preference ends the settings screen
        // and hands the result back to the caller.
        hostActivity.setResult(Activity.RESULT_OK, intent);
        hostActivity.finish();
    }
}
