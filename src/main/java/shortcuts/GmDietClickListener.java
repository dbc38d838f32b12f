package shortcuts;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.dietplan.DietPlanActivity;
import com.torlarex.bodymassindex.home.HomeActivity;

/**
 * The GM-diet tile: opens the diet plan with its days.
 */
public class GmDietClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    public GmDietClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 158 makes the home refresh on return.
        activity.startActivityForResult(new Intent(activity, DietPlanActivity.class), 158);
    }
}
