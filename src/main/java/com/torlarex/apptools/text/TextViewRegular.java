/*
 * Applies Roboto-Regular from the app's assets, with subpixel text positioning, whenever the view
 * is inflated from XML at runtime.
 */
package com.torlarex.apptools.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Custom TextView which uses Roboto-Regular as its font
 */
public class TextViewRegular extends TextView {

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // The OR keeps every existing paint flag and only adds subpixel positioning.
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            setTypeface(tf);
        }
    }




}
