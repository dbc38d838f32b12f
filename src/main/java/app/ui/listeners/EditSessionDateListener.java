/*
 * Copies a date chosen in the picker into ActivityEditSession, setting its calendar, its entryDate
 * key and the dateText label.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.bodymassindex.activity.ActivityEditSession;

public final class EditSessionDateListener implements DatePickerDialog.OnDateSetListener {

  private final ActivityEditSession session;

  public EditSessionDateListener(ActivityEditSession session) {
    this.session = session;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
    // month arrives zero-based from the picker, which is what Calendar.set expects; the same
    // values feed dayKey and formatDate.
    session.calendar.set(year, month, day);
    session.entryDate = FormUtils.dayKey(year, month, day);
    session.dateText.setText(FormUtils.formatDate(year, month, day));
  }
}
