/*
 * Holds the five views of the winning-shops screen in final fields that only the constructor sets.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_shop (the winning-shops list).
 */
public final class ShopBinding {

    public final RelativeLayout root;
    public final FrameLayout adContainer;
    public final ListView listView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The arguments follow the field order, and each view is stored as passed.
     */
    public ShopBinding(RelativeLayout root, FrameLayout adContainer, ListView listView,
            ProgressBar progressBar, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.adContainer = adContainer;
        this.listView = listView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }
}
