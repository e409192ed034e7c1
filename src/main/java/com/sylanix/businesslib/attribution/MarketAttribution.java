/*
 * Reports device identifiers to the backend for launch attribution, fetching the OAID through the
 * miitmdid SDK when none is cached. launch notifies the optional MAEventCallback, then
 * reportLaunchEvent either uploads the OAID stored in MMKV or starts getOaidAsync. The SDK answers
 * through the static supplier listener, which caches the OAID (empty on failure) and uploads it.
 * uploadDeviceInfo fills the rest of DeviceInfoBean from cached device data and Sensors Analytics
 * ids, signs the request with the current time in seconds, and posts it on an io thread. init
 * registers an instance on EventBus so an EventLogin triggers register.
 */
package com.sylanix.businesslib.attribution;

import android.content.Context;
import android.text.TextUtils;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.DeviceInfoBean;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.utils.DeviceInfoCacheUtil;
import com.sylanix.lib_common.data.network.RequestParamsUtils;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.lib_common.utils.AESCrypt;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.LogUtil;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketAttribution {
    private static final String TAG = "MarketAttribution";

    /**
     * Shared listener for every InitSdk call. The failure paths in getOaidAsync also call it
     * directly with null, which stores and uploads an empty OAID.
     */
    private static IIdentifierListener supplier;
    /**
     * Becomes true only after InitCert succeeds. While it is false, each getOaidAsync call reloads
     * the certificate and tries again.
     */
    private static boolean isCertInit = false;
    /**
     * Optional hook set by setMAEventCallback; launch and register skip it while it is null.
     */
    private static MAEventCallback maEventCallback;

    /**
     * Asset holding the encrypted PEM certificate, which is decrypted before InitCert.
     */
    private static final String ASSET_FILE_NAME_CERT = "com.garrora.abctimelibrary.cert.pem";

    static {
        try {
            // A load failure is reported to Bugly and swallowed, so class initialization still
            // completes and supplier is still assigned.
            System.loadLibrary("msaoaidsec");
        } catch (Throwable e) {
            CrashReport.postCatchedException(new Throwable("oaid load so failed exception = ", e));
        }
        supplier = idSupplier -> {
            // A null supplier from the failure paths leaves the OAID empty. The empty value is
            // still cached and uploaded, so the next reportLaunchEvent sees an empty OAID and asks
            // the SDK again.
            String oaid = "";
            if (idSupplier != null) {
                oaid = idSupplier.getOAID();
            }
            MMKVStore.INSTANCE.setValue("DEVICE_INFO_OA_ID", oaid);
            DeviceInfoBean infoBean = new DeviceInfoBean();
            infoBean.oaid = oaid;
            uploadDeviceInfo(infoBean);
        };
    }

    private MarketAttribution() {
    }

    public static void init() {
        // Registers a fresh instance because EventBus delivers only to instances; the Subscribe
        // method below just forwards to the static register.
        EventBus.getDefault().register(new MarketAttribution());
    }

    public static void setMAEventCallback(MAEventCallback maEventCallback) {
        MarketAttribution.maEventCallback = maEventCallback;
    }

    public static void launch() {
        if (maEventCallback != null) {
            maEventCallback.onLaunch();
        }
        // The upload happens whether or not a callback is set.
        reportLaunchEvent();
    }

    public static void reportLaunchEvent() {
        String OAID = MMKVStore.INSTANCE.getValue("DEVICE_INFO_OA_ID", "");
        // Empty covers both a never-fetched OAID and a cached failure result. Either way the SDK
        // is asked again, and the upload then happens from supplier instead of here.
        if (TextUtils.isEmpty(OAID)) {
            MarketAttribution.getOaidAsync();
        } else {
            DeviceInfoBean infoBean = new DeviceInfoBean();
            infoBean.oaid = MMKVStore.INSTANCE.getValue("DEVICE_INFO_OA_ID", "");
            uploadDeviceInfo(infoBean);
        }
    }

    private static void uploadDeviceInfo(DeviceInfoBean deviceInfoBean) {
        deviceInfoBean.android_id = DeviceInfoCacheUtil.INSTANCE.getAndroidId();
        deviceInfoBean.mac = DeviceInfoCacheUtil.INSTANCE.getMac();
        deviceInfoBean.ua = DeviceInfoCacheUtil.INSTANCE.getUserAgent();
        deviceInfoBean.source = DeviceInfoCacheUtil.INSTANCE.getChannelId();
        deviceInfoBean.distinct_id = SensorsDataAPI.sharedInstance().getDistinctId();
        deviceInfoBean.anonymous_id = SensorsDataAPI.sharedInstance().getAnonymousId();
        deviceInfoBean.ip = DeviceInfoCacheUtil.INSTANCE.getIpV4();
        // Time in seconds, e.g. 12345678 ms becomes 12345. The same value is sent as a string next
        // to the signature derived from it.
        long t = System.currentTimeMillis() / 1000;
        String sign = RequestParamsUtils.getLaunchReportSign(t, BuildConfig.PARAM_SIGN_KEY);
        ((BaseApplication) AppContext.get())
                .getAppComponent()
                .retrofitHelper()
                .create(CommonApiService.class)
                .reportAppLaunch(deviceInfoBean, t + "", sign)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<ApiResponse<Object>>() {
                    @Override
                    public void onNext(ApiResponse<Object> response) {
                        LogUtil.d(TAG + ":upload info success");
                    }

                    // Results are only logged. A failed upload is not retried until the next
                    // reportLaunchEvent.
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.e(TAG + ":upload info failed", t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void register() {
        if (maEventCallback != null) {
            maEventCallback.onRegister();
        }
    }

    /**
     * Runs on a background thread. Any EventLogin posted to the default bus triggers the register
     * callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRegister(EventLogin eventLogin) {
        register();
    }

    private static void getOaidAsync() {
        if (!isCertInit) {
            try {
                String cert = loadPemFromAssetFile(AppContext.get(), ASSET_FILE_NAME_CERT);
                // The asset content is decrypted before InitCert. A failure anywhere in this block
                // leaves isCertInit false and is reported.
                cert = AESCrypt.decrypt(cert, "YOUR_CERT_PASSWORD");
                isCertInit = MdidSdkHelper.InitCert(AppContext.get(), cert);
            } catch (Throwable e) {
                CrashReport.postCatchedException(new Throwable("oaid init failed", e));
            }
            // Reports again after a thrown failure, and also after InitCert returns false.
            if (!isCertInit) {
                CrashReport.postCatchedException(new Throwable("oaid init failed after call the initcert method."));
            }
        }

        int errCode = 0;
        try {
            // Only Errors are caught here, so an Exception from setGlobalTimeout would propagate
            // to the caller.
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error error) {
            error.printStackTrace();
        }
        try {
            // errCode stays 0 if InitSdk throws. After supplier.onSupport(null) runs in the catch,
            // the chain below logs 0 as an unknown code.
            errCode = MdidSdkHelper.InitSdk(AppContext.get(), false, true, false, false, supplier);
        } catch (Throwable e) {
            CrashReport.postCatchedException(new Throwable("oaid init init sdk failed.", e));
            LogUtil.e("oaid init sdk failed.", e);
            supplier.onSupport(null);
        }

        // result codes returned by MdidSdkHelper.InitSdk
        if (errCode == 1008616) {
            // Codes that end with a warning pass null to supplier, so an empty OAID is cached and
            // uploaded. The two info-logged codes and unknown codes leave delivery to the listener
            // passed to InitSdk.
            LogUtil.w("cert not init or check not pass");
            supplier.onSupport(null);
        } else if (errCode == 1008612) {
            LogUtil.w("device not supported");
            supplier.onSupport(null);
        } else if (errCode == 1008613) {
            LogUtil.w("failed to load config file");
            supplier.onSupport(null);
        } else if (errCode == 1008611) {
            LogUtil.w("manufacturer not supported");
            supplier.onSupport(null);
        } else if (errCode == 1008614) {
            // No upload here; per the log, the result arrives later through supplier.
            LogUtil.i("result delay (async)");
        } else if (errCode == 1008615) {
            LogUtil.w("sdk call error");
            supplier.onSupport(null);
        } else if (errCode == 1008610) {
            LogUtil.i("result ok (sync)");
        } else {
            LogUtil.w("getDeviceIds: unknown code: " + errCode);
        }
    }

    private static String loadPemFromAssetFile(Context ctx, String assetName) {
        // Reads the asset line by line and appends a newline to each line, the last included, so
        // the PEM line structure survives.
        try (InputStream in = ctx.getAssets().open(assetName);
             BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                out.append(line).append('\n');
            }
            return out.toString();
        } catch (IOException e) {
            CrashReport.postCatchedException(new Throwable("oaid loadPemFromAssetFile failed", e));
            // An IOException yields an empty string, which is then still passed to decrypt and
            // InitCert.
            return "";
        }
    }
}
