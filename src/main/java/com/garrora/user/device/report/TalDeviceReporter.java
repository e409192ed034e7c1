package com.garrora.user.device.report;

import com.garrora.user.device.http.TalDeviceApi;
import com.garrora.user.device.http.TalHttpCallBack;
import com.garrora.user.device.http.TalHttpManager;
import com.garrora.user.device.http.TalHttpRequestParams;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Reports what the SDK collects (device, network, system and risk information) to the device
 * service, or to the SDK's log. Needs the SDK to be initialized.
 */
public class TalDeviceReporter {

    private static final TalDeviceReporter instance = new TalDeviceReporter();

    private TalDeviceReporter() {
    }

    public static TalDeviceReporter getInstance() {
        return instance;
    }

    /** The session the SDK started in the main process (TalDeviceSdk.initSession), or "". */
    static String session() {
        TalDeviceSdk sdk = TalDeviceSdk.getInstance();
        return TalDeviceStoreUtil.getSharedPrefUtil(sdk.getDeviceApplication())
                .getValue("sp_tal_device_umsagemt_session", "");
    }

    /**
     * Everything collected, as one object: source, session, client_id, sdk_version and the four
     * groups device_info, net_info, sys_info, risk_info (each its name → value map).
     */
    public JSONObject buildReport(String source) {
        TalDeviceSdk sdk = TalDeviceSdk.getInstance();
        JSONObject report = new JSONObject();
        try {
            report.put("source", source == null ? "" : source);
            report.put("session", session());
            report.put("client_id", sdk.getTalClientId() == null ? "" : sdk.getTalClientId());
            report.put("sdk_version", sdk.getVersionName());
            report.put("device_info", toJson(sdk.getDeviceInfo()));
            report.put("net_info", toJson(sdk.getNetInfo()));
            report.put("sys_info", toJson(sdk.getSysInfo()));
            report.put("risk_info", toJson(sdk.getRiskInfo()));
        } catch (JSONException e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("buildReport:" + e);
        }
        return report;
    }

    /**
     * Sends the four groups to the device service (POST TalDeviceApi.REPORT), each as a JSON text
     * in its form field, with the source and the session.
     */
    public void reportSource(String source) {
        JSONObject report = buildReport(source);
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("source", report.optString("source"));
        params.addBodyParam("session", report.optString("session"));
        params.addBodyParam("device_info", report.optJSONObject("device_info").toString());
        params.addBodyParam("net_info", report.optJSONObject("net_info").toString());
        params.addBodyParam("sys_info", report.optJSONObject("sys_info").toString());
        params.addBodyParam("risk_info", report.optJSONObject("risk_info").toString());
        TalHttpManager.getInstance().postWithDefaultParam(TalDeviceApi.url(TalDeviceApi.REPORT), params,
                new LogCallBack("report:" + source));
    }

    /** Writes the report to the SDK's log (shown in debug mode). */
    public void reportToLogger(String source) {
        TalDeviceLoggerFactory.getLogger("TalDeviceReport").i(buildReport(source).toString());
    }

    private static JSONObject toJson(Map<String, String> map) throws JSONException {
        JSONObject o = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                o.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return o;
    }

    /** Logs the outcome of a report; the SDK does nothing else with it. */
    static class LogCallBack extends TalHttpCallBack {
        private final String what;

        LogCallBack(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(Object data) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i(what + " ok " + data);
        }

        @Override
        public void onError(int code, String msg) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i(what + " error " + code + " " + msg);
        }

        @Override
        public void onFail(int code, String msg) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i(what + " fail " + code + " " + msg);
        }
    }
}
