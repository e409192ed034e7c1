/*
 * Bindable property ids: 0 stands for every property, 1 for progress.
 */
package com.sylanix.words500;

public class BR {
    public static final int _all = 0;

    public static final int progress = 1;
}
