// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). There is no push service here: the
// stand-in records what the app hands it (initialisation, switches, alias, tags). Initialised, it
// hands out a client id, as the SDK does once the device has registered (a random id of 32 hex
// digits, the form of Getui's), and hands it to the app's push service (onReceiveClientId); before
// that there is none, and alias binding and tags report failure. Feedback always fails: there is
// no push server to send it to.
package com.igexin.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private String clientId;
    private boolean pushTurnedOn;
    private IUserLoggerInterface logger;
    private final Map<String, Boolean> switches = new LinkedHashMap<>();
    private String alias;
    private final List<String> tags = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        initialized = true;
        pushTurnedOn = true;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        log("initialize, client id " + clientId);
        deliverClientId(context.getApplicationContext(), clientId);
    }

    /**
     * As the SDK does once the device has registered: the app's push service (the manifest's
     * service that extends GTIntentService) gets the client id in onReceiveClientId, on the main
     * thread here.
     */
    private static void deliverClientId(Context context, String cid) {
        try {
            android.content.pm.ServiceInfo[] services = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
            for (android.content.pm.ServiceInfo info : services == null ? new android.content.pm.ServiceInfo[0] : services) {
                Class<?> cls = Class.forName(info.name);
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    GTIntentService service = (GTIntentService) cls.getDeclaredConstructor().newInstance();
                    new android.os.Handler(android.os.Looper.getMainLooper())
                            .post(() -> service.onReceiveClientId(context, cid));
                }
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            android.util.Log.e("getui stand-in", "no push service for the client id: " + e);
        }
    }

    public synchronized void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public synchronized void setIpEnable(Context context, boolean enable) {
        switches.put("ip", enable);
    }

    public synchronized void setMacEnable(Context context, boolean enable) {
        switches.put("mac", enable);
    }

    public synchronized void setCellInfoEnable(Context context, boolean enable) {
        switches.put("cellInfo", enable);
    }

    public boolean areNotificationsEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled();
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return initialized && pushTurnedOn;
    }

    public synchronized void turnOnPush(Context context) {
        pushTurnedOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushTurnedOn = false;
    }

    /** Opens the system page of the app's notification settings. */
    public void openNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            log("openNotification failed: " + e);
        }
    }

    /** The id the push server gives a registered device; null until push is initialised. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Recorded; false while there is no client id (a device not registered cannot bind an alias). */
    public synchronized boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        log("bindAlias " + alias);
        return clientId != null;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        return false;
    }

    /** Recorded; 0 (done), or Getui's "not registered" result code (20001) while there is no client id. */
    public synchronized int setTag(Context context, Tag[] tagArray, String sn) {
        tags.clear();
        if (tagArray != null) {
            for (Tag tag : tagArray) {
                if (tag != null && tag.getName() != null) {
                    tags.add(tag.getName());
                }
            }
        }
        log("setTag " + tags);
        return clientId != null ? 0 : 20001;
    }

    /** Recorded; false because there is no push server to send it to. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedback.add(taskId + "|" + messageId + "|" + actionId);
        return false;
    }

    // What the app handed over, for tests.
    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized String getBoundAlias() {
        return alias;
    }

    public synchronized List<String> getTags() {
        return Collections.unmodifiableList(new ArrayList<>(tags));
    }

    public synchronized List<String> getFeedbackMessages() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    public synchronized Map<String, Boolean> getSwitches() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(switches));
    }

    private void log(String message) {
        IUserLoggerInterface l = logger;
        if (l != null) {
            l.log("[getui stand-in] " + message);
        }
    }
}
