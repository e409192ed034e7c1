/*
 * Declares an ARouter provider contract for Honor push setup, an environment readiness check and
 * payment with a chosen pay channel.
 */
package com.sylanix.businesslib.arouter.honor;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @describe 荣耀初始化
 */
public interface HonorService extends IProvider {

  void initHonorPush(Context context);

  boolean isEvnReady();

  void honorPay(Activity act, Object goods, int payChannelType);

  @Override
  void init(Context context);
}
