/*
 * Implements the n3_2 atomic operations for futures with field updaters supplied by the caller.
 * Three compare-and-set methods cover a future's waiters, listener head and result, and two lazy
 * stores set a waiter's thread and next link. Each compare-and-set returns true once its swap
 * lands and false as soon as the field holds something other than expect.
 */
package future;

import com.google.android.gms.internal.measurement.n3_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterHelper extends n3_2 {
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextWaiterUpdater;
    public final AtomicReferenceFieldUpdater<FutureBase, Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<FutureBase, ListenerNode> stateUpdater;
    public final AtomicReferenceFieldUpdater<FutureBase, Object> resultUpdater;

    public FieldUpdaterHelper(AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater, AtomicReferenceFieldUpdater<Waiter, Waiter> nextWaiterUpdater, AtomicReferenceFieldUpdater<FutureBase, Waiter> waitersUpdater, AtomicReferenceFieldUpdater<FutureBase, ListenerNode> stateUpdater, AtomicReferenceFieldUpdater<FutureBase, Object> resultUpdater) {
        super(null);
        this.threadUpdater = threadUpdater;
        this.nextWaiterUpdater = nextWaiterUpdater;
        this.waitersUpdater = waitersUpdater;
        this.stateUpdater = stateUpdater;
        this.resultUpdater = resultUpdater;
    }

    @Override
    public final void A(Waiter waiter, Thread newValue) {
        // lazySet is an ordered store without a full fence, so other threads may not see the new
        // thread right away.
        this.threadUpdater.lazySet(waiter, newValue);
    }

    @Override
    public final boolean i(FutureBase past, ListenerNode expect, ListenerNode update) {
        // A failed attempt is retried only while the field still equals expect; once it differs,
        // another thread has changed it and false is returned.
        while (!this.stateUpdater.compareAndSet(past, expect, update)) {
            if (this.stateUpdater.get(past) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(FutureBase past, Object expect, Object update) {
        // Same retry rule as the listener swap, applied to the future's result field.
        while (!this.resultUpdater.compareAndSet(past, expect, update)) {
            if (this.resultUpdater.get(past) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean k(FutureBase past, Waiter expect, Waiter update) {
        // Same retry rule, applied to the head of the future's waiter list.
        while (!this.waitersUpdater.compareAndSet(past, expect, update)) {
            if (this.waitersUpdater.get(past) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void z(Waiter waiter, Waiter newValue) {
        // Ordered store of the waiter's next link, with the same delayed visibility as the thread
        // store.
        this.nextWaiterUpdater.lazySet(waiter, newValue);
    }
}
