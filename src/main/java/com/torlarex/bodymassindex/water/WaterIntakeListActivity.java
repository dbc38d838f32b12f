/*
 * Lists the water-intake entries stored under one entry date and opens the edit screen for a
 * tapped entry. onCreate reads the date from the "water_entry_date" extra, shows it formatted, and
 * loads matching rows with LitePal into waterIntakes. It then attaches a RecyclerView adapter that
 * reads that shared list on every bind. Tapping a row starts WaterIntakeEditActivity for a result
 * with request code 13 and passes the entry's quantity, id, date and cup type. When a result with
 * that code comes back, the list is queried again and a new adapter is attached.
 */
package com.torlarex.bodymassindex.water;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.WaterIntake;

import java.text.DecimalFormat;
import java.util.List;

import org.litepal.LitePal;

public class WaterIntakeListActivity extends AppCompatActivity {
    public RecyclerView waterRecyclerView;
    public Toolbar toolbar;
    public TextViewRegular dateTextView;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Used as the exact query key in loadWaterIntakes. It defaults to the current time in
     * milliseconds when the launching intent lacks the extra.
     */
    public long entryDate;
    /**
     * Replaced by loadWaterIntakes and read by the adapter and the row click handler, which index
     * into it by position. It is null until the first load.
     */
    public List<WaterIntake> waterIntakes;

    /**
     * Each call builds a fresh adapter over the current waterIntakes, so a reloaded list is shown
     * without any notify call. The adapter and the layout manager are both set here, and
     * RecyclerView lays out rows only once it has both.
     */
    public final void setupRecyclerView() {
        WaterIntakeAdapter waterIntakeAdapter = new WaterIntakeAdapter();
        waterRecyclerView.setAdapter(waterIntakeAdapter);
        waterRecyclerView.setNestedScrollingEnabled(false);
        waterRecyclerView.setLayoutManager(new LinearLayoutManager(WaterIntakeListActivity.this));
    }

