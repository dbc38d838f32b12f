/*
 * Records the body fat form's waist unit choice on the activity, both as an index and as a cm
 * flag. Unlike the height spinner, it changes nothing on screen.
 */
package spinnerlisteners;

import android.view.View;
import android.widget.AdapterView;

import com.torlarex.bodymassindex.bfp.BfpActivity;

/**
 * Waist unit spinner of the body fat form: index 0 is cm, 1 is inches.
 */
public class WaistUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    private final BfpActivity activity;

    public WaistUnitSelectedListener(BfpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.waistUnitSelected = position;
        // Any index other than 0 is read as inches.
        activity.waistUnitIsCm = position == 0;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
