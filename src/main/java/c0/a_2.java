package c0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour resource's value, under the obfuscated name the activity dashboard calls it by.
 */
public class a_2 {

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
