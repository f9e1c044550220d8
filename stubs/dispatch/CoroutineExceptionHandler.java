// Stand-in for kotlinx.coroutines' handleCoroutineException (a Kotlin library piece inside the app's
// code); compile-only, nothing runs it.
package dispatch;

public final class CoroutineExceptionHandler {
    /**
     * The context is ignored here and the error goes straight to the thread's handler;
     * kotlinx.coroutines first tries the context's CoroutineExceptionHandler.
     */
    public static void handleCoroutineException(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
