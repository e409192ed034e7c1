/*
 * Data-binding variable ids: _all is 0 and progress is 1, matching the mapper's name table.
 */
package com.sylanix.fm;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
