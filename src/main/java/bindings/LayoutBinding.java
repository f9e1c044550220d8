package bindings;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A layout's binding with six views after the ad container; kind tells the layout apart (9: the
 * number analysis page: progress bar, three range tables, refresh layout, subtitle). Each view is
 * also held under the name its screen reads.
 */
public final class LayoutBinding {

    public final RelativeLayout root;
    public final FrameLayout adContainer;
    /**
     * Typed Object, so each reader casts to its layout's view class.
     */
    public final Object firstView, secondView, thirdView, fourthView, fifthView, sixthView;
    public final Object progressBar, refreshLayout, subtitle;
    public final int kind;

    public LayoutBinding(RelativeLayout root, FrameLayout adContainer, Object firstView, Object secondView,
                         Object thirdView, Object fourthView, Object fifthView, Object sixthView, int kind) {
        this.root = root;
        this.adContainer = adContainer;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        // The aliases fix the order: first the progress bar, fifth the refresh layout, sixth the
        // subtitle. They are right only for layouts in that order, as kind 9 is.
        this.progressBar = firstView;
        this.refreshLayout = fifthView;
        this.subtitle = sixthView;
        this.kind = kind;
    }
}
