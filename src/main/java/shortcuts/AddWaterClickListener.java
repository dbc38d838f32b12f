package shortcuts;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.water.WaterIntakeAddActivity;
import com.torlarex.bodymassindex.home.HomeActivity;

/**
 * The add-water tile: opens today's water log, or asks for a profile first.
 */
public class AddWaterClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    public AddWaterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The water goal comes from the profile's weight, so it needs a profile. 158 makes the
        // home refresh today's water on return.
        if (activity.hasUserRecord())
            activity.startActivityForResult(new Intent(activity, WaterIntakeAddActivity.class), 158);
        else
            activity.showCreateProfileDialog();
    }
}
