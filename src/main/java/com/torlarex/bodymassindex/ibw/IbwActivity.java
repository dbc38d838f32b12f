/*
 * Collects weight, height and gender on the ideal-body-weight form, checks them, converts them to
 * kilograms and inches and hands them to IbwResultActivity. onCreate binds the views, fills both
 * unit spinners from string arrays and routes the calculate, reset and gender buttons to onClick.
 * The public flags isWeightKg and isHeightCm choose which inputs are read and which conversion
 * runs, and isMale follows the gender toggle. A valid calculate press starts the result screen
 * with three extras and finishes this form, so the form is not kept on the back stack beneath the
 * result.
 */
package com.torlarex.bodymassindex.ibw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import listeners.HeightUnitSelectedListener;
import listeners.WeightUnitSelectedListener;

/**
 * Acts as its own click listener, so one switch on the view id handles all three buttons.
 */
public class IbwActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public EditText weightInput;
    public EditText heightCmInput;
    public EditText heightFeetInput;
    public EditText heightInchesInput;
    public RippleView calculateButton;
    public RippleView resetButton;
    /**
     * Defaults to male until the gender toggle is pressed, and is sent to the result screen as
     * gender_value.
     */
    public boolean isMale = true;
    public Spinner weightUnitSpinner;
    public Spinner heightUnitSpinner;
    public int weightUnitIndex = 0;
    /**
     * Default unit flags are kilograms and centimetres; in onClick a true isWeightKg skips the
     * pound conversion and a true isHeightCm reads only heightCmInput.
     */
    public boolean isWeightKg = true;
    public boolean isHeightCm = true;
    public int heightUnitIndex = 0;
    public LinearLayout cmContainer;
    public LinearLayout feetInchesContainer;

    public ToggleButton genderToggle;
    public ScrollView scrollView;
    public Bundle resultExtras;

    //ArrayAdapter to retrieve the various measurement units from strings.xml
    public ArrayAdapter<String> weightUnitAdapter;

    public ArrayAdapter<String> heightUnitAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_ibw);

        toolbar = findViewById(R.id.tool_bar);
        genderToggle = findViewById(R.id.toggle_button_gender_ibw);
        calculateButton = findViewById(R.id.rv_calculate);
        resetButton = findViewById(R.id.rv_reset);
        scrollView = findViewById(R.id.sv_ibw);
        TextInputLayout tipWeight = findViewById(R.id.tip_weight);
        weightInput = findViewById(R.id.et_weight);
        weightUnitSpinner = findViewById(R.id.spinner_weight);
        // Each adapter takes its items from a string array; the closed spinner uses
        // R.layout.textviewspinner and the open list uses the platform drop-down layout.
        weightUnitAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner, getResources().getStringArray(R.array.weight_units_array));
        weightUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weightUnitSpinner.setAdapter(weightUnitAdapter);
        weightUnitSpinner.setSelection(0);
        weightUnitSpinner.setOnItemSelectedListener(new WeightUnitSelectedListener(this));
        TextInputLayout tipHeightCm = findViewById(R.id.tip_height_cm);
        TextInputLayout tipHeightFeet = findViewById(R.id.tip_height_feet);
        TextInputLayout tipHeightInches = findViewById(R.id.tip_height_inches);
        heightCmInput = findViewById(R.id.et_height_cm);
        heightFeetInput = findViewById(R.id.et_height_feet);
        heightInchesInput = findViewById(R.id.et_height_inches);
        heightUnitSpinner = findViewById(R.id.spinner_height);
        cmContainer = findViewById(R.id.ll_height_cm_container);
        feetInchesContainer = findViewById(R.id.ll_height_feet_inches_container);
        heightUnitAdapter = new ArrayAdapter<>(this,R.layout.textviewspinner, getResources().getStringArray(R.array.height_units_array));
        heightUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heightUnitSpinner.setAdapter(heightUnitAdapter);
        heightUnitSpinner.setSelection(0);
        heightUnitSpinner.setOnItemSelectedListener(new HeightUnitSelectedListener(this));

        // Set the toolbar to take the place of actionbar
        setSupportActionBar(toolbar);
        // the value of getSupportActionBar() can be returned only after the toolbar is set as the supportActionBar
        getSupportActionBar().setTitle(getResources().getString(R.string.ibw_text));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_grey_dark));
        }
        // Calculate, reset and the gender toggle all report to onClick on this activity.
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        genderToggle.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id; an id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {

            case R.id.toggle_button_gender_ibw:
                // A toggle text equal to "1", ignoring case, means male; any other text means
                // female, and a short toast names the chosen gender.
                if(genderToggle.getText().toString().equalsIgnoreCase("1")) {
                    isMale = true;
                    AppUtils.showToast(Toast.LENGTH_SHORT, this, getResources().getString(R.string.male_text));
                } else {
                    isMale = false;
                    AppUtils.showToast(Toast.LENGTH_SHORT, this, getResources().getString(R.string.female_text));
                }
                break;

            case R.id.rv_calculate:
                // hide the keyboard after pressing the calculate button
                hideKeyboard();
                // valid becomes true only when the weight field and the height fields in use give
                // a non-zero FormUtils.getDouble result. The first zero field gets focus, and the form scrolls
                // to the bottom so it can be seen.
                boolean valid = false;
                // setFocusableInTouchMode(true) comes before requestFocus because a view that is
                // not focusable in touch mode does not take focus while the device is in touch
                // mode. A weight of 0 stops here, so the height is not checked on this press.
                if(FormUtils.getDouble(weightInput) == 0) {
                    weightInput.setFocusableInTouchMode(true);
                    weightInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getBottom());
                    FormUtils.shake(getApplicationContext(), weightInput);
                } else {
                    if(isHeightCm) {
                        if(FormUtils.getDouble(heightCmInput) == 0) {
                            heightCmInput.setFocusableInTouchMode(true);
                            heightCmInput.requestFocus();
                            scrollView.scrollTo(0, scrollView.getBottom());
                            FormUtils.shake(getApplicationContext(), heightCmInput);
                        } else {
                            valid = true;
                        }
                    } else {
                        // Feet and inches are checked as a sum, so 5 ft 0 in or 0 ft 66 in pass
                        // and only 0 ft 0 in fails; both fields shake but only the feet field gets
                        // focus.
                        if((FormUtils.getDouble(heightFeetInput) + FormUtils.getDouble(heightInchesInput)) == 0) {
                            heightFeetInput.setFocusableInTouchMode(true);
                            heightFeetInput.requestFocus();
                            scrollView.scrollTo(0, scrollView.getBottom());
                            FormUtils.shake(getApplicationContext(), heightFeetInput);
                            FormUtils.shake(getApplicationContext(), heightInchesInput);
                        } else {
                            valid = true;
                        }
                    }
                }

                if (valid) {
                    try {
                        Double weightToPass = FormUtils.getDouble(weightInput);
                        Double heightToPass;
                        if (!isWeightKg) {
                            //The weightToPass is in pounds and is converted to kilograms
                            weightToPass = FormUtils.lbToKg(weightToPass);
                        }

                        // Example: 170 cm gives 170 × 0.393701 ≈ 66.93 inches, which
                        // IbwResultActivity reads as 6.93 inches over 60 in its IBW formula.
                        if (isHeightCm) {
                            //The heightToPass is in centimeters and is converted to inches using the 0.393701
                            //variable
                            heightToPass = FormUtils.getDouble(heightCmInput) * 0.393701;
                        } else {
                            //The heightToPass is in feet+inches and is converted to inches using the 0.393701
                            //variable
                            heightToPass = FormUtils.feetInchesToCm(FormUtils.getDouble(heightFeetInput), FormUtils.getDouble(heightInchesInput)) * 0.393701;
                        }

                        // The keys ibw_weight, ibw_height and gender_value must match what
                        // IbwResultActivity reads with getDouble and getBoolean; a renamed key
                        // would read there as 0.0 or false.
                        resultExtras = new Bundle();
                        //resultExtras is used to pass the weight to the result screen.
                        resultExtras.putDouble("ibw_weight", weightToPass);
                        //resultExtras is used to pass the height to the result screen.
                        resultExtras.putDouble("ibw_height", heightToPass);
                        // resultExtras is used to pass the gender
                        resultExtras.putBoolean("gender_value", isMale);
                        if (resultExtras != null) {
                            Intent resultIntent = new Intent(this, IbwResultActivity.class);
                            resultIntent.putExtras(resultExtras);
                            startActivity(resultIntent);
                            // finish() removes this form, so Back from the result screen does not
                            // return to it.
                            finish();
                        }

                    } catch (Exception e) {
                        // Any exception during conversion or launch clears all four inputs without
                        // a message, leaving the user on an empty form.
                        hideKeyboard();
                        heightCmInput.setText("");
                        heightFeetInput.setText("");
                        heightInchesInput.setText("");
                        weightInput.setText("");
                    }
                }

                break;

            case R.id.rv_reset:
                // Reset clears only the text fields; the unit spinners, unit flags, gender and
                // scroll position keep their state.
                hideKeyboard();
                weightInput.setText("");
                heightCmInput.setText("");
                heightFeetInput.setText("");
                heightInchesInput.setText("");
                break;

        }
    }

    /**
     * Hides the soft keyboard with the focused view's window token; when nothing has focus the
     * call is skipped and the keyboard is left as it is.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        // fetch the view that was focused.
        // If no view is focused, then this would throw a NullPointerException
        View focusedView = getCurrentFocus();
        if(focusedView != null) {
            //hide the soft keyboard by passing the saved windowtoken in focusedview
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow set in onCreate finishes the activity; super is still called and its result
        // returned for every item.
        switch(item.getItemId()) {

            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
