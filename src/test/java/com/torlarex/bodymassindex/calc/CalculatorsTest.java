/*
 * Drives the five calculator forms and their result screens under Robolectric in US English.
 * Fields are typed, spinners and toggles set, and calculate pressed. The intent the form would
 * start is caught from its shadow and checked, then used to build the result screen, whose text
 * and band highlights are asserted. Helpers idle the main looper after each action so posted work
 * has run, and the fixed locale keeps number formats such as 22.9 stable.
 */
package com.torlarex.bodymassindex.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.bfp.BfpActivity;
import com.torlarex.bodymassindex.bfp.BfpResultActivity;
import com.torlarex.bodymassindex.bmi.BmiActivity;
import com.torlarex.bodymassindex.bmi.BmiChartActivity;
import com.torlarex.bodymassindex.bmi.BmiResultActivity;
import com.torlarex.bodymassindex.dailycalories.DailyCalorieActivity;
import com.torlarex.bodymassindex.dailycalories.DailyCalorieResultActivity;
import com.torlarex.bodymassindex.ibw.IbwActivity;
import com.torlarex.bodymassindex.ibw.IbwResultActivity;
import com.torlarex.bodymassindex.weightgoal.WeightGoalActivity;
import com.torlarex.bodymassindex.weightgoal.WeightGoalResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The five calculators, form to result screen, through the real activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CalculatorsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through setup, then idles so posted layout and selection callbacks have
     * run.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /**
     * A null intent opens the form as if started without extras.
     */
    private static <T extends Activity> T form(Class<T> type) {
        return start(type, null);
    }

    /** Fills the fields in order: id, text, id, text... */
    private static void type(Activity a, Object... idsAndTexts) {
        // Steps by two: each even slot is a view id and the next odd slot is its text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Idles after setSelection so the spinner's listener, which swaps unit inputs, has run before
     * typing.
     */
    private static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Calculate with a missing field: the field shakes, nothing opens, the form stays. */
    private static void assertFlagged(Activity a, int fieldId) {
        // Clicks without idling, since the shake animation and focus are expected to be set by the
        // click itself.
        a.findViewById(R.id.rv_calculate).performClick();
        assertNotNull(a.findViewById(fieldId).getAnimation());
        assertTrue(a.findViewById(fieldId).isFocused());
        // No started activity and a form still open show the calculation stopped at the missing
        // field.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /** Calculate with valid fields: the result screen opens with the extras and the form closes. */
    private static Intent calculate(Activity a, Class<?> result) {
        click(a, R.id.rv_calculate);
        // Each form hands its values on in the started intent's extras, then closes itself.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(result.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return next;
    }

    private static boolean highlighted(Activity a, int containerId) {
        View v = a.findViewById(containerId);
        // A band counts as highlighted only when its container has both an animation and a
        // background.
        return v.getAnimation() != null && v.getBackground() != null;
    }

    @Test
    public void bmiComputesShowsBandAndOpensChart() {
        BmiActivity form = form(BmiActivity.class);
        // 70 kg and 175 cm give 70 / 1.75² = 22.857, but the empty age is flagged first.
        type(form, R.id.et_weight, "70", R.id.et_height_cm, "175");
        assertFlagged(form, R.id.et_age);
        type(form, R.id.et_age, "30");
        Intent intent = calculate(form, BmiResultActivity.class);
        assertEquals(22.857, intent.getDoubleExtra("bmi_result", 0), 0.001);

        BmiResultActivity result = start(BmiResultActivity.class, intent);
        // Shown rounded to one decimal, so 22.857 becomes 22.9.
        assertEquals("22.9", text(result, R.id.tv_bmi_result));
        assertEquals("20 - 25", text(result, R.id.tv_normal_weight_value));
        assertTrue(highlighted(result, R.id.normal_weight_container));
        assertFalse(highlighted(result, R.id.under_weight_container));
        click(result, R.id.rv_chart);
        assertEquals(BmiChartActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // Female, lb and feet + inches; reset clears the fields; the menu opens the chart.
        form = form(BmiActivity.class);
        // The gender toggle announces its new value in a toast.
        click(form, R.id.toggle_button_gender);
        assertEquals("Female", ShadowToast.getTextOfLatestToast());
        // Index 1 is pounds on the weight spinner and feet and inches on the height spinner, which
        // swaps the visible height containers.
        select(form, R.id.spinner_weight, 1);
        select(form, R.id.spinner_height, 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_height_feet_inches_container).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_height_cm_container).getVisibility());
        type(form, R.id.et_age, "25", R.id.et_weight, "154", R.id.et_height_feet, "5");
        // Reset empties the typed fields, including the feet field.
        click(form, R.id.rv_reset);
        assertEquals("", text(form, R.id.et_age));
        assertEquals("", text(form, R.id.et_height_feet));
        shadowOf(form).clickMenuItem(R.id.action_bmi_chart);
        assertEquals(BmiChartActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // 154 lb is about 69.85 kg, and 5 ft 9 in is 1.7526 m. That gives 69.85 / 3.0716, about
        // 22.7.
        type(form, R.id.et_age, "25", R.id.et_weight, "154", R.id.et_height_feet, "5",
                R.id.et_height_inches, "9");
        result = start(BmiResultActivity.class, calculate(form, BmiResultActivity.class));
        assertEquals("22.7", text(result, R.id.tv_bmi_result));
        // The female result lists under-weight as below 19, while the chart screen shows below 20.
        assertEquals("< 19", text(result, R.id.tv_under_weight_value));
        assertTrue(highlighted(result, R.id.normal_weight_container));

        // The chart opens without extras and shows its own fixed bands.
        BmiChartActivity chart = form(BmiChartActivity.class);
        assertEquals("< 20", text(chart, R.id.tv_bmi_under_weight_value));
        assertEquals("> 40", text(chart, R.id.tv_bmi_morbid_obese_value));
    }

    @Test
    public void bodyFatComputesAndHighlightsBand() {
        BfpActivity form = form(BfpActivity.class);
        // Waist is the missing field here. Age and height alone are not enough.
        type(form, R.id.et_age, "30", R.id.et_height_cm, "175");
        assertFlagged(form, R.id.et_waist);
        type(form, R.id.et_waist, "80");
        BfpResultActivity result = start(BfpResultActivity.class, calculate(form, BfpResultActivity.class));
        // A male under 40 at 16.56 % falls inside 8% - 21%, so only the normal band is lit.
        assertEquals("16.56 %", text(result, R.id.tv_bfp_result));
        assertEquals("8% - 21%", text(result, R.id.tv_normal_weight_value));
        assertTrue(highlighted(result, R.id.normal_weight_container));

        // Female, 45 (age band 1), waist in inches, height in feet + inches.
        form = form(BfpActivity.class);
        click(form, R.id.toggle_button_gender_bfp);
        // Waist index 1 is inches; height index 1 is feet and inches.
        select(form, R.id.spinner_waist, 1);
        select(form, R.id.spinner_height, 1);
        type(form, R.id.et_age, "45", R.id.et_waist, "32", R.id.et_height_feet, "5",
                R.id.et_height_inches, "9");
        result = start(BfpResultActivity.class, calculate(form, BfpResultActivity.class));
        // For a woman aged 45, 17.03 % is below 23 %, so the under band is lit and normal is not.
        assertEquals("17.03 %", text(result, R.id.tv_bfp_result));
        assertEquals("< 23%", text(result, R.id.tv_under_weight_value));
        assertTrue(highlighted(result, R.id.under_weight_container));
        assertFalse(highlighted(result, R.id.normal_weight_container));
    }

    @Test
    public void idealWeightShowsAllFiveValues() {
        IbwActivity form = form(IbwActivity.class);
        // Height alone leaves the weight to be flagged.
        type(form, R.id.et_height_cm, "175");
        assertFlagged(form, R.id.et_weight);
        type(form, R.id.et_weight, "70");
        IbwResultActivity result = start(IbwResultActivity.class, calculate(form, IbwResultActivity.class));
        // All five result fields are filled from one male input of 70 kg and 175 cm, each with its
        // unit.
        assertEquals("70.46 kg", text(result, R.id.tv_ibw_result));
        assertEquals("70.28 kg", text(result, R.id.tv_abw_result));
        assertEquals("70.35 kg", text(result, R.id.tv_nbw_result));
        assertEquals("55.86 kg", text(result, R.id.tv_lbw_result));
        assertEquals("1.84 m²", text(result, R.id.tv_bsa_result));

        form = form(IbwActivity.class);
        click(form, R.id.toggle_button_gender_ibw);
        select(form, R.id.spinner_weight, 1);
        select(form, R.id.spinner_height, 1);
        // Female, 132 lb (about 59.87 kg) and 5 ft 4 in (1.6256 m).
        type(form, R.id.et_weight, "132", R.id.et_height_feet, "5", R.id.et_height_inches, "4");
        result = start(IbwResultActivity.class, calculate(form, IbwResultActivity.class));
        assertEquals("54.70 kg", text(result, R.id.tv_ibw_result));
        assertEquals("56.77 kg", text(result, R.id.tv_abw_result));
        assertEquals("55.99 kg", text(result, R.id.tv_nbw_result));
        assertEquals("38.79 kg", text(result, R.id.tv_lbw_result));
        assertEquals("1.64 m²", text(result, R.id.tv_bsa_result));
    }

    @Test
    public void dailyCaloriesUseTheChosenActivityLevel() {
        DailyCalorieActivity form = form(DailyCalorieActivity.class);
        // Height is the missing field here.
        type(form, R.id.et_age, "30", R.id.et_weight, "70");
        assertFlagged(form, R.id.et_height_cm);
        type(form, R.id.et_height_cm, "175");
        // The level is left at its first entry, sedentary (1.2).
        DailyCalorieResultActivity result =
                start(DailyCalorieResultActivity.class, calculate(form, DailyCalorieResultActivity.class));
        // The daily figure is the BMR times the level factor: 1695.67 × 1.2 = 2034.80.
        assertEquals("1695.67", text(result, R.id.tv_bmr_result));
        assertEquals("2034.80", text(result, R.id.tv_daily_calorie_result));

        form = form(DailyCalorieActivity.class);
        // The level spinner offers five entries.
        assertEquals(5, ((Spinner) form.findViewById(R.id.spinner_exercise_level)).getCount());
        click(form, R.id.toggle_button_gender_daily_calories);
        select(form, R.id.spinner_weight, 1);
        select(form, R.id.spinner_height, 1);
        // Level index 2. The expected figures give a factor of about 1.55, since 2205.49 / 1422.90
        // ≈ 1.55.
        select(form, R.id.spinner_exercise_level, 2);
        type(form, R.id.et_age, "40", R.id.et_weight, "150", R.id.et_height_feet, "5",
                R.id.et_height_inches, "6");
        result = start(DailyCalorieResultActivity.class, calculate(form, DailyCalorieResultActivity.class));
        assertEquals("1422.90", text(result, R.id.tv_bmr_result));
        assertEquals("2205.49", text(result, R.id.tv_daily_calorie_result));
    }

    @Test
    public void weightGoalShowsPercentagesAndProgress() {
        WeightGoalActivity form = form(WeightGoalActivity.class);
        // Loss case: start at 80, now 75, goal 70.
        type(form, R.id.et_starting_weight, "80", R.id.et_current_weight, "75");
        assertFlagged(form, R.id.et_goal_weight);
        type(form, R.id.et_goal_weight, "70");
        WeightGoalResultActivity result =
                start(WeightGoalResultActivity.class, calculate(form, WeightGoalResultActivity.class));
        // 5/80 = 6.25 % lost. 5/75 = 6.67 % still to lose, measured from the current weight. 10/80
        // = 12.50 % in total. 5/10 = 50 % of the way.
        assertEquals("Weight lost so far: 6.25%", text(result, R.id.tv_wl_result_1));
        assertEquals("Still to lose: 6.67%", text(result, R.id.tv_wl_result_2));
        assertEquals("Total weight-loss goal: 12.50%", text(result, R.id.tv_wl_result_3));
        assertEquals("50.00%", text(result, R.id.tv_wg_result));
        assertEquals(50, ((ProgressBar) result.findViewById(R.id.wg_progressBar)).getProgress());

        // Gain, with the current weight in lb (138.891 lb = 63 kg).
        form = form(WeightGoalActivity.class);
        // Only the current weight's spinner switches to lb; the start and goal weights stay in kg.
        select(form, R.id.spinner_current_weight, 1);
        type(form, R.id.et_starting_weight, "60", R.id.et_current_weight, "138.891",
                R.id.et_goal_weight, "70");
        result = start(WeightGoalResultActivity.class, calculate(form, WeightGoalResultActivity.class));
        // 3/60 = 5.00 % gained, 7/63 = 11.11 % still to gain, 10/60 = 16.67 % in total, and 3/10 =
        // 30.00 % progress.
        assertEquals("Weight gained so far: 5.00%", text(result, R.id.tv_wl_result_1));
        assertEquals("Still to gain: 11.11%", text(result, R.id.tv_wl_result_2));
        assertEquals("Total weight-gain goal: 16.67%", text(result, R.id.tv_wl_result_3));
        assertEquals("30.00%", text(result, R.id.tv_wg_result));
    }

    // ---- faults in the rules and branches ----

    @Test
    public void genderToggleStartsMaleAndFlipsOnEachClick() {
        // The toggle starts on male with text 1. Each click flips isMale, and the toast names the
        // value just chosen.
        IbwActivity form = form(IbwActivity.class);
        assertEquals("1", text(form, R.id.toggle_button_gender_ibw));
        click(form, R.id.toggle_button_gender_ibw);
        assertFalse(form.isMale);
        click(form, R.id.toggle_button_gender_ibw);
        assertTrue(form.isMale);
        assertEquals("Male", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyFatExactlyOnALowerLimitIsInTheUpperBand() {
        // 8.0 (male, under 40) used to fall between "under" and "normal" and highlight nothing.
        Bundle extras = new Bundle();
        // The result screen is built from hand-made extras, skipping the form, so the value sits
        // exactly on the normal band's lower edge.
        extras.putDouble("bfp_result", 8.0);
        extras.putBoolean("gender_value", true);
        extras.putInt("bfp_age_category", 0);
        // setClassName with the app package gives the intent a component, as a started intent
        // would have.
        BfpResultActivity result = start(BfpResultActivity.class,
                new Intent().putExtras(extras).setClassName("com.torlarex.bodymassindex",
                        BfpResultActivity.class.getName()));
        assertTrue(highlighted(result, R.id.normal_weight_container));
        assertFalse(highlighted(result, R.id.under_weight_container));
    }

    @Test
    public void weightGoalAlreadyReachedShowsFullProgressNotNaN() {
        // Start, current and goal are all 70, so there is no distance at all. The 0 of 0 case must
        // read as 100 % reached.
        WeightGoalActivity form = form(WeightGoalActivity.class);
        type(form, R.id.et_starting_weight, "70", R.id.et_current_weight, "70",
                R.id.et_goal_weight, "70");
        WeightGoalResultActivity result =
                start(WeightGoalResultActivity.class, calculate(form, WeightGoalResultActivity.class));
        assertEquals("100.00%", text(result, R.id.tv_wg_result));
        assertEquals(100, ((ProgressBar) result.findViewById(R.id.wg_progressBar)).getProgress());
    }

    @Test
    public void feetAndInchesBothEmptyFlagsTheHeight() {
        BmiActivity form = form(BmiActivity.class);
        // With feet and inches chosen, the filled cm field is hidden and not used, so the empty
        // feet and inches are flagged together.
        select(form, R.id.spinner_height, 1);
        type(form, R.id.et_age, "30", R.id.et_weight, "70", R.id.et_height_cm, "175");
        assertFlagged(form, R.id.et_height_feet);
        // The inches field shakes as well, while focus goes to the feet field.
        assertNotNull(form.findViewById(R.id.et_height_inches).getAnimation());
    }
}
