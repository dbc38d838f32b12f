package rating;

import android.content.DialogInterface;

/**
 * The rating prompt's cancel button: only closes the prompt.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(RatingDialog ratingDialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
