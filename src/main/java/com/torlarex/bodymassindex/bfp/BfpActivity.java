/*
 * Collects age, gender, waist and height on a form, checks them, and turns them into a body fat
 * estimate that it hands to BfpResultActivity. onCreate binds the views, sets up the toolbar and
 * the two unit spinners, and sends the calculate, reset and gender-toggle clicks to onClick. The
 * unit flags and isMale are fields read when calculate is pressed, so their values at that moment
 * decide which height inputs are parsed, whether the waist is converted and which gender is sent.
 * On success the estimate, an age category and the gender travel as Intent extras, and this screen
 * finishes.
 */
package com.torlarex.bodymassindex.bfp;

import android.content.Context;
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

import spinnerlisteners.HeightUnitSelectedListener;
import spinnerlisteners.WaistUnitSelectedListener;

/**
 * BodyFat Percentage - Activity: BfpActivity
 */
public class BfpActivity extends AppCompatActivity implements View.OnClickListener {
	public Toolbar toolbar;
	public Spinner waistUnitSpinner;
    public Spinner heightUnitSpinner;
    public LinearLayout heightCmContainer;
    public LinearLayout heightFeetInchesContainer;
	public EditText waistInput;
    public EditText heightCmInput;
    public EditText heightFeetInput;
    public EditText heightInchesInput;
	public EditText ageInput;
	public ScrollView scrollView;
	public RippleView calculateButton;
	public RippleView resetButton;
	public ToggleButton genderToggle;
    public ArrayAdapter<String> waistUnitAdapter;
    public ArrayAdapter<String> heightUnitAdapter;
	/**
	 * Set from the age input on each calculate press and then mapped to the age category sent to
	 * the result screen.
	 */
	public int age;
	public Bundle bfpResultBundle;
    /**
     * Holds the last computed estimate in percent and stays 0.0 until a calculation succeeds.
     */
    public Double bfpResultValue = 0.0;
	/**
	 * Flipped by the gender toggle; its value when calculate is pressed becomes the gender_value
	 * extra.
	 */
	public boolean isMale = true;
    /**
     * When true, height is read from the centimetre input; when false, it is read from the feet
     * and inches inputs, which are converted to centimetres.
     */
    public boolean heightUnitIsCm = true;
    public int heightUnitSelected = 0;
    /**
     * When false, the waist input is taken as inches and multiplied by 2.54 before the formula
     * uses it.
     */
    public boolean waistUnitIsCm = true;
    public int waistUnitSelected = 0;
	
