/*
 * Spinner listener that keeps two copies of the edit screen's unit choice in step: the raw
 * position and a millilitre flag.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.water.WaterIntakeEditActivity;

/**
 * Unit of an edited water amount: position 0 is millilitres, 1 fluid ounces.
 */
public final class GoalSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final WaterIntakeEditActivity activity;

    public GoalSpinnerListener(WaterIntakeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedUnit = position;
        // True only for position 0; position 1 (fluid ounces) or any other position leaves it
        // false.
        activity.useMilliliters = position == 0;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // NO-OP
    }
}
