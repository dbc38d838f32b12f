package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the horizontal calendar library of devs.mulham (not served): the strip of dates
 * that layouts name. The strip's work (its dates, cells and selection) is done by the library's
 * calendar class, which the app uses under its obfuscated name r3.a_2.
 */
public class HorizontalCalendarView extends RecyclerView {

    private r3.a_2 horizontalCalendar;

    public HorizontalCalendarView(Context context) {
        super(context);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalCalendar(r3.a_2 horizontalCalendar) {
        this.horizontalCalendar = horizontalCalendar;
    }

    public r3.a_2 getHorizontalCalendar() {
        return horizontalCalendar;
    }
}
