/*
 * Robolectric tests drive the water screens end to end: the add screen with its cups,
 * custom-amount dialog, calendar and first-run prompt, the day list, the edit screen and the goal
 * screen. Each test seeds LitePal rows through the helpers, opens an activity with the intent
 * extras the app passes between screens, clicks views, menu items or dialog buttons, and then
 * checks both the stored rows and the text or progress shown. After most clicks the helpers idle
 * the main looper, so posted work lands before the asserts. The static unit flag on StartActivity
 * is shared by every screen, so it is reset before each test.
 */
package com.torlarex.bodymassindex.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.GoalsWater;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WaterIntake;
import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.torlarex.bodymassindex.start.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import uk.co.barbuzz.beerprogressview.BeerProgressView;

@RunWith(RobolectricTestRunner.class)
public class WaterIntakeTest {

    /**
     * The fixed day the add and list screens are opened on, built by the same FormUtils key
     * function the expected values use, so shown dates and stored entry dates can be compared
     * directly.
     */
    private static final long DAY = FormUtils.dayKey(2024, 4, 10);

    /**
     * StartActivity.metricPrefs is static and outlives a single test, so it is forced back to
     * metric here; the imperial test sets it to false after this runs.
     */
    @Before
    public void metric() {
        StartActivity.metricPrefs = true;
    }

    /** A profile, and a tracked weight when given (the screen reads the latest one). */
    private static void profile(double profileKg, Double trackedKg) {
        // Every row is saved straight into LitePal, so the screens read them exactly as they would
        // read rows the app wrote itself.
        UserRecord user = new UserRecord();
        user.setName("Ann");
        user.setWeight(profileKg);
        user.save();
        // With trackedKg null no WeightTracker row exists, and the imperial test relies on that to
        // make the screen use the profile weight instead.
        if (trackedKg != null) {
            WeightTracker row = new WeightTracker();
            row.setWeight(trackedKg);
            row.save();
        }
    }

    /**
     * The type argument is the cup index the screens show (3 is the 250 ml cup, 0 a custom
     * amount), and the saved row is returned so tests can look it up again by id.
     */
    private static WaterIntake row(double ml, int type, long day, long time) {
        WaterIntake row = new WaterIntake();
        row.setQuantity(ml);
        row.setQuantityType(type);
        row.setEntryDate(day);
        row.setEntryTime(time);
        row.save();
        return row;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task queued on the main looper, so toasts, dialog callbacks and view updates
     * posted by a click have taken effect before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the body text of the most recent dialog through the framework message view, which is
     * how the validation alerts are checked.
     */
    private static String alertMessage() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    private static WaterIntakeAddActivity openAdd() {
        // The day is passed as the "entry_date" extra, so the screen shows DAY instead of today;
        // setup runs the whole create, start and resume sequence.
        WaterIntakeAddActivity add = Robolectric.buildActivity(WaterIntakeAddActivity.class,
                new Intent().putExtra("entry_date", DAY)).setup().get();
        idle();
        return add;
    }

    /** Types an amount in the custom dialog, picks its unit and presses save. */
    private static void custom(WaterIntakeAddActivity add, String amount, int unit) {
        // Clicking the custom cup opens the dialog that ShadowDialog then returns as the latest
        // one.
        add.findViewById(R.id.ll_water_level_custom).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_water_intake)).setText(amount);
        ((Spinner) dialog.findViewById(R.id.spinner_water_intake)).setSelection(unit);
        // Idling after the spinner selection lets its item-selected callback run before save, so
        // the chosen unit is the one applied to the amount.
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String hint(Context c) {
        // The two leading spaces match the separator the add screen puts between the number and
        // the hint, for example "3.00" followed by this string.
        return "  " + c.getString(R.string.water_intake_hint);
    }

