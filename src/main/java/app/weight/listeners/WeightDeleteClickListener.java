package app.weight.listeners;

import android.content.DialogInterface;

import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.torlarex.bodymassindex.weight.WeightTrackerEdit;

import org.litepal.LitePal;

/**
 * Delete click listener for edit page.
 */
public final class WeightDeleteClickListener implements DialogInterface.OnClickListener {

    public final WeightTrackerEdit activity;

    /**
     * Public constructor.
     *
     * @param activity The activity context
     */
    public WeightDeleteClickListener(WeightTrackerEdit activity) {
        this.activity = activity;
    }

    /**
     * If delete is selected in dialog, delete the specified record.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Deletes every row whose id equals trackerId, passed as a bound string argument. The edit
        // page then closes, so it never shows the deleted entry.
        LitePal.deleteAll(
                WeightTracker.class,
                "id = ? ",
                String.valueOf(this.activity.trackerId)
        );
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
