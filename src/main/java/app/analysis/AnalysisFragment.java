/*
 * Hosts the three analysis pages (combinations, numbers, odd/even) in a ViewPager2 driven by a
 * TabLayout. onCreateView binds the tab strip and pager into a StatTabBinding. onViewCreated
 * builds the pager adapter, tunes the pager's touch handling, styles the tab dividers and links
 * tabs to pages. The page to reload is named by the "currentTag" argument, and onResume checks the
 * AppPreferences refresh time under key 2 to decide when to reload it through selectCurrentTab.
 */
package app.analysis;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import listeners.RefreshListener;
import databinding.StatTabBinding;
import views.ViewFinder;
import com.google.android.material.tabs.TabLayoutMediator;
import tabs.TabSelectedListener;

import net.gallatia.lottery539.R;

public class AnalysisFragment extends Fragment {
    /**
     * TAB_KEYS follows the adapter's page order, so a key's index is its pager position.
     */
    public static final String[] TAB_KEYS = {"Combinations", "Number", "OddEven"};
    public static final int[] TAB_TITLES = {R.string.analysis_tab1, R.string.analysis_tab2, R.string.analysis_tab3};

    public AppPreferences adFlags;
    public LinearLayout root;
    public StatTabBinding binding;
    public FragmentManager fragmentManager;
    public String currentTag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments may be absent, which leaves currentTag null; selectCurrentTab then matches no
        // page.
        final BaseBundle args = getArguments();
        if (args != null) {
            currentTag = args.getString("currentTag");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adFlags = AppPreferences.getInstance();
        // Records the refresh time under key 2, the same key onResume checks with isRefreshDue.
        AppPreferences.saveRefreshTime(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_analysis_tab, container, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one.
        int id = R.id.analysis_tab;
        final TabLayout analysis_tab = (TabLayout) ViewFinder.findChildViewById(rootView, R.id.analysis_tab);
        if (analysis_tab != null) {
            id = R.id.analysis_viewpager;
            final ViewPager2 analysis_viewpager = (ViewPager2) ViewFinder.findChildViewById(rootView, R.id.analysis_viewpager);
            if (analysis_viewpager != null) {
                final LinearLayout linearLayout = (LinearLayout) rootView;
                StatTabBinding statTabBinding = new StatTabBinding(linearLayout, analysis_tab, analysis_viewpager, 0);
                this.binding = statTabBinding;
                this.root = linearLayout;
                return linearLayout;
            }
        }
        final String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        StatTabBinding statTabBinding = binding;
        if (statTabBinding != null) {
            AnalysisPagerAdapter adapter = new AnalysisPagerAdapter(0, this);
            final ViewPager2 viewPager = statTabBinding.viewPager;
            // One page on each side stays built, so a neighbouring tab is ready before it is
            // swiped in.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(adapter);
            // Doubles the inner pager's touch slop and guards swipes against the outer pager.
            try {
                // ViewPager2 does not expose its RecyclerView, so the private fields are read by
                // reflection; any failure is swallowed and the pager keeps its default slop and
                // gets no swipe guard.
                final Field fld1 = ViewPager2.class.getDeclaredField("mRecyclerView");
                fld1.setAccessible(true);
                final RecyclerView recyclerView = (RecyclerView) fld1.get(viewPager);
                if (recyclerView != null) {
                    final Field fld2 = RecyclerView.class.getDeclaredField("mTouchSlop");
                    fld2.setAccessible(true);
                    Object touchSlop = fld2.get(recyclerView);

                    if (touchSlop != null) {
                        int originalSlop = ((Integer) touchSlop).intValue();
                        // A drag must now travel twice as far before the pager starts to scroll,
                        // e.g. a slop of 16 px becomes 32 px.
                        fld2.set(recyclerView, originalSlop * 2);
                    }

                    SwipeGuardListener referringView = new SwipeGuardListener(0);
                    recyclerView.addOnItemTouchListener(referringView);
                }
            } catch (final Exception exception) {
            }

            final LinearLayout tabLayout = (LinearLayout) this.binding.tabLayout.getChildAt(0);
            // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so the 1 px grey line appears only between
            // tabs, inset 20 px at each end.
            tabLayout.setShowDividers(2);
            GradientDrawable divider = new GradientDrawable();
            int color = getResources().getColor(R.color.analysisGrey);
            divider.setColor(color);
            divider.setSize(1, 1);
            tabLayout.setDividerDrawable(divider);
            tabLayout.setDividerPadding(20);

            StatTabBinding currentBinding = this.binding;
            TabLayout tabStrip = currentBinding.tabLayout;
            RefreshListener refreshListener = new RefreshListener(20, this);
            final ViewPager2 pager2 = currentBinding.viewPager;
            // The mediator keeps tab selection and pager position in step, with RefreshListener
            // supplying the per-tab setup.
            final TabLayoutMediator mediator = new TabLayoutMediator(tabStrip, pager2, refreshListener);
            mediator.attach();

            TabLayout tabBar = this.binding.tabLayout;
            // 1 is TabLayout.MODE_FIXED: the tabs share the strip width instead of scrolling.
            tabBar.setTabMode(1);
            TabSelectedListener listener = new TabSelectedListener(1, this);
            tabBar.addOnTabSelectedListener(listener);
        }
    }

    @Override
    public void onDestroy() {
        if (fragmentManager != null) {
            fragmentManager = null;
        }
        if (root != null) {
            root = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Child pages are removed when the view goes. commitAllowingStateLoss lets this run even
        // after state has been saved, where a plain commit would throw.
        FragmentManager fm = fragmentManager;
        if (fm != null) {
            List<Fragment> fragments = fm.getFragments();

            if (!fragments.isEmpty()) {
                FragmentManager manager = fragmentManager;
                FragmentTransaction fragTrans = manager.beginTransaction();

                for (final Fragment fragment : fragments) {
                    fragTrans.remove(fragment);
                }
                fragTrans.commitAllowingStateLoss();
            }
        }

        if (binding != null) {
            binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when isRefreshDue(2) reports the interval has passed, and stamps the time
        // again before the reload.
        boolean refresh = AppPreferences.isRefreshDue(2);
        if (refresh) {
            AppPreferences.saveRefreshTime(2);
            selectCurrentTab();
        }
    }

    public final void selectCurrentTab() {
        // FragmentStateAdapter tags each page "f" plus its item id, which defaults to the
        // position. For example, "Number" gives index 1 and tag "f1", while an unknown or null tag
        // gives "f-1" and matches no page.
        int index = Integer.valueOf(Arrays.asList(TAB_KEYS).indexOf(currentTag));
        String tag = "f" + index;
        Fragment frag = getChildFragmentManager().findFragmentByTag(tag);

        // The page may not have been created by the pager yet; in that case nothing is reloaded.
        if (frag != null) {
            String tabTag = currentTag;
            tabTag.getClass();
            // Each cast matches the class that the type-0 adapter creates at that key's position.
            switch (tabTag) {
                case "Number":
                    ((NumberAnalysisFragment) frag).fetchData();
                    break;
                case "OddEven":
                    ((OddEvenFragment) frag).loadData();
                    break;
                case "Combinations":
                    ((AnalysisCombinationFragment) frag).fetchCombinations();
                    break;
            }
        }
    }
}
