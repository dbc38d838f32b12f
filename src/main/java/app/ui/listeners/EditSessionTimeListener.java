package app.ui.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.appcompat.widget.o_2;

import com.torlarex.bodymassindex.activity.ActivityEditSession;

public final class EditSessionTimeListener implements TimePickerDialog.OnTimeSetListener {

  private final ActivityEditSession session;

  public EditSessionTimeListener(ActivityEditSession session) {
    this.session = session;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int minute) {
    // hour is 0–23 from the picker whatever the display mode; only the label goes through o_2.w.
    session.pickerHour = hour;
    session.pickerMinute = minute;
    session.timeText.setText(o_2.w(hour, minute));
  }
}
