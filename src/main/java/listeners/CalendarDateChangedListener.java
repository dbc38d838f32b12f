package listeners;

import com.torlarex.bodymassindex.util.FormUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.torlarex.bodymassindex.water.WaterIntakeAddActivity;

/**
 * Makes the day picked in the water calendar the shown day, refreshes its totals and hides the
 * calendar.
 */
public final class CalendarDateChangedListener implements OnDateSelectedListener {

    private final WaterIntakeAddActivity activity;

    public CalendarDateChangedListener(WaterIntakeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // CalendarDay months are zero-based, like FormUtils.dayKey expects.
        activity.entryDate = FormUtils.dayKey(date.getYear(), date.getMonth(), date.getDay());
        activity.dateText.setText(FormUtils.formatDate(activity.entryDate));
        activity.updateRemainingWater();
        activity.updateLoggedWater();
        activity.hideCalendar();
        activity.calendarVisible = false;
    }
}
