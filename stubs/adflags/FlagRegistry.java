// Stand-in for Google Mobile Ads' flag store (AppOpenManager calls it adflags.FlagRegistry): the
// loaded value of each flag (com.google.android.gms.internal.ads.me).
package adflags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Map<Object, Object> store = new ConcurrentHashMap<>();
}
