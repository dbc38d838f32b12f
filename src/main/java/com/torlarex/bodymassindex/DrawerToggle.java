/*
 * The toolbar's drawer button: it keeps the base toggle behaviour and also asks the fragment's
 * activity to rebuild its options menu each time the drawer finishes opening or closing.
 */
package com.torlarex.bodymassindex;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The toolbar's drawer button; opening or closing the drawer redraws the options menu.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    private final BmiNavigationDrawerFragment fragment;

    /**
     * openText and closeText are string resource ids that the base toggle uses as accessibility
     * descriptions for the open and close actions.
     */
    public DrawerToggle(BmiNavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openText, int closeText) {
        super(activity, drawerLayout, toolbar, openText, closeText);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        fragment.getActivity().invalidateOptionsMenu();
    }
}
