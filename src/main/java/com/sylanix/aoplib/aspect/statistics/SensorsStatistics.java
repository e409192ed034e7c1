package com.sylanix.aoplib.aspect.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.sylanix.lib_common.BuildConfig;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sensorsdata.abtest.SensorsABTest;
import com.sensorsdata.abtest.SensorsABTestConfigOptions;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.internal.beans.LimitKey;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sensors Analytics backend for IStatisticsPoint; page, order and destroy callbacks do nothing
 * here.
 */
public class SensorsStatistics implements IStatisticsPoint {

  private static final String URL = "https://tracking.example:8080/sa?project=demo_project";

  @Override
  public void init(Context context) {
    SAConfigOptions saConfigOptions = new SAConfigOptions(URL);
    // Debug builds read logging from the MMKV flag "sa_log", off by default; release builds never
    // log.
    if (BuildConfig.DEBUG) {
      saConfigOptions.enableLog(MMKVStore.INSTANCE.getValue("sa_log", false));
    } else {
      saConfigOptions.enableLog(false);
    }
    saConfigOptions.enableTrackAppCrash();
    saConfigOptions.enableJavaScriptBridge(true);

    Map<String, String> identifierMap = new HashMap<>();
    // The limit keys go on the options before the SDK starts with those options.
    identifierMap.put(LimitKey.ANDROID_ID, SensorsDataUtils.getIdentifier(context));
    saConfigOptions.registerLimitKeys(identifierMap);
    // The SDK must start here before any sharedInstance() call below.
    SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
    SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", new JSONObject(StatisticsMap.create()
        .put("DownloadChannel", ChannelUtils.getServerChannelName(context))
        .getMap()));

    // A/B testing is started after analytics, and its failure is caught so init still returns
    // normally.
    try {
      String abtestUrl = "https://abtest-tx-guangzhou-01.saas.sensorsdata.cn/api/v2/abtest/online/results?project-key=YOUR_PROJECT_KEY";
      SensorsABTestConfigOptions sensorsABTestConfigOptions = new SensorsABTestConfigOptions(abtestUrl);
      SensorsABTest.startWithConfigOptions(context, sensorsABTestConfigOptions);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void placeOrder(String productId, Order order) {

  }

  @Override
  public void orderPaySuccess(String PaymentMethod, String orderId, Order order) {
    
  }

  /**
   * 注册时彼此的绑定
   */
  @Override
  public void registerEvent(String uid, Map<String, String> map) {
    // A non-empty map goes to both login and profileSet; a null or empty map only logs in.
    if (!isMapEmpty(map)) {
      SensorsDataAPI.sharedInstance().login(uid, new JSONObject(map));
      SensorsDataAPI.sharedInstance().profileSet(new JSONObject(map));
    } else {
      SensorsDataAPI.sharedInstance().login(uid);
    }
  }

  @Override
  public void userSet(Map<String, String> userPropertiesMap) {
    if (!isMapEmpty(userPropertiesMap)) {
      SensorsDataAPI.sharedInstance().profileSet(new JSONObject(userPropertiesMap));
    }
  }

  /**
   *
   * @description 登录
   */
  @Override
  public void loginEvent(String uid, Map<String, String> userPropertiesMap) {
    // Login runs first, so the profile properties are set after the uid is bound.
    SensorsDataAPI.sharedInstance().login(uid);
    if (!isMapEmpty(userPropertiesMap)) {
      userSet(userPropertiesMap);
    }
    // profileSetOnce leaves a value already stored on the profile unchanged.
    SensorsDataAPI.sharedInstance().profileSetOnce("$first_visit_time", new Date());
  }

  @Override
  public void pageEnterTrack(String pageName) {

  }

  @Override
  public void pageEndTrack(String pageName) {

  }

  @Override
  public void globalParams(Map<String, String> map) {
    // A null or empty map also skips enabling APP_START/APP_END auto-tracking.
    if (isMapEmpty(map)) {
      return;
    }

    SensorsDataAPI.sharedInstance().registerSuperProperties(new JSONObject(map));
    List<SensorsDataAPI.AutoTrackEventType> autoTrackEventTypeList = new ArrayList<>();
    autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
    autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
    SensorsDataAPI.sharedInstance().enableAutoTrack(autoTrackEventTypeList);
  }

  @Override
  public void customEventTrack(String eventId, String eventName, Map<String, String> map) {
    Map<String, Object> params = new HashMap<>();
    if (!isMapEmpty(map)) {
      for (String key : map.keySet()) {
        String value = map.get(key);
        // Null and empty values both become "无", e.g. {"a": ""} is sent as {"a": "无"}.
        if (TextUtils.isEmpty(value)) {
          value = "无";
        }
        params.put(key, value);
      }
    }
    customEventTrackWithObject(eventId, eventName, params);
  }

  @Override
  public void customEventTrackWithObject(String eventId, String eventName, Map<String, Object> map) {
    Map<String, Object> params = new HashMap<>();
    if (!isMapEmpty(map)) {
      params.putAll(map);
      // Replacing the value of an existing key is not a structural change, so this loop is safe
      // from ConcurrentModificationException.
      for (Map.Entry<String, Object> entry : params.entrySet()) {
        if (entry.getValue() == null) {
          params.put(entry.getKey(), "无");
        }
      }
    }

    if (isFirstTimeEventId(eventId)) {
      params.put("$is_first_time", true);
    }

    // When there are no properties, null is sent instead of an empty JSON object.
    SensorsDataAPI.sharedInstance().track(eventId, isMapEmpty(params) ? null : new JSONObject(params));
  }

  @Override
  public void pageEvent(String pageName) {

  }

  @Override
  public void destroy() {

  }

  /**
   * A null map counts as empty.
   */
  private boolean isMapEmpty(Map map) {
    return null == map || map.isEmpty();
  }

}
