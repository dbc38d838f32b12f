/*
 * Handles the body fat form's height unit spinner. It writes the chosen index and the cm flag onto
 * the activity, then swaps which height inputs are visible.
 */
package spinnerlisteners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.bfp.BfpActivity;

import listeners.HeightUnitListener;

/**
 * Height unit spinner of the body fat form: index 0 is cm, 1 is feet + inches.
 */
public class HeightUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    private final BfpActivity activity;

    public HeightUnitSelectedListener(BfpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.heightUnitSelected = position;
        // Any index other than 0 counts as feet and inches.
        activity.heightUnitIsCm = position == 0;
        HeightUnitListener.showHeightInputs(activity.heightUnitIsCm, activity.heightCmContainer,
                activity.heightFeetInchesContainer);
    }

    /**
     * When nothing is selected, the last unit and its inputs stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
