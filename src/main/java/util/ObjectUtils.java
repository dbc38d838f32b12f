package util;

/**
 * Equality that takes null into account.
 */
final class ObjectUtils {

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
