/*
 * Connects the new-phone screen to the user session API. accessCode requests an SMS code for a
 * number, and changePhone submits the number, code and signature. Each callback posts a Pair to
 * its own LiveData: true with an empty message on success, or false with the server's error
 * message on failure. postValue is used, so delivery works whichever thread the callback runs on,
 * and the observer sees only the latest value. A failure to send a code is also reported to Bugly
 * as a caught exception before the result is posted.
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

class BindNewPhoneViewModel : BaseViewModel<BindNewPhoneRepository>() {
    override fun initRepository(): BindNewPhoneRepository = BindNewPhoneRepository()

    /**
     * Backing field kept private so that only this view model can post; the activity observes the
     * read-only accessCodeLiveData.
     */
    private val _accessCodeLiveData = MutableLiveData<Pair<Boolean, String>>()
    val accessCodeLiveData: LiveData<Pair<Boolean, String>> get() = _accessCodeLiveData

    /**
     * The activity and the "7" argument are passed straight to sendSmsCode.
     */
    fun accessCode(activity: Activity, phone: String) {
        TalUCApi.getTalUserSession().sendSmsCode(
            activity, phone, "7",
            object : ResultCall<StringResp>() {
                override fun onSuccess(d: StringResp) {
                    _accessCodeLiveData.postValue(Pair(true, ""))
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
                    // error.msg is posted raw, and the activity shows it as a toast.
                    _accessCodeLiveData.postValue(Pair(false, error.msg))
                }
            }
        )
    }

    private val _changePhoneLiveData = MutableLiveData<Pair<Boolean, String>>()
    val changePhoneLiveData: LiveData<Pair<Boolean, String>> get() = _changePhoneLiveData

    /**
     * tag receives the signature that the activity got from its intent.
     */
    fun changePhone(phone: String, code: String, tag: String) {
        TalUCApi.getTalUserSession().changePhone(phone, code, tag, object : ResultCall<StringResp>() {
            override fun onSuccess(d: StringResp) {
                _changePhoneLiveData.postValue(Pair(true, ""))
            }

            override fun onError(error: ErrorResp) {
                _changePhoneLiveData.postValue(Pair(false, error.msg))
            }
        })
    }
}
