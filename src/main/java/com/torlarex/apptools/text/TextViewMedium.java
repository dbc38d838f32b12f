/*
 * The typeface is applied only when the view is inflated from a layout, since the two-argument
 * constructor is the only one defined.
 */
package com.torlarex.apptools.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Custom TextView which uses Roboto-Medium as its font
 */
public class TextViewMedium extends TextView {



    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // Each view built reads a new Typeface from the asset file.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            setTypeface(tf);
        }
    }




}
