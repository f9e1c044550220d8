package bindings;

import android.widget.TextView;

/**
 * Binding of a screen's subtitle label; the root is the label itself.
 */
public final class SubtitleBinding {

    public final TextView view;
    public final TextView titleView;
    public final TextView titleText;
    public final int kind;

    public SubtitleBinding(TextView root, int kind, TextView title) {
        this.view = root;
        this.kind = kind;
        // titleView and titleText are one view under the two names callers read.
        this.titleView = title;
        this.titleText = title;
    }
}
