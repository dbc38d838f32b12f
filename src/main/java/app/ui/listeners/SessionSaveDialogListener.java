/*
 * Saves a stopwatch session from ActivityStartSession as an ActivityCalories record, then returns
 * RESULT_OK and closes the screen. Total seconds combine hours, minutes and the stopwatch's
 * seconds. Any total under one minute is stored as exactly one minute.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.torlarex.bodymassindex.activity.ActivitySelect;
import com.torlarex.bodymassindex.activity.ActivityStartSession;
import com.torlarex.bodymassindex.database.models.ActivityCalories;

import com.torlarex.bodymassindex.util.AppUtils;

public final class SessionSaveDialogListener implements DialogInterface.OnClickListener {

  private final ActivityStartSession session;

  public SessionSaveDialogListener(ActivityStartSession session) {
    this.session = session;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ActivityCalories calories = new ActivityCalories();
    // Each part goes through AppUtils.parseInt. If they parse to 1, 2 and 30, seconds is 3600 +
    // 120 + 30 = 3750.
    session.seconds =
      (AppUtils.parseInt(String.valueOf(session.hours)) * 3600) + (AppUtils.parseInt(String.valueOf(session.minutes)) * 60)
        + AppUtils.parseInt(session.stopwatch.getSeconds());
    // Dividing by 60.0 and casting truncates, so 3750 seconds gives 62 minutes and the leftover 30
    // seconds are dropped.
    session.durationMinutes = (int) (session.seconds / 60.0);

    // Under 60 seconds, the record is stored as 0 h 1 min, and calories are replaced by one
    // minute's factor for the activity.
    if (session.durationMinutes < 1) {
      session.durationMinutes = 1;
      session.calories = ActivityCatalog.calorieFactors[session.activityCode];
      calories.setActivityHour(0);
      calories.setActivityMinute(1);
      calories.setDuration(1);
    } else {
      // Otherwise session.calories is kept as already computed, and hour and minute come from the
      // session fields rather than from durationMinutes.
      calories.setActivityHour((int) session.hours);
      calories.setActivityMinute((int) session.minutes);
      calories.setDuration(session.durationMinutes);
    }
    calories.setEntryDate(session.entryDate);
    calories.setCalories(session.calories);
    calories.setActivityCode(session.activityCode);
    calories.save();
    // The result is set before finish so the caller receives RESULT_OK; the dialog is dismissed
    // last.
    session.setResult(Activity.RESULT_OK, new Intent(session, ActivitySelect.class));
    session.finish();
    dialog.dismiss();
  }
}
