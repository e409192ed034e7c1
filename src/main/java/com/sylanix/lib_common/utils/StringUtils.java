/*
 * Joins items with a separator, using each item's String.valueOf form. A null collection or array
 * gives "", while null items or a null separator appear as "null".
 */
package com.sylanix.lib_common.utils;

import java.util.Collection;

public class StringUtils {

    public static String join(String separator, Collection<?> items) {
        if (items == null) return "";
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            // With ", " and [a, b, c] the result is "a, b, c", and a single item gets no
            // separator.
            if (!first) sb.append(separator);
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    public static String join(String separator, Object[] items) {
        if (items == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
