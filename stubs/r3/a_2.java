/*
 * Stand-in for the horizontal calendar library (not served), under the obfuscated name the activity
 * dashboard uses: builds the strip of dates around a day, marks the picked one and reports it.
 */
package r3;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.bodymassindex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import devs.mulham.horizontalcalendar.HorizontalCalendarListener;
import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * The horizontal strip of dates of the devs.mulham library (not served), under the obfuscated
 * name the activity dashboard uses. The dashboard fills the builder and the fields itself, then
 * runs the date task and sets the listener; the strip shows the days from start to end, centres
 * the picked one and tells the listener which day it is.
 */
public class a_2 {

    /** The strip. */
    public HorizontalCalendarView a;
    /** The strip's cells. */
    public DaysAdapter b;
    /** The days: start to end, with half a screen of days before and after. */
    public ArrayList<Date> c;
    /** First and last day that can be picked. */
    public Date d;
    public Date e;
    /** Position of the picked day, -1 before the dates are loaded. */
    public int f = -1;
    public HorizontalCalendarListener g;
    /** The day picked at the start. */
    public Date h;
    /** The view holding the strip, and the strip's id. */
    public View i;
    public int j;
    /** How many days the screen shows at once. */
    public int k;
    /** Tells days apart (dd/MM/yyyy). */
    public SimpleDateFormat l;
    /** Formats of the day name, day number and month. */
    public String m;
    public String n;
    public String o;

    public a_2(b_2 builder) {
        i = builder.b;
        j = builder.a;
        d = builder.c;
        e = builder.d;
        k = builder.e;
        m = builder.f;
        n = builder.g;
        o = builder.h;
        h = builder.i;
    }

    /** Position of a day in the list, -1 when it is not there. */
    public int positionOf(Date date) {
        String day = l.format(date);
        for (int p = 0; p < c.size(); p++) {
            if (l.format(c.get(p)).equals(day)) {
                return p;
            }
        }
        return -1;
    }

    /** Whether a position holds a day between start and end (not the padding). */
    public boolean isSelectable(int position) {
        return position >= k / 2 && position < c.size() - k / 2;
    }

    /** Picks the day at a position: centres it, marks it and tells the listener. */
    public void selectDate(int position) {
        f = position;
        ((LinearLayoutManager) a.getLayoutManager()).scrollToPositionWithOffset(position - k / 2, 0);
        b.notifyDataSetChanged();
        if (g != null) {
            g.onDateSelected(c.get(position), position);
        }
    }

    /** The builder; the dashboard fills in the dates, count and formats. */
    public static class b_2 {
        public int a;
        public View b;
        public Date c;
        public Date d;
        public int e;
        public String f;
        public String g;
        public String h;
        public Date i;

        public b_2(Activity activity) {
            b = activity.getWindow().getDecorView();
            a = R.id.calendarView;
        }
    }

    /**
     * Loads the days, then (on a later turn of the main thread, once the listener is set) shows
     * the strip and picks the starting day.
     */
    public class d_2 {

        public void execute() {
            Calendar day = Calendar.getInstance();
            day.setTime(d);
            day.add(Calendar.DAY_OF_MONTH, -(k / 2));
            Calendar last = Calendar.getInstance();
            last.setTime(e);
            last.add(Calendar.DAY_OF_MONTH, k / 2);
            c.clear();
            while (!day.after(last)) {
                c.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onLoaded();
                }
            });
        }
    }

    void onLoaded() {
        b = new DaysAdapter();
        a.setLayoutManager(new LinearLayoutManager(a.getContext(), LinearLayoutManager.HORIZONTAL, false));
        a.setAdapter(b);
        a.setVisibility(View.VISIBLE);
        int start = positionOf(h);
        selectDate(isSelectable(start) ? start : k / 2);
        a.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When a swipe settles, the day in the middle is the picked one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int centre = ((LinearLayoutManager) a.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + k / 2;
                    if (centre != f && isSelectable(centre)) {
                        selectDate(centre);
                    }
                }
            }
        });
    }

    /** One cell per day: month, day number and day name; the picked day stands out. */
    class DaysAdapter extends RecyclerView.Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int width = parent.getResources().getDisplayMetrics().widthPixels / k;
            cell.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            Date date = c.get(position);
            holder.month.setText(DateFormat.format(o, date));
            holder.number.setText(DateFormat.format(n, date));
            holder.name.setText(DateFormat.format(m, date));
            boolean picked = position == f;
            int colour = picked ? Color.BLACK : Color.GRAY;
            holder.month.setTextColor(colour);
            holder.number.setTextColor(colour);
            holder.name.setTextColor(colour);
            holder.itemView.setBackgroundColor(picked ? 0x22000000 : Color.TRANSPARENT);
        }

        @Override
        public int getItemCount() {
            return c.size();
        }
    }

    class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView month;
        final TextView number;
        final TextView name;

        DayHolder(LinearLayout cell) {
            super(cell);
            month = new TextView(cell.getContext());
            number = new TextView(cell.getContext());
            name = new TextView(cell.getContext());
            number.setTextSize(20);
            for (TextView text : new TextView[]{month, number, name}) {
                text.setGravity(Gravity.CENTER);
                cell.addView(text);
            }
            cell.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && isSelectable(position)) {
                selectDate(position);
            }
        }
    }
}
