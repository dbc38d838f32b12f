package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The app's own view helper, kept under the name the screens call it by.
 */
public class n_2 {

    /** Sets a drawable resource as the background of a view. */
    public static void g(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
