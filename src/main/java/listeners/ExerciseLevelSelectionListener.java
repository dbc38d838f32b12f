package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.dailycalories.DailyCalorieActivity;

/**
 * Exercise level spinner of the daily calories form: sets the factor the BMR is multiplied by.
 * The levels follow exercise_level_array, from sedentary (index 0) to extra active (index 4).
 */
public class ExerciseLevelSelectionListener implements AdapterView.OnItemSelectedListener {

    /** Harris-Benedict activity factors, one per entry of exercise_level_array. */
    public static final double[] ACTIVITY_FACTORS = {1.2, 1.375, 1.55, 1.725, 1.9};

    private final DailyCalorieActivity activity;

    public ExerciseLevelSelectionListener(DailyCalorieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.activityFactor = ACTIVITY_FACTORS[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
