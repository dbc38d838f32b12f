/*
 * Spinner listener for the BMI form's weight unit. It stores the position and an isWeightKg flag,
 * and unlike HeightUnitListener it changes no views.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.bmi.BmiActivity;

/**
 * Weight unit spinner of the BMI form: index 0 is kg, 1 is lb.
 */
public class WeightUnitListener implements AdapterView.OnItemSelectedListener {

    private final BmiActivity activity;

    public WeightUnitListener(BmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.weightUnitIndex = position;
        // Position 0 gives kg; position 1 (lb) or any other position gives false.
        activity.isWeightKg = position == 0;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
