// Stand-in for the Honor module's service (/honor/service, HonorService), which wraps Honor's push
// and pay SDKs, which can't be had: push starts nothing, and pay makes no payment (the order stays
// unpaid; no result comes back).
package com.sylanix.vendor;

import android.app.Activity;
import android.content.Context;

import com.sylanix.businesslib.arouter.honor.HonorService;

public class HonorServiceImpl implements HonorService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initHonorPush(Context context) {
    }

    /** No Honor mobile services on this device. */
    @Override
    public boolean isEvnReady() {
        return false;
    }

    @Override
    public void honorPay(Activity act, Object goods, int payChannelType) {
    }
}
