package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's one alert: a title, a message and a button that closes it.
 */
public class AlertDialogs {

    public static void show(Context context, String title, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }

    public static void showAlert(Context context, String title, String message, String buttonText) {
        show(context, title, message, buttonText);
    }
}
