// Stand-in for a Play-services tasks internal (TaskExecutors) merged into the app; compile-only, nothing runs it.
package promise;

import app.messages.InlineExecutor;

public final class PromiseExecutors {
    public static final InlineExecutor IMMEDIATE = new InlineExecutor();
}
