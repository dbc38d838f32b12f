package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour resource's value, under the name some screens call it by.
 */
public class ColorResources {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
