/*
 * Runs a one-tap phone login screen showing the masked number and protocol from the intent, with a
 * guest login and a link to other login methods. The login button needs the privacy toggle
 * selected, then starts the quick-login API with listener, whose success passes the returned code
 * to pdLoginV2 for exchange with the server. Both that exchange and guestLogin store the user,
 * post an EventLogin, write 0 under SP_LOCAL_THIRD_LOGIN_TYPE and finish with a result code. One
 * LoadingDialog is shown and dismissed across these steps, and onDestroy disposes the pending
 * subscriptions.
 */
package com.sylanix.model.login.quicklogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.LoginResp;
import com.sylanix.businesslib.data.PlanInfo;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.event.logout.NoLogoutDialog;
import com.sylanix.businesslib.usecase.BaseUseCase;
import com.sylanix.ktx.dialog.LoadingDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BaseActivity;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.model.login.NewPrivacyHintDialog;
import com.sylanix.model.login.NewPrivacyLinkView;
import com.sylanix.model.login.PrivacyLinkView;
import com.sylanix.model.login.R;
import com.sylanix.model.login.mvp.NewLoginActivity;
import com.sylanix.talusercenter.TalUCApi;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.util.KeyboardUtils;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Desc: 新的快速登录
 */
@NoLogoutDialog
public class NewQuickLoginActivity extends BaseActivity implements CustomAdapt {

    private FrameLayout mBottomLayout;
    private Button btAgreePrivacy;
    private ImageView ivLoginGuestlogin;
    private TextView textPhoneNumber;
    private TextView textQuickLogin;

    public static final String SP_LOCAL_THIRD_LOGIN_TYPE = "local_third_login_type";
    private static final String TAG = "QuickLoginActivity";
    /**
     * Gates every Log.e in this class, so those lines run only when the businesslib BuildConfig
     * reports a debug build.
     */
    private static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * Supplies the layout, the button backgrounds and the image loader; it is created with the
     * activity, so it is ready before onCreate calls getLoginStrategy().
     */
    private QuickLoginManager mLoginManager = new QuickLoginManager();

