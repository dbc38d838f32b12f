package app.random.base;

import java.util.Random;

/**
 * A source of random numbers backed by a java.util.Random.
 */
public abstract class RandomSource {

    public abstract Random provideRandom();
}
