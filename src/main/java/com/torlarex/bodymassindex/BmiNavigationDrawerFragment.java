/*
 * Drives the app's navigation drawer. It shows the saved profile name and picture, tints the
 * picture holder with a random colour, and routes taps on its five ripple rows to timer objects.
 * HomeActivity calls setupDrawer with its DrawerLayout and Toolbar to wire the toggle.
 * onViewCreated fills the view fields and opens the two SharedPreferences files, and
 * setProfileName and loadProfileImage rely on both, so they need onViewCreated to have run first.
 */
package com.torlarex.bodymassindex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;

import java.io.File;
import java.util.Random;

public class BmiNavigationDrawerFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    HomeActivity homeActivity;
    TextViewRegular profileNameText;
    SharedPreferences profilePrefs, commonPrefs;
    RippleView profilePicContainer, moreAppsView, aboutUsView, rateUsView, feedbackView;
    ImageView profileImage;
    androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.form_sliding_drawer_home, container, false);
    }

    /**
     * Uses getActivity(), so it must be called while the fragment is attached, as HomeActivity
     * does from onCreate; the posted DrawerOpenRunnable runs later from the drawer layout's
     * message queue, not inside this call.
     */
    public void setupDrawer(DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerLayout.setDrawerListener(drawerToggle);
        this.drawerLayout.post(new DrawerOpenRunnable(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run before setRandomColor and setClickListeners, which dereference the
        // fields it fills; the cast on the next line fails unless the host is a HomeActivity.
        findViews();
        homeActivity = (HomeActivity) getActivity();
        profilePrefs = getActivity().getSharedPreferences("bmiProfileData", Context.MODE_PRIVATE);
        commonPrefs = getActivity().getSharedPreferences("bmiCommonPrefsData", Context.MODE_PRIVATE);
        setRandomColor();
        setClickListeners();
        loadProfileImage();

        // Only a stored first name triggers setProfileName; otherwise the row shows the
        // add-profile text wrapped as "< ... >".
        if (profilePrefs.contains("firstNameKey")){
            setProfileName();
        } else {
            profileNameText.setText("< "+getResources().getString(R.string.add_profile)+" >");
        }
    }

    private void setClickListeners() {
        profilePicContainer.setOnClickListener(this);
        moreAppsView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        rateUsView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
    }

    private void findViews() {
        // getView() is non-null only after onCreateView has returned, which is why this is called
        // from onViewCreated.
        profilePicContainer = (RippleView) getView().findViewById(R.id.left_nav_profile_pic_container);
        moreAppsView = (RippleView) getView().findViewById(R.id.rv_more_apps);
        aboutUsView = (RippleView) getView().findViewById(R.id.rv_about_us);
        rateUsView = (RippleView) getView().findViewById(R.id.rv_rate_us);
        feedbackView = (RippleView) getView().findViewById(R.id.rv_feedback);
        profileImage = (ImageView) getView().findViewById(R.id.iv_profile_picture);
        profileNameText = (TextViewRegular) getView().findViewById(R.id.tv_left_navigation_profile_name);
    }

    @Override
    public void onClick(View view) {
        // Each recognised row defers its action to a timer built with this fragment and the values
        // 300 and 150; clicks from any other id match no case and do nothing.
        switch (view.getId()) {
            case R.id.left_nav_profile_pic_container:
                ProfilePicClickTimer profilePicClickTimer = new ProfilePicClickTimer(this, 300, 150);
                profilePicClickTimer.start();
                break;
            case R.id.rv_more_apps:
                MoreAppsClickTimer moreAppsClickTimer = new MoreAppsClickTimer(this, 300, 150);
                moreAppsClickTimer.start();
                break;
            case R.id.rv_about_us:
                AboutUsClickTimer aboutUsClickTimer = new AboutUsClickTimer(this, 300, 150);
                aboutUsClickTimer.start();
                break;
            case R.id.rv_rate_us:
                RateUsClickTimer rateUsClickTimer = new RateUsClickTimer(this, 300, 150);
                rateUsClickTimer.start();
                break;
            case R.id.rv_feedback:
                FeedbackClickTimer feedbackClickTimer = new FeedbackClickTimer(this, 300, 150);
                feedbackClickTimer.start();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    /**
     * Package-private and final, so other classes in this package can call it; the message/rfc822
     * type asks the chooser for apps that take e-mail messages, and createChooser makes the user
     * pick one each time.
     */
    final void sendFeedbackEmail(){
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.common_reviews_text));
        i.setType("message/rfc822");
        startActivity(Intent.createChooser(i,getResources().getString(R.string.email_action)));
    }

    private void setRandomColor() {
        Random random = new Random();
        int[] colorArray = {R.color.red, R.color.deep_orange, R.color.blue, R.color.green, R.color.blue_grey, R.color.lime};
        // nextInt(6) yields 0 to 5, so every index is in range for the six colours, and adding a
        // colour to the array needs no other change.
        int randomInt = random.nextInt(colorArray.length);
        profilePicContainer.setBackgroundColor(getResources().getColor(colorArray[randomInt]));
    }

    public void setProfileName(){
        //Restoring Both Names
        String firstName = profilePrefs.getString("firstNameKey",getResources().getString(R.string.add_profile));
        // A missing last name falls back to the first name, so a profile storing only first name X
        // shows "X X"; the first-name default applies only if this is called without firstNameKey
        // stored.
        String lastName = profilePrefs.getString("lastNameKey",firstName);
        profileNameText.setText(firstName+" "+lastName);
    }

    public void loadProfileImage() {
        if (commonPrefs.contains("strFilePathKey")) {
            //Retrieving Image  File-Path stored in SharedPrefs
            String strImageFile = commonPrefs.getString("strFilePathKey","");
            // The exists and isDirectory checks leave the ImageView unchanged when the stored path
            // is gone or names a folder.
            if (new File(strImageFile).exists()){
                if (!new File(strImageFile).isDirectory()){
                    //Setting the image file into the ImageView
                    profileImage.setImageURI(Uri.parse(new File(strImageFile).toString()));
                }
            }
        }

    }
}
