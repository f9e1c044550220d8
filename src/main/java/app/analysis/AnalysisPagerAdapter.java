package app.analysis;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The item count depends on the constructor: type 1 gives 4 pages, any other type gives 3, and the
 * manager/lifecycle constructor gives 6.
 */
public final class AnalysisPagerAdapter extends FragmentStateAdapter {
    public final int itemCount;
    public final int type;

    public AnalysisPagerAdapter(int type, Fragment fragment) {
        super(fragment);
        this.type = type;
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
        this.type = 2;
        this.itemCount = 6;
    }

}
