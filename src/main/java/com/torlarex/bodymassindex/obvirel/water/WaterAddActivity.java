/*
 * Logs water intake for one diet day and shows progress toward a fixed 5000 ml goal. onCreate
 * reads the day from the launching intent and sets the goal. It then calls updateWaterDisplay,
 * which sums that day's saved ObviRelWater quantities into totalLogged, and only after that calls
 * updateLoggedText, which reads that field. Each preset cup click saves a row through logWater and
 * repeats the same two refreshes, while the custom option opens a dialog whose save and unit
 * listeners receive this activity. BeerProgressTask fills the progress view from zero toward the
 * logged level in steps, computing them off the UI thread and drawing them on it.
 */
package com.torlarex.bodymassindex.obvirel.water;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ObviRelWater;
import com.torlarex.bodymassindex.start.StartActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;

import org.litepal.LitePal;

import androidx.core.content.ContextCompat;
import app.ui.listeners.DialogDismissListener;
import listeners.CustomWaterSaveListener;
import listeners.CustomWaterUnitListener;
import uk.co.barbuzz.beerprogressview.BeerProgressView;

/**
 * Title: Water Add Activity
 * Description: Form for user to log his water intake
 */

public class WaterAddActivity extends AppCompatActivity implements View.OnClickListener {

    /* Running task for beer progress bar animation */
    public AsyncTask<Boolean, Integer, Boolean> progressTask;

    public Toolbar toolbar;
    /**
     * Its max is set to 5000 in onCreate, and every progress value written to it is first clamped
     * to dailyGoal.
     */
    public BeerProgressView beerProgressView;

    /* Formats 'Remaining water' text and logged water text */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /* Logged water for the selected day */
    public double totalLogged = 0;
    /**
     * Day number from the day_type intent extra, 0 when the extra is absent. It filters the sum in
     * updateWaterDisplay, is stored by logWater, and is passed to the list screen as
     * water_entry_day.
     */
    public int dayType;
    /**
     * Upper clamp for progress values. It stays 0 until onCreate sets it to 5000, so progress
     * computed before that point would clamp to 0.
     */
    public int dailyGoal = 0;

    /* Water level layouts */
    public LinearLayout waterLevel1Layout, waterLevel2Layout,
            waterLevel3Layout, waterLevel4Layout,
            waterLevel5Layout, waterLevel6Layout,
            waterLevel7Layout, waterLevel8Layout,
            waterLevel9Layout, customWaterLayout;
    /**
     * Set only when the custom dialog opens. Each opening replaces this field and unitSpinner with
     * views from the newly inflated dialog.
     */
    public EditText quantityInput;
    public Spinner unitSpinner;
    public int unusedCount = 0;
    /**
     * 5000 minus totalLogged, in millilitres. It goes negative once the day's total passes 5000:
     * 5300 logged gives -300.
     */
    public Double remainingWater;
    public TextViewMedium litreText, loggedText;
    public FloatingActionButton editFab;
    public boolean metricUnits = true;
    public ArrayAdapter<String> unitAdapter;

    /**
     * Steps a progress view from 0 toward maxProgress in increments of 75. doInBackground runs off
     * the UI thread and only publishes values, while onProgressUpdate and onPostExecute touch the
     * view on the UI thread. At the end it reads totalLogged and dailyGoal from the enclosing
     * activity.
     */
    public final class BeerProgressTask extends AsyncTask<Boolean, Integer, Boolean> {

        public final BeerProgressView progressView;
        /* Progress value to animate up to */
        public final int maxProgress;

        public BeerProgressTask(BeerProgressView progressView, int maxProgress) {
            this.progressView = progressView;
            this.maxProgress = maxProgress;
        }

        @Override
        public final Boolean doInBackground(Boolean... booleans) {
            // Publishes 0, 75, 150 and so on while the value stays below maxProgress. With
            // maxProgress 400 it publishes 0, 75, 150, 225, 300 and 375; with maxProgress 0 it
            // publishes nothing.
            for (int i = 0; i < maxProgress; i = i + 75) {
                publishProgress(i);
                // Pause loop briefly between steps
                if (i > 10) {
                    // Only the first step (i = 0) skips the 1 ms sleep, because every later i is
                    // at least 75. The sleep spreads the published steps over time instead of
                    // sending them all at once.
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        // Not much of concern
                    }
                }
            }

