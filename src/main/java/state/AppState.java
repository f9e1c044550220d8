package state;

import android.view.Menu;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's globals, shared by the activity, the screens and the ad flows.
 */
public final class AppState {

    /** The main pager of MainActivity. */
    public static ViewPager2 viewPager;

    /** The inner pager of the Stat tab. */
    public static ViewPager2 statPager;

    /** MainActivity's options menu (holds action_advanced). */
    public static Menu optionsMenu;

    /** Whether a rewarded ad for the advanced features is loaded. */
    public static boolean adLoaded;

    /** Whether the network is available, as ConnectivityCallback reports it. */
    public static volatile boolean networkAvailable;

    /** The tags of the main tabs, in MainActivity's tab order. */
    public static final String[] tabTags = {"LATEST", "PAST", "ANALYSIS", "STAT", "SHOP", "RANDOM"};

    /** The tag of the selected main tab. */
    public static String currentTag;

    /** The tags of the Stat tab's pages. */
    public static final String[] statTags = {"10", "20", "40", "100"};

    /** The selected analysis page and draw range; they start at the first tab's keys. */
    public static String analysisTab = "Combinations";
    /**
     * Must be one of statTags. "10" is statTags[0], the Stat tab's first page.
     */
    public static String drawRange = "10";

    /** Set when the disclaimer text has changed and the Latest screen must show it again. */
    public static boolean disclaimerChanged;

    /**
     * Only static state, so never instantiated.
     */
    private AppState() {
    }
}
