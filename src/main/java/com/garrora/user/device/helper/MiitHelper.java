package com.garrora.user.device.helper;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the MSA id service (the phone maker's OAID service, through MdidSdkHelper) for the device's
 * advertising ids. The listener is told once: with the ids when the service answers, or with empty
 * ids at once when the service says it cannot answer on this device.
 */
public class MiitHelper implements IIdentifierListener {

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }

    private final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, false, true, true, true, this);
        // OK (the ids come synchronously through onSupport) and RESULT_DELAY (they come later)
        // leave the answer to onSupport; every other code means no ids on this device.
        if (code != MdidSdkHelper.INIT_INFO_RESULT_OK && code != MdidSdkHelper.INIT_INFO_RESULT_DELAY) {
            if (mListener != null) {
                mListener.OnIdsAvalid("", "", "");
            }
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (mListener == null) {
            return;
        }
        if (supplier == null || !supplier.isSupported()) {
            mListener.OnIdsAvalid("", "", "");
            return;
        }
        mListener.OnIdsAvalid(nonNull(supplier.getOAID()), nonNull(supplier.getVAID()), nonNull(supplier.getAAID()));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
