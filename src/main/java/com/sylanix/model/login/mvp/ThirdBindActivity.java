/*
 * Screen that binds a third-party login account, read from the "thirdLoginEntity" extra, to a
 * phone number confirmed by an SMS code. Button clicks validate the inputs and call the presenter.
 * Results come back through onDataLoadSucc and onDataLoadFailed, keyed by the presenter's
 * request-type constants. The send-code button is disabled while a request or countdown is running
 * and is re-enabled on send failure, on countdown end, or when the number is found already bound.
 * The activity finishes with LOGIN_SUCCESS_GUESS after a successful bind, or with -101 and a
 * "phone" extra when the user chooses to log in with an already-bound number.
 */
package com.sylanix.model.login.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.arouter.huawei.LoginEntity;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.mvp.login.presenter.LoginPresenter;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.model.login.R;
import com.sylanix.model.login.di.DiHelper;
import com.sylanix.model.login.mvp.contract.ThirdBindContract;
import com.sylanix.model.login.mvp.presenter.ThirdBindPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号绑定页面
 */
public class ThirdBindActivity extends MvpActivity<ThirdBindPresenter> implements ThirdBindContract.View {

    private EditText mEtPhotoNum;
    private EditText mEtInputCode;
    private Button mBtnSendCode;
    private CountDownTimer codeCountDownTimer;
    private LoginEntity mLoginEntity;
    /**
     * The code must have exactly this many characters; for example a 5- or 7-character entry gets
     * the incorrectcode toast and no request.
     */
    private static final int VERIFICATION_CODE_LENGTH = 6;

    @Override
    protected int getLayout() {
        return R.layout.activity_third_bind;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // May be null, in which case a valid bind click sends nothing and shows no message.
        mLoginEntity = getIntent().getParcelableExtra("thirdLoginEntity");
        mEtPhotoNum = (EditText) $(R.id.et_login_phonenumber);
        mEtInputCode = (EditText) $(R.id.et_login_inputcode);
        mBtnSendCode = (Button) $(R.id.btn_login_sendverifycode);
        Button btnBind = (Button) $(R.id.btn_bind);

        $(R.id.btn_login_back).setOnClickListener(v -> finish());

        mBtnSendCode.setOnClickListener(v -> {

            String phone = mEtPhotoNum.getText().toString();
            if (LoginPresenter.isPhoneAvailable(phone)) {
                // Disabled before the request so repeated taps cannot fire several code requests;
                // startTimer's onFinish or a REQ_REQUEST_CODE failure enables it again.
                mBtnSendCode.setEnabled(false);
                mPresenter.requestCode(phone);
            } else {
                ToastUtil.show(mContext, R.string.incorrectphonenumber);
            }
            // The click is reported whether or not the phone number passed validation.
            reportClickEvent("获取验证码");
        });

        btnBind.setOnClickListener(v -> {
            String phone = mEtPhotoNum.getText().toString();

            if (LoginPresenter.isPhoneAvailable(phone)) {

                String code = mEtInputCode.getText().toString();
                if(code.length() == VERIFICATION_CODE_LENGTH){

                    // When the entity is missing, the click is still reported below but no bind
                    // request is made.
                    if (null != mLoginEntity) {
                        mPresenter.bindPhone(phone, code, mLoginEntity.openSource,
                                mLoginEntity.openId, mLoginEntity.displayName);
                    }

                }else{
                    ToastUtil.show(mContext, R.string.incorrectcode);
                }
            } else {
                ToastUtil.show(mContext, R.string.incorrectphonenumber);
            }
            reportClickEvent("立即绑定");
        });

        StatisticsHelper.getHelper().customEventTrack("loginbindTelPageVeiw", "登录_绑定手机号页面曝光", null);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    public void onDataLoadSucc(int requestType, Object obj) {
        switch (requestType) {
            // The button stays disabled here; the countdown re-enables it when it ends.
            case ThirdBindPresenter.REQ_REQUEST_CODE:
                startTimer();
                break;
            // The bind-success event is reported and the send button re-enabled before the
            // already-bound dialog is shown.
            case ThirdBindPresenter.REQ_REQUEST_BIND_CODE:
                reportBindResult(true);
                mBtnSendCode.setEnabled(true);
                showBindDialog();
                break;
            case ThirdBindPresenter.REQ_THIRD_BIND:
                reportBindResult(true);
                // The caller reads LOGIN_SUCCESS_GUESS from onActivityResult. Code -101 is used
                // by the dialog path instead.
                setResult(NewLoginActivity.LOGIN_SUCCESS_GUESS);
                finish();
                break;
            default:
                break;
        }
    }


    private void showBindDialog() {
        SimpleDialog simpleDialog = new SimpleDialog();
        // The first button returns -101 to the caller with the typed phone and closes this screen;
        // the second clears both fields and leaves the user here to enter another number.
        simpleDialog.create(this, "此手机号已绑定 \n 是否使用该手机号登录", "账号登录",
                (View.OnClickListener) view -> {
                    Intent intent = new Intent();
                    intent.putExtra("phone", mEtPhotoNum.getText().toString());
                    setResult(-101, intent);
                    finish();
                }, "更换手机", (View.OnClickListener) view -> {
                    mEtPhotoNum.setText("");
                    mEtInputCode.setText("");
                }).show();

    }

    @Override
    public void onDataLoadFailed(int requestType, ApiException error) {
        switch (requestType) {
            case ThirdBindPresenter.REQ_REQUEST_CODE:
                mBtnSendCode.setEnabled(true);
                showErrorMsg("验证码发送失败，请稍后重试");
                break;
            // A bind failure is only reported to statistics; no message is shown on this path.
            case ThirdBindPresenter.REQ_THIRD_BIND:
                reportBindResult(false);
            default:
                break;
        }

    }


    /**
     * Runs 60 seconds with 1-second ticks and shows the remaining whole seconds; for example 59
     * 400 ms left gives 59400 / 1000 = 59, so the label reads "name (59s)".
     */
    protected void startTimer() {
        final String name = getString(R.string.regetcode);
        // Cancels any earlier countdown so two timers never write to the same button.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
        codeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mBtnSendCode.setText(name + " (" + millisUntilFinished / 1000 + "s)");
            }

            public void onFinish() {
                mBtnSendCode.setEnabled(true);
                mBtnSendCode.setText(name);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the timer does not keep updating the button after the activity is
        // destroyed.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

    private void reportClickEvent(String name) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("button_name", name);
        StatisticsHelper.getHelper().customEventTrack("loginbindTelPageClick", "登录_绑定手机号按钮点击", eventMap);
    }

    /**
     * Sends the fixed success or failure label as the "result" value of the bind-result event.
     */
    private void reportBindResult(boolean isSuccess) {
        String result = isSuccess ? "绑定成功" : "绑定失败";
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("result", result);
        StatisticsHelper.getHelper().customEventTrack("loginbindTelResult", "登录_绑定手机号结果", eventMap);
    }
}
