/*
 * Collects identifiers and hardware facts about the device and caches each one in shared
 * preferences, so each is read from the system only once. Most getters look up their cached value
 * first, and on a miss they query the platform, store the result and log it. Some store "unknown"
 * when the system gives nothing, so later calls return "" without asking again. getTalDeviceId
 * builds a stable id that starts with the prefix: from the Android ID, else the OAID, else a hash
 * of hardware facts, else a random UUID. The OAID arrives asynchronously through getOAID(callback,
 * timeout), and the id falls back to the device id when the lookup fails or takes too long.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.garrora.user.device.utils.MD5Utils;
import com.garrora.user.device.utils.PermissionsUtil;
import com.garrora.user.device.utils.Sha1Utils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceInfoHelper {

    /**
     * Receives the OAID once it is known; isMSA is false when the value is this class's own
     * fallback id, which starts with PREFIX.
     */
    public interface AppIdsUpdater {
        void onIdsAvalid(String oaid, boolean isMSA);
    }

    /**
     * One helper per Application object, kept in a static map for the life of the process.
     */
    private static Map<Application, DeviceInfoHelper> instances = new HashMap<>();
    /**
     * Null when reading the display metrics failed in the constructor; the resolution getters then
     * yield 0.
     */
    private DisplayMetrics displayMetrics;

    private Application mApplication;
    /**
     * Every id built by generateDeviceId starts with "TAL22", so this prefix tells a fallback OAID
     * apart from a real one.
     */
    private final String PREFIX = "TAL22";

    /**
     * Empty until an OAID lookup finishes or a stored OAID is loaded; the synchronous getOAID()
     * returns this value as is.
     */
    private String mOaid = "";

    private DeviceInfoHelper(Application application) {
        mApplication = application;
        try {
            displayMetrics = mApplication.getResources().getDisplayMetrics();
        } catch (Exception e) {
            Log.e("TalDevice", "get displayMetrics failed", e);
        }
    }

    /**
     * Repeated calls with the same Application return the same instance, so mOaid and the cached
     * display metrics are shared between callers.
     */
    public static DeviceInfoHelper getInstance(Application application) {
        if (instances.containsKey(application)) {
            return instances.get(application);
        } else {
            DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper(application);
            instances.put(application, deviceInfoHelper);
            return deviceInfoHelper;
        }
    }

    /**
     * 预先触发oaid获取
     */
    public void getOaidInit() {
        // The callback ignores the result. The call still fills mOaid and the stored OAID, so
        // later getOAID() and getDeviceInfo() calls see a value. The timeout is 1000 ms.
        getOAID(new AppIdsUpdater() {
            @Override
            public void onIdsAvalid(String oaid, boolean isMSA) {
                // 不需要回调
            }
        }, 1000);
    }

    /**
     * Each value comes from its getter, and most of those are cached. "udid" is computed first, so
     * generateDeviceId can use the OAID only if an earlier asynchronous lookup has already set
     * mOaid. "adid" is always empty.
     */
    public Map<String, String> getDeviceInfo() {
        Map<String, String> deviceInfoMap = new HashMap<String, String>();
        deviceInfoMap.put("udid", getTalDeviceId());
        deviceInfoMap.put("anid", getAndroidId());
        deviceInfoMap.put("oaid", getOAID());
        deviceInfoMap.put("imei", getImei());
        deviceInfoMap.put("imei2", getImei2());
        deviceInfoMap.put("brand", getBrand());
        deviceInfoMap.put("model", getModel());
        deviceInfoMap.put("resolution_w", getResolutionWidth() + "");
        deviceInfoMap.put("resolution_h", getResolutionHeight() + "");
        deviceInfoMap.put("system", "android");
        deviceInfoMap.put("adid", "");
        deviceInfoMap.put("sdid", getSdcardCid());
        deviceInfoMap.put("seno", getSeno());
        deviceInfoMap.put("dmnu", getDrmUid());
        deviceInfoMap.put("ram", getRAMTotalSize());
        deviceInfoMap.put("rom", getROMTotalSize());
        deviceInfoMap.put("sensor_list", getSensorList());
        deviceInfoMap.put("cpu_num", getCPUCoresNum() + "");
        return deviceInfoMap;
    }

    /**
     * An empty stored id counts as a miss. This is how judgeClearTalDeviceId forces a new id on
     * the next call.
     */
    public String getTalDeviceId() {
        try {
            String deviceKey = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_device_id_key", "");
            if (!TextUtils.isEmpty(deviceKey)) {
                return deviceKey;
            }
        } catch (Exception e) {
            Log.e("TalDevice", "get device id failed", e);
        }
        // The new id is saved at once, so every later call returns the same value until the key is
        // cleared.
        String deviceId = generateDeviceId();
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_device_id_key", deviceId);
        return deviceId;
    }

    /**
     * 判断型号变更清空key
     */
    public boolean judgeClearTalDeviceId() {
        // When no model has been stored yet, nothing is cleared and the method returns false;
        // getModel is what stores the first model.
        String model = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_model_key", "");
        if (!TextUtils.isEmpty(model)) {
            String nowModel = Build.MODEL != null ? Build.MODEL : "";
            // A changed model clears only the device id key. The cached Android ID, OAID and
            // hardware values are kept and feed into the new id.
            if (!nowModel.equals(model)) {
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_device_id_key", "");
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_model_key", nowModel);
                return true;
            }
        }
        return false;
    }

    public String getAndroidId() {
        try {
            String androidId = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_android_id_key", "");
            // An empty cached value counts as a miss, so a device with no usable Android ID is
            // queried again on every call.
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(mApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
                // This one specific value is treated the same as a missing Android ID.
                if (TextUtils.isEmpty(androidId) || androidId.equals("9774d56d682e549c")) {
                    androidId = "";
                }
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_android_id_key", androidId);
                TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集AndroidId");
            }
            return androidId;
        } catch (Exception e) {
            Log.e("TalDevice", "get android id failed", e);
            return "";
        }
    }

    public String getOAID() {
        return mOaid;
    }

    /**
     * Order of sources: the in-memory OAID, then the stored OAID, then an asynchronous lookup
     * through MiitHelper raced against a timeout. Both results are saved to memory and
     * preferences.
     */
    public void getOAID(AppIdsUpdater callback, long timeOut) {
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(mOaid)) {
            // A cached value that starts with PREFIX is the fallback device id, so isMSA is
            // reported as false.
            boolean isMSA = !(mOaid.startsWith(PREFIX));
            callback.onIdsAvalid(mOaid, isMSA);
            return;
        }
        try {
            String oaId = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_oaid_id_key", "");
            if (!TextUtils.isEmpty(oaId)) {
                setMiitIds(oaId);
                boolean isMSA = !(oaId.startsWith(PREFIX));
                callback.onIdsAvalid(oaId, isMSA);
                return;
            }
        } catch (Exception e) {
            Log.e("TalDevice", "get oaId failed", e);
        }
        /**
         * 超时时间适配
         */
        boolean[] hasFinish = new boolean[1];
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!hasFinish[0]) {
                    hasFinish[0] = true;
                    // On timeout the device id is used as the OAID. For example, "TAL2205…" starts
                    // with PREFIX, so isMSA comes out false.
                    setMiitIds(getTalDeviceId());
                    TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);
                    boolean isMSA = !TextUtils.isEmpty(mOaid) && !(mOaid.startsWith(PREFIX));
                    callback.onIdsAvalid(mOaid, isMSA);
                }
            }
        };
        // This is posted before the lookup starts, so the timeout is armed even if MiitHelper
        // answers at once.
        handler.postDelayed(runnable, timeOut);

        try {
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                    // The MiitHelper result is moved onto the main looper so it checks hasFinish
                    // on the same thread as the timeout runnable.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!hasFinish[0]) {
                                hasFinish[0] = true;
                                // Cancels the pending timeout so the callback is not called a
                                // second time.
                                handler.removeCallbacks(runnable);
                                if (!TextUtils.isEmpty(oaid)) {
                                    setMiitIds(oaid);
                                    TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);
                                    // A non-empty OAID from MiitHelper is always reported with
                                    // isMSA true.
                                    callback.onIdsAvalid(oaid, true);
                                } else {
                                    setMiitIds(getTalDeviceId());
                                    TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);
                                    boolean isMSA = !TextUtils.isEmpty(mOaid) && !(mOaid.startsWith(PREFIX));
                                    callback.onIdsAvalid(mOaid, isMSA);
                                }
                            }
                        }
                    });
                }
            });
            miitHelper.getDeviceIds(mApplication);
        } catch (Throwable th) {
            if (!hasFinish[0]) {
                hasFinish[0] = true;
                handler.removeCallbacks(runnable);
                setMiitIds(getTalDeviceId());
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);
                boolean isMSA = !TextUtils.isEmpty(mOaid) && !(mOaid.startsWith(PREFIX));
                callback.onIdsAvalid(mOaid, isMSA);
            }
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集OAID");
    }

    public int getResolutionWidth() {
        // Zero means not cached. If displayMetrics is null, 0 is stored and the width is looked up
        // again on the next call.
        int resolutionWidth = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_resolution_w_key", 0);
        if (resolutionWidth != 0) {
            return resolutionWidth;
        }
        if (displayMetrics != null) {
            resolutionWidth = displayMetrics.widthPixels;
        }
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_resolution_w_key", resolutionWidth);
        return resolutionWidth;
    }

    public int getResolutionHeight() {
        int resolutionHeight = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_resolution_h_key", 0);
        if (resolutionHeight != 0) {
            return resolutionHeight;
        }
        if (displayMetrics != null) {
            resolutionHeight = displayMetrics.heightPixels;
        }
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_resolution_h_key", resolutionHeight);
        return resolutionHeight;
    }

    public String getImei() {
        String IMEI = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_imei_id_key", "");
        // A cached IMEI, including the "unknown" marker, skips the TelephonyManager query.
        if (!TextUtils.isEmpty(IMEI)) {
        } else {
            try {
                String permission = "android.permission.READ_PHONE_STATE";
                if (PermissionsUtil.checkPermissions(mApplication, permission)) {
                    TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
                    IMEI = tm.getDeviceId();
                    if (!TextUtils.isEmpty(IMEI)) {
                        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei_id_key", IMEI);
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei");
                    } else {
                        // "unknown" is stored so later calls skip the query. The check below then
                        // turns it into "". Without the permission nothing is stored, so a later
                        // call tries again.
                        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei_id_key", "unknown");
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei-null");
                    }
                } else {
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei-无权限");
                }
            } catch (SecurityException e) {
                Log.e("TalDevice", "get imei failed", e);
            } catch (Exception e) {
                Log.e("TalDevice", "get imei failed", e);
            }
        }
        if ("unknown".equals(IMEI)) {
            IMEI = "";
        }
        return IMEI != null ? IMEI : "";
    }

    /**
     * Reads the IMEI of the second slot (index 1). This needs API 23; on older systems nothing is
     * stored, so the method returns "" each time.
     */
    public String getImei2() {
        String IMEI = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_imei2_id_key", "");
        if (TextUtils.isEmpty(IMEI)) {
            try {
                String permission = "android.permission.READ_PHONE_STATE";
                TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
                if (PermissionsUtil.checkPermissions(mApplication, permission)) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        IMEI = tm.getDeviceId(1);
                        if (!TextUtils.isEmpty(IMEI)) {
                            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei2_id_key", IMEI);
                            TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei2");
                        } else {
                            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei2_id_key", "unknown");
                            TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei2-null");
                        }
                    }
                } else {
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei2-无权限");
                }
            } catch (SecurityException e) {
                Log.e("TalDevice", "get imei failed", e);
            } catch (Exception e) {
                Log.e("TalDevice", "get imei failed", e);
            }
        }
        if ("unknown".equals(IMEI)) {
            IMEI = "";
        }
        return IMEI != null ? IMEI : "";
    }

    /**
     * A new random value on each call. It is only the last-resort seed in generateDeviceId.
     */
    public String getUUID() {
        return UUID.randomUUID().toString();
    }

    public String getBrand() {
        String brand = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_brand_key", "");
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        }
        brand = "";
        if (Build.BRAND != null) {
            brand = Build.BRAND;
        }
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_brand_key", brand);
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Brand");
        return brand;
    }

    /**
     * Returns the cached model, not the current Build.MODEL, so after a model change the old value
     * remains until judgeClearTalDeviceId overwrites the key.
     */
    public String getModel() {
        String model = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_model_key", "");
        if (TextUtils.isEmpty(model)) {
            try {
                model = "";
                if (Build.MODEL != null) {
                    model = Build.MODEL;
                }
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_model_key", model);
            } catch (Exception e) {
                Log.e("TalDevice", "get model failed", e);
            }
        }
        return model;
    }

    /**
     * Uses the first source that is available: the Android ID gives "TAL2205" followed by its
     * uppercased MD5 digest. Otherwise a real OAID gives "TAL2207", a hardware hash gives
     * "TAL2299", and a random UUID gives "TAL2200".
     */
    private String generateDeviceId() {
        String androidId = getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            return "TAL2205" + MD5Utils.disgest(androidId).toUpperCase();
        }
        String oaid = getOAID();
        // An OAID that starts with PREFIX is a fallback device id, so it is skipped here rather
        // than used as a seed.
        if (!TextUtils.isEmpty(oaid) && !(oaid.startsWith(PREFIX))) {
            return "TAL2207" + MD5Utils.disgest(oaid).toUpperCase();
        }
        String sha264Encrypt = getSha1DeviceInfo();
        if (!TextUtils.isEmpty(sha264Encrypt)) {
            return "TAL2299" + MD5Utils.disgest(sha264Encrypt).toUpperCase();
        }
        String uuid = getUUID();
        return "TAL2200" + MD5Utils.disgest(uuid).toUpperCase();
    }

    public String getSha1DeviceInfo() {
        String deviceInfo = "";
        // Hashes only when at least one of the serial, the storage CID or the DRM id is non-empty.
        // getSeno always returns "", so in practice the CID or the DRM id decides. The getters are
        // called twice, but the second call reads the cache.
        if (!TextUtils.isEmpty(getSeno()) || !TextUtils.isEmpty(getSdcardCid()) || !TextUtils.isEmpty(getDrmUid())) {
            deviceInfo = getSeno() + getSdcardCid() + getDrmUid() + getModel() + getResolutionWidth() + getResolutionHeight()
                    + getRAMTotalSize() + getROMTotalSize();
            // Newlines are removed before hashing so stray line ends in the collected values do
            // not change the hash.
            deviceInfo = deviceInfo.replaceAll("\n", "");
            deviceInfo = Sha1Utils.encryptToSHA(deviceInfo);
        }
        return deviceInfo;
    }

    /**
     * The only place mOaid is written.
     */
    private void setMiitIds(String oaid) {
        mOaid = oaid;
    }

    /**
     * Used after reads of files that may be absent. Close errors are ignored because the value has
     * already been read or abandoned.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String getSeno() {
        return "";
    }

    public String getSdcardCid() {
        // "unknown" is the marker for an earlier failed read; it is returned as "" without reading
        // the files again.
        String sdcardCid = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_sdid_key", "");
        if (!TextUtils.isEmpty(sdcardCid)) {
            if ("unknown".equals(sdcardCid)) {
                sdcardCid = "";
            }
            return sdcardCid;
        }
        // Reads the "cid" file under the block device path chosen by initSdcardDevicePath.
        String path = getSdcardDevicePath() + "cid";
        FileReader fr = null;
        try {
            fr = new FileReader(path);
            BufferedReader myReader = new BufferedReader(fr);
            // If the file is empty, readLine returns null and trim throws, which also sends
            // control to the ufsid fallback.
            sdcardCid = myReader.readLine();
            sdcardCid = sdcardCid.trim();
        } catch (Exception exc) {
            // The first reader is closed before fr is pointed at the fallback file; finally then
            // closes the second one.
            closeQuietly(fr);
            try {
                path = "/sys/ufs/ufsid";
                fr = new FileReader(path);
                BufferedReader myReader = new BufferedReader(fr);
                sdcardCid = myReader.readLine();
                sdcardCid = sdcardCid.trim();
            } catch (Exception ignored) {
            }
        } finally {
            closeQuietly(fr);
        }
        // Stores "unknown" when nothing was read, so later calls return "" without touching sysfs.
        if (TextUtils.isEmpty(sdcardCid)) {
            sdcardCid = "";
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_sdid_key", "unknown");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_sdid_key", sdcardCid);
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集sdcardCid+" + sdcardCid);
        return sdcardCid;
    }

    public String getRAMTotalSize() {
        String ram = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_ram_key", "");
        if (!TextUtils.isEmpty(ram)) {
            return ram;
        }
        long initial_memory = 0;
        String path = "/proc/meminfo";
        try {
            FileReader fr = new FileReader(path);
            BufferedReader myReader = new BufferedReader(fr, 8192);
            // Uses only the first line of /proc/meminfo. For example "MemTotal: 3809468 kB" splits
            // into three tokens, and the second gives 3809468 × 1024 = 3900895232 bytes.
            String text = myReader.readLine();
            String[] array = text.split("\\s+");
            for (String s : array) {
                Log.i(text, s + "\t");
            }
            int memoryKB = Integer.valueOf(array[1]);
            initial_memory = new Long(memoryKB * 1024L);
            myReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the file could not be read, "0" is stored and that value is returned on every later
        // call.
        ram = String.valueOf(initial_memory);
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_ram_key", ram);
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集ram:" + ram);
        return ram;
    }

    public String getDrmUid() {
        String dDrmUidStr = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_dmnu_key", "");
        if (!TextUtils.isEmpty(dDrmUidStr)) {
            if ("unknown".equals(dDrmUidStr)) {
                dDrmUidStr = "";
            }
            return dDrmUidStr;
        }
        StringBuilder stringBuilder = new StringBuilder();
        MediaDrm mediaDrm = null;
        try {
            // Opens a MediaDrm session for the scheme given by this fixed UUID and reads its
            // "deviceUniqueId" property as raw bytes.
            mediaDrm = new MediaDrm(new UUID(-1301668207276963122L, -6645017420763422227L));
            byte[] ret = mediaDrm.getPropertyByteArray("deviceUniqueId");

            String id = null;
            if (ret != null) {
                // Base64.DEFAULT wraps long output with line breaks, which the replaceAll below
                // removes before storing.
                id = Base64.encodeToString(ret, Base64.DEFAULT);
                stringBuilder.append(id);
            }
        } catch (Exception ignored) {
        } finally {
            if (mediaDrm != null) {
                // The DRM session is released even when reading the property fails.
                mediaDrm.release();
            }
        }
        dDrmUidStr = stringBuilder.toString();
        dDrmUidStr = dDrmUidStr.replaceAll("\n", "");
        // Stores "unknown" on failure so later calls return "" without opening MediaDrm again.
        if (TextUtils.isEmpty(dDrmUidStr)) {
            dDrmUidStr = "";
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_dmnu_key", "unknown");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_dmnu_key", dDrmUidStr);
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集DrmUid:" + dDrmUidStr);
        return dDrmUidStr;
    }

    public String getROMTotalSize() {
        String rom = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_rom_key", "");
        if (!TextUtils.isEmpty(rom)) {
            return rom;
        }
        // Total bytes of the primary external storage volume as reported by StatFs, cached as a
        // decimal string.
        File path = Environment.getExternalStorageDirectory();

        StatFs stat = new StatFs(path.getPath());
        long rom_size = stat.getTotalBytes();

        rom = String.valueOf(rom_size);
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_rom_key", rom);
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集rom:" + rom);
        return rom;
    }

    /**
     * Cached result of initSdcardDevicePath. An empty value means it is probed again on each call.
     */
    private String sdcardDevicePath = "";

    /**
     * Find and return the path of SD Card device
     */
    private String getSdcardDevicePath() {
        if (sdcardDevicePath.isEmpty()) {
            initSdcardDevicePath();
        }
        return sdcardDevicePath;
    }

    /**
     * Find the correct device path where sdcard card information could be read
     */
    private void initSdcardDevicePath() {
        // Checks mmcblk0, mmcblk1 and mmcblk2 in that order, and each readable type file
        // overwrites path. The last readable block device is therefore the one chosen.
        String path = "";
        FileReader fr = null;
        try {
            fr = new FileReader("/sys/block/mmcblk0/device/type");
            BufferedReader myReader = new BufferedReader(fr);
            Object text = myReader.readLine();
            text = ((String) text).toLowerCase().contentEquals("sd");
            if (text != null) {
                path = "/sys/block/mmcblk0/device/";
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(fr);
        }
        try {
            fr = new FileReader("/sys/block/mmcblk1/device/type");
            BufferedReader myReader = new BufferedReader(fr);
            Object text = myReader.readLine();
            text = ((String) text).toLowerCase().contentEquals("sd");
            if (text != null) {
                path = "/sys/block/mmcblk1/device/";
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(fr);
        }
        try {
            fr = new FileReader("/sys/block/mmcblk2/device/type");
            BufferedReader myReader = new BufferedReader(fr);
            String text = myReader.readLine();
            Object result = text.toLowerCase().contentEquals("sd");
            if (result != null) {
                path = "/sys/block/mmcblk2/device/";
            }
        } catch (Exception exc) {
        } finally {
            closeQuietly(fr);
        }
        sdcardDevicePath = path;
    }

    public int getCPUCoresNum() {
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Pattern.matches must match the whole name, so cpu0 through cpu9 are counted
                // while entries such as cpufreq or cpuidle are not.
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            Log.d("DeviceUtils", "CPU Count: " + files.length);
            return files.length;
        } catch (Exception e) {
            Log.d("DeviceUtils", "CPU Count: Failed.");
            e.printStackTrace();
            // Also reached when listFiles returns null, for example if the directory cannot be
            // read; one core is then reported.
            return 1;
        }
    }

    /**
     * Not cached: the sensor names are read on every call and joined in List.toString form, for
     * example "[Accelerometer, Gyroscope]". It returns "" when there are no sensors or the lookup
     * fails.
     */
    private String getSensorList() {
        try {
            SensorManager sensorManager = (SensorManager) mApplication.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            if (sensorList != null && sensorList.size() > 0) {
                List<String> sensorStrs = new ArrayList<>(sensorList.size());
                for (Sensor sensor : sensorList) {
                    sensorStrs.add(sensor.getName() + "");
                }
                return sensorStrs.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }
}
