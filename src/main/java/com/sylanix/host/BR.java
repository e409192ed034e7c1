/*
 * Assigns integer binding ids to the property names "_all" (0) and "progress" (1).
 */
package com.sylanix.host;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
