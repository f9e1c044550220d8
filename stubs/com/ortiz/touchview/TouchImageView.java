// Stand-in for com.ortiz.touchview.TouchImageView (TouchImageView library, not served here): an
// ImageView that shows its image fitted to the view, scaled by the current zoom, and panned by drags.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1.0F;
    private static final float MAX_ZOOM = 3.0F;

    private float currentZoom = 1.0F;
    /** Pan offset of the zoomed image, in view pixels. */
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;
    private OnTouchImageViewListener touchImageViewListener;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // This stub zooms about the view's centre, while the library's TouchImageView
                // zooms about the pinch's focus point, so here the spot under the fingers drifts.
                setZoom(currentZoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Sets the zoom (1 = image fitted to the view), clamped to 1..3; back at 1 the pan resets. */
    public void setZoom(float scale) {
        currentZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        if (currentZoom == MIN_ZOOM) {
            panX = 0;
            panY = 0;
        }
        applyMatrix();
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch and one-finger drag are handled here. The library's TouchImageView also zooms
        // on a double tap and keeps the image moving after a fling.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && currentZoom > MIN_ZOOM) {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
        return true;
    }

    /** Fits the image into the view, scales it by the zoom around the centre and keeps the pan inside the image. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        matrix.postScale(currentZoom, currentZoom, viewWidth / 2f, viewHeight / 2f);

        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        panX = clampPan(panX, bounds.left, bounds.right, viewWidth);
        panY = clampPan(panY, bounds.top, bounds.bottom, viewHeight);
        matrix.postTranslate(panX, panY);
        setImageMatrix(matrix);
    }

    private static float clampPan(float pan, float start, float end, int size) {
        if (end - start <= size) {
            return 0;
        }
        return Math.max(size - end, Math.min(-start, pan));
    }
}
