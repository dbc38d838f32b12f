/*
 * Reads connectivity from the system's active network and, on request, shows an information dialog
 * with the given header colour. The two public methods never call each other, so a caller that
 * wants the warning must check first and then ask for it.
 */
package com.torlarex.apptools.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torlarex.bodymassindex.R;

/**
 * Tells whether the device has a working data connection, and tells the user when it has none.
 */
public class ConnectionChecker {

    Context context;
    int headerColor;

    public ConnectionChecker(Context context, int headerColor) {
        this.context = context;
        this.headerColor = headerColor;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, and that counts as not
        // connected; so does a network that exists but is not connected.
        return network != null && network.isConnected();
    }

    public void showNoConnectionDialog() {
        new InfoDialog(context, headerColor).show(context.getString(R.string.common_conn_problem_text),
                context.getString(R.string.common_data_conn_error_description));
    }
}
