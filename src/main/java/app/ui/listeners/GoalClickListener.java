package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.activity.ActivityDashboard;
import com.torlarex.bodymassindex.activity.ActivityGoal;

/**
 * Opens the daily goal; the dashboard rereads the goal on request code 3.
 */
public final class GoalClickListener implements View.OnClickListener {

  private final ActivityDashboard dashboard;

  public GoalClickListener(ActivityDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public final void onClick(View v) {
    dashboard.startActivityForResult(new Intent(dashboard, ActivityGoal.class), 3);
  }
}
