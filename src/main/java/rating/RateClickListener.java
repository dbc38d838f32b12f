package rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rating prompt's proceed button: opens the app's store page, or its web page when no store
 * app is installed.
 */
public class RateClickListener implements DialogInterface.OnClickListener {

    private final RatingDialog ratingDialog;

    public RateClickListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        openStorePage(ratingDialog.context);
        dialog.dismiss();
    }

    /** Opens the app's store page (also the drawer's "rate us"). */
    public static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
