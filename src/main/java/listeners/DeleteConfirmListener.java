/*
 * Dialog click handler that deletes the WaterIntake row whose id is the edit screen's waterId. It
 * then returns RESULT_OK with the entry's date and closes the screen.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.torlarex.bodymassindex.database.models.WaterIntake;
import com.torlarex.bodymassindex.water.WaterIntakeEditActivity;

import org.litepal.LitePal;

/**
 * Deletes the edited water entry once the delete is confirmed, and closes the edit screen.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final WaterIntakeEditActivity activity;

    public DeleteConfirmListener(WaterIntakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The id is passed as a bound argument of the "id = ?" condition, not written into the
        // condition text.
        LitePal.deleteAll(WaterIntake.class, "id = ?", String.valueOf(activity.waterId));
        Intent result = new Intent();
        // The caller gets the entry's date along with RESULT_OK.
        result.putExtra("entry_date", activity.entryDate);
        activity.setResult(Activity.RESULT_OK, result);
        dialogInterface.dismiss();
        activity.finish();
    }
}