            return true;
        }

        @Override
        public final void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Update beer progress
            progressView.setBeerProgress(values[0]);
        }

        @Override
        public final void onPostExecute(Boolean done) {
            // The steps stop below maxProgress, so the run ends on the level logged by now.
            progressView.setBeerProgress(Math.min((int) totalLogged, dailyGoal));
        }
    }

    /**
     * Saves one intake row with the given millilitre amount, the cup code and the current time in
     * milliseconds. The day is set only when dayType is 1 to 7; for any other value setDay is not
     * called before save. The screen is not refreshed here, so callers follow this with
     * updateWaterDisplay and then updateLoggedText.
     */
    @SuppressLint("DefaultLocale")
    public final void logWater(double reading, int readingType) {

        ObviRelWater obviRelWater = new ObviRelWater();
        obviRelWater.setQuantity(reading);
        obviRelWater.setQuantityType(readingType);
        obviRelWater.setIntakeTime(System.currentTimeMillis());
        switch (dayType) {
            case 1: {
                obviRelWater.setDay(1);
                break;
            }
            case 2: {
                obviRelWater.setDay(2);
                break;
            }
            case 3: {
                obviRelWater.setDay(3);
                break;
            }
            case 4: {
                obviRelWater.setDay(4);
                break;
            }
            case 5: {
                obviRelWater.setDay(5);
                break;
            }
            case 6: {
                obviRelWater.setDay(6);
                break;
            }
            case 7: {
                obviRelWater.setDay(7);
                break;
            }
        }
        // LitePal inserts the row, and the next updateWaterDisplay sum includes it.
        obviRelWater.save();
    }


    /**
     * Recomputes totalLogged as the LitePal sum of quantity over rows whose day equals dayType,
     * then clamps it to dailyGoal for the view, so 5300 ml shows as 5000. The remaining-water text
     * is refreshed only when the table holds at least one row for any day. So if only other days
     * have rows, the text is still rewritten, showing the full 5000 for this day.
     */
    public final void updateWaterDisplay() {
        /* Get total logged water for the corresponding day */
        totalLogged = LitePal.where("day = ?", String.valueOf(dayType))
                .sum(ObviRelWater.class, "quantity", double.class);
        /* Negotiate progress value to fit in if water logged exceeding limit */
        int progressToSet = (int) totalLogged;
        if (progressToSet > dailyGoal) {
            progressToSet = dailyGoal;
        }
        beerProgressView.setBeerProgress(progressToSet);

        /* Do operations if water have logged at least once */
        if (LitePal.count(ObviRelWater.class) > 0) {
            /* Update text with remaining count for the day */
            remainingWater = 5000 - totalLogged;

            // Metric mode shows litres: 3750 ml remaining becomes 3.75 under the 0.00 format.
            // Otherwise AppUtils.mlToOunces converts the millilitres first.
            if (StartActivity.metricPrefs) {
                litreText.setText(decimalFormat.format(remainingWater / 1000) + "  " + getResources().getString(R.string.water_intake_hint));
            } else {
                litreText.setText(decimalFormat.format(AppUtils.mlToOunces(remainingWater)) + "  " + getResources().getString(R.string.water_intake_oz_hint));
            }

            /* Show 0 litre to drink if user have crossed his limit for the day */
            if (remainingWater < 0) {
                // Replaces the negative figure written just above, so the text shows 0.0 instead
                // of a value below zero.
                if (StartActivity.metricPrefs) {
                    litreText.setText("0.0 " + getResources().getString(R.string.water_intake_hint));
                } else {
                    litreText.setText("0.0 " + getResources().getString(R.string.water_intake_oz_hint));
                }
            }
        }
    }

    /**
     * Reads totalLogged without querying again, so it must run after updateWaterDisplay to show
     * the latest total. In metric mode 1250 ml shows as 1.25 litres.
     */
    public final void updateLoggedText() {
        if (StartActivity.metricPrefs) {
            loggedText.setText(getResources().getString(R.string.you_have_logged_hint) + " " +
                    decimalFormat.format(totalLogged / 1000) + " " + getResources().getString(R.string.litres_text));
        } else {
            loggedText.setText(getResources().getString(R.string.you_have_logged_hint) + " " +
                    decimalFormat.format(AppUtils.mlToOunces(totalLogged)) + " " + getResources().getString(R.string.ounces_unit_text));
        }
    }

    // Handle button click events
    @SuppressLint("InflateParams")
    @Override
    public void onClick(View v) {
        // Each preset case saves its fixed amount with its own cup code from 1 to 9, then
        // refreshes in a fixed order. logWater comes first so the display sum includes the new
        // row, and updateLoggedText comes last because it reads that sum.
        switch (v.getId()) {
            // User clicked log a custom water level
            case R.id.ll_water_level_custom: {
                // The positive button hands this activity to CustomWaterSaveListener; the negative
                // button only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getResources().getString(R.string.save_text),
                        new CustomWaterSaveListener(this));
                builder.setNegativeButton(getResources().getString(R.string.common_go_back_text),
                        new DialogDismissListener());
                LayoutInflater alertInflater =
                        (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent because the AlertDialog hosts the view once setView
                // attaches it.
                View customAlertView = alertInflater.inflate(R.layout.dialog_custom_water_intake, null);
                builder.setView(customAlertView);
                Dialog alertDialog = builder.create();

                // The dialog's input and spinner are stored in fields of this activity before the
                // dialog is shown. This activity is the same object both listeners were given.
                quantityInput = customAlertView.findViewById(R.id.et_water_intake);
                unitSpinner = customAlertView.findViewById(R.id.spinner_water_intake);

                // Unit choices come from the water_intake_array resource. Position 0 is selected
                // first, and CustomWaterUnitListener, given this activity, receives later
                // selection changes.
                unitAdapter = new ArrayAdapter<>(this,
                        R.layout.textviewspinner,
                        getResources().getStringArray(R.array.water_intake_array));
                unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                unitSpinner.setAdapter(unitAdapter);
                unitSpinner.setSelection(0);
                unitSpinner.setOnItemSelectedListener(new CustomWaterUnitListener(this));
                alertDialog.show();
                break;
            }
            // Water level 1 (75 ml) selected
            case R.id.ll_water_level_1: {
                logWater(75, 1);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 2 (125 ml) selected
            case R.id.ll_water_level_2: {
                logWater(125, 2);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 3 (250 ml) selected
            case R.id.ll_water_level_3: {
                logWater(250, 3);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 4 (330 ml) selected
            case R.id.ll_water_level_4: {
                logWater(330, 4);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 5 (500 ml) selected
            case R.id.ll_water_level_5: {
                logWater(500, 5);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 6 (750 ml) selected
            case R.id.ll_water_level_6: {
                logWater(750, 6);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 7 (1 litre) selected
            case R.id.ll_water_level_7: {
                logWater(1000, 7);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 8 (1.5 litre) selected
            case R.id.ll_water_level_8: {
                logWater(1500, 8);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // Water level 9 (2 litre) selected
            case R.id.ll_water_level_9: {
                logWater(2000, 9);
                updateWaterDisplay();
                updateLoggedText();
                break;
            }
            // User clicked Fab to edit logged water(s)
            case R.id.fab_edit: {
                // Show water list only if some water has been logged
                if (totalLogged > 0) {
                    // The list opens only when the last updateWaterDisplay sum for the current day
                    // was positive. dayType is passed so the list covers that same day.
                    Intent waterEditIntent
                            = new Intent(WaterAddActivity.this, WaterListActivity.class);
                    waterEditIntent.putExtra("water_entry_day", dayType);
                    startActivity(waterEditIntent);
                } else {
                    // Show toast to user
                    AppUtils.showToast(Toast.LENGTH_SHORT,
                            WaterAddActivity.this, getResources().getString(R.string.no_water_logged_hint));
                }
                break;
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_water_add);

        toolbar = findViewById(R.id.tool_bar);
        beerProgressView = findViewById(R.id.water_progress_view);

        // Initialize layouts
        customWaterLayout = findViewById(R.id.ll_water_level_custom);
        waterLevel1Layout = findViewById(R.id.ll_water_level_1);
        waterLevel2Layout = findViewById(R.id.ll_water_level_2);
        waterLevel3Layout = findViewById(R.id.ll_water_level_3);
        waterLevel4Layout = findViewById(R.id.ll_water_level_4);
        waterLevel5Layout = findViewById(R.id.ll_water_level_5);
        waterLevel6Layout = findViewById(R.id.ll_water_level_6);
        waterLevel7Layout = findViewById(R.id.ll_water_level_7);
        waterLevel8Layout = findViewById(R.id.ll_water_level_8);
        waterLevel9Layout = findViewById(R.id.ll_water_level_9);
        TextViewMedium idealWaterText = findViewById(R.id.tv_ideal_water_count);
        litreText = findViewById(R.id.tv_water_litre);
        loggedText = findViewById(R.id.tv_water_logged);
        editFab = findViewById(R.id.fab_edit);

        // Get the diet day for which water is logged
        dayType = getIntent().getIntExtra("day_type", 0);

        // Both the goal and the view's max must be set before updateWaterDisplay runs, because it
        // clamps to dailyGoal; run earlier, the progress would clamp to 0.
        dailyGoal = 5000;
        beerProgressView.setMax(5000);

        // Initialize water progress
        updateWaterDisplay();

        // Update the logged glasses and ml to UI
        updateLoggedText();

        /* Show either total logged up to dailyGoal or dailyGoal */
        int progressLength = (int) totalLogged;
        if (progressLength > dailyGoal) {
            progressLength = dailyGoal;
        }
        // Animate progress bar and update logged water
        if (progressTask != null) {
            // Cancels any earlier animation and zeroes the view, so the new run starts from an
            // empty bar.
            progressTask.cancel(true);
            progressTask = null;
            beerProgressView.setBeerProgress(0);
        }
        // execute() with no arguments runs the task on AsyncTask's serial executor.
        // updateWaterDisplay has already drawn the final level, so the bar restarts at 0 and
        // climbs back, and onPostExecute then sets the clamped total.
        progressTask = new BeerProgressTask(beerProgressView, progressLength).execute();

        // Update color of fab according to api level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The getColorStateList overload that takes a theme exists only from API 23 (M); older
            // versions use the one-argument form.
            editFab.setBackgroundTintList(getResources().getColorStateList(R.color.deep_orange,
                    getTheme()));
        } else {
            editFab.setBackgroundTintList(getResources().getColorStateList(R.color.deep_orange));
        }

        // Initialize button click snippets
        customWaterLayout.setOnClickListener(this);
        waterLevel1Layout.setOnClickListener(this);
        waterLevel2Layout.setOnClickListener(this);
        waterLevel3Layout.setOnClickListener(this);
        waterLevel4Layout.setOnClickListener(this);
        waterLevel5Layout.setOnClickListener(this);
        waterLevel6Layout.setOnClickListener(this);
        waterLevel7Layout.setOnClickListener(this);
        waterLevel8Layout.setOnClickListener(this);
        waterLevel9Layout.setOnClickListener(this);
        editFab.setOnClickListener(this);

        // The getSupportActionBar calls below depend on this toolbar being installed first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(
                getResources().getString(R.string.water_intake_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        // Set the title text color to white
        toolbar.setTitleTextColor(Color.WHITE);

        // Set status bar color : Android L(Lollipop) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor exists only from API 21 (Lollipop), which is why the
            // version check is needed.
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    R.color.deep_purple_dark));
        }
    }

    /**
     * Handle action bar item clicks here.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow closes this screen; the event still goes on to the superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
