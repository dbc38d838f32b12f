/*
 * Spinner listener for the ideal weight form's weight unit. It works like WeightUnitListener but
 * on IbwActivity, storing the position and the kg flag.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.ibw.IbwActivity;

/**
 * Weight unit spinner of the ideal weight form: index 0 is kg, 1 is lb.
 */
public class WeightUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    private final IbwActivity activity;

    public WeightUnitSelectedListener(IbwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.weightUnitIndex = position;
        // Position 0 means kg; position 1 means lb and leaves the flag false.
        activity.isWeightKg = position == 0;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
