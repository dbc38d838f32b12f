/*
 * Launches a caller-built Intent unchanged and hands back the raw result code and data as an
 * ActivityResult, inheriting the null synchronous result.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.core.app.ComponentActivity;
import androidx.activity.result.ActivityResult;

import app.util.Checks;

public final class StartActivityContract extends ActivityResultContract<Intent, ActivityResult> {

    @Override
    public final Intent createIntent(ComponentActivity context, Intent input) {
        Checks.checkParameterIsNotNull("context", context);
        Checks.checkParameterIsNotNull("input", input);
        // The input is returned as is, so any extras the caller set reach the launched screen.
        return input;
    }

    @Override
    public final ActivityResult parseResult(Intent intent, int resultCode) {
        // The intent is wrapped without a null check, so a result with no data still yields an
        // ActivityResult.
        return new ActivityResult(resultCode, intent);
    }
}
