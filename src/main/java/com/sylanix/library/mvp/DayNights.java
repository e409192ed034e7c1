/*
 * Treats hours 5 through 18 inclusive as day, so 18 gives true and 19 gives false.
 */
package com.sylanix.library.mvp;

public class DayNights {

    public static boolean isDayTheme(int hour) {
        return hour >= 5 && hour <= 18;
    }
}
