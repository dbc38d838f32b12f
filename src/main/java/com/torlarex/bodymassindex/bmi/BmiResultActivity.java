/*
 * Shows the BMI passed in by BmiActivity and highlights the band it falls into. onCreate binds the
 * views, reads the bmi_result and is_male extras, prints the value to one decimal place and fills
 * the five band labels. It then gives the matching band container a red border drawable and starts
 * a pulsing fade on it through startFadeAnimation. The male and female tables differ only in the
 * underweight boundary, 20 versus 19. Both the chart button and the chart menu item open
 * BmiChartActivity.
 */
package com.torlarex.bodymassindex.bmi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.torlarex.bodymassindex.R;

import java.text.DecimalFormat;

/**
 * This class displays the calculated BMI value to the User.
 */
public class BmiResultActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public TextViewLight bmiResultText;

    public RelativeLayout underWeightContainer, normalWeightContainer, overWeightContainer,
            obeseWeightContainer, morbidObeseWeightContainer;

    public TextViewRegular underWeightValue, normalWeightValue, overWeightValue, obeseWeightValue,
            morbidObeseWeightValue;

    public RippleView chartButton;

    /**
     * oneDecimalFormat rounds the BMI shown to one place, so 22.857 becomes "22.9". wholeFormat
     * prints band bounds such as 20.0 as "20".
     */
    public DecimalFormat oneDecimalFormat = new DecimalFormat("0.0"), wholeFormat =
            new DecimalFormat("0");

    /**
     * These defaults are overwritten in onCreate from the intent extras.
     */
    public Double bmiValue = 0.0;
    public Boolean isMale = Boolean.TRUE;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_chart:
                startActivity(new Intent(this, BmiChartActivity.class));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_bmi_result);

        // Initialise views
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        bmiResultText = (TextViewLight) findViewById(R.id.tv_bmi_result);
        underWeightContainer = (RelativeLayout) findViewById(R.id.under_weight_container);
        normalWeightContainer = (RelativeLayout) findViewById(R.id.normal_weight_container);
        overWeightContainer = (RelativeLayout) findViewById(R.id.over_weight_container);
        obeseWeightContainer = (RelativeLayout) findViewById(R.id.obese_weight_container);
        morbidObeseWeightContainer = (RelativeLayout) findViewById(R.id.morbid_obese_weight_container);
        underWeightValue = (TextViewRegular) findViewById(R.id.tv_under_weight_value);
        normalWeightValue = (TextViewRegular) findViewById(R.id.tv_normal_weight_value);
        overWeightValue = (TextViewRegular) findViewById(R.id.tv_over_weight_value);
        obeseWeightValue = (TextViewRegular) findViewById(R.id.tv_obese_weight_value);
        morbidObeseWeightValue = (TextViewRegular) findViewById(R.id.tv_morbid_obese_weight_value);
        chartButton = (RippleView) findViewById(R.id.rv_chart);

        // Add toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // setStatusBarColor is called only on API 21 (LOLLIPOP) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.red_dark));
        }
        chartButton.setOnClickListener(this);

        // Get intent extras.
        Bundle extras = getIntent().getExtras();
        // Expects the extras that BmiActivity puts. getExtras returns null when the intent carries
        // none, and a missing key gives 0.0 or false from the Bundle getters.
        bmiValue = extras.getDouble("bmi_result");
        isMale = extras.getBoolean("is_male");

        bmiResultText.setText(oneDecimalFormat.format(bmiValue));

        // The male table uses 20 as the underweight boundary and the else branch uses 19. The 25,
        // 30 and 40 bounds are the same for both.
        if (isMale) {
            underWeightValue.setText(new StringBuilder().append("< ").
                    append(wholeFormat.format(20.0)).toString());

            normalWeightValue.setText(new StringBuilder().append(wholeFormat.format(20.0)).
                    append(" - ").append(wholeFormat.format(25.0)).toString());

            overWeightValue.setText(new StringBuilder().append(wholeFormat.format(25.0)).
                    append(" - ").append(wholeFormat.format(30.0)).toString());

            obeseWeightValue.setText(new StringBuilder().append(wholeFormat.format(30.0)).
                    append(" - ").append(wholeFormat.format(40.0)).toString());

            morbidObeseWeightValue.setText(new StringBuilder().append("> ").
                    append(wholeFormat.format(40.0)).toString());

            // Branches are tested top down with inclusive bounds, so a value on a boundary lands
            // in the lower band. Exactly 25 is normal, exactly 30 is overweight, exactly 40 is
            // obese, and only values above 40 reach the last branch. For example, 22.86 is not
            // below 20 and falls in 20–25, so the normal container is highlighted.
            if (bmiValue < 20) {
                underWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(underWeightContainer);

            } else if (bmiValue >= 20 && bmiValue <= 25) {
                normalWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(normalWeightContainer);

            } else if (bmiValue >= 25 && bmiValue <= 30) {
                overWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(overWeightContainer);

            } else if (bmiValue >= 30 && bmiValue <= 40) {
                obeseWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(obeseWeightContainer);

            } else {
                morbidObeseWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(morbidObeseWeightContainer);
            }

        } else {
            underWeightValue.setText(new StringBuilder().append("< ").
                    append(wholeFormat.format(19.0)).toString());

            normalWeightValue.setText(new StringBuilder().append(wholeFormat.format(19.0)).
                    append(" - ").append(wholeFormat.format(25.0)).toString());

            overWeightValue.setText(new StringBuilder().append(wholeFormat.format(25.0)).
                    append(" - ").append(wholeFormat.format(30.0)).toString());

            obeseWeightValue.setText(new StringBuilder().append(wholeFormat.format(30.0)).
                    append(" - ").append(wholeFormat.format(40.0)).toString());

            morbidObeseWeightValue.setText(new StringBuilder().append("> ").
                    append(wholeFormat.format(40.0)).toString());

            // The same cascade with 19 as the first cut, so a BMI of 19.5 is normal here but
            // underweight in the male branch.
            if (bmiValue < 19) {
                underWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(underWeightContainer);

            } else if (bmiValue >= 19 && bmiValue <= 25) {
                normalWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(normalWeightContainer);

            } else if (bmiValue >= 25 && bmiValue <= 30) {
                overWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(overWeightContainer);

            } else if (bmiValue >= 30 && bmiValue <= 40) {
                obeseWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(obeseWeightContainer);

            } else {
                morbidObeseWeightContainer.setBackground(getResources().
                        getDrawable(R.drawable.red_border_drawable));
                startFadeAnimation(morbidObeseWeightContainer);
            }
        }
    }

    // This method is used to start flash animation.
    public final void startFadeAnimation(RelativeLayout view) {
        Animation fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(500); // animation duration -- 0.5 second
        fadeAnimation.setStartOffset(20);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(fadeAnimation);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bmi, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_bmi_chart) {
            startActivity(new Intent(this, BmiChartActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
