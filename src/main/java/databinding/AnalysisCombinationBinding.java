package databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bindings.SubtitleBinding;

/**
 * Binding of the combinations and odd/even pages (kind 0 and 1): ad container, result table,
 * progress bar, refresh layout and subtitle. The table and the subtitle are also held under the
 * names the message handler reads.
 */
public final class AnalysisCombinationBinding {

    public final RelativeLayout root;
    public final FrameLayout adViewContainer;
    public final TableLayout table;
    public final TableLayout combinationTable;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final SubtitleBinding subtitle;
    public final SubtitleBinding header;
    /**
     * Pages 0 and 1 share this class, and kind is the only field that tells them apart.
     */
    public final int kind;

    public AnalysisCombinationBinding(RelativeLayout root, FrameLayout adViewContainer, TableLayout table,
                                      ProgressBar progressBar, SwipeRefreshLayout refreshLayout,
                                      SubtitleBinding subtitle, int kind) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.table = table;
        // table and combinationTable are one view, as are subtitle and header; rows or text set
        // through either name show in both.
        this.combinationTable = table;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.subtitle = subtitle;
        this.header = subtitle;
        this.kind = kind;
    }
}
