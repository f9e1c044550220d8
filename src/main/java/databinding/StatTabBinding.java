package databinding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of a tab host layout (fragment_stat_tab, fragment_analysis_tab): a tab strip over an
 * inner pager. kind tells the hosts apart (0 analysis, 1 stat).
 */
public final class StatTabBinding {

    public final LinearLayout root;
    public final TabLayout tabLayout;
    /**
     * The inner pager whose tabs RefreshListener kinds 20 and 23 label.
     */
    public final ViewPager2 viewPager;
    /**
     * Only 0 and 1 are used; any other value names neither host.
     */
    public final int kind;

    public StatTabBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager, int kind) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.kind = kind;
    }
}
