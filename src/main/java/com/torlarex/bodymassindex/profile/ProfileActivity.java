/*
 * Edits the user's profile: name, age, weight, height, gender and a picture. onCreate opens two
 * private preference files, binds views and listeners, fills the form from the profile file only
 * when a first name was saved before, and loads the picture whose path the common file holds. The
 * unit flags weightInKg and heightInCm decide which keys are read, which height group is shown,
 * which height fields are validated and which keys are written. Accepting from the menu validates
 * the fields in order, then wipes and rewrites the profile file and closes the screen. Picture
 * picking goes through a MediaChooser whose type and path are kept across recreation in the
 * instance state.
 */
package com.torlarex.bodymassindex.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlarex.apptools.input.FieldAlert;
import com.torlarex.apptools.media.chooser.ChosenMedia;
import com.torlarex.apptools.media.chooser.MediaChooser;
import com.torlarex.apptools.media.chooser.MediaChooserListener;
import com.torlarex.apptools.widgets.Spinner;
import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.init.AppInitializer;
import com.torlarex.bodymassindex.util.NumberParser;

import java.io.File;

/**
 * Acts as the controller for the update profile view. This activity sets up
 * the initial state of the views of the profile form. It also manages
 * interactions between views and takes actions accordingly
 */
public class ProfileActivity extends AppCompatActivity implements View
        .OnClickListener, MediaChooserListener {
    Toolbar toolbar;
    ScrollView scrollView;
    EditText firstNameEditText;
    EditText lastNameEditText;
    EditText weightEditText;
    EditText heightFtEditText;
    EditText heightInEditText;
    EditText heightCmEditText;
    ImageView profilePicture;
    EditText ageEditText;
    LinearLayout bannerAdsContainer;
    LinearLayout metricContainer;
    LinearLayout imperialContainer;
    ToggleButton genderToggle;
    Spinner weightSpinner;
    Spinner heightSpinner;
    SharedPreferences profilePrefs;
    SharedPreferences commonPrefs;
    /**
     * Unit flags, where true means metric; they pick the keys loaded and saved and, for height,
     * which input group validateInput checks.
     */
    boolean weightInKg = true;
    boolean heightInCm = true;
    /**
     * Set from preferences in loadProfile and from the toggle text in onClick, then written by
     * saveProfile.
     */
    boolean isMale = true;
    /**
     * Filled by validateInput and written by saveProfile, so a save writes the age parsed by the
     * latest validation pass.
     */
    int age = 0;
    /**
     * Path returned by the chooser; it is kept in the instance state so a rebuilt chooser can be
     * pointed back at it.
     */
    private String mediaPath;
    /**
     * Chooser request type; it is saved in the instance state so initMediaChooser can rebuild the
     * chooser after recreation.
     */
    private int chooserType;
    private MediaChooser mediaChooser;

    /**
     * Set click listeners for gender toggle buttons and image view for
     * capturing user profile picture
     */
    private void setClickListeners() {
        genderToggle.setOnClickListener(this);
        profilePicture.setOnClickListener(this);
    }

    /**
     * Loads user name, age, weight, height and gender details from shared
     * preferences and displays them in appropriate views
     */
    private void loadProfile() {
        firstNameEditText.setText(profilePrefs.getString("firstNameKey", ""));
        lastNameEditText.setText(profilePrefs.getString("lastNameKey", ""));
        // A missing age key shows 1 rather than an empty field.
        ageEditText.setText("" + profilePrefs.getInt("ageKey", 1));
        // The weight unit is inferred from which key exists; saveProfile clears the file and
        // writes only one of the two keys. If neither key exists, the pounds branch runs and the
        // field shows empty.
        if (profilePrefs.contains("weightKeyKiloGrams")) {
            weightInKg = true;
            weightEditText.setText(profilePrefs.getString("weightKeyKiloGrams",
                    ""));
            weightSpinner.setSelection(0);
        } else {
            weightInKg = false;
            weightEditText.setText(profilePrefs.getString("weightKeyPounds",
                    ""));
            weightSpinner.setSelection(1);
        }
        // Height works the same way: the centimetre key selects the metric group; otherwise the
        // imperial group shows, with feet and inches defaulting to "0".
        if (profilePrefs.contains("heightKeyCm")) {
            heightInCm = true;
            metricContainer.setVisibility(View.VISIBLE);
            imperialContainer.setVisibility(View.GONE);
            heightSpinner.setSelection(0);
            heightCmEditText.setText(profilePrefs.getString("heightKeyCm", ""));
        } else {
            heightInCm = false;
            imperialContainer.setVisibility(View.VISIBLE);
            metricContainer.setVisibility(View.GONE);
            heightSpinner.setSelection(1);
            heightFtEditText.setText(profilePrefs.getString("heightKeyFeet",
                    "0"));
            heightInEditText.setText(profilePrefs.getString("heightKeyInch",
                    "0"));
        }

        // The toggle's checked state mirrors isMale, which defaults to male when the key is
        // absent.
        isMale = profilePrefs.getBoolean("isMaleKey", true);
        if (isMale) {
            genderToggle.setChecked(true);
        } else {
            genderToggle.setChecked(false);
        }
    }

    /**
     * Loads user profile picture if it exists
     */
    private void loadProfilePicture() {
        // The picture path lives in the common preferences, not the profile file, so clearing the
        // profile on save does not remove it.
        if (commonPrefs.contains("strFilePathKey")) {
            String strMediaImagePath = commonPrefs.getString("strFilePathKey",
                    "");
            File imageFile = new File(strMediaImagePath);
            // A picture is shown only for an existing path that is not a directory; otherwise the
            // image view keeps whatever the layout set.
            if (imageFile.exists()) {
                // Check if the file is not directory
                if (!imageFile.isDirectory()) {
                    // The URI is parsed from the plain path string, so it carries no file scheme.
                    Uri imageUri = Uri.parse(new File(strMediaImagePath)
                            .toString());
                    profilePicture.setImageURI(imageUri);
                }
            }
        }
    }

    /**
     * Sets the spinner listeners for height and weight spinners
     */
    private void setSpinnerListeners() {
        weightSpinner.setOnItemSelectedListener(new WeightSpinnerListener
                (this));
        heightSpinner.setOnItemSelectedListener(new HeightSpinnerListener
                (this));
    }

    /**
     * Finds the views from layout for profile activity
     */
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.profile_main_tool_bar);
        ageEditText = (EditText) findViewById(R.id.et_age);
        firstNameEditText = (EditText) findViewById(R.id.et_first_name);
        lastNameEditText = (EditText) findViewById(R.id.et_last_name);
        weightEditText = (EditText) findViewById(R.id.et_weight);
        heightCmEditText = (EditText) findViewById(R.id.et_height_cm);
        heightFtEditText = (EditText) findViewById(R.id.et_height_ft);
        heightInEditText = (EditText) findViewById(R.id.et_height_in);
        genderToggle = (ToggleButton) findViewById(R.id
                .toggle_button_gender_profile);
        scrollView = (ScrollView) findViewById(R.id.sv_profile);
        weightSpinner = (Spinner) findViewById(R.id.spinner_weight);
        heightSpinner = (Spinner) findViewById(R.id.spinner_height);
        metricContainer = (LinearLayout) findViewById(R.id
                .ll_metric_edit_text_container);
        imperialContainer = (LinearLayout) findViewById(R.id
                .ll_imperial_edit_text_container);
        profilePicture = (ImageView) findViewById(R.id.iv_profile_picture);
        bannerAdsContainer = (LinearLayout) findViewById(R.id
                .ll_profile_banner_ads);
    }

    /**
     * Sets up the tool bar for profile activity
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R
                .string.profile_text));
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

    /**
     * Validates user inputs. This method makes sure user inputs fulfil
     * application requirements. Application reports user if any of the user
     * data does not satisfy application requirements
     *
     * @return true if user data fulfils application requirements otherwise
     * returns false
     */
    private boolean validateInput() {
        // Stays false unless every check passes. The fields are checked in the order first name,
        // last name, age, weight, height, and only the first failure is scrolled to and flagged.
        boolean isInputValid = false;
        String firstName = firstNameEditText.getText().toString().trim();
        String lastName = lastNameEditText.getText().toString().trim();
        String strAge = ageEditText.getText().toString().trim();
        // Age is parsed before any check and stored in the field, so saveProfile later writes this
        // value.
        age = NumberParser.parseInt(strAge);
        String strWeight = weightEditText.getText().toString().trim();
        Double weight = NumberParser.parseDouble(strWeight);
        if (firstName != null && !firstName.equalsIgnoreCase("")) {
            if (lastName != null && !lastName.equalsIgnoreCase("")) {
                // An age that parses to 0 counts as missing.
                if (age == 0) {
                    scrollView.scrollTo(0, scrollView.getBottom());
                    FieldAlert.show(this, ageEditText);
                } else {
                    // A weight that parses to 0 counts as missing.
                    if (weight != 0) {
                        // Only the height group for the current unit is checked; text left in the
                        // hidden group is ignored.
                        if (heightInCm) {
                            String strHeightCm = heightCmEditText.getText()
                                    .toString().trim();
                            Double heightCm = NumberParser.parseDouble(strHeightCm);
                            if (heightCm == 0) {
                                heightCmEditText.setFocusableInTouchMode(true);
                                heightCmEditText.requestFocus();
                                scrollView.scrollTo(0, scrollView.getBottom());
                                FieldAlert.show(this, heightCmEditText);
                            } else {
                                isInputValid = true;
                            }
                        } else {
                            String strHeightFt =
                                    heightFtEditText.getText().toString()
                                            .trim();
                            String strHeightIn =
                                    heightInEditText.getText().toString()
                                            .trim();
                            Double heightFt = NumberParser.parseDouble(strHeightFt);
                            Double heightIn = NumberParser.parseDouble(strHeightIn);
                            // Feet and inches are summed, so either one alone passes: 5 ft 0 in
                            // gives 5 and passes, while 0 ft 0 in gives 0 and flags both fields.
                            if (heightFt + heightIn == 0) {
                                heightFtEditText.setFocusableInTouchMode(true);
                                heightFtEditText.requestFocus();
                                scrollView.scrollTo(0, scrollView.getBottom());
                                FieldAlert.show(this, heightFtEditText);
                                FieldAlert.show(this, heightInEditText);
                            } else {
                                isInputValid = true;
                            }
                        }
                    } else {
                        scrollView.scrollTo(0, scrollView.getBottom());
                        FieldAlert.show(this, weightEditText);
                    }
                }
            } else {
                // For the name fields, the scroll target is the field's own scroll offset rather
                // than the bottom of the form.
                scrollView.scrollTo(0, lastNameEditText.getScrollY());
                FieldAlert.show(this, lastNameEditText);
            }
        } else {
            scrollView.scrollTo(0, firstNameEditText.getScrollY());
            FieldAlert.show(this, firstNameEditText);
        }

        return isInputValid;
    }

    /**
     * Saves user profile to application preferences. This method also sets the
     * weight and height values based on user units
     */
    private void saveProfile() {
        // Empty the shared preferences before saving new values
        profilePrefs.edit().clear().commit();

        // The file was cleared just before this, so only one weight key and one height unit end up
        // stored, which loadProfile relies on to pick units. The new values go through a second
        // editor and a commit.
        SharedPreferences.Editor editor = profilePrefs.edit();
        editor.putString("firstNameKey", firstNameEditText.getText().toString
                ().trim());
        editor.putString("lastNameKey", lastNameEditText.getText().toString()
                .trim());
        // Age comes from the last validateInput call, not from a fresh read of the text field.
        editor.putInt("ageKey", age);
        // Weight is stored as the double's string form, so an entry of "70" is saved as "70.0".
        double tempWeight =
                NumberParser.parseDouble(weightEditText.getText().toString());
        if (weightInKg) {
            editor.putString("weightKeyKiloGrams", tempWeight + "");
        } else {
            editor.putString("weightKeyPounds", tempWeight + "");
        }

        if (heightInCm) {
            // Height in centimetres is truncated to an int before storing; for example, 172.8 is
            // saved as "172". Feet and inches below are truncated the same way.
            int tempHeight = ((int) NumberParser.parseDouble(heightCmEditText
                    .getText().toString()).doubleValue());
            editor.putString("heightKeyCm", tempHeight + "");
        } else {
            double tempFeet =
                    NumberParser.parseDouble(heightFtEditText.getText().toString());
            double tempInch =
                    NumberParser.parseDouble(heightInEditText.getText().toString());
            editor.putString("heightKeyFeet", (int) tempFeet + "");
            editor.putString("heightKeyInch", (int) tempInch + "");
        }

        // Gender comes from isMale, as loaded from preferences or last set by the toggle click.
        editor.putBoolean("isMaleKey", isMale);
        editor.commit();
        Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.profile_save_success),
                Toast.LENGTH_LONG).show();
        // The screen closes after saving and showing the success toast.
        finish();
    }

    /**
     * Starts media chooser dialog.
     */
    final void startMediaChooser() {
        // PICK_PICTURE is one of the request codes onActivityResult routes to the chooser; it is stored so
        // a recreated activity can build a matching chooser.
        chooserType = MediaChooser.PICK_PICTURE;
        // Built for picking with the same "bmi" and true arguments that initMediaChooser uses when
        // it rebuilds the chooser.
        mediaChooser = new MediaChooser(this, MediaChooser.PICK_PICTURE, "bmi", true);
        mediaChooser.setListener(this);
        try {
            // The returned path is kept for restoring the chooser; exceptions are only printed and
            // leave mediaPath unchanged.
            mediaPath = mediaChooser.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the media chooser
     */
    private void initMediaChooser() {
        // Rebuilds the chooser from the restored type and path when onActivityResult finds no
        // chooser, as happens after the activity has been recreated.
        mediaChooser = new MediaChooser(this, chooserType, "bmi", true);
        mediaChooser.setListener(this);
        mediaChooser.setMediaPath(mediaPath);
    }

    @Override
    public void onMediaChosen(ChosenMedia mediaAttachment) {
        // Display of the chosen media is posted to the UI thread through ResultDisplayRunnable,
        // which receives this activity and the attachment.
        runOnUiThread(new ResultDisplayRunnable(this, mediaAttachment));
    }

    @Override
    public void onError(String strError) {

    }

    /**
     * Hides the keyboard when required
     */
    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the focused view's window token; when nothing has focus, the keyboard is left as it
        // is.
        View view = this.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Only successful pick or capture results reach the chooser; cancelled results and other
        // request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // If operation is media chooser
            if (requestCode == MediaChooser.PICK_PICTURE
                    || requestCode == MediaChooser.CAPTURE_PICTURE) {
                if (mediaChooser == null) {
                    initMediaChooser();
                }
                mediaChooser.submit(requestCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggle_button_gender_profile:
                // Gender is read from the toggle's current text: "1" means male, and any other
                // text means female.
                String strGender = genderToggle.getText().toString();
                if (strGender.equalsIgnoreCase("1")) {
                    isMale = true;
                    Toast.makeText(this, getResources().getText(R.string
                            .male_text), Toast.LENGTH_SHORT).show();
                } else {
                    isMale = false;
                    Toast.makeText(this, getResources().getText(R.string
                            .female_text), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_profile_picture:
                // Tapping the picture starts a timed countdown with the arguments 300 and 150
                // rather than calling startMediaChooser directly.
                TimedCountDown timedCountDown = new TimedCountDown(
                        ProfileActivity.this, 300L, 150L);
                timedCountDown.start();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_profile);
        findViews();
        // Profile fields and the picture path are kept in separate private preference files.
        profilePrefs = getSharedPreferences("bmiProfileData",
                MODE_PRIVATE);
        commonPrefs = getSharedPreferences("bmiCommonPrefsData",
                MODE_PRIVATE);
        // Set up tool bar
        setupToolbar();
        setupStatusBar();
        setSpinnerListeners();
        setClickListeners();
        // The first-name key marks a saved profile; without it, the form keeps its layout defaults
        // and the metric unit flags.
        if (profilePrefs.contains("firstNameKey")) {
            loadProfile();
        }
        loadProfilePicture();
        AppInitializer.initialize(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean optionMenuSelected = false;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Accept hides the keyboard, validates, and saves only if the input is valid; an invalid
        // form stays open with the failing field flagged. This branch returns true, and every
        // other item returns the superclass result.
        if (id == R.id.profile_action_accept) {
            optionMenuSelected = true;
            this.hideKeyboard();
            boolean validatedInput = validateInput();
            if (validatedInput == true) {
                saveProfile();
            }
        } else {
            optionMenuSelected = super.onOptionsItemSelected(item);
        }
        return optionMenuSelected;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each key is checked separately, so a bundle without it leaves the current value in
            // place.
            if (savedInstanceState.containsKey("chooser_type")) {
                chooserType = savedInstanceState.getInt("chooser_type");
            }
            if (savedInstanceState.containsKey("media_path")) {
                mediaPath = savedInstanceState.getString("media_path");
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saving the chooser type and path lets onActivityResult rebuild the chooser if the
        // activity is recreated while the picker is open.
        savedInstanceState.putInt("chooser_type", chooserType);
        savedInstanceState.putString("media_path", mediaPath);
        super.onSaveInstanceState(savedInstanceState);
    }
}
