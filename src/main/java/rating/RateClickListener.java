/*
 * Dialog click handler for the rating prompt's rate button. It opens this app's store page through
 * RateDialog, then closes the prompt.
 */
package rating;

import android.content.DialogInterface;

import com.torlarex.apptools.dialogs.RateDialog;

/**
 * The rating prompt's proceed button: opens the app's store page.
 */
public class RateClickListener implements DialogInterface.OnClickListener {

    private final RatingDialog ratingDialog;

    public RateClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name of the prompt's context selects which app's store page opens.
        RateDialog.openStorePage(ratingDialog.context, ratingDialog.context.getPackageName());
        dialog.dismiss();
    }
}
