package com.torlarex.bodymassindex.water;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.GoalsWater;

import org.litepal.LitePal;

import dialogs.DialogHelper;
import listeners.UnitSelectionListener;

public class GoalWaterActivity extends AppCompatActivity {

    public Spinner unitSpinner;
    public ArrayAdapter<String> unitAdapter;
    public int selectedUnit = 0;
    /**
     * When false, the typed number is fluid ounces and is stored as litres (29.5735 ml each).
     */
    public boolean litresMode = true;
    public EditText goalInput;
    public Toolbar toolbar;
    public GoalsWater goal;

    // Called when the activity is first created
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_water_goal);
        toolbar = findViewById(R.id.tool_bar);

        goalInput = findViewById(R.id.et_water_goal);
        unitSpinner = findViewById(R.id.spinner_water_goal);

        goal = new GoalsWater();

        if (LitePal.count(GoalsWater.class) > 0) {
            // The form shows the last stored goal, while saving updates the first one.
            goal = LitePal.findLast(GoalsWater.class);
            goalInput.setText(goal.getGoalLitres() + " ");
        }
        else {
            goalInput.setText("");
        }

                // Form title
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources()
                .getString(R.string.goal_water_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_dark));
        }

        unitSpinner = findViewById(R.id.spinner_water_goal);
        unitAdapter = new ArrayAdapter<String>(this, R.layout.textviewspinner, getResources().getStringArray(R.array.water_goal_units_array));
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter); // set the adapter to the spinner

        unitSpinner.setSelection(0);
        unitSpinner.setOnItemSelectedListener(new UnitSelectionListener(this));
    }

    // Used for setting up the options menu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();
        }

        if (itemId == R.id.action_save) {
            boolean allowDataSave = false;
            // An entry is accepted only if AppUtils.isEmpty is false and AppUtils.getDouble is not zero; otherwise the
            // validation alert is shown and the form stays open.
            if (!AppUtils.isEmpty(goalInput) && (AppUtils.getDouble(goalInput) != 0.0)) {
                allowDataSave = true;
            }

            if (allowDataSave) {
                // first check if there are any water goals, if so then update rather than save
                if (LitePal.count(GoalsWater.class) > 0) {
                    GoalsWater newGoal = LitePal.findFirst(GoalsWater.class);
                    // Every save turns the goal on, even if it was off before.
                    newGoal.setGoalEnabled(1);
                    if (litresMode) {
                        newGoal.setGoalLitres(AppUtils.getDouble(goalInput));
                    }
                    else {
                        newGoal.setGoalLitres(AppUtils.getDouble(goalInput) * 29.5735 / 1000);
                    }
                    newGoal.save();
                }
                // save new record
                else {
                    GoalsWater goal = new GoalsWater();
                    goal.setGoalEnabled(1);
                    if (litresMode) {
                        goal.setGoalLitres(AppUtils.getDouble(goalInput));
                    }
                    else {
                        goal.setGoalLitres(AppUtils.getDouble(goalInput) * 29.5735 / 1000);
                    }
                    goal.save();
                }

                // Only RESULT_OK is returned with no extras; the caller must read the new goal
                // from the database.
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
            else {
                DialogHelper.showAlert(this, getResources().
                        getString(R.string.attention_text),
                        getResources().getString(R.string.water_validation_hint),
                        getResources().getString(R.string.common_go_back_text));
            }
        }

        // Reached for every item, including home and save after they are handled.
        return super.onOptionsItemSelected(item);
    }
}
