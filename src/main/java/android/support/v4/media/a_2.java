package android.support.v4.media;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.torlarex.bodymassindex.R;

/**
 * The water intake screen's accent as a colour state list, resolved with the given theme (API 23+),
 * under the obfuscated name the screen calls it by.
 */
public class a_2 {

    public static ColorStateList g(Resources resources, Resources.Theme theme) {
        return resources.getColorStateList(R.color.water_intake_color_accent, theme);
    }
}
