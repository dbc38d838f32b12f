/*
 * Gives a card a layered rectangle background and recolours one layer of it from the
 * android:background attribute, read either as a colour resource id or as a literal colour string.
 * Every colour change goes through the overridden setBackgroundColor, which paints the layer
 * tagged shape_background and, while the view is enabled, also records the colour in enabledColor.
 */
package com.torlarex.apptools.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.torlarex.apptools.AppToolsDrawables;
import com.torlarex.apptools.AppToolsIds;

public class CardView extends BaseCardView{
    int backgroundColor = Color.parseColor("#FFFFFF");

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    protected void setAttributes(final AttributeSet attrs) {
        // Must come first: setBackgroundColor casts getBackground() to a LayerDrawable, so the
        // layered resource has to be installed before any colour is applied.
        this.setBackgroundResource(AppToolsDrawables.background_button_rectangle);
        // A result of -1 means the attribute is missing or is not a resource reference, and
        // control moves to the literal-string branch.
        int viewBackgroundResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if(viewBackgroundResId != -1) {
            if(!isInEditMode()) {
                this.setBackgroundColor(getResources().getColor(viewBackgroundResId));
            }
        } else {
            String viewBackgroundStr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background");
            if(viewBackgroundStr != null) {
                if(!isInEditMode()) {
                    this.setBackgroundColor(Color.parseColor(viewBackgroundStr));
                } else{
                    if(!isInEditMode()) {
                        this.setBackgroundColor(backgroundColor);
                    }
                }
            }
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if(isEnabled()) {
            this.enabledColor = this.backgroundColor;
        }
        ((GradientDrawable)((LayerDrawable) getBackground()).findDrawableByLayerId(AppToolsIds.shape_background)).setColor(this.backgroundColor);
    }

}
