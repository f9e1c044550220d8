// Stand-in for an optimizer-merged Runnable (not an appcompat class: the measurement delayed task's runnable)
// merged into the app; compile-only, nothing runs it.
package androidx.appcompat.widget;

public final class j_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object scope;

    public j_2(Object target, int kind, Object scope) {
        this.target = target;
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public void run() {
    }
}
