/*
 * Lets the user log water for one day, keyed by entryDate, and shows progress toward a daily
 * target. onCreate reads the day from the intent, picks the target, and sets it as the progress
 * maximum in millilitres. The target is the last saved GoalsWater, or a weight-based ideal when no
 * goal exists. Each intake button saves a WaterIntake row, then calls updateRemainingWater before
 * updateLoggedWater, because the second only reads the loggedWater total the first recomputes. The
 * fields loggedWater, maxProgress, entryDate and goalsWater are shared by all methods, and the
 * calendar panel is toggled from the options menu.
 */
package com.torlarex.bodymassindex.water;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.GoalsWater;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WaterIntake;
import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.torlarex.bodymassindex.start.StartActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.core.content.ContextCompat;

import intro.IntroDismissListener;

import listeners.CalendarDateChangedListener;
import app.ui.listeners.DialogDismissListener;
import listeners.SaveCustomIntakeListener;
import listeners.UnitSpinnerListener;

import prompt.PromptView;
import prompt.ViewPromptTarget;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.litepal.LitePal;

import uk.co.barbuzz.beerprogressview.BeerProgressView;

public class WaterIntakeAddActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public BeerProgressView progressView;
    /**
     * Nine preset intake buttons plus one that opens a dialog for a custom amount; all are routed
     * to onClick.
     */
    public LinearLayout waterLevel1, waterLevel2, waterLevel3, waterLevel4, waterLevel5, waterLevel6, waterLevel7, waterLevel8, waterLevel9, customWaterLevel;
    public TextViewMedium remainingWaterText, loggedWaterText, idealWaterText, goalWaterText, dateText;
    public FloatingActionButton editFab;
    public GoalsWater goalsWater;
    /**
     * idealWater holds millilitres inside updateRemainingWater and the no-goal branch of onCreate,
     * but litres after onCreate's second computation, so check the scale before reusing it.
     */
    public double idealWater, weight;
    /**
     * Two fixed decimals with DecimalFormat's default half-even rounding, so 1.75 prints as "1.75"
     * and 0.5 as "0.50".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Millilitres summed from every WaterIntake row whose entryDate matches the shown day;
     * rewritten by updateRemainingWater.
     */
    public double loggedWater = 0;
    /**
     * Progress bar maximum in millilitres: the goal in litres times 1000, or the ideal amount
     * times 1000 when no goal exists.
     */
    public int maxProgress = 0;
    public AsyncTask<Boolean, Integer, Boolean> progressTask;

    /**
     * Millilitres still to drink; it can go negative once intake passes the target.
     */
    public Double remainingWater;
    public LinearLayout goalSetLayout;
    /**
     * Key of the day being viewed; each saved intake is stamped with it and all totals filter on
     * it.
     */
    public long entryDate;
    public MaterialCalendarView calendarView;
    public LinearLayout calendarContainer;
    /**
     * Set at toggle time rather than at the end of an animation, so a second tap during a reveal
     * reverses the panel at once.
     */
    public boolean calendarVisible = false;
    public EditText customIntakeInput;
    public Spinner unitSpinner;
    public ArrayAdapter<String> unitAdapter;
    public int selectedUnit = 0;
    public boolean firstUnitSelection = true;

    // Animates the progress view up to the given limit in steps of 75
    public final class BeerProgressTask extends AsyncTask<Boolean, Integer, Boolean> {
        /**
         * The view is passed in rather than read from the outer field, though onPostExecute still
         * reads the activity's loggedWater and maxProgress.
         */
        private final BeerProgressView progressView;
        /**
         * Upper bound in millilitres, already capped to maxProgress by the caller.
         */
        private final int stepLimit;

        public BeerProgressTask(BeerProgressView progressView, int stepLimit) {
            this.progressView = progressView;
            this.stepLimit = stepLimit;
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            // With stepLimit 400 the published values are 0, 75, 150, 225, 300 and 375; a limit of
            // 0 publishes nothing.
            for (int i = 0; i < stepLimit; i += 75) {
                publishProgress(i);
                // Only the first step, i = 0, skips the pause; every later step sleeps 1 ms so the
                // updates show as a rising fill.
                if (i > 10) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException ignored) {

                    }
                }
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread, which is the only place the view can be changed.
            progressView.setBeerProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // The steps stop below the limit, so the run ends on the level logged by now.
            progressView.setBeerProgress((int) loggedWater > maxProgress ? maxProgress : (int) loggedWater);
        }
    }

    /**
     * Stores one intake row. quantity is in millilitres, and the preset buttons pass a type code
     * from 1 to 9 matching their button number. The row is filed under the viewed day's entryDate,
     * while entryTime records the wall-clock moment of saving.
     */
    public void saveWaterIntake(double quantity, int quantity_type) {
        WaterIntake waterIntake = new WaterIntake();
        waterIntake.setQuantity(quantity);
        waterIntake.setEntryDate(entryDate);
        waterIntake.setEntryTime(System.currentTimeMillis());
        waterIntake.setQuantityType(quantity_type);
        waterIntake.save();
    }

    public void updateRemainingWater() {
        // Sums the quantity column over rows matching the viewed day, so every save or removal is
        // reflected on the next call.
        loggedWater = (LitePal.where("entryDate = ?", String.valueOf(entryDate)).sum(WaterIntake.class, "quantity", double.class));
        // Caps the bar at the target: with maxProgress 2500 and 3000 ml logged, the bar shows
        // 2500.
        int progress_limit = (int) loggedWater > maxProgress ? maxProgress : (int) loggedWater;
        progressView.setBeerProgress(progress_limit);
        if (LitePal.count(GoalsWater.class) > 0) {
            goalsWater = LitePal.findLast(GoalsWater.class);
            // Goal litres to millilitres minus intake: a 2.5 L goal with 750 ml logged leaves 1750
            // ml, shown as "1.75".
            remainingWater = (goalsWater.getGoalLitres() * 1000) - loggedWater;
            if (StartActivity.metricPrefs) {
                remainingWaterText.setText((decimalFormat.format((remainingWater / 1000)) + "  " + getResources().getString(R.string.water_intake_hint)));
            } else {
                remainingWaterText.setText((decimalFormat.format((AppUtils.mlToOunces(remainingWater))) + "  " + getResources().getString(R.string.water_intake_oz_hint)));
            }
        } else {
            // With no goal, weight comes from the latest WeightTracker row when both a user and
            // tracker rows exist, else from the first UserRecord.
            boolean user_available = LitePal.count(UserRecord.class) > 0;
            if (user_available && LitePal.count(WeightTracker.class) > 0) {
                weight = LitePal.findLast(WeightTracker.class).getWeight();
            } else {
                weight = LitePal.findFirst(UserRecord.class).getWeight();
            }
            // Ideal intake is weight divided by 24, in litres, times 1000 for millilitres: a
            // weight of 72 gives 3000 ml.
            idealWater = (weight / 24) * 1000;
            remainingWater = (idealWater) - loggedWater;
            if (StartActivity.metricPrefs) {
                remainingWaterText.setText((decimalFormat.format((remainingWater / 1000)) + "  " + getResources().getString(R.string.water_intake_hint)));
            } else {
                remainingWaterText.setText((decimalFormat.format((AppUtils.mlToOunces(remainingWater))) + "  " + getResources().getString(R.string.water_intake_oz_hint)));
            }
        }
        // Past the target, the label is overwritten with a zero amount instead of showing a
        // negative number.
        if(remainingWater<0){
            if (StartActivity.metricPrefs) {
                remainingWaterText.setText("0.0 " + getResources().getString(R.string.water_intake_hint));
            } else {
                remainingWaterText.setText("0.0 " + getResources().getString(R.string.water_intake_oz_hint));
            }
        }
    }

    /**
     * Shrinks the panel with a circular clip from the diagonal length down to zero. Below
     * Lollipop, which lacks circular reveal, it is hidden at once. INVISIBLE keeps the panel's
     * layout space.
     */
    public void hideCalendar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = calendarContainer.getRight();
            int cy = calendarContainer.getTop();

            // get the initial radius for the clipping circle
            int initialRadius = (int) Math.hypot(calendarContainer.getWidth(), calendarContainer.getHeight());
            // create the animation (the final radius is zero)
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(calendarContainer, cx, cy, initialRadius, 0f);

            // Hiding must wait for the animation's end; hiding first would leave nothing visible
            // to animate.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    calendarContainer.setVisibility(View.INVISIBLE);
                }
            });
            anim.start();
        } else {
            calendarContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows loggedWater as set by the last updateRemainingWater call: 1250 ml reads as "1.25"
     * litres, or the ounce equivalent in imperial mode.
     */
    public void updateLoggedWater() {
        if (StartActivity.metricPrefs) {
            loggedWaterText.setText(getResources().getString(R.string.you_have_logged_hint) + " " + decimalFormat.format((loggedWater / 1000)) + " " + getResources().getString(R.string.litres_text));
        } else {
            loggedWaterText.setText(getResources().getString(R.string.you_have_logged_hint) + " " + decimalFormat.format(AppUtils.mlToOunces(loggedWater)) + " " + getResources().getString(R.string.ounces_unit_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4 is the request code passed to startActivityForResult for GoalWaterActivity. The new
        // goal becomes the progress max, and the goal, remaining and logged labels are redrawn.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            goalsWater = LitePal.findLast(GoalsWater.class);
            // Goal litres to millilitres: 2.5 becomes a maximum of 2500.
            maxProgress = (int) (goalsWater.getGoalLitres() * 1000);
            progressView.setMax(maxProgress);
            goalWaterText.setText(StartActivity.metricPrefs ? AppUtils.formatDecimals(goalsWater.getGoalLitres(), 2) + "  " + getResources().getString(R.string.litres_text) + " "
                    : AppUtils.formatDecimals(AppUtils.mlToOunces(goalsWater.getGoalLitres() * 1000), 2) + "  " + getResources().getString(R.string.fluid_ounces_unit));
            // The maximum is set first so updateRemainingWater caps the bar against the new goal.
            updateRemainingWater();
            updateLoggedWater();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Builds a dialog with an amount field and a unit spinner. The activity's input and
            // spinner fields are reassigned on every open, so they always point at the most
            // recently shown dialog. The listeners are given the activity itself.
            case R.id.ll_water_level_custom:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getResources().getString(R.string.save_text), new SaveCustomIntakeListener(this));
                builder.setNegativeButton(getResources().getString(R.string.common_go_back_text), new DialogDismissListener());
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.dialog_custom_water_intake, null);
                builder.setView(view);
                Dialog dialog = builder.create();
                customIntakeInput = (EditText) view.findViewById(R.id.et_water_intake);
                unitSpinner = (Spinner) view.findViewById(R.id.spinner_water_intake);
                unitAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner, getResources().getStringArray(R.array.water_intake_array));
                unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                unitSpinner.setAdapter(unitAdapter);
                // The spinner starts on the first entry of the unit array each time the dialog
                // opens.
                unitSpinner.setSelection(0);
                unitSpinner.setOnItemSelectedListener(new UnitSpinnerListener(this));
                dialog.show();
                break;
            // Each preset saves a fixed millilitre amount, from 75 to 2000, and then refreshes the
            // two labels in the order updateLoggedWater depends on.
            case R.id.ll_water_level_1:
                saveWaterIntake(75, 1);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_2:
                saveWaterIntake(125, 2);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_3:
                saveWaterIntake(250, 3);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_4:
                saveWaterIntake(330, 4);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_5:
                saveWaterIntake(500, 5);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_6:
                saveWaterIntake(750, 6);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_7:
                saveWaterIntake(1000, 7);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_8:
                saveWaterIntake(1500, 8);
                updateRemainingWater();
                updateLoggedWater();
                break;
            case R.id.ll_water_level_9:
                saveWaterIntake(2000, 9);
                updateRemainingWater();
                updateLoggedWater();
                break;
            // The entry list opens only when something is logged for this day, and it receives the
            // day under "water_entry_date".
            case R.id.fab_edit:
                if (loggedWater > 0) {
                    Intent intent = new Intent(WaterIntakeAddActivity.this, WaterIntakeListActivity.class);
                    intent.putExtra("water_entry_date", entryDate);
                    startActivity(intent);
                } else {
                    AppUtils.showToast(Toast.LENGTH_SHORT, this, getResources().getString(R.string.no_water_logged_hint));
                }
                break;
            case R.id.ll_goal_set:
                Intent goalIntent = new Intent(this, GoalWaterActivity.class);
                // Request code 4 is the value onActivityResult checks to pick up a newly saved
                // goal.
                startActivityForResult(goalIntent, 4);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView so the inflated views pick it up.
        setTheme(R.style.WaterIntakeTheme);
        setContentView(R.layout.form_water_intake_add);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        progressView = (BeerProgressView) findViewById(R.id.water_progress_view);
        customWaterLevel = (LinearLayout) findViewById(R.id.ll_water_level_custom);
        waterLevel1 = (LinearLayout) findViewById(R.id.ll_water_level_1);
        waterLevel2 = (LinearLayout) findViewById(R.id.ll_water_level_2);
        waterLevel3 = (LinearLayout) findViewById(R.id.ll_water_level_3);
        waterLevel4 = (LinearLayout) findViewById(R.id.ll_water_level_4);
        waterLevel5 = (LinearLayout) findViewById(R.id.ll_water_level_5);
        waterLevel6 = (LinearLayout) findViewById(R.id.ll_water_level_6);
        waterLevel7 = (LinearLayout) findViewById(R.id.ll_water_level_7);
        waterLevel8 = (LinearLayout) findViewById(R.id.ll_water_level_8);
        waterLevel9 = (LinearLayout) findViewById(R.id.ll_water_level_9);
        goalWaterText = (TextViewMedium) findViewById(R.id.tv_goal_water_set);
        idealWaterText = (TextViewMedium) findViewById(R.id.tv_ideal_water_count);
        remainingWaterText = (TextViewMedium) findViewById(R.id.tv_water_litre);
        loggedWaterText = (TextViewMedium) findViewById(R.id.tv_water_logged);
        dateText = (TextViewMedium) findViewById(R.id.tv_water_date);
        editFab = (FloatingActionButton) findViewById(R.id.fab_edit);
        goalSetLayout = (LinearLayout) findViewById(R.id.ll_goal_set);
        calendarContainer = (LinearLayout) findViewById(R.id.ll_calendar_container);
        calendarView = (MaterialCalendarView) findViewById(R.id.cal_view_water);

        Calendar calendar = new GregorianCalendar();
        // Without an "entry_date" extra, the day defaults to today's key, built from the year,
        // zero-based month and day of month.
        entryDate = getIntent().getLongExtra("entry_date", FormUtils.dayKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        dateText.setText(FormUtils.formatDate(entryDate));

        // This block fills the goal label and a first remaining value. The remaining label is
        // overwritten by updateRemainingWater further down, once the intake total is known.
        try {
            // A blank object so goalsWater is not null when no goal has been saved.
            goalsWater = new GoalsWater();
            if (LitePal.count(GoalsWater.class) > 0) {
                goalsWater = LitePal.findLast(GoalsWater.class);
                if (StartActivity.metricPrefs) {
                    goalWaterText.setText(AppUtils.formatDecimals(goalsWater.getGoalLitres(), 2) + "  " + getResources().getString(R.string.litres_text) + " ");
                    remainingWaterText.setText(AppUtils.formatDecimals(goalsWater.getGoalLitres(), 2) + "  " + getResources().getString(R.string.water_intake_hint));
                } else {
                    double goal_ozs = AppUtils.mlToOunces(goalsWater.getGoalLitres() * 1000);
                    goalWaterText.setText(AppUtils.formatDecimals(goal_ozs, 2) + "  " + getResources().getString(R.string.fluid_ounces_unit));
                    remainingWaterText.setText(AppUtils.formatDecimals(goal_ozs, 2) + "  " + getResources().getString(R.string.water_intake_oz_hint));
                }
            } else {
                goalWaterText.setText(getResources().getString(R.string.goal_not_set_text));
                boolean user_available = LitePal.count(UserRecord.class) > 0;
                // An exception from the tracker lookup falls back to the first UserRecord's
                // weight.
                if (user_available) {
                    try {
                        weight = LitePal.findLast(WeightTracker.class).getWeight();
                    } catch (Exception e) {
                        weight = LitePal.findFirst(UserRecord.class).getWeight();
                    }
                } else {
                    weight = LitePal.findFirst(UserRecord.class).getWeight();
                }
                // Millilitres here, for example weight 72 gives 3000.
                idealWater = (weight / 24) * 1000;
                if (StartActivity.metricPrefs) {
                    remainingWaterText.setText(decimalFormat.format(idealWater / 1000) + "  " + getResources().getString(R.string.water_intake_hint));
                } else {
                    remainingWaterText.setText(decimalFormat.format(AppUtils.mlToOunces(idealWater)) + "  " + getResources().getString(R.string.water_intake_oz_hint));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Weight is looked up again so the ideal label reflects the same source even when a goal
        // exists.
        boolean user_available = LitePal.count(UserRecord.class) > 0;
        if (user_available) {
            try {
                weight = LitePal.findLast(WeightTracker.class).getWeight();
            } catch (Exception e) {
                weight = LitePal.findFirst(UserRecord.class).getWeight();
            }
        } else {
            weight = LitePal.findFirst(UserRecord.class).getWeight();
        }
        // Litres this time, with no times 1000: weight 72 gives 3.0, so later uses scale it back
        // up.
        idealWater = (weight / 24);
        if (StartActivity.metricPrefs) {
            idealWaterText.setText(FormUtils.formatOneDecimal(idealWater) + "  " + getResources().getString(R.string.litres_text));
        } else {
            // This multiplies back by 1000 so AppUtils.mlToOunces gets the same millilitre scale it receives
            // elsewhere.
            idealWaterText.setText(AppUtils.formatDecimals(AppUtils.mlToOunces(idealWater * 1000), 2) + "  " + getResources().getString(R.string.fluid_ounces_unit));
        }

        if (LitePal.count(GoalsWater.class) > 0) {
            // Uses goalsWater as loaded in the try block above, converting litres to millilitres.
            maxProgress = (int) (goalsWater.getGoalLitres() * 1000);
            progressView.setMax(maxProgress);
        } else {
            // Scales the litre value from above back to millilitres: 3.0 gives a maximum of 3000.
            maxProgress = (int) (idealWater * 1000);
            progressView.setMax(maxProgress);
        }
        // The maximum must be set before this call, since it caps the bar and fills loggedWater
        // for the lines below.
        updateRemainingWater();
        updateLoggedWater();

        // The same cap as in updateRemainingWater, used as the end point of the fill animation.
        int progress_limit = (int) loggedWater > maxProgress ? maxProgress : (int) loggedWater;

        // Any earlier task is cancelled and the bar reset to zero, so two animations never drive
        // the view at once.
        if (progressTask != null) {
            progressTask.cancel(true);
            progressTask = null;
            progressView.setBeerProgress(0);
        }

        progressTask = new BeerProgressTask(progressView, progress_limit).execute();

        // API 23 added the theme-aware getColorStateList overload; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editFab.setBackgroundTintList(getResources().getColorStateList(R.color.water_intake_color_accent, getTheme()));
        } else {
            editFab.setBackgroundTintList(getResources().getColorStateList(R.color.water_intake_color_accent));
        }

        // Every clickable control shares this activity as its listener and is told apart by view
        // id in onClick.
        customWaterLevel.setOnClickListener(this);
        waterLevel1.setOnClickListener(this);
        waterLevel2.setOnClickListener(this);
        waterLevel3.setOnClickListener(this);
        waterLevel4.setOnClickListener(this);
        waterLevel5.setOnClickListener(this);
        waterLevel6.setOnClickListener(this);
        waterLevel7.setOnClickListener(this);
        waterLevel8.setOnClickListener(this);
        waterLevel9.setOnClickListener(this);
        editFab.setOnClickListener(this);
        goalSetLayout.setOnClickListener(this);

        // The toolbar must become the action bar before getSupportActionBar can return it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.water_intake_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // Status bar colouring exists from API 21 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.water_intake_color_dark));
        }

        Calendar selectedDate = new GregorianCalendar();
        // entryDate is read here as epoch milliseconds to preselect that day in the calendar.
        selectedDate.setTimeInMillis(entryDate);
        calendarView.setSelectedDate(selectedDate);

        // CalendarDay months are zero-based, so selection is limited to 1 January 2017 through
        // today.
        calendarView.state().edit()
                .setMinimumDate(CalendarDay.from(2017, 0, 1))
                .setMaximumDate(CalendarDay.today())
                .commit();
        // Date picks are handed to a listener that holds a reference to this activity.
        calendarView.setOnDateChangedListener(new CalendarDateChangedListener(this));

        // Show intro prompt
        View targetView = findViewById(R.id.ll_water_level_custom);
        String primaryText = getResources().getString(R.string.water_intake_text);
        String secondaryText = getResources().getString(R.string.water_intake_intro_hint);

        SharedPreferences sharedPreferences = getSharedPreferences("musicPlayerTtIntroPrefs", Context.MODE_PRIVATE);
        // The intro is shown only while the preferences hold no "water_intake_intro" key.
        if (!sharedPreferences.contains("water_intake_intro")) {
            ViewPromptTarget waterIntakeIntro = new ViewPromptTarget
                    (targetView, primaryText, secondaryText);
            waterIntakeIntro.outerCircleColorRes = R.color.water_intake_color_accent;
            // prepare is called after the outer colour is set and before the remaining options are
            // assigned.
            waterIntakeIntro.prepare();
            waterIntakeIntro.targetCircleColorRes = R.color.white;
            waterIntakeIntro.titleTextSize = 24;
            waterIntakeIntro.descriptionTextSize = 16;
            waterIntakeIntro.titleTextColorRes = R.color.white;
            waterIntakeIntro.descriptionTextColorRes = R.color.white;
            Typeface typeface = Typeface.SANS_SERIF;
            if (typeface == null) {
                throw new IllegalArgumentException("Cannot use a null typeface");
            }
            waterIntakeIntro.typeface = typeface;
            waterIntakeIntro.dimColorRes = R.color.black;
            waterIntakeIntro.drawShadow = true;
            waterIntakeIntro.cancelable = true;
            waterIntakeIntro.tintTarget = true;
            waterIntakeIntro.transparentTarget = false;
            waterIntakeIntro.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_cup_water));
            waterIntakeIntro.targetRadius = 40;
            // The prompt points at the custom-amount button found above.
            PromptView.show(this, waterIntakeIntro, new IntroDismissListener());

            // The flag is stored as soon as the prompt is shown, not on dismissal, so it appears
            // once even if the user leaves without closing it.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("water_intake_intro", true);
            editor.apply();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // finish closes the screen, but control still reaches the super call at the end.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_calendar) {
            // Each tap on the calendar action flips the panel between shown and hidden.
            if (calendarVisible) {
                hideCalendar();
                calendarVisible = false;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // get the center for the clipping circle
                    int cx = calendarContainer.getRight();
                    int cy = calendarContainer.getTop();

                    // get the final radius for the clipping circle
                    int finalRadius = (int) Math.hypot(calendarContainer.getWidth(), calendarContainer.getHeight());

                    // create the animator for this view (the start radius is zero)
                    Animator anim =
                            ViewAnimationUtils.createCircularReveal(calendarContainer, cx, cy, 0, finalRadius);

                    // make the view visible and start the animation
                    calendarContainer.setVisibility(View.VISIBLE);
                    anim.start();
                } else {
                    calendarContainer.setVisibility(View.VISIBLE);
                }
                calendarVisible = true;
            }
        }
        // Both handled actions also reach the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the calendar action that onOptionsItemSelected handles; returning true lets the
        // menu be shown.
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return true;
    }
}
