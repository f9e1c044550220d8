/*
 * Implements FlagSource as a shared singleton whose read returns a Boolean obtained through
 * measurement library accessors, unboxed and then boxed again because the method returns Object.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.i9_2;
import com.google.android.gms.internal.measurement.j9_2;
import com.google.android.gms.internal.measurement.k9_2;

import java.util.List;

public final class BooleanFlagReader implements FlagSource {
    public static final BooleanFlagReader INSTANCE;

    @Override
    public final Object read() {
        List all = Flags.ALL;
        ((k9_2) (j9_2) i9_2.s.r.a()).getClass();
        // If the accessor yields null, unboxing it here throws NullPointerException.
        return ((Boolean) k9_2.a.b()).booleanValue();
    }

    static {
        INSTANCE = new BooleanFlagReader();
    }
}
