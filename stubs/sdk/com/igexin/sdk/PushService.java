// Stand-in for the Getui push SDK (com.igexin.sdk.PushService): the push connection service. No push
// server is reachable here; the service only exists so the app's subclass and manifest entry resolve.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
