package com.torlarex.apptools.input;

import android.content.Context;
import android.view.View;

import com.torlarex.bodymassindex.util.FormUtils;

/**
 * Draws the eye to a field holding a wrong value: the field shakes.
 */
public class FieldAlert {

    public static void show(Context context, View field) {
        FormUtils.shake(context, field);
    }
}
