package com.torlarex.bodymassindex.profile;

import android.view.View;
import android.widget.AdapterView;

/**
 * Weight unit of the older profile form: item 0 is kilograms, item 1 pounds.
 */
public class WeightSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final ProfileActivity activity;

    public WeightSpinnerListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.weightInKg = position == 0;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
