package network;

/**
 * Names the log of the network callbacks (ConnectivityCallback logs capability changes under
 * tag).
 */
public final class ConnectivityMonitor {
    /**
     * At 19 characters, this tag is under the 23-character limit that older Android log checks
     * enforce.
     */
    public final String tag = "ConnectivityMonitor";
}
