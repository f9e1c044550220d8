package app.analysis;

/**
 * Passed to Glide's listener() in loadChart and holds the fragment it serves.
 */
public final class ChartRequestListener implements g3.e_2 {

    public final HelpDialogFragment fragment;

    public ChartRequestListener(HelpDialogFragment f){
        fragment = f;
    }

}
