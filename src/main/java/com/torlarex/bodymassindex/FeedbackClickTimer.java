package com.torlarex.bodymassindex;

import android.os.CountDownTimer;

/**
 * Lets the ripple play, then offers to send feedback by e-mail.
 */
public class FeedbackClickTimer extends CountDownTimer {

    private final BmiNavigationDrawerFragment fragment;

    public FeedbackClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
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
        fragment.sendFeedbackEmail();
    }
}
