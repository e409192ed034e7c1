/*
 * Application subclass that the component framework starts through init(): it sets up base
 * helpers, routing, logging, screen adaptation and a global RxJava error handler, then tries the
 * network-dependent setup in netRelatedInit. netRelatedInit only does work once the privacy dialog
 * has been shown, and a static flag keeps that work to once per process, so it can be called again
 * later from elsewhere after consent. Every static helper reads the static instance, which init
 * assigns first, so init must run before any of them. A nested lifecycle callback counts started
 * activities to detect foreground and background switches. Statistics get global parameters built
 * from DataManager values, which refreshGlobalParams can rebuild at any time.
 */
package com.sylanix.businesslib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.sylanix.aoplib.aspect.statistics.IStatisticsPoint;
import com.sylanix.aoplib.aspect.statistics.OwerStatistics;
import com.sylanix.aoplib.aspect.statistics.SensorsStatistics;
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsCrash;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.LifecycleEventManager;
import com.sylanix.businesslib.SdkAppIdHelper;
import com.sylanix.businesslib.arouter.honor.HonorService;
import com.sylanix.businesslib.arouter.huawei.HuaweiPayService;
import com.sylanix.businesslib.arouter.oppo.OppoService;
import com.sylanix.businesslib.arouter.vivo.VivoService;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiService;
import com.sylanix.businesslib.attribution.MAEventCallback;
import com.sylanix.businesslib.attribution.MarketAttribution;
import com.sylanix.businesslib.crash.AppInfo;
import com.sylanix.businesslib.crash.CrashHelper;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.utils.StudyDurationReportManager;
import com.sylanix.businesslib.di.component.AppComponent;
import com.sylanix.businesslib.di.component.DaggerAppComponent;
import com.sylanix.businesslib.di.module.AppModule;
import com.sylanix.businesslib.di.module.DataModule;
import com.sylanix.businesslib.event.impl.LoginInterceptor;
import com.sylanix.businesslib.event.impl.rest.RestInterceptor;
import com.sylanix.businesslib.event.logout.LogoutInterceptor;
import com.sylanix.businesslib.manage.AppVersionManager;
import com.sylanix.businesslib.manager.BookLockManager;
import com.sylanix.businesslib.manager.ChannelHelper;
import com.sylanix.businesslib.taludc.LogoutBroadCastReceiver;
import com.sylanix.businesslib.widgets.AppWidgetsManagerWrapper;
import com.sylanix.component.ComponentApplication;
import com.sylanix.ktx.utils.AppKtx;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.aliyunLog.AliYunLogHelper;
import com.sylanix.lib_common.badge.BadgeHelper;
import com.sylanix.lib_common.base.screenadapter.oldpage.OldPageAdaptManager;
import com.sylanix.lib_common.data.network.NetConfig;
import com.sylanix.lib_common.data.network.OkHttpCertificatePinner;
import com.sylanix.lib_common.data.network.exception.ExceptionEngine;
import com.sylanix.lib_common.data.network.https.SslContextFactory;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.AppExecutors;
import com.sylanix.lib_common.utils.AppManager;
import com.sylanix.lib_common.utils.AppUtil;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.SoundPoolManager;
import com.sylanix.lib_common.utils.Utils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.sys.ScreenUtil;
import com.sylanix.netdiag.util.HttpLog;
import com.sylanix.talusercenter.TalUCApi;
import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.xiaoe.shop.webcore.core.XiaoEWeb;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

public class BaseApplication extends ComponentApplication {

    /**
     * Set at the start of init and read by every static method here; calling netRelatedInit or
     * refreshGlobalParams before init would dereference null.
     */
    protected static BaseApplication instance;

    /**
     * Built lazily on the first getAppComponent call and reused for every later call.
     */
    private AppComponent mAppComponent;

