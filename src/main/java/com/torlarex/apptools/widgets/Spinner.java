/*
 * Styles an AppCompat spinner with a shared selector drawable, applied by setupBackground from
 * every constructor. On Jelly Bean and later it uses setBackground, pins content to the top and
 * lifts the dropdown. Older releases fall back to setBackgroundDrawable, the call those versions
 * offer.
 */
package com.torlarex.apptools.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatSpinner;

import com.torlarex.apptools.AppToolsDrawables;
import com.torlarex.apptools.util.DimensionUtils;

public class Spinner extends AppCompatSpinner {
    public Spinner(Context context) {
        super(context);
        setupBackground();
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground();
    }

    public Spinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupBackground();
    }

    private void setupBackground() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // at least Jelly beans
            setBackground(getContext().getResources().getDrawable(AppToolsDrawables.selector_spinner));

            setGravity(Gravity.TOP);
            // The -1 dp becomes a negative pixel count, so the dropdown opens slightly higher than
            // its default position.
            setDropDownVerticalOffset(DimensionUtils.convertDpToPixel(-1, getResources()));
        } else {
            // not at least jelly beans
            setBackgroundDrawable(getContext().getResources().getDrawable(AppToolsDrawables.selector_spinner));
        }
    }

}
