package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.activity.ActivityDashboard;
import com.torlarex.bodymassindex.activity.ActivitySelect;

/**
 * Opens the activity list; the dashboard reloads the day on request code 305.
 */
public final class AddActivityClickListener implements View.OnClickListener {

  private final ActivityDashboard dashboard;

  public AddActivityClickListener(ActivityDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public final void onClick(View v) {
    dashboard.startActivityForResult(new Intent(dashboard, ActivitySelect.class), 305);
  }
}
