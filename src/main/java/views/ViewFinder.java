package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks a view up among the children of a layout's root, the way the bindings need it.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** Searches each child of root (not root itself) for the id; null when none holds it. */
    public static View findChildViewById(View root, int id) {
        // A view that is not a group has no children, so it cannot hold the id.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also matches the child itself and its descendants. The earliest child
            // in order wins when several hold the id, and root's own id is never matched.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The same search as findChildViewById, under another name.
     */
    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findView(View root, int id) {
        return findChildViewById(root, id);
    }
}
