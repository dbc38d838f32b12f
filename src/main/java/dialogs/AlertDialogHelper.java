package dialogs;

import android.content.Context;

/**
 * The app's alert under the name some screens call it by: see {@link dialogs.AlertDialogs}.
 */
public class AlertDialogHelper {

    public static void showAlert(Context context, String title, String message, String buttonText) {
        AlertDialogs.show(context, title, message, buttonText);
    }
}
