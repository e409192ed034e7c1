/*
 * Integer ids for data-binding variables; the mapper's BR lookup turns them back into these names.
 */
package com.sylanix.game;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
