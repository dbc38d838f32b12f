/*
 * Exercises the home dashboard activity under Robolectric. Each test first saves database records
 * or preferences, then builds a fresh activity through open(), so the screen reads that state
 * during setup. The helpers click views, send back presses or press dialog buttons, and each one
 * then idles the main looper so posted work and dialog changes finish before the assertions run.
 * Started activities are read from the shadow's queue, and started() joins class name and request
 * code into one string so a single assertion checks both. The static unit flag on StartActivity is
 * shared by every test and is reset after each one.
 */
package com.torlarex.bodymassindex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.about.AboutActivity;
import com.torlarex.bodymassindex.activity.ActivityDashboard;
import com.torlarex.bodymassindex.bfp.BfpActivity;
import com.torlarex.bodymassindex.bmi.BmiActivity;
import com.torlarex.bodymassindex.dailycalories.DailyCalorieActivity;
import com.torlarex.bodymassindex.database.models.ActivityCalories;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WaterIntake;
import com.torlarex.bodymassindex.dietplan.DietPlanActivity;
import com.torlarex.bodymassindex.ibw.IbwActivity;
import com.torlarex.bodymassindex.inappbilling.AppPurchaseActivity;
import com.torlarex.bodymassindex.moreapps.MoreAppsActivity;
import com.torlarex.bodymassindex.profile.CreateProfileActivity;
import com.torlarex.bodymassindex.profile.EditProfileActivity;
import com.torlarex.bodymassindex.start.StartActivity;
import com.torlarex.bodymassindex.water.WaterIntakeAddActivity;
import com.torlarex.bodymassindex.weight.WeightTrackerAdd;
import com.torlarex.bodymassindex.weight.WeightTrackerDetails;
import com.torlarex.bodymassindex.weightgoal.WeightGoalActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Runs after every test because metricPrefs is static and the imperial test sets it to false;
     * without the reset, later tests in the same run would start in imperial units.
     */
    @After
    public void resetUnits() {
        StartActivity.metricPrefs = true;
    }

    /**
     * Saves a single user record; passing 1 gives the metric case and 0 the imperial one. The
     * assertions show the stored numbers displayed as kg and cm in metric mode.
     */
    private static void profile(int metric) {
        UserRecord user = new UserRecord();
        user.setName("Ann");
        user.setMetricPrefs(metric);
        user.setWeight(70);
        user.setHeight(175);
        user.setWaist(80);
        user.save();
    }

    private static HomeActivity open() {
        // setup() drives the activity through create, start, resume and visible; the idle then
        // runs anything it posted, such as the first-run showcase.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Idling after the click lets the handler's posted work run and any dialog it opens appear
        // before the caller inspects the screen.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class and request code of the next started activity. */
    private static String started(Activity activity) {
        // This consumes the entry from the shadow's queue, so a later call sees the next start
        // rather than this one.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next.intent.getComponent().getClassName() + "#" + next.requestCode;
    }

    /**
     * Depth-first search of the view tree; contentEquals compares against any CharSequence, so
     * styled text still matches the plain wanted string.
     */
    private static boolean hasText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), wanted))
                    return true;
        return false;
    }

    private static AlertDialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it has been dismissed, so the isShowing
        // check makes a closed dialog read as null; the cast assumes the home screen only opens
        // AlertDialogs.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static boolean isPrompt(AlertDialog dialog, int textId) {
        // Resolves the expected text through the application's resources and searches the dialog's
        // whole decor view, so it matches the message wherever the layout places it.
        return hasText(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(textId));
    }

    private static void back(HomeActivity home) {
        // Calls onBackPressed directly instead of dispatching a key event, then idles so the
        // resulting dialog or drawer change is visible.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog, int which) {
        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE; the idle lets the click handler and the
        // dismissal complete.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bodyStatsShowCreateCardWithoutProfileAndMetricValuesWithOne() {
        HomeActivity empty = open();
        // With no saved user the create card shows and the header stays hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_create_profile).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_home_profile_header).getVisibility());

        profile(1);
        HomeActivity home = open();
        assertEquals(View.GONE, home.findViewById(R.id.ll_create_profile).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_profile_header).getVisibility());
        assertEquals("Dashboard - Ann", text(home, R.id.tv_profile_header_name));
        // Values and units are joined with spaces into one string, so a single assertion checks
        // all six views, and a mismatch shows every field at once.
        assertEquals("70.0 kg 175.0 cm 80.0 cm", text(home, R.id.tv_home_weight_value) + " " + text(home, R.id.tv_home_weight_unit)
                + " " + text(home, R.id.tv_home_height_value) + " " + text(home, R.id.tv_home_height_unit)
                + " " + text(home, R.id.tv_home_waist_value) + " " + text(home, R.id.tv_home_waist_unit));
    }

    @Test
    public void todayTilesSumOnlyTodaysWaterAndCalories() {
        HomeActivity empty = open();
        // With no entries the water tile shows 0.0 L and the calorie tile shows 0.0.
        assertEquals("0.0 L 0.0", text(empty, R.id.tv_water_intake_quantity) + " " + text(empty, R.id.tv_home_water_unit)
                + " " + text(empty, R.id.tv_activity));

        long today = AppUtils.todayKey();
        for (double ml : new double[]{1500, 1000}) {
            WaterIntake water = new WaterIntake();
            water.setQuantity(ml);
            water.setEntryDate(today);
            water.save();
        }
        WaterIntake yesterday = new WaterIntake();
        yesterday.setQuantity(700);
        // Dated one day of milliseconds before today's key, so it must be left out: 1500 + 1000 =
        // 2500 ml shows as 2.5 L, whereas counting this entry would give 3.2 L.
        yesterday.setEntryDate(today - 86400000L);
        yesterday.save();
        ActivityCalories calories = new ActivityCalories();
        calories.setCalories(120.5);
        calories.setEntryDate(today);
        calories.save();

        HomeActivity home = open();
        assertEquals("2.5 L", text(home, R.id.tv_water_intake_quantity) + " " + text(home, R.id.tv_home_water_unit));
        assertEquals("120.5", text(home, R.id.tv_activity));
        assertEquals(AppUtils.formatDate(today), text(home, R.id.tv_water_date));
        assertEquals(AppUtils.formatDate(today), text(home, R.id.tv_activity_date));
    }

    @Test
    public void createProfileCardOpensCreateForResultAndRefreshesOnReturn() {
        HomeActivity home = open();
        click(home, R.id.ll_create_profile);
        // peek leaves the entry in the queue, so started() can still consume it; the peeked intent
        // is reused to deliver the result.
        Intent next = shadowOf(home).peekNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName() + "#157", started(home));

        // The profile is saved before the result is delivered, so the refresh that runs on the
        // result reads it without the activity being rebuilt.
        profile(1);
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertEquals("Dashboard - Ann", text(home, R.id.tv_profile_header_name));
        assertEquals(View.GONE, home.findViewById(R.id.ll_create_profile).getVisibility());
    }

    @Test
    public void addWeightNeedsProfileElsePromptsWhoseButtonsWork() {
        HomeActivity home = open();
        click(home, R.id.rl_add_weight);
        AlertDialog prompt = shownDialog();
        assertTrue(isPrompt(prompt, R.string.home_profile_prompt_text));
        // Negative closes the prompt and starts nothing; positive, below, opens profile creation
        // with request code 157.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.rl_add_weight);
        prompt = shownDialog();
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertFalse(prompt.isShowing());
        assertEquals(CreateProfileActivity.class.getName() + "#157", started(home));

        profile(1);
        home = open();
        // With a profile saved, the tile opens the weight entry screen directly with no prompt.
        click(home, R.id.rl_add_weight);
        assertEquals(WeightTrackerAdd.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolTilesOpenTheirScreens() {
        HomeActivity home = open();
        // tiles and screens are parallel arrays, so index i pairs a tile with the screen it should
        // open; each check consumes its start, so the next iteration sees only the next one.
        int[] tiles = {R.id.ll_bmi, R.id.ll_bfp, R.id.ll_weight_goal, R.id.ll_diet, R.id.ll_calories, R.id.ll_ideal_weight};
        Class<?>[] screens = {BmiActivity.class, BfpActivity.class, WeightGoalActivity.class, DietPlanActivity.class,
                DailyCalorieActivity.class, IbwActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shortcutTilesOpenForResultAndAskForProfileWhereNeeded() {
        HomeActivity home = open();
        // Weight tracker and water need a profile and prompt without one, while activity and diet
        // open at once; all of these shortcuts use request code 158.
        click(home, R.id.fl_weight_tracker);
        assertTrue(isPrompt(shownDialog(), R.string.home_profile_prompt_text));
        // Dismissed before the next click so that shownDialog returns the new prompt rather than
        // this one.
        shownDialog().dismiss();
        click(home, R.id.fl_add_water);
        assertTrue(isPrompt(shownDialog(), R.string.home_profile_prompt_text));
        shownDialog().dismiss();
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.fl_activity);
        assertEquals(ActivityDashboard.class.getName() + "#158", started(home));
        click(home, R.id.fl_gm_diet);
        assertEquals(DietPlanActivity.class.getName() + "#158", started(home));

        profile(1);
        home = open();
        click(home, R.id.fl_weight_tracker);
        assertEquals(WeightTrackerDetails.class.getName() + "#158", started(home));
        click(home, R.id.fl_add_water);
        assertEquals(WaterIntakeAddActivity.class.getName() + "#158", started(home));
    }

    @Test
    public void showcaseAppearsOnFirstOpenOnly() {
        HomeActivity first = open();
        // The first open shows a tap target and stores the intro flag as true; the second open
        // reads that flag and shows none.
        assertNotNull(findTapTarget(first.getWindow().getDecorView()));
        assertTrue(first.getSharedPreferences("musicPlayerTtIntroPrefs", Context.MODE_PRIVATE).getBoolean("bmi_intro_key", false));

        HomeActivity second = open();
        assertNull(findTapTarget(second.getWindow().getDecorView()));
    }

    private static TapTargetView findTapTarget(View view) {
        // Depth-first search returning the first TapTargetView found, or null when the tree holds
        // none.
        if (view instanceof TapTargetView)
            return (TapTargetView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TapTargetView found = findTapTarget(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void backOffersExitTwiceThenRatingWhoseButtonsWork() {
        // Back presses cycle: the first two offer the exit dialog and the third offers rating, as
        // the later loop shows again after two more backs.
        HomeActivity home = open();
        for (int i = 0; i < 2; i++) {
            back(home);
            AlertDialog exit = shownDialog();
            assertTrue(isPrompt(exit, R.string.home_exit_confirm_text));
            press(exit, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(exit.isShowing());
            assertFalse(home.isFinishing());
        }

        back(home);
        AlertDialog rating = shownDialog();
        assertTrue(isPrompt(rating, R.string.common_rating_title));
        // Positive on the rating dialog opens the store page through an ACTION_VIEW intent.
        press(rating, DialogInterface.BUTTON_POSITIVE);
        assertFalse(rating.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torlarex.bodymassindex", store.getDataString());

        for (int i = 0; i < 2; i++) {
            // These two backs are the exit steps of the next cycle; the dialogs are dismissed
            // without checking which kind they are.
            back(home);
            shownDialog().dismiss();
        }
        back(home);
        rating = shownDialog();
        assertTrue(isPrompt(rating, R.string.common_rating_title));
        ((CheckBox) rating.findViewById(R.id.cb_rating_never_show)).setChecked(true);
        // Checking the box writes rate_never at once, before any button is pressed.
        assertTrue(home.getSharedPreferences("BmiRating3036", Context.MODE_PRIVATE).getBoolean("rate_never", false));
        // Negative then only closes the dialog and starts nothing.
        press(rating, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(rating.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndHeaderShowsVersion() {
        HomeActivity home = open();
        // The header view at index 0 shows the version label, and the menu holds six items.
        TextView version = home.navigationView.getHeaderView(0).findViewById(R.id.tv_version_nav_header);
        assertEquals("Version : 3.0.39", version.getText().toString());
        assertEquals(6, home.navigationView.getMenu().size());

        // Profile without a saved user prompts; with one, it opens the edit screen with request
        // code 157.
        pick(home, R.id.nav_profile);
        assertTrue(isPrompt(shownDialog(), R.string.home_profile_prompt_text));
        shownDialog().dismiss();
        pick(home, R.id.nav_more_apps);
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pick(home, R.id.nav_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pick(home, R.id.nav_remove_ads);
        assertEquals(AppPurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pick(home, R.id.nav_rate_us);
        assertEquals("market://details?id=com.torlarex.bodymassindex", shadowOf(home).getNextStartedActivity().getDataString());
        pick(home, R.id.nav_feedback);
        // The started intent carries the mail intent in EXTRA_INTENT; that inner intent has
        // ACTION_SEND, the message/rfc822 type and one recipient.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        profile(1);
        home = open();
        pick(home, R.id.nav_profile);
        assertEquals(EditProfileActivity.class.getName() + "#157", started(home));
    }

    private static void pick(HomeActivity home, int itemId) {
        // performIdentifierAction runs the item's selection handling as if tapped; flags 0 asks
        // for no special behaviour.
        home.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Faults in rules and branches

    @Test
    public void imperialProfileAndUnitFlagConvertStatsAndWater() {
        // Both the saved record (0) and the static flag select imperial. The expected strings
        // match these conversions rounded to one decimal: 70 kg × 2.20462 ≈ 154.3 lb, 175 cm /
        // 2.54 ≈ 68.9 in, 80 cm / 2.54 ≈ 31.5 in, and 2500 ml / 29.5735 ≈ 84.5 fl oz.
        profile(0);
        WaterIntake water = new WaterIntake();
        water.setQuantity(2500);
        water.setEntryDate(AppUtils.todayKey());
        water.save();
        StartActivity.metricPrefs = false;

        HomeActivity home = open();
        assertEquals("154.3 lb 68.9 in 31.5 in", text(home, R.id.tv_home_weight_value) + " " + text(home, R.id.tv_home_weight_unit)
                + " " + text(home, R.id.tv_home_height_value) + " " + text(home, R.id.tv_home_height_unit)
                + " " + text(home, R.id.tv_home_waist_value) + " " + text(home, R.id.tv_home_waist_unit));
        assertEquals("84.5 fl oz", text(home, R.id.tv_water_intake_quantity) + " " + text(home, R.id.tv_home_water_unit));
    }

    @Test
    public void backClosesAnOpenDrawerAndNeverShownRatingGivesExit() {
        HomeActivity home = open();
        // Opened without animation; back with the drawer open must close it and show no dialog.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        back(home);
        assertNull(shownDialog());
        // Let the closing slide run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer to the end of its settle, and the idle runs the callbacks
        // so that isDrawerOpen reports the closed state.
        home.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // The third back would offer the rating, but "rate_never" gives the exit dialog.
        home.getSharedPreferences("BmiRating3036", Context.MODE_PRIVATE).edit().putBoolean("rate_never", true).apply();
        // apply updates the in-memory preferences at once, so the activity reads the flag on the
        // third back. Each dialog is dismissed so that the next shownDialog call returns the new
        // one.
        for (int i = 0; i < 3; i++) {
            back(home);
            assertTrue(isPrompt(shownDialog(), R.string.home_exit_confirm_text));
            shownDialog().dismiss();
        }
    }
}
