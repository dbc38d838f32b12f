/*
 * Shows every stored water-intake record as a scrolling list. Each row gives the volume in ml and
 * fl. oz, the intake time, and a cup name, icon and badge colour chosen by the record's quantity
 * type. onCreate loads all records with LitePal into the shared waterList field, and the nested
 * adapter and view holder read that field directly instead of keeping their own copy. Tapping a
 * row starts WaterEditActivity with that record's fields as extras under request code 13. When a
 * result for that code comes back, the records are reloaded and a new adapter is installed.
 */
package com.torlarex.bodymassindex.obvirel.water;

import android.annotation.SuppressLint;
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

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.database.models.ObviRelWater;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.List;

import org.litepal.LitePal;

public class WaterListActivity extends AppCompatActivity {

    public RecyclerView recWaterList;
    /**
     * Shared between the activity and the inner adapter and holder. It is replaced, never edited
     * in place, each time records are reloaded. The adapter reads it at bind and count time, so it
     * must be assigned before setupRecyclerView is called.
     */
    public List<ObviRelWater> waterList;
    public Toolbar toolbar;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Builds a new adapter on every call and installs it in place of any previous one, so the list
     * is redrawn from whatever waterList holds at that moment. Callers reload waterList first so
     * the new adapter sees fresh data.
     */
    public final void setupRecyclerView(){
        WaterListActivity.WaterAdapter waterAdapter = new WaterAdapter();
        recWaterList.setAdapter(waterAdapter);
        recWaterList.setNestedScrollingEnabled(false);
        recWaterList.setLayoutManager(new LinearLayoutManager(WaterListActivity.this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 is the request code used in WaterViewHolder.onClick. The result code and the returned
        // intent are not checked, so the list is reloaded even when the editor was left without
        // saving.
        if(requestCode==13) {
            // Reads every ObviRelWater row from the database again, so edits or deletions made in
            // the editor show up in the list.
            waterList = LitePal.findAll(ObviRelWater.class);
            setupRecyclerView();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_water_list);
        toolbar = findViewById(R.id.tool_bar);
        recWaterList = findViewById(R.id.rec_water_list);
        // Loaded before setupRecyclerView so the adapter's first count and bind see the stored
        // records rather than a null list.
        waterList = LitePal.findAll(ObviRelWater.class);
        setupRecyclerView();
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar-backed bar after setSupportActionBar above,
        // so these calls must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setTitle(getResources().getString(R.string.water_list_text));
        setupRecyclerView();
        // Window.setStatusBarColor exists only from API level 21 (Lollipop), so older devices keep
        // their default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.deep_purple_dark));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the one that opened it. The
            // item then also goes to the superclass, whose return value is passed on.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-static inner class, so it reads the outer waterList and resources directly. It extends
     * the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and must cast it.
     */
    public final class WaterAdapter extends RecyclerView.Adapter{

        /**
         * Created once per adapter from the activity context and reused for every row that is
         * inflated.
         */
        public LayoutInflater inflater = LayoutInflater.from(WaterListActivity.this);
        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to itself. The parent
            // is still passed so the row's layout parameters are resolved against it.
            View view = inflater.inflate(R.layout.row_water_intake_list, parent, false);
            return new WaterViewHolder(view);
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "NewApi"})
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only WaterViewHolder instances.
            WaterViewHolder waterViewHolder = (WaterViewHolder) holder;
            ObviRelWater obviRelWater = waterList.get(position);
            String waterVolumeMl, waterVolumeOz;
            // The title shows the same stored quantity twice: once as is (ml) and once after
            // AppUtils.mlToOunces. Each is formatted by AppUtils.formatDecimals with 2 as the
            // decimal count, then joined as "<ml> ml / <oz> fl. oz".
            waterVolumeMl = AppUtils.formatDecimals(obviRelWater.getQuantity(), 2);
            waterVolumeOz = AppUtils.formatDecimals(AppUtils.mlToOunces(obviRelWater.getQuantity()), 2);
            waterViewHolder.titleText.setText(waterVolumeMl + " ml / " + waterVolumeOz +" fl. oz");
            waterViewHolder.intakeTimeText.setText(FormUtils.formatTime(obviRelWater.getIntakeTime()));
            // mutate gives this row's background its own drawable state. Without it, the colour
            // set below could spread to other rows that share the same drawable resource, and
            // recycled rows would show the wrong badge colour.
            Drawable background = waterViewHolder.icon.getBackground().mutate();

            // Quantity type 0 is labelled with the custom value string and types 1 to 9 with the
            // numbered cup names and icons. Each case sets the label, the icon and the badge
            // colour. A type outside 0 to 9 matches no case, so a recycled row keeps the label,
            // icon and colour it showed last.
            switch (obviRelWater.getQuantityType()) {
                case 0:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.custom_value_text));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_cup_water);
                    // The background may be any of three drawable classes. A ShapeDrawable is
                    // coloured through its Paint, while GradientDrawable and ColorDrawable use
                    // setColor. A background of any other class keeps its existing colour.
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.deep_orange));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.deep_orange));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.deep_orange));
                    }
                    break;
                // Types 1 to 8 follow the same pattern as type 0, each with its own string, icon
                // and colour resource.
                case 1:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_1));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_1);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.indigo));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.indigo));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.indigo));
                    }
                    break;
                case 2:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_2));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_2);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.red));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.red));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.red));
                    }
                    break;
                case 3:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_3));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_3);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.blue));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.blue));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.blue));
                    }
                    break;
                case 4:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_4));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_4);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.green));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.green));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.green));
                    }
                    break;
                case 5:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_5));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_5);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.light_blue));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.light_blue));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.light_blue));
                    }
                    break;
                case 6:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_6));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_6);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.purple));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.purple));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.purple));
                    }
                    break;
                case 7:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_7));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_7);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.cyan));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.cyan));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.cyan));
                    }
                    break;
                case 8:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_8));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_8);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.light_green));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.light_green));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.light_green));
                    }
                    break;
                // Type 9 uses its own name and icon but the same deep orange badge colour as the
                // custom type 0.
                case 9:
                    waterViewHolder.quantityNameText.setText(getResources().getString(R.string.water_cup_name_9));
                    waterViewHolder.icon.setImageResource(R.drawable.ic_water_cup_9);
                    if (background instanceof ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                        shapeDrawable.getPaint().setColor(ContextCompat.getColor(WaterListActivity.this, R.color.deep_orange));
                    } else if (background instanceof GradientDrawable) {
                        // cast to 'GradientDrawable'
                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                        gradientDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.deep_orange));
                    } else if (background instanceof ColorDrawable) {
                        ColorDrawable colorDrawable = (ColorDrawable) background;
                        colorDrawable.setColor(ContextCompat.getColor(WaterListActivity.this, R.color.deep_orange));
                    }
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            // Returns 0 while waterList is null, so the list can be attached before any records
            // are loaded without throwing.
            return waterList!=null? waterList.size(): 0;
        }

        /**
         * Inner class of the adapter and, through it, of the activity. This lets a click read
         * waterList and start the editor with startActivityForResult on the activity.
         */
        public final class WaterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextViewMedium titleText;
            public ImageView icon;
            public TextViewRegular intakeTimeText, quantityNameText;

            public WaterViewHolder(View itemView) {
                super(itemView);
                // Looks up the four row views once per holder, so later binds only set their
                // contents instead of searching the row again.
                titleText = itemView.findViewById(R.id.tv_water_liter);
                icon = itemView.findViewById(R.id.iv_water);
                intakeTimeText = itemView.findViewById(R.id.tv_intake_time);
                quantityNameText = itemView.findViewById(R.id.tv_water_quantity_name);
                // The holder itself is the click listener for the whole row, so a tap anywhere on
                // the row opens the editor for that record.
                itemView.setOnClickListener(this);
            }
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(WaterListActivity.this, WaterEditActivity.class);
                intent.putExtra("water_quantity", waterList.get(getAdapterPosition()).getQuantity());
                intent.putExtra("water_id", waterList.get(getAdapterPosition()).getId());
                intent.putExtra("entry_time", waterList.get(getAdapterPosition()).getIntakeTime());
                intent.putExtra("quantity_type", waterList.get(getAdapterPosition()).getQuantityType());
                intent.putExtra("day_type", waterList.get(getAdapterPosition()).getDay());
                // Request code 13 routes the editor's result back to onActivityResult above, which
                // reloads the records and rebuilds the list.
                startActivityForResult(intent, 13);
            }
        }
    }
}
