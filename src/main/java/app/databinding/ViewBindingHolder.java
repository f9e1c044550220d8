package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bindings.SubtitleBinding;

/**
 * The views of fragment_history. The handler reads the child views by position (firstView the
 * list, secondView the progress bar, fifthView the subtitle); the fragment reads the progress bar
 * by its own name.
 */
public final class ViewBindingHolder {
    public final RelativeLayout root;
    /**
     * BannerLoadTask kind 18 adds HistoryFragment's banner here.
     */
    public final FrameLayout adViewContainer;
    public final ListView firstView;
    /**
     * secondView and progressBar hold the same ProgressBar, so a change made through one name
     * shows through the other.
     */
    public final ProgressBar secondView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Its selections reach SpinnerSelectionListener kind 3.
     */
    public final Spinner drawOrderSpinner;
    public final SubtitleBinding fifthView;
    public final LinearLayout drawOrderTable;
    public final int kind;

    /**
     * The list, progress bar and subtitle come in under plain names and are stored under both
     * names their readers use.
     */
    public ViewBindingHolder(RelativeLayout root, FrameLayout adViewContainer, ListView list, ProgressBar progressBar, SwipeRefreshLayout refreshLayout, Spinner drawOrderSpinner, SubtitleBinding subtitle, LinearLayout drawOrderTable, int kind) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.firstView = list;
        this.secondView = progressBar;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.drawOrderSpinner = drawOrderSpinner;
        this.fifthView = subtitle;
        this.drawOrderTable = drawOrderTable;
        this.kind = kind;
    }
}
