/*
 * Edits the single user profile kept as the first UserRecord row in the LitePal database. onCreate
 * looks up the views, loads that row into fields and on-screen text, and wires the waist spinner,
 * the date-of-birth picker and the gender and unit radio groups. The order of those calls matters:
 * initParams needs the waist views from setWaistSpinnerParams, and setInitialDate and
 * setDateTimeField need the date of birth and fromCalendar that initParams sets. Name, height and
 * weight are edited in dialogs that only update shared fields and labels, while the waist is typed
 * inline. The save menu item copies all of these into the first UserRecord, sets
 * StartActivity.metricPrefs and finishes with a result.
 */
package com.torlarex.bodymassindex.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;

import androidx.core.content.ContextCompat;
import dialogs.AlertHelper;

import com.torlarex.apptools.circleimageview.CircleImageView;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.start.StartActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * Handles its own clicks: setAllOnClickListener registers this activity on the name, age, height
 * and weight views, and onClick routes each one to its dialog.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Passed to setResult as the result code, not a request code, when the profile is saved.
   */
  private static final int EDIT_PROFILE_INTENT = 158;
  /**
   * Name of the private SharedPreferences file that initParams opens into profilePicPrefs.
   */
  private static final String PROFILE_PIC_FILE_NAME = "ProfilePicHealth";
  public static final String DATEPICKER_TAG = "datepicker";
  /**
   * Built once by setDateTimeField and reused by every tap on the age text.
   */
  private DatePickerDialog fromDatePickerDialog;
  /**
   * Starts at the stored date of birth, set in initParams, and moves to each date picked in the
   * dialog.
   */
  private Calendar fromCalendar;
  /**
   * The first UserRecord row as loaded in initParams; it supplies the labels and dialog prefills
   * and is not the object that gets saved.
   */
  public UserRecord userRecord;
  public CircleImageView civProfilePicture;
  public Calendar calendar;
  public EditText etHeightFt, etHeightIn, etHeightCm, etWaist, etWeight, etUserName;
  public TextInputLayout tipHeightCm, tipHeightFt, tipHeightIn, tipWeight, tipWaist, tipDialogName;
  public Spinner weightSpinner, heightSpinner, waistSpinner;
  /**
   * iMale is 1 for male and 0 for female, and iMetric is 1 for metric and 0 for imperial; both are
   * set from userRecord, updated by the radio listeners and written on save.
   */
  public int iMale, iMetric;
  public LinearLayout llHeightValue, llWeightValue, llCmContainer, llFeetInContainer;
  public TextViewMedium tvUserName, tvHeightValue, tvWeightValue;
  public TextViewRegular tvAge;
  public RadioGroup rgUnit, rgGender;
  public RadioButton rbMetric, rbImperial, rbMale, rbFemale;
  public SharedPreferences profilePicPrefs;
  public ArrayAdapter<String> weightSpinnerAdapter, heightSpinnerAdapter, waistSpinnerAdapter;
  /**
   * True while the waist field is read as centimetres, false while it is read as inches.
   */
  public boolean waistMetricFlag = true;
  public Toolbar toolbar;
  /**
   * Counts waist spinner callbacks so that the first one can be ignored.
   */
  public int iWaistAdapterCheck = 0;
  /**
   * Date of birth in milliseconds; it is loaded from the record, replaced on each date pick and
   * saved as the new dob.
   */
  public long dobInMilliSeconds = 0;
  /**
   * Kept across dialog openings; each opening's first spinner callback resets it to the prefilled
   * unit.
   */
  public boolean heightMetricFlag = true;
  public int iHeightAdapterCheck = 0, iWeightAdapterCheck = 0;
  public boolean weightMetricFlag = true;
  /**
   * One decimal place for every shown value, e.g. 72.46 becomes "72.5".
   */
  public DecimalFormat decimalFormat = new DecimalFormat("0.0");
  public long entryDate = 0;
  /**
   * Held in kilograms and centimetres: the dialogs and getAllSpinnerParams convert imperial input
   * before storing it here. They start as the stored values, so untouched values are saved back
   * unchanged.
   */
  public double dWeightInKg, dHeightInCm, dWaistInCm;
  public boolean isActionComplete = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.form_edit_user_profile);
    // The view lookups come first because every later step reads these fields.
    findAllViewById();
    // Runs before initParams because initUserValues fills etWaist and sets the selection on
    // waistSpinner.
    setWaistSpinnerParams();
    initParams();
    setToolBarProperties();
    changeStatusBarColors();
    // setInitialDate and setDateTimeField read dobInMilliSeconds and fromCalendar, so they must
    // follow initParams.
    setInitialDate();
    setAllOnClickListener();
    setDateTimeField();
    // The listeners are attached after initRadioButtonParams has checked the buttons, so those
    // setChecked calls do not reach them; iMale and iMetric were already set directly there.
    setRadioButtonListeners();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_user:
        showNameDialog();
        break;
      case R.id.ll_height_container:
        showHeightDialog();
        break;
      case R.id.ll_weight_container:
        showWeightDialog();
        break;
      case R.id.tv_age:
        fromDatePickerDialog.show();
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {

      case android.R.id.home:
        // finish() has no break, so control falls into the default branch's break and then reaches
        // the super call.
        finish();

      default:
        break;

      case R.id.action_save:
        // Only the waist is checked here, because height and weight come from the dialogs, which
        // keep the previous value on empty or zero input.
        if (isAllFieldsValid()) {
          // Converts the inline waist entry to centimetres in dWaistInCm before it is written
          // below.
          getAllSpinnerParams();

          // Fetches the first row again and overwrites every edited column on it; the name is
          // taken from the label text that the name dialog updates.
          UserRecord updateUserTable = LitePal.findFirst(UserRecord.class);
          updateUserTable.setName(tvUserName.getText().toString());
          updateUserTable.setDob(dobInMilliSeconds);
          updateUserTable.setWeight(dWeightInKg);
          updateUserTable.setHeight(dHeightInCm);
          updateUserTable.setWaist(dWaistInCm);
          updateUserTable.setGender(iMale);
          updateUserTable.setMetricPrefs(iMetric);
          updateUserTable.save();

          // Mirrors the saved unit into the static StartActivity.metricPrefs, which is true only
          // for iMetric 1.
          if (iMetric == 1) {
            StartActivity.metricPrefs = true;
          } else {
            StartActivity.metricPrefs = false;
          }
          exitActivity();
        } else {
          // On failure the screen stays open and the entered values are kept.
          AlertHelper.show(
                      EditProfileActivity.this, getResources().getString(R.string.attention_text),
                      getResources().getString(R.string.validation_alert_text),
                      getResources().getString(R.string.common_go_back_text));
        }
    }
    return super.onOptionsItemSelected(item);
  }

  private void changeStatusBarColors() {
    // CHANGE STATUS BAR COLOR
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.indigo_dark));
    }
  }

  public void hideKeyboard() {
    // Uses the focused view's window token; with nothing focused there is no token and nothing is
    // hidden.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View viewFocus = this.getCurrentFocus();
    if (viewFocus != null) {
      imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
    }
  }

  private boolean isAllFieldsValid() {
    // True only when the waist field is non-empty and its parsed value is not 0.
    return !isWaistEmpty() && !isWaistZero();
  }

  /**
   * Each of these helpers wraps one AppUtils check on one field; the height and weight fields they
   * read belong to the dialog opened most recently.
   */
  private boolean isHeightCmEmpty() {
    if (AppUtils.isEmpty(etHeightCm)) {
      return true;
    } else return false;
  }

  private boolean isHeightCmZero() {
    if (AppUtils.getDouble(etHeightCm) == 0) {
      return true;
    } else return false;
  }

  private boolean isHeightFtEmpty() {
    if (AppUtils.isEmpty(etHeightFt)) {
      return true;
    } else return false;
  }

  private boolean isHeightFtZero() {
    if (AppUtils.getDouble(etHeightFt) == 0) {
      return true;
    } else return false;
  }

  private boolean isHeightInEmpty() {
    if (AppUtils.isEmpty(etHeightIn)) {
      return true;
    } else return false;
  }

  private boolean isHeightInZero() {
    if (AppUtils.getDouble(etHeightIn) == 0) {
      return true;
    } else return false;
  }

  private boolean isWaistEmpty() {
    if (AppUtils.isEmpty(etWaist)) {
      return true;
    } else return false;
  }

  private boolean isWaistZero() {
    if (AppUtils.getDouble(etWaist) == 0) {
      return true;
    } else return false;
  }

  private boolean isWeightEmpty() {
    if (AppUtils.isEmpty(etWeight)) {
      return true;
    } else return false;
  }

  private boolean isWeightZero() {
    if (AppUtils.getDouble(etWeight) == 0) {
      return true;
    } else return false;
  }

  private void exitActivity() {
    // The result is set before finish so that the calling activity receives it; the keyboard is
    // then hidden from whichever view still has focus.
    setResult(EDIT_PROFILE_INTENT, (new Intent()));
    finish();
    hideKeyboard();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_save_entries, menu);
    return true;
  }

  /**
   * INITIATE ALL OFTHE COMPONENTS FROM XML
   */
  private void findAllViewById() {
    // The waist views are looked up separately in setWaistSpinnerParams, and the dialog views each
    // time a dialog opens.
    toolbar = (Toolbar) findViewById(R.id.tool_bar);
    rgGender = (RadioGroup) findViewById(R.id.rg_gender);
    rbMale = (RadioButton) findViewById(R.id.rb_male);
    rbFemale = (RadioButton) findViewById(R.id.rb_female);
    rgUnit = (RadioGroup) findViewById(R.id.rg_unit_measure);
    rbMetric = (RadioButton) findViewById(R.id.rb_metric);
    rbImperial = (RadioButton) findViewById(R.id.rb_imperial);

    tvUserName = (TextViewMedium) findViewById(R.id.tv_user);
    tvHeightValue = (TextViewMedium) findViewById(R.id.tv_height_value);
    tvWeightValue = (TextViewMedium) findViewById(R.id.tv_weight_value);
    tvAge = (TextViewRegular) findViewById(R.id.tv_age);
    llHeightValue = (LinearLayout) findViewById(R.id.ll_height_container);
    llWeightValue = (LinearLayout) findViewById(R.id.ll_weight_container);
  }

  public void initRadioButtonParams() {
    // INITIATING GENDER RADIO BUTTON
    switch (userRecord.getGender()) {
      case 0:
        iMale = 0;
        rbFemale.setChecked(true);
        rbMale.setChecked(false);
        break;

      case 1:
        iMale = 1;
        rbMale.setChecked(true);
        rbFemale.setChecked(false);
        break;
    }

    // INITIATING METRIC RADIO BUTTON
    switch (userRecord.getMetricPrefs()) {
      case 0:
        iMetric = 0;
        rbImperial.setChecked(true);
        rbMetric.setChecked(false);
        break;

      case 1:
        iMetric = 1;
        rbMetric.setChecked(true);
        rbImperial.setChecked(false);
        break;
    }
  }

  private void getAllSpinnerParams() {
    // GETTING ALL THE WAIST PARAMETERS
    if (waistMetricFlag == true) {
      dWaistInCm = AppUtils.getDouble(etWaist);
    } else {
      dWaistInCm = (AppUtils.getDouble(etWaist)) * 2.54;
    }
  }

  public void initUserValues() {
    // Seeds the working values from the record, so saving without opening a dialog writes the
    // stored values back.
    dWeightInKg = userRecord.getWeight();
    dHeightInCm = userRecord.getHeight();
    dWaistInCm = userRecord.getWaist();

    // set Weight
    if (userRecord.getMetricPrefs() == 1) {
      tvWeightValue.setText(
                  decimalFormat.format(userRecord.getWeight()) + " " +
                              getResources().getString(R.string.kg_unit_text)
      );

    } else {
      tvWeightValue.setText(
                  decimalFormat.format(
                              AppUtils.kgToLb(
                                          userRecord.getWeight()
                              )
                  ) + " " +
                              getResources().getString(R.string.lb_unit_text)
      );
    }

    // set Height
    if (userRecord.getMetricPrefs() == 1) {
      tvHeightValue.setText(
                  decimalFormat.format(userRecord.getHeight()) + " " +
                              getResources().getString(R.string.cm_unit_text)
      );
    } else {
      tvHeightValue.setText(
                  decimalFormat.format(
                              AppUtils.cmToInches(
                                          userRecord.getHeight()
                              )
                  ) + " " +
                              getResources().getString(R.string.inches_unit_text)
      );
    }

    // set Waist
    if (userRecord.getMetricPrefs() == 1) {
      etWaist.setText("" + decimalFormat.format(userRecord.getWaist()));
      waistSpinner.setSelection(0);
    } else {
      etWaist.setText(
                  "" + decimalFormat.format(
                              AppUtils.cmToInches(
                                          userRecord.getWaist()
                              )
                  )
      );
      waistSpinner.setSelection(1);
      waistMetricFlag = false;
    }
  }

  private void initParams() {
    // Requires a stored UserRecord row, because the calls below dereference the result.
    userRecord = LitePal.findFirst(UserRecord.class);
    tvUserName.setText(userRecord.getName());
    dobInMilliSeconds = userRecord.getDob();

    // Age in years from the year of birth
    Calendar birthCalendar = new GregorianCalendar();
    birthCalendar.setTimeInMillis(dobInMilliSeconds);
    // Age in whole years: one less while this year's birthday is still to come.
    tvAge.setText(yearsSince(birthCalendar) + " "
                + getResources().getString(R.string.years_text));

    new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
    Calendar dobCalendar = new GregorianCalendar();
    dobCalendar.setTimeInMillis(dobInMilliSeconds);
    fromCalendar = dobCalendar;

    profilePicPrefs = getSharedPreferences(PROFILE_PIC_FILE_NAME, Context.MODE_PRIVATE);

    // The radio buttons are set before initUserValues, which reads the record's preference
    // directly rather than iMetric.
    initRadioButtonParams();
    initUserValues();
  }

  private void setAllOnClickListener() {
    llHeightValue.setOnClickListener(this);
    llWeightValue.setOnClickListener(this);
    tvUserName.setOnClickListener(this);
    tvAge.setOnClickListener(this);
  }

  /**
   * A Date Picker Dialog that shows the calendar to select the birthday,
   * starting at the stored date of birth, and updates the age text
   */
  private void setDateTimeField() {

    fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear,
                            int dayOfMonth) {

        // fromCalendar keeps the picked date; the saved value comes from FormUtils.dayKey, and the
        // age text is recomputed from that value.
        fromCalendar.set(year, monthOfYear, dayOfMonth);
        dobInMilliSeconds = FormUtils.dayKey(year, monthOfYear, dayOfMonth);
        Calendar birthCalendar = new GregorianCalendar();
        birthCalendar.setTimeInMillis(dobInMilliSeconds);
        tvAge.setText(yearsSince(birthCalendar) + " "
                    + getResources().getString(R.string.years_text));

      }

    }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH),
                fromCalendar.get(Calendar.DAY_OF_MONTH));
  }

  /** Whole years from a date of birth to today. */
  private static int yearsSince(Calendar birth) {
    // Example: born 15 August 2000 and today 10 August 2024 gives 2024 - 2000 = 24; the months
    // match and day 10 is before 15, so the result is 23. Both months are 0-based, so their
    // difference is unaffected.
    Calendar today = new GregorianCalendar();
    int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
    int monthDiff = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
    if (monthDiff < 0 || (monthDiff == 0 && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
      years--;
    }
    return years;
  }

  private void setInitialDate() {
    // Copies the date of birth into the calendar field; it must run after initParams has loaded
    // dobInMilliSeconds, or it holds the epoch.
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
    Calendar entryCalendar = new GregorianCalendar();
    entryCalendar.setTimeInMillis(dobInMilliSeconds);
    calendar = entryCalendar;
  }


  /**
   * LISTENERS FOR THE GENDER AND UNIT RADIO GROUPS
   */
  private void setRadioButtonListeners() {

    // Keeps iMale in step with the gender buttons; nothing is stored until save.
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

    // Changes only iMetric, which is saved; the labels and dialog prefills still follow the
    // record's stored preference.
    rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.rb_metric:
            iMetric = 1;
            break;
          case R.id.rb_imperial:
            iMetric = 0;
            break;
        }

      }
    });
  }

  private void setToolBarProperties() {
    // The up button is handled in onOptionsItemSelected, where android.R.id.home finishes without
    // saving.
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(getResources().getString(R.string.edit_your_profile));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
    toolbar.setTitleTextColor(Color.WHITE);
  }

  /** SETTING THE WAIST SPINNER ADAPTER */
  private void setWaistSpinnerAdapter() {
    // The selection listener reads position 0 as centimetres and 1 as inches, and treats any other
    // position as centimetres.
    waistSpinnerAdapter = new ArrayAdapter<>(EditProfileActivity.this,
                R.layout.textviewspinner,
                getResources().getStringArray(R.array.waist_unit_array));
    waistSpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
    );
    waistSpinner.setAdapter(waistSpinnerAdapter);
  }

  private void setWaistSpinnerParams() {
    tipWaist = (TextInputLayout) findViewById(R.id.tip_waist);
    etWaist = (EditText) findViewById(R.id.et_waist);
    waistSpinner = (Spinner) findViewById(R.id.spinner_waist);

    // Create an ArrayAdapter using the string array and a default spinner layout
    setWaistSpinnerAdapter();
    // Starts on position 0; initUserValues may move it to 1 for imperial records.
    waistSpinner.setSelection(0);

    // Listen for unit changes on the spinner
    waistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The first selection callback, which comes from the spinner's initial selection rather
        // than from the user, is skipped, so waistMetricFlag keeps the unit initUserValues set until a
        // later choice.
        iWaistAdapterCheck++;
        // Set waist units as per the selection
        if (iWaistAdapterCheck > 1) {
          switch (pos) {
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
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });
  }

  private void showHeightDialog() {
    // Builds a fresh dialog on each call and reassigns the shared height view fields to it, so the
    // height helpers read the dialog that is open.
    AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
    builderSingle.setPositiveButton(
                getResources().getString(R.string.done_label),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    if (heightMetricFlag) // if heightMetricFlag == true
                    {
                      // Empty or zero input closes the dialog and keeps the previous height.
                      if ((isHeightCmEmpty()) || isHeightCmZero()) {
                        dialog.dismiss();
                      } else {
                        dHeightInCm = AppUtils.getDouble(etHeightCm);
                        tvHeightValue.setText(
                                    decimalFormat.format(dHeightInCm)
                                                + " " + getResources().getString(R.string.cm_unit_text)

                        );
                        dialog.dismiss();
                      }
                    } else {
                      // Gives up only when feet and inches are both empty or both zero, so a value
                      // in either field is enough to proceed.
                      if ((isHeightFtEmpty() && isHeightInEmpty())
                          || (isHeightFtZero() && isHeightInZero())) {
                        dialog.dismiss();
                      } else {
                        double dFt = AppUtils.getDouble(etHeightFt),
                                   dIn = AppUtils.getDouble(etHeightIn);
                        // A foot is 30.48 cm and an inch 2.54 cm, so 5 ft 9 in gives 152.4 + 22.86
                        // = 175.26 cm.
                        dHeightInCm = (dFt * 30.48) + (
                                    dIn
                                                * 2.54
                        );
                        // Shown as total inches via AppUtils.cmToInches, not as feet and inches.
                        tvHeightValue.setText(
                                    decimalFormat.format(
                                                AppUtils.cmToInches(dHeightInCm)
                                    ) + " " +
                                                getResources().getString(R.string.inches_unit_text)
                        );
                        dialog.dismiss();

                      }
                    }
                  }
                }
    );
    builderSingle.setNegativeButton(
                getResources().getString(R.string.common_go_back_text), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                }
    );

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent because the dialog takes ownership of the view through setView.
    View dialogVIew = inflater.inflate(R.layout.dialog_edit_height, null);

    builderSingle.setView(dialogVIew);

    final AlertDialog alertDialog = builderSingle.create();

    // INITIATE VIEW IDS
    tipHeightCm = (TextInputLayout) dialogVIew.findViewById(R.id.tip_height_cm);
    tipHeightFt = (TextInputLayout) dialogVIew.findViewById(R.id.tip_height_feet);
    tipHeightIn = (TextInputLayout) dialogVIew.findViewById(R.id.tip_height_inches);
    etHeightCm = (EditText) dialogVIew.findViewById(R.id.et_height_cm);
    etHeightFt = (EditText) dialogVIew.findViewById(R.id.et_height_feet);
    etHeightIn = (EditText) dialogVIew.findViewById(R.id.et_height_inches);
    heightSpinner = (Spinner) dialogVIew.findViewById(R.id.spinner_height);
    llCmContainer = (LinearLayout) dialogVIew.findViewById(R.id.ll_height_cm_container);
    llFeetInContainer = (LinearLayout) dialogVIew.findViewById(R.id.ll_height_feet_inches_container);

    // SETTING THE HEIGHT SPINNER
    heightSpinnerAdapter = new ArrayAdapter<>(EditProfileActivity.this,
                R.layout.textviewspinner,
                getResources().getStringArray(R.array.height_units_array));
    heightSpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
    );
    heightSpinner.setAdapter(heightSpinnerAdapter);
    heightSpinner.setSelection(0);

    // Each opening has a new spinner, whose first callback comes from the prefill's selection
    // below: it is applied too, so the flag and the shown fields match the prefilled unit.
    iHeightAdapterCheck = 1;
    // Listen for unit changes on the spinner
    heightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        iHeightAdapterCheck++;
        // Set height units as per the selection
        if (iHeightAdapterCheck > 1) {
          switch (pos) {
            case 0:
              heightMetricFlag = true;

              llCmContainer.setVisibility(View.VISIBLE);
              llFeetInContainer.setVisibility(View.GONE);
              etHeightCm.setFocusableInTouchMode(true);
              etHeightCm.requestFocus();
              break;

            case 1:
              heightMetricFlag = false;

              // For imperial, focus is requested on inches and then on feet, so feet ends up
              // focused.
              llFeetInContainer.setVisibility(View.VISIBLE);
              llCmContainer.setVisibility(View.GONE);
              etHeightIn.setFocusableInTouchMode(true);
              etHeightIn.requestFocus();
              etHeightFt.setFocusableInTouchMode(true);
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
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });
    // The prefill follows the stored preference: metric puts the unformatted centimetre value in
    // the cm field, and imperial puts the whole height in inches into the inches field and leaves
    // feet empty.
    if (userRecord.getMetricPrefs() == 1) {
      etHeightCm.setText("" + userRecord.getHeight());
      heightSpinner.setSelection(0);
    } else {
      etHeightIn.setText("" + AppUtils.cmToInches(userRecord.getHeight()));
      heightSpinner.setSelection(1);
    }
    alertDialog.show();

  }

  private void showNameDialog() {
    AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
    builderSingle.setPositiveButton(
                getResources().getString(R.string.done_label),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // A blank entry leaves the name unchanged, and the dialog closes in both
                    // cases; only the label changes here, and the save action reads it.
                    if (!AppUtils.isEmpty(etUserName)) {
                      tvUserName.setText(etUserName.getText().toString());
                      dialog.dismiss();
                    }
                    dialog.dismiss();
                  }
                }
    );
    builderSingle.setNegativeButton(
                getResources().getString(R.string.common_go_back_text), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }
    );

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View dialogVIew = inflater.inflate(R.layout.dialog_edit_name, null);

    builderSingle.setView(dialogVIew);

    final AlertDialog alertDialog = builderSingle.create();

    // INITIATE VIEW IDS
    tipDialogName = (TextInputLayout) dialogVIew.findViewById(R.id.tip_name);
    etUserName = (EditText) dialogVIew.findViewById(R.id.et_name);
    // Prefilled from the loaded record, not from the label, so an earlier unsaved name edit is not
    // shown again.
    etUserName.setText("" + userRecord.getName());

    alertDialog.show();

  }

  private void showWeightDialog() {
    AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
    builderSingle.setPositiveButton(
                getResources().getString(R.string.done_label),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Empty or zero input keeps the previous weight.
                    if (isWeightEmpty() || isWeightZero()) {
                      dialog.dismiss();
                    } else {
                      if (weightMetricFlag == true) {
                        dWeightInKg = AppUtils.getDouble(etWeight);
                        tvWeightValue.setText(
                                    decimalFormat.format(dWeightInKg)
                                                + " " + getResources().getString(R.string.kg_unit_text)
                        );
                        dialog.dismiss();
                      } else {
                        // Pounds become kilograms at 0.453592 each, e.g. 150 lb gives 68.0388 kg.
                        dWeightInKg = AppUtils.getDouble(etWeight)
                                                          * 0.453592;
                        // The label converts back with AppUtils.kgToLb so that it shows pounds.
                        tvWeightValue.setText(
                                    decimalFormat.format(
                                                AppUtils.kgToLb(dWeightInKg)
                                    ) + " " +
                                                getResources().getString(R.string.lb_unit_text)
                        );
                        dialog.dismiss();
                      }
                    }
                  }
                }
    );

    builderSingle.setNegativeButton(
                getResources().getString(R.string.common_go_back_text), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                }
    );

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View dialogVIew = inflater.inflate(R.layout.dialog_edit_weight, null);

    builderSingle.setView(dialogVIew);

    final AlertDialog alertDialog = builderSingle.create();

    // INITIATE VIEW IDS
    tipWeight = (TextInputLayout) dialogVIew.findViewById(R.id.tip_weight);
    etWeight = (EditText) dialogVIew.findViewById(R.id.et_weight);
    weightSpinner = (Spinner) dialogVIew.findViewById(R.id.spinner_weight);

    // SETTING THE WEIGHT SPINNER
    weightSpinnerAdapter = new ArrayAdapter<>(EditProfileActivity.this,
                R.layout.textviewspinner,
                getResources().getStringArray(R.array.weight_units_array));

    weightSpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
    );

    weightSpinner.setAdapter(weightSpinnerAdapter);
    weightSpinner.setSelection(0);

    // As for height: the prefill's selection callback of this new spinner is applied too.
    iWeightAdapterCheck = 1;
    // Listen for unit changes on the spinner
    weightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        iWeightAdapterCheck++;
        // Set weight units as per the selection
        if (iWeightAdapterCheck > 1) {
          switch (pos) {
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
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });

    // The prefill follows the stored preference, and the selection below is applied by the
    // listener, so weightMetricFlag matches the prefilled unit.
    if (userRecord.getMetricPrefs() == 1) {
      // Prefills are unformatted, unlike the one-decimal labels.
      etWeight.setText("" + userRecord.getWeight());
      weightSpinner.setSelection(0);
    } else {
      etWeight.setText("" + AppUtils.kgToLb(userRecord.getWeight()));
      weightSpinner.setSelection(1);
    }

    alertDialog.show();

  }

}
