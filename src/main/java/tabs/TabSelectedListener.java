package tabs;

import com.google.android.material.tabs.TabLayout;

import app.analysis.AnalysisFragment;
import app.analysis.StatTabFragment;
import state.AppState;

/**
 * Records the selected page of an inner pager: kind 1 the analysis tabs, kind 2 the stat tabs.
 * The tab's tag holds the page key that the tab strategy set.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    /**
     * 1 or 2. Any other value makes onTabSelected record nothing.
     */
    public final int kind;
    public final Object fragment;

    public TabSelectedListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tag must be a String or the cast throws ClassCastException. A tab with no tag stores
        // null in both places.
        String key = (String) tab.getTag();
        switch (kind) {
            case 1:
                // The global is written before the fragment's copy. The cast fails unless kind 1
                // was given an AnalysisFragment.
                AppState.analysisTab = key;
                ((AnalysisFragment) fragment).currentTag = key;
                break;
            case 2:
                AppState.drawRange = key;
                ((StatTabFragment) fragment).currentTag = key;
                break;
            default:
                break;
        }
    }

    /**
     * Only a selection changes the recorded page.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
