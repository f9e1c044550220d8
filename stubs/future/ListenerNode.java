// Stand-in for an androidx concurrent-futures internal (AbstractResolvableFuture.Listener) merged into the app; compile-only, nothing runs it.
package future;

public final class ListenerNode {
}
