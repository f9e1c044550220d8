/** Stand-in for Play services' SuccessContinuation (play-services-tasks is not served here). */
package com.google.android.gms.tasks;

public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
