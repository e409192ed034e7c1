/*
 * Data-binding property ids: 0 stands for all properties, 1 for progress.
 */
package com.sylanix.widgets;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
