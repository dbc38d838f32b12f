/*
 * Shows the weight goal results passed in the intent extras: three labelled percentages, the
 * progress percentage as text, and the same progress on a progress bar. The gain flag decides
 * whether gain or loss label strings are used. Nothing is calculated here; all values arrive
 * already computed under the keys written by WeightGoalActivity.
 */
package com.torlarex.bodymassindex.weightgoal;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;

import java.text.DecimalFormat;

public class WeightGoalResultActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextViewRegular resultText1,resultText2,resultText3;
    public TextViewLight resultSummary;
    public Double result1Value=0d,result2Value=0d,result3Value=0d;
    public int gainFactor=0;
    public Double progressValue = 0d;
    public ProgressBar progressBar;
    /**
     * Always prints two decimals, so 11.1111 becomes "11.11" and 50 becomes "50.00", using the
     * default locale's decimal symbols.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_weight_goal_result);

        toolbar = findViewById(R.id.tool_bar);
        progressBar = findViewById(R.id.wg_progressBar);
        resultText1 = findViewById(R.id.tv_wl_result_1);
        resultText2 = findViewById(R.id.tv_wl_result_2);
        resultText3 = findViewById(R.id.tv_wl_result_3);
        resultSummary = findViewById(R.id.tv_wg_result);

        // Set toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.wg_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark));
        }

        // Get result from bundle
        final Bundle bundle = getIntent().getExtras();
        // Keys must match those written by the form activity; Bundle returns 0.0 for a missing
        // double and 0 for a missing int, so a missing gain flag selects the loss labels.
        result1Value = bundle.getDouble("result_1");
        result2Value = bundle.getDouble("result_2");
        result3Value = bundle.getDouble("result_3");
        gainFactor = bundle.getInt("gain_factor");
        progressValue = bundle.getDouble("result_progress");

        // Any nonzero flag selects the gain labels; the two branches differ only in which string
        // resources they use.
        if(gainFactor!=0){
            resultText1.setText(getResources().getString(R.string.wl_result_string1_gain) + " " + decimalFormat.format(result1Value) + "%");
            resultText2.setText(getResources().getString(R.string.wl_result_string2_gain) + " " + decimalFormat.format(result2Value) + "%");
            resultText3.setText(getResources().getString(R.string.wl_result_string3_gain) + " " + decimalFormat.format(result3Value) + "%");
            resultSummary.setText(decimalFormat.format(progressValue) + "%");
            // The bar takes an int, so progress is rounded to the nearest whole number, e.g. 49.6
            // shows as 50, while the text keeps two decimals.
            progressBar.setProgress((int)Math.round(progressValue));}
        else {
            resultText1.setText(getResources().getString(R.string.wl_result_string1) + " " + decimalFormat.format(result1Value) + "%");
            resultText2.setText(getResources().getString(R.string.wl_result_string2) + " " + decimalFormat.format(result2Value) + "%");
            resultText3.setText(getResources().getString(R.string.wl_result_string3) + " " + decimalFormat.format(result3Value) + "%");
            resultSummary.setText(decimalFormat.format(progressValue) + "%");
            progressBar.setProgress((int)Math.round(progressValue));
        }
    }

    /**
     * Home finishes this screen. Because the form finished itself when it started this one, the
     * screen shown next is whatever came before the form.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
