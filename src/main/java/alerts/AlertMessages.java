package alerts;

import android.content.Context;

import dialogs.AlertDialogs;

/**
 * The app's alert under the name some screens call it by: see {@link dialogs.AlertDialogs}.
 */
public class AlertMessages {

    public static void show(Context context, String title, String message, String buttonText) {
        AlertDialogs.show(context, title, message, buttonText);
    }
}
