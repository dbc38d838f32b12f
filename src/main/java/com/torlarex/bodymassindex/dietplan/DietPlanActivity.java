/*
 * Lists the diet plan days from a string array, and a tap on a row starts the water log with that
 * day's number in the day_type extra. onCreate inflates the layout, fills the list and hooks the
 * click listener, then sets up the toolbar as the action bar with a back arrow, and a press on
 * that arrow finishes the screen.
 */
package com.torlarex.bodymassindex.dietplan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.obvirel.water.WaterAddActivity;

/**
 * The seven days of the diet plan. Choosing a day opens its water log (day_type 1..7).
 */
public class DietPlanActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public Toolbar toolbar;
    public ListView dayList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_diet_plan);
        toolbar = findViewById(R.id.tool_bar);
        dayList = findViewById(R.id.lv_diet_days);

        // ArrayAdapter with only a layout id needs that layout to be a TextView, and it shows the
        // entries in array order, which onItemClick relies on.
        dayList.setAdapter(new ArrayAdapter<>(this, R.layout.textviewspinner,
                getResources().getStringArray(R.array.diet_plan_days_array)));
        dayList.setOnItemClickListener(this);

        // The toolbar must be the action bar before getSupportActionBar is used in the lines
        // below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.diet_plan_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.deep_purple_dark));
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are the days in order, so the first row is day 1.
        Intent intent = new Intent(this, WaterAddActivity.class);
        intent.putExtra("day_type", position + 1);
        startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the back arrow set above, and finishing goes back to the screen
        // below in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item, home included, still goes through the base handling.
        return super.onOptionsItemSelected(item);
    }
}
