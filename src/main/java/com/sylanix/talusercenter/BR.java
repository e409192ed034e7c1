/*
 * Holds two int constants: _all is 0 and progress is 1.
 */
package com.sylanix.talusercenter;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
