package com.torlarex.bodymassindex;

/**
 * Runs after the drawer's first layout: puts the toolbar's drawer button in step with the drawer.
 */
public class DrawerOpenRunnable implements Runnable {

    private final BmiNavigationDrawerFragment fragment;

    public DrawerOpenRunnable(BmiNavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
