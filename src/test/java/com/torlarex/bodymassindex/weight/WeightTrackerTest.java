/*
 * Robolectric tests cover the weight history, add and edit screens against a LitePal database
 * seeded by a store helper. The helper saves a 175 cm profile and one weight row per value on
 * consecutive days from the first day of 2024, so rows get ids 1, 2 and so on and the edit intent
 * can name them. The tests click views and menu items, feed touch events into the ruler and answer
 * date and confirm dialogs, then check the shown text (weight, BMI, body fat, ideal weight, stats)
 * and the stored rows. Imperial profiles show pounds, while every check on stored rows is in
 * kilograms.
 */
package com.torlarex.bodymassindex.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.torlarex.bodymassindex.ruler.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeightTrackerTest {

    /** A profile of 175 cm and waist 80 cm, and one weight row per given kg value. */
    private static void store(int gender, int metric, double... weights) {
        // The gender and unit flags come from the arguments; the height and waist are fixed, and
        // the profile weight is the first given value.
        UserRecord user = new UserRecord();
        user.setName("Ann");
        user.setGender(gender);
        user.setMetricPrefs(metric);
        user.setHeight(175);
        user.setWaist(80);
        user.setWeight(weights[0]);
        user.save();
        // Each row's date is one day later than the one before, so the list shows distinct dates
        // and the tests can name a row by its position or id.
        for (int i = 0; i < weights.length; i++) {
            WeightTracker row = new WeightTracker();
            row.setWeight(weights[i]);
            row.setEntryDate(FormUtils.dayKey(2024, 0, 1 + i));
            row.setNotes("n" + i);
            row.save();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The message of the alert now shown. */
    private static String alertMessage() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The only extra the edit screen reads here is the row id under
     * "selected_weight_tracker_record".
     */
    private static Intent edit(int id) {
        return new Intent().putExtra("selected_weight_tracker_record", id);
    }

    @Test
    public void historyListsEveryWeightWithStatsAndOpensEditOnRowTap() {
        store(1, 1, 70, 72.5, 68);
        WeightTrackerDetails details = Robolectric.buildActivity(WeightTrackerDetails.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The stats are the mean, minimum and maximum of the rows: (70 + 72.5 + 68) / 3 = 70.17,
        // 68 and 72.5, all in kilograms because the profile is metric.
        assertEquals("70.17 kg", text(details, R.id.tv_average_weight));
        assertEquals("68.00 kg", text(details, R.id.tv_minimum_weight));
        assertEquals("72.50 kg", text(details, R.id.tv_maximum_weight));
        RecyclerView list = details.findViewById(R.id.rec_history);
        // All three rows are laid out as children of the list.
        assertEquals(3, list.getChildCount());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        TextView weight = second.itemView.findViewById(R.id.tv_total_weight);
        assertEquals("72.50 kg", weight.getText().toString());
        assertEquals(FormUtils.formatDate(2024, 0, 2), ((TextView) second.itemView.findViewById(R.id.tv_date_time)).getText().toString());
        assertEquals("16.56 %", ((TextView) second.itemView.findViewById(R.id.tv_body_fat)).getText().toString());
        // BMI is the weight over the height squared: 72.5 / 1.75² = 23.67.
        assertEquals("23.67", ((TextView) second.itemView.findViewById(R.id.tv_bmi)).getText().toString());

        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(WeightTrackerEdit.class.getName(), started.getComponent().getClassName());
        // Tapping the second row opens the edit screen for row id 2.
        assertEquals(2, started.getIntExtra("selected_weight_tracker_record", 0));
    }

    @Test
    public void addStartsAtLastWeightRulerDragSetsWeightCalendarSetsDateAndSaveStores() {
        store(1, 1, 68, 70);
        WeightTrackerAdd add = Robolectric.buildActivity(WeightTrackerAdd.class).setup().get();
        // The field starts at the most recent weight, 70, shown with one decimal.
        assertEquals("70.0", text(add, R.id.met_added_weight));
        // 70 / 1.75² = 22.86; the ideal weight of 70.46 kg matches 50 + 2.3 × (175 / 2.54 − 60)
        // for this gender.
        assertEquals("22.86", text(add, R.id.tv_bmi));
        assertEquals("70.46 kg", text(add, R.id.tv_ideal_weight));

        // A slow drag to the left by six ticks (drags move the ruler at 0.6 of the finger).
        RulerView ruler = add.findViewById(R.id.ruler_view);
        // The finger travels tickSpacing / 0.6 per tick, so the ruler moves exactly six ticks;
        // each step is a second apart, so the drag is slow.
        float drag = 6 * ruler.tickSpacing / 0.6f;
        long t = SystemClock.uptimeMillis();
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 40, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500 - drag, 40, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 500 - drag, 40, 0));
        // Six ticks past 70 gives 76 (one kilogram per tick here), and the BMI follows: 76 / 1.75²
        // = 24.82.
        assertEquals("76.00", text(add, R.id.met_added_weight));
        assertEquals("24.82", text(add, R.id.tv_bmi));

        shadowOf(add).clickMenuItem(R.id.action_calendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 2 here, and in the dayKey checked below, means
        // March.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FormUtils.formatDate(2024, 2, 5), text(add, R.id.tv_date));

        // The leading and trailing spaces are trimmed before the note is stored, so "after run" is
        // expected.
        type(add, R.id.et_notes, " after run ");
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        WeightTracker row = LitePal.findLast(WeightTracker.class);
        // The new row is added next to the two seeded ones; none of them is replaced.
        assertEquals(3, LitePal.count(WeightTracker.class));
        assertEquals(76.0, row.getWeight(), 1e-9);
        assertEquals(FormUtils.dayKey(2024, 2, 5), row.getEntryDate());
        assertEquals("after run", row.getNotes());
    }

    @Test
    public void editSavesThatRowAndDeleteRemovesItOnlyAfterConfirm() {
        store(1, 1, 70, 72);
        // Edits row 2; the field opens on its weight and the date shows that row's own day.
        WeightTrackerEdit edit = Robolectric.buildActivity(WeightTrackerEdit.class, edit(2)).setup().get();
        assertEquals("72.0", text(edit, R.id.met_added_weight));
        assertEquals(FormUtils.formatDate(2024, 0, 2), text(edit, R.id.tv_date));
        type(edit, R.id.met_added_weight, "73.4");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(edit.isFinishing());
        // The edit screen finishes with result code 3, not RESULT_OK.
        assertEquals(3, shadowOf(edit).getResultCode());
        assertEquals(73.4, LitePal.find(WeightTracker.class, 2).getWeight(), 1e-9);
        // Only the chosen row changes; row 1 keeps 70 and no row is added.
        assertEquals(70.0, LitePal.find(WeightTracker.class, 1).getWeight(), 1e-9);
        assertEquals(2, LitePal.count(WeightTracker.class));

        WeightTrackerEdit delete = Robolectric.buildActivity(WeightTrackerEdit.class, edit(1)).setup().get();
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, LitePal.count(WeightTracker.class));
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delete.isFinishing());
        assertNull(LitePal.find(WeightTracker.class, 1));
        assertEquals(1, LitePal.count(WeightTracker.class));
    }

    @Test
    public void emptyOrZeroWeightShowsAlertAndSavesNothing() {
        store(1, 1, 70);
        WeightTrackerAdd add = Robolectric.buildActivity(WeightTrackerAdd.class).setup().get();
        // A blank field is rejected with the validation alert.
        type(add, R.id.met_added_weight, "  ");
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals(add.getString(R.string.validation_alert_text), alertMessage());
        ((RulerView) add.findViewById(R.id.ruler_view)).setIndex(0);
        assertEquals("0.00", text(add, R.id.met_added_weight));
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals(add.getString(R.string.validation_alert_text), alertMessage());
        // Only the seeded row exists, so neither save attempt stored anything.
        assertEquals(1, LitePal.count(WeightTracker.class));

        WeightTrackerEdit edit = Robolectric.buildActivity(WeightTrackerEdit.class, edit(1)).setup().get();
        type(edit, R.id.met_added_weight, "0");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals(edit.getString(R.string.validation_alert_text), alertMessage());
        // The edit screen rejects zero too, and the row keeps its stored 70.
        assertEquals(70.0, LitePal.find(WeightTracker.class, 1).getWeight(), 1e-9);
    }

    @Test
    public void imperialProfileShowsAndTakesPoundsButStoresKilograms() {
        // Unit flag 0 makes the profile imperial: 80 kg × 2.20462 = 176.37 lb in the stats.
        store(1, 0, 80);
        WeightTrackerDetails details = Robolectric.buildActivity(WeightTrackerDetails.class).setup().get();
        assertEquals("176.37 lb", text(details, R.id.tv_average_weight));

        WeightTrackerAdd add = Robolectric.buildActivity(WeightTrackerAdd.class).setup().get();
        assertEquals("176.4", text(add, R.id.met_added_weight));
        // The ruler is in pounds for an imperial profile.
        assertEquals(false, ((RulerView) add.findViewById(R.id.ruler_view)).useKilograms);
        type(add, R.id.met_added_weight, "165");
        shadowOf(add).clickMenuItem(R.id.action_save);
        // 165 lb / 2.20462 = 74.84 kg; the stored value is 74.8 exactly, so the weight is rounded
        // to one decimal before it is saved.
        assertEquals(74.8, LitePal.findLast(WeightTracker.class).getWeight(), 1e-9);
    }

    @Test
    public void addWithNoStoredWeightStartsAtTheProfileWeight() {
        store(1, 1, 64.26);
        // Removes the only weight row, leaving the profile weight as the sole source; 64.26 opens
        // as 64.3.
        LitePal.deleteAll(WeightTracker.class, "id = ?", "1");
        WeightTrackerAdd add = Robolectric.buildActivity(WeightTrackerAdd.class).setup().get();
        assertEquals("64.3", text(add, R.id.met_added_weight));
    }

    @Test
    public void editUsesTheProfileGenderForIdealWeight() {
        store(0, 1, 60);
        WeightTrackerEdit edit = Robolectric.buildActivity(WeightTrackerEdit.class, edit(1)).setup().get();
        // Gender 0 gives 45.5 + 2.3 × (175 / 2.54 − 60) = 65.96 kg, so the ideal weight follows
        // the profile's gender.
        assertEquals("65.96 kg", text(edit, R.id.tv_ideal_weight));
    }

    @Test
    public void rulerCaughtAgainWhileSnappingFollowsTheFinger() {
        store(1, 1, 70);
        WeightTrackerAdd add = Robolectric.buildActivity(WeightTrackerAdd.class).setup().get();
        RulerView ruler = add.findViewById(R.id.ruler_view);
        // Finger distance for one ruler tick, since the ruler moves at 0.6 of the finger.
        float tick = ruler.tickSpacing / 0.6f;
        long t = SystemClock.uptimeMillis();
        // Released between ticks at 76.4, so it starts snapping back to 76...
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 40, 0));
        // 6.4 ticks past 70 leaves the ruler between 76 and 77 when the finger lifts, so it begins
        // snapping back.
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500 - 6.4f * tick, 40, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 500 - 6.4f * tick, 40, 0));
        // ...and is caught at once and held three ticks further on.
        ruler.onTouchEvent(MotionEvent.obtain(t + 2000, t + 2000, MotionEvent.ACTION_DOWN, 500, 40, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t + 2000, t + 3000, MotionEvent.ACTION_MOVE, 500 - 3 * tick, 40, 0));
        // Gives any running animation 400 ms to finish; 79.40 is 76.4 + 3, so the catch stopped
        // the snap and the drag went on from 76.4, not from 76.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("79.40", text(add, R.id.met_added_weight));
    }

    @Test
    public void addFromHistoryReloadsListAndStats() {
        store(1, 1, 70);
        // The controller is kept so the same details activity can be read again after it handles
        // the add result.
        ActivityController<WeightTrackerDetails> controller = Robolectric.buildActivity(WeightTrackerDetails.class).setup();
        WeightTrackerDetails details = controller.get();
        details.findViewById(R.id.fab_add_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add button starts the add screen with an "entry_date" extra, and the saved row takes
        // its date from that extra.
        Intent addIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(WeightTrackerAdd.class.getName(), addIntent.getComponent().getClassName());

        WeightTrackerAdd add = Robolectric.buildActivity(WeightTrackerAdd.class, addIntent).setup().get();
        type(add, R.id.met_added_weight, "74");
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals(addIntent.getLongExtra("entry_date", 0), LitePal.findLast(WeightTracker.class).getEntryDate());

        // Returning RESULT_OK to the details screen reloads it: the mean of 70 and 74 is 72.00 and
        // the list now holds two rows.
        shadowOf(details).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        WeightTrackerDetails shown = controller.get();
        assertEquals("72.00 kg", text(shown, R.id.tv_average_weight));
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.rec_history)).getAdapter().getItemCount());
    }
}
