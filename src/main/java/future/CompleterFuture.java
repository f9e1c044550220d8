/*
 * Future that describes its pending state from its completer's tag holder: it shows the tag while
 * the holder is still reachable, and otherwise warns that the future will fail.
 */
package future;

public final class CompleterFuture extends FutureBase {
        public final FutureCompleter completerHolder;
        public CompleterFuture(FutureCompleter completer) {
            this.completerHolder = completer;
        }

        @Override
        public final String pendingDescription() {
            TagHolder completer = (TagHolder) completerHolder.tagHolder.get();
            // A null from get() is taken to mean the holder was garbage collected.
            if (completer == null) {
                return "Completer object has been garbage collected, future will fail soon";
            } else {
                return "tag=[" + completer.tag + "]";
            }
        }
    }
