package com.torlarex.bodymassindex.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The app's own field, number and unit helpers.
 */
public class AppUtils {

    /** The number typed in a field, 0 when it is empty or not a number. */
    public static double getDouble(EditText editText) {
        try {
            return Double.parseDouble(getText(editText).replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether a field holds nothing but blanks. */
    public static boolean isEmpty(EditText editText) {
        return getText(editText).isEmpty();
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** A number rounded to the given count of decimals. */
    public static String formatDecimals(double value, int digits) {
        return String.format(java.util.Locale.US, "%." + digits + "f", value);
    }

    public static int parseInt(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Today's day key, as the screens store it. */
    public static long todayKey() {
        return FormUtils.todayKey();
    }

    public static String formatDate(long dayKey) {
        return FormUtils.formatDate(dayKey);
    }

    public static void showToast(int duration, Context context, String text) {
        Toast.makeText(context, text, duration).show();
    }

    /** kg to lb. */
    public static double kgToLb(double kg) {
        return kg * 2.20462;
    }

    /** lb to kg. */
    public static double lbToKg(double lb) {
        return FormUtils.lbToKg(lb);
    }

    /** cm to inches. */
    public static double cmToInches(double cm) {
        return cm * 0.393701;
    }

    /** ml to US fluid ounces. */
    public static double mlToOunces(double ml) {
        return ml * 0.033814;
    }
}
