package app.weight.listeners;

import android.content.DialogInterface;

/**
 * Generic dismiss click listener.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Public constructor.
     */
    public DismissClickListener() {
        // NO-OP
    }

    /**
     * Just dismiss the dialog currently active.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only closes the dialog and changes no state, so it suits any cancel button.
        dialogInterface.dismiss();
    }
}
