/*
 * Process-wide cache that maps a method name and a tag to an event id. saveMethodWithTag fills the
 * two-level map lazily, and queryMethodNameByTag reads it back, returning null until something has
 * been saved for that pair.
 */
package com.sylanix.businesslib.statistics;

import java.util.HashMap;
import java.util.Map;

public class StatPointMethodCache {

  private static StatPointMethodCache methodCache;
  /**
   * The outer key is the method name, the inner key is the tag, and the value is the event id.
   */
  private Map<String, Map<String, String>> mMethodNameMap;

  public static StatPointMethodCache getInstance() {
    if (methodCache == null) {
      synchronized (StatPointMethodCache.class) {
        if (methodCache == null) {
          methodCache = new StatPointMethodCache();
        }
      }
    }
    return methodCache;
  }

  private StatPointMethodCache() {
  }

  /**
   * 匹配方法名对应的eventId
   *
   * @param methodName
   * @param tag
   * @return
   */
  public String queryMethodNameByTag(String methodName, String tag) {
    if (mMethodNameMap == null) {
      return null;
    }
    Map<String, String> methodTag = mMethodNameMap.get(methodName);
    if (methodTag == null) {
      return null;
    }
    return methodTag.get(tag);
  }

  public void saveMethodWithTag(String methodName, String tag, String eventId) {
    if (mMethodNameMap == null) {
      mMethodNameMap = new HashMap<>();
    }
    Map<String, String> methodTag = mMethodNameMap.get(methodName);
    if (methodTag == null) {
      methodTag = new HashMap<>();
      mMethodNameMap.put(methodName, methodTag);
    }

    // The tag always ends up on the latest id: saving ("onClick","a","e1") and then
    // ("onClick","a","e2") makes a query for ("onClick","a") return "e2".
    methodTag.remove(tag);
    methodTag.put(tag,eventId);
  }

}
