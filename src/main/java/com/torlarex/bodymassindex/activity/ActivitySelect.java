/*
 * Shows the catalog of activities as a vertical RecyclerView list and lets the user pick one.
 * onCreate pairs each of the first 94 entries of NAMES with the ICONS entry at the same index,
 * gives a copy of those pairs to the inner adapter, and keeps NAMES as nameList. Binding a row
 * fills its title, icon and background tint, then attaches an ActivitySelectItemListener. That
 * listener writes selectedIndex and the two dialog layouts back into public fields of this
 * activity, so the listener, holder and adapter all share this activity's state. The toolbar
 * search view is attached, but its query callbacks do no filtering.
 */
package com.torlarex.bodymassindex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.bodymassindex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.listeners.ActivityCatalog;
import app.ui.listeners.NameCodePair;

/**
 * Provides the activities that user can log progress in or start a new session for
 */
public class ActivitySelect extends AppCompatActivity implements
        ActivityCatalog, SearchView.OnQueryTextListener {
    /**
     * Filled from NAMES in onCreate; the rows below pair each entry with the ICONS entry at the
     * same index.
     */
    public String[] names;

    /**
     * Raw list of the NameCodePair rows built in onCreate; the adapter copies it, so changes made
     * here after construction do not reach the list on screen.
     */
    public ArrayList items;
    /**
     * Fixed-size list over NAMES that turns a clicked row's name back into an index; indexOf gives
     * the first match for duplicate names and -1 for a name not in NAMES.
     */
    public List<String> nameList;
    public ActivitySelectAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Written by ActivitySelectItemListener when a row is clicked, just before its dialog is
     * shown.
     */
    public int selectedIndex;

    /**
     * Both layouts are assigned from the row dialog's view by ActivitySelectItemListener and
     * replaced on every row click; they stay null until the first click.
     */
    public RelativeLayout startActivityLayout;
    public RelativeLayout logActivityLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ActivityTheme);
        setContentView(R.layout.form_activity_select);

        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.rec_activity_select);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just above
        // with the toolbar from the layout.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setTitle(getResources().getString(R.string.select_activity_text));

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.activity_color_dark));
        }
        names = NAMES;

        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        items = new ArrayList();

        // The bound is fixed, so names and ICONS must each hold at least 94 entries or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 94; i++) {
            NameCodePair pair = new NameCodePair(names[i], ICONS[i]);
            items.add(pair);
        }

        adapter = new ActivitySelectAdapter(ActivitySelect.this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        nameList = new ArrayList();
        // Arrays.asList wraps NAMES as a view rather than a copy, so nameList stays index-aligned
        // with names and with the row order built above.
        nameList = Arrays.asList(NAMES);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView;
        getMenuInflater().inflate(R.menu.menu_search_view, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_search_view);
        // The action view is cast to the AppCompat SearchView, so the menu item must use that
        // class as its action view or this throws ClassCastException; setIconifiedByDefault(false)
        // shows the text field expanded rather than as an icon.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; the case has no break, so after finish()
        // control falls into default and the item is still passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change is reported as not handled, so the list stays as built in onCreate.
        return false;
    }

    /**
     * Holds the three widgets of one row_activity_select row; clicks reach the row through the
     * listener set on container in onBindViewHolder, not through this holder's own onClick.
     */
    public final class ActivitySelectViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout container;
        public TextViewMedium nameText;
        public ImageView iconView;

        public ActivitySelectViewHolder(View itemView) {
            super(itemView);
            // Initialize all widgets
            container = itemView.findViewById(R.id.rl_activity_items);
            nameText = itemView.findViewById(R.id.tv_activity_select);
            iconView = itemView.findViewById(R.id.iv_activity_item);
        }

        // The activity that owns this holder
        public ActivitySelect getActivitySelect() {
            return ActivitySelect.this;
        }

        @Override
        public final void onClick(View view) {

        }
    }

    /**
     * Adapter over a private copy of the pairs it is given; every row is inflated from
     * row_activity_select and wrapped in ActivitySelectViewHolder, which onBindViewHolder casts
     * back.
     */
    public final class ActivitySelectAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public final ArrayList items;

        public ActivitySelectAdapter(Context context, List<NameCodePair> pairs) {

            inflater = LayoutInflater.from(context);

            // Because of this copy, the adapter's size and contents are fixed at construction
            // unless this list is changed directly.
            items = new ArrayList<>(pairs);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row_activity_select, parent, false);
            return new ActivitySelectViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final ActivitySelectViewHolder holder = (ActivitySelectViewHolder) viewHolder;

            final NameCodePair item = (NameCodePair) items.get(position);

            // BUTTON_TITLES, ICONS and COLORS are indexed by adapter position, so each must be at
            // least as long as the item list.
            holder.nameText.setText(getResources().getString(BUTTON_TITLES[position]));

            // The icon's background drawable is tinted in place with COLORS[position]; only
            // ShapeDrawable, GradientDrawable and ColorDrawable backgrounds are recolored, and any
            // other type, or no background, is left as it is.
            Drawable drawable = holder.iconView.getBackground();

            // Also replaced by item.code below; row i shows ICONS[i] either way, because the pairs
            // were built from ICONS in the same order.
            holder.iconView.setImageResource(ICONS[position]);

            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(
                        ContextCompat.getColor(ActivitySelect.this,
                                COLORS[position]));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable)
                        .setColor(ContextCompat.getColor(ActivitySelect.this,
                                COLORS[position]));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable)
                        .setColor(ContextCompat.getColor(ActivitySelect.this,
                                COLORS[position]));
            }

            holder.nameText.setText(item.name);
            holder.iconView.setImageResource(item.code);

            // A new listener is made on each bind, so a recycled row reports the pair it currently
            // shows, not the one it was first bound to.
            holder.container.setOnClickListener(new ActivitySelectItemListener(holder,item));

        }
    }

}
