package com.torlarex.apptools.circleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The profile picture view. The screens only keep it as a field type; it shows its image as a
 * plain ImageView does.
 */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
