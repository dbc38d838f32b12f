package app.ui.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.bodymassindex.activity.ActivityLogSession;

public final class LogSessionTimeListener implements TimePickerDialog.OnTimeSetListener {

  private final ActivityLogSession session;

  public LogSessionTimeListener(ActivityLogSession session) {
    this.session = session;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int minute) {
    // hour is 0–23 from the picker whatever the display mode; only the label goes through FormUtils.formatTime.
    session.pickerHour = hour;
    session.pickerMinute = minute;
    session.timeText.setText(FormUtils.formatTime(hour, minute));
  }
}
