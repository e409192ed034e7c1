/*
 * Declares one hook per tracked app event, plus onEvent, which accepts any ActionType directly.
 */
package com.sylanix.businesslib.statistics.behavior;

/**
 * 获取用户行为数据,主动上报给服务器
 *
 */
public interface IBehaviorProcesser {

  /** app第一次激活**/
  void onAppActive();

  /** 注册成功**/
  void onAppRegistered();

  /**授权登录成功**/
  void onAppPermission();

  /** 应用启动-冷启动 **/
  void onAppStart();

  /**支付成功 **/
  void onAppPay();

  /**应用重启**/
  void onAppRestart();

  void onEvent(ActionType type);

}
