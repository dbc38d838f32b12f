/*
 * Edits one stored activity session. onCreate fills the form from intent extras; onClick opens the
 * date, time and duration pickers; the menu either writes the changed row back or asks before
 * deleting it. The hours and minutes fields are shared state: they start from the extras, the four
 * repeater callbacks change them while the duration dialog is open, and the save path reads them.
 * Saving turns hours, minutes and the stopwatch reading into whole minutes, updates the row whose
 * id came in as activity_id, and returns entry_date to the caller.
 */
package com.torlarex.bodymassindex.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ActivityCalories;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.ui.listeners.ActivityCatalog;
import app.ui.listeners.DeleteConfirmListener;
import app.ui.listeners.EditSessionDateListener;
import app.ui.listeners.EditSessionTimeListener;
import app.ui.listeners.EditSessionDurationListener;
import app.ui.listeners.DismissDialogListener;
import alerts.AlertHelper;
import timing.Stopwatch;

/**
 * Description: This view allows you to edit the selected logged activity.
 */

public class ActivityEditSession extends AppCompatActivity implements View.OnClickListener, ActivityCatalog,
        LongPressRepeaterAlt.ValueListener, LongPressRepeater.ValueListener {

    public Toolbar toolbar;
    public EditText timePerformedField;
    public EditText caloriesField;
    public EditText notesField;
    public TextViewRegular hoursCountView;
    public TextViewRegular hoursView;
    public TextViewRegular minutesCountView;
    public TextViewRegular minutesView;
    public RelativeLayout hoursAddButton;
    public RelativeLayout hoursMinusButton;
    public RelativeLayout minutesAddButton;
    public RelativeLayout minutesMinusButton;
    /**
     * Duration parts shared by onCreate, the repeater callbacks and the save path. They stay
     * within 0–23 and 0–59 only as far as the intent extras and the repeater bounds keep them
     * there.
     */
    public int hours;
    public int minutes;


    //Variables for Date fields
    public TextViewMedium dateText;
    public TextViewMedium timeText;
    public TextViewMedium activityNameText;
    public Calendar calendar;
    /**
     * Start values for the time picker. Nothing in this class assigns them, so as int fields they
     * are 0 when the picker is built.
     */
    public int pickerMinute;
    public int pickerHour;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    public ImageView activityImage;
    /**
     * Day key of the session, taken from the entry_date extra or built from today's date by
     * FormUtils.dayKey. It is written to the row on save and returned to the caller.
     */
    public long entryDate;

    //Variables for layout
    public LinearLayout dateLayout;
    public LinearLayout timeLayout;

    //Variables from intents
    public int activityCode;
    /**
     * Id of the stored row to edit. It defaults to 1 when the extra is absent, and save updates
     * that row.
     */
    public int activityId;
    public double caloriesValue;
    public ActivityCalories calories;
    /**
     * A fresh Stopwatch made in onCreate, before the save path reads it. Its seconds are added to
     * the duration on save.
     */
    public Stopwatch durationInput;
    public String notes;

    /**
     * Set on save: duration holds the length in seconds and durationMinutes the same length in
     * whole minutes.
     */
    public int durationMinutes;
    public int duration;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.ActivityTheme);

        setContentView(R.layout.form_activity_session_log);
        toolbar = findViewById(R.id.tool_bar);

        //Matching views
        timePerformedField = findViewById(R.id.et_time_performed);
        caloriesField = findViewById(R.id.et_calories_burned);
        notesField = findViewById(R.id.et_notes);
        dateLayout = findViewById(R.id.ll_date);
        timeLayout = findViewById(R.id.ll_time);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_time);
        activityImage = findViewById(R.id.iv_activity_item);
        activityNameText = findViewById(R.id.tv_activity_select);
        durationInput = new Stopwatch();

        //Extracting values from intent
        activityId = getIntent().getIntExtra("activity_id", 1);
        // Like activity_id above, which defaults to 1, missing extras fall back to the defaults
        // given here: code 0, no notes, 0 calories, and 0 h 0 min.
        activityCode = getIntent().getIntExtra("activity_code", 0);
        getIntent().getIntExtra("activity_duration", 0);
        notes = getIntent().getStringExtra("notes");
        caloriesValue = getIntent().getDoubleExtra("activity_calories", 0);
        minutes = getIntent().getIntExtra("activity_minute", 0);
        hours = getIntent().getIntExtra("activity_hour", 0);

        // The trailing space becomes part of the field text, so 250.0 shows as "250.0 ".
        caloriesField.setText(caloriesValue + " ");
        // E.g. 1 h 30 min reads as "1 hours  30 minutes", as on the log screen.
        timePerformedField.setText(hours + " " + getResources().getString(R.string.hours_text) + "  " + minutes + " " + getResources().getString(R.string.minutes_text));
        notesField.setText(notes);


        // Both the names and images arrays are indexed by activityCode, so the code must be a
        // valid index into each. A missing extra shows entry 0.
        activityNameText.setText(names[activityCode]);
        activityImage.setImageResource(images[activityCode]);


        //Setting current date and time as initial values
        calendar = new GregorianCalendar();

        //Current date is used if entry_date is not received from intent
        DateFormat dateFormat;
        // Calendar.MONTH is zero-based and is passed to FormUtils.dayKey unchanged. An entry_date
        // extra replaces this today-based default.
        entryDate = getIntent().getLongExtra("entry_date", FormUtils.dayKey(calendar.get(Calendar.YEAR),
                (calendar.get(Calendar.MONTH)), calendar.get(Calendar.DAY_OF_MONTH)));
        dateText.setText(FormUtils.formatDate(entryDate));
        // Uses a 12-hour clock with English AM/PM, so 14:05 shows as "2:05 PM". The label shows
        // the current time, not a value read from the row.
        dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

        //Formatting and setting time
        Calendar calendarTime = new GregorianCalendar();
        timeText.setText(dateFormat.format(calendarTime.getTime()));


        //Toolbar set up
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_activity_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.activity_color_dark));
        }

        // A fresh instance, so the date picker opens on today's date rather than on entryDate.
        calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(this,
                new EditSessionDateListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // is24HourView is false, so the picker uses a 12-hour clock, opening at
        // pickerHour:pickerMinute.
        timePickerDialog = new TimePickerDialog(this,
                new EditSessionTimeListener(this), pickerHour, pickerMinute, false);


        //Click listeners for TextViews
        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        timePerformedField.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {

        // The date and time pickers built in onCreate are reused, while the duration dialog is
        // built anew on every tap of et_time_performed.
        switch (view.getId()) {
            case R.id.ll_date:
                //Launches date picker when date view is clicked
                datePickerDialog.show();
                break;
            case R.id.ll_time:
                //Launches time picker when time view is clicked
                timePickerDialog.show();
                break;
            case R.id.et_time_performed:
                // OK passes this activity to EditSessionDurationListener, and Cancel uses
                // DismissDialogListener.
                final AlertDialog.Builder builderDuration = new AlertDialog.Builder(this);
                builderDuration.setPositiveButton(getResources().getString(R.string.ok_text),
                        new EditSessionDurationListener(this));
                builderDuration.setNegativeButton(getResources().getString(R.string.common_cancel_text),
                        new DismissDialogListener());

                // Inflated anew on each tap, so the label and button fields below are rebound to
                // this dialog's views and the previous ones are dropped.
                final View durationView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_activity_duration_select, null);

                builderDuration.setView(durationView);

                //Matching views from durationView
                hoursCountView = durationView.findViewById(R.id.tv_hours_count);
                hoursView = durationView.findViewById(R.id.tv_hours);
                minutesView = durationView.findViewById(R.id.tv_minutes);
                minutesCountView = durationView.findViewById(R.id.tv_minutes_count);
                hoursAddButton = durationView.findViewById(R.id.rl_hours_add);
                hoursMinusButton = durationView.findViewById(R.id.rl_hours_minus);
                minutesAddButton = durationView.findViewById(R.id.rl_minutes_add);
                minutesMinusButton = durationView.findViewById(R.id.rl_minutes_minus);

                //Setting initial values
                hoursView.setText(hours + " ");
                // The labels start from the current hours and minutes, so 1 and 30 show as "1 "
                // and "30 ".
                hoursCountView.setText(hours + " ");
                minutesView.setText(minutes + " ");
                minutesCountView.setText(minutes + " ");

                final Dialog inputDialog = builderDuration.create();

                //Initiating listeners for the +/- buttons
                LongPressRepeaterAlt.Builder minutesRepeater = new LongPressRepeaterAlt.Builder();
                // Minutes use the Alt repeater with bounds 0–59, and hours use the plain repeater
                // with 0–23. Both step by 1, have wrap off and report to this activity. The built
                // repeater objects are not stored in any field.
                minutesRepeater.incrementButton = minutesAddButton;
                minutesRepeater.decrementButton = minutesMinusButton;
                minutesRepeater.minValue = 0L;
                minutesRepeater.maxValue = 59L;
                minutesRepeater.wrap = false;
                minutesRepeater.interval = 100;
                minutesRepeater.step = 1L;
                minutesRepeater.listener = this;
                new LongPressRepeaterAlt(minutesRepeater);

                LongPressRepeater.Builder hoursRepeater = new LongPressRepeater.Builder();
                hoursRepeater.incrementButton = hoursAddButton;
                hoursRepeater.decrementButton = hoursMinusButton;
                hoursRepeater.minValue = 0L;
                hoursRepeater.maxValue = 23L;
                hoursRepeater.wrap = false;
                hoursRepeater.interval = 100;
                hoursRepeater.step = 1L;
                hoursRepeater.listener = this;
                new LongPressRepeater(hoursRepeater);

                inputDialog.show();


        }
    }


    @Override
    public final void onIncrement(long value) {
        // Stores the reported value as the hour count and mirrors it on both hour labels. These
        // labels are bound only when the duration dialog opens. A long inside the 0–23 hour range
        // fits an int without loss.
        hours = (int) value;
        hoursCountView.setText(value + " ");
        hoursView.setText(value + " ");

    }

    @Override
    public final void onDecrement(long value) {
        // Same effect as onIncrement: the new value replaces hours and both hour labels.
        hours = (int) value;
        hoursCountView.setText(value + " ");
        hoursView.setText(value + " ");

    }

    @Override
    public final void onIncrement2(long value) {
        // Minute counterpart of onIncrement: stores the value in minutes and updates both minute
        // labels, which exist only once the dialog has been opened.
        minutes = (int) value;
        minutesView.setText(value + " ");
        minutesCountView.setText(value + " ");

    }

    @Override
    public final void onDecrement2(long value) {

        // Same effect as onIncrement2.
        minutes = (int) value;
        minutesView.setText(value + " ");
        minutesCountView.setText(value + " ");

    }

    //Creating options menu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates a menu whose save and delete items are told apart by id in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_delete_save, menu);

        return true;
    }


    //Handling each option selected on menu
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The checks are separate ifs, so after finish() the item still falls through to the later
        // checks and to super.onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        //Runs when save button is pressed in the action bar
        if (item.getItemId() == R.id.action_save) {
            // Only checks that the calories and duration fields are non-empty. Zero values pass
            // here, unlike on the log screen.
            boolean valid;

            //Validation
            valid = !(AppUtils.isEmpty(caloriesField) || AppUtils.isEmpty(timePerformedField));
            if (valid) {

                //Entering new values to the database after verification

                calories = new ActivityCalories();

                try {
                    // hours and minutes hold the row's duration or the one picked in the dialog (whose
                    // labels exist only once it was opened). E.g. 2 and 30 give 7200 + 1800 seconds.
                    int hourSeconds = AppUtils.parseInt(String.valueOf(hours)) * 60 * 60;
                    int minuteSeconds = AppUtils.parseInt(String.valueOf(minutes)) * 60;
                    // The stopwatch reading is added on top of the chosen hours and minutes.
                    int stopwatchSeconds = AppUtils.parseInt(durationInput.getSeconds());
                    duration = hourSeconds + minuteSeconds + stopwatchSeconds;
                } catch (Exception e) {
                    // Any exception while parsing falls back to 60 seconds, which is a duration of
                    // one minute.
                    duration = 60;
                }
                // Integer division drops leftover seconds, so 9,059 seconds gives 150 minutes.
                durationMinutes = duration / 60;

                calories.setEntryDate(activityId);
                calories.setDuration(durationMinutes);
                calories.setActivityHour(hours);
                calories.setActivityMinute(minutes);
                calories.setEntryDate(entryDate);
                calories.setCalories(AppUtils.getDouble(caloriesField));
                calories.setActivityCode(activityCode);
                calories.setNotes(AppUtils.getText(notesField));
                // Writes the collected fields onto the existing row with id activityId instead of
                // inserting a new one.
                calories.update(activityId);

                //Result intent
                Intent resultIntent = new Intent(this, ActivityDashboard.class);
                // Only the result code and this entry_date extra reach the caller. The class named
                // in the intent is never started by setResult.
                resultIntent.putExtra("entry_date", entryDate);
                setResult(RESULT_OK, resultIntent);
                finish();

            } else {

                //Alert dialog is shown if the entry is not valid
                AlertHelper.show(this, getResources().getString(R.string.attention_text),
                        getResources().getString(R.string.validation_alert_text),
                        getResources().getString(R.string.common_go_back_text));
            }
        }

        //Delete option
        if (item.getItemId() == R.id.action_delete) {
            //Alert dialog pops up here asking if user would like to proceed
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Proceed hands this activity to DeleteConfirmListener; go back uses
            // DismissDialogListener.
            builder.setPositiveButton(getResources().getString(R.string.common_proceed_text),
                    new DeleteConfirmListener(this));
            builder.setNegativeButton(getResources().getString(R.string.common_go_back_text),
                    new DismissDialogListener());

            // The dialog body is the dialog_delete_confirm layout inflated with no parent. This
            // method itself removes nothing.
            final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View dialogView = inflater.inflate(R.layout.dialog_delete_confirm, null);

            builder.setView(dialogView);

            Dialog dialog = builder.create();

            dialog.show();

        }

        // Every item, including those handled above, ends with the framework's result.
        return super.onOptionsItemSelected(item);
    }
}
