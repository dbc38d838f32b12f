/*
 * Defines how a screen launch is described: createIntent turns a typed input into an Intent, and
 * parseResult turns the returned result code and Intent into a typed output.
 * createSynchronousResult gives subclasses a way to answer at once without launching.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.core.app.ComponentActivity;

import app.util.Checks;

public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(ComponentActivity context, I input);

    /**
     * The default checks the context and then returns null, meaning no immediate result, so the
     * caller has to go through createIntent and parseResult.
     */
    public SynchronousResult createSynchronousResult(ComponentActivity context, I input) {
        Checks.checkParameterIsNotNull("context", context);
        return null;
    }

    public abstract O parseResult(Intent intent, int resultCode);

    /**
     * Wraps a value that is already known, which stands in for the result of a launch.
     */
    public static final class SynchronousResult<T> {

        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
