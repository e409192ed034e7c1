/*
 * Data-binding id constants: _all is 0 and progress is 1.
 */
package com.sylanix.socialize;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
