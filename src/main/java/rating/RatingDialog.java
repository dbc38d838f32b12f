package rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the rating prompt's buttons and checkbox work on: the context it is shown in, the prefs
 * that hold the "rate_never" flag, and the activity behind it.
 */
public class RatingDialog {

    public Context context;
    public SharedPreferences prefs;
    public Activity activity;
    public RateManager rateManager;

    public RatingDialog(Context context, SharedPreferences prefs, Activity activity) {
        this.context = context;
        this.prefs = prefs;
        this.activity = activity;
    }
}
