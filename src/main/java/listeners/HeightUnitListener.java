package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.bmi.BmiActivity;

/**
 * Height unit spinner of the BMI form: index 0 is cm, 1 is feet + inches. It sets the activity's
 * unit flag and shows only the inputs of the chosen unit.
 */
public class HeightUnitListener implements AdapterView.OnItemSelectedListener {

    private final BmiActivity activity;

    public HeightUnitListener(BmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.heightUnitIndex = position;
        activity.isHeightCm = position == 0;
        showHeightInputs(activity.isHeightCm, activity.heightCmContainer,
                activity.heightFeetInchesContainer);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Shows the cm container or the feet + inches container; the other one is hidden. */
    public static void showHeightInputs(boolean isCm, View cmContainer, View feetInchesContainer) {
        cmContainer.setVisibility(isCm ? View.VISIBLE : View.GONE);
        feetInchesContainer.setVisibility(isCm ? View.GONE : View.VISIBLE);
    }
}
