/*
 * Supplies pages for three ViewPager2 setups, chosen by type: the analysis pages, the per-range
 * stat pages and the app's main tabs. The item count is fixed at construction and has to match the
 * positions createFragment handles.
 */
package app.analysis;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class AnalysisPagerAdapter extends FragmentStateAdapter {
    public final int itemCount;
    public final int type;

    public AnalysisPagerAdapter(int type, Fragment fragment) {
        super(fragment);
        this.type = type;
        // Type 1 has four pages, one per stat range; every other type passed here has three.
        if (type != 1) {
            this.itemCount = 3;
        } else {
            this.itemCount = 4;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public AnalysisPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // This constructor always builds the six main tabs as type 2.
        this.type = 2;
        this.itemCount = 6;
    }

    /**
     * Type 0: the analysis pages (Combinations, Number, OddEven); type 1: one stat page per
     * StatTabFragment.pageSizes entry, passed as "tab"; type 2: the main tabs in
     * MainActivity.tabTitles order.
     */
    @Override
    public Fragment createFragment(int position) {
        if (type == 0) {
            switch (position) {
                case 0:
                    return new AnalysisCombinationFragment();
                case 1:
                    return new NumberAnalysisFragment();
                // Every position from 2 up returns the odd/even page.
                default:
                    return new OddEvenFragment();
            }
        }
        if (type == 1) {
            Bundle args = new Bundle();
            // The position indexes pageSizes directly, so it must stay below that array's length.
            args.putString("tab", StatTabFragment.pageSizes[position]);
            HelpDialogFragment page = new HelpDialogFragment();
            page.setArguments(args);
            return page;
        }
        switch (position) {
            case 0:
                return new LatestFragment();
            case 1:
                return new HistoryFragment();
            case 2:
                return new AnalysisFragment();
            case 3:
                return new StatTabFragment();
            case 4:
                return new PurchaseDialogFragment();
            // Position 5, and anything above it, gives RandomFragment.
            default:
                return new RandomFragment();
        }
    }
}
