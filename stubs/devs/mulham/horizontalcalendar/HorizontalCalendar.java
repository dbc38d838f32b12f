/*
 * Stand-in for the horizontal calendar library of devs.mulham (not served): builds the strip of
 * dates around a day, marks the picked one and reports it.
 */
package devs.mulham.horizontalcalendar;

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

/**
 * The horizontal strip of dates. The activity dashboard fills the builder and the fields itself, then
 * runs the date task and sets the listener; the strip shows the days from start to end, centres
 * the picked one and tells the listener which day it is.
 */
public class HorizontalCalendar {

    /** The strip. */
    public HorizontalCalendarView calendarView;
    /** The strip's cells. */
    public DaysAdapter calendarAdapter;
    /** The days: start to end, with half a screen of days before and after. */
    public ArrayList<Date> listDays;
    /** First and last day that can be picked. */
    public Date startDate;
    public Date endDate;
    /** Position of the picked day, -1 before the dates are loaded. */
    public int selectedDatePosition = -1;
    public HorizontalCalendarListener calendarListener;
    /** The day picked at the start. */
    public Date defaultSelectedDate;
    /** The view holding the strip, and the strip's id. */
    public View rootView;
    public int calendarId;
    /** How many days the screen shows at once. */
    public int numberOfDatesOnScreen;
    /** Tells days apart (dd/MM/yyyy). */
    public SimpleDateFormat dateFormat;
    /** Formats of the day name, day number and month. */
    public String formatDayName;
    public String formatDayNumber;
    public String formatMonth;

    public HorizontalCalendar(Builder builder) {
        rootView = builder.rootView;
        calendarId = builder.viewId;
        startDate = builder.startDate;
        endDate = builder.endDate;
        numberOfDatesOnScreen = builder.numberOfDatesOnScreen;
        formatDayName = builder.formatDayName;
        formatDayNumber = builder.formatDayNumber;
        formatMonth = builder.formatMonth;
        defaultSelectedDate = builder.defaultSelectedDate;
    }

    /** Position of a day in the list, -1 when it is not there. */
    public int positionOf(Date date) {
        String day = dateFormat.format(date);
        for (int p = 0; p < listDays.size(); p++) {
            if (dateFormat.format(listDays.get(p)).equals(day)) {
                return p;
            }
        }
        return -1;
    }

    /** Whether a position holds a day between start and end (not the padding). */
    public boolean isSelectable(int position) {
        return position >= numberOfDatesOnScreen / 2 && position < listDays.size() - numberOfDatesOnScreen / 2;
    }

    /** Picks the day at a position: centres it, marks it and tells the listener. */
    public void selectDate(int position) {
        selectedDatePosition = position;
        ((LinearLayoutManager) calendarView.getLayoutManager()).scrollToPositionWithOffset(position - numberOfDatesOnScreen / 2, 0);
        calendarAdapter.notifyDataSetChanged();
        if (calendarListener != null) {
            calendarListener.onDateSelected(listDays.get(position), position);
        }
    }

    /** The builder; the dashboard fills in the dates, count and formats. */
    public static class Builder {
        public int viewId;
        public View rootView;
        public Date startDate;
        public Date endDate;
        public int numberOfDatesOnScreen;
        public String formatDayName;
        public String formatDayNumber;
        public String formatMonth;
        public Date defaultSelectedDate;

        public Builder(Activity activity) {
            rootView = activity.getWindow().getDecorView();
            viewId = R.id.calendarView;
        }
    }

    /**
     * Loads the days, then (on a later turn of the main thread, once the listener is set) shows
     * the strip and picks the starting day.
     */
    public class InitializeDatesList {

        public void execute() {
            Calendar day = Calendar.getInstance();
            day.setTime(startDate);
            day.add(Calendar.DAY_OF_MONTH, -(numberOfDatesOnScreen / 2));
            Calendar last = Calendar.getInstance();
            last.setTime(endDate);
            last.add(Calendar.DAY_OF_MONTH, numberOfDatesOnScreen / 2);
            listDays.clear();
            while (!day.after(last)) {
                listDays.add(day.getTime());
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
        calendarAdapter = new DaysAdapter();
        calendarView.setLayoutManager(new LinearLayoutManager(calendarView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        calendarView.setAdapter(calendarAdapter);
        calendarView.setVisibility(View.VISIBLE);
        int start = positionOf(defaultSelectedDate);
        selectDate(isSelectable(start) ? start : numberOfDatesOnScreen / 2);
        calendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When a swipe settles, the day in the middle is the picked one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int centre = ((LinearLayoutManager) calendarView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + numberOfDatesOnScreen / 2;
                    if (centre != selectedDatePosition && isSelectable(centre)) {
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
            int width = parent.getResources().getDisplayMetrics().widthPixels / numberOfDatesOnScreen;
            cell.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            Date date = listDays.get(position);
            holder.month.setText(DateFormat.format(formatMonth, date));
            holder.number.setText(DateFormat.format(formatDayNumber, date));
            holder.name.setText(DateFormat.format(formatDayName, date));
            boolean picked = position == selectedDatePosition;
            int colour = picked ? Color.BLACK : Color.GRAY;
            holder.month.setTextColor(colour);
            holder.number.setTextColor(colour);
            holder.name.setTextColor(colour);
            holder.itemView.setBackgroundColor(picked ? 0x22000000 : Color.TRANSPARENT);
        }

        @Override
        public int getItemCount() {
            return listDays.size();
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
