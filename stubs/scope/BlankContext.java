// Stand-in for a kotlinx.coroutines / Kotlin runtime internal (EmptyCoroutineContext) merged into the app; compile-only, nothing runs it.
package scope;

public final class BlankContext {
    public static final BlankContext INSTANCE = new BlankContext();
}
