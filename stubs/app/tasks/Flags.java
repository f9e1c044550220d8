// Stand-in for a Play-services measurement internal (the measurement flag table) merged into the app; compile-only, nothing runs it.
package app.tasks;

import java.util.ArrayList;
import java.util.List;

public final class Flags {
    public static final List ALL = new ArrayList();
    public static Object COMPARE_STATES;
}
