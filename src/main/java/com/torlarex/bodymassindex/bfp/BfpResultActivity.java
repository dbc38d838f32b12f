/*
 * Shows the body fat estimate received from BfpActivity and places it against four reference bands
 * (under, normal, over, obese) chosen by gender and age category. onCreate reads the three Intent
 * extras and writes the result with two decimals. It then fills the four band labels from the
 * matching thresholds and marks the single band that holds the result with an orange border and an
 * endless fade from pulseLayout. There are six threshold sets, one for each gender with each of
 * the age categories 0, 1 and 2. Any other category value leaves the labels and highlight
 * untouched.
 */
package com.torlarex.bodymassindex.bfp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.ViewUtils;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;

import java.text.DecimalFormat;

/**
 * BodyFat Percentage - Result Activity: BfpResultActivity
 */
public class BfpResultActivity extends AppCompatActivity {
	public TextViewLight resultText;
	public Toolbar toolbar;
	public RelativeLayout underWeightContainer;
	public RelativeLayout normalWeightContainer;
	public RelativeLayout overWeightContainer;
	public RelativeLayout obeseWeightContainer;
	public TextViewRegular underWeightValue;
	public TextViewRegular normalWeightValue;
	public TextViewRegular overWeightValue;
	public TextViewRegular obeseWeightValue;
	/**
	 * Age category from the caller, 0, 1 or 2, selecting which row of thresholds applies.
	 */
	public int ageCategory = 0;
	/**
	 * Formats the result, so 19.2682 shows as "19.27 %".
	 */
	public DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	/**
	 * Formats band limits with no decimals, so 8.0 shows as "8".
	 */
	public DecimalFormat wholeDecimalFormat = new DecimalFormat("0");
	public Double bfpResult = 0.0;
	/**
	 * Read from the gender_value extra; true selects the male thresholds.
	 */
	public Boolean isMale =  true;
	
