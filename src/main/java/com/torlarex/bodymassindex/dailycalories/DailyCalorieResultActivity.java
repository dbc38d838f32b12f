/*
 * Shows the BMR and daily calorie figures that DailyCalorieActivity computed and passed in as
 * intent extras, each formatted to two decimal places. onCreate sets up the same toolbar and
 * status bar styling as the form, then reads both values from the intent and writes them into two
 * text views.
 */
package com.torlarex.bodymassindex.dailycalories;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;

import java.text.DecimalFormat;

public class DailyCalorieResultActivity extends AppCompatActivity {

    /**
     * Pattern "0.00" keeps exactly two decimals, so 1695.667 shows as 1695.67 and 2000 shows as
     * 2000.00.
     */
    public DecimalFormat formatter = new DecimalFormat("0.00");

    public Toolbar toolbar;
    public TextViewRegular bmrText, dailyCalorieText;
    /**
     * Kept as a field, while the BMR is only a local variable in onCreate.
     */
    public double dailyCalorieResult = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_daily_calorie_result);

        toolbar = findViewById(R.id.tool_bar);
        bmrText = findViewById(R.id.tv_bmr_result);
        dailyCalorieText = findViewById(R.id.tv_daily_calorie_result);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getResources().getString(R.string.daily_calorie_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.brown_dark));
        }

        // The launching intent must carry extras. Within them, a missing key reads as 0.0 from
        // getDouble.
        Bundle data = getIntent().getExtras();
        dailyCalorieResult = data.getDouble("daily_calorie_result");
        double bmrResult = data.getDouble("bmr_result");

        bmrText.setText(formatter.format(bmrResult));
        dailyCalorieText.setText(formatter.format(dailyCalorieResult));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen. Because the form finished itself on launch, this does
        // not return to the filled-in form.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
