/*
 * Supplies the calling thread's own random generator wherever a RandomSource is needed.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.base.RandomSource;
import app.util.Checks;

public final class ThreadLocalRandomProvider extends RandomSource {

    @Override
    public final Random provideRandom() {
        // The instance is per thread, so the returned Random should not be shared across threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Checks.checkExpressionValueIsNotNull("current()", current);
        return current;
    }
}
