/*
 * Data-binding property ids, which the library's mapper turns back into names.
 */
package com.sylanix.lib.uikit;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
