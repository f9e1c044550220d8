package app.messages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Watches the children of an ad view; kind 1 is RandomFragment's native ad media view, where an
 * added image keeps its aspect ratio.
 */
public final class MediaHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final int kind;
    public final Object target;

    public MediaHierarchyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Kinds other than 1 ignore added children.
        switch (kind) {
            case 1:
                // Only ImageView children are changed; other children stay as added.
                // adjustViewBounds lets the image keep its drawable's aspect ratio.
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {}
}
