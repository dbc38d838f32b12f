package app.util;

/**
 * Null checks of parameters and of values that must not be null.
 */
public final class Checks {

    public static void checkParameterIsNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionValueIsNotNull(String expression, Object value) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}
