/*
 * Loads Roboto-Light from the app's assets and applies it as the typeface whenever the view is
 * inflated from XML at runtime.
 */
package com.torlarex.apptools.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Custom TextView which uses Roboto-Light as its font
 */
public class TextViewLight extends TextView {



    public TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout editor previews skip the asset load and keep the default typeface.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
            setTypeface(tf);
        }
    }




}
