/*
 * Covers the diet plan's day list and the water screens it leads to: logging water for a day,
 * listing entries, and editing or deleting them. Each entry is an ObviRelWater row written through
 * LitePal, with a day, an amount in millilitres, a quantity type and an intake time. The tests
 * seed rows with the row helper and read the table back after each screen acts. Amounts are kept
 * in ml while the screens also show fluid ounces and litres, so several assertions check those
 * conversions.
 */
package com.torlarex.bodymassindex.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ObviRelWater;
import com.torlarex.bodymassindex.dietplan.DietPlanActivity;
import com.torlarex.bodymassindex.obvirel.water.WaterAddActivity;
import com.torlarex.bodymassindex.obvirel.water.WaterEditActivity;
import com.torlarex.bodymassindex.obvirel.water.WaterListActivity;
import com.torlarex.bodymassindex.start.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.barbuzz.beerprogressview.BeerProgressView;

@RunWith(RobolectricTestRunner.class)
public class DietPlanWaterTest {

    @Before
    public void metric() {
        // metricPrefs is static, so setting it before each test fixes the units whatever an
        // earlier test left.
        StartActivity.metricPrefs = true;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves one water row, with the amount in ml, and returns it so the test can use its id.
     */
    private static ObviRelWater row(int day, double ml, int type, long time) {
        ObviRelWater row = new ObviRelWater();
        row.setDay(day);
        row.setQuantity(ml);
        row.setQuantityType(type);
        row.setIntakeTime(time);
        row.save();
        return row;
    }

    @Test
    public void dietPlanListsSevenDaysAndADayOpensItsWaterLog() {
        DietPlanActivity plan = Robolectric.buildActivity(DietPlanActivity.class).setup().get();
        assertEquals(plan.getString(R.string.diet_plan_text), plan.getSupportActionBar().getTitle().toString());
        ListView days = plan.findViewById(R.id.lv_diet_days);
        // Seven day rows; the click at position 2 opens the water log with day_type 3.
        assertEquals(7, days.getAdapter().getCount());
        days.performItemClick(null, 2, 2);
        Intent log = shadowOf(plan).getNextStartedActivity();
        assertEquals(WaterAddActivity.class.getName(), log.getComponent().getClassName());
        assertEquals(3, log.getIntExtra("day_type", 0));
        // The toolbar's home item closes the plan.
        plan.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(plan.isFinishing());
    }

    @Test
    public void cupsAndCustomAmountLogWaterForTheDietDay() {
        // A litre logged on day 1 does not count toward day 2, so the remaining amount still reads
        // the full 5.00 litres.
        row(1, 1000, 7, 1);
        WaterAddActivity add = Robolectric.buildActivity(WaterAddActivity.class,
                new Intent().putExtra("day_type", 2)).setup().get();
        idle();
        String hint = "  " + add.getString(R.string.water_intake_hint);
        assertEquals("5.00" + hint, text(add, R.id.tv_water_litre));
        // With nothing logged for the day, the edit button shows a toast and starts no list.
        add.findViewById(R.id.fab_edit).performClick();
        assertEquals(add.getString(R.string.no_water_logged_hint), ShadowToast.getTextOfLatestToast());

        // Cup 5 logs 500 ml. The custom dialog's spinner position 1 takes 10 as fluid ounces: 10
        // times 29.5735 is 295.735 ml, stored with quantity type 0.
        add.findViewById(R.id.ll_water_level_5).performClick();
        add.findViewById(R.id.ll_water_level_custom).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_water_intake)).setText("10");
        ((Spinner) dialog.findViewById(R.id.spinner_water_intake)).setSelection(1);
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The first day-2 row the query returns is the cup, saved before the custom amount that
        // findLast returns.
        ObviRelWater cup = LitePal.where("day = ?", "2").find(ObviRelWater.class).get(0);
        assertEquals(500, cup.getQuantity(), 1e-9);
        assertEquals(5, cup.getQuantityType());
        ObviRelWater own = LitePal.findLast(ObviRelWater.class);
        assertEquals(2, own.getDay());
        assertEquals(0, own.getQuantityType());
        assertEquals(295.735, own.getQuantity(), 1e-9);
        // Logged 500 + 295.735 = 795.735 ml shows as 0.80 litres and leaves 5 - 0.795735 = 4.204,
        // shown as 4.20. The progress bar holds 795 of a 5000 max.
        assertEquals("4.20" + hint, text(add, R.id.tv_water_litre));
        assertEquals(add.getString(R.string.you_have_logged_hint) + " 0.80 " + add.getString(R.string.litres_text),
                text(add, R.id.tv_water_logged));
        BeerProgressView progress = add.findViewById(R.id.water_progress_view);
        assertEquals(5000, progress.getMax());
        assertEquals(795, progress.getBeerProgress());

        // Now that water is logged, the edit button opens the list for the same day.
        add.findViewById(R.id.fab_edit).performClick();
        Intent list = shadowOf(add).getNextStartedActivity();
        assertEquals(WaterListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("water_entry_day", 0));
    }

    @Test
    public void listOpensEditWhichSavesKeepingTheRowOrDeletesIt() {
        // Rows on two different days both appear, since the list is started without a day extra.
        row(3, 250, 3, 55555);
        ObviRelWater second = row(4, 75, 1, 66666);
        WaterListActivity list = Robolectric.buildActivity(WaterListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rec_water_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // Amounts show in ml and fluid ounces, and 250 / 29.5735 rounds to 8.45. Quantity type 3
        // picks the cup name resource numbered 3.
        assertEquals("250.00 ml / 8.45 fl. oz", ((TextView) first.findViewById(R.id.tv_water_liter)).getText().toString());
        assertEquals(list.getString(R.string.water_cup_name_3), ((TextView) first.findViewById(R.id.tv_water_quantity_name)).getText().toString());

        first.performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        // The edit intent identifies the entry by its intake time, not by its row id.
        assertEquals(55555, editIntent.getLongExtra("entry_time", 0));
        WaterEditActivity edit = Robolectric.buildActivity(WaterEditActivity.class, editIntent).setup().get();
        assertEquals("250.0", text(edit, R.id.et_water_goal));
        ((EditText) edit.findViewById(R.id.et_water_goal)).setText("300");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Id 1 is the first seeded row when the table starts empty. Saving changed only the
        // amount, keeping its day, type and time.
        ObviRelWater saved = LitePal.find(ObviRelWater.class, 1);
        assertEquals(300, saved.getQuantity(), 1e-9);
        assertEquals(3, saved.getDay());
        assertEquals(3, saved.getQuantityType());
        assertEquals(55555, saved.getIntakeTime());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        WaterEditActivity delete = Robolectric.buildActivity(WaterEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Delete asks for confirmation; the positive button removes the row and finishes the
        // screen.
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(delete.isFinishing());
        assertNull(LitePal.find(ObviRelWater.class, second.getId()));
        // Returning RESULT_OK to the list makes it reload, now with one row.
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rec_water_list)).getAdapter().getItemCount());

        // The first intent is reused to edit the remaining row, and an amount of 0 is refused with
        // the validation alert.
        WaterEditActivity empty = Robolectric.buildActivity(WaterEditActivity.class, editIntent).setup().get();
        ((EditText) empty.findViewById(R.id.et_water_goal)).setText("0");
        shadowOf(empty).clickMenuItem(R.id.action_save);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(empty.getString(R.string.validation_alert_text),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
