/*
 * Identifies which app widget a refresh or enabled check concerns.
 */
package com.sylanix.businesslib.widgets

enum class WidgetType {
    WIDGET_TYPE_BOOK,
    WIDGET_TYPE_WORD,
    WIDGET_TYPE_TUOTUO;
}
