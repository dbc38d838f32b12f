/*
 * Spinner listener for the daily calories screen's height unit. It stores the position and the cm
 * flag, then swaps the visible height inputs.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.dailycalories.DailyCalorieActivity;

/**
 * Height unit spinner of the daily calories form: index 0 is cm, 1 is feet + inches.
 */
public class HeightUnitSelectionListener implements AdapterView.OnItemSelectedListener {

    private final DailyCalorieActivity activity;

    public HeightUnitSelectionListener(DailyCalorieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // height_index keeps the raw position, while isHeightInCm reduces it to cm or not cm.
        activity.height_index = position;
        activity.isHeightInCm = position == 0;
        // The shared helper makes one container visible and sets the other to GONE, so the hidden
        // one takes no layout space.
        HeightUnitListener.showHeightInputs(activity.isHeightInCm, activity.heightCmContainer,
                activity.heightFeetInchesContainer);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
