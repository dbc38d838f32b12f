package shortcuts;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.weight.WeightTrackerDetails;
import com.torlarex.bodymassindex.home.HomeActivity;

/**
 * The weight-tracker tile: opens the weight history, or asks for a profile first.
 */
public class WeightTrackerClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    public WeightTrackerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tracker shows the profile's weights, so it needs a profile. 158 makes the home
        // refresh its stats on return.
        if (activity.hasUserRecord())
            activity.startActivityForResult(new Intent(activity, WeightTrackerDetails.class), 158);
        else
            activity.showCreateProfileDialog();
    }
}
