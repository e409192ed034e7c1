/*
 * Holds one behavior record to upload and flattens it into form fields. A record counts as valid
 * only with a non-empty callback, a non-empty device id and a set action type, while data may be
 * empty.
 */
package com.sylanix.businesslib.statistics.behavior;

import android.text.TextUtils;

import com.sylanix.businesslib.data.DataManager;

import java.util.HashMap;
import java.util.Map;

public class BehaviorData {

  String device_id;
  String callback;
  ActionType actionType;
  String data;

  public String getDeviceId() {
    return device_id;
  }

  public void setDeviceId(String device_id) {
    this.device_id = device_id;
  }

  public String getCallback() {
    return callback;
  }

  public void setCallback(String callback) {
    this.callback = callback;
  }

  public ActionType getActionType() {
    return actionType;
  }

  public void setActionType(ActionType actionType) {
    this.actionType = actionType;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public boolean isValid(){
    return !TextUtils.isEmpty(callback) && !TextUtils.isEmpty(device_id) && actionType!=null;
  }

  @Override
  public String toString() {
    return "BehaviorData{" +
        "device_id='" + device_id + '\'' +
        ", callback='" + callback + '\'' +
        ", actionType=" + actionType +
        ", data='" + data + '\'' +
        '}';
  }

  public Map<String,String> toParams(){
    Map<String,String> params = new HashMap<>();
    // An invalid record yields an empty map rather than null, so callers get no fields at all.
    if (!isValid())return params;
    params.put("device_id",device_id);
    params.put("callback",callback);
    // The type's getValue() is turned into text by concatenation; the validity check above
    // guarantees actionType is set here.
    params.put("action_type",""+actionType.getValue());
    params.put("data",data);
    // The member id is read from DataManager at call time, not from a field of this record.
    params.put("menberid", DataManager.getMemberid());
    return params;
  }
}
