package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.obvirel.water.WaterAddActivity;

/**
 * Unit of the diet day's custom water amount: position 0 is millilitres, 1 fluid ounces.
 */
public final class CustomWaterUnitListener implements AdapterView.OnItemSelectedListener {

    private final WaterAddActivity activity;

    public CustomWaterUnitListener(WaterAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.metricUnits = position == 0;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // NO-OP
    }
}
