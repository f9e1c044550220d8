package net.gallatia.lottery539;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.ortiz.touchview.TouchImageView;

public class CustomScrollView extends NestedScrollView {
    public TouchImageView touchImageView;
    public ViewPager2 viewPager, secondaryViewPager;

    @SuppressWarnings("unused")
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (event.getPointerCount() > 1) {
            // With two or more fingers, a move is left to the child so pinch-zoom reaches the
            // image; other actions are intercepted.
            return action != MotionEvent.ACTION_MOVE;
        }

        // A single-finger move over a zoomed-in image pans the image instead of scrolling, and
        // both pagers stop swiping meanwhile; lifting the finger lets both swipe again.
        if (touchImageView != null
            && touchImageView.getCurrentZoom() > 1.0f
            && action == MotionEvent.ACTION_MOVE) {

            if (viewPager != null && secondaryViewPager != null) {
                viewPager.setUserInputEnabled(false);
                secondaryViewPager.setUserInputEnabled(false);
            }

            return false;
        } else if (viewPager != null) {
            viewPager.setUserInputEnabled(true);
            if (action == MotionEvent.ACTION_UP && secondaryViewPager != null) secondaryViewPager.setUserInputEnabled(true);
        }

        return super.onInterceptTouchEvent(event);
    }

    public void setTouchImageView(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }
}
