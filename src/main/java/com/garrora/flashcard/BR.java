/*
 * Ids for data-binding properties, turned back into names by DataBinderMapperImpl.
 */
package com.garrora.flashcard;

public class BR {
    public static final int _all = 0;

    public static final int progress = 1;
}
