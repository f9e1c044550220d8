// Stand-in for the Kotlin runtime's kotlin.random.AbstractPlatformRandom merged into the app; compile-only, nothing runs it.
package randomsource;

import java.util.Random;

public abstract class RandomProvider {
    public abstract Random getRandom();
}
