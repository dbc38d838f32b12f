package app.weight.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.bodymassindex.weight.WeightTrackerEdit;

/**
 * Listens to date picker dialog changes in edit page.
 */
public final class WeightEditDateListener implements DatePickerDialog.OnDateSetListener {

    public final WeightTrackerEdit activity;

    /**
     * Public constructor.
     *
     * @param activity The activity context
     */
    public WeightEditDateListener(WeightTrackerEdit activity) {
        this.activity = activity;
    }

    /**
     * Listen to change in date picker dialog and update the date fields.
     */
    @Override
    public final void onDateSet(
            final DatePicker datePicker,
            final int year,
            final int month,
            final int day
    ) {
        // The dialog's zero-based month matches Calendar.set, so it is passed straight through.
        // The calendar, entryDate and date label must stay in step.
        this.activity.calendar.set(year, month, day);
        this.activity.entryDate = FormUtils.dayKey(year, month, day);
        this.activity.dateView.setText(FormUtils.formatDate(year, month, day));
    }

}
