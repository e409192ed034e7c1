/*
 * Serializable record of four integer lists named free, level, phonics and stage.
 */
package com.sylanix.businesslib.data;

import java.io.Serializable;
import java.util.ArrayList;

public class BookLockData implements Serializable {
  public ArrayList<Integer> free;
  public ArrayList<Integer> level;
  public ArrayList<Integer> phonics;
  public ArrayList<Integer> stage;
}
