// Stand-in for a Play-services tasks internal (TaskExecutors' direct executor) merged into the app; compile-only, nothing runs it.
package app.messages;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
