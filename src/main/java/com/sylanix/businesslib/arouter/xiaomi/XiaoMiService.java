/*
 * Routable provider contract that re-declares IProvider's init and adds a login reporting through
 * XiaoMiLoginCallBack.
 */
package com.sylanix.businesslib.arouter.xiaomi;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface XiaoMiService extends IProvider {

    @Override
    void init(Context context);

    void login(Activity activity, XiaoMiLoginCallBack callBack);

}
