package androidx.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.o_2;

/**
 * The app's own field, number and unit helpers, kept under the name the screens call them by.
 */
public class k_2 {

    /** The number typed in a field, 0 when it is empty or not a number. */
    public static double l(EditText editText) {
        try {
            return Double.parseDouble(o(editText).replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether a field holds nothing but blanks. */
    public static boolean q(EditText editText) {
        return o(editText).isEmpty();
    }

    public static boolean r(EditText editText) {
        return q(editText);
    }

    public static String o(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** A number rounded to the given count of decimals. */
    public static String k(double value, int digits) {
        return String.format(java.util.Locale.US, "%." + digits + "f", value);
    }

    public static int n(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float m(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Today's day key, as the screens store it. */
    public static long p() {
        return o_2.y();
    }

    public static String i(long dayKey) {
        return o_2.l(dayKey);
    }

    public static void A(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    /** kg to lb. */
    public static double s(double kg) {
        return kg * 2.20462;
    }

    /** lb to kg. */
    public static double u(double lb) {
        return o_2.J(lb);
    }

    /** cm to inches. */
    public static double g(double cm) {
        return cm * 0.393701;
    }

    /** ml to US fluid ounces. */
    public static double t(double ml) {
        return ml * 0.033814;
    }
}
