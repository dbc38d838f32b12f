package shortcuts;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.activity.ActivityDashboard;
import com.torlarex.bodymassindex.home.HomeActivity;

/**
 * The activity tile: opens today's activity dashboard.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    public ActivityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 158 makes the home refresh today's calories on return.
        activity.startActivityForResult(new Intent(activity, ActivityDashboard.class), 158);
    }
}
