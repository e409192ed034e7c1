package com.garrora.user.device.report;

import com.garrora.user.device.helper.DeviceInfoHelper;
import com.garrora.user.device.http.TalDeviceApi;
import com.garrora.user.device.http.TalHttpManager;
import com.garrora.user.device.http.TalHttpRequestParams;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.TalDeviceAES;

/**
 * The start report, sent each time the SDK is started with a client id: the whole report
 * (TalDeviceReporter.buildReport with source "start") as one string, AES-encoded with the SDK's key
 * (TalDeviceAES), so the identifiers in it do not travel in plain text.
 */
public class TalDeviceStrReporter {

    public static final String SOURCE_START = "start";

    private static final TalDeviceStrReporter instance = new TalDeviceStrReporter();

    private TalDeviceStrReporter() {
    }

    public static TalDeviceStrReporter getInstance() {
        return instance;
    }

    /**
     * The OAID is part of the report, so it waits for the OAID lookup the start began (at most
     * 1 s, then the fallback id is used); the report then goes out from the main thread's callback.
     */
    public void report() {
        TalDeviceSdk.getInstance().getDeviceInfoHelper().getOAID(new DeviceInfoHelper.AppIdsUpdater() {
            @Override
            public void onIdsAvalid(String oaid, boolean isMSA) {
                send();
            }
        }, 1000);
    }

    private void send() {
        String info = TalDeviceReporter.getInstance().buildReport(SOURCE_START).toString();
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("session", TalDeviceReporter.session());
        params.addBodyParam("info", TalDeviceAES.aesEncode(info));
        TalHttpManager.getInstance().postWithDefaultParam(TalDeviceApi.url(TalDeviceApi.START_REPORT), params,
                new TalDeviceReporter.LogCallBack("start report"));
    }
}
