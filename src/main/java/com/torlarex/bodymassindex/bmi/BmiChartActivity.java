/*
 * Shows a fixed table of BMI ranges with no input from the intent. onCreate binds five text views,
 * sets up the toolbar with a back arrow and writes each band's bounds in whole numbers. The bands
 * match the male thresholds used in BmiResultActivity.
 */
package com.torlarex.bodymassindex.bmi;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;

import java.text.DecimalFormat;

/**
 * This class displays the chart of BMI ranges.
 */
public class BmiChartActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextViewRegular underWeightValue, normalWeightValue, overWeightValue, obeseValue,
            morbidObeseValue;
    /**
     * Pattern "0" prints whole numbers without decimals, so 20.0 appears as "20".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_bmi_chart);

        // Initialize views
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        underWeightValue = (TextViewRegular) findViewById(R.id.tv_bmi_under_weight_value);
        normalWeightValue = (TextViewRegular) findViewById(R.id.tv_bmi_normal_weight_value);
        overWeightValue = (TextViewRegular) findViewById(R.id.tv_bmi_over_weight_value);
        obeseValue = (TextViewRegular) findViewById(R.id.tv_bmi_obese_value);
        morbidObeseValue = (TextViewRegular) findViewById(R.id.tv_bmi_morbid_obese_value);

        // Add Toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.chart_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // The status bar colour can only be set from API 21 (LOLLIPOP) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.red_dark));
        }

        // Set text
        underWeightValue.setText(new StringBuilder().
                append("< ").append(decimalFormat.format(20.0)).toString());

        // The labels come out as "< 20", "20 - 25", "25 - 30", "30 - 40" and "> 40". Neighbouring
        // bands share their boundary value in the text.
        normalWeightValue.setText(new StringBuilder().append(decimalFormat.format(20.0)).
                append(" - ").append(decimalFormat.format(25.0)).toString());

        overWeightValue.setText(new StringBuilder().append(decimalFormat.format(25.0)).
                append(" - ").append(decimalFormat.format(30.0)).toString());

        obeseValue.setText(new StringBuilder().append(decimalFormat.format(30.0)).
                append(" - ").append(decimalFormat.format(40.0)).toString());

        morbidObeseValue.setText(new StringBuilder().append("> ").
                append(decimalFormat.format(40.0)).toString());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
