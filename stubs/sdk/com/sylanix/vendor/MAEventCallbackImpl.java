// Stand-in for the ad-attribution module's callback (/attribution/event_callback, MAEventCallback),
// which reports launches and registrations to a vendor's attribution SDK, which can't be had:
// nothing is reported, and there is no OAID (as the MSA stand-in answers, the device is not
// supported).
package com.sylanix.vendor;

import android.content.Context;

import com.sylanix.businesslib.attribution.GetOAIDCallback;
import com.sylanix.businesslib.attribution.MAEventCallback;

public class MAEventCallbackImpl implements MAEventCallback {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onLaunch() {
    }

    @Override
    public void onRegister() {
    }

    @Override
    public void getOAID(GetOAIDCallback callback) {
        callback.onError(new UnsupportedOperationException("device not supported"));
    }
}
