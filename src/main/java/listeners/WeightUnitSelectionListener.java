/*
 * Spinner listener for the daily calories form's weight unit.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.dailycalories.DailyCalorieActivity;

/**
 * Weight unit spinner of the daily calories form: index 0 is kg, 1 is lb.
 */
public class WeightUnitSelectionListener implements AdapterView.OnItemSelectedListener {

    private final DailyCalorieActivity activity;

    public WeightUnitSelectionListener(DailyCalorieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the kg flag is kept, with no position index as in the BMI and ideal weight
        // listeners. The activity can therefore tell only kg (position 0) from not kg.
        activity.isWeightInKg = position == 0;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
