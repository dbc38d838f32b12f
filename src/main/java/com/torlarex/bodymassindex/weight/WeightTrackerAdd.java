package com.torlarex.bodymassindex.weight;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.core.content.ContextCompat;

import dialogs.AlertDialogHelper;
import app.weight.listeners.WeightAddDateListener;
import app.weight.listeners.WeightAddRulerListener;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.torlarex.bodymassindex.ruler.RulerView;
import com.google.android.material.textfield.TextInputLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.litepal.LitePal;

/**
 * Form for logging a new weight. The listeners built at the end of onCreate get this activity, so
 * its public fields are shared state with them.
 */
public class WeightTrackerAdd extends AppCompatActivity {
	public double height;
	public double bmi;
	public Double bodyFat;
	public double waist = 0.0;
	public double idealWeight;
	public boolean male = true;
	public boolean metric = true;
	public DecimalFormat decimalFormat = new DecimalFormat("0.00");
	public Toolbar toolbar;
	public RulerView rulerView;
	public MaterialEditText addedWeightField;
	public EditText notesField;
	public TextViewMedium dateView;
	public TextViewRegular bmiView;
	public TextViewRegular bodyFatView;
	public TextViewRegular idealWeightView;
	public UserRecord userRecord;
	public DatePickerDialog datePicker;
	public Calendar calendar;
	public WeightTracker weightTracker;
	public long entryDate;
	public double currentWeight;

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		/* Add menu items to the action bar. */
		getMenuInflater().inflate(R.menu.menu_calendar_save, menu);
		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Initialize activity. */
		setTheme(R.style.WeightTrackerTheme);
		setContentView(R.layout.form_weight_tracker_common);
		/* Initialize views. */
		toolbar = findViewById(R.id.tool_bar);
		rulerView = findViewById(R.id.ruler_view);
		TextInputLayout notesInput = findViewById(R.id.tip_notes);
		addedWeightField = findViewById(R.id.met_added_weight);
		notesField = findViewById(R.id.et_notes);
		dateView = findViewById(R.id.tv_date);
		bmiView = findViewById(R.id.tv_bmi);
		bodyFatView = findViewById(R.id.tv_body_fat);
		idealWeightView = findViewById(R.id.tv_ideal_weight);
		/* Get user record. */
		userRecord = LitePal.findFirst(UserRecord.class);
		// Gender code 1 is male. Any other value is female.
		if (userRecord.getGender() == 1) {
			/* Male is true. */
			male = true;
		} else {
			/* Male is false. */
			male = false;
		}
		// Units follow the profile (1 = metric), as the history rows do.
		metric = userRecord.getMetricPrefs() == 1;
		rulerView.useKilograms = metric;
		height = userRecord.getHeight();
		/* Get date for entry. */
		calendar = new GregorianCalendar();
		// With no "entry_date" extra, the fallback is built from today's year, month and day.
		entryDate = getIntent().getLongExtra("entry_date",  FormUtils.dayKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
		dateView.setText(FormUtils.formatDate(entryDate));
		userRecord.getHeight();
		waist = userRecord.getWaist();
		/* Start from the latest logged weight, else from the profile weight. */
		if (LitePal.count(WeightTracker.class) > 0) {
			currentWeight = LitePal.findLast(WeightTracker.class).getWeight();
		} else {
			currentWeight = LitePal.findFirst(UserRecord.class).getWeight();
		}
		/* Pounds. */
		if (!metric) {
			currentWeight = AppUtils.kgToLb(currentWeight);
		}
		/* Round to 1 decimal place. */
		currentWeight = Math.round(10.0 * currentWeight);
		currentWeight /= 10.0;
		rulerView.setIndex((float) currentWeight);
		addedWeightField.setText(AppUtils.formatDecimals(currentWeight, 1));
		height = userRecord.getHeight();
		if (metric) {
			/* Metric. */
			bmi = (currentWeight / (height / 100.0 * height / 100.0));
		} else {
			/* Non metric. */
			bmi = (AppUtils.lbToKg(currentWeight) / (height / 100.0 * height / 100.0));
		}
		/* Round to two decimal places for bmi. */
		bmiView.setText(decimalFormat.format(bmi));
		/* Round to two decimal places for body fat. */
		bodyFat = 0.0;
		// Body fat is waist / (height/100)^1.5 − 18. E.g. waist 80 and height 175 give 80 / 2.315
		// − 18 ≈ 16.56.
		bodyFat = (waist / Math.pow((userRecord.getHeight() / 100.0), 1.5)) - 18.00;
		bodyFatView.setText(decimalFormat.format(bodyFat) + " %");
		double currentHeight = AppUtils.cmToInches(height);
		idealWeight = 0.0;
		// Ideal weight is a base of 50 (male) or 45.5 (female) plus 2.3 per unit of AppUtils.cmToInches(height)
		// above 60. At 60 or below only the base is used. E.g. 70 gives 50 + 23 = 73.
		if (male) {
			if (currentHeight <= 60) {
				idealWeight = 50;
			} else {
				idealWeight = 50 + ((currentHeight - 60) * 2.3);
			}
		} else {
			if (currentHeight <= 60) {
				idealWeight = 45.5;
			} else {
				idealWeight = 45.5 + ((currentHeight - 60) * 2.3);
			}
		}
		/* Round to two decimal places for ideal weight. */
		if (metric) {
			/* Metric. */
			idealWeightView.setText(decimalFormat.format(idealWeight) + " " + getResources().getString(R.string.kg_unit_text));
		} else {
			/* Non metric. */
			idealWeightView.setText(decimalFormat.format(AppUtils.kgToLb(idealWeight)) + " " + getResources().getString(R.string.lb_unit_text));
		}
		/* Set toolbar. */
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.add_weight_text));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);
		/* Change status bar color for Android 5.0 and higher devices. */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			/* Get the window. */
			Window window = getWindow();
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.weight_tracker_color_dark));
		}
		/* Get current date. */
		calendar = Calendar.getInstance();
		/* Set date picker dialog. */
		datePicker = new DatePickerDialog(WeightTrackerAdd.this, new WeightAddDateListener(WeightTrackerAdd.this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		rulerView.setOnValueChangedListener(new WeightAddRulerListener(this));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		/* Get selected menu item. */
		int id = item.getItemId();
		/* Action to trigger when Back arrow is clicked. */
		if (id == android.R.id.home) {
			finish();
		}
		// These are separate ifs, not else-ifs, and super runs for every item, including after
		// finish().
		if (id == R.id.action_calendar) {
			/* Calendar action. */
			datePicker.show();
		}
		if (id == R.id.action_save) {
			/* Save action. */
			boolean validated =
					!(AppUtils.isEmpty(addedWeightField) || (AppUtils.getDouble(addedWeightField) == 0));
			/* Data has been validated. */
			if (validated) {
				/* Add new weight entry. */
				weightTracker = new WeightTracker();
				// The field holds the ruler's value, or what was typed over it.
				currentWeight = AppUtils.getDouble(addedWeightField);
				/* Pounds. */
				if (!metric) {
					currentWeight = AppUtils.lbToKg(currentWeight);
				}
				// Rounds again to one decimal after any unit change, so the stored value has at
				// most one decimal.
				currentWeight = Math.round(10.0 * currentWeight);
				currentWeight /= 10.0;
				weightTracker.setWeight(currentWeight);
				weightTracker.setNotes(AppUtils.getText(notesField));
				weightTracker.setEntryDate(entryDate);
				weightTracker.save();
				// The result must be set before finish() to reach the caller.
				setResult(Activity.RESULT_OK, new Intent(WeightTrackerAdd.this, WeightTrackerDetails.class));
				/* Hide soft input keyboard. */
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View view = getCurrentFocus();
				// With no focused view there is no window token to hide the keyboard from.
				if (view != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				finish();
			} else {
				/* Show validation alert. */
				AlertDialogHelper.showAlert(WeightTrackerAdd.this, getResources().getString(R.string.attention_text), getResources().getString(R.string.validation_alert_text), getResources().getString(R.string.common_go_back_text));
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
