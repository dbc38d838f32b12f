package devs.mulham.horizontalcalendar;

import java.util.Date;

/**
 * Stand-in for the horizontal calendar library of devs.mulham (not served): what the strip of
 * dates tells its user. Only onDateSelected must be written.
 */
public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Date date, int position);

    public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {
    }

    public boolean onDateLongClicked(Date date, int position) {
        return false;
    }
}
