/*
 * Drives the home dashboard: onCreate binds the layout's views, reads today's water and activity
 * totals and the stored profile from the LitePal database, sets up the toolbar, navigation drawer
 * and a one-time intro showcase, and wires each tile to a screen. The three refresh methods write
 * into the bound view fields, so they must run only after onCreate has assigned them;
 * onActivityResult reruns all three when a profile screen returns. Back presses close an open
 * drawer, or else show either a rating prompt or an exit confirmation, depending on the stored
 * rating preference and RateManager. Profile-dependent actions check hasUserRecord first and
 * otherwise ask the user to create a profile.
 */
package com.torlarex.bodymassindex.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlarex.bodymassindex.util.AppUtils;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.torlarex.bodymassindex.util.FormUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torlarex.apptools.dialogs.RateDialog;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.about.AboutActivity;
import com.torlarex.bodymassindex.bfp.BfpActivity;
import com.torlarex.bodymassindex.bmi.BmiActivity;
import com.torlarex.bodymassindex.dailycalories.DailyCalorieActivity;
import com.torlarex.bodymassindex.database.models.ActivityCalories;
import com.torlarex.bodymassindex.database.models.UserRecord;
import com.torlarex.bodymassindex.database.models.WaterIntake;
import com.torlarex.bodymassindex.dietplan.DietPlanActivity;
import com.torlarex.bodymassindex.ibw.IbwActivity;
import com.torlarex.bodymassindex.inappbilling.AppPurchaseActivity;
import com.torlarex.bodymassindex.moreapps.MoreAppsActivity;
import com.torlarex.bodymassindex.profile.CreateProfileActivity;
import com.torlarex.bodymassindex.profile.EditProfileActivity;
import com.torlarex.bodymassindex.start.StartActivity;
import com.torlarex.bodymassindex.weight.WeightTrackerAdd;
import com.torlarex.bodymassindex.weightgoal.WeightGoalActivity;
import com.google.android.material.navigation.NavigationView;

import intro.ShowcaseListener;

import java.text.DecimalFormat;

import rating.CancelClickListener;
import rating.NeverShowCheckListener;
import rating.RateClickListener;
import rating.RateManager;
import rating.RatingDialog;

import shortcuts.ActivityClickListener;
import shortcuts.AddWaterClickListener;
import shortcuts.GmDietClickListener;
import shortcuts.WeightTrackerClickListener;

import showcase.ShowcaseTarget;
import showcase.ShowcaseView;

import org.litepal.LitePal;

