/*
 * Click handler for the chart's zoom buttons. Mode 0 zooms the chart to 3x and shows zoom-out; any
 * other mode resets it to 1x and shows zoom-in. It reads fragment.binding, so clicks need a live
 * view.
 */
package app.analysis;

import android.view.View;

import com.ortiz.touchview.TouchImageView;

public final class ZoomClickListener implements View.OnClickListener {

    public final int mode;
    public final HelpDialogFragment fragment;

    public ZoomClickListener(HelpDialogFragment f, int m){
        mode = m;
        fragment = f;
    }

    @Override
    public final void onClick(View v){

        switch(mode) {
            case 0:
                ((TouchImageView) fragment.binding.chartImage).setZoom(3.0F);
                fragment.updateZoomButtons(false);
                break;
            default:
                ((TouchImageView) fragment.binding.chartImage).setZoom(1.0F);
                fragment.updateZoomButtons(true);
        }

    }
}
