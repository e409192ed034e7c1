/*
 * Formats numbers as text in the default locale, rounding half-up to at most two decimals with
 * grouping separators; each call builds a new NumberFormat.
 */
package com.sylanix.lib_common.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberFormatUtils {
    public static NumberFormat getNumberFormatter() {
        return getNumberFormatter(2, true);
    }

    public static String formatData(float data) {
        return getNumberFormatter().format(data);
    }

    public static String formatData(int data) {
        return getNumberFormatter().format((double) data);
    }

    public static String formatData(double data) {
        return getNumberFormatter().format(data);
    }

    /**
     * @param Digits   小数位
     * @param Grouping 是否用分组
     */
    public static NumberFormat getNumberFormatter(int Digits, Boolean Grouping) {
        // Separators follow the default locale, e.g. 0.125 gives "0.13" and 1234567 gives
        // "1,234,567" in an English locale.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setMaximumFractionDigits(Digits);
        // A null Grouping throws NullPointerException when unboxed.
        format.setGroupingUsed(Grouping);
        return format;
    }
}
