/*
 * Runs the sign-in screen for phone number plus SMS code, along with guest, email, one-key and
 * union (third-party) sign-in. Each button passes a privacy-consent gate and a network check, then
 * calls mPresenter or smsCodeSenderPresenter. Those presenters answer through the contract
 * callbacks: onDataLoadSucc/onDataLoadFailed carry integer type codes, and onGetCode* drives the
 * 60-second resend countdown. The intent's "mode" extra sets the header text and buttons, and
 * decides whether a successful login returns a result code to the caller or goes on to fetch the
 * learning plan and route onward. Sub-screens opened for a result (bind phone, email, one-key,
 * union sign-in) come back through onActivityResult and finish in loginSucc.
 */
package com.sylanix.model.login.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.GlobalStateManager;
import com.sylanix.businesslib.UserDataManager;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.attribution.MarketAttribution;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.data.CommonApiService;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.LoginResp;
import com.sylanix.businesslib.data.PlanInfo;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.data.bookplan.BookPlanManager;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.event.logout.NoLogoutDialog;
import com.sylanix.businesslib.login.IUnionLoginService;
import com.sylanix.businesslib.login.LoginType;
import com.sylanix.businesslib.login.OnLoginCallback;
import com.sylanix.businesslib.manage.AppVersionManager;
import com.sylanix.businesslib.manage.abtest.SensorABManager;
import com.sylanix.businesslib.mvp.login.contract.LoginContract;
import com.sylanix.businesslib.mvp.login.presenter.LoginPresenter;
import com.sylanix.businesslib.mvp.smscodesender.contract.SmsCodeSenderContract;
import com.sylanix.businesslib.mvp.smscodesender.presenter.SmsCodeSenderPresenter;
import com.sylanix.businesslib.statistics.newversioin.LoginEntranceDescribe;
import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.businesslib.usecase.BaseUseCase;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.model.login.BuildConfig;
import com.sylanix.model.login.LoginDelegate;
import com.sylanix.model.login.NewPrivacyHintDialog;
import com.sylanix.model.login.R;
import com.sylanix.model.login.di.DiHelper;
import com.sylanix.talusercenter.TalUCApi;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Serves as both the login view and the SMS-sender view for two presenters, and implements
 * CustomAdapt so screen-size adaptation uses this activity's own design size.
 */
@NoLogoutDialog
public class NewLoginActivity extends MvpActivity<LoginPresenter> implements View.OnClickListener, LoginContract.View, SmsCodeSenderContract.View, CustomAdapt {

    /**
     * Preference key written after every success: 0 for phone, guest and email logins routed
     * through onDataLoadSucc types 0 to 2, and 1 for third-party logins (type 3) and successful
     * phone binding.
     */
    public static final String SP_LOCAL_THIRD_LOGIN_TYPE = "local_third_login_type";

    /**
     * Marks a guest-style success. loginSucc uses it to fill the tourist flag, to choose the audio
     * id, and as the setResult code in "topaid"/"for_result" modes. The bind-phone screen also
     * returns it as its success result code.
     */
    public static final int LOGIN_SUCCESS_GUESS = -100;
    private static final String TAG = "NewLoginActivity";
    private static final boolean DEBUG = BuildConfig.DEBUG;
    /**
     * Request code for the "/login/bind" route opened when onDataLoadSucc gets type 4; its results
     * are handled in onActivityResult.
     */
    private static final int REQ_BIND_PHONE = 101;
    /**
     * Request code for the one-key login activity. In onActivityResult a result of 200 means
     * normal success and 300 means guest success.
     */
    private static final int LOGIN_FROM_ONEKEY = 0x00002714;
    /**
     * What codes for handler messages; only the success case carries a payload, a LoginEntity in
     * msg.obj.
     */
    private static final int XIAOMI_LOGIN_SUCCESS = 0x00002711;
    private static final int XIAOMI_LOGIN_FAILED = 0x00002712;
    private static final int XIAOMI_LOGIN_CANCLE = 0x00002713;
    /**
     * Static, so the last availability response outlives this instance. startQuickLoginActivity
     * reads it both after the check succeeds and on back press.
     */
    private static TalAccResp.CheckPhoneNumberLogin checkPhoneNumberLogi;
    /**
     * Exact code length login() requires; the code field's watcher compares against the literal 6
     * on its own.
     */
    private final int verificationCodeLength = 6;
    /**
     * Request code for the email login route; results 100, 300 and 400 are mapped in
     * onActivityResult.
     */
    public static final int RQ_EMAIL_LOGIN = 1300;
    /**
     * Request code handed to the union login service; its activity result is parsed in
     * onActivityResult.
     */
    public static final int HUAWEI_REQUEST_SIGN_IN_LOGIN = 2001;
    /**
     * Filled by initInject and attached in onViewCreated; it reports back through onGetCodeSucc,
     * onGetCodeNetworkUnConnected and onGetCodeServerError.
     */
    @Inject
    SmsCodeSenderPresenter smsCodeSenderPresenter;
    /**
     * 登录方式补充项
     */
    private TextView imgEmailLogin;
    private Button mBtPrivacyAgree;
    private ImageView mIvLoginGuestlogin;
    private EditText mEtLoginPhonenumber;
    private EditText mEtLoginInputcode;
    private Button mBtnLoginSendverifycode;
    private Button mBtnLoginLoginbtn;
    private ImageView mBackBtn;
    private TextView mTvtext1;
    private CountDownTimer codeCountDownTimer;
    /**
     * Kept so onDestroy can dispose the plan request if the screen closes while it is still in
     * flight.
     */
    private ResourceSubscriber<ApiResponse<PlanInfo>> planSubscriber;
    /**
     * Set only by onNewIntent; onBackPressed uses it to choose between reopening one-key login and
     * finishing.
     */
    private boolean isFromQuickLoginActivity;
    private LoginDelegate loginDelegate;

