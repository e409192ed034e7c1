/*
 * Integer ids for the binding properties, mirrored by name in the mapper's lookup.
 */
package com.sylanix.model.login;

public class BR {
  public static final int _all = 0;

  public static final int progress = 1;
}
