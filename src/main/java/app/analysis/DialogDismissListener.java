/*
 * Shared click handler for dialog buttons, where dialogId selects which screen's dialog it serves.
 * Ids 0 through 7 each read a static field from the screen named in that case and then dismiss the
 * dialog. Any other id only reads MainActivity.tabTitles and never calls dismiss.
 */
package app.analysis;

import android.content.DialogInterface;

import net.gallatia.lottery539.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int dialogId;

    public DialogDismissListener(int dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cases 4 and 5 do the same thing: both read LatestFragment.DEFAULT_KEY and dismiss.
        switch (dialogId) {
            case 0: // AnalysisCombinationFragment
                int unsetFlag = AnalysisCombinationFragment.UNSET_FLAG;
                dialog.dismiss();
                break;
            case 1: // NumberAnalysisFragment
                int zeroValue = NumberAnalysisFragment.ZERO_VALUE;
                dialog.dismiss();
                break;
            case 2: // OddEvenFragment
                String headerProp = OddEvenFragment.headerProp;
                dialog.dismiss();
                break;
            case 3: // HistoryFragment
                int resetSelection = HistoryFragment.selectedSpinnerPosition;
                dialog.dismiss();
                break;
            case 4: // LatestFragment
                int defaultKey = LatestFragment.DEFAULT_KEY;
                dialog.dismiss();
                break;
            case 5: // LatestFragment
                defaultKey = LatestFragment.DEFAULT_KEY;
                dialog.dismiss();
                break;
            case 6: // PurchaseDialogFragment
                int purchaseState = PurchaseDialogFragment.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            case 7: // HelpDialogFragment
                int helpState = HelpDialogFragment.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            // This branch covers negative ids and ids above 7, and it does not call dismiss
            // itself.
            default: // MainActivity
                int[] titles = MainActivity.tabTitles;
                break;
        }
    }
}
