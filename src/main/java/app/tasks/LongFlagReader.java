/*
 * Singleton FlagSource whose read returns a Long fetched through measurement library accessors; a
 * null value throws NullPointerException when unboxed.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.h7_2;

import java.util.List;

public final class LongFlagReader implements FlagSource {
    public static final LongFlagReader INSTANCE;

    @Override
    public final Object read() {
        List all = Flags.ALL;
        ((h7_2) f7_2.s.a()).getClass();
        return ((Long) h7_2.v.b()).longValue();
    }

    static {
        INSTANCE = new LongFlagReader();
    }
}
