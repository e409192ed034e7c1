package com.sylanix.aoplib.aspect.statistics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fluent builder for statistics properties; every setter returns this.
 */
public class StatisticsMap {

  private String eventId; // 全埋点id
  private String label;   // 全埋点值
  private String uid;     // 用户id

  private StatisticsMap() {}


  public static StatisticsMap create() {
    return new StatisticsMap();
  }

  /**
   * Only assigned here, so the null checks in put and putAll always pass.
   */
  private HashMap<String,String> map = new HashMap<>();

  public StatisticsMap setEventId(String eventId) {
    this.eventId = eventId;
    return this;
  }

  public StatisticsMap setLabel(String label) {
    this.label = label;
    return this;
  }

  public StatisticsMap setUid(String uid) {
    this.uid = uid;
    return this;
  }

  public StatisticsMap put(String key,String v) {
    if (null != map) {
      map.put(key, v);
    }
    return this;
  }

  public StatisticsMap putAll(Map<String, String> map) {
    if (null != this.map && null != map) {
      this.map.putAll(map);
    }
    return this;
  }

  public String getEventId() {
    return eventId;
  }

  public String getLabel() {
    return label;
  }

  public String getUid() {
    return uid;
  }

  /**
   * Returns the live map, not a copy, so callers' changes affect this builder.
   */
  public HashMap<String, String> getMap() {
    return map;
  }

  /**
   * False for both null and "".
   */
  public boolean hasEventId() {
    return !TextUtils.isEmpty(eventId);
  }
}
