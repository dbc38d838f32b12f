package app.ui.listeners;

import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.bodymassindex.activity.ActivityDashboard;

import java.util.Calendar;
import java.util.Date;

import devs.mulham.horizontalcalendar.HorizontalCalendarListener;

/**
 * Shows the sessions and totals of the day picked on the dashboard's date strip.
 */
public final class CalendarDayListener extends HorizontalCalendarListener {

  private final ActivityDashboard dashboard;

  public CalendarDayListener(ActivityDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onDateSelected(Date date, int position) {
    // The strip's dates carry a time of day; the day key is that day's midnight.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    dashboard.entryDate = FormUtils.dayKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH));
    dashboard.loadActivities();
    dashboard.updateTotals();
  }
}