    private ResourceSubscriber<ApiResponse<LoginResp>> loginSubscriber;
    /**
     * Entry mode from the "mode" extra, defaulting to "common". It is read again after login to
     * decide between returning a result and routing to the plan flow.
     */
    private String mMode;
    /**
     * Taken from the "logoff" extra. It hides the back button and is passed on to the email login
     * screen.
     */
    private boolean fromLogoff = false;
    /**
     * Looked up through ARouter in onViewCreated and stays null when that route yields no service;
     * each union-login path checks for null first.
     */
    private IUnionLoginService mUnionLoginDelegate;

    /**
     * Runs on the main looper so the view can be touched. onDestroy clears its pending messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case XIAOMI_LOGIN_SUCCESS:
                    // The success message must carry a LoginEntity; its login then goes through
                    // the same presenter path as the union callback.
                    LoginEntity loginEntity = (LoginEntity) msg.obj;

                    mPresenter.doThirdLogin(loginEntity);
                    break;
                case XIAOMI_LOGIN_FAILED:
                    showErrorMsg(getString(R.string.login_xiaomi_failed));
                    break;
                case XIAOMI_LOGIN_CANCLE:
                    showErrorMsg(getString(R.string.toast_cancle));
                    break;
            }
        }
    };

    /**
     * These log helpers forward an event name with an empty extra to loginDelegate. They must not
     * run before initEventAndData creates it.
     */
    private void log_click() {
        loginDelegate.handleBind("log_click", "");
    }

    private void log_UserProtocol_click() {
        loginDelegate.handleBind("log_UserProtocol_click", "");
    }

    private void log_policy_click() {
        loginDelegate.handleBind("log_policy_click", "");
    }


    private void log_back_click() {
        loginDelegate.handleBind("log_back_click", "");
    }

    @Override
    public void initInject() {
        // Performs the injection that fills smsCodeSenderPresenter.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        // The layout comes from the login strategy. mLoginManager is set by its field initializer
        // at construction, so it is already non-null here.
        return mLoginManager.getLoginStrategy().getLoginLayoutId();
    }

    private LoginManager mLoginManager = new LoginManager();


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Clears the payment-origin flag for every entry. Only "topaid" mode sets it back to true,
        // here and again in onDataLoadSucc.
        GlobalStateManager.ifLoginFormPayment = false;
        // 如果是国内判断用户手机是否支持快捷登录
        if (DataManager.getIsChinaIp()) {
            // Asynchronous check. When it succeeds the response is stored and one-key login opens
            // at once, so this screen shows behind it; errors are only logged in debug builds.
            TalAccApiFactory.getTalAccQuickLoginApi().checkPhoneNumberLoginAvailable(this,
                    new TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin>() {
                        @Override
                        public void onSuccess(TalAccResp.CheckPhoneNumberLogin response) {
                            // 返回支持一键登录的手机号掩码
                            checkPhoneNumberLogi = response;
                            startQuickLoginActivity();
                        }

                        @Override
                        public void onError(TalAccErrorMsg errorMsg) {
                            //一键登录异常处理
                            if (DEBUG)
                                Log.e(TAG, " onError TalAccErrorMsg : " + errorMsg);
                        }
                    });
        }
        ViewGroup layoutBottom = findViewById(R.id.layout_bottom);
        // Picks the compact bottom layout for narrow screens: a getCWDP() of 480 is below 535, so
        // the 535 variant is inflated; 600 takes the normal one.
        layoutBottom.addView(getCWDP() < 535 ? getLayoutInflater().inflate(R.layout.activity_login_bottom_535_new, null, false) : getLayoutInflater().inflate(R.layout.activity_login_bottom_new, null, false));
        ViewStub viewStub = findViewById(R.id.view_stub);
        // The stub may be absent from the strategy's layout, and then no extra section is
        // inflated.
        if (viewStub != null) {
            viewStub.setLayoutResource(mLoginManager.getLoginStrategy().getViewStubLayoutId());
            viewStub.inflate();
        }

