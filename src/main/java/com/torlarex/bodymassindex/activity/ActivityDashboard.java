/*
 * Shows one day's logged physical activities: it reads ActivityCalories rows for entryDate from
 * LitePal, lists them in a RecyclerView, and shows calorie and minute totals with an arc measuring
 * minutes against the workout goal. entryDate, activities, goalMinutes and the totals are fields
 * shared by loadActivities, updateTotals, the adapter and the listeners given this activity.
 * loadActivities must run before rows bind, since the adapter reads activities, and updateTotals
 * must follow any change to goalMinutes or stored rows. onActivityResult reloads when the goal and
 * edit screens return, and onCreate builds a date strip spanning a month either side of today.
 */
package com.torlarex.bodymassindex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.ui.listeners.ActivityCatalog;
import app.ui.listeners.AddActivityClickListener;
import app.ui.listeners.CalendarDayListener;
import app.ui.listeners.GoalClickListener;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ActivityCalories;
import com.torlarex.bodymassindex.database.models.GoalActivity;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class ActivityDashboard extends AppCompatActivity implements ActivityCatalog {

    public Toolbar toolbar;
    public TextViewRegular caloriesView;
    public TextViewRegular durationView;
    public ArcProgress durationProgress;
    public FloatingActionButton addActivityButton;
    public RecyclerView activityRecycler;
    public LinearLayout activityListLayout;
    public LinearLayout emptyLayout;
    public TextViewRegular goalView;
    public RelativeLayout goalLayout;
    /**
     * Day key matched against the entryDate column of stored rows; it comes from the intent extra
     * or from FormUtils.
     */
    public long entryDate;
    public List<ActivityCalories> activities;
    public GoalActivity goal;
    /**
     * Daily goal in minutes; 0 means no goal row was found, and updateTotals then measures against
     * 60.
     */
    public int goalMinutes = 0;
    public double totalCalories;
    /**
     * The adapter also overwrites this with each bound row's duration, so it holds the day total
     * only right after updateTotals.
     */
    public int totalDuration;
    public Calendar endCalendar;
    public Calendar startCalendar;

    /**
     * Both totals are summed in the database over rows whose entryDate equals the current key, so
     * they follow stored data rather than the activities list.
     */
    public final void updateTotals() {
        /* Initializing the calories total */
        totalCalories = LitePal.where("entryDate = ?", String.valueOf(entryDate)).sum(ActivityCalories.class, "calories", double.class);
        // Calories are rounded to two decimals by AppUtils.formatDecimals before the kcal label is
        // added.
        caloriesView.setText(AppUtils.formatDecimals(totalCalories, 2) + " " + getResources().getString(R.string.kcal_text));
        /* Initialize the duration total */
        totalDuration = LitePal.where("entryDate = ?", String.valueOf(entryDate)).sum(ActivityCalories.class, "duration", int.class);
        durationView.setText(totalDuration + " " + getResources().getString(R.string.minutes_text));
        /* Initializing Progress bar for duration */
        double progressPercent;
        if (goalMinutes > 0) {
            // The integer division happens before the result becomes a double, so the percentage
            // is truncated: 45 minutes against a 2 hour goal (120) gives 4500 / 120 = 37.
            progressPercent = (totalDuration * 100) / goalMinutes;
        } else {
            /* If the user does not provide a goal we default it to one hour. */
            progressPercent = (totalDuration * 100) / 60;
        }
        // Capped so a day past the goal shows a full arc: 90 minutes with no goal gives 150, shown
        // as 100.
        if (progressPercent > 100)
            progressPercent = 100;
        durationProgress.setProgress((int) progressPercent);

    }

    /**
     * Replaces the activities list and builds a new adapter on it, so the list shows exactly what
     * was just queried.
     */
    public final void loadActivities() {
        /* We load the activity list for this entry date*/
        activities = LitePal.where("entryDate = ?", String.valueOf(entryDate)).find(ActivityCalories.class);
        // An empty result hides the list and shows the placeholder layout; the old adapter stays
        // attached but hidden.
        if (activities.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            activityListLayout.setVisibility(View.VISIBLE);
            ActivityListAdapter activityListAdapter = new ActivityListAdapter(this);
            activityRecycler.setAdapter(activityListAdapter);
            activityRecycler.setNestedScrollingEnabled(false);
            activityRecycler.setLayoutManager(new LinearLayoutManager(ActivityDashboard.this));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            activityListLayout.setVisibility(View.GONE);
        }
        
        
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return with these request codes reloads, even
        // when the other screen was cancelled.
        if (requestCode == 3) {
            /* If the user has selected a goal for the workout we update on the screen */
            if (LitePal.count(GoalActivity.class) > 0) {
                // The last stored GoalActivity row wins; its duration is in hours and becomes
                // minutes here, so 2 hours gives goalMinutes 120.
                goal = LitePal.findLast(GoalActivity.class);
                goalMinutes = 60 * goal.getGoalDuration();
                goalView.setText(getResources().getString(R.string.workout_text) + "  " + goal.getGoalDuration() + "  " + getResources().getString(R.string.hours_text) + "  "+getResources().getString(R.string.daily_text));
            } else {
                // Without a goal row goalMinutes keeps its earlier value, while the label shows
                // the one hour default.
                goalView.setText(getResources().getString(R.string.workout_text) + "  1  " + getResources().getString(R.string.hours_text) + "  "+getResources().getString(R.string.daily_text));

            }
            updateTotals();
        }

        // 13 is the request code used when a row is opened for editing, so the day's list and
        // totals are rebuilt.
        if (requestCode == 13) {
            /* We reload the activity list for this day*/
            loadActivities();
            updateTotals();

        }
        // 305 triggers the same reload as 13.
        if (requestCode == 305) {
            /* We reload the activity list for this day*/
            loadActivities();
            updateTotals();

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the dashboard layout inflates with it.
        setTheme(R.style.ActivityTheme);
        setContentView(R.layout.form_activity_dashboard);
        toolbar = findViewById(R.id.tool_bar);
        addActivityButton = findViewById(R.id.fab_select_activity);
        caloriesView = findViewById(R.id.tv_calories);
        durationView = findViewById(R.id.tv_duration);
        durationProgress = findViewById(R.id.arc_duration_progress);
        goalLayout = findViewById(R.id.rl_activity_goal);
        goalView = findViewById(R.id.tv_activity_goal_update);
        activityRecycler = findViewById(R.id.rec_activity_list);
        activityListLayout = findViewById(R.id.ll_rec_activity);
        emptyLayout = findViewById(R.id.ll_activity_no_label);


        /* Initializing current date */
        Calendar currentDate = new GregorianCalendar();
        // Without an entryDate extra the key is built from today's year, zero-based month and day
        // of month.
        entryDate = getIntent().getLongExtra("entryDate", FormUtils.dayKey(
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)));
        loadActivities();

        // A blank GoalActivity stays in goal when the goal table is empty.
        goal = new GoalActivity();
        /* If there is an activity goal in the database, we initialize the variable */
        if (LitePal.count(GoalActivity.class) > 0) {
            goal = LitePal.findLast(GoalActivity.class);
            goalMinutes = 60 * goal.getGoalDuration();
            goalView.setText(getResources().getString(R.string.workout_text) + "  " + goal.getGoalDuration() + "  " + getResources().getString(R.string.hours_text)  + "  "+getResources().getString(R.string.daily_text));
        } else {
            /* We show a default goal of 1 hour every day. */
            goalView.setText(getResources().getString(R.string.workout_text) + "  1  " + getResources().getString(R.string.hours_text)  + "  "+getResources().getString(R.string.daily_text));
        }
        // Runs after the goal is read so the first arc already uses the stored goal minutes.
        updateTotals();

        // From here entryDate holds FormUtils.todayKey() rather than the intent extra, so later
        // reloads in onActivityResult use that key unless something else reassigns it.
        entryDate = FormUtils.todayKey();
        // The strip spans from one month before now to one month after.
        endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.MONTH, 1);
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.MONTH, -1);

        HorizontalCalendar.Builder calendarBuilder = new HorizontalCalendar.Builder(this);
        calendarBuilder.startDate = startCalendar.getTime();
        calendarBuilder.endDate = endCalendar.getTime();
        /* Fall back to default values for anything left unset */
        if (calendarBuilder.numberOfDatesOnScreen <= 0) {
            calendarBuilder.numberOfDatesOnScreen = 5;
        }
        if (calendarBuilder.formatDayName == null) {
            calendarBuilder.formatDayName = "EEE";
        }
        if (calendarBuilder.formatDayNumber == null) {
            calendarBuilder.formatDayNumber = "dd";
        }
        if (calendarBuilder.formatMonth == null) {
            calendarBuilder.formatMonth = "MMM";
        }
        if (calendarBuilder.startDate == null) {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.MONTH, -1);
            calendarBuilder.startDate = start.getTime();
        }
        if (calendarBuilder.endDate == null) {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.MONTH, 1);
            calendarBuilder.endDate = end.getTime();
        }
        // Today is selected when no date was chosen.
        if (calendarBuilder.defaultSelectedDate == null) {
            calendarBuilder.defaultSelectedDate = new Date();
        }
        HorizontalCalendar horizontalCalendar = new HorizontalCalendar(calendarBuilder);
        // The calendar's fields are filled in directly; its date list starts empty before
        // InitializeDatesList is started.
        horizontalCalendar.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        horizontalCalendar.listDays = new ArrayList<>();
        // The strip view is looked up inside the calendar's root view by its stored id.
        horizontalCalendar.calendarView = (HorizontalCalendarView) horizontalCalendar.rootView.findViewById(horizontalCalendar.calendarId);

        horizontalCalendar.calendarView.setHasFixedSize(true);
        horizontalCalendar.calendarView.setHorizontalScrollBarEnabled(false);
        horizontalCalendar.calendarView.setHorizontalCalendar(horizontalCalendar);
        // The snap helper settles each scroll on a single date.
        new LinearSnapHelper().attachToRecyclerView(horizontalCalendar.calendarView);
        // The strip is hidden at this point, before the dates list task is started.
        horizontalCalendar.calendarView.setVisibility(View.INVISIBLE);
        horizontalCalendar.new InitializeDatesList().execute();
        // Date selections go to CalendarDayListener, which is handed this activity and so reaches
        // its shared fields.
        horizontalCalendar.calendarListener = new CalendarDayListener(this);
        /* We add the listener for the add activity button to add some activity. */
        addActivityButton.setOnClickListener(new AddActivityClickListener(this));

        /* We add the listener for the goal activity. */
        goalLayout.setOnClickListener(new GoalClickListener(this));

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // The toolbar becomes the action bar before its title and back arrow are set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.activity_dashboard_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * We start the onOptionsItemSelected event for the menu options
     *
     * @param item is the option item selected.
     * @return a boolean whether the item was selected.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow closes the dashboard; the super call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            super.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the outer activities field on every call, so a list reassigned by loadActivities is
     * the one it serves.
     */
    public final class ActivityListAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;

        public ActivityListAdapter(Context context) {
            // The inflater comes from the context passed in, here the dashboard itself.
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(
                    R.layout.row_activity_list, parent, false);

            return new ActivityViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ActivityViewHolder holder = (ActivityViewHolder) viewHolder;
            ActivityCalories activity = activities.get(position);
            // activityCode indexes the parallel ActivityCatalog arrays of names, icons and
            // colours, so it has to be a valid index in all three.
            holder.activityName.setText(getResources().getString(ActivityCatalog.activityNames[activity.getActivityCode()]));
            holder.caloriesText.setText(activity.getCalories() + "  " + "Kcal");
            // This writes the shared totalDuration field with the row's minutes, replacing the day
            // total until updateTotals runs again.
            totalDuration = activity.getDuration();
            holder.durationText.setText(totalDuration + "  " + getResources().getString(R.string.minutes_text));
            // The background is tinted with the activity's colour according to its drawable type;
            // any other type keeps its colour.
            Drawable drawable = holder.activityIcon.getBackground();
            holder.activityIcon.setImageResource(ActivityCatalog.activityIcons[activity.getActivityCode()]);
            if (drawable instanceof ShapeDrawable) {
                Paint paint = ((ShapeDrawable) drawable).getPaint();
                paint.setColor(ContextCompat.getColor(ActivityDashboard.this, ActivityCatalog.activityColors[activity.getActivityCode()]));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(ContextCompat.getColor(ActivityDashboard.this, ActivityCatalog.activityColors[activity.getActivityCode()]));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(ContextCompat.getColor(ActivityDashboard.this, ActivityCatalog.activityColors[activity.getActivityCode()]));
            }
        }

        @Override
        public final int getItemCount() {
            // The row count follows the activities list that loadActivities last assigned.
            return activities.size();
        }

        /* The class that represent each row of the list */
        public final class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextViewMedium activityName;
            public TextViewRegular durationText;
            public TextViewRegular caloriesText;
            public ImageView activityIcon;

            public ActivityViewHolder(View view) {
                super(view);
                activityName = view.findViewById(R.id.tv_activity_select);
                durationText = view.findViewById(R.id.tv_activity_hours);
                caloriesText = view.findViewById(R.id.tv_activity_calories);
                activityIcon = view.findViewById(R.id.iv_activity_item);
                // The holder handles clicks on its own row.
                view.setOnClickListener(this);
            }

            @Override
            public final void onClick(View v) {
                // Every field of the clicked row, found by its current adapter position, goes to
                // ActivityEditSession; request code 13 makes onActivityResult reload the list and
                // totals when it returns.
                Intent i = new Intent(ActivityDashboard.this, ActivityEditSession.class);
                i.putExtra("activity_id", activities.get(getAdapterPosition()).getId());
                i.putExtra("activity_code", activities.get(getAdapterPosition()).getActivityCode());
                i.putExtra("entry_date", activities.get(getAdapterPosition()).getEntryDate());
                i.putExtra("activity_calories", activities.get(getAdapterPosition()).getCalories());
                i.putExtra("activity_duration", activities.get(getAdapterPosition()).getDuration());
                i.putExtra("notes", activities.get(getAdapterPosition()).getNotes());
                i.putExtra("activity_hour", activities.get(getAdapterPosition()).getActivityHour());
                i.putExtra("activity_minute", activities.get(getAdapterPosition()).getActivityMinute());
                startActivityForResult(i, 13);

            }
        }
    }
}
