/*
 * Spinner listener for the add-water screen's unit. SaveCustomIntakeListener reads the stored
 * position, and any nonzero value makes it multiply the typed amount by 29.5735 to get
 * millilitres.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.water.WaterIntakeAddActivity;

/**
 * Unit of the custom water amount: position 0 is millilitres, 1 fluid ounces.
 */
public final class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final WaterIntakeAddActivity activity;

    public UnitSpinnerListener(WaterIntakeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedUnit = position;
        // Set to false on every call and never set back to true here.
        activity.firstUnitSelection = false;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // NO-OP
    }
}
