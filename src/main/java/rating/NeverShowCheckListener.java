package rating;

import android.widget.CompoundButton;

/**
 * The rating prompt's "do not show again" box: stores its state as "rate_never" in the prefs the
 * home reads on back.
 */
public class NeverShowCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final RatingDialog ratingDialog;

    public NeverShowCheckListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ratingDialog.prefs.edit().putBoolean("rate_never", isChecked).apply();
    }
}
