// Stand-in for the Huawei module's service (/huawei/service, HuaweiPayService), which wraps Huawei's
// HMS account, in-app purchase and app-update SDKs, which can't be had. Sign-in opens the stand-in
// sign-in page (HuaweiSignInActivity), which answers with the stand-in's account; there are no
// orders to repair and no update.
package com.sylanix.vendor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sylanix.businesslib.arouter.huawei.HuaweiPayService;

public class HuaweiPayServiceImpl implements HuaweiPayService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Activity activity) {
    }

    /** No update is offered. */
    @Override
    public void update(Activity activity) {
    }

    /** Nothing was paid through Huawei, so there is no order to repair. */
    @Override
    public void queryRepairOrder(Activity activity, Callback callback) {
        if (callback != null) {
            callback.onSucc();
        }
    }

    /** The result comes to the activity's onActivityResult under requestCode. */
    @Override
    public void login(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HuaweiSignInActivity.class), requestCode);
    }
}
