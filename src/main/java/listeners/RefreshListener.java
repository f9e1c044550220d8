package listeners;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.TopicsSubscriber;

import android.util.Log;

import app.analysis.AnalysisCombinationFragment;
import app.analysis.AnalysisFragment;
import app.analysis.OddEvenFragment;

/**
 * One listener type for several screens; kind picks the screen and target is that screen (or the
 * object the kind works on). Pull-to-refresh kinds reload their screen and stop the spinner; tab
 * strategy kinds label the tabs of an inner pager.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy, SuccessContinuation, OnCompleteListener,
        OnUserEarnedRewardListener {

    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Refresh kinds are 17, 19, 21 and 22, and target must be the matching screen or the cast
        // throws. Other kinds ignore the gesture.
        switch (kind) {
            case 17: {
                // Combinations
                AnalysisCombinationFragment fragment = (AnalysisCombinationFragment) target;
                fragment.fetchCombinations();
                // The refresh comes from this binding's own layout, so binding is set. The spinner
                // stops once the reload call returns, not when the data arrives.
                fragment.binding.refreshLayout.setRefreshing(false);
                break;
            }
            case 19: {
                // Odd/Even
                OddEvenFragment fragment = (OddEvenFragment) target;
                fragment.loadData();
                fragment.binding.refreshLayout.setRefreshing(false);
                break;
            }
            case 21: {
                // History
                app.analysis.HistoryFragment fragment = (app.analysis.HistoryFragment) target;
                fragment.loadHistory();
                fragment.binding.refreshLayout.setRefreshing(false);
                break;
            }
            case 22: {
                // Shops
                app.analysis.PurchaseDialogFragment fragment = (app.analysis.PurchaseDialogFragment) target;
                fragment.loadShops();
                fragment.binding.refreshLayout.setRefreshing(false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 20:
                // Analysis tabs: the title shows, the key goes to the tag (TabSelectedListener 1)
                tab.setText(AnalysisFragment.TAB_TITLES[position]);
                // position indexes both arrays, so TAB_TITLES and TAB_KEYS must share one order
                // and have an entry for every pager page.
                tab.setTag(AnalysisFragment.TAB_KEYS[position]);
                break;
            case 23:
                // Stat tabs: the draw range is both the title and the key (TabSelectedListener 2)
                tab.setText(app.analysis.StatTabFragment.pageSizes[position]);
                // pageSizes needs an entry for every pager page; the tag then matches the text
                // exactly.
                tab.setTag(app.analysis.StatTabFragment.pageSizes[position]);
                break;
            default:
                break;
        }
    }

    @Override
    public final Task then(Object result) {
        switch (kind) {
            // result must be the TopicsSubscriber from the earlier task and target the topic name.
            // The returned task finishes with the subscription.
            case 13:
                // Push: subscribe to the topic (target) once the topics subscriber is ready
                return ((TopicsSubscriber) result).subscribeToTopic((String) target);
            default:
                return null;
        }
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        switch (kind) {
            // The completion step is kind 3, while the subscribe step is kind 13. The log tag is
            // the target's class name, and a failure logs the task's exception.
            case 3:
                // Push: the topic subscription is done (target = FCMMessagingService)
                Log.d(target.getClass().getName(), task.isSuccessful() ? "Subscribed" : "Subscribe failed",
                        task.getException());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onUserEarnedReward(@NonNull RewardItem reward) {
        switch (kind) {
            // Only the flag is stored. The reward's type and amount are not read, so any reward
            // unlocks the feature.
            case 24:
                // Rewarded ad watched (target = MainActivity's AdController): unlock the advanced history
                app.analysis.AppPreferences.setAdvancedFeaturesAccepted(true);
                break;
            default:
                break;
        }
    }
}
