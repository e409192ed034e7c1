/*
 * Holds process-wide SDK state: the Application, the device, location, network, system and risk
 * helpers, the debug flag, business type and client id. Each public initialize variant first calls
 * the private initialize, which on its first successful call stores the application, expires
 * stored values older than 48 hours, creates the helpers and writes a session id. The variants
 * taking a client id then start OAID, battery and network tracking and a report, while
 * initializePre only sets flags. Helper getters throw IllegalStateException until setup has
 * succeeded.
 */
package com.garrora.user.device.openapi;

import android.app.Application;

import com.garrora.user.device.entity.TalDeviceSdkConfig;
import com.garrora.user.device.helper.DeviceInfoHelper;
import com.garrora.user.device.helper.GeoInfoHelper;
import com.garrora.user.device.helper.NetInfoHelper;
import com.garrora.user.device.helper.RiskManInfoHelper;
import com.garrora.user.device.helper.SysInfoHelper;
import com.garrora.user.device.report.TalDeviceReporter;
import com.garrora.user.device.report.TalDeviceStrReporter;
import com.garrora.user.device.utils.MD5Utils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceSDKUtils;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.util.Map;

/**
 * app设备信息SDK的主类，此类提供入口获取各方面的设备信息
 * 只需直接调用
 */
public class TalDeviceSdk {


    private TalDeviceSdk() {
    }

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static TalDeviceSdk instance = new TalDeviceSdk();

    public static TalDeviceSdk getInstance() {
        return instance;
    }

    private Application mApplication = null;
    private DeviceInfoHelper deviceInfoHelper = null;
    private GeoInfoHelper geoInfoHelper = null;
    private NetInfoHelper netInfoHelper = null;
    private SysInfoHelper sysInfoHelper = null;
    private RiskManInfoHelper riskInfoHelper = null;
    //sdk是否已经初始化
    private boolean initialized = false;
    /**
     * Set only by initializePre.
     */
    private boolean ispre = false;
    private boolean isDebug = false;
    private int businessType = 0;
    private String clientId = "";

    /**
     * Applies isDebug after initialize, which resets it, and skips the OAID, battery, network
     * callback and report steps the other variants run.
     */
    public boolean initializePre(Application application, boolean isDebug) {
        boolean isInit = initialize(application);
        this.isDebug = isDebug;
        this.ispre = true;
        return isInit;
    }

    /**
     * On a first call with a null application initialize returns false and getDeviceInfoHelper
     * then throws IllegalStateException.
     */
    public boolean initialize(Application application, final boolean isDebug, final String clientId) {
        boolean isInit = initialize(application);
        this.isDebug = isDebug;
        this.clientId = clientId;
        // These steps run on every call to this variant, even when setup already happened on an
        // earlier call.
        getDeviceInfoHelper().getOaidInit();
        getSysInfoHelper().getSystemBatteryChanged();
        getNetInfoHelper().registerNetworkCallback(application);
        TalDeviceStrReporter.getInstance().report();

        return isInit;
    }

    public boolean initialize(Application application, TalDeviceSdkConfig talDeviceSdkConfig, String clientId) {
        boolean isInit = initialize(application);
        // A null config leaves isDebug and businessType at their earlier values.
        if (talDeviceSdkConfig != null){
            this.isDebug = talDeviceSdkConfig.isDebug();
            this.businessType = talDeviceSdkConfig.getBusinessType();
        }
        this.clientId = clientId;
        getDeviceInfoHelper().getOaidInit();
        getSysInfoHelper().getSystemBatteryChanged();
        getNetInfoHelper().registerNetworkCallback(application);
        TalDeviceStrReporter.getInstance().report();
        return isInit;
    }



    /**
     * Setup happens once; later calls return true even with a different or null application and
     * keep the first one.
     */
    private boolean initialize(Application application) {
        if (!initialized) {
            if (application == null) {
                return false;
            }
            mApplication = application;
            // Runs before the helpers exist and uses the application stored just above.
            clearTalDeviceInfo();
            deviceInfoHelper = DeviceInfoHelper.getInstance(mApplication);
            geoInfoHelper = GeoInfoHelper.getInstance(mApplication);
            netInfoHelper = NetInfoHelper.getInstance(mApplication);
            sysInfoHelper = SysInfoHelper.getInstance(mApplication);
            riskInfoHelper = RiskManInfoHelper.getInstance(mApplication);

            initialized = true;
            // Resets debug to false, which is why the public variants assign isDebug only after
            // this call.
            isDebug = false;
            // Must follow initialized = true because getTalDeviceId goes through
            // getDeviceInfoHelper, which throws before then.
            initSession(mApplication);
        }
        return true;
    }

    /**
     * 判断sdk是否已经初始化，需先初始化，否则获取helper会抛出异常
     *
     * @return boolean 初始化结果
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 获取本程序
     *
     * @return Application 本应用的application
     */
    public Application getDeviceApplication() {
        return mApplication;
    }

