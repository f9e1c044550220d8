package app.messages;

/** NativeAdLoadTask under the name RandomFragment uses. */
public final class s0_2 extends NativeAdLoadTask {
    public s0_2(Object fragment, int kind, String adUnitId) {
        super(fragment, kind, adUnitId);
    }
}
