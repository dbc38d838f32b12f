/*
 * Spinner listener for the water goal screen's unit. It stores the position and sets litresMode
 * for position 0.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.water.GoalWaterActivity;

/**
 * Unit of the water goal: position 0 is litres, 1 fluid ounces.
 */
public final class UnitSelectionListener implements AdapterView.OnItemSelectedListener {

    private final GoalWaterActivity activity;

    public UnitSelectionListener(GoalWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedUnit = position;
        // Position 1 (fluid ounces) or any other position other than 0 leaves litresMode false.
        activity.litresMode = position == 0;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // NO-OP
    }
}