    /**
     * Order matters: instance is assigned before performInit and netRelatedInit, which both use
     * it, and the lifecycle callbacks are registered before any activity can start.
     */
    @Override
    public  void init(Application application) {
        Log.i("BaseApplication", "onCreate");
        instance = this;
        registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks());
        SdkAppIdHelper.setup(BuildConfig.DEBUG);
        // setupScreen below reads AppContext.get(), which performInit sets up through
        // AppContext.init, so this call must come first.
        performInit(instance);
        LogUtil.setupLogger(PrettyFormatStrategy.newBuilder()
                .tag(getClass().getSimpleName()).build(), BuildConfig.DEBUG);
        LoadedApkHuaWei.hookHuaWeiVerifier(this, new LoadedApkHuaWei.TooManyBroadcastCallback() {
            @Override
            public void tooManyBroadcast(int i, int i1) {
                Log.e("BaseApplication", "tooManyBroadcast registedCount : " + i);
            }
        });
        setupScreen();
        HttpLog.init(BuildConfig.DEBUG ? 1 : Log.ERROR,"evdania_net_diag");
        // Returns early without side effects if the user has not yet accepted the privacy policy;
        // in that case another caller must run it after consent.
        netRelatedInit();
        AppKtx.INSTANCE.init(this, false);
        MAEventCallback maEventCallback = null;
        // A failed route lookup is only logged; the callback stays null and attribution is still
        // initialized without it.
        try {
            maEventCallback = (MAEventCallback) ARouter.getInstance().build("/attribution/event_callback").navigation();
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }

        if (maEventCallback != null) {
            MarketAttribution.setMAEventCallback(maEventCallback);
        }


        // Runs whether or not a callback was set above.
        MarketAttribution.init();
        // RxJava passes errors that no subscriber can receive to this handler; without one they
        // reach the thread's uncaught-exception handler and can crash the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ExceptionEngine.handleException(throwable);

                //rxjava 的error都会走到这里
                Log.e("RxJava error:", String.valueOf(throwable.getMessage()));

