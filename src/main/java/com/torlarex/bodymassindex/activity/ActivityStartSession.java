/*
 * Runs a timed session for one chosen activity and estimates the calories burned. onCreate reads
 * the activity's name, image and code from the launching intent, plus an entry date that defaults
 * to today's FormUtils.dayKey. The play/pause button posts TIMER_START, TIMER_PAUSE and
 * TIMER_RESUME messages to timerHandler, whose TIMER_UPDATE case reposts itself every second to
 * refresh the duration fields and the calorie total. The started, paused and locked flags gate
 * every control; while locked, play/pause, save, up and back only shake the lock switch and show a
 * message. Save opens a summary dialog whose OK button goes to SessionSaveDialogListener with this
 * activity.
 */
package com.torlarex.bodymassindex.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ActivityCalories;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.litepal.LitePal;

import timing.Stopwatch;
import ui.MessageDialogs;
import app.ui.listeners.ActivityCatalog;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.SessionLockToggleListener;
import app.ui.listeners.SessionSaveDialogListener;

/**
 * Provides a means to track own time spent performing an activity,
 * and estimate the calories burned
 */
public class ActivityStartSession extends AppCompatActivity implements
        View.OnClickListener, ActivityCatalog {

    public Toolbar toolbar;

    public FloatingActionButton saveButton;
    public FloatingActionButton playPauseButton;

    public TextViewRegular caloriesBurnedText;
    public TextViewMedium durationText;
    public TextViewMedium activityNameText;
    public TextViewMedium summaryNameText;
    public TextViewMedium summaryDurationText;
    public TextViewMedium summaryCaloriesText;
    public ImageView activityIcon;
    public ImageView lockIcon;
    public ImageView summaryIconView;

    public SwitchCompat lockSwitch;

    /**
     * Its startTime, elapsedTime and running fields are written directly by timerHandler, and its
     * hour, minute and second strings are read on each update.
     */
    public Stopwatch stopwatch;
    /**
     * Day key of the session, taken from the entry_date extra, or today's key when the extra is
     * absent.
     */
    public long entryDate;
    /**
     * Index into CALORIES_PER_MINUTE; it is 0 when the intent carries no activity_code, and a
     * value outside that array's range throws on the first timer update.
     */
    public int activityCode;
    public int activityImage;

    public String activityName;
    public double calories;
    /**
     * started is set by the first play press and decides whether leaving asks for confirmation;
     * paused switches between pause and resume; locked blocks every control while true and is only
     * read in this class.
     */
    public boolean started = false;
    public boolean paused = false;
    public boolean locked = false;
    /**
     * Float copies of the stopwatch's hours, minutes and seconds, refreshed on each update and
     * shown in the save summary; totalMinutes decides which summary format is used.
     */
    public float hours;
    public float minutes;
    public float seconds;
    public int totalSeconds;
    public int totalMinutes;
    public int durationMinutes;

    /**
     * Fallback for the int extras, so a launch without activity_code computes calories with
     * CALORIES_PER_MINUTE[0].
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Message codes for timerHandler; each case in handleMessage matches one of these.
     */
    private static final int TIMER_START = 100;
    private static final int TIMER_STOP = 101;
    private static final int TIMER_UPDATE = 102;
    private static final int TIMER_PAUSE = 103;
    private static final int TIMER_RESUME = 104;

    public ActivityStartSession() {
        new DecimalFormat("0.00");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ActivityTheme);
        setContentView(R.layout.form_activity_session_start);

        toolbar = findViewById(R.id.tool_bar);

        saveButton = findViewById(R.id.fab_save);
        playPauseButton = findViewById(R.id.fab_pause_play);

        activityNameText = findViewById(R.id.tv_activity_select);
        durationText = findViewById(R.id.tv_duration);
        caloriesBurnedText = findViewById(R.id.tv_calories_burned);
        activityIcon = findViewById(R.id.iv_activity_item);
        lockIcon = findViewById(R.id.iv_lock);

        lockSwitch = findViewById(R.id.switch_lock);

        stopwatch = new Stopwatch();

        LitePal.count(ActivityCalories.class);


        int activityColor = this.getIntent().
                getIntExtra("activity_color", DEFAULT_INDEX);

        activityImage =
                this.getIntent().getIntExtra("activity_image", DEFAULT_INDEX);

        activityCode = getIntent().getIntExtra("activity_code", DEFAULT_INDEX);
        String finalName = this.getIntent().getStringExtra("activity_name");

        activityName = finalName;

        activityNameText.setText(finalName);
        activityIcon.setImageResource(activityImage);

        Calendar calendar = new GregorianCalendar();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, and that value is passed to FormUtils.dayKey as it is.
        long currentDate = FormUtils.dayKey(currentYear, currentMonth, currentDay);

        // The computed key is only the fallback; an entry_date supplied by the caller takes
        // precedence.
        entryDate = getIntent().getLongExtra("entry_date", currentDate);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getResources().getString(R.string.activity_session_text));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.activity_color_dark));
        }

        saveButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        lockSwitch.setOnCheckedChangeListener(new SessionLockToggleListener(this));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up follows the same rule as back: when locked it shows the message, a started
                // session asks for confirmation, and an unstarted one just finishes; with no
                // break, the item then also goes to the superclass.
                if (!locked) {
                    if (started) {
                        showExitDialog();
                    } else {
                        finish();
                    }
                } else {
                    showLockedMessage();
                }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        if (!locked) {
            if (started) {
                showExitDialog();
            } else {
                finish();
            }
        } else {
            showLockedMessage();
        }
    }

    @Override
    public final void onDestroy() {
        // Destroyed without the exit dialog (rotation, system), a running session stops updating.
        timerHandler.removeMessages(TIMER_UPDATE);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The first press posts TIMER_START; later presses alternate between resume and pause,
            // swapping the icon to show the next action.
            case R.id.fab_pause_play:
                if (!locked) {
                    if (started) {
                        if (paused) {
                            // The handler runs this message after onClick returns, on the same
                            // thread, so the order of the message and the paused assignment makes
                            // no difference to it.
                            timerHandler.sendEmptyMessage(TIMER_RESUME);
                            paused = false;
                            playPauseButton.setImageResource(R.drawable.ic_action_pause);
                        } else {
                            pauseTimer();
                        }

                    } else {
                        playPauseButton.setImageResource(R.drawable.ic_action_pause);

                        timerHandler.sendEmptyMessage(TIMER_START);
                        started = true;

                    }
                } else {
                    showLockedMessage();
                }
                break;
            case R.id.fab_save:

                // The timer keeps running while this dialog is open; the summary is a snapshot of
                // what the last TIMER_UPDATE stored, and before any update has run hours, minutes,
                // seconds and calories are still zero.
                if (!locked) {

                    AlertDialog.Builder
                            customDialog = new AlertDialog.Builder(ActivityStartSession.this);

                    customDialog.setPositiveButton(
                            getResources().getString(R.string.ok_text),
                            new SessionSaveDialogListener(ActivityStartSession.this));
                    customDialog.setNegativeButton(
                            getResources().getString(R.string.common_cancel_text),
                            new DialogDismissListener());
                    LayoutInflater inflater =
                            (LayoutInflater) getSystemService(
                                    Context.LAYOUT_INFLATER_SERVICE);
                    View customDialogView =
                            inflater.inflate(
                                    R.layout.dialog_activity_session_summary, null);

                    customDialog.setView(customDialogView);

                    summaryNameText = customDialogView.findViewById(R.id.tv_activity_select);
                    summaryDurationText = customDialogView.findViewById(R.id.tv_duration);
                    summaryCaloriesText = customDialogView.findViewById(R.id.tv_calories_count);
                    summaryIconView = customDialogView.findViewById(R.id.iv_activity_item);

                    Dialog dialog = customDialog.create();

                    // From one full minute on, the seconds are dropped. Because the fields are
                    // floats, the text reads like "1.0 h : 2.0 m", and at 45 seconds the else
                    // branch gives "0.0 h: 0.0 m: 45.0 s"; calories show two decimals here, unlike
                    // the whole-number live display.
                    if (totalMinutes >= 1) {
                        summaryDurationText.setText((hours) + " h" + " : "
                                + (minutes) + " m");
                        summaryCaloriesText.setText(
                                AppUtils.formatDecimals(calories, 2) + " k. cal");
                    } else {
                        summaryDurationText.setText(hours + " h" + ": "
                                + minutes + " m" + ": " + seconds + " s");
                        summaryCaloriesText.setText(
                                AppUtils.formatDecimals(calories, 2) + " k. cal");
                    }

                    summaryNameText.setText(activityName);
                    summaryIconView.setImageResource(activityImage);


                    dialog.show();

                } else {
                    showLockedMessage();
                }
                break;
            default:
                break;
        }
    }

    // Method to pause timer
    public final void pauseTimer() {

        AppUtils.parseFloat(this.stopwatch.getHours());
        AppUtils.parseFloat(stopwatch.getMinutes());
        AppUtils.parseFloat(stopwatch.getSeconds());

        // Posting only queues the pause; the pending updates are removed when TIMER_PAUSE is
        // handled, and the icon changes to play so the next press resumes.
        timerHandler.sendEmptyMessage(TIMER_PAUSE);
        paused = true;


        playPauseButton.setImageResource(R.drawable.ic_action_play);
    }

    // Method to show locked message
    public final void showLockedMessage() {
        FormUtils.shake(ActivityStartSession.this, lockSwitch);
        MessageDialogs.show(lockSwitch, getResources().getString(
                R.string.controls_locked_text),
                getResources().getString(R.string.dismiss_text));
    }

    // Method to show the exit confirmation dialog
    public final void showExitDialog() {

        Dialog dialog = new Dialog(ActivityStartSession.this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customDialogView = inflater.inflate(R.layout.dialog_confirm_exit, null);

        ImageView proceedIcon = customDialogView.findViewById(R.id.iv_proceed);
        TextView proceedText = customDialogView.findViewById(R.id.tv_proceed);
        RippleView proceedContainer = customDialogView.findViewById(R.id.rv_proceed_container);

        String language = Locale.getDefault().getLanguage();
        // For a default locale whose language code starts with "en" the proceed icon is hidden;
        // other languages keep it.
        if (language.startsWith("en")) {
            proceedIcon.setVisibility(View.GONE);
        }

        // Only the proceed action is wired here; it waits 300 ms, then pauses the timer, dismisses
        // the dialog and finishes the activity.
        proceedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer lasts 300 ms and ticks every 150 ms; onTick does nothing, so only
                // onFinish matters and the timer just delays leaving.
                CountDownTimer t = new CountDownTimer(300, 150) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // pauseTimer only posts TIMER_PAUSE; the pending updates are removed when
                        // that message is handled or, at the latest, in onDestroy.
                        pauseTimer();
                        dialog.dismiss();
                        finish();
                    }
                };
                t.start();
            }
        });
        // Upper-cases the proceed label with the default locale.
        proceedText.setText(proceedText.getText().toString().toUpperCase());

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Rect parentViewSize = new Rect();

        // The visible display frame is read through the dialog's decor view before it is shown,
        // and the layout's minimum width is 80% of that, for example 864 px for a 1080 px frame.
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(parentViewSize);

        int width = (int) (parentViewSize.width() * 0.8f);

        customDialogView.setMinimumWidth(width);

        dialog.setContentView(customDialogView);

        dialog.show();

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this activity, so
     * every case below runs on that thread, in posting order; as a field initialiser it exists
     * before onCreate runs.
     */
    public Handler timerHandler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case TIMER_START:

                    // Start records the wall-clock start time and runs the first update at once
                    // instead of after a second.
                    stopwatch.startTime = System.currentTimeMillis();
                    stopwatch.running = true;

                    timerHandler.sendEmptyMessage(TIMER_UPDATE);

                    break;

                case TIMER_STOP:

                    timerHandler.removeMessages(TIMER_UPDATE);

                    stopwatch.running = false;

                    break;

                case TIMER_UPDATE:

                    // Reflect data in the text fields
                    durationText.setText(stopwatch.getHours() + ":" + stopwatch.getMinutes()
                            + ":" + stopwatch.getSeconds());

                    // Current duration to float
                    hours = Float.parseFloat(stopwatch.getHours());
                    minutes = Float.parseFloat(stopwatch.getMinutes());
                    seconds = Float.parseFloat(stopwatch.getSeconds());

                    // Example: the stopwatch strings "01", "02" and "03" give 3600 + 120 + 3 =
                    // 3723 seconds and a totalMinutes of 62.
                    totalSeconds = (AppUtils.parseInt(stopwatch.getHours()) * 3600)
                            + (AppUtils
                            .parseInt(stopwatch.getMinutes()) * 60)
                            + AppUtils
                            .parseInt(stopwatch.getSeconds());

                    totalMinutes = totalSeconds / 60;

                    // The per-minute rate is spread over seconds: a rate of 6 for 90 seconds gives
                    // 6 / 60.0 * 90 = 9.0; dividing by 60.0 keeps the result fractional even if
                    // the rate is an integer.
                    calories = (CALORIES_PER_MINUTE[activityCode] / 60.0)
                            * totalSeconds;

                    // The live display rounds to whole units, while the summary dialog shows two
                    // decimals.
                    caloriesBurnedText.setText(AppUtils.formatDecimals(calories, 0) + " k. cal");

                    // Each update schedules the next one a second later; TIMER_PAUSE, TIMER_STOP
                    // and onDestroy end the loop by removing the pending message.
                    timerHandler.sendEmptyMessageDelayed(TIMER_UPDATE, 1000);

                    break;

                case TIMER_PAUSE:

                    timerHandler.removeMessages(TIMER_UPDATE);

                    stopwatch.running = false;
                    // elapsedTime keeps the running time so far; a start at 1000 ms and a pause at
                    // 61000 ms store 60000.
                    stopwatch.elapsedTime = System.currentTimeMillis() - stopwatch.startTime;

                    break;

                case TIMER_RESUME:

                    stopwatch.running = true;
                    // Moving startTime back by the stored elapsed time makes now minus startTime
                    // equal that time again, so paused time is not counted: resuming at 100000
                    // with 60000 stored sets startTime to 40000.
                    stopwatch.startTime = System.currentTimeMillis() - stopwatch.elapsedTime;

                    timerHandler.sendEmptyMessage(TIMER_UPDATE);

                    break;

                default:
                    break;
            }
        }
    };

}
