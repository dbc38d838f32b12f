package com.torlarex.bodymassindex;

/**
 * Lets the ripple play, then offers to send feedback by e-mail.
 */
public class FeedbackClickTimer extends DrawerClickTimer {

    public FeedbackClickTimer(BmiNavigationDrawerFragment fragment, long millisInFuture, long countDownInterval) {
        super(fragment, millisInFuture, countDownInterval);
    }

    @Override
    void open() {
        fragment.sendFeedbackEmail();
    }
}
