package com.torlarex.apptools.input;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.o_2;

/**
 * Draws the eye to a field holding a wrong value: the field shakes.
 */
public class FieldAlert {

    public static void show(Context context, View field) {
        o_2.M(context, field);
    }
}
