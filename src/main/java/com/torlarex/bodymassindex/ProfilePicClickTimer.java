/*
 * A drawer timer whose end action starts the profile screen; the base onFinish closes the drawer
 * first and then calls open, so the profile starts after the delay.
 */
package com.torlarex.bodymassindex;

import android.content.Intent;

import com.torlarex.bodymassindex.profile.ProfileActivity;

/**
 * Lets the ripple play, then opens the profile form.
 */
public class ProfilePicClickTimer extends DrawerClickTimer {

    public ProfilePicClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
        super(fragment, millisInFuture, countDownInterval);
    }

    @Override
    void open() {
        fragment.startActivity(new Intent(fragment.getActivity(), ProfileActivity.class));
    }
}
