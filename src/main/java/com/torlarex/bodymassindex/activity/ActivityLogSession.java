/*
 * Records a new session of one activity. onCreate shows the name and image passed in the intent
 * along with today's date and the current clock time, and onClick opens the date, time and
 * duration pickers. The hours and minutes fields carry the duration: they start at 0, the repeater
 * callbacks change them while the duration dialog is open, and save turns them into minutes. Save
 * validates the form, inserts an ActivityCalories row and finishes with RESULT_OK and no extras.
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

import org.litepal.LitePal;

import app.ui.listeners.ActivityCatalog;
import app.ui.listeners.LogSessionDateListener;
import app.ui.listeners.LogSessionTimeListener;
import app.ui.listeners.LogSessionDurationListener;
import app.ui.listeners.CancelDialogListener;
import alerts.AlertHelper;

/**
 * Description: Activity to log a session of the selected activity.
 */

public class ActivityLogSession extends AppCompatActivity implements ActivityCatalog, View.OnClickListener,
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
     * Duration parts from the duration dialog. As int fields both start at 0, so the first dialog
     * opening shows 0 and 0.
     */
    public int hours;
    public int minutes;
    public int activityImageResource;
    public int activityCode;
    /**
     * Session length in minutes, computed on save.
     */
    public int duration;


    //Variables for Date fields
    public TextViewMedium dateText;
    public TextViewMedium timeText;
    public TextViewMedium activityNameText;
    public Calendar calendar;
    /**
     * Time picker start values. They are never assigned here, so the picker is built at 0:00.
     */
    public int pickerMinute;
    public int pickerHour;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    public ImageView activityImage;
    /**
     * Day key from the entry_date extra, or today's key from FormUtils.dayKey. It is saved as the
     * row's date.
     */
    public long entryDate;

    //Variables for layout
    public LinearLayout dateLayout;
    public LinearLayout timeLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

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

        //Getting the number of entries in the database
        LitePal.count(ActivityCalories.class);


        // The name and image extras only drive the display, while activityCode is stored with the
        // row. The image id and code default to 0 when the extras are missing.
        activityImageResource = getIntent().getIntExtra("activity_image", 0);
        activityCode = getIntent().getIntExtra("activity_code", 0);
        String activityName = getIntent().getStringExtra("activity_name");

        //Setting activityNameText with the activity name from the intent
        activityNameText.setText(activityName);
        activityImage.setImageResource(activityImageResource);

        //Setting current date and time as initial values
        calendar = new GregorianCalendar();

        //Current date is used if entry_date is not received from intent
        DateFormat dateFormat;

        // Calendar.MONTH is zero-based and is passed to FormUtils.dayKey unchanged. An entry_date
        // extra replaces this default.
        entryDate = getIntent().getLongExtra("entry_date", FormUtils.dayKey(calendar.get(Calendar.YEAR),
                (calendar.get(Calendar.MONTH)), calendar.get(Calendar.DAY_OF_MONTH)));
        dateText.setText(FormUtils.formatDate(entryDate));
        // Uses a 12-hour English format, so 09:40 shows as "9:40 AM". The time label is for
        // display only and is never saved.
        dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

        //Formatting and setting time
        Calendar calendarTime = new GregorianCalendar();
        timeText.setText(dateFormat.format(calendarTime.getTime()));

        //Toolbar set up
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.log_activity_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // setStatusBarColor needs API 21, so older devices keep the theme color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.activity_color_dark));
        }

        // A fresh instance, so the date picker opens on today's date regardless of entryDate.
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new LogSessionDateListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // is24HourView is false, so the picker shows a 12-hour clock.
        timePickerDialog = new TimePickerDialog(this, new LogSessionTimeListener(this), pickerHour, pickerMinute, false);


        //Click listeners for TextViews
        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        timePerformedField.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The date and time dialogs are reused, while each tap on the duration field builds a new
        // dialog.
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
                //Custom dialog with +/- buttons for entering duration
                final AlertDialog.Builder builderDuration = new AlertDialog.Builder(this);
                // OK passes this activity to LogSessionDurationListener, and Cancel goes to
                // CancelDialogListener.
                builderDuration.setPositiveButton(getResources().getString(R.string.ok_text),
                        new LogSessionDurationListener(this));
                builderDuration.setNegativeButton(getResources().getString(R.string.common_cancel_text),
                        new CancelDialogListener());

                // A new view for each opening, so the label and button fields point only at the
                // dialog shown last.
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

                //Creating the dialog
                final Dialog inputDialog = builderDuration.create();

                //Setting texts for the Textviews in the dialog initially
                hoursCountView.setText(hours + " ");
                hoursView.setText(hours + " ");
                minutesCountView.setText(minutes + " ");
                minutesView.setText(minutes + " ");

                //Initiating listeners for the +/- buttons
                LongPressRepeaterAlt.Builder minutesRepeater = new LongPressRepeaterAlt.Builder();
                // Minutes use the Alt repeater with bounds 0–59, and the hours below use the plain
                // repeater with 0–23. Both step by 1 with wrap off and report to this activity.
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
        //Value from the +/- buttons for hour selection, gets saved in a temporary variable
        hours = (int) value;
        // The hour labels exist only after the duration dialog has been opened.
        hoursCountView.setText(value + " ");
        hoursView.setText(value + " ");
    }

    @Override
    public final void onDecrement(long value) {
        // Same effect as onIncrement: hours and both hour labels take the new value.
        hours = (int) value;
        hoursCountView.setText(value + " ");
        hoursView.setText(value + " ");
    }

    @Override
    public final void onIncrement2(long value) {
        //Value from the +/- buttons for minute selection, gets saved in a temporary variable
        minutes = (int) value;
        // The minute labels are bound only once the duration dialog has been opened.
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
        // This menu has only a save action, unlike the edit screen, which also offers delete.
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);

        return true;
    }


    //Handling each option selected on menu
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the screen, but the later check and the super call still run.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        //Runs when save button is pressed in the action bar
        if (item.getItemId() == R.id.action_save) {
            boolean valid;
            // The entry is invalid when the duration field is empty, when hours and minutes are
            // both 0, or when calories are empty or 0. Because && binds before ||, the middle test
            // is the zero-duration check. For example, 0 h 45 min with 200 calories passes, while
            // 0 h 0 min fails.
            valid = !(AppUtils.isEmpty(timePerformedField) || (hours == 0) && (minutes == 0)
                    || (AppUtils.isEmpty(caloriesField) || (AppUtils.getDouble(caloriesField) == 0)));

            // On success the duration is stored in minutes, so 1 h 15 min gives 75.
            if (valid) {
                //Entering values to the database after verification

                duration = hours * 60 + minutes;

                ActivityCalories calories;
                calories = new ActivityCalories();

                calories.setDuration(duration);
                calories.setActivityHour(hours);
                calories.setActivityMinute(minutes);
                calories.setEntryDate(entryDate);
                calories.setCalories(AppUtils.getDouble(caloriesField));
                calories.setActivityCode(activityCode);
                calories.setNotes(AppUtils.getText(notesField));
                // save() inserts a new row, unlike the update by id on the edit screen.
                calories.save();

                // Only RESULT_OK reaches the caller. The class named in the intent is not started
                // by setResult.
                Intent resultIntent = new Intent(this, ActivitySelect.class);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {

                //Alert dialog is shown if the entry is not valid
                AlertHelper.show(this, getResources().getString(R.string.attention_text),
                        getResources().getString(R.string.validation_alert_text),
                        getResources().getString(R.string.common_go_back_text));
            }
        }


        // Every item still reaches the framework handler.
        return super.onOptionsItemSelected(item);
    }
}
