/*
 * Shows every logged weight entry as a scrolling history, with average, minimum and maximum weight
 * in a header. onCreate reads the profile, runs LitePal aggregates over the stored weight column
 * and converts kilograms to pounds when the profile is not metric. The inner adapter draws each
 * row from the outer fields weightList, userRecord, bodyFat and decimalFormat, so they must be set
 * before the adapter binds. Tapping a row opens WeightTrackerEdit with that entry's id under
 * request code 3, and an activity result with request code 2 rebuilds the whole screen.
 */
package com.torlarex.bodymassindex.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weight.listeners.WeightDetailsAddClickListener;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WeightTracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DecimalFormat;
import java.util.List;

import org.litepal.LitePal;

/**
 * Weights are kept in kilograms, because the add and edit screens convert pounds before saving. So
 * every kilogram value here is shown as is, and every pound value is converted for display only.
 */
public class WeightTrackerDetails extends AppCompatActivity {
	public double height = 0;
	public double waist = 0;
	public boolean metric = true;
	public Double bodyFat;
	public double average;
	public double minimum;
	public double maximum;
	public DecimalFormat decimalFormat = new DecimalFormat("0.00");
	public Toolbar toolbar;
	public FloatingActionButton addButton;
	public TextViewRegular averageView;
	public TextViewRegular maximumView;
	public TextViewRegular minimumView;
	public RecyclerView historyList;
	public List<WeightTracker> weightList;
	public UserRecord userRecord;
	public long entryDate;
	public double selectedWeight;
	public double selectedHeight;

