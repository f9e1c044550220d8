package com.google.android.gms.tasks;

/** Stand-in for Play services' SuccessContinuation (play-services-tasks is not served here). */
public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