                // Serializes the throwable and writes it as a statistics record, so these errors
                // are reported as well as logged.
                String extras =  new StatisticsCrash(throwable).getExtras();
                new StatisticsRecord(extras).write();
            }
        });

    }

    /**
     * The init result code is only logged, not checked. Both branches register a new
     * LogoutBroadCastReceiver; the API-level check only picks which SDK entry point registers it.
     */
    private static void setupTalUserCenter() {
        int code = TalUCApi.getTalSdk().init(instance, BuildConfig.DEBUG);
        LogUtil.d("attachTalUserCenter init code " + code);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0及以上动态注册登出广播
            TalAccSdk.getInstance().registLogoutBroadcast(new LogoutBroadCastReceiver(), 4);
        }else{
            TalUCApi.getTalSdk().registerLogoutReceiver(new LogoutBroadCastReceiver());
        }
    }

    //AutoSize渐进式侵入 -> 改版界面分辨率选择
    private void setupScreen() {
        // Uses the real screen size, so the dimensions include system bars, for both the old-page
        // manager and AutoSize.
        int screenWidth = ScreenUtil.getRealScreenWidth(AppContext.get());
        int screenHeight = ScreenUtil.getRealScreenHeight(AppContext.get());

        //老界面初始化
        OldPageAdaptManager.INSTANCE.init(screenWidth, screenHeight);
        //新界面初始化
        float ratio = screenWidth * 1.0f / screenHeight;
        // Landscape example: 2400x1080 gives a ratio of about 2.22, which is above 1.5, so the
        // layout scales by height; a 2048x1536 tablet gives about 1.33, so it scales by width.
        boolean isWidthBased = ratio <= 1.5F;

        // The design canvas is 640x360 dp, and font scale is excluded so the system text size does
        // not change the adapted sizes.
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)
                .setUseDeviceSize(true)
                .setBaseOnWidth(isWidthBased)
                .setScreenWidth(screenWidth)
                .setScreenHeight(screenHeight)
                .setDesignWidthInDp(640)
                .setDesignHeightInDp(360);
    }

    private static void setupStatistics() {
        // The provider builds a fresh list on every get(), so the first point always carries the
        // member id current at that moment; the own point is added before the second.
        StatisticsHelper.getHelper().setProvider(new StatisticsHelper.StatisticsProvider() {
            @Override
            public List<IStatisticsPoint> get() {
                List<IStatisticsPoint> arrayList = new ArrayList<>();
                OwerStatistics owerStatistics = new OwerStatistics(DataManager.getMemberid());
                SensorsStatistics sensorsStatistics = new SensorsStatistics();
                arrayList.add(owerStatistics);
                arrayList.add(sensorsStatistics);
                return arrayList;
            }
        });
        // init runs after the provider is set so the helper can obtain its points.
        StatisticsHelper.getHelper().init(instance);

        if (com.sylanix.lib_common.BuildConfig.DEBUG && !TextUtils.isEmpty(DataManager.getMemberid())) {
            SensorsDataAPI.sharedInstance().login(DataManager.getMemberid());
        }
        // Global params are set only after the helper is initialized, and refreshed again here
        // with the member id as of this call.
        refreshGlobalParams();
        ChannelHelper.initDao();

        String channelName = ChannelUtils.getChannelName(instance);
        String currentChannelId = ChannelUtils.getCurrentChannelId(instance);
        String serverChannelName = ChannelUtils.getServerChannelName(instance);
        // Writes the three channel values as a one-off record so each start logs which channel the
        // build reports.
        String message = "当前渠道信息 channelName=" + channelName + ", currentChannelId=" + currentChannelId
                + ", serverChannelName=" + serverChannelName;
        new StatisticsRecord(message).write();
    }

    /**
     * Public so it can be rerun whenever user state changes; each call replaces the global map
     * with values read now from DataManager.
     */
    public static void refreshGlobalParams() {
        LogUtil.i("---refreshGlobalParams---");

        // An empty or null pay flag becomes "免费用户", the guest flag becomes "是"/"否", null talId and
        // memberId become "", and the numeric day counts are turned into strings by concatenation.
        String isPayNow = DataManager.getUserInfoIsPayNow();
        boolean isTouristEvent = DataManager.getUserInfoIsGuest();
        String talId = TalUCApi.getTalUserSession().getTalId();
        String memberId = DataManager.getMemberid();
        StatisticsHelper.getHelper().globalParams(StatisticsMap.create()
                .put("versionID", BaseApplication.generateVersionID())
                .put("channelID", ChannelUtils.getServerChannelName(instance))
                .put("isPayNow", TextUtils.isEmpty(isPayNow) ? "免费用户" : isPayNow)
                .put("isTouristEvent", isTouristEvent ? "是" : "否")
                .put("talId", talId == null ? "" : talId)
                .put("memberId", memberId == null ? "" : memberId)
                .put("vip_left_days", "" + DataManager.getVipLeftDays())
                .put("ai_lesson_vip_left_day", "" + DataManager.getAiLessonLeftDays())
                .put("phonics_vip_left_day", "" + DataManager.getPhonicsLeftDays())
                .put("talk_vip_left_days", "" + DataManager.getAiTutorVipLeftDays())
                .put("team_member_count", "" + DataManager.getUserTeamCount(memberId))
                .put("team_id", DataManager.getUserTeamId(memberId))
                .getMap());
    }

    /**
     * Example with version name "3.2.0", suffix "x" and B suffix "_b": a new-version app gives
     * "3.2.0_nx_b", an empty suffix gives "3.2.0_n_b", and an old-version app gives "3.2.0_o_b".
     * The B suffix is appended in every branch.
     */
    private static String generateVersionID() {
        String versionIDSuffix_B = AppVersionManager.INSTANCE.getVersionIDSuffix_B();
        if(DataManager.isNewVersionApp()){
            //新版本
            String versionIDSuffix = AppVersionManager.INSTANCE.getVersionIDSuffix();
            if(!TextUtils.isEmpty(versionIDSuffix)){
                return String.format("%s_%s%s", BuildConfig.VERSION_NAME, "n", versionIDSuffix) + versionIDSuffix_B;
            } else {
                return String.format("%s_%s", BuildConfig.VERSION_NAME, "n") + versionIDSuffix_B;
            }
        }else{
            //老版本
            return String.format("%s_%s", BuildConfig.VERSION_NAME, "o") + versionIDSuffix_B;
        }
    }

    /**
     * Interceptors are returned in the order login, rest, logout, and a new list is built on each
     * get().
     */
    private static void setLifecycleEvent() {
        LifecycleEventManager.setupApp(instance, new LifecycleEventManager.ILifecycleEventProvider() {
            @Override
            public List<LifecycleEventManager.Interceptor> get() {
                ArrayList<LifecycleEventManager.Interceptor> interceptors = new ArrayList<>();
                interceptors.add(new LoginInterceptor());
                interceptors.add(new RestInterceptor());
                interceptors.add(new LogoutInterceptor());
                return interceptors;
            }
        });
    }

    /**
     * Android calls onTerminate only in emulated process environments, so this cleanup cannot be
     * relied on in production.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        MediaPlayerHelper.release();
        SoundPoolManager.getInstance().release();
        AppExecutors.inst().shutDown();
        StatisticsHelper.getHelper().destroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the image memory cache is cleared; other caches are left alone.
        LogUtil.i("BaseApplication === onLowMemory");
        //内存不足清理图片内存缓存
        ImageLoaderManager.getInstance().clearImageMemoryCache(this);
    }

    /**
     * Tracks foreground state with a shared started-activity counter in AppManager. When moving
     * from activity A to B, B starts (count 2) before A stops (count 1), so the count only reaches
     * 0 when the whole app goes to the background.
     */
    private class SwitchBackgroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Paired with onActivityDestroy below so ActivityRecorder sees each create and
            // destroy.
            ActivityRecorder.getInstance().onActivityCreate(activity);
            LogUtil.i("----currentActivity---- " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AppManager.get().plus();
            int activityNum = AppManager.get().getNum();
            // A count of exactly 1 right after incrementing means the app has just come to the
            // foreground from zero visible activities.
            if (activityNum == 1) {
                BadgeHelper.INSTANCE.clearBadge(activity);

                StudyDurationReportManager.INSTANCE.appForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }


        @Override
        public void onActivityStopped(Activity activity) {
            AppManager.get().reduce();
            int activityNum = AppManager.get().getNum();
            // A count of 0 means the last started activity has stopped, so the study timer is
            // paused before the widgets refresh.
            if (activityNum == 0) {
                StudyDurationReportManager.INSTANCE.appBackground();

                //切入后台刷新桌面小组件
                AppWidgetsManagerWrapper.INSTANCE.refreshAllWidgets();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }


        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityRecorder.getInstance().onActivityDestroy(activity);
        }
    }

    /**
     * Passes getNetConfig() into DataModule and instance into AppModule; after the first build
     * later changes to either are not picked up.
     */
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder()
                    .dataModule(new DataModule(getNetConfig()))
                    .appModule(new AppModule(instance))
                    .build();
        }
        return mAppComponent;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before any class from a secondary dex
        // file is loaded.
        MultiDex.install(this);
    }

    /**
     * Sets up the context-based utilities before anything else reads them, then starts ARouter
     * before the first route lookup.
     */
    private void performInit(Application application) {
        AppContext.init(application);
        AppUtil.syncIsDebug(application);
        ScreenUtil.init(application);
        Utils.init(application);

        com.alibaba.android.arouter.core.ClassPathRouteTables.register(); // route tables on the class path (no dex to scan)
        ARouter.init(application);
        // instanceof is false for null as well as for any other type, so a missing route simply
        // skips the service init.
        Object navigation = ARouter.getInstance().build("/huawei/service").navigation();
        if(navigation instanceof HuaweiPayService){
            ((HuaweiPayService)navigation).init(this);
        }
        ARouter.openLog();

    }

    /**
     * Set to true before the setup steps run, so a second call, even a nested one, returns early;
     * if a step throws partway, later calls still do not retry.
     */
    private static boolean isNetRelatedInit = false;
    /**
     * 网络相关的初始化。需要用户同意隐私政策才能进行
     */
    public static void netRelatedInit() {
        // The consent check comes before the flag check and does not set the flag, so a call
        // before consent leaves the full setup for a later call.
        if(!DataManager.isHaveShowAppPrivacyDialog()){
            LogUtil.e("netRelatedInit 还未同意隐私协议...");
            return;
        }
        if(isNetRelatedInit){
            LogUtil.e("netRelatedInit 网络相关已经初始化...");
            return;
        }
        LogUtil.e("netRelatedInit 网络相关始化...");
        isNetRelatedInit = true;

        // Lets the component delegate finish its deferred setup before the SDKs below start.
        if(instance.mComponentDelegate != null){
            instance.mComponentDelegate.lateInit(instance);
        }
        setupTalUserCenter();

        InitializeService.start(instance);
        setLifecycleEvent();
        setupStatistics();
        // Crash metadata combines the channel name, the version code as a string, device info and
        // a fixed identifier string.
        AppInfo appInfo = new AppInfo(ChannelUtils.getChannelName(instance),
                "" + AppUtil.getVersionCode(instance), AppUtil.getDeviceInfo(instance), "com.garrora.abctimelibrary");
        CrashHelper.getInstance().init(instance, BuildConfig.DEBUG, appInfo);
        String memberid = DataManager.getMemberid();
        // The crash user id is set only when a member id already exists; an empty or null id
        // leaves it unset.
        if (!TextUtils.isEmpty(memberid)) {
            CrashHelper.getInstance().setUserId(memberid);
        }
        initOkDownload();
        attachOppo();
        attachVivo();
        attachXiaoMi();
        BookLockManager.INSTANCE.init();
        BadgeHelper.INSTANCE.initBadge(instance);
        // The log producer is pointed at the build's API host.
        AliYunLogHelper.Companion.getInstance().initProducer(instance, BuildConfig.API_HOST);

        XiaoEWeb.isOpenLog(BuildConfig.DEBUG);
        // The web SDK reads its app key and SDK key from BuildConfig and has logging enabled only
        // in debug builds.
        XiaoEWeb.init(AppContext.get(), BuildConfig.XIAO_E_APPKEY, BuildConfig.XIAO_SDK_KEY, XiaoEWeb.WebViewType.X5);

        attachHonorPush();
    }

    /**
     * Each attach method looks up a route by path and calls init only when the result has the
     * expected service type, so builds without that module skip it.
     */
    private static void attachVivo() {
        Object navigation = ARouter.getInstance().build("/vivo/service").navigation();
        if(navigation instanceof VivoService){
            ((VivoService)navigation).init(instance);
        }
    }

    private static void attachOppo() {
        Object navigation = ARouter.getInstance().build("/oppo/service").navigation();
        if(navigation instanceof OppoService){
            ((OppoService)navigation).init(instance);
        }
    }

    /**
     * Same lookup and init as the first route lookup in performInit.
     */
    private static void attachHuawei() {
        Object navigation = ARouter.getInstance().build("/huawei/service").navigation();
        if(navigation instanceof HuaweiPayService){
            ((HuaweiPayService)navigation).init(instance);
        }
    }

    private static void attachXiaoMi() {
        Object navigation = ARouter.getInstance().build("/xiaomi/service").navigation();
        if(navigation instanceof XiaoMiService){
            ((XiaoMiService)navigation).init(instance);
        }
    }

    /**
     * Unlike the other attach methods, this one calls initHonorPush rather than init.
     */
    private static void attachHonorPush() {
        Object navigation = ARouter.getInstance().build("/honor/service").navigation();
        if(navigation instanceof HonorService){
            ((HonorService)navigation).initHonorPush(instance);
        }
    }

    /**
     * Installs the process-wide OkDownload instance over an OkHttp client with certificate
     * pinning, a custom SSL socket factory and a logging interceptor; any exception is printed so
     * netRelatedInit continues.
     */
    private static void initOkDownload() {
        try {
            // The read timeout is 60 * 30 = 1800 s (30 minutes) for long transfers, while connect
            // and write timeouts are 60 s.
            OkDownload.setSingletonInstance(new OkDownload.Builder(instance)
                    .connectionFactory(new DownloadOkHttp3Connection.Factory()
                            .setBuilder(new OkHttpClient.Builder()
                                            .certificatePinner(OkHttpCertificatePinner.Companion.getOkHttpCertificatePinner())
                                    .connectTimeout(60, TimeUnit.SECONDS)
                                    .readTimeout(60 * 30, TimeUnit.SECONDS)
                                    .writeTimeout(60, TimeUnit.SECONDS)
                                    .retryOnConnectionFailure(true)
                                    //网络日志打印
                                    .addInterceptor(new HttpLogDownloadInterceptor())
                                    .sslSocketFactory(SslContextFactory.createSSLSocketFactory())))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //如果系统的字体大小变了，则变回默认大小
    @Override
    public Resources getResources() {
        // Runs on every call: a system font scale of 1.15, for example, is reset to 1 in this
        // Configuration and pushed back into the same Resources before returning.
        Resources resources = super.getResources();

        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration config = resources.getConfiguration();
            config.fontScale = 1f;//0.85小 1标准大小 1.15大些 1.3更大
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }

        return resources;
    }

    public NetConfig getNetConfig() {
        return null;
    }

}
