/*
 * Drives app start-up: shows the launch image, reports push-notification clicks, and gates
 * everything else behind a privacy-consent dialog that is shown only until the user agrees once.
 * After consent, injectAndInitSDK injects and attaches the LoginPresenter, starts network and
 * analytics work, and half a second later dispatchNewIntent picks a route: the pad account login,
 * the login page, or a study-plan request that leads to the home page. Presenter results return
 * through onDataLoadSucc and onDataLoadFailed and feed back into the same routing. finish is
 * delayed by a second, and onDestroy cancels every pending delayed task on the shared main-thread
 * handler.
 */
package com.sylanix.host.mvp.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.attribution.MarketAttribution;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.config.IncumbentOperators;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.data.PlanInfo;
import com.sylanix.businesslib.data.bookplan.BookPlanManager;
import com.sylanix.businesslib.event.logout.NoLogoutDialog;
import com.sylanix.businesslib.manage.AppVersionManager;
import com.sylanix.businesslib.manage.VersionConfigDataCallback;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.businesslib.manage.abtest.SensorExperiment;
import com.sylanix.businesslib.mvp.login.contract.LoginContract;
import com.sylanix.businesslib.mvp.login.presenter.LoginPresenter;
import com.sylanix.businesslib.pdaccount.PdLoginHelper;
import com.sylanix.businesslib.restreminder.RestReminderHelper;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;
import com.sylanix.businesslib.utils.AppDiskCacheManager;
import com.sylanix.host.R;
import com.sylanix.host.di.DiHelper;
import com.sylanix.host.mvp.main.view.PandaLoginWarningDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.AppExecutors;
import com.sylanix.lib_common.aliyunLog.AliYunLogHelper;
import com.sylanix.lib_common.aliyunLog.AliYunLogUtil;
import com.sylanix.lib_common.aliyunLog.AliYunMMkvUtils;
import com.sylanix.lib_common.aliyunLog.bean.PDCrash;
import com.sylanix.lib_common.aliyunLog.bean.PDImageLoad;
import com.sylanix.lib_common.aliyunLog.bean.PDLogLevel;
import com.sylanix.lib_common.aliyunLog.bean.PDLogNetwork;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppManager;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.payment.mvp.Constants;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.jessyan.autosize.internal.CustomAdapt;

@NoLogoutDialog
public class LaunchActivity extends MvpActivity<LoginPresenter> implements LoginContract.View, CustomAdapt {

    /**
     * Main-looper handler shared by the delayed dispatch, the delayed log report and the delayed
     * finish, so onDestroy can cancel all of them with one call.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a field so the same Runnable instance is posted each time injectAndInitSDK runs.
     */
    private final Runnable dispatchNewIntentRunnable = this::dispatchNewIntent;

