/*
 * Declares an ARouter provider contract for Huawei update, login, setup and the queryRepairOrder
 * call, with login state codes and a callback reporting success or failure.
 */
package com.sylanix.businesslib.arouter.huawei;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HuaweiPayService extends IProvider {

  interface HuaweiLoginState {

    int STATE_SUCCESS = 0;

    int STATE_CANCEL = -2;

    int STATE_FAIL = -1;
  }

  interface Callback {

    void onSucc();

    void onFail();
  }

  void update(Activity activity);

  void queryRepairOrder(Activity activity, Callback callback);

  void login(Activity activity, int versionCode);

  void init(Activity activity);

}
