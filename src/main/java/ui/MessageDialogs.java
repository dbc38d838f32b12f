package ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short message at the bottom of the screen, with an action that closes it.
 */
public class MessageDialogs {

    public static void show(View anchor, String message, String actionText) {
        final Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(actionText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }
}
