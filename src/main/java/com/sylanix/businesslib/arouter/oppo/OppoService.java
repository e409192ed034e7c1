/*
 * ARouter provider contract exposing one exit operation on an Activity.
 */
package com.sylanix.businesslib.arouter.oppo;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OppoService extends IProvider {

  void exit(Activity activity);
}
