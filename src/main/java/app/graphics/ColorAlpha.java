package app.graphics;

import androidx.core.graphics.ColorUtils;

/**
 * A colour with its alpha replaced.
 */
public final class ColorAlpha {

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
