package com.torlarex.bodymassindex.profile;

import android.os.CountDownTimer;

/**
 * Lets the tap show, then opens the picture chooser of the profile form.
 */
public class TimedCountDown extends CountDownTimer {

    private final ProfileActivity activity;

    public TimedCountDown(ProfileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startMediaChooser();
    }
}
