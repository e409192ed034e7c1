/*
 * Base for statistics delegates: its helpers replace empty values with the placeholder "无" so
 * reports never carry blank fields. addMapOrStaticMap reports a custom event from either a
 * StatisticsMap or a plain Map, then hands back a StatisticsMap for further use.
 */
package com.sylanix.businesslib.statistics;

import android.text.TextUtils;

import com.sylanix.aoplib.aspect.jstat.IDelegate;
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseDelegate implements IDelegate {

  protected String checkValue(String name){
    return TextUtils.isEmpty(name)?"无":name;
  }

  /**
   * Writes the placeholder back through the map's own entries, so the caller's map is changed in
   * place; null input returns null.
   */
  protected Map<String,String> checkMapValue(Map<String,String> params){
    if (params==null)return null;
    Set<Map.Entry<String, String>> entries = params.entrySet();
    for (Map.Entry<String, String> entry : entries) {
      if (TextUtils.isEmpty(entry.getValue())){
        entry.setValue("无");
      }
    }
    return params;
  }

  protected StatisticsMap addMapOrStaticMap(Object object,String eventId) {
    StatisticsMap statisticsMap = null;
    if (object instanceof StatisticsMap) {
      statisticsMap = (StatisticsMap) object;
      String label = statisticsMap.getLabel();
      HashMap<String, String> map = statisticsMap.getMap();
      StatisticsHelper.getHelper().customEventTrack(eventId, label,map);
    } else if (object instanceof Map) {
      Map map = (Map) object;
      String label = (String) map.get("label");
      label=label==null?"":label;
      StatisticsHelper.getHelper().customEventTrack(eventId,label,map);
      // The returned object is a new StatisticsMap holding every entry of the given map, including
      // the "label" key itself.
      statisticsMap = StatisticsMap.create().setEventId(eventId).putAll(map);
    } else {
      // Any other object, including null, reports nothing and yields an otherwise empty map
      // carrying only the event id.
      statisticsMap = StatisticsMap.create().setEventId(eventId);
    }
    return statisticsMap;
  }
}