    private PrivacyDialog mPrivacyDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Copies the device serial and id from the launch URI into static Constants fields;
        // getQueryParameter yields null for a missing key, so a URI without them clears any
        // earlier values.
        Uri uri = getIntent().getData();
        if (uri != null) {
            writeLog("LaunchActivity uri:" + uri + " , channel = " + ChannelUtils.getChannelName(getApplicationContext()));
            writeLog("uri deviceSn = " + uri.getQueryParameter("talDeviceSn") + " , talId = " + uri.getQueryParameter("talId"));
            Constants.deviceSn = uri.getQueryParameter("talDeviceSn");
            Constants.talId = uri.getQueryParameter("talId");
            writeLog("result deviceSn = " + Constants.deviceSn + " , talId = " + Constants.talId);
        }
    }

    /**
     * Payload forwarded to the home page. onPrepareIntent fills it from a push extra or the URI's
     * payload parameter, and gotoNewHomePage passes "" when it is empty.
     */
    private String urlQueryParameter;

    /**
     * 设置启动图，处理推送点击，并在需要时显示隐私协议弹窗
     *
     * @param savedInstanceState
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ImageView ivRight = findViewById(R.id.img_right);
        if (ivRight != null) {
            ivRight.setImageResource(IncumbentOperators.INSTANCE.getLaunchRightSrc());
        }

        Intent intent = getIntent();
        if (intent != null) {
            pushClick(intent);
        }
        Log.e("abcLaunch", "----ch---" + ChannelUtils.getChannelName(getApplicationContext()) + "------");

        // Injection, presenter attachment and all SDK start-up wait until the user agrees, so
        // before consent mPresenter is still unset and no network init runs.
        if (!DataManager.isHaveShowAppPrivacyDialog()) {
            showPrivacyDialog();
        } else {
            injectAndInitSDK();
        }
    }

    private void injectAndInitSDK() {
        LogUtil.i("已经显示过视频指引,injectAndInitSDK()");
        // Injection happens here rather than in initInject, which is left empty, because it must
        // not run before consent.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        BaseApplication.netRelatedInit();

        // Routing is deferred by 500 ms. It calls into mPresenter, so it has to be posted after
        // the presenter is injected and attached above.
        mHandler.postDelayed(dispatchNewIntentRunnable, 500);

        MarketAttribution.launch();
        RestReminderHelper.reset();

        AppVersionManager.INSTANCE.preRequest();
        SensorABManager.INSTANCE.refreshExperiments();
        SensorABManager.INSTANCE.requestAbTest(SensorExperiment.NEW_LOGIN, null);

        int memberId = DataManagerV5.INSTANCE.getMemberId();
        // A member id of 0 or below is treated as no logged-in member and sent to the log helper
        // as null.
        AliYunLogHelper.Companion.getInstance().setMemberId(memberId > 0 ? String.valueOf(memberId) : null);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addAliLogByLaunchApp();
            }
        }, 200);

        // Throwable is caught so that a cache-cleanup failure cannot stop the launch flow.
        try {
            //每次启动时，清理磁盘缓存
            AppDiskCacheManager.getInstance().clearForEnoughSpace();
        } catch (Throwable ignored) {

        }
    }

    /**
     * Reports counters that the previous session cached: network counts, image-load counts and a
     * crash message. Each one is sent only when its cached string is non-empty.
     */
    private void addAliLogByLaunchApp() {
        AliYunMMkvUtils.INSTANCE.getCacheDnsCountLastData();

        //记录network上一次计数log
        String cacheNetCountLastData = AliYunMMkvUtils.INSTANCE.getCacheNetCountLastData();
        if (!TextUtils.isEmpty(cacheNetCountLastData)) {
            AliYunLogUtil.INSTANCE.create(PDLogNetwork.HttpCoreAppLaunchCount)
                .setLevel(PDLogLevel.REPORT_COUNT).addMessage(cacheNetCountLastData).report();
        }

        //收集上一次网络图片下载计数&错误计数
        String cacheImageLoadCountLastData = AliYunMMkvUtils.INSTANCE.getCacheImageLoadCountLastData();
        if (!TextUtils.isEmpty(cacheImageLoadCountLastData)) {
            AliYunLogUtil.INSTANCE.create(PDImageLoad.ImageLoadAppLaunchCount)
                .setLevel(PDLogLevel.REPORT_COUNT).addMessage(cacheImageLoadCountLastData).report();
        }

        String crashError = AliYunMMkvUtils.INSTANCE.getCrashError();
        if (!TextUtils.isEmpty(crashError)) {
            AliYunLogUtil.INSTANCE.create(PDCrash.AppCrash)
                .setLevel(PDLogLevel.CRASH).addMessage(crashError).report();
        }

    }

    /**
     * 根据设备与登录状态，分发到熊猫登录、登录页或首页
     */
    private void dispatchNewIntent() {
        // Pad-account check comes first. A pad device whose account differs from the local one
        // always goes through pandaLogin, whatever the local login state.
        if (PdLoginHelper.getInstance().isPandaPad(this)
                && !PdLoginHelper.getInstance().isSameAccount(this)) {
            pandaLogin();
        } else if (DataManager.isNotLogin()) {
            toLoginAfterGetConfigData();
        } else {
            useNewVersionOtherwiseToHome();
        }
    }

    private void toLoginAfterGetConfigData() {
        AppVersionManager.INSTANCE.toLoginAfterGetConfigData(this, "LaunchActivity");
    }

    private void useNewVersionOtherwiseToHome() {
        requestStudyPlan();
    }

    private void requestStudyPlan() {
        AppVersionManager.INSTANCE.appendLog("LaunchActivity进入新版requestStudyPlan");
        // Marks the session as the new version and stores the cache flag before the plan request,
        // so both are set whichever callback fires.
        DataManager.setNewVersion(true);
        AppVersionManager.INSTANCE.setGlobalAppVersionCacheFlag(101);
        AppVersionManager.INSTANCE.requestStudyPlan(this, new VersionConfigDataCallback() {

            @Override
            public void onStudyPlanResult(PlanInfo planInfo) {
                // A null plan produces no navigation and no finish, so the activity stays on the
                // launch screen.
                if (planInfo != null) {
        /*就算不弹选级弹窗也有可能有计划，只要有计划都以最新计划为准*/
                    BookPlanManager.INSTANCE.refreshPlanData(planInfo);
                    if (planInfo.hasPlan()) {
                        //已选过级别并排过课，直接跳转到首页
                        gotoNewHomePage(planInfo.getCurrent_level());
                        finish();
                    } else {
                        // Without a plan, the home page still opens, using the default level "aa".
                        gotoNewHomePage("aa");
                        finish();
                    }

                }
            }

            @Override
            public void onResultErrors(ApiException exception) {
                {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("method", "requestStudyPlan");
                    eventMap.put("exception", exception.getMessage());
                    eventMap.put("page", "LaunchActivity");
                    StatisticsHelper.getHelper().customEventTrack("customReport_adr", "requestStudyPlan", eventMap);
                }
                // These three error codes mean the user must log in again. Any other error still
                // opens the home page at level "aa", so a failed plan request does not block
                // entry.
                if (exception.code == 900 || exception.code == 2004 || exception.code == 308) {
                    //未登录  去登录
                    toLogin();
                } else {
                    gotoNewHomePage("aa");
                    finish();
                }
            }

            @Override
            public void onConfigResult(ConfigResponse period) {

            }

        });

    }

    @Override
    public void onLoginStatusError() {
        super.onLoginStatusError();
        LogUtil.i("LaunchActivity.onLoginStatusError()");
        toLogin();
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("method", "onLoginStatusError");
        eventMap.put("exception", "LaunchActivity" + ".onLoginStatusError");
        eventMap.put("page", "LaunchActivity");
        StatisticsHelper.getHelper().customEventTrack("customReport_adr", "接口900", eventMap);
    }

    @Override
    public void onLoginStatusFreeze() {

    }

    /**
     * Returns true only when a feedback message was sent. A missing action returns false, and a
     * non-numeric action or any other exception is swallowed and also returns false.
     */
    public boolean pushClick(Intent intent) {
        boolean flag = false;
        try {
            //1. 获取任务id
            String taskid = intent.getStringExtra("gttask");
            //2. 获取反馈动作
            String action = intent.getStringExtra("gtaction");
            // Concatenates the task id, the push client id and a dash-free random UUID, so each
            // call hashes a different input.
            String messageid = taskid + PushManager.getInstance().getClientid(this)
                    + UUID.randomUUID().toString().replaceAll("-", "");
            //4.产生唯一的messageid
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            byte[] messageidbytes = algorithm.digest(messageid.getBytes(StandardCharsets.UTF_8));
            BigInteger bi = new BigInteger(1, messageidbytes);//返回混合MD5 值，
            // Signum 1 keeps the 16-byte MD5 digest positive, and toString(16) writes it as hex
            // without leading zeros, so the id can have fewer than 32 digits.
            String sMessageid = bi.toString(16);
            //3.反馈执行结果
            if (action != null) {
                flag = PushManager.getInstance().sendFeedbackMessage(this, taskid, sMessageid, Integer.parseInt(action));
            }
        } catch (Exception ignored) {

        }
        return flag;
    }

    /**
     * Submits a plan starting at level "aa" with reset 0. Both outcomes return as REQ_SUBMIT_PLAN,
     * and both open the home page at "aa".
     */
    private void initGuestUserLevel() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("start_level", "aa");
        data.put("reset", 0);
        mPresenter.submitPlan(data);
    }

    private void pandaLogin() {
        // The login status must be checked before isPadLogin is read.
        PdLoginHelper.getInstance().checkLoginStatus(this);
        boolean isPadLogin = PdLoginHelper.getInstance().isPadLogin();
        if (isPadLogin) {
            // Clearing user data and checking the token run on the IO pool. The pdLoginV2 result
            // returns as REQ_LOGIN to onDataLoadSucc or onDataLoadFailed.
            AppExecutors.inst().poolIO().execute(new Runnable() {
                public void run() {
                    DataManager.clearUserData();
                    PdLoginHelper.getInstance().checkLoginToken();
                    mPresenter.pdLoginV2(PdLoginHelper.getInstance().getLocalToken());
                }
            });
        } else {
            // Without a pad login, the user can only confirm the warning, which opens the pad
            // launcher login page and closes this screen.
            new PandaLoginWarningDialog().setLis(() -> {
                goToPandaLauncherLoginPage();
                finish();
            }).create(this).show();
        }
    }

    private void goToPandaLauncherLoginPage() {
        // The Intent is built from the action string that PdLoginHelper supplies.
        startActivity(new Intent(PdLoginHelper.getInstance().getPdLauncherLoginFilter()));
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // A push launch takes the payload from the "payload" extra and ignores an empty one. Any
        // other launch reads the URI's "payload" query parameter, which can be null.
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            boolean isfrompush = intent.getBooleanExtra("isfrompush", false);
            boolean b = isfrompush;
            try {
                if (b) {
                    String payload = intent.getStringExtra("payload");
                    if (!TextUtils.isEmpty(payload)) {
                        urlQueryParameter = payload;
                    }
                } else if (uri != null) {
                    urlQueryParameter = uri.getQueryParameter("payload");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataLoadSucc(int requestCode, Object result) {
        // Requests REQ_LOGIN and 2030 repeat the login-state branch of dispatchNewIntent; 10011
        // goes straight to the plan request.
        switch (requestCode) {
            // The plan submission from initGuestUserLevel succeeded, so the home page opens at the
            // default level.
            case LoginPresenter.REQ_SUBMIT_PLAN:
                gotoNewHomePage("aa");
                finish();
                break;
            case 10011:
                requestStudyPlan();
                break;
            case LoginPresenter.REQ_LOGIN:
            case 2030:
                if (DataManager.isNotLogin()) {
                    toLoginAfterGetConfigData();
                } else {
                    useNewVersionOtherwiseToHome();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException e) {
        switch (requestCode) {
            // A failed pad login shows the error and the same warning dialog as pandaLogin, which
            // sends the user to the pad launcher login page.
            case LoginPresenter.REQ_LOGIN:
                ToastUtil.show(this, "" + e.getMessage());
                new PandaLoginWarningDialog().setLis(() -> {
                    goToPandaLauncherLoginPage();
                    finish();
                }).create(this).show();
                break;
            case LoginPresenter.REQ_SUBMIT_PLAN:
                // A failed plan submission still opens the home page before tracking the failure,
                // so the user is not blocked. Request codes not handled here are ignored.
                gotoNewHomePage("aa");
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("method", "initGuestUserLevel");
                eventMap.put("exception", "初始化学习计划失败，默认aa," +
                        "进入新版首页不阻断" + e.getMessage());
                eventMap.put("exception_code", String.valueOf(e.code));
                eventMap.put("page", "LaunchActivity");
                StatisticsHelper.getHelper().customEventTrack("customReport_adr", "接口请求失败", eventMap);
                finish();
                break;
        }
    }

    private void gotoNewHomePage(String level) {
        ARouter.getInstance()
                .build("/study/main_page")
                .withString("dictName", level)
                .withString("urlQueryParameter", !TextUtils.isEmpty(urlQueryParameter) ? urlQueryParameter : "")
                .navigation();
    }

    private void toLogin() {
        LogUtil.i("LaunchActivity.toLogin()");
        // The login entrance is tagged as the splash page before the jump, and this screen then
        // closes.
        RouteDelegate.login(LoginEntranceDescribe.SPLASH_PAGE).jump();
        finish();
    }

    @Override
    public void initInject() {
        //注入在injectAndInitSDK中完成
    }

    @Override
    public void finish() {
        // Finishing waits one second after navigation starts. The isFinishing check lets only the
        // first of several queued calls reach super.finish, and onDestroy cancels any still
        // pending.
        mHandler.postDelayed(() -> {
            if (!isFinishing()) {
                super.finish();
            }
        }, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler tasks are removed so that the dispatch, log and finish runnables cannot
        // run after destruction.
        AppVersionManager.INSTANCE.destory();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning true, AutoSize treats 812 dp as the design width of this
        // screen.
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    private void showPrivacyDialog() {

        // Returns early if the dialog is already showing, so repeated calls never stack a second
        // dialog.
        if (mPrivacyDialog != null && mPrivacyDialog.isShowing()){
            return;
        }
        mPrivacyDialog = new PrivacyDialog(this);
        mPrivacyDialog.setPrivacyClickListener(new PrivacyDialog.OnPrivacyClickListener() {
            @Override
            public void onAgreeClick() {

                // The consent flag is saved before start-up, so the next launch skips the dialog
                // and calls injectAndInitSDK directly.
                DataManager.setHaveShowAppPrivacyDialog(true);

                injectAndInitSDK();

                //上报展示用户协议消息
                StatisticsHelper.getHelper().customEventTrack("agreementAlertView", "用户协议显示", new HashMap<String, String>());

                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("button_name", "同意");
                StatisticsHelper.getHelper().customEventTrack("userProtocolAlertClick", "", eventMap);
                StatisticsHelper.getHelper().customEventTrack("agreementAlertClick", "用户协议点击", eventMap);
            }

            @Override
            public void onNotAgreeClick() {
                // Declining exits the whole app, and the refusal is then tracked.
                AppManager.AppExit();
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("button_name", "不同意");
                StatisticsHelper.getHelper().customEventTrack("userProtocolAlertClick", "", eventMap);
                StatisticsHelper.getHelper().customEventTrack("agreementAlertClick", "用户协议点击", eventMap);
            }
        });
        mPrivacyDialog.show();
    }


    private void writeLog(String s) {
        // Writes the text as a statistics record rather than to the system log.
        new StatisticsRecord(s).write();
    }

}
