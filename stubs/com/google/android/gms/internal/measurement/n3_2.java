// Stand-in for one base class of two library pieces (androidx AbstractResolvableFuture.AtomicHelper and
// appcompat-resources AnimatedStateListDrawableCompat.Transition) merged into the app; compile-only, nothing runs it.
package com.google.android.gms.internal.measurement;

import future.FutureBase;
import future.ListenerNode;
import future.Waiter;

public class n3_2 {
    public final Object kind;

    public n3_2(Object kind) {
        this.kind = kind;
    }

    public void A(Waiter waiter, Thread thread) {
    }

    public void z(Waiter waiter, Waiter next) {
    }

    public boolean i(FutureBase future, ListenerNode expect, ListenerNode update) {
        return false;
    }

    public boolean j(FutureBase future, Object expect, Object update) {
        return false;
    }

    public boolean k(FutureBase future, Waiter expect, Waiter update) {
        return false;
    }

    public void E() {
    }

    public void G() {
    }

    public void H() {
    }

    public boolean h() {
        return false;
    }
}
