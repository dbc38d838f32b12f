/*
 * Collects age, gender, weight and height on a form, computes the body mass index and hands it to
 * BmiResultActivity. onCreate looks up the views and fills the two unit spinners. It registers
 * this activity as the click listener for calculate, reset and the gender toggle, and gives each
 * spinner a unit listener built with this activity. onClick checks the fields in a fixed order,
 * converts them to kilograms and centimetres according to isWeightKg and isHeightCm, and starts
 * the result screen with the age, BMI and gender as extras. The fields are public, so the
 * listeners can reach them through the activity they hold.
 */
package com.torlarex.bodymassindex.bmi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import listeners.HeightUnitListener;
import listeners.WeightUnitListener;

/**
 * This activity is used to get validated data from the user about his profile.
 */
public class BmiActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public EditText ageInput, weightInput, heightCmInput, heightFeetInput, heightInchesInput;
    public ToggleButton genderToggle;
    public RippleView calculateButton, resetButton;
    /**
     * Gender sent to the result screen. It starts true and, in this class, changes only when
     * genderToggle is tapped.
     */
    public boolean isMale = true;
    public ScrollView scrollView;
    public int age;
    /**
     * Last computed BMI, written only in the calculate branch just before it is sent.
     */
    public double bmi = 0.0;
    public Spinner weightSpinner, heightSpinner;
    public ArrayAdapter<String> weightUnitsAdapter;
    public int weightUnitIndex = 0;
    /**
     * When false, onClick treats the weight field as another unit and converts it with
     * FormUtils.lbToKg. This class never changes it from its default of true.
     */
    public boolean isWeightKg = true;
    public LinearLayout heightCmContainer, heightFeetInchesContainer;
    /**
     * Chooses which height inputs onClick reads: heightCmInput when true, otherwise the feet and
     * inches pair. It starts true and this class never changes it.
     */
    public boolean isHeightCm = true;
    public int heightUnitIndex = 0;
    public ArrayAdapter<String> heightUnitsAdapter;

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Only the three views registered in onCreate
        // reach this method, and any other id does nothing.
        switch (v.getId()) {
            case R.id.rv_calculate:
                // Close the opened keyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null when no view holds focus, so the keyboard is hidden
                // only when there is a focused view whose window token can be passed.
                View view = getCurrentFocus();
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Fields are checked in the order age, weight, height. Only the first field found
                // to be zero is flagged: it gains focus, the scroll view moves and the field
                // shakes. A zero value counts as missing, so an age of 0 can never be submitted.
                age = FormUtils.getInt(ageInput);
                double weight = FormUtils.getDouble(weightInput);
                boolean isValid = false;

                if (age == 0) {
                    ageInput.setFocusableInTouchMode(true);
                    ageInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getTop());
                    FormUtils.shake(getApplicationContext(), ageInput);

                } else if (weight == 0) {
                    weightInput.setFocusableInTouchMode(true);
                    weightInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getBottom());
                    FormUtils.shake(getApplicationContext(), weightInput);

                } else if (isHeightCm) {
                    double heightInCm = FormUtils.getDouble(heightCmInput);
                    if (heightInCm == 0) {
                        heightCmInput.setFocusableInTouchMode(true);
                        heightCmInput.requestFocus();
                        scrollView.scrollTo(0, scrollView.getBottom());
                        FormUtils.shake(getApplicationContext(), heightCmInput);

                    } else {
                        isValid = true;
                    }

                } else {
                    double heightInFeet = FormUtils.getDouble(heightFeetInput);
                    double heightInInches = FormUtils.getDouble(heightInchesInput);

                    // Feet and inches are summed, so one filled field is enough: 5 ft 0 in and 0
                    // ft 70 in both pass. Both fields shake on failure because either could be the
                    // one to fill.
                    if ((heightInFeet + heightInInches) == 0) {
                        heightFeetInput.setFocusableInTouchMode(true);
                        heightFeetInput.requestFocus();
                        scrollView.scrollTo(0, scrollView.getBottom());
                        FormUtils.shake(getApplicationContext(), heightFeetInput);
                        FormUtils.shake(getApplicationContext(), heightInchesInput);

                    } else {
                        isValid = true;
                    }
                }

                // The fields are read again here because the values from the checks above are
                // local to their branches.
                if (isValid) {
                    double weightInKg = FormUtils.getDouble(weightInput);

                    // Convert the weight when kilograms is not the selected unit.
                    if (!isWeightKg) {
                        weightInKg = FormUtils.lbToKg(weightInKg);
                    }

                    double heightInCm;

                    if (isHeightCm) {
                        heightInCm = FormUtils.getDouble(heightCmInput);
                    } else {
                        heightInCm = FormUtils.feetInchesToCm(FormUtils.getDouble(heightFeetInput), FormUtils.getDouble(heightInchesInput));
                    }

                    // BMI is kilograms divided by metres squared. For 70 kg and 175 cm: 1.75 m,
                    // 1.75 × 1.75 = 3.0625, and 70 / 3.0625 ≈ 22.86. In the centimetre path the
                    // check above has already ruled out a zero height.
                    double heightInMeter = heightInCm / 100.00;
                    bmi = weightInKg / (heightInMeter * heightInMeter);

                    // BmiResultActivity reads bmi_result and is_male under exactly these keys, so
                    // renaming a key here breaks the result screen.
                    Bundle extras = new Bundle();
                    extras.putInt("age_value", age);
                    extras.putDouble("bmi_result", bmi);
                    extras.putBoolean("is_male", isMale);

                    Intent mIntent = new Intent(this, BmiResultActivity.class);
                    mIntent.putExtras(extras);
                    startActivity(mIntent);
                    // Finishing removes the form from the back stack, so Back from the result
                    // screen skips past it.
                    finish();
                }
                break;

            // Clears all five text fields, including the height inputs hidden by the current unit
            // choice. Gender, spinner selections and bmi are left unchanged.
            case R.id.rv_reset:
                // Close the opened keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View v1 = getCurrentFocus();
                if (v1 != null) {
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                }

                ageInput.setText("");
                weightInput.setText("");
                heightCmInput.setText("");
                heightFeetInput.setText("");
                heightInchesInput.setText("");
                break;

            case R.id.toggle_button_gender:
                String strMale = genderToggle.getText().toString();

                // The toggle's current text decides the gender: "1" in any case means male and any
                // other text means female. A toast then confirms the choice.
                if (strMale.equalsIgnoreCase("1")) {
                    isMale = true;

                    AppUtils.showToast(Toast.LENGTH_SHORT, this, getResources().getString(R.string.male_text));
                } else {
                    isMale = false;

                    AppUtils.showToast(Toast.LENGTH_SHORT, this, getResources().getString(R.string.female_text));
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_bmi);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        ageInput = (EditText) findViewById(R.id.et_age);
        genderToggle = (ToggleButton) findViewById(R.id.toggle_button_gender);
        calculateButton = (RippleView) findViewById(R.id.rv_calculate);
        resetButton = (RippleView) findViewById(R.id.rv_reset);
        scrollView = (ScrollView) findViewById(R.id.sv_bmi);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        TextInputLayout weightTil = (TextInputLayout) findViewById(R.id.tip_weight);
        weightInput = (EditText) findViewById(R.id.et_weight);
        weightSpinner = (Spinner) findViewById(R.id.spinner_weight);

        // Weight units come from the weight_units_array resource and the spinner starts at index
        // 0. Later selections go to a WeightUnitListener given this activity.
        weightUnitsAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner,
                getResources().getStringArray(R.array.weight_units_array));
        weightUnitsAdapter.setDropDownViewResource(android.R.layout.
                simple_spinner_dropdown_item);
        weightSpinner.setAdapter(weightUnitsAdapter);
        weightSpinner.setSelection(0);
        weightSpinner.setOnItemSelectedListener(new WeightUnitListener(this));

        TextInputLayout heightCmTil = (TextInputLayout) findViewById(R.id.tip_height_cm);
        TextInputLayout heightFeetTil = (TextInputLayout) findViewById(R.id.tip_height_feet);
        TextInputLayout heightInchesTil = (TextInputLayout) findViewById(R.id.tip_height_inches);

        heightCmInput = (EditText) findViewById(R.id.et_height_cm);
        heightFeetInput = (EditText) findViewById(R.id.et_height_feet);
        heightInchesInput = (EditText) findViewById(R.id.et_height_inches);
        heightSpinner = (Spinner) findViewById(R.id.spinner_height);

        heightCmContainer = (LinearLayout) findViewById(R.id.ll_height_cm_container);
        heightFeetInchesContainer = (LinearLayout) findViewById(R.id.ll_height_feet_inches_container);

        // Same setup for height, fed by height_units_array and handled by a HeightUnitListener
        // given this activity.
        heightUnitsAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner,
                getResources().getStringArray(R.array.height_units_array));
        heightUnitsAdapter.setDropDownViewResource(android.R.layout.
                simple_spinner_dropdown_item);
        heightSpinner.setAdapter(heightUnitsAdapter);
        heightSpinner.setSelection(0);
        heightSpinner.setOnItemSelectedListener(new HeightUnitListener(this));

        // setStatusBarColor exists only from API 21 (LOLLIPOP), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.red_dark));
        }
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        genderToggle.setOnClickListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_bmi_chart) {
            startActivity(new Intent(this, BmiChartActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bmi, menu);
        return true;
    }
}
