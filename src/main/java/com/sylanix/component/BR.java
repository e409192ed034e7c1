package com.sylanix.component;

/**
 * A utility class which provides a generated integer id
 * for each variable used within data binding layout files.
 * 
 */
public class BR {
  /**
   * Id 0 (_all) stands for every bindable variable; progress is id 1.
   */
  public static final int _all = 0;

  public static final int progress = 1;
}