        // Must be created before any log_* helper runs; the click listeners set below call them.
        loginDelegate = new LoginDelegate();

        imgEmailLogin = $(R.id.img_email_login);
        mIvLoginGuestlogin = $(R.id.ivJump);
        mEtLoginPhonenumber = $(R.id.et_login_phonenumber);
        mEtLoginInputcode = $(R.id.et_login_inputcode);
        mBtnLoginSendverifycode = $(R.id.btn_login_sendverifycode);
        mBtnLoginLoginbtn = $(R.id.btn_login_loginbtn);
        mBackBtn = $(R.id.btn_login_back);
        mBtPrivacyAgree = $(R.id.bt_agree_privacy);
        // Consent starts unselected, and sending a code, logging in and union login each check
        // isSelected before going on.
        mBtPrivacyAgree.setBackgroundResource(mLoginManager.getLoginStrategy().getPrivacySelectResId());
        mBtPrivacyAgree.setSelected(false);
        mBtPrivacyAgree.setOnClickListener(this);
        mBackBtn.setOnClickListener(view -> {
            log_back_click();
            onBackPressed();
        });
        mTvtext1 = $(R.id.tv_login_text1);
        mIvLoginGuestlogin.setOnClickListener(this);
        mBtnLoginSendverifycode.setOnClickListener(this);
        mBtnLoginLoginbtn.setOnClickListener(this);
        imgEmailLogin.setOnClickListener(this);

        // Debug builds always show the email entry; release builds hide it when the IP is in China
        // and show it otherwise.
        if (BuildConfig.DEBUG) {
            imgEmailLogin.setVisibility(View.VISIBLE);
        } else {
            imgEmailLogin.setVisibility(DataManager.getIsChinaIp() ? View.GONE : View.VISIBLE);
        }

