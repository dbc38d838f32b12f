package android.support.v4.media;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.torlarex.bodymassindex.R;

/**
 * The diet plan water screen's accent (deep orange) as a colour state list, resolved with the given
 * theme (API 23+), under the obfuscated name the screen calls it by.
 */
public class b_2 {

    public static ColorStateList f(Resources resources, Resources.Theme theme) {
        return resources.getColorStateList(R.color.deep_orange, theme);
    }
}
