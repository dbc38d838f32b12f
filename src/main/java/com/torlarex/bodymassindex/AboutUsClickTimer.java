package com.torlarex.bodymassindex;

import android.content.Intent;
import android.os.CountDownTimer;

import com.torlarex.bodymassindex.about.AboutUsActivity;

/**
 * Lets the ripple play, then opens the about screen.
 */
public class AboutUsClickTimer extends CountDownTimer {

    private final BmiNavigationDrawerFragment fragment;

    public AboutUsClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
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
        fragment.startActivity(new Intent(fragment.getActivity(), AboutUsActivity.class));
    }
}
