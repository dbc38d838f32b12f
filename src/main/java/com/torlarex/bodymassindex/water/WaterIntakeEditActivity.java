/*
 * Edits one stored water-intake entry. onCreate reads the entry's id, quantity, date and cup type
 * from the launching intent, puts the quantity in the text field, sets the cup icon and its
 * background colour, and fills the unit spinner. The save action checks the field, converts the
 * number to millilitres when useMilliliters is false, and writes quantity and date onto a new
 * WaterIntake that updates the row with the received id. It then returns RESULT_OK with the entry
 * date and finishes. The delete action only opens a confirmation dialog whose proceed button is
 * handled by DeleteConfirmListener, which is given this activity.
 */
package com.torlarex.bodymassindex.water;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.WaterIntake;

import dialogs.AlertDialogs;

import app.ui.listeners.DialogDismissListener;
import listeners.DeleteConfirmListener;
import listeners.GoalSpinnerListener;

/**
 * The fields are public, so the listeners built with this activity (GoalSpinnerListener,
 * DeleteConfirmListener) can reach them. Inside this class the save path reads useMilliliters,
 * entryDate and waterId, and writes quantityMl and waterIntake.
 */
public class WaterIntakeEditActivity extends AppCompatActivity {
    public EditText goalEditText;
    public Toolbar toolbar;
    public Spinner goalSpinner;
    public ArrayAdapter<String> spinnerAdapter;
    /**
     * Comes from the "water_quantity" extra and is 1 when that extra is absent. It is used only to
     * prefill the text field; save reads the field again rather than this value.
     */
    public Double waterQuantity;
    /**
     * Computed on each save from the text field, after the unit conversion. For example, 8 entered
     * in ounces gives 236.588.
     */
    public double quantityMl;
    /**
     * Taken from "entry_date" and defaulting to the current time in milliseconds. It is written
     * onto the updated entry and sent back to the caller under the same key.
     */
    public long entryDate;
    /**
     * waterId comes from "water_id" and is 1 when that extra is absent. It selects the row that
     * save updates.
     */
    public int selectedUnit = 0, waterId;
    /**
     * Starts true and is read only when saving. While it is true, the field's number is stored as
     * millilitres unchanged. No code in this class sets it to false.
     */
    public boolean useMilliliters = true;
    /**
     * Save replaces this with a fresh instance before calling update, so the instance made in
     * onCreate is not the one save writes.
     */
    public WaterIntake waterIntake;
    /**
     * Read from "quantity_type", defaulting to 0. In onCreate it chooses the cup icon and the
     * background tint.
     */
    public int cupType = 0;
    public ImageView cupImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the views
        // inflated from the layout take their attributes from it.
        setTheme(R.style.WaterIntakeTheme);
        setContentView(R.layout.form_water_edit);
        cupImage = findViewById(R.id.iv_water_cup_type);
        toolbar = findViewById(R.id.tool_bar);
        goalEditText = findViewById(R.id.et_water_goal);
        goalSpinner = findViewById(R.id.spinner_water_goal);
        waterIntake = new WaterIntake();
        entryDate = getIntent().getLongExtra("entry_date", System.currentTimeMillis());
        // getDoubleExtra returns 1 when the key is missing, so the field then shows 1.0.
        waterQuantity = getIntent().getDoubleExtra("water_quantity", 1);
        cupType = getIntent().getIntExtra("quantity_type", 0);
        // Concatenating with an empty string uses Double.toString, so a stored 250 is shown as
        // 250.0.
        goalEditText.setText("" + waterQuantity);
        waterId = getIntent().getIntExtra("water_id", 1);
        Drawable cupImageDrawable = cupImage.getBackground();
        // Only Shape, Gradient and Color backgrounds get recoloured; any other drawable type keeps
        // its colour. A cupType outside 0–9 matches no case and leaves both the icon and the
        // background as the layout set them.
        switch (cupType) {
            // Type 0 uses the generic cup icon. Its deep orange tint is the same colour that type
            // 9 uses.
            case 0:
                cupImage.setImageResource(R.drawable.ic_cup_water);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.deep_orange));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.deep_orange));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.deep_orange));
                }
                break;
            case 1:
                cupImage.setImageResource(R.drawable.ic_water_cup_1);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.indigo));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.indigo));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.indigo));
                }
                break;
            case 2:
                cupImage.setImageResource(R.drawable.ic_water_cup_2);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.red));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.red));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.red));
                }
                break;
            case 3:
                cupImage.setImageResource(R.drawable.ic_water_cup_3);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.blue));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.blue));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.blue));
                }
                break;
            case 4:
                cupImage.setImageResource(R.drawable.ic_water_cup_4);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.green));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.green));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.green));
                }
                break;
            case 5:
                cupImage.setImageResource(R.drawable.ic_water_cup_5);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.light_blue));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.light_blue));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.light_blue));
                }
                break;
            case 6:
                cupImage.setImageResource(R.drawable.ic_water_cup_6);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.purple));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.purple));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.purple));
                }
                break;
            case 7:
                cupImage.setImageResource(R.drawable.ic_water_cup_7);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.cyan));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.cyan));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.cyan));
                }
                break;
            case 8:
                cupImage.setImageResource(R.drawable.ic_water_cup_8);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.light_green));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.light_green));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.light_green));
                }
                break;
            case 9:
                cupImage.setImageResource(R.drawable.ic_water_cup_9);
                if (cupImageDrawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) cupImageDrawable).getPaint().setColor(ContextCompat.getColor(this, R.color.deep_orange));
                } else if (cupImageDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.deep_orange));
                } else if (cupImageDrawable instanceof ColorDrawable) {
                    ((ColorDrawable) cupImageDrawable).setColor(ContextCompat.getColor(this, R.color.deep_orange));
                }
                break;
        }
        // This must run before the getSupportActionBar() calls below, because those calls
        // configure this toolbar as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_water_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.water_intake_color_dark));
        }
        goalSpinner = findViewById(R.id.spinner_water_goal);
        // The spinner entries come from the water_intake_array resource. Position 0 is selected
        // first, and later selections go to GoalSpinnerListener, which holds this activity.
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner, getResources().getStringArray(R.array.water_intake_array));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        goalSpinner.setAdapter(spinnerAdapter);
        goalSpinner.setSelection(0);
        goalSpinner.setOnItemSelectedListener(new GoalSpinnerListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The three id checks are independent ifs, so every path, including after finish(), still
        // reaches the superclass call and returns its value.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_save) {
            Boolean allowDataSave;
            // True here means the save goes ahead. That requires
            // AppUtils.isEmpty(goalEditText) to be false and AppUtils.getDouble(goalEditText) to be non-zero. Otherwise
            // the alert below is shown and nothing is written.
            allowDataSave = !AppUtils.isEmpty(goalEditText)
                    && !(AppUtils.getDouble(goalEditText) == 0.0);
            if (allowDataSave) {
                // Worked example: with useMilliliters false, entering 8 stores 8 × 29.5735 =
                // 236.588 ml; with it true, 8 is stored as 8 ml.
                if (useMilliliters) {
                    quantityMl = AppUtils.getDouble(goalEditText);
                } else {
                    // fluid ounces to millilitres
                    quantityMl = AppUtils.getDouble(goalEditText) * 29.5735;
                }
                // Only quantity and entry date are set on this object. The id passed to
                // update(waterId) picks the row, and cup type and entry time are not set here.
                waterIntake = new WaterIntake();
                waterIntake.setQuantity(quantityMl);
                waterIntake.setEntryDate(entryDate);
                waterIntake.update(waterId);
                // The result intent carries the entry date under "entry_date" and is delivered
                // with RESULT_OK to the activity that started this one for a result.
                Intent goToMain = new Intent(WaterIntakeEditActivity.this, WaterIntakeListActivity.class);
                goToMain.putExtra("entry_date", entryDate);
                setResult(RESULT_OK, goToMain);
                // The soft keyboard is hidden using the focused view's window token before the
                // activity finishes. When no view has focus, this step is skipped.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
            } else {
                // Reached when the field is empty or holds zero. The activity stays open and
                // nothing is written.
                AlertDialogs.showAlert(this, getResources().getString(R.string.attention_text), getResources().getString(R.string.validation_alert_text), getResources().getString(R.string.common_go_back_text));
            }
        }
        // Delete writes nothing here. The positive button hands control to DeleteConfirmListener
        // with this activity, and the negative one to DialogDismissListener.
        if (id == R.id.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(getResources().getString(R.string.common_proceed_text), new DeleteConfirmListener(this));
            builder.setNegativeButton(getResources().getString(R.string.common_go_back_text), new DialogDismissListener());
            // The dialog body is inflated with a null parent because the dialog attaches the view
            // itself.
            builder.setView(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_delete_confirm, null));
            builder.create().show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true displays the inflated menu. Its items are matched by id in
        // onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_delete_save, menu);
        return true;
    }
}
