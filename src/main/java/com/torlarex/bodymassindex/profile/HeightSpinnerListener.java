package com.torlarex.bodymassindex.profile;

import android.view.View;
import android.widget.AdapterView;

import listeners.HeightUnitListener;

/**
 * Height unit of the older profile form: item 0 shows the centimetre field, item 1 the feet and
 * inch fields.
 */
public class HeightSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final ProfileActivity activity;

    public HeightSpinnerListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.heightInCm = position == 0;
        HeightUnitListener.showHeightInputs(activity.heightInCm, activity.metricContainer,
                activity.imperialContainer);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
