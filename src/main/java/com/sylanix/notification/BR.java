package com.sylanix.notification;

/**
 * Ids of the data binding variables.
 */
public class BR {
  /**
   * Zero is reserved to mean every variable; real ids start at 1.
   */
  public static final int _all = 0;

  public static final int progress = 1;
}
