/*
 * Hosts the BMI home screen. onCreate installs the toolbar as the action bar, hands the drawer
 * layout and toolbar to the navigation drawer fragment declared in the layout, and adds
 * HomeFragment on a fresh start. Back presses show a rating dialog until the "rate_never" flag in
 * the BmiRateAgain preferences is true, after which they close the activity. The options menu
 * opens ProfileActivity.
 */
package com.torlarex.bodymassindex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torlarex.apptools.dialogs.RateDialog;
import com.torlarex.bodymassindex.profile.ProfileActivity;

public class HomeActivity extends androidx.appcompat.app.AppCompatActivity {
    DrawerLayout drawerLayout;
    BmiNavigationDrawerFragment navDrawerFragment;
    public Toolbar toolBar;
    SharedPreferences rateAgainPrefs;
    RateDialog rateDialog;

    private void showHomeFragment() {
        HomeFragment homeFragment = new HomeFragment();
        if (homeFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bmi_main_fragment_container_frame_layout, homeFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so while the flag is unset a back press never closes
        // the activity by itself.
        if (!rateAgainPrefs.getBoolean("rate_never",false)){
            rateDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        rateAgainPrefs = getSharedPreferences("BmiRateAgain",Context.MODE_PRIVATE);
        // The preferences object and the "rate_never" key passed here are the same ones
        // onBackPressed reads, so changing one without the other breaks that link.
        rateDialog = new RateDialog(this, rateAgainPrefs, this, R.color.indigo_dark, "com.torlarex.bodymassindex", "rate_never");
        toolBar = (Toolbar) findViewById(R.id.bmi_main_tool_bar);
        setSupportActionBar(toolBar);
        navDrawerFragment = (BmiNavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_nav_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Runs after setSupportActionBar and after drawerLayout is found, since the toggle is
        // built from both.
        navDrawerFragment.setupDrawer(drawerLayout, toolBar);
        // After a rotation the fragment manager restores the home fragment itself.
        if (savedInstanceState == null) {
            showHomeFragment();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.main_profile_navigate){
            Intent profileIntent = new Intent(this, ProfileActivity.class);
            startActivity(profileIntent);
        }

        // The profile item still falls through to the superclass, whose result is returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }
}
