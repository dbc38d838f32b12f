package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog builder: an AlertDialog.Builder in the activity's own theme.
 */
public class ThemedDialogBuilder extends AlertDialog.Builder {

    public ThemedDialogBuilder(Context context) {
        super(context);
    }
}
