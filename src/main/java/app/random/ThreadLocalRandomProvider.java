/*
 * Supplies the calling thread's ThreadLocalRandom as the provider's Random, after AppState checks
 * that ThreadLocalRandom.current() returned a non-null instance.
 */
package app.random;

import core.AppState;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import randomsource.RandomProvider;

/**
 * Random provider that uses {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        AppState.checkValueNotNull("current()", random);

        return random;
    }
}
