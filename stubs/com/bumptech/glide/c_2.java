// Stand-in for an optimizer-merged class (not a Glide API: kotlinx.coroutines' handleCoroutineException) merged into
// the app; compile-only, nothing runs it.
package com.bumptech.glide;

public final class c_2 {
    public static void z(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
