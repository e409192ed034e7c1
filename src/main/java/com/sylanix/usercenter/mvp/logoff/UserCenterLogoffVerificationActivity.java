/*
 * Runs the last step of cancelling an account. It reads the stored user and shows one of two
 * forms: a password field for email logins, or a masked phone number with a code entry group and a
 * send-code button for phone logins. Clicks pass the input to the injected presenter through
 * requestCode, logoff or logoffEmail. The presenter answers through onDataLoadSucc and
 * onDataLoadFailed, keyed by request code. A one-minute countdown starts only after a code is sent
 * and keeps the send button disabled until it ends.
 */
package com.sylanix.usercenter.mvp.logoff;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.logoff.contract.UserLogoffVerifyContract;
import com.sylanix.usercenter.mvp.logoff.presenter.UserLogoffVerifyPresenter;
import com.sylanix.usercenter.mvp.logoff.view.VerifyCodeEditGroup;

public class UserCenterLogoffVerificationActivity extends MvpActivity<UserLogoffVerifyPresenter> implements UserLogoffVerifyContract.View {


    private TextView mTvUserPhone;
    private TextView mBtnGetVerifyCode;

    private VerifyCodeEditGroup mEtVerifyGroup;
    private View mBtnLogoff;
    private TextView titleView;
    /**
     * Created in initData, then cancelled and cleared in onPreDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private String mUserPhone;
    private String mEmail;
    /**
     * Null when the intent has no "reasonId" extra, and passed on unchanged to both logoff calls.
     */
    private String mReasonId;
    /**
     * Chooses the email or phone branch in setUserPhone and in the logoff click, and stays false
     * when no user is stored locally.
     */
    private boolean isEmailUser = false;
    private EditText et_pwd;

