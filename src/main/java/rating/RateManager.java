package rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the rating prompt replaces the exit dialog: every third time the user leaves the
 * home with back, counted in its own prefs file. The "rate_never" flag is checked by the caller.
 */
public class RateManager {

    /** The prompt is offered on every ASK_EVERY-th exit. */
    public static final int ASK_EVERY = 3;

    private final SharedPreferences prefs;

    public RateManager(Context context) {
        prefs = context.getSharedPreferences("BmiRateManager", Context.MODE_PRIVATE);
    }

    /**
     * Counts this exit and answers whether it is one the prompt is offered on, so a dismissed
     * prompt gives way to the exit dialog on the next back.
     */
    public boolean shouldShowDialog() {
        int exits = prefs.getInt("exit_count", 0) + 1;
        prefs.edit().putInt("exit_count", exits).apply();
        return exits % ASK_EVERY == 0;
    }
}
