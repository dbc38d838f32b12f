/*
 * Builds a one-button information dialog whose title is a custom header view. header is public and
 * static so that other dialogs can reuse the same look; RateDialog builds its title with it.
 */
package com.torlarex.apptools.common;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.torlarex.bodymassindex.R;

/**
 * An information dialog: a title on a coloured header, a message and a button that closes it.
 */
public class InfoDialog {

    Context context;
    int headerColor;

    public InfoDialog(Context context, int headerColor) {
        this.context = context;
        this.headerColor = headerColor;
    }

    public void show(String title, String message) {
        // The button has a null listener, yet clicking it still closes the dialog, because
        // AlertDialog buttons dismiss on click by default.
        new AlertDialog.Builder(context)
                .setCustomTitle(header(context, headerColor, title))
                .setMessage(message)
                .setPositiveButton(R.string.common_go_back_text, null)
                .show();
    }

    /**
     * The dialog header: white title text on the colour resource.
     */
    public static TextView header(Context context, int colorRes, String title) {
        TextView header = new TextView(context);
        // Turns 16 dp into pixels for this screen's density; at a density of 2.0 this gives 32 px
        // on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        header.setTextColor(Color.WHITE);
        // colorRes must be a colour resource id, resolved here; an already resolved colour value
        // is not a resource and makes the lookup throw Resources.NotFoundException.
        header.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        header.setText(title);
        return header;
    }
}
