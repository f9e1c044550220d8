/*
 * Implements the same n3_2 operations with plain field access under the future's monitor. Each
 * compare-and-set locks past, compares the field with expect by reference, writes update only on a
 * match and reports whether it wrote.
 */
package future;

import com.google.android.gms.internal.measurement.n3_2;

public final class SynchronizedHelper extends n3_2  {
    public SynchronizedHelper() {
        super(null);
    }

    @Override
    public final boolean k(FutureBase past, Waiter expect, Waiter update) {
        boolean z = false;
        // The check and the write are atomic only against other code that also synchronizes on
        // this future.
        synchronized (past) {
            if (past.waiters == expect) {
                past.waiters = update;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean i(FutureBase past, ListenerNode expect, ListenerNode update) {
        boolean z = false;
        synchronized (past) {
            if (past.listeners == expect) {
                past.listeners = update;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean j(FutureBase past, Object expect, Object update) {
        boolean z = false;
        synchronized (past) {
            if (past.value == expect) {
                past.value = update;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void z(Waiter waiter, Waiter newValue) {
        // Plain write without the lock; next is volatile, so readers see it once it is written.
        waiter.next = newValue;
    }

    @Override
    public final void A(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }
}
