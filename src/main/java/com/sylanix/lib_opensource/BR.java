/*
 * Integer ids for bindable properties: 0 means all properties and 1 is progress.
 */
package com.sylanix.lib_opensource;

public class BR {
    public static final int _all = 0;

    public static final int progress = 1;
}