	/*
	 * onCreate of BfpActivity, sets the layout of BfpActivity
	 * 
	 * @param Bundle savedInstanceState
	 * @return Nothing
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.form_bfp);
		toolbar = findViewById(R.id.tool_bar);
		waistInput = findViewById(R.id.et_waist);
		ageInput = findViewById(R.id.et_age);
        heightCmInput = findViewById(R.id.et_height_cm);
        heightFeetInput = findViewById(R.id.et_height_feet);
        heightInchesInput = findViewById(R.id.et_height_inches);
		genderToggle = findViewById(R.id.toggle_button_gender_bfp);
		calculateButton = findViewById(R.id.rv_calculate);
		resetButton = findViewById(R.id.rv_reset);		
		scrollView = findViewById(R.id.sv_bfp);
			
		setSupportActionBar(toolbar);		
		getSupportActionBar().setTitle(getResources()
				.getString(R.string.bfp_text));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);
		
		// setStatusBarColor exists only from Lollipop on, so older devices keep the default status
		// bar colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    BfpActivity.this.getWindow().setStatusBarColor(getResources().getColor(R.color.orange_dark));
		}

        TextInputLayout waistTextInputLayout = findViewById(R.id.tip_waist);
        waistUnitSpinner = findViewById(R.id.spinner_waist);
        waistUnitAdapter = new ArrayAdapter<>(this,
                R.layout.textviewspinner, getResources().getStringArray(R.array.waist_unit_array));
        waistUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        waistUnitSpinner.setAdapter(waistUnitAdapter);
        waistUnitSpinner.setSelection(0);
        waistUnitSpinner.setOnItemSelectedListener(new WaistUnitSelectedListener(this));

        TextInputLayout heightTextInputLayout = findViewById(R.id.tip_height_cm);
        TextInputLayout heightFeetTextInputLayout = findViewById(R.id.tip_height_feet);
        TextInputLayout heightInchesTextInputLayout = findViewById(R.id.tip_height_inches);
        heightUnitSpinner = findViewById(R.id.spinner_height);
        heightCmContainer = findViewById(R.id.ll_height_cm_container);
        heightFeetInchesContainer = findViewById(R.id.ll_height_feet_inches_container);
        heightUnitAdapter = new ArrayAdapter<>(this,
                R.layout.textviewspinner, getResources().getStringArray(R.array.height_units_array));
        heightUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heightUnitSpinner.setAdapter(heightUnitAdapter);
        heightUnitSpinner.setSelection(0);
        heightUnitSpinner.setOnItemSelectedListener(new HeightUnitSelectedListener(this));

		// All three click targets share onClick, which tells them apart by view id.
		calculateButton.setOnClickListener(this);	
		resetButton.setOnClickListener(this);	
		genderToggle.setOnClickListener(this);
	}
	
	/*
	 * Button Click Handler
	 * 
	 * @param View v (button that was clicked)
	 * 
	 * @return Nothing
	 */
	@Override
	public void onClick(View v) {	
		switch (v.getId()) {
		case R.id.rv_calculate:
			hideKeyboard();
			// Validation stops at the first field that reads as zero, in the order age, waist,
			// height. Only that field gets focus, a scroll and a shake, and the later fields are
			// not checked until it is filled in.
			boolean isValidInput = true;
			age = FormUtils.getInt(ageInput);
			double waistValue = FormUtils.getDouble(waistInput);

            if(age == 0) {
                isValidInput = false;             
                ageInput.setFocusableInTouchMode(true);
                ageInput.requestFocus();
                // Age sits near the top of the form, so the scroll goes to the top; the waist and
                // height failures scroll to the bottom.
                scrollView.scrollTo(0, scrollView.getTop());
                FormUtils.shake(getApplicationContext(), ageInput);
            }
            else if(waistValue == 0) {
                isValidInput = false;
                waistInput.setFocusableInTouchMode(true);
                waistInput.requestFocus();
                scrollView.scrollTo(0, scrollView.getBottom());
                FormUtils.shake(getApplicationContext(), waistInput);
            }
            else {
                if(heightUnitIsCm) {
                    if(FormUtils.getDouble(heightCmInput) == 0) {
                        isValidInput = false;
                        heightCmInput.setFocusableInTouchMode(true);
                        heightCmInput.requestFocus();
                        scrollView.scrollTo(0, scrollView.getBottom());
                        FormUtils.shake(getApplicationContext(), heightCmInput);
                    }
                }
                else {
                    // In feet-and-inches mode only the sum is tested, so 5 ft 0 in or 0 ft 70 in
                    // both pass and only 0 and 0 is rejected; both fields shake together.
                    if(FormUtils.getDouble(heightFeetInput)
                            + FormUtils.getDouble(heightInchesInput) == 0) {
                        isValidInput = false;
                        heightFeetInput.setFocusableInTouchMode(true);
                        heightFeetInput.requestFocus();
                        scrollView.scrollTo(0, scrollView.getBottom());
                        FormUtils.shake(getApplicationContext(), heightFeetInput);
                        FormUtils.shake(getApplicationContext(), heightInchesInput);
                    }
                }
            }

            if(isValidInput) {
				try {
                    Double waist;
                    Double height;
                    if(heightUnitIsCm) {
                        height = FormUtils.getDouble(heightCmInput);
                    }
                    else {
                        // Feet and inches are combined into centimetres, so both height modes
                        // reach the formula in the same unit.
                        height = FormUtils.feetInchesToCm(
                                FormUtils.getDouble(heightFeetInput),
                                FormUtils.getDouble(heightInchesInput));
                    }
                    waist = FormUtils.getDouble(waistInput);
                    // The waist is converted from inches (2.54 cm each) only when its unit is not
                    // cm, and this happens before the formula uses it.
                    if(!waistUnitIsCm) {
                        waist = waist * 2.54;
                    }                  

                    // Body fat estimate from waist and height (in metres)
                    height = height / 100.0;
					// Example: a 90 cm waist and a 1.80 m height give 1.80^1.5 ≈ 2.415 and 90 /
					// 2.415 ≈ 37.27, so the estimate is about 19.27. A 35 inch waist would first
					// have become 88.9 cm.
					bfpResultValue = (waist / (Math.pow(height, 1.5))) - 18.0;
                    // Ages below 40 map to category 0, ages 40 to 59 to 1, and ages of 60 or more
                    // to 2, so age 45 gives 1. The result screen picks its reference bands by this
                    // number.
                    int ageCategory = 0;
					if(age >= 40 && age <= 59)                       
                        ageCategory = 1;
					else if(age >= 60)                        
                        ageCategory = 2;
					bfpResultBundle = new Bundle();
					// These three keys must match the ones BfpResultActivity reads.
					bfpResultBundle.putDouble("bfp_result", bfpResultValue);
					bfpResultBundle.putInt("bfp_age_category", ageCategory);
					bfpResultBundle.putBoolean("gender_value", isMale);
					
					if(bfpResultBundle != null) {
						Intent bfpResultScreenIntent = new Intent(this,
								BfpResultActivity.class);
						bfpResultScreenIntent.putExtras(bfpResultBundle);
						startActivity(bfpResultScreenIntent);
						// Finishing here removes the form, so leaving the result screen does not
						// come back to it.
						finish();
					}
				} catch(Exception e) {
					hideKeyboard();
                    waistInput.setText("");
                    ageInput.setText("");
                    heightCmInput.setText("");
                    heightFeetInput.setText("");
                    heightInchesInput.setText("");
				}
			}
			break;
		case R.id.toggle_button_gender_bfp:
			// The toggle's current text decides the gender: "1" (case ignored) means male and any
			// other text means female. A toast names the choice.
			String togglegenderValue = genderToggle.getText().toString();
			if(togglegenderValue.equalsIgnoreCase("1")) {
				isMale = true;
				AppUtils.showToast(Toast.LENGTH_SHORT, this, getResources().getString(R.string
						.male_text));
			}
			else {
				isMale = false;
				AppUtils.showToast(Toast.LENGTH_SHORT, this, getResources().getString(R.string
						.female_text));
			}
			break;
		case R.id.rv_reset:
			hideKeyboard();
            // Reset clears the five text inputs but leaves the gender and both unit selections as
            // they are.
            waistInput.setText("");
            ageInput.setText("");
            heightCmInput.setText("");
            heightFeetInput.setText("");
            heightInchesInput.setText("");
			break;
		default:
			break;
		}
	}
		
	/*
	 * onOptionsItemSelected of BfpActivity
	 * 
	 * @param MenuItem item
	 * 
	 * @return boolean (success/failure)
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The home/up arrow finishes this screen; every item, home included, is still passed to
		// the superclass and its result returned.
		switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/*
	 * Method to hide soft input keyboard
	 * 
	 * @param Nothing
	 * 
	 * @return Nothing
	 */
	public final void hideKeyboard() {	
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With nothing focused there is no window token to pass, so the method returns without
		// hiding anything.
		View v = this.getCurrentFocus();
		if(v == null)
			return;
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