	/*
	 * onCreate of BfpResultActivity, sets the layout of BfpResultActivity
	 * 
	 * @param Bundle savedInstanceState
	 * 
	 * @return Nothing
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.form_bfp_result);
		toolbar = findViewById(R.id.tool_bar);		
		resultText = findViewById(R.id.tv_bfp_result);
		underWeightContainer = findViewById(R.id.under_weight_container);
		normalWeightContainer = findViewById(R.id.normal_weight_container);
		overWeightContainer = findViewById(R.id.over_weight_container);
		obeseWeightContainer =
				findViewById(R.id.obese_weight_container);
		underWeightValue = findViewById(R.id.tv_under_weight_value);
		normalWeightValue = findViewById(R.id.tv_normal_weight_value);
		overWeightValue = findViewById(R.id.tv_over_weight_value);
		obeseWeightValue = findViewById(R.id.tv_obese_weight_value);
		
		setSupportActionBar(toolbar);		
		getSupportActionBar().setTitle(getResources()
				.getString(R.string.bfp_text));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);
		
		// Status bar tinting is applied only on Lollipop and later, where the window method
		// exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    BfpResultActivity.this.getWindow().setStatusBarColor(getResources().getColor(R.color.orange_dark));
		}
		// Init End
		
		Bundle data = getIntent().getExtras(); 
		// The keys must match those BfpActivity puts. A missing key yields the Bundle default
		// (0.0, false or 0), which would mean a 0 % result, the female thresholds and age category
		// 0.
		bfpResult = data.getDouble("bfp_result");
		isMale = data.getBoolean("gender_value");
		ageCategory = data.getInt("bfp_age_category");
		// The result is shown as computed, including a negative value when the formula gives one.
		resultText.setText(twoDecimalFormat.format(bfpResult)
				+ " %");
		
		 // Each branch writes the four label texts first and then highlights one band. The lower
		 // and upper limits of normal and the upper limit of over are inclusive.
		 if(isMale) {
			// Male under 40: under below 8, normal 8 to 21, over above 21 up to 26, obese above
			// 26. Exactly 21.0 counts as normal and exactly 26.0 as over, and 19.27 lights the
			// normal band.
			if(ageCategory == 0) {
				// Labels read "< 8%", "8% - 21%", "21% - 26%" and "> 26%".
				underWeightValue.setText("< "
						+ wholeDecimalFormat.format(8.0) + "%");
				normalWeightValue.setText(wholeDecimalFormat.format(8.0)
						+ "% - "
						+ wholeDecimalFormat.format(21.0) + "%");
				overWeightValue.setText(wholeDecimalFormat.format(21.0)
						+ "% - "
						+ wholeDecimalFormat.format(26.0) + "%");
				obeseWeightValue.setText("> "
						+ wholeDecimalFormat.format(26.0) + "%");
				// Check bfpResult Conditions
				if(bfpResult < 8.0) {
					// The orange border marks the matching band, and pulseLayout then starts its
					// fade.
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							underWeightContainer);
					pulseLayout(underWeightContainer);
				}
				else if(bfpResult >= 8.0 && bfpResult <= 21.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							normalWeightContainer);
					pulseLayout(normalWeightContainer);
				}
				else if(bfpResult > 21.0 && bfpResult <= 26.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							overWeightContainer);
					pulseLayout(overWeightContainer);
				}
				else if(bfpResult > 26.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							obeseWeightContainer);
					pulseLayout(obeseWeightContainer);
				}
			}/* Group : 0 end */
			else if(ageCategory == 1) {
				underWeightValue.setText("< "
						+ wholeDecimalFormat.format(11.0) + "%");
				normalWeightValue.setText(wholeDecimalFormat.format(11.0)
						+ "% - "
						+ wholeDecimalFormat.format(23.0) + "%");
				overWeightValue.setText(wholeDecimalFormat.format(23.0)
						+ "% - "
						+ wholeDecimalFormat.format(29.0) + "%");
				obeseWeightValue.setText("> "
						+ wholeDecimalFormat.format(29.0) + "%");
				// Check bfpResult Conditions
				if(bfpResult < 11.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							underWeightContainer);
					pulseLayout(underWeightContainer);
				}
				else if(bfpResult >= 11.0 && bfpResult <= 23.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							normalWeightContainer);
					pulseLayout(normalWeightContainer);
				}
				else if(bfpResult > 23.0 && bfpResult <= 29.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							overWeightContainer);
					pulseLayout(overWeightContainer);
				}
				else if(bfpResult > 29.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							obeseWeightContainer);
					pulseLayout(obeseWeightContainer);
				}
			}
			else if(ageCategory == 2) {
				underWeightValue.setText("< "
						+ wholeDecimalFormat.format(13.0) + "%");
				normalWeightValue.setText(wholeDecimalFormat.format(13.0)
						+ "% - "
						+ wholeDecimalFormat.format(25.0) + "%");
				overWeightValue.setText(wholeDecimalFormat.format(25.0)
						+ "% - "
						+ wholeDecimalFormat.format(31.0) + "%");
				obeseWeightValue.setText("> "
						+ wholeDecimalFormat.format(31.0) + "%");
				// Check bfpResult Conditions
				if(bfpResult < 13.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							underWeightContainer);
					pulseLayout(underWeightContainer);
				}
				else if(bfpResult >= 13.0 && bfpResult <= 25.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							normalWeightContainer);
					pulseLayout(normalWeightContainer);
				}
				else if(bfpResult > 25.0 && bfpResult <= 31.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							overWeightContainer);
					pulseLayout(overWeightContainer);
				}
				else if(bfpResult > 31.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							obeseWeightContainer);
					pulseLayout(obeseWeightContainer);
				}
			}
		}/* Group : End*/
		else {
			// Female under 40: limits 21, 33 and 39. A result of 33.0 counts as normal and 33.01
			// as over.
			if(ageCategory == 0) {
				underWeightValue.setText("< "
						+ wholeDecimalFormat.format(21.0) + "%");
				normalWeightValue.setText(wholeDecimalFormat.format(21.0)
						+ "% - "
						+ wholeDecimalFormat.format(33.0) + "%");
				overWeightValue.setText(wholeDecimalFormat.format(33.0)
						+ "% - "
						+ wholeDecimalFormat.format(39.0) + "%");
				obeseWeightValue.setText("> "
						+ wholeDecimalFormat.format(39.0) + "%");
				// Check bfpResult Conditions				
				if(bfpResult < 21.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							underWeightContainer);
					pulseLayout(underWeightContainer);
				}
				else if(bfpResult >= 21.0 && bfpResult <= 33.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							normalWeightContainer);
					pulseLayout(normalWeightContainer);
				}
				else if(bfpResult > 33.0 && bfpResult <= 39.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							overWeightContainer);
					pulseLayout(overWeightContainer);
				}
				else if(bfpResult > 39.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							obeseWeightContainer);
					pulseLayout(obeseWeightContainer);
				}
			}/* Group : 0 end */
			else if(ageCategory == 1) {
				underWeightValue.setText("< "
						+ wholeDecimalFormat.format(23.0) + "%");
				normalWeightValue.setText(wholeDecimalFormat.format(23.0)
						+ "% - "
						+ wholeDecimalFormat.format(35.0) + "%");
				overWeightValue.setText(wholeDecimalFormat.format(35.0)
						+ "% - "
						+ wholeDecimalFormat.format(41.0) + "%");
				obeseWeightValue.setText("> "
						+ wholeDecimalFormat.format(41.0) + "%");
				// Check bfpResult Conditions
				if(bfpResult < 23.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable, underWeightContainer);
					pulseLayout(underWeightContainer);
				}
				else if(bfpResult >= 23.0 && bfpResult <= 35.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							normalWeightContainer);
					pulseLayout(normalWeightContainer);
				}
				else if(bfpResult > 35.0 && bfpResult <= 41.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							overWeightContainer);
					pulseLayout(overWeightContainer);
				}
				else if(bfpResult > 41.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							obeseWeightContainer);
					pulseLayout(obeseWeightContainer);
				}
			}	
			else if(ageCategory == 2) {
				underWeightValue.setText("< "
						+ wholeDecimalFormat.format(25.0) + "%");
				normalWeightValue.setText(wholeDecimalFormat.format(25.0)
						+ "% - "
						+ wholeDecimalFormat.format(38.0) + "%");
				overWeightValue.setText(wholeDecimalFormat.format(38.0)
						+ "% - "
						+ wholeDecimalFormat.format(43.0) + "%");
				obeseWeightValue.setText("> "
						+ wholeDecimalFormat.format(43.0) + "%");
				// Check bfpResult Conditions
				if(bfpResult < 25.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							underWeightContainer);
					pulseLayout(underWeightContainer);
				}
				else if(bfpResult >= 25.0 && bfpResult <= 38.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							normalWeightContainer);
					pulseLayout(normalWeightContainer);
				}
				else if(bfpResult > 38.0 && bfpResult <= 43.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							overWeightContainer);
					pulseLayout(overWeightContainer);
				}
				else if(bfpResult > 43.0) {
					ViewUtils.setBackground(BfpResultActivity.this,
							R.drawable.orange_border_drawable,
							obeseWeightContainer);
					pulseLayout(obeseWeightContainer);
				}
			}
		}
	}
	
	/*
	 * onOptionsItemSelected of BfpResultActivity
	 * 
	 * @param MenuItem item
	 * 
	 * @return boolean (Success/Failure)
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home/up finishes this screen. The form is not shown again because BfpActivity finished
		// itself after starting this one.
		switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/*
	 * Method to start Pulse Animation using layout
	 * 
	 * @param RelativeLayout layout
	 * 
	 * @return Nothing
	 */
	public final void pulseLayout(RelativeLayout layout) {
		// Alpha runs from fully transparent to fully opaque over 500 ms after a 20 ms offset. With
		// REVERSE mode and INFINITE repeats it fades back out and in again, a one-second cycle,
		// for as long as the view is shown.
		Animation alphaAnimTop = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimTop.setDuration(500);
		alphaAnimTop.setStartOffset(20);
		alphaAnimTop.setRepeatMode(Animation.REVERSE);
		alphaAnimTop.setRepeatCount(Animation.INFINITE);
		// Any animation already running on this layout is replaced. onCreate calls this once, and
		// only for the highlighted band.
		layout.startAnimation(alphaAnimTop);
	}
}
