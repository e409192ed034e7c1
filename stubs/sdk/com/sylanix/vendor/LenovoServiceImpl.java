// Stand-in for the Lenovo module's service (/lenovo/service, LenovoService), which wraps Lenovo's
// pay SDK, which can't be had: pay makes no payment and answers unpaid.
package com.sylanix.vendor;

import android.app.Activity;
import android.content.Context;

import com.sylanix.businesslib.arouter.lenovo.LenovoPayCallback;
import com.sylanix.businesslib.arouter.lenovo.LenovoService;

public class LenovoServiceImpl implements LenovoService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Activity activity) {
    }

    @Override
    public void pay(Activity activity, Object orderInfo, LenovoPayCallback callback) {
        if (callback != null) {
            callback.onFail("", "", "unpaid");
        }
    }
}
