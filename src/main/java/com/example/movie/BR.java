/*
 * Data-binding variable ids; the mapper turns them back into names.
 */
package com.example.movie;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
