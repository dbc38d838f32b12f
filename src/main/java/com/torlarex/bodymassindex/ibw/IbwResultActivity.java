package com.torlarex.bodymassindex.ibw;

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
 * Shows IBW, ABW, NBW, LBW and BSA from the weight and height sent by IbwActivity. The formulas
 * take weight in kg and height in inches, with 60 in = 5 ft and 2.54 cm per inch.
 */
public class IbwResultActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    private DecimalFormat surfaceAreaDecimalFormat = new DecimalFormat("0");

    // Fields that hold the values given in the form page
    public Boolean isMale = true;
    public Double weight = 0.0;
    public Double height = 0.0;
    public TextViewRegular ibwResultView;
    public TextViewRegular abwResultView;
    public TextViewRegular nbwResultView;
    public TextViewRegular lbwResultView;
    public TextViewRegular bsaResultView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_ibw_result);
        toolbar = findViewById(R.id.tool_bar);
        ibwResultView = findViewById(R.id.tv_ibw_result);
        abwResultView = findViewById(R.id.tv_abw_result);
        nbwResultView = findViewById(R.id.tv_nbw_result);
        lbwResultView = findViewById(R.id.tv_lbw_result);
        bsaResultView = findViewById(R.id.tv_bsa_result);

        // Set the toolbar to take the place of actionbar
        setSupportActionBar(toolbar);
        // the value of getSupportActionBar() can be returned only after the toolbar is set as the supportActionBar
        getSupportActionBar().setTitle(getResources().getString(R.string.ibw_text));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_grey_dark));
        }

        // Fetch the extras from the intent bundle and store it in local variables
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras. Inside the bundle, a missing key reads as false (female)
        // or 0.0.
        isMale = bundle.getBoolean("gender_value");
        weight = bundle.getDouble("ibw_weight");
        height = bundle.getDouble("ibw_height");

        try {
            // Below are the formulae and calculation for IBW, LBW, BSA, ABW, and NBW

            // IBW
            // Male: 50 + 2.3 x (inches over 5 ft)
            // Female: 45.5 + 2.3 x (inches over 5 ft)
             Double ibw;
            // LBW
            // Male: 9270 x Weight / (6680 + 216 x BMI)
            // Female: 9270 x Weight / (8780 + 244 x BMI)
            Double lbw;
            // ABW
            // Male & Female: IBW + 0.4 x (Actual Weight - IBW)
            Double abw;
            // NBW
            // Male & Female: IBW + 0.25 x (Actual Weight - IBW)
            Double nbw;
            // BSA
            // Male & Female: SQRT(Height(cm) x Weight(Kg) ÷ 3600)
            Double bsa;
            if(isMale) {
                //
                // **Calculations for an Adult Male**
                //

                // IBW = 50 kg + 2.3 kg per inch over 5 ft for males

                if(height <= 60) {
                    // At or below 60 inches the base value is used unchanged, with no reduction
                    // for shorter heights. Example: a male of 70 in gets 50 + 10 × 2.3 = 73.0 kg.
                    ibw = 50.0;
                } else {
                    ibw = 50.0 + (((height - 60) * 2.3));
                }
                // Example: weight 90 kg and ibw 73 give abw 73 + 0.4 × 17 = 79.8 and nbw 73 + 0.25
                // × 17 = 77.25.
                abw = ibw + 0.4 * (weight -ibw);
                nbw = ibw + 0.25 * (weight -ibw);
                // Holds height × 2.54, for example 70 in → 177.8.
                Double heightInCm = (height * 2.54);
                // BMI is kg / m². Example: 90 / (1.778 × 1.778) ≈ 28.47.
                Double bmi = weight/((heightInCm/100)*(heightInCm/100));
                // Example: 90 × 9270 / (216 × 28.47 + 6680) ≈ 834300 / 12829.5 ≈ 65.03.
                lbw = weight * 9269.999999999998 / (bmi * 216.0 + 6680.0);
                // Example: sqrt(177.8 × 90 / 3600) = sqrt(4.445) ≈ 2.11.
                bsa = Math.sqrt(((heightInCm * weight)/3600));
            } else {
                //
                //** Calculations for an Adult Female**
                //
                if(height <= 60) {
                    // The female base is 45.5 kg. The per-inch step of 2.3 is the same as for
                    // males.
                    ibw = 45.5;
                } else {
                    ibw = 45.5 + (((height - 60) * 2.3));
                }

                abw = ibw + 0.4 * (weight -ibw);
                nbw = ibw + 0.25 * (weight -ibw);
                Double heightInCm = (height * 2.54);
                Double bmi = weight/((heightInCm/100)*(heightInCm/100));
                // Same formula as the male branch, with the female constants 244 and 8780 in the
                // divisor.
                lbw = weight * 9269.999999999998 / (bmi * 244.0 + 8780.0);
                bsa = Math.sqrt(((heightInCm * weight)/3600));
            }
            // All results use the "0.00" pattern, so 65.0297 shows as 65.03.
            lbwResultView.setText(twoDecimalFormat.format(lbw) +" "+ getResources().getString(R.string.kg_unit_text));
            ibwResultView.setText(twoDecimalFormat.format(ibw) +" "+ getResources().getString(R.string.kg_unit_text));
            abwResultView.setText(twoDecimalFormat.format(abw) +" "+ getResources().getString(R.string.kg_unit_text));
            bsaResultView.setText(twoDecimalFormat.format(bsa) +" "+ getResources().getString(R.string.bsa_unit_text));
            nbwResultView.setText(twoDecimalFormat.format(nbw) +" "+ getResources().getString(R.string.kg_unit_text));
        } catch (Exception e) {
            // If any step fails, all five results are blanked, so no partly filled screen remains.
            lbwResultView.setText("");
            ibwResultView.setText("");
            abwResultView.setText("");
            bsaResultView.setText("");
            nbwResultView.setText("");
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
