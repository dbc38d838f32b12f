package com.torlarex.bodymassindex;

import android.content.Intent;

import com.torlarex.bodymassindex.moreapps.MoreAppsActivity;

/**
 * Lets the ripple play, then opens the list of the developer's other apps.
 */
public class MoreAppsClickTimer extends DrawerClickTimer {

    public MoreAppsClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
        super(fragment, millisInFuture, countDownInterval);
    }

    @Override
    void open() {
        fragment.startActivity(new Intent(fragment.getActivity(), MoreAppsActivity.class));
    }
}
