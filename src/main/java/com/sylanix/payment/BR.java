package com.sylanix.payment;

/**
 * Ids of the data binding variables.
 */
public class BR {
  /**
   * Zero stands for all variables at once; real ids begin at 1.
   */
  public static final int _all = 0;

  public static final int progress = 1;
}
