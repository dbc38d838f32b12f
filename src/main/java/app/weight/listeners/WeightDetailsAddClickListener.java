/*
 * Opens the add-entry screen from the details screen when its button is clicked, carrying over the
 * details screen's date and waiting for a result.
 */
package app.weight.listeners;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.weight.WeightTrackerAdd;
import com.torlarex.bodymassindex.weight.WeightTrackerDetails;

/**
 * Add click listener for details page.
 */
public final class WeightDetailsAddClickListener implements View.OnClickListener {

    public final WeightTrackerDetails activity;

    /**
     * Public constructor.
     *
     * @param activity The activity context
     */
    public WeightDetailsAddClickListener(WeightTrackerDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Intent addIntent = new Intent(this.activity, WeightTrackerAdd.class);
        // The details screen's current entryDate travels under the key entry_date.
        addIntent.putExtra("entry_date", this.activity.entryDate);
        // Request code 2 is what the details screen receives back with the result, so its result
        // handling must check this same value.
        this.activity.startActivityForResult(addIntent, 2);
    }
}
