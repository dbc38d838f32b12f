package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the horizontal calendar library of devs.mulham (not served): the strip of dates
 * that layouts name. The strip's work (its dates, cells and selection) is done by HorizontalCalendar.
 */
public class HorizontalCalendarView extends RecyclerView {

    private HorizontalCalendar horizontalCalendar;

    public HorizontalCalendarView(Context context) {
        super(context);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalCalendar(HorizontalCalendar horizontalCalendar) {
        this.horizontalCalendar = horizontalCalendar;
    }

    public HorizontalCalendar getHorizontalCalendar() {
        return horizontalCalendar;
    }
}
