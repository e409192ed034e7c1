/*
 * Holds one process-wide boolean, false until setIsFromPhonics changes it, written and read
 * through static methods.
 */
package com.sylanix.library.mvp;

public final class ActivityFromConstant {

    private static boolean isFromPhonics = false;

    public static void setIsFromPhonics(boolean isFromPhonics) {
        ActivityFromConstant.isFromPhonics = isFromPhonics;
    }

    public static boolean isFromPhonics() {
        return isFromPhonics;
    }
}