    /**
     * The request code matches the one passed in onClick. resultCode and data are not read, so
     * returning from the edit screen by any route, including back, triggers a reload.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13) {
            // The load must come before setupRecyclerView so that the new adapter is built over
            // the refreshed list rather than the old one.
            loadWaterIntakes();
            setupRecyclerView();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WaterIntakeTheme);
        setContentView(R.layout.form_water_intake_list);
        toolbar = findViewById(R.id.tool_bar);
        waterRecyclerView = findViewById(R.id.rec_water_list);
        dateTextView = findViewById(R.id.tv_water_date);
        // This screen is launched with the key "water_entry_date". The key "entry_date" is used
        // only between this screen and the edit screen.
        entryDate = getIntent().getLongExtra("water_entry_date", System.currentTimeMillis());
        dateTextView.setText(FormUtils.formatDate(entryDate));
        // The query runs synchronously on the main thread before any adapter is attached, so the
        // first bind already sees the loaded rows.
        loadWaterIntakes();
        setupRecyclerView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setTitle(getResources().getString(R.string.water_list_text));
        // This second call replaces the adapter attached a few lines earlier with another one over
        // the same list.
        setupRecyclerView();
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.water_intake_color_dark));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Finishing on the home arrow returns to the caller. The item is still passed to the
        // superclass afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadWaterIntakes() {
        // The long is turned into its decimal string and bound to the placeholder. Only rows whose
        // stored entryDate equals that exact millisecond value are returned, and the result
        // replaces the shared list.
        waterIntakes = LitePal.where("entryDate = ?",String.valueOf(entryDate)).find(WaterIntake.class);
    }

    /**
     * The adapter keeps no copy of the data; it reads the activity's waterIntakes on every call.
     * If that list is replaced, a new adapter must be attached, as setupRecyclerView does, or the
     * shown rows and the list disagree.
     */
    public final class WaterIntakeAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public WaterIntakeAdapter() {
            // The inflater is taken from the activity, so inflated rows use the activity's theme.
            inflater = LayoutInflater.from(WaterIntakeListActivity.this);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed so the row's layout parameters apply, but attachToRoot is false
            // because RecyclerView adds the row itself.
            View itemView = inflater.inflate(R.layout.row_water_intake_list, parent, false);
            return new WaterIntakeAdapter.WaterIntakeViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder creates only WaterIntakeViewHolder
            // instances.
            WaterIntakeAdapter.WaterIntakeViewHolder waterIntakeViewHolder = (WaterIntakeAdapter.WaterIntakeViewHolder) holder;
            WaterIntake current = waterIntakes.get(position);
            // The stored quantity is treated as millilitres. It and its ounce conversion both go
            // through formatDecimals with 2, producing row text in the form "<ml> ml / <oz> fl.
            // oz".
            String mlQuantity = AppUtils.formatDecimals(current.getQuantity(), 2);
            String fluidOz = AppUtils.formatDecimals(
                    AppUtils.mlToOunces(current.getQuantity()), 2);
            waterIntakeViewHolder.literText.setText(mlQuantity + " ml" + " / " + fluidOz + " fl. oz");
            // The row shows the entry's own time from getEntryTime. This is separate from the
            // entryDate used to select rows.
            waterIntakeViewHolder.timeText.setText(FormUtils.formatTime(current.getEntryTime()));
            // The background drawable is tinted in place, mutated first so that rows do not share
            // one colour. Only Shape, Gradient and Color drawables are recoloured.
            Drawable cupImage = (waterIntakeViewHolder.cupImage).getBackground().mutate();
            // Quantity type 0–9 chooses the name string, icon and tint. Type 0 shows the
            // custom-value label with the generic cup icon, and type 9 shares its deep orange
            // tint. A value outside 0–9 matches no case, so a recycled row keeps the name, icon
            // and tint it last showed.
            switch (current.getQuantityType()) {
                case 1:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_1));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_1);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.indigo));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.indigo));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.indigo));
                    }
                    break;
                case 2:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_2));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_2);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.red));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.red));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.red));
                    }
                    break;
                case 3:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_3));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_3);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.blue));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.blue));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.blue));
                    }
                    break;
                case 4:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_4));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_4);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.green));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.green));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.green));
                    }
                    break;
                case 5:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_5));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_5);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.light_blue));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.light_blue));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.light_blue));
                    }
                    break;
                case 6:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_6));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_6);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.purple));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.purple));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.purple));
                    }
                    break;
                case 7:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_7));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_7);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.cyan));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.cyan));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.cyan));
                    }
                    break;
                case 8:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_8));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_8);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.light_green));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.light_green));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.light_green));
                    }
                    break;
                case 9:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_9));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_water_cup_9);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.deep_orange));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.deep_orange));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.deep_orange));
                    }
                    break;
                case 0:
                    waterIntakeViewHolder.quantityNameText.setText(getResources().getString(R.string.custom_value_text));
                    waterIntakeViewHolder.cupImage.setImageResource(R.drawable.ic_cup_water);
                    if (cupImage instanceof ShapeDrawable) {
                        ((ShapeDrawable) cupImage).getPaint().setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.deep_orange));
                    } else if (cupImage instanceof GradientDrawable) {
                        ((GradientDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.deep_orange));
                    } else if (cupImage instanceof ColorDrawable) {
                        ((ColorDrawable) cupImage).setColor(ContextCompat.getColor(WaterIntakeListActivity.this, R.color.deep_orange));
                    }
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            // Returns 0 while waterIntakes is null, so an adapter asked before any load draws no
            // rows instead of throwing.
            int size = 0;
            if (waterIntakes != null) {
                size = waterIntakes.size();
            }
            return size;
        }

        /**
         * Looks up the four row views once when the row is created and registers itself as the
         * click listener for the whole row.
         */
        public final class WaterIntakeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView cupImage;
            public TextViewMedium literText;
            public TextViewRegular quantityNameText, timeText;

            public WaterIntakeViewHolder(View itemView) {
                super(itemView);
                literText = itemView.findViewById(R.id.tv_water_liter);
                cupImage = itemView.findViewById(R.id.iv_water);
                timeText = itemView.findViewById(R.id.tv_intake_time);
                quantityNameText = itemView.findViewById(R.id.tv_water_quantity_name);
                // One listener per holder is enough because onClick asks the holder for its
                // current position at click time rather than storing the position when bound.
                itemView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view) {
                // The extras use the same keys that WaterIntakeEditActivity reads, so the edit
                // screen opens with this entry's quantity, id, date and cup type.
                Intent intent = new Intent(WaterIntakeListActivity.this, WaterIntakeEditActivity.class);
                intent.putExtra("water_quantity", waterIntakes.get(getAdapterPosition()).getQuantity());
                intent.putExtra("water_id", waterIntakes.get(getAdapterPosition()).getId());
                intent.putExtra("entry_date", waterIntakes.get(getAdapterPosition()).getEntryDate());
                intent.putExtra("quantity_type", waterIntakes.get(getAdapterPosition()).getQuantityType());
                // Request code 13 routes the edit screen's result to onActivityResult, which
                // reloads the list for this screen's date.
                startActivityForResult(intent, 13);
            }
        }
    }
}
