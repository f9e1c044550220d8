// Stand-in for com.ortiz.touchview.OnTouchImageViewListener (TouchImageView library, not served here).
package com.ortiz.touchview;

public interface OnTouchImageViewListener {

    /** Called after each touch event the image handles (drag or pinch). */
    void onMove();
}
