package app.analysis;

import android.view.View;
import android.widget.AdapterView;

/**
 * The app's spinner selection listeners; kind picks the screen. 3: History's sequence/draw-order spinner.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any kind other than 3 ignores selections; for kind 3, target must be a HistoryFragment.
        switch (kind) {
            case 3: {
                HistoryFragment fragment = (HistoryFragment) target;
                // A position other than the stored one is kept for the next start and the list is
                // loaded again. Only the draw-order restore in onViewCreated stores its position
                // first; in sequence order it stays -1, so the spinner's first callback (0) also
                // loads the list once more.
                if (position != HistoryFragment.selectedSpinnerPosition) {
                    // The position is static, so it is shared by every HistoryFragment and
                    // outlives a single fragment.
                    HistoryFragment.selectedSpinnerPosition = position;
                    // Position 1 means draw order; 0 and any other position mean sequence order.
                    fragment.inDrawOrder = position == 1;
                    // Saved before the reload, so the next start restores the same order.
                    fragment.app.prefs.edit().putBoolean("InDrawOrder", fragment.inDrawOrder).apply();
                    fragment.loadHistory();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
