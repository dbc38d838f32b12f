package com.torlarex.bodymassindex.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The app's own view helper.
 */
public class ViewUtils {

    /** Sets a drawable resource as the background of a view. */
    public static void setBackground(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
