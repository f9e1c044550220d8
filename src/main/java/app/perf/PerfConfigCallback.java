/*
 * An AppStateListener with no methods of its own; it only holds a shared static logger.
 */
package app.perf;

import appstate.AppStateListener;

import logging.Logger;

public final class PerfConfigCallback implements AppStateListener {

    public static final Logger logger = Logger.getInstance();

    public PerfConfigCallback() {
    }
}
