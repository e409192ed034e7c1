package com.sylanix.lib.flexbox;

/** Main axis of {@link FlexboxLayoutManager} (values as in the CSS flexbox spec). */
public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
