package com.torlarex.bodymassindex;

import android.os.CountDownTimer;

/**
 * Lets the ripple of a drawer link play, then closes the drawer and opens what the link stands for.
 */
public abstract class DrawerClickTimer extends CountDownTimer {

    final BmiNavigationDrawerFragment fragment;

    DrawerClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.drawerLayout.closeDrawers();
        open();
    }

    abstract void open();
}
