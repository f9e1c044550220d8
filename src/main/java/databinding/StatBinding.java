/*
 * Holds the views of one Stat page in final fields that only the constructor sets. These are a
 * chart image inside a scroll view with zoom in and zoom out buttons, the stat table, two texts, a
 * progress bar, a refresh layout and the ad container.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ortiz.touchview.TouchImageView;

import net.gallatia.lottery539.CustomScrollView;

/**
 * Binding of fragment_stat (one Stat page). statTable and statsTable are the same table: the page
 * reads one name, MessageHandler the other.
 */
public final class StatBinding {

    public final RelativeLayout root;
    public final RelativeLayout statLayout;
    /** The ad container (ad_view_container). */
    public final FrameLayout container;
    public final CustomScrollView chartScrollView;
    public final TouchImageView chartImage;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final TableLayout statTable;
    /**
     * Both names point to one TableLayout, so rows added or removed through either name show up
     * under the other as well.
     */
    public final TableLayout statsTable;
    public final TextView openText;
    public final TextView unOpenText;
    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;

    /**
     * The constructor takes a single TableLayout and stores it under both names, so it has one
     * table argument for two fields.
     */
    public StatBinding(RelativeLayout root, RelativeLayout statLayout, FrameLayout container,
            CustomScrollView chartScrollView, TouchImageView chartImage, ProgressBar progressBar,
            SwipeRefreshLayout refreshLayout, TableLayout statTable, TextView openText,
            TextView unOpenText, ImageButton zoomInButton, ImageButton zoomOutButton) {
        this.root = root;
        this.statLayout = statLayout;
        this.container = container;
        this.chartScrollView = chartScrollView;
        this.chartImage = chartImage;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.statTable = statTable;
        this.statsTable = statTable;
        this.openText = openText;
        this.unOpenText = unOpenText;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }
}
