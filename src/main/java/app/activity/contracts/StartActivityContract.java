package app.activity.contracts;

import android.content.Intent;

import androidx.core.app.ComponentActivity;
import androidx.activity.result.a_2;

import app.util.Checks;

public final class StartActivityContract extends ActivityResultContract<Intent, a_2> {

    @Override
    public final Intent createIntent(ComponentActivity context, Intent input) {
        Checks.checkParameterIsNotNull("context", context);
        Checks.checkParameterIsNotNull("input", input);
        return input;
    }

    @Override
    public final a_2 parseResult(Intent intent, int resultCode) {
        return new a_2(intent, resultCode);
    }
}