    /**
     * Shared by guestLogin and pdLoginV2; each assignment replaces the earlier reference, and
     * onDestroy disposes the one held last.
     */
    private ResourceSubscriber<ApiResponse<UserEntity>> subscriber;
    private ResourceSubscriber<ApiResponse<PlanInfo>> planSubscriber;
    private ResourceSubscriber<ApiResponse<LoginResp>> mLoginSubscriber;
    /**
     * Created in onCreate and reused for every request; the listener callbacks and the subscribers
     * show and dismiss this same instance.
     */
    private LoadingDialog loadingDialog;
    //静默登录监听器
    TalAccQuickLoginListener listener = new TalAccQuickLoginListener() {

        //登录成功回调
        @Override
        public void onLoginSuccess(TalAccResp.TokenResp talAccTokenResp) {

            if (DEBUG) Log.e(TAG, "TalAccQuickLoginListener onLoginSuccess : " + talAccTokenResp);

            String tal_token = talAccTokenResp.tal_token;

            // Closes the dialog opened before phoneNumberLogin; pdLoginV2 reopens it from its
            // subscriber's onStart while the code is exchanged.
            loadingDialog.dismiss();

            pdLoginV2(tal_token, talAccTokenResp.code);

            // Tracked as soon as the quick-login API succeeds, before the server exchange in
            // pdLoginV2 has a result.
            StatisticsHelper.getHelper().customEventTrack("login1PassButtonLogonSuccess","",new HashMap<String, String>());

        }

        //登录失败回调
        @Override
        public void onLoginFail(TalAccErrorMsg talAccError) {

            if (DEBUG)
                Log.e(TAG, "TalAccQuickLoginListener onLoginFail : " + talAccError);
            // Failure leaves the activity open with the toggle still selected, so the user can tap
            // the login button again.
            loadingDialog.dismiss();
            ToastUtil.show(NewQuickLoginActivity.this,"登录失败，请重试");
            // The error code and message are reported through CrashReport as a caught exception,
            // and the message also goes to the failure event below.
            CrashReport.postCatchedException(new Throwable("QuickLogin errorCode : " + talAccError.getCode() + ", errorMsg : " + talAccError.getMsg()));
            Map<String,String> map = new HashMap<>();
            map.put("fail_reason",talAccError != null ? talAccError.getMsg() : "");
            StatisticsHelper.getHelper().customEventTrack("login1PassButtonLogonFailure","",map);
        }

        //登录页开启事件回调
        @Override
        public void onOpenLogin() {
            // This callback and the three below only call the superclass method and log in debug
            // builds; they do not touch the dialog or the screen.
            super.onOpenLogin();

            if (DEBUG) Log.e(TAG, "TalAccQuickLoginListener onOpenLogin");

        }

        @Override
        public void onClickOtherLogin() {
            super.onClickOtherLogin();

            if (DEBUG) Log.e(TAG, "TalAccQuickLoginListener onClickOtherLogin");

        }

        //登录页关闭事件回调
        @Override
        public void onClickClose() {
            super.onClickClose();

            if (DEBUG) Log.e(TAG, "TalAccQuickLoginListener onClickClose");

        }

        //登录页开启失败事件回调
        @Override
        public void onOpenLoginFail(TalAccErrorMsg talAccError) {
            super.onOpenLoginFail(talAccError);

            if (DEBUG) Log.e(TAG, "TalAccQuickLoginListener onOpenLoginFail : " + talAccError);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the login strategy, so the ids looked up below must be found
        // either in it or in the bottom view added to layout_bottom.
        setContentView(mLoginManager.getLoginStrategy().getLoginLayoutId());
        mBottomLayout = findViewById(R.id.layout_bottom);
        // Screens below 523 by getCWDP() get the compact bottom layout: for example 480 picks
        // activity_quick_login_bottom_523_new, while 600 picks activity_quick_login_bottom_new.
        View bottomView = getCWDP() < 523
                ? LayoutInflater.from(this).inflate(R.layout.activity_quick_login_bottom_523_new, null, false)
                : LayoutInflater.from(this).inflate(R.layout.activity_quick_login_bottom_new, null, false);
        // Views in the inflated bottom layout become reachable through findViewById only after
        // this addView, so the lookups below must stay after it.
        mBottomLayout.addView(bottomView);

        btAgreePrivacy = findViewById(R.id.bt_agree_privacy);
        ivLoginGuestlogin = findViewById(R.id.ivJump);

        btAgreePrivacy.setBackgroundResource(mLoginManager.getLoginStrategy().getPrivacySelectResId());
        // The toggle starts unselected on every creation, so the privacy dialog appears before the
        // first quick login.
        btAgreePrivacy.setSelected(false);
        loadingDialog = new LoadingDialog();
        // This dialog is dismissed again inside initRelevantView before onCreate returns.
        loadingDialog.show(getSupportFragmentManager());
        // The masked number and protocol come only from intent extras; a missing protocolName
        // still yields 《null》 through string concatenation in initRelevantView.
        TalAccResp.CheckPhoneNumberLogin checkPhoneNumberLoginResp = new TalAccResp.CheckPhoneNumberLogin();
        checkPhoneNumberLoginResp.setPhoneNumber(getIntent().getStringExtra("phoneNumberMask"));
        checkPhoneNumberLoginResp.setProtocolName(getIntent().getStringExtra("protocolName"));
        checkPhoneNumberLoginResp.setProtocolUrl(getIntent().getStringExtra("protocolUrl"));
        initRelevantView(checkPhoneNumberLoginResp);
        textQuickLogin = findViewById(R.id.text_quick_login);
        textQuickLogin.setBackgroundResource(mLoginManager.getLoginStrategy().getQuickLoginBgResId());
        textQuickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DEBUG) Log.e(TAG, "binding.textQuickLogin setOnClickListener: onClick");
                StatisticsHelper.getHelper().customEventTrack("login1PassButtonClick","",new HashMap<String, String>());
                StatisticsHelper.getHelper().customEventTrack("login1PassButtonTap","",new HashMap<String, String>());
                // Wrapped so the same start step can run either right away or after the privacy
                // dialog's agree button.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.show(getSupportFragmentManager());
                        TalAccShareLoginConfig talSgLoginConfig = new TalAccShareLoginConfig();
                        // The result arrives later through listener, whose success and failure
                        // callbacks dismiss the dialog shown above.
                        TalAccApiFactory.getTalAccQuickLoginApi().phoneNumberLogin(NewQuickLoginActivity.this, talSgLoginConfig, listener);
                    }
                };

                // Cancelling the dialog changes nothing, so no login starts and the toggle stays
                // unselected; agreeing selects the toggle before running, so the next tap skips
                // the dialog.
                if (!btAgreePrivacy.isSelected()) {
                    NewPrivacyHintDialog dialog = new NewPrivacyHintDialog(NewQuickLoginActivity.this);
                    dialog.setMaxLine(4);
                    dialog.setDialogClickListener(new NewPrivacyHintDialog.DialogClickListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAgree() {
                            btAgreePrivacy.setSelected(true);
                            runnable.run();
                        }
                    });
                    dialog.show();

                } else {
                    runnable.run();
                }
            }
        });

        ivLoginGuestlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.getHelper().customEventTrack("loginGuestButtonClick","",new HashMap<String,String>());
                guestLogin();
            }
        });

        btAgreePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips the selected state that the login button checks; no request is made
                // here.
                btAgreePrivacy.setSelected(!btAgreePrivacy.isSelected());
            }
        });
        View otherLoginView = findViewById(R.id.layout_other_login);
        // The null check lets strategy layouts leave out layout_other_login; its background is set
        // only when the view is found.
        if (otherLoginView != null) {
            otherLoginView.setBackgroundResource(mLoginManager.getLoginStrategy().getQuickOtherBgResId());
        }
        // Starts the background image request; if it fails, the layout keeps its own image.
        getLoginResp();

        KeyboardUtils.hideSoftInput(ivLoginGuestlogin);
        StatisticsHelper.getHelper().customEventTrack("NewQuickLoginActivity_view","",new HashMap<String,String>());
    }

    //初始化页面
    private void initRelevantView(TalAccResp.CheckPhoneNumberLogin checkPhoneNumberLoginResp) {

        String phoneNumber = checkPhoneNumberLoginResp.getPhoneNumber();
        String protocolName = checkPhoneNumberLoginResp.getProtocolName();
        String protocolUrl = checkPhoneNumberLoginResp.getProtocolUrl();
        // Written to static fields, so the values are shared across the process and outlive this
        // activity.
        NewPrivacyLinkView.PROTOCOL_NAME = "《" + protocolName + "》";
        NewPrivacyLinkView.PROTOCOL_URL = protocolUrl;

        textPhoneNumber = findViewById(R.id.text_phone_number);
        textPhoneNumber.setText(phoneNumber);

        NewPrivacyLinkView linkView = findViewById(R.id.link_view);
        linkView.setNumber(4);

        // Closes the dialog that onCreate showed just before calling this method.
        loadingDialog.dismiss();
        if (DEBUG) Log.e(TAG, " phoneNumber : " + phoneNumber);
        if (DEBUG) Log.e(TAG, " protocolName : " + PrivacyLinkView.PROTOCOL_NAME);
        if (DEBUG) Log.e(TAG, " protocolUrl : " + PrivacyLinkView.PROTOCOL_URL);

    }

    /**
     * 游客登录
     */
    private void guestLogin() {
        // Without a network connection a NetworkErrorDialog is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), this);
            return;
        }

        // Sends the current session token from TalUCApi; the dialog opens in onStart when the
        // subscription begins.
        subscriber = BaseUseCase.getSHttpHelper().create(CommonApiService.class)
                .talGuestLogin(TalUCApi.getTalUserSession().getToken())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ApiResponse<UserEntity>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        loadingDialog.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onNext(ApiResponse<UserEntity> response) {
                        loadingDialog.dismiss();
                        // An unsuccessful response only closes the dialog and leaves the activity
                        // open without a message.
                        if (response.isSuccess()) {
                            if (response.data != null) {
                                DataManager.saveUserInfo(response.data);
                            }
                            SPHelper.put(NewQuickLoginActivity.this, NewQuickLoginActivity.SP_LOCAL_THIRD_LOGIN_TYPE, Integer.valueOf(0));
                            EventBusUtil.post(new EventLogin(response.data, 1001));
                            Intent intent = new Intent();
                            // Result code 300 marks a guest login to the caller, against 200 for
                            // the quick login in pdLoginV2.
                            setResult(300, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                        ToastUtil.show(NewQuickLoginActivity.this,"登录失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    private void pdLoginV2( final String tal_tokens, String code) {
        StatisticsHelper.getHelper().customEventTrack("abcApiLogonStart", "abc业务登录开始", new HashMap<String, String>());
        // Exchanges the code from the quick-login API; the new subscription replaces subscriber,
        // so onDestroy disposes this request rather than an earlier guest one.
        subscriber = BaseUseCase.getSHttpHelper().create(CommonApiService.class)
                .talLoginByCode(code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ApiResponse<UserEntity>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        loadingDialog.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onNext(ApiResponse<UserEntity> response) {
                        loadingDialog.dismiss();
                        boolean isLoginSuc = true;
                        UserEntity data = response.data;
                        // Success is judged only by the returned user: data whose tal_token is
                        // "t1" logs in, while null data or an empty token just closes the dialog
                        // and leaves the screen open without a message.
                        if (data == null || TextUtils.isEmpty(data.tal_token)) {
                            isLoginSuc = false;
                        } else {
                            // The session token is replaced with the server's token before the
                            // user is saved and the login event is posted.
                            TalUCApi.getTalUserSession().updateToken(data.tal_token);
                        }

                        if (isLoginSuc) {
                            StatisticsHelper.getHelper().customEventTrack("abcApiLogonSuccess", "abc业务登录成功", new HashMap<String, String>());
                            DataManager.saveUserInfo(data);
                            EventBusUtil.post(new EventLogin(data, 1001));
                            BaseApplication.refreshGlobalParams();
                            SPHelper.put(NewQuickLoginActivity.this, NewQuickLoginActivity.SP_LOCAL_THIRD_LOGIN_TYPE, Integer.valueOf(0));
                            Intent intent = new Intent();
                            setResult(200, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                        // Errors from the request end here with a toast, and the activity stays
                        // open for another try.
                        StatisticsHelper.getHelper().customEventTrack("abcApiLogonFailure", "abc业务登录失败", new HashMap<String, String>());
                        ToastUtil.show(NewQuickLoginActivity.this,"登录失败，请重试");

                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 其他登录方式
     */
    public void onOtherLogin(View view) {
        StatisticsHelper.getHelper().customEventTrack("loginOtherButtonClick","",new HashMap<String, String>());
        // The isQuickLoginActivity extra marks the launch as coming from this screen; finishing
        // afterwards removes the quick login screen from the back stack.
        Intent intent = new Intent(NewQuickLoginActivity.this, NewLoginActivity.class);
        intent.putExtra("isQuickLoginActivity", true);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Disposing stops pending requests from calling back into the dialog and views after
        // destruction; the null checks cover requests that were never started.
        if (subscriber != null)
            subscriber.dispose();
        if (planSubscriber != null)
            planSubscriber.dispose();
        if (mLoginSubscriber != null)
            mLoginSubscriber.dispose();
        super.onDestroy();
    }

    /**
     * Routes to /study/main_page through ARouter, passing dict_name as the dictName string extra.
     */
    private void gotoHome(String dict_name) {
        ARouter.getInstance().build("/study/main_page")
                .withString("dictName", dict_name)
                .navigation();
    }

    /**
     * Fetches the login page resources and loads the one_key_login image URL into quick_resource;
     * a failed, unsuccessful or empty response leaves that ImageView untouched.
     */
    private void getLoginResp() {
        mLoginSubscriber = BaseUseCase.getSHttpHelper().create(CommonApiService.class)
                .getLoginResp()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ApiResponse<LoginResp>>() {

                    @Override
                    public void onNext(ApiResponse<LoginResp> response) {
                        if (response.isSuccess() && response.data != null) {
                            ImageView quickLoginBg = findViewById(R.id.quick_resource);
                            mLoginManager.loadImageByUrl(quickLoginBg, response.data.getOne_key_login());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isBaseOnWidth() {
        // With isBaseOnWidth false, AutoSize scales this screen by its height, treating the design
        // as 375 dp tall as given by getSizeInDp.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

}
