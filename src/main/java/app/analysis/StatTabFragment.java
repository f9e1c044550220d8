/*
 * Hosts the statistics screen: a TabLayout and a ViewPager2 of analysis pages kept in sync by a
 * TabLayoutMediator. onCreate reads the current page tag and records a refresh time under slot 3.
 * onCreateView binds the two views or throws if either is missing. onViewCreated sets up the
 * adapter, doubles the inner RecyclerView's touch slop by reflection, and adds tab dividers and
 * listeners. onResume reloads the page named by currentTag when slot 3's refresh is due.
 * onDestroyView removes every child fragment.
 */
package app.analysis;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.gallatia.lottery539.R;

import views.ViewFinder;
import databinding.StatTabBinding;
import state.AppState;
import listeners.RefreshListener;
import com.google.android.material.tabs.TabLayoutMediator;
import tabs.TabSelectedListener;

// 統計頁面Fragment
public class StatTabFragment extends Fragment {

    public StatTabBinding binding;
    public LinearLayout rootLayout;
    /**
     * Comes from the "currentTag" argument; refreshCurrentTab looks it up in AppState.statTags to
     * find the page to reload.
     */
    public String currentTag;
    public AppPreferences settingsManager;
    public static final String[] pageSizes = new String[] {"10", "20", "40", "100"};

    /**
     * Captured in onViewCreated, so it is still set when onDestroyView removes the child
     * fragments; onDestroy then clears it.
     */
    public FragmentManager childFragmentManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            currentTag = args.getString("currentTag");
        }

        settingsManager = AppPreferences.getInstance();
        // Saving the time here starts the interval that onResume later checks with
        // isRefreshDue(3).
        AppPreferences.saveRefreshTime(3);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stat_tab, container, false);

        // 找不到必要的子view時回報其資源名稱
        int missingId = R.id.stat_tab;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(rootView, R.id.stat_tab);
        if (tabLayout != null) {
            missingId = R.id.stat_viewpager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(rootView, R.id.stat_viewpager);
            if (viewPager != null) {
                binding = new StatTabBinding((LinearLayout) rootView, tabLayout, viewPager, 1);
                rootLayout = (LinearLayout) rootView;
                return rootLayout;
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        // Reached only when a view is absent, so a returned view always comes with binding set.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        childFragmentManager = getChildFragmentManager();

        // binding is set only by onCreateView, which either assigns it or throws.
        if(null != binding) {

            AnalysisPagerAdapter mStatPagerAdapter = new AnalysisPagerAdapter(1, this);
            // Keeps one page on each side of the current one created.
            binding.viewPager.setOffscreenPageLimit(1);
            binding.viewPager.setAdapter(mStatPagerAdapter);

            // Publishes the pager through shared state for code outside this fragment.
            AppState.statPager = binding.viewPager;

            // 以反射將 ViewPager2 內部 RecyclerView 的 mTouchSlop 欄位值加倍
            try {
                // Fields are looked up by their private names; if either is absent, the
                // exception is swallowed and the pager simply keeps its default behaviour.
                Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
                recyclerViewField.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(binding.viewPager);

                Field itemDecorationField = RecyclerView.class.getDeclaredField("mTouchSlop");
                itemDecorationField.setAccessible(true);
                Object itemDecoration = itemDecorationField.get(recyclerView);

                // mTouchSlop is doubled only when it holds a value, so a value of 10 becomes 20; an
                // unboxing or cast failure lands in the empty catch.
                if(null != itemDecoration) {
                    itemDecorationField.set(recyclerView, (int) itemDecoration * 2);
                }

                if(null != recyclerView) {
                    // Added only when the reflective read found a RecyclerView.
                    recyclerView.addOnItemTouchListener(new SwipeGuardListener(1));
                }

            } catch (Exception e) { }

            // The first child of a TabLayout is the strip that holds the tab views. A 1x1 grey
            // drawable with 20 px padding is drawn between neighbouring tabs.
            LinearLayout ll = (LinearLayout) binding.tabLayout.getChildAt(0);
            ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.analysisGrey));
            drawable.setSize(1, 1);
            ll.setDividerDrawable(drawable);
            ll.setDividerPadding(20);

            // attach needs the pager's adapter to be set already, which the earlier setAdapter
            // call ensures.
            new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                    new RefreshListener(23, this)).attach();

            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(2, this));

        }
    }

    public final void refreshCurrentTab() {
        // indexOf returns -1 for a tag that is not in the list, which gives "f-1"; no fragment has
        // that tag, so nothing reloads.
        int currentPage = Arrays.asList(AppState.statTags).indexOf(currentTag);

        String fragmentTag = "f" + currentPage;

        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default is its position. The page found must be a HelpDialogFragment, or the cast
        // throws.
        HelpDialogFragment statPageFragment = (HelpDialogFragment) getChildFragmentManager().findFragmentByTag(fragmentTag);

        if(statPageFragment != null)
        statPageFragment.loadChart();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The advanced menu item is hidden while no ad has loaded.
        if(null != AppState.optionsMenu && !AppState.adLoaded) {
            MenuItem menuItem = AppState.optionsMenu.findItem(R.id.action_advanced);
            if(menuItem != null)
                menuItem.setVisible(false);
        }

		// The timestamp is saved before the reload, so the next resume waits a full interval
		// again.
		if(AppPreferences.isRefreshDue(3)) {
			AppPreferences.saveRefreshTime(3);
			refreshCurrentTab();
		}
    }

    @Override
    public final void onDestroy() {

        if(childFragmentManager != null) {
            childFragmentManager = null;
        }

        if(rootLayout != null) {
            rootLayout = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {

        if(childFragmentManager != null) {

            // Every child fragment is removed in one transaction. commitAllowingStateLoss lets
            // this run even after the state has been saved.
            List<Fragment> childFragments = childFragmentManager.getFragments();

            if(!childFragments.isEmpty()) {

                FragmentManager fm = childFragmentManager;

                FragmentTransaction ft = fm.beginTransaction();
                for(Fragment f : childFragments) {
                    f.toString();
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
            }

        }

        super.onDestroyView();
    }

}