	/**
	 * Any request code other than 2 or 3 is ignored here apart from the super call.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2: a weight was added, so the list and the header stats are built again.
		if (requestCode == 2) {
			/* Reload all entries. */
			recreate();
		}
		// Nothing is reloaded here; result code 3 only tells this activity's own caller that an
		// entry changed.
		if (requestCode == 3) {
			/* An entry has been edited, pass the result on. */
			setResult(3, new Intent());
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Initialize activity. */
		setTheme(R.style.WeightTrackerTheme);
		setContentView(R.layout.form_weight_tracker_detail);
		/* Initialize views. */
		toolbar = findViewById(R.id.tool_bar);
		addButton = findViewById(R.id.fab_add_weight);
		averageView = findViewById(R.id.tv_average_weight);
		maximumView = findViewById(R.id.tv_maximum_weight);
		minimumView = findViewById(R.id.tv_minimum_weight);
		historyList = findViewById(R.id.rec_history);
		TextViewRegular updateGoalText = findViewById(R.id.tv_activity_goal_update);
		RelativeLayout weightGoalLayout = findViewById(R.id.rl_weight_goal);
		/* Get date for entry. */
		entryDate = getIntent().getLongExtra("entry_date", System.currentTimeMillis());
		// This block's reads are discarded; the next block, under the same check, sets the fields
		// that are used. With no profile row, height and waist stay 0 and metric stays true.
		if (LitePal.count(UserRecord.class) > 0) {
			userRecord = LitePal.findFirst(UserRecord.class);
			userRecord.getGender();
			userRecord.getHeight();
		}
		if (LitePal.count(UserRecord.class) > 0) {
			userRecord = LitePal.findFirst(UserRecord.class);
			height = userRecord.getHeight();
			waist = userRecord.getWaist();
			// The header uses the profile's units (1 = metric), as the rows do.
			metric = userRecord.getMetricPrefs() == 1;
		}
		/* Initialize list view and adapter for weight item details. */
		weightList = LitePal.findAll(WeightTracker.class);
		// userRecord is replaced by the profile with id 1, and every row reads its metric
		// preference and height from that record. The header's units come from the findFirst
		// record above.
		userRecord = LitePal.find(UserRecord.class, 1);
		bodyFat = 0.0;
		// Body fat comes from the profile's waist and height, not from any entry, so every row
		// shows the same figure. Example: waist 80 and height 180 give 1.8^1.5 ≈ 2.415, then 80 /
		// 2.415 ≈ 33.13, minus 18 ≈ 15.13.
		bodyFat = (waist / Math.pow((height / 100.0), 1.5)) - 18.00;
		// The aggregates run over the kilogram column, so in pound mode they are converted after
		// the query.
		average = LitePal.average(WeightTracker.class, "weight");
		minimum = LitePal.min(WeightTracker.class, "weight", double.class);
		maximum = LitePal.max(WeightTracker.class, "weight", double.class);
		if (metric) {
			/* Metric. */
			averageView.setText(decimalFormat.format(average) + " " + getResources().getString(R.string.kg_unit_text));
			minimumView.setText(decimalFormat.format(minimum) + " " + getResources().getString(R.string.kg_unit_text));
			maximumView.setText(decimalFormat.format(maximum) + " " + getResources().getString(R.string.kg_unit_text));
		} else {
			/* Non metric. */
			averageView.setText(AppUtils.formatDecimals(AppUtils.kgToLb(average), 2) + " " + getResources().getString(R.string.lb_unit_text));
			minimumView.setText(AppUtils.formatDecimals(AppUtils.kgToLb(minimum), 2) + " " + getResources().getString(R.string.lb_unit_text));
			maximumView.setText(AppUtils.formatDecimals(AppUtils.kgToLb(maximum), 2) + " " + getResources().getString(R.string.lb_unit_text));
		}
		// The adapter holds no copy of the data and reads weightList in the order LitePal.findAll
		// returned it.
		WeightHistoryAdapter historyAdapter = new WeightHistoryAdapter(this);
		historyList.setAdapter(historyAdapter);
		historyList.setNestedScrollingEnabled(false);
		historyList.setLayoutManager(new LinearLayoutManager(this));
		/* Set toolbar. */
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.weight_tracker_text));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);
		/* Change status bar color for Android 5.0 and higher devices. */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			/* Get the window. */
			Window window = getWindow();
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.weight_tracker_color_dark));
		}
		/* Add button click listener. */
		addButton.setOnClickListener(new WeightDetailsAddClickListener(WeightTrackerDetails.this));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		/* Get selected menu item. */
		int id = item.getItemId();
		/* Action to trigger when Back arrow is clicked. */
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * History adapter.
	 */
	public final class WeightHistoryAdapter extends RecyclerView.Adapter {
		public LayoutInflater inflater;

		/**
		 * Constructor.
		 *
		 * @param context context
		 */
		public WeightHistoryAdapter(final Context context) {
			inflater = LayoutInflater.from(context);
		}

		@NonNull
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
			View view = inflater.inflate(R.layout.row_weight_history, parent, false);
			return new WeightHistoryViewHolder(view);
		}

		@Override
		public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
			// The position indexes weightList directly, so row order matches the stored order.
			WeightTracker weightItem = weightList.get(position);
			WeightHistoryViewHolder historyHolder = (WeightHistoryViewHolder) holder;
			// Units are chosen per row from the id-1 profile, which can differ from the header's
			// findFirst profile.
			if (userRecord.getMetricPrefs() == 1) {
				historyHolder.weightText.setText(decimalFormat.format(weightItem.getWeight()) + " " + getResources().getString(R.string.kg_unit_text));
			} else {
				historyHolder.weightText.setText(decimalFormat.format(AppUtils.kgToLb(weightItem.getWeight())) + " " + getResources().getString(R.string.lb_unit_text));
			}
			/* Set entry date. */
			historyHolder.dateText.setText(FormUtils.formatDate(weightItem.getEntryDate()));
			/* Set body fat. */
			historyHolder.bodyFatText.setText(decimalFormat.format(bodyFat) + " %");
			/* Set BMI. */
			selectedWeight = weightItem.getWeight();
			selectedHeight = userRecord.getHeight();
			// BMI is kilograms over metres squared, evaluated left to right: 72 kg and 180 cm give
			// ((1.8 × 180) / 100) = 3.24, and 72 / 3.24 ≈ 22.22.
			historyHolder.bmiText.setText(decimalFormat.format(selectedWeight / (selectedHeight / 100.0 * selectedHeight / 100.0)));
		}

		@Override
		public final int getItemCount() {
			// The row count is fixed by the list loaded in onCreate; new entries appear only after
			// recreate().
			return weightList.size();
		}

		/**
		 * Weight history view holder.
		 */
		public final class WeightHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			public TextViewMedium dateText;
			public TextViewRegular bmiText;
			public TextViewRegular bodyFatText;
			public TextViewRegular weightText;

			/**
			 * Constructor.
			 *
			 * @param view view
			 */
			public WeightHistoryViewHolder(final View view) {
				super(view);
				dateText = view.findViewById(R.id.tv_date_time);
				bmiText = view.findViewById(R.id.tv_bmi);
				bodyFatText = view.findViewById(R.id.tv_body_fat);
				weightText = view.findViewById(R.id.tv_total_weight);
				// The whole row is the click target, so the holder handles its own clicks.
				view.setOnClickListener(this);
			}

			@Override
			public final void onClick(final View view) {
				try {
					Intent mIntent = new Intent(WeightTrackerDetails.this, WeightTrackerEdit.class);
					// getAdapterPosition gives the row's current position; its entry's id travels
					// as the extra that WeightTrackerEdit reads.
					mIntent.putExtra("selected_weight_tracker_record", weightList.get(getAdapterPosition()).getId());
					startActivityForResult(mIntent, 3);
					// This list closes right after launching the editor, so it is not underneath
					// the editor when that returns.
					finish();
				} catch (Exception e) {
					// Any failure while opening the editor is only logged, and the list still
					// closes.
					e.printStackTrace();
					finish();
				}
			}
		}
	}
}
