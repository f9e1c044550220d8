// Stand-in for Firebase Performance's FirebasePerfUrlConnection: the real one wraps a connection
// to time it; no performance data is collected here, so the connection is handed back as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
