package com.torlarex.bodymassindex.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.core.content.ContextCompat;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.torlarex.bodymassindex.start.StartActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

import dialogs.AlertDialogs;

/**
 * Form that creates the single user profile and the first weight-tracker entry. Values are stored
 * in kg and cm whatever units the user types in.
 */
public class CreateProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public EditText etName, etWeight, etHeightFt, etHeightIn, etHeightCm, etWaist;
    public TextInputLayout tipName, tipWeight, tipHeightFt, tipHeightIn, tipHeightCm, tipWaist;
    public LinearLayout llFeetInContainer, llCmContainer;
    public Button btDate, btSave;
    /**
     * Set at start-up and again on every date pick, then saved as the profile's date of birth.
     */
    public long entryDate;

    //UI Members For Gender
    public RadioGroup rgGender;
    /**
     * iMale is 1 for male and 0 for female. It stays 1 until the female button is checked.
     */
    public RadioButton rbMale, rbFemale;

    //UI Members For Unit of Measurement
    public RadioGroup rgUnit;
    /**
     * iMetric is 1 for metric and 0 for imperial. It is saved with the profile.
     */
    public RadioButton rbMetric, rbImperial;

    //Gender Parameters
    public int iMale = 1;

    //Unit of Measure
    public int iMetric = 1;

    //Weight Params
    public Spinner weightSpinner;
    /**
     * Counts selection callbacks so the first one, fired when the spinner is first set up, is
     * ignored. Until the user picks a unit, the flag keeps its default of true (metric).
     */
    public int iWeightAdapterCheck = 0;
    public ArrayAdapter<String> weightSpinnerAdapter;
    public boolean weightMetricFlag = true;
    /**
     * Weight in kg, filled only by getAllSpinnerParams just before saving.
     */
    public double dWeightInKg;

    //Height Params
    public Spinner heightSpinner;
    public boolean heightMetricFlag = true;
    public int iHeightAdapterCheck = 0;
    public ArrayAdapter<String> heightSpinnerAdapter;
    /**
     * Height in cm, filled only by getAllSpinnerParams. In imperial mode it is the sum of the feet
     * and inches parts.
     */
    public double dHeightInCm;

    //Waist Params
    public Spinner waistSpinner;
    public boolean waistMetricFlag = true;
    public int iWaistAdapterCheck = 0;
    public double dWaistInCm;
    public ArrayAdapter<String> waistSpinnerAdapter;
    /**
     * Never read or written anywhere in this class.
     */
    public boolean isActionComplete = false;

    //Date Picker Components
    private Calendar fromCalendar;
    private DatePickerDialog fromDatePickerDialog;

    public UserRecord userRecord;
    public WeightTracker weightTracker;

    //This method will be the activity starting point
    //Initialization of fields along with non view parameters happens here
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters below. Views must be found before initParams writes to btDate.
        // setDateTimeField must run after initParams, because the picker opens on fromCalendar's
        // date.
        setContentView(R.layout.form_create_user_profile);

        findAllViewById();
        initParams();
        setToolBarProperties();
        changeStatusBarColors();
        setWeightSpinnerParams();
        setHeightSpinnerParams();
        setWaistSpinnerParams();
        setAllOnClickListener();
        setRadioButtonListeners();
        setDateTimeField();
    }

    //This method will initialize local variable if any
    private void initParams() {
        fromCalendar = new GregorianCalendar();
        entryDate = FormUtils.todayKey();
        // Calendar months are zero-based, the same as DatePicker. Passing them straight through
        // keeps the label and the picker on the same date.
        btDate.setText(FormUtils.formatDate(fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH)));
    }

    private void findAllViewById() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        rgGender = (RadioGroup) findViewById(R.id.rg_gender);
        rbMale = (RadioButton) findViewById(R.id.rb_male);
        rbFemale = (RadioButton) findViewById(R.id.rb_female);
        rgUnit = (RadioGroup) findViewById(R.id.rg_unit_measure);
        rbMetric = (RadioButton) findViewById(R.id.rb_metric);
        rbImperial = (RadioButton) findViewById(R.id.rb_imperial);
        tipName = (TextInputLayout) findViewById(R.id.tip_name);
        etName = (EditText) findViewById(R.id.et_name);
        btDate = (Button) findViewById(R.id.bt_date);
        btSave = (Button) findViewById(R.id.bt_save);
    }

    private void setToolBarProperties() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.create_your_profile));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    //This is called on complete initialization. This method will not change StatusBar color on pre Lollipop devices
    //This is done to maintain back compatibility
    private void changeStatusBarColors() {
        // setStatusBarColor only exists from API 21, so older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.indigo_dark));
        }
    }

    //This method sets up the date picker dialog for the date button
    private void setDateTimeField() {
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based and goes straight into Calendar.set. Adding 1 here
                // would move the date by a month.
                fromCalendar.set(year, monthOfYear, dayOfMonth);
                entryDate = FormUtils.dayKey(year, monthOfYear, dayOfMonth);
                btDate.setText(FormUtils.formatDate(year, monthOfYear, dayOfMonth));
            }
        }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_date:
                fromDatePickerDialog.show();
                break;
            case R.id.bt_save:
                // The toolbar save action runs the same validate-then-save path.
                if (isAllFieldsValid()) {
                    saveProfile();
                } else {
                    AlertDialogs.show(this, getResources().getString(R.string.attention_text), getResources().getString(R.string.validation_alert_text)
                            , getResources().getString(R.string.common_go_back_text));
                }
                break;
        }
    }


    //This method sets on click callback events for button
    private void setAllOnClickListener() {
        btDate.setOnClickListener(this);
        btSave.setOnClickListener(this);
    }

    private void setRadioButtonListeners() {

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        iMale = 1;
                        break;
                    case R.id.rb_female:
                        iMale = 0;
                        break;
                }
            }
        });

        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_metric:
                        iMetric = 1;
                        // Also sets the static unit flag on StartActivity; saving sets it again
                        // from iMetric.
                        StartActivity.metricPrefs = true;
                        break;
                    case R.id.rb_imperial:
                        iMetric = 0;
                        StartActivity.metricPrefs = false;
                        break;
                }
            }
        });

    }

    //This method sets parameters along with callback for Weight spinner and corresponding Adapters
    private void setWeightSpinnerParams() {
        tipWeight = (TextInputLayout) findViewById(R.id.tip_weight);
        etWeight = (EditText) findViewById(R.id.et_weight);
        weightSpinner = (Spinner) findViewById(R.id.spinner_weight);
        setWeightSpinnerAdapters();
        weightSpinner.setSelection(0);
        weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                iWeightAdapterCheck++;
                // Position 0 is metric and 1 is imperial. Any other position falls back to metric.
                if (iWeightAdapterCheck > 1) {
                    //Weight params
                    switch (position) {
                        case 0:
                            weightMetricFlag = true;
                            break;
                        case 1:
                            weightMetricFlag = false;
                            break;
                        default:
                            weightMetricFlag = true;
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    //This method sets parameters along with callback for Height spinner and corresponding Adapters
    private void setHeightSpinnerParams() {
        tipHeightCm = (TextInputLayout) findViewById(R.id.tip_height_cm);
        tipHeightFt = (TextInputLayout) findViewById(R.id.tip_height_feet);
        tipHeightIn = (TextInputLayout) findViewById(R.id.tip_height_inches);
        etHeightCm = (EditText) findViewById(R.id.et_height_cm);
        etHeightFt = (EditText) findViewById(R.id.et_height_feet);
        etHeightIn = (EditText) findViewById(R.id.et_height_inches);
        heightSpinner = (Spinner) findViewById(R.id.spinner_height);
        llCmContainer = (LinearLayout) findViewById(R.id.ll_height_cm_container);
        llFeetInContainer = (LinearLayout) findViewById(R.id.ll_height_feet_inches_container);
        setHeightSpinnerAdapters();
        heightSpinner.setSelection(0);
        heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                iHeightAdapterCheck++;
                // Swaps the visible height inputs so that only the fields matching
                // heightMetricFlag are shown. Validation and conversion read the same flag.
                if (iHeightAdapterCheck > 1) {
                    //Height Param
                    switch (position) {
                        case 0:
                            heightMetricFlag = true;
                            llCmContainer.setVisibility(View.VISIBLE);
                            llFeetInContainer.setVisibility(View.GONE);
                            etHeightCm.setFocusableInTouchMode(true);
                            etHeightCm.requestFocus();
                            break;
                        case 1:
                            heightMetricFlag = false;
                            llFeetInContainer.setVisibility(View.VISIBLE);
                            llCmContainer.setVisibility(View.GONE);
                            etHeightIn.setFocusableInTouchMode(true);
                            etHeightIn.requestFocus();
                            etHeightFt.setFocusableInTouchMode(true);
                            // Focus is requested on inches first and then on feet, so feet ends up
                            // focused.
                            etHeightFt.requestFocus();
                            break;
                        default:
                            heightMetricFlag = true;
                            llCmContainer.setVisibility(View.VISIBLE);
                            llFeetInContainer.setVisibility(View.GONE);
                            etHeightCm.setFocusableInTouchMode(true);
                            etHeightCm.requestFocus();
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    //This method sets parameters along with callback for Waist spinner and corresponding Adapters
    private void setWaistSpinnerParams() {
        tipWaist = (TextInputLayout) findViewById(R.id.tip_waist);
        etWaist = (EditText) findViewById(R.id.et_waist);
        waistSpinner = (Spinner) findViewById(R.id.spinner_waist);
        setWaistSpinnerAdapter();
        waistSpinner.setSelection(0);
        waistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                iWaistAdapterCheck++;
                // The first callback is skipped, as with weight. Position 0 means cm and 1 means
                // inches.
                if (iWaistAdapterCheck > 1) {
                    //Waist params
                    switch (position) {
                        case 0:
                            waistMetricFlag = true;
                            break;
                        case 1:
                            waistMetricFlag = false;
                            break;
                        default:
                            waistMetricFlag = true;
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    //This method sets values for weight spinner adapters
    private void setWeightSpinnerAdapters() {
        weightSpinnerAdapter = new ArrayAdapter<>(this,
                R.layout.textviewspinner, getResources().getStringArray(R.array.weight_units_array));
        weightSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weightSpinner.setAdapter(weightSpinnerAdapter);
    }

    //This method sets values for waist spinner adapters
    private void setWaistSpinnerAdapter() {
        waistSpinnerAdapter = new ArrayAdapter<>(this,
                R.layout.textviewspinner, getResources().getStringArray(R.array.waist_unit_array));
        waistSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        waistSpinner.setAdapter(waistSpinnerAdapter);
    }

    //This method sets values for height spinner adapters
    private void setHeightSpinnerAdapters() {
        heightSpinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.textviewspinner, getResources().getStringArray(R.array.height_units_array));
        heightSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heightSpinner.setAdapter(heightSpinnerAdapter);
    }

    //This method stores all the parameters or values entered for different spinners
    private void getAllSpinnerParams() {
        //Weight in KG
        if (weightMetricFlag) {
            // The else branch converts pounds to kg at 0.453592 kg per lb. For example, 150 lb
            // gives about 68.04 kg.
            dWeightInKg = AppUtils.getDouble(etWeight);
        } else {
            dWeightInKg = AppUtils.getDouble(etWeight) * 0.453592;
        }
        //Height in cm
        if (heightMetricFlag) {
            dHeightInCm = AppUtils.getDouble(etHeightCm);
        } else {
            // Converts feet and inches to cm at 30.48 cm per foot and 2.54 cm per inch. For
            // example, 5 ft 10 in gives 152.4 + 25.4 = 177.8 cm.
            Double feet = AppUtils.getDouble(etHeightFt);
            Double inches = AppUtils.getDouble(etHeightIn);
            feet = feet * 30.48;    //Convert feet to cm
            inches = inches * 2.54; //Convert inches to cm
            dHeightInCm = feet + inches;
        }
        //Waist in cm
        if (waistMetricFlag) {
            // The else branch converts inches to cm. For example, 32 in gives 81.28 cm.
            dWaistInCm = AppUtils.getDouble(etWaist);
        } else {
            dWaistInCm = (AppUtils.getDouble(etWaist)) * 2.54;
        }
    }

    //This method will validate all input fields for the form
    private boolean isAllFieldsValid() {
        // Name, weight and waist must be non-empty, and weight and waist must be non-zero. Height
        // rules depend on which unit's fields are shown.
        boolean result = false;
        //Validation check for All fields
        //Step 1: Empty and zero check for Name, Weight, Waist
        if (!isNameEmpty()
                && !isWeightEmpty() && !isWeightZero()
                && !isWaistEmpty() && !isWaistZero()) {
            //Step 2: Empty and zero check for Height
            if (heightMetricFlag) {
                if (!isHeightCmEmpty() && !isHeightCmZero()) {
                    result = true;
                }
            } else {
                // In feet/inches mode, the input is rejected when feet and inches both read as
                // zero; an empty field reads as zero. Any other combination passes.
                if (!isHeightFtZero() || !isHeightInZero()) {
                    if (!isHeightFtZero() || !isHeightInEmpty()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    //This method will close activity & hide keyboard
    private void exitActivity() {
        Intent returnIntent = new Intent();
        // RESULT_OK tells the caller that a profile was saved.
        setResult(RESULT_OK, returnIntent);
        finish();
        // Runs after finish(), while the window and its focused view still exist.
        hideKeyboard();
    }

    //This method will create user profile also initialize 1st entry in Weight Tracker DB
    private void saveProfile() {
        //Reading values from all the spinner
        getAllSpinnerParams();
        //Create a UserRecord object; fill in all the parameters; save it to database
        userRecord = new UserRecord();
        weightTracker = new WeightTracker();
        //Adding all input to UsesrRecord object
        userRecord.setName(AppUtils.getText(etName));
        // The date chosen with the date button is stored as the date of birth.
        userRecord.setDob(entryDate);
        userRecord.setGender(iMale);
        userRecord.setMetricPrefs(iMetric);
        userRecord.setHeight(dHeightInCm);
        userRecord.setWeight(dWeightInKg);
        userRecord.setWaist(dWaistInCm);

        //Saving UserRecord object to db
        userRecord.save();
        StartActivity.metricPrefs = iMetric == 1;
        //Initializing WeightTracker
        weightTracker.setEntryDate(System.currentTimeMillis());
        weightTracker.setNotes(getResources().getString(R.string.initial_entry_text));
        weightTracker.setWeight(dWeightInKg);
        weightTracker.save();
        //exit the activity
        exitActivity();
    }

    //This method will hide keyboard when called upon
    public void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocusedView = this.getCurrentFocus();
        // With no focused view there is no window token, so the keyboard is left alone.
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    //This method checks whether height in cm is empty
    private boolean isHeightCmEmpty() {
        if (AppUtils.isEmpty(etHeightCm)) {
            return true;
        }
        return false;
    }

    //This method checks whether height in feet is empty
    private boolean isHeightFtEmpty() {
        if (AppUtils.isEmpty(etHeightFt)) {
            return true;
        }
        return false;
    }

    //This method checks whether height in inches is empty
    private boolean isHeightInEmpty() {
        if (AppUtils.isEmpty(etHeightIn)) {
            return true;
        }
        return false;
    }

    //This method checks whether name is empty
    private boolean isNameEmpty() {
        if (AppUtils.isEmpty(etName)) {
            return true;
        }
        return false;
    }

    //This method checks whether waist is empty
    private boolean isWaistEmpty() {
        if (AppUtils.isEmpty(etWaist)) {
            return true;
        }
        return false;
    }

    //This method checks whether weight is empty
    private boolean isWeightEmpty() {
        if (AppUtils.isEmpty(etWeight)) {
            return true;
        }
        return false;
    }

    //This method checks whether height in cm is zeros
    private boolean isHeightCmZero() {
        // This check and the other zero checks use exact equality on the parsed value, so only a
        // value of exactly zero counts as zero.
        return AppUtils.getDouble(etHeightCm) == 0.0;
    }

    //This method checks whether height in feet is zeros
    private boolean isHeightFtZero() {
        return AppUtils.getDouble(etHeightFt) == 0.0;
    }

    //This method checks whether height in inches is zeros
    private boolean isHeightInZero() {
        return AppUtils.getDouble(etHeightIn) == 0.0;
    }

    //This method checks whether waist is zeros
    private boolean isWaistZero() {
        return AppUtils.getDouble(etWaist) == 0.0;
    }

    //This method checks whether weight is zero
    private boolean isWeightZero() {
        return AppUtils.getDouble(etWeight) == 0.0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Back/up in the toolbar closes the form without validating or saving.
            finish();
        }
        if (id == R.id.action_save) {
            if (isAllFieldsValid()) {
                saveProfile();
            } else {
                AlertDialogs.show(this, getResources().getString(R.string.attention_text), getResources().getString(R.string.validation_alert_text)
                        , getResources().getString(R.string.common_go_back_text));
            }
        }
        // Falls through to the default handling for all items, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

}
