package com.torlarex.bodymassindex.util;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The app's own form, date and unit helpers.
 */
public class FormUtils {

    /** The number typed in a field, 0 when it is empty or not a number. */
    public static double getDouble(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getInt(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shakes a field that holds a wrong value. */
    public static void shake(Context context, View view) {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        view.startAnimation(shake);
    }

    /** lb to kg. */
    public static double lbToKg(double lb) {
        return lb * 0.453592;
    }

    /** feet and inches to cm. */
    public static double feetInchesToCm(double feet, double inches) {
        return feet * 30.48 + inches * 2.54;
    }

    /** The day key of a date: its local midnight in milliseconds (month from 0). */
    public static long dayKey(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTimeInMillis();
    }

    public static long todayKey() {
        Calendar today = Calendar.getInstance();
        return dayKey(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** The date of a day key as the screens show it. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault()).format(millis);
    }

    public static String formatDate(int year, int month, int day) {
        return formatDate(dayKey(year, month, day));
    }

    public static String formatTime(int hourOfDay, int minute) {
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH)
                .format(new GregorianCalendar(2000, 0, 1, hourOfDay, minute).getTime());
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(millis);
    }

    /** A number with one decimal. */
    public static String formatOneDecimal(double value) {
        return new java.text.DecimalFormat("0.0").format(value);
    }
}
