package app.analysis;

/**
 * The shared tab tracker InterstitialTabListener looks up on each main-tab selection; the selected
 * tab's tag itself goes to AppState.currentTag.
 */
public final class TabTracker {
    private static TabTracker instance;

    /**
     * Made on the first call, then the same instance is returned every time.
     */
    public static TabTracker getInstance() {
        if (instance == null) {
            instance = new TabTracker();
        }
        return instance;
    }
}
