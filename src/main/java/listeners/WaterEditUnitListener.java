/*
 * Spinner listener for the diet-day water edit screen's unit. It stores the choice on the activity
 * twice: as selectedUnit and as the isMetric flag.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.obvirel.water.WaterEditActivity;

/**
 * Unit of an edited diet-day water amount: position 0 is millilitres, 1 fluid ounces.
 */
public final class WaterEditUnitListener implements AdapterView.OnItemSelectedListener {

    private final WaterEditActivity activity;

    public WaterEditUnitListener(WaterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedUnit = position;
        // True only for position 0 (millilitres), so selectedUnit and isMetric agree after every
        // call.
        activity.isMetric = position == 0;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // NO-OP
    }
}
