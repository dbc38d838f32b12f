/*
 * Builds a three-button rating dialog with the shared InfoDialog header. Each button does its own
 * step and then finishes the given activity. Whether the caller asks again hangs on the boolean
 * stored under neverKey in the given preferences.
 */
package com.torlarex.apptools.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.torlarex.apptools.common.InfoDialog;
import com.torlarex.bodymassindex.R;

/**
 * Asks the user to rate the app before leaving it. "Rate us" opens the app's store page and
 * "Never" stores neverKey = true, so the caller stops asking; every button closes the activity.
 */
public class RateDialog {

    Context context;
    SharedPreferences prefs;
    Activity activity;
    int headerColor;
    String packageName;
    String neverKey;

    public RateDialog(Context context, SharedPreferences prefs, Activity activity, int headerColor, String packageName, String neverKey) {
        this.context = context;
        this.prefs = prefs;
        this.activity = activity;
        this.headerColor = headerColor;
        this.packageName = packageName;
        this.neverKey = neverKey;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setCustomTitle(InfoDialog.header(context, headerColor, context.getString(R.string.rate_dialog_title_text)))
                .setMessage(R.string.rate_dialog_message_text)
                .setPositiveButton(R.string.rate_dialog_rate_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rating also stores neverKey = true, the same flag Never sets, so after
                        // rating the user is not asked again either. apply() updates the in-memory
                        // preferences at once and writes to disk in the background.
                        prefs.edit().putBoolean(neverKey, true).apply();
                        // The store page is started before finish(), so it opens as this activity
                        // closes.
                        openStorePage(context, packageName);
                        activity.finish();
                    }
                })
                .setNeutralButton(R.string.rate_dialog_later_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later stores nothing, so the flag keeps its old value and the dialog can
                        // be shown again.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.rate_dialog_never_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(neverKey, true).apply();
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Opens the store page of a package in the store app, or in the browser when there is none.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            // The market: scheme is handled by a store app; when none is installed, startActivity
            // throws ActivityNotFoundException, which leads to the web fallback.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The web address fallback; this second startActivity is not inside the try, so if
            // nothing handles it either, its exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
