/*
 * Collects starting, current and goal weights, each with its own unit spinner, and checks that
 * none is zero. It converts pound entries to kilograms with FormUtils and computes percentage
 * changes and progress toward the goal. The spinner listener stores each field's unit in shared
 * boolean flags, and onClick reads those flags when calculate is pressed. On success the results
 * go into a Bundle under fixed keys, WeightGoalResultActivity is started with it, and this
 * activity finishes. Reset clears only the three text fields.
 */
package com.torlarex.bodymassindex.weightgoal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.apptools.views.rippleview.RippleView;
import com.torlarex.bodymassindex.R;

public class WeightGoalActivity extends AppCompatActivity implements
        View.OnClickListener {

    public Toolbar toolbar;
    public EditText startingWeightInput, currentWeightInput,goalWeightInput;
    public Spinner startingWeightSpinner,currentWeightSpinner,goalWeightSpinner;
    /**
     * Parsed weights, overwritten on each calculate press and converted in place to kilograms, so
     * after a calculation they no longer hold the typed numbers when a pound unit was chosen.
     */
    public double startingWeightValue = 0,currentWeightValue = 0,goalWeightValue = 0;
    public RippleView calculateButton, resetButton;
    public ScrollView scrollView;
    public ArrayAdapter<String> unitsAdapter;
    public Bundle resultBundle;
    /**
     * Unit flag per field: true means spinner position 0, read as kilograms by onClick. They start
     * true to match the initial selection of position 0.
     */
    public boolean startingIsKg = true, currentIsKg = true,goalIsKg = true;

    /**
     * A separate instance is attached to each spinner, but it dispatches on the parent view id, so
     * one class serves all three. Positions other than 0 or 1 leave the flag unchanged.
     */
    public final class UnitSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public final void onItemSelected(AdapterView<?> parent,
                                   View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.spinner_starting_weight:

                    switch (position) {
                        case 0:
                            startingIsKg = true;

                            break;
                        case 1:

                            startingIsKg = false;

                            break;
                    }
                    break;
                case R.id.spinner_current_weight:

                    switch (position) {
                        case 0:
                            currentIsKg = true;

                            break;
                        case 1:

                            currentIsKg = false;

                            break;
                    }
                    break;
                case R.id.spinner_goal_weight:

                    switch (position) {
                        case 0:
                            goalIsKg = true;

                            break;
                        case 1:

                            goalIsKg = false;

                            break;
                    }
                    break;
            }
        }

        /**
         * Nothing to do: the matching flag keeps its last value.
         */
        @Override
        public final void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_weight_goal);

        toolbar = findViewById(R.id.tool_bar);
        startingWeightInput = findViewById(R.id.et_starting_weight);
        currentWeightInput = findViewById(R.id.et_current_weight);
        goalWeightInput= findViewById(R.id.et_goal_weight);
        calculateButton = findViewById(R.id.rv_calculate);
        resetButton = findViewById(R.id.rv_reset);
        scrollView = findViewById(R.id.sv_weight_goal);
        startingWeightSpinner = findViewById(R.id.spinner_starting_weight);
        currentWeightSpinner = findViewById(R.id.spinner_current_weight);
        goalWeightSpinner = findViewById(R.id.spinner_goal_weight);

        // Set toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.wg_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark));
        }

        // Set click listeners
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // Populate spinners
        unitsAdapter = new ArrayAdapter<String>(this,
                R.layout.textviewspinner,
                getResources().getStringArray(R.array.weight_units_array));
        // All three spinners share this adapter, so they list the same units in the same order,
        // and the listener treats index 0 as kilograms for every field.
        unitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startingWeightSpinner.setAdapter(unitsAdapter);
        currentWeightSpinner.setAdapter(unitsAdapter);
        goalWeightSpinner.setAdapter(unitsAdapter);
        // Selecting position 0 before the listeners are attached keeps each spinner in line with
        // its default true flag.
        startingWeightSpinner.setSelection(0);
        currentWeightSpinner.setSelection(0);
        goalWeightSpinner.setSelection(0);
        startingWeightSpinner.setOnItemSelectedListener(new UnitSelectionListener());
        currentWeightSpinner.setOnItemSelectedListener(new UnitSelectionListener());
        goalWeightSpinner.setOnItemSelectedListener(new UnitSelectionListener());
    }

    // Handles the calculate and reset buttons
    @Override
    public void onClick(View v) {

        // Becomes true only when all three weights are nonzero; otherwise nothing is calculated
        // and no screen is started.
        boolean canGoNext = false;

        switch (v.getId()) {

            case R.id.rv_calculate:
                // Hides the soft keyboard of the focused view; with no focused view this step is
                // skipped.
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                startingWeightValue = FormUtils.getDouble(startingWeightInput);
                currentWeightValue = FormUtils.getDouble(currentWeightInput);
                goalWeightValue = FormUtils.getDouble(goalWeightInput);


                // Fields are checked in the order starting, current, goal, and only the first one
                // equal to zero is focused, scrolled to and shaken. A negative value passes this
                // check.
                if (startingWeightValue == 0) {
                    startingWeightInput.setFocusableInTouchMode(true);
                    startingWeightInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getTop());
                    FormUtils.shake(getApplicationContext(), startingWeightInput);
                } else if (currentWeightValue == 0) {
                    currentWeightInput.setFocusableInTouchMode(true);
                    currentWeightInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getBottom());
                    FormUtils.shake(getApplicationContext(), currentWeightInput);
                } else if (goalWeightValue == 0) {
                    goalWeightInput.setFocusableInTouchMode(true);
                    goalWeightInput.requestFocus();
                    scrollView.scrollTo(0, scrollView.getBottom());
                    FormUtils.shake(getApplicationContext(), goalWeightInput);
                } else {
                    canGoNext = true;
                }

                if (canGoNext) {

                    // Any exception thrown during conversion or calculation lands in the catch
                    // below, which hides the keyboard and clears all three inputs instead of
                    // opening the result screen.
                    try {

                        // Convert values to BMI Units
                        if (!startingIsKg) { // Convert to kg
                            // Each value is converted on its own, so the three fields may use
                            // different units, and all later arithmetic is in kilograms.
                            startingWeightValue = FormUtils.lbToKg(startingWeightValue);
                        }
                        if (!currentIsKg) {
                            currentWeightValue = FormUtils.lbToKg(currentWeightValue);
                        }
                        if (!goalIsKg) {
                            goalWeightValue = FormUtils.lbToKg(goalWeightValue);
                        }

                        // Start calculations
                        Double result1,result2,result3,progress;
                        int  gainFlag;
                        // Loss example with start 100, current 90, goal 80: result1 = 10 (percent
                        // lost so far), result2 = 11.11 (percent of current still to lose),
                        // result3 = 20 (percent of total planned loss), progress = 10*100/20 = 50.
                        if (startingWeightValue>goalWeightValue){ //Weight loss goal
                                 result1 = ((startingWeightValue- currentWeightValue) / startingWeightValue) * 100;
                                 result2 = ((currentWeightValue- goalWeightValue) / currentWeightValue) * 100;
                                 result3 = ((startingWeightValue- goalWeightValue) / startingWeightValue) * 100;
                                 progress = (((startingWeightValue - currentWeightValue)*100) / (startingWeightValue - goalWeightValue));
                                // 0 marks a loss goal; the result screen picks its labels from
                                // this flag.
                                gainFlag = 0;
                        }else{ //Weight gain goal
                             // Gain branch, also taken when start equals goal. With start 60,
                             // current 65, goal 70: result1 = 8.33, result2 = 7.69, result3 =
                             // 16.67, progress = 5*100/10 = 50. When start equals goal and current
                             // differs, progress divides by zero and gives an infinity, which the
                             // bounds below turn into 100 or 0.
                             result1 = ((currentWeightValue - startingWeightValue)/ startingWeightValue)*100;
                            result2=((goalWeightValue-currentWeightValue)/currentWeightValue)*100;
                            result3=((goalWeightValue-startingWeightValue)/startingWeightValue)*100;
                            gainFlag = 1;
                             progress = (((currentWeightValue - startingWeightValue)*100) / (goalWeightValue-startingWeightValue));
                        }

                        //Bound the percentage
                        if(progress>100){progress = 100.0;}
                        // Clamping keeps progress in 0..100; for example, losing past the goal
                        // gives more than 100. NaN fails both comparisons, so it needs its own
                        // check after these.
                        if(progress<0){ progress=0.0;}
                        // Start, goal and current all equal give 0/0: the goal is reached.
                        if(progress.isNaN()){ progress = 100.0;}

                        //Load values to bundle
                        resultBundle = new Bundle();
                        // Keys must match those read by WeightGoalResultActivity; the Double
                        // results are unboxed when stored.
                        resultBundle.putInt("gain_factor",gainFlag);
                        resultBundle.putDouble("result_1",result1);
                        resultBundle.putDouble("result_2",result2);
                        resultBundle.putDouble("result_3",result3);
                        resultBundle.putDouble("result_progress",progress);

                        if (resultBundle != null) {

                            Intent intent =
                                    new Intent(WeightGoalActivity.this, WeightGoalResultActivity.class);
                            // To pass any data to next activity
                            intent.putExtras(resultBundle);
                            // start your next activity
                            startActivity(intent);
                            // Finishing removes the form from the back stack, so the entered
                            // values are gone when the result screen closes.
                            finish();
                        }
                    } catch (Exception e) {
                        final InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View view1 = getCurrentFocus();
                        if (view1 != null) {
                            imm1.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }

                        startingWeightInput.setText("");
                        currentWeightInput.setText("");
                        goalWeightInput.setText("");
                    }
                }
                break;

            case R.id.rv_reset:

                // Reset clears only the text; the spinner selections and unit flags stay as they
                // were.
                startingWeightInput.setText("");
                currentWeightInput.setText("");
                goalWeightInput.setText("");
                break;

        }
    }

    /**
     * The toolbar home arrow closes this screen; every item is then passed to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
