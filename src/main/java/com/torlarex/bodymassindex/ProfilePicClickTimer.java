package com.torlarex.bodymassindex;

import android.content.Intent;
import android.os.CountDownTimer;

import com.torlarex.bodymassindex.profile.ProfileActivity;

/**
 * Lets the ripple play, then opens the profile form.
 */
public class ProfilePicClickTimer extends CountDownTimer {

    private final BmiNavigationDrawerFragment fragment;

    public ProfilePicClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The screen may be gone by the time the ripple has played.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.drawerLayout.closeDrawers();
        fragment.startActivity(new Intent(fragment.getActivity(), ProfileActivity.class));
    }
}
