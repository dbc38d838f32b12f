/*
 * Edits or deletes one saved water entry identified by the water_id extra. onCreate fills the
 * amount field and cup picture from intent extras and sets up a unit spinner whose
 * WaterEditUnitListener receives this activity. On the save menu item, the typed amount is
 * validated and converted to millilitres when isMetric is false. It is then written, with the
 * entry's original intake time, to the row whose id is entryId, a RESULT_OK result is set and the
 * screen closes. The delete menu item only opens a confirmation dialog whose WaterDeleteListener
 * receives this activity.
 */
package com.torlarex.bodymassindex.obvirel.water;

import android.app.Dialog;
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

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ObviRelWater;

import alerts.AlertMessages;
import androidx.core.content.ContextCompat;
import app.ui.listeners.DialogDismissListener;
import listeners.WaterDeleteListener;
import listeners.WaterEditUnitListener;

/**
 * Title: Water Edit Activity
 * Description: Form to edit corresponding water entry
 */
public class WaterEditActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate, then assigned again from the same view id before its adapter is set.
     */
    public Spinner unitSpinner;
    public Toolbar toolbar;
    /**
     * Holds the amount being edited. It is prefilled from water_quantity and read back through
     * AppUtils on save.
     */
    public EditText goalInput;
    /**
     * Amount from the water_quantity extra, 1 when the extra is absent.
     */
    public Double quantity;
    /**
     * Replaced with a new ObviRelWater on each save. It carries only the fields to write, not the
     * stored row.
     */
    public ObviRelWater entry;
    /**
     * Intake time from the intent, written back unchanged on save, so editing the amount keeps the
     * entry's time.
     */
    public long entryTime;
    public int selectedUnit = 0;

    public ArrayAdapter<String> unitAdapter;
    /**
     * Starts true. On save, false means the input is in ounces and gets converted to millilitres.
     */
    public boolean isMetric = true;
    public double quantityMl;
    /**
     * Row id passed to entry.update, 1 when water_id is missing.
     */
    public int entryId;
    /**
     * Picks the icon and background tint in onCreate, 0 when quantity_type is absent.
     */
    public int cupType = 0;

    public ImageView cupImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_water_edit);

        cupImage = findViewById(R.id.iv_water_cup_type);
        toolbar = findViewById(R.id.tool_bar);
        goalInput = findViewById(R.id.et_water_goal);
        unitSpinner = findViewById(R.id.spinner_water_goal);

        entry = new ObviRelWater();
        // Each extra has a fallback: the current time, quantity 1, id 1 and cup type 0.
        entryTime = getIntent().getLongExtra("entry_time", System.currentTimeMillis());
        quantity = getIntent().getDoubleExtra("water_quantity", 1);
        // Concatenating a Double gives its Java string form, so 250 appears as 250.0.
        goalInput.setText(quantity + "");
        entryId = getIntent().getIntExtra("water_id", 1);
        cupType = getIntent().getIntExtra("quantity_type", 0);

        // The background is tinted in place according to its concrete drawable type. ShapeDrawable
        // is tinted through its paint, and GradientDrawable and ColorDrawable through setColor;
        // any other drawable type keeps its colour.
        Drawable background = cupImage.getBackground();
        // Codes 0 to 9 each pick an icon and a colour, with 0 and 9 both using deep orange. Any
        // other code leaves the image and background as the layout set them.
        switch (cupType) {
            case 0: {
                cupImage.setImageResource(R.drawable.ic_cup_water);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.deep_orange));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.deep_orange));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.deep_orange));
                }
                break;
            }
            case 1: {
                cupImage.setImageResource(R.drawable.ic_water_cup_1);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.indigo));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.indigo));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.indigo));
                }
                break;
            }
            case 2: {
                cupImage.setImageResource(R.drawable.ic_water_cup_2);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.red));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.red));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.red));
                }
                break;
            }
            case 3: {
                cupImage.setImageResource(R.drawable.ic_water_cup_3);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.blue));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.blue));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.blue));
                }
                break;
            }
            case 4: {
                cupImage.setImageResource(R.drawable.ic_water_cup_4);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.green));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.green));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.green));
                }
                break;
            }
            case 5: {
                cupImage.setImageResource(R.drawable.ic_water_cup_5);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.light_blue));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.light_blue));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.light_blue));
                }
                break;
            }
            case 6: {
                cupImage.setImageResource(R.drawable.ic_water_cup_6);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.purple));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.purple));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.purple));
                }
                break;
            }
            case 7: {
                cupImage.setImageResource(R.drawable.ic_water_cup_7);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.cyan));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.cyan));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.cyan));
                }
                break;
            }
            case 8: {
                cupImage.setImageResource(R.drawable.ic_water_cup_8);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.light_green));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.light_green));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.light_green));
                }
                break;
            }
            case 9: {
                cupImage.setImageResource(R.drawable.ic_water_cup_9);
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this,
                            R.color.deep_orange));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.deep_orange));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(ContextCompat.getColor(this,
                            R.color.deep_orange));
                }
                break;
            }
        }
        // The toolbar must be installed as the action bar before the getSupportActionBar calls
        // below configure it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_water_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        // Set the title text color to white
        toolbar.setTitleTextColor(Color.WHITE);

        // Set status bar color : Android L(Lollipop) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, which is why this block is guarded.
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    R.color.deep_purple_dark));
        }

        unitSpinner = findViewById(R.id.spinner_water_goal);

        unitAdapter = new ArrayAdapter<>(this, R.layout.textviewspinner,
                getResources().getStringArray(R.array.water_intake_array));
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);
        // Position 0 is selected before the listener is attached. WaterEditUnitListener receives
        // this activity for later selection changes.
        unitSpinner.setSelection(0);
        unitSpinner.setOnItemSelectedListener(new WaterEditUnitListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen. The later checks still run, but each compares against a
        // different id, so none of them fires.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_save) {
            // Both AppUtils checks must pass; otherwise nothing is written and only an alert is shown.
            boolean inputDataValid = !AppUtils.isEmpty(goalInput) &&
                    AppUtils.getDouble(goalInput) != 0;
            // Non-metric input is converted at 29.5735 ml per US fluid ounce, so 8 oz becomes
            // 236.588 ml. Metric input is taken as millilitres as typed.
            if (inputDataValid) {
                /* Request for water entry update with necessary values */
                if (isMetric) {
                    quantityMl = AppUtils.getDouble(goalInput);
                } else {
                    // Convert ounces to millilitres
                    quantityMl = AppUtils.getDouble(goalInput) * 29.5735;
                }
                // Only quantity and intake time are set on this new object, and update(entryId)
                // applies them to the existing row with that id. Day and cup type are not set
                // here.
                entry = new ObviRelWater();
                entry.setQuantity(quantityMl);
                entry.setIntakeTime(entryTime);
                entry.update(entryId);
                // RESULT_OK reports the change to a caller that started this screen for a result.
                setResult(AppCompatActivity.RESULT_OK,
                        new Intent(WaterEditActivity.this, WaterListActivity.class));

                // Hides the soft keyboard for the focused view before finishing; the call is
                // skipped when no view has focus.
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
            } else {
                // Show alert and ask to fill valid values
                AlertMessages.show(WaterEditActivity.this, getResources().getString(R.string.attention_text),
                        getResources().getString(R.string.validation_alert_text),
                        getResources().getString(R.string.common_go_back_text));
            }
        }
        // The delete itself is left to WaterDeleteListener, which runs from the dialog's positive
        // button and is given this activity.
        if (id == R.id.action_delete) {
            // Show delete confirm dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(getResources().getString(R.string.common_proceed_text),
                    new WaterDeleteListener(this));
            builder.setNegativeButton(getResources().getString(R.string.common_go_back_text),
                    new DialogDismissListener());
            LayoutInflater deleteInflater =
                    (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View deleteView = deleteInflater.inflate(R.layout.dialog_delete_confirm,
                    null);
            builder.setView(deleteView);
            Dialog deleteDialog = builder.create();
            deleteDialog.show();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save and delete items handled in onOptionsItemSelected; returning true
        // makes the menu appear.
        getMenuInflater().inflate(R.menu.menu_delete_save, menu);
        return true;
    }
}
