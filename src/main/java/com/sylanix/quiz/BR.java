/*
 * Holds the data-binding variable ids this module uses: 0 and 1.
 */
package com.sylanix.quiz;

public class BR {
  public static final int _all = 0;
  public static final int progress = 1;
}
