/*
 * Runs the create and edit profile screens against the LitePal tables and checks the UserRecord
 * and WeightTracker rows they write. It also checks what home shows once it gets the screen's
 * result back. Profiles are stored in kilograms and centimetres whatever units are picked, so
 * imperial input is checked against its conversion: pounds times 0.453592 and inches times 2.54.
 * Saving sets the static unit flag on the start activity, and the tests read it, so it is restored
 * after each test. Dialog edits go through the done helper, and each refused save is checked by
 * assertAttention.
 */
package com.torlarex.bodymassindex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.torlarex.bodymassindex.home.HomeActivity;
import com.torlarex.bodymassindex.start.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Create and edit profile, through the real screens and the stored rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void resetUnits() {
        // metricPrefs is static and survives between tests, and saving a profile changes it, so
        // true is put back.
        StartActivity.metricPrefs = true;
    }

    // ---- create profile ----

    @Test
    public void createFromHomeSavesProfileAndFirstWeightAndHomeShowsIt() {
        // Starting from imperial shows that saving a metric profile sets the flag to true.
        StartActivity.metricPrefs = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_create_profile).performClick();
        // Idling runs the posted start of the create screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The create screen is built from the intent home started, so its result can be handed
        // back to home afterwards.
        CreateProfileActivity a = Robolectric.buildActivity(CreateProfileActivity.class, open).setup().get();
        a.findViewById(R.id.bt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 is May. The date button then shows
        // FormUtils' formatting, and the row stores the matching day key.
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FormUtils.formatDate(1990, 4, 15), ((TextView) a.findViewById(R.id.bt_date)).getText().toString());
        // The surrounding spaces must be trimmed before the name is saved.
        type(a, R.id.et_name, " Ann ");
        a.findViewById(R.id.rb_female).performClick();
        type(a, R.id.et_weight, "70");
        type(a, R.id.et_height_cm, "175");
        type(a, R.id.et_waist, "80");
        a.findViewById(R.id.bt_save).performClick();

        // The counts expect empty tables at the start. One save gives one user row and one weight
        // row, with the same 70 kg and the initial-entry note.
        UserRecord u = LitePal.findFirst(UserRecord.class);
        assertEquals(1, LitePal.count(UserRecord.class));
        assertEquals("Ann", u.getName());
        assertEquals(FormUtils.dayKey(1990, 4, 15), u.getDob());
        assertEquals(0, u.getGender());
        assertEquals(1, u.getMetricPrefs());
        assertEquals(70, u.getWeight(), 1e-9);
        assertEquals(175, u.getHeight(), 1e-9);
        assertEquals(80, u.getWaist(), 1e-9);
        WeightTracker w = LitePal.findFirst(WeightTracker.class);
        assertEquals(1, LitePal.count(WeightTracker.class));
        assertEquals(70, w.getWeight(), 1e-9);
        assertEquals("Initial entry", w.getNotes());
        assertTrue(StartActivity.metricPrefs);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // Handing the result back makes home reload: the header shows the new name and the
        // create-profile row is hidden.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, new Intent());
        assertEquals("Dashboard - Ann", text(home, R.id.tv_profile_header_name));
        assertEquals(View.GONE, home.findViewById(R.id.ll_create_profile).getVisibility());
    }

    @Test
    public void createConvertsImperialInputToKgAndCm() {
        CreateProfileActivity a = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        // Position 1 on each unit spinner picks the imperial unit; for height this swaps the cm
        // field for feet and inches.
        a.findViewById(R.id.rb_imperial).performClick();
        select(a, R.id.spinner_weight, 1);
        select(a, R.id.spinner_height, 1);
        select(a, R.id.spinner_waist, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_height_feet_inches_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_height_cm_container).getVisibility());
        type(a, R.id.et_name, "Bob");
        type(a, R.id.et_weight, "150");
        type(a, R.id.et_height_feet, "5");
        type(a, R.id.et_height_inches, "10");
        type(a, R.id.et_waist, "32");
        shadowOf(a).clickMenuItem(R.id.action_save);

        UserRecord u = LitePal.findFirst(UserRecord.class);
        assertEquals(0, u.getMetricPrefs());
        // 150 lb times 0.453592 is about 68.04 kg, 5 ft 10 in is 70 in times 2.54, or 177.8 cm,
        // and a 32 in waist is 81.28 cm. The first weight row carries the converted weight too.
        assertEquals(150 * 0.453592, u.getWeight(), 1e-9);
        assertEquals(177.8, u.getHeight(), 1e-9);
        assertEquals(81.28, u.getWaist(), 1e-9);
        assertEquals(150 * 0.453592, LitePal.findFirst(WeightTracker.class).getWeight(), 1e-9);
        // An imperial save leaves the static flag false.
        assertFalse(StartActivity.metricPrefs);
        assertTrue(a.isFinishing());
    }

    @Test
    public void createRejectsInvalidInputAndSavesNothing() {
        CreateProfileActivity a = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        type(a, R.id.et_weight, "70");
        type(a, R.id.et_height_cm, "175");
        type(a, R.id.et_waist, "80");
        a.findViewById(R.id.bt_save).performClick();               // no name
        assertAttention();
        type(a, R.id.et_name, "Ann");
        type(a, R.id.et_weight, "0");
        shadowOf(a).clickMenuItem(R.id.action_save);               // zero weight
        assertAttention();
        type(a, R.id.et_weight, "70");
        select(a, R.id.spinner_height, 1);
        type(a, R.id.et_height_inches, "0");
        a.findViewById(R.id.bt_save).performClick();               // no feet and zero inches
        assertAttention();
        type(a, R.id.et_height_feet, "0");
        a.findViewById(R.id.bt_save).performClick();               // zero feet and zero inches
        assertAttention();
        // After every refusal nothing has been written and the screen is still open.
        assertEquals(0, LitePal.count(UserRecord.class));
        assertEquals(0, LitePal.count(WeightTracker.class));
        assertFalse(a.isFinishing());

        type(a, R.id.et_height_feet, "6");                          // feet alone is a height
        a.findViewById(R.id.bt_save).performClick();
        // 6 ft with 0 in is 72 in, and 72 times 2.54 is 182.88 cm, so the form that failed before
        // now saves.
        assertEquals(182.88, LitePal.findFirst(UserRecord.class).getHeight(), 1e-9);
    }

    // ---- edit profile ----

    @Test
    public void editFromHomeDrawerShowsProfileAndUpdatesTheSameRow() {
        // The date is taken relative to today so the expected age holds whenever the test runs: a
        // birthday not yet reached this year does not count.
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -30);
        dob.add(Calendar.DAY_OF_MONTH, 1);                        // 30th birthday is tomorrow
        // Here dob is raw milliseconds rather than a FormUtils day key.
        storeProfile(1, dob.getTimeInMillis());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer's profile item is fired through the menu directly, and idling lets the posted
        // start run.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class, open).setup().get();
        // For a metric profile, weight and height show one decimal with their units, and the waist
        // shows as a bare cm number.
        assertEquals("Ann", text(a, R.id.tv_user));
        assertEquals("29 years", text(a, R.id.tv_age));
        assertEquals("70.0 kg", text(a, R.id.tv_weight_value));
        assertEquals("175.0 cm", text(a, R.id.tv_height_value));
        assertEquals("80.0", text(a, R.id.et_waist));

        // Name, weight and height each open a dialog that done fills in and confirms.
        a.findViewById(R.id.tv_user).performClick();
        done(R.id.et_name, "Anna");
        a.findViewById(R.id.ll_weight_container).performClick();
        done(R.id.et_weight, "72");
        a.findViewById(R.id.ll_height_container).performClick();
        done(R.id.et_height_cm, "176");
        a.findViewById(R.id.tv_age).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1980, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to imperial does not convert the value already on screen. The row still gets
        // 72 kg and 176 cm, while its unit flag becomes 0.
        a.findViewById(R.id.rb_imperial).performClick();
        assertEquals("72.0 kg", text(a, R.id.tv_weight_value));
        shadowOf(a).clickMenuItem(R.id.action_save);

        // One row still: the edit updates the stored row instead of adding another.
        assertEquals(1, LitePal.count(UserRecord.class));
        UserRecord u = LitePal.findFirst(UserRecord.class);
        assertEquals("Anna", u.getName());
        assertEquals(FormUtils.dayKey(1980, 0, 2), u.getDob());
        assertEquals(72, u.getWeight(), 1e-9);
        assertEquals(176, u.getHeight(), 1e-9);
        assertEquals(80, u.getWaist(), 1e-9);
        assertEquals(0, u.getMetricPrefs());
        assertFalse(StartActivity.metricPrefs);
        // The edit screen finishes with result code 158, and home, given that same code back,
        // shows the new name.
        assertEquals(158, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        shadowOf(home).receiveResult(open, 158, new Intent());
        assertEquals("Dashboard - Anna", text(home, R.id.tv_profile_header_name));
    }

    @Test
    public void editImperialProfileReadsDialogsAndWaistInImperialUnits() {
        // Stored as 70 kg, 175 cm and an 80 cm waist, an imperial profile shows 70 / 0.453592 =
        // 154.3 lb, 175 / 2.54 = 68.9 in and 80 / 2.54 = 31.5.
        storeProfile(0, FormUtils.dayKey(1990, 0, 1));
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("154.3 lb", text(a, R.id.tv_weight_value));
        assertEquals("68.9 in", text(a, R.id.tv_height_value));
        assertEquals("31.5", text(a, R.id.et_waist));

        // first opening of each dialog: the prefill is in lb / inches and is read as such
        a.findViewById(R.id.ll_weight_container).performClick();
        // The typed 160 is read as pounds and stored as 160 times 0.453592 kg.
        done(R.id.et_weight, "160");
        a.findViewById(R.id.ll_height_container).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // This profile's height dialog shows feet and inches. 6 ft 0 in becomes 182.88 cm, and the
        // 32 in waist becomes 81.28 cm.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_height_feet_inches_container).getVisibility());
        ((EditText) d.findViewById(R.id.et_height_feet)).setText("6");
        done(R.id.et_height_inches, "0");
        type(a, R.id.et_waist, "32");
        shadowOf(a).clickMenuItem(R.id.action_save);

        UserRecord u = LitePal.findFirst(UserRecord.class);
        assertEquals(160 * 0.453592, u.getWeight(), 1e-9);
        assertEquals(182.88, u.getHeight(), 1e-9);
        assertEquals(81.28, u.getWaist(), 1e-9);
    }

    @Test
    public void editWithEmptyWaistShowsAlertAndKeepsRow() {
        storeProfile(1, FormUtils.dayKey(1990, 0, 1));
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // An empty waist blocks the save with the validation alert, and the stored 80 cm is left
        // unchanged.
        type(a, R.id.et_waist, "");
        shadowOf(a).clickMenuItem(R.id.action_save);
        assertAttention();
        assertFalse(a.isFinishing());
        assertEquals(80, LitePal.findFirst(UserRecord.class).getWaist(), 1e-9);
    }

    // ---- helpers ----

    private static void storeProfile(int metric, long dob) {
        // Writes one profile row directly with 70 kg, 175 cm, an 80 cm waist and gender 0; only
        // the unit flag and birth date vary between callers.
        UserRecord u = new UserRecord();
        u.setName("Ann");
        u.setDob(dob);
        u.setGender(0);
        u.setMetricPrefs(metric);
        u.setWeight(70);
        u.setHeight(175);
        u.setWaist(80);
        u.save();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idles after selecting so the spinner's listener has reacted, for example by swapping
     * containers, before the next field is typed.
     */
    private static void select(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the open dialog's field and presses Done. */
    private static void done(int fieldId, String text) {
        // The first idle lets the dialog opened by the preceding click appear, and the second lets
        // its Done handler finish.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(fieldId)).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The alert is dismissed after the check, so the next call's isShowing check passes only if an
     * alert is shown again.
     */
    private static void assertAttention() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Please fill in every field with a valid value.",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.dismiss();
    }
}
