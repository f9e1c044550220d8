/*
 * Holds the views of fragment_latest in final fields that only the constructor sets, so a new
 * inflate needs a new instance.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views of fragment_latest that LatestFragment and its message handler use.
 */
public final class LatestBinding {
    public final RelativeLayout root;
    public final FrameLayout adViewContainer;
    /**
     * Kept apart from adViewContainer, so the native ad and the banner each have their own
     * container.
     */
    public final FrameLayout nativeAdViewContainer;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    /** The prize table (tlPrizeTable). */
    public final TableLayout prizeTable;
    /** The draw date caption (tvDrawDate). */
    public final TextView drawDateText;
    /** The draw number (tvDrawNo). */
    public final TextView salesText;
    /** The disclaimer text. */
    public final TextView tvNotices;

    /**
     * Arguments are positional. Swapping two of the same type, such as the two FrameLayouts or the
     * three TextViews, still compiles but binds the wrong views.
     */
    public LatestBinding(RelativeLayout root, FrameLayout adViewContainer, FrameLayout nativeAdViewContainer, ProgressBar progressBar, SwipeRefreshLayout refreshLayout, TableLayout prizeTable, TextView drawDateText, TextView salesText, TextView tvNotices) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.nativeAdViewContainer = nativeAdViewContainer;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.prizeTable = prizeTable;
        this.drawDateText = drawDateText;
        this.salesText = salesText;
        this.tvNotices = tvNotices;
    }
}
