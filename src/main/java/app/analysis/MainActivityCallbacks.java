/*
 * Serves MainActivity in two roles. As the TabLayoutMediator strategy, it gives each tab a title,
 * icon and tag from parallel arrays indexed by position. As the activity-result callback, it
 * restarts the app when a returning screen reports a settings change. That restart path pairs with
 * SettingsFragment, which finishes with RESULT_OK and a PrefChanged extra after any preference
 * change.
 */
package app.analysis;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import state.AppState;
import net.gallatia.lottery539.MainActivity;

public final class MainActivityCallbacks implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int[] titles = MainActivity.tabTitles;
        MainActivity mainActivity = this.activity;
        int i = result.getResultCode();
        Intent intent = result.getData();
        // -1 is Activity.RESULT_OK; a cancelled result, or one without PrefChanged set to true,
        // leaves the activity running.
        if (i == -1 && intent != null && intent.getBooleanExtra("PrefChanged", false)) {
            // Recreate the app to reflect new settings
            Intent intent2 = mainActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(mainActivity.getBaseContext().getPackageName());
            // The launch intent is built first, then this activity finishes and starts the app's
            // launcher activity anew so the changed settings take effect.
            mainActivity.finish();
            System.gc();
            mainActivity.startActivity(intent2);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int[] titles = MainActivity.tabTitles;
        // position indexes tabTitles, tabIcons and AppState.tabTags alike, so each array needs at
        // least as many entries as there are tabs.
        tab.setText(activity.getResources().getString(MainActivity.tabTitles[position]));

        int iconResId = MainActivity.tabIcons[position];
        View tabParent = tab.parent;
        // A tab with no parent view fails here with IllegalArgumentException before any icon is
        // set.
        if (tabParent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setIcon(iconResId);
        tab.setTag(AppState.tabTags[position]);
    }
}
