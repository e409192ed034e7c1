package com.sylanix.fm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.session.MediaSessionService;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.audio.mediasession.AudioMediaPlaybackService;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
import com.sylanix.host.mvp.entrance.ExtendTrainActivityNew;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The FM and cinema tests' start: the shared stand-in server, consent given, Lily signed in; the
 * extension centre as home opens it; the playback service bound as Android binds it (Robolectric
 * creates no service for bindService); WorkManager under the test's control.
 */
final class FmTestSupport {

    private FmTestSupport() {
    }

    static void begin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager initialised for the test in place of androidx.startup's, its work run on the
        // test's executor; the test driver reports a work's constraints met (constraintsMet).
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The device is on a working network (connected and validated), as WorkManager's network
        // constraint asks.
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                true, android.net.NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
        TestApi.settle(300);
    }

    /** The playback service the test created; it ends with the test's process. */
    private static org.robolectric.android.controller.ServiceController<AudioMediaPlaybackService> playback;

    static void end() throws Exception {
        if (playback != null) {
            playback.destroy();
            playback = null;
        }
        // FM's lists kept in memory end with the process.
        com.sylanix.fm.mvp.v6.cache.FmCacheV6.INSTANCE.clearCache();
        com.garrora.audio.mediasession.MediaCache.INSTANCE.get_listenList().setValue(null);
        com.garrora.audio.mediasession.MediaCache.INSTANCE.get_recentList().setValue(null);
        TestApi.endProcess();
        restartWorkManager();
    }

    /** WorkManager keeps the ended application; the next test starts it again. */
    private static void restartWorkManager() throws Exception {
        WorkManagerTestInitHelper.closeWorkDatabase();
        for (String f : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The network is there: the FM book detail requests enqueued so far may run. */
    static void constraintsMet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (androidx.work.WorkInfo work : androidx.work.WorkManager.getInstance(app)
                .getWorkInfosByTag(com.garrora.audio.service.FetchBookDetailWorker.class.getName()).get()) {
            if (work.getState() == androidx.work.WorkInfo.State.ENQUEUED) {
                WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
            }
        }
    }

    /** The extension centre's entry at position taps; the link it starts, resolved as Android would. */
    static Intent fromExtensionCentre(int position) {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.garrora.abctimelibrary://home/home/extend"));
        link.setClass(app, ExtendTrainActivityNew.class);
        ExtendTrainActivityNew centre = Robolectric.buildActivity(ExtendTrainActivityNew.class, link).setup().get();
        TestApi.settle(800);
        RecyclerView entries = centre.findViewById(com.sylanix.host.R.id.contents);
        entries.measure(0, 0);
        entries.layout(0, 0, 2000, 400);
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        return target == null ? started
                : new Intent(started).setClassName(app, target.activityInfo.name);
    }

    /** Creates the playback service and answers the controller's bindService with its binder. */
    static AudioMediaPlaybackService bindPlaybackService() {
        Application app = RuntimeEnvironment.getApplication();
        playback = Robolectric.buildService(AudioMediaPlaybackService.class).create();
        AudioMediaPlaybackService service = playback.get();
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClass(app, AudioMediaPlaybackService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioMediaPlaybackService.class), service.onBind(bind));
        return service;
    }
}
