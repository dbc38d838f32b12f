/*
 * Lists other apps as tappable ripple rows. When a row is tapped, its view id is mapped to a
 * package name that is handed to a delayed launcher. onCreate binds the views, creates the
 * connection checker, styles the toolbar and status bar, and registers this activity as the one
 * click listener for all five rows. At tap time, the connection state chooses between
 * AppLaunchTimer, which receives the package name, and NoConnectionTimer, which does not. The
 * options menu adds an info entry that opens a dialog describing the screen.
 */
package com.torlarex.bodymassindex.moreapps;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.common.ConnectionChecker;
import com.torlarex.apptools.common.InfoDialog;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.torlarex.bodymassindex.R;

/**
 * Acts as the controller for more apps view. This activity lists other
 * applications and opens the selected one
 */
public class MoreAppsActivity extends AppCompatActivity implements
        View.OnClickListener {

    Toolbar toolbar;
    /**
     * Created in onCreate before the click listeners are registered, so it is set by the time
     * onClick queries it.
     */
    ConnectionChecker connectionChecker;
    RippleView unitConverterView;
    RippleView expenseManagerView;
    RippleView currencyConverterView;
    RippleView ageCalculatorView;
    RippleView healthManagerView;

    /**
     * Sets the click listeners for ripple views
     */
    private void setClickListeners() {
        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        unitConverterView.setOnClickListener(this);
        expenseManagerView.setOnClickListener(this);
        currencyConverterView.setOnClickListener(this);
        ageCalculatorView.setOnClickListener(this);
        healthManagerView.setOnClickListener(this);
    }

    /**
     * Finds the views from layout
     */
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.more_apps_tool_bar);
        unitConverterView = (RippleView) findViewById(R.id.rv_unit_converter);
        expenseManagerView = (RippleView) findViewById(R.id
                .rv_expense_manager);
        currencyConverterView = (RippleView) findViewById(R.id
                .rv_currency_converter);
        ageCalculatorView = (RippleView) findViewById(R.id.rv_age_calculator);
        healthManagerView = (RippleView) findViewById(R.id.rv_health_manager);
    }

    /**
     * Sets up the tool bar
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R
                .string.more_apps));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * Sets up the status bar
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color
                    .indigo_dark));
        }
    }

    @Override
    public void onClick(View v) {
        String packageName = "";
        // Each case sets the package name for the tapped row; an id not listed leaves the name as
        // an empty string.
        switch (v.getId()) {
            case R.id.rv_unit_converter:
                packageName = "com.droidfoundry.unitconverter";
                break;
            case R.id.rv_expense_manager:
                packageName = "com.torlarex.expensemanager";
                break;
            case R.id.rv_currency_converter:
                packageName = "com.torlarex.simplecurrencyconverter";
                break;
            case R.id.rv_age_calculator:
                packageName = "com.torlarex.agecalculator";
                break;
            case R.id.rv_health_manager:
                packageName = "com.torlarex.healthmanager";
                break;
        }
        // Both timers receive the same two timing arguments, 300 and 150; only the launch timer
        // also receives the package name chosen above.
        if (connectionChecker.isConnected() == true) {
            new AppLaunchTimer(this, 300L, 150L, packageName).start();
        } else {
            new NoConnectionTimer(this, 300L, 150L).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_common_more_apps);
        findViews();
        // The checker is given the same indigo colour used for the status bar on this screen.
        connectionChecker = new ConnectionChecker(this, R.color
                .indigo_dark);
        setupToolbar();
        setupStatusBar();
        setClickListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen; the item still goes on to the info check and then to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.menu_common_info) {
            // The info item opens a dialog titled with the screen name and showing the screen's
            // description text.
            InfoDialog
                    commonDialog = new InfoDialog
                    (this, R.color.indigo_dark);
            commonDialog.show(getResources().getString(R.string.more_apps),
                    getResources().getString(R.string.more_apps_description));
        }
        return super.onOptionsItemSelected(item);
    }
}