/**
 * Serves as the listener for both the drawer's menu items and the plain dashboard tiles,
 * dispatching on item or view id; the four shortcut tiles get their own listener objects in
 * onCreate instead.
 */
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * View references are all assigned in onCreate through findViewById; the refresh methods
     * dereference them, so calling a refresh before onCreate has bound them would fail.
     */
    public LinearLayout profileHeaderLayout, createProfileLayout, bmiLayout, weightGoalLayout, dietLayout, bfpLayout, caloriesLayout, idealWeightLayout;
    public FrameLayout weightTrackerLayout, activityLayout, obviRelLayout, addWaterLayout;
    public RelativeLayout addWeightLayout;
    public TextViewMedium profileNameText, weightValueText, heightValueText, waistValueText;
    public TextViewLight weightUnitText, heightUnitText, waistUnitText;

    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public TextView versionText;
    public SharedPreferences startPrefs;
    public SharedPreferences ratingPrefs;

    public RatingDialog ratingDialog;
    public RateManager rateManager;
    public boolean dialogShown = false;
    /**
     * The "0.0" pattern always prints at least one integer digit and exactly one fraction digit,
     * e.g. 70 becomes "70.0"; DecimalFormat rounds half-even by default, so 0.25 becomes "0.2".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.0");


    public TextViewMedium waterQuantityText, activityCaloriesText;
    public TextViewLight waterDateText, activityDateText, waterUnitText;

    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell which screen
     * returned.
     */
    private static final int USER_PROFILE_REQUEST = 157, WEIGHT_TRACKER_REQUEST = 158;
    public static final int DEFAULT_VALUE = 0;


    /**
     * Refresh calories burned by user today
     */
    public final void refreshActivityCalories() {
        // The count guard looks at the whole table regardless of date, so any stored row sends the
        // code down the summing branch even when none are from today.
        if (LitePal.count(ActivityCalories.class) > 0) {
            // Sums the calories column over rows whose entryDate matches today's key; the key is
            // turned into a string to fill the query placeholder.
            double caloriesBurned = LitePal.where("entryDate = ?", String.valueOf(AppUtils.todayKey()))
                    .sum(ActivityCalories.class, "calories", double.class);
            // The sum is a double so fractional calories survive into the displayed text.
            activityCaloriesText.setText(FormUtils.formatOneDecimal(caloriesBurned));
        } else
            activityCaloriesText.setText("0.0");
    }


    /**
     * Refresh and display total water intake by the user today
     */
    public final void refreshWaterIntake() {
        //today's water consumption
        if (LitePal.count(WaterIntake.class) > 0) {
            double waterIntake = LitePal.where("entryDate = ?", String.valueOf(AppUtils.todayKey()))
                    .sum(WaterIntake.class, "quantity", double.class);
            // The stored quantity is divided by 1000 to show litres; for example a day total of
            // 1500 gives 1.5.
            double waterValue = waterIntake / 1000;

            // Water units follow the global StartActivity.metricPrefs flag, while refreshUserStats
            // follows the profile record's own flag, so the two panels can show different unit
            // systems.
            if (StartActivity.metricPrefs) {
                waterQuantityText.setText(FormUtils.formatOneDecimal(waterValue));
                waterUnitText.setText(getResources().getString(R.string.litres_text));
            } else {
                // Multiplying back by 1000 restores the raw quantity, then 0.033814 converts
                // millilitres to US fluid ounces; 1500 becomes 50.721 before formatting.
                waterValue = waterValue * 1000;
                waterValue = waterValue * 0.033814;
                waterQuantityText.setText(FormUtils.formatOneDecimal(waterValue));
                waterUnitText.setText(getResources().getString(R.string.fluid_ounces_unit));
            }

        } else {
            // With an empty table the value is zero, but the unit label is still set so it matches
            // the current unit preference.
            waterQuantityText.setText("0.0");
            if (StartActivity.metricPrefs) {
                waterUnitText.setText(getResources().getString(R.string.litres_text));
            } else {
                waterUnitText.setText(getResources().getString(R.string.fluid_ounces_unit));
            }

        }


    }

    /**
     * Refresh and display user's body dimensions
     */
    public final void refreshUserStats() {
        // When no profile exists nothing here is touched, so the header and create-profile views
        // keep whatever visibility and text they already had.
        if (hasUserRecord()) {
            profileHeaderLayout.setVisibility(View.VISIBLE);
            createProfileLayout.setVisibility(View.GONE);

            // Reads the row with id 1, on the premise that the single profile is the first row
            // stored.
            UserRecord record = LitePal.find(UserRecord.class, 1L);
            profileNameText.setText(getResources().getString(R.string.dashboard_text) + " - "
                    + record.getName());

            // Only the value 1 means metric; any other value takes the pound-and-inch branch.
            if (record.getMetricPrefs() == 1) {
                //raw values are in kg and cm
                //view is set as kg and cm by default
                //no conversion is required
                weightValueText.setText("" + decimalFormat.format(record.getWeight()));
                weightUnitText.setText(getResources().getString(R.string.kg_unit_text));

                heightValueText.setText("" + decimalFormat.format(record.getHeight()));
                heightUnitText.setText(getResources().getString(R.string.cm_unit_text));

                waistValueText.setText("" + decimalFormat.format(record.getWaist()));
                waistUnitText.setText(getResources().getString(R.string.cm_unit_text));

            } else {
                //raw values are in kg and cm
                //user wants the unit to be lb and inches
                //conversion required

                double weightInPounds = record.getWeight() * 2.20462;
                // 2.20462 pounds per kilogram, so a stored 70 kg shows as 154.3234, formatted to
                // "154.3".
                weightValueText.setText("" + decimalFormat.format(weightInPounds));
                weightUnitText.setText(getResources().getString(R.string.lb_unit_text));


                // 0.393701 inches per centimetre, so a stored 175 cm gives 68.897675, shown as
                // "68.9".
                double heightInInches = record.getHeight() * 0.393701;
                heightValueText.setText("" + decimalFormat.format(heightInInches));
                heightUnitText.setText(getResources().getString(R.string.inches_unit_text));


                // Waist uses the same centimetre-to-inch factor as height.
                double waistInInches = record.getWaist() * 0.393701;
                waistValueText.setText("" + decimalFormat.format(waistInInches));
                waistUnitText.setText(getResources().getString(R.string.inches_unit_text));
            }


        }

    }

    /**
     * True as soon as any UserRecord row exists; used to gate actions that need a profile, such as
     * editing it or adding a weight.
     */
    public final boolean hasUserRecord() {
        return LitePal.count(UserRecord.class) > 0;
    }

    /**
     * Show a confirmation dialog for displaying an exit dialog
     */
    public final void showExitDialog() {
        // The dialog's body comes entirely from the layout resource; only the two buttons are
        // added in code.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_exit_confirm);


        builder.setPositiveButton(getResources().getString(R.string.common_proceed_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //exit the application
                finish();
                // Ends the whole process after finishing this screen, rather than leaving it to
                // the system.
                System.exit(0);
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.common_cancel_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //dismiss current dialog
            }
        });

        Dialog dialog = builder.create();      //create the dialog
        dialog.show();                              //show the dialog

    }

    /**
     * Shown when a profile-dependent action is chosen without a profile; Proceed launches profile
     * creation for a result, so its return refreshes the dashboard through onActivityResult.
     */
    public final void showCreateProfileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton(getResources().getString(R.string.common_proceed_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(HomeActivity.this, CreateProfileActivity.class);
                startActivityForResult(intent, USER_PROFILE_REQUEST);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.common_go_back_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the dialog supplies the container once the view is set
        // on the builder.
        View inflatedView = inflater.inflate(R.layout.dialog_create_profile_promt, null);

        builder.setView(inflatedView);

        Dialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so the panels are refreshed even when the user
        // backed out without saving; both request codes trigger the same three refreshes.
        switch (requestCode) {
            case USER_PROFILE_REQUEST:
                refreshUserStats();
                refreshWaterIntake();
                refreshActivityCalories();
                break;

            case WEIGHT_TRACKER_REQUEST:
                refreshUserStats();
                refreshWaterIntake();
                refreshActivityCalories();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        //check if the navigation drawer is open
        // An open drawer is closed first, and the back press ends there without any dialog.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawers();
        else {


            // The preference defaults to false when absent, so a fresh install always falls
            // through to the RateManager check.
            if (ratingPrefs.getBoolean("rate_never", false)) {
                //user have previously clicked on never when the rate dialog was shown
                showExitDialog();
            } else {

                if (rateManager.shouldShowDialog()) {
                    //show the dialog only if conditions are met
                    showRatingDialog();
                } else
                    showExitDialog();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.form_home_container);

        profileHeaderLayout = (LinearLayout) findViewById(R.id.ll_home_profile_header);
        createProfileLayout = (LinearLayout) findViewById(R.id.ll_create_profile);

        bmiLayout = (LinearLayout) findViewById(R.id.ll_bmi);
        weightGoalLayout = (LinearLayout) findViewById(R.id.ll_weight_goal);
        dietLayout = (LinearLayout) findViewById(R.id.ll_diet);
        bfpLayout = (LinearLayout) findViewById(R.id.ll_bfp);
        caloriesLayout = (LinearLayout) findViewById(R.id.ll_calories);
        idealWeightLayout = (LinearLayout) findViewById(R.id.ll_ideal_weight);

        weightTrackerLayout = (FrameLayout) findViewById(R.id.fl_weight_tracker);
        activityLayout = (FrameLayout) findViewById(R.id.fl_activity);
        obviRelLayout = (FrameLayout) findViewById(R.id.fl_gm_diet);
        addWaterLayout = (FrameLayout) findViewById(R.id.fl_add_water);
        addWeightLayout = (RelativeLayout) findViewById(R.id.rl_add_weight);

        profileNameText = (TextViewMedium) findViewById(R.id.tv_profile_header_name);
        weightValueText = (TextViewMedium) findViewById(R.id.tv_home_weight_value);
        heightValueText = (TextViewMedium) findViewById(R.id.tv_home_height_value);
        waistValueText = (TextViewMedium) findViewById(R.id.tv_home_waist_value);

        weightUnitText = (TextViewLight) findViewById(R.id.tv_home_weight_unit);
        heightUnitText = (TextViewLight) findViewById(R.id.tv_home_height_unit);
        waistUnitText = (TextViewLight) findViewById(R.id.tv_home_waist_unit);


        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        navigationView = (NavigationView) findViewById(R.id.home_navigation_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.home_drawer_layout);
        RelativeLayout addWaterButton = (RelativeLayout) findViewById(R.id.rl_add_water);

        waterQuantityText = (TextViewMedium) findViewById(R.id.tv_water_intake_quantity);
        activityCaloriesText = (TextViewMedium) findViewById(R.id.tv_activity);
        waterDateText = (TextViewLight) findViewById(R.id.tv_water_date);
        activityDateText = (TextViewLight) findViewById(R.id.tv_activity_date);

        waterUnitText = (TextViewLight) findViewById(R.id.tv_home_water_unit);

        // The same rating preferences are handed to RatingDialog along with this activity, and
        // onBackPressed later reads its "rate_never" flag.
        ratingPrefs = getSharedPreferences("BmiRating3036",
                Context.MODE_PRIVATE);

        // The activity is passed both as context and as a second argument; showRatingDialog later
        // builds its dialog on ratingDialog.context.
        ratingDialog = new RatingDialog(this, ratingPrefs, this);


        rateManager = new RateManager(this);


        //refresh the displayed user stats
        refreshUserStats();

        String tapTargetTitle = getResources().getString(R.string.tap_intro_text),
                tapTargetMessage = getResources().getString(R.string.tap_intro_message);

        // The intro flag lives in its own preferences file, under the name exactly as given.
        SharedPreferences sharedPreferences = this.getSharedPreferences("musicPlayerTtIntroPrefs", Context.MODE_PRIVATE);

        Drawable target = ContextCompat.getDrawable(this, R.drawable.ic_action_add);

        int innerBoundsPadding = 100;
        // Bounds are twice the add icon's intrinsic size, then moved down 100 pixels; a 24 by 24
        // icon gives a rect from (0,100) to (48,148).
        Rect tapTargetBounds = new Rect(0, 0, target.getIntrinsicWidth() * 2, target.getIntrinsicHeight() * 2);
        tapTargetBounds.offset(0, innerBoundsPadding);

        // Only the key's presence is checked, not its value, so the intro appears just once per
        // install.
        if (!sharedPreferences.contains("bmi_intro_key")) {
            ShowcaseTarget tapTarget = new ShowcaseTarget(tapTargetTitle, tapTargetMessage);

            tapTarget.bounds = tapTargetBounds;                   // Specify the target bounds
            tapTarget.outerCircleColor = R.color.indigo;          // Specify the color of the outer circle
            tapTarget.drawOutline();                              // Draw the target outline
            tapTarget.targetCircleColor = R.color.white;          // Specify the color of the target circle
            tapTarget.titleTextSize = 24;                         // Specify the title text size
            tapTarget.descriptionTextSize = 16;                   // Specify the description text size
            tapTarget.titleTextColor = R.color.white;             // Specify the text color
            tapTarget.descriptionTextColor = R.color.white;       // Specify the color of the description text
            Typeface typeface = Typeface.SANS_SERIF;
            if (typeface == null) {
                throw new IllegalArgumentException("Cannot use a null typeface");
            }
            tapTarget.typeface = typeface;                        // Set the title typeface
            tapTarget.dimColor = R.color.black;                   // Specify the color of the dimmed area
            tapTarget.drawShadow = true;                          // Enable drop shadow
            tapTarget.cancelable = true;                          // Let a tap outside cancel it
            tapTarget.tintTarget = true;                          // Enable tinting the target view icon or image
            tapTarget.transparentTarget = false;                  // Keep the target circle filled
            tapTarget.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_action_add)); // Set an icon rather than an image
            tapTarget.targetRadius = 40;

            // The ShowcaseListener is created fresh and holds no reference kept by this activity.
            ShowcaseView.show(this, tapTarget, new ShowcaseListener());

            //store this shared preference value
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The flag is stored right after showing, so the intro is not repeated even if the
            // user dismisses it or leaves the app while it is on screen.
            editor.putBoolean("bmi_intro_key", true);
            editor.apply();
        }


        startPrefs = this.getSharedPreferences("startPrefsObviRel", Context.MODE_PRIVATE);

        //show today's date
        waterDateText.setText(AppUtils
                .formatDate(AppUtils.todayKey()));

        // Both date labels use the same today key as the refresh queries, so the dates shown match
        // the totals summed.
        activityDateText.setText(AppUtils
                .formatDate(AppUtils.todayKey()));

        //check if the user added an activity today
        refreshActivityCalories();

        refreshWaterIntake();

        // The toolbar must become the support action bar before getSupportActionBar is used on the
        // following lines.
        setSupportActionBar(toolbar);
        //set title
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Replaces the default up arrow with the app's own back icon.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        //set title text color in the toolbar
        toolbar.setTitleTextColor(Color.WHITE);

        //enable drawer toggle
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle lets it follow drawer slides, and syncState matches the toolbar
        // icon to the drawer's current open state.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each drawer icon in its own drawable colours instead of a single
        // tint.
        navigationView.setItemIconTintList(null);

        //navigation drawer header
        View navigationHeader = navigationView.getHeaderView(0); //get the header
        // The version label sits in the drawer's first header view, not in the activity layout.
        versionText = (TextView)navigationHeader.findViewById(R.id.tv_version_nav_header);

        String versionName;
        //use a try catch block to catch the package manager's failure exception
        try {
            // Reads the installed package's version name; the fixed string in the catch is used
            // only when the lookup throws NameNotFoundException.
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "3.0.39";
        }

        //display the apps version
        versionText.setText(getResources()
                .getText(R.string.common_version_text) + " : " + versionName);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    R.color.indigo_dark));

        //set Toolbar
        setSupportActionBar(toolbar);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        //set a NavigationDrawer listener
        navigationView.setNavigationItemSelectedListener(this);

        // Any exception from clearing the icon tint is printed and startup continues.
        try {
            navigationView.setItemIconTintList(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //set click listeners
        weightTrackerLayout.setOnClickListener(new WeightTrackerClickListener(this));

        activityLayout.setOnClickListener(new ActivityClickListener(this));

        addWaterLayout.setOnClickListener(new AddWaterClickListener(this));

        obviRelLayout.setOnClickListener(new GmDietClickListener(this));

        // These tiles all share the activity as listener and are told apart by view id in onClick.
        bmiLayout.setOnClickListener(this);
        bfpLayout.setOnClickListener(this);
        weightGoalLayout.setOnClickListener(this);
        dietLayout.setOnClickListener(this);
        caloriesLayout.setOnClickListener(this);
        idealWeightLayout.setOnClickListener(this);

        createProfileLayout.setOnClickListener(this);

        addWeightLayout.setOnClickListener(this);


    }

    /**
     * Builds the rating prompt on the context stored in ratingDialog, and wires the buttons and
     * the never-show checkbox to listener classes that each receive that RatingDialog.
     */
    private void showRatingDialog() {
        try {
            Context context = ratingDialog.context;
            // A fresh RateManager is attached to the dialog object each time it is shown, separate
            // from the activity's own rateManager field.
            ratingDialog.rateManager = new RateManager(context);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            //get the custom layout
            LayoutInflater inflater = (LayoutInflater) ratingDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflatedView = inflater.inflate(R.layout.dialog_rating, null);

            // Proceed and Cancel each receive the same RatingDialog instance, so they work on its
            // context, preferences and manager.
            builder.setPositiveButton(ratingDialog.context.getResources().getString(R.string.common_proceed_text), new RateClickListener(ratingDialog));
            builder.setNegativeButton(ratingDialog.context.getResources().getString(R.string.common_cancel_text), new CancelClickListener(ratingDialog));
            builder.setView(inflatedView);

            // The checkbox is looked up in the inflated view rather than the dialog, because that
            // view is the dialog's content; its listener is attached before show.
            Dialog dialog = builder.create();

            ((CheckBox) inflatedView.findViewById(R.id.cb_rating_never_show))
                    .setOnCheckedChangeListener(new NeverShowCheckListener(ratingDialog));

            dialog.show();
        } catch (Exception e) {
            // If any step throws, the trace is printed and no dialog appears, so that back press
            // ends with nothing shown and the app stays open.
            e.printStackTrace();
        }

    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        // The toolbar's home item finishes this screen; super is still called for every item and
        // its result returned.
        if (itemID == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The drawer's items: each opens its screen, and the drawer closes behind it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_profile:
                // Editing needs a stored profile; the result refreshes the body stats.
                if (hasUserRecord())
                    startActivityForResult(new Intent(HomeActivity.this, EditProfileActivity.class), USER_PROFILE_REQUEST);
                else
                    showCreateProfileDialog();
                break;
            case R.id.nav_more_apps:
                startActivity(new Intent(HomeActivity.this, MoreAppsActivity.class));
                break;
            case R.id.nav_about:
                startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                break;
            case R.id.nav_rate_us:
                // Hands the app's own package name to the store helper, so the store page opened
                // is this app's.
                RateDialog.openStorePage(this, getPackageName());
                break;
            case R.id.nav_feedback:
                // The message/rfc822 type limits the chooser to apps that handle email, with the
                // address and subject already filled in.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.common_reviews_text));
                i.setType("message/rfc822");
                startActivity(Intent.createChooser(i, getResources().getString(R.string.email_action)));
                break;
            case R.id.nav_remove_ads:
                startActivity(new Intent(HomeActivity.this, AppPurchaseActivity.class));
                break;
        }
        // Runs after every item, including ids the switch does not match, and returning true marks
        // the tapped item as selected.
        drawerLayout.closeDrawers();
        return true;
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_create_profile:
                // Started for a result, so returning from profile creation refreshes the dashboard
                // through onActivityResult.
                startActivityForResult(new Intent(HomeActivity.this, CreateProfileActivity.class), USER_PROFILE_REQUEST);
                break;
            case R.id.rl_add_weight:
                // Adding weight needs a profile; without one the create-profile prompt appears
                // instead. This screen is started without a request code, so returning from it
                // does not trigger onActivityResult.
                if (hasUserRecord()) {
                    startActivity(new Intent(HomeActivity.this, WeightTrackerAdd.class));
                } else
                    showCreateProfileDialog();
                break;
            case R.id.ll_bfp:
                startActivity(new Intent(HomeActivity.this, BfpActivity.class));
                break;
            case R.id.ll_bmi:
                startActivity(new Intent(HomeActivity.this, BmiActivity.class));
                break;
            case R.id.ll_weight_goal:
                startActivity(new Intent(HomeActivity.this, WeightGoalActivity.class));
                break;
            case R.id.ll_diet:
                startActivity(new Intent(HomeActivity.this, DietPlanActivity.class));
                break;
            case R.id.ll_calories:
                startActivity(new Intent(HomeActivity.this, DailyCalorieActivity.class));
                break;
            case R.id.ll_ideal_weight:
                startActivity(new Intent(HomeActivity.this, IbwActivity.class));
                break;
        }
    }
}