    @Test
    public void firstOpenPromptsThenCupsAndCustomAmountLogWaterForTheShownDay() {
        // A profile weight of 70 with a tracked weight of 72: the ideal of 3.0 L is 72 / 24, so
        // the latest tracked weight wins over the profile (70 / 24 would give 2.92).
        profile(70, 72.0);
        WaterIntakeAddActivity add = openAdd();
        assertEquals(FormUtils.formatDate(DAY), text(add, R.id.tv_water_date));
        assertEquals(add.getString(R.string.goal_not_set_text), text(add, R.id.tv_goal_water_set));
        assertEquals("3.0  " + add.getString(R.string.litres_text), text(add, R.id.tv_ideal_water_count));
        assertEquals("3.00" + hint(add), text(add, R.id.tv_water_litre));
        // The first open only shows the prompt on the custom cup.
        assertNotNull(prompt(add));
        // Showing the prompt sets this flag, and that is why the second openAdd finds no prompt.
        assertTrue(add.getSharedPreferences("musicPlayerTtIntroPrefs", Context.MODE_PRIVATE)
                .getBoolean("water_intake_intro", false));
        assertNull(prompt(openAdd()));

        // Cup 3 logs 250 ml; the custom entry of 8 in unit 1 becomes 8 × 29.5735 = 236.588 ml,
        // saved with quantity type 0.
        add.findViewById(R.id.ll_water_level_3).performClick();
        custom(add, "8", 1);
        WaterIntake cup = LitePal.findFirst(WaterIntake.class);
        assertEquals(250, cup.getQuantity(), 1e-9);
        assertEquals(3, cup.getQuantityType());
        assertEquals(DAY, cup.getEntryDate());
        WaterIntake own = LitePal.findLast(WaterIntake.class);
        assertEquals(236.588, own.getQuantity(), 1e-9);
        assertEquals(0, own.getQuantityType());
        // Logged total 250 + 236.588 = 486.588 ml, so the remaining amount is 3000 − 486.588 =
        // 2513.4 ml shown as 2.51 L, and the logged line shows 0.49 L.
        assertEquals("2.51" + hint(add), text(add, R.id.tv_water_litre));
        assertEquals(add.getString(R.string.you_have_logged_hint) + " 0.49 " + add.getString(R.string.litres_text),
                text(add, R.id.tv_water_logged));
        BeerProgressView progress = add.findViewById(R.id.water_progress_view);
        // The progress maximum is the ideal in millilitres and the progress is the logged total
        // cut to a whole number, 486.
        assertEquals(3000, progress.getMax());
        assertEquals(486, progress.getBeerProgress());

        // An empty amount is refused.
        custom(add, " ", 0);
        // Still the two rows from above, because the blank amount is rejected with a toast and
        // nothing is saved.
        assertEquals(2, LitePal.count(WaterIntake.class));
        assertEquals(add.getString(R.string.validation_alert_text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The tap-target prompt is added straight to the window's decor view, so only the decor view's
     * direct children are searched; null means no prompt is showing.
     */
    private static TapTargetView prompt(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) return (TapTargetView) decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void calendarPickMakesTheDayShownAndListButtonNeedsLoggedWater() throws Exception {
        profile(70, 72.0);
        // This 500 ml row is on DAY, not today, so the list button below still finds nothing
        // logged for the day the screen opens on.
        row(500, 5, DAY, 1);
        Calendar now = Calendar.getInstance();
        // With no "entry_date" extra the screen falls back to today's key.
        WaterIntakeAddActivity add = Robolectric.buildActivity(WaterIntakeAddActivity.class).setup().get();
        idle();
        assertEquals(FormUtils.todayKey(), add.entryDate);
        // With no water logged for the shown day the list button shows a toast and starts no
        // activity.
        add.findViewById(R.id.fab_edit).performClick();
        assertEquals(add.getString(R.string.no_water_logged_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        shadowOf(add).clickMenuItem(R.id.action_calendar);
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_calendar_container).getVisibility());
        // The first day of this month, in the calendar's current page.
        dayView(add.findViewById(R.id.cal_view_water), now.get(Calendar.MONTH), "1").performClick();
        idle();
        long first = FormUtils.dayKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        assertEquals(first, add.entryDate);
        assertEquals(FormUtils.formatDate(first), text(add, R.id.tv_water_date));
        // Picking a day also closes the calendar, and the cup logged next is stored under the
        // picked day.
        assertFalse(add.calendarVisible);
        add.findViewById(R.id.ll_water_level_1).performClick();
        assertEquals(first, LitePal.findLast(WaterIntake.class).getEntryDate());

        // Now that the picked day has a row, the list button starts the list screen and passes the
        // day as "water_entry_date".
        add.findViewById(R.id.fab_edit).performClick();
        Intent list = shadowOf(add).getNextStartedActivity();
        assertEquals(WaterIntakeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(first, list.getLongExtra("water_entry_date", 0));
    }

    /** The calendar's day view of the given month labelled {@code label}. */
    private static View dayView(View view, int month, String label) throws ReflectiveOperationException {
        // Searches the calendar depth first for a view whose class is named DayView and whose
        // label matches; the month check then leaves out any DayView with the same label that
        // belongs to another month.
        if (view.getClass().getSimpleName().equals("DayView") && label.equals(((TextView) view).getText().toString())) {
            // getDate is looked up and called by reflection, and the result is cast to CalendarDay
            // to read its month.
            java.lang.reflect.Method date = view.getClass().getMethod("getDate");
            date.setAccessible(true);
            if (((CalendarDay) date.invoke(view)).getMonth() == month) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), month, label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dayListShowsItsEntriesWithCupAmountTimeAndColour() {
        // Two rows on DAY and one on the day after; the list for DAY must show only the first two.
        row(250, 3, DAY, DAY + 9 * 3600_000L);
        row(100, 0, DAY, 2);
        row(75, 1, FormUtils.dayKey(2024, 4, 11), 3);
        WaterIntakeListActivity list = Robolectric.buildActivity(WaterIntakeListActivity.class,
                new Intent().putExtra("water_entry_date", DAY)).setup().get();
        assertEquals(FormUtils.formatDate(DAY), text(list, R.id.tv_water_date));
        RecyclerView rows = list.findViewById(R.id.rec_water_list);
        // The 250 ml row sits at position 0 although its entry time is later than the 100 ml
        // row's, which matches the order the rows were saved in.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        // The amount is shown in both units: 250 / 29.5735 = 8.45 fl oz.
        assertEquals("250.00 ml / 8.45 fl. oz", ((TextView) first.findViewById(R.id.tv_water_liter)).getText().toString());
        assertEquals(list.getString(R.string.water_cup_name_3), ((TextView) first.findViewById(R.id.tv_water_quantity_name)).getText().toString());
        assertEquals(FormUtils.formatTime(DAY + 9 * 3600_000L), ((TextView) first.findViewById(R.id.tv_intake_time)).getText().toString());
        // A type-0 row is named with the custom-value text instead of a cup name.
        assertEquals(list.getString(R.string.custom_value_text), ((TextView) second.findViewById(R.id.tv_water_quantity_name)).getText().toString());
        assertEquals(R.drawable.ic_water_cup_3, shadowOf(((ImageView) first.findViewById(R.id.iv_water)).getDrawable()).getCreatedFromResId());
        // Each row keeps its own colour.
        assertEquals(ContextCompat.getColor(list, R.color.blue), colour(first));
        assertEquals(ContextCompat.getColor(list, R.color.deep_orange), colour(second));
    }

    /**
     * Reads the solid colour of the GradientDrawable behind a row's cup icon, the colour the
     * adapter sets for that row.
     */
    private static int colour(View row) {
        return ((GradientDrawable) row.findViewById(R.id.iv_water).getBackground()).getColor().getDefaultColor();
    }

    /** Taps the day list's row and opens the edit screen it starts. */
    private static WaterIntakeEditActivity openEdit(WaterIntakeListActivity list, int position) {
        // Idling first lets the list's queued work run before its view holder is looked up and
        // tapped.
        idle();
        ((RecyclerView) list.findViewById(R.id.rec_water_list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(WaterIntakeEditActivity.class.getName(), edit.getComponent().getClassName());
        // The intent the list started is fed to a new edit activity, so the row the edit screen
        // loads is the one the tap selected.
        return Robolectric.buildActivity(WaterIntakeEditActivity.class, edit).setup().get();
    }

    @Test
    public void editSavesTheAmountKeepingTheRowAndDeleteRemovesItAfterConfirm() {
        // The rows are kept so the edit can be checked by id afterwards: row 0 is edited, row 1
        // deleted.
        WaterIntake kept = row(250, 3, DAY, 12345);
        WaterIntake other = row(500, 5, DAY, 777);
        WaterIntakeListActivity list = Robolectric.buildActivity(WaterIntakeListActivity.class,
                new Intent().putExtra("water_entry_date", DAY)).setup().get();
        WaterIntakeEditActivity edit = openEdit(list, 0);
        // The edit field opens on the stored amount in millilitres.
        assertEquals("250.0", text(edit, R.id.et_water_goal));
        ((EditText) edit.findViewById(R.id.et_water_goal)).setText("10");
        ((Spinner) edit.findViewById(R.id.spinner_water_goal)).setSelection(1);
        // Lets the spinner's selection callback run before save; 10 in unit 1 is stored as 10 ×
        // 29.5735 = 295.735 ml.
        idle();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        WaterIntake saved = LitePal.find(WaterIntake.class, kept.getId());
        assertEquals(295.735, saved.getQuantity(), 1e-9);
        // Only the amount changes: the row keeps its cup type 3 and its entry time 12345.
        assertEquals(3, saved.getQuantityType());
        assertEquals(12345, saved.getEntryTime());

        WaterIntakeEditActivity delete = openEdit(list, 1);
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, LitePal.count(WaterIntake.class));
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(delete.isFinishing());
        assertNull(LitePal.find(WaterIntake.class, other.getId()));
        assertEquals(1, LitePal.count(WaterIntake.class));
        // The list reloads when the edit screen returns.
        shadowOf(list).receiveResult(delete.getIntent(), Activity.RESULT_OK, null);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rec_water_list)).getAdapter().getItemCount());

        // A blank amount on save shows the validation alert and the screen stays open.
        WaterIntakeEditActivity empty = openEdit(list, 0);
        ((EditText) empty.findViewById(R.id.et_water_goal)).setText("");
        shadowOf(empty).clickMenuItem(R.id.action_save);
        assertEquals(empty.getString(R.string.validation_alert_text), alertMessage());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void goalIsStoredInOneRowAndShownOnTheAddScreenOnReturn() {
        profile(70, 72.0);
        WaterIntakeAddActivity add = openAdd();
        // Cup 7 logs water before any goal exists; the "1.50" checked later shows this cup counted
        // as 1 L.
        add.findViewById(R.id.ll_water_level_7).performClick();
        add.findViewById(R.id.ll_goal_set).performClick();
        Intent goalIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(GoalWaterActivity.class.getName(), goalIntent.getComponent().getClassName());

        GoalWaterActivity goal = Robolectric.buildActivity(GoalWaterActivity.class, goalIntent).setup().get();
        // With no GoalsWater row the goal field opens empty.
        assertEquals("", text(goal, R.id.et_water_goal));
        ((EditText) goal.findViewById(R.id.et_water_goal)).setText("2.5");
        shadowOf(goal).clickMenuItem(R.id.action_save);
        assertTrue(goal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goal).getResultCode());
        assertEquals(2.5, LitePal.findFirst(GoalsWater.class).getGoalLitres(), 1e-9);

        // The add screen refreshes only when it gets the goal screen's result back; after that its
        // goal text, remaining amount and progress maximum all use 2.5 L.
        shadowOf(add).receiveResult(goalIntent, Activity.RESULT_OK, new Intent());
        assertEquals("2.50  " + add.getString(R.string.litres_text) + " ", text(add, R.id.tv_goal_water_set));
        // The water already logged still counts against the new goal.
        assertEquals("1.50" + hint(add), text(add, R.id.tv_water_litre));
        assertEquals(2500, ((BeerProgressView) add.findViewById(R.id.water_progress_view)).getMax());

        // A second goal, in fluid ounces, updates the same row.
        GoalWaterActivity again = Robolectric.buildActivity(GoalWaterActivity.class).setup().get();
        assertEquals("2.5", text(again, R.id.et_water_goal).trim());
        ((EditText) again.findViewById(R.id.et_water_goal)).setText("64");
        ((Spinner) again.findViewById(R.id.spinner_water_goal)).setSelection(1);
        idle();
        shadowOf(again).clickMenuItem(R.id.action_save);
        assertEquals(1, LitePal.count(GoalsWater.class));
        // 64 fl oz × 29.5735 ml = 1892.7 ml, stored as 1.8927 L, and the existing GoalsWater row
        // is updated instead of a new one being added.
        assertEquals(1.8927, LitePal.findFirst(GoalsWater.class).getGoalLitres(), 1e-4);
    }

    @Test
    public void emptyOrZeroGoalShowsTheAlertAndStoresNothing() {
        // No profile is needed here: the goal screen validates its field before it reads or writes
        // anything.
        GoalWaterActivity goal = Robolectric.buildActivity(GoalWaterActivity.class).setup().get();
        shadowOf(goal).clickMenuItem(R.id.action_save);
        assertEquals(goal.getString(R.string.water_validation_hint), alertMessage());
        ((EditText) goal.findViewById(R.id.et_water_goal)).setText("0");
        shadowOf(goal).clickMenuItem(R.id.action_save);
        assertEquals(goal.getString(R.string.water_validation_hint), alertMessage());
        assertFalse(goal.isFinishing());
        // The screen stays open, and neither the empty nor the zero entry wrote a GoalsWater row.
        assertEquals(0, LitePal.count(GoalsWater.class));
    }

    @Test
    public void withoutTrackedWeightsTheProfileWeightGivesTheIdealAndImperialShowsOunces() {
        // No tracked weight, so the ideal comes from the 48 kg profile weight: 48 / 24 = 2 L,
        // shown as 2000 / 29.5735 = 67.63 fl oz.
        profile(48, null);
        // Set after the metric default from the @Before method, so this screen opens in imperial
        // units.
        StartActivity.metricPrefs = false;
        WaterIntakeAddActivity add = openAdd();
        // Cup 5 logs 500 ml, which is 16.91 fl oz logged and 1500 ml, or 50.72 fl oz, left.
        add.findViewById(R.id.ll_water_level_5).performClick();
        // 48 kg / 24 = 2 L; 1500 ml left = 50.72 fl oz.
        assertEquals("50.72  " + add.getString(R.string.water_intake_oz_hint), text(add, R.id.tv_water_litre));
        assertEquals(add.getString(R.string.you_have_logged_hint) + " 16.91 " + add.getString(R.string.ounces_unit_text),
                text(add, R.id.tv_water_logged));
        assertEquals("67.63  " + add.getString(R.string.fluid_ounces_unit), text(add, R.id.tv_ideal_water_count));
        // Once nothing is left the remaining text reads "0.0" with a single space, not the
        // two-space form, and the progress shows 2000.
        add.findViewById(R.id.ll_water_level_9).performClick();
        assertEquals("0.0 " + add.getString(R.string.water_intake_oz_hint), text(add, R.id.tv_water_litre));
        assertEquals(2000, ((BeerProgressView) add.findViewById(R.id.water_progress_view)).getBeerProgress());
    }

    @Test
    public void progressAnimationEndsOnTheLoggedLevel() throws InterruptedException {
        profile(70, 72.0);
        // A single 400 ml row on DAY, so the animation should stop at 400.
        row(400, 0, DAY, 1);
        WaterIntakeAddActivity add = openAdd();
        BeerProgressView progress = add.findViewById(R.id.water_progress_view);
        // progressTask is an AsyncTask, so the loop waits in 10 ms steps, at most 200 of them or
        // about two seconds, until it reports FINISHED, idling the main looper each time so its
        // posted progress updates are applied.
        for (int i = 0; i < 200 && add.progressTask.getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            idle();
        }
        // One more idle runs any update the task posted as it finished.
        idle();
        assertEquals(400, progress.getBeerProgress());
    }
}