    private UserCenterDelegate userCenterDelegate;

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_center_logoff_verification;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // initView must run first, because setUserPhone in initData and the listeners in
        // initListener use the views it looks up.
        initView();
        initData();
        initListener();
        userCenterDelegate = new UserCenterDelegate();
    }

    private void initView() {
        mTvUserPhone = $(R.id.tv_user_phone);
        mBtnGetVerifyCode = $(R.id.tv_get_verify_code);
        et_pwd = $(R.id.et_pwd);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password enables logoff, and an empty field disables it again;
                // alpha 0.7 marks the disabled state.
                if (!TextUtils.isEmpty(et_pwd.getEditableText().toString())) {
                    mBtnLogoff.setEnabled(true);
                    mBtnLogoff.setAlpha(1.0F);
                } else {
                    mBtnLogoff.setEnabled(false);
                    mBtnLogoff.setAlpha(0.7F);
                }
            }
        });
        mEtVerifyGroup = $(R.id.et_group_verify);
        mBtnLogoff = $(R.id.btn_logoff);
        titleView = $(R.id.tv_nav_bar_text_view);
        mBtnLogoff.setEnabled(false);
        mBtnLogoff.setAlpha(0.7F);
    }

    private void initData() {
        mReasonId = getIntent().getStringExtra("reasonId");
        UserEntity userEntity = DataManager.getUserInfo();
        if (userEntity != null) {
            isEmailUser = userEntity.isEmailLogin();
            mUserPhone = userEntity.phone;
            mEmail = userEntity.email;
            setUserPhone();
        } else {
            // Without a stored user, setUserPhone is skipped and the layout's own visibility
            // stays; the send-code click then does nothing because mUserPhone is null.
            new StatisticsRecord("- UserCenterLogoffVerification : 本地无用户数据").write();
        }
        // Runs for 60000 ms with 1000 ms ticks; integer division turns 59999 ms into 59 in the
        // label.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mBtnGetVerifyCode != null) {
                    mBtnGetVerifyCode.setText(String.format("重新发送(%s)", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (mBtnGetVerifyCode != null) {
                    // Re-enables the button that onDataLoadSucc disabled when the code was sent.
                    mBtnGetVerifyCode.setText("重新发送");
                    mBtnGetVerifyCode.setEnabled(true);
                }
            }
        };
    }

    private void setUserPhone() {
        if (isEmailUser()) {
            mBtnGetVerifyCode.setVisibility(View.GONE);
            mEtVerifyGroup.setVisibility(View.GONE);
            et_pwd.setVisibility(View.VISIBLE);
            titleView.setText("注销邮箱");
            mTvUserPhone.setText(mEmail);
        } else {
            // Numbers shorter than 11 characters switch nothing, so the layout defaults and the
            // title stay as they are.
            if (!TextUtils.isEmpty(mUserPhone) && mUserPhone.length() >= 11) {
                titleView.setText(R.string.hint_phone_verify);
                et_pwd.setVisibility(View.GONE);
                mBtnGetVerifyCode.setVisibility(View.VISIBLE);
                mEtVerifyGroup.setVisibility(View.VISIBLE);
                // For "13812345678" the prefix is "138" and the suffix is "5678", giving "+86
                // 138****5678"; any characters after the eleventh are not shown.
                String prefix = mUserPhone.substring(0, 3);
                String suffix = mUserPhone.substring(7, 11);
                mTvUserPhone.setText(String.format("+86 %s****%s", prefix, suffix));
            }
        }
    }

    private boolean isEmailUser() {
        return isEmailUser;
    }


    private void initListener() {
        $(R.id.btn_nav_bar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        mBtnGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                    return;
                }
                // A code is requested only when a phone number is known.
                if (!TextUtils.isEmpty(mUserPhone)) mPresenter.requestCode(mUserPhone);
            }
        });

        mBtnLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                    return;
                }
                if (isEmailUser()) {
                    if (!TextUtils.isEmpty(et_pwd.getText().toString())) {
                        // The stored member id is sent together with the password and the reason.
                        mPresenter.logoffEmail(et_pwd.getEditableText().toString(), mReasonId, DataManager.getMemberid());
                    } else {
                        showErrorMsg("请输入邮箱密码");
                    }
                } else {
                    String verifyCode = mEtVerifyGroup.getVerifyCode();
                    // Only a six-character code is sent; a shorter or null code is skipped without
                    // any message.
                    if (verifyCode != null && verifyCode.length() == 6)
                        mPresenter.logoff(verifyCode, mReasonId);

                }
                // Recorded on every click that passes the double-click and network checks,
                // whether or not a request was sent.
                userCenterDelegate.handleBind("setPageLogOffSureClick", "");
            }
        });

        mEtVerifyGroup.setOnVerifyCodeFinishListener(new VerifyCodeEditGroup.OnVerifyCodeFinishListener() {

            // The group reports a completed code, and editing it afterwards disables logoff again
            // through onEtTextChanged.
            @Override
            public void onVerifyCodeFinish(String verifyCode) {
                mBtnLogoff.setEnabled(true);
                mBtnLogoff.setAlpha(1f);
            }

            @Override
            public void onEtTextChanged() {
                mBtnLogoff.setEnabled(false);
                mBtnLogoff.setAlpha(0.7F);
            }
        });
    }


    @Override
    public void onDataLoadSucc(int requestCode, Object data) {
        switch (requestCode) {
            // logoff succeeded
            case UserLogoffVerifyPresenter.REQ_LOGOFF:
                // On success the app routes to the success page and closes this screen, so Back
                // does not return to the form.
                RouteDelegate.jump("/usercenter/success");
                finish();
                break;
            // verification code sent
            case UserLogoffVerifyPresenter.REQ_VERIFY_CODE:
                // The timer starts and the button is disabled only after the presenter confirms
                // the send, so a failed send leaves the button usable.
                mCountDownTimer.start();
                mBtnGetVerifyCode.setEnabled(false);
                break;
        }
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException t) {
        // Failures of the code request are not handled here; only logoff failures show a message.
        if (UserLogoffVerifyPresenter.REQ_LOGOFF == requestCode) {
            if (t.code == 15002) {
                // Code 15002 shows the server message in a modal dialog with one button, while
                // every other code uses showErrorMsg.
                new SimpleDialog().create(this, t.getMessage(), "知道了").show();
            } else if (t.code == 2503 || t.code == 2504 || t.code == 2506) {
                showErrorMsg(getString(R.string.hint_please_input_right_verify_code));
            } else if (t.code == 900 || t.code == 2004 || t.code == 308) {
                showErrorMsg(t.getMessage());
            } else if (t.code == 400) {
                showErrorMsg(t.getMessage());
            } else {
                // Any code not listed above gets a generic hint string.
                showErrorMsg(getString(R.string.hint_logoff_error_contact_helper));
            }
        }
    }

    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        // Cancelling stops later ticks from updating views after destroy, and clearing the field
        // makes a repeat call skip this block.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mEtVerifyGroup != null) {
            mEtVerifyGroup.destroy();
        }
    }
}
