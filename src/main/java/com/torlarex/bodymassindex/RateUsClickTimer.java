package com.torlarex.bodymassindex;

import com.torlarex.apptools.dialogs.RateDialog;

/**
 * Lets the ripple play, then opens this app's store page.
 */
public class RateUsClickTimer extends DrawerClickTimer {

    public RateUsClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
        super(fragment, millisInFuture, countDownInterval);
    }

    @Override
    void open() {
        RateDialog.openStorePage(fragment.getActivity(), fragment.getActivity().getPackageName());
    }
}
