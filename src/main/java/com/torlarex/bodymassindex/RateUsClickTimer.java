package com.torlarex.bodymassindex;

import android.os.CountDownTimer;

import com.torlarex.apptools.dialogs.RateDialog;

/**
 * Lets the ripple play, then opens this app's store page.
 */
public class RateUsClickTimer extends CountDownTimer {

    private final BmiNavigationDrawerFragment fragment;

    public RateUsClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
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
        RateDialog.openStorePage(fragment.getActivity(), fragment.getActivity().getPackageName());
    }
}