        //获取页面跳转过来的方式 不同方式会影响按钮UI
        mMode = "common";
        // A non-null "mode" extra replaces the default; a missing one leaves "common".
        if (getIntent().getStringExtra("mode") != null) {
            mMode = getIntent().getStringExtra("mode");
        }
        if (getIntent() != null) {
            fromLogoff = getIntent().getBooleanExtra("logoff", false);
        }
        // 根据 不同模式 控制UI
        switch (mMode) {
            case "feedback":
                mIvLoginGuestlogin.setVisibility(View.INVISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                mTvtext1.setText(R.string.bindphonenumber);
                break;
            case "paid":
                mIvLoginGuestlogin.setEnabled(false);
                mTvtext1.setText(R.string.bindphonenumber);
                break;
            case "killed":
                mIvLoginGuestlogin.setEnabled(true);
                mTvtext1.setText(R.string.bindphonenumber);
                break;
            case "topaid":
                mIvLoginGuestlogin.setVisibility(View.INVISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                mTvtext1.setText(R.string.bindphonenumber);
                GlobalStateManager.ifLoginFormPayment = true;
                break;
            case "h5":
                // h5页面跳转过来可以返回
                String isShowLook = getIntent().getStringExtra("isShowLook");
                String isShowBack = getIntent().getStringExtra("isShowBack");
                String hint = getIntent().getStringExtra("hint");
                // Only the exact string "1" shows a control; null or any other value sets it to
                // GONE.
                mIvLoginGuestlogin.setVisibility(TextUtils.equals(isShowLook, "1") ? View.VISIBLE : View.GONE);
                mBackBtn.setVisibility(TextUtils.equals(isShowBack, "1") ? View.VISIBLE : View.GONE);
                mTvtext1.setText(hint);
                break;
            case "mall":
                mIvLoginGuestlogin.setVisibility(View.INVISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                mTvtext1.setText(R.string.welcometext);
                break;
            case "common":
            case "toHome":
                mIvLoginGuestlogin.setEnabled(true);
                mTvtext1.setText(R.string.welcometext);
                break;
            default:
                mIvLoginGuestlogin.setEnabled(true);
                mTvtext1.setText(R.string.welcometext);
                break;
        }

        // Applied after the mode switch, so coming from log-off hides back even in modes that made
        // it visible.
        if (fromLogoff) {
            mBackBtn.setVisibility(View.GONE);
        }
        // 是否是游客登录
        UserEntity userInfo = DataManager.getUserInfo();
        // A guest user whose subcribe is 1 gets the bind-phone header whatever the mode chose.
        if (userInfo != null && userInfo.isGuestLogin()) {
            if (userInfo.subcribe == 1) {
                mTvtext1.setText(R.string.bindphonenumber);
            }
        }

        mEtLoginPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mEtLoginInputcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Auto-submits once the code reaches exactly 6 characters, but only in the
                // isNewLogin experiment. Typing a seventh character does not fire; deleting back
                // to six fires again. Passing true shows the "auto login" toast.
                if (s.length() == 6) {
                    if (SensorABManager.INSTANCE.isNewLogin()) {
                        login(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Builds the union login area. If mUnionLoginDelegate has not been set when this runs,
        // only the logo is shown.
        setupThirdLogin();
        if ("dppad".equals(ChannelUtils.getChannelName(getContext()))) {
            ToastUtil.show(getContext(), "请使用购买熊猫平板的手机号登录");
        }
        // Starts the request that loads the quick_resource image.
        fetchLoginResp();
    }


    // 开始一键登录
    private void startQuickLoginActivity() {
        // Opens one-key login only when a stored response has a non-empty phone mask. The mask and
        // protocol fields go along as extras, and the result returns under LOGIN_FROM_ONEKEY.
        TalAccResp.CheckPhoneNumberLogin checkPhoneNumberLogin = checkPhoneNumberLogi;
        if (checkPhoneNumberLogin != null) {
            String phoneNumber = checkPhoneNumberLogin.getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                ARouter.getInstance()
                        .build("/login/quick_login_new_version")
                        .withString("phoneNumberMask", phoneNumber)
                        .withString("protocolName", checkPhoneNumberLogi.getProtocolName())
                        .withString("protocolUrl", checkPhoneNumberLogi.getProtocolUrl())
                        .navigation(this, LOGIN_FROM_ONEKEY);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch carrying "isQuickLoginActivity" true makes back reopen one-key login; a
        // relaunch without it resets the flag to false.
        isFromQuickLoginActivity = intent.getBooleanExtra("isQuickLoginActivity", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Has three outcomes. With no service, or with no container or a zero layout id, only the logo
     * shows. Otherwise the logo is hidden and the service's layout fills union_login_layout.
     */
    private void setupThirdLogin() {
        ImageView ivLogo = findViewById(R.id.iv_logo);
        if (null == mUnionLoginDelegate) {
            if (null != ivLogo) {
                ivLogo.setVisibility(View.VISIBLE);
            }
            return;
        }
        FrameLayout layout = findViewById(R.id.union_login_layout);
        if (null == layout || 0 == mUnionLoginDelegate.getUnionLayoutId()) {
            if (ivLogo != null) {
                ivLogo.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Clears earlier children so a repeated call does not stack two copies of the service
        // layout.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        if (ivLogo != null) {
            ivLogo.setVisibility(View.GONE);
        }
        layout.setVisibility(View.VISIBLE);
        // Inflates attached to the container, and only then lets the service update it. The
        // container itself becomes the click target handled under union_login_layout in onClick.
        LayoutInflater.from(this).inflate(mUnionLoginDelegate.getUnionLayoutId(), layout, true);
        mUnionLoginDelegate.updateUnionLayout(this);
        layout.setOnClickListener(this);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Resolves the optional union login service and initializes it before any union click can
        // use it.
        mUnionLoginDelegate = (IUnionLoginService) ARouter.getInstance().build("/union/login/login_service").navigation();
        if (null != mUnionLoginDelegate) {
            mUnionLoginDelegate.init(this);
        }

        // Attaching here lets the code-sending callbacks reach this view; onDestroy detaches it.
        if (smsCodeSenderPresenter != null) {
            smsCodeSenderPresenter.attachView(this);
        }
        // Page-view tracking uses the "data" extra as entrance_describe and falls back to the
        // OTHER description when it is empty.
        String source = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(source)) {
            source = LoginEntranceDescribe.OTHER.getDescribe();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_describe", source);
        SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getLoginPageView(), map);
    }

    @Override
    public void onClick(View v) {
        // Each branch is selected by view id. The send-code and union branches share the same
        // consent and network gates before doing any work.
        if (v.getId() == R.id.btn_login_loginbtn) {
            login(false);
        } else if (v.getId() == R.id.btn_login_sendverifycode) {
            // Without consent a hint dialog appears. Its agree handler selects the checkbox and
            // re-dispatches the same view, so the action goes on without a second tap; cancel
            // leaves everything unchanged.
            if (!mBtPrivacyAgree.isSelected()) {
                NewPrivacyHintDialog dialog = new NewPrivacyHintDialog(this);
                dialog.setDialogClickListener(new NewPrivacyHintDialog.DialogClickListener() {
                    @Override
                    public void onAgree() {
                        mBtPrivacyAgree.setSelected(true);
                        onClick(v);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                return;
            }
            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog.class.getName(),
                        mContext);
                return;
            }

            // The button is disabled before the request to block repeat sends. Success keeps it
            // off through the timer; network or server errors turn it back on.
            if (LoginPresenter.isPhoneAvailable(mEtLoginPhonenumber.getText().toString())) {
                mBtnLoginSendverifycode.setEnabled(false);
                smsCodeSenderPresenter.requestCode(mEtLoginPhonenumber.getText().toString(), "");
            } else {
                ToastUtil.show(this, R.string.incorrectphonenumber);
            }
            // The tracking call for "topaid" runs whether or not the phone number was valid.
            if ("topaid".equals(mMode)) {
                addPoint("logintopay_getcode");
            }
        } else if (v.getId() == R.id.ivJump) {
            StatisticsHelper.getHelper().customEventTrack("loginGuestButtonClick", "", new HashMap<>());
            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog.class.getName(),
                        mContext);
                return;
            }
            //执行游客登录
            mPresenter.doGuestLogin(TalUCApi.getTalUserSession().getToken(), true);
        } else if (v.getId() == R.id.union_login_layout) {
            if (null == mUnionLoginDelegate) {
                return;
            }
            // Same consent gate as sending a code; agreeing re-runs this union branch.
            if (!mBtPrivacyAgree.isSelected()) {
                NewPrivacyHintDialog dialog = new NewPrivacyHintDialog(this);
                dialog.setDialogClickListener(new NewPrivacyHintDialog.DialogClickListener() {
                    @Override
                    public void onAgree() {
                        mBtPrivacyAgree.setSelected(true);
                        onClick(v);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                return;
            }

            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog.class.getName(),
                        mContext);
                return;
            }

            clickUnionLogin();
        } else if (v.getId() == R.id.bt_agree_privacy) { //勾选协议事件
            // Tapping toggles consent, so a second tap withdraws it and the gates apply again.
            mBtPrivacyAgree.setSelected(!mBtPrivacyAgree.isSelected());
        } else if (v.getId() == R.id.img_email_login) { //其他登录方式跳转事件
            // Opens email login with the log-off flag. Its result codes 100 (finish), 300 (normal)
            // and 400 (guest) are mapped in onActivityResult.
            ARouter
                    .getInstance()
                    .build("/login/email_login_new_version")
                    .withBoolean("logoff", fromLogoff)
                    .navigation(this, RQ_EMAIL_LOGIN);
            StatisticsHelper.getHelper().customEventTrack("MailPassButtonClick", "邮箱登录点击", new HashMap<>());
        }
    }

    private void clickUnionLogin() {
        if (null != mUnionLoginDelegate) {
            // A successful callback with a non-null entity goes to doThirdLogin; a null entity is
            // ignored without any message. Results returned as an activity result are handled
            // under HUAWEI_REQUEST_SIGN_IN_LOGIN.
            mUnionLoginDelegate.login(this, HUAWEI_REQUEST_SIGN_IN_LOGIN, new OnLoginCallback() {
                @Override
                public void onSuccess(LoginEntity loginEntity) {
                    if (null != loginEntity) {
                        //第三方登录 -> 登录
                        mPresenter.doThirdLogin(loginEntity);
                    }
                }

                @Override
                public void onFail(LoginType loginType) {
                    // Shows a message per LoginType; any type not listed gets the generic
                    // third-party failure text.
                    switch (loginType) {
                        case XIAOMI:
                            showErrorMsg(getString(R.string.login_xiaomi_failed));
                            return;
                        case HUAWEI:
                            showErrorMsg(getString(R.string.login_huawei_failed));
                            return;
                        case HONOR:
                            showErrorMsg("荣耀账号登录失败");
                            return;
                        case LENOVO:
                            showErrorMsg("联想账号登录失败");
                            return;
                        default:
                            showErrorMsg("第三方账号登录失败");
                    }
                }
            });
        }
    }


    /**
     * Counts down 60 seconds in one-second ticks. For example, 45500 ms left shows "(45s)" because
     * of integer division. When it finishes the button is re-enabled with plain text. The field
     * keeps the latest timer so onDestroy can cancel it.
     */
    protected void startTimer() {
        mBtnLoginSendverifycode.setEnabled(false);
        String text = getString(R.string.regetcode);
        codeCountDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mBtnLoginSendverifycode.setText(text + " (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                mBtnLoginSendverifycode.setEnabled(true);
                mBtnLoginSendverifycode.setText(text);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Releases everything that could call back into this screen after destruction: the
        // presenter view, the countdown, both subscriptions and pending handler messages.
        super.onDestroy();
        if (smsCodeSenderPresenter != null) {
            smsCodeSenderPresenter.detachView();
        }
        if (null != codeCountDownTimer) {
            codeCountDownTimer.cancel();
        }
        if (planSubscriber != null) {
            planSubscriber.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loginSubscriber != null) {
            loginSubscriber.dispose();
        }
    }

    @Override
    public void onLoginStatusError() {

    }

    @Override
    public void onLoginStatusFreeze() {

    }

    @Override
    public void onGetCodeSucc() {
        // The button stays disabled from the click until the countdown ends.
        startTimer();
    }

    @Override
    public void onGetCodeNetworkUnConnected() {
        // Re-enables sending, since no countdown was started.
        mBtnLoginSendverifycode.setEnabled(true);
        ToastUtil.show(this, com.sylanix.businesslib.R.string.networkunconnect);
    }

    @Override
    public void onGetCodeServerError(ApiException e) {
        // 服务器错误
        mBtnLoginSendverifycode.setEnabled(true);
        // Appends the code and message in brackets when an exception is given. For example, code
        // 500 with message "busy" gives "...[500 busy]"; a null exception leaves only the base
        // text.
        StringBuilder sb = new StringBuilder("验证码发送失败，请稍后重试");
        if (e != null) {
            sb.append("[" + e.code);
            if (!TextUtils.isEmpty(e.getMessage())) {
                sb.append(" " + e.getMessage());
            }
            sb.append("]");
        }
        ToastUtil.shortShow(this, sb.toString());
    }

    @Override
    public void onDataLoadSucc(int type, Object data) {
        // Raises the payment flag again before routing, so loginSucc runs with it set in "topaid"
        // mode.
        if ("topaid".equals(mMode)) {
            GlobalStateManager.ifLoginFormPayment = true;
        }
        // Types 0 and 2 are guest registration, 1 is a guest login and 3 is a third-party login.
        // finish() inside loginSucc does not end this method, so each preference write still
        // happens afterwards.
        if (type == 0) {
            guestRegisterSucc();
            SPHelper.put(this, SP_LOCAL_THIRD_LOGIN_TYPE, 0);
        } else if (type == 1) {
            loginSucc(LOGIN_SUCCESS_GUESS);
            SPHelper.put(this, SP_LOCAL_THIRD_LOGIN_TYPE, 0);
        } else if (type == 2) {
            guestRegisterSucc();
            SPHelper.put(this, SP_LOCAL_THIRD_LOGIN_TYPE, 0);
        } else if (type == 3) {
            loginSucc(0);
            SPHelper.put(this, SP_LOCAL_THIRD_LOGIN_TYPE, 1);
        } else if (type == 4) {
            // Type 4 means the third-party account needs a phone: data must be that LoginEntity,
            // and the bind screen's result returns under REQ_BIND_PHONE.
            RouteDelegate.build("/login/bind")
                    .withParcelable("thirdLoginEntity", (LoginEntity) data)
                    .jump(this, REQ_BIND_PHONE);
        } else if (type == 5) {
            // Type 5 goes home with the guest audio and finishes 2 seconds later.
            gotoNewVersionHome("aa", mLoginManager.getGuestAudioRawId(LOGIN_SUCCESS_GUESS), new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private void guestRegisterSucc() {
        loginSucc(0);
    }

    /**
     * Reports attribution and a success event; the tourist flag is "是" only for
     * LOGIN_SUCCESS_GUESS. It then binds push, and finally either returns a result to the caller
     * or continues to the plan lookup.
     */
    private void loginSucc(int result) {
        MarketAttribution.reportLaunchEvent();
        HashMap<String, String> map = new HashMap<>();
        map.put("isTouristEvent", result == LOGIN_SUCCESS_GUESS ? "是" : "否");
        StatisticsHelper
                .getHelper()
                .customEventTrack("loginSucceeded", "", map);

        UserEntity userEntity = UserDataManager.getInstance().getUser();
        if (null != userEntity) {
            // Binds the push alias to the user's uuid and sends the push client id through the
            // presenter. Both are skipped when no user is stored.
            PushManager.getInstance().bindAlias(this, userEntity.uuid, userEntity.uuid);
            mPresenter.bindPushId(PushManager.getInstance().getClientid(AppContext.get()));
        }

        // "topaid" and "for_result" callers receive the result code (0 or LOGIN_SUCCESS_GUESS) and
        // this screen finishes, with no plan lookup.
        if (TextUtils.equals(mMode, "topaid")) {
            setResult(result);
            finish();
            return;
        }
        if (TextUtils.equals(mMode, "for_result")) {
            setResult(result);
            finish();
            return;
        }
        // Experiments are refreshed before the plan lookup. Any value other than
        // LOGIN_SUCCESS_GUESS is passed on as 0.
        SensorABManager.INSTANCE.refreshExperiments();
        // 登录成功跳转
        fetchMyLearningPlan(result == LOGIN_SUCCESS_GUESS ? LOGIN_SUCCESS_GUESS : 0);
    }

    /**
     * Opens the main page with the level name and audio id. Every caller that passes a runnable
     * uses it to finish this activity, and it runs 2000 ms after navigation; a null runnable
     * leaves the activity open.
     */
    private void gotoNewVersionHome(String dictName, int audioRawId, Runnable runnable) {
        AppVersionManager.INSTANCE.appendLog("进入新版本首页");
        ARouter.getInstance().build("/study/main_page")
                .withString("dictName", dictName)
                .withInt("audioRawId", audioRawId)
                .navigation();
        if (runnable != null) {
            new Handler(Looper.getMainLooper()).postDelayed(runnable, 2000);
        }
    }


    @Override
    public void onDataLoadFailed(int requestType, ApiException exception) {
        // Connection errors are handled first for every request type, so the type-specific
        // messages below never show for them.
        if (exception != null && exception.isNetworkConnectError()) {
            ToastUtil.show(this, "网络开小差");
            return;
        }
        // Type 2 failure shows the paid-account hint asking for an unregistered phone number.
        if (requestType == 2) {
            ToastUtil.show(this, "小主，检测到您已付费，请绑定未注册的手机号，以便更安全地使用您的VIP权限哦～");
            return;
        }
        // Phone login failure shows the server message, or "登录失败" without an exception, and tracks
        // the same text.
        if (requestType == 0) {
            ToastUtil.show(this, exception != null ? exception.getMessage() : "登录失败");
            Map<String, String> map = new HashMap<>();
            map.put("prompt_context", exception != null ? exception.getMessage() : "登录失败");
            StatisticsHelper.getHelper().customEventTrack("prompt_context", "手机验证码登录点击", map);
            return;
        }
        if (requestType == 3) { // 第三方登录错误
            ToastUtil.show(
                    this,
                    exception == null
                            ? "第三方登录失败"
                            : exception.getMessage()
            );
            return;
        }

        // A failed type 5 still routes home and finishes, the same as its success. Types not
        // listed fail without any message.
        if (requestType == 5) {
            gotoNewVersionHome("aa", mLoginManager.getGuestAudioRawId(LOGIN_SUCCESS_GUESS), new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

    }

    /**
     * loginStatus only chooses the audio id. A plan with hasPlan goes home under its current level
     * and finishes with no transition animation. Without a plan it opens plan configuration and
     * finishes at once. On error it goes home with "aa" and stays open.
     */
    private void fetchMyLearningPlan(int loginStatus) {
        // 查询学习计划
        AppVersionManager.INSTANCE.appendLog("查询学习计划");
        DataManager.setNewVersion(true);
        // Kept in planSubscriber so onDestroy can dispose it. The loading dialog shows in onStart
        // and is hidden in each terminal callback.
        planSubscriber = BaseUseCase.getSHttpHelper()
                .create(CommonApiService.class)
                .fetchMyPlan()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ApiResponse<PlanInfo>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoadingDialog("");
                    }

                    @Override
                    public void onNext(ApiResponse<PlanInfo> planInfoApiResponse) {
                        hideLoadingDialog();
                        // Stores any non-null plan data before deciding the route, whether or not
                        // hasPlan is true.
                        if (planInfoApiResponse.data != null) {
                            BookPlanManager.INSTANCE.refreshPlanData(planInfoApiResponse.data);
                        }

                        if (planInfoApiResponse.data != null && planInfoApiResponse.data.hasPlan()) {
                            // 有
                            LogUtil.e("用户有学习计划gotoNewVersionHome");
                            gotoNewVersionHome(planInfoApiResponse.data.getCurrent_level(), mLoginManager.getGuestAudioRawId(loginStatus), new Runnable() {
                                @Override
                                public void run() {
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            });
                        } else {
                            // 没有 预制一个
                            ARouter.getInstance().build("/learningplan/config_b_new_version").navigation();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoadingDialog();
                        gotoNewVersionHome("aa", mLoginManager.getGuestAudioRawId(loginStatus), null);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Submits a plan starting at level "aa" with reset 0 through the presenter.
     */
    private void initGuestUserLevel() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start_level", "aa");
        params.put("reset", 0);
        mPresenter.submitPlan(params);
    }

    @Override
    public void onBackPressed() {
        Log.e("TAG", "onBackPressed isFromQuickLoginActivity : " + isFromQuickLoginActivity);
        // Reopens one-key login only when a stored response has a non-empty mask; otherwise this
        // press has no effect.
        if (isFromQuickLoginActivity) {
            startQuickLoginActivity();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the bind screen, LOGIN_SUCCESS_GUESS means binding succeeded: the login is recorded
        // as third-party and treated as a normal success. A result of -101 pre-fills the returned
        // phone number.
        if (requestCode == REQ_BIND_PHONE) {
            if (resultCode == LOGIN_SUCCESS_GUESS) {
                SPHelper.put(this, SP_LOCAL_THIRD_LOGIN_TYPE, 1);
                loginSucc(0);
            } else if (resultCode == -101) {
                if (data != null) {
                    String phone = data.getStringExtra("phone");
                    mEtLoginPhonenumber.setText(phone);
                }
            }
        } else if (HUAWEI_REQUEST_SIGN_IN_LOGIN == requestCode) {
            hideLoadingDialog();
            if (0 == resultCode) {
                if (null != data) {
                    String openId = data.getStringExtra("openId");
                    if (!TextUtils.isEmpty(openId) && null != mPresenter) {
                        LoginEntity loginEntity = new LoginEntity();
                        loginEntity.openId = openId;
                        loginEntity.displayName = "";
                        loginEntity.photoUrl = "";
                        loginEntity.accessToken = "";
                        loginEntity.openSource = "1";
                        mPresenter.doThirdLogin(loginEntity);
                    }
                }
            } else if (-2 == resultCode) {
                showErrorMsg("取消登录");
            } else {
                showErrorMsg("华为账号登录失败");
            }
        } else if (requestCode == RQ_EMAIL_LOGIN && resultCode == 100) {
            finish();
        } else if (requestCode == RQ_EMAIL_LOGIN && resultCode == 300) {
            loginSucc(0);
        } else if (requestCode == RQ_EMAIL_LOGIN && resultCode == 400) {
            loginSucc(LOGIN_SUCCESS_GUESS);
        } else if (requestCode == LOGIN_FROM_ONEKEY && resultCode == 200) {
            loginSucc(0);
        } else if (requestCode == LOGIN_FROM_ONEKEY && resultCode == 300) {
            loginSucc(LOGIN_SUCCESS_GUESS);
        }
    }


    private void fetchLoginResp() {
        // Loads the phone_login image into quick_resource only for a successful response with
        // data; errors are ignored. onDestroy disposes the subscription.
        loginSubscriber = BaseUseCase.getSHttpHelper()
                .create(CommonApiService.class)
                .getLoginResp()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ApiResponse<LoginResp>>() {
                    @Override
                    public void onNext(ApiResponse<LoginResp> loginResp) {
                        if (loginResp.isSuccess() && loginResp.data != null) {
                            mLoginManager.loadImageByUrl(findViewById(R.id.quick_resource), loginResp.data.getPhone_login());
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

    /**
     * Runs the consent gate, the network check, phone validity and an exact code length of 6, in
     * that order. Agreeing in the dialog re-runs with the same isAutoLogin value. The outcome
     * arrives through onDataLoadSucc or onDataLoadFailed.
     */
    private void login(boolean isAutoLogin) {
        log_click();
        if (!mBtPrivacyAgree.isSelected()) {
            NewPrivacyHintDialog dialog = new NewPrivacyHintDialog(this);
            dialog.setDialogClickListener(new NewPrivacyHintDialog.DialogClickListener() {
                @Override
                public void onAgree() {
                    mBtPrivacyAgree.setSelected(true);
                    login(isAutoLogin);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            return;
        }
        //检查网络连接
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
            return;
        }
        if (LoginPresenter.isPhoneAvailable(mEtLoginPhonenumber.getText().toString())) {
            if (mEtLoginInputcode.getText().toString().length() == verificationCodeLength) {

                if (isAutoLogin) {
                    ToastUtil.shortShow(this, "自动登录中");
                }

                if (!TextUtils.isEmpty(mMode) && "team".equals(mMode)) {
                    addPoint("login_to_team_login");
                }

                // "paid" mode registers the phone on the guest account through doGuestRegister;
                // every other mode uses doLogin.
                if ("paid".equals(mMode)) {
                    mPresenter.doGuestRegister(mEtLoginPhonenumber.getText().toString(), mEtLoginInputcode.getText().toString());
                } else {
                    if ("topaid".equals(mMode)) {
                        addPoint("logintopay_loginin");
                    }
                    mPresenter.doLogin(mEtLoginPhonenumber.getText().toString(), mEtLoginInputcode.getText().toString());
                }
            } else {
                ToastUtil.show(this, R.string.incorrectcode);
            }
        } else {
            ToastUtil.show(this, R.string.incorrectphonenumber);
        }

    }


    private String addPoint(String key) {

        return key;
    }

    /**
     * With isBaseOnWidth true, the adaptation library scales layouts so the screen width counts as
     * 812 dp.
     */
    @Override
    public float getSizeInDp() {
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
