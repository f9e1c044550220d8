/*
 * onCreate wires the tab strip to the pager and publishes the pager and, later, the menu in
 * AppState. It also hooks the interstitial listener onto tab selection, starts the rewarded ad
 * load and registers a network callback, which onDestroy unregisters. The menu's advanced item
 * asks for confirmation in a dialog, and the settings item opens the settings screen through
 * settingsLauncher.
 */
package net.gallatia.lottery539;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.analysis.AnalysisPagerAdapter;
import app.analysis.ConnectivityCallback;
import app.analysis.DialogClickListener;
import app.analysis.DialogDismissListener;
import app.analysis.InterstitialAdManager;
import app.analysis.InterstitialTabListener;
import app.analysis.MainActivityCallbacks;

import adcontrol.AdController;

import network.ConnectivityMonitor;

import state.AppState;

/**
 * The main screen: six tabs (Latest, History, Analysis, Stat, Shop, Random) over a ViewPager2,
 * and the options menu that opens the settings screen.
 */
public class MainActivity extends AppCompatActivity {
    /** Title and icon of each tab; same order as AppState.tabTags and the pager's pages. */
    public static int[] tabTitles = {R.string.tab_latest, R.string.tab_history, R.string.tab_analysis,
            R.string.tab_stat, R.string.tab_shop, R.string.tab_random};
    /**
     * Parallel to tabTitles, index for index, six entries each.
     */
    public static int[] tabIcons = {R.drawable.ic_tab_latest, R.drawable.ic_tab_history, R.drawable.ic_tab_analysis,
            R.drawable.ic_tab_stat, R.drawable.ic_tab_shop, R.drawable.ic_tab_random};

    // A changed setting comes back here with PrefChanged=true and restarts the app.
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this));

    /**
     * Kept in a field so onDestroy unregisters the very instance that onCreate registered.
     */
    public ConnectivityCallback networkCallback;

    // The rewarded ad that unlocks the advanced features (DialogClickListener shows it).
    public AdController rewardManager = new AdController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and the view lookups.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TabLayout tabs = findViewById(R.id.tab_layout);
        ViewPager2 pager = findViewById(R.id.view_pager);
        pager.setAdapter(new AnalysisPagerAdapter(getSupportFragmentManager(), getLifecycle()));
        // A static field, so each onCreate replaces it with the newest activity's pager.
        AppState.viewPager = pager;
        // The adapter is set first because TabLayoutMediator.attach throws if the ViewPager2 has
        // no adapter yet.
        new TabLayoutMediator(tabs, pager, new MainActivityCallbacks(this)).attach();

        // Ads: an interstitial every interstitial_interval tab selections, and the rewarded ad.
        InterstitialAdManager.appInstance = MyApp.instance;
        // InterstitialAdManager.appInstance is set on the line above, before this manager is
        // built.
        tabs.addOnTabSelectedListener(new InterstitialTabListener(this, new InterstitialAdManager(MyApp.instance, 1,
                getResources().getInteger(R.integer.interstitial_interval))));
        // The load is asynchronous; AdLoadListener fills rewardManager.adResult only when the ad
        // arrives.
        rewardManager.loadAd(this);

        networkCallback = new ConnectivityCallback(new ConnectivityMonitor());
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
                .registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
    }

    @Override
    protected void onDestroy() {
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        // The callback is unregistered before super.onDestroy, while the system service is still
        // reached through this activity.
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The menu is kept in AppState, and returning true makes it show.
        AppState.optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_advanced) {
            // The OK button goes to DialogClickListener kind 1 with this activity, and Cancel goes
            // to DialogDismissListener kind 8.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.advanced_title)
                    .setMessage(R.string.advanced_message)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(1, this))
                    .setNegativeButton(android.R.string.cancel, new DialogDismissListener(8))
                    .show();
            return true;
        }
        if (item.getItemId() == R.id.action_settings) {
            // Launching through the launcher sends the settings result to MainActivityCallbacks
            // rather than to onActivityResult.
            settingsLauncher.launch(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Items that match neither id go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
