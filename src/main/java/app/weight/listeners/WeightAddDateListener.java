package app.weight.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.bodymassindex.weight.WeightTrackerAdd;

/**
 * Listens for changes in the DatePicker dialog.
 */
public final class WeightAddDateListener implements DatePickerDialog.OnDateSetListener {

    public final WeightTrackerAdd activity;

    /**
     * Public constructor.
     *
     * @param activity The activity context
     */
    public WeightAddDateListener(final WeightTrackerAdd activity) {
        this.activity = activity;
    }

    /**
     * Listens for date change and sets it to the field.
     */
    @Override
    public final void onDateSet(
            final DatePicker datePicker,
            final int year,
            final int month,
            final int day
    ) {
        // The month from the dialog is zero-based, as Calendar.set expects, so it is passed
        // through unchanged. The calendar, entryDate and label are all updated from the same three
        // values.
        this.activity.calendar.set(year, month, day);
        this.activity.entryDate = FormUtils.dayKey(year, month, day);
        this.activity.dateView.setText(FormUtils.formatDate(year, month, day));
    }

}
