package devs.mulham.horizontalcalendar;

import java.util.Date;

/**
 * Stand-in for the horizontal calendar library of devs.mulham (not served): what the strip of
 * dates tells its user: the picked day.
 */
public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Date date, int position);
}
