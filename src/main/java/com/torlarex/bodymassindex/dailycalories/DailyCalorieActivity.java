/*
 * Collects age, gender, weight, height and an exercise level on a form, computes basal metabolic
 * rate (BMR) with the revised Harris-Benedict equations, and passes the BMR and a daily calorie
 * figure to DailyCalorieResultActivity. onCreate binds the views, fills the three spinners from
 * string arrays, and makes this activity the click handler for calculate, reset and the gender
 * toggle. onClick relies on state kept in public fields. The toggle sets isMale, while
 * isWeightInKg, isHeightInCm and activityFactor are only read here, starting at true, true and 0.
 * Each spinner listener is handed this activity. Once the result screen is launched, the form
 * finishes itself.
 */
package com.torlarex.bodymassindex.dailycalories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.apptools.views.rippleview.RippleView;
import com.torlarex.bodymassindex.R;
import com.google.android.material.textfield.TextInputLayout;

import listeners.ExerciseLevelSelectionListener;
import listeners.HeightUnitSelectionListener;
import listeners.WeightUnitSelectionListener;

public class DailyCalorieActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public EditText ageInput;
    public EditText weightInput, heightCmInput, heightFeetInput, heightInchesInput;
    public ToggleButton genderToggle;

    public Spinner weightUnitSpinner, heightUnitSpinner, exerciseSpinner;
    public ArrayAdapter<String> weightUnitAdapter, heightUnitAdapter, exerciseAdapter;

    public LinearLayout heightCmContainer, heightFeetInchesContainer;
    public RippleView calculateButton, resetButton;

    public ScrollView scrollView;
    /**
     * Defaults to male until the gender toggle is clicked, which then sets it from the button's
     * text.
     */
    public boolean isMale = true;
    /**
     * Multiplier applied to the BMR to get the daily figure. While it stays at its initial 0, the
     * daily result is 0 whatever the BMR, e.g. 1695.667 * 0 = 0.
     */
    public double activityFactor = 0;
    /**
     * Holds the last age parsed in onClick so that the BMR formula can use it.
     */
    public int age;

    public int bmr_result = 0;
    /**
     * Pick the conversion path in onClick: a weight not in kg goes through lbToKg, and a height
     * not in cm is built from the feet and inches fields.
     */
    public boolean isWeightInKg = true, isHeightInCm = true;
    public int height_index = 0;

    /**
     * Rebuilt on each successful calculation and handed to the result screen as intent extras.
     */
    public Bundle resultBundle;

    /**
     * Does nothing when no view has focus, since there is then no window token to close the soft
     * keyboard against.
     */
    public final void hideKeyboard() {
        InputMethodManager iMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            iMM.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in onCreate send clicks here: calculate, reset and the
        // gender toggle.
        switch (view.getId()) {
            case R.id.rv_calculate:
                hideKeyboard();


                // isValidInput stays true only if every check passes. The checks are chained with
                // else-if, so only the first empty field is focused and flagged.
                boolean isValidInput = true;
                double bmr;
                age = FormUtils.getInt(ageInput);
                double weight = FormUtils.getDouble(weightInput);
                // A zero age is flagged first and scrolls the form to its top. The weight and
                // height failures below scroll to the bottom instead.
                if (age == 0) {
                    isValidInput = false;
                    ageInput.setFocusableInTouchMode(true);
                    ageInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getTop());
                    FormUtils.shake(getApplicationContext(), ageInput);
                } else if (weight == 0) {
                    isValidInput = false;
                    weightInput.setFocusableInTouchMode(true);
                    weightInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getBottom());
                    FormUtils.shake(getApplicationContext(), weightInput);
                } else if (isHeightInCm) {
                    if (FormUtils.getDouble(heightCmInput) == 0) {
                        isValidInput = false;
                        heightCmInput.setFocusableInTouchMode(true);
                        heightCmInput.requestFocus();
                        scrollView.scrollTo(0, scrollView.getBottom());
                        FormUtils.shake(getApplicationContext(), heightCmInput);
                    }
                } else {
                    double hf, hi;
                    hf = FormUtils.getDouble(heightFeetInput);
                    hi = FormUtils.getDouble(heightInchesInput);
                    // Only the sum is tested, so 5 ft 0 in or 0 ft 70 in passes. Both fields shake
                    // because either one may hold the value.
                    if ((hf + hi) == 0) {
                        isValidInput = false;
                        heightFeetInput.setFocusableInTouchMode(true);
                        heightFeetInput.requestFocus();
                        scrollView.scrollTo(0, scrollView.getBottom());
                        FormUtils.shake(getApplicationContext(), heightFeetInput);
                        FormUtils.shake(getApplicationContext(), heightInchesInput);
                    }
                }
                if (isValidInput) {
                    try {

                        // Weight is parsed again here rather than reusing the local weight read
                        // during validation.
                        Double weightResult = FormUtils.getDouble(weightInput);
                        // The formula below takes kilograms, centimetres and years, so a weight in
                        // another unit first goes through FormUtils.lbToKg.
                        if (!isWeightInKg) {
                            weightResult = FormUtils.lbToKg(weightResult);
                        }
                        Double heightResult;

                        if (isHeightInCm) {
                            heightResult = FormUtils.getDouble(heightCmInput);
                        } else {
                            // Feet and inches are combined into one centimetre value so that both
                            // unit modes feed the same formula.
                            heightResult = FormUtils.feetInchesToCm(FormUtils.getDouble(heightFeetInput), FormUtils.getDouble(heightInchesInput));
                        }

                        // Revised Harris-Benedict BMR formula
                        if (isMale) {
                            // Worked example, male at 70 kg, 175 cm, age 30: 937.79 + 839.825 -
                            // 170.31 + 88.362 = 1695.667.
                            bmr = (weightResult * 13.397) + (heightResult * 4.799) - (age * 5.677) + 88.362;
                        } else {
                            // Same inputs for a female: 647.29 + 542.15 - 129.9 + 447.593 =
                            // 1507.133.
                            bmr = (weightResult * 9.247) + (heightResult * 3.098) - (age * 4.330) + 447.593;
                        }

                        // With a factor of 1.2, the male example above gives 1695.667 * 1.2 =
                        // 2034.8004.
                        Double dailyCalorieResult = bmr * activityFactor;

                        resultBundle = new Bundle();
                        // These two keys must match the ones DailyCalorieResultActivity reads; a
                        // key it cannot find would show as 0.00 there.
                        resultBundle.putDouble("daily_calorie_result", dailyCalorieResult);
                        resultBundle.putDouble("bmr_result", bmr);

                        if (resultBundle != null) {
                            Intent dailyCalorieResultIntent = new Intent(this, DailyCalorieResultActivity.class);
                            dailyCalorieResultIntent.putExtras(resultBundle);
                            startActivity(dailyCalorieResultIntent);
                            // Finishing after the launch removes the form from the back stack, so
                            // going back from the result screen does not return to a filled-in
                            // form.
                            finish();
                        }

                    } catch (Exception e) {
                        // Any exception during conversion or calculation clears every text field,
                        // sets the exercise spinner back to its first item and shows no result.
                        hideKeyboard();
                        ageInput.setText("");
                        weightInput.setText("");
                        heightCmInput.setText("");
                        heightFeetInput.setText("");
                        heightInchesInput.setText("");
                        exerciseSpinner.setSelection(0);

                    }
                }
                break;

            case R.id.rv_reset:
                hideKeyboard();
                // Reset clears the five text fields only. The spinner selections and the gender
                // flag keep their values.
                ageInput.setText("");
                weightInput.setText("");
                heightCmInput.setText("");
                heightFeetInput.setText("");
                heightInchesInput.setText("");
                break;

            case R.id.toggle_button_gender_daily_calories:
                // Reads the toggle's current text: "1" in any case means male and anything else
                // means female, and a toast confirms the choice.
                if (genderToggle.getText().toString().equalsIgnoreCase("1")) {
                    isMale = true;
                    AppUtils.showToast(Toast.LENGTH_SHORT, DailyCalorieActivity.this, getResources().getString(R.string.male_text));
                } else {
                    isMale = false;
                    AppUtils.showToast(Toast.LENGTH_SHORT, DailyCalorieActivity.this, getResources().getString(R.string.female_text));
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_daily_calorie);

        toolbar = findViewById(R.id.tool_bar);
        ageInput = findViewById(R.id.et_age);
        genderToggle = findViewById(R.id.toggle_button_gender_daily_calories);
        calculateButton = findViewById(R.id.rv_calculate);
        resetButton = findViewById(R.id.rv_reset);
        scrollView = findViewById(R.id.sv_daily_Calorie);

        exerciseSpinner = findViewById(R.id.spinner_exercise_level);
        // Must come before getSupportActionBar below, which returns the toolbar's action bar only
        // after it has been installed here.
        setSupportActionBar(toolbar);


        getSupportActionBar().setTitle(getResources().getString(R.string.daily_calorie_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);



        TextInputLayout weightHintLayout = findViewById(R.id.tip_weight);
        weightInput = findViewById(R.id.et_weight);

        weightUnitSpinner = findViewById(R.id.spinner_weight);
        // The closed spinner uses the app's textviewspinner layout, while the open list uses the
        // platform's standard dropdown row.
        weightUnitAdapter = new ArrayAdapter<>(DailyCalorieActivity.this, R.layout.textviewspinner, getResources().getStringArray(R.array.weight_units_array));
        weightUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weightUnitSpinner.setAdapter(weightUnitAdapter);
        // Index 0 is the initial unit; the listener attached next receives this activity so that
        // it can act on the selection.
        weightUnitSpinner.setSelection(0);
        weightUnitSpinner.setOnItemSelectedListener(new WeightUnitSelectionListener(this));


        TextInputLayout heightCmHintLayout = findViewById(R.id.tip_height_cm);
        TextInputLayout heightFeetHintLayout = findViewById(R.id.tip_height_feet);
        TextInputLayout heightInchesHintLayout = findViewById(R.id.tip_height_inches);
        heightCmInput = findViewById(R.id.et_height_cm);
        heightFeetInput = findViewById(R.id.et_height_feet);
        heightInchesInput = findViewById(R.id.et_height_inches);

        heightUnitSpinner = findViewById(R.id.spinner_height);
        heightCmContainer = findViewById(R.id.ll_height_cm_container);
        heightFeetInchesContainer = findViewById(R.id.ll_height_feet_inches_container);
        heightUnitAdapter = new ArrayAdapter<>(DailyCalorieActivity.this, R.layout.textviewspinner, getResources().getStringArray(R.array.height_units_array));
        heightUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heightUnitSpinner.setAdapter(heightUnitAdapter);
        heightUnitSpinner.setSelection(0);
        heightUnitSpinner.setOnItemSelectedListener(new HeightUnitSelectionListener(this));


        exerciseSpinner = findViewById(R.id.spinner_exercise_level);
        // The exercise levels come from a string array resource, and their listener also gets a
        // reference to this activity.
        exerciseAdapter = new ArrayAdapter<>(DailyCalorieActivity.this, R.layout.textviewspinner, getResources().getStringArray(R.array.exercise_level_array));
        exerciseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        exerciseSpinner.setAdapter(exerciseAdapter);
        exerciseSpinner.setSelection(0);
        exerciseSpinner.setOnItemSelectedListener(new ExerciseLevelSelectionListener(this));

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.brown_dark));
        }

        // Registering this activity on the three views is what routes their clicks into onClick
        // above.
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        genderToggle.setOnClickListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
