/*
 * Runs email sign-in, guest login, registration, account activation and password recovery. Each
 * call starts a coroutine with launch, calls the repository, and posts a typed EmailLoginResult to
 * one shared event LiveData that the view observes. Login and registration passwords go through
 * getEncryptPassWord first, while activation and reset send the password as given. Failures reach
 * the view in one of two ways: as Error results on liveData, or as a toast through defUI or
 * showToast. Many failures are also reported to CrashReport with the email and the server code.
 */
package com.sylanix.model.login.mvp.email_login.vm

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.utils.AESUtils
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.showToast
import com.sylanix.ktx.livedata.event.EventLiveData
import com.sylanix.ktx.net.await
import com.sylanix.ktx.net.awaitResult
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.model.login.mvp.constant.LoginConstant
import com.sylanix.talusercenter.TalUCApi
import com.tencent.bugly.crashreport.CrashReport

/**
 * 邮件登陆 ,注册，修改密码
 */
class EmailLoginViewModel : BaseViewModel<EmailLoginRepository>() {

    /**
     * This one lazily created stream carries every result type, so observers must switch on the
     * EmailLoginResult subtype to tell which call produced a value.
     */
    val liveData by lazy {
        EventLiveData<EmailLoginResult>()
    }

    override fun initRepository(): EmailLoginRepository {
        return EmailLoginRepository()
    }


    fun toGuestLogin() {
        launch {
            // The current session token is exchanged for a guest entity, and a null entity posts
            // nothing, so the view gets no result in that case.
            val entity = mRepository.doGuestLogin(TalUCApi.getTalUserSession().token).await()
            entity?.apply {

                liveData.postValue(EmailLoginResult.GuestLoginSuccess(this))
            }
        }
    }

    fun toEmailLogin(email: String, password: String) {
        launch {
            // The password is encrypted before the request map is built, and the error callback
            // below turns server failures into Error results on liveData.
            val entity = mRepository.emailLogin(
                hashMapOf(
                    "email" to email,
                    "password" to getEncryptPassWord(password)
                )
            ).await { throwable, code, msg ->
                CrashReport.postCatchedException(Throwable("邮箱登录错误 :$email $code,$msg"))
                // Codes 34001 and 34003 post an empty message, so the observer supplies its own
                // text. Code 34005 gets a fixed password message. Any other code becomes
                // ERROR_CODE (-1) with the server message or a default.
                when (code) {
                    LoginConstant.ERROR_CODE_34001 -> {
                        liveData.postValue(EmailLoginResult.Error(LoginConstant.ERROR_CODE_34001, ""))
                    }
                    LoginConstant.ERROR_CODE_34003 -> {
                        liveData.postValue(EmailLoginResult.Error(LoginConstant.ERROR_CODE_34003, ""))
                    }
                    LoginConstant.EMAIL_ERROR_CODE_PWD -> {
                        liveData.postValue(EmailLoginResult.Error(LoginConstant.EMAIL_ERROR_CODE_PWD, "密码错误，请重试"))
                    }
                    else -> {
                        liveData.postValue(EmailLoginResult.Error(LoginConstant.ERROR_CODE, msg ?: "登录失败，请重试"))
                    }
                }
            }
            entity?.apply {
                liveData.postValue(EmailLoginResult.LoginSuccess(this))
            }
        }
    }

    /**
     * The versionCode of the installed package decides the format: 207 or higher sends AES-CBC
     * ciphertext, while 206 sends plain text. The !! throws if encryptCBC returns null.
     */
    private fun getEncryptPassWord(password: String): String {
        //versionCode 207 及以上的版本使用 AES 加密密码
        var pad = password
        if (AppContext.mAppContext.packageManager.getPackageInfo(
                AppContext.mAppContext.packageName,
                0
            ).versionCode >= 207
        ) {
            pad = AESUtils.encryptCBC(password)!!
        }
        return pad
    }

    fun toEmailRegist(email: String, password: String) {
        // onError converts thrown exceptions, reports them and shows their message as a toast,
        // while server codes are branched on in the body because awaitResult returns them.
        launch(onError = {
            IKtxConfig.getInstance().exceptionHandler?.convertException(it)?.apply {
                CrashReport.postCatchedException(Throwable("邮箱注册错误 :$email $code,$message"))

                defUI.toastLiveData.postValue(this.message ?: "")
            }
        }) {
            val result = mRepository.emailRegist(
                hashMapOf(
                    "email" to email,
                    "password" to getEncryptPassWord(password)
                )
            ).awaitResult()

            if (result!!.isSuccess()) {
                liveData.postValue(EmailLoginResult.RegistEmailResult(result.data!!))

            } else {
                CrashReport.postCatchedException(Throwable("邮箱注册错误 :$email ${result.code},${result.errorMsg}"))
                // For 34000 the code logs in as a guest and saves that user only when member_id is
                // non-zero. It then sends the registration once more with a newly encrypted
                // password, and a null guest entity or a zero member_id ends with nothing posted.
                if (result.code == LoginConstant.ERROR_CODE_34000) {
                    //临时账号

                    val guestEntity =
                        mRepository.doGuestLogin(TalUCApi.getTalUserSession().token).await()

                    guestEntity?.apply {
                        if (this.member_id != 0) {
                            DataManager.saveUserInfo(this)
                            //注册
                            val reigstResult = mRepository.emailRegist(
                                hashMapOf(
                                    "email" to email,
                                    "password" to getEncryptPassWord(password)
                                )
                            )
                                .await()
                            reigstResult?.apply {
                                liveData.postValue(EmailLoginResult.RegistEmailResult(this))
                            }
                        }
                    }
                } else if (result.code == LoginConstant.ERROR_CODE_34004) {
                    // 34004 posts an Error with empty text for the observer to fill. Any other
                    // code shows the server message as a toast, or an empty toast when the message
                    // is null.
                    liveData.postValue(EmailLoginResult.Error(LoginConstant.ERROR_CODE_34004, ""))
                } else {
                    showToast(result.errorMsg ?: "")
                }
            }

        }
    }

    fun toEmailActive(email: String, password: String) {
        launch(onError = {
            defUI.toastLiveData.postValue(it.message ?: "")
        }) {
            // The returned entity is not used, so only a failure, through the onError toast,
            // produces anything the view can see.
            val entity = mRepository.emailActive(
                hashMapOf(
                    "email" to email,
                    "password" to password,
                )
            ).await()

        }
    }


    fun toEmailForget(email: String) {
        launch(onError = {

            IKtxConfig.getInstance().exceptionHandler?.convertException(it)?.apply {
                CrashReport.postCatchedException(Throwable("邮箱注册错误 :$email $code,$message"))

                defUI.toastLiveData.postValue(this.message ?: "")

            }
        }) {
            // Only the email is sent, and a non-null response is posted as ForgetEmailPwdResult,
            // while a null response posts nothing.
            val result = mRepository.emailForget(hashMapOf("email" to email)).await()

            result?.apply {

                liveData.postValue(EmailLoginResult.ForgetEmailPwdResult(this))
            }
        }
    }

    fun toEmailRestPwd(email: String, password: String) {
        launch(onError = {
            defUI.toastLiveData.postValue(it.message ?: "")
        }) {
            // As with activation, the password skips the versionCode check and the result is not
            // used.
            val result = mRepository.emailRestPwd(
                hashMapOf(
                    "email" to email,
                    "password" to password,
                )
            ).await()

        }
    }


}
