/*
 * Scales a dp value by the display density and rounds to whole pixels, so 10 dp at density 1.5
 * gives 15.
 */
package com.torlarex.apptools.util;

import android.content.res.Resources;

/**
 * Density-independent pixels to screen pixels.
 */
public class DimensionUtils {

    public static int convertDpToPixel(float dp, Resources resources) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
