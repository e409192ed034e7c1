package com.garrora.studyflow;

/**
 * Ids of the data-binding variables of this module's layouts. Its layouts declare none, so only
 * _all (every bindable field) is here.
 */
public class BR {
  public static final int _all = 0;
}
