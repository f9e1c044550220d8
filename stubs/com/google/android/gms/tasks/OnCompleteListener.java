package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCompleteListener (play-services-tasks is not served here). */
public interface OnCompleteListener {
    void onComplete(Task task);
}
