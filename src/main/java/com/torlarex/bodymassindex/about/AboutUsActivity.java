/*
 * Shows the about screen. onCreate inflates the layout, binds the toolbar and version label,
 * styles the toolbar and status bar, and writes the installed version name into the label before
 * calling the app initializer. The views must be found before setupToolbar and showVersion run,
 * because both use the fields that findViews fills. The toolbar's up arrow closes the screen.
 */
package com.torlarex.bodymassindex.about;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.init.AppInitializer;

/**
 * This class acts as the controller for the about us view. Users can view
 * about us information with this activity
 */
public class AboutUsActivity extends AppCompatActivity {
    TextViewRegular versionText;
    Toolbar toolbar;
    /**
     * Holds the version to show; it stays empty until showVersion replaces it with the package's
     * version name or the fallback.
     */
    String versionName = "";

    /**
     * Finds the views from layout for about us
     */
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        versionText = (TextViewRegular) findViewById(R.id.tv_version);
    }

    /**
     * Displays version in UI
     */
    private void showVersion() {
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName
                    (), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, a fixed fallback version is shown, so the label still
            // ends with a version.
            versionName = "1.0.0";
        }
        // The label is the localized prefix, a space and the version; for example, a prefix
        // "Version" and a version "2.3" give "Version 2.3".
        versionText.setText(getResources().getText(R.string.common_version_text) + " " + versionName);
    }

    /**
     * Sets up the tool bar for about us activity
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.about_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * Sets up the status bar
     */
    private void setupStatusBar() {
        // The status bar colour call is made only from Lollipop on; older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color
                    .indigo_dark));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_about);
        // Order matters here: findViews fills the fields that setupToolbar and showVersion
        // dereference.
        findViews();
        setupToolbar();
        setupStatusBar();
        showVersion();
        AppInitializer.initialize(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the up arrow enabled in setupToolbar; it ends the activity, and
        // the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
