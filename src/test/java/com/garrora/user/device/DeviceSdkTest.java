/*
 * Runs the app's post-consent network set-up under Robolectric and checks the device SDK it
 * starts. The SDK should derive a device id and keep it in an MMKV store in a form that differs
 * from the id. It should also post a start report and an on-demand report, which the server
 * records under that id. Before each test the SDK singleton and the store helper's cached instance
 * are reset by reflection, so set-up runs again. Each report is awaited by snapshotting the
 * server's "devices" object before the action, then polling until that device's counter rises
 * above the snapshot.
 */
package com.garrora.user.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;

import com.garrora.server.ApiServer;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.TalDeviceStoreUtil;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.host.TestApi;
import com.sylanix.talusercenter.impl.TalSDK;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The device SDK. The app starts the account SDK after consent (BaseApplication.netRelatedInit →
 * TalSDK.init → TalAccSdk.init), which starts the device SDK; it collects the device's information
 * and reports it, signed and encoded, to the device service (the stand-in server, via API_HOST).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSdkTest {

    /**
     * One server for the whole class; every helper reads its data and its request log.
     */
    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void server() {
        server = TestApi.server();
    }

    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The SDK and its store are set up once per process; a test is a new process.
        Constructor<TalDeviceSdk> c = TalDeviceSdk.class.getDeclaredConstructor();
        c.setAccessible(true);
        Field instance = TalDeviceSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, c.newInstance());
        Field store = TalDeviceStoreUtil.class.getDeclaredField("talDeviceStoreUtil");
        store.setAccessible(true);
        // Clearing the cached store helper makes the next access build a new one for the current
        // app.
        store.set(null, null);
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void appStartCollectsAndReportsTheDevice() throws Exception {
        // The user agreed to the privacy policy: the app does its network set-up.
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        // Clearing the guard flag lets netRelatedInit run its set-up again, even if an earlier
        // test in this JVM already ran it.
        netInit.setBoolean(null, false);
        // The snapshot is taken before init, so awaitReport counts only the start report this init
        // sends.
        JsonObject before = devices();
        BaseApplication.netRelatedInit();

        TalDeviceSdk sdk = TalDeviceSdk.getInstance();
        assertTrue(sdk.isInitialized());
        assertEquals(TalSDK.getClientId(), sdk.getTalClientId());
        String deviceId = sdk.getTalDeviceId();
        // The expected id is a fixed prefix, two digits, then 32 upper-case hex characters.
        assertTrue(deviceId, deviceId.matches("TAL22\\d\\d[0-9A-F]{32}"));
        // Stored encrypted, read back as it was written.
        String raw = MMKV.mmkvWithID("TalAccDeviceSp", MMKV.MULTI_PROCESS_MODE).decodeString("tal_device_device_id_key", null);
        assertNotNull(raw);
        // The raw stored value must differ from the id, so the store holds an encoded form while
        // the getter returns the decoded id.
        assertNotEquals(deviceId, raw);

        // The start report (encoded, signed) reached the service, which stored the device.
        JsonObject device = awaitReport(deviceId, "start_count", before);
        assertTrue(server.requests().contains("POST /device/v1/start_report"));
        assertEquals(TalSDK.getClientId(), device.get("client_id").getAsString());
        assertEquals(app.getPackageName(), device.get("package_name").getAsString());
        assertEquals(sdk.getVersionName(), device.get("sdk_version").getAsString());
        assertEquals("start", device.get("last_source").getAsString());
        JsonObject info = device.getAsJsonObject("device_info");
        assertEquals(deviceId, info.get("udid").getAsString());
        assertEquals(Build.MODEL, info.get("model").getAsString());
        assertEquals("android", info.get("system").getAsString());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                device.getAsJsonObject("risk_info").get("version").getAsString());
        assertEquals(Build.VERSION.RELEASE, device.getAsJsonObject("sys_info").get("sys_version").getAsString());
        assertTrue(device.getAsJsonObject("net_info").has("net_type"));

        // The battery receiver registered at start feeds the next report.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        app.sendBroadcast(battery);
        // Idling the main looper delivers the broadcast to the SDK's receiver before the report is
        // built; without it the report could carry the earlier battery state.
        shadowOf(Looper.getMainLooper()).idle();
        // A new snapshot, so report_count is compared against the state after the start report.
        before = devices();
        sdk.sendReportToServer("battery & net");

        device = awaitReport(deviceId, "report_count", before);
        assertEquals("battery & net", device.get("last_source").getAsString());
        JsonObject sys = device.getAsJsonObject("sys_info");
        assertEquals("57", sys.get("battery_level").getAsString());
        // The status field carries the names of both the charging status and the USB plug
        // constants.
        assertTrue(sys.get("battery_status").getAsString().contains("BATTERY_STATUS_CHARGING"));
        assertTrue(sys.get("battery_status").getAsString().contains("BATTERY_PLUGGED_USB"));
    }

    private static JsonObject devices() {
        // The copy is made under the server data's lock, so server threads cannot change the
        // object mid-copy; the copy then stays fixed for comparison.
        synchronized (server.data().lock()) {
            return server.data().object("devices").deepCopy();
        }
    }

    private static int count(JsonObject devices, String deviceId, String counter) {
        // A missing device and a missing counter both count as 0, so a first report, going from
        // nothing to 1, still registers as an increase.
        JsonObject d = devices.has(deviceId) ? devices.getAsJsonObject(deviceId) : null;
        return d != null && d.has(counter) ? d.get(counter).getAsInt() : 0;
    }

    /** The service's record of the device once its counter went up since before (waits up to 10 s). */
    private static JsonObject awaitReport(String deviceId, String counter, JsonObject before) {
        int previous = count(before, deviceId, counter);
        long end = System.currentTimeMillis() + 10_000;
        // Each pass advances the main looper by 100 ms and sleeps 50 ms of real time, so both
        // looper callbacks and network threads make progress until the 10 s wall-clock deadline.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            JsonObject now = devices();
            // The counter must be strictly greater: for example, a snapshot value of 0 and a
            // stored value of 1 after the start report returns the record.
            if (count(now, deviceId, counter) > previous) {
                return now.getAsJsonObject(deviceId);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling continues until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // The failure message includes the server's request log, to show which calls did arrive.
        throw new AssertionError("device " + deviceId + " not reported; requests: " + server.requests());
    }
}
