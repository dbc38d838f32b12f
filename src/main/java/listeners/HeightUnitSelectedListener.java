/*
 * Spinner listener for the ideal weight screen's height unit. It records the position and the cm
 * flag on IbwActivity and switches which height inputs are visible.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.ibw.IbwActivity;

/**
 * Height unit spinner of the ideal weight form: index 0 is cm, 1 is feet + inches.
 */
public class HeightUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    private final IbwActivity activity;

    public HeightUnitSelectedListener(IbwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.heightUnitIndex = position;
        activity.isHeightCm = position == 0;
        // Uses the BMI form's helper, which shows cmContainer and hides feetInchesContainer when
        // the flag is true, and the reverse otherwise.
        HeightUnitListener.showHeightInputs(activity.isHeightCm, activity.cmContainer,
                activity.feetInchesContainer);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
