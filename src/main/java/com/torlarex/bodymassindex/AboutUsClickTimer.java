/*
 * A drawer timer whose end action starts the about screen; DrawerClickTimer.onFinish closes the
 * drawer first and then calls open, so the screen starts only after the delay.
 */
package com.torlarex.bodymassindex;

import android.content.Intent;

import com.torlarex.bodymassindex.about.AboutUsActivity;

/**
 * Lets the ripple play, then opens the about screen.
 */
public class AboutUsClickTimer extends DrawerClickTimer {

    public AboutUsClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
        super(fragment, millisInFuture, countDownInterval);
    }

    @Override
    void open() {
        fragment.startActivity(new Intent(fragment.getActivity(), AboutUsActivity.class));
    }
}
