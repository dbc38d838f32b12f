/*
 * A countdown that does nothing on each tick and, when it ends, opens the store page for the
 * package name given at construction, using the activity as the context.
 */
package com.torlarex.bodymassindex.moreapps;

import android.os.CountDownTimer;

import com.torlarex.apptools.dialogs.RateDialog;

/**
 * Lets the ripple play, then opens the store page of the chosen app.
 */
public class AppLaunchTimer extends CountDownTimer {

    private final MoreAppsActivity activity;
    private final String packageName;

    public AppLaunchTimer(MoreAppsActivity activity, long millisInFuture, long countDownInterval, String packageName) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The store page opens only here, once the whole delay has passed.
        RateDialog.openStorePage(activity, packageName);
    }
}
