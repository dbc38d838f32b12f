/*
 * Helpers for ripple colours. They include fixed state arrays for lookups in a ColorStateList, an
 * alpha-boosted colour for a state, a non-null colour list with a warning about transparent
 * defaults, and a test of whether a view state is enabled and interactive.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import app.graphics.ColorAlpha;

public final class RippleUtils {

    public static final String TAG = RippleUtils.class.getSimpleName();
    /**
     * Evaluated once when the class loads, and it decides whether getColorWithAlpha boosts alpha.
     */
    public static final boolean HAS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final int[] statePressed = new int[]{android.R.attr.state_pressed};
    public static final int[] stateHoveredFocused = new int[]{android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] stateFocused = new int[]{android.R.attr.state_focused};
    public static final int[] stateHovered = new int[]{android.R.attr.state_hovered};
    public static final int[] stateSelectedPressed = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] stateSelectedHoveredFocused = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] stateSelectedFocused = new int[]{android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] stateSelectedHovered = new int[]{android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] stateSelected = new int[]{android.R.attr.state_selected};
    public static final int[] stateEnabledPressed = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    // Color for the given state with its alpha doubled (capped at 255) on Lollipop and above.
    public static int getColorWithAlpha(ColorStateList color, int[] state) {
        // A null list yields 0, a fully transparent colour, and a state the list does not cover
        // falls back to its default colour.
        int baseColor = color != null ? color.getColorForState(state, color.getDefaultColor()) : 0;
        // Example: alpha 100 becomes 200, while alpha 200 gives 400, which is capped to 255; below
        // Lollipop the colour is returned unchanged.
        return HAS_LOLLIPOP ? ColorAlpha.withAlpha(baseColor, Math.min(Color.alpha(baseColor) * 2, 255)) : baseColor;
    }

    public static ColorStateList nonNullColorList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // The warning fires only on API 22 to 27 when the default colour is fully transparent
            // but the enabled-and-pressed colour is not; the list is still returned either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(stateEnabledPressed, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colorStateList;
        } else {
            // A null input becomes a single transparent colour, so callers never receive null.
            return ColorStateList.valueOf(0);
        }
    }

    // Whether the state set is enabled and also focused, pressed or hovered.
    public static boolean hasEnabledAndInteractiveState(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        // Example: enabled and pressed gives true; pressed alone gives false; enabled alone gives
        // false; an empty array gives false.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
