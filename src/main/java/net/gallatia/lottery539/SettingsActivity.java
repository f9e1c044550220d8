/*
 * Screen that shows SettingsFragment in settings_container, passing it a bPreferenceChanged
 * argument of false. It turns the action bar's home button into a back action that reports
 * cancellation to the caller.
 */
package net.gallatia.lottery539;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.analysis.SettingsFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment settingsFragment = null;
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putBoolean("bPreferenceChanged", false);
        settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(fragmentArgs);

        setContentView(R.layout.activity_settings);
        if (getSupportActionBar() != null) {
        	ActionBar ab = getSupportActionBar();
            // The mask 4 limits the change to ActionBar.DISPLAY_HOME_AS_UP and turns it on; other
            // display options keep their values.
            ab.setDisplayOptions(4, 4);
        }

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A new fragment replaces the container's content on every onCreate, including recreation
		// after a configuration change.
		ft.replace(R.id.settings_container, settingsFragment);
		ft.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
    	
        if (item.getItemId() == android.R.id.home) {
            // Reports RESULT_CANCELED whatever was changed in settings, then closes the screen as
            // the back button would; returning true marks the item handled.
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
            return true;
        }
        // All other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
