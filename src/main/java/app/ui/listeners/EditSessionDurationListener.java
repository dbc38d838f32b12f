/*
 * When the duration dialog is confirmed, this shows the chosen hours and minutes on
 * ActivityEditSession and fills its calories field, then closes the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.activity.ActivityEditSession;

import com.torlarex.bodymassindex.util.AppUtils;

public final class EditSessionDurationListener implements DialogInterface.OnClickListener {

  private final ActivityEditSession session;

  public EditSessionDurationListener(ActivityEditSession session) {
    this.session = session;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    session.timePerformedField.setText(
      session.hours + " " + session.getResources().getString(R.string.hours_text) + "  " + session.minutes + " " + session
        .getResources().getString(R.string.minutes_text));
    // activityCode indexes ActivityCatalog.calorieFactors directly, so it must be within that
    // array's bounds.
    int calorieFactor = ActivityCatalog.calorieFactors[session.activityCode];
    double durationMinutes = session.hours * 60 + session.minutes;
    // Calories are the factor times total minutes. For example, factor 5 with 1 h 30 min gives 90
    // minutes and 450, written with 2 decimals through AppUtils.formatDecimals.
    double calories = calorieFactor * durationMinutes;
    session.caloriesField.setText(AppUtils.formatDecimals(calories, 2));
    dialog.dismiss();
  }
}
