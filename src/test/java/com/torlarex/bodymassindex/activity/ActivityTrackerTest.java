/*
 * Drives the activity tracker's screens under Robolectric against the LitePal store. Rows are
 * saved directly with store, and screens are built with setup. Clicks, menu items and dialog
 * buttons are then pressed, and the test checks the shown text and the stored ActivityCalories and
 * GoalActivity rows. Most steps idle the main looper so posted work such as list binding and timer
 * updates has run before assertions. Each test expects the store to be empty at its start. Intents
 * a screen would start are read from its shadow rather than launched, and some are reused to build
 * the next screen.
 */
package com.torlarex.bodymassindex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ActivityCalories;
import com.torlarex.bodymassindex.database.models.GoalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/** The activity tracker, through its real screens and the stored rows. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /**
     * Computed once when the class loads. The rows stored for today and each screen's own idea of
     * today must share this key, or today's totals would come out empty.
     */
    static final long TODAY = FormUtils.todayKey();

    @Test
    public void dashboardShowsPickedDaysSessionsTotalsAndArc() {
        // Today holds 30 + 15 = 45 minutes and 360 + 60 = 420 kcal. Yesterday's 140 kcal row must
        // stay out of those totals.
        store(TODAY, 62, 30, 360, "track");
        store(TODAY, 85, 15, 60, null);
        store(daysAgo(1), 78, 20, 140, null);
        ActivityDashboard d = dashboard();
        assertEquals("420.00 kcal", text(d, R.id.tv_calories));
        assertEquals("45 minutes", text(d, R.id.tv_duration));
        // No goal row is stored, and the dashboard shows 1 hour. So 45 of 60 minutes gives 75.
        assertEquals(75, ((ArcProgress) d.findViewById(R.id.arc_duration_progress)).getProgress());
        assertEquals("Workout  1  hours  daily", text(d, R.id.tv_activity_goal_update));
        RecyclerView list = d.findViewById(R.id.rec_activity_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row is the code 62 session, shown by activity name with its own calories in
        // the row format.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Running", ((TextView) row.findViewById(R.id.tv_activity_select)).getText().toString());
        assertEquals("360.0  Kcal", ((TextView) row.findViewById(R.id.tv_activity_calories)).getText().toString());

        // Picking yesterday on the strip shows that day.
        HorizontalCalendarView strip = d.findViewById(R.id.calendarView);
        // The strip's selected position is today. Position minus one is yesterday and minus two
        // the day before, which has no rows.
        int today = strip.getHorizontalCalendar().selectedDatePosition;
        strip.findViewHolderForAdapterPosition(today - 1).itemView.performClick();
        // Lets any work posted by the click run before the day's totals and list are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("140.00 kcal", text(d, R.id.tv_calories));
        assertEquals("20 minutes", text(d, R.id.tv_duration));
        assertEquals(1, list.getAdapter().getItemCount());

        // A day without sessions shows the label instead of the list.
        strip.findViewHolderForAdapterPosition(today - 2).itemView.performClick();
        // The screen swaps the no-sessions label and the list container, so both visibilities are
        // checked, along with a zero total.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_activity_no_label).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_rec_activity).getVisibility());
        assertEquals("0.00 kcal", text(d, R.id.tv_calories));

        // The add button starts ActivitySelect for a result, which is why the queue of activities
        // started for a result is read.
        d.findViewById(R.id.fab_select_activity).performClick();
        Intent add = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(ActivitySelect.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void selectListsCatalogAndOffersLogOrStart() {
        // Built without extras. The catalogue list needs no stored data.
        ActivitySelect s = Robolectric.buildActivity(ActivitySelect.class).setup().get();
        RecyclerView list = s.findViewById(R.id.rec_activity_select);
        assertEquals(94, list.getAdapter().getItemCount());
        // Adapter position 62 gives activity code 62 in the started intent, so positions and codes
        // line up in this catalogue.
        ActivitySelect.ActivitySelectViewHolder running = bind(list, 62);
        assertEquals("Running", running.nameText.getText().toString());
        running.container.performClick();
        // Tapping a row opens a choice dialog to start a live session or to log a finished one.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // Starting passes code, name and icon resource as extras, and the choice dialog is
        // dismissed.
        choice.findViewById(R.id.rl_start_activity).performClick();
        Intent start = shadowOf(s).getNextStartedActivity();
        assertEquals(ActivityStartSession.class.getName(), start.getComponent().getClassName());
        assertEquals(62, start.getIntExtra("activity_code", -1));
        assertEquals("Running", start.getStringExtra("activity_name"));
        assertEquals(R.drawable.ic_activity_run, start.getIntExtra("activity_image", 0));
        assertFalse(choice.isShowing());

        // Position 85, walking, takes the log path. The earlier dialog is already dismissed, so
        // the latest dialog is the new one.
        bind(list, 85).container.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_log_activity).performClick();
        Intent log = shadowOf(s).getNextStartedActivity();
        assertEquals(ActivityLogSession.class.getName(), log.getComponent().getClassName());
        assertEquals(85, log.getIntExtra("activity_code", -1));
    }

    @Test
    public void liveSessionCountsTimeAndCaloriesLocksAndSaves() {
        // The first click starts the stopwatch and the second pauses it. Idling between them lets
        // the posted timer work run.
        ActivityStartSession a = session(62);
        a.findViewById(R.id.fab_pause_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.fab_pause_play).performClick(); // pause
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.paused);
        a.stopwatch.elapsedTime = 90_000; // as if paused after 90 s (the stopwatch reads the wall clock)
        a.findViewById(R.id.fab_pause_play).performClick(); // resume
        shadowOf(Looper.getMainLooper()).idle();
        // Unpadded hours:minutes:seconds from the stopwatch getters: 90 000 ms is 0 h, 1 min and
        // 30 s.
        assertEquals("0:1:30", text(a, R.id.tv_duration));
        assertEquals("18 k. cal", text(a, R.id.tv_calories_burned)); // 12 kcal/min for 1.5 min

        // With the lock on, a snackbar says so and the play/pause button is ignored, so paused
        // stays false after the click.
        a.lockSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Controls are locked", message.getText().toString());
        a.findViewById(R.id.fab_pause_play).performClick();
        assertFalse(a.paused);
        a.lockSwitch.setChecked(false);

        // The summary shows whole minutes, so 90 s appears as 1.0 m. The calories keep the full
        // 1.5 minutes' worth of 18.
        a.findViewById(R.id.fab_save).performClick();
        AlertDialog summary = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0.0 h : 1.0 m", ((TextView) summary.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("18.00 k. cal", ((TextView) summary.findViewById(R.id.tv_calories_count)).getText().toString());
        press(summary, DialogInterface.BUTTON_POSITIVE);
        // The positive button writes one row for today with duration 1, code 62 and 18 kcal, then
        // finishes the screen.
        ActivityCalories row = LitePal.findFirst(ActivityCalories.class);
        assertEquals(1, row.getDuration());
        assertEquals(18.0, row.getCalories(), 1e-9);
        assertEquals(62, row.getActivityCode());
        assertEquals(TODAY, row.getEntryDate());
        assertTrue(a.isFinishing());
    }

    @Test
    public void logSessionHoldToRepeatComputesCaloriesAndSaves() {
        // Opened with extras directly, the way the select screen would pass them.
        ActivityLogSession a = Robolectric.buildActivity(ActivityLogSession.class,
                new Intent().putExtra("activity_code", 85).putExtra("activity_name", "Walking")).setup().get();
        a.findViewById(R.id.et_time_performed).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // One tap on the hours button adds a single hour.
        dialog.findViewById(R.id.rl_hours_add).performClick();
        View minutesAdd = dialog.findViewById(R.id.rl_minutes_add);
        // The hold repeats until the touch ends. ACTION_UP is sent by hand to end it.
        minutesAdd.performLongClick(); // held: one more minute every 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        minutesAdd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        int m = a.minutes;
        // At one step per 100 ms over 550 ms, at least three steps have run. The exact count
        // depends on timing, so only a floor is checked. The extra second of idling then must
        // leave the label at m.
        assertTrue(m >= 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(m + " ", ((TextView) dialog.findViewById(R.id.tv_minutes_count)).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1 hours  " + m + " minutes", text(a, R.id.et_time_performed));
        // Calories are 4 × (60 + m). With m = 3 that is 252.00.
        assertEquals((4 * (60 + m)) + ".00", text(a, R.id.et_calories_burned)); // 4 kcal/min

        ((TextView) a.findViewById(R.id.et_notes)).setText(" evening ");
        // The save menu item stores total minutes, the hour and minute split, the calories and the
        // notes trimmed of spaces, and returns RESULT_OK.
        shadowOf(a).clickMenuItem(R.id.action_save);
        ActivityCalories row = LitePal.findFirst(ActivityCalories.class);
        assertEquals(60 + m, row.getDuration());
        assertEquals(1, row.getActivityHour());
        assertEquals(m, row.getActivityMinute());
        assertEquals(4 * (60 + m), row.getCalories(), 1e-9);
        assertEquals("evening", row.getNotes());
        assertEquals(TODAY, row.getEntryDate());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void editFromDashboardKeepsDurationAndDeleteRemovesRow() {
        // 90 minutes is stored as 1 hour and 30 minutes, which the edit screen shows back along
        // with the notes.
        store(TODAY, 62, 90, 1080, "park");
        ActivityDashboard d = dashboard();
        RecyclerView list = d.findViewById(R.id.rec_activity_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The dashboard starts the edit screen for a result. Its intent is reused to build the
        // edit screen directly, so the row id travels the same way.
        Intent edit = shadowOf(d).getNextStartedActivityForResult().intent;
        ActivityEditSession e = Robolectric.buildActivity(ActivityEditSession.class, edit).setup().get();
        assertEquals("1 hours  30 minutes", text(e, R.id.et_time_performed));
        assertEquals("park", text(e, R.id.et_notes));
        ((TextView) e.findViewById(R.id.et_calories_burned)).setText("999");
        // Only the calories change. The stored duration and notes must survive a save in which the
        // time dialog was never opened.
        shadowOf(e).clickMenuItem(R.id.action_save);
        ActivityCalories row = LitePal.findFirst(ActivityCalories.class);
        assertEquals(999.0, row.getCalories(), 1e-9);
        assertEquals(90, row.getDuration()); // was stored as 1 minute when the dialog was not opened
        assertEquals("park", row.getNotes());
        // Delivering RESULT_OK makes the same dashboard reload its totals, now 999.00.
        shadowOf(d).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("999.00 kcal", text(d, R.id.tv_calories));

        // A fresh edit screen for the same row. The negative button cancels the delete and keeps
        // the row; the positive one removes it and finishes.
        ActivityEditSession del = Robolectric.buildActivity(ActivityEditSession.class, edit).setup().get();
        shadowOf(del).clickMenuItem(R.id.action_delete);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, LitePal.count(ActivityCalories.class));
        shadowOf(del).clickMenuItem(R.id.action_delete);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, LitePal.count(ActivityCalories.class));
        assertTrue(del.isFinishing());
    }

    @Test
    public void goalIsStoredAndDashboardMeasuresAgainstIt() {
        // 60 minutes of code 18 meets the 1 hour goal exactly, so the arc is full.
        store(TODAY, 18, 60, 540, null);
        ActivityDashboard d = dashboard();
        assertEquals(100, ((ArcProgress) d.findViewById(R.id.arc_duration_progress)).getProgress());
        d.findViewById(R.id.rl_activity_goal).performClick();
        Intent goalIntent = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(ActivityGoal.class.getName(), goalIntent.getComponent().getClassName());

        // Built on its own. The goal screen reads the stored goal and writes one back without
        // input from the dashboard.
        ActivityGoal g = Robolectric.buildActivity(ActivityGoal.class).setup().get();
        ((SeekBar) g.findViewById(R.id.sb_activity_goal)).setProgress(2);
        // Seek bar progress is the goal in whole hours.
        assertEquals("2  hours", text(g, R.id.tv_activity_goal_update));
        shadowOf(g).clickMenuItem(R.id.action_save);
        // Saving leaves a single goal row rather than adding one per save.
        assertEquals(2, LitePal.findLast(GoalActivity.class).getGoalDuration());
        assertEquals(1, LitePal.count(GoalActivity.class));

        // After the result, the same dashboard shows 2 hours, and 60 of 120 minutes gives 50. A
        // freshly built dashboard agrees.
        shadowOf(d).receiveResult(goalIntent, Activity.RESULT_OK, null);
        assertEquals("Workout  2  hours  daily", text(d, R.id.tv_activity_goal_update));
        assertEquals(50, ((ArcProgress) d.findViewById(R.id.arc_duration_progress)).getProgress()); // stayed 100
        assertEquals(50, ((ArcProgress) dashboard().findViewById(R.id.arc_duration_progress)).getProgress());
    }

    // ---- rules and error paths ----

    @Test
    public void logWithoutDurationShowsAttentionAndSavesNothing() {
        // No extras and no time set. Saving with only calories must stop at the validation alert,
        // store nothing and keep the screen open.
        ActivityLogSession a = Robolectric.buildActivity(ActivityLogSession.class).setup().get();
        ((TextView) a.findViewById(R.id.et_calories_burned)).setText("100");
        shadowOf(a).clickMenuItem(R.id.action_save);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(a.getString(R.string.validation_alert_text),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, LitePal.count(ActivityCalories.class));
        assertFalse(a.isFinishing());
    }

    @Test
    public void holdStopsWhenAScrollingParentCancelsTheTouch() {
        // Here the hold ends with ACTION_CANCEL, the event a scrolling parent sends, instead of
        // ACTION_UP.
        ActivityLogSession a = Robolectric.buildActivity(ActivityLogSession.class,
                new Intent().putExtra("activity_code", 85).putExtra("activity_name", "Walking")).setup().get();
        a.findViewById(R.id.et_time_performed).performClick();
        View hoursAdd = ShadowDialog.getLatestDialog().findViewById(R.id.rl_hours_add);
        hoursAdd.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        hoursAdd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Hours read right after the cancel must not grow during the next second of idling.
        int h = a.hours;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(h, a.hours);
    }

    @Test
    public void goalSavedUntouchedKeepsTheShownHours() {
        // A stored goal of 3 hours is shown on open and must be saved again unchanged when the
        // seek bar is never moved.
        GoalActivity stored = new GoalActivity();
        stored.setGoalDuration(3);
        stored.save();
        ActivityGoal g = Robolectric.buildActivity(ActivityGoal.class).setup().get();
        assertEquals("3  hours", text(g, R.id.tv_activity_goal_update));
        shadowOf(g).clickMenuItem(R.id.action_save); // stored 0 hours before
        assertEquals(3, LitePal.findLast(GoalActivity.class).getGoalDuration());
        assertEquals(1, LitePal.count(GoalActivity.class));
    }

    @Test
    public void leavingStartedSessionAsksAndSavesNothingWhileShortSessionSavesOneMinute() {
        // Back before the first start leaves at once with nothing to confirm.
        ActivityStartSession a = session(62);
        a.onBackPressed();
        assertTrue(a.isFinishing()); // not started: leaves at once

        // Started and running: back is ignored while locked, and once unlocked it asks first.
        // Proceeding finishes after a short delay, covered by the 400 ms idle, without saving a
        // row.
        ActivityStartSession b = session(62);
        b.findViewById(R.id.fab_pause_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        b.lockSwitch.setChecked(true);
        b.onBackPressed();
        assertFalse(b.isFinishing());
        b.lockSwitch.setChecked(false);
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_proceed_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(b.isFinishing());
        assertEquals(0, LitePal.count(ActivityCalories.class));

        // A 20 s session of code 44 is saved as the one-minute minimum, with one minute's
        // calories.
        ActivityStartSession c = session(44);
        c.findViewById(R.id.fab_pause_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        c.findViewById(R.id.fab_save).performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        List<ActivityCalories> rows = LitePal.findAll(ActivityCalories.class);
        assertEquals(1, rows.get(0).getDuration());
        assertEquals(14.0, rows.get(0).getCalories(), 1e-9); // one minute of jumping rope

        // Destroyed while running (rotation), no update stays queued.
        ActivityController<ActivityStartSession> rotated = Robolectric.buildActivity(ActivityStartSession.class,
                new Intent().putExtra("activity_code", 62)).setup();
        rotated.get().findViewById(R.id.fab_pause_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing, stopping and destroying the running screen, as a rotation would, must leave no
        // timer message queued on its handler.
        rotated.pause().stop().destroy();
        assertFalse(rotated.get().timerHandler.hasMessages(102)); // TIMER_UPDATE re-posted every second
    }

    // ---- helpers ----

    static ActivityDashboard dashboard() {
        // Idles after setup so the totals, arc and list from posted work are in place.
        ActivityDashboard d = Robolectric.buildActivity(ActivityDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    /**
     * Clicks a dialog button, then idles so its handler and any dismissal or finish have run.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityStartSession session(int code) {
        return Robolectric.buildActivity(ActivityStartSession.class, new Intent()
                .putExtra("activity_code", code).putExtra("activity_name", "Session")).setup().get();
    }

    /**
     * Creates and binds a holder for one position directly, reaching rows far down the list
     * without scrolling. View type 0 is used for every row.
     */
    static ActivitySelect.ActivitySelectViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return (ActivitySelect.ActivitySelectViewHolder) holder;
    }

    /**
     * Writes a row with duration and its hour and minute split, so 90 gives hour 1 and minute 30.
     * Notes may be null.
     */
    static void store(long day, int code, int minutes, double calories, String notes) {
        ActivityCalories row = new ActivityCalories();
        row.setEntryDate(day);
        row.setActivityCode(code);
        row.setDuration(minutes);
        row.setActivityHour(minutes / 60);
        row.setActivityMinute(minutes % 60);
        row.setCalories(calories);
        row.setNotes(notes);
        row.save();
    }

    /**
     * Reads the view's text as a String. The id must belong to a TextView on that screen.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Steps back the given days, crossing month and year ends, then builds the key from Calendar's
     * own fields, with the month zero-based as Calendar gives it.
     */
    static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return FormUtils.dayKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
