package net.gallatia.lottery539;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.a_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.s_2;

import app.analysis.SettingsFragment;

import app.messages.a1_2;
import app.messages.q;

public class SettingsActivity extends q {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        s_2 settingsFragment = null;
        Bundle fragmentArgs = new Bundle();
        // The fragment always starts with "bPreferenceChanged" false.
        fragmentArgs.putBoolean("bPreferenceChanged", false);
        settingsFragment = new SettingsFragment();
        settingsFragment.U(fragmentArgs);

        setContentView(R.layout.activity_settings);
        if (n() != null) {
        	a1_2 ab = n();
            ab.S(4, 4);
        }

		o0_2 fm = k();
		a_2 ft = new a_2(fm);
		ft.e(R.id.settings_container, settingsFragment, null, 2);
		ft.d(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
    	
        if (item.getItemId() == android.R.id.home) {
            // Up navigation reports RESULT_CANCELED to the caller and then behaves like the back
            // button.
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
