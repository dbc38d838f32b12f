/*
 * Dialog click handler for the diet-day water edit screen. It deletes the ObviRelWater row whose
 * id is entryId, returns RESULT_OK and finishes the screen.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlarex.bodymassindex.database.models.ObviRelWater;
import com.torlarex.bodymassindex.obvirel.water.WaterEditActivity;

import org.litepal.LitePal;

/**
 * Deletes the edited diet-day water entry once the delete is confirmed, and closes the edit screen.
 */
public final class WaterDeleteListener implements DialogInterface.OnClickListener {

    private final WaterEditActivity activity;

    public WaterDeleteListener(WaterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LitePal.deleteAll(ObviRelWater.class, "id = ?", String.valueOf(activity.entryId));
        // Unlike DeleteConfirmListener, this attaches no Intent, so the caller receives only the
        // result code.
        activity.setResult(Activity.RESULT_OK);
        dialogInterface.dismiss();
        activity.finish();
    }
}
