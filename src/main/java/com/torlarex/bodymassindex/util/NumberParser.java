package com.torlarex.bodymassindex.util;

/**
 * Numbers typed into the older profile form; text that is empty or no number counts as 0.
 */
public class NumberParser {

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static Double parseDouble(String text) {
        try {
            return Double.valueOf(text.trim().replace(',', '.'));
        } catch (NumberFormatException | NullPointerException e) {
            return 0.0;
        }
    }
}
