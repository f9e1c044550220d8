/*
 * Serves the chart fragment in two roles. A pull-to-refresh calls loadChart and stops the spinner
 * at once. Each move of the touch image swaps the zoom buttons; e.g. zoom 1.5 shows zoom-out,
 * while zoom 1.0 shows zoom-in.
 */
package app.analysis;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ortiz.touchview.OnTouchImageViewListener;
import com.ortiz.touchview.TouchImageView;

public final class StatRefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnTouchImageViewListener {

    public final HelpDialogFragment fragment;

    public StatRefreshListener(HelpDialogFragment f){
        fragment = f;
    }

    @Override
    public final void onRefresh(){

        fragment.loadChart();
        ((SwipeRefreshLayout)fragment.binding.refreshLayout).setRefreshing(false);
    }

    @Override
    public final void onMove(){

        float currentZoom = ((TouchImageView)fragment.binding.chartImage).getCurrentZoom();
        if( currentZoom > 1.0) {
            fragment.updateZoomButtons(false);
        }else{
            fragment.updateZoomButtons(true);
        }

    }
}
