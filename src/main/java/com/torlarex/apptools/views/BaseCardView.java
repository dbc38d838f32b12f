package com.torlarex.apptools.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A card that greys out while disabled and takes its colour back when enabled again.
 */
public class BaseCardView extends LinearLayout {

    protected int enabledColor = Color.WHITE;

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        int color = enabledColor;
        super.setEnabled(enabled);
        setBackgroundColor(enabled ? color : Color.LTGRAY);
    }
}
