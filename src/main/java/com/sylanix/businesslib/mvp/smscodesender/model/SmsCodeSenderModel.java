/*
 * Wraps the callback-based TAL SDK call in a Flowable: create builds a ResultCall that emits one
 * ApiResponse and completes on success, or errors on failure. The chain is then passed through
 * RxUtil's scheduler helper.
 */
package com.sylanix.businesslib.mvp.smscodesender.model;

import android.app.Activity;
import android.text.TextUtils;

import com.sylanix.businesslib.data.ApiResponse;
import com.sylanix.businesslib.mvp.smscodesender.contract.SmsCodeSenderContract;
import com.sylanix.lib_common.data.network.HttpHelper;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.talusercenter.TalUCApi;
import com.sylanix.talusercenter.data.ErrorResp;
import com.sylanix.talusercenter.data.StringResp;
import com.sylanix.talusercenter.listener.ResultCall;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Asks the TAL account SDK to text a verification code; the SDK answer is wrapped as an
 * ApiResponse so the presenter handles it like a server answer.
 */
public class SmsCodeSenderModel implements SmsCodeSenderContract.Model {

    HttpHelper httpHelper;

    @Inject
    public SmsCodeSenderModel(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public Flowable<ApiResponse<StringResp>> requestCode(final Activity activity, final String phoneNum, final String scene) {
        // Nothing is sent until the Flowable is subscribed, and each subscription sends one more
        // SMS.
        return Flowable.<ApiResponse<StringResp>>create(emitter -> {
            ResultCall<StringResp> call = new ResultCall<StringResp>() {
                @Override
                public void onSuccess(StringResp stringResp) {
                    // The SDK gives no response code, so a success is stamped 200 with tipmsg
                    // "success" to look like a server answer.
                    ApiResponse<StringResp> response = new ApiResponse<>();
                    response.code = 200;
                    response.tipmsg = "success";
                    response.data = stringResp;
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                @Override
                public void onError(ErrorResp errorResp) {
                    // A missing error object or an empty message falls back to a default text, so
                    // the ApiException always carries a message.
                    String msg = errorResp != null && !TextUtils.isEmpty(errorResp.msg) ? errorResp.msg : "验证码发送失败";
                    emitter.onError(new ApiException(new Throwable(msg)));
                }
            };
            // An empty or null scene picks the SDK overload without a scene argument.
            if (TextUtils.isEmpty(scene)) {
                TalUCApi.getTalUserSession().sendSmsCode(activity, phoneNum, call);
            } else {
                TalUCApi.getTalUserSession().sendSmsCode(activity, phoneNum, scene, call);
            }
        }, BackpressureStrategy.BUFFER).compose(RxUtil.rxSchedulerHelper());
    }
}
