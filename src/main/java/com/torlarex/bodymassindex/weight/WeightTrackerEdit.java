/*
 * Edits one stored weight entry: it loads the entry by the id in the intent and the profile with
 * id 1. It fills the ruler, weight field, notes and date, and shows BMI, body fat and ideal weight
 * in the profile's units. Save checks the field, converts pounds back to kilograms, rounds to two
 * places, writes the row by id and returns result code 3. Delete opens a confirmation dialog whose
 * proceed button is handled by WeightDeleteClickListener. The date and ruler listeners are built
 * with this activity, and entryDate is read at save time, so its value then is the date that is
 * stored.
 */
package com.torlarex.bodymassindex.weight;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.core.content.ContextCompat;

import dialogs.AlertDialogHelper;
import app.weight.listeners.DismissClickListener;
import app.weight.listeners.WeightDeleteClickListener;
import app.weight.listeners.WeightEditDateListener;
import app.weight.listeners.WeightEditRulerListener;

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

public class WeightTrackerEdit extends AppCompatActivity {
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
	public int trackerId;
	public WeightTracker weightTracker;
	public long entryDate;
	public double currentWeight;

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		/* Add menu items to the action bar. */
		getMenuInflater().inflate(R.menu.menu_calendar_save_delete, menu);
		return true;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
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
		/* Get date for entry. */
		calendar = new GregorianCalendar();
		userRecord = LitePal.find(UserRecord.class, 1);
		// Gender code 1 is male; units follow the profile (1 = metric).
		male = userRecord.getGender() == 1;
		metric = userRecord.getMetricPrefs() == 1;
		rulerView.useKilograms = metric;
		// Without the extra, the entry with id 1 is opened.
		trackerId = getIntent().getIntExtra("selected_weight_tracker_record", 1);
		// The loaded object is kept so that Save changes and updates this same instance.
		weightTracker = LitePal.find(WeightTracker.class, trackerId);
		notesField.setText(weightTracker.getNotes());
		entryDate = weightTracker.getEntryDate();
		weightTracker.getWeight();
		// This first call uses the stored kilograms; the call below passes the display-unit value.
		rulerView.setIndex((float) weightTracker.getWeight());
		currentWeight = weightTracker.getWeight();
		/* Pounds. */
		if (!metric) {
			currentWeight = AppUtils.kgToLb(currentWeight);
		}
		/* Round to 2 decimal place. */
		currentWeight = Math.round(100.0 * currentWeight);
		currentWeight /= 100.0;
		rulerView.setIndex((float) currentWeight);
		addedWeightField.setText(AppUtils.formatDecimals(currentWeight, 1));
		/* Set up date. */
		dateView.setText(FormUtils.formatDate(entryDate));
		userRecord.getHeight();
		waist = userRecord.getWaist();
		height = userRecord.getHeight();
		// In pound mode the weight is converted back to kilograms so that BMI is always kilograms
		// over metres squared.
		if (metric) {
			/* Metric. */
			bmi = currentWeight / (height / 100.0 * height / 100.0);
		} else {
			/* Non metric. */
			bmi = (AppUtils.lbToKg(currentWeight) / (height / 100.0 * height / 100.0));
		}
		/* Round to two decimal places for bmi. */
		bmiView.setText(decimalFormat.format(bmi));
		/* Round to two decimal places for body fat. */
		bodyFat = 0.0;
		// Like BMI, this uses only profile values, so changing the weight does not change body
		// fat.
		bodyFat = (waist / Math.pow((userRecord.getHeight() / 100.0), 1.5)) - 18.00;
		bodyFatView.setText(decimalFormat.format(bodyFat) + " %");
		double currentHeight = AppUtils.cmToInches(height);
		idealWeight = 0.0;
		// Ideal weight is a base of 50 or 45.5 plus 2.3 per unit of AppUtils.cmToInches(height) above 60.
		if (male) {
			if (currentHeight <= 60) {
				idealWeight = 50;
			} else {
				idealWeight = 50 + ((currentHeight - 60) * 2.3);
			}
		} else {
			// Example for a female profile: 65 converted inches give 45.5 + 5 × 2.3 = 57.0; at 60
			// or below the result stays 45.5.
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
		getSupportActionBar().setTitle(getResources().getString(R.string.edit_weight_text));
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
		datePicker = new DatePickerDialog(WeightTrackerEdit.this, new WeightEditDateListener(WeightTrackerEdit.this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// The date picker above opens on today's date, not on the entry's date.
		rulerView.setOnValueChangedListener(new WeightEditRulerListener(this));
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		/* Get selected menu item. */
		int id = item.getItemId();
		/* Action to trigger when Back arrow is clicked. */
		if (id == android.R.id.home) {
			finish();
		}
		if (id == R.id.action_calendar) {
			datePicker.show();
		}
		// An empty field or a value of exactly zero fails validation and shows the alert instead
		// of saving.
		if (id == R.id.action_save) {
			/* Save action. */
			boolean validated =
					!(AppUtils.isEmpty(addedWeightField) || (AppUtils.getDouble(addedWeightField) == 0));
			/* Data has been validated. */
			if (validated) {
				// The field holds the ruler's value, or what was typed over it.
				currentWeight = AppUtils.getDouble(addedWeightField);
				if (!metric) {
					currentWeight = AppUtils.lbToKg(currentWeight);
				}
				/* Round to 2 decimal place. */
				currentWeight = Math.round(100.0 * currentWeight);
				currentWeight /= 100.0;
				weightTracker.setWeight(currentWeight);
				weightTracker.setNotes(AppUtils.getText(notesField));
				weightTracker.setEntryDate(entryDate);
				// update(trackerId) writes the changed fields to the row with that id.
				weightTracker.update(trackerId);
				// Result code 3 is what WeightTrackerDetails checks for and passes on to its own
				// caller.
				setResult(3, new Intent(WeightTrackerEdit.this, WeightTrackerDetails.class));
				finish();
			} else {
				/* Show validation alert. */
				AlertDialogHelper.showAlert(WeightTrackerEdit.this, getResources().getString(R.string.attention_text), getResources().getString(R.string.validation_alert_text), getResources().getString(R.string.common_go_back_text));
			}
		}
		// Nothing is deleted here; the row is removed only if the dialog's proceed button is
		// pressed.
		if (id == R.id.action_delete) {
			/* Delete action. */
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setPositiveButton(getResources().getString(R.string.common_proceed_text), new WeightDeleteClickListener(WeightTrackerEdit.this));
			builder.setNegativeButton(getResources().getString(R.string.common_go_back_text), new DismissClickListener());
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The confirmation view has no parent because the dialog attaches it.
			builder.setView(inflater.inflate(R.layout.dialog_delete_confirm,null));

			builder.create().show();
		}
		// Every item, handled or not, also goes to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
