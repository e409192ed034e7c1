package com.sylanix.lib.flexbox;

/** Whether {@link FlexboxLayoutManager} breaks items into several lines. */
public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
