// Stand-in for Firebase Performance's SessionManager (Firebase is not served here); compile-only, nothing runs it.
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager instance = new SessionManager();
    public boolean gaugeCollection;

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Collects no gauges; only sets the flag.
     */
    public void initializeGaugeCollection() {
        gaugeCollection = true;
    }
}
