package com.sylanix.lib.flexbox;

/** How {@link FlexboxLayoutManager} spreads the items of a line along the main axis. */
public @interface JustifyContent {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
    int SPACE_EVENLY = 5;
}
