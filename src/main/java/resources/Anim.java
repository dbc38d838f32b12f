/*
 * Holds two int constants that callers inline at compile time.
 */
package resources;

public final class Anim {
    public static final int cycle_7 = 2130771992;
    public static final int shake = 2130772001;
}
