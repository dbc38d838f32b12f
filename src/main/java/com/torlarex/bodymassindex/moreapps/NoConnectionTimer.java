package com.torlarex.bodymassindex.moreapps;

import android.os.CountDownTimer;

/**
 * Lets the ripple play, then tells the user there is no data connection.
 */
public class NoConnectionTimer extends CountDownTimer {

    private final MoreAppsActivity activity;

    public NoConnectionTimer(MoreAppsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.connectionChecker.showNoConnectionDialog();
    }
}
