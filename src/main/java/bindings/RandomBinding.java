/*
 * Holds the views of the random picks screen in final fields that only the constructor sets. These
 * are five ball images, a toggle, separate banner and native ad containers, a refresh layout, a
 * scroll view, the subtitle binding and two texts.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_random (the random picks).
 */
public final class RandomBinding {

    public final RelativeLayout root;
    public final FrameLayout adContainer;
    public final ImageView ball1, ball2, ball3, ball4, ball5;
    public final FrameLayout nativeAdContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final SubtitleBinding subtitle;
    public final TextView caption;
    public final TextView notices;
    public final ToggleButton toggle;

    /**
     * The parameter order differs from the field order: toggle comes third here, though its field
     * is declared last. The five ImageViews are positional, so mixing up two of the balls still
     * compiles.
     */
    public RandomBinding(RelativeLayout root, FrameLayout adContainer, ToggleButton toggle, ImageView ball1,
            ImageView ball2, ImageView ball3, ImageView ball4, ImageView ball5, FrameLayout nativeAdContainer,
            SwipeRefreshLayout refreshLayout, NestedScrollView scrollView, SubtitleBinding subtitle,
            TextView caption, TextView notices) {
        this.root = root;
        this.adContainer = adContainer;
        this.toggle = toggle;
        this.ball1 = ball1;
        this.ball2 = ball2;
        this.ball3 = ball3;
        this.ball4 = ball4;
        this.ball5 = ball5;
        this.nativeAdContainer = nativeAdContainer;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
        this.caption = caption;
        this.notices = notices;
    }
}
