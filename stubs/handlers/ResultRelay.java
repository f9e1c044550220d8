// Stand-in for an unidentified library static relay merged into the app; compile-only, nothing runs it.
package handlers;

import events.Signal;

public final class ResultRelay {
    public static void deliver(ResultRelay relay, Signal signal) {
    }
}