    /**
     * 获取是否是debug模式
     *
     * @return boolean debug模式
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 获取业务场景
     *
     * @return int 业务场景
     */
    public int getBusinessType() {
        return businessType;
    }

    /**
     * 上报信息到信息到服务器
     *
     * @param source 上报来源
     */
    public void sendReportToServer(String source) {
        TalDeviceReporter.getInstance().reportSource(source);
    }

    /**
     * 上报信息到logger日志
     *
     * @param source 上报来源
     */
    public void sendReportToLogger(String source) {
        TalDeviceReporter.getInstance().reportToLogger(source);
    }

    private void initSession(Application mApplication) {
        String currentPN = mApplication.getPackageName();
        String process = TalDeviceSDKUtils.getCurProcessName(mApplication);
        // Only the main process, whose name equals the package name, writes the session id, so
        // other processes of the app don't overwrite it.
        if (currentPN.equals(process)) {
            // save session
            String ss = MD5Utils.disgest(getTalDeviceId() + System.currentTimeMillis());
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("sp_tal_device_umsagemt_session", ss);
        }
    }

    /**
     * 获取设备相关信息
     *
     * @return DeviceInfoHelper 设备信息helper
     */
    public DeviceInfoHelper getDeviceInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException(
                    "must initialize sdk before");
        }
        return deviceInfoHelper;
    }

    /**
     * 获取设备地理位置相关信息
     *
     * @return GeoInfoHelper 地理位置相关信息helper
     */
    public GeoInfoHelper getGeoInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException(
                    "must initialize sdk before");
        }
        return geoInfoHelper;
    }

    /**
     * 获取网络相关信息
     *
     * @return NetInfoHelper 网络相关信息helper
     */
    public NetInfoHelper getNetInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException(
                    "must initialize sdk before");
        }
        return netInfoHelper;
    }

    /**
     * 获取设备运行操作系统相关信息
     *
     * @return SysInfoHelper 操作系统相关信息helper
     */
    public SysInfoHelper getSysInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException(
                    "must initialize sdk before");
        }
        return sysInfoHelper;
    }

    /**
     * 获取有利于风控体系相关信息
     *
     * @return RiskManInfoHelper 风险信息helper
     */
    public RiskManInfoHelper getRiskInfoHelper() {
        if (!isInitialized()) {
            throw new IllegalStateException(
                    "must initialize sdk before");
        }
        return riskInfoHelper;
    }

    /**
     * 获取设备唯一标识id
     *
     * @return String 设备id
     */
    public String getTalDeviceId() {
        // Throws IllegalStateException before initialization.
        return getDeviceInfoHelper().getTalDeviceId();
    }

    public String getTalClientId() {
        // Stays "" until a variant taking clientId runs; initializePre never sets it.
        return this.clientId;
    }

    public void clearTalDeviceInfo() {
        // A missing save time reads as 0, so the first run clears the cached values and stores the
        // current time. n48 is 172,800,000 ms; e.g. a time saved at T is cleared when the check
        // runs after T plus 48 hours.
        long time = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_save_time_key", 0L);
        long currentTime = System.currentTimeMillis();
        long n48 = (long) 48 * 3600 * 1000;

        // 距上次保存超过48小时才清除并重新采集
        if (time + n48 < currentTime) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue(
                    "tal_system_device_version_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue(
                    "tal_system_device_rease_version_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue(
                    "tal_network_device_operator_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue(
                    "tal_network_device_imsi_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue(
                    "tal_device_save_time_key", currentTime);
            TalDeviceLoggerFactory.getLogger("TalDevice").i("超过48小时采集");
        }
        if (time == 0) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue(
                    "tal_device_save_time_key", currentTime);
        }
    }


    /**
     * 获取sdk版本
     *
     * @return String 字符串版本
     */
    public String getVersionName() {
        return "1.06.4";
    }

    /**
     * 获取设备信息map
     *
     * @return Map<String, String> 设备信息map
     */
    public Map<String, String> getDeviceInfo() {
        //获取设备信息
        return getDeviceInfoHelper().getDeviceInfo();
    }

    /**
     * 获取网络相关信息
     *
     * @return Map<String, String> 网络信息map
     */
    public Map<String, String> getNetInfo() {
        return getNetInfoHelper().getNetInfo();
    }

    /**
     * 获取操作系统相关信息
     *
     * @return Map<String, String> 运行环境操作系统信息map
     */
    public Map<String, String> getSysInfo() {
        return getSysInfoHelper().getSysInfo();
    }

    /**
     * 获取风控管理相关信息
     *
     * @return Map<String, String> 设备风控相关信息map
     */
    public Map<String, String> getRiskInfo() {
        return getRiskInfoHelper().getRiskManagementInfo();
    }

}
