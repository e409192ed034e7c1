/*
 * Connects the verify-old-phone screen to the user session API. accessCode requests an SMS code
 * and posts only true or false. checkPhone submits the number and code, then posts a Pair: true
 * with the response's result, which the activity forwards as the signature, or false with an empty
 * string. Both results use postValue, so the callback thread does not matter, and only the latest
 * value reaches the observer. A send failure is also reported to Bugly, with its code and message,
 * as a caught exception.
 */
package com.sylanix.usercenter.new_version.ui.account.bindphone

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.talusercenter.TalUCApi
import com.sylanix.talusercenter.data.ErrorResp
import com.sylanix.talusercenter.data.StringResp
import com.sylanix.talusercenter.listener.ResultCall
import com.tencent.bugly.crashreport.CrashReport

class VerifyOldPhoneViewModel : BaseViewModel<VerifyOldPhoneRepository>() {
    override fun initRepository(): VerifyOldPhoneRepository = VerifyOldPhoneRepository()

    private val _accessCodeLiveData = MutableLiveData<Boolean>()
    val accessCodeLiveData: LiveData<Boolean> get() = _accessCodeLiveData

    /**
     * The activity and the "5" argument are passed straight to sendSmsCode.
     */
    fun accessCode(activity: Activity, phone: String) {
        TalUCApi.getTalUserSession().sendSmsCode(
            activity,
            phone,
            "5",
            object : ResultCall<StringResp>() {
                override fun onSuccess(d: StringResp) {
                    _accessCodeLiveData.postValue(true)
                }

                override fun onError(error: ErrorResp) {
                    // Reports the error code and message, with an empty or null message written as
                    // "".
                    CrashReport.postCatchedException(
                        Throwable(
                            "tal-SmsCodeSenderModel sendSmsCode onFailed : " + error.code + ", msg : " + (if (!TextUtils.isEmpty(
                                    error.msg
                                )
                            ) error.msg else "")
                        )
                    )
                    // The server message is dropped here; the activity shows its own text.
                    _accessCodeLiveData.postValue(false)
                }
            })
    }

    private val _checkPhoneLiveData = MutableLiveData<Pair<Boolean, String>>()
    val checkPhoneLiveData: LiveData<Pair<Boolean, String>> get() = _checkPhoneLiveData

    fun checkPhone(phone: String, code: String) {
        TalUCApi.getTalUserSession().checkPhoneByChangePhone(phone, code, object : ResultCall<StringResp>() {
            override fun onSuccess(d: StringResp) {
                // d.result becomes the signature that the new-phone screen sends with changePhone.
                _checkPhoneLiveData.postValue(Pair(true, d.result))
            }

            override fun onError(error: ErrorResp?) {
                // The error is ignored, so the observer gets false with an empty string in every
                // failure case.
                _checkPhoneLiveData.postValue(Pair(false, ""))
            }
        })
    }
}
