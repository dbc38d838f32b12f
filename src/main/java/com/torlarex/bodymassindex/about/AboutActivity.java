/*
 * Shows the app's about screen: it inflates the layout under its own theme, writes the installed
 * version name into a label, sets up the toolbar with a back arrow and hands clicks on the Play
 * Store row to AboutPlayStoreClickListener. Pressing the toolbar's home arrow closes the screen.
 */
package com.torlarex.bodymassindex.about;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.bodymassindex.R;

import aboutpage.AboutPlayStoreClickListener;

public class AboutActivity extends AppCompatActivity {

    public TextViewRegular versionView;
    public LinearLayout playStoreLayout;
    public String versionName = "";
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.AboutTheme);
        setContentView(R.layout.form_about);
        versionView = findViewById(R.id.tv_version);
        toolbar = findViewById(R.id.tool_bar);
        playStoreLayout = findViewById(R.id.ll_play_store);
        /* We initialize this variable with the current version */
        try {
            // Flags 0 ask only for basic package info; if the package lookup fails, the fixed
            // fallback string is shown instead.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0.0";
        }
        // The label reads as the localized version text, a space, then the version name.
        versionView.setText(getResources().getText(R.string.common_version_text) + " " + versionName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.common_about_us_text));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_dark));
        }
        /* We create the OnClick listener to submit the PLAY STORE link */
        playStoreLayout.setOnClickListener(new AboutPlayStoreClickListener(this));


    }


    /**
     * We start the onOptionsItemSelected event for the menu options
     *
     * @param item is the option item selected.
     * @return a boolean whether the item was selected.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {


        // The super call still runs after finish, so the base class sees the event too.
        if (item.getItemId() == android.R.id.home) {
           super.finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
